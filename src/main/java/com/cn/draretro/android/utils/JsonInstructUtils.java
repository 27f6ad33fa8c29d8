package com.cn.draretro.android.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Builds the instruction string sent to an ACE panel.
 */
public class JsonInstructUtils {

    private static JsonInstructUtils instance;

    private JsonInstructUtils() {
    }

    public static synchronized JsonInstructUtils getJson() {
        if (instance == null) {
            instance = new JsonInstructUtils();
        }
        return instance;
    }

    /**
     * With wrap true the value (a JSONObject, or a JSONArray/List for lamp and curtain) is put
     * under key, e.g. getJsonInstruct(COND, {"switch":1}, true) gives {"cond":{"switch":1}}.
     * With wrap false only the value itself is written.
     */
    public String getJsonInstruct(String key, Object value, boolean wrap) {
        if (!wrap) {
            return JSON.toJSONString(value);
        }
        JSONObject instruct = new JSONObject();
        instruct.put(key, value);
        return instruct.toJSONString();
    }
}
