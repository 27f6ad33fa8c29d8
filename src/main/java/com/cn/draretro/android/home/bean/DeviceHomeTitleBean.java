/*
 * Holds a title entry's name, pattern_id as a String, and two int values night_back and back, in
 * public fields set by the constructor and open to change afterwards.
 */
package com.cn.draretro.android.home.bean;

public class DeviceHomeTitleBean {
    public String name;
    public String pattern_id;
    public int night_back;
    public int back;

    public DeviceHomeTitleBean(String name, String pattern_id, int night_back, int back) {
        this.name = name;
        this.pattern_id = pattern_id;
        this.night_back = night_back;
        this.back = back;
    }
    @Override
    public String toString() {
        return "DeviceHomeTitleBean{" +
                "name='" + name + '\'' +
                ", pattern_id='" + pattern_id + '\'' +
                ", night_back=" + night_back +
                ", back=" + back +
                '}';
    }

}
