/*
 * Draws a month line chart on a fixed 15-by-7 cell grid, with x labels 0 to 30 and y labels up to
 * 35, through the values passed to getDataList. Each onDraw rebuilds the paints and moves the
 * origin to the bottom-left. It then draws the grid, the x-axis dots, the labels and the data line
 * in that order. The i-th value is plotted on the i-th x tick.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ChartMonthView extends View {

    private int mWidth;
    private int mHeight;


    //xy轴方格分数，模仿真实坐标轴
    private int xNum = 15;
    private int yNum = 8;

    //每一格的长度
    private int ySize = 100;
    private int xSize = 59;
    //最大格的数值
    private int yLastSize = (yNum - 1) * ySize;


    //画笔
    private Paint borderPaint, linePaint, textPaint, pointPaint;

    //x轴
    private String[] xStr = {"0", "2", "4", "6", "8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30"};
    //y轴
    private String[] yStr = {"", "5", "10", "15", "20", "25", "30", "35"};

    //显示数据的单位
    private String unit = "";

    //最大值
    private int yMaxValue = Integer.parseInt(yStr[yStr.length - 1]);

    private List<Integer> yValue = new ArrayList<Integer>();

    //默认边框颜色
    private int mColor = Color.GRAY;
    //默认xy轴字体颜色
    private int textColor = Color.GRAY;
    //默认线条颜色
    private int lineColor = Color.BLACK;
    //默认点颜色
    private int pointColor = Color.BLACK;


    public ChartMonthView(Context context) {
        super(context);
    }

    public ChartMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //初始化画笔
        initPaint();
        // Puts the origin 100 px from the left and bottom edges; up is negative y, hence -ySize *
        // i throughout.
        canvas.translate(100, mHeight - 100);
        //画边框
        drawBorder(canvas);
        //画点
        drawPoint(canvas);
        //画text
        drawText(canvas);
        //画线
        drawLine(canvas);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(mColor);
        borderPaint.setStrokeWidth(1);

        textPaint = new Paint();
        textPaint.setTextSize(30f);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(pointColor);
    }

    //画边框
    private void drawBorder(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < yNum; i++) {
            if (i == 0) {
                // Only on the first pass this adds the vertical axis from the origin to the top
                // line at -700.
                path.moveTo(0, -ySize * i);
                path.lineTo(0, -ySize * (yNum - 1));
            }
            path.moveTo(0, -ySize * i);
            path.lineTo(xNum * xSize, -ySize * i);
            // The path keeps growing, so it ends with 8 horizontal lines from x 0 to 15 * 59 =
            // 885.
            canvas.drawPath(path, borderPaint);
        }

    }

    //画x轴每格对应的点
    private void drawPoint(Canvas canvas) {
        // Using <= gives 16 dots, one per x label, from 0 to 885.
        for (int i = 0; i <= xNum; i++) {
            canvas.drawCircle(i * xSize, 0, 5, pointPaint);
        }

    }

    //画xy轴每格标记
    private void drawText(Canvas canvas) {
        for (int i = 0; i < xStr.length; i++) {
            Rect targetRect = new Rect();
            textPaint.getTextBounds(xStr[i], 0, xStr[i].length(), targetRect);
            float width = targetRect.width();
            float height = targetRect.height();
            // Centers each label on its tick, with its baseline its own height plus 20 px below
            // the axis.
            canvas.drawText(xStr[i], xSize * i - width / 2, height + 20, textPaint);
        }
        for (int i = 0; i < yStr.length; i++) {
            Rect targetRect = new Rect();
            textPaint.getTextBounds(yStr[i], 0, yStr[i].length(), targetRect);
            float width = targetRect.width();
            float height = targetRect.height();
            // Right-aligns each label 20 px left of the axis and centers it vertically on its grid
            // line.
            canvas.drawText(yStr[i], -width - 20, -ySize * i + height / 2, textPaint);
        }

        // The unit is drawn 20 px above the top line, at y -720.
        canvas.drawText(unit, 0, -ySize * (yStr.length - 1) - 20, textPaint);
    }

    private void drawLine(Canvas canvas) {
        Path linePath = new Path();
        if (yValue != null) {
            for (int i = 0; i < yValue.size(); i++) {
                //点的大小
                float dotSize = 5f;
                // Uses integer math: a value of 10 gives -(10 * 700) / 35 = -200, the height of
                // the 10 line; values above 35 land above the grid.
                float y = -(yValue.get(i) * yLastSize) / yMaxValue;
                if (i == 0) {
                    linePath.moveTo(xSize * i, y);
                } else {
                    linePath.lineTo(xSize * i, y);
                }
                canvas.drawPath(linePath, linePaint);
                canvas.drawCircle(xSize * i, y, dotSize, pointPaint);
            }
        }
    }

    public void getDataList(List<Integer> list) {
        // Keeps the caller's list itself, so later changes to it show on the next draw.
        yValue = list;
        this.requestLayout();
        this.invalidate();
        this.postInvalidate();
    }
}
