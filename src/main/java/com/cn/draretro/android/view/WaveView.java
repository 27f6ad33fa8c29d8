package com.cn.draretro.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round gauge filled half way with water whose two waves roll sideways without end. The ring and
 * the water take the colour given to setBorderColor (the PM2.5 grade colour).
 */
public class WaveView extends View {

    private static final int WAVE_DURATION = 2000; //一个波长移动的时长，毫秒

    private Paint borderPaint;
    private Paint wavePaint;
    private Path wavePath = new Path();
    private Path clipPath = new Path();
    private int color = Color.parseColor("#01CB00");
    private float phase; //0 到 1，波移动的进度
    private ValueAnimator animator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param color 六位十六进制颜色，不带 #，如 "800024"
     */
    public void setBorderColor(String color) {
        this.color = Color.parseColor("#" + color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(WAVE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        // The water, clipped to a disc a little inside the ring.
        float inner = radius - borderPaint.getStrokeWidth();
        clipPath.reset();
        clipPath.addCircle(cx, cy, inner, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        float waveLength = 2 * inner;
        float amplitude = inner / 10;
        // The back wave, lighter and running the other way, then the front wave.
        drawWave(canvas, cx - inner, cy, waveLength, amplitude, -phase, 0x60);
        drawWave(canvas, cx - inner, cy, waveLength, amplitude, phase, 0xA0);
        canvas.restore();

        borderPaint.setColor(color);
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }

    /**
     * Fills under a sine wave of the given length and height whose middle line is at level; shift
     * is in wave lengths.
     */
    private void drawWave(Canvas canvas, float left, float level, float waveLength, float amplitude, float shift, int alpha) {
        wavePath.reset();
        float right = left + waveLength;
        float bottom = level + waveLength;
        float step = waveLength / 40;
        wavePath.moveTo(left, bottom);
        for (float x = left; x <= right + step; x += step) {
            double angle = 2 * Math.PI * ((x - left) / waveLength + shift);
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(right + step, bottom);
        wavePath.close();
        wavePaint.setColor(color);
        wavePaint.setAlpha(alpha);
        canvas.drawPath(wavePath, wavePaint);
    }
}
