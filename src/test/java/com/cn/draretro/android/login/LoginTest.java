package com.cn.draretro.android.login;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.utils.PreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void passwordLoginOpensHomeAndKeepsSession() throws Exception {
        register("13800000001", "secret1");
        MainActivity main = signIn("13800000001", "secret1");
        assertTrue(PreferencesUtils.getBoolean(main, "userStatus"));
        assertTrue(PreferencesUtils.getString(main, "authority").startsWith("Bearer "));
    }
}
