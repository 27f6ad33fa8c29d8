package com.cn.draretro.android.blelink;

/**
 * Stages of a BLE link, reported in this order.
 */
public enum LinkingProgress {
    /**
     * A module was found and the GATT connection is being set up.
     */
    CONNECT_BLE,
    /**
     * Connected: the Wi-Fi settings are being written to the module.
     */
    CONFIG_BLE
}
