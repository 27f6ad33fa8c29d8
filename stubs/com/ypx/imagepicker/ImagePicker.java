// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.activity.ImagePreviewDialog;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

/**
 * Entry point: a multi-image pick (through the system's gallery and camera) and a full-screen
 * preview of images.
 */
public class ImagePicker {

    private ImagePicker() {
    }

    /** Starts building a pick of several images that uses presenter. */
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /**
     * Shows images (ImageItems, or paths / URLs as Strings) full screen, one per page, starting at
     * pos. When the preview is closed, listener gets the previewed images as ImageItems.
     */
    public static void preview(Activity activity, IPickerPresenter presenter, ArrayList<?> images,
                               int pos, OnImagePickCompleteListener listener) {
        new ImagePreviewDialog(activity, presenter, images, pos, listener).show();
    }
}
