/*
 * Holds one day entry with its label, number, selection flag and Type flag; the constructor sets
 * all four, overriding the false default of isSelection.
 */
package com.cn.draretro.android.device.bean;

public class WorkdayBean {

    public boolean isSelection = false;
    public int dayNumber;
    public String day;
    public boolean Type;
    public WorkdayBean(String day, int dayNumber, boolean isb, boolean Type) {
        this.dayNumber = dayNumber;
        this.day = day;
        this.isSelection = isb;
        this.Type = Type;
    }
}
