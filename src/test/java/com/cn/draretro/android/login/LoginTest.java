/*
 * Drives LoginActivity through password login, pressing once with an empty form to get the error
 * toast, and through temporary login keyed by the device's ANDROID_ID. It checks the session
 * values the app stores in its preferences, and that the cloud accepts requests from the resulting
 * account.
 */
package com.cn.draretro.android.login;

import android.provider.Settings;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.android.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void passwordLoginOpensHomeAndKeepsSession() throws Exception {
        register("13800000001", "secret1");
        LoginActivity login = toLogin();
        // Pressed before any input, so the toast must be the wrong user-or-password message.
        login.findViewById(R.id.logbtnlogin).performClick();
        assertEquals(login.getString(R.string.user_pass_error), ShadowToast.getTextOfLatestToast());
        MainActivity main = logIn(login, "13800000001", "secret1");
        assertTrue(PreferencesUtils.getBoolean(main, "userStatus"));
        // The stored authority is what the app sends as its Authorization header, so it must carry
        // the Bearer prefix.
        assertTrue(PreferencesUtils.getString(main, "authority").startsWith("Bearer "));
    }

    @Test
    public void temporaryLoginOpensThisPhonesAccountAndAsksForAPhoneNumber() throws Exception {
        // A fixed ANDROID_ID, which the temporary login stores as the user name, as the check
        // below shows.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        LoginActivity login = toLogin();
        login.findViewById(R.id.temporarylogin).performClick();
        assertTrue(runUntil(() -> current() instanceof PhoneRegisterActivity, Duration.ofSeconds(5)));
        assertEquals("9774d56d682e549c", PreferencesUtils.getString(login, "username"));
        assertEquals(200, postAsUser("user/v1/user/profile", "{}").get("code").getAsInt());
    }
}
