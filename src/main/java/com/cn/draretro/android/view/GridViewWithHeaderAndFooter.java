package com.cn.draretro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The device grid of ContentFragment. It is used as a plain GridView: its only caller sets an
 * adapter and an item click listener and adds no header or footer view.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
