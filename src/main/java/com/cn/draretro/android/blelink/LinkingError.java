package com.cn.draretro.android.blelink;

/**
 * Why a BLE link ended without a module.
 */
public enum LinkingError {
    /**
     * No module with the given name was seen within the scan time, or Bluetooth is off.
     */
    BLE_NOT_FOUND,
    /**
     * A module was found but the GATT connection, its service or the write of the Wi-Fi settings
     * failed.
     */
    CONNECT_BLE_FAILED
}
