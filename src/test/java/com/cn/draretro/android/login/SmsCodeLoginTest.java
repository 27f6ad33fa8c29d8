/*
 * Logs in with an SMS code. After the captcha, the code sent by the local cloud is typed in, the
 * terms box is ticked and the code-login button is pressed. MainActivity must then be current, the
 * logged-in flag set in preferences and the code screen finishing. One earlier press without a
 * code checks the missing-code toast.
 */
package com.cn.draretro.android.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.android.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SmsCodeLoginTest extends AppTest {

    @Test
    public void codeFromTheCaptchaPopupLogsIn() throws Exception {
        register("13800000003", "secret3");
        toLogin().findViewById(R.id.tv_code_login).performClick();
        assertTrue(runUntil(() -> current() instanceof VerificationCodeLoginActivity, Duration.ofSeconds(3)));
        VerificationCodeLoginActivity screen = (VerificationCodeLoginActivity) current();
        ((EditText) screen.findViewById(R.id.code_login_Text)).setText("13800000003");
        screen.findViewById(R.id.tvcode_login_ver_code_get).performClick();
        captcha();
        assertTrue(runUntil(() -> cloud.lastSmsCode("13800000003") != null, Duration.ofSeconds(5)));
        // Pressed with the code field still empty, to get the prompt toast.
        screen.findViewById(R.id.codeLoginBtn).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.code_login_ver_code_Text)).setText(cloud.lastSmsCode("13800000003"));
        ((CheckBox) screen.findViewById(R.id.regArticleCheckCode)).setChecked(true);
        screen.findViewById(R.id.codeLoginBtn).performClick();
        assertTrue(runUntil(() -> current() instanceof MainActivity, Duration.ofSeconds(10)));
        assertTrue(PreferencesUtils.getBoolean(current(), "userStatus"));
        // The code screen closes itself once home opens.
        assertTrue(screen.isFinishing());
    }
}
