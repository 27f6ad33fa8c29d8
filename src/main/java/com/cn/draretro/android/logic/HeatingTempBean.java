/*
 * Holds ten String values for one record: mac, userName, tempHeat, disTemp, status, statusOnOff,
 * saveEnergy, tempHeatSaveEnergy, tempHeatDefaultMin and tempHeatDefaultMax. Each starts as null,
 * and its getter and setter return or replace the reference as given, with no parsing or
 * cross-field rule. clone gives an independent shallow copy, and toString prints all ten fields.
 */
package com.cn.draretro.android.logic;

import java.io.Serializable;

public class HeatingTempBean implements Cloneable, Serializable {

    private String mac = null;

    private String tempHeat = null;

    private String disTemp = null;

    private String userName = null;

    private String saveEnergy = null;

    private String statusOnOff = null;

    private String tempHeatSaveEnergy = null;

    private String status = null;

    private String tempHeatDefaultMin = null;

    /**
     * Spelled with a lower-case x, so the accessors are getTempHeatDefaultMax and
     * setTempHeatDefaultMax, which differ from the MAx form used by GreenTempBean.
     */
    private String tempHeatDefaultMax = null;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTempHeat() {
        return tempHeat;
    }

    /**
     * Stores the text as given; nothing in this class compares it with tempHeatDefaultMin or
     * tempHeatDefaultMax.
     */
    public void setTempHeat(String tempHeat) {
        this.tempHeat = tempHeat;
    }

    public String getDisTemp() {
        return disTemp;
    }

    public void setDisTemp(String disTemp) {
        this.disTemp = disTemp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSaveEnergy() {
        return saveEnergy;
    }

    public void setSaveEnergy(String saveEnergy) {
        this.saveEnergy = saveEnergy;
    }

    public String getStatusOnOff() {
        return statusOnOff;
    }

    public void setStatusOnOff(String statusOnOff) {
        this.statusOnOff = statusOnOff;
    }

    public String getTempHeatSaveEnergy() {
        return tempHeatSaveEnergy;
    }

    public void setTempHeatSaveEnergy(String tempHeatSaveEnergy) {
        this.tempHeatSaveEnergy = tempHeatSaveEnergy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public Object clone() {
        HeatingTempBean bean = null;
        try {
            bean = (HeatingTempBean) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return bean;
    }

    public String getTempHeatDefaultMin() {
        return tempHeatDefaultMin;
    }

    public void setTempHeatDefaultMin(String tempHeatDefaultMin) {
        this.tempHeatDefaultMin = tempHeatDefaultMin;
    }

    public String getTempHeatDefaultMax() {
        return tempHeatDefaultMax;
    }

    public void setTempHeatDefaultMax(String tempHeatDefaultMax) {
        this.tempHeatDefaultMax = tempHeatDefaultMax;
    }

    @Override
    public String toString() {
        // Unset fields show as the text null in quotes, for example tempHeat='null'.
        return "HeatingTempBean{" +
                "mac='" + mac + '\'' +
                ", tempHeat='" + tempHeat + '\'' +
                ", disTemp='" + disTemp + '\'' +
                ", userName='" + userName + '\'' +
                ", saveEnergy='" + saveEnergy + '\'' +
                ", statusOnOff='" + statusOnOff + '\'' +
                ", tempHeatSaveEnergy='" + tempHeatSaveEnergy + '\'' +
                ", status='" + status + '\'' +
                ", tempHeatDefaultMin='" + tempHeatDefaultMin + '\'' +
                ", tempHeatDefaultMax='" + tempHeatDefaultMax + '\'' +
                '}';
    }
}
