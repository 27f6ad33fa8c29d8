package com.cn.draretro.android.amap.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One device of the device list, for choosing the devices a geofence runs on.
 */
public class DeviceBean {
    @SerializedName("mac")
    public String mac;
    @SerializedName("dis_dev_name")
    public String disDevName;
    public boolean blClick = false; //是否选中
}
