/*
 * Gson model of a reply with status, message and a data object keyed by the strings 0 through 30,
 * 31 keys in all. Each key fills a dollar-prefixed Bean field, since Java identifiers cannot start
 * with a digit, and each Bean holds only dis_temp as a string. None of these classes override
 * toString, so printing them shows Object's default class-and-hash text.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

public class TableBean {


    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    /**
     * Keys outside 0 to 30 match no field and are ignored by Gson; absent keys leave their field
     * null.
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
        @SerializedName("23")
        public Bean $23;
        @SerializedName("24")
        public Bean $24;
        @SerializedName("25")
        public Bean $25;
        @SerializedName("26")
        public Bean $26;
        @SerializedName("27")
        public Bean $27;
        @SerializedName("28")
        public Bean $28;
        @SerializedName("29")
        public Bean $29;
        @SerializedName("30")
        public Bean $30;

        /**
         * Unlike the Beans in TabDayBean and TabMonthBean, this one has no dis_humi field, so a
         * dis_humi key in the JSON is dropped.
         */
        public static class Bean {
            @SerializedName("dis_temp")
            public String disTemp;
        }
    }
}
