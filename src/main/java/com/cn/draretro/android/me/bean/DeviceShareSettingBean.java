/*
 * Holds one device-sharing record, with each public field bound to a JSON key through Gson's
 * SerializedName, including the sharing id, both user ids, the MAC, the message, the time and the
 * status.
 */
package com.cn.draretro.android.me.bean;

import com.google.gson.annotations.SerializedName;

public class DeviceShareSettingBean {

    @SerializedName("sharing_id")
    public int sharingId;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("from_user_id")
    public int fromUserId;
    @SerializedName("display_name")
    public String displayName;
    @SerializedName("mac")
    public String mac;
    @SerializedName("message")
    public String message;
    @SerializedName("sharing_time")
    public String sharingTime;
    @SerializedName("status")
    public int status;
}
