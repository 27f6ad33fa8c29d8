/*
 * Holds one air conditioner's reported settings and identity as a mutable value object, with a
 * getter and setter per field and a toString for logging. Temperatures, firmware versions and
 * names are kept as String, while fields such as status_onoff, fan_mod, keylock and req_interval
 * are kept as double, so callers parse or compare them themselves. No method checks or converts
 * its input; each setter stores exactly the value it is given, null included.
 */
package com.cn.draretro.android.home.bean;

public class AirConditionerBean {

    /**
     * req_interval and dev_type are double here, whereas DevicesBean in the device list keeps
     * fields of the same names as int; moving a value across needs a cast that truncates, so 2.9
     * becomes 2.
     */
    private double req_interval;
    /**
     * Only temp_heat_default_min and temp_cool_default_max start with values; every other String
     * field stays null until its setter runs, so readers must handle null.
     */
    private String temp_heat_default_min = "5.0";
    /**
     * status_onoff and the other double fields default to 0.0 until set; comparing one with an int
     * works through widening, so 1.0 == 1 is true.
     */
    private double status_onoff;
    private double power_memory;
    private String temp_cool_default_max = "35.0";
    private double fan_mod;
    private String temp_cool_save_energy;
    private double lowtemp_protect;
    private String mac;
    private String wifi_firmware_ver;
    private String dis_dev_name;
    /**
     * temp_heat_default_max and temp_cool_default_min have no starting value, so a heat range read
     * straight after construction has min "5.0" but max null.
     */
    private String temp_heat_default_max;
    private String temp_heat;
    /**
     * save_energy is the only boolean field and defaults to false.
     */
    private boolean save_energy;
    private String mcu_firmware_ver;
    private String encrypt;
    private String dis_temp;
    private String temp_heat_save_energy;
    private double keylock;
    private String temp_cool_default_min;
    private double dev_type;
    private String temp_cool;
    /**
     * status is typed Object, but setStatus only accepts a String, so anything stored through this
     * class is a String or null; readers still get Object back and must cast.
     */
    private Object status;
    private String ip;
    private String ssid;
    /**
     * rssi is the only int field and reads 0 until set.
     */
    private int rssi;
    /**
     * APPVER keeps its upper-case spelling in getAPPVER and setAPPVER.
     */
    private String APPVER;

    /**
     * Lists the fields from req_interval through status in declaration order; ip, ssid, rssi and
     * APPVER are left out, so a log line will not show them. String values are wrapped in single
     * quotes, so an unset one prints as 'null'.
     */
    @Override
    public String toString() {
        return "AirConditionerBean{" +
                "req_interval=" + req_interval +
                ", temp_heat_default_min='" + temp_heat_default_min + '\'' +
                ", status_onoff=" + status_onoff +
                ", power_memory=" + power_memory +
                ", temp_cool_default_max='" + temp_cool_default_max + '\'' +
                ", fan_mod=" + fan_mod +
                ", temp_cool_save_energy='" + temp_cool_save_energy + '\'' +
                ", lowtemp_protect=" + lowtemp_protect +
                ", mac='" + mac + '\'' +
                ", wifi_firmware_ver='" + wifi_firmware_ver + '\'' +
                ", dis_dev_name='" + dis_dev_name + '\'' +
                ", temp_heat_default_max='" + temp_heat_default_max + '\'' +
                ", temp_heat='" + temp_heat + '\'' +
                ", save_energy=" + save_energy +
                ", mcu_firmware_ver='" + mcu_firmware_ver + '\'' +
                ", encrypt='" + encrypt + '\'' +
                ", dis_temp='" + dis_temp + '\'' +
                ", temp_heat_save_energy='" + temp_heat_save_energy + '\'' +
                ", keylock=" + keylock +
                ", temp_cool_default_min='" + temp_cool_default_min + '\'' +
                ", dev_type=" + dev_type +
                ", temp_cool='" + temp_cool + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public double getReq_interval() {
        return req_interval;
    }

    public void setReq_interval(double req_interval) {
        this.req_interval = req_interval;
    }

    public String getTemp_heat_default_min() {
        return temp_heat_default_min;
    }

    /**
     * Replacing the default is allowed, null included, which discards the "5.0" start value.
     */
    public void setTemp_heat_default_min(String temp_heat_default_min) {
        this.temp_heat_default_min = temp_heat_default_min;
    }

    public double getStatus_onoff() {
        return status_onoff;
    }

    public void setStatus_onoff(double status_onoff) {
        this.status_onoff = status_onoff;
    }

    public double getPower_memory() {
        return power_memory;
    }

    public void setPower_memory(double power_memory) {
        this.power_memory = power_memory;
    }

    public String getTemp_cool_default_max() {
        return temp_cool_default_max;
    }

    /**
     * Like the heat minimum, the "35.0" start value is lost once this is called.
     */
    public void setTemp_cool_default_max(String temp_cool_default_max) {
        this.temp_cool_default_max = temp_cool_default_max;
    }

    public double getFan_mod() {
        return fan_mod;
    }

    public void setFan_mod(double fan_mod) {
        this.fan_mod = fan_mod;
    }

    public String getTemp_cool_save_energy() {
        return temp_cool_save_energy;
    }

    public void setTemp_cool_save_energy(String temp_cool_save_energy) {
        this.temp_cool_save_energy = temp_cool_save_energy;
    }

    public double getLowtemp_protect() {
        return lowtemp_protect;
    }

    public void setLowtemp_protect(double lowtemp_protect) {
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

    public boolean isSave_energy() {
        return save_energy;
    }

    public void setSave_energy(boolean save_energy) {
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

    public String getTemp_heat_save_energy() {
        return temp_heat_save_energy;
    }

    public void setTemp_heat_save_energy(String temp_heat_save_energy) {
        this.temp_heat_save_energy = temp_heat_save_energy;
    }

    public double getKeylock() {
        return keylock;
    }

    public void setKeylock(double keylock) {
        this.keylock = keylock;
    }

    public String getTemp_cool_default_min() {
        return temp_cool_default_min;
    }

    public void setTemp_cool_default_min(String temp_cool_default_min) {
        this.temp_cool_default_min = temp_cool_default_min;
    }

    public double getDev_type() {
        return dev_type;
    }

    public void setDev_type(double dev_type) {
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
