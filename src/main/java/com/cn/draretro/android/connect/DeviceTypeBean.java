/*
 * Holds one row of the device type list. blClick marks the selected row, and DeviceSelectActivity
 * keeps it true on one row only.
 */
package com.cn.draretro.android.connect;

public class DeviceTypeBean {
    public String deviceTypeName;
    public int deviceTypeId;
    public boolean blClick = false;

    public DeviceTypeBean(String deviceTypeName, int deviceTypeId, boolean blClick) {
        this.deviceTypeName = deviceTypeName;
        this.deviceTypeId = deviceTypeId;
        this.blClick = blClick;
    }

    /**
     * Leaves deviceTypeId at 0 and blClick false, so only beans with deviceTypeId 0 would match
     * this type in the picker's filter.
     */
    public DeviceTypeBean(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }
}
