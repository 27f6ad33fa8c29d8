// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.vise.xsnow.common.GsonUtil;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.config.HttpGlobalConfig;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Common part of the request builders: headers, parameters, sending and delivery. */
public abstract class BaseHttpRequest<R extends BaseHttpRequest<R>> {

    /** No usable response: network failure or a URL that cannot be built. */
    public static final int NETWORK_ERROR = -1;
    /** The response body could not be turned into the callback's type. */
    public static final int PARSE_ERROR = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String suffixUrl;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseHttpRequest(String suffixUrl) {
        this.suffixUrl = suffixUrl;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** A null value sends no header. */
    public R addHeader(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return self();
    }

    /** A null value sends no parameter. */
    public R addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return self();
    }

    /** Builds the OkHttp request for the resolved URL (method, parameters and body). */
    protected abstract Request buildRequest(HttpUrl.Builder url, Headers headers);

    public <T> void request(final ACallback<T> callback) {
        HttpGlobalConfig config = ViseHttp.CONFIG();
        HttpUrl url = resolve(config.getBaseUrl(), suffixUrl);
        if (url == null) {
            fail(callback, NETWORK_ERROR, "Invalid url: " + suffixUrl);
            return;
        }
        final Type type = dataType(callback);
        Request request = buildRequest(url.newBuilder(), Headers.of(headers));
        config.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onNetworkFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    onNetworkFailure(callback, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    refused(callback, response, text);
                    return;
                }
                Object data;
                if (type == String.class) {
                    data = text;
                } else {
                    try {
                        data = GsonUtil.gson().fromJson(text, type);
                    } catch (RuntimeException e) {
                        fail(callback, PARSE_ERROR, String.valueOf(e.getMessage()));
                        return;
                    }
                }
                success(callback, data);
            }
        });
    }

    /**
     * A refusal: a body {code, message} gives the server's code and message (the app tests codes such as
     * 3 or 401 and shows the message); any other body gives the HTTP status and the body text.
     */
    private static <T> void refused(ACallback<T> callback, Response response, String text) {
        try {
            JsonObject body = GsonUtil.gson().fromJson(text, JsonObject.class);
            if (body != null && body.has("code") && body.has("message")) {
                fail(callback, body.get("code").getAsInt(), body.get("message").getAsString());
                return;
            }
        } catch (RuntimeException notJson) {
            // the status and the text below
        }
        fail(callback, response.code(), text.isEmpty() ? response.message() : text);
    }

    /** Reports a failure that left no response. */
    protected <T> void onNetworkFailure(ACallback<T> callback, IOException e) {
        fail(callback, NETWORK_ERROR, message(e));
    }

    protected static String message(IOException e) {
        return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
    }

    protected static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    private static <T> void fail(final ACallback<T> callback, final int code, final String msg) {
        runOnMain(() -> callback.onFail(code, msg));
    }

    @SuppressWarnings("unchecked")
    private static <T> void success(final ACallback<T> callback, final Object data) {
        runOnMain(() -> callback.onSuccess((T) data));
    }

    /** An absolute URL is used as it is; anything else resolves against the base URL. */
    private static HttpUrl resolve(String baseUrl, String path) {
        HttpUrl absolute = HttpUrl.parse(path);
        if (absolute != null) {
            return absolute;
        }
        if (baseUrl == null) {
            return null;
        }
        HttpUrl base = HttpUrl.parse(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        return base == null ? null : base.resolve(path);
    }

    /** The T of the callback's ACallback<T>; String when it cannot be read. */
    private static Type dataType(ACallback<?> callback) {
        Class<?> cls = callback.getClass();
        while (cls.getSuperclass() != null && cls.getSuperclass() != ACallback.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return String.class;
    }
}
