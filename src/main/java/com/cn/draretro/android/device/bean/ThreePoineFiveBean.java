/*
 * Flat Gson model of one device's reply, covering the wifi and network keys, the temp_ settings,
 * mode flags, firmware versions and update fields. Each field maps to the JSON key in its
 * annotation, including the uppercase APPVER and the camelCase fileSize and fileId. Primitive int
 * fields read as 0 when their key is absent while String fields stay null, so an int 0 cannot be
 * told apart from a missing value.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

public class ThreePoineFiveBean {
    @SerializedName("ssid")
    public String ssid;
    @SerializedName("ip")
    public String ip;
    @SerializedName("mac")
    public String mac;
    @SerializedName("req_interval")
    public int reqInterval;
    @SerializedName("promable")
    public int promable;
    @SerializedName("keylock")
    public int keylock;
    /**
     * The temp_ values, here and in the cool and heat groups below, are strings, so comparing or
     * adjusting them needs parsing in callers.
     */
    @SerializedName("temp_max")
    public String tempMax;
    @SerializedName("temp_min")
    public String tempMin;
    @SerializedName("fan_mod")
    public int fanMod;
    @SerializedName("eco_mode")
    public int ecoMode;
    @SerializedName("status")
    public int status;
    @SerializedName("power_memory")
    public int powerMemory;
    /**
     * Kept as one raw string; this class does not parse its internal layout.
     */
    @SerializedName("schedule")
    public String schedule;

    @SerializedName("temp_cool")
    public String tempCool;
    @SerializedName("temp_cool_comfort")
    public String tempCoolComfort;
    @SerializedName("temp_cool_eco")
    public String tempCoolEco;
    @SerializedName("temp_cool_away")
    public String tempCoolAway;
    @SerializedName("temp_heat")
    public String tempHeat;
    @SerializedName("temp_heat_comfort")
    public String tempHeatComfort;
    @SerializedName("temp_heat_eco")
    public String tempHeatEco;
    @SerializedName("temp_heat_away")
    public String tempHeatAway;


    @SerializedName("rssi")
    public int rssi;
    @SerializedName("lowtemp_protect")
    public int lowtempProtect;
    @SerializedName("wifi_firmware_ver")
    public String wifiFirmwareVer;
    @SerializedName("mcu_firmware_ver")
    public String mcuFirmwareVer;
    @SerializedName("url")
    public String url;
    /**
     * url, md5 and fileSize arrive in the same reply; this class only stores them and checks none
     * against another.
     */
    @SerializedName("md5")
    public String md5;
    @SerializedName("fileSize")
    public int fileSize;
    @SerializedName("install_status")
    public int installStatus;
    @SerializedName("APPVER")
    public String APPVER;
    @SerializedName("dev_type")
    public int devType;
    @SerializedName("dis_dev_name")
    public String disDevName;

    @SerializedName("encrypt")
    public String encrypt;
    @SerializedName("dis_temp")
    public String disTemp;


    @SerializedName("download_percent")
    public int downloadPercent;
    @SerializedName("heat_out_stat")
    public int heatOutStat;
    @SerializedName("mcu_program_code")
    public String mcuProgramCode;
    @SerializedName("update")
    public int update;
    @SerializedName("status_onoff")
    public int statusOnoff;
    @SerializedName("fileId")
    public int fileId;

    @SerializedName("update_error_code")
    public String updateErrorCode;
}
