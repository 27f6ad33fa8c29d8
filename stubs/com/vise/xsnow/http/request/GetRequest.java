// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.http.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET: parameters go into the query string. */
public class GetRequest extends BaseHttpRequest<GetRequest> {

    public GetRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Request buildRequest(HttpUrl.Builder url, Headers headers) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url.build()).headers(headers).get().build();
    }
}
