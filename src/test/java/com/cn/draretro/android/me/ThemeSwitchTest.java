/*
 * Switches the app to the light ("简约") theme through Me → theme settings. It then checks that the
 * home screen restarts on the Me tab, reads the new theme colours and loads the light news page.
 * The deivce_on theme attribute serves as the colour probe: opaque white before the switch,
 * 0xFF333333 after it. titleStandsOut runs in both themes. It compares the cancellation screen's
 * title colour with its page background.
 */
package com.cn.draretro.android.me;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

public class ThemeSwitchTest extends AppTest {

    /**
     * Me → theme → "简约" confirmed: the home screen starts again on the Me tab in the light theme, and the
     * messages tab opens the light news page. In either theme a page's title stands out from the page.
     */
    @Test
    public void lightThemeRestartsHomeOnMeTab() throws Exception {
        register("13800000032", "secret1");
        MainActivity main = signIn("13800000032", "secret1");
        // The last argument 0 is the fallback value, so a match to opaque white confirms the
        // attribute resolved in the starting theme.
        assertEquals(0xFFFFFFFF, getColorByThemeAttr(main, R.attr.deivce_on, 0));
        titleStandsOut(main);
        tapMeRow(main, "主题设置");
        assertTrue(runUntil(() -> current() instanceof ThemeSeletActivity, Duration.ofSeconds(3)));
        current().findViewById(R.id.rl_theme_selet_w).performClick();
        // The theme choice takes effect only after the confirm dialog's submit is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();

        // Applying the theme brings up a different MainActivity instance, and the old instance
        // must be finishing.
        assertTrue(runUntil(() -> current() instanceof MainActivity && current() != main, Duration.ofSeconds(5)));
        MainActivity again = (MainActivity) current();
        assertTrue(main.isFinishing());
        assertTrue(again.findViewById(R.id.tv_main_tab_me).isSelected());
        assertEquals(0xFF333333, getColorByThemeAttr(again, R.attr.deivce_on, 0));
        titleStandsOut(again);
        again.findViewById(R.id.tv_main_tab_message).performClick();
        assertTrue(runUntil(() -> again.findViewById(R.id.web_view) != null));
        // The message tab's web view must load the light variant of the news page.
        assertEquals("https://portal.example:4431/Html/Infos_bai.html",
                shadowOf((WebView) again.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Opens Me → profile → account cancellation, checks its title against its page (3:1 at least) and goes back. */
    private void titleStandsOut(MainActivity main) {
        openProfile(main).findViewById(R.id.me_update_cancel_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof CancellationAccountActivity, Duration.ofSeconds(3)));
        // The first child of the content frame is the root of the screen's layout.
        View root = ((ViewGroup) current().findViewById(android.R.id.content)).getChildAt(0);
        // The page colour is the root's background, or the window decor view's background if the
        // root has none. Either must be a ColorDrawable, or the cast throws.
        int page = ((ColorDrawable) (root.getBackground() != null ? root.getBackground()
                : current().getWindow().getDecorView().getBackground())).getColor();
        int title = ((TextView) current().findViewById(R.id.heand_view_title_text)).getCurrentTextColor();
        // calculateContrast gives the WCAG contrast ratio, from 1 for equal colours to 21 for
        // black on white. A ratio of at least 3 is required here.
        assertTrue("the title hardly shows on its page", ColorUtils.calculateContrast(title, page) >= 3);
        // Two finishes step back from cancellation to profile and then to home, leaving main
        // current for the caller.
        current().finish();
        assertTrue(runUntil(() -> current() instanceof MeUpdateActivity));
        current().finish();
        assertTrue(runUntil(() -> current() == main));
    }
}
