// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.http.callback;

/**
 * Result of a request, called on the main thread. T is the type the response body is
 * delivered as: String gets the body text, any other type is parsed from JSON with Gson.
 */
public abstract class ACallback<T> {

    public abstract void onSuccess(T data);

    /**
     * errCode and errMsg are the server's code and message when a refusal's body holds them, else the HTTP
     * status and the body text; a negative code when no usable response arrived.
     */
    public abstract void onFail(int errCode, String errMsg);
}
