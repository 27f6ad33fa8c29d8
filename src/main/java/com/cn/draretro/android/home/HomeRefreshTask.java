package com.cn.draretro.android.home;

import java.util.TimerTask;

/**
 * Runs on each timer tick and does nothing when the fragment has no activity.
 */
class HomeRefreshTask extends TimerTask {
    final DeviceHomeFragment fragment;

    HomeRefreshTask(DeviceHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new HomeRefreshRunnable(this));
        }

    }
}
