/*
 * Small holder filled through four constructors: three set name, then img, then number, which
 * otherwise stays 0; the fourth sets only the private is_enabled flag and leaves name null and img
 * 0.
 */
package com.cn.draretro.android.home.bean;

public class MineLocaBean {
    public MineLocaBean(String name) {
        this.name = name;
    }

    public MineLocaBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public MineLocaBean(String name, int img, int number) {
        this.name = name;
        this.img = img;
        this.number = number;
    }

    public MineLocaBean(boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    public String name;
    public int img;
    public int number = 0;
    private boolean is_enabled;


}
