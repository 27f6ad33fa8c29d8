/*
 * Maps a fresh-air device's data field by field through Gson @SerializedName keys, with no logic
 * of its own. Absent keys leave ints at 0 and strings at null, so a 0 cannot be told from a
 * missing value. The fields fall into groups: device identity and network, d1 to d15, paired set_
 * and status_ values, sensor readings kept as strings, and firmware update progress.
 */
package com.cn.draretro.android.particulars.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 功  能： 新风的数据
 * ClassName: XinfengBean
 */
public class XinfengBean {

    @SerializedName("APPVER")
    public String APPVER;
    @SerializedName("bdev")
    public int bdev;
    /**
     * The d-keys are declared out of numeric order; Gson binds by key, so the order has no effect.
     */
    @SerializedName("d1")
    public int d1;
    @SerializedName("d10")
    public int d10;
    @SerializedName("d11")
    public int d11;
    @SerializedName("d12")
    public int d12;
    @SerializedName("d13")
    public int d13;
    @SerializedName("d14")
    public int d14;
    @SerializedName("d15")
    public int d15;
    @SerializedName("d2")
    public int d2;
    @SerializedName("d3")
    public int d3;
    @SerializedName("d4")
    public int d4;
    @SerializedName("d5")
    public int d5;
    @SerializedName("d6")
    public int d6;
    @SerializedName("d7")
    public int d7;
    @SerializedName("d8")
    public int d8;
    @SerializedName("d9")
    public int d9;
    @SerializedName("dev_type")
    public int devType;
    @SerializedName("dis_dev_name")
    public String disDevName;
    @SerializedName("encrypt")
    public String encrypt;
    @SerializedName("ip")
    public String ip;
    @SerializedName("keys")
    public String keys;
    @SerializedName("mac")
    public String mac;
    @SerializedName("pm2_5_grade")
    public int pm25grade;
    @SerializedName("rssi")
    public int rssi;
    /**
     * set_fan, set_mode and set_onoff are stored apart from the status_ fields with the same
     * suffix, so updating one side never changes the other.
     */
    @SerializedName("set_fan")
    public int setFan;
    @SerializedName("set_mode")
    public int setMode;
    @SerializedName("set_onoff")
    public int setOnoff;
    @SerializedName("ssid")
    public String ssid;
    @SerializedName("status_fan")
    public int statusFan;
    /**
     * Sensor readings such as this one, VOC, CO2, RH and temperature are Strings, while
     * pm2_5_grade is an int.
     */
    @SerializedName("status_local_RH")
    public String statusLocalRH;
    @SerializedName("status_mode")
    public int statusMode;
    @SerializedName("status_onoff")
    public int statusOnoff;
    @SerializedName("\u201cbdev\u201d")
    public int Bdev332;
    @SerializedName("md5")
    public String md5;
    @SerializedName("wifi_firmware_ver")
    public String wifiFirmwareVer;
    @SerializedName("mcu_firmware_ver")
    public String mcuFirmwareVer;
    @SerializedName("update_error_code")
    public String updateErrorCode;
    @SerializedName("status_alarm")
    public int statusAlarm;
    @SerializedName("status_pm2_5_sn")
    public String statusPm25Sn;
    @SerializedName("status_VOC")
    public String statusVOC;
    @SerializedName("status_co2")
    public String statusCo2;
    @SerializedName("status_RH")
    public String statusRH;
    @SerializedName(" set_fan")
    public int setFFan;
    /**
     * The fields from update through install_status describe a firmware download: url, size and
     * file id as given, then download_percent and install_status as ints.
     */
    @SerializedName("update")
    public int update;
    @SerializedName("fileId")
    public int fileId;
    @SerializedName("file_size")
    public int fileSize;
    @SerializedName("url")
    public String url;
    @SerializedName("status_temp")
    public String statusTemp;
    @SerializedName("fan_mod")
    public String fanMod;
    @SerializedName("download_percent")
    public int downloadPercent;
    @SerializedName("install_status")
    public int installStatus;
    /**
     * The heartbeat cycle and schedule also come as separate status_ and set_ ints.
     */
    @SerializedName("status_heatbeat_cycle")
    public int statusHeatbeatCycle;
    @SerializedName("set_schedule")
    public int setSchedule;
    @SerializedName("set_heatbeat_cycle")
    public int setHeatbeatCycle;
    @SerializedName("status_schedule")
    public int statusSchedule;


}
