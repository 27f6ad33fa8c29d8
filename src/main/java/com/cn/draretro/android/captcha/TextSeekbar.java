/*
 * Paints a fixed, centered hint string over a standard seek bar. The constructors prepare one
 * Paint, and onDraw draws the base bar first, then writes the text on top, centered vertically
 * from the font metrics.
 */
package com.cn.draretro.android.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.cn.draretro.android.R;

/**
 * 自定义SeekBar
 */

class TextSeekbar extends AppCompatSeekBar {

    private Paint textPaint;

    public TextSeekbar(Context context) {
        super(context);
        initTextPaint(context);
    }

    public TextSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public TextSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextPaint(context);
    }

    private void initTextPaint(Context context) {
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.dp2px(context, 14));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#545454"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // top is negative and bottom positive, so this puts the middle of the glyph box at
        // mid-height; for example, height 100, top -15 and bottom 4 give 50 + 7.5 - 2 = 55.5,
        // truncated to 55.
        int baseLineY = (int) (getHeight() / 2 - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        String str = "向右滑动滑块完成拼图";
        canvas.drawText(str, getWidth() / 2, baseLineY, textPaint);
    }
}
