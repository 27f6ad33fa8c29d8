/*
 * Holds one device row for a device list and defines the order in which rows sort. Plain string
 * fields carry the row's identity and status, and up to eight nested reading beans carry per-model
 * sensor values. compareTo parses isOnline and tableId as integers at compare time, so higher
 * online values sort first and ties fall back to numeric table id. The class and its nested beans
 * are Serializable, so a whole row can be serialized in one piece.
 */
package com.cn.draretro.android.logic;

import java.io.Serializable;

public class ListItemBean implements Comparable<ListItemBean>, Serializable{

    /**
     * All identity and status fields are strings, null until set; none are parsed except inside
     * compareTo.
     */
    private String tableId=null;
    private String deviceType=null;
    private String deviceName=null;
    private String isOnline=null;
    private String mac=null;
    private String userName=null;
    private String adminOnly=null;

    /**
     * Each nested bean is null unless set; the getters return it as is, so callers must null-check
     * the one that matches the row's device type.
     */
    private PM25Bean pm25bean=null;
    private AmerTempBean amerTempBean=null;
    private GreenTempBean greenTempBean=null;
    private PM25VocBean pm25VocBean=null;
    private HeatingTempBean heatingTempBean=null;
    private Co2VocBean co2VocBean=null;
    private LingDongTempBean lingDongTempBean=null;
    private FtkzyBean ftkzyBean=null;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public PM25Bean getPm25bean() {
        return pm25bean;
    }

    public void setPm25bean(PM25Bean pm25bean) {
        this.pm25bean = pm25bean;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAdminOnly() {
        return adminOnly;
    }

    public void setAdminOnly(String adminOnly) {
        this.adminOnly = adminOnly;
    }

    public AmerTempBean getAmerTempBean() {
        return amerTempBean;
    }

    public void setAmerTempBean(AmerTempBean amerTempBean) {
        this.amerTempBean = amerTempBean;
    }

    public GreenTempBean getGreenTempBean() {
        return greenTempBean;
    }

    public void setGreenTempBean(GreenTempBean greenTempBean) {
        this.greenTempBean = greenTempBean;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public PM25VocBean getPm25VocBean() {
        return pm25VocBean;
    }

    public void setPm25VocBean(PM25VocBean pm25VocBean) {
        this.pm25VocBean = pm25VocBean;
    }

    public HeatingTempBean getHeatingTempBean() {
        return heatingTempBean;
    }

    public void setHeatingTempBean(HeatingTempBean heatingTempBean) {
        this.heatingTempBean = heatingTempBean;
    }

    public Co2VocBean getCo2VocBean() {
        return co2VocBean;
    }

    public void setCo2VocBean(Co2VocBean co2VocBean) {
        this.co2VocBean = co2VocBean;
    }

    public LingDongTempBean getLingDongTempBean() {
        return lingDongTempBean;
    }

    public void setLingDongTempBean(LingDongTempBean lingDongTempBean) {
        this.lingDongTempBean = lingDongTempBean;
    }


    public FtkzyBean getFtkzyBean() {
        return ftkzyBean;
    }

    public void setFtkzyBean(FtkzyBean ftkzyBean) {
        this.ftkzyBean = ftkzyBean;
    }
    /**
     * Returns negative when this row should come first, so a sorted list puts larger isOnline
     * values ahead, e.g. this "1" against another "0" gives oneState 1 > twoState 0 and returns
     * -1.
     */
    @Override
    public int compareTo(ListItemBean another) {

        // online devices first, then by table id
        int oneState=0;
        int twoState=0;
        // A null or non-numeric isOnline makes Integer.valueOf throw; catching it leaves the state
        // at 0, so such a row sorts like an offline one.
        try{
            oneState = Integer.valueOf(isOnline);
        }catch(Exception e){

        }
        try{
            twoState = Integer.valueOf(another.getIsOnline());
        }catch(Exception e){

        }
        // A lower online value on this row moves it after the other row.
        if(oneState<twoState){
            return 1;
        }else if(oneState>twoState){
            return -1;
        }else{
            // tableId is parsed without a guard, so on a tie both rows need a decimal integer id
            // or the comparison throws; numeric order puts "3" before "12", which string order
            // would reverse.
            if(Integer.valueOf(tableId)>Integer.valueOf(another.getTableId())){
                return 1;
            }else if(Integer.valueOf(tableId).intValue()==Integer.valueOf(another.getTableId()).intValue()){
                return 0;
            }
        }
        // Reached when this id is smaller.
        return -1;

    }

    /**
     * Nested beans print through their own toString, and unset fields print as the text null.
     */
    @Override
    public String toString() {
        return "ListItemBean{" +
                "tableId='" + tableId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", isOnline='" + isOnline + '\'' +
                ", mac='" + mac + '\'' +
                ", userName='" + userName + '\'' +
                ", adminOnly='" + adminOnly + '\'' +
                ", pm25bean=" + pm25bean +
                ", amerTempBean=" + amerTempBean +
                ", greenTempBean=" + greenTempBean +
                ", pm25VocBean=" + pm25VocBean +
                ", heatingTempBean=" + heatingTempBean +
                ", co2VocBean=" + co2VocBean +
                ", lingDongTempBean=" + lingDongTempBean +
                ", ftkzyBean=" + ftkzyBean +
                '}';
    }
}
