/*
 * Draws the image clipped to a circle centred in the view, whose radius is half the view's smaller
 * side. onDraw builds the clip path from the current size the first time it is needed and keeps it
 * in a field, and onSizeChanged clears that field so the next draw builds a new one. init sets up
 * a draw filter that turns on anti-aliasing and bitmap filtering for the clipped draw. It also
 * gives the view a transparent background, so the area outside the circle shows what lies behind
 * the view.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像圆形显示方法
 */
public class CircleImageView extends ImageView {

    private Paint paint = null;
    private PaintFlagsDrawFilter pfdf = null;
    private Path path = null;

    public CircleImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        pfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        // The background is drawn outside onDraw and is never clipped, so any opaque colour here
        // would fill the corners around the circle.
        setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // The path is built once per size, from the size at the draw; onSizeChanged clears it so
        // a later size change gives a new circle.
        if (null == path) {
            path = new Path();
            // For a 200 x 100 view this gives centre (100, 50) and radius min(100, 50) = 50, so
            // the circle touches the top and bottom edges.
            path.addCircle(width / 2f, height / 2f,
                    Math.min(width / 2f, height / 2f), Path.Direction.CCW);
            path.close();
        }

        // Saving first and restoring to this count after the superclass draws keeps the circular
        // clip from affecting anything drawn after this view.
        int saved = canvas.save();
        canvas.setDrawFilter(pfdf);
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }

}
