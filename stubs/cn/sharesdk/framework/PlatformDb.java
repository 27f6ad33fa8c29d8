// Stand-in for the ShareSDK sign-in service (cn.sharesdk): only the members this app calls.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

/** What a platform keeps of its signed-in user: id, name and access token. */
public class PlatformDb {
    private final String platformName;
    private String userId;
    private String userName;
    private String token;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void save(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    void clear() {
        userId = null;
        userName = null;
        token = null;
    }

    boolean hasToken() {
        return token != null;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    /** The stored values as a JSON object text. */
    public String exportData() {
        try {
            return new JSONObject()
                    .put("platform", platformName)
                    .put("userID", userId == null ? JSONObject.NULL : userId)
                    .put("nickname", userName == null ? JSONObject.NULL : userName)
                    .put("token", token == null ? JSONObject.NULL : token)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
