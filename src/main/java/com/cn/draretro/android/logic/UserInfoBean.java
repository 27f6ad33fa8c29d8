package com.cn.draretro.android.logic;

/**
 * Session info kept in memory (view.UserInfo.UserInfo): the Authorization value and the
 * temperature unit ("1" or "2").
 */
public class UserInfoBean {
    private String authority;
    private String tempUnit;
    private String userName;

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    public String getUserName() {
        return userName;
    }
}
