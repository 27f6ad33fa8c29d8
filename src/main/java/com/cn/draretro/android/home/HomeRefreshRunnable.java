/*
 * Runnable that HomeRefreshTask posts to the UI thread, reaching the fragment's likeDeviceName
 * through the task.
 */
package com.cn.draretro.android.home;

import android.text.TextUtils;

class HomeRefreshRunnable implements Runnable {
    final HomeRefreshTask task;

    HomeRefreshRunnable(HomeRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        TextUtils.isEmpty(task.fragment.likeDeviceName);
    }
}
