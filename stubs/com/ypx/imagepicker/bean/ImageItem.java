// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.bean;

import android.net.Uri;

/**
 * One picked or previewed image: the file path the app loads and uploads, the content Uri it came
 * from (null when it was only a path or URL) and its MIME type. No crop is made by this stand-in,
 * so the crop URL stays null.
 */
public class ImageItem {
    public String path;
    public String mimeType;
    private Uri uri;
    private String cropUrl;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getCropUrl() {
        return cropUrl;
    }
}
