/*
 * Holds four String values, mac, userName, disVoc and disCo2, each null until set and read or
 * replaced through plain getters and setters; clone returns an independent shallow copy and
 * toString prints all four, with unset fields shown as 'null'.
 */
package com.cn.draretro.android.logic;

import java.io.Serializable;

public class Co2VocBean implements Cloneable, Serializable {
    private String mac = null;

    private String userName = null;

    private String disVoc = null;

    private String disCo2 = null;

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

    public String getDisVoc() {
        return disVoc;
    }

    public void setDisVoc(String disVoc) {
        this.disVoc = disVoc;
    }

    public String getDisCo2() {
        return disCo2;
    }

    public void setDisCo2(String disCo2) {
        this.disCo2 = disCo2;
    }

    @Override
    public Object clone() {
        Co2VocBean bean = null;
        try {
            bean = (Co2VocBean) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return bean;
    }

    @Override
    public String toString() {
        return "Co2VocBean{" +
                "mac='" + mac + '\'' +
                ", userName='" + userName + '\'' +
                ", disVoc='" + disVoc + '\'' +
                ", disCo2='" + disCo2 + '\'' +
                '}';
    }
}
