package com.cn.draretro.android.offline;

/**
 * One offline event of a device: its MAC and the time it was seen offline.
 */
public class OfflineBean {
    private String mac;
    private String date;

    public OfflineBean(String mac, String date) {
        this.mac = mac;
        this.date = date;
    }

    public String getMac() {
        return mac;
    }

    public String getDate() {
        return date;
    }
}
