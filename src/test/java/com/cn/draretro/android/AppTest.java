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
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import androidx.test.platform.app.InstrumentationRegistry;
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
    public void stopCloud() throws ReflectiveOperationException {
        AppStart.end();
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
        return logIn(toLogin(), user, password);
    }

    /** An account made on the cloud, as its owner would with the SMS code that reached the phone (none for an e-mail). */
    protected void register(String mobile, String password) throws IOException {
        boolean mail = mobile.contains("@");
        JsonObject captcha = post("user/v1/user/account/captcha", "{}");
        String captchaId = captcha.get("captchaId").getAsString();
        if (!mail) post("user/v1/user/sms/send", "{\"captchaId\":\"" + captchaId + "\",\"captcha\":\""
                + cloud.lastCaptcha(captchaId) + "\",\"type\":2,\"mobile\":\"" + mobile + "\"}");
        JsonObject done = post("user/v1/user/register", "{\"username\":\"" + mobile + "\",\"password\":\"" + password
                + "\",\"confirmPassword\":\"" + password + "\",\"code\":\"" + cloud.lastSmsCode(mobile)
                + "\",\"type\":\"" + (mail ? "email" : "mobile") + "\",\"clientId\":1,\"authorization\":\"YOUR_CLIENT_SECRET\"}");
        assertEquals(200, done.get("code").getAsInt());
    }

    private static JsonObject post(String path, String json) throws IOException {
        return post(path, null, json);
    }

    /** A request to the cloud with the given sign-in (none if null), as another phone would send it. */
    protected static JsonObject post(String path, String authorization, String json) throws IOException {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + CloudServer.DEFAULT_PORT + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (authorization != null) request.header("Authorization", authorization);
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Opens the Me tab (the home screen's 4th tab) and taps the row of its list that shows the text. */
    protected void tapMeRow(MainActivity main, String text) {
        main.findViewById(R.id.tv_main_tab_me).performClick();
        AppStart.run(Duration.ofSeconds(1));
        android.support.v7.widget.RecyclerView rows = main.findViewById(R.id.rlv_mine);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            AppStart.run(Duration.ofMillis(200));
            android.view.View row = rows.findViewHolderForAdapterPosition(i).itemView;
            android.widget.TextView name = row.findViewById(R.id.tv_item_mine_text);
            if (name != null && text.contentEquals(name.getText())) {
                assertTrue(text + " is squeezed off its row", name.getWidth() > 0 && name.getRight() <= row.getWidth());
                row.findViewById(R.id.rl_item_mine).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " on the Me tab");
    }

    /** The activity on top. */
    protected static android.app.Activity current() {
        return AppStart.current;
    }

    /** Runs the app (see AppStart.runUntil) until the condition holds or the time is up. */
    protected static boolean runUntil(java.util.function.BooleanSupplier done, Duration limit) {
        return AppStart.runUntil(done, limit);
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

    /** Runs the app at the wall clock's pace, for what happens in real time (the cloud's clock, the network). */
    protected static boolean inRealTime(java.util.function.BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            if (AppStart.runUntil(done, Duration.ofMillis(100))) return true;
            Thread.sleep(90);
        }
        return done.getAsBoolean();
    }

    /** Opens the settings sheet of a device screen (its settings button) and taps one of its items. */
    protected static void fromSettings(android.app.Activity screen, int item) {
        assertTrue("the settings button takes taps", screen.findViewById(R.id.iv_setting).isClickable());
        screen.findViewById(R.id.iv_setting).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(item).performClick();
        AppStart.run(Duration.ofMillis(300));
    }

    /** A request to the cloud as the signed-in user of the app (its stored token). */
    protected static JsonObject postAsUser(String path, String json) throws IOException {
        return asUser(new Request.Builder().url("http://127.0.0.1:" + CloudServer.DEFAULT_PORT + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)));
    }

    /** Types the digits the captcha popup (BaseActivity.setDialog) shows and confirms it; the code or mail goes out. */
    protected void captcha() {
        com.cn.draretro.android.base.BaseActivity screen = (com.cn.draretro.android.base.BaseActivity) AppStart.current;
        assertTrue(AppStart.runUntil(() -> screen.captchaId != null, Duration.ofSeconds(5)));
        android.view.View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_per_code)).setText(cloud.lastCaptcha(screen.captchaId));
        popup.findViewById(R.id.devAddBtnConfirm).performClick();
        AppStart.run(Duration.ofSeconds(1));
    }

    /** Logs in on the login screen that shows; ends on the home screen. */
    protected MainActivity logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.logUserText)).setText(user);
        ((EditText) login.findViewById(R.id.logPwdText)).setText(password);
        ((CheckBox) login.findViewById(R.id.regArticleCheck)).setChecked(true);
        login.findViewById(R.id.logbtnlogin).performClick();
        assertTrue(AppStart.runUntil(() -> AppStart.current instanceof MainActivity, Duration.ofSeconds(10)));
        return (MainActivity) AppStart.current;
    }

    /** The Me tab's header (avatar and name) opens the profile screen. */
    protected com.cn.draretro.android.me.MeUpdateActivity openProfile(MainActivity main) {
        main.findViewById(R.id.tv_main_tab_me).performClick();
        AppStart.run(Duration.ofSeconds(2));
        main.findViewById(R.id.ll_header_back).performClick();
        assertTrue(AppStart.runUntil(() -> AppStart.current instanceof com.cn.draretro.android.me.MeUpdateActivity,
                Duration.ofSeconds(5)));
        return (com.cn.draretro.android.me.MeUpdateActivity) AppStart.current;
    }


    /** Taps an entry of a list that was just opened, once its rows are laid out. */
    protected static void pick(String text) {
        AppStart.run(Duration.ofMillis(300));
        AppStart.tap(text);
    }

    protected static JsonObject getAsUser(String pathAndQuery) throws IOException {
        return asUser(new Request.Builder().url("http://127.0.0.1:" + CloudServer.DEFAULT_PORT + "/" + pathAndQuery));
    }

    private static JsonObject asUser(Request.Builder request) throws IOException {
        request.header("Authorization", com.cn.draretro.android.utils.PreferencesUtils.getString(
                org.robolectric.RuntimeEnvironment.getApplication(), "authority"));
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** The device's state on the cloud (device/find-one's device_json_object). */
    protected static JsonObject deviceState(String mac) {
        try {
            return new JsonParser().parse(getAsUser("device/v1/device/find-one?mac=" + mac).getAsJsonObject("data")
                    .get("device_json_object").getAsString()).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A finger pressing a view and lifting off (the screens' +/- buttons act on the touch itself). */
    protected static void press(android.view.View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Binds a waiting device to the signed-in user over HTTP, waits until the home has it, then opens its screen
     * as the home tile does: the device JSON under its mac in the preferences, the extras mac, dis_dev_name,
     * show, upgradeType, online (and lat, lng). The phone then reports that screen on top of the task.
     */
    protected static android.app.Activity openDevice(Class<? extends android.app.Activity> screen, String mac)
            throws IOException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        postAsUser("device/v1/device/add", "{\"mac\":\"" + mac + "\"}");
        assertTrue(runUntil(() -> com.cn.draretro.android.utils.PreferencesUtils.getString(app, mac) != null,
                Duration.ofSeconds(10)));
        JsonObject d = getAsUser("device/v1/device/find-one?mac=" + mac).getAsJsonObject("data");
        com.cn.draretro.android.utils.PreferencesUtils.putString(app, mac, d.get("device_json_object").getAsString());
        int upgrade = d.get("upgrade").getAsInt();
        android.content.Intent intent = new android.content.Intent(app, screen)
                .putExtra("mac", mac)
                .putExtra("dis_dev_name", d.get("dis_dev_name").getAsString())
                .putExtra("show", (upgrade & 3) != 0)
                .putExtra("upgradeType", (upgrade & 1) == 1 ? "1" : (upgrade & 2) == 2 ? "2" : null)
                .putExtra("online", d.get("is_enabled").getAsInt() == 1)
                .putExtra("lat", d.get("latitude").getAsString())
                .putExtra("lng", d.get("longitude").getAsString());
        AppStart.current.startActivity(intent);
        assertTrue(runUntil(() -> screen.isInstance(AppStart.current), Duration.ofSeconds(5)));
        return onTop(screen);
    }

    /** The phone reports the screen on top of the task (Method.isForeground: pushes reach the screen). */
    protected static Activity onTop(Class<? extends Activity> screen) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(app, screen);
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        return AppStart.current;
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
                view = AppStart.find(window, text);
            }
        }
        return view;
    }

    /**
     * Binds the device (into a new group of that name, unless null) and opens its screen as a user does: a tap on its
     * tile on the home's page of the group, or of all devices (HomeGroupFragmentNew / New2 dispatch on dev_type).
     */
    protected static Activity fromTile(Class<? extends Activity> screen, String mac, String group) throws IOException {
        String groupId = "0";
        if (group != null) {
            int house = com.cn.draretro.android.utils.PreferencesUtils.getInt(RuntimeEnvironment.getApplication(),
                    com.cn.draretro.android.utils.PreferencesUtils.HOUSE_ID);
            groupId = postAsUser("device/v1/group/add", "{\"group_name\":\"" + group + "\",\"house_id\":\"" + house + "\"}")
                    .getAsJsonObject("data").get("group_id").getAsString();
        }
        postAsUser("device/v1/device/add", "{\"mac\":\"" + mac + "\",\"group_id\":" + groupId + "}");
        if (group != null) tap("  " + group + "  ");
        android.support.v4.view.ViewPager pages = top().findViewById(R.id.device_viewpager);
        assertTrue(runUntil(() -> tileOn(pages) != null));
        tileOn(pages).performClick();
        assertTrue(runUntil(() -> screen.isInstance(top())));
        return onTop(screen);
    }

    /** The first tile of the page the home shows. */
    private static View tileOn(android.support.v4.view.ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i).findViewById(R.id.list_item_layout_back);
            }
        }
        return null;
    }
}
