/*
 * Holds one row of control-list data: a mode type, a display name and value, an index and a
 * visibility flag, all fixed at construction and changeable through setters. None of the values is
 * checked or derived.
 */
package com.cn.draretro.android.device.bean;

public class AceControlListBean {
    private int modeType;
    private String name;
    private String value;
    private int idx;
    private int cond_onLine;
    private boolean isShow;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getCond_onLine() {
        return cond_onLine;
    }

    public void setCond_onLine(int cond_onLine) {
        this.cond_onLine = cond_onLine;
    }

    /**
     * This constructor leaves cond_onLine at its default 0; use the six-argument form when that
     * value matters.
     */
    public AceControlListBean(int modeType, String name, String value, int idx, boolean isShow) {
        this.modeType = modeType;
        this.name = name;
        this.value = value;
        this.idx = idx;
        this.isShow = isShow;
    }

    /**
     * Same as the five-argument constructor plus cond_onLine, so the two differ only in that
     * field.
     */
    public AceControlListBean(int modeType, String name, String value, int idx, boolean isShow, int cond_onLine) {
        this.modeType = modeType;
        this.name = name;
        this.value = value;
        this.idx = idx;
        this.isShow = isShow;
        this.cond_onLine = cond_onLine;
    }

    /**
     * The printed label is "DeviceControlListBean{", not this class's name, so log searches must
     * use that label.
     */
    @Override
    public String toString() {
        return "DeviceControlListBean{" +
                "modeType=" + modeType +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", isShow=" + isShow +
                ", idx=" + idx +
                '}';
    }
}
