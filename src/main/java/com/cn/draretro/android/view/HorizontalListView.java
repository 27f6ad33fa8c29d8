/*
 * Builds one child view per adapter item, lays the children side by side and moves the whole row
 * by changing the view's own horizontal scroll. A GestureDetector sees every touch before the
 * children do. It turns drags into direct scrolls, flings into OverScroller runs that
 * computeScroll plays back, and taps into item clicks. Adapter changes only set a flag, and the
 * next onLayout rebuilds the children. Every scroll position goes through clamp, which keeps it
 * between 0 and the content width minus the view width.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list laid out from left to right that scrolls and flings sideways. Every item of the adapter
 * is a child (no recycling, for short lists); a tap on an item goes to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Set by the data observer and by setAdapter, and cleared by onLayout, so children are rebuilt
     * only after a change and not on every layout pass.
     */
    private boolean dataChanged;
    /**
     * Width of all items plus both paddings, computed in onLayout. It stays 0 until the first
     * layout, so until then clamp holds the scroll at 0.
     */
    private int contentWidth;
    /**
     * Set by onScroll and cleared by onDown; onInterceptTouchEvent reads it to take the touch away
     * from the children.
     */
    private boolean isDragging;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so that a new touch halts the list. Returning true lets
                // the detector follow the rest of the gesture.
                scroller.forceFinished(true);
                isDragging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                isDragging = true;
                // distanceX is the previous finger position minus the current one, so a finger
                // moving left scrolls the content on. For example, scrollX 100 plus a 30 px drag
                // gives 130, clamped to maxScroll.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling has negative velocityX but must
                // raise scrollX. The invalidate makes computeScroll run on the next frame.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children keep their unscrolled layout positions, so the touch is moved into
                // content coordinates. A tap at x 40 with scrollX 200 hits the child spanning 240.
                float x = e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index equals the adapter position because onLayout adds one
                        // child per item, in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering stops a replaced adapter from still triggering rebuilds.
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        dataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null; //没有选中项
    }

    /**
     * Scrolls so that the item at position starts at the left edge, as far as the list allows.
     */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // Child lefts already include the left padding, so it is subtracted. Clamping stops an
            // item near the end from scrolling past the content.
            scrollTo(clamp(getChildAt(position).getLeft() - getPaddingLeft()), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dataChanged) {
            dataChanged = false;
            removeAllViewsInLayout();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                // A null convertView asks the adapter for a fresh view each time; old children are
                // simply dropped.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A fixed width is used exactly; otherwise the measure is unspecified, so the item
            // takes its natural width.
            int widthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // MATCH_PARENT fills the inner height exactly, and WRAP_CONTENT may use up to that
            // height.
            int heightSpec = params.height >= 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, params.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            child.measure(widthSpec, heightSpec);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x + getPaddingRight();
        // The content may have shrunk, so the scroll is clamped again. For example, scrollX 500
        // with a new maxScroll of 300 becomes 300.
        scrollTo(clamp(getScrollX()), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeding the detector here means drags and taps are seen even when a child consumes the
        // touch.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the finger drags, the items lose the touch and the list scrolls.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming to this view when no child takes the
        // down event.
        return true;
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame applies the clamped position and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(clamp(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    private int maxScroll() {
        // For example, 900 px of content in a 400 px view gives 500; content narrower than the
        // view gives 0.
        return Math.max(0, contentWidth - getWidth());
    }

    private int clamp(int scrollX) {
        return Math.max(0, Math.min(maxScroll(), scrollX));
    }
}
