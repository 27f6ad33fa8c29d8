/*
 * Draws a two-state slide switch whose slider bitmap follows a finger drag. Touch events update
 * nowX and the drag flag, then invalidate so onDraw repaints. On release, the side of the
 * background's horizontal midpoint sets the new state, and a registered listener is called only
 * when that state changed.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

public class SlideSwitch extends View implements OnTouchListener {
	private Bitmap bg_fah, bg_cen, slip_btn;
	private Rect btn_on, btn_off;
	private float downX, nowX;
	private boolean nowChoose = false;
	private boolean onSlip = false;
	private OnChangedListener changedLis;
	private boolean isChgLsnOn = false;

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideSwitch(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// The background is picked by which half of bg_cen the touch x is in, and nowX keeps its
		// last value after release.
		if (nowX < (bg_cen.getWidth() / 2)) {
			canvas.drawBitmap(bg_fah, matrix, paint);
		} else {
			canvas.drawBitmap(bg_cen, matrix, paint);
		}
		float x;
		if (onSlip) {
			if (nowX >= bg_cen.getWidth()) {
				// Past the right edge the slider centres on that edge, and the clamp below pulls
				// it fully inside.
				x = bg_cen.getWidth() - slip_btn.getWidth() / 2;
			} else {
				x = nowX - slip_btn.getWidth() / 2;
			}
		} else {
			// At rest the slider snaps to a stored rect's left edge: btn_off when the state is
			// true, btn_on when it is false.
			if (nowChoose) {
				x = btn_off.left;
			} else {
				x = btn_on.left;
			}
		}
		// keep the slider button inside the background
		if (x < 0) {
			x = 0;
		} else if (x > bg_cen.getWidth() - slip_btn.getWidth()) {
			x = bg_cen.getWidth() - slip_btn.getWidth();
		}

		canvas.drawBitmap(slip_btn, x, 0, paint);
		super.onDraw(canvas);
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// A press outside bg_cen's bounds returns false, so later events of that gesture
				// are not delivered here.
				if (event.getX() > bg_cen.getWidth() || event.getY() > bg_cen.getHeight()) {
					return false;
				}
				onSlip = true;
				downX = event.getX();
				nowX = downX;
				break;
			case MotionEvent.ACTION_MOVE:
				nowX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
				onSlip = false;
				boolean LastChoose = nowChoose;
				// With a 100-px background, releasing at x=50 or more selects true and below 50
				// selects false.
				if (event.getX() >= (bg_cen.getWidth() / 2)) {
					nowChoose = true;
				} else {
					nowChoose = false;
				}
				// The listener fires only when the state actually changes, so a release on the
				// same side does not call it.
				if (isChgLsnOn && LastChoose != nowChoose) {
					changedLis.OnChanged(nowChoose);
				}
				break;
		}
		invalidate();
		return true;
	}

	public void SetOnChangedListener(OnChangedListener l) {
		isChgLsnOn = true;
		changedLis = l;
	}

	public interface OnChangedListener {
		void OnChanged(boolean CheckState);
	}
}
