/*
 * Draws a round temperature dial and lets a finger turn it. onSizeChanged fixes a square drawing
 * area and the tick and ring radii. onDraw then stacks, in order, the knob bitmap, a
 * device-dependent background, the tick ring, the inner ring, the centre text and an optional
 * valve icon. Dragging turns touch points into angles with calcAngle, adds each step to
 * rotateAngle through IncreaseAngle and derives the whole-degree temperature from it, while
 * setTemp goes the other way, from a temperature to rotateAngle. On release the knob snaps to the
 * chosen degree and the temperature listener is told; a press with no movement goes to the click
 * listener instead.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cn.draretro.android.R;

/**
 * Temperature and angle are kept in step: rotateAngle runs from 0 at minTemp to 270 at maxTemp,
 * and angleOne is the angle of one tick.
 */
public class TempControlAceView extends View {
    private Paint dialPaint;      //绘制刻度的画笔
    private Paint arcPaint;      //绘制圆环的画笔
    Paint arcPaintOne;      //绘制背景圆的画笔
    private Paint titlePaint;            //绘制圆环内标题的画笔
    private Paint tempFlagPaint;      //绘制温度符号的画笔
    private Paint tempPaint, tempPaintTwo, tempPaintUnit, tempPaintThe;       //绘制温度数值的画笔
    private int scaleHeight = dp2px(10); //刻度线长度
    private int dialRadius;      //一条刻度中间点到圆心的长度
    private int arcRadius;       //内圆环的半径
    private String title = "最高温度设置";    //标题
    /**
     * Touch angle of the previous DOWN or MOVE event in degrees, as returned by calcAngle; each
     * MOVE measures its step from here.
     */
    private float currentAngle;  //为实现拖动增加的变量
    /**
     * Knob angle from the minTemp end, kept within 0 to 270 while dragging; temperature is derived
     * from it.
     */
    private float rotateAngle;   //进过拖动后转过的角度
    /**
     * Whole-degree value shown by the ticks and passed to listeners; temperatureD holds the same
     * value, or the unrounded value given to setTemp.
     */
    private int temperature = 5;
    private double temperatureD = 5;
    private int minTemp = 5;      //最小温度
    private int maxTemp = 35;      //最大温度
    /**
     * Ticks per degree; tick counts and angle steps are multiplied by it.
     */
    private int angleRate = 1;  //角度细分倍率
    /**
     * Default matches minTemp 5 and maxTemp 35: 270 / 30 / 1 = 9 degrees per tick. Only
     * setTemp(int, int, double) recomputes it, so a rate set after that call changes the tick
     * count but not the spacing.
     */
    private float angleOne = (float) 270.0 / (35 - 5) / 1;  //一个温度对应的角度
    private Bitmap buttonImage = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_temp_wai);//获取描绘旋钮的位图
    private Bitmap buttonImageFalse = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_temp_wai_false);//获取描绘旋钮的位图
    /**
     * Valve icons for fmMode 3, 0, 1 and 2 in that order.
     */
    private Bitmap imgFmOpen = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_famen_open);
    private Bitmap imgFmOnlineOff = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_famen_online_off);
    private Bitmap imgFmHeatOff = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_famen_off_off);
    private Bitmap imgFmHeatOpen = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_famen_off_open);
    /**
     * deviceType 1 uses the cooling background; 2 and 4 use the heating one.
     */
    private Bitmap imgThreeColl = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_three_coll);//制冷的背景
    private Bitmap imgThreeHeat = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_three_heat);//制热的背景

    private boolean isDown;     //判断事件是否为按下的状态
    public int deviceType = 0;     //设备类型
    /**
     * Both are set to the smaller view side in onSizeChanged, so the dial area is square.
     */
    private int height;         //记载画布的高
    private int width;          //记载画布的宽
    private boolean isMove;     //判断事件是否为拖动的过程

    public boolean blFmCanvas = false; //是否显示阀门状态
    public int fmMode = 0; // 0,在线-关 1,加热-关 2,加热-开 3,在线-开
    /**
     * Theme colour. Its default value also makes drawScale colour reached ticks from colorPaint
     * instead of with one colour.
     */
    private String color = "#29C19E";
    private String textColor = "#ffffff";
    int scaleColor = Color.parseColor("#111111"); //未到达温度的刻度颜色
    /**
     * 36 colours indexed by a tick's whole temperature, 0 to 35; higher temperatures reuse the
     * last entry.
     */
    private String[] colorPaint = {
            "#246DF6", "#247FF6", "#2490F6", "#24A9F6", "#24B2F6", "#27C2EE", "#29C9E6", "#2CD1DD", "#2FD8D6", "#31E0CE", "#33E7C5",
            "#36EEBE", "#3BFDAE", "#38FCA4", "#33F999", "#24EE78", "#1FEB6D", "#10DF4B", "#0DDA37", "#24DB32", "#53DE27", "#69E022",
            "#C5E70D", "#F5EB03", "#FFE400", "#FEC800", "#FEBA00", "#FD9D00", "#FC8F00", "#FB5901", "#F54B05", "#ED390C", "#E92D11",
            "#E62612", "#E42115", "#E11A18"
    };

    private boolean canRotate = true;  //是否可以转动旋钮

    private boolean isBoolean = false;

    /**
     * Shadows View.OnClickListener and receives the temperature on a tap.
     */
    private TempControlAceView.OnClickListener onClickListener; //点击监听接口对象

    private boolean isText = true; //是否显示文字

    private String pm25 = "0";

    private OnTempChangeListener onTempChangeListener; //温度变化监听接口对象
    /**
     * Adds anti-aliasing and bitmap filtering so bitmaps stretched into their target rectangles
     * are smoothed.
     */
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    /**
     * 构造一个方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public TempControlAceView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor ends here, so init runs once per instance.
        super(context, attrs, defStyleAttr);
        init();//调用初始化方法
    }

    /**
     * 构造一个方法
     *
     * @param context
     */
    public TempControlAceView(Context context) {
        this(context, null);
    }

    /**
     * 构造一个方法
     *
     * @param context
     * @param attrs
     */
    public TempControlAceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     */
    private void init() {
        dialPaint = new Paint();   //初始化刻度画笔
        dialPaint.setAntiAlias(true);   //消除锯齿
        dialPaint.setStrokeWidth(dp2px(2));  //设置画笔宽度
        dialPaint.setStyle(Paint.Style.STROKE); //设置画笔风格

        // No style is set, so the paint fills; drawCanvas uses it for a solid disc.
        arcPaintOne = new Paint();   //初始化背景圆画笔
        arcPaintOne.setAntiAlias(true);   //消除锯齿
        arcPaintOne.setColor(Color.parseColor("#171717"));

        arcPaint = new Paint();    //初始化圆环画笔
        arcPaint.setAntiAlias(true);   //消除锯齿
        arcPaint.setColor(Color.parseColor(color));  //设置画笔颜色
        arcPaint.setStrokeWidth(dp2px(1)); //设置画笔宽度
        arcPaint.setStyle(Paint.Style.STROKE); //设置画笔风格

        titlePaint = new Paint(); //初始化标题的画笔
        titlePaint.setAntiAlias(true); //消除锯齿
        titlePaint.setTextSize(sp2px(15));  //设置绘制字体大小
        titlePaint.setColor(Color.parseColor(color)); //设置画笔颜色

        tempFlagPaint = new Paint(); //初始化符号的画笔
        tempFlagPaint.setAntiAlias(true); //消除锯齿
        tempFlagPaint.setTextSize(sp2px(25));//设置绘制字体大小
        tempFlagPaint.setColor(Color.parseColor(color));//设置画笔颜色
        buttonPaint = new Paint();
        tempFlagPaint.setAntiAlias(true); //消除锯齿
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        tempPaint = new Paint();    //初始化温度数值的画笔
        tempPaint.setAntiAlias(true);  //消除锯齿
        tempPaint.setTextSize(sp2px(35));//设置绘制字体大小
        tempPaint.setColor(Color.parseColor(color));//设置画笔颜色

        tempPaintTwo = new Paint();    //初始化PM2.5数值的画笔
        tempPaintTwo.setAntiAlias(true);  //消除锯齿
        tempPaintTwo.setTextSize(sp2px(15));//设置绘制字体大小
        tempPaintTwo.setColor(Color.parseColor(textColor));//设置画笔颜色

        tempPaintUnit = new Paint();    //初始化温度单位的画笔
        tempPaintUnit.setAntiAlias(true);  //消除锯齿
        tempPaintUnit.setTextSize(sp2px(20));//设置绘制字体大小
        tempPaintUnit.setColor(Color.parseColor(color));//设置画笔颜色

        tempPaintThe = new Paint();    //初始化空气质量等级的画笔
        tempPaintThe.setAntiAlias(true);  //消除锯齿
        tempPaintThe.setTextSize(sp2px(10));//设置绘制字体大小
        tempPaintThe.setColor(Color.parseColor(textColor));//设置画笔颜色
    }

    private Paint buttonPaint;

    /**
     * 发生改变时调用
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Taking the smaller side keeps the dial round in a non-square view; the knob bitmap and
        // calcAngle use these values.
        height = Math.min(h,w);//对宽高进行初始化
        width = height;//对宽高进行初始化

        // Example: a 300 px square at density 1 gives dialRadius 120 and arcRadius 90, leaving a
        // 30 dp band between ring and ticks that drawFmCanvas uses.
        dialRadius = height / 2 - dp2px(30); //对刻度线组的半径进行初始化

        arcRadius = dialRadius - dp2px(30);  //对内圆环的半径进行初始化
    }

    /**
     * 重写onDraw()开始绘图
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas); //调用父类onDraw()方法

        // Each call paints over the ones before it, so the valve icon ends on top and the text
        // sits above the ticks and ring.
        drawButton(canvas);    //绘制旋钮
        drawCanvas(canvas);    //绘制背景
        drawScale(canvas);    //绘制刻度线
        drawArc(canvas);    //绘制圆环
        drawText(canvas);
        drawTemp(canvas);    //绘制温度值
        drawFmCanvas(canvas);
    }

    /**
     * Paints the device background, then draws the knob bitmap again so it lies over that
     * background.
     */
    private void drawCanvas(Canvas canvas) {
        canvas.save();
        if (deviceType == 1) {
            int bm_w = imgThreeColl.getWidth();//获取bm的宽度
            int bm_h = imgThreeColl.getHeight();//获取bm的高度
            Rect rect = new Rect(0, 0, bm_w, bm_h);
            // The background bitmap is stretched to a square reaching 6 dp beyond the tick circle
            // on each side, centred in the view.
            Rect rectF = new Rect(getWidth() / 2 - dialRadius - dp2px(6), getHeight() / 2 - dialRadius - dp2px(6), getWidth() / 2 + dialRadius + dp2px(6), getHeight() / 2 + dialRadius + dp2px(6));
            canvas.setDrawFilter(paintFlagsDrawFilter);
            canvas.drawBitmap(imgThreeColl, rect, rectF, null);
        } else if (deviceType == 2 || deviceType == 4) {
            int bm_w = imgThreeHeat.getWidth();//获取bm的宽度
            int bm_h = imgThreeHeat.getHeight();//获取bm的高度
            Rect rect = new Rect(0, 0, bm_w, bm_h);
            Rect rectF = new Rect(getWidth() / 2 - dialRadius - dp2px(6), getHeight() / 2 - dialRadius - dp2px(6), getWidth() / 2 + dialRadius + dp2px(6), getHeight() / 2 + dialRadius + dp2px(6));
            canvas.setDrawFilter(paintFlagsDrawFilter);
            canvas.drawBitmap(imgThreeHeat, rect, rectF, null);
        } else {
            // Other device types get a solid dark disc 25 dp inside the square's edge; the
            // rotation has no visible effect on a full circle.
            canvas.translate(getWidth() / 2, getHeight() / 2);  //画布移至中心
            canvas.rotate(133);
            canvas.drawArc(new RectF(-(width / 2 - dp2px(25)), -(height / 2 - dp2px(25)), (width / 2 - dp2px(25)), (width / 2 - dp2px(25))), 0, 360, false, arcPaintOne);
            canvas.restore();
        }
        if (canRotate) {
            int bm_w = buttonImage.getWidth();//获取bm的宽度
            int bm_h = buttonImage.getHeight();//获取bm的高度
            Rect rect = new Rect(0, 0, bm_w, bm_h);
            // The knob bitmap spans the square from the top-left corner and is 2 dp taller than
            // it.
            Rect rectF = new Rect(0, 0, width, height + dp2px(2));
            canvas.setDrawFilter(paintFlagsDrawFilter);
            canvas.drawBitmap(buttonImage, rect, rectF, null);//绘制图片
        } else {
            int bm_w = buttonImageFalse.getWidth();//获取bm的宽度
            int bm_h = buttonImageFalse.getHeight();//获取bm的高度
            Rect rect = new Rect(0, 0, bm_w, bm_h);
            Rect rectF = new Rect(0, 0, width, height + dp2px(2));
            canvas.setDrawFilter(paintFlagsDrawFilter);
            canvas.drawBitmap(buttonImageFalse, rect, rectF, null);//绘制图片
        }
    }

    /**
     * Draws the valve icon below the centre, between the inner ring and the tick circle. An fmMode
     * outside 0 to 3 leaves width and height at 0 and draws nothing.
     */
    private void drawFmCanvas(Canvas canvas) {
        if (blFmCanvas) {
            int width = 0;
            int height = 0;
            if (fmMode == 0) {
                width = imgFmOnlineOff.getWidth();
                height = imgFmOnlineOff.getHeight();
            } else if (fmMode == 1) {
                width = imgFmHeatOff.getWidth();
                height = imgFmHeatOff.getHeight();
            } else if (fmMode == 2) {
                width = imgFmHeatOpen.getWidth();
                height = imgFmHeatOpen.getHeight();
            } else if (fmMode == 3) {
                width = imgFmOpen.getWidth();
                height = imgFmOpen.getHeight();
            }
            Rect rect = new Rect(0, 0, width, height);
            // The icon keeps its pixel width, but its height is stretched to the band: dialRadius
            // - arcRadius is 30 dp, and 5 dp off each end leaves 20 dp.
            Rect rectF = new Rect(getWidth() / 2 - width / 2, getHeight() / 2 + arcRadius + dp2px(5), getWidth() / 2 + width / 2, getHeight() / 2 + dialRadius - dp2px(5));
            canvas.setDrawFilter(paintFlagsDrawFilter);
            if (fmMode == 0) {
                canvas.drawBitmap(imgFmOnlineOff, rect, rectF, null);
            } else if (fmMode == 1) {
                canvas.drawBitmap(imgFmHeatOff, rect, rectF, null);
            } else if (fmMode == 2) {
                canvas.drawBitmap(imgFmHeatOpen, rect, rectF, null);
            } else if (fmMode == 3) {
                canvas.drawBitmap(imgFmOpen, rect, rectF, null);
            }
        }
    }

    /**
     * 绘制刻度线组
     *
     * @param canvas
     */
    private void drawScale(Canvas canvas) {
        // Ticks are laid counter-clockwise from maxTemp: the canvas starts 133 degrees clockwise
        // from the top and turns back by angleOne after each tick. With the defaults the 30 ticks
        // sit 9 degrees apart and the last one lands at 133 - 261 = -128 degrees, so temperature
        // rises clockwise.
        canvas.save();  //保存画布状态
        canvas.translate(getWidth() / 2, getHeight() / 2);  //画布移至中心
        canvas.rotate(133);  //画布旋转133度
        dialPaint.setColor(scaleColor);//设置画笔颜色
        // First come the unreached ticks above the current temperature in scaleColor, angleRate *
        // (maxTemp - temperature) of them.
        for (int i = angleRate * maxTemp; i > angleRate * temperature; i--) {
            canvas.drawLine(0, -dialRadius + 5, 0, -dialRadius + 5 + scaleHeight, dialPaint); //绘制一条刻度

            canvas.rotate(-angleOne); //画布旋转一个刻度的角度
        }
        Log.e("eeee","dddddd"+temperature * angleRate);
        // Then come the reached ticks down to, but not including, minTemp; together the two loops
        // draw angleRate * (maxTemp - minTemp) ticks.
        for (int i = temperature * angleRate; i > minTemp * angleRate; i--) {
            if (color.equals("#29C19E")) {
                // i / angleRate is the tick's whole temperature. At 20 degrees with angleRate 1,
                // the ticks take colorPaint[20] down to colorPaint[6].
                if (i / angleRate >= colorPaint.length) {
                    dialPaint.setColor(Color.parseColor(colorPaint[colorPaint.length - 1]));//设置画笔颜色
                } else {
                    dialPaint.setColor(Color.parseColor(colorPaint[i / angleRate]));//设置画笔颜色
                }
            } else {
                dialPaint.setColor(Color.parseColor(color));//设置画笔颜色
            }
            canvas.drawLine(0, -dialRadius + 5, 0, -dialRadius + 5 + scaleHeight, dialPaint); //绘制一条刻度

            canvas.rotate(-angleOne); //画布旋转一个刻度的角度
        }
        canvas.restore();  //恢复画布状态
    }

    /**
     * 绘制圆环
     *
     * @param canvas
     */
    private void drawArc(Canvas canvas) {
        canvas.save();

        canvas.translate(getWidth() / 2, getHeight() / 2);  //画布移至中心
        // Draws only a thin ring of radius arcRadius in the theme colour; the rotation has no
        // visible effect on a full circle.
        canvas.rotate(137);  //画布旋转137度
        RectF r = new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius);//设置圆环的内切矩形
        arcPaint.setColor(Color.parseColor(color));//设置画笔颜色
        canvas.drawArc(r, 0, 360, false, arcPaint); //绘制圆环

        canvas.restore();
    }

    /**
     * 文字绘制，目前不绘制任何内容
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        canvas.save();
        canvas.restore();
    }

    /**
     * 绘制按钮
     * @param canvas
     */
    private void drawButton(Canvas canvas) {
        // Uses the same bitmap and rectangle as the end of drawCanvas. Drawn first, it is then
        // covered by the background where the two overlap.
        if (canRotate) {
            int bm_w = buttonImage.getWidth();//获取bm的宽度
            int bm_h = buttonImage.getHeight();//获取bm的高度
            Rect rect = new Rect(0, 0, bm_w, bm_h);
            Rect rectF = new Rect(0, 0, width, height + dp2px(2));
            canvas.setDrawFilter(paintFlagsDrawFilter);
            canvas.drawBitmap(buttonImage, rect, rectF, null);
        } else {
            int bm_w = buttonImageFalse.getWidth();//获取bm的宽度
            int bm_h = buttonImageFalse.getHeight();//获取bm的高度
            Rect rect = new Rect(0, 0, bm_w, bm_h);
            Rect rectF = new Rect(0, 0, width, height + dp2px(2));
            canvas.setDrawFilter(paintFlagsDrawFilter);
            canvas.drawBitmap(buttonImageFalse, rect, rectF, null);
        }
    }


    /**
     * 绘制具体的温度值
     * @param canvas
     */
    private void drawTemp(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);  //画布移至中心

        // Measured on tempSetting, the externally set value, not on the dragged temperature; a
        // double prints with its decimal, so 24 shows as 24.0.
        float textWidth = tempPaint.measureText("" + tempSetting);
        Paint.FontMetrics fm = tempPaint.getFontMetrics();
        // ascent is negative, so the sum is negative, and -textHeight / 2 moves a baseline down by
        // about half the text height to centre it vertically.
        float textHeight = fm.descent + fm.ascent;
        if (isText) {
            tempPaint.setColor(Color.parseColor(color));//设置画笔颜色
            tempPaintUnit.setColor(Color.parseColor(color));//设置画笔颜色
            // The number is shifted 15 dp left of centre and the unit starts 18 dp right of it,
            // both 10 dp above the vertical middle.
            canvas.drawText(tempSetting + "", -textWidth / 2 - dp2px(15), -textHeight / 2 - dp2px(10), tempPaint); //绘制温度数值
            canvas.drawText("℃", 0 + dp2px(18), -textHeight / 2 - dp2px(10), tempPaintUnit); //绘制温度单位

            tempPaintTwo.setColor(Color.parseColor(textColor));//设置画笔颜色
            tempPaintThe.setColor(Color.GREEN);
            String pmText = "优";
            // A pm25 string that does not parse as a number counts as 0. A value of 35 or below is
            // 优, above 35 and below 75 is 轻度, and 75 and above is 重度.
            double pmValue = parsePm25(pm25);
            if (pmValue <= 35) {
                pmText = "优";
                tempPaintThe.setColor(Color.GREEN);
            } else if (pmValue > 35 && pmValue < 75) {
                pmText = "轻度";
                tempPaintThe.setColor(Color.YELLOW);
            } else if (pmValue >= 75) {
                pmText = "重度";
                tempPaintThe.setColor(Color.RED);
            }
            // The dark text colour replaces the green, yellow or red level colour.
            if (textColor.equals("#303030")){
                tempPaintThe.setColor(Color.parseColor(textColor));//设置画笔颜色
            }
            // The value, unit and level texts are measured together with the 15 sp paint to centre
            // the pair, while the level itself is drawn with the 10 sp paint.
            canvas.drawText(pm25 + "ug/m³", -tempPaintTwo.measureText(pm25 + "ug/m³" + pmText) / 2, -textHeight / 2 + dp2px(30), tempPaintTwo); //绘制PM2.5数值
            canvas.drawText(pmText, tempPaintTwo.measureText(pm25 + "ug/m³") / 2, -textHeight / 2 + dp2px(30), tempPaintThe); //绘制空气质量等级
            canvas.restore();
            canvas.drawLine(getWidth() / 2 - arcRadius + dp2px(10), getHeight() / 2 + 40, getWidth() / 2 + arcRadius - dp2px(10), getHeight() / 2 + 40, tempPaint);
        } else {
            tempPaint.setColor(Color.parseColor(color));//设置画笔颜色
            // In this mode the dragged whole temperature is shown with a fixed .0, so 22 reads
            // 22.0℃, centred and moved 5 dp right.
            canvas.drawText(temperature + ".0℃", -tempPaint.measureText(temperature + ".0℃") / 2 + dp2px(5), -textHeight / 2, tempPaint); //绘制温度
            canvas.restore();
        }
    }

    private double parsePm25(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 是否显示文字
     *
     * @param isText
     */
    public void isShowText(boolean isText) {
        this.isText = isText;
    }

    /**
     * 是否显示阀门状态
     *
     * @param blFmCanvas
     */
    public void setBlFmCanvasVisible(boolean blFmCanvas) {
        // No invalidate here, so the change shows on the next redraw, for example after setFmMode.
        this.blFmCanvas = blFmCanvas;
    }

    /**
     * 阀门状态
     * 0,在线-关  1,加热-关  2,加热-开  3,在线-开
     *
     * @param fmMode
     */
    public void setFmMode(int fmMode) {
        this.fmMode = fmMode;
        invalidate();
    }

    /**
     * 缩放图片
     *
     * @param bitmap
     * @param scaleWidth
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scaleWidth) {
        // Returns a copy scaled by scaleWidth on both axes and recycles the input, so callers must
        // not use the passed bitmap afterwards.
        if (bitmap == null) {
            return null;
        }
        // bmpWidth holds the height and bmpHeight the width; createBitmap receives them as width
        // then height, so the whole source is copied.
        int bmpWidth = bitmap.getHeight();//获取bm的高度
        int bmpHeight = bitmap.getWidth();//获取bm的宽度

        Matrix matrix = new Matrix();

        //设置缩放比例
        matrix.postScale(scaleWidth, scaleWidth);
        //创建新的bitmap，其中包含要缩放的bitmap、开始的x,y坐标、原图像的宽、高以及用于变换的Matrix
        Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, bmpHeight, bmpWidth, matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        //返回新的bitmap
        return newBitMap;
    }

    /**
     * 处理触摸事件，拖动旋钮或点击
     *
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With rotation off, View's default touch handling runs. With it on, super is never
        // called, so taps reach only the nested OnClickListener.
        if (!canRotate) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:  //触屏事件
                isDown = true;//给isDown赋值true 表明为按下的状态
                currentAngle = calcAngle(event.getX(), event.getY());//获取触屏点相对于圆心所在的角度
                // DOWN returns true through the final return, which keeps MOVE and UP events
                // coming to this view.
                break;


            case MotionEvent.ACTION_MOVE://移动事件

                isMove = true;//给isMove赋值true 表明为拖动的状态
                float angle = calcAngle(event.getX(), event.getY());//获取手指所在位置相对圆心所在角度
                float temp = angle - currentAngle; //手指所在位置减触屏位置等于到接下来手的位置转动的角度

                // calcAngle jumps by about 360 when the finger crosses its zero line; adding or
                // subtracting 360 restores the small real step. Example: 358 to 3 gives -355,
                // corrected to +5.
                if (temp < -270) {        //判断从终点划到初点时的情况
                    temp += 360;
                } else if (temp > 270) {  //判断从初点划到终点时的情况
                    temp -= 360;
                }

                IncreaseAngle(temp) ;//将转动角度传入方法中

                currentAngle = angle;  //把此刻手指的位置当做是下次拖动时的上一个触点

                invalidate(); //刷新画面
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The temperature listener fires only after a drag. A press released by UP with no
                // MOVE event counts as a click. Any MOVE, however small, turns the release into a drag.
                if (isDown){//如果现在的状态为按下

                    if (isMove){
                        // Snaps the knob to the chosen whole degree. With angleOne 9, a
                        // rotateAngle of 100 gave temperature 16 in IncreaseAngle, and it becomes
                        // (16 - 5) * 9 = 99.
                        rotateAngle = (temperature - minTemp) * angleRate * angleOne;//获取转过的角度
                        invalidate();//刷新画面
                        if (onTempChangeListener!=null){            //调用温度变换监听器中的方法
                            onTempChangeListener.change(temperature);
                        }

                        isMove=false;  //赋值false表明不是拖动了

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {  //如果不为拖动，则为点击
                        if (null != onClickListener)  //判断输入的点击监听器对象是否为空
                            //调用点击监听器中的方法
                            onClickListener.onClick(temperature);
                    }
                    isDown=false;//把标志设置为没有被按下
                }
                return true;
        }
        return true;
    }

    /**
     * 计算所在位置相对于圆心的角度，从0到360
     *
     * @param xPos
     * @param yPos
     * @return
     */
    private float calcAngle(float xPos, float yPos) {
        // Offsets are taken from the centre of the square. Screen y grows downward, so angles
        // increase clockwise from the right: right is 0, below 90, left 180, above 270.
        float x = xPos - (width / 2);
        float y = yPos - (height / 2);
        double radian;
        if (x != 0) {
            float rate = Math.abs(y / x);
            if (x > 0 && y >= 0) {
                radian = Math.atan(rate);
            } else if (x > 0 && y < 0) {
                radian = 2*Math.PI - Math.atan(rate);
            } else if (x < 0 && y >= 0) {
                radian = Math.PI - Math.atan(rate);
            } else {
                radian = Math.PI + Math.atan(rate);
            }
        } else {
            // Straight below gives 90. Straight above, and the centre itself, give -90 instead of
            // 270; the correction in onTouchEvent absorbs this, so 271 to -90 becomes -1.
            radian = y > 0 ? Math.PI / 2 : -Math.PI / 2;
        }
        return (float) (radian * 180 / Math.PI);
    }

    /**
     * 根据手指转动的角度增加旋转角度并求出温度
     *
     * @param angle
     */
    private void IncreaseAngle(float angle) {

        rotateAngle += angle;

        // Clamping to the 270-degree sweep makes a drag past either end stop at minTemp or
        // maxTemp.
        if (rotateAngle < 0) {
            rotateAngle = 0;
        } else if (rotateAngle > 270) {
            rotateAngle = 270;
        }

        // rotateAngle / angleOne counts ticks, dividing by angleRate turns that into degrees, and
        // + 0.5 rounds before truncation. Example: angleRate 2, angleOne 4.5 and rotateAngle 92
        // give 10.22 + 0.5 = 10.72, so the result is 10 + minTemp.
        temperature = (int) (rotateAngle / angleOne / angleRate + 0.5) + minTemp;  //求出实际温度
        temperatureD = temperature;
    }


    /**
     * 设置温度细分
     */
    public void setAngleRate(int angleRate) {
        // Neither recomputes angleOne nor redraws; a later setTemp(int, int, double) applies the
        // rate to spacing and rotateAngle.
        this.angleRate = angleRate;
    }

    /**
     * 设置当前温度
     */
    public void setTemp(double temp) {
        // Keeps the current range; the call below clamps temperature, recomputes angleOne and
        // rotateAngle, and redraws.
        this.temperatureD = temp;
        this.temperature = (int) temp;
        setTemp(minTemp, maxTemp, temp);
    }

    /**
     * 设置主题色
     */
    public void setColor(String color) {
        // Parsed with Color.parseColor on every draw, so the string must be a colour that method
        // accepts.
        this.color = color;
        invalidate(); //刷新画面
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(String color) {
        // The value #303030 also recolours the air-quality level text in drawTemp.
        this.textColor = color;
        invalidate(); //刷新画面
    }

    /**
     * 设置设备类型
     */
    public void setDeviceType(int deviceType) {
        // 1 selects the cooling background, 2 and 4 the heating one, and any other value the dark
        // disc.
        this.deviceType = deviceType;
        invalidate(); //刷新画面
    }

    /**
     * 获取当前温度
     */
    public int getTemp() {
        return temperature;
    }

    /**
     * 设置读取温度设置
     */
    public void setTempSetting(double tempSetting) {
        // No invalidate here; the new value shows on the next redraw.
        this.tempSetting = tempSetting;
    }

    /**
     * 设置PM2.5数值
     */
    public void setPM25(String pm25) {
        // No invalidate here; the string is parsed in drawTemp, and non-numeric text counts as 0
        // there.
        this.pm25 = pm25;
    }

    /**
     * 获取读取温度设置
     */
    public int getTempSetting() {
        // Truncates, so 22.9 returns 22.
        return (int) tempSetting;
    }

    private double tempSetting;

    /**
     * 设置初始温度与温度范围
     */
    public void setTemp(int minTemp, int maxTemp, double temp) {
        this.temperatureD = temp;

        this.temperature = (int) temp;

        this.minTemp = minTemp;
        this.maxTemp = maxTemp;

        // Both bounds are enforced on temperature here. rotateAngle below is computed from
        // the unclamped temp.
        if (temp < minTemp) {
            this.temperature = minTemp;
        } else if (temp > maxTemp) {
            this.temperature = maxTemp;
        } else {
            this.temperature = (int) temp;
        }

        // maxTemp must exceed minTemp, since equal bounds divide by zero and give an infinite
        // angle. Example: 16 to 30 gives 270 / 14 ≈ 19.29 degrees per degree.
        float angleSum = (float) 270.0 / (maxTemp - minTemp);  //一次温度的角度
        double temperatureSum = temp - minTemp;

        angleOne = angleSum / angleRate;    //一次角度，再次细分

        // For temp 22.5 in that range this is 6.5 * 19.29 ≈ 125.4 degrees, while temperature
        // becomes 22.
        rotateAngle = (float) (temperatureSum * angleRate * angleOne);   //求出转过的角度

        invalidate();  //刷新画面
    }

    /**
     * 是否可以转动旋钮
     * @param isrotate
     */
    public void setCanRotate(boolean isrotate) {
        // Switches the knob bitmap and whether onTouchEvent handles drags.
        canRotate = isrotate;
        invalidate(); //刷新画面
    }

    /**
     * 设置isBoolean标志
     * @param isflash
     */
    public void setBoolean(boolean isflash) {
        this.isBoolean = isflash;
    }

    /**
     * 是否可以转动旋钮
     * @return 是
     */
    public boolean getCanRotate() {
        return canRotate;
    }


    /**
     * 设置温度变换监听器对象
     * @param onTempChangeListener
     */
    public void setOnTempChangeListener(OnTempChangeListener onTempChangeListener) {
        this.onTempChangeListener = onTempChangeListener;
    }

    /**
     * 设置单击事件监听器对象
     * @param onClickListener
     */
    public void setOnClickListener(TempControlAceView.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Called once per drag, on release, with the whole-degree temperature.
     */
    public interface OnTempChangeListener{  //温度变换监听接口对象
        void change(int temp); //接口里的方法
    }

    /**
     * Called on a tap without movement, with the current temperature.
     */
    public interface OnClickListener{    //点击监听器接口对象
        void onClick(int temp);    //接口对象中的方法
    }

    /**
     * dp转px
     * @param dpVal
     * @return
     */
    public int dp2px(float dpVal) {
        // Field initialisers can call it because getResources is available once the View
        // constructor has run; the result is truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    /**
     * 字号转px（按dp单位换算）
     * @param spVal
     * @return
     */
    private int sp2px(float spVal) {
        // Uses the density alone, so text sizes ignore the system font scale that sp units would
        // apply.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                spVal, getResources().getDisplayMetrics());
    }

}
