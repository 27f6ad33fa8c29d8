/*
 * Hosts the four main tabs as lazily created fragments and passes NotifyListenerManager messages
 * between them and its own panels. showTab creates a tab's fragment the first time it is shown and
 * after that only hides and shows it, so each tab keeps its state. notifyUpdate handles each
 * message on the UI thread. Codes 1 and 2 replace devicesBeans, whose blCheckSelect flags the
 * multi-select bar counts and acts on, and code 3 fills the group panel from a TabBean list. The
 * on and off buttons send one device update for each checked entry; then leaveSelect clears the
 * flags and sends code 11 to DeviceHomeFragmentC.
 */
package com.cn.draretro.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.GroupingSettingsActivity;
import com.cn.draretro.android.home.DeviceHomeFragmentC;
import com.cn.draretro.android.home.MeHomeFragment;
import com.cn.draretro.android.home.MessageHomeFragment;
import com.cn.draretro.android.home.SceneFragment;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.home.bean.TabBean;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页: four tabs (devices, scenes, messages, me; the "selectTab" extra picks one), the group list
 * panel and the multi-select bar of the device tiles. Binds the WebSocket service.
 */
public class MainActivity extends BaseActivity implements INotifyListener {

    /**
     * Indexed like tabs, from 0 for devices to 3 for me; an entry stays null until showTab first
     * opens that tab.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * Index of the tab on screen, or -1 before the first showTab; showTab uses it to skip a repeat
     * and to know which fragment to hide.
     */
    private int current = -1;
    private LinearLayout llMainGroup, llMainSelect;
    private RecyclerView rvMainGroup;
    private TextView tvMainSelectCount;
    /**
     * Group rows last received with code 3; entry 0's count goes to GroupingSettingsActivity as
     * num.
     */
    private List<TabBean> tabBeans = new ArrayList<>();
    /**
     * Shared with the device tab: codes 1 and 2 replace the whole list, so the flags read here are
     * those of the list the fragment last sent.
     */
    private ArrayList<DeviceHomeBean.DataBean.DevicesBean> devicesBeans = new ArrayList<>();
    /**
     * Set only when the group settings screen opens, so onRestart refreshes the device tab only
     * after that trip.
     */
    private boolean blGroupSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and removed in onDestroy, so messages reach this activity for its whole
        // life.
        registerListener();
        ((MyApplication) getApplication()).setSocket();
    }

    @Override
    protected void initView() {
        // The order must match the indexes that showTab and fragments use.
        tabs = new TextView[]{F(R.id.tv_main_tab_device), F(R.id.tv_main_tab_scene), F(R.id.tv_main_tab_message), F(R.id.tv_main_tab_me)};
        llMainGroup = F(R.id.ll_main_group_panel);
        rvMainGroup = F(R.id.rv_main_group);
        llMainSelect = F(R.id.ll_main_select);
        tvMainSelectCount = F(R.id.tv_main_select_count);
    }

    @Override
    protected void bindEvent() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        F(R.id.tv_main_group_setting).setOnClickListener(this);
        F(R.id.tv_main_group_close).setOnClickListener(this);
        F(R.id.tv_main_select_on).setOnClickListener(this);
        F(R.id.tv_main_select_off).setOnClickListener(this);
        F(R.id.tv_main_select_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        rvMainGroup.setLayoutManager(new LinearLayoutManager(this));
        // An extra outside 0..3 shows no tab at all, because showTab returns early and current
        // stays -1.
        showTab(getIntent().getIntExtra("selectTab", 0));
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_tab_device:
                showTab(0);
                break;
            case R.id.tv_main_tab_scene:
                showTab(1);
                break;
            case R.id.tv_main_tab_message:
                showTab(2);
                break;
            case R.id.tv_main_tab_me:
                showTab(3);
                break;
            case R.id.tv_main_group_setting:
                // GroupingSettingsActivity shows num as the count of the "全部" row when type is 1.
                llMainGroup.setVisibility(View.GONE);
                blGroupSetting = true;
                startActivity(new Intent(this, GroupingSettingsActivity.class)
                        .putExtra("type", 1)
                        .putExtra("num", tabBeans.isEmpty() ? "0" : tabBeans.get(0).count));
                break;
            case R.id.tv_main_group_close:
                llMainGroup.setVisibility(View.GONE);
                break;
            case R.id.tv_main_select_on:
                // 1 turns the checked devices on and 0 turns them off; switchSelected shapes the
                // value for each device type.
                switchSelected(1);
                break;
            case R.id.tv_main_select_off:
                switchSelected(0);
                break;
            case R.id.tv_main_select_cancel:
                leaveSelect();
                break;
        }
    }

    private void showTab(int index) {
        // A call with an out-of-range index or the tab already showing does nothing; for example,
        // calling showTab(2) twice commits one transaction.
        if (index < 0 || index > 3 || index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // The fragment is created and added on first use only; later calls only show it, so it is
        // never added twice.
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new DeviceHomeFragmentC() : index == 1 ? new SceneFragment()
                    : index == 2 ? new MessageHomeFragment() : new MeHomeFragment();
            transaction.add(R.id.fl_main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, but
        // then the change is not kept in that saved state.
        transaction.commitAllowingStateLoss();
        tabs[index].setSelected(true);
        current = index;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (blGroupSetting) {
            // Back from the group settings: reload from the cache, then return to the saved group.
            blGroupSetting = false;
            // Both messages go only to DeviceHomeFragmentC, in this order.
            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(4), DeviceHomeFragmentC.class);
            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(10), DeviceHomeFragmentC.class);
        }
    }

    /**
     * Switches every selected device with the keys the power icon of its tile sends
     * (HomeGroupFragmentNew2), then leaves multi-select mode.
     */
    private void switchSelected(int onOff) {
        // blSelltype is true only while this loop issues its requests.
        DeviceNetworkRequest.blSelltype = true;
        int count = 0;
        for (DeviceHomeBean.DataBean.DevicesBean bean : devicesBeans) {
            if (bean.blCheckSelect) {
                // Types 20 and 25 also carry mac and bdev 127; 20 sends set_onoff as a number and
                // 25 sends status_onoff as text. Types 26 to 29 and 321101 send status_onoff as a
                // number, and any other type sends it as text. For example, type 25 with onOff 1
                // sends status_onoff "1", its mac and bdev 127.
                int devType = bean.getDev_type();
                Map<String, Object> map = new HashMap<>();
                if (devType == 20) {
                    map.put("set_onoff", onOff);
                    map.put("mac", bean.getMac());
                    map.put("bdev", 127);
                } else if (devType == 25) {
                    map.put("status_onoff", String.valueOf(onOff));
                    map.put("mac", bean.getMac());
                    map.put("bdev", 127);
                } else if (devType == 26 || devType == 27 || devType == 28 || devType == 29 || devType == 321101) {
                    map.put("status_onoff", onOff);
                } else {
                    map.put("status_onoff", String.valueOf(onOff));
                }
                // Both callbacks are empty, so a failed update is not shown; the toast below
                // reflects only how many requests were sent.
                DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, bean.getMac(), map, new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String result) {
                    }

                    @Override
                    public void onFailError(int code, String msg) {
                    }
                });
                count++;
            }
        }
        DeviceNetworkRequest.blSelltype = false;
        // A count of 0 means nothing was checked: the prompt shows and multi-select stays open.
        Toast.makeText(mContext, count == 0 ? "请选择设备" : "操作成功", Toast.LENGTH_SHORT).show();
        if (count > 0) {
            leaveSelect();
        }
    }

    /**
     * Clears every flag in the shared list, hides the bar, hides the device fragment's setting
     * view if that tab was ever created, and sends code 11 to DeviceHomeFragmentC.
     */
    private void leaveSelect() {
        for (DeviceHomeBean.DataBean.DevicesBean bean : devicesBeans) {
            bean.blCheckSelect = false;
        }
        llMainSelect.setVisibility(View.GONE);
        if (fragments[0] != null) {
            ((DeviceHomeFragmentC) fragments[0]).setSettingViewGone();
        }
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(11), DeviceHomeFragmentC.class);
    }

    private void showSelectCount() {
        int count = 0;
        for (DeviceHomeBean.DataBean.DevicesBean bean : devicesBeans) {
            if (bean.blCheckSelect) {
                count++;
            }
        }
        // For example, three checked tiles give "已选择3个设备".
        tvMainSelectCount.setText("已选择" + count + "个设备");
    }

    @Override
    public void notifyUpdate(NotifyObject obj) {
        // Each case touches views, so it runs on the UI thread whatever thread sent the message;
        // codes other than 1, 2, 3, 4, 7 and 8 are ignored.
        runOnUiThread(() -> {
            switch (obj.what) {
                case 1:
                    // The check icon of a tile turned multi-select mode on or off; swiping the
                    // group pages is locked while it is on.
                    devicesBeans = obj.devicesBeans;
                    // bltype decides whether the bar shows; the message does not.
                    llMainSelect.setVisibility(DeviceNetworkRequest.bltype ? View.VISIBLE : View.GONE);
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(11), DeviceHomeFragmentC.class);
                    showSelectCount();
                    break;
                case 2:
                    // Sent as new NotifyObject(2, list): the list arrives as the object.
                    devicesBeans = (ArrayList<DeviceHomeBean.DataBean.DevicesBean>) obj.object;
                    showSelectCount();
                    break;
                case 3:
                    tabBeans = (List<TabBean>) obj.object;
                    // A new adapter on each message, so the panel shows exactly the latest list;
                    // tapping a row closes the panel and sends its position to DeviceHomeFragmentC
                    // as code 1.
                    MainGroupBaseAdapter adapter = new MainGroupBaseAdapter(tabBeans);
                    adapter.setOnItemChildClickListener((a, view, position) -> {
                        llMainGroup.setVisibility(View.GONE);
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1, position), DeviceHomeFragmentC.class);
                    });
                    rvMainGroup.setAdapter(adapter);
                    llMainGroup.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // The online state is sent on as code 5 to both the device tab and the message
                    // tab.
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(5, obj.blOnline), DeviceHomeFragmentC.class);
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(5, obj.blOnline), MessageHomeFragment.class);
                    break;
                case 7:
                    // The server refused the session: log in again with the stored account, as on
                    // any 401 (the login screen comes only if that fails); the heartbeat then
                    // reconnects with the new token.
                    UserNetworkRequest.getOauthToken();
                    break;
                case 8:
                    // Another group page is showing: its tiles are not the selection any more.
                    if (llMainSelect.getVisibility() == View.VISIBLE) {
                        leaveSelect();
                    }
                    break;
            }
        });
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
        super.onDestroy();
        unRegisterListener();
    }
}
