/*
 * Static helpers that hold no state: temperature conversion with rounded string output, a network
 * check, rounding of decimal strings, space trimming, full-width symbol replacement, dp-to-pixel
 * and decimal-to-hex conversion. replaceFullWidth runs trimSpace first, and getValue and tenToHex
 * only parse input that CheckUtil.requireCheck accepts.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;

public class TemperatureUtil {
    //摄氏度转华氏度，保留指定位数小数
    public static String centigrade2Fahrenheit(double temperature, int kl) {
        double t = 1.8 * temperature + 32;
        // BigDecimal(double) rounds the exact binary value of t with ROUND_HALF_UP, so 20 with kl
        // 1 gives 1.8 * 20 + 32 = 68 and the string "68.0".
        return new BigDecimal(t).setScale(kl, BigDecimal.ROUND_HALF_UP).toString();
    }
    //华氏度转摄氏度，保留指定位数小数
    public static String fahrenheit2Centigrade(double temperature,int kl) {
        double t = (temperature - 32) / 1.8;
        return new BigDecimal(t).setScale(kl, BigDecimal.ROUND_HALF_UP).toString();
    }
    //华氏度转摄氏度，向零截取到0.5度
    public static String fahrenheit2Centigrade(double temperature) {
        // (temperature - 32) / 0.9 is twice the Celsius value, and the int cast truncates it
        // toward zero, so 31 gives -1.11, then -1, then "-0.5".
        String t = (int)((temperature - 32)/ 0.9)/2.0 + "";
        return t;
    }

    /*************
     * 检测网络连接是否可用，true可用，false不可用
     *
     **********/
    public static boolean IsHaveInternet(Context context) {
        boolean net = false;
        try {
            ConnectivityManager manger = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manger.getActiveNetworkInfo();
            // A null active network, or any exception such as one from a null context, leaves the
            // result false.
            net = (null != info && info.isConnected());
        } catch (Exception e) {
            net = false;
        }
        return net;
    }

    /**
     * 得到保留指定位数的小数点的数址
     *
     * @param strValue
     * @param kl
     * @return
     */
    public static String getValue(String strValue, int kl) {
        String newValue = "0";
        // Input that requireCheck rejects gives "0"; accepted text that is not a decimal number
        // throws NumberFormatException here.
        if (CheckUtil.requireCheck(strValue)) {
            BigDecimal nlTmp = new BigDecimal(strValue);
            newValue = nlTmp.setScale(kl, BigDecimal.ROUND_HALF_UP).toString();
        }
        return newValue;
    }

    /**
     * 去处空格
     *
     * @param s
     * @return
     */
    public static String trimSpace(String s) {
        String result;
        if (s == null) {
            result = "";
        } else {
            result = s;
            // Each pass drops one space and then trim() strips all characters up to U+0020 from
            // both ends, so " a\t" becomes "a", while "\ta" stays as it is.
            while (result.startsWith(" ")) {
                result = result.substring(1, result.length()).trim();
            }
            while (result.endsWith(" ")) {
                result = result.substring(0, result.length() - 1).trim();
            }
        }
        return result;
    }


    /**
     * 完成输入法中全角@ . 的替换
     *
     * @param s
     * @return
     */
    public static String replaceFullWidth(String s) {
        String result;
        if (s == null) {
            result = "";
        } else {
            result = trimSpace(s);
            result = result.replace("＠", "@");
            result = result.replace("．", ".");
        }
        return result;
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3 dp at density
        // 1.5 is 4.5 + 0.5, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 十进制转16进制
     * @param temHundre
     * @return
     */
    public static String tenToHex(String temHundre){
        String result;
        if (CheckUtil.requireCheck(temHundre)) {
            result = Integer.toHexString(Integer.valueOf(temHundre));
            // A leading zero makes the hex length even: "10" gives "a" and then "0a".
            if (result.length() % 2 != 0) {
                result = "0" + result;
            }
        } else {
            result = "";
        }
        return result;
    }
}
