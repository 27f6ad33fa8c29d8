/*
 * Logs an account out from the profile screen, then signs back in and deletes the account. After
 * logout the old session token must be refused by the cloud. After deletion a login with the same
 * credentials must fail. Both steps are confirmed through the latest dialog's submit button.
 */
package com.cn.draretro.android.me;

import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.login.LoginActivity;
import com.cn.draretro.android.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LogoutTest extends AppTest {

    @Test
    public void logOutThenDeleteTheAccount() throws Exception {
        register("13800000011", "secret11");
        MeUpdateActivity profile = openProfile(signIn("13800000011", "secret11"));
        // The session token is saved before logout so it can be put back later and tried against
        // the cloud.
        String session = PreferencesUtils.getString(profile, "authority");
        profile.findViewById(R.id.loginOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(runUntil(() -> current() instanceof LoginActivity, Duration.ofSeconds(5)));
        // Logging out must also close the profile screen, not just open the login screen.
        assertTrue(profile.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(current(), "userStatus"));
        // The cloud has ended the session: its token is refused.
        PreferencesUtils.putString(current(), "authority", session);
        // With the saved token written back, the profile request must come back 401, so logout
        // ended the session on the server and did not only clear local state.
        assertEquals(401, postAsUser("user/v1/user/profile", "{}").get("code").getAsInt());

        // The same credentials still work here, because only logout has happened so far.
        profile = openProfile(logIn((LoginActivity) current(), "13800000011", "secret11"));
        profile.findViewById(R.id.me_update_cancel_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof CancellationAccountActivity, Duration.ofSeconds(3)));
        ((EditText) current().findViewById(R.id.et_cancellation_password)).setText("secret11");
        current().findViewById(R.id.btn_cancellation_confirm).performClick();
        // The deletion also asks for confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(runUntil(() -> current() instanceof LoginActivity, Duration.ofSeconds(5)));
        LoginActivity login = (LoginActivity) current();
        ((EditText) login.findViewById(R.id.logUserText)).setText("13800000011");
        ((EditText) login.findViewById(R.id.logPwdText)).setText("secret11");
        ((CheckBox) login.findViewById(R.id.regArticleCheck)).setChecked(true);
        login.findViewById(R.id.logbtnlogin).performClick();
        // showedToast looks at every toast shown so far, so the refusal is found even if another
        // toast comes after it.
        boolean ok = runUntil(() -> ShadowToast.showedToast("账号或密码错误"), Duration.ofSeconds(5));
        assertTrue(ok);
    }
}
