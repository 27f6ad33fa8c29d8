// Stand-in for the ShareSDK sign-in service (cn.sharesdk): only the members this app calls.
package cn.sharesdk.framework;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The sign-in service: one Platform object per platform name, and per platform the user of this
 * phone (made once per process: a random UUID as id and a name derived from it).
 */
public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    static final class Account {
        final String userId;
        final String userName;

        Account(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }
    }

    private ShareSDK() {
    }

    /** The platform named name (QQ.NAME or Wechat.NAME); null for any other name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /**
     * The activity the service would show its sign-in page over. This stand-in shows none and
     * only keeps a weak reference.
     */
    public static void setActivity(Activity current) {
        activity = new WeakReference<>(current);
    }

    static synchronized Account accountOf(String platformName) {
        Account account = ACCOUNTS.get(platformName);
        if (account == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            account = new Account(id, platformName + "_" + id.substring(0, 8));
            ACCOUNTS.put(platformName, account);
        }
        return account;
    }

    static String newToken() {
        return UUID.randomUUID().toString();
    }
}
