// Stand-in for the HMS Scan Kit (com.huawei.hms): only the members this app calls.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/** Receives the codes found in a camera frame, on the main thread. */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
