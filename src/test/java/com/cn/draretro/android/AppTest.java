package com.cn.draretro.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.draretro.android.login.LoginActivity;
import com.cn.draretro.cloud.CloudServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Base of the jobs' tests: the cloud stand-in runs on this machine for each test, and the app is
 * started and used through its screens as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected CloudServer cloud;

    @Before
    public void startCloud() throws IOException {
        cloud = new CloudServer();
        cloud.start();
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    /** First start: splash, guide skipped, privacy policy agreed; leaves the login screen open. */
    protected LoginActivity toLogin() {
        AppStart.launch();
        AppStart.run(Duration.ofSeconds(4));
        AppStart.current.findViewById(R.id.btn_skip).performClick();
        AppStart.run(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.run(Duration.ofSeconds(1));
        return (LoginActivity) AppStart.current;
    }

    /** Logs in on the login screen with a mobile number or e-mail and the password; ends on the home screen. */
    protected MainActivity signIn(String user, String password) {
        LoginActivity login = toLogin();
        ((EditText) login.findViewById(R.id.logUserText)).setText(user);
        ((EditText) login.findViewById(R.id.logPwdText)).setText(password);
        ((CheckBox) login.findViewById(R.id.regArticleCheck)).setChecked(true);
        login.findViewById(R.id.logbtnlogin).performClick();
        assertTrue(AppStart.runUntil(() -> AppStart.current instanceof MainActivity, Duration.ofSeconds(10)));
        return (MainActivity) AppStart.current;
    }

    /** An account made on the cloud, as its owner would with the SMS code that reached the phone. */
    protected void register(String mobile, String password) throws IOException {
        JsonObject captcha = post("user/v1/user/account/captcha", "{}");
        String captchaId = captcha.get("captchaId").getAsString();
        post("user/v1/user/sms/send", "{\"captchaId\":\"" + captchaId + "\",\"captcha\":\""
                + cloud.lastCaptcha(captchaId) + "\",\"type\":2,\"mobile\":\"" + mobile + "\"}");
        JsonObject done = post("user/v1/user/register", "{\"username\":\"" + mobile + "\",\"password\":\"" + password
                + "\",\"confirmPassword\":\"" + password + "\",\"code\":\"" + cloud.lastSmsCode(mobile)
                + "\",\"type\":\"mobile\",\"clientId\":1,\"authorization\":\"YOUR_CLIENT_SECRET\"}");
        assertEquals(200, done.get("code").getAsInt());
    }

    private static JsonObject post(String path, String json) throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:" + CloudServer.DEFAULT_PORT + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    // The start's running and tapping, for tests in other packages.
    protected static android.app.Activity current() {
        return AppStart.current;
    }

    protected static boolean runUntil(java.util.function.BooleanSupplier done, Duration limit) {
        return AppStart.runUntil(done, limit);
    }

    protected static void tap(String text) {
        AppStart.tap(text);
    }

    /** A new process starts with no observers: those of earlier tests' screens and services are dropped. */
    @Before
    public void freshObservers() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = com.cn.draretro.android.observer.NotifyListenerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
