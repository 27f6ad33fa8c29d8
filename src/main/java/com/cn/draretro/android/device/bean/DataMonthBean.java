/*
 * Plain mutable holder of two display strings and a click flag, all set by the constructor.
 */
package com.cn.draretro.android.device.bean;

public class DataMonthBean {

    public DataMonthBean(String dayName, String dayTitle,boolean blCLick) {
        this.dayName = dayName;
        this.dayTitle = dayTitle;
        this.blCLick = blCLick;
    }

    public String dayName;
    public String dayTitle;
    public boolean blCLick;
}
