/*
 * Checks the about-us screen, reached from the Me tab through tapMeRow. It covers the title and
 * version text, and the help row opening UsHelpActivity on a bundled asset page. It covers the
 * privacy row opening RuleActivity and going back, and the contact row, which offers a dialog,
 * asks for CALL_PHONE and, once that is granted, starts a call intent. Dialogs are reached through
 * ShadowDialog.getLatestDialog, so each tap acts on the newest dialog shown.
 */
package com.cn.draretro.android.me;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.RuleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutUsTest extends AppTest {

    /** Me → About us shows the app's version; its help row opens the usage help page. */
    @Test
    public void aboutUsShowsVersionAndOpensHelp() throws Exception {
        register("13800000031", "secret1");
        MainActivity main = signIn("13800000031", "secret1");
        tapMeRow(main, "关于我们");
        assertTrue(runUntil(() -> current() instanceof AboutUsActivity, Duration.ofSeconds(3)));
        AboutUsActivity about = (AboutUsActivity) current();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_heand_title_layout_title_text)).getText().toString());
        // The version text must match exactly, with 1.0 as the installed version.
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tv_about_us_app_version)).getText().toString());

        about.findViewById(R.id.about_us_help_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof UsHelpActivity, Duration.ofSeconds(3)));
        WebView page = current().findViewById(R.id.web_view);
        // Help is a page bundled in the app's assets, not a remote one.
        assertEquals("file:///android_asset/html/protocol_shiyongbangzhu.html", shadowOf(page).getLastLoadedUrl());
    }

    /** About us → privacy policy opens its page; contact asks for the call permission (refused: its toast), then calls. */
    @Test
    public void privacyPageAndContactCall() throws Exception {
        register("13800000311", "secret1");
        tapMeRow(signIn("13800000311", "secret1"), "关于我们");
        assertTrue(runUntil(() -> current() instanceof AboutUsActivity));
        // Kept so the back press can be checked by identity below.
        android.app.Activity about = current();
        about.findViewById(R.id.about_us_yinsi_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof RuleActivity));
        assertEquals("隐私政策", ((TextView) current().findViewById(R.id.heand_view_title_text)).getText().toString());
        WebView page = current().findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/privateRule.html", shadowOf(page).getLastLoadedUrl());
        current().findViewById(R.id.heand_view_back_layout).performClick();
        // Back must return to the same about-us instance, not a new one.
        assertTrue(runUntil(() -> current() == about));

        about.findViewById(R.id.about_us_contact_phone_layout).performClick();
        // The second choice of the phone dialog leads to the call path.
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_choose_two_layout).performClick();
        // Cancelling the next dialog declines the call, so only the permission toast appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals("需要开启通话权限，才能拨打电话", ShadowToast.getTextOfLatestToast());
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application, so the second attempt can go through to the call.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        runUntil(() -> false, Duration.ofMillis(200));   // the row takes taps again
        about.findViewById(R.id.about_us_contact_phone_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.phone_choose_two_layout).performClick();
        // The call shows up as the next intent the shadow application recorded as started.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-00000000", call.getDataString());
    }
}
