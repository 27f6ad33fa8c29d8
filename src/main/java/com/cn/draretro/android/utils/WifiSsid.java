package com.cn.draretro.android.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Name of the Wi-Fi network the phone is connected to.
 */
public class WifiSsid {

    /**
     * The SSID without the surrounding quotes the platform adds. Returns "<unknown ssid>" when
     * there is no Wi-Fi connection or the name may not be read (no location permission), and
     * "not 2.4G" when the network is on the 5 GHz (or higher) band, which the modules cannot join.
     */
    public static String getWIFISSID(Context context) {
        String ssid = "<unknown ssid>";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info != null && info.getSSID() != null) {
            ssid = info.getSSID();
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        if (info != null && info.getFrequency() > 4900) {
            ssid = "not 2.4G";
        }
        return ssid;
    }
}
