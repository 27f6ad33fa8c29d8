// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

/** A view for one image of the picker grid; app subclasses build their own content. */
public abstract class PickerItemView extends FrameLayout {
    public PickerItemView(Context context) {
        super(context);
    }
}
