/*
 * Maps a response whose data object holds entries under the string keys "0" through "22", each
 * carrying three display strings. Gson binds each key to its own fixed field, so the shape is
 * fixed at 23 slots. Keys outside that range are skipped, and missing keys leave their field null.
 */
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
     * Java field names cannot begin with a digit, so each numeric key gets a $-prefixed field; for
     * example, a key "5" lands in $5 and nowhere else.
     */
    public static class DataBean {

        @SerializedName("0")
        public Bean $0;
        @SerializedName("1")
        public Bean $1;
        @SerializedName("2")
        public Bean $2;
        @SerializedName("3")
        public Bean $3;
        @SerializedName("4")
        public Bean $4;
        @SerializedName("5")
        public Bean $5;
        @SerializedName("6")
        public Bean $6;
        @SerializedName("7")
        public Bean $7;
        @SerializedName("8")
        public Bean $8;
        @SerializedName("9")
        public Bean $9;
        @SerializedName("10")
        public Bean $10;
        @SerializedName("11")
        public Bean $11;
        @SerializedName("12")
        public Bean $12;
        @SerializedName("13")
        public Bean $13;
        @SerializedName("14")
        public Bean $14;
        @SerializedName("15")
        public Bean $15;
        @SerializedName("16")
        public Bean $16;
        @SerializedName("17")
        public Bean $17;
        @SerializedName("18")
        public Bean $18;
        @SerializedName("19")
        public Bean $19;
        @SerializedName("20")
        public Bean $20;
        @SerializedName("21")
        public Bean $21;
        @SerializedName("22")
        public Bean $22;

        /**
         * Values stay strings as received, so any arithmetic on them needs parsing first.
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
