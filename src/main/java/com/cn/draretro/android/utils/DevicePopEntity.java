package com.cn.draretro.android.utils;

/**
 * One entry of a device option pop-up list (mode, fan speed, program ...). order is the key of the
 * device instruction and order_string its value, e.g. "status" and "1". imgId 0 means no icon.
 */
public class DevicePopEntity {

    public String name;
    public String order;
    public String order_string;
    public boolean blSelect;
    public int imgId;

    public DevicePopEntity(String name, String order, String order_string, boolean blSelect, int imgId) {
        this.name = name;
        this.order = order;
        this.order_string = order_string;
        this.blSelect = blSelect;
        this.imgId = imgId;
    }
}
