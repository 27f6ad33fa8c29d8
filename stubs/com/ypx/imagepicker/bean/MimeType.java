// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.bean;

/** The image types a pick may be limited to, with their MIME name and file extension. */
public enum MimeType {
    JPEG("image/jpeg", "jpg"),
    PNG("image/png", "png");

    private final String mimeTypeName;
    private final String extension;

    MimeType(String mimeTypeName, String extension) {
        this.mimeTypeName = mimeTypeName;
        this.extension = extension;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public String getExtension() {
        return extension;
    }
}
