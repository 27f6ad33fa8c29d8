/*
 * Gson and Serializable model of a list of plan entries, each bundling a plan, a pattern, a bind
 * flag and the pattern's operations. ListBean also acts as a multi-item entry for the
 * BaseRecyclerViewAdapterHelper adapter library.
 */
package com.cn.draretro.android.device.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cn.draretro.android.me.bean.TimePlanProgrameBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimePlanFindUserIdBean implements Serializable {

    @SerializedName("list")
    public List<ListBean> list;

    public static class ListBean implements MultiItemEntity, Serializable {

        /**
         * Always returns 1, so every entry is drawn with whatever layout the adapter registers for
         * type 1.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Java serialization of a ListBean writes this field too, so TimePlanProgrameBean must be
         * Serializable whenever plan is non-null.
         */
        @SerializedName("plan")
        public TimePlanProgrameBean plan;
        @SerializedName("patter")
        public PatterBean patter;
        /**
         * Boxed Integer: null when the key is absent, and unboxing null throws.
         */
        @SerializedName("is_bind")
        public Integer isBind;
        @SerializedName("pattern_operation")
        public List<PatternOperationBean> patternOperation;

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

        public static class PatternOperationBean implements Serializable {
            @SerializedName("operation_id")
            public Integer operationId;
            @SerializedName("pattern_id")
            public Integer patternId;
            @SerializedName("action_type")
            public String actionType;
            @SerializedName("target_value")
            public String targetValue;
        }
    }
}
