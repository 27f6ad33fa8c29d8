package com.cn.draretro.android.me;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.android.ThemeSeletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.cn.draretro.android.base.BaseActivity.getColorByThemeAttr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ThemeSwitchTest extends AppTest {

    /** J32: Me → theme → "简约" confirmed: the home screen starts again on the Me tab in the light theme. */
    @Test
    public void lightThemeRestartsHomeOnMeTab() throws Exception {
        register("13800000032", "secret1");
        MainActivity main = signIn("13800000032", "secret1");
        assertEquals(0xFFFFFFFF, getColorByThemeAttr(main, R.attr.deivce_on, 0));
        tapMeRow(main, "主题设置");
        assertTrue(runUntil(() -> current() instanceof ThemeSeletActivity, Duration.ofSeconds(3)));
        current().findViewById(R.id.rl_theme_selet_w).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();

        assertTrue(runUntil(() -> current() instanceof MainActivity && current() != main, Duration.ofSeconds(5)));
        MainActivity again = (MainActivity) current();
        assertTrue(main.isFinishing());
        assertTrue(again.findViewById(R.id.tv_main_tab_me).isSelected());
        assertEquals(0xFF333333, getColorByThemeAttr(again, R.attr.deivce_on, 0));
    }
}
