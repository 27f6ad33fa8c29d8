package com.cn.draretro.android.utils;

/**
 * Number to Chinese numeral text, e.g. for list titles.
 */
public class NumberUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * Examples: 0 "零", 10 "十", 15 "十五", 20 "二十", 105 "一百零五", 10001 "一万零一",
     * -3 "负三".
     */
    public static String toChinese(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        String text = number < 0 ? "负" + convert(-(long) number) : convert(number);
        // 10..19 are read 十, 十一 ... rather than 一十, 一十一.
        return text.replaceFirst("^(负?)一十", "$1十");
    }

    private static String convert(long number) {
        if (number >= 100000000L) {
            return join(convert(number / 100000000L) + "亿", number % 100000000L, 10000000L);
        }
        if (number >= 10000L) {
            return join(convert(number / 10000L) + "万", number % 10000L, 1000L);
        }
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        for (int i = 3; i >= 0; i--) {
            int digit = (int) (number / (long) Math.pow(10, i) % 10);
            if (digit == 0) {
                zero = text.length() > 0;
            } else {
                if (zero) {
                    text.append(DIGITS[0]);
                    zero = false;
                }
                text.append(DIGITS[digit]).append(UNITS[i]);
            }
        }
        return text.toString();
    }

    /**
     * Appends the lower part; a lower part with a gap at its top is read with a leading 零.
     */
    private static String join(String high, long low, long gap) {
        if (low == 0) {
            return high;
        }
        return high + (low < gap ? DIGITS[0] : "") + convert(low);
    }
}
