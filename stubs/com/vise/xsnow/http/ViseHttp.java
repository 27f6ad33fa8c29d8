// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.http;

import android.content.Context;

import com.vise.xsnow.http.callback.UCallback;
import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.vise.xsnow.http.request.GetRequest;
import com.vise.xsnow.http.request.PostRequest;
import com.vise.xsnow.http.request.UploadRequest;

/** Entry point: global configuration and request builders, carried out with OkHttp. */
public final class ViseHttp {

    private static final HttpGlobalConfig CONFIG = new HttpGlobalConfig();
    private static Context context;

    private ViseHttp() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static HttpGlobalConfig CONFIG() {
        return CONFIG;
    }

    public static GetRequest GET(String suffixUrl) {
        return new GetRequest(suffixUrl);
    }

    public static PostRequest POST(String suffixUrl) {
        return new PostRequest(suffixUrl);
    }

    public static UploadRequest UPLOAD(String suffixUrl, UCallback callback) {
        return new UploadRequest(suffixUrl, callback);
    }
}
