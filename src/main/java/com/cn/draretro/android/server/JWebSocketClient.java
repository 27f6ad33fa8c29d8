/*
 * Thin subclass of the Java-WebSocket client whose callbacks are empty, so the service supplies
 * real handlers through an anonymous subclass. It also gates SSL parameter setup by API level and
 * logs the target URI with only the header names.
 */
package com.cn.draretro.android.server;

import android.os.Build;

import com.vise.log.ViseLog;

import java.net.URI;
import java.util.Map;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                super.onSetSSLParameters(sslParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JWebSocketClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, httpHeaders);
        // 只记录请求头名称，不记录授权信息
        ViseLog.e("serverUri：" + serverUri +"，map："+(httpHeaders == null ? null : httpHeaders.keySet()));
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Exception ex) {

    }

}
