/*
 * Walks the app's first launches through AppStart under Robolectric: each test launches the
 * splash, advances simulated time with AppStart.run, and checks which activity AppStart.current
 * holds. The first test spans three launches that share the "first" preferences, so the guide and
 * privacy answers of one launch shape the next. The second follows the consent dialog's link and
 * the login screen's two links to web pages. The third destroys the splash before its delay ends.
 * Each test calls AppStart.end at its close.
 */
package com.cn.draretro.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cn.draretro.android.base.RuleActivity;
import com.cn.draretro.android.clause.EmployClauseActivity;

import com.cn.draretro.android.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartGuidesToLogin_refusingPrivacyCloses_agreeingKeepsLogin() throws Exception {
        AppStart.launch();
        assertEquals(EnterAnimationActivity.class, AppStart.current.getClass());
        // The test counts on the splash having handed over to the guide within four seconds of
        // simulated time.
        AppStart.run(Duration.ofSeconds(4));
        assertEquals(NewGuidePageActivity.class, AppStart.current.getClass());
        AppStart.current.findViewById(R.id.btn_skip).performClick();
        AppStart.run(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class, AppStart.current.getClass());
        answerPolicy(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AppStart.current.isFinishing());

        // The guide is not shown again; the privacy dialog is, until it is agreed to.
        AppStart.launch();
        // No skip tap this time, yet login comes up, so the guide's state has outlived the first
        // launch.
        AppStart.run(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, AppStart.current.getClass());
        answerPolicy(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppStart.current.isFinishing());
        // A missing key reads as false, so this passes only if agreeing wrote the flag.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE)
                .getBoolean("privacyPolicy", false));

        // With the agreement stored, a third launch still ends on login after the splash.
        AppStart.launch();
        AppStart.run(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, AppStart.current.getClass());
        AppStart.end();
    }

    @Test
    public void consentDialogAndLoginScreenOpenTheBundledTermsAndPrivacyPages() throws Exception {
        AppStart.launch();
        AppStart.run(Duration.ofSeconds(4));
        AppStart.current.findViewById(R.id.btn_skip).performClick();
        AppStart.run(Duration.ofSeconds(1));
        android.app.Activity login = AppStart.current;
        ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        // The consent message is looked up as the first child of the custom view's first child, so
        // a change to the dialog's layout breaks this lookup.
        TextView text = (TextView) ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals("file:///android_asset/html/protocol.html", page(RuleActivity.class));
        // The login activity saved earlier is tapped directly, though a web page screen is now on
        // top.
        login.findViewById(R.id.tv_shiyong).performClick();
        assertEquals("file:///android_asset/html/protocol.html", page(EmployClauseActivity.class));
        login.findViewById(R.id.tv_yingsi).performClick();
        assertEquals("file:///android_asset/html/privateRule.html", page(RuleActivity.class));
        AppStart.end();
    }

    @Test
    public void splashLeftBeforeItsDelayEndsOpensNoNextScreen() throws Exception {
        android.app.Activity splash = AppStart.launch();
        AppStart.run(Duration.ofSeconds(1));
        // Back press, then pause, stop and destroy driven by hand, so the splash is gone before
        // its delay runs out.
        splash.onBackPressed();
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(splash);
        system.callActivityOnStop(splash);
        system.callActivityOnDestroy(splash);
        // Running past the delay must open nothing, so AppStart.current stays the same splash
        // instance.
        AppStart.run(Duration.ofSeconds(4));
        assertSame(splash, AppStart.current);
        AppStart.end();
    }

    private static String page(Class<?> screen) {
        // A failed wait fails the test; otherwise the result is the last URL the screen's web_view
        // loaded.
        assertTrue(AppStart.runUntil(() -> screen.isInstance(AppStart.current), Duration.ofSeconds(3)));
        return shadowOf((WebView) AppStart.current.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static void answerPolicy(int button) {
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.getButton(button).performClick();
        // Half a second lets the dismissal take effect before the dialog's showing state is
        // checked.
        AppStart.run(Duration.ofMillis(500));
        assertFalse(policy.isShowing());
    }
}
