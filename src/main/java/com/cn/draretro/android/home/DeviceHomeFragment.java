/*
 * Drives the home screen: the house name, a horizontal strip of group tabs with device counts, and
 * a child HomeGroupFragment that lists devices. Device JSON comes from the home request, from the
 * copy cached in preferences, or from pushes delivered to notifyUpdate. initDeviceListDemo parses
 * it into deviceHomeBean and devices, and the group requests rebuild tabBeans with "全部" first and
 * then one tab per group. The selected tab name is kept in preferences under HOME_DEVICES_key. Tab
 * clicks, arrow clicks and searches update or reset that name before handing data to the child
 * fragment. While likeDeviceName holds search text, pushed full lists and single-row redraws are
 * held back.
 */
package com.cn.draretro.android.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.cn.draretro.android.device.AddDeviceActivity;
import com.cn.draretro.android.device.GroupingSettingsActivity;
import com.cn.draretro.android.device.OneClickActivity;
import com.cn.draretro.android.device.PatternParticularsActivity;
import com.cn.draretro.android.device.bean.FindUserGroupBean;
import com.cn.draretro.android.home.adapter.DeviceHomeTitleBaseAdapter;
import com.cn.draretro.android.home.adapter.FragmentAdapter;
import com.cn.draretro.android.home.adapter.TabLayoutBaseAdapter;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.home.bean.DeviceHomeTitleBean;
import com.cn.draretro.android.home.bean.MessageEvent;
import com.cn.draretro.android.home.bean.TabBean;
import com.cn.draretro.android.home.fragment.HomeGroupFragment;
import com.cn.draretro.android.me.MePatternSettingsActivity;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.bean.DeviceSearchBean;
import com.cn.draretro.android.server.JWebSocketClientService;
import com.cn.draretro.android.utils.NetworkDialog;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.google.gson.Gson;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 首页
 */

public class DeviceHomeFragment extends BaseFragment {

    private FragmentManager fragmentManager;
    /**
     * Backing list of the tab strip, shared by reference with tabLayoutBaseAdapter, so clearing or
     * adding entries and then calling notifyDataSetChanged redraws the strip; blType marks the
     * highlighted tab.
     */
    private ArrayList<TabBean> tabBeans = new ArrayList<>();
    private DeviceHomeTitleBaseAdapter deviceHomeTitleBaseAdapter;
    private ArrayList<DeviceHomeTitleBean> deviceHomeTitleBeans = new ArrayList<>();
    View contentview;
    RecyclerView rlvDeviceHomeTitle;
    ImageView ivGroupListView;
    ImageView ivGroupLeftView;
    RecyclerView rlvTabLayout;
    FrameLayout frameLayout;
    RelativeLayout rlTab;
    TextView tvNetWork;

    LinearLayout deviceTitle;
    TextView deviceHomeNameText;
    EditText deviceEditSearch;
    ImageView deviceHomeAddImg;
    CheckBox deviceOpenCheckBox, deviceCloseCheckBox, deviceTemperatureCheckBox, deviceMoreCheckBox, deviceCustomCheckBox;
    LinearLayout fragmentDeviceLayout;
    TabLayout deviceTablayout;
    ViewPager deviceViewpager;
    PopupWindow popup;

    TextView deviceOpenText, deviceCloseText, deviceTemperatureText, deviceCustomText;
    TabLayoutBaseAdapter tabLayoutBaseAdapter;
    /**
     * fragments and groupingList are reset to a single "all" entry whenever HOME_GROUP_UPDATE is
     * set during a parse.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter adapter;
    private List<String> groupingList = new ArrayList<>();
    private List<Integer> mPatternId = new ArrayList<>();
    HomeGroupFragment homeGroupFragment;
    /**
     * Last parsed home response; notifyUpdate case 14 replaces devices inside its lists in place,
     * and tab clicks re-feed it to the child fragment.
     */
    DeviceHomeBean deviceHomeBean;
    /**
     * Sent as the "pattern_id" extra when the custom check box opens PatternParticularsActivity.
     */
    private String patternId;
    LinearLayout deviceCustomLayout;
    List<GetUserPatternsBean.DataBean> patterns = new ArrayList<>();
    private Map<String, String> map;
    /**
     * Read from the "first" preferences file keyed by the user id; the default is true in onResume
     * but false in the 1001 notification.
     */
    private boolean blNight;
    /**
     * Both are reset, to false and 0, each time setNetworkUi switches to offline.
     */
    boolean blNetWorkClick = false;
    int numberService = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_device_home_layout;
    }

    @Override
    protected void initView(View contentView) {
        // Keeps the inflated root; the other view fields are looked up from it once here, and
        // bindEvent and initData dereference them, so this must run first.
        this.contentview = contentView;
        rlvDeviceHomeTitle = contentView.findViewById(R.id.rlv_device_home_title);
        ivGroupListView = contentView.findViewById(R.id.iv_tab_right);
        ivGroupLeftView = contentView.findViewById(R.id.iv_tab_left);
        rlvTabLayout = contentView.findViewById(R.id.rlv_tab_layout);
        frameLayout = contentView.findViewById(R.id.fl_device_list);
        rlTab = contentView.findViewById(R.id.rl_tab);
        tvNetWork = contentView.findViewById(R.id.tv_net_work);

        deviceTitle = contentView.findViewById(R.id.ll_fdhl_title);
        deviceHomeNameText = contentView.findViewById(R.id.device_home_name_text);
        deviceEditSearch = contentView.findViewById(R.id.device_edit_search);
        deviceHomeAddImg = contentView.findViewById(R.id.device_home_add_img);
        deviceOpenCheckBox = contentView.findViewById(R.id.device_open_checkBox);
        deviceCloseCheckBox = contentView.findViewById(R.id.device_close_checkBox);
        deviceTemperatureCheckBox = contentView.findViewById(R.id.device_temperature_checkBox);
        deviceCustomCheckBox = contentView.findViewById(R.id.device_custom_checkBox);
        deviceMoreCheckBox = contentView.findViewById(R.id.device_more_checkBox);
        deviceTablayout = contentView.findViewById(R.id.device_tablayout);
        deviceViewpager = contentView.findViewById(R.id.device_viewpager);
        deviceOpenText = contentView.findViewById(R.id.device_open_text);
        deviceCloseText = contentView.findViewById(R.id.device_close_text);
        deviceTemperatureText = contentView.findViewById(R.id.device_temperature_text);
        deviceCustomText = contentView.findViewById(R.id.device_custom_text);
        deviceCustomLayout = contentView.findViewById(R.id.device_custom_layout);

    }

    @Override
    protected void bindEvent() {
        // All of these clicks go through the base class to processClick, which switches on the
        // view id.
        deviceHomeNameText.setOnClickListener(this);
        deviceHomeAddImg.setOnClickListener(this);
        deviceOpenCheckBox.setOnClickListener(this);
        deviceCloseCheckBox.setOnClickListener(this);
        deviceTemperatureCheckBox.setOnClickListener(this);
        deviceMoreCheckBox.setOnClickListener(this);
        deviceCustomCheckBox.setOnClickListener(this);
        // Left arrow: scrolls the strip back to the first tab, stores "全部" as the selection and
        // re-feeds the full bean to the list.
        ivGroupLeftView.setOnClickListener(v -> {
            rlvTabLayout.scrollToPosition(0);
            PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
            homeGroupFragment.setNewData(deviceHomeBean);
            tabLayoutBaseAdapter.notifyDataSetChanged();
        });
        // Right arrow: clears any search text first, which fires afterTextChanged and its reset to
        // the full list, then sends the tab list to MainActivity as notify code 3.
        ivGroupListView.setOnClickListener( v->{
            if (!deviceEditSearch.getText().toString().equals("")) {
                deviceEditSearch.setText(null);
            }
            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(3, tabBeans), MainActivity.class);
        });
        deviceEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!TextUtils.isEmpty(s)) {
                        likeDeviceName = s.toString();
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(0, likeDeviceName), JWebSocketClientService.class);
                        EventBus.getDefault().post(new MessageEvent(true));
                    } else {
                        likeDeviceName = null;
                        EventBus.getDefault().post(new MessageEvent(false));
                        // When no refresh timer exists, HOME_GROUP_UPDATE is set so that the next
                        // parse in initDeviceListDemo resets groupingList and fragments to their
                        // default entry.
                        if (timer == null) {
                            PreferencesUtils.putBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE, true);
                        }
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), JWebSocketClientService.class);
                    }
                    // In both cases the refresh thread is prepared and the selection is forced
                    // back to "全部", because search results are shown ungrouped under that tab.
                    timerThread(mContext);
                    rlvTabLayout.scrollToPosition(0);
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Keyboard action handler; only IME_ACTION_SEND is acted on, and the keyboard is hidden
        // before the current text goes through the same search-or-reset steps as afterTextChanged.
        // Returning false leaves the action unconsumed.
        deviceEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                hideKeyboard();

                String deviceName = deviceEditSearch.getText().toString();
                try {
                    if (!TextUtils.isEmpty(deviceName)) {
                        likeDeviceName = deviceName;
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(0, likeDeviceName), JWebSocketClientService.class);
                        EventBus.getDefault().post(new MessageEvent(true));
                    } else {
                        likeDeviceName = null;
                        EventBus.getDefault().post(new MessageEvent(false));
                        if (timer == null) {
                            PreferencesUtils.putBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE, true);
                        }
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), JWebSocketClientService.class);
                    }
                    timerThread(mContext);
                    rlvTabLayout.scrollToPosition(0);
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        });

    }

    private void hideKeyboard() {
        // Hides the soft keyboard only when the input method is active and the activity has a
        // focused view with a window token; HIDE_NOT_ALWAYS lets an explicitly opened keyboard
        // stay.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //搜索接口
    private void initSearch(String deviceName) {
        // Requests devices whose names match deviceName. The work is posted to the UI thread
        // because it touches the adapters. On code 200 the "date" list from DeviceSearchBean goes
        // to the child fragment, and the strip is replaced by one "全部" tab counting the hits, for
        // example 4 matches give "全部 4". On failure the list and tabs stay as they are.
        DeviceNetworkRequest.loadRequestPageLikeDevices(deviceName, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                getActivity().runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 200) {
                            Gson gson = new Gson();
                            DeviceSearchBean deviceSearchBean = gson.fromJson(result, DeviceSearchBean.class);
                            ArrayList<DeviceHomeBean.DataBean.DevicesBean> devices = (ArrayList<DeviceHomeBean.DataBean.DevicesBean>) deviceSearchBean.date;
                            homeGroupFragment.setNewData(devices);
                            tabBeans.clear();
                            tabBeans.add(new TabBean("全部", String.valueOf(devices.size()), false));
                            tabLayoutBaseAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailError(int code, String msg) {
            }
        });
    }

    @Override
    protected void initData() {
        // Setting HOME_GROUP_UPDATE before the first parse makes initDeviceListDemo rebuild the
        // grouping lists from their default entry.
        PreferencesUtils.putBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE, true);
        try {
            initAdapterDemo();
            timerThread(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private String language="1";
    /**
     * 初始化适配器数据
     */
    private void initAdapterDemo() {
        // Adds the default "all" entry to the grouping list and its matching fragment, one entry
        // on each list.
        groupingList.add(mContext.getString(R.string.all));//默认
        fragments.add(HomeGroupFragment.newInstance("全部"));

        deviceViewpager.setAdapter(adapter);
        deviceViewpager.setOffscreenPageLimit(1);

        // Ties the TabLayout to the ViewPager so its tabs follow the pager's pages.
        deviceTablayout.setupWithViewPager(deviceViewpager);

        //tab分组的Recycler
        tabBeans.clear();
        tabLayoutBaseAdapter = new TabLayoutBaseAdapter(tabBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvTabLayout.setLayoutManager(layoutManager);
        rlvTabLayout.setAdapter(tabLayoutBaseAdapter);
        //tab分组的Recycler的点击事件
        tabLayoutBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            for (TabBean tabBean : tabBeans) {
                tabBean.blType = false;
            }
            tabBeans.get(position).blType = true;

            try {
                //记录点击当前是分组
                PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, tabBeans.get(position).name);
                homeGroupFragment.setNewData(deviceHomeBean);
                tabLayoutBaseAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The group request is asynchronous, so its callback may arrive before or after the cached
        // tabs built below, and it rebuilds tabBeans either way.
        getUserGroup();
        // Cached home JSON from the last successful load or push. It is shown immediately after
        // the child fragment is placed into fl_device_list through the activity's fragment
        // manager.
        String json = PreferencesUtils.getString(mContext, PreferencesUtils.HOME);
        homeGroupFragment = new HomeGroupFragment();
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_device_list, homeGroupFragment);
        transaction.commit();
        /**
         * 缓存的设备数据
         */
        initDeviceListDemo(json);
        try {
            // Only when no tabs exist yet, tabs are built from the group JSON cached under
            // "group". The "全部" count uses devices, or 0 when the cached parse left devices null.
            // Example: 12 devices and groups Kitchen with 3 and Bed with 2 give the tabs 全部 12,
            // Kitchen 3 and Bed 2.
            if (tabBeans != null && tabBeans.size() <= 0) {
                try {
                    String group = PreferencesUtils.getString(mContext, "group");
                    FindUserGroupBean findUserGroupBean = GsonUtil.gson().fromJson(group, FindUserGroupBean.class);
                    List<FindUserGroupBean.DataBean> groupDataBeanList = findUserGroupBean.getData();
                    if (groupDataBeanList.size() > 0 || groupDataBeanList != null) {
                        tabBeans.clear();
                        if (devices != null) {
                            tabBeans.add(new TabBean("全部", String.valueOf(devices.size()), false));
                        } else {
                            tabBeans.add(new TabBean("全部", String.valueOf(0), false));
                        }
                        for (FindUserGroupBean.DataBean group_name : groupDataBeanList) {
                            tabBeans.add(new TabBean(group_name.getGroup_name(), String.valueOf(group_name.getDevicesGroupItems().size()), false));
                        }
                        // Restores the saved selection. The first tab whose name matches is
                        // flagged, and the method returns at once. If no name matches, for example
                        // after a group was renamed, the selection falls back to "全部" and no tab
                        // is flagged.
                        String devicesKey = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                        for (TabBean tabBean : tabBeans) {
                            if (tabBean.name.equals(devicesKey)) {
                                tabBean.blType = true;
                                tabLayoutBaseAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                        tabLayoutBaseAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Static, so it is shared by every instance of this fragment; a null timer means no refresh is
     * running, and stopTimer nulls it so that a later timerThread can create it again.
     */
    public static Timer timer;
    public static TimerTask timerTask;
    public Thread thread;

    /**
     * 创建定时刷新线程（线程未启动）
     */
    public void timerThread(Context context) {
        try {
            if (timer != null) {
                return;
            }
            thread = new Thread(() -> {
                timer = new Timer();
                timerTask = new HomeRefreshTask(this);
                timer.scheduleAtFixedRate(timerTask, 0, 5000);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels the timer and its task and clears both static references; it does nothing when no
     * timer exists.
     */
    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timerTask = null;
            timer = null;
        }
    }

    /**
     * Sends "1" as the language when MyApplication.isCN() is true and "2" otherwise. It refreshes
     * the group tabs and requests the home data. Success caches the raw JSON under HOME before
     * parsing it, and failure re-parses the cached copy instead. The callbacks use the context
     * argument rather than mContext.
     */
    private void initHome(Context context) {
        if (MyApplication.isCN()) {
            language = "1";
        } else {
            language = "2";
        }
        try {
            Log.e("context",mContext.toString());
        }catch (Exception e){
            Log.e("context-error",e.toString());
        }
        getUserGroup();

        DeviceNetworkRequest.loadRequestHome(language, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                PreferencesUtils.putString(context, PreferencesUtils.HOME, result);
                try {
                    Log.e("设备温度", "设备json" + "  : " + result);
                    initDeviceListDemo(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                String json = PreferencesUtils.getString(context, PreferencesUtils.HOME);
                initDeviceListDemo(json);
            }
        });
    }

    /**
     * 设备列表
     */
    List<DeviceHomeBean.DataBean.DevicesBean> devices = null;

    /**
     * Parses json into deviceHomeBean and devices and caches the raw text under HOME_DEVICES. That
     * happens before the code check, so non-200 responses are cached too. A null or malformed json
     * throws inside the outer try and is only printed, which leaves the previous bean in place.
     */
    public void initDeviceListDemo(String json) {
        try {
            deviceHomeBean = GsonUtil.gson().fromJson(json, DeviceHomeBean.class);
            devices = deviceHomeBean.getData().getDevices();
            PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES, json);
            if (deviceHomeBean.getCode() == 200) {
                DeviceHomeBean.DataBean.HouseBean homes = deviceHomeBean.getData().getHouse();
                // An empty house name shows and stores the default home string, so onResume can
                // restore the title from HOUSE_NAME.
                if (TextUtils.isEmpty(homes.getHouse_name())) {
                    deviceHomeNameText.setText(R.string.java_draretro_home);
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOUSE_NAME, mContext.getString(R.string.java_draretro_home));
                } else {
                    deviceHomeNameText.setText(homes.getHouse_name());
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOUSE_NAME, homes.getHouse_name());
                }
                // HOUSE_ID must be stored before the group request below, because that request
                // reads it back from preferences.
                PreferencesUtils.putInt(mContext, PreferencesUtils.HOUSE_ID, homes.getId());
                //分组更新时
                if (PreferencesUtils.getBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE)) {
                    groupingList.clear();
                    fragments.clear();
                    groupingList.add(mContext.getString(R.string.all));//默认
                    fragments.add(HomeGroupFragment.newInstance("全部"));//默认
                }
                //Fragment初始化数据
                homeGroupFragment.setNewData(deviceHomeBean);
                //分组Tab查询

                DeviceNetworkRequest.loadRequestFindUserGroup(String.valueOf(PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID)), "0", new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String result) {
                        FindUserGroupBean bean = GsonUtil.gson().fromJson(result, FindUserGroupBean.class);
                        try {
                            List<FindUserGroupBean.DataBean> groupDataBeanList = bean.getData();
                            if (groupDataBeanList.size() > 0 || groupDataBeanList != null) {
                                tabBeans.clear();
                                tabBeans.add(new TabBean("全部", String.valueOf(devices.size()), false));
                                for (FindUserGroupBean.DataBean group_name : groupDataBeanList) {
                                    tabBeans.add(new TabBean(group_name.getGroup_name(), String.valueOf(group_name.getDevicesGroupItems().size()), false));
                                }
                                String devicesKey = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                                for (TabBean tabBean : tabBeans) {
                                    if (tabBean.name.equals(devicesKey)) {
                                        tabBean.blType = true;
                                        tabLayoutBaseAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                                //为点击分组时，默认设置房子存储
                                PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                                //Fragment设置数据
                                homeGroupFragment.setNewData(deviceHomeBean);
                                tabLayoutBaseAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailError(int code, String msg) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页分组查询
     */
    public void getUserGroup() {
        DeviceNetworkRequest.loadRequestFindUserGroup(String.valueOf(PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID)), "0", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                PreferencesUtils.putString(mContext, "group", result);
                FindUserGroupBean bean = GsonUtil.gson().fromJson(result, FindUserGroupBean.class);
                try {
                    List<FindUserGroupBean.DataBean> groupDataBeanList = bean.getData();
                    if (groupDataBeanList.size() > 0 || groupDataBeanList != null) {
                        tabBeans.clear();
                        if (devices != null) {
                            tabBeans.add(new TabBean("全部", String.valueOf(devices.size()), false));
                        } else {
                            tabBeans.add(new TabBean("全部", String.valueOf(0), false));
                        }
                        for (FindUserGroupBean.DataBean group_name : groupDataBeanList) {
                            tabBeans.add(new TabBean(group_name.getGroup_name(), String.valueOf(group_name.getDevicesGroupItems().size()), false));
                        }
                        String devicesKey = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                        for (TabBean tabBean : tabBeans) {
                            if (tabBean.name.equals(devicesKey)) {
                                tabBean.blType = true;
                                tabLayoutBaseAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                        tabLayoutBaseAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String msg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: " );

        try {
            SharedPreferences sp = mContext.getSharedPreferences("first", Context.MODE_PRIVATE);
            int userId = PreferencesUtils.getInt(mContext, PreferencesUtils.USER_ID);
            blNight = sp.getBoolean(userId + "", true);
            blGroupUPdate = false;
            String houseName = PreferencesUtils.getString(mContext, PreferencesUtils.HOUSE_NAME);
            if (TextUtils.isEmpty(houseName)) {
                deviceHomeNameText.setText(R.string.java_draretro_home);
            } else {
                deviceHomeNameText.setText(houseName);
            }
            tabLayoutBaseAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.device_home_name_text://房间名称
                UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 1, deviceHomeNameText.getText().toString(), R.style.transparentFrameWindowStyle);
                // The dialog hands back the new name, which is sent to the server before the title
                // changes.
                updateNameDialogView.setOnClickBottomListener(s_name -> {
                    initHouseUpdate(s_name);
                });
                updateNameDialogView.show();
                break;
            case R.id.device_home_add_img://添加设备
                startActivity(new Intent(getActivity(), SmartlinkActivity.class));
                break;
            case R.id.device_more_checkBox: //更多
                startActivity(new Intent(getActivity(), OneClickActivity.class));
                break;
            case R.id.device_custom_checkBox: //自定义
                Intent intent = new Intent(getActivity(), PatternParticularsActivity.class);
                intent.putExtra("pattern_id", patternId);
                startActivity(intent);
                break;
            case R.id.popup_menu_one://添加设备
                startActivity(new Intent(getActivity(), SmartlinkActivity.class));
                popup.dismiss();
                break;
            case R.id.popup_menu_two://模式设置
                startActivity(new Intent(getActivity(), MePatternSettingsActivity.class));
                popup.dismiss();
                break;
            case R.id.popup_menu_three://分组设置
                blGroupUPdate = true;
                startActivity(new Intent(getActivity(), GroupingSettingsActivity.class));
                popup.dismiss();
                break;
            case R.id.popup_menu_four://设备管理
                startActivity(new Intent(getActivity(), AddDeviceActivity.class));
                popup.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 房间名称
     *
     * @param s_name 名称
     */
    private void initHouseUpdate(String s_name) {
        // On success the name is cached under HOUSE_NAME, shown in the title and confirmed by a
        // toast; on failure the server message is toasted and the title keeps its old text.
        DeviceNetworkRequest.loadRequestHouseUpdate(s_name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                PreferencesUtils.putString(mContext, PreferencesUtils.HOUSE_NAME, s_name);
                deviceHomeNameText.setText(s_name);
                Toast.makeText(mContext, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean blGroupUPdate = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Event registration is turned on at attach time, before initView has looked up any views.
        setRegisterEvent(true);
    }

    @Override
    public void notifyUpdate(NotifyObject object) {
        // Dispatches on object.what. List and row updates are posted to the UI thread because they
        // touch adapters, while a pushed list is cached even while a search is active.
        int what = object.what;
        switch (what) {
            // The payload is parsed into a DevicesBean and matched by MAC. The local blCheckSelect
            // is carried over, and the entry is replaced in place. The row is redrawn only when
            // the saved tab is "全部" and no search is active. Every group is then scanned the same
            // way. Example: a device at index 3 of the full list and index 0 of the selected
            // Kitchen group has row 0 redrawn. The same object ends up in both lists, holding the
            // group copy's selection flag.
            case 14://单台设备状态更新
                String userId1 = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(object.object));
                    JSONObject jsonPayload = jsonObject.getJSONObject("payload");
                    DeviceHomeBean.DataBean.DevicesBean devicesBean = GsonUtil.gson().fromJson(String.valueOf(jsonPayload), DeviceHomeBean.DataBean.DevicesBean.class);
                    for (int i = 0; i < deviceHomeBean.getData().getDevices().size(); i++) {
                        if (deviceHomeBean.getData().getDevices().get(i).getMac().equals(devicesBean.getMac())) {
                            devicesBean.blCheckSelect = deviceHomeBean.getData().getDevices().get(i).blCheckSelect;
                            deviceHomeBean.getData().getDevices().set(i, devicesBean);
                            if (userId1.equals("全部")) {
                                if (likeDeviceName == null || likeDeviceName.equals("")) {
                                    int finalI = i;
                                    getActivity().runOnUiThread(() -> homeGroupFragment.setNnofityItem(devicesBean, finalI));
                                }
                            }
                            break;
                        }
                    }
                    for (DeviceHomeBean.DataBean.GroupsBean groupItemBean : deviceHomeBean.getData().getGroups()) {
                        for (int i = 0; i < groupItemBean.getDevicesGroupItems().size(); i++) {
                            if (groupItemBean.getDevicesGroupItems().get(i).getMac().equals(devicesBean.getMac())) {
                                devicesBean.blCheckSelect = groupItemBean.getDevicesGroupItems().get(i).blCheckSelect;
                                groupItemBean.getDevicesGroupItems().set(i, devicesBean);
                                if (userId1.equals(groupItemBean.getGroup_name())) {
                                    if (likeDeviceName == null || likeDeviceName.equals("")) {
                                        int finalI = i;
                                        getActivity().runOnUiThread(() -> homeGroupFragment.setNnofityItem(devicesBean, finalI));
                                    }
                                }
                                break;
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // The pushed JSON is always cached under HOME, but it is parsed only while no search
            // text is set, so an active search keeps its results.
            case 2://无搜索输入时刷新列表
                try {
                    Log.e("JWebSocketClientService", "收到数据");
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOME, String.valueOf(object.object));
                    getActivity().runOnUiThread(() -> {
                        if (likeDeviceName == null || likeDeviceName.equals("")) {
                            initDeviceListDemo(String.valueOf(object.object));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Pushed search results replace the child list; unlike initSearch, the tab entries are
            // left as they are.
            case 3:
                try {
                    getActivity().runOnUiThread(() -> {
                        Gson gson = new Gson();
                        DeviceSearchBean deviceSearchBean = gson.fromJson(String.valueOf(object.object), DeviceSearchBean.class);
                        ArrayList<DeviceHomeBean.DataBean.DevicesBean> devices = (ArrayList<DeviceHomeBean.DataBean.DevicesBean>) deviceSearchBean.date;
                        homeGroupFragment.setNewData(devices);
                        tabLayoutBaseAdapter.notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    initAdapterDemo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Scrolls the strip to object.position and re-feeds the full bean, so the child
                // filters it by the tab saved in preferences.
                rlvTabLayout.scrollToPosition(object.position);
                homeGroupFragment.setNewData(deviceHomeBean);
                tabLayoutBaseAdapter.notifyDataSetChanged();
                break;
            case 5:
                boolean blOnLine = object.blOnline;
                setNetworkUi(blOnLine);
                break;
            case 6:
                ViseLog.e("FragmentAothToken走到这");
                UserNetworkRequest.getOauthToken();
                break;
            case 1001:
                //夜间模式
                SharedPreferences sp = mContext.getSharedPreferences("first", Context.MODE_PRIVATE);
                int userId = PreferencesUtils.getInt(mContext, PreferencesUtils.USER_ID);
                // The default here is false, while onResume uses true for the same key.
                blNight = sp.getBoolean(userId + "", false);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the socket service again for whichever mode is active: the full list (code 1) when no
     * search text is set, otherwise a keyword search (code 0) with likeDeviceName.
     */
    public void setNewData() {
        try {
            if (TextUtils.isEmpty(likeDeviceName)) {
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), JWebSocketClientService.class);
            } else {
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(0, likeDeviceName), JWebSocketClientService.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 当前网络是否可用
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // returns whether the active network is available.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 按在线状态切换列表与无网提示
     */
    public void setNetworkUi(boolean blOnLine) {

        // Online shows the list and the tab row and hides the offline banner, changing visibility
        // only when it differs. Offline resets numberService and blNetWorkClick, hides the list
        // and tabs, shows the banner and closes networkDialog if it is showing. The null checks
        // cover calls made before initView has run.
        if (blOnLine) {
            if (frameLayout != null) {
                if (frameLayout.getVisibility() != View.VISIBLE) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }
            if (rlTab != null) {
                if (rlTab.getVisibility() != View.VISIBLE) {
                    rlTab.setVisibility(View.VISIBLE);
                }
            }
            if (tvNetWork != null) {
                if (tvNetWork.getVisibility() != View.GONE) {
                    tvNetWork.setVisibility(View.GONE);
                }
            }
        } else {
            numberService = 0;
            blNetWorkClick = false;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            } else {
                Log.e("TAG", "setNetworkUi: " + frameLayout);
            }
            if (rlTab != null) {
                rlTab.setVisibility(View.GONE);
            } else {
                Log.e("TAG", "rlTab: " + rlTab);
            }
            if (tvNetWork != null) {
                tvNetWork.setVisibility(View.VISIBLE);
            } else {
                Log.e("TAG", "tvNetWork: " + tvNetWork);
            }
            if (networkDialog != null) {
                if (networkDialog.isShowing()) {
                    networkDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("TAG", "onStop: " );
    }

    /**
     * Current search keyword; null or empty means full-list mode. The refresh task reaches it
     * through the fragment reference.
     */
    String likeDeviceName = null;
    private NetworkDialog networkDialog;

    @Override
    public void onStart() {
        super.onStart();
        Log.e("TAG", "onStart: " );
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause: " );
    }

    /**
     * Redraws the tab strip from tabBeans as they stand.
     */
    public void notitabAdapter() {
        tabLayoutBaseAdapter.notifyDataSetChanged();
    }
}
