/*
 * Pairs a device name with an int resource id; unlike the logic beans beside it, it is not
 * Serializable.
 */
package com.cn.draretro.android.logic;

public class SearchDevBean {

    private String devName;
    /**
     * An int field, so it reads as 0 until setDevResId is called.
     */
    private int devResId;

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public int getDevResId() {
        return devResId;
    }

    public void setDevResId(int devResId) {
        this.devResId = devResId;
    }
}
