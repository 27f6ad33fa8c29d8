/*
 * Integer codes for telling notifications apart, usable as values of NotifyObject.what.
 */
package com.cn.draretro.android.observer;

public class NotifyObjCode {
    /**
     * 设备列表显示更新
     */
    public static int DEVICE_HOME_UPDATE = 1001;

    /**
     * 用于广播给设备控制界面
     */
    public static int DEVICE_Content_UPDATE = 1002;
    }
