/*
 * Holds one item that Gson fills from JSON: the four snake_case keys map onto four String fields,
 * a start time and week among them.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateItemsResp {

    @SerializedName("time_start")
    public String timeStart;

    @SerializedName("pattern_id")
    public String patternId;

    @SerializedName("week")
    public String week;

    @SerializedName("tpi_id")
    public String tpiId;
}
