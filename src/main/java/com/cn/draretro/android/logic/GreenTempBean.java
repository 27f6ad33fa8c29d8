/*
 * Holds sixteen String values for one record: mac and userName, tempHeat and tempCool with their
 * SaveEnergy variants, mode and status entries, and tempHeatDefaultMin and tempHeatDefaultMAx.
 * Each value starts as null and is stored or returned exactly as given, and the bean itself
 * relates no field to another, tempHeat included. clone yields a copy whose setters do not affect
 * the source, and toString prints all sixteen fields.
 */
package com.cn.draretro.android.logic;

import java.io.Serializable;

public class GreenTempBean implements Cloneable, Serializable {

    private String mac = null;

    private String tempHeat = null;

    private String tempCool = null;

    private String mod = null;

    private String fanMod = null;

    private String status = null;

    private String disTemp = null;

    private String userName = null;

    /**
     * saveEnergy and statusOnOff are separate from status, and tempCoolSaveEnergy and
     * tempHeatSaveEnergy are separate from tempCool and tempHeat; each field is set independently.
     */
    private String saveEnergy = null;

    private String statusOnOff = null;

    private String tempCoolSaveEnergy = null;

    private String tempHeatSaveEnergy = null;

    private String intsHeatStat = null;

    private String heatOutStat = null;

    private String tempHeatDefaultMin = null;

    /**
     * The name keeps the capital A, so its accessors are getTempHeatDefaultMAx and
     * setTempHeatDefaultMAx, unlike the getTempHeatDefaultMax spelling in HeatingTempBean and
     * LingDongTempBean; code that calls these or looks them up by name must match each class
     * exactly.
     */
    private String tempHeatDefaultMAx = null;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTempHeat() {
        return tempHeat;
    }

    public void setTempHeat(String tempHeat) {
        this.tempHeat = tempHeat;
    }

    public String getTempCool() {
        return tempCool;
    }

    public void setTempCool(String tempCool) {
        this.tempCool = tempCool;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public String getFanMod() {
        return fanMod;
    }

    public void setFanMod(String fanMod) {
        this.fanMod = fanMod;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getTempCoolSaveEnergy() {
        return tempCoolSaveEnergy;
    }

    public void setTempCoolSaveEnergy(String tempCoolSaveEnergy) {
        this.tempCoolSaveEnergy = tempCoolSaveEnergy;
    }

    public String getTempHeatSaveEnergy() {
        return tempHeatSaveEnergy;
    }

    public void setTempHeatSaveEnergy(String tempHeatSaveEnergy) {
        this.tempHeatSaveEnergy = tempHeatSaveEnergy;
    }

    public String getIntsHeatStat() {
        return intsHeatStat;
    }

    public void setIntsHeatStat(String intsHeatStat) {
        this.intsHeatStat = intsHeatStat;
    }

    public String getHeatOutStat() {
        return heatOutStat;
    }

    public void setHeatOutStat(String heatOutStat) {
        this.heatOutStat = heatOutStat;
    }

    @Override
    public Object clone() {
        GreenTempBean bean = null;
        try {
            bean = (GreenTempBean) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return bean;
    }

    public void setTempHeatDefaultMin(String tempHeatDefaultMin) {
        this.tempHeatDefaultMin = tempHeatDefaultMin;
    }

    public String getTempHeatDefaultMin() {
        return tempHeatDefaultMin;
    }

    public String getTempHeatDefaultMAx() {
        return tempHeatDefaultMAx;
    }

    public void setTempHeatDefaultMAx(String tempHeatDefaultMAx) {
        this.tempHeatDefaultMAx = tempHeatDefaultMAx;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, so the two tempHeatDefault entries come last, for
        // example tempHeatDefaultMin='null', tempHeatDefaultMAx='null'} for an unset bean.
        return "GreenTempBean{" +
                "mac='" + mac + '\'' +
                ", tempHeat='" + tempHeat + '\'' +
                ", tempCool='" + tempCool + '\'' +
                ", mod='" + mod + '\'' +
                ", fanMod='" + fanMod + '\'' +
                ", status='" + status + '\'' +
                ", disTemp='" + disTemp + '\'' +
                ", userName='" + userName + '\'' +
                ", saveEnergy='" + saveEnergy + '\'' +
                ", statusOnOff='" + statusOnOff + '\'' +
                ", tempCoolSaveEnergy='" + tempCoolSaveEnergy + '\'' +
                ", tempHeatSaveEnergy='" + tempHeatSaveEnergy + '\'' +
                ", intsHeatStat='" + intsHeatStat + '\'' +
                ", heatOutStat='" + heatOutStat + '\'' +
                ", tempHeatDefaultMin='" + tempHeatDefaultMin + '\'' +
                ", tempHeatDefaultMAx='" + tempHeatDefaultMAx + '\'' +
                '}';
    }
}
