/*
 * Tests the forgotten-password flow reached from the login screen. For a phone account, an SMS
 * code with two different passwords first gives the mismatch toast, then matching passwords reset
 * it, so login works with the new one. For a mail account, the bare name "user8" is refused, then
 * the full address leads through the captcha to the resend screen, whose button must change the
 * latest mail. open taps the login screen's link and types the user name.
 */
package com.cn.draretro.android.login;

import android.widget.EditText;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.password.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResetPasswordTest extends AppTest {

    @Test
    public void forgottenPasswordIsReplacedWithTheSmsCode() throws Exception {
        register("13800000008", "secret8");
        LoginActivity login = toLogin();
        ResetPasswordActivity reset = open(login, "13800000008");
        reset.findViewById(R.id.pwdRes_get_code).performClick();
        captcha();
        assertTrue(runUntil(() -> cloud.lastSmsCode("13800000008") != null, Duration.ofSeconds(5)));
        ((EditText) reset.findViewById(R.id.pwdRes_add_verifi_code)).setText(cloud.lastSmsCode("13800000008"));
        ((EditText) reset.findViewById(R.id.pwdResText)).setText("newsecret8");
        ((EditText) reset.findViewById(R.id.pwdResAgainText)).setText("newsecret9");
        reset.findViewById(R.id.pwdResBtnReset).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.pwdResAgainText)).setText("newsecret8");
        reset.findViewById(R.id.pwdResBtnReset).performClick();
        assertTrue(runUntil(reset::isFinishing, Duration.ofSeconds(5)));
        // The reset is proven by logging in with the new password.
        logIn(login, "13800000008", "newsecret8");
    }

    @Test
    public void mailAccountGetsTheResetMailAndAgainFromTheResendScreen() throws Exception {
        register("user8@example.com", "secret8");
        ResetPasswordActivity reset = open(toLogin(), "user8");
        // "user8" is neither a phone number nor a mail address, so the app asks for one.
        reset.findViewById(R.id.pwdResBtnReset).performClick();
        assertEquals(reset.getString(R.string.java_input_phone_email), ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.pwdResUserText)).setText("user8@example.com");
        reset.findViewById(R.id.pwdResBtnReset).performClick();
        captcha();
        assertTrue(runUntil(() -> current() instanceof EmailResendActivity, Duration.ofSeconds(5)));
        // Kept so the resend can be detected as a different latest mail.
        String mail = cloud.lastMail("user8@example.com");
        assertTrue(mail.contains("mail/confirm"));
        current().findViewById(R.id.btn_emailResend).performClick();
        captcha();
        // Passes once the latest mail differs from the first one.
        assertTrue(runUntil(() -> !mail.equals(cloud.lastMail("user8@example.com")), Duration.ofSeconds(5)));
    }

    private ResetPasswordActivity open(LoginActivity login, String user) {
        login.findViewById(R.id.logLinkForPwdText).performClick();
        assertTrue(runUntil(() -> current() instanceof ResetPasswordActivity, Duration.ofSeconds(3)));
        ((EditText) current().findViewById(R.id.pwdResUserText)).setText(user);
        return (ResetPasswordActivity) current();
    }
}
