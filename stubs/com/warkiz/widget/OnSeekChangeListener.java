// Stand-in for the IndicatorSeekBar library: only the members this app calls.
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** Called each time the progress changes, by a drag or by setProgress. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
