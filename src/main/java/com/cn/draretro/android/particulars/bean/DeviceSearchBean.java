/*
 * Maps a device search response: a status code, a message, and a list of device entries.
 */
package com.cn.draretro.android.particulars.bean;

import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Function: 搜索设备 Bean类
 * @ClassName: DeviceSearchBean
 */
public class DeviceSearchBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    /**
     * Filled from the key "date"; when that key is absent this stays null rather than an empty
     * list.
     */
    @SerializedName("date")
    public List<DeviceHomeBean.DataBean.DevicesBean> date;

}
