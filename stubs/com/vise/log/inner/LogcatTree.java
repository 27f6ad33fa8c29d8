// Stand-in for the ViseLog library: only the members this app calls.
package com.vise.log.inner;

import android.util.Log;

/** Writes to logcat, split into pieces logcat does not truncate. */
public class LogcatTree implements Tree {

    private static final int MAX_LENGTH = 4000;

    @Override
    public void log(int priority, String tag, String message) {
        if (message.length() <= MAX_LENGTH) {
            Log.println(priority, tag, message);
            return;
        }
        for (int start = 0; start < message.length(); start += MAX_LENGTH) {
            Log.println(priority, tag, message.substring(start, Math.min(message.length(), start + MAX_LENGTH)));
        }
    }
}
