/*
 * onDraw works out the frame from the current size on every pass, then paints the mask around it,
 * the corner marks and the scan line. It then schedules its own redraw of just the frame area, so
 * the line moves one step about every 20 ms while the view is drawn. FRAME_RATIO is shared with
 * CaptureHelper, so the marked square matches the decoded one.
 */
package com.cn.draretro.android.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cn.draretro.android.R;

/**
 * Scanner overlay: darkens the view around a centred square frame (the part of the picture that
 * CaptureHelper decodes), marks its corners and runs a scan line down through it.
 */
public class ViewfinderView extends View {
    /**
     * Side of the frame as a share of the shorter side of the view (and of the camera picture).
     */
    static final float FRAME_RATIO = 0.7f;
    private static final long ANIMATION_DELAY_MS = 20;
    /**
     * Translucent black for everything outside the frame.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_LENGTH_DP = 20;
    private static final int CORNER_WIDTH_DP = 4;
    private static final int LINE_HEIGHT_DP = 2;
    /**
     * How far the scan line moves down per redraw.
     */
    private static final int LINE_STEP_DP = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private final int mFrameColor;
    private final float mDensity;
    /**
     * Starts above any frame, so the first draw resets it to the top of the frame.
     */
    private int mLineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFrameColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = (int) (Math.min(width, height) * FRAME_RATIO);
        // For a 1080x1920 view the side is 756 and the frame spans (162, 582) to (918, 1338).
        mFrame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mPaint);

        mPaint.setColor(mFrameColor);
        // Each corner gets two bars, length long and thick wide, laid inside the frame edge.
        int length = dp(CORNER_LENGTH_DP);
        int thick = dp(CORNER_WIDTH_DP);
        Rect f = mFrame;
        canvas.drawRect(f.left, f.top, f.left + length, f.top + thick, mPaint);
        canvas.drawRect(f.left, f.top, f.left + thick, f.top + length, mPaint);
        canvas.drawRect(f.right - length, f.top, f.right, f.top + thick, mPaint);
        canvas.drawRect(f.right - thick, f.top, f.right, f.top + length, mPaint);
        canvas.drawRect(f.left, f.bottom - thick, f.left + length, f.bottom, mPaint);
        canvas.drawRect(f.left, f.bottom - length, f.left + thick, f.bottom, mPaint);
        canvas.drawRect(f.right - length, f.bottom - thick, f.right, f.bottom, mPaint);
        canvas.drawRect(f.right - thick, f.bottom - length, f.right, f.bottom, mPaint);

        int lineHeight = dp(LINE_HEIGHT_DP);
        mLineTop += dp(LINE_STEP_DP);
        // Keeps the line between the top and bottom corner bars; past the bottom it jumps back to
        // the top and runs down again.
        if (mLineTop < f.top + thick || mLineTop > f.bottom - thick - lineHeight) {
            mLineTop = f.top + thick;
        }
        canvas.drawRect(f.left + thick, mLineTop, f.right - thick, mLineTop + lineHeight, mPaint);

        // Only the frame area is marked dirty for the next pass.
        postInvalidateDelayed(ANIMATION_DELAY_MS, f.left, f.top, f.right, f.bottom);
    }

    private int dp(int dp) {
        // Rounds half up: 4dp at density 2.625 gives 11px.
        return (int) (dp * mDensity + 0.5f);
    }
}
