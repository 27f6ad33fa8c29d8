// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.http.interceptor;

import com.vise.log.ViseLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/** Logs each request and response with ViseLog; at BODY with their headers and bodies. */
public class HttpLogInterceptor implements Interceptor {

    /**
     * This stub has only NONE and BODY, so there is no setting that logs just request lines or
     * just headers; the library's interceptor, like OkHttp's logging interceptor, also offers
     * BASIC and HEADERS.
     */
    public enum Level {
        NONE,
        BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MAX_BODY = 1024 * 1024;

    private volatile Level level = Level.NONE;

    public HttpLogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        ViseLog.i("--> " + request.method() + " " + request.url() + "\n" + request.headers()
                + requestBody(request.body()));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            ViseLog.e("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        ViseLog.i("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)\n" + response.headers() + response.peekBody(MAX_BODY).string());
        return response;
    }

    private static String requestBody(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        MediaType type = body.contentType();
        if (type != null && "multipart".equals(type.type())) {
            return "(multipart body, " + body.contentLength() + " bytes)";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readString(type != null ? type.charset(UTF8) : UTF8);
    }
}
