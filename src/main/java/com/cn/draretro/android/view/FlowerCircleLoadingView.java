/*
 * Draws a looping loading indicator: five translucent circles placed around the centre, each with
 * a large overlapping circle, plus a small white centre dot. A ValueAnimator moves offsetDegree
 * from 0 to 2π every 1500 ms, repeating forever. Each update invalidates the view, so onDraw
 * redraws the ring at the new angle. onDraw starts the animator when shouldReBuildAniamtor is set,
 * which happens after any size change and after the view leaves its window, so animation begins at
 * the first draw with a non-zero size. onDetachedFromWindow cancels the animator.
 */
package com.cn.draretro.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class FlowerCircleLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    private TextPaint mTextPaint;
    private int mTextSize = 14;

    private ValueAnimator mLoadAnimator = null;
    //尺寸改变时，确定重建动画
    private boolean shouldReBuildAniamtor = false;

    private int color = 0xFF29C19E;
    private float offsetDegree = 0f;

    public FlowerCircleLoadingView(Context context) {
        this(context, null);
    }

    public FlowerCircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowerCircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = initPaint();
        // Being clickable makes the view consume touches, so views beneath it do not receive them
        // while it is shown.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * drawTreeRing rebuilds the paint colour from this field on every draw, so the field is what
     * counts. There is no invalidate here; the running animation redraws within a frame.
     */
    public void setColor(int color) {
        this.color = color;
        if (mTextPaint == null) {
            mTextPaint = initPaint();
        }
        mTextPaint.setColor(color);
    }

    private TextPaint initPaint() {
        TextPaint mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setColor(Color.parseColor("#29C19E"));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(dpTopx(mTextSize));
        return mTextPaint;
    }

    private float dpTopx(int value) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
    }

    /**
     * Only an EXACTLY spec is honoured. Otherwise the size is 320 px plus padding, and an AT_MOST
     * limit is not applied; with 10 px padding on each side, wrap_content asks for 340.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            int desired = getPaddingTop() + getPaddingBottom() + 320;
            height = desired;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            int desired = getPaddingLeft() + getPaddingRight() + 320;
            width = desired;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shouldReBuildAniamtor = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Returning here also skips starting the animator, so it waits for a draw with a non-zero
        // size.
        if (width == 0 || height == 0) {
            return;
        }
        // Integer halving: a view 321 wide gives centre x 160.
        int rx = (int) (width / 2);
        int ry = (int) (height / 2);
        float radius = Math.min(rx, ry);
        if (radius == 0) {
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(rx, ry);
        //draw
        drawTreeRing(canvas, radius);
        canvas.restoreToCount(saveCount);
        if (shouldReBuildAniamtor) {
            shouldReBuildAniamtor = false;
            startAnimation();
        }
    }

    /**
     * 画树环
     */
    private void drawTreeRing(Canvas canvas, float radius) {
        int half = 1;
        double rightAngle = Math.PI;
        int dotNum = 5;
        float fullRadius = radius;
        // With five dots, radius becomes a third of the full radius, so a 320 px view (full radius
        // 160) gives 53.3. singleAngle is 2π/5 (72°), and startOffset is half of that.
        radius = radius / (dotNum - 2);
        float singleAngle = (float) (2 * rightAngle / dotNum);
        float startOffset = singleAngle / 2;
        double beta = singleAngle;
        double kb2 = Math.sin(beta / 2);
        // r = radius·sin36°/(1+sin36°) ≈ 0.37·radius makes neighbouring small circles just touch.
        // Their centres lie d1 = radius - r apart from the origin and 72° apart from each other,
        // so the distance between them, 2·d1·sin36°, equals 2r. For radius 53.3 this gives r ≈
        // 19.7 and d1 ≈ 33.6.
        float r = (float) (radius * kb2 / (1 + kb2));
        float d1 = radius - r;
        float d2 = fullRadius - radius;
        // An alpha of 102 is about 40%. The RGB comes from color, which defaults to 0xFF29C19E.
        mTextPaint.setColor((102 << 24) | (color & 0x00FFFFFF));

        for (int i = 0; i < dotNum; i += 1) {
            float offset = (i - half) * singleAngle + startOffset;
            offset += offsetDegree;
            int smalldot_x = (int) (d1 * Math.cos(offset));
            int smalldot_y = (int) (d1 * Math.sin(offset));
            canvas.drawCircle(smalldot_x, smalldot_y, r, mTextPaint);
            // tanAngle does not include offsetDegree, so each large circle's offset from its small
            // circle keeps a fixed direction while the small circles rotate.
            double tanAngle = i * singleAngle;
            float circle_x = (float) (smalldot_x + r * Math.cos(tanAngle));
            float circle_y = (float) (smalldot_y + r * Math.sin(tanAngle));
            // d2, the full radius minus radius, is two thirds of the full radius (106.7 for 160),
            // so these large circles overlap widely.
            float circle_radius = (float) (d2);
            canvas.drawCircle(circle_x, circle_y, circle_radius, mTextPaint);
        }
        mTextPaint.setColor(argb(102, 255, 255, 255));
        canvas.drawCircle(0, 0, r, mTextPaint);
        mTextPaint.setColor(Color.RED);

    }

    /**
     * Packs the four 0-255 parts into one int; argb(102, 255, 255, 255) gives 0x66FFFFFF. An alpha
     * of 128 or more sets the sign bit, which is still a valid colour int.
     */
    public static int argb(int alpha, int red, int green, int blue) {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }


    private void startAnimation() {
        // Cancelling any previous animator first keeps two animators from both driving
        // offsetDegree.
        if (mLoadAnimator != null) {
            mLoadAnimator.cancel();
            mLoadAnimator = null;
        }
        // With a single value, the float animator runs from 0 to 2π, which is one full turn per
        // 1500 ms.
        mLoadAnimator = ValueAnimator.ofFloat((float) (2 * Math.PI)).setDuration(1500);
        mLoadAnimator.setInterpolator(new LinearInterpolator());
        mLoadAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLoadAnimator.setRepeatMode(ValueAnimator.RESTART);
        mLoadAnimator.addUpdateListener(this);
        mLoadAnimator.start();
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animation.getAnimatedValue();
        // The value is in radians, because drawTreeRing adds it to angles passed to Math.cos and
        // Math.sin.
        offsetDegree = (float) animation.getAnimatedValue();
        invalidate();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Setting the flag after cancelling lets the next onDraw start a fresh animator if the
        // view is attached again.
        super.onDetachedFromWindow();
        //从窗口移除时，取消动画
        if (mLoadAnimator != null) {
            mLoadAnimator.cancel();
            mLoadAnimator = null;
            shouldReBuildAniamtor = true;
        }
        mLoadAnimator = null;
        shouldReBuildAniamtor = true;
    }
}
