/*
 * A ViewPager whose paging can be switched off: while isSlide is true it neither intercepts nor
 * consumes touches, so swipes do not change pages.
 */
package com.cn.draretro.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlide extends ViewPager {
	/**
	 * False by default, so the pager pages normally until setSlide(true) is called.
	 */
	private boolean isSlide = false;

	public boolean isSlide() {
		return isSlide;
	}

	public ViewPagerSlide(Context context) {
		super(context);
	}

	public ViewPagerSlide(Context context, AttributeSet attrs) {
		super(context,attrs);
	}

	public void setSlide(boolean isSlide) {
		this.isSlide = isSlide;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isSlide) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isSlide) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

}
