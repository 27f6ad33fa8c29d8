// Stand-in for the SeekArc library (com.triggertrap.seekarc): only the members this app calls.
package com.triggertrap.seekarc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular seek bar: an arc whose covered part shows an int progress from 0 to max, with a
 * thumb at its end that follows the finger. Angles are measured clockwise from 12 o'clock; the
 * arc starts at rotation + startAngle and runs sweepAngle degrees. Layout attributes (app
 * namespace, read when the app declares them): max, progress, startAngle, sweepAngle, rotation,
 * arcWidth, progressWidth, arcColor, progressColor, roundEdges.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {

        /** Called on each setProgress (fromUser false) and on each touch that moves the arc (fromUser true). */
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private int mMax = 100;
    private int mProgress = 0;
    private float mStartAngle = 0;
    private float mSweepAngle = 360;
    private float mRotation = 0;
    private float mArcWidth;
    private float mProgressWidth;
    private int mArcColor = Color.parseColor("#D7D7D7");
    private int mProgressColor = Color.parseColor("#009688");
    private boolean mRoundEdges = false;

    private OnSeekArcChangeListener mListener;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mDensity;

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;
        mArcWidth = 2 * mDensity;
        mProgressWidth = 4 * mDensity;
        if (attrs != null) {
            mMax = (int) readFloat(attrs, "max", mMax);
            mProgress = (int) readFloat(attrs, "progress", mProgress);
            mStartAngle = readFloat(attrs, "startAngle", mStartAngle);
            mSweepAngle = readFloat(attrs, "sweepAngle", mSweepAngle);
            mRotation = readFloat(attrs, "rotation", mRotation);
            mArcWidth = readDimension(attrs, "arcWidth", mArcWidth);
            mProgressWidth = readDimension(attrs, "progressWidth", mProgressWidth);
            mArcColor = readColor(attrs, "arcColor", mArcColor);
            mProgressColor = readColor(attrs, "progressColor", mProgressColor);
            mRoundEdges = readBoolean(attrs, "roundEdges", mRoundEdges);
        }
        mProgress = Math.max(0, Math.min(mMax, mProgress));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mThumbPaint.setStyle(Paint.Style.FILL);
        updatePaints();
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

    private boolean readBoolean(AttributeSet attrs, String name, boolean def) {
        TypedArray a = obtain(attrs, name);
        if (a == null) {
            return def;
        }
        boolean value = a.getBoolean(0, def);
        a.recycle();
        return value;
    }

    private float readDimension(AttributeSet attrs, String name, float def) {
        TypedArray a = obtain(attrs, name);
        if (a == null) {
            return def;
        }
        float value = a.getDimension(0, def);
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

    private void updatePaints() {
        Paint.Cap cap = mRoundEdges ? Paint.Cap.ROUND : Paint.Cap.BUTT;
        mArcPaint.setColor(mArcColor);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setStrokeCap(cap);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStrokeWidth(mProgressWidth);
        mProgressPaint.setStrokeCap(cap);
        mThumbPaint.setColor(mProgressColor);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        mListener = listener;
    }

    public int getProgress() {
        return mProgress;
    }

    /** Sets the progress, kept between 0 and max; the listener hears it with fromUser false. */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public void setMax(int max) {
        mMax = Math.max(0, max);
        if (mProgress > mMax) {
            mProgress = mMax;
        }
        invalidate();
    }

    /** Colour of the whole arc track. */
    public void setArcColor(int color) {
        mArcColor = color;
        updatePaints();
        invalidate();
    }

    /** Colour of the covered part of the arc and of the thumb. */
    public void setProgressColor(int color) {
        mProgressColor = color;
        updatePaints();
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private void updateProgress(int progress, boolean fromUser) {
        int value = Math.max(0, Math.min(mMax, progress));
        mProgress = value;
        if (mListener != null) {
            mListener.onProgressChanged(this, value, fromUser);
        }
        invalidate();
    }

    private float thumbRadius() {
        return Math.max(mProgressWidth, 6 * mDensity);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = thumbRadius() + Math.max(mArcWidth, mProgressWidth) / 2;
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        float radius = Math.max(0, Math.min(contentW, contentH) / 2 - inset);
        float cx = getPaddingLeft() + contentW / 2;
        float cy = getPaddingTop() + contentH / 2;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    /** Canvas angles run clockwise from 3 o'clock; ours from 12 o'clock. */
    private float canvasStart() {
        return mRotation + mStartAngle - 90;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sweep = mMax > 0 ? mSweepAngle * mProgress / mMax : 0;
        canvas.drawArc(mArcRect, canvasStart(), mSweepAngle, false, mArcPaint);
        canvas.drawArc(mArcRect, canvasStart(), sweep, false, mProgressPaint);
        if (isEnabled()) {
            double angle = Math.toRadians(canvasStart() + sweep);
            float radius = mArcRect.width() / 2;
            float x = (float) (mArcRect.centerX() + radius * Math.cos(angle));
            float y = (float) (mArcRect.centerY() + radius * Math.sin(angle));
            // The thumb here is a plain filled circle in the progress colour, sized by
            // thumbRadius; the library draws a thumb drawable instead.
            canvas.drawCircle(x, y, thumbRadius(), mThumbPaint);
        }
    }

    /** Progress under the touch point, or -1 when the point lies off the arc's sweep. */
    private int progressAt(float x, float y) {
        float dx = x - mArcRect.centerX();
        float dy = y - mArcRect.centerY();
        float radius = mArcRect.width() / 2;
        if (Math.hypot(dx, dy) < radius / 4) {
            return -1;
        }
        // Clockwise angle from 12 o'clock, then relative to the arc's start.
        double angle = Math.toDegrees(Math.atan2(dx, -dy));
        angle = ((angle - mRotation - mStartAngle) % 360 + 360) % 360;
        if (angle > mSweepAngle) {
            // Off the sweep: snap to the nearer end.
            double pastEnd = angle - mSweepAngle;
            double beforeStart = 360 - angle;
            // A touch beyond the sweep snaps to the nearer end here. For example, with a sweep of
            // 270 a touch at 300 degrees gives pastEnd 30 and beforeStart 60, so the result is
            // max. The library instead treats such a touch as invalid and leaves the progress
            // unchanged.
            return pastEnd < beforeStart ? mMax : 0;
        }
        return (int) Math.round(angle / mSweepAngle * mMax);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int progress;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                progress = progressAt(event.getX(), event.getY());
                if (progress >= 0) {
                    updateProgress(progress, true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                progress = progressAt(event.getX(), event.getY());
                // Unlike the library, this stub drops a move that would change the progress by
                // more than about half of max. This keeps a drag across the gap of a full circle
                // from flipping between 0 and max: with max 100, a jump from 95 to 3 is ignored.
                if (progress >= 0 && Math.abs(progress - mProgress) <= mMax / 2 + 1) {
                    updateProgress(progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
