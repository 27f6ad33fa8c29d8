package com.cn.draretro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A +/- button that repeats while held: onActionDown on press and again every given interval
 * until release, then onActionUp once. A view that is disabled or not clickable does not start,
 * and one made so while held stops repeating.
 */
public class LongTouchTextView extends TextView {

    private LongTouchListener mListener;
    private int mTime;
    private boolean isDown;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (isDown && mListener != null && isEnabled() && isClickable()) {
                mListener.onActionDown();
                postDelayed(this, mTime);
            }
        }
    };

    public LongTouchTextView(Context context) {
        this(context, null);
    }

    public LongTouchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LongTouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pressable from the start; setClickable(false) is how the screens disable it.
        setClickable(true);
    }

    /**
     * @param listener 按下与松开的回调
     * @param time     按住时重复的间隔，毫秒
     */
    public void setOnLongTouchListener(LongTouchListener listener, int time) {
        mListener = listener;
        mTime = time;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null && isEnabled() && isClickable()) {
                    isDown = true;
                    mListener.onActionDown();
                    postDelayed(repeat, mTime);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release is reported even if the view was disabled while held.
                if (isDown) {
                    isDown = false;
                    removeCallbacks(repeat);
                    mListener.onActionUp();
                }
                break;
        }
        // Keeps the pressed look of the background; returns true while a press is tracked.
        return super.onTouchEvent(event) || isDown;
    }

    @Override
    protected void onDetachedFromWindow() {
        isDown = false;
        removeCallbacks(repeat);
        super.onDetachedFromWindow();
    }

    public interface LongTouchListener {
        void onActionDown(); //按下及按住时每次重复

        void onActionUp(); //松开
    }
}
