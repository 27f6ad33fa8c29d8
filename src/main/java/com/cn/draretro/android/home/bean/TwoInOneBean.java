/*
 * Holds one device's state with both temp_heat and temp_cool fields, using the same keys as
 * DeviceJsonObjectBean but different types: fan_mod and save_energy are Strings and status is an
 * Object. Each public field also has a getter and setter, so callers may read or write either way,
 * while ip, rssi, APPVER and ssid are private and reachable only through accessors. toString
 * prints every public field and skips those four private ones.
 */
package com.cn.draretro.android.home.bean;

public class TwoInOneBean {
    public int req_interval;
    /**
     * Bounds are stored in the lettered string form, for example c5.0 and c35.0 in the
     * JsonOneDeviceBean sample, and nothing here checks temp_heat or temp_cool against them.
     */
    public String temp_heat_default_min;
    public int status_onoff;
    private String ip;
    public int power_memory;
    public String temp_cool_default_max;
    /**
     * A String here, though DeviceJsonObjectBean holds fan_mod as an int, so the text has to be
     * parsed before it can be compared with the listed codes.
     */
    public String fan_mod; //0x00当前模式未知，0x01低风，0x02中风，0x03高风，0x04自动风）
    private int rssi;
    public int lowtemp_protect;
    public String mac;
    public String wifi_firmware_ver;
    public String dis_dev_name;
    public String temp_heat_default_max;
    public String temp_heat;
    /**
     * A String rather than a boolean, so whatever text the source supplies is kept and nothing
     * maps it to true or false.
     */
    public String save_energy;
    public String mcu_firmware_ver;
    public String encrypt;
    private String APPVER;
    public String dis_temp;
    /**
     * Of the device beans shown, only this one has this field; it starts at 0.
     */
    public int heat_out_stat;
    private String ssid;
    public int keylock;
    public String temp_cool_default_min;
    public int dev_type;
    public String temp_cool;
    /**
     * Declared as Object, so the public field can hold any type by direct assignment and getStatus
     * gives callers an Object that they must type-check or convert; the JsonOneDeviceBean sample
     * carries the text EDIT for this key.
     */
    public Object status;

    @Override
    public String toString() {
        // status is quoted even though it is an Object, so a null status prints as status='null',
        // while the String fan_mod is printed without quotes.
        return "TwoInOneBean{" +
                "req_interval=" + req_interval +
                ", temp_heat_default_min='" + temp_heat_default_min + '\'' +
                ", status_onoff=" + status_onoff +
                ", power_memory=" + power_memory +
                ", temp_cool_default_max='" + temp_cool_default_max + '\'' +
                ", fan_mod=" + fan_mod +
                ", lowtemp_protect=" + lowtemp_protect +
                ", mac='" + mac + '\'' +
                ", wifi_firmware_ver='" + wifi_firmware_ver + '\'' +
                ", dis_dev_name='" + dis_dev_name + '\'' +
                ", temp_heat_default_max='" + temp_heat_default_max + '\'' +
                ", temp_heat='" + temp_heat + '\'' +
                ", save_energy='" + save_energy + '\'' +
                ", mcu_firmware_ver='" + mcu_firmware_ver + '\'' +
                ", encrypt='" + encrypt + '\'' +
                ", dis_temp='" + dis_temp + '\'' +
                ", heat_out_stat=" + heat_out_stat +
                ", keylock=" + keylock +
                ", temp_cool_default_min='" + temp_cool_default_min + '\'' +
                ", dev_type=" + dev_type +
                ", temp_cool='" + temp_cool + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public int getReq_interval() {
        return req_interval;
    }

    public void setReq_interval(int req_interval) {
        this.req_interval = req_interval;
    }

    public String getTemp_heat_default_min() {
        return temp_heat_default_min;
    }

    public void setTemp_heat_default_min(String temp_heat_default_min) {
        this.temp_heat_default_min = temp_heat_default_min;
    }

    public int getStatus_onoff() {
        return status_onoff;
    }

    public void setStatus_onoff(int status_onoff) {
        this.status_onoff = status_onoff;
    }

    public int getPower_memory() {
        return power_memory;
    }

    public void setPower_memory(int power_memory) {
        this.power_memory = power_memory;
    }

    public String getTemp_cool_default_max() {
        return temp_cool_default_max;
    }

    public void setTemp_cool_default_max(String temp_cool_default_max) {
        this.temp_cool_default_max = temp_cool_default_max;
    }

    public String getFan_mod() {
        return fan_mod ;
    }

    public void setFan_mod(String fan_mod) {
        this.fan_mod = fan_mod;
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

    public String getWifi_firmware_ver() {
        return wifi_firmware_ver;
    }

    public void setWifi_firmware_ver(String wifi_firmware_ver) {
        this.wifi_firmware_ver = wifi_firmware_ver;
    }

    public String getDis_dev_name() {
        return dis_dev_name;
    }

    public void setDis_dev_name(String dis_dev_name) {
        this.dis_dev_name = dis_dev_name;
    }

    public String getTemp_heat_default_max() {
        return temp_heat_default_max;
    }

    public void setTemp_heat_default_max(String temp_heat_default_max) {
        this.temp_heat_default_max = temp_heat_default_max;
    }

    public String getTemp_heat() {
        return temp_heat;
    }

    public void setTemp_heat(String temp_heat) {
        this.temp_heat = temp_heat;
    }

    public String getSave_energy() {
        return save_energy;
    }

    public void setSave_energy(String save_energy) {
        this.save_energy = save_energy;
    }

    public String getMcu_firmware_ver() {
        return mcu_firmware_ver;
    }

    public void setMcu_firmware_ver(String mcu_firmware_ver) {
        this.mcu_firmware_ver = mcu_firmware_ver;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getDis_temp() {
        return dis_temp;
    }

    public void setDis_temp(String dis_temp) {
        this.dis_temp = dis_temp;
    }

    public int getHeat_out_stat() {
        return heat_out_stat;
    }

    public void setHeat_out_stat(int heat_out_stat) {
        this.heat_out_stat = heat_out_stat;
    }

    public int getKeylock() {
        return keylock;
    }

    public void setKeylock(int keylock) {
        this.keylock = keylock;
    }

    public String getTemp_cool_default_min() {
        return temp_cool_default_min;
    }

    public void setTemp_cool_default_min(String temp_cool_default_min) {
        this.temp_cool_default_min = temp_cool_default_min;
    }

    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public String getTemp_cool() {
        return temp_cool;
    }

    public void setTemp_cool(String temp_cool) {
        this.temp_cool = temp_cool;
    }

    public Object getStatus() {
        return status;
    }

    /**
     * Accepts only a String, so values set through this method are always Strings even though the
     * field and getter use Object.
     */
    public void setStatus(String status) {
        this.status = status;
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

}
