package com.cn.draretro.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.cloud.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, which plays the phone: the Application from the
 * manifest, then the launcher activity, with the cloud stand-in serving on this machine, the main looper running, every activity the app starts
 * created in turn, and the texts on screen printed. Run it with {@code mvn -B test -Dtest=AppStart}
 * ({@code -Dstart.seconds=N} sets how long the app runs, 10 s by default; {@code -Dstart.taps=跳过,同意}
 * then taps the views showing those texts, one after the other).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The activity on top, the one the user sees. */
    static Activity current;

    @Test
    public void start() throws Exception {
        CloudServer cloud = new CloudServer();
        cloud.start();
        try {
            launch();
            run(Duration.ofSeconds(Long.getLong("start.seconds", 10)));
            for (String text : System.getProperty("start.taps", "").split(",")) {
                if (!text.isEmpty()) {
                    tap(text);
                    run(Duration.ofSeconds(4));
                    print();
                }
            }
        } finally {
            end();
            cloud.stop();
        }
    }

    /** Starts the launcher activity as the phone's launcher does. */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // A phone gives each app a folder for its native libraries (Fresco's loader reads it).
        if (app.getApplicationInfo().nativeLibraryDir == null) {
            app.getApplicationInfo().nativeLibraryDir = app.getDir("lib", 0).getPath();
        }
        if (services != app) {
            services = app;
            bindableServices(app);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(intent);
        return current;
    }

    /** Lets the main looper run for the given time, bringing up each activity that is started. */
    static void run(Duration time) {
        runUntil(() -> false, time);
    }

    /**
     * Runs as {@link #run} until the condition holds or the time is up; the clock is the looper's,
     * with a little real time beside it for the network and the device threads.
     */
    static boolean runUntil(BooleanSupplier done, Duration limit) {
        for (long ms = 0; ms < limit.toMillis(); ms += 100) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                show(next);
            }
        }
        return done.getAsBoolean();
    }

    private static Application services;
    private static final List<ServiceController<? extends Service>> running = new ArrayList<>();

    /**
     * The process ends: its services are destroyed (their connections close) and the app's static
     * observer registry goes with it, so that the next start begins afresh.
     */
    static void end() throws ReflectiveOperationException {
        for (ServiceController<? extends Service> service : running) {
            service.destroy();
        }
        running.clear();
        services = null;
        Field registry = NotifyListenerManager.class.getDeclaredField("instance");
        registry.setAccessible(true);
        registry.set(null, null);
    }

    /**
     * The manifest's services, created as the phone creates a service for its first client, so that
     * binding to one hands the app the service's own binder.
     */
    private static void bindableServices(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo service : info.services) {
                ComponentName name = new ComponentName(app, service.name);
                Intent intent = new Intent().setComponent(name);
                ServiceController<? extends Service> created = Robolectric.buildService(
                        Class.forName(service.name).asSubclass(Service.class), intent).create();
                running.add(created);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, created.get().onBind(intent));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        print();
    }

    /** Prints the texts of the top activity and of a dialog over it. */
    static void print() {
        StringBuilder out = new StringBuilder("== " + current.getClass().getSimpleName() + "\n");
        texts(current.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    /** Taps the visible view that shows the text, in a dialog or a popup first, as a finger would. */
    static void tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (view == null && popup != null && popup.isShowing()) {
            view = find(popup.getContentView(), text);
        }
        if (view == null) {
            view = find(current.getWindow().getDecorView(), text);
        }
        System.out.println(">> " + text + (view == null ? " (not on screen)" : ""));
        // The finger lands on the innermost view that takes taps.
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view != null) {
            view.performClick();
        }
    }

    /** The first shown view under view (itself included) whose text is the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
