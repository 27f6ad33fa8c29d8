/*
 * Holds eighteen String values for one record: the same ten names HeatingTempBean holds, plus
 * tempOut, tempComfort, tempEnergy, heatMode, schedule, linkageInput, linkageOutput and
 * closeBoiler. The two classes are unrelated types, so one cannot be passed where the other is
 * expected, and values must be copied field by field to move between them. Every field starts as
 * null and is returned or replaced as given, with no parsing or cross-field rule. clone yields a
 * shallow copy that can be changed without affecting the source, and toString prints all eighteen
 * fields in declaration order.
 */
package com.cn.draretro.android.logic;

import java.io.Serializable;

public class LingDongTempBean implements Cloneable, Serializable {

    private String mac = null;

    private String tempHeat = null;

    private String disTemp = null;

    private String userName = null;

    private String saveEnergy = null;

    private String statusOnOff = null;

    private String tempHeatSaveEnergy = null;

    private String status = null;

    private String tempOut = null;

    private String tempComfort = null;

    private String tempEnergy = null;

    private String heatMode = null;

    /**
     * schedule is a single String, so any structure it carries lives in the text and is not
     * interpreted by this class.
     */
    private String schedule = null;

    /**
     * linkageInput and linkageOutput are independent fields, so setting one leaves the other
     * unchanged.
     */
    private String linkageInput = null;

    private String linkageOutput = null;

    private String closeBoiler = null;

    private String tempHeatDefaultMin = null;

    /**
     * Uses the lower-case x spelling shared with HeatingTempBean, so getTempHeatDefaultMax and
     * setTempHeatDefaultMax have the same names in both classes.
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

    public String getTempOut() {
        return tempOut;
    }

    public void setTempOut(String tempOut) {
        this.tempOut = tempOut;
    }

    public String getTempComfort() {
        return tempComfort;
    }

    public void setTempComfort(String tempComfort) {
        this.tempComfort = tempComfort;
    }

    public String getTempEnergy() {
        return tempEnergy;
    }

    public void setTempEnergy(String tempEnergy) {
        this.tempEnergy = tempEnergy;
    }

    public String getHeatMode() {
        return heatMode;
    }

    public void setHeatMode(String heatMode) {
        this.heatMode = heatMode;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getLinkageInput() {
        return linkageInput;
    }

    public void setLinkageInput(String linkageInput) {
        this.linkageInput = linkageInput;
    }

    public String getLinkageOutput() {
        return linkageOutput;
    }

    public void setLinkageOutput(String linkageOutput) {
        this.linkageOutput = linkageOutput;
    }

    public String getCloseBoiler() {
        return closeBoiler;
    }

    public void setCloseBoiler(String closeBoiler) {
        this.closeBoiler = closeBoiler;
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
    public Object clone() {
        LingDongTempBean bean = null;
        try {
            bean = (LingDongTempBean) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return bean;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order ending with tempHeatDefaultMax, so a bean with only
        // heatMode set to 1 shows heatMode='1' while every other field shows 'null'.
        return "LingDongTempBean{" +
                "mac='" + mac + '\'' +
                ", tempHeat='" + tempHeat + '\'' +
                ", disTemp='" + disTemp + '\'' +
                ", userName='" + userName + '\'' +
                ", saveEnergy='" + saveEnergy + '\'' +
                ", statusOnOff='" + statusOnOff + '\'' +
                ", tempHeatSaveEnergy='" + tempHeatSaveEnergy + '\'' +
                ", status='" + status + '\'' +
                ", tempOut='" + tempOut + '\'' +
                ", tempComfort='" + tempComfort + '\'' +
                ", tempEnergy='" + tempEnergy + '\'' +
                ", heatMode='" + heatMode + '\'' +
                ", schedule='" + schedule + '\'' +
                ", linkageInput='" + linkageInput + '\'' +
                ", linkageOutput='" + linkageOutput + '\'' +
                ", closeBoiler='" + closeBoiler + '\'' +
                ", tempHeatDefaultMin='" + tempHeatDefaultMin + '\'' +
                ", tempHeatDefaultMax='" + tempHeatDefaultMax + '\'' +
                '}';
    }
}
