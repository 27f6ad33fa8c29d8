// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.MimeType;

import java.util.HashSet;
import java.util.Set;

/** The settings of one pick, as the builder collected them. */
public class BaseSelectConfig {
    private int maxCount = 9;
    private int columnCount = 4;
    private boolean showCamera;
    private Set<MimeType> mimeTypes = new HashSet<>();

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** The allowed types; empty means any image. */
    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes == null ? new HashSet<MimeType>() : new HashSet<>(mimeTypes);
    }
}
