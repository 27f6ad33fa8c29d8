/*
 * Holds thirteen String values for one record: mac and userName, four numbered temperature
 * readings, tankTempFlg, and collPump, pipePump and auxiHeat, each with a separate OnDev
 * counterpart. Values are stored exactly as given, starting at null, with no parsing or checks,
 * and no setter touches any field but its own. clone copies every field into a new bean, and
 * toString lists all thirteen in declaration order.
 */
package com.cn.draretro.android.logic;

import java.io.Serializable;

public class FtkzyBean implements Cloneable, Serializable {

    private String mac = null;

    private String userName = null;

    /**
     * The suffixes One to Four are part of the names only; the values are text and nothing in this
     * class orders or compares them.
     */
    private String collTempOne = null;

    private String tankTempTwo = null;

    private String tankTempThree = null;

    private String backTempFour = null;

    //水箱哪个温度高
    private String tankTempFlg = null;

    private String collPump = null;

    private String pipePump = null;

    private String auxiHeat = null;

    /**
     * collPumpOnDev is stored apart from collPump, so updating one leaves the other as it was; the
     * same holds for pipePump and auxiHeat with their OnDev fields.
     */
    private String collPumpOnDev = null;

    private String pipePumpOnDev = null;

    private String auxiHeatOnDev = null;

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

    public String getCollTempOne() {
        return collTempOne;
    }

    public void setCollTempOne(String collTempOne) {
        this.collTempOne = collTempOne;
    }

    public String getTankTempTwo() {
        return tankTempTwo;
    }

    public void setTankTempTwo(String tankTempTwo) {
        this.tankTempTwo = tankTempTwo;
    }

    public String getTankTempThree() {
        return tankTempThree;
    }

    public void setTankTempThree(String tankTempThree) {
        this.tankTempThree = tankTempThree;
    }

    public String getBackTempFour() {
        return backTempFour;
    }

    public void setBackTempFour(String backTempFour) {
        this.backTempFour = backTempFour;
    }

    public String getTankTempFlg() {
        return tankTempFlg;
    }

    public void setTankTempFlg(String tankTempFlg) {
        this.tankTempFlg = tankTempFlg;
    }

    public String getCollPump() {
        return collPump;
    }

    public void setCollPump(String collPump) {
        this.collPump = collPump;
    }

    public String getPipePump() {
        return pipePump;
    }

    public void setPipePump(String pipePump) {
        this.pipePump = pipePump;
    }

    public String getAuxiHeat() {
        return auxiHeat;
    }

    public void setAuxiHeat(String auxiHeat) {
        this.auxiHeat = auxiHeat;
    }

    public String getCollPumpOnDev() {
        return collPumpOnDev;
    }

    public void setCollPumpOnDev(String collPumpOnDev) {
        this.collPumpOnDev = collPumpOnDev;
    }

    public String getPipePumpOnDev() {
        return pipePumpOnDev;
    }

    public void setPipePumpOnDev(String pipePumpOnDev) {
        this.pipePumpOnDev = pipePumpOnDev;
    }

    public String getAuxiHeatOnDev() {
        return auxiHeatOnDev;
    }

    public void setAuxiHeatOnDev(String auxiHeatOnDev) {
        this.auxiHeatOnDev = auxiHeatOnDev;
    }

    @Override
    public Object clone() {
        FtkzyBean bean = null;
        try {
            bean = (FtkzyBean) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return bean;
    }

    @Override
    public String toString() {
        // Prints each field in quotes, for example tankTempFlg='null' when it was never set.
        return "FtkzyBean{" +
                "mac='" + mac + '\'' +
                ", userName='" + userName + '\'' +
                ", collTempOne='" + collTempOne + '\'' +
                ", tankTempTwo='" + tankTempTwo + '\'' +
                ", tankTempThree='" + tankTempThree + '\'' +
                ", backTempFour='" + backTempFour + '\'' +
                ", tankTempFlg='" + tankTempFlg + '\'' +
                ", collPump='" + collPump + '\'' +
                ", pipePump='" + pipePump + '\'' +
                ", auxiHeat='" + auxiHeat + '\'' +
                ", collPumpOnDev='" + collPumpOnDev + '\'' +
                ", pipePumpOnDev='" + pipePumpOnDev + '\'' +
                ", auxiHeatOnDev='" + auxiHeatOnDev + '\'' +
                '}';
    }
}
