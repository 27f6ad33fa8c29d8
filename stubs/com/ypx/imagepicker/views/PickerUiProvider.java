// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.views;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;

/**
 * Makes the views of the picker's screens; a presenter overrides what it wants changed. The
 * defaults are the WX title bar and folder row; null means "no such view". In this stand-in the
 * system gallery shows the grid, folders and crop, so only the title bar is shown (on the
 * preview).
 */
public class PickerUiProvider {

    public PickerControllerView getTitleBar(Context context) {
        return new com.ypx.imagepicker.views.wx.WXTitleBar(context);
    }

    public PickerItemView getItemView(Context context) {
        return null;
    }

    public PickerControllerView getBottomBar(Context context) {
        return null;
    }

    public PickerFolderItemView getFolderItemView(Context context) {
        return new com.ypx.imagepicker.views.wx.WXFolderItemView(context);
    }

    public PreviewControllerView getPreviewControllerView(Context context) {
        return null;
    }

    public SingleCropControllerView getSingleCropControllerView(Context context) {
        return null;
    }
}
