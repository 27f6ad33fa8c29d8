// Stand-in for the MPAndroidChart library (3.1 API): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description; this app only switches it off, and no text is ever set. */
public class Description extends ComponentBase {
}
