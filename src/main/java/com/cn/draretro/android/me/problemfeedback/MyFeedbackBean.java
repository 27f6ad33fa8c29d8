/*
 * Gson model for the feedback-list reply: a total count and a list of entries, each pairing one
 * feedback record with its uploaded files. The SerializedName annotations map the reply's
 * snake_case keys onto these fields. Every class is Serializable, so an entry can be passed
 * between activities in an Intent.
 */
package com.cn.draretro.android.me.problemfeedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyFeedbackBean implements Serializable {

    @SerializedName("total")
    public Integer total;
    @SerializedName("list")
    public List<ListBean> list;

    public static class ListBean implements Serializable{
        @SerializedName("sys_feedback")
        public SysFeedbackBean sysFeedback;
        @SerializedName("sys_source_upload")
        public List<SysSourceUploadBean> sysSourceUpload;

        public static class SysFeedbackBean implements Serializable{
            @SerializedName("id")
            public Integer id;
            @SerializedName("user_id")
            public Integer userId;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("device_mode")
            public String deviceMode;
            @SerializedName("phone_info")
            public String phoneInfo;
            @SerializedName("content")
            public String content;
            /**
             * Boxed like the other numeric fields, so a key missing from the reply leaves it null.
             */
            @SerializedName("status")
            public Integer status;
            @SerializedName("admin_content")
            public String adminContent;
            @SerializedName("user_satisfied")
            public Integer userSatisfied;
            @SerializedName("user_comment")
            public String userComment;
            @SerializedName("create_at")
            public String createAt;
        }

        public static class SysSourceUploadBean implements Serializable{
            @SerializedName("source_id")
            public Integer sourceId;
            @SerializedName("user_id")
            public Integer userId;
            @SerializedName("source_path")
            public String sourcePath;
            @SerializedName("create_at")
            public String createAt;
            /**
             * The detail screen prefixes this with a base URL string and skips entries where it is
             * empty.
             */
            @SerializedName("source_url")
            public String sourceUrl;
        }
    }
}
