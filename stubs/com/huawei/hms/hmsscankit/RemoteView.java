// Stand-in for the HMS Scan Kit (com.huawei.hms): only the members this app calls.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The scanner view. There is no camera here: a run holds an image before the camera with
 * {@link #holdBeforeCamera(Bitmap)}. While a scanner is resumed (between onResume and onPause) it
 * decodes the image with zxing and, when it finds a code, hands it to the OnResultCallback as an
 * HmsScan; an image without a readable code gives no result, as a camera would keep looking. The
 * view shows the image, with the scan window (the bounding box) outlined.
 */
public class RemoteView extends View {
    private static final List<RemoteView> LIVE = new ArrayList<>();
    private static Bitmap heldImage;

    private final Rect boundingBox;
    private final int format;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnResultCallback callback;
    private boolean resumed;

    /** Collects the scanner's settings. */
    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** The scan window, in screen coordinates. */
        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        /** 0: every format zxing reads; any other value: QR codes only. */
        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, format);
        }
    }

    private RemoteView(Context context, Rect boundingBox, int format) {
        super(context);
        this.boundingBox = boundingBox == null ? null : new Rect(boundingBox);
        this.format = format;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Holds image before the camera of every scanner (replacing the one held before); a resumed
     * scanner decodes it at once, one resumed later when it resumes. Runs on the main thread.
     */
    public static void holdBeforeCamera(Bitmap image) {
        onMainThread(() -> {
            heldImage = image;
            for (RemoteView view : new ArrayList<>(LIVE)) {
                view.invalidate();
                if (view.resumed) {
                    view.scan();
                }
            }
        });
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (!LIVE.contains(this)) {
            LIVE.add(this);
        }
    }

    public void onStart() {
        invalidate();
    }

    public void onResume() {
        resumed = true;
        scan();
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        LIVE.remove(this);
    }

    private void scan() {
        Bitmap image = heldImage;
        if (image == null || callback == null) {
            return;
        }
        String text = decode(image);
        if (text != null) {
            // The code was read: the image is taken away, so it is not reported twice.
            heldImage = null;
            callback.onResult(new HmsScan[]{new HmsScan(text)});
        }
    }

    private String decode(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (format != 0) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap image = heldImage;
        if (image != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
            float left = (getWidth() - image.getWidth() * scale) / 2;
            float top = (getHeight() - image.getHeight() * scale) / 2;
            canvas.drawBitmap(image, null, new RectF(left, top, left + image.getWidth() * scale,
                    top + image.getHeight() * scale), null);
        }
        if (boundingBox != null) {
            int[] onScreen = new int[2];
            getLocationOnScreen(onScreen);
            Rect box = new Rect(boundingBox);
            box.offset(-onScreen[0], -onScreen[1]);
            canvas.drawRect(box, boxPaint);
        }
    }

    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
