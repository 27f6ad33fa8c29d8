package com.cn.draretro.android.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical scroll container that lets its content be pulled past the top or bottom edge. The
 * content follows the finger at a reduced rate and springs back on release. Scroll changes go to
 * the OnScrollChangedListener.
 */
public class OverScrollLayout extends NestedScrollView {

    private static final float DAMPING = 0.4f;   //越界时内容跟随手指的比例
    private static final int BACK_DURATION = 300; //回弹时长，毫秒

    private OnScrollChangedListener onScrollChangedListener;
    private float lastY;
    private float consumedY; //被越界拖动用掉的手指距离

    public OverScrollLayout(Context context) {
        super(context);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                content.animate().cancel();
                lastY = ev.getY();
                consumedY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float offset = content.getTranslationY();
                if (offset != 0 || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                    float next = offset + dy * DAMPING;
                    // Moving back stops at the rest position; the rest of the move scrolls.
                    if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) {
                        next = 0;
                    }
                    consumedY += (next - offset) / DAMPING;
                    content.setTranslationY(next);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(BACK_DURATION).start();
                }
                break;
        }
        // The scroll view sees the finger without the part used for pulling, so scrolling picks
        // up where the pull ends without a jump.
        ev.offsetLocation(0, -consumedY);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
            if (t != oldt && !canScrollVertically(1)) {
                onScrollChangedListener.scrollBottom();
            }
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY); //滚动位置变化

        void scrollBottom(); //滚动到底部
    }
}
