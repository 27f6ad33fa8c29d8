/*
 * Static helpers for converting temperatures and showing them in the user's chosen unit, a network
 * check, decimal rounding, string cleanup, dp-to-pixel and hex conversion, and scaling between
 * slider positions and temperature or percentage values. getTempDegree reads the unit from the
 * shared UserInfo.UserInfo bean and sends a prefixed reading through getValue,
 * centigrade2Fahrenheit or the half-degree fahrenheit2Centigrade. The slider helpers round to half
 * steps and format their result through doubleToString.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Util {
    //摄氏度转华氏度，保留指定位数小数
    public static String centigrade2Fahrenheit(double temperature, int kl) {
        double t = 1.8 * temperature + 32;
        // new BigDecimal(double) keeps the exact binary expansion, so a value that looks like a
        // decimal tie may round either way.
        return new BigDecimal(t).setScale(kl, BigDecimal.ROUND_HALF_UP).toString();
    }

    //华氏度转摄氏度，保留指定位数小数
    public static String fahrenheit2Centigrade(double temperature, int kl) {
        double t = (temperature - 32) / 1.8;
        return new BigDecimal(t).setScale(kl, BigDecimal.ROUND_HALF_UP).toString();
    }

    //华氏度转摄氏度，向零截取到0.5度
    public static String fahrenheit2Centigrade(double temperature) {
        // Doubling, truncating toward zero and halving gives 0.5-degree steps: 31 gives -1.11,
        // then -1, then "-0.5".
        String t = (int) ((temperature - 32) / 0.9) / 2.0 + "";
        return t;
    }

    /**
     * 按用户设置的温度单位显示温度
     * <p>
     * 加c 摄氏度 加f 华氏度
     * <p>
     * 单位为1时显示摄氏度，保留一位小数；单位为2时显示华氏度，只显示到整数位
     *
     * @param temperature
     * @return
     */
    public static String getTempDegree(String temperature) {
        // A reading is a "c" or "f" prefix followed by a number, and the user unit "1" means
        // Celsius and "2" means Fahrenheit. For example, "c25.46" gives "25.5" for unit 1, and 1.8
        // * 25.46 + 32 = 77.828, shown as "78", for unit 2. Any other prefix or unit gives "0",
        // and a parse failure is caught and also gives "0".
        try {
            String levelStr = "0";
            if (CheckUtil.requireCheck(temperature)) {
                if (temperature.startsWith("c")) {
                    //摄氏度
                    if ("1".equals(UserInfo.UserInfo.getTempUnit())) {
                        levelStr = getValue(temperature.substring(1), 1);
                    } else if ("2".equals(UserInfo.UserInfo.getTempUnit())) {
                        levelStr = centigrade2Fahrenheit(Double.valueOf(temperature.substring(1)), 0);
                    }
                } else if (temperature.startsWith("f")) {
                    //华氏度
                    if ("1".equals(UserInfo.UserInfo.getTempUnit())) {
                        // Fractional readings such as "f75.5" are accepted. "f75" yields "23.5".
                        levelStr = fahrenheit2Centigrade(Double.valueOf(temperature.substring(1)));
                    } else if ("2".equals(UserInfo.UserInfo.getTempUnit())) {
                        levelStr = getValue(temperature.substring(1), 0);
                    }
                }
            }
            return levelStr;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0";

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
        if (CheckUtil.requireCheck(strValue)) {
            BigDecimal nlTmp = new BigDecimal(strValue);
            // The BigDecimal is built from the string itself, so "25.45" with kl 1 is an exact tie
            // and rounds up to "25.5".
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
            while (result.startsWith(" ")) {
                // trim() after each dropped space also removes tabs and other control characters
                // at both ends, but only once the string begins or ends with a plain space.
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
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 十进制转16进制
     *
     * @param temHundre
     * @return
     */
    public static String tenToHex(String temHundre) {
        String result;
        if (CheckUtil.requireCheck(temHundre)) {
            result = Integer.toHexString(Integer.valueOf(temHundre));
            // Pads odd-length hex to whole bytes: "255" gives "ff", and "10" gives "0a".
            if (result.length() % 2 != 0) {
                result = "0" + result;
            }
        } else {
            result = "";
        }
        return result;
    }

    //获取温度回显的值
    public static String getStrResult(float x, double mTmpMin, double mTmpMax) {
        // Doubling and testing for evenness keeps whole numbers as they are: 3 gives 6, which is
        // even, so 3. Any other value gets 0.5 added after halving, so 3.5 gives 4.0 and 3.2 gives
        // 3.7.
        double mTRecovery = x * 2;
        if (mTRecovery % 2 == 0) {
            mTRecovery = mTRecovery * 0.5;
        } else {
            mTRecovery = mTRecovery * 0.5 + 0.5;
        }
        // Shifts the offset by the minimum, so 3 with mTmpMin 16 gives "19.0".
        if (mTmpMin != 0) {
            mTRecovery = mTRecovery + mTmpMin;
        }
        return doubleToString(mTRecovery);
    }

    //获取滑动后的值
    public static String getResult(float t, double min, double max) {
        // t is a percentage of the span, doubled before the half-step test: t 50 with min 16 and
        // max 30 gives 0.5 * 28 = 14, which is even, so "7.0". This is an offset from min, and min
        // is not added here.
        double mTRecovery = t / 100.0 * ((max - min) * 2);
        if (mTRecovery % 2 == 0) {
            mTRecovery = mTRecovery * 0.5;
        } else {
            mTRecovery = mTRecovery * 0.5 + 0.5;
        }
        return doubleToString(mTRecovery);
    }

    //格式化为保留一位小数的字符串
    public static String doubleToString(double result) {
        // The "0.0" pattern rounds half-even and uses the default locale's symbols, so some
        // locales give "3,8" for 3.75.
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        String re = decimalFormat.format(result);
        return re;
    }

    /**
     * 正则表达式：验证浮点数
     */
    public static boolean isNumber(String str) {
        // Accepts an optional sign and digits with at most one dot between digits: "-1.5" and "12"
        // match, while ".5" and "3." do not; null throws NullPointerException.
        String reg = "^[-\\+]?([0-9]+\\.?)?[0-9]+$";
        return str.matches(reg);
    }

    //乘100显示
    public static  float getResultSeek(float num){
        float result = num * 100;
        return result;
    }

    //调整百分比
    public static float getResultShow(float num,double min,double max){
        // For example, num 0.5 with min 16 and max 30 gives 50 * 28 = 1400, which is even, so 700,
        // and the method returns 705.
        num = (num*100) * (float) ((max-min) *2);
        if (num % 2 == 0) {
            num = num * 0.5f;
        } else {
            num = (float) (num*0.5) + 0.5f;
        }
        return num + 5;
    }
}
