/*
 * Holds one device's state as mutable fields with plain getters and setters, using the same key
 * names as DeviceJsonObjectBean. It has heat_mode, temp_energy, temp_comfort and temp_out but no
 * cooling or fan fields. Five temperature strings start with preset values, so a freshly
 * constructed instance reports c18.0, c22.0, c10.0, c35.0 and c5.0 instead of null until setters
 * replace them. toString omits ip, ssid, rssi and APPVER.
 */
package com.cn.draretro.android.home.bean;

public class LingDongJsonObjectBean {
    private String ip;

    @Override
    public String toString() {
        // Prints the preset strings as they stand, so a fresh instance shows temp_energy='c18.0'
        // next to temp_heat='null'.
        return "LingDongJsonObjectBean{" +
                "dev_type=" + dev_type +
                ", dis_dev_name='" + dis_dev_name + '\'' +
                ", dis_temp='" + dis_temp + '\'' +
                ", encrypt='" + encrypt + '\'' +
                ", heat_mode=" + heat_mode +
                ", keylock=" + keylock +
                ", lowtemp_protect=" + lowtemp_protect +
                ", mac='" + mac + '\'' +
                ", mcu_firmware_ver='" + mcu_firmware_ver + '\'' +
                ", power_memory=" + power_memory +
                ", req_interval=" + req_interval +
                ", status=" + status +
                ", status_onoff=" + status_onoff +
                ", temp_energy='" + temp_energy + '\'' +
                ", temp_comfort='" + temp_comfort + '\'' +
                ", temp_out='" + temp_out + '\'' +
                ", temp_heat='" + temp_heat + '\'' +
                ", temp_heat_default_max='" + temp_heat_default_max + '\'' +
                ", temp_heat_default_min='" + temp_heat_default_min + '\'' +
                ", wifi_firmware_ver='" + wifi_firmware_ver + '\'' +
                '}';
    }

    private int dev_type; //区分设备模式（制冷/热/自动等设备模式）
    private String dis_dev_name; //别名
    private String dis_temp; //运行温度
    private String encrypt;// 3状态
    /**
     * No set of values is defined in this class; like the other int fields it starts at 0.
     */
    private int heat_mode;
    private int keylock;//0没锁，1锁了
    private int lowtemp_protect; //防冻 //0未开启，1开启
    private String mac;//主键，无法修改，设备mac唯一标识信息
    private String mcu_firmware_ver; //固件版本
    private int power_memory; //记忆 //0未开启，1开启
    private int req_interval; //请求间隔
    private int status;
    private int status_onoff;//0没开，1开了

    /**
     * Here the energy value c18.0 sits below the comfort value c22.0, and both lie inside the c5.0
     * to c35.0 bounds set below, though no code enforces that ordering.
     */
    private String temp_energy = "c18.0"; //节能档
    private String temp_comfort = "c22.0";

    /**
     * Preset to c10.0, so an instance that never received an outdoor reading shows a plausible
     * value, and callers cannot tell that default from a real reading.
     */
    private String temp_out = "c10.0"; //室外温度
    /**
     * Has no default, unlike its neighbours, so it stays null until set.
     */
    private String temp_heat; //制热
    /**
     * Unlike DeviceJsonObjectBean, the heating bounds start at c35.0 and c5.0 rather than null;
     * the setters replace them without checking that min stays below max.
     */
    private String temp_heat_default_max = "c35.0";
    private String temp_heat_default_min = "c5.0";
    private String wifi_firmware_ver; //wifi固件版本
    /**
     * ssid, rssi and APPVER have accessors but are left out of toString.
     */
    private String ssid;
    private int rssi;
    private String APPVER;

    /**
     * Field initializers run as part of this constructor, and that is what applies the temperature
     * defaults; an instance created without running a constructor would not get them.
     */
    public LingDongJsonObjectBean() {
    }

    public String getTemp_comfort() {
        return temp_comfort;
    }

    public void setTemp_comfort(String temp_comfort) {
        this.temp_comfort = temp_comfort;
    }

    public String getTemp_out() {
        return temp_out;
    }

    public void setTemp_out(String temp_out) {
        this.temp_out = temp_out;
    }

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

    public int getHeat_mode() {
        return heat_mode;
    }

    public void setHeat_mode(int heat_mode) {
        this.heat_mode = heat_mode;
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

    public String getTemp_energy() {
        return temp_energy;
    }

    public void setTemp_energy(String temp_energy) {
        this.temp_energy = temp_energy;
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

}
