/*
 * Pushes the saved Wi-Fi SSID and password to a nearby device over Bluetooth LE through BleLinker.
 * When that linker reports BLE_NOT_FOUND, it switches to multicast SmartLink. Every path that
 * learns the device MAC writes it into the shared mac field. A Timer started by initProgress ticks
 * every 1.2 s, and once mac is set each tick sends the add-device request until the server accepts
 * it and the host activities finish. Four layouts (default, connecting, success, failure) are
 * toggled by hand, and each timeout path shows a dialog whose negative button re-runs initModular.
 * A UDP OneShot sender and receiver share mac, isStart and isThreadDisable with the UI through
 * confPost.
 */
package com.cn.draretro.android.addDevice.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cn.draretro.android.R;
import com.cn.draretro.android.addDevice.AddDeviceHomeActivity;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.blelink.LinkedModule;
import com.cn.draretro.android.blelink.LinkingError;
import com.cn.draretro.android.blelink.LinkingProgress;
import com.cn.draretro.android.blelink.OnLinkListener;
import com.cn.draretro.android.blelink.v1.BleLinker;
import com.cn.draretro.android.connect.DevaceHintActivity;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.Constants;
import com.cn.draretro.android.view.RadarView;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.vise.log.ViseLog;
import com.winnermicro.smartconfig.ConfigType;
import com.winnermicro.smartconfig.IOneShotConfig;
import com.winnermicro.smartconfig.OneShotException;
import com.winnermicro.smartconfig.SmartConfigFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：附近主界面
 */
public class NearTabFragment extends BaseFragment implements OnLinkListener, OnSmartLinkListener {

    Button btnToF1;
    TextView tv_peiwang_state;

    ProgressBar nearTabProgressbar;
    TextView nearTabTextMessage;
    RadarView radar;
    RelativeLayout nearDefaultLayout;
    LinearLayout nearDeviceLayoutBtn;
    LinearLayout nearSuccessLayout;
    TextView nearConnectProgressText;
    LinearLayout nearConnectLayout;
    TextView nearFailureTextBtn;
    RelativeLayout nearFailureLayout;
    /**
     * Both credentials are read from preferences in bindEvent, then passed to BleLinker,
     * SmartLink, OneShot and the help activity's intent extras.
     */
    private String ssWifi = null;                                        //SSID
    private String ssWifiPwd = null;                               //WIFI密码
    /**
     * These initializers read the activity's static values once, when the fragment is constructed,
     * so later changes to those statics are not seen here.
     */
    private String latitude = AddDeviceHomeActivity.latitude; //纬度
    private String longitude = AddDeviceHomeActivity.longitude;   //经度
    /**
     * Central state: null or empty means no device has answered yet, and the timer tick branches
     * on it. The BLE callbacks, notifyUpdate, SmartLink onLinked and the UDP receiver set it. A
     * failed add clears it.
     */
    private String mac = null;
    /**
     * Becomes true only when onError switches to SmartLink; onLinked ignores every result until
     * then.
     */
    private boolean isConfiging = false;
    private UdpHelper udphelper;
    private Thread tReceived;
    private IOneShotConfig oneshotConfig = null;
    /**
     * Ends the UdpHelper receive loop once confPost sets it to true.
     */
    private Boolean isThreadDisable = false;
    /**
     * A no-arg Handler is bound to the looper of the thread that creates the fragment, so
     * confPost, posted from worker threads, runs on that thread.
     */
    private Handler mViewHandler = new Handler();
    /**
     * UDPReqThread keeps waiting only while this is true; confPost sets it to false.
     */
    private boolean isStart = false;
    /**
     * Holds the OneShotException ID caught by UDPReqThread; confPost reports codes 102 and 103 and
     * then resets it to 0.
     */
    private int errorId = 0;
    private SmartConfigFactory factory = null;

    //蓝牙
    private ISmartLinker mSnifferSmartLinker;
    private BluetoothAdapter mBluetoothAdapter;
    private BleLinker mBleLinker;
    /**
     * Request code that onActivityResult matches to handle the answer to the Bluetooth enable
     * prompt.
     */
    private static final int REQUEST_ENABLE_BT = 10;
    /**
     * Starts true and nothing in this class changes it, so both state callbacks close BLE whenever
     * they see Wi-Fi or Bluetooth turned off.
     */
    private boolean mBlueInit = true;
    private boolean mBluetoothEnabled; //蓝牙是否打开
    private boolean mWifiConnected;
    /**
     * True when mac came from the BLE path. It is false after the SmartLink fallback or a failed
     * add, and is only logged in initProgress.
     */
    private boolean mIsBluetooth = false;

    private int clock = 0; //计数器
    /**
     * Tick count shown as a percentage. initProgress does not reset it; only the timeout and
     * failure paths set it back to 0. The tick checks compare it for equality with 95 and 99.
     */
    private int proes = 0; //进度
    /**
     * Holds the single progress timer; initProgress cancels any previous one before creating a new
     * one.
     */
    private Timer timer = null;
    private Timer newTimer = null;
    /**
     * Used for titles, runOnUiThread and finish. It is set by the second constructor, or taken
     * from getActivity() in initView.
     */
    private AddDeviceHomeActivity activity;

    public NearTabFragment() {

    }

    /**
     * This constructor sets activity, which initModular, initProgress and the callbacks use;
     * with the empty constructor, initView takes it from the host activity.
     */
    public NearTabFragment(AddDeviceHomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
    Handler hand = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
        }


    };


    @Override
    protected void initView(View view) {
        // Fills activity only when no constructor argument gave it one and the host really is an
        // AddDeviceHomeActivity.
        if (activity == null && getActivity() instanceof AddDeviceHomeActivity) {
            activity = (AddDeviceHomeActivity) getActivity();
        }
        btnToF1 = (Button) view.findViewById(R.id.btn_to_f1);
        tv_peiwang_state = (TextView) view.findViewById(R.id.tv_peiwang_state);

        nearTabProgressbar = (ProgressBar) view.findViewById(R.id.near_tab_progressbar);
        nearTabTextMessage = (TextView) view.findViewById(R.id.near_tab_text_message);
        radar = (RadarView) view.findViewById(R.id.radar);
        nearDefaultLayout = (RelativeLayout) view.findViewById(R.id.near_default_layout);
        nearDeviceLayoutBtn = (LinearLayout) view.findViewById(R.id.near_device_layout_btn);
        nearSuccessLayout = (LinearLayout) view.findViewById(R.id.near_success_layout);
        nearConnectProgressText = (TextView) view.findViewById(R.id.near_connect_progress_text);
        nearConnectLayout = (LinearLayout) view.findViewById(R.id.near_connect_layout);
        nearFailureTextBtn = (TextView) view.findViewById(R.id.near_failure_text_btn);
        nearFailureLayout = (RelativeLayout) view.findViewById(R.id.near_failure_layout);

        // One try covers linker creation, listener registration and button wiring, so if an
        // earlier step throws, every later step is skipped, including the click listener.
        try {
            mBleLinker = BleLinker.getInstance(mContext);
            mSnifferSmartLinker = MulticastSmartLinker.getInstance();
            factory = new SmartConfigFactory();
            // Creates a UDP-type OneShot config; only UDPReqThread starts it, and confPost and
            // initStopModel stop it.
            oneshotConfig = factory.createOneShotConfig(ConfigType.UDP);

            registerListener();

            // The extras carry whatever ssWifi and ssWifiPwd hold at the moment of the click.
            btnToF1.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(getActivity(), DevaceHintActivity.class);
                    intent.putExtra("ssWifi", ssWifi);
                    intent.putExtra("ssWifiPwd", ssWifiPwd);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initBlePermissions() {
        try {
            //获取蓝牙适配器
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // When Bluetooth is off, the system enable prompt is shown and initModular waits for
            // onActivityResult. On a device with no adapter, getDefaultAdapter returns null, the
            // isEnabled call throws, the catch absorbs it, and initModular does not run.
            if (!mBluetoothAdapter.isEnabled()) {
                //可以弹出一个Dialog是否打开蓝牙
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                //打开蓝牙后初始化蓝牙
                initModular();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void bindEvent() {
        try {
            // The credentials must be loaded before initBlePermissions, because initModular, which
            // it may call at once, hands them to BleLinker.
            ssWifi = PreferencesUtils.getString(mContext, "wifi");
            ssWifiPwd = PreferencesUtils.getString(mContext, "wifiPassword");
            initBlePermissions();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initModular() {

        // When activity.type is true, the connecting layout and progress timer appear immediately,
        // before any device answers. Otherwise the default radar layout stays until a callback
        // switches it.
        if (activity.type) {
            activity.getTitile("连接设备");
            nearSuccessLayout.setVisibility(View.GONE);
            nearDefaultLayout.setVisibility(View.GONE);
            nearFailureLayout.setVisibility(View.GONE);
            nearConnectLayout.setVisibility(View.VISIBLE);
            initProgress();
        }

        //初始化
        mBleLinker.init();
        // The linker is first started with the saved username as its SSID; setSsid is called again
        // below with ssWifi before the second start.
        String s = PreferencesUtils.getString(mContext, "username");
        mBleLinker.setSsid(s);
        try {
            radar.start();
            mBleLinker.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBleLinker.setSsid(ssWifi);
        mBleLinker.setPassword(ssWifiPwd);
        // The name "AZ" is passed to the linker as it stands.
        mBleLinker.setBleName("AZ");

        // Routes OnLinkListener events here; onError with BLE_NOT_FOUND is the only thing that
        // starts the SmartLink fallback.
        mBleLinker.setOnLinkListener(this);
        //雷达开始
        try {
            radar.start();
            mBleLinker.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((MulticastSmartLinker) mSnifferSmartLinker).setMixType(1);
        // Only the SmartLink listener and mix type are set here; the linker itself is started
        // later, in onError.
        mSnifferSmartLinker.setOnSmartLinkListener(NearTabFragment.this);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_near_tab_layout;
    }

    @Override
    protected void initData() {
        nearDeviceLayoutBtn.setOnClickListener(this);
        nearFailureTextBtn.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            // Shows the connecting layout again without restarting the timer or the linkers.
            case R.id.near_device_layout_btn:   //连接成功，重新添加设备
                activity.getTitile("连接设备");
                nearSuccessLayout.setVisibility(View.GONE);
                nearConnectLayout.setVisibility(View.VISIBLE);
                break;
            // Returns to the default layout and re-runs initModular, which calls init() first,
            // because onError may have destroyed the BLE linker.
            case R.id.near_failure_text_btn:    //重新连接WIFI

                nearFailureLayout.setVisibility(View.GONE);
                nearDefaultLayout.setVisibility(View.VISIBLE);
                initModular();

                break;

        }
    }

    private void initProgress() {
        Log.e(NearTabFragment.class.getName(), "mIsBluetooth:" + mIsBluetooth);
        // Cancelling the old timer keeps a single task incrementing proes. proes itself is kept,
        // so a restart resumes counting unless a timeout path already zeroed it.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // The first tick comes after 100 ms, then one every 1200 ms, so tick n runs at 100 +
        // (n−1)·1200 ms. Tick 95 runs at about 112.9 s and tick 99 at about 117.7 s.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so every view change and proes update
                // is posted to the UI thread.
                activity.runOnUiThread(() -> {
                    proes++;
                    nearConnectProgressText.setText(String.valueOf(proes));
                    // With a MAC known, every tick whose count is not 99 calls initSendHttp, so
                    // the add request is repeated about every 1.2 s until a success cancels the
                    // timer.
                    if (!TextUtils.isEmpty(mac)) {
                        // Because this is an equality check, the timeout fires only on the exact
                        // 99th count, and only while the connecting layout is still visible.
                        if (proes == 99) {

                            if (nearConnectLayout.getVisibility() == View.VISIBLE) {
                                try {
                                    nearConnectLayout.setVisibility(View.GONE);
                                    nearSuccessLayout.setVisibility(View.GONE);
                                    nearDefaultLayout.setVisibility(View.GONE);
                                    proes = 0;
                                    timer.cancel();
                                    // Positive button ("配网帮助") shows the failure layout; negative
                                    // ("重新连接") goes back to the default layout and re-runs
                                    // initModular.
                                    new CommomDialog(getActivity(), R.style.dialog, "连接超时，请重新连接", (dialog, confirm) -> {
                                        if (confirm) {
                                            nearFailureLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            nearFailureLayout.setVisibility(View.GONE);
                                            nearDefaultLayout.setVisibility(View.VISIBLE);
                                            initModular();
                                        }
                                    }).setTitle(getString(R.string.tip_tips)).setPositiveButton("配网帮助").setNegativeButton("重新连接").show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        } else {
                            initSendHttp();       //添加设备

                        }
                    } else {
                        // Without a MAC the wait ends at count 95, four ticks earlier than when a
                        // MAC is known.
                        if (proes == 95 && TextUtils.isEmpty(mac)) {
                            if (nearConnectLayout.getVisibility() == View.VISIBLE) {
                                try {
                                    nearConnectLayout.setVisibility(View.GONE);
                                    nearSuccessLayout.setVisibility(View.GONE);
                                    nearDefaultLayout.setVisibility(View.GONE);
                                    proes = 0;
                                    timer.cancel();
                                    new CommomDialog(getActivity(), R.style.dialog, "连接超时，请重新连接", (dialog, confirm) -> {
                                        if (confirm) {
                                            nearFailureLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            nearFailureLayout.setVisibility(View.GONE);
                                            nearDefaultLayout.setVisibility(View.VISIBLE);
                                            initModular();
                                        }
                                    }).setTitle(getString(R.string.tip_tips)).setPositiveButton("配网帮助").setNegativeButton("重新连接").show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                });

            }

        }, 100, 1200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Cancelling here stops pending ticks from touching views after they are destroyed.
            if (timer != null) {
                timer.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //添加设备
    private void initSendHttp() {
        // When the group id is 0 or negative, group_id is left out. For example, id 0 gives the
        // four keys mac, house_id, longitude and latitude, while id 7 adds group_id "7".
        int id = Method.getDeviceGroupId(mContext); //查询添加后设备所属组----对应新的组名
        int int1 = PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID); //房屋Id
        Map<String, String> params;

        if (id <= 0) {
            params = new HashMap<>();
            params.put("mac", mac);
            params.put("house_id", String.valueOf(int1));
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        } else {
            params = new HashMap<>();
            String groupCode = String.valueOf(id);
            params.put("mac", mac);
            params.put("house_id", String.valueOf(int1));
            params.put("group_id", groupCode);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }

        Log.e("NearTab", "params：" + params);
        // Because the timer calls this on every tick, the label is reset to "添加中" on each retry.
        tv_peiwang_state.setText("添加中");
        DeviceNetworkRequest.loadRequestAddNew(mContext, params, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                ViseLog.d("添加设备：" + result.toString());
                // Only a non-empty body counts as success; an empty one leaves the timer running,
                // so the next tick retries.
                if (!TextUtils.isEmpty(result)) {
                    try {

                        timer.cancel();

                        nearConnectProgressText.setText(String.valueOf(100));

                        Toast.makeText(mContext, getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                        // Resets the stored add_devices_group_id preference to 0 and sets the
                        // static UPDATE_REFRESH flag after a successful add.
                        PreferencesUtils.putInt(mContext, "add_devices_group_id", 0);
                        Constants.UPDATE_REFRESH = true;

                        // Closes both the SmartlinkActivity instance and the host activity,
                        // leaving the add-device flow.
                        SmartlinkActivity.instance.finish();
                        activity.finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailError(int errorCode, String errorMessage) {
                try {

                    // Codes 3 and 10005 are only logged; the timer keeps running, so the request
                    // is sent again on the next tick.
                    if (errorCode == 3 || errorCode == 10005) {
                        ViseLog.e("设备正在添加中...");
                    } else if (errorCode == 6) {

                        // Code 6 is handled exactly like a successful add.
                        timer.cancel();
                        nearConnectProgressText.setText(String.valueOf(100));

                        Toast.makeText(mContext, getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                        PreferencesUtils.putInt(mContext, "add_devices_group_id", 0);
                        Constants.UPDATE_REFRESH = true;

                        SmartlinkActivity.instance.finish();
                        activity.finish();

                    } else {
                        //报错获取失败提示
                        mac = null;
                        // Clearing mac stops further ticks from sending. The timer is cancelled
                        // and the server's errorMessage becomes the dialog text.
                        mIsBluetooth = false;
                        try {
                            nearConnectLayout.setVisibility(View.GONE);
                            nearSuccessLayout.setVisibility(View.GONE);
                            nearDefaultLayout.setVisibility(View.GONE);
                            proes = 0;
                            timer.cancel();
                            new CommomDialog(getActivity(), R.style.dialog, errorMessage, (dialog, confirm) -> {
                                if (confirm) {
                                    nearFailureLayout.setVisibility(View.VISIBLE);
                                } else {
                                    nearFailureLayout.setVisibility(View.GONE);
                                    nearDefaultLayout.setVisibility(View.VISIBLE);
                                    initModular();
                                }
                            }).setTitle(getString(R.string.tip_tips)).setPositiveButton("配网帮助").setNegativeButton("重新连接").show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void notifyUpdate(NotifyObject object) {
        //1：连接的设备信息，2：设备mac地址，3：连接设备超时
        switch (object.what) {
            // Each case hops to the UI thread through getActivity(). A repeated MAC is ignored,
            // and the connecting layout and timer start only if that layout is hidden, so repeated
            // events never restart progress.
            case 1:
                try {
                    LinkedModule module = (LinkedModule) object.object;
                    getActivity().runOnUiThread(() -> {
                        Log.e("NearTab", "onModuleLinked-->module: " + JSON.toJSONString(module));

                        // Stops the BLE linker on every linked notification, repeats included.
                        mBleLinker.stop();


                        //标记，只可以连接一次
                        if (mac != null && mac.equals(module.getMac())) {
                            return;
                        }
                        // Setting mac here is what makes the running or newly started timer begin
                        // sending add requests.
                        mac = module.getMac();

                        // If the connecting layout is already showing, for example after the
                        // activity.type path, the existing timer simply continues.
                        if (nearConnectLayout.getVisibility() == View.GONE) {
                            mIsBluetooth = true;

                            nearSuccessLayout.setVisibility(View.GONE);
                            nearDefaultLayout.setVisibility(View.GONE);
                            nearFailureLayout.setVisibility(View.GONE);
                            nearConnectLayout.setVisibility(View.VISIBLE);
                            initProgress();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Same flow as case 1, but the MAC arrives as a plain string.
            case 2:
                try {
                    String linkedMac = (String) object.object;
                    getActivity().runOnUiThread(() -> {
                        mBleLinker.stop();
                        //标记，只可以连接一次
                        if (mac != null && mac.equals(linkedMac)) {
                            return;
                        }
                        mac = linkedMac;

                        if (nearConnectLayout.getVisibility() == View.GONE) {
                            mIsBluetooth = true;


                            nearSuccessLayout.setVisibility(View.GONE);
                            nearDefaultLayout.setVisibility(View.GONE);
                            nearFailureLayout.setVisibility(View.GONE);
                            nearConnectLayout.setVisibility(View.VISIBLE);
                            initProgress();
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Timeout notification: cancels the timer, zeroes proes and shows the retry dialog.
            case 3:

                try {
                    getActivity().runOnUiThread(() -> {
                        try {
                            nearConnectLayout.setVisibility(View.GONE);
                            nearSuccessLayout.setVisibility(View.GONE);
                            nearDefaultLayout.setVisibility(View.GONE);
                            proes = 0;
                            timer.cancel();
                            new CommomDialog(getActivity(), R.style.dialog, "连接超时，请重新连接", (dialog, confirm) -> {
                                if (confirm) {
                                    nearFailureLayout.setVisibility(View.VISIBLE);
                                } else {
                                    nearFailureLayout.setVisibility(View.GONE);
                                    nearDefaultLayout.setVisibility(View.VISIBLE);
                                    initModular();
                                }
                            }).setTitle(getString(R.string.tip_tips)).setPositiveButton("配网帮助").setNegativeButton("重新连接").show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refusal shows the toast. Either way initModular runs: with Bluetooth off the BLE
        // linker reports BLE_NOT_FOUND at once and onError falls back to SmartLink.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(mContext, "请开启蓝牙", Toast.LENGTH_SHORT).show();
            }
            initModular();
        }

    }


    @Override
    public void onWifiConnectivityChanged(boolean connected, String ssid, WifiInfo wifiInfo) {
        // Losing Wi-Fi closes BLE and prompts the user, but leaves the timer and layouts as they
        // are.
        mWifiConnected = connected;
        if (!mWifiConnected && mBlueInit) {
            mBleLinker.bleClose();
            Toast.makeText(mContext, "请打开Wi-Fi链接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBluetoothEnabledChanged(boolean enabled) {
        Log.e("NearTab", "蓝牙<=>onBluetoothEnabledChanged-->enabled: " + enabled);
        // Bluetooth turning off closes BLE and prompts the user; the timer keeps running.
        mBluetoothEnabled = enabled;
        if (!mBluetoothEnabled && mBlueInit) {
            mBleLinker.bleClose();
            Toast.makeText(mContext, "请打开蓝牙", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onModuleLinked(LinkedModule linkedModule) {
        // Sets mac without touching the layouts; if a timer is already running, its next tick
        // starts the add request.
        mac = linkedModule.getMac();
        mIsBluetooth = true;
        Log.e("NearTab", "蓝牙<=>onModuleLinked--> " + mac);
    }

    @Override
    public void onModuleLinkTimeOut() {
        // Only logs; on this side, expiry is handled by the timer's count checks.
        Log.e("NearTab", "蓝牙<=>onModuleLinkTimeOut--> ");
    }

    @Override
    public void onFinished() {
        Log.e("NearTab", "蓝牙<=>onFinished--> ");
    }

    @Override
    public void onError(LinkingError error) {
        Log.e("NearTab", "蓝牙<=>onError-->error: " + error + " mBleLinker.getBlBLeReLink()-->");

        // No BLE device was found, so this branch falls back to multicast SmartLink.
        if (error == LinkingError.BLE_NOT_FOUND) {

            // Destroyed before the switch; a later retry through initModular calls init() on it
            // again.
            mBleLinker.destroy();

            try {
                // Opens the gate in onLinked so SmartLink results are accepted from now on.
                isConfiging = true;

                activity.getTitile("附近设备");

                nearSuccessLayout.setVisibility(View.GONE);
                nearDefaultLayout.setVisibility(View.GONE);
                nearFailureLayout.setVisibility(View.GONE);
                nearConnectLayout.setVisibility(View.VISIBLE);

                // The password is passed before the SSID in this call.
                mSnifferSmartLinker.start(mContext, ssWifiPwd, ssWifi);
                mIsBluetooth = false;
                // Starts the progress timer for the SmartLink attempt; proes continues from its
                // current value.
                initProgress();
                tv_peiwang_state.setText("连接中");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (error == LinkingError.CONNECT_BLE_FAILED) {
            // On CONNECT_BLE_FAILED the retry dialog appears only if the connecting layout is
            // showing; any other error is only logged.
            mBleLinker.destroy();
            if (nearConnectLayout.getVisibility() == View.VISIBLE) {
                try {
                    nearConnectLayout.setVisibility(View.GONE);
                    nearSuccessLayout.setVisibility(View.GONE);
                    nearDefaultLayout.setVisibility(View.GONE);
                    proes = 0;
                    timer.cancel();
                    new CommomDialog(getActivity(), R.style.dialog, "连接超时，请重新连接", (dialog, confirm) -> {
                        if (confirm) {
                            nearFailureLayout.setVisibility(View.VISIBLE);
                        } else {
                            nearFailureLayout.setVisibility(View.GONE);
                            nearDefaultLayout.setVisibility(View.VISIBLE);
                            initModular();
                        }
                    }).setTitle(getString(R.string.tip_tips)).setPositiveButton("配网帮助").setNegativeButton("重新连接").show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onProgress(LinkingProgress progress) {
        Log.e("NearTab", "蓝牙<=>progress" + progress);
        // The status text changes at once, while the layout switch waits one second.
        if (progress == LinkingProgress.CONNECT_BLE) {
            tv_peiwang_state.setText("连接中");
        } else if (progress == LinkingProgress.CONFIG_BLE) {
            tv_peiwang_state.setText("配置中");
        }
        // A no-arg Handler needs a looper on the calling thread. After 1 s, only CONNECT_BLE
        // switches to the connecting layout, and only if it is still hidden.
        new Handler().postDelayed(() -> {
            if (progress == LinkingProgress.CONNECT_BLE) {
                if (nearConnectLayout.getVisibility() == View.GONE) {
                    activity.getTitile("连接设备");
                    nearSuccessLayout.setVisibility(View.GONE);
                    nearDefaultLayout.setVisibility(View.GONE);
                    nearFailureLayout.setVisibility(View.GONE);
                    nearConnectLayout.setVisibility(View.VISIBLE);
                    initProgress();
                }
            }
        }, 1000);
    }


    @Override
    public void onLinked(SmartLinkedModule module) {
        Log.e("mac地址: ", "地址: " + module.getMac() + "ip: +" + module.getIp());
        if (!"0.0.0.0".equals(module.getIp()) && isConfiging) {
            if (!module.getMac().equals("04010000F0FE"))
                mac = module.getMac();

            Log.e("NearTab", "SmartLink<=>地址: " + mac);

        }

    }


    @Override
    public void onCompleted() {
        Log.e("mac地址", "onCompleted");
    }


    @Override
    public void onTimeOut() {
        Log.e("mac地址", "onTimeOut");

        try {
            nearConnectLayout.setVisibility(View.GONE);
            nearSuccessLayout.setVisibility(View.GONE);
            nearDefaultLayout.setVisibility(View.GONE);
            proes = 0;
            timer.cancel();
            new CommomDialog(getActivity(), R.style.dialog, "连接超时，请重新连接", (dialog, confirm) -> {
                if (confirm) {
                    nearFailureLayout.setVisibility(View.VISIBLE);
                } else {
                    nearFailureLayout.setVisibility(View.GONE);
                    nearDefaultLayout.setVisibility(View.VISIBLE);
                    initModular();
                }
            }).setTitle(getString(R.string.tip_tips)).setPositiveButton("配网帮助").setNegativeButton("重新连接").show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every linker when the fragment is destroyed; the timer itself was already
        // cancelled in onDestroyView.
        initStopModel();
    }

    private void initStopModel() {
        try {
            // An empty string counts as "no device" in the tick's isEmpty checks, the same as
            // null.
            mac = "";
            unRegisterListener();
            // All the stops share one try, so if one throws, the ones after it are skipped.
            mSnifferSmartLinker.stop();

            mBleLinker.stop();
            mBleLinker.bleClose();

            oneshotConfig.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*Thread 接包线程*/
    class UdpHelper implements Runnable {
        /**
         * Multicast lock held around each receive call.
         */
        private WifiManager.MulticastLock lock;

        public UdpHelper(WifiManager manager) {
            this.lock = manager.createMulticastLock("UDPwifi");
        }

        @Override
        public void run() {
            StartListen();
        }

        /**
         * Binds port 65534 with broadcast on, then receives in a loop until isThreadDisable
         * becomes true.
         */
        public void StartListen() {
            Integer port = 65534;
            byte[] message = new byte[100];
            try {
                DatagramSocket datagramSocket = new DatagramSocket(port);
                datagramSocket.setBroadcast(true);
                // The 3 s timeout lets the loop recheck isThreadDisable at least that often even
                // when no packet arrives.
                datagramSocket.setSoTimeout(3000);
                DatagramPacket datagramPacket = new DatagramPacket(message,
                        message.length);
                try {
                    while (!isThreadDisable) {
                        Log.d("NearTab", "OneShotConfig<=>开始接收");
                        // Acquired before each receive and released after it, both when a packet
                        // arrives and when the receive times out.
                        lock.acquire();
                        try {
                            datagramSocket.receive(datagramPacket);
                            int strlen = datagramPacket.getLength();
                            String strMac = "";
                            // Each payload byte becomes two hex digits. For example, bytes 0x0A
                            // and 0xB1 give "0ab1", and toUpperCase then makes it "0AB1".
                            for (int i = 0; i < strlen; i++) {
                                strMac += String.format("%02x",
                                        datagramPacket.getData()[i]);
                            }
                            strMac = strMac.toUpperCase();


                            // The whole encoded payload becomes mac, which the UI timer then uses
                            // for the add request.
                            mac = strMac;
                            Log.d("NearTab", "OneShotConfig<=>mac:" + mac);
                            Log.d("NearTab", datagramPacket.getAddress()
                                    .getHostAddress().toString()
                                    + ":"
                                    + strMac);
                        } catch (SocketTimeoutException e) {
                            Log.d("NearTab", "UDP Receive Timeout.");
                        }
                        lock.release();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                datagramSocket.close();
            } catch (SocketException e) {
                e.printStackTrace();
            } finally {
                // confPost is posted only when the loop ended while isThreadDisable was still
                // false, that is, by an exception, so OneShot is still stopped.
                if (!isThreadDisable) {
                    mViewHandler.post(confPost);
                }
            }
        }
    }

    /*
     * 超时处理
     */
    private Runnable confPost = () -> {

        // Clearing isStart and setting isThreadDisable ends both OneShot worker loops.
        isStart = false;
        isThreadDisable = true;
        oneshotConfig.stop();

        // Only codes 103 and 102 produce a toast; other values are silent, and errorId goes back
        // to 0 either way.
        if (errorId == 103) {
            Toast.makeText(mContext, "ERROR_NETWORK_NOT_SUPPORT", Toast.LENGTH_SHORT).show();
        } else if (errorId == 102) {
            Toast.makeText(mContext, "ERROR_NETWORK_DISCONNECTED", Toast.LENGTH_SHORT).show();
        }
        errorId = 0;
    };

    /*Thread 发送数据包线程*/
    class UDPReqThread implements Runnable {

        @Override
        public void run() {
            // Reset at the start so a value from an earlier run is not reported again.
            errorId = 0;
            try {
                WifiManager wifiManager = (WifiManager) activity
                        .getApplicationContext().getSystemService(
                                Context.WIFI_SERVICE);
                // OneShot starts only when Wi-Fi or the hotspot is on; otherwise the finally block
                // posts confPost immediately.
                if (wifiManager.isWifiEnabled() || isWifiApEnabled()) {
                    // The same 25 is passed to the library and used to bound the wait loop below.
                    int timeout = 25;
                    oneshotConfig.start(ssWifi, ssWifiPwd, timeout, mContext);

                    while (isStart) {
                        // The check happens before the decrement, so the loop breaks after 25
                        // one-second sleeps (about 25 s), or earlier once isStart turns false.
                        if (timeout-- <= 0) {
                            break;
                        }

                        Thread.sleep(1000);
                        Log.d("NearTab", "timeout: " + timeout);
                    }
                }
            } catch (OneShotException e) {
                e.printStackTrace();
                // confPost, run from the finally block, reads this ID.
                errorId = e.getErrorID();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // confPost is posted on every exit path: normal end, OneShotException or any other
                // exception.
                mViewHandler.post(confPost);
            }
        }
    }

    /**
     * @return true 表示开启
     */
    public boolean isWifiApEnabled() {
        // True only when the reflected state maps to the ENABLED constant; a reflection failure
        // maps to FAILED, so it yields false.
        return getWifiApState() == DevaceHintActivity.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
    }

    // 获取热点状态，基于反射
    private DevaceHintActivity.WIFI_AP_STATE getWifiApState() {
        WifiManager myWifiManager = (WifiManager) activity
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // Calls WifiManager's getWifiApState through reflection; any exception along the way
            // returns FAILED.
            int tmp = ((Integer) myWifiManager.getClass()
                    .getMethod("getWifiApState").invoke(myWifiManager))
                    .intValue();
            // Values above 10 are shifted down by 10 before indexing. For example, 13 becomes
            // index 3 into the enum constants. An index outside the array throws and is caught,
            // which also gives FAILED.
            if (tmp > 10) {
                tmp = tmp - 10;
            }
            return DevaceHintActivity.WIFI_AP_STATE.class
                    .getEnumConstants()[tmp];
        } catch (Exception e) {
            e.printStackTrace();
            return DevaceHintActivity.WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
        }
    }
}
