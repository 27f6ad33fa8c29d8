// Stand-in for the Android-PickerView library: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The confirmed date; v is the confirm button. */
    void onTimeSelect(Date date, View v);
}
