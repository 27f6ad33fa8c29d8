// Stand-in for the ViseLog library: only the members this app calls.
package com.vise.log;

import android.util.Log;

import com.vise.log.inner.Tree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ViseLog {

    private static final LogConfig CONFIG = new LogConfig();
    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private ViseLog() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void plant(Tree tree) {
        TREES.add(tree);
    }

    public static void d(Object object) {
        log(Log.DEBUG, String.valueOf(object));
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, format(message, args));
    }

    public static void i(Object object) {
        log(Log.INFO, String.valueOf(object));
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, format(message, args));
    }

    public static void e(Object object) {
        log(Log.ERROR, String.valueOf(object));
    }

    /** Arguments fill %-placeholders; without placeholders they are appended. */
    private static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(message);
        }
        if (message != null && message.contains("%")) {
            return String.format(message, args);
        }
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    private static void log(int priority, String message) {
        if (!CONFIG.allowLog || TREES.isEmpty()) {
            return;
        }
        String tag = CONFIG.tagPrefix == null || CONFIG.tagPrefix.isEmpty()
                ? callerName() : CONFIG.tagPrefix + "-" + callerName();
        if (CONFIG.showBorders) {
            String line = "════════════════════════════════════════";
            message = "╔" + line + "\n║ " + message.replace("\n", "\n║ ") + "\n╚" + line;
        }
        for (Tree tree : TREES) {
            tree.log(priority, tag, message);
        }
    }

    /** Simple name of the class that called ViseLog. */
    private static String callerName() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            if (!cls.equals(ViseLog.class.getName())) {
                int dot = cls.lastIndexOf('.');
                String name = cls.substring(dot + 1);
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return "ViseLog";
    }
}
