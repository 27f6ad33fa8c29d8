/*
 * Maps a response whose list key holds time-plan entries, binding JSON keys through Gson's
 * SerializedName. Each ListBean groups one TimePlanProgrameBean under time_plan, a pattern under
 * the key patter, that pattern's operations, and the bound devices. The wrapper types such as
 * Integer stay null when a key is missing, whereas the int fields of TimePlanProgrameBean fall
 * back to zero.
 */
package com.cn.draretro.android.me.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimePlanNewBean implements Serializable {

    @SerializedName("list")
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        @SerializedName("time_plan")
        public TimePlanProgrameBean timePlan;

        /**
         * The JSON key is spelled patter, and only that exact spelling binds to this field.
         */
        @SerializedName("patter")
        public PatterBean patter;

        @SerializedName("pattern_operation")
        public List<PatternOperationBean> patternOperation;

        @SerializedName("bind_device")
        public List<BindDevice> bindDevice;

        public static class PatternOperationBean implements Serializable {

            @SerializedName("operation_id")
            public Integer operationId;
            @SerializedName("pattern_id")
            public Integer patternId;
            @SerializedName("target_value")
            public String targetValue;
            @SerializedName("action_type")
            public String actionType;
        }

        public static class PatterBean implements Serializable {

            @SerializedName("pattern_id")
            public Integer patternId;
            @SerializedName("pattern_name")
            public String patternName;
            @SerializedName("pattern_type")
            public Integer patternType;
            @SerializedName("device_type")
            public Integer deviceType;
            @SerializedName("user_id")
            public Integer userId;
            @SerializedName("sort")
            public Integer sort;
        }

        public static class BindDevice implements Serializable {

            @SerializedName("id")
            public Integer id;
            @SerializedName("bdev_id")
            public String bdevId;
            /**
             * An Integer rather than a boolean, so the flag arrives as a number and is null when
             * absent.
             */
            @SerializedName("is_enabled")
            public Integer isEnabled;
            /**
             * Typed as String, so the value is kept as text; any JSON inside it must be parsed
             * separately.
             */
            @SerializedName("device_json_object")
            public String deviceJsonObject;
            @SerializedName("dis_dev_name")
            public String disDevName;
            @SerializedName("mac")
            public String mac;
        }
    }
}
