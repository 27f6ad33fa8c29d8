package com.cn.draretro.android.utils;

/**
 * 静态常量
 */
public class ProjectStaticCode {


    /**
     * 获取设备id
     */
    public static final int INTVALUE_DEVICEID_0 = 0;
    /**
     * PM2.5传感器
     */
    public static final int INTVALUE_DEVICEID_PM25 = 1;
    /**
     * 绿智能环境检测器---温湿度
     */
    public static final int INTVALUE_DEVICEID_GREEN = 2;

    /**
     * 农业大棚温湿度传感器
     */
    public static final int INTVALUE_DEVICEID_ATEMP = 3;
    /**
     * 绿智能环境检测器---CO2/VOC
     */
    public static final int INTVALUE_DEVICEID_CO2_VOC = 4;
    /**
     * 绿智能环境检测器--温度
     */
    public static final int INTVALUE_DEVICEID_HEAT_TEMP = 5;
    /**
     * 绿智能环境检测器--PM25/VOC
     */
    public static final int INTVALUE_DEVICEID_PM25_VOC = 6;

    /**
     * 新型大棚温湿度传感器
     */
    public static final int INTVALUE_DEVICEID_NEW_ATEMP = 7;
    /**
     * 零动三合一温度传感器
     */
    public static final int INTVALUE_DEVICEID_LINGDONG_TEMP =8;

    /**
     * 零动空气盒
     */
    public static final int INTVALUE_DEVICEID_LINGDONG_AC = 9;

    /**
     * 辐射空调控制仪
     */
    public static final int INTVALUE_DEVICEID_FTKZY = 10;

    /**
     *智能温控湿度传感器
     */
    public static final int INTVALUE_DEVICEID_11 = 11;

    /**
     *零动室内水地机控制器
     */
    public static final int INTVALUE_DEVICEID_LINGDONG_COOL_HEAT = 12;

    /**
     *控制器模块
     */
    public static final int INTVALUE_DEVICEID_13 = 13;


    /**
     *空气盒（新版本）
     */
    public static final int INTVALUE_DEVICEID_LINGDONG_COOL_HEAT_NEW = 14;

    //网关
    public static final int INTVALUE_DEVICEID_A8100 = 16;

    //新风空调面板
    public static final int INTVALUE_DEVICEID_XINFEN_PM25 = 20;
    //新版空调面板
    public static final int INTVALUE_DEVICEID__22 = 22;

    //新版空调面板（否没温度修改）
    public static final int INTVALUE_DEVICEID_LINGDONG_COOL_HEAT_NEW_23 = 23;

/// 3.5寸温控面板
    public static final int INTVALUE_DEVICEID_THREEPOINEFIVE = 26;
    // 3.5寸温控面板加热
    public static final int INTVALUE_DEVICEID_THREEPOINEFIVE_HEATING = 27;
    //28寸温控面板加热
    public static final int INTVALUE_DEVICEID_THREEPOINEFIVE_HEATING_TWENTTY_EIGHT = 28;
    //3.5 两位一通面板
    public static final int INTVALUE_DEVICEID_THREEPOINEFIVE_TWOINONE = 29;


    // 智能空调面板
    public static final int INTVALUE_DEVICEID_25 = 25;
    //呼吸灯湿温度传感器
    public static final int INTVALUE_DEVICEID_21 = 21;
    //空气检测面板
    public static final int INTVALUE_DEVICEID_32 = 32;


}
