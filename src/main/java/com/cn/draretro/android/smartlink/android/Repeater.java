package com.cn.draretro.android.smartlink.android;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs repeateAction on the main thread every interval until pause().
 */
public abstract class Repeater {
	private final long mIntervalMillis;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mAction = new Runnable() {
		@Override
		public void run() {
			repeateAction();
			mHandler.postDelayed(this, mIntervalMillis);
		}
	};

	public Repeater(long intervalMillis) {
		mIntervalMillis = intervalMillis;
	}

	public abstract void repeateAction();

	/**
	 * Runs the action now, then every interval.
	 */
	public void resume() {
		mHandler.removeCallbacks(mAction);
		mHandler.post(mAction);
	}

	/**
	 * Runs the action after one interval, then every interval.
	 */
	public void resumeWithDelay() {
		mHandler.removeCallbacks(mAction);
		mHandler.postDelayed(mAction, mIntervalMillis);
	}

	public void pause() {
		mHandler.removeCallbacks(mAction);
	}
}
