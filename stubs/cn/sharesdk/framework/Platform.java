// Stand-in for the ShareSDK sign-in service (cn.sharesdk): only the members this app calls.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

/**
 * One sign-in platform. This stand-in of the service signs in the platform's user of this phone
 * (an id made once per process) and issues a new access token (a random UUID) for each sign-in;
 * both are kept in the platform's PlatformDb. Answers come on the main thread through the
 * PlatformActionListener. Without a granted privacy policy (MobSDK) every request fails.
 */
public abstract class Platform {
    /** Action code of authorize(). */
    public static final int ACTION_AUTHORIZING = 1;
    /** Action code of showUser(String). */
    public static final int ACTION_USER_INFOR = 2;

    private final String name;
    private final PlatformDb db;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** false: sign in through the platform's own app when installed (SSO); true: web page only. */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /** Forgets the signed-in user and token, so the next request signs in again. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** Signs in; onComplete(ACTION_AUTHORIZING) follows, with the user and token in getDb(). */
    public void authorize() {
        request(ACTION_AUTHORIZING);
    }

    /** Signs in if needed and reads the user's profile; onComplete(ACTION_USER_INFOR) follows. */
    public void showUser(String account) {
        request(ACTION_USER_INFOR);
    }

    private void request(int action) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!MobSDK.isPolicyGranted()) {
                listener.onError(this, action, new IllegalStateException("privacy policy not granted"));
                return;
            }
            if (!db.hasToken()) {
                ShareSDK.Account account = ShareSDK.accountOf(name);
                db.save(account.userId, account.userName, ShareSDK.newToken());
            }
            HashMap<String, Object> result = new HashMap<>();
            if (action == ACTION_USER_INFOR) {
                result.put("userId", db.getUserId());
                result.put("nickname", db.getUserName());
            }
            listener.onComplete(this, action, result);
        });
    }
}
