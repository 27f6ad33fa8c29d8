/*
 * Draws a radar scan whose beam is a sweep gradient rotated about the view's centre. onSizeChanged
 * builds the gradient for the current size, start() runs a looping animator that writes the
 * rotation angle into degrees, and each frame onDraw redraws the grid and rotates the beam by that
 * angle. The beam is drawn only while an animator exists. Detaching cancels and drops the
 * animator, so start() has to be called again after the view is reattached.
 */
package com.cn.draretro.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Radar scan shown while searching for devices: three rings and a cross, with a fading beam that
 * turns once every two seconds after start() until the view is detached.
 */
public class RadarView extends View {

    private static final int ROUND_DURATION = 2000; //扫描一圈的时长，毫秒

    private Paint circlePaint;
    private Paint sweepPaint;
    private Matrix matrix = new Matrix();
    private float degrees;
    private ValueAnimator animator;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        circlePaint.setColor(Color.parseColor("#8029C19E"));
        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sweepPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 开始扫描；已在扫描时不重复开始
     */
    public void start() {
        // isStarted is true for a running animator, so a second call returns here instead of
        // creating a second animator.
        if (animator != null && animator.isStarted()) {
            return;
        }
        // The animated value is the rotation in degrees. A linear interpolator with infinite
        // repeat gives a constant speed of one turn per ROUND_DURATION.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(ROUND_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // Stores the angle for onDraw and asks for a redraw, so each frame draws the beam at
            // the latest angle.
            degrees = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The beam: transparent behind it, brightening to the leading edge at angle 0.
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.parseColor("#0029C19E"), Color.parseColor("#AA29C19E")},
                new float[]{0, 0.75f, 1f}));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke width keeps the outer ring inside the view. For example, a
        // 200x160 view gives cx 100, cy 80 and a radius of 80 minus the stroke; a view too small
        // for any radius draws nothing.
        float radius = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        // The rings sit at one, two and three thirds of the radius.
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, circlePaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, circlePaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, circlePaint);

        // Before start(), or after detach has cleared the animator, only the grid is drawn.
        if (animator != null) {
            matrix.setRotate(degrees, cx, cy);
            // A positive radius means the view has a non-zero size, so onSizeChanged has already
            // set the shader that is fetched here.
            sweepPaint.getShader().setLocalMatrix(matrix);
            canvas.drawCircle(cx, cy, radius, sweepPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Nulling the animator makes onDraw drop the beam and lets a later start() build a new
            // animator.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
