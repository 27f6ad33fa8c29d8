// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST: the body is the JSON from setJson; without it, addParam parameters are sent as a form.
 * addUrlParam parameters (and addParam ones when there is JSON) go into the query string.
 */
public class PostRequest extends BaseHttpRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private String json;

    public PostRequest(String suffixUrl) {
        super(suffixUrl);
    }

    /** A null value sends no parameter. */
    public PostRequest addUrlParam(String key, String value) {
        if (value != null) {
            urlParams.put(key, value);
        }
        return this;
    }

    public PostRequest setJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl.Builder url, Headers headers) {
        for (Map.Entry<String, String> param : urlParams.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        RequestBody body;
        if (json != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            body = RequestBody.create(JSON, json);
        } else if (!params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            body = RequestBody.create(null, new byte[0]);
        }
        return new Request.Builder().url(url.build()).headers(headers).post(body).build();
    }
}
