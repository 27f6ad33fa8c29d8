package com.cn.draretro.android.smartlink.android;

import android.content.Context;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import com.cn.draretro.android.smartlink.utils.Utils;

/**
 * A Wi-Fi network of the AP-mode set-up list: one seen in a scan, or one saved on the phone (which
 * takes the strongest scan result of its SSID through update(ScanResult)).
 */
public class AccessPoint {
	private final String ssid;
	private final String bssid;
	private final int networkId;
	private WifiConfiguration config;
	private ScanResult scanResult;
	private WifiInfo info;
	private DetailedState state;

	public AccessPoint(Context context, ScanResult result) {
		ssid = result.SSID;
		bssid = result.BSSID;
		networkId = -1;
		scanResult = result;
	}

	public AccessPoint(Context context, WifiConfiguration config) {
		ssid = removeDoubleQuotes(config.SSID);
		bssid = config.BSSID;
		networkId = config.networkId;
		this.config = config;
	}

	public static String removeDoubleQuotes(String string) {
		return Utils.removeDoubleQuotes(string);
	}

	public ScanResult getScanResult() {
		return scanResult;
	}

	public WifiConfiguration getConfig() {
		return config;
	}

	/**
	 * Keeps result if it is of this network and stronger than the one kept.
	 */
	public void update(ScanResult result) {
		if (ssid != null && ssid.equals(result.SSID)
				&& (scanResult == null || result.level > scanResult.level)) {
			scanResult = result;
		}
	}

	/**
	 * Keeps the connection info and state if the phone is connected to this network, else
	 * clears them.
	 */
	public void update(WifiInfo info, DetailedState state) {
		boolean current = info != null && (networkId != -1 ? info.getNetworkId() == networkId
				: bssid != null && bssid.equals(info.getBSSID()));
		this.info = current ? info : null;
		this.state = current ? state : null;
	}
}
