/*
 * Holds a single shared, mutable UserInfoBean in a static field.
 */
package com.cn.draretro.android.view;

import com.cn.draretro.android.logic.UserInfoBean;

public class UserInfo {
	public static UserInfoBean UserInfo = new UserInfoBean();
}
