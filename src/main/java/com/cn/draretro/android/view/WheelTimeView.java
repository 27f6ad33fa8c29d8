package com.cn.draretro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

/**
 * The hour and minute wheels of the time plan screen: a WheelView under the names that screen
 * calls, plus setGravity, which moves the column of items to the left or right edge (for an hour
 * wheel and a minute wheel that meet in the middle).
 */
public class WheelTimeView extends WheelView {

    private int gravity = Gravity.CENTER;
    // Measures the items at the wheel's text size, to know how far they can move sideways.
    private Paint measurePaint = new Paint();

    public WheelTimeView(Context context) {
        this(context, null);
    }

    public WheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSizeTest(20); //与 WheelView 的默认字号相同
    }

    public void setAdapterTest(ArrayWheelAdapter<String> adapter) {
        setAdapter(adapter);
    }

    public void setCurrentItemTest(int currentItem) {
        setCurrentItem(currentItem);
    }

    public int getCurrentItemTest() {
        return getCurrentItem();
    }

    public void setCyclicTest(boolean cyclic) {
        setCyclic(cyclic);
    }

    /**
     * 字号，sp
     */
    public void setTextSizeTest(int size) {
        measurePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        setTextSize(size);
    }

    /**
     * Gravity.LEFT or Gravity.RIGHT puts the items against that edge (inside the padding);
     * anything else keeps them centred.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal != Gravity.LEFT && horizontal != Gravity.RIGHT || getAdapter() == null) {
            super.onDraw(canvas);
            return;
        }
        float widest = 0;
        for (int i = 0; i < getAdapter().getItemsCount(); i++) {
            Object item = getAdapter().getItem(i);
            widest = Math.max(widest, measurePaint.measureText(item == null ? "" : item.toString()));
        }
        // WheelView centres the items; shift them by the free space on one side.
        float free = Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - widest) / 2);
        canvas.save();
        canvas.translate(horizontal == Gravity.LEFT ? -free : free, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
