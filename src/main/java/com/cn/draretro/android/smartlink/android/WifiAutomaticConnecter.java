package com.cn.draretro.android.smartlink.android;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cn.draretro.android.smartlink.utils.Utils;

import java.util.List;

/**
 * While resumed, brings the phone onto the module's own open access point (Utils.getSettingApSSID).
 * <p>
 * Every {@value #CHECK_INTERVAL_MS} ms on the given looper it looks at the latest scan results.
 * When the access point is there and the phone is not on it, connectOpenNone gets it with the
 * network id of its saved (or newly added) open configuration, at most once per
 * {@value #CONNECT_RETRY_MS} ms. When the access point has not been seen for
 * {@value #SSID_NOT_FOUND_MS} ms, onSsidNotFind is called and the checks stop. Once the phone is
 * on it the checks stop as well.
 */
public abstract class WifiAutomaticConnecter {
	private static final long CHECK_INTERVAL_MS = 3000;
	private static final long CONNECT_RETRY_MS = 15 * 1000;
	private static final long SSID_NOT_FOUND_MS = 30 * 1000;

	private final Context mContext;
	private final WifiManager mWifiManager;
	private final Handler mHandler;
	private long mLastSeen;
	private long mNextConnect;

	private final Runnable mCheck = new Runnable() {
		@Override
		public void run() {
			check();
		}
	};

	public WifiAutomaticConnecter(Context context, Looper looper) {
		mContext = context;
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		mHandler = new Handler(looper);
	}

	/**
	 * Asks the phone onto the open network networkId (-1 if it could not be added).
	 */
	public abstract void connectOpenNone(AccessPoint accessPoint, int networkId);

	public abstract void onSsidNotFind();

	public void resume() {
		mHandler.removeCallbacks(mCheck);
		mLastSeen = SystemClock.elapsedRealtime();
		mNextConnect = 0;
		mHandler.post(mCheck);
	}

	public void pause() {
		mHandler.removeCallbacks(mCheck);
	}

	private void check() {
		String apSsid = Utils.getSettingApSSID(mContext);
		WifiInfo info = mWifiManager.getConnectionInfo();
		if (info != null && info.getSupplicantState() == SupplicantState.COMPLETED
				&& apSsid.equals(Utils.removeDoubleQuotes(info.getSSID()))) {
			return;
		}
		long now = SystemClock.elapsedRealtime();
		ScanResult accessPoint = findOpenAccessPoint(apSsid);
		if (accessPoint != null) {
			mLastSeen = now;
			if (now >= mNextConnect) {
				mNextConnect = now + CONNECT_RETRY_MS;
				connectOpenNone(new AccessPoint(mContext, accessPoint), networkId(apSsid));
			}
		} else if (now - mLastSeen >= SSID_NOT_FOUND_MS) {
			onSsidNotFind();
			return;
		}
		mHandler.postDelayed(mCheck, CHECK_INTERVAL_MS);
	}

	private ScanResult findOpenAccessPoint(String apSsid) {
		List<ScanResult> results = mWifiManager.getScanResults();
		if (results == null) {
			return null;
		}
		ScanResult strongest = null;
		for (ScanResult result : results) {
			if (apSsid.equals(result.SSID) && Utils.SECURITY_OPEN.equals(Utils.parseSecurity(result.capabilities))
					&& (strongest == null || result.level > strongest.level)) {
				strongest = result;
			}
		}
		return strongest;
	}

	private int networkId(String apSsid) {
		List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				if (apSsid.equals(Utils.removeDoubleQuotes(config.SSID))) {
					return config.networkId;
				}
			}
		}
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + apSsid + "\"";
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		return mWifiManager.addNetwork(config);
	}
}
