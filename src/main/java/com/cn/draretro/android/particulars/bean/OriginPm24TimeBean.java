/*
 * Maps a response whose data object is read only under the keys "18", "19" and "20", each giving
 * humidity and temperature display strings. Gson skips every other key in that object.
 */
package com.cn.draretro.android.particulars.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Function: 24小时的温湿度数据
 * @ClassName: OriginPm24TimeBean
 */
public class OriginPm24TimeBean {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("18")
        public Hour18Bean hour18;
        @SerializedName("19")
        public Hour19Bean hour19;
        @SerializedName("20")
        public Hour20Bean hour20;

        /**
         * The three hour classes have identical fields but are separate types, so a change to one
         * does not reach the others, and code cannot treat them interchangeably.
         */
        public static class Hour18Bean {

            @SerializedName("dis_humi")
            public String disHumi;
            @SerializedName("dis_temp")
            public String disTemp;
        }

        public static class Hour19Bean {

            @SerializedName("dis_humi")
            public String disHumi;
            @SerializedName("dis_temp")
            public String disTemp;
        }

        public static class Hour20Bean {

            @SerializedName("dis_humi")
            public String disHumi;
            @SerializedName("dis_temp")
            public String disTemp;
        }
    }
}
