package com.cn.draretro.android.utils;

/**
 * Double-click guard for buttons that send a device instruction.
 */
public class ButtonUtil {

    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastViewId = -1;

    /**
     * True when the same view was clicked again within one second of its last accepted click; the
     * caller then ignores the click. A click on another view is always accepted.
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long time = System.currentTimeMillis();
        if (viewId == lastViewId && time - lastClickTime < DIFF) {
            return true;
        }
        lastViewId = viewId;
        lastClickTime = time;
        return false;
    }
}
