/*
 * Gson model of a reply envelope with code and message around one plan: ids, a name, a bind list
 * and items, each holding a start time, a week string, pattern fields and a list of pattern
 * operations.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeProgrameSettingDataBean {


    @SerializedName("data")
    public DataBean data;
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;

    public static class DataBean {
        @SerializedName("tp_id")
        public int tpId;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("name")
        public String name;
        @SerializedName("timePlanItems")
        public List<TimePlanItemsBean> timePlanItems;

        /**
         * Declared as List<?>, so Gson fills it with its own generic types, such as maps for
         * objects and Double for numbers.
         */
        @SerializedName("bindInfo")
        public List<?> bindInfo;

        public static class TimePlanItemsBean {
            @SerializedName("tpi_id")
            public int tpiId;
            @SerializedName("tp_id")
            public int tpId;
            @SerializedName("user_id")
            public int userId;
            @SerializedName("pattern_id")
            public int patternId;
            /**
             * int fields read as 0 when absent, so sort and the ids cannot signal a missing key;
             * sort is stored as given and the list is not reordered here.
             */
            @SerializedName("sort")
            public int sort;
            @SerializedName("time_start")
            public String timeStart;
            @SerializedName("week")
            public String week;
            @SerializedName("pattern_name")
            public String patternName;
            /**
             * Typed Object, so Gson builds a generic map, list or wrapper from whatever JSON
             * appears here.
             */
            @SerializedName("pattern")
            public Object pattern;
            @SerializedName("pattern_type")
            public int patternType;
            @SerializedName("patternOperations")
            public List<PatternOperationsBean> patternOperations;

            public static class PatternOperationsBean {
                @SerializedName("operation_id")
                public int operationId;
                @SerializedName("pattern_id")
                public int patternId;
                @SerializedName("action_type")
                public String actionType;
                @SerializedName("target_value")
                public String targetValue;
            }
        }
    }
}
