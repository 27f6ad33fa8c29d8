/*
 * Callback contract for back presses, with an APSmartlinkActivity setter.
 */
package com.cn.draretro.android.logic;

import com.cn.draretro.android.connect.APSmartlinkActivity;

public interface OnPressBackListener {
    void onPressBack();

    void setSelectFragment(APSmartlinkActivity fragment);
}
