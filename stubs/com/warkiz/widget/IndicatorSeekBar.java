// Stand-in for the IndicatorSeekBar library: only the members this app calls.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A horizontal seek bar with float progress between a minimum and a maximum. While the thumb is
 * dragged a bubble above it shows the value. Layout attributes (app namespace, read when the app
 * declares them): isb_min, isb_max, isb_progress, isb_ticks_count (snaps the value to that many
 * evenly spaced ticks), isb_track_background_color, isb_track_progress_color, isb_indicator_color.
 */
public class IndicatorSeekBar extends View {

    private float mMin = 0;
    private float mMax = 100;
    private float mProgress = 0;
    private int mTicksCount = 0;
    private int mDecimalScale = 1;
    private int mTrackBackgroundColor = Color.parseColor("#D7D7D7");
    private int mProgressTrackColor = Color.parseColor("#009688");
    private int mIndicatorColor = Color.parseColor("#009688");

    private OnSeekChangeListener mListener;
    private boolean mTracking;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        // Only the attributes named in the class comment are read, each looked up by name. Any
        // other isb_ attribute of the library, such as tick texts or thumb and indicator styles,
        // has no effect in this stub.
        if (attrs != null) {
            mMin = readFloat(attrs, "isb_min", mMin);
            mMax = readFloat(attrs, "isb_max", mMax);
            mTicksCount = (int) readFloat(attrs, "isb_ticks_count", 0);
            mTrackBackgroundColor = readColor(attrs, "isb_track_background_color", mTrackBackgroundColor);
            mProgressTrackColor = readColor(attrs, "isb_track_progress_color", mProgressTrackColor);
            mIndicatorColor = readColor(attrs, "isb_indicator_color", mIndicatorColor);
            if (mMax < mMin) {
                mMax = mMin;
            }
            mProgress = clamp(readFloat(attrs, "isb_progress", mMin));
        } else {
            mProgress = mMin;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.WHITE);
    }

    private TypedArray obtain(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        return getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private float readFloat(AttributeSet attrs, String name, float def) {
        TypedArray a = obtain(attrs, name);
        if (a == null) {
            return def;
        }
        float value = a.getFloat(0, def);
        a.recycle();
        return value;
    }

    private int readColor(AttributeSet attrs, String name, int def) {
        TypedArray a = obtain(attrs, name);
        if (a == null) {
            return def;
        }
        int value = a.getColor(0, def);
        a.recycle();
        return value;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    /** Sets the progress, kept between min and max. */
    public void setProgress(float progress) {
        updateProgress(progress, false);
    }

    /** The progress rounded to a whole number. */
    public int getProgress() {
        return Math.round(mProgress);
    }

    /** The progress rounded to the decimal scale (1 place unless setDecimalScale changed it). */
    public float getProgressFloat() {
        return BigDecimal.valueOf(mProgress).setScale(mDecimalScale, RoundingMode.HALF_UP).floatValue();
    }

    public void setDecimalScale(int scale) {
        mDecimalScale = scale;
        invalidate();
    }

    /** Colour of the value bubble shown while dragging. */
    public void setmIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    /** Colour of the covered part of the track and of the thumb. */
    public void setmProgressTrackColor(int color) {
        mProgressTrackColor = color;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private void updateProgress(float progress, boolean fromUser) {
        float value = clamp(progress);
        if (value == mProgress) {
            return;
        }
        mProgress = value;
        invalidate();
        if (mListener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = getProgressFloat();
            params.fromUser = fromUser;
            mListener.onSeeking(params);
        }
    }

    private float thumbRadius() {
        return 8 * mDensity;
    }

    private float indicatorHeight() {
        return 26 * mDensity;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    /** The bubble and the thumb form one block, centred in the height the view is given. */
    private float trackY() {
        float content = getHeight() - getPaddingTop() - getPaddingBottom();
        float block = indicatorHeight() + 2 * thumbRadius();
        return getPaddingTop() + Math.max(0, (content - block) / 2) + indicatorHeight() + thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This stub reserves the bubble's height inside the view. It therefore measures taller
        // than the library's bar, whose indicator floats in a popup window above it.
        int wanted = (int) (getPaddingTop() + indicatorHeight() + 2 * thumbRadius() + getPaddingBottom());
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private String valueText() {
        float value = getProgressFloat();
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        float fraction = mMax > mMin ? (mProgress - mMin) / (mMax - mMin) : 0;
        float thumbX = left + (right - left) * fraction;
        int alpha = isEnabled() ? 255 : 110;

        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeWidth(2 * mDensity);
        mTrackPaint.setColor(mTrackBackgroundColor);
        mTrackPaint.setAlpha(alpha);
        canvas.drawLine(thumbX, y, right, y, mTrackPaint);

        mTrackPaint.setStrokeWidth(3 * mDensity);
        mTrackPaint.setColor(mProgressTrackColor);
        mTrackPaint.setAlpha(alpha);
        canvas.drawLine(left, y, thumbX, y, mTrackPaint);

        if (mTicksCount > 1) {
            for (int i = 0; i < mTicksCount; i++) {
                float x = left + (right - left) * i / (mTicksCount - 1);
                mTrackPaint.setColor(x <= thumbX ? mProgressTrackColor : mTrackBackgroundColor);
                mTrackPaint.setAlpha(alpha);
                canvas.drawCircle(x, y, 2 * mDensity, mTrackPaint);
            }
        }

        mTrackPaint.setColor(mProgressTrackColor);
        mTrackPaint.setAlpha(alpha);
        canvas.drawCircle(thumbX, y, thumbRadius(), mTrackPaint);

        if (mTracking) {
            String text = valueText();
            float half = Math.max(mTextPaint.measureText(text) / 2 + 6 * mDensity, 16 * mDensity);
            float bottom = y - thumbRadius() - 2 * mDensity;
            mRect.set(thumbX - half, bottom - indicatorHeight() + 4 * mDensity, thumbX + half, bottom);
            mTrackPaint.setColor(mIndicatorColor);
            canvas.drawRoundRect(mRect, 4 * mDensity, 4 * mDensity, mTrackPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(text, thumbX, mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    private void seekTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        float fraction = right > left ? (x - left) / (right - left) : 0;
        fraction = Math.max(0, Math.min(1, fraction));
        float value = mMin + (mMax - mMin) * fraction;
        if (mTicksCount > 1) {
            float step = (mMax - mMin) / (mTicksCount - 1);
            value = mMin + Math.round((value - mMin) / step) * step;
        }
        updateProgress(value, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mTracking = true;
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    seekTo(event.getX());
                }
                mTracking = false;
                invalidate();
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
