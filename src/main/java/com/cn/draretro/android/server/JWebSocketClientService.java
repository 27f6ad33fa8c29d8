/*
 * Android bound service that owns one WebSocket connection and relays it to the app through
 * NotifyListenerManager. Binding registers the service as a listener, opens the socket and starts
 * two 5-second handler loops: one reconnects or pings the socket, the other reports network
 * availability to MainActivity. Server messages are dispatched by their "action" field into
 * NotifyObject codes for DeviceHomeFragmentC, while codes 0 to 3 arriving in notifyUpdate let
 * other components send requests, close or reconnect. The client field is shared by all these
 * paths and is null after closeConnect, so every send runs inside a try/catch.
 */
package com.cn.draretro.android.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.home.DeviceHomeFragmentC;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.NetworkUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class JWebSocketClientService extends Service implements INotifyListener {
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * Replaced on every connectWebsocket call and nulled by closeConnect; the socket callbacks and
     * the reconnect thread read it as well as the main thread.
     */
    public JWebSocketClient client;
    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private URI uri;
    /**
     * Tracks the believed connection state: true after open and after sync, device-change or
     * like-devices replies, false after close, error, a 401 token-expiry message or a heartbeat
     * tick that finds no network.
     */
    private boolean bltype = false;
    /**
     * These paths are both outgoing "action" values and case labels in onMessage; being final
     * fields with literal initialisers makes them constants the string switch can use.
     */
    public final String SOCKET_ACTION_PING = "/ping";
    public final String SOCKET_TOKEN_EXPIRE = "/token/expire";
    public final String SOCKET_ACTION_UI_SYNC = "/ui/sync";
    public final String SOCKET_ACTION_RESYNC = "/resync";
    public final String SOCKET_ACTION_CLOSE = "/close";
    public final String SOCKET_ACTION_DEVICECHANGE = "/deviceChange";
    public final String SOCKET_ACTION_LIKE_DEVICES = "/like/devices";

    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
        switch (notifyObject.what) {
            case 0:
                // The message is a Gson-serialised map of timestamp, request_id, a payload holding
                // "name", and action; a null client or null object throws here and is only
                // printed.
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("timestamp", getTimeStamp());
                    map.put("request_id", UUID.randomUUID().toString());
                    Map<String, Object> payload = new HashMap<>();
                    payload.put("name", notifyObject.object.toString());
                    map.put("payload", payload);
                    map.put("action", SOCKET_ACTION_LIKE_DEVICES);
                    String json = GsonUtil.gson().toJson(map);
                    ViseLog.e("toJson:" + json);
                    client.send(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                String SOCKET_ACTION_UI_SYNC = "/ui/sync";
                intSendClient(SOCKET_ACTION_UI_SYNC);
                break;
            case 2:
                closeConnect();
                // Only the heartbeat is removed; the network-check loop keeps running and the
                // listener stays registered, so a later code 3 can still reconnect.
                mHandler.removeCallbacks(heartBeatRunnable);
                break;
            case 3:
                connectWebsocket();
                break;
        }
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    //用于Activity和service通讯
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(JWebSocketClientService.class.getName(), "JWebSocketClientServiceonBind: ");
        registerListener();
        if (client == null) {
            connectWebsocket();//连接websoket
        }
        //开启心跳检测
        mHandler.postDelayed(heartBeatRunnable, 5 * 1000);
        mHandler.postDelayed(netWorkPingRunnable, 5 * 1000);
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(JWebSocketClientService.class.getName(), "JWebSocketClientServiceonUnbind: ");
        stopConnection();
        return super.onUnbind(intent);
    }

    /**
     * Closes the socket, stops the heartbeat and network checks and leaves the listener registry.
     */
    private void stopConnection() {
        closeConnect();
        mHandler.removeCallbacks(heartBeatRunnable);
        mHandler.removeCallbacks(netWorkPingRunnable);
        // Unregistering comes last so notifyUpdate cannot reopen the socket after teardown.
        unRegisterListener();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        Log.e(JWebSocketClientService.class.getName(), "JWebSocketClientServiceunbindService: ");
        super.unbindService(conn);
        closeConnect();
        mHandler.removeCallbacks(heartBeatRunnable);
        unRegisterListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(JWebSocketClientService.class.getName(), "JWebSocketClientServiceonDestroy: ");
        // closeConnect tolerates a null client, so repeating teardown after onUnbind only removes
        // callbacks that are already gone.
        stopConnection();
    }

    /**
     * Reads the server URL from resources and the stored "authority" preference, sent as the
     * Authorization header as stored. Construction and connect sit in separate try blocks: if
     * construction fails, client keeps its previous value and any exception from connect is
     * caught. connect() returns at once and the handshake finishes on the library's thread, where
     * these callbacks run.
     */
    public void connectWebsocket() {
        try {
            uri = URI.create(getString(R.string.url_base_domestic_wesocket));
            String authority = PreferencesUtils.getString(MyApplication.getContext(), "authority");
            // 只记录是否存在授权信息
            Log.e(JWebSocketClientService.class.getName(), "authority--->:" + (authority != null && !authority.isEmpty()));
            Map<String, String> map = new HashMap<>();
            map.put("Authorization", authority);
            client = new JWebSocketClient(uri, map) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    super.onOpen(handshakedata);
                    Log.e(JWebSocketClientService.class.getName(), "onOpen");
                    // The sync request is sent as soon as the handshake completes; its reply
                    // reaches DeviceHomeFragmentC as code 2.
                    intSendClient(SOCKET_ACTION_UI_SYNC);
                    bltype = true;
                }

                @Override
                public void onMessage(String message) {
                    // Every message must be JSON with a string "action", otherwise the
                    // JSONException is printed and the message dropped; actions matching no case
                    // are ignored.
                    super.onMessage(message);
                    try {
                        // 根据不同action处理不同返回逻辑
                        JSONObject jsonObject = new JSONObject(message);
                        String action = jsonObject.getString("action");
                        switch (action) {
                            case SOCKET_ACTION_PING:
                                //心跳检测
                                break;
                            case SOCKET_TOKEN_EXPIRE:
                                Log.e(JWebSocketClientService.class.getName(), "action--->:" + action + " message: " + message);
                                // A payload code of 401 sends code 6 to DeviceHomeFragmentC and
                                // retries a UI sync on the same connection; other codes are only
                                // logged, and a missing "code" throws JSONException.
                                JSONObject payFind = jsonObject.getJSONObject("payload");
                                if (payFind.getInt("code") == 401) {
                                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(6), DeviceHomeFragmentC.class);
                                    bltype = false;
                                    intSendClient(SOCKET_ACTION_UI_SYNC);
                                }
                                break;
                            case SOCKET_ACTION_UI_SYNC:
                                Log.e(JWebSocketClientService.class.getName(), "action--->:" + action + " message: " + message);
                                // bltype is set before the code check, so even a failed sync marks
                                // the connection live; only code 200 forwards the payload JSON
                                // string as code 2.
                                bltype = true;
                                //获取智能设备相关信息
                                JSONObject payLoad = jsonObject.getJSONObject("payload");
                                if (payLoad.getInt("code") == 200) {//请求成功
                                    String toString = payLoad.toString();
                                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, toString), DeviceHomeFragmentC.class);
                                }
                                break;
                            case SOCKET_ACTION_RESYNC:
                                // The server's resync request is answered by sending a fresh
                                // /ui/sync.
                                intSendClient(SOCKET_ACTION_UI_SYNC);
                                break;
                            case SOCKET_ACTION_CLOSE:
                                break;
                            case SOCKET_ACTION_DEVICECHANGE:
                                Log.e(JWebSocketClientService.class.getName(), "111action--->:" + action + " message: " + message);
                                if (message.contains("E8FDF8B09024")) {
                                }
                                if (message.contains("289C6E3E6D53")) {
                                }
                                bltype = true;
                                // The whole raw message, not just its payload, is forwarded as
                                // code 14.
                                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(14, message), DeviceHomeFragmentC.class);
                                break;
                            case SOCKET_ACTION_LIKE_DEVICES:
                                Log.e(JWebSocketClientService.class.getName(), "action--->:" + action + " message: " + message);
                                bltype = true;
                                JSONObject payText = jsonObject.getJSONObject("payload");
                                // Code 200 forwards the payload as code 3; it is parsed again for
                                // the notification, producing the same string.
                                if (payText.getInt("code") == 200) {
                                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3, jsonObject.getJSONObject("payload").toString()), DeviceHomeFragmentC.class);
                                }
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    super.onClose(code, reason, remote);
                    bltype = false;
                    // A close reason containing "401" sends code 7 with true to MainActivity;
                    // other closes are only logged.
                    if (reason.contains("401")) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(7, true), MainActivity.class);
                    }
                    Log.e(JWebSocketClientService.class.getName(), "onClose:" + code + " reason: " + reason + " remote:" + remote);
                }

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    // No reconnect happens here; the heartbeat loop sees the closed or non-open
                    // client on its next tick and rebuilds it.
                    bltype = false;
                    Log.e(JWebSocketClientService.class.getName(), "onError : " + ex);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Log.e(JWebSocketClientService.class.getName(), "connectBlocking");
            client.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a payload-less request of timestamp, request_id and action; when client is null or the
     * send fails, the exception is printed and the request is lost.
     */
    public void intSendClient(String action) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("timestamp", getTimeStamp());
            map.put("request_id", UUID.randomUUID().toString());
            map.put("action", action);
            String json = GsonUtil.gson().toJson(map);
            client.send(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCurrentDate() {//获取当前时间方法
        Date date = new Date();//获取当前系统时间
        // A new local formatter is created on every call.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = sf.format(date);
        return nowTime;
    }

    /*
     * 获取当前时间戳
     */
    public static long getTimeStamp() {
        // Formats now to a second-precision local string and parses it back in the same zone,
        // which drops milliseconds; dividing by 1000 gives Unix seconds, e.g. 1,234,567 ms becomes
        // 1234. If parsing fails, date stays the fresh Date and the result is the same.
        String currentDate = getCurrentDate();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time = date.getTime();
        //时间戳后10位
        return time / 1000;
    }

    public void reconnectWs() {
        // reconnectBlocking waits for the handshake, so it runs on a new thread to keep the main
        // looper free; only InterruptedException is caught there, and the heartbeat is not
        // reposted.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e(JWebSocketClientService.class.getName(), "reconnectBlocking");
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //关闭连接
    private void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nulling in finally leaves the field null even when close throws, so the next
            // heartbeat tick builds a fresh client.
            client = null;
        }
    }

    private static final long HEART_BEAT_RATE = 60 * 1000;

    /**
     * Created during field initialisation, so it binds to the main looper the service is
     * constructed on; both runnables and their reposts run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Every 5 s with network available: a null or closed client is rebuilt, an open one gets
     * /ping, and one neither open nor closed (for example still handshaking) is closed and
     * rebuilt. Without network it only clears bltype. It always reposts itself, so only
     * removeCallbacks stops it.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            boolean aNetworkRunning = NetworkUtils.isAvailable(MyApplication.getContext());
            if (aNetworkRunning) {
                if (null != client) {
                    if (client.isClosed()) {
                        Log.e(JWebSocketClientService.class.getName(), "isNetworkConnected--->:client.isClosed()");
                        // The closed client is replaced without closeConnect; the old instance is
                        // simply dropped.
                        connectWebsocket();
                    } else {
                        //断线重连
                        if (null != client && client.isOpen()) {
                            intSendClient(SOCKET_ACTION_PING);
                            Log.e(JWebSocketClientService.class.getName(), "webSocket-->心跳检测");
                        } else {
                            closeConnect();
                            connectWebsocket();
                        }
                    }
                } else {
                    Log.e(JWebSocketClientService.class.getName(), "isNetworkConnected--->:如果client已为空，重新初始化websocket");
                    //如果client已为空，重新初始化websocket
                    connectWebsocket();
                }
            } else {
                bltype = false;
                Log.e(JWebSocketClientService.class.getName(), "isNetworkConnected--->:false");
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, 5 * 1000);
        }
    };
    //判断是否有网络
    public boolean isNetworkConnected(Context context) {
        Log.e("TAG", "mNetworkInfo ping: " +isNetworkOnline()+" isNetworkConnected:"+isNetworkConnected());
        // The logged line includes both checks, but the returned value comes only from the
        // ConnectivityManager check.
        return isNetworkConnected();
    }

    /**
     * True only when an active network exists and reports connected, using the NetworkInfo API at
     * every API level.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

        if(mNetworkInfo != null) {
            return mNetworkInfo.isConnected();
        }
        return false;
    }

    public boolean isNetworkOnline() {
        return false;
    }

    /**
     * 方法名的首字母大写
     */
    private static String getMethodName(String name) {
        // Subtracting 32 from the first char turns ASCII a–z into A–Z, e.g. "getName" becomes
        // "GetName"; an empty name throws ArrayIndexOutOfBoundsException.
        char[] shuchu = name.toCharArray();
        shuchu[0] -= 32;
        return String.valueOf(shuchu);
    }

    /**
     * Each tick starts a worker thread that sends MainActivity code 4: true when the active
     * network uses one of the listed transports, false when none applies or nothing is connected.
     * Below API N, or with null capabilities, nothing is sent while connected.
     */
    private Runnable netWorkPingRunnable = new Runnable() {
        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (isNetworkConnected()) {
                        try {
                            ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Network activeNetwork = connectivityManager.getActiveNetwork();
                                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                if (networkCapabilities != null) {
                                    Log.e("网络receiver3", "onCapabilitiesChanged: "+"networkCapabilities:"+networkCapabilities.toString());
                                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ||
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(4,true), MainActivity.class);
                                    } else {
                                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(4,false), MainActivity.class);
                                    }
                                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(4,false), MainActivity.class);
                    }
                }
            }).start();
            // The repost happens right after the worker starts, so ticks never wait for a check to
            // finish and each tick creates a new thread.
            mHandler.postDelayed(this, 5 * 1000);
        }
    };
}
