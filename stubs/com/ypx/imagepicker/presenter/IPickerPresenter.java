// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.views.PickerUiConfig;

import java.util.ArrayList;

/** What the app supplies to a pick or a preview: image loading, tips, dialogs and the look. */
public interface IPickerPresenter {

    /** Loads item into view (an ImageView); imgSize is the wanted size when isThumbnail. */
    void displayImage(View view, ImageItem item, int imgSize, boolean isThumbnail);

    /** Called when a pick would go past maxCount images; the extra images are dropped. */
    void overMaxCountTip(Context context, int maxCount);

    /** Called when the user leaves a pick without choosing; items is the selection so far. */
    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> items);

    /** Shows a progress dialog while the picker works; the picker dismisses it. */
    DialogInterface showProgressDialog(Activity activity, ProgressSceneEnum type);

    /** Shows a short message, e.g. when an image type is not accepted. */
    void tip(Context context, String msg);

    /** Returns true to take over the camera click; executor.takePhoto() takes the picture. */
    boolean interceptCameraClick(Activity activity, ICameraExecutor executor);

    /** Returns true to take over the finished selection instead of the pick's listener. */
    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> items, BaseSelectConfig config);

    /** A click on a grid item (the system gallery shows the grid here, so it is not called). */
    boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> images,
                               ArrayList<ImageItem> selected, BaseSelectConfig config,
                               PickerItemAdapter adapter, boolean isUpperLimit, IReloadExecutor executor);

    /** The colours and views the picker's own screens use; null for the defaults. */
    PickerUiConfig getUiConfig(Context context);
}
