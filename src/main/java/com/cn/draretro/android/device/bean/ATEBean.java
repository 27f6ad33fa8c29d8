/*
 * Holds a flat set of device values as private fields, each read and written only through its own
 * getter and setter, plus a toString that prints all twenty-one fields in declaration order.
 * Nothing is validated or derived: setters store what they are given, and getters hand back the
 * same value. Text-valued readings stay as String, so any numeric use needs parsing by the caller.
 * Primitive int fields start at 0 and String fields at null until set, so a 0 cannot be told apart
 * from a value that was never supplied.
 */
package com.cn.draretro.android.device.bean;

public class ATEBean {
    private int update;
    private String dis_dev_name;
    /**
     * Readings such as this one, status_VOC, status_RH, status_temp and status_pm2_5_sn are held
     * as text rather than numbers, so their exact formatting is kept and a reading like "12.5"
     * must be parsed before any comparison.
     */
    private String status_co2;
    private int file_size;
    private int pm2_5_cycle;
    private int set_led;
    /**
     * Plain int with no range check, so a setter call with 150 or -1 is stored unchanged.
     */
    private int download_percent;
    private String mac;
    private String url;
    private String update_error_code;
    private String status_pm2_5_sn;
    private int fileId;
    private String status_VOC;
    private int status_heatbeat_cycle;
    private String encrypt;
    /**
     * md5, encrypt, url and file_size sit side by side as untouched values; the class computes
     * none of them and checks none against the others.
     */
    private String md5;
    private String status_RH;
    private int install_status;
    private String status_temp;
    private int set_onoff;
    private int dev_type;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, so a null String prints as
        // mac='null' while an unset int prints as 0.
        return "ATEBean{" +
                "update=" + update +
                ", dis_dev_name='" + dis_dev_name + '\'' +
                ", status_co2='" + status_co2 + '\'' +
                ", file_size=" + file_size +
                ", pm2_5_cycle=" + pm2_5_cycle +
                ", set_led=" + set_led +
                ", download_percent=" + download_percent +
                ", mac='" + mac + '\'' +
                ", url='" + url + '\'' +
                ", update_error_code='" + update_error_code + '\'' +
                ", status_pm2_5_sn='" + status_pm2_5_sn + '\'' +
                ", fileId=" + fileId +
                ", status_VOC='" + status_VOC + '\'' +
                ", status_heatbeat_cycle=" + status_heatbeat_cycle +
                ", encrypt='" + encrypt + '\'' +
                ", md5='" + md5 + '\'' +
                ", status_RH='" + status_RH + '\'' +
                ", install_status=" + install_status +
                ", status_temp='" + status_temp + '\'' +
                ", set_onoff=" + set_onoff +
                ", dev_type=" + dev_type +
                '}';
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getDis_dev_name() {
        return dis_dev_name;
    }

    public void setDis_dev_name(String dis_dev_name) {
        this.dis_dev_name = dis_dev_name;
    }

    public String getStatus_co2() {
        return status_co2;
    }

    public void setStatus_co2(String status_co2) {
        this.status_co2 = status_co2;
    }

    public int getFile_size() {
        return file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public int getPm2_5_cycle() {
        return pm2_5_cycle;
    }

    public void setPm2_5_cycle(int pm2_5_cycle) {
        this.pm2_5_cycle = pm2_5_cycle;
    }

    public int getSet_led() {
        return set_led;
    }

    public void setSet_led(int set_led) {
        this.set_led = set_led;
    }

    public int getDownload_percent() {
        return download_percent;
    }

    public void setDownload_percent(int download_percent) {
        this.download_percent = download_percent;
    }

    /**
     * Returns the same String reference that was set, or null if setMac was never called.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdate_error_code() {
        return update_error_code;
    }

    public void setUpdate_error_code(String update_error_code) {
        this.update_error_code = update_error_code;
    }

    public String getStatus_pm2_5_sn() {
        return status_pm2_5_sn;
    }

    public void setStatus_pm2_5_sn(String status_pm2_5_sn) {
        this.status_pm2_5_sn = status_pm2_5_sn;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getStatus_VOC() {
        return status_VOC;
    }

    public void setStatus_VOC(String status_VOC) {
        this.status_VOC = status_VOC;
    }

    public int getStatus_heatbeat_cycle() {
        return status_heatbeat_cycle;
    }

    public void setStatus_heatbeat_cycle(int status_heatbeat_cycle) {
        this.status_heatbeat_cycle = status_heatbeat_cycle;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getStatus_RH() {
        return status_RH;
    }

    public void setStatus_RH(String status_RH) {
        this.status_RH = status_RH;
    }

    public int getInstall_status() {
        return install_status;
    }

    public void setInstall_status(int install_status) {
        this.install_status = install_status;
    }

    public String getStatus_temp() {
        return status_temp;
    }

    public void setStatus_temp(String status_temp) {
        this.status_temp = status_temp;
    }

    public int getSet_onoff() {
        return set_onoff;
    }

    public void setSet_onoff(int set_onoff) {
        this.set_onoff = set_onoff;
    }

    public int getDev_type() {
        return dev_type;
    }

    /**
     * Stores dev_type with no check, so any int is accepted and later read back unchanged by
     * getDev_type and toString.
     */
    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

}
