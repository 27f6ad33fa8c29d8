package com.cn.draretro.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The temperature dial of the device screens. Drawing, dragging and the temperature API are
 * TempControlAceView's; this adds the touch listener and the int colour setters.
 */
public class TempControlView extends TempControlAceView {

    private OnTempTouchListener onTempTouchListener;

    public TempControlView(Context context) {
        super(context);
    }

    public TempControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TempControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setOnTempTouchMove is called for every drag step, setOnTempTouchUp with the new temperature
     * when a drag ends. A tap without a drag calls neither.
     */
    public void setOnTempTouchListener(final OnTempTouchListener onTempTouchListener) {
        this.onTempTouchListener = onTempTouchListener;
        setOnTempChangeListener(onTempTouchListener == null ? null : temp -> onTempTouchListener.setOnTempTouchUp(temp));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a dial that can rotate drags; the drag itself is handled by TempControlAceView.
        if (onTempTouchListener != null && getCanRotate() && event.getAction() == MotionEvent.ACTION_MOVE) {
            onTempTouchListener.setOnTempTouchMove();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置主题色
     */
    public void setColor(int color) {
        setColor(toHex(color));
    }

    /**
     * 设置背景圆与未到达温度的刻度的颜色
     */
    public void setColor(int backColor, int scaleColor) {
        arcPaintOne.setColor(backColor);
        this.scaleColor = scaleColor;
        invalidate(); //刷新画面
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        setTextColor(toHex(color));
    }

    /**
     * "#RRGGBB" for an opaque colour, so the default theme colour still reads "#29C19E" and keeps
     * the gradient ticks; "#AARRGGBB" otherwise.
     */
    private static String toHex(int color) {
        if (Color.alpha(color) == 0xFF) {
            return String.format("#%06X", color & 0xFFFFFF);
        }
        return String.format("#%08X", color);
    }

    public interface OnTempTouchListener {
        void setOnTempTouchMove(); //拖动中

        void setOnTempTouchUp(int temp); //拖动结束，temp 为松手时的温度
    }
}
