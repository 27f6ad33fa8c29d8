package com.cn.draretro.android.utils.style.custom;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerItemView;

/**
 * One cell of the picker grid. PickerItemView asks nothing more of it: the grid and its images are
 * shown by the picker itself.
 */
public class CustomPickerItem extends PickerItemView {
    public CustomPickerItem(Context context) {
        super(context);
    }
}
