/*
 * Request callback: success delivers a Type value, and failure delivers an int code with error
 * text.
 */
package com.cn.draretro.android.network;

public interface RequestNetworkReturn<Type> {
    void onSuccessResult(Type o);
    void onFailError(int code, String erroStr);
}
