/*
 * Converts between a float progress and an angle on a fixed arc. onSizeChanged fits the arc's
 * square into the padded area. onDraw maps progress to a sweep from START_ANGLE and places the
 * thumb at the sweep's end. onTouchEvent does the reverse: updateOnTouch turns the touch angle
 * into a value, and updateProgress clamps it, tells the listener and redraws. max and progress are
 * shared by drawing and touch handling, and setMax pulls progress down to a smaller max.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Circular seek bar with a float progress from 0 to max (the temperature arc). The arc opens at
 * the bottom: it starts at the lower left and runs 270 degrees clockwise to the lower right.
 * Dragging sets the progress in half steps; setProgress takes any value between 0 and max.
 */
public class SeekArc extends View {

    /**
     * 135 plus the 270-degree sweep ends at 405, which is 45 degrees, so the 90-degree gap is
     * centred on the bottom of the circle.
     */
    private static final float START_ANGLE = 135;  //起点，从3点钟方向顺时针量
    private static final float SWEEP_ANGLE = 270;  //圆弧角度

    private int max = 100;
    private float progress = 0;

    private Paint arcPaint;
    private Paint progressPaint;
    private Paint thumbPaint;
    private RectF arcRect = new RectF();
    private float arcWidth;
    private float thumbRadius;

    private OnSeekArcChangeListener onSeekArcChangeListener;

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcWidth = dp2px(4);
        thumbRadius = dp2px(8);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#D7D7D7"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(arcWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#29C19E"));

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.parseColor("#29C19E"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A square centred in the padded area, inset so the thumb stays inside the view.
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        // The radius is half the smaller padded side less the thumb radius. For example, 200x150
        // with a 24 px thumb gives 75 - 24 = 51. Math.max stops a tiny view from producing an
        // inverted rectangle.
        float radius = Math.max(0, Math.min(width, height) / 2 - thumbRadius);
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, max 100 and progress 50 give a 135-degree sweep. A max of 0 draws no
        // progress instead of dividing by zero.
        float sweep = max > 0 ? SWEEP_ANGLE * progress / max : 0;
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        // A disabled arc shows its value without the thumb.
        if (isEnabled()) {
            // The thumb's angle is measured in the same clockwise, y-down angles that drawArc
            // uses, so cos and sin put it on the end of the sweep. Progress 0 puts it at 135
            // degrees, the lower left.
            double angle = Math.toRadians(START_ANGLE + sweep);
            float radius = arcRect.width() / 2;
            canvas.drawCircle((float) (arcRect.centerX() + radius * Math.cos(angle)),
                    (float) (arcRect.centerY() + radius * Math.sin(angle)), thumbRadius, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent such as a pager from taking over the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onSeekArcChangeListener != null) {
                    onSeekArcChangeListener.onStartTrackingTouch(this);
                }
                // dragging is false for the press, so a tap anywhere on the arc sets the value
                // even if it is far from the current progress.
                updateOnTouch(event, false);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onSeekArcChangeListener != null) {
                    onSeekArcChangeListener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Progress under the finger, in half steps. A touch in the gap below the arc goes to the nearer
     * end; while dragging, a jump across the gap (more than half the range) is ignored.
     */
    private void updateOnTouch(MotionEvent event, boolean dragging) {
        float dx = event.getX() - arcRect.centerX();
        float dy = event.getY() - arcRect.centerY();
        // width / 8 is a quarter of the arc radius.
        if (Math.hypot(dx, dy) < arcRect.width() / 8) {
            return;  //圆心附近的触摸角度不稳定，忽略
        }
        // atan2 gives -180 to 180 in y-down screen angles. Subtracting START_ANGLE and folding
        // into 0 to 360 gives the distance along the arc from its start. A touch straight below
        // the centre gives 90 - 135 = -45, which folds to 315 and lies in the gap.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE;
        angle = (angle % 360 + 360) % 360;
        float value;
        if (angle > SWEEP_ANGLE) {
            // The gap value goes to whichever arc end is nearer. At 315 both distances are 45, so
            // the test is false and the value is 0.
            value = angle - SWEEP_ANGLE < 360 - angle ? max : 0;
        } else {
            // Doubling before rounding and halving afterwards gives half steps. For example, with
            // max 100 an angle of 101.3 gives 75.04, which rounds to 75 and becomes 37.5.
            value = Math.round(angle / SWEEP_ANGLE * max * 2) / 2f;
        }
        // Prevents a drag from wrapping through the gap. With max 100 and progress 99, a move that
        // yields 0 differs by 99, which is more than 50, so it is ignored and the thumb stays at
        // the end.
        if (dragging && Math.abs(value - progress) > max / 2f) {
            return;
        }
        updateProgress(value, true);
    }

    private void updateProgress(float progress, boolean fromUser) {
        // Values are clamped before the listener sees them. For example, setProgress(120) with max
        // 100 stores 100 and reports 100.
        this.progress = Math.max(0, Math.min(max, progress));
        if (onSeekArcChangeListener != null) {
            onSeekArcChangeListener.onProgressChanged(this, this.progress, fromUser);
        }
        invalidate();
    }

    /**
     * 设置进度，超出 0 到 max 的值取边界；监听器收到 fromUser 为 false
     */
    public void setProgress(float progress) {
        updateProgress(progress, false);
    }

    public float getProgress() {
        return progress;
    }

    public void setMax(int max) {
        // A negative max becomes 0, and onDraw then draws no progress sweep.
        this.max = Math.max(0, max);
        // This clamp does not call the listener.
        if (progress > this.max) {
            progress = this.max;
        }
        invalidate();
    }

    /**
     * 设置进度与滑块的颜色
     */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        thumbPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Redraws so the thumb appears or disappears to match the enabled state.
        super.setEnabled(enabled);
        invalidate();
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener onSeekArcChangeListener) {
        this.onSeekArcChangeListener = onSeekArcChangeListener;
    }

    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, float progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }
}
