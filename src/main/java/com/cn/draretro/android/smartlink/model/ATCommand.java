package com.cn.draretro.android.smartlink.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cn.draretro.android.smartlink.net.UdpUnicast;
import com.cn.draretro.android.smartlink.utils.Utils;

import java.nio.charset.StandardCharsets;

/**
 * AT-command session with one module over a UdpUnicast (its IP and port set, opened by the
 * caller).
 * <p>
 * enterCMDMode() sends the module's assist command ({@link Utils#CMD_SCAN_MODULES}); the module
 * answers with "ip,mac,mid", ATCommand acknowledges with "+ok" and the module then takes AT
 * commands. Every other datagram goes to onResponse. Listener callbacks are posted to the main
 * thread; the methods may be called on any thread.
 */
public class ATCommand {
	private static final String TAG = "ATCommand";
	private static final long ENTER_CMD_TIMEOUT_MS = 3000;
	private static final String CMD_ACK = "+ok";

	private final UdpUnicast mUdpUnicast;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private volatile ATCommandListener mListener;
	private boolean mEnteringCMDMode;

	private final Runnable mEnterTimeout = new Runnable() {
		@Override
		public void run() {
			finishEnter(false);
		}
	};

	public ATCommand(UdpUnicast udpUnicast) {
		mUdpUnicast = udpUnicast;
		mUdpUnicast.setReceiver(new UdpUnicast.Receiver() {
			@Override
			public void onReceive(byte[] data, int length) {
				onDatagram(new String(data, 0, length, StandardCharsets.US_ASCII));
			}
		});
	}

	public void setListener(ATCommandListener listener) {
		mListener = listener;
	}

	/**
	 * Returns at once; the result comes through onEnterCMDMode. A send that fails reports false
	 * right away.
	 */
	public void enterCMDMode() {
		synchronized (this) {
			mEnteringCMDMode = true;
		}
		mHandler.removeCallbacks(mEnterTimeout);
		if (mUdpUnicast.send(Utils.CMD_SCAN_MODULES)) {
			mHandler.postDelayed(mEnterTimeout, ENTER_CMD_TIMEOUT_MS);
		} else {
			finishEnter(false);
		}
	}

	/**
	 * Sends an AT command (with its line ending) to the module; its answer comes through
	 * onResponse.
	 */
	public void send(String command) {
		if (!mUdpUnicast.send(command)) {
			Log.w(TAG, "send failed: " + command.trim());
		}
	}

	private void onDatagram(final String text) {
		synchronized (this) {
			if (mEnteringCMDMode && Utils.decodeModule(text, null) != null) {
				mUdpUnicast.send(CMD_ACK);
				finishEnter(true);
				return;
			}
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				ATCommandListener listener = mListener;
				if (listener != null) {
					listener.onResponse(text);
				}
			}
		});
	}

	private synchronized void finishEnter(final boolean entered) {
		if (!mEnteringCMDMode) {
			return;
		}
		mEnteringCMDMode = false;
		mHandler.removeCallbacks(mEnterTimeout);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				ATCommandListener listener = mListener;
				if (listener != null) {
					listener.onEnterCMDMode(entered);
				}
			}
		});
	}
}
