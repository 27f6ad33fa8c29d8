package com.cn.draretro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The PM2.5 grade chart of the ATE Pro screen. Nothing feeds it data, so it draws the fixed grade
 * scale that the screen uses: one bar per grade, rising with the grade, in the grade's colour
 * (the same colours the screen gives the wave gauge), with the grade's lower limit under it.
 */
public class BarChartView extends View {

    //等级下限，与 AteProActivity 的分级一致
    private String[] limits = {"0", "50", "100", "150", "200", "300"};
    //等级颜色：优 良 轻度 中度 重度 严重
    private String[] colors = {"#01CB00", "#E7D900", "#FE7E01", "#DB0003", "#98014B", "#800024"};

    private Paint barPaint, textPaint, axisPaint;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dp2px(11));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(dp2px(1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();
        textPaint.getTextBounds("0", 0, 1, bounds);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The labels take one text height plus a gap at the bottom.
        float baseLine = getHeight() - getPaddingBottom() - bounds.height() - dp2px(6);
        float top = getPaddingTop();
        if (right <= left || baseLine <= top) {
            return;
        }
        float slot = (right - left) / limits.length;
        float barWidth = slot * 0.6f;
        for (int i = 0; i < limits.length; i++) {
            // Bar i is (i + 1) / 6 of the full height.
            float barTop = baseLine - (baseLine - top) * (i + 1) / limits.length;
            float cx = left + slot * i + slot / 2;
            barPaint.setColor(Color.parseColor(colors[i]));
            canvas.drawRect(cx - barWidth / 2, barTop, cx + barWidth / 2, baseLine, barPaint);
            canvas.drawText(limits[i], cx, getHeight() - getPaddingBottom(), textPaint);
        }
        canvas.drawLine(left, baseLine, right, baseLine, axisPaint);
    }

    private float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }
}
