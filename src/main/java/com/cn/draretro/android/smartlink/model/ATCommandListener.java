package com.cn.draretro.android.smartlink.model;

/**
 * Callbacks of ATCommand. They come on the main thread.
 */
public interface ATCommandListener {

	/**
	 * true when the module acknowledged command mode, false when it did not answer in time.
	 */
	void onEnterCMDMode(boolean enter);

	/**
	 * One datagram from the module, as text (e.g. "+ok", "+ok=..." or "+ERR=-2", ending in CR/LF).
	 */
	void onResponse(String response);
}
