/*
 * Holds one device's settings and readings as plain mutable fields, each with a getter and setter
 * that store any value as given, including null. Its field names match the keys of the
 * device_json_object sample shown in JsonOneDeviceBean.DataBean, so an instance can mirror that
 * nested object once it is parsed. Temperatures and firmware versions are kept as raw strings,
 * flags and codes as ints, and save_energy alone as a boolean. toString prints most fields for
 * logging but leaves out ip, ssid, rssi, APPVER, temp_setting and host_type.
 */
package com.cn.draretro.android.home.bean;

public class DeviceJsonObjectBean {
    private String ip;

    @Override
    public String toString() {
        // Only String fields are wrapped in single quotes, so a null name prints as
        // dis_dev_name='null' while an unset int prints as a bare 0.
        return "DeviceJsonObjectBean{" +
                "dev_type=" + dev_type +
                ", dis_dev_name='" + dis_dev_name + '\'' +
                ", dis_temp='" + dis_temp + '\'' +
                ", encrypt='" + encrypt + '\'' +
                ", fan_mod=" + fan_mod +
                ", keylock=" + keylock +
                ", lowtemp_protect=" + lowtemp_protect +
                ", mac='" + mac + '\'' +
                ", mcu_firmware_ver='" + mcu_firmware_ver + '\'' +
                ", power_memory=" + power_memory +
                ", req_interval=" + req_interval +
                ", save_energy=" + save_energy +
                ", status=" + status +
                ", status_onoff=" + status_onoff +
                ", temp_cool='" + temp_cool + '\'' +
                ", temp_cool_default_max='" + temp_cool_default_max + '\'' +
                ", temp_cool_default_min='" + temp_cool_default_min + '\'' +
                ", temp_cool_save_energy='" + temp_cool_save_energy + '\'' +
                ", temp_heat='" + temp_heat + '\'' +
                ", temp_heat_default_max='" + temp_heat_default_max + '\'' +
                ", temp_heat_default_min='" + temp_heat_default_min + '\'' +
                ", temp_heat_save_energy='" + temp_heat_save_energy + '\'' +
                ", wifi_firmware_ver='" + wifi_firmware_ver + '\'' +
                '}';
    }

    /**
     * No value-to-mode mapping is defined here; the sample payload in JsonOneDeviceBean carries 64
     * for this key.
     */
    private int dev_type; //区分设备模式（制冷/热/自动等设备模式）
    private String dis_dev_name; //别名
    private String dis_temp; //运行温度
    private String encrypt;// 3状态
    /**
     * Kept as an int here, whereas TwoInOneBean holds fan_mod as a String, so values moved between
     * the two beans need converting.
     */
    private int fan_mod; //0x00未知，0x01低，0x02中 0x03高，0x04自动）
    private int keylock;//0没锁，1锁了
    private int lowtemp_protect; //防冻 //0未开启，1开启
    private String mac;//主键，无法修改，设备mac唯一标识信息
    private String mcu_firmware_ver; //固件版本
    private int power_memory; //记忆 //0未开启，1开启
    /**
     * The sample payload shows 15; this class attaches no unit and does no range check.
     */
    private int req_interval; //请求间隔
    /**
     * A boolean here, unlike the 0/1 int flags beside it and the String save_energy in
     * TwoInOneBean; its getter is isSave_energy rather than getSave_energy.
     */
    private boolean save_energy; //节能
    private int status;
    private int status_onoff;//0没开，1开了
    /**
     * Temperature strings carry a leading letter before the number, as the sample values c20.0 and
     * F77.0 show, so they must be split before any numeric comparison.
     */
    private String temp_cool;
    /**
     * Nothing ties temp_cool to this max or the min below; a caller wanting min <= temp_cool <=
     * max must parse and compare the three strings itself.
     */
    private String temp_cool_default_max;
    private String temp_cool_default_min;
    private String temp_cool_save_energy; //节能默认制冷初始值
    private String temp_heat; //制热双温用此
    private String temp_heat_default_max;
    private String temp_heat_default_min;
    private String temp_heat_save_energy; //节能默认制热初始值
    private String wifi_firmware_ver; //wifi固件版本
    /**
     * ssid and rssi have accessors but are not printed by toString, and rssi takes any int with no
     * range check.
     */
    private String ssid;
    private int rssi;
    /**
     * Unlike the other fields, this name is upper case, so a mapping keyed on field names has to
     * use APPVER exactly.
     */
    private String APPVER;
    /**
     * Of the device beans shown, only this one has temp_setting, and toString does not print it.
     */
    private String temp_setting;
    /**
     * Stored as a plain int with no check that it is one of the two values the comment lists.
     */
    private int host_type;//主机类型（AC-0，MINI BOX-1）

    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public String getDis_dev_name() {
        return dis_dev_name;
    }

    public void setDis_dev_name(String dis_dev_name) {
        this.dis_dev_name = dis_dev_name;
    }

    public String getDis_temp() {
        return dis_temp;
    }

    public void setDis_temp(String dis_temp) {
        this.dis_temp = dis_temp;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public int getFan_mod() {
        return fan_mod;
    }

    public void setFan_mod(int fan_mod) {
        this.fan_mod = fan_mod;
    }

    public int getKeylock() {
        return keylock;
    }

    public void setKeylock(int keylock) {
        this.keylock = keylock;
    }

    public int getLowtemp_protect() {
        return lowtemp_protect;
    }

    public void setLowtemp_protect(int lowtemp_protect) {
        this.lowtemp_protect = lowtemp_protect;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMcu_firmware_ver() {
        return mcu_firmware_ver;
    }

    public void setMcu_firmware_ver(String mcu_firmware_ver) {
        this.mcu_firmware_ver = mcu_firmware_ver;
    }

    public int getPower_memory() {
        return power_memory;
    }

    public void setPower_memory(int power_memory) {
        this.power_memory = power_memory;
    }

    public int getReq_interval() {
        return req_interval;
    }

    public void setReq_interval(int req_interval) {
        this.req_interval = req_interval;
    }

    public boolean isSave_energy() {
        return save_energy;
    }

    public void setSave_energy(boolean save_energy) {
        this.save_energy = save_energy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus_onoff() {
        return status_onoff;
    }

    public void setStatus_onoff(int status_onoff) {
        this.status_onoff = status_onoff;
    }

    public String getTemp_cool() {
        return temp_cool;
    }

    public void setTemp_cool(String temp_cool) {
        this.temp_cool = temp_cool;
    }

    public String getTemp_cool_default_max() {
        return temp_cool_default_max;
    }

    public void setTemp_cool_default_max(String temp_cool_default_max) {
        this.temp_cool_default_max = temp_cool_default_max;
    }

    public String getTemp_cool_default_min() {
        return temp_cool_default_min;
    }

    public void setTemp_cool_default_min(String temp_cool_default_min) {
        this.temp_cool_default_min = temp_cool_default_min;
    }

    public String getTemp_cool_save_energy() {
        return temp_cool_save_energy;
    }

    public void setTemp_cool_save_energy(String temp_cool_save_energy) {
        this.temp_cool_save_energy = temp_cool_save_energy;
    }

    public String getTemp_heat() {
        return temp_heat;
    }

    public void setTemp_heat(String temp_heat) {
        this.temp_heat = temp_heat;
    }

    public String getTemp_heat_default_max() {
        return temp_heat_default_max;
    }

    public void setTemp_heat_default_max(String temp_heat_default_max) {
        this.temp_heat_default_max = temp_heat_default_max;
    }

    public String getTemp_heat_default_min() {
        return temp_heat_default_min;
    }

    public void setTemp_heat_default_min(String temp_heat_default_min) {
        this.temp_heat_default_min = temp_heat_default_min;
    }

    public String getTemp_heat_save_energy() {
        return temp_heat_save_energy;
    }

    public void setTemp_heat_save_energy(String temp_heat_save_energy) {
        this.temp_heat_save_energy = temp_heat_save_energy;
    }

    public String getWifi_firmware_ver() {
        return wifi_firmware_ver;
    }

    public void setWifi_firmware_ver(String wifi_firmware_ver) {
        this.wifi_firmware_ver = wifi_firmware_ver;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getAPPVER() {
        return APPVER;
    }

    public void setAPPVER(String APPVER) {
        this.APPVER = APPVER;
    }

    public String getTemp_setting() {
        return temp_setting;
    }

    public void setTemp_setting(String temp_setting) {
        this.temp_setting = temp_setting;
    }

    public int getHost_type() {
        return host_type;
    }

    public void setHost_type(int host_type) {
        this.host_type = host_type;
    }
}
