package com.cn.draretro.android.blelink;

import android.net.wifi.WifiInfo;

/**
 * Callbacks of BleLinker. All of them come on the main thread.
 */
public interface OnLinkListener {

    /**
     * The module answered with its MAC and IP.
     */
    void onModuleLinked(LinkedModule module);

    /**
     * The settings were written but the module did not answer in time.
     */
    void onModuleLinkTimeOut();

    /**
     * A link run ended, after onModuleLinked, onModuleLinkTimeOut, onError or stop().
     */
    void onFinished();

    void onError(LinkingError error);

    void onProgress(LinkingProgress progress);

    /**
     * The phone's Wi-Fi connection changed; ssid is given without quotes.
     */
    void onWifiConnectivityChanged(boolean connected, String ssid, WifiInfo wifiInfo);

    void onBluetoothEnabledChanged(boolean enabled);
}
