/*
 * Carries one device's readings as strings, one field per value. It is Serializable so that a
 * ListItemBean holding it can itself be serialized; a nested field that is not Serializable would
 * make that fail at runtime.
 */
package com.cn.draretro.android.logic;

import java.io.Serializable;

public class PM25Bean implements Serializable {

    /**
     * Every field starts null and is stored exactly as given, with no parsing, range check or unit
     * conversion.
     */
    private String mac=null;
    private String disPm25In=null;
    private String disPm25Out=null;
    private String disTemp=null;
    private String disHumi=null;
    private String userName=null;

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
}
