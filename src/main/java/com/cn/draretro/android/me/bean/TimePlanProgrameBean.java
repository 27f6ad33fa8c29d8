/*
 * Carries one time plan, the type read under the time_plan key of TimePlanNewBean.ListBean, with
 * its keys bound through SerializedName. Every numeric field is a primitive int, so a key missing
 * from the JSON leaves that field at zero rather than null.
 */
package com.cn.draretro.android.me.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimePlanProgrameBean implements Serializable {
    @SerializedName("plan_id")
    public int planId;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("pattern_id")
    public int patternId;
    @SerializedName("title")
    public String title;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("week")
    public int week;
    @SerializedName("status")
    public int status;
    @SerializedName("week_pattern")
    public int weekPattern;

    public TimePlanProgrameBean() {
    }

    /**
     * Assigns every field in parameter order; title and startTime are stored as given, with no
     * parsing or checks.
     */
    public TimePlanProgrameBean(int planId, int userId, int patternId, String title, String startTime, int week, int status, int weekPattern) {
        this.planId = planId;
        this.userId = userId;
        this.patternId = patternId;
        this.title = title;
        this.startTime = startTime;
        this.week = week;
        this.status = status;
        this.weekPattern = weekPattern;
    }
}
