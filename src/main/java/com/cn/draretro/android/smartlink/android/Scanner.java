package com.cn.draretro.android.smartlink.android;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks for a Wi-Fi scan every {@value #SCAN_INTERVAL_MS} ms while resumed. The results come with
 * WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.
 */
public class Scanner {
	private static final long SCAN_INTERVAL_MS = 10 * 1000;

	private final WifiManager mWifiManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;

	private final Runnable mScan = new Runnable() {
		@Override
		public void run() {
			mWifiManager.startScan();
			mHandler.postDelayed(this, SCAN_INTERVAL_MS);
		}
	};

	public Scanner(Context context) {
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Scans now and then periodically; does nothing if already resumed.
	 */
	public synchronized void resume() {
		if (!mRunning) {
			mRunning = true;
			mHandler.post(mScan);
		}
	}

	public synchronized void pause() {
		mRunning = false;
		mHandler.removeCallbacks(mScan);
	}
}
