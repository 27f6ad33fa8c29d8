package com.cn.draretro.android.zxing;

/**
 * Result of CaptureHelper.
 */
public interface OnCaptureCallback {

    /**
     * A code was read (on the main thread).
     *
     * @return true to go on scanning (after a short pause), false to stop until the next onResume
     */
    boolean onResultCallback(String result);
}
