// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.ypx.imagepicker.views.base.PickerFolderItemView;

/** The default album row: a round indicator at its end marks the chosen album. */
public class WXFolderItemView extends PickerFolderItemView {
    private final GradientDrawable indicatorShape = new GradientDrawable();

    public WXFolderItemView(Context context) {
        super(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        indicatorShape.setShape(GradientDrawable.OVAL);
        indicatorShape.setColor(0xFF1E88E5);
        View indicator = new View(context);
        indicator.setBackground(indicatorShape);
        LayoutParams params = new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        params.rightMargin = size;
        addView(indicator, params);
    }

    public void setIndicatorColor(int color) {
        indicatorShape.setColor(color);
    }
}
