/*
 * Keeps a status text in step with the phone's Wi-Fi state. resume() registers a receiver for
 * state-change broadcasts, at most once, and asks for Wi-Fi to be switched on. Each broadcast
 * passes its state to showState, which picks the text. pause() unregisters the receiver, so the
 * two calls are meant to come in pairs.
 */
package com.cn.draretro.android.smartlink.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.cn.draretro.android.R;

/**
 * While resumed, switches Wi-Fi on if it is off and shows the Wi-Fi state in a text view.
 */
public class WifiEnabler {
	private final Context mContext;
	private final TextView mStatusText;
	private final WifiManager mWifiManager;
	/**
	 * Guards both directions, since Android rejects unregistering a receiver that is not
	 * registered.
	 */
	private boolean mRegistered;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent without the extra falls to WIFI_STATE_UNKNOWN, which shows the error text.
			showState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
		}
	};

	public WifiEnabler(Context context, TextView statusText) {
		mContext = context;
		mStatusText = statusText;
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public void resume() {
		if (!mRegistered) {
			// The broadcast is sticky, so the current state shows at once.
			mContext.registerReceiver(mReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
			mRegistered = true;
		}
		// The error shows only when Wi-Fi is off and the request is refused; a later broadcast
		// replaces it.
		if (!mWifiManager.isWifiEnabled() && !mWifiManager.setWifiEnabled(true)) {
			mStatusText.setText(R.string.links_wifi_error);
		}
	}

	public void pause() {
		if (mRegistered) {
			mContext.unregisterReceiver(mReceiver);
			mRegistered = false;
		}
	}

	private void showState(int state) {
		switch (state) {
			case WifiManager.WIFI_STATE_ENABLING:
				mStatusText.setText(R.string.links_wifi_enabling);
				break;
			case WifiManager.WIFI_STATE_ENABLED:
				mStatusText.setText(R.string.links_wifi_enabled);
				break;
			case WifiManager.WIFI_STATE_DISABLING:
				mStatusText.setText(R.string.links_wifi_disabling);
				break;
			case WifiManager.WIFI_STATE_DISABLED:
				mStatusText.setText(R.string.links_wifi_disabled);
				break;
			default:
				mStatusText.setText(R.string.links_wifi_error);
				break;
		}
	}
}
