// Stand-in for the cloud server's WebSocket (the app's JWebSocketClientService talks to it): a Java-WebSocket
// server answering from CloudState and pushing its changes.
package com.cn.draretro.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The connection is opened with the header "Authorization: Bearer <access_token>"; an unknown token closes it
 * with a reason holding "401". Messages are {timestamp, request_id, action, payload?}: /ping is answered with
 * /ping, /ui/sync with the home payload, /like/devices {name} with the matching devices, /close closes. A message
 * on a connection whose token has since ended (logout, refresh) gets /token/expire {code:401} and the connection
 * is closed. Pushes: /deviceChange (payload = the device) and /resync.
 */
class CloudSocket extends WebSocketServer {

    private final CloudState state;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    CloudSocket(int port, CloudState state) {
        super(new InetSocketAddress(port));
        this.state = state;
        setReuseAddr(true);
    }

    /** Waits until the server listens (or failed to). */
    void awaitStart() throws Exception {
        if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("not started");
        if (startError != null) throw startError;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String authorization = handshake.getFieldValue("Authorization");
        if (state.account(authorization) == null) {
            conn.close(4001, "401 Unauthorized");
            return;
        }
        conn.setAttachment(authorization);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject m;
        try {
            m = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String requestId = CloudState.str(m, "request_id");
        CloudState.Account a = state.account(conn.<String>getAttachment());
        if (a == null) {
            JsonObject payload = new JsonObject();
            payload.addProperty("code", 401);
            payload.addProperty("message", "登录已失效");
            send(conn, "/token/expire", payload, requestId);
            conn.close(4001, "401 token expired");
            return;
        }
        String action = String.valueOf(CloudState.str(m, "action"));
        switch (action) {
            case "/ping":
                send(conn, "/ping", CloudState.ok("pong"), requestId);
                break;
            case "/ui/sync":
                send(conn, "/ui/sync", state.home(a, false), requestId);
                break;
            case "/like/devices":
                JsonObject payload = m.has("payload") && m.get("payload").isJsonObject() ? m.getAsJsonObject("payload") : new JsonObject();
                send(conn, "/like/devices", state.likeDevices(a, CloudState.str(payload, "name")), requestId);
                break;
            case "/close":
                conn.close(1000, "close");
                break;
            default:
                break;
        }
    }

    /** Sends to every open connection of the account. */
    void push(CloudState.Account to, String action, JsonElement payload) {
        for (WebSocket conn : getConnections()) {
            if (conn.isOpen() && state.account(conn.<String>getAttachment()) == to) {
                send(conn, action, payload, null);
            }
        }
    }

    private static void send(WebSocket conn, String action, JsonElement payload, String requestId) {
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        o.addProperty("request_id", requestId != null ? requestId : UUID.randomUUID().toString());
        o.addProperty("action", action);
        o.add("payload", payload);
        if (conn.isOpen()) conn.send(o.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null && started.getCount() > 0) {
            startError = ex;
            started.countDown();
        }
    }
}
