// Stand-in for the Android-PickerView library (wheel part): only the members this app calls.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel showing the adapter's items, the selected one in the middle between two
 * divider lines. Dragging or flinging scrolls it; it always comes to rest on an item, and a tap
 * above or below the middle scrolls to the tapped item. A cyclic wheel wraps around.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private String mLabel;
    private boolean mCenterLabel = true;

    private int mTextColorCenter = Color.parseColor("#2A2A2A");
    private int mTextColorOut = Color.parseColor("#A8A8A8");
    private int mDividerColor = Color.parseColor("#D5D5D5");

    /** The selected item; before an adapter is set it is kept as given. */
    private int mCurrent;
    /** Pixels scrolled past the selected item, positive towards later items. */
    private float mOffset;
    private float mItemHeight;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mLastY;
    private boolean mDragged;
    private ValueAnimator mAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(20);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        stopScrolling();
        mCurrent = normalize(mCurrent);
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int currentItem) {
        stopScrolling();
        mCurrent = normalize(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return normalize(mCurrent);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mCurrent = normalize(mCurrent);
        invalidate();
    }

    /** Text size in sp; the row height follows it. */
    public void setTextSize(float size) {
        // Converts the size as sp, so the system font scale also enlarges the text; the library
        // instead multiplies the size by the screen density alone and ignores sizes that are not
        // positive.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mItemHeight = (fm.descent - fm.ascent) * 1.8f;
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    /** Colour of the two lines around the selected item; 0 (transparent) hides them. */
    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    /** A unit such as "年" shown with the items. */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    /** True: the label is drawn once beside the middle item; false: after every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return index;
        }
        if (mCyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private String itemText(int index) {
        Object item = mAdapter.getItem(index);
        String text = item == null ? "" : item.toString();
        if (mLabel != null && !mCenterLabel) {
            text += mLabel;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, mTextPaint.measureText(itemText(i)));
        }
        if (mLabel != null && mCenterLabel) {
            widest += 2 * mTextPaint.measureText(mLabel);
        }
        int wantedWidth = (int) (widest + mItemHeight) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat, centred on their slots and faded with distance from the middle; the
     * library instead draws them squeezed towards the top and bottom edges as if on a turning
     * drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        if (Color.alpha(mDividerColor) != 0) {
            mDividerPaint.setColor(mDividerColor);
            canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mDividerPaint);
            canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mDividerPaint);
        }

        int count = count();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float position = mCurrent + mOffset / mItemHeight;
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        for (int k = first; k <= last; k++) {
            int index = k;
            if (mCyclic) {
                index = ((k % count) + count) % count;
            } else if (k < 0 || k >= count) {
                continue;
            }
            float distance = k - position;
            float y = centerY + distance * mItemHeight;
            if (Math.abs(distance) < 0.5f) {
                mTextPaint.setColor(mTextColorCenter);
            } else {
                mTextPaint.setColor(mTextColorOut);
                float fade = 1f - Math.min(1f, Math.abs(distance) / (VISIBLE_ITEMS / 2 + 1));
                mTextPaint.setAlpha((int) (Color.alpha(mTextColorOut) * fade));
            }
            canvas.drawText(itemText(index), centerX, y - (fm.ascent + fm.descent) / 2, mTextPaint);
        }

        if (mLabel != null && mCenterLabel) {
            String text = itemText(normalize(Math.round(position)));
            mTextPaint.setColor(mTextColorCenter);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mLabel, centerX + mTextPaint.measureText(text) / 2 + mTextPaint.measureText(" "),
                    centerY - (fm.ascent + fm.descent) / 2, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private void stopScrolling() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mOffset = 0;
    }

    /** Limits the scroll of a non-cyclic wheel to its first and last items. */
    private float clampOffset(float offset) {
        if (mCyclic) {
            return offset;
        }
        float min = -mCurrent * mItemHeight;
        float max = (count() - 1 - mCurrent) * mItemHeight;
        return Math.max(min, Math.min(max, offset));
    }

    private void scrollTo(int target) {
        if (!mCyclic) {
            target = Math.max(0, Math.min(count() - 1, target));
        }
        final int finalTarget = target;
        float to = (target - mCurrent) * mItemHeight;
        long duration = (long) Math.min(600, 150 + Math.abs(to - mOffset) / mItemHeight * 40);
        mAnimator = ValueAnimator.ofFloat(mOffset, to);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled) {
                    return;
                }
                mAnimator = null;
                mCurrent = normalize(finalTarget);
                mOffset = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onItemSelected(mCurrent);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    // Catch the wheel where it is.
                    float offset = mOffset;
                    mAnimator.cancel();
                    mAnimator = null;
                    mOffset = offset;
                }
                mDownY = mLastY = event.getY();
                mDragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                mOffset = clampOffset(mOffset + mLastY - event.getY());
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                float position = mCurrent + mOffset / mItemHeight;
                int target;
                if (!mDragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = Math.round(position + (event.getY() - centerY) / mItemHeight);
                } else {
                    // A fling carries on for a quarter of a second's worth of its speed.
                    target = Math.round(position - velocity * 0.25f / mItemHeight);
                }
                scrollTo(target);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
