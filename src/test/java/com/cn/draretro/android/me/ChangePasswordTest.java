/*
 * Walks a password change from the profile screen. A wrong old password is refused with a toast
 * and the screen stays open; the right one closes it. The new password must then be in preferences
 * and accepted by the cloud login.
 */
package com.cn.draretro.android.me;

import android.widget.EditText;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.password.UpdatePasswordActivity;
import com.cn.draretro.android.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangePasswordTest extends AppTest {

    @Test
    public void newPasswordHoldsOnTheCloudAndForTheSilentLogin() throws Exception {
        register("13800000009", "secret9");
        MeUpdateActivity profile = openProfile(signIn("13800000009", "secret9"));
        profile.findViewById(R.id.me_update_password_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof UpdatePasswordActivity, Duration.ofSeconds(3)));
        UpdatePasswordActivity change = (UpdatePasswordActivity) current();
        ((EditText) change.findViewById(R.id.oldPwdText)).setText("wrong9");
        ((EditText) change.findViewById(R.id.newPwdText)).setText("newsecret9");
        ((EditText) change.findViewById(R.id.newPwdAgainText)).setText("newsecret9");
        change.findViewById(R.id.pwdBtnChange).performClick();
        // The first try sends a wrong old password, so the screen has to stay open and show its
        // error toast.
        assertTrue(runUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
        ((EditText) change.findViewById(R.id.oldPwdText)).setText("secret9");
        change.findViewById(R.id.pwdBtnChange).performClick();
        assertTrue(runUntil(change::isFinishing, Duration.ofSeconds(5)));
        // The copy kept in preferences must follow the change, not just the cloud's.
        assertEquals("newsecret9", PreferencesUtils.getString(change, "password"));
        // A direct cloud login with the new password proves the server took the change, with code
        // 200 in the body.
        assertEquals(200, postAsUser("user/v1/user/login", "{\"username\":\"13800000009\",\"password\":\"newsecret9\","
                + "\"oauth_type\":\"mobile\",\"clientId\":1,\"client_secret\":\"YOUR_CLIENT_SECRET\"}").get("code").getAsInt());
    }
}
