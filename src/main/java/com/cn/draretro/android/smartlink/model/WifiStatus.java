/*
 * Keeps one process-wide snapshot of the Wi-Fi state and later uses it to restore the connection.
 * load copies the enabled flag, BSSID, SSID and network id from WifiManager into the shared
 * instance. reload reads those fields and either switches Wi-Fi off or, on a background thread,
 * turns it on and re-enables the saved network among the configured ones. Without a prior load,
 * enable is false, so reload switches Wi-Fi off.
 */
package com.cn.draretro.android.smartlink.model;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class WifiStatus {
	private static WifiStatus wifiStatus;
	private boolean enable;
	private String ssid;
	private String BSSID;
	/**
	 * Starts at Integer.MIN_VALUE so that, until load stores a real id, the id test in reload
	 * matches no configuration with an ordinary id.
	 */
	private int networkId = Integer.MIN_VALUE;
	private WifiManager wifiManager;

	private WifiStatus(Context context) {
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Lazily creates the single instance under the class lock; only the first caller's context
	 * supplies the WifiManager, and later contexts are ignored.
	 */
	public synchronized static WifiStatus getInstanse(Context context) {
		if (wifiStatus == null) {
			wifiStatus = new WifiStatus(context);
		}
		return wifiStatus;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public String getBSSID() {
		return BSSID;
	}

	public void setBSSID(String bssid) {
		this.BSSID = bssid;
	}

	@Override
	public String toString() {
		return "WifiStatus [enable=" + enable + ", ssid=" + ssid + ", BSSID="
				+ BSSID + ", networkId=" + networkId + ", wifiManager=" + wifiManager + "]";
	}

	public void load() {
		enable = wifiManager.isWifiEnabled();
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// With no connection info or an all-zero BSSID, the previously stored BSSID, SSID and
		// network id are left unchanged.
		if (wifiInfo != null && !"00:00:00:00:00:00".equals(wifiInfo.getBSSID())) {
			BSSID = wifiInfo.getBSSID();
			Log.e("SmartLink | ", "load:BSSID: " + BSSID);
			ssid = wifiInfo.getSSID() == null ? null : wifiInfo.getSSID().trim();
			Log.e("SmartLink | ", "load:ssid: " + ssid);
			networkId = wifiInfo.getNetworkId();
		}
	}

	public void reload(String wifiString) {
		// A snapshot taken with Wi-Fi disabled is restored by turning Wi-Fi off and doing nothing
		// else.
		if (!enable) {
			wifiManager.setWifiEnabled(false);
			Log.e("SmartLink | ", "reload: !enable");
			return;
		}
		new Thread() {
			public void run() {
				super.run();
				if (!wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(true);
				}
				// If the current connection already has the saved BSSID and a valid network id
				// (not -1), the thread returns without disconnecting; every other case falls
				// through to disconnect and reconnect.
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				Log.e("SmartLink | ", "BSSID: " + BSSID);
				if (wifiInfo == null || wifiInfo.getBSSID() == null
						|| !wifiInfo.getBSSID().equals(BSSID)) {
				} else {
					Log.e("SmartLink | ", "reload:getNetworkId: " + wifiInfo.getNetworkId());
					if (wifiInfo.getNetworkId() != -1) {
						Log.e("SmartLink | ", "reload:return ");
						return;
					}
				}
				wifiManager.disconnect();
				List<WifiConfiguration> configuredNetworks = wifiManager
						.getConfiguredNetworks();
				if (configuredNetworks == null) {
					return;
				}
				WifiConfiguration bestConfiguration = null;
				WifiConfiguration betterConfiguration = null;
				WifiConfiguration goodConfiguration = null;
				// a configuration matching both the saved network id and SSID is preferred;
				// otherwise the first partial match of each kind is kept
				for (WifiConfiguration wifiConfiguration : configuredNetworks) {
					// Example: saved id 3 and saved ssid "home"; configs A (id 3, SSID "x") then B
					// (id 5, SSID "home") give better=A and good=B with no best, so A's id 3 is
					// enabled below.
					boolean result1 = wifiConfiguration.networkId == networkId;
					boolean result2 = wifiConfiguration.SSID != null && wifiConfiguration.SSID.equals(ssid);
					if (result1 && result2) {
						bestConfiguration = wifiConfiguration;
						wifiConfiguration.priority = Integer.MAX_VALUE;
						break;
					}
					if (result2 && goodConfiguration == null) {
						goodConfiguration = wifiConfiguration;
						goodConfiguration.priority = Integer.MAX_VALUE;
					}
					if (result1 && betterConfiguration == null) {
						betterConfiguration = wifiConfiguration;
						betterConfiguration.priority = Integer.MAX_VALUE;
					}
				}
				// The loop stops only at an exact match, so partial matches may also be set. This
				// chain decides which one gets enabled.
				if (bestConfiguration != null) {
					// Passing true asks WifiManager to disable the other configured networks while
					// connecting to this one.
					wifiManager.enableNetwork(bestConfiguration.networkId, true);
					Log.e("SmartLink | ", "reload: bestConfiguration");
				} else if (betterConfiguration != null) {
					wifiManager.enableNetwork(betterConfiguration.networkId, true);
					Log.e("SmartLink | ", "reload: betterConfiguration");
				} else if (goodConfiguration != null) {
					wifiManager.enableNetwork(goodConfiguration.networkId, true);
					Log.e("SmartLink | ", "reload: goodConfiguration");
				}
				// Runs even when nothing matched, so the earlier disconnect is still followed by a
				// plain reconnect.
				wifiManager.saveConfiguration();
				wifiManager.reconnect();
			}
		}.start();
	}

	// 0 = open, 1 = WEP, 2 = WPA-PSK, 3 = WPA-EAP / IEEE 802.1X
	static int getSecurity(WifiConfiguration config) {
		// WPA_PSK is checked first, so a config allowing both PSK and EAP returns 2; WEP is
		// inferred only from a non-null first key.
		if (config.allowedKeyManagement.get(KeyMgmt.WPA_PSK)) {
			return 2;
		}
		if (config.allowedKeyManagement.get(KeyMgmt.WPA_EAP) || config.allowedKeyManagement.get(KeyMgmt.IEEE8021X)) {
			return 3;
		}
		return config.wepKeys[0] != null ? 1 : 0;
	}
}
