// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.common;

import com.google.gson.Gson;

public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson gson() {
        return GSON;
    }
}
