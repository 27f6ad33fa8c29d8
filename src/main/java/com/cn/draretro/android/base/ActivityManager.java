package com.cn.draretro.android.base;

import android.app.Activity;

import com.cn.draretro.android.MyApplication;

/**
 * Activity stack used by BaseActivity and the logout/theme paths. The list itself is the one kept
 * by MyApplication (addActivity, removeActivity, exit); this class only forwards to it.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        MyApplication.getInstance().addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        MyApplication.getInstance().removeActivity(activity);
    }

    /**
     * 退出全部Activity. Each finished activity leaves the list through BaseActivity.onDestroy.
     */
    public void finishAllActivity() {
        MyApplication.getInstance().exit();
    }
}
