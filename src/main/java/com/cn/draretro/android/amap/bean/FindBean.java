/*
 * Carries what a stored geofence runs: a list of devices, a list of device groups and one pattern.
 * Only getters are shown, and each returns its field as stored, null included.
 */
package com.cn.draretro.android.amap.bean;

import com.cn.draretro.android.device.bean.FindUserGroupBean;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;

import java.util.List;

/**
 * Stored geofence execution settings: the devices, groups and pattern it runs.
 */
public class FindBean {
    private List<DeviceHomeBean.DataBean.DevicesBean> devices;
    private List<FindUserGroupBean.DataBean> devicesGroups;
    /**
     * A single pattern rather than a list, so one geofence runs at most one pattern.
     */
    private GetUserPatternsBean.DataBean pattern;

    public List<DeviceHomeBean.DataBean.DevicesBean> getDevices() {
        return devices;
    }

    public List<FindUserGroupBean.DataBean> getDevicesGroups() {
        return devicesGroups;
    }

    public GetUserPatternsBean.DataBean getPattern() {
        return pattern;
    }
}
