// Stand-in for the WinnerMicro one-shot SDK (com.winnermicro.smartconfig): only the members this app calls.
package com.winnermicro.smartconfig;

import android.content.Context;

/**
 * Sends the Wi-Fi settings to modules waiting to be set up. A module that took them sends its
 * MAC (6 bytes) by UDP to port 65534 of the phone, where the app listens itself.
 */
public interface IOneShotConfig {

    /** Starts sending for timeout seconds (or until stop()) and returns at once. */
    void start(String ssid, String password, int timeout, Context context) throws OneShotException;

    void stop();
}
