// Stand-in for the IndicatorSeekBar library: only the members this app calls.
package com.warkiz.widget;

/** The state handed to OnSeekChangeListener.onSeeking. */
public class SeekParams {

    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
