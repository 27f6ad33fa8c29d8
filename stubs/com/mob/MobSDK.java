// Stand-in for the MobSDK (com.mob), the base of the ShareSDK sign-in service: only the members this app calls.
package com.mob;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the user's answer to the privacy policy. The sign-in platforms (cn.sharesdk) refuse to
 * work until it has been granted.
 */
public class MobSDK {
    private static volatile boolean policyGranted;

    /** Called back on the main thread once the answer is recorded. */
    public interface GrantCallback {
        void onGrantResultSubmitted(boolean granted);
    }

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void submitPolicyGrantResult(boolean granted, GrantCallback callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onGrantResultSubmitted(granted));
        }
    }

    /** Whether the privacy policy has been granted in this process. */
    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
