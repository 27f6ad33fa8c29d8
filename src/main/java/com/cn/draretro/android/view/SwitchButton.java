/*
 * Draws the switch from thumbPosition, a value from 0 to 1 that onDraw turns into both the track
 * colour and the thumb's centre. CompoundButton keeps the checked state; setChecked here only
 * animates thumbPosition toward it, and the constructor and detach set it straight to the state.
 * An animator runs only while the view is attached and laid out.
 */
package com.cn.draretro.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * iOS-style switch: a rounded track with a round thumb that slides to the right when checked. A
 * tap toggles it; setChecked and setOnCheckedChangeListener are CompoundButton's, so the listener
 * hears both taps and setChecked changes.
 */
public class SwitchButton extends CompoundButton {

    private static final int ANIM_DURATION = 200;

    private Paint trackPaint;
    private Paint thumbPaint;
    private RectF trackRect = new RectF();
    private int onColor = Color.parseColor("#29C19E");
    private int offColor = Color.parseColor("#E5E5E5");
    private float thumbPosition; //0 为关的位置，1 为开的位置
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        setClickable(true);
        thumbPosition = isChecked() ? 1 : 0;
    }

    @Override
    public void setChecked(boolean checked) {
        // The old state has to be read before super changes it.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // CompoundButton calls this from its constructor, before the paints exist.
        if (trackPaint == null || !changed) {
            return;
        }
        // A change during a running slide starts from wherever the thumb is, for example from 0.4
        // back to 0.
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1 : 0;
        // Slides only when shown; a row being bound jumps straight to its state.
        if (getWindowToken() == null || getWidth() == 0) {
            thumbPosition = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(thumbPosition, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            thumbPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 51 x 31 dp unless the layout gives a size.
        int width = resolveSize((int) dp2px(51) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // resolveSize uses the wanted size when the parent leaves the size open, caps it under an
        // at-most limit, and takes an exact size as given.
        int height = resolveSize((int) dp2px(31) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track keeps the 51:31 shape, centred in the padded area.
        float trackHeight = Math.min(height, width * 31 / 51);
        // For example, a 200x100 padded area gives 200 * 31 / 51 ≈ 121.6, which is more than 100,
        // so the track is 100 high and about 164.5 wide, about 17.7 in from each side.
        float trackWidth = trackHeight * 51 / 31;
        float left = getPaddingLeft() + (width - trackWidth) / 2;
        float top = getPaddingTop() + (height - trackHeight) / 2;
        trackRect.set(left, top, left + trackWidth, top + trackHeight);
        float radius = trackHeight / 2;

        // The colour is a per-channel mix; at 0.5 each channel lies halfway between the off and on
        // colours.
        trackPaint.setColor(blend(offColor, onColor, thumbPosition));
        // Set after setColor, which would otherwise replace this alpha with the fully opaque one
        // that blend returns.
        trackPaint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        float inset = dp2px(2);
        float thumbRadius = radius - inset;
        // The centre runs from left + radius at 0 to right - radius at 1, so the thumb stays
        // inside the rounded ends.
        float cx = trackRect.left + radius + (trackWidth - 2 * radius) * thumbPosition;
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, thumbPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Without this, a slide cancelled mid-way would leave the thumb between the two
            // positions.
            thumbPosition = isChecked() ? 1 : 0;
        }
        super.onDetachedFromWindow();
    }

    private static int blend(int from, int to, float fraction) {
        // Linear interpolation of each channel; the result is always opaque.
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }
}
