package com.cn.draretro.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. All values live in one file, separate from the "first" and
 * "useMyTheme" files that some screens read directly, so clearPreferences leaves those alone.
 * <p>
 * Defaults when a key is missing: getString null, getInt -1, getBoolean false.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "app_preferences";

    /** 首页数据(房屋) */
    public static final String HOME = "HOME";
    /** 用户设备列表JSON */
    public static final String HOME_DEVICES = "HOME_DEVICES";
    /** 当前选中的分组名称 */
    public static final String HOME_DEVICES_key = "HOME_DEVICES_key";
    /** 分组界面需要更新 */
    public static final String HOME_GROUP_UPDATE = "HOME_GROUP_UPDATE";
    public static final String HOME_OFF = "HOME_OFF";
    /** 房屋id */
    public static final String HOUSE_ID = "HOUSE_ID";
    /** 房屋名称 */
    public static final String HOUSE_NAME = "HOUSE_NAME";
    public static final String TYPE_NIGHT = "TYPE_NIGHT";
    /** 用户id */
    public static final String USER_ID = "USER_ID";
    /** 用户信息JSON */
    public static final String USER_INFO = "USER_INFO";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Removes every value of this file (login state, tokens, cached devices, house and user ids).
     */
    public static void clearPreferences(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
