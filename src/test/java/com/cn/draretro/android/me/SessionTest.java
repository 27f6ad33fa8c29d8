/*
 * Checks what the app does when the cloud ends the signed-in session. If the stored password still
 * works, the user stays on home with a new session. If the password was changed elsewhere, the app
 * must land on the login screen. Both tests end the session with the cloud's logout endpoint, then
 * tap the Me tab so the app's requests meet the ended session.
 */
package com.cn.draretro.android.me;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.android.login.LoginActivity;
import com.cn.draretro.android.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SessionTest extends AppTest {

    @Test
    public void endedSessionIsRenewedWithTheStoredPassword() throws Exception {
        register("13800000012", "secret12");
        MainActivity main = signIn("13800000012", "secret12");
        // A non-null HOME shows the home data has loaded once, so the session is fully in use
        // before it is ended.
        assertTrue(runUntil(() -> PreferencesUtils.getString(main, PreferencesUtils.HOME) != null, Duration.ofSeconds(15)));
        String session = PreferencesUtils.getString(main, "authority");
        // The cloud ends the session, as when it expires; the socket and the Me tab's requests meet it.
        postAsUser("user/v1/user/account/logout", "{}");
        // HOME is cleared so that its refill signals the app recovered and loaded again.
        PreferencesUtils.putString(main, PreferencesUtils.HOME, "");
        main.findViewById(R.id.tv_main_tab_me).performClick();
        assertTrue(runUntil(() -> !PreferencesUtils.getString(main, PreferencesUtils.HOME, "").isEmpty(), Duration.ofSeconds(20)));
        // Five more seconds pass with no condition, so a late switch to the login screen would
        // show up in the next check.
        runUntil(() -> false, Duration.ofSeconds(5));
        assertSame(main, current());
        // A changed authority value shows a new sign-in took place instead of reuse of the ended
        // session.
        assertNotEquals(session, PreferencesUtils.getString(main, "authority"));
        // A profile request made as the user must succeed afterwards.
        assertEquals(200, postAsUser("user/v1/user/profile", "{}").get("code").getAsInt());
    }

    @Test
    public void endedSessionWhosePasswordChangedElsewhereEndsOnTheLoginScreen() throws Exception {
        register("13800000013", "secret13");
        MainActivity main = signIn("13800000013", "secret13");
        assertTrue(runUntil(() -> PreferencesUtils.getString(main, PreferencesUtils.HOME) != null, Duration.ofSeconds(15)));
        // The password changes before the logout, so the stored password no longer works when the
        // app tries to renew.
        postAsUser("user/v1/user/account/modify-password", "{\"oldPassword\":\"secret13\",\"password\":\"other13\",\"repassword\":\"other13\"}");
        postAsUser("user/v1/user/account/logout", "{}");
        main.findViewById(R.id.tv_main_tab_me).performClick();
        assertTrue(runUntil(() -> current() instanceof LoginActivity, Duration.ofSeconds(20)));
        assertEquals("登陆失效,请重新登陆", ShadowToast.getTextOfLatestToast());
        // The home screen must be finishing, not left under the login screen.
        assertTrue(main.isFinishing());
    }
}
