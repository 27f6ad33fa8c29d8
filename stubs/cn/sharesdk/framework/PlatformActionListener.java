// Stand-in for the ShareSDK sign-in service (cn.sharesdk): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** The answers of a platform, on the main thread; action is Platform.ACTION_*. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
