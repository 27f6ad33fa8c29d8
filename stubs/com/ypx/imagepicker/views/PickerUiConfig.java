// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.views;

import android.graphics.Color;

/** The look of the picker's own screens (here: the preview), as a presenter sets it. */
public class PickerUiConfig {
    private boolean showStatusBar = true;
    private int themeColor = 0xFF1E88E5;
    private int statusBarColor = Color.BLACK;
    private int pickerBackgroundColor = Color.BLACK;
    private PickerUiProvider pickerUiProvider;

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public int getPickerBackgroundColor() {
        return pickerBackgroundColor;
    }

    public void setPickerBackgroundColor(int pickerBackgroundColor) {
        this.pickerBackgroundColor = pickerBackgroundColor;
    }

    /** The provider set, or the default one. */
    public PickerUiProvider getPickerUiProvider() {
        return pickerUiProvider != null ? pickerUiProvider : new PickerUiProvider();
    }

    public void setPickerUiProvider(PickerUiProvider pickerUiProvider) {
        this.pickerUiProvider = pickerUiProvider;
    }
}
