// Stand-in for the MPAndroidChart library (3.1 API): only the members this app calls.
package com.github.mikephil.charting.components;

/** A value axis on the left or the right of the chart. */
public class YAxis extends AxisBase {

    private final boolean mLeft;

    public YAxis(boolean left) {
        mLeft = left;
    }

    public boolean isLeft() {
        return mLeft;
    }
}
