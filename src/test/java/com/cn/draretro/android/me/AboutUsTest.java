package com.cn.draretro.android.me;

import android.webkit.WebView;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutUsTest extends AppTest {

    /** J31: Me → About us shows the app's version; its help row opens the usage help page. */
    @Test
    public void aboutUsShowsVersionAndOpensHelp() throws Exception {
        register("13800000031", "secret1");
        MainActivity main = signIn("13800000031", "secret1");
        tapMeRow(main, "关于我们");
        assertTrue(runUntil(() -> current() instanceof AboutUsActivity, Duration.ofSeconds(3)));
        AboutUsActivity about = (AboutUsActivity) current();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_heand_title_layout_title_text)).getText().toString());
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tv_about_us_app_version)).getText().toString());

        about.findViewById(R.id.about_us_help_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof UsHelpActivity, Duration.ofSeconds(3)));
        WebView page = current().findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/protocol_shiyongbangzhu.html", shadowOf(page).getLastLoadedUrl());
    }
}
