/*
 * Mutable holder of three ints, modes, imgId and status, set together by the constructor and
 * changed one at a time through setters; toString prints all three.
 */
package com.cn.draretro.android.device.bean;

public class DeviceRunModeBean {
    /**
     * Argument order is modes, imgId, status; none is range-checked, so any int is stored as
     * given.
     */
    public DeviceRunModeBean(int modes, int imgId, int status) {
        this.modes = modes;
        this.imgId = imgId;
        this.status = status;
    }


    private int modes;
    private int imgId;

    public int getModes() {
        return modes;
    }

    public void setModes(int modes) {
        this.modes = modes;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }


    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DeviceRunModeBean{" +
                "modes=" + modes +
                ", imgId=" + imgId +
                ", status=" + status +
                '}';
    }

}
