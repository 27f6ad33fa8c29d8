package com.cn.draretro.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cn.draretro.android.MyApplication;

/**
 * Network state helpers.
 */
public class NetworkUtils {

    /**
     * Same test as MyApplication.isNetworkAvailable: true if any network is connected.
     */
    public static boolean isAvailable(Context context) {
        return MyApplication.isNetworkAvailable(context);
    }

    /**
     * Type of the active network: "NETWORK_WIFI", "NETWORK_MOBILE", "NETWORK_UNKNOWN" for any
     * other type, or "NETWORK_NO" when nothing is connected.
     */
    public static String getNetWorkTypeName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NETWORK_NO";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "NETWORK_WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "NETWORK_MOBILE";
        }
        return "NETWORK_UNKNOWN";
    }
}
