/*
 * Turns each connectivity broadcast into one network-state code and passes it to the single
 * listener set by setNetStateListener. A broadcast that arrives before any listener is set is
 * still evaluated, and its result is dropped.
 */
package com.cn.draretro.android.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity receiver registered by MyApplication for CONNECTIVITY_ACTION. Each broadcast is
 * reported to the listener as 0 (no network), 1 (Wi-Fi) or 2 (any other connected network).
 */
public class NetStatusReceiver extends BroadcastReceiver {

    private NetStateListener netStateListener;

    public void setNetStateListener(NetStateListener netStateListener) {
        this.netStateListener = netStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts at 0, so no ConnectivityManager, no active network, or a network that is not yet
        // connected all report no network.
        int netstate = 0;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // For example, a connected mobile network has a type other than TYPE_WIFI and reports
            // 2.
            netstate = info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        }
        if (netStateListener != null) {
            netStateListener.onNetChange(netstate);
        }
    }

    public interface NetStateListener {
        void onNetChange(int netstate);
    }
}
