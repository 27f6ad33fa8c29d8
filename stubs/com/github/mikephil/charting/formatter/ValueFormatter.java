// Stand-in for the MPAndroidChart library (3.1 API): only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Turns an axis or point value into the text drawn for it. */
public abstract class ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.##");

    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
