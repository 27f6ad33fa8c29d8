// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

/** A bar of a picker screen (title bar or bottom bar) with a title, a back and a complete button. */
public abstract class PickerControllerView extends FrameLayout {
    public PickerControllerView(Context context) {
        super(context);
    }

    /** Shows title (e.g. "2/5" on the preview). */
    public abstract void setTitle(String title);

    /** Called when the back button is clicked. */
    public abstract void setOnBackClickListener(OnClickListener listener);

    /** Called when the complete button is clicked. */
    public abstract void setOnCompleteClickListener(OnClickListener listener);
}
