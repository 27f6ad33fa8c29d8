package com.cn.draretro.android.view;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class CheckUtil {

    // 11 digits: 1, a second digit 3 to 9, then nine more, e.g. 13812345678.
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // name@domain.tld; the parts take letters, digits and . _ % + - (domain without _ % +).
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 是否为手机号
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 是否为手机号；与 isMobileNumber 相同，注册时用它区分手机与邮箱账号
     */
    public static boolean isMobileNO(String mobile) {
        return isMobileNumber(mobile);
    }

    /**
     * 是否为邮箱
     */
    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 是否有内容：不为 null 且去掉首尾空白后不为空
     */
    public static boolean requireCheck(String str) {
        return str != null && str.trim().length() > 0;
    }
}
