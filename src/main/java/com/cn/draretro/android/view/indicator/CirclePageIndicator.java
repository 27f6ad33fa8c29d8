/*
 * Draws one outlined dot per page of the attached ViewPager plus a filled dot for the current
 * page. setViewPager registers this view as the pager's page listener. onPageScrolled and
 * onPageSelected then update currentPage and pageOffset and redraw, so the filled dot slides
 * between dots during a swipe. The dot count is read from the pager's adapter on each measure and
 * draw.
 */
package com.cn.draretro.android.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, centred; the current page's dot is filled and
 * follows the pager while it is swiped.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int currentPage;
    /**
     * Share, 0 to 1, of the way from currentPage to the next page.
     */
    private float pageOffset;
    /**
     * 3dp in pixels; the ring stroke is a third of it and centres sit four radii apart.
     */
    private float radius;
    private Paint strokePaint;
    private Paint fillPaint;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 3);
        strokePaint.setColor(Color.parseColor("#BBBBBB"));
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#29C19E"));
    }

    /**
     * Shows the pager's pages; called again after the pager gets a new adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        // Stops the previous pager's swipes from moving this view's dot.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Dots and gaps are one diameter each: 3 pages at a 6px radius need 60px plus padding, and
        // 1 more against truncation.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * 2 * radius) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + strokePaint.getStrokeWidth()) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float distance = 4 * radius; //相邻圆心的距离
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the row: 3 pages, a 24px distance and 61px of content put the first centre 6.5px
        // past the left padding.
        float firstX = getPaddingLeft() + (contentWidth - (count - 1) * distance) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * distance, cy, radius, strokePaint);
        }
        // Page 1 with offset 0.5 puts the filled dot 1.5 distances from the first centre, halfway
        // between dots 1 and 2.
        canvas.drawCircle(firstX + (currentPage + pageOffset) * distance, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the page on the left and the offset is how much of the next
        // one shows.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
