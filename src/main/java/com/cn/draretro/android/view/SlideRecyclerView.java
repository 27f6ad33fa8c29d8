/*
 * Slides list rows by scrolling each row's own content sideways. At the down event,
 * onInterceptTouchEvent records the start point and the row under it and measures that row's menu.
 * A sideways move past the slop, checked in either touch method by startSlide, sets isSliding.
 * After that, onTouchEvent moves the row's scrollX between 0 and menuWidth, and on release snaps
 * it open or shut with the Scroller, which computeScroll advances frame by frame. Rows leaving the
 * window are scrolled back to 0 so that reused rows appear closed.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A vertical list whose rows slide left to uncover a menu (such as a delete button). The menu is
 * the part of a row's layout that lies past its right edge; a row without one does not slide. One
 * row is open at a time: touching another row closes it first.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * The sign of the velocity picks the direction: a fast leftward fling (negative velocity)
     * opens the menu and a rightward one closes it.
     */
    private static final int SNAP_VELOCITY = 600; //超过此速度（像素每秒）按滑动方向打开或关闭

    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private View slideView;   //正在滑动或已打开的行
    private int menuWidth;
    private float firstX, firstY, lastX;
    private boolean isSliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a snap stops the animation and leaves the row where it was,
                // instead of finishing the slide.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    if (slideView != null) {
                        slideView.scrollTo(scroller.getCurrX(), 0);
                    }
                }
                firstX = lastX = x;
                firstY = y;
                View row = findChildViewUnder(x, y);
                // Intercepting the down means the touched row gets no click from this gesture.
                if (slideView != null && slideView != row && slideView.getScrollX() != 0) {
                    // A touch outside the open row only closes it.
                    closeMenu();
                    return true;
                }
                slideView = row;
                // Rows whose children stay inside their width get 0 here, which keeps startSlide
                // from ever starting.
                menuWidth = getMenuWidth(row);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSlide(e)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * A move that goes sideways past the touch slop on a row with a menu starts sliding that row.
     */
    private boolean startSlide(MotionEvent e) {
        float dx = Math.abs(e.getX() - firstX);
        float dy = Math.abs(e.getY() - firstY);
        // Requiring more sideways than vertical movement lets ordinary vertical list scrolling win
        // near-diagonal moves.
        if (menuWidth > 0 && dx > touchSlop && dx > dy) {
            isSliding = true;
            lastX = e.getX();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Rows that take no touches leave the whole gesture here, without onInterceptTouchEvent.
        if (!isSliding && e.getActionMasked() == MotionEvent.ACTION_MOVE && startSlide(e)) {
            // The copied event is turned into a cancel so RecyclerView drops any drag it started.
            // The original move is then handled below as a slide.
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!isSliding || slideView == null) {
            return super.onTouchEvent(e);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX and uncovers more of the menu. For
                // example, with menuWidth 200 and scrollX 190, a 30 px leftward move gives 220,
                // which is clamped to 200.
                int scrollX = (int) (slideView.getScrollX() + lastX - e.getX());
                slideView.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 makes the velocity pixels per second, the unit SNAP_VELOCITY is in.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                boolean open;
                if (Math.abs(velocity) > SNAP_VELOCITY) {
                    open = velocity < 0;
                } else {
                    // A slow release decides by position: with menuWidth 200, the menu opens at
                    // scrollX 100 or more.
                    open = slideView.getScrollX() >= menuWidth / 2;
                }
                slideTo(open ? menuWidth : 0);
                isSliding = false;
                break;
        }
        return true;
    }

    /**
     * How far the row's children reach past its right edge.
     */
    private int getMenuWidth(View row) {
        // A null row, such as a down between rows, also gets no menu.
        if (!(row instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        int right = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != GONE) {
                right = Math.max(right, child.getRight());
            }
        }
        // For example, a 1080 px wide row with no padding whose delete button ends at 1280 has a
        // 200 px menu.
        return Math.max(0, right + group.getPaddingRight() - group.getWidth());
    }

    private void slideTo(int targetX) {
        int startX = slideView.getScrollX();
        // The snap lasts 200 ms. The invalidate causes a redraw, which calls computeScroll.
        scroller.startScroll(startX, 0, targetX - startX, 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves the row to the scroller's current x and redraws until the scroller
        // finishes.
        if (scroller.computeScrollOffset() && slideView != null) {
            slideView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        // Stops the scroller so it no longer moves a view that is being recycled. The reset below
        // makes a reused row start closed.
        if (child == slideView && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (child.getScrollX() != 0) {
            child.scrollTo(0, 0);
        }
    }

    /**
     * 关闭已打开的侧滑菜单
     */
    public void closeMenu() {
        // Does nothing when no row is open.
        if (slideView != null && slideView.getScrollX() != 0) {
            slideTo(0);
        }
    }
}
