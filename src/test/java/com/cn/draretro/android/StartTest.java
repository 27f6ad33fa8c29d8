package com.cn.draretro.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn.draretro.android.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartGuidesToLogin_refusingPrivacyCloses_agreeingKeepsLogin() throws Exception {
        AppStart.launch();
        assertEquals(EnterAnimationActivity.class, AppStart.current.getClass());
        AppStart.run(Duration.ofSeconds(4));
        assertEquals(NewGuidePageActivity.class, AppStart.current.getClass());
        AppStart.current.findViewById(R.id.btn_skip).performClick();
        AppStart.run(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class, AppStart.current.getClass());
        answerPolicy(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AppStart.current.isFinishing());

        // The guide is not shown again; the privacy dialog is, until it is agreed to.
        AppStart.launch();
        AppStart.run(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, AppStart.current.getClass());
        answerPolicy(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppStart.current.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE)
                .getBoolean("privacyPolicy", false));

        AppStart.launch();
        AppStart.run(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class, AppStart.current.getClass());
        AppStart.end();
    }

    private static void answerPolicy(int button) {
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.getButton(button).performClick();
        AppStart.run(Duration.ofMillis(500));
        assertFalse(policy.isShowing());
    }
}
