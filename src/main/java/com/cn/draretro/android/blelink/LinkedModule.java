package com.cn.draretro.android.blelink;

/**
 * A module that took the Wi-Fi settings over Bluetooth LE and answered with its MAC (12 upper-case
 * hex digits) and the IP it got on the Wi-Fi network.
 */
public class LinkedModule {
    private final String mac;
    private final String ip;

    public LinkedModule(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Read by JSON.toJSONString when NearTabFragment logs the module.
     */
    public String getIp() {
        return ip;
    }
}
