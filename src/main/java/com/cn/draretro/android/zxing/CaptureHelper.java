/*
 * The camera opens only once the host is resumed and the preview surface exists, from whichever of
 * onResume or surfaceCreated comes second. It closes on onPause, surfaceDestroyed or onDestroy.
 * Each frame is asked for with a one-shot preview callback, handed to the decode thread, and its
 * result posted back to the main thread. Only then is the next frame requested, so at most one
 * frame is decoded at a time. mCamera, mDecoding and the runnables pending on mMainHandler are the
 * state these steps share.
 */
package com.cn.draretro.android.zxing;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

/**
 * Reads codes from the camera: shows the back camera's preview in a SurfaceView and decodes its
 * frames with ZXing, one at a time on a thread of its own, until one holds a code; that one goes
 * to OnCaptureCallback on the main thread (after the beep and vibration, if turned on). Only the
 * centred square that the ViewfinderView frames is decoded.
 * <p>
 * The host forwards its lifecycle: onCreate() once the views exist, then onResume(), onPause()
 * and onDestroy(). The camera is open between onResume and onPause while the surface exists.
 */
public class CaptureHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureHelper";
    /**
     * Pause before the next frame is requested, after a result whose callback returned true.
     */
    private static final long RESCAN_DELAY_MS = 2000;
    /**
     * In FOCUS_MODE_AUTO the lens is refocused this long after each focus ends.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000;
    private static final long VIBRATE_MS = 200;
    private static final int BEEP_MS = 150;
    /**
     * 2,073,600 pixels; larger preview sizes are passed over by previewSize.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Activity mActivity;
    private final SurfaceView mSurfaceView;
    /**
     * Decode results, rescans and focus steps are posted here so that they touch mCamera and
     * mDecoding on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only on the decode thread, and mDecoding keeps it to one frame at a time.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private OnCaptureCallback mOnCaptureCallback;
    private boolean mPlayBeep;
    private boolean mVibrate;

    private SurfaceHolder mHolder;
    /**
     * Together with mResumed, decides when openCamera may run.
     */
    private boolean mHasSurface;
    private boolean mResumed;
    private Camera mCamera;
    /**
     * Set by openCamera; onPreviewFrame takes the frame size from it.
     */
    private Camera.Size mPreviewSize;
    /**
     * True from the moment a frame arrives until its result is back on the main thread;
     * requestFrame asks for no frame while it holds.
     */
    private boolean mDecoding;
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private ToneGenerator mToneGenerator;

    private final Runnable mRescan = new Runnable() {
        @Override
        public void run() {
            requestFrame();
        }
    };

    /**
     * Loops only while a camera is open: each finished or failed focus posts the next one, and
     * closeCamera removes a pending post.
     */
    private final Runnable mAutoFocus = new Runnable() {
        @Override
        public void run() {
            if (mCamera == null) {
                return;
            }
            try {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        mMainHandler.postDelayed(mAutoFocus, AUTO_FOCUS_INTERVAL_MS);
                    }
                });
            } catch (RuntimeException e) {
                // Focusing failed this time; try again later.
                mMainHandler.postDelayed(mAutoFocus, AUTO_FOCUS_INTERVAL_MS);
            }
        }
    };

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        mActivity = activity;
        mSurfaceView = surfaceView;
    }

    /**
     * The fragment must already be attached, since its activity is taken here and later used for
     * the window rotation and the vibrator.
     */
    public CaptureHelper(Fragment fragment, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this(fragment.getActivity(), surfaceView, viewfinderView);
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        mOnCaptureCallback = callback;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        mPlayBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        mVibrate = vibrate;
        return this;
    }

    /**
     * Must run before onResume: openCamera previews into mHolder, and onPreviewFrame drops frames
     * while mDecodeHandler is null.
     */
    public void onCreate() {
        mHolder = mSurfaceView.getHolder();
        mHolder.addCallback(this);
        mDecodeThread = new HandlerThread("CaptureDecode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
    }

    public void onResume() {
        mResumed = true;
        if (mHasSurface) {
            openCamera();
        }
    }

    public void onPause() {
        mResumed = false;
        closeCamera();
    }

    /**
     * Besides closing the camera, stops the decode thread and frees the tone generator.
     */
    public void onDestroy() {
        closeCamera();
        if (mHolder != null) {
            mHolder.removeCallback(this);
        }
        if (mDecodeThread != null) {
            mDecodeThread.quit();
            mDecodeThread = null;
        }
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (mResumed) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        closeCamera();
    }

    private void openCamera() {
        // Both onResume and surfaceCreated can call this; a camera already open is kept.
        if (mCamera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = backCameraId(info);
        // With no camera at all nothing opens and the preview stays empty.
        if (cameraId < 0) {
            return;
        }
        try {
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            mPreviewSize = previewSize(parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            boolean autoFocus = false;
            // Continuous focus needs no calls, plain auto focus is driven by mAutoFocus, and with
            // neither mode the camera's own stays.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                autoFocus = true;
            }
            mCamera.setParameters(parameters);
            mCamera.setDisplayOrientation(displayOrientation(info));
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            // A result from a camera closed earlier is dropped in onDecoded without clearing
            // mDecoding, so it is cleared here before the first frame is asked for.
            mDecoding = false;
            if (autoFocus) {
                mMainHandler.post(mAutoFocus);
            }
            requestFrame();
        } catch (IOException | RuntimeException e) {
            // No camera permission, or the camera is in use elsewhere: the preview stays empty.
            Log.w(TAG, "camera not available", e);
            // Releases whatever was opened, so a later onResume or surfaceCreated can try again.
            closeCamera();
        }
    }

    private void closeCamera() {
        // Removing these keeps a pending rescan or focus step from acting on the next camera.
        mMainHandler.removeCallbacks(mRescan);
        mMainHandler.removeCallbacks(mAutoFocus);
        if (mCamera != null) {
            // Clears a pending frame request before the preview stops and the camera is released.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void requestFrame() {
        // Skipped while a frame is still being decoded or no camera is open; each request covers a
        // single frame.
        if (mCamera != null && !mDecoding) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // Drops frames from a camera that has since been closed, and frames arriving while no
        // decode thread is set up.
        if (camera != mCamera || mDecodeHandler == null) {
            return;
        }
        mDecoding = true;
        // The size is read now, on the main thread, so the decode thread never reads mPreviewSize
        // while a reopen replaces it.
        final int width = mPreviewSize.width;
        final int height = mPreviewSize.height;
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDecoded(camera, text);
                    }
                });
            }
        });
    }

    /**
     * The text of the code in the centred square of an NV21 frame, or null.
     */
    private String decode(byte[] data, int width, int height) {
        // The same square the overlay draws: for a 1920x1080 frame the side is 756 and the crop
        // starts at (582, 162).
        int side = (int) (Math.min(width, height) * ViewfinderView.FRAME_RATIO);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                (width - side) / 2, (height - side) / 2, side, side, false);
        try {
            // Any ReaderException, such as no code found, gives null, and onDecoded then asks for
            // the next frame; reset in finally runs after every frame, read or not.
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }

    private void onDecoded(Camera camera, String text) {
        // The camera closed or was reopened while this frame was decoded, so the result is
        // dropped.
        if (camera != mCamera) {
            return;
        }
        mDecoding = false;
        if (text == null) {
            requestFrame();
            return;
        }
        beepAndVibrate();
        // A false return, or no callback, leaves scanning stopped until the camera is opened
        // again, since nothing else requests a frame.
        if (mOnCaptureCallback != null && mOnCaptureCallback.onResultCallback(text)) {
            mMainHandler.postDelayed(mRescan, RESCAN_DELAY_MS);
        }
    }

    private void beepAndVibrate() {
        if (mPlayBeep) {
            if (mToneGenerator == null) {
                // Made on first use and kept for later beeps; onDestroy releases it.
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_MS);
            }
        }
    }

    /**
     * The id of the first back camera (else of camera 0), with its info; -1 if there is none.
     */
    private static int backCameraId(Camera.CameraInfo info) {
        int count = Camera.getNumberOfCameras();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        if (count == 0) {
            return -1;
        }
        // Fills info again for camera 0, since the loop left it holding the last camera's data and
        // displayOrientation reads it.
        Camera.getCameraInfo(0, info);
        return 0;
    }

    /**
     * The largest supported preview size up to MAX_PREVIEW_PIXELS (else the first one).
     */
    private static Camera.Size previewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        // From 3840x2160, 1920x1080 and 1280x720, the first is over the limit and 1920x1080 beats
        // 1280x720; if every size is over, the first one is returned.
        for (Camera.Size size : sizes) {
            int pixels = size.width * size.height;
            if (pixels <= MAX_PREVIEW_PIXELS && (best == null || pixels > best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    private int displayOrientation(Camera.CameraInfo info) {
        int degrees;
        // Turns the screen's rotation into degrees so that the preview is turned to match it.
        switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's picture is mirrored, so its angle is reversed: orientation 270 with
            // the screen at 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: orientation 90 gives 90 with the screen at 0, and 0 with the screen at 90.
        return (info.orientation - degrees + 360) % 360;
    }
}
