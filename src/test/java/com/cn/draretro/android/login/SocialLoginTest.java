/*
 * A QQ login for a new account is refused while the terms box is clear and accepted once it is
 * ticked. It ends on PhoneRegisterActivity, where a phone number, its SMS code and a password are
 * bound. Home then opens, both earlier screens finish, and a direct login call to the cloud with
 * that phone and password must answer code 200.
 */
package com.cn.draretro.android.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SocialLoginTest extends AppTest {

    @Test
    public void newQqAccountBindsAPhoneThenOpensHome() throws Exception {
        LoginActivity login = toLogin();
        login.findViewById(R.id.login_img_qq).performClick();
        // The terms box starts unticked, so the first tap yields only the agreement toast.
        assertEquals(login.getString(R.string.not_agree_potocol), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.regArticleCheck)).setChecked(true);
        login.findViewById(R.id.login_img_qq).performClick();
        assertTrue(runUntil(() -> current() instanceof PhoneRegisterActivity, Duration.ofSeconds(5)));
        PhoneRegisterActivity bind = (PhoneRegisterActivity) current();
        ((EditText) bind.findViewById(R.id.register_phone_text)).setText("13800000004");
        bind.findViewById(R.id.register_getcode_btn).performClick();
        captcha();
        // The code is requested through the captcha, and the one the local cloud sent is typed in
        // below.
        assertTrue(runUntil(() -> cloud.lastSmsCode("13800000004") != null, Duration.ofSeconds(5)));
        ((EditText) bind.findViewById(R.id.register_getcoede_text)).setText(cloud.lastSmsCode("13800000004"));
        ((EditText) bind.findViewById(R.id.register_PwdText)).setText("secret4");
        ((EditText) bind.findViewById(R.id.register_PwdAgainText)).setText("secret4");
        ((CheckBox) bind.findViewById(R.id.regArticleCheck)).setChecked(true);
        bind.findViewById(R.id.register_cinfirm_btn).performClick();
        assertTrue(runUntil(() -> current() instanceof MainActivity, Duration.ofSeconds(10)));
        // Both the login screen and the binding screen must be finishing once home is current.
        assertTrue(login.isFinishing() && bind.isFinishing());
        // The QQ account now also logs in with the phone and the password.
        assertEquals(200, postAsUser("user/v1/user/login", "{\"username\":\"13800000004\",\"password\":\"secret4\","
                + "\"oauth_type\":\"mobile\",\"clientId\":1,\"client_secret\":\"YOUR_CLIENT_SECRET\"}").get("code").getAsInt());
    }
}
