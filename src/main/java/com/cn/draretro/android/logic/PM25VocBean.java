/*
 * Carries the same string readings as PM25Bean plus one more value, disVoc. It is a separate class
 * rather than a subclass, so a change to the shared fields has to be made in both classes.
 * Serializable for the same reason as PM25Bean, since ListItemBean holds it.
 */
package com.cn.draretro.android.logic;

import java.io.Serializable;

public class PM25VocBean implements Serializable {
    /**
     * Every field starts null and is stored as given; no value is parsed or checked here.
     */
    private String mac=null;
    private String disPm25In=null;
    private String disPm25Out=null;
    private String disTemp=null;
    private String disHumi=null;
    private String userName=null;
    private String disVoc=null;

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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDisPm25In() {
        return disPm25In;
    }

    public void setDisPm25In(String disPm25In) {
        this.disPm25In = disPm25In;
    }

    public String getDisPm25Out() {
        return disPm25Out;
    }

    public void setDisPm25Out(String disPm25Out) {
        this.disPm25Out = disPm25Out;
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

    /**
     * Each value is wrapped in single quotes, so an empty string shows as '' while an unset field
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "PM25VocBean{" +
                "mac='" + mac + '\'' +
                ", disPm25In='" + disPm25In + '\'' +
                ", disPm25Out='" + disPm25Out + '\'' +
                ", disTemp='" + disTemp + '\'' +
                ", disHumi='" + disHumi + '\'' +
                ", userName='" + userName + '\'' +
                ", disVoc='" + disVoc + '\'' +
                '}';
    }
}
