// Stand-in for the ZLoading library: only the members this app calls.
package com.zyao89.view.zloading;

/** Kinds of loading indicator. */
public enum Z_TYPE {
    /** A circle that keeps turning. */
    ROTATE_CIRCLE
}
