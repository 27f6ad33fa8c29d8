/*
 * Holds nineteen String values for one record, starting with mac and userName and running through
 * several temperature, mode and status entries, each kept exactly as set with no parsing,
 * conversion or range checks. Every field starts as null and is read or replaced only through its
 * matching getter and setter, so the bean keeps no rule linking one value to another. clone gives
 * a field-by-field copy that callers can change without touching the source, and toString prints
 * every field in declaration order.
 */
package com.cn.draretro.android.logic;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String, and Cloneable is what lets Object.clone
 * succeed inside clone.
 */
public class AmerTempBean implements Cloneable, Serializable {
    private String mac = null;

    /**
     * Values such as tempHeat, tempCool and deadZoneTemp are stored as text, so a caller that
     * needs numbers must parse them itself and handle null or non-numeric input.
     */
    private String tempHeat = null;

    private String tempCool = null;

    private String mod = null;

    private String fanMod = null;

    private String promable = null;

    private String humi = null;

    private String status = null;

    private String disTemp = null;

    private String disHumi = null;

    private String userName = null;

    private String deadZoneTemp = null;

    private String autoStatus = null;

    private String emerStatus = null;

    private String permStatus = null;

    private String oriMod = null;

    private String heatStatus = null;

    private String coldStatus = null;

    private String oriStatus = null;


    public String getMac() {
        return mac;
    }

    /**
     * Replaces the stored reference as given, including null; every setter below behaves the same
     * way and touches only its own field.
     */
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

    public String getPromable() {
        return promable;
    }

    public void setPromable(String promable) {
        this.promable = promable;
    }

    public String getHumi() {
        return humi;
    }

    public void setHumi(String humi) {
        this.humi = humi;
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

    public String getDisHumi() {
        return disHumi;
    }

    public void setDisHumi(String disHumi) {
        this.disHumi = disHumi;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeadZoneTemp() {
        return deadZoneTemp;
    }

    public void setDeadZoneTemp(String deadZoneTemp) {
        this.deadZoneTemp = deadZoneTemp;
    }

    public String getAutoStatus() {
        return autoStatus;
    }

    public void setAutoStatus(String autoStatus) {
        this.autoStatus = autoStatus;
    }

    public String getEmerStatus() {
        return emerStatus;
    }

    public void setEmerStatus(String emerStatus) {
        this.emerStatus = emerStatus;
    }

    public String getPermStatus() {
        return permStatus;
    }

    public void setPermStatus(String permStatus) {
        this.permStatus = permStatus;
    }

    public String getOriMod() {
        return oriMod;
    }

    public void setOriMod(String oriMod) {
        this.oriMod = oriMod;
    }

    public String getColdStatus() {
        return coldStatus;
    }

    public void setColdStatus(String coldStatus) {
        this.coldStatus = coldStatus;
    }

    public String getHeatStatus() {
        return heatStatus;
    }

    public void setHeatStatus(String heatStatus) {
        this.heatStatus = heatStatus;
    }

    public String getOriStatus() {
        return oriStatus;
    }

    public void setOriStatus(String oriStatus) {
        this.oriStatus = oriStatus;
    }

    @Override
    public Object clone() {
        AmerTempBean bean = null;
        try {
            bean = (AmerTempBean) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return bean;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, so a bean with only mac set to AB
        // shows mac='AB', tempHeat='null' and so on through oriStatus='null'.
        return "AmerTempBean{" +
                "mac='" + mac + '\'' +
                ", tempHeat='" + tempHeat + '\'' +
                ", tempCool='" + tempCool + '\'' +
                ", mod='" + mod + '\'' +
                ", fanMod='" + fanMod + '\'' +
                ", promable='" + promable + '\'' +
                ", humi='" + humi + '\'' +
                ", status='" + status + '\'' +
                ", disTemp='" + disTemp + '\'' +
                ", disHumi='" + disHumi + '\'' +
                ", userName='" + userName + '\'' +
                ", deadZoneTemp='" + deadZoneTemp + '\'' +
                ", autoStatus='" + autoStatus + '\'' +
                ", emerStatus='" + emerStatus + '\'' +
                ", permStatus='" + permStatus + '\'' +
                ", oriMod='" + oriMod + '\'' +
                ", heatStatus='" + heatStatus + '\'' +
                ", coldStatus='" + coldStatus + '\'' +
                ", oriStatus='" + oriStatus + '\'' +
                '}';
    }
}
