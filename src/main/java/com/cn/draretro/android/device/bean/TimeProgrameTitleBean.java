/*
 * Holds a name, week string, number and click flag; the constructor overwrites the 0 and false
 * field defaults.
 */
package com.cn.draretro.android.device.bean;

public class TimeProgrameTitleBean {

    public TimeProgrameTitleBean(String name, String week,int number,boolean blOnClick) {
        this.name = name;
        this.week = week;
        this.number = number;
        this.blOnClick = blOnClick;
    }

    public int number = 0;
    public boolean blOnClick = false;
    public String name;
    public String week;
}
