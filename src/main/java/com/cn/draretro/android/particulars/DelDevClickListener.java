/*
 * Connects a two-button dialog to the activity. The second button deletes the device identified by
 * the activity's mac field, and the first button does nothing.
 */
package com.cn.draretro.android.particulars;

import com.cn.draretro.android.view.DialogPopView;

class DelDevClickListener implements DialogPopView.OnClickBottomListener {
    final TwoInOneActivity activity;

    DelDevClickListener(TwoInOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTwoBtnClick() {
        activity.delDevFrom(activity.mac);
    }

    @Override
    public void onOneBtnClick() {

    }
}
