/*
 * Application object that, on start, registers itself with NotifyListenerManager, sets up logging
 * and the crash screen, and only after the "privacyPolicy" flag in the "first" preferences is true
 * also sets up the HTTP client, the skin data, the MobSDK grant and the connectivity receiver.
 * Static fields hold state shared by screens: the offline list, the network state and an error
 * code. Connectivity changes become NotifyObject(4, connected) messages sent to MainActivity, and
 * every notification it receives is forwarded to BaseActivity.baseActivity. It also keeps a list
 * of activities for exit, and a service connection that stores the WebSocket client once setSocket
 * has bound the service.
 */
package com.cn.draretro.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.multidex.MultiDex;
import android.util.Log;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.base.MDefaultErrorActivity;
import com.cn.draretro.android.base.NetStatusReceiver;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.offline.OfflineBean;
import com.cn.draretro.android.server.JWebSocketClient;
import com.cn.draretro.android.server.JWebSocketClientService;
import com.cn.draretro.android.utils.AssetsUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.mob.MobSDK;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.interceptor.HttpLogInterceptor;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application implements INotifyListener {
    /**
     * Set to the application context in onCreate; getContext, getBaseUrl, isCN and getDevUrl all
     * read it, so they can only be used after onCreate has run.
     */
    private static Context instance;
    private static MyApplication application;

    public static boolean blLogin, isType, blStartHome = true;

    private static String baseUrl;


    /**
     * Binding is asynchronous: websocketClinet stays unset until onServiceConnected runs, and
     * BIND_AUTO_CREATE starts the service if it is not running.
     */
    public void setSocket() {
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static List<OfflineBean> mOffline = new ArrayList<>();

    public static String cityCode;

    /**
     * Read by the network listener: the values 4, 11, 13, 18 and 19 force the offline state even
     * while a network is connected.
     */
    public static int errorCode = 0;
    public static boolean isNetWork = true;
    int mCount = 0;
    //广播接收者
    public NetStatusReceiver netReceiver;

    /**
     * Filled by addActivity and emptied by removeActivity; exit finishes each non-null entry in
     * it.
     */
    private List<Activity> mList = new ArrayList<Activity>();

    //获取WebSocketService实例的服务连接对象
    private ServiceConnection serviceConnection;

    private void initBugly() {
    }

    JWebSocketClient websocketClinet;
    boolean blTheme = false;

    /**
     * The connection object is created once here; onServiceConnected casts the binder to
     * JWebSocketClientBinder and keeps the service's client in websocketClinet.
     */
    public MyApplication() {
        //实例化服务连接对象
        serviceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                Log.e("MainActivity", "服务与活动成功绑定");
                //通过服务绑定对象获取WebSocketService的实例
                JWebSocketClientService webSocketService = ((JWebSocketClientService.JWebSocketClientBinder) service).getService();
                websocketClinet = webSocketService.client;
            }

            public void onServiceDisconnected(ComponentName name) {
                Log.e("MainActivity", "服务与活动成功断开");
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Defaults to false, so until the policy has been accepted, network setup, skin data, the
        // MobSDK grant and the receiver are all skipped.
        boolean isClaim = getSharedPreferences("first", MODE_PRIVATE).getBoolean("privacyPolicy", false);
        // Must be assigned before initNet, because initNet calls getBaseUrl, which reads this
        // static context.
        instance = getApplicationContext();
        netReceiver = new NetStatusReceiver();
        registerListener();
        initLog();
        if (isClaim) {
            initNet();
            //初始化皮肤数据
            AssetsUtils.Assets2Sd(this, "style.data", "/sdcard/style.data");
        }
        boolean isHomeOff = PreferencesUtils.getBoolean(instance, PreferencesUtils.HOME_OFF, false);
        initBugly();
        if (isClaim) {
            MobSDK.submitPolicyGrantResult(isClaim);
            // The receiver is created above with netReceiver, registered here, and only then given
            // its listener by setNetListener.
            setRegisterReceiver(netReceiver);
            setNetListener();
        }
        //设置App报错回调的页面
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .logErrorOnRestart(true)
                .trackActivities(false)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.mipmap.fragment_web_view_error)
                .restartActivity(EnterAnimationActivity.class)
                .errorActivity(MDefaultErrorActivity.class)
                .apply();
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);

    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    @Override
    public void notifyUpdate(NotifyObject notifyObject) {

        // Every notification, whatever its type, is handed to the activity held in the static
        // BaseActivity.baseActivity.
        BaseActivity.baseActivity.basenNotifyUpdate(notifyObject);

    }


    public static Context getContext() {
        return instance;
    }

    public static String getBaseUrl() {
        if ("CN".equals(instance.getResources().getConfiguration().locale.getCountry())) {
            baseUrl = instance.getResources().getString(R.string.url_base_domestic);
        } else {
            baseUrl = instance.getResources().getString(R.string.url_base_domestic);
        }
        return baseUrl;
    }

    /**
     * Compares the country of the configuration's primary locale with "CN", case-sensitively, on
     * every call, so a locale change is picked up without a restart.
     */
    public static boolean isCN() {
        if ("CN".equals(instance.getResources().getConfiguration().locale.getCountry())) {
            return true;
        } else {
            return false;
        }
    }

    public static String getDevUrl() {
        if ("CN".equals(instance.getResources().getConfiguration().locale.getCountry())) {
            return instance.getResources().getString(R.string.dev_host_url_cmd);
        } else {
            return instance.getResources().getString(R.string.dev_host_url_cmd);
        }
    }

    private void initLog() {
        ViseLog.getLogConfig()
                .configAllowLog(true)
                .configTagPrefix("AppLog")
                .configShowBorders(false);
        ViseLog.plant(new LogcatTree());
    }

    private void initNet() {
        ViseHttp.init(this);
        ViseHttp.CONFIG()
                .baseUrl(getBaseUrl())
                .setCookie(true)//支持Cookie
                .interceptor(new HttpLogInterceptor()
                        .setLevel(HttpLogInterceptor.Level.BODY));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Returns true as soon as any network reports CONNECTED; returns false when there is no
     * ConnectivityManager, when the array is null, when no entry is connected, or when any
     * exception is thrown.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (manager != null) {
                NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
                if (networkInfo != null) {
                    for (NetworkInfo info : networkInfo) {
                        if (info.getState() == NetworkInfo.State.CONNECTED) {
                            Log.e("E8FDF8B09024", "setNnofityIt-true");
                            return true;
                        }
                    }
                }
            }
            Log.e("E8FDF8B09024", "setNnofityIt-false");
            return false;
        } catch (Exception e) {
            Log.e("E8FDF8B09024", "setNnofityIt-e-false");
            return false;
        }
    }

    // 单例获取myApplication 对象
    public static synchronized MyApplication getInstance() {
        // Creates the object with the constructor on the first call and returns the cached one
        // afterwards; synchronized, so two threads making the first call at once get the same
        // object.
        if (application == null) {
            application = new MyApplication();
        }
        return application;
    }

    public void addActivity(Activity activity) {
        this.mList.add(activity);
    }

    public void removeActivity(Activity activity) {
        this.mList.remove(activity);
    }

    public void exit() {
        for (Activity activity : mList) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    //注册广播
    public void setRegisterReceiver(NetStatusReceiver netReceiver) {
        IntentFilter filter = new IntentFilter();
        // 给这个广播添加一个Action
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context for CONNECTIVITY_ACTION, so the receiver lives as
        // long as the process.
        registerReceiver(netReceiver, filter);
    }

    //网络监听
    public void setNetListener() {
        try {
            netReceiver.setNetStateListener(netstate -> {
                // Offline if the reported state is 0 or errorCode is in the listed set, e.g. a
                // state of 1 with errorCode 13 still sets isNetWork false and sends
                // NotifyObject(4, false) to MainActivity.
                if (netstate == 0 || errorCode == 4 || errorCode == 13 || errorCode == 11 || errorCode==18 || errorCode==19) {
                    isNetWork = false;
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(4, false), MainActivity.class);
                    ViseLog.e("无网络");
                } else {
                    isNetWork = true;
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(4, true), MainActivity.class);
                    ViseLog.e("有网络");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //是否使用自己皮肤
    public boolean getMUseMyTheme(Context instance) {
        // Reads the "useMyTheme" flag from the given context's preferences, defaulting to false
        // (dark theme); the parameter hides the static field of the same name.
        return instance.getSharedPreferences("useMyTheme", MODE_PRIVATE).getBoolean("useMyTheme", false);
    }
}
