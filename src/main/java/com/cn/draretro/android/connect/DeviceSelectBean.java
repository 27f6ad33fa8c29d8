/*
 * Holds one device entry shown in the picker grid. deviceTypeId ties it to a DeviceTypeBean for
 * filtering, and deviceType and deviceConfigurationCode are sent as extras when the device is
 * chosen.
 */
package com.cn.draretro.android.connect;

public class DeviceSelectBean {
    public String deviceName;//设备名称
    public String deviceType;//设备类型
    public int deviceImg;
    public String deviceConfigurationCode;
    public int deviceTypeId;

    public DeviceSelectBean(String deviceName, String deviceType, int deviceImg, String deviceConfigurationCode, int deviceTypeId) {
        this.deviceName = deviceName;
        this.deviceImg = deviceImg;
        this.deviceConfigurationCode = deviceConfigurationCode;
        this.deviceTypeId = deviceTypeId;
        this.deviceType = deviceType;
    }

}
