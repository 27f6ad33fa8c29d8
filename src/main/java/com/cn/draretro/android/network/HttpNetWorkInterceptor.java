/*
 * OkHttp interceptor whose intercept returns null and never calls chain.proceed to pass the
 * request on.
 */
package com.cn.draretro.android.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpNetWorkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
