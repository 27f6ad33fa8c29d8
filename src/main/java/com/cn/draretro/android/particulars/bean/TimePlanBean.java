/*
 * Holds one timer entry's name, number and flag as a list item for a multi-type adapter.
 */
package com.cn.draretro.android.particulars.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Function: 定时bean类
 * @ClassName: TimePlanBean
 */
public class TimePlanBean implements MultiItemEntity {
    public String name;
    public String number;
    public boolean blType = false;


    public TimePlanBean(String name, String number, boolean blType) {
        this.name = name;
        this.number = number;
        this.blType = blType;
    }

    /**
     * Returns the constant 1, so every instance shares one view type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
