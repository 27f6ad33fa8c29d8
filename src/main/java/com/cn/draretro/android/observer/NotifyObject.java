/*
 * Mutable payload passed to observers through notifyUpdate. The int what tells receivers which
 * kind of message it is, and the other public fields carry the data that message needs. Each
 * constructor sets what plus a small subset of fields, and everything else keeps Java defaults (0,
 * false, null). A receiver should therefore read only the fields that match the what value it
 * checks.
 */
package com.cn.draretro.android.observer;

import com.cn.draretro.android.blelink.LinkedModule;
import com.cn.draretro.android.device.bean.AtwoTestBean;
import com.cn.draretro.android.home.bean.DeviceHomeBean;

import java.util.ArrayList;

/**
 * @Description 观察者模式传递参数专用的Bean
 */

public class NotifyObject {
    public int what;
    public int position;
    public int update;

    //传递设备列表
    public ArrayList<DeviceHomeBean.DataBean.DevicesBean> devicesBeans;
    /**
     * Raw list with no element type. TestActivity reads it when what is 1, but no constructor sets
     * it, so senders must assign it directly.
     */
    public ArrayList list;
    public LinkedModule linkedModule;
    public AtwoTestBean testBean;

    public boolean blOnline;
    public String mac;
    public String name;
    public String downLoad;
    public String str;
    public String video_id;
    public String video_title;
    public int num;

    public Object object;

    public NotifyObject() {

    }

    public NotifyObject(int what) {
        this.what = what;
    }

    public NotifyObject(int what, AtwoTestBean testBean) {
        this.what = what;
        this.testBean = testBean;
    }
    public NotifyObject(int what, int position, ArrayList<DeviceHomeBean.DataBean.DevicesBean> devicesBeans) {
        this.what = what;
        this.position = position;
        this.devicesBeans = devicesBeans;
    }

    public NotifyObject(int what, int position) {
        this.what = what;
        this.position = position;
    }

    public NotifyObject(int what, Object object) {
        this.what = what;
        this.object = object;
    }
    /**
     * @param what      用于Activity识别区分
     * @param blOnline  是否在线
     */
    public NotifyObject(int what, boolean blOnline) {
        this.what = what;
        this.blOnline = blOnline;
    }

    public NotifyObject(int what, boolean blOnline, String mac,String devName) {
        this.what = what;
        this.blOnline = blOnline;
        this.mac = mac;
        this.name=devName;
    }

}
