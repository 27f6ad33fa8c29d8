/*
 * Serializable holder for a tab's name, count text and blType flag. The two constructors differ
 * only in also setting group_id, which otherwise stays 0.
 */
package com.cn.draretro.android.home.bean;

import java.io.Serializable;

public class TabBean implements Serializable {
    public String name;
    public boolean blType = false;
    public String count;
    public int group_id;

    public TabBean(String name, String count, boolean blType) {
        this.name = name;
        this.count = count;
        this.blType = blType;
    }

    public TabBean(String name, String count, boolean blType,int group_id) {
        this.name = name;
        this.count = count;
        this.blType = blType;
        this.group_id = group_id;
    }

}
