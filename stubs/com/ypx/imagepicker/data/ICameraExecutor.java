// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.data;

/**
 * Handed to IPickerPresenter.interceptCameraClick: a presenter that intercepts the camera click
 * calls takePhoto() when it wants the picture taken after all.
 */
public interface ICameraExecutor {
    void takePhoto();
}
