/*
 * Holds one device's parameters as private fields behind plain getters and setters, with no
 * validation or derived values. The fields carry no serialization annotations, so a
 * reflection-based JSON mapper would match keys spelled exactly like the field names, including
 * the underscored names and the upper-case APPVER. Renaming a field would then change the key it
 * reads.
 */
package com.cn.draretro.android.particulars.bean;

/**
 * Function: 当前设备详细参数
 * @ClassName: OriginPmDeviceBean
 */

public class OriginPmDeviceBean {

    private int dev_type;
    private String dis_dev_name;
    /**
     * dis_humi and dis_pm25in are int while dis_temp is a String, so callers must handle them
     * differently.
     */
    private int dis_humi;
    private int dis_pm25in;
    private String dis_temp;
    private String encrypt;
    private String mac;
    /**
     * Unset numeric fields such as req_interval and rssi read as 0, which cannot be told apart
     * from a real zero.
     */
    private int req_interval;
    /**
     * Stored as a String, unlike the int statusOnoff in XinfengBean.
     */
    private String status_onoff;
    private String temp_cool;
    private String ip;
    private String ssid;
    private int rssi;
    private String APPVER;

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

    public int getDis_humi() {
        return dis_humi;
    }

    public void setDis_humi(int dis_humi) {
        this.dis_humi = dis_humi;
    }

    public int getDis_pm25in() {
        return dis_pm25in;
    }

    public void setDis_pm25in(int dis_pm25in) {
        this.dis_pm25in = dis_pm25in;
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getReq_interval() {
        return req_interval;
    }

    public void setReq_interval(int req_interval) {
        this.req_interval = req_interval;
    }

    public String getStatus_onoff() {
        return status_onoff;
    }

    public void setStatus_onoff(String status_onoff) {
        this.status_onoff = status_onoff;
    }

    public String getTemp_cool() {
        return temp_cool;
    }

    public void setTemp_cool(String temp_cool) {
        this.temp_cool = temp_cool;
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
