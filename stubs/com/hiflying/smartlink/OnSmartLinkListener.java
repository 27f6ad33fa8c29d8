// Stand-in for the HF-SmartLink SDK (com.hiflying.smartlink): only the members this app calls.
package com.hiflying.smartlink;

/** The results of ISmartLinker.start, on the main thread. */
public interface OnSmartLinkListener {

    /** A module took the settings and answered with its MAC and IP. */
    void onLinked(SmartLinkedModule module);

    /** The run ended after a module answered. */
    void onCompleted();

    /** No module answered in time. */
    void onTimeOut();
}
