// Stand-in for the HF-SmartLink SDK (com.hiflying.smartlink): only the members this app calls.
package com.hiflying.smartlink;

import android.content.Context;

/** Hands the phone's Wi-Fi name and password to a module waiting to be set up. */
public interface ISmartLinker {

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    /** Starts sending password and ssid until a module answers, the time runs out or stop(). */
    void start(Context context, String password, String ssid);

    void stop();
}
