// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.app.AlertDialog;

import com.ypx.imagepicker.activity.PickHelperFragment;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Set;

/**
 * Collects the settings of a multi-image pick, then runs it. With showCamera the user first
 * chooses between the camera and the gallery; the result is the last selection plus the new
 * images, at most maxCount.
 */
public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private final BaseSelectConfig config = new BaseSelectConfig();
    private ArrayList<ImageItem> lastImageList = new ArrayList<>();
    private ArrayList<ImageItem> shieldList = new ArrayList<>();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        config.setMaxCount(maxCount);
        return this;
    }

    /** Images per row of the grid (the system gallery lays out its own grid here). */
    public MultiPickerBuilder setColumnCount(int columnCount) {
        config.setColumnCount(columnCount);
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        config.setShowCamera(showCamera);
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        config.setMimeTypes(mimeTypes);
        return this;
    }

    /** The images already chosen: they stay in the result, before the new ones. */
    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> list) {
        lastImageList = list == null ? new ArrayList<ImageItem>() : new ArrayList<>(list);
        return this;
    }

    /** Images that cannot be picked again: picking one of them adds nothing. */
    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> list) {
        shieldList = list == null ? new ArrayList<ImageItem>() : new ArrayList<>(list);
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        if (lastImageList.size() >= config.getMaxCount()) {
            presenter.overMaxCountTip(activity, config.getMaxCount());
            return;
        }
        if (!config.isShowCamera()) {
            PickHelperFragment.start(activity, presenter, config, lastImageList, shieldList, listener, false);
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"\u62CD\u7167", "\u4ECE\u76F8\u518C\u9009\u62E9"}, (dialog, which) -> {
                    if (which == 0) {
                        ICameraExecutor executor = () -> PickHelperFragment.start(activity, presenter, config,
                                lastImageList, shieldList, listener, true);
                        if (!presenter.interceptCameraClick(activity, executor)) {
                            executor.takePhoto();
                        }
                    } else {
                        PickHelperFragment.start(activity, presenter, config, lastImageList, shieldList, listener, false);
                    }
                })
                .setOnCancelListener(dialog -> presenter.interceptPickerCancel(activity, new ArrayList<>(lastImageList)))
                .show();
    }
}
