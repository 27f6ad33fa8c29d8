/*
 * Lists the sub-devices of one device, identified by a MAC, and lets the user open a detail screen
 * or switch each one on or off. Device state comes from a JSON string cached in preferences under
 * that MAC. The code parses it into ATwoBean and turns every online slot from d1 to d8 into a list
 * row. A tap on the on/off control flips the row at once, sends an update request and starts a
 * 3-second window during which notifications for this MAC do not refresh the list. Outside that
 * window, each matching notification rebuilds the rows and forwards the last opened row to
 * WirelessLinkeageMessage listeners.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.WirelessAdapter;
import com.cn.draretro.android.device.bean.ATwoBean;
import com.cn.draretro.android.device.bean.AtwoTestBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 无线智能开关联动
 */

public class WirelessLinkageActivity extends BaseActivity implements INotifyListener {

    /**
     * Header views are found in initView. Clicks on the back layout reach processClick, which
     * finishes the activity.
     */
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;

    RecyclerView wireless_recycler;
    private WirelessAdapter wirelessAdapter;
    /**
     * Rebuilt on every toggle: the new on/off value under the key from the string resource, the
     * device mac, and bdev as the slot number.
     */
    private HashMap<String, Object> webParam;
    /**
     * Last state parsed from the cache, and the source of every row's slaveEquipment. It stays
     * null until deviceStatus parses a non-empty cache entry.
     */
    private ATwoBean aTwoBean;
    /**
     * ip, ssid, APPVER and rssi are copied from the cache in deviceStatus and passed as extras to
     * the detail screen. rssi keeps -1 until a cache read sets it.
     */
    private String ip;
    private String ssid;
    private String APPVER;
    View notDataView;
    /**
     * Index of the row last opened, 0 before any open. notifyUpdate forwards whatever row sits at
     * this index after a refresh.
     */
    private int positionKey = 0;
    /**
     * Used as the preferences key, the target of update requests and the filter for incoming
     * notifications.
     */
    private String mac;
    private String upgradeType;
    private boolean isShow;
    private String dis_dev_name;
    /**
     * One entry per online slot, in slot order. A row's position differs from its slot number
     * whenever an earlier slot is skipped.
     */
    ArrayList<AtwoTestBean> atwoTestBeans = null;
    /**
     * When false, an offline dialog is shown instead of rows. The value comes from the intent
     * (default true) and is then replaced by each matching notification.
     */
    private boolean online_device = false;
    private int rssi = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wireless_linkage_layout);
        // Paired with unRegisterListener in onDestroy. notifyUpdate ignores notifications while
        // mac is still null.
        registerListener();

    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        wireless_recycler = (RecyclerView) F(R.id.wireless_recycler);
        atwoTestBeans = new ArrayList<>();
        // Inflated against the recycler's parent for layout params but not attached, because the
        // adapter shows it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.ha_no_device_layout, (ViewGroup) wireless_recycler.getParent(), false);
    }


    /**
     * Builds a fresh adapter over the shared list and installs the click handler. It runs from
     * initData and again from setSlaveDevice whenever rows exist, so each refresh replaces the
     * adapter.
     */
    private void initAdapter() {
        wireless_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        wirelessAdapter = new WirelessAdapter(atwoTestBeans);
        wireless_recycler.setAdapter(wirelessAdapter);
        wirelessAdapter.notifyDataSetChanged();
        wirelessAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            AtwoTestBean s112BeanTest = atwoTestBeans.get(position);
            switch (view.getId()) {
                case R.id.item_wireless_layout:
                    // Remembered so that later notifications send this row's refreshed data to the
                    // detail screen.
                    positionKey = position;
                    Intent intent = new Intent(mContext, WirelessLinkeageMessage.class);
                    intent.putExtra("BeanData", s112BeanTest);
                    intent.putExtra("mac", this.mac);
                    intent.putExtra("online", online_device);
                    intent.putExtra("ip",this.ip);
                    intent.putExtra("rssi",rssi);
                    intent.putExtra("ssid",this.ssid);
                    intent.putExtra("APPVER",APPVER);
                    startActivity(intent);

                    break;
                case R.id.item_wireless_on_off:
                case R.id.item_wireless_on_off_img:
                    // Any value other than 1 counts as off and becomes 1. For example, 1 becomes
                    // 0, and 0 or 2 become 1.
                    if (s112BeanTest.slaveEquipment.statusOnoff == 1) {
                        s112BeanTest.slaveEquipment.statusOnoff = 0;
                        webParam = new HashMap<>();
                        webParam.put(getResources().getString(R.string.param_status_onoff), 0);
                        webParam.put("mac", this.mac);
                        // bdev is the slot number taken from key, not the list position. With only
                        // d2 and d5 online, tapping position 1 sends bdev 5.
                        webParam.put("bdev", Integer.parseInt(s112BeanTest.key));
                    } else {
                        s112BeanTest.slaveEquipment.statusOnoff = 1;
                        webParam = new HashMap<>();
                        webParam.put(getResources().getString(R.string.param_status_onoff), 1);
                        webParam.put("mac", this.mac);
                        webParam.put("bdev", Integer.parseInt(s112BeanTest.key));
                    }
                    // Swaps in a new row carrying the changed slaveEquipment and redraws, so the
                    // switch shows the new state before the server answers.
                    atwoTestBeans.remove(position);
                    atwoTestBeans.add(position, new AtwoTestBean(s112BeanTest.name, s112BeanTest.key, s112BeanTest.blType, s112BeanTest.slaveEquipment));
                    wirelessAdapter.notifyDataSetChanged();
                    updateDevice(webParam);
                    // Blocks refreshes and restarts the 3-second timer. Repeated taps extend the
                    // window: taps at 0 s and 2 s keep refreshes blocked until 5 s.
                    isUpdate = false;
                    countDownTimer.cancel();
                    countDownTimer.start();
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * The success callback is empty. A failed request rebuilds the list from the cached device
     * state, undoing the local change made by the tap.
     */
    public void updateDevice(Map<String, Object> deviceUpdate) {
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, deviceUpdate, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String entity) {

            }

            @Override
            public void onFailError(int code, String message) {
                // isUpdate is left unchanged here, so notifications stay blocked until the timer
                // finishes even after a failure.
                deviceStatus();
            }
        });
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            // A missing "online" extra counts as online.
            online_device = getIntent().getBooleanExtra("online", true);
        }
        // The adapter must exist before deviceStatus, because setSlaveDevice calls
        // wirelessAdapter.setEmptyView.
        initAdapter();
        deviceStatus();
    }

    private void deviceStatus() {
        try {
            // The whole device state is cached as one JSON string keyed by the mac.
            String strJson = PreferencesUtils.getString(mContext, mac);
            Log.e("TAG", "HA7231 :deviceStatus: " + strJson);
            aTwoBean = GsonUtil.gson().fromJson(strJson, ATwoBean.class);
            // Gson returns null for empty input. In that case these copies throw and are logged,
            // yet the title and list steps below still run.
            try {
                ip = aTwoBean.ip;
                rssi = aTwoBean.rssi;
                ssid = aTwoBean.ssid;
                ssid = aTwoBean.ssid;
                APPVER = aTwoBean.APPVER;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            heandViewTitleText.setText(dis_dev_name);
            setSlaveDevice();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setSlaveDevice() {
        // The offline dialog's button closes the activity, and the empty view covers the list
        // behind it.
        if (!online_device) {
            setDeviceOnline((dialog, which) -> {
                finish();

            });
            wirelessAdapter.setEmptyView(notDataView);
        } else {

            // Cleared first so that a refresh does not duplicate rows.
            atwoTestBeans.clear();

            // A slot is added only when it is non-null and on_line is 1, with its slot number as
            // the key. A stored name of "HA7231" is shown as "设备-" plus the slot number; any other
            // name is shown as stored.
            if (aTwoBean.d1 != null) {
                if (aTwoBean.d1.on_line == 1) {
                    if (aTwoBean.d1.dis_dev_name.equals("HA7231"))
                        atwoTestBeans.add(new AtwoTestBean("设备-1", "1", false, aTwoBean.d1));
                    else
                        atwoTestBeans.add(new AtwoTestBean(aTwoBean.d1.dis_dev_name, "1", false, aTwoBean.d1));
                }
            }

            if (aTwoBean.d2 != null) {
                if (aTwoBean.d2.on_line == 1) {
                    if (aTwoBean.d2.dis_dev_name.equals("HA7231"))
                        atwoTestBeans.add(new AtwoTestBean("设备-2", "2", false, aTwoBean.d2));
                    else
                        atwoTestBeans.add(new AtwoTestBean(aTwoBean.d2.dis_dev_name, "2", false, aTwoBean.d2));
                }
            }

            if (aTwoBean.d3 != null) {
                if (aTwoBean.d3.on_line == 1) {
                    if (aTwoBean.d3.dis_dev_name.equals("HA7231"))
                        atwoTestBeans.add(new AtwoTestBean("设备-3", "3", false, aTwoBean.d3));
                    else
                        atwoTestBeans.add(new AtwoTestBean(aTwoBean.d3.dis_dev_name, "3", false, aTwoBean.d3));
                }
            }

            if (aTwoBean.d4 != null) {
                if (aTwoBean.d4.on_line == 1) {
                    if (aTwoBean.d4.dis_dev_name.equals("HA7231"))
                        atwoTestBeans.add(new AtwoTestBean("设备-4", "4", false, aTwoBean.d4));
                    else
                        atwoTestBeans.add(new AtwoTestBean(aTwoBean.d4.dis_dev_name, "4", false, aTwoBean.d4));
                }
            }

            if (aTwoBean.d5 != null) {
                if (aTwoBean.d5.on_line == 1) {
                    if (aTwoBean.d5.dis_dev_name.equals("HA7231"))
                        atwoTestBeans.add(new AtwoTestBean("设备-5", "5", false, aTwoBean.d5));
                    else
                        atwoTestBeans.add(new AtwoTestBean(aTwoBean.d5.dis_dev_name, "5", false, aTwoBean.d5));
                }
            }

            if (aTwoBean.d6 != null) {
                if (aTwoBean.d6.on_line == 1) {
                    if (aTwoBean.d6.dis_dev_name.equals("HA7231"))
                        atwoTestBeans.add(new AtwoTestBean("设备-6", "6", false, aTwoBean.d6));
                    else
                        atwoTestBeans.add(new AtwoTestBean(aTwoBean.d6.dis_dev_name, "6", false, aTwoBean.d6));
                }
            }

            if (aTwoBean.d7 != null) {
                if (aTwoBean.d7.on_line == 1) {
                    if (aTwoBean.d7.dis_dev_name.equals("HA7231"))
                        atwoTestBeans.add(new AtwoTestBean("设备-7", "7", false, aTwoBean.d7));
                    else
                        atwoTestBeans.add(new AtwoTestBean(aTwoBean.d7.dis_dev_name, "7", false, aTwoBean.d7));
                }
            }

            if (aTwoBean.d8 != null) {
                if (aTwoBean.d8.on_line == 1) {
                    if (aTwoBean.d8.dis_dev_name.equals("HA7231"))
                        atwoTestBeans.add(new AtwoTestBean("设备-8", "8", false, aTwoBean.d8));
                    else
                        atwoTestBeans.add(new AtwoTestBean(aTwoBean.d8.dis_dev_name, "8", false, aTwoBean.d8));
                }
            }

            // With no online slots, the existing adapter shows the empty view. Otherwise a new
            // adapter is built over the refreshed rows.
            if (atwoTestBeans.size() == 0) {
                wirelessAdapter.setEmptyView(notDataView);
            } else {
                initAdapter();
            }
        }
    }

    /**
     * The 10 ms ticks do nothing. Only the finish after 3000 ms matters, when it re-opens
     * refreshes.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            isUpdate = true;
        }
    };

    /**
     * True when notifications may refresh the list, and false during the window after a toggle. It
     * starts true, so the first notification refreshes at once.
     */
    private boolean isUpdate = true;

    @Override
    public void notifyUpdate(NotifyObject obj) {
        Log.e("广播TAG", "notifyUpdate: ");
        // Notifications missing a mac or name, or addressed to another mac, are ignored.
        if (obj != null && obj.mac != null && mac != null && obj.name != null) {
            if (obj.mac.equals(mac)) {
                // Online state and name are taken even inside the window. The list and title only
                // catch up on the next notification after isUpdate returns to true.
                online_device = obj.blOnline;
                dis_dev_name = obj.name;
                if (isUpdate) {
                    deviceStatus();
                    // the list may be empty or shorter after a refresh
                    if (positionKey < atwoTestBeans.size()) {
                        AtwoTestBean s112BeanTest = atwoTestBeans.get(positionKey);
                        // Sent with code 2 only to listeners of the WirelessLinkeageMessage class.
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, s112BeanTest), WirelessLinkeageMessage.class);
                    }
                }
            }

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

    @Override
    protected void onDestroy() {
        // Unregistered before the base class tears down the activity.
        unRegisterListener();
        super.onDestroy();
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            default:
                break;
        }
    }
}
