/*
 * Gson model of a reply with status, message and a data object whose keys are the strings 0
 * through 23. Each key maps to its own Bean field named with a dollar prefix, since a Java
 * identifier cannot start with a digit, and each Bean holds dis_temp and dis_humi as strings. Keys
 * missing from the JSON leave their field null, and the toString methods chain down so printing
 * the top object shows all 24 entries.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

public class TabDayBean {


    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    /**
     * Fixed at 24 fields; a key outside 0 to 23 has no field and Gson skips it, so adding a slot
     * means adding both a field and a toString entry.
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

        /**
         * Lists $0 through $23 in order; a null Bean prints as null rather than failing.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "$0=" + $0 +
                    ", $1=" + $1 +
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
                    '}';
        }

        public static class Bean {
            @Override
            public String toString() {
                return "Bean{" +
                        "disTemp='" + disTemp + '\'' +
                        ", disHumi='" + disHumi + '\'' +
                        '}';
            }

            /**
             * Kept as strings, so any numeric formatting or parsing is left to callers.
             */
            @SerializedName("dis_temp")
            public String disTemp;
            @SerializedName("dis_humi")
            public String disHumi;
        }
    }

    /**
     * Prints status, message and the whole data tree through DataBean.toString.
     */
    @Override
    public String toString() {
        return "HistoryDayBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
