package com.cn.draretro.android.login;

import android.widget.EditText;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.password.ResetPasswordActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

public class ResetPasswordTest extends AppTest {

    @Test
    public void forgottenPasswordIsReplacedWithTheSmsCode() throws Exception {
        register("13800000008", "secret8");
        LoginActivity login = toLogin();
        login.findViewById(R.id.logLinkForPwdText).performClick();
        assertTrue(runUntil(() -> current() instanceof ResetPasswordActivity, Duration.ofSeconds(3)));
        ResetPasswordActivity reset = (ResetPasswordActivity) current();
        ((EditText) reset.findViewById(R.id.pwdResUserText)).setText("13800000008");
        reset.findViewById(R.id.pwdRes_get_code).performClick();
        captcha();
        assertTrue(runUntil(() -> cloud.lastSmsCode("13800000008") != null, Duration.ofSeconds(5)));
        ((EditText) reset.findViewById(R.id.pwdRes_add_verifi_code)).setText(cloud.lastSmsCode("13800000008"));
        ((EditText) reset.findViewById(R.id.pwdResText)).setText("newsecret8");
        ((EditText) reset.findViewById(R.id.pwdResAgainText)).setText("newsecret8");
        reset.findViewById(R.id.pwdResBtnReset).performClick();
        assertTrue(runUntil(reset::isFinishing, Duration.ofSeconds(5)));
        logIn(login, "13800000008", "newsecret8");
    }
}
