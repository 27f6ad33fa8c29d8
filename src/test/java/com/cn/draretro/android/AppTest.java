package com.cn.draretro.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.draretro.android.login.LoginActivity;
import com.cn.draretro.cloud.CloudServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    // ------------------------------------------------------------------ screens and cloud, for tests in other packages

    private static final List<Activity> opened = new ArrayList<>();

    @Before
    public void watchActivities() {
        opened.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { opened.remove(a); }
        });
    }

    /** The activity on top. */
    protected static Activity top() {
        return AppStart.current;
    }

    /**
     * Runs the app as AppStart.runUntil does, at most 10 s; and, as the system does, an activity on top that has
     * finished goes, and the one beneath it comes back with the result it was started for.
     */
    protected static boolean runUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppStart.run(Duration.ofMillis(100));
            Activity gone = AppStart.current;
            Activity under = null;
            for (int j = opened.indexOf(gone) - 1; gone.isFinishing() && j >= 0 && under == null; j--) {
                under = opened.get(j).isFinishing() ? null : opened.get(j);
            }
            if (under != null) {
                Instrumentation system = InstrumentationRegistry.getInstrumentation();
                system.callActivityOnPause(gone);
                system.callActivityOnPause(under);
                system.callActivityOnStop(under);
                try {
                    shadowOf(under).receiveResult(gone.getIntent(), shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
                } catch (NullPointerException notForResult) {
                    // started with startActivity
                }
                system.callActivityOnRestart(under);
                system.callActivityOnStart(under);
                system.callActivityOnResume(under);
                system.callActivityOnStop(gone);
                system.callActivityOnDestroy(gone);
                AppStart.current = under;
                AppStart.print();
            }
        }
        return done.getAsBoolean();
    }

    /**
     * Taps the view showing the text (waiting for it, as runUntil does): in a dialog or popup over the top
     * activity first, then in that activity.
     */
    protected static void tap(String text) {
        runUntil(() -> shows(text));
        View view = onScreen(text);
        System.out.println(">> " + text);
        assertTrue("not on screen: " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Whether the text is on screen (see tap). */
    protected static boolean shows(String text) {
        return onScreen(text) != null;
    }

    private static View onScreen(String text) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View view = null;
        for (int i = windows.size() - 1; i >= 0 && view == null; i--) {
            View window = windows.get(i);
            boolean own = ((WindowManager.LayoutParams) window.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            if (own && window.isShown() || window == top().getWindow().getDecorView()) {
                view = find(window, text);
            }
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A request to the cloud as the signed-in app, with its token: a GET of path?query, or a POST of the JSON. */
    protected static JsonObject cloud(String path, String json) throws IOException {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + CloudServer.DEFAULT_PORT + "/" + path)
                .header("Authorization", com.cn.draretro.android.utils.PreferencesUtils.getString(top(), "authority"));
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
