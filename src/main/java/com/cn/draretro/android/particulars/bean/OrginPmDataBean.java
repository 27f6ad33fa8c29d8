package com.cn.draretro.android.particulars.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Function: 设备PM原始数据bean
 * ClassName: OrginPmDataBean
 */
public class OrginPmDataBean {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    /**
     * Keys "0" through "22" are mapped, 23 entries in all, and there is no "23". A key outside
     * this set is dropped when parsed. A mapped key missing from the response leaves its field
     * null, so callers must null-check each hour.
     */
    public static class DataBean {

        @SerializedName("0")
        public Bean hour0;
        @SerializedName("1")
        public Bean hour1;
        @SerializedName("2")
        public Bean hour2;
        @SerializedName("3")
        public Bean hour3;
        @SerializedName("4")
        public Bean hour4;
        @SerializedName("5")
        public Bean hour5;
        @SerializedName("6")
        public Bean hour6;
        @SerializedName("7")
        public Bean hour7;
        @SerializedName("8")
        public Bean hour8;
        @SerializedName("9")
        public Bean hour9;
        @SerializedName("10")
        public Bean hour10;
        @SerializedName("11")
        public Bean hour11;
        @SerializedName("12")
        public Bean hour12;
        @SerializedName("13")
        public Bean hour13;
        @SerializedName("14")
        public Bean hour14;
        @SerializedName("15")
        public Bean hour15;
        @SerializedName("16")
        public Bean hour16;
        @SerializedName("17")
        public Bean hour17;
        @SerializedName("18")
        public Bean hour18;
        @SerializedName("19")
        public Bean hour19;
        @SerializedName("20")
        public Bean hour20;
        @SerializedName("21")
        public Bean hour21;
        @SerializedName("22")
        public Bean hour22;

        /**
         * All readings are kept as strings, so callers parse them and must handle empty or
         * non-numeric text.
         */
        public static class Bean {

            @SerializedName("dis_pm25in")
            public String disPm25in;
            @SerializedName("dis_humi")
            public String disHumi;
            @SerializedName("dis_temp")
            public String disTemp;
        }
    }
}
