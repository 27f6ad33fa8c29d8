// Stand-in for the MPAndroidChart library (3.1 API): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the data sets of a LineData as lines through their points, scaled to the axis ranges,
 * with axes, grid lines, labels and legend as configured. The data is plotted against the left
 * axis. With touch enabled the plot can be dragged and zoomed.
 */
public class LineChart extends View {

    private static final int LABEL_COUNT = 6;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    /**
     * Every data set is plotted against this axis whatever its axis dependency; the library plots
     * a set whose dependency is RIGHT against the right axis, using that axis's own range.
     */
    private final YAxis mAxisLeft = new YAxis(true);
    private final YAxis mAxisRight = new YAxis(false);
    private final Legend mLegend = new Legend();
    /**
     * Kept but never drawn in this stub; the library draws an enabled description at the lower
     * right of the chart, with the default text Description Label.
     */
    private final Description mDescription = new Description();

    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private String mNoDataText = "No chart data available.";
    /**
     * Values above points always go through this default formatter, in 9 sp text and the line
     * colour, ignoring the data set's own value formatter, value text size and value colours that
     * the library uses.
     */
    private final ValueFormatter mValueFormatter = new ValueFormatter() {
    };

    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    /** Zoom and pan of the plot, in pixels of the content area. */
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX = 0f;
    private float mTransY = 0f;
    private float mLastTouchX;
    private float mLastTouchY;
    private final ScaleGestureDetector mScaleDetector;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final float mDensity;

    // Ranges used by the last layout of the plot.
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(1f * mDensity);
        mGridPaint.setColor(Color.GRAY);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float fx = mPinchZoom ? factor : spanFactor(detector.getCurrentSpanX(), detector.getPreviousSpanX());
                float fy = mPinchZoom ? factor : spanFactor(detector.getCurrentSpanY(), detector.getPreviousSpanY());
                zoom(fx, fy, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    private static float spanFactor(float current, float previous) {
        return previous > 0 && current > 0 ? current / previous : 1f;
    }

    public void setData(LineData data) {
        mData = data;
        mScaleX = mScaleY = 1f;
        mTransX = mTransY = 0f;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** Fills the plot area with light grey. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** Draws a frame around the plot area. */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Zooms both axes together instead of each by its own pinch direction. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Text shown in place of the plot while there is no data. */
    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    /** Reveals the lines from left to right over durationX ms while they rise over durationY ms. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animX = ValueAnimator.ofFloat(0f, 1f);
        animX.setDuration(durationMillisX);
        animX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        ValueAnimator animY = ValueAnimator.ofFloat(0f, 1f);
        animY.setDuration(durationMillisY);
        animY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mPhaseX = 0f;
        mPhaseY = 0f;
        animX.start();
        animY.start();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    /** About LABEL_COUNT round values covering [min, max]. */
    private static List<Float> labelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        double range = max - min;
        if (range <= 0) {
            values.add(min);
            return values;
        }
        double raw = range / (LABEL_COUNT - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step;
        if (raw / magnitude > 5) {
            step = 10 * magnitude;
        } else if (raw / magnitude > 2) {
            step = 5 * magnitude;
        } else if (raw / magnitude > 1) {
            step = 2 * magnitude;
        } else {
            step = magnitude;
        }
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private float mapX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width() * mScaleX + mTransX;
    }

    private float mapY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height() * mScaleY + mTransY;
    }

    private void computeRanges() {
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        if (mXMax <= mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : dataMin;
        mYMax = Math.max(dataMax, mYMin);
        float range = mYMax - mYMin;
        if (range <= 0) {
            range = Math.max(1f, Math.abs(mYMax));
        }
        // 10 % headroom above the data, and below it unless the minimum is fixed.
        mYMax += range * 0.1f;
        if (!mAxisLeft.isAxisMinCustom()) {
            mYMin -= range * 0.1f;
        }
    }

    private float maxLabelWidth(YAxis axis) {
        float width = 0;
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        for (float v : labelValues(mYMin, mYMax)) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width;
    }

    private List<ILineDataSet> legendSets() {
        List<ILineDataSet> sets = new ArrayList<>();
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                sets.add(set);
            }
        }
        return sets;
    }

    private float legendHeight(List<ILineDataSet> sets) {
        if (!mLegend.isEnabled() || sets.isEmpty()) {
            return 0;
        }
        mTextPaint.setTextSize(sp(mLegend.getTextSize()));
        float line = mTextPaint.getFontSpacing();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            return sets.size() * line + (sets.size() - 1) * mLegend.getYEntrySpace() * mDensity;
        }
        return line;
    }

    private void computeContentRect(List<ILineDataSet> legendSets) {
        float pad = 10 * mDensity;
        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        if (mAxisLeft.isEnabled()) {
            left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * mDensity;
        }
        if (mAxisRight.isEnabled()) {
            right -= maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * mDensity;
        }
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(sp(mXAxis.getTextSize()));
            float labels = mTextPaint.getFontSpacing() + mXAxis.getYOffset() * mDensity;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labels;
            } else {
                top += labels;
            }
        }
        float legend = legendHeight(legendSets);
        if (legend > 0 && !mLegend.isDrawInsideEnabled()) {
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legend + mLegend.getYOffset() * mDensity;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom -= legend + mLegend.getYOffset() * mDensity;
            }
        }
        mContent.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            mTextPaint.setTextSize(sp(12));
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeRanges();
        List<ILineDataSet> legendSets = legendSets();
        computeContentRect(legendSets);

        if (mDrawGridBackground) {
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mFillPaint);
        }

        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft);
        // The right axis takes its labels from the left axis's range here, unlike the library,
        // which gives each axis the range of the sets that depend on it.
        drawYAxis(canvas, mAxisRight);

        canvas.save();
        canvas.clipRect(mContent);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restore();

        if (mDrawBorders) {
            mGridPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mGridPaint);
        }
        drawLegend(canvas, legendSets);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? mContent.bottom : mContent.top;
        mGridPaint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mGridPaint);
        }
        mTextPaint.setTextSize(sp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        ValueFormatter formatter = mXAxis.getValueFormatter();
        for (float v : labelValues(mXMin, mXMax)) {
            float x = mapX(v);
            if (x < mContent.left - 1 || x > mContent.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
            }
            String text = formatter.getFormattedValue(v);
            if (text == null || text.isEmpty()) {
                continue;
            }
            float offset = mXAxis.getYOffset() * mDensity;
            float baseline = bottom ? axisY + offset - fm.ascent : axisY - offset - fm.descent;
            canvas.drawText(text, x, baseline, mTextPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        float axisX = axis.isLeft() ? mContent.left : mContent.right;
        mGridPaint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(axisX, mContent.top, axisX, mContent.bottom, mGridPaint);
        }
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(axis.isLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float offset = axis.getXOffset() * mDensity;
        for (float v : labelValues(mYMin, mYMax)) {
            float y = mapY(v);
            if (y < mContent.top - 1 || y > mContent.bottom + 1) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
            }
            String text = axis.getValueFormatter().getFormattedValue(v);
            if (text == null || text.isEmpty()) {
                continue;
            }
            float x = axis.isLeft() ? axisX - offset : axisX + offset;
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        // The x animation reveals the points from left to right.
        int visible = Math.max(1, Math.min(count, (int) Math.ceil(count * mPhaseX)));
        PointF[] points = new PointF[visible];
        for (int i = 0; i < visible; i++) {
            Entry e = set.getEntryForIndex(i);
            points[i] = new PointF(mapX(e.getX()), mapY(e.getY() * mPhaseY));
        }

        Path line = new Path();
        line.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < visible; i++) {
            PointF prev = points[i - 1];
            PointF cur = points[i];
            // Only CUBIC_BEZIER is curved; STEPPED and HORIZONTAL_BEZIER fall through to straight
            // segments, whereas the library draws steps and horizontal curves for those modes.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                PointF before = points[Math.max(0, i - 2)];
                PointF next = points[Math.min(visible - 1, i + 1)];
                float intensity = 0.2f;
                line.cubicTo(prev.x + (cur.x - before.x) * intensity, prev.y + (cur.y - before.y) * intensity,
                        cur.x - (next.x - prev.x) * intensity, cur.y - (next.y - prev.y) * intensity,
                        cur.x, cur.y);
            } else {
                line.lineTo(cur.x, cur.y);
            }
        }

        if (set.isDrawFilledEnabled() && visible > 1) {
            float base = mapY(Math.max(mYMin, Math.min(mYMax, 0f)));
            Path fill = new Path(line);
            fill.lineTo(points[visible - 1].x, base);
            fill.lineTo(points[0].x, base);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getColor());
                mFillPaint.setAlpha(85);
                canvas.drawPath(fill, mFillPaint);
            }
        }

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mLinePaint.setColor(set.getColor());
        canvas.drawPath(line, mLinePaint);

        // Circles are drawn solid; the library by default also draws a hole in the hole colour
        // inside each circle.
        if (set.isDrawCirclesEnabled()) {
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(set.getCircleColor());
            for (PointF p : points) {
                canvas.drawCircle(p.x, p.y, set.getCircleRadius() * mDensity, mFillPaint);
            }
        }

        if (set.isDrawValuesEnabled()) {
            mTextPaint.setTextSize(sp(9));
            mTextPaint.setColor(set.getColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0) * mDensity + 4 * mDensity;
            for (int i = 0; i < visible; i++) {
                canvas.drawText(mValueFormatter.getFormattedValue(set.getEntryForIndex(i).getY()),
                        points[i].x, points[i].y - lift, mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<ILineDataSet> sets) {
        if (!mLegend.isEnabled() || sets.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(sp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float line = mTextPaint.getFontSpacing();
        float square = line * 0.7f;
        float gap = 4 * mDensity;
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;

        float width = 0;
        for (ILineDataSet set : sets) {
            float entry = square + gap + mTextPaint.measureText(set.getLabel());
            width = horizontal ? width + entry + (width > 0 ? 2 * gap : 0) : Math.max(width, entry);
        }
        float height = legendHeight(sets);

        float xOffset = mLegend.getXOffset() * mDensity;
        float yOffset = mLegend.getYOffset() * mDensity;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case LEFT:
                x = getPaddingLeft() + xOffset;
                break;
            case RIGHT:
                x = getWidth() - getPaddingRight() - xOffset - width;
                break;
            default:
                x = (getWidth() - width) / 2f;
                break;
        }
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = mLegend.isDrawInsideEnabled() ? mContent.top + yOffset : getPaddingTop() + yOffset;
                break;
            case BOTTOM:
                top = mLegend.isDrawInsideEnabled() ? mContent.bottom - yOffset - height
                        : getHeight() - getPaddingBottom() - yOffset - height;
                break;
            default:
                top = (getHeight() - height) / 2f;
                break;
        }

        float y = top;
        for (ILineDataSet set : sets) {
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(set.getColor());
            float squareTop = y + (line - square) / 2;
            canvas.drawRect(x, squareTop, x + square, squareTop + square, mFillPaint);
            canvas.drawText(set.getLabel(), x + square + gap, y - fm.ascent, mTextPaint);
            float entry = square + gap + mTextPaint.measureText(set.getLabel());
            if (horizontal) {
                x += entry + 2 * gap;
            } else {
                y += line + mLegend.getYEntrySpace() * mDensity;
            }
        }
    }

    private void zoom(float fx, float fy, float focusX, float focusY) {
        float newScaleX = Math.max(1f, Math.min(20f, mScaleX * fx));
        float newScaleY = Math.max(1f, Math.min(20f, mScaleY * fy));
        // Keep the point under the focus where it is.
        mTransX = focusX - mContent.left - (focusX - mContent.left - mTransX) * newScaleX / mScaleX;
        mTransY = focusY - mContent.bottom - (focusY - mContent.bottom - mTransY) * newScaleY / mScaleY;
        mScaleX = newScaleX;
        mScaleY = newScaleY;
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        float maxPanX = mContent.width() * (mScaleX - 1);
        float maxPanY = mContent.height() * (mScaleY - 1);
        mTransX = Math.max(-maxPanX, Math.min(0, mTransX));
        mTransY = Math.max(0, Math.min(maxPanY, mTransY));
    }

    /**
     * Only drag and pinch are handled: the library's default double-tap zoom, tap highlighting and
     * drag deceleration after a fling are absent, so a drag stops as soon as the finger lifts and
     * a tap does nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) {
            return false;
        }
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mTransX += event.getX() - mLastTouchX;
                    mTransY += event.getY() - mLastTouchY;
                    clampTranslation();
                    invalidate();
                }
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastTouchX = event.getX(remaining);
                mLastTouchY = event.getY(remaining);
                return true;
        }
        return true;
    }
}
