// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.http.callback;

/** Upload progress, called on the main thread; onFail when sending the upload body fails. */
public interface UCallback {

    void onProgress(long currentLength, long totalLength, float percent);

    void onFail(int errCode, String errMsg);
}
