/*
 * Gson model of a paged log reply: a total plus a list of records, each with ids, a device udid,
 * an instruct string, source, send result, failure reason and creation time.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationLogBean {


    @SerializedName("total")
    public Integer total;
    @SerializedName("list")
    public List<ListBean> list;

    public static class ListBean {
        /**
         * Every numeric field is a boxed Integer, so an absent key leaves null and unboxing it
         * throws NullPointerException.
         */
        @SerializedName("record_id")
        public Integer recordId;
        @SerializedName("user_id")
        public Integer userId;
        @SerializedName("device_udid")
        public String deviceUdid;
        @SerializedName("instruct")
        public String instruct;
        @SerializedName("source")
        public Integer source;
        @SerializedName("send_result")
        public Integer sendResult;
        @SerializedName("failed_reason")
        public String failedReason;
        @SerializedName("created_time")
        public String createdTime;
    }
}
