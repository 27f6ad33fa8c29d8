/*
 * Gson model of a reply with status, message and a data object keyed by the strings 1 through 31,
 * with no 0 key. Each key fills a dollar-prefixed Bean field, because Java identifiers cannot
 * begin with a digit, and each Bean carries dis_temp and dis_humi as strings. Any key absent from
 * the JSON leaves its field null, and the chained toString methods print the whole tree.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

public class TabMonthBean {


    /**
     * A primitive int, so a missing status key reads as 0.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    /**
     * Holds 31 slots starting at $1; a JSON key 0 or 32 matches no field and Gson ignores it.
     */
    public static class DataBean {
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
        @SerializedName("31")
        public Bean $31;

        /**
         * Walks $1 to $31 in order; each null Bean prints as null, so partially filled data still
         * prints without error.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    " " +
                    " $1=" + $1 +
                    ", $2=" + $2 +
                    ", $3=" + $3 +
                    ", $4=" + $4 +
                    ", $5=" + $5 +
                    ", $6=" + $6 +
                    ", $7=" + $7 +
                    ", $8=" + $8 +
                    ", $9=" + $9 +
                    ", $10=" + $10 +
                    ", $11=" + $11 +
                    ", $12=" + $12 +
                    ", $13=" + $13 +
                    ", $14=" + $14 +
                    ", $15=" + $15 +
                    ", $16=" + $16 +
                    ", $17=" + $17 +
                    ", $18=" + $18 +
                    ", $19=" + $19 +
                    ", $20=" + $20 +
                    ", $21=" + $21 +
                    ", $22=" + $22 +
                    ", $23=" + $23 +
                    ", $24=" + $24 +
                    ", $25=" + $25 +
                    ", $26=" + $26 +
                    ", $27=" + $27 +
                    ", $28=" + $28 +
                    ", $29=" + $29 +
                    ", $30=" + $30 +
                    ", $31=" + $31 +
                    '}';
        }

        /**
         * Same shape as the Bean in TabDayBean but declared separately, so a change to one does
         * not reach the other.
         */
        public static class Bean {
            @Override
            public String toString() {
                return "Bean{" +
                        "disTemp='" + disTemp + '\'' +
                        ", disHumi='" + disHumi + '\'' +
                        '}';
            }

            /**
             * Both values stay strings exactly as received; nothing here converts or validates
             * them.
             */
            @SerializedName("dis_temp")
            public String disTemp;
            @SerializedName("dis_humi")
            public String disHumi;
        }
    }

    /**
     * Prints status, message and the full data tree through DataBean.toString.
     */
    @Override
    public String toString() {
        return "HistoryMonthBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
