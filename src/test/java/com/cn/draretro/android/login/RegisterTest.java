/*
 * Covers sign-up started from the login screen. A phone number gets an SMS code through the
 * captcha step and then logs in with the new password. A mail address lands on the resend screen
 * and can ask for the mail again. A 19-character password is turned down with no mail sent. form
 * fills in the user, both password fields and the terms box on whichever RegisterActivity is
 * current, and cloud's lastSmsCode and lastMail read what the local server sent.
 */
package com.cn.draretro.android.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTest {

    @Test
    public void mobileAccountMadeWithTheSmsCodeLogsIn() {
        LoginActivity login = toLogin();
        login.findViewById(R.id.register_text_layout).performClick();
        RegisterActivity register = form("13800000007", "secret7");
        register.findViewById(R.id.tv_get_code).performClick();
        // The code goes out only after the captcha step, so the SMS code is awaited after it.
        captcha();
        assertTrue(runUntil(() -> cloud.lastSmsCode("13800000007") != null, Duration.ofSeconds(5)));
        // Submitted before the code is typed, so the wrong-code toast is expected.
        register.findViewById(R.id.regbtnRegister).performClick();
        assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_add_verifi_code)).setText(cloud.lastSmsCode("13800000007"));
        register.findViewById(R.id.regbtnRegister).performClick();
        // Success shows as the register screen finishing, after which the same login screen is
        // reused.
        assertTrue(runUntil(register::isFinishing, Duration.ofSeconds(5)));
        logIn(login, "13800000007", "secret7");
    }

    @Test
    public void mailAccountGetsTheMailAgainFromTheResendScreen() {
        toLogin().findViewById(R.id.register_text_layout).performClick();
        // A mail address needs no SMS code, so the form is sent at once.
        form("user7@example.com", "secret7").findViewById(R.id.regbtnRegister).performClick();
        assertTrue(runUntil(() -> current() instanceof EmailResendActivity, Duration.ofSeconds(5)));
        assertTrue(cloud.lastMail("user7@example.com").contains("user7@example.com"));
        current().findViewById(R.id.btn_emailResend).performClick();
        captcha();
        assertTrue(runUntil(() -> "邮件已发送".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
    }

    @Test
    public void passwordOfNineteenCharactersIsRefused() {
        toLogin().findViewById(R.id.register_text_layout).performClick();
        // 19 characters, one more than the 6-18 range the refusal toast names.
        RegisterActivity register = form("user8@example.com", "secret8secret8secre");
        register.findViewById(R.id.regbtnRegister).performClick();
        assertEquals("密码只能为6-18位字母数字", ShadowToast.getTextOfLatestToast());
        // Gives any late request two seconds to show before checking that the screen stayed open
        // and no mail went out.
        runUntil(() -> false, Duration.ofSeconds(2));
        assertFalse(register.isFinishing());
        assertNull(cloud.lastMail("user8@example.com"));
    }

    private RegisterActivity form(String user, String password) {
        // Waits for the screen opened by the register link; the same password goes into both
        // fields, so the match check passes.
        assertTrue(runUntil(() -> current() instanceof RegisterActivity, Duration.ofSeconds(3)));
        RegisterActivity register = (RegisterActivity) current();
        ((EditText) register.findViewById(R.id.regUserText)).setText(user);
        ((EditText) register.findViewById(R.id.regPwdText)).setText(password);
        ((EditText) register.findViewById(R.id.regPwdAgainText)).setText(password);
        ((CheckBox) register.findViewById(R.id.regArticleCheck)).setChecked(true);
        return register;
    }
}
