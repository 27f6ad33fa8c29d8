package com.cn.draretro.android.login.bean;

/**
 * Result envelope: {"result": "ok"} on success.
 */
public class RegisterBean {
    private String result;

    public String getResult() {
        return result;
    }
}
