/*
 * Serializable record of one lamp: a brightness, a bright_en int, a description, an index and a
 * status, all set by the constructor and exposed through getters and setters; toString prints
 * every field.
 */
package com.cn.draretro.android.device.bean;

import java.io.Serializable;

/**
 * All fields are ints or a String, so Java serialization needs no extra handling; with no
 * serialVersionUID declared, the runtime derives one from the class shape, so changing the fields
 * makes earlier serialized forms fail to read back.
 */
public class LampBean implements Serializable {

    public LampBean(int bright, int bright_en, String dsc, int idx, int status) {
        this.bright = bright;
        this.bright_en = bright_en;
        this.dsc = dsc;
        this.idx = idx;
        this.status = status;
    }

    @Override
    public String toString() {
        return "LampBean{" +
                "bright=" + bright +
                ", bright_en=" + bright_en +
                ", dsc='" + dsc + '\'' +
                ", idx=" + idx +
                ", status=" + status +
                '}';
    }

    private int bright;
    private int bright_en;
    private String dsc;
    private int idx;
    private int status;

    public int getBright() {
        return bright;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public int getBright_en() {
        return bright_en;
    }

    public void setBright_en(int bright_en) {
        this.bright_en = bright_en;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
