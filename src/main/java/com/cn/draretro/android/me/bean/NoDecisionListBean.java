package com.cn.draretro.android.me.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Device-share invitations not yet accepted or refused.
 */
public class NoDecisionListBean {

    public static class DataBean {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
