package com.cn.draretro.android.captcha;

import android.content.Context;

import com.cn.draretro.android.view.Util;

/**
 * Size helpers of the captcha views.
 */
class Utils {

    /**
     * dp to px, rounded; the same conversion as Util.dip2px.
     */
    static int dp2px(Context context, int dp) {
        return Util.dip2px(context, dp);
    }
}
