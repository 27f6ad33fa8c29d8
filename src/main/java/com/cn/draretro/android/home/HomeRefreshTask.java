/*
 * TimerTask the fragment's timer runs every 5000 ms, posting a HomeRefreshRunnable to the hosting
 * activity's UI thread.
 */
package com.cn.draretro.android.home;

import android.app.Activity;

import java.util.TimerTask;

class HomeRefreshTask extends TimerTask {
    final DeviceHomeFragment fragment;

    HomeRefreshTask(DeviceHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Activity activity = fragment.getActivity();
        // Skips the tick while the fragment is detached and getActivity returns null.
        if (activity != null) {
            activity.runOnUiThread(new HomeRefreshRunnable(this));
        }

    }
}
