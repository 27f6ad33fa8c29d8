// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.data;

/** What a progress dialog from IPickerPresenter.showProgressDialog waits for. */
public enum ProgressSceneEnum {
    /** The picked images are being read into files. */
    loadMediaItem,
    /** An image is being cropped (this stand-in makes no crop). */
    crop
}
