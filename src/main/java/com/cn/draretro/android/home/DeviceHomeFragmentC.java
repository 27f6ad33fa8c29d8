/*
 * Runs the home screen's device list: a row of pattern buttons, a horizontal strip of group tabs
 * and a ViewPager with one page per tab, all fed from the house JSON cached under
 * PreferencesUtils.HOME and parsed into DeviceHomeBean. tabBeans, groupingList and fragments are
 * parallel lists whose index 0 is the "全部" page, and the selected tab's name is shared between
 * methods through the HOME_DEVICES_key preference. initDeviceListDemo rebuilds or patches those
 * lists from each payload, and notifyUpdate applies pushed events such as full payloads, search
 * results and single-device changes. The search box and pattern buttons send their requests
 * through DeviceNetworkRequest and NotifyListenerManager.
 */
package com.cn.draretro.android.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.cn.draretro.android.home.fragment.HomeGroupFragmentNew;
import com.cn.draretro.android.home.fragment.HomeGroupFragmentNew2;
import com.cn.draretro.android.me.MePatternSettingsActivity;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.bean.DeviceSearchBean;
import com.cn.draretro.android.server.JWebSocketClientService;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.NetworkDialog;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.ViewPagerSlide;
import com.google.gson.Gson;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//主页设备列表fragment
public class DeviceHomeFragmentC extends BaseFragment {

    /**
     * Pager pages, index-aligned with groupingList and tabBeans. Every list built here starts with
     * "全部", so index 0 holds a HomeGroupFragmentNew2 and later indexes hold HomeGroupFragmentNew.
     * The casts in onPageSelected, initDeviceListDemo and notifyUpdate depend on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //viewpager展示数据集合
    private List<String> groupingList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private FragmentAdapter adapter;
    private List<Integer> mPatternId = new ArrayList<>();
    private Map<String, String> map;
    /**
     * Copy of the payload's pattern list. It is cleared and refilled on every code 200 payload
     * before the button row is rebuilt from it.
     */
    List<GetUserPatternsBean.DataBean> patterns = new ArrayList<>();
    //分组标签数据集合
    private ArrayList<TabBean> tabBeans = new ArrayList<>();
    //搜索设备使用
    private String likeDeviceName = null;
    /**
     * Sent as the pattern_id extra when the custom checkbox opens PatternParticularsActivity.
     */
    private String patternId;
    /**
     * processClick dismisses this after any popup_menu_* item has started its activity.
     */
    PopupWindow popup;
    private String language = "1";
    //判断是否刷新分组
    private boolean blGroupUPdate = false;
    //标题数据集合
    private ArrayList<DeviceHomeTitleBean> deviceHomeTitleBeans = new ArrayList<>();
    /**
     * Last parsed home payload. onPageSelected counts devices from it, the pages receive it whole,
     * and notifyUpdate cases 3 and 14 change its device lists in place.
     */
    DeviceHomeBean deviceHomeBean;
    //设备集合
    List<DeviceHomeBean.DataBean.DevicesBean> devices = null;
    public Thread thread;
    /**
     * Set to true when a full payload arrives in case 2, and set back to false after the delayed
     * page switch in case 10.
     */
    private boolean blUISYNC = false;
    /**
     * Held so that initFragment can remove the previous listener before adding a new one. Without
     * that, each rebuild would add another listener and a single page change would run every one
     * of them.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    //提示网络错误
    TextView tvNetWork;
    ImageView ivBack;
    CoordinatorLayout coordinatorlayout;
    RecyclerView rlvDeviceHomeTitle;//home首页标题
    ImageView ivGroupListView;
    ImageView ivGroupLeftView;
    RecyclerView rlvTabLayout;
    FrameLayout frameLayout;
    RelativeLayout rlTab;
    //标题
    LinearLayout deviceTitle;
    //家名称，点击修改
    TextView deviceHomeNameText;
    //顶部搜索
    EditText deviceEditSearch;
    //顶部加号
    ImageView deviceHomeAddImg;
    /**
     * All five boxes send clicks to the fragment. Only the more and custom boxes have a case in
     * processClick, so clicks on the other three match no case.
     */
    CheckBox deviceOpenCheckBox, deviceCloseCheckBox, deviceTemperatureCheckBox, deviceCustomCheckBox, deviceMoreCheckBox;
    LinearLayout fragmentDeviceLayout, deviceCustomLayout;
    TabLayout deviceTablayout;
    /**
     * ViewPagerSlide adds a swipe switch, which notifyUpdate case 11 flips.
     */
    ViewPagerSlide deviceViewpager;
    /**
     * Recreated by every initFragment call over the same tabBeans list. Tab changes are made by
     * editing tabBeans and then calling notifyDataSetChanged.
     */
    TabLayoutBaseAdapter tabLayoutBaseAdapter;
    /**
     * Created once in initGetUserPatterns. It must exist before the first initDeviceListDemo call,
     * which hands it the rebuilt pattern buttons.
     */
    private DeviceHomeTitleBaseAdapter deviceHomeTitleBaseAdapter;
    /**
     * tvNubmerOn and tvNubmerOFF show the counts as "在线：N" and "离线：N" for the selected tab.
     */
    TextView deviceOpenText, deviceCloseText, deviceTemperatureText, deviceCustomText,
            tvNubmerOn, tvNubmerOFF;

    View contentview;
    /**
     * Both counters are reset to 0 before each count. For example, three online devices and two
     * offline ones give "在线：3" and "离线：2".
     */
    int deviceNumberOn = 0;
    int deviceNumberOFF = 0;

    //无网络状态
    private NetworkDialog networkDialog;
    /**
     * setNetworkUi resets this flag and numberService whenever it switches to the offline layout.
     */
    boolean blNetWorkClick = false;
    int numberService = 0;
    /**
     * Read from the "first" preferences under the user id as a string key. onResume defaults it to
     * true, while notifyUpdate case 1001 defaults it to false.
     */
    private boolean blNight;

    @Override
    protected int getLayoutID() {
        // Root layout that must contain every id looked up in initView.
        return R.layout.fragment_device_home_layout;
    }

    @Override
    protected void initView(View contentview) {
        // Every lookup must succeed before bindEvent runs, because bindEvent attaches listeners to
        // these views without null checks.
        this.contentview = contentview;
        tvNetWork = contentview.findViewById(R.id.tv_net_work);
        ivBack = contentview.findViewById(R.id.iv_home_group_back);
        coordinatorlayout = contentview.findViewById(R.id.coordinatorlayout);
        rlvDeviceHomeTitle = contentview.findViewById(R.id.rlv_device_home_title);

        ivGroupListView = contentview.findViewById(R.id.iv_tab_right);
        ivGroupLeftView = contentview.findViewById(R.id.iv_tab_left);
        rlvTabLayout = contentview.findViewById(R.id.rlv_tab_layout);
        frameLayout = contentview.findViewById(R.id.fl_device_list);
        rlTab = contentview.findViewById(R.id.rl_tab);
        deviceTitle = contentview.findViewById(R.id.ll_fdhl_title);
        deviceHomeNameText = contentview.findViewById(R.id.device_home_name_text);
        deviceEditSearch = contentview.findViewById(R.id.device_edit_search);
        deviceHomeAddImg = contentview.findViewById(R.id.device_home_add_img);
        deviceOpenCheckBox = contentview.findViewById(R.id.device_open_checkBox);
        deviceCloseCheckBox = contentview.findViewById(R.id.device_close_checkBox);
        deviceTemperatureCheckBox = contentview.findViewById(R.id.device_temperature_checkBox);
        deviceCustomCheckBox = contentview.findViewById(R.id.device_custom_checkBox);
        deviceMoreCheckBox = contentview.findViewById(R.id.device_more_checkBox);
        deviceTablayout = contentview.findViewById(R.id.device_tablayout);
        deviceViewpager = contentview.findViewById(R.id.device_viewpager);
        deviceOpenText = contentview.findViewById(R.id.device_open_text);
        deviceCloseText = contentview.findViewById(R.id.device_close_text);
        deviceTemperatureText = contentview.findViewById(R.id.device_temperature_text);
        deviceCustomText = contentview.findViewById(R.id.device_custom_text);
        deviceCustomLayout = contentview.findViewById(R.id.device_custom_layout);
        tvNubmerOn = contentview.findViewById(R.id.tv_on_device_number_on);
        tvNubmerOFF = contentview.findViewById(R.id.tv_on_device_number_off);
    }

    @Override
    protected void bindEvent() {
        // The fragment is itself the click listener; processClick switches on these same ids.
        deviceHomeNameText.setOnClickListener(this);
        deviceHomeAddImg.setOnClickListener(this);
        deviceOpenCheckBox.setOnClickListener(this);
        deviceCloseCheckBox.setOnClickListener(this);
        deviceTemperatureCheckBox.setOnClickListener(this);
        deviceMoreCheckBox.setOnClickListener(this);
        deviceCustomCheckBox.setOnClickListener(this);
        // Scrolls the tab strip to the start and stores "全部" as the selected key. The pager page
        // and the tabs' blType flags are left unchanged, so only the redraw reflects the new key.
        ivGroupLeftView.setOnClickListener(v -> {
            rlvTabLayout.scrollToPosition(0);
            PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
            tabLayoutBaseAdapter.notifyDataSetChanged();
        });
        // Clears any search, then passes tabBeans to MainActivity with code 3.
        ivGroupListView.setOnClickListener(v -> {
            // Remembers the current selection under "click_group"; notifyUpdate case 10 later
            // reads it to switch the pager to that tab.
            PreferencesUtils.putString(mContext, "click_group", PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部"));
            // Clearing the text fires afterTextChanged with an empty value, which ends the search
            // and asks for the full device list before MainActivity is notified.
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

            //搜索功能
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. Non-empty text starts a REST search through initSearch and
                // sends code 0 with the term to the websocket service. Empty text drops the term
                // and sends code 1 instead. In both cases a MessageEvent carries whether a search
                // is active.
                try {
                    if (!TextUtils.isEmpty(s)) {
                        likeDeviceName = s.toString();
                        //调用搜索接口
                        initSearch(likeDeviceName);
                        //调用设备接口
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(0, likeDeviceName), JWebSocketClientService.class);
                        EventBus.getDefault().post(new MessageEvent(true));
                    } else {
                        //调用设备接口
                        likeDeviceName = null;
                        EventBus.getDefault().post(new MessageEvent(false));
                        // HOME_GROUP_UPDATE is raised only while the static timer field is null;
                        // stopTimer is what sets it back to null.
                        if (timer == null) {
                            PreferencesUtils.putBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE, true);
                        }
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), JWebSocketClientService.class);
                    }
                    timerThread(mContext);
                    // Search results fill only the "全部" page, so the strip and the stored key are
                    // moved there. The pager itself is moved only when initSearch rebuilds it.
                    rlvTabLayout.scrollToPosition(0);
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //点击搜索按钮
        deviceEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the keyboard's send action with the same branches as afterTextChanged, after
            // first hiding the keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                hideKeyboard();
                String seach = deviceEditSearch.getText().toString();
                try {
                    if (!TextUtils.isEmpty(seach)) {
                        likeDeviceName = seach;
                        //调用搜索接口
                        initSearch(likeDeviceName);
                        //调用设备接口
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
            // Returning false leaves the action unconsumed for any default handling.
            return false;
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Needs a focused view's window token. It does nothing when the input method is inactive
        // or no view in the activity has focus.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * On a code 200 reply, the tabs collapse to a single "全部" tab whose count is the number of
     * search results, and the pager is rebuilt with the results on that page. The reply is
     * handled on the UI thread through the host activity because it touches views.
     */
    private void initSearch(String likeDeviceName) {
        // The reply's code is checked with JSONObject before Gson maps the whole body. Any other
        // code leaves the tabs and pages as they were.
        DeviceNetworkRequest.loadRequestPageLikeDevices(likeDeviceName, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                getActivity().runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 200) {
                            Gson gson = new Gson();
                            DeviceSearchBean deviceSearchBean = gson.fromJson(result, DeviceSearchBean.class);
                            // The results list is used directly as the device list for the single
                            // "全部" page.
                            ArrayList<DeviceHomeBean.DataBean.DevicesBean> date = (ArrayList) deviceSearchBean.date;
                            tabBeans.clear();
                            groupingList.clear();
                            // The tab count shows the number of results; for example, four matches
                            // give "全部" with "4". The tab is not marked selected.
                            tabBeans.add(new TabBean("全部", String.valueOf(date.size()), false));
                            groupingList.add("全部");
                            // The pager is rebuilt with only this page, so the group tabs stay
                            // hidden until initDeviceListDemo rebuilds or extends the lists from a
                            // full payload.
                            initFragment();
                            // The new "全部" page starts from the cached home list: give it the results.
                            ((HomeGroupFragmentNew2) fragments.get(0)).setNewData(date);
                            tabLayoutBaseAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            // A failed search changes nothing on screen and shows no message.
            @Override
            public void onFailError(int code, String msg) {
            }
        });
    }

    /**
     * Raises HOME_GROUP_UPDATE and resets the selected key before loading the cached payload, then
     * picks the header background for today.
     */
    @Override
    protected void initData() {
        //分组界面更新
        PreferencesUtils.putBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE, true);
        //Tablayout和viewpager数据集合
        try {
            PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
            // Must run before initAdapterDemo. initDeviceListDemo calls setNewData on the adapter
            // created here, and without it that call would throw into the catch and the pattern
            // row would stay empty.
            initGetUserPatterns();
            //第一次显示数据
            initAdapterDemo();
            // backState goes through the cycle 1 to 5 once per new day. PDate holds the day of the
            // month when it last advanced.
            int backState = PreferencesUtils.getInt(getContext(), "backState");
            int pDate = PreferencesUtils.getInt(getContext(), "PDate");
            // Only the day of the month is compared, so a stored 8 matches the 8th of any month.
            int DATE = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            Log.e("mainback", "PDate: " + pDate + ";  DATE: " + DATE + ";  backState: " + backState);
            boolean mUseMyTheme = MyApplication.getInstance().getMUseMyTheme(getContext());
            // On the same day, the stored state's image is shown again unchanged. Each branch
            // picks the _w variant when the app theme flag is set.
            if (pDate == DATE) {
                if (backState == 1) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_one_w : R.mipmap.icon_main_top_group_img_one);
                } else if (backState == 2) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_two_w : R.mipmap.icon_main_top_group_img_two);
                } else if (backState == 3) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_three_w : R.mipmap.icon_main_top_group_img_three);
                } else if (backState == 4) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_four_w : R.mipmap.icon_main_top_group_img_four);
                } else if (backState == 5) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_w : R.mipmap.icon_main_top_group_img);
                } else {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_one_w : R.mipmap.icon_main_top_group_img_one);
                }
            } else {
                // On a new day the state advances and the next image is shown. For example, with
                // PDate 7, backState 2 and today the 8th, PDate becomes 8, the "three" image is
                // shown and backState becomes 3. State 5 wraps to 1.
                PreferencesUtils.putInt(getContext(), "PDate", DATE);
                if (backState == 1) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_two_w : R.mipmap.icon_main_top_group_img_two);
                    PreferencesUtils.putInt(getContext(), "backState", 2);
                } else if (backState == 2) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_three_w : R.mipmap.icon_main_top_group_img_three);
                    PreferencesUtils.putInt(getContext(), "backState", 3);
                } else if (backState == 3) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_four_w : R.mipmap.icon_main_top_group_img_four);
                    PreferencesUtils.putInt(getContext(), "backState", 4);
                } else if (backState == 4) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_w : R.mipmap.icon_main_top_group_img);
                    PreferencesUtils.putInt(getContext(), "backState", 5);
                } else if (backState == 5) {
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_one_w : R.mipmap.icon_main_top_group_img_one);
                    PreferencesUtils.putInt(getContext(), "backState", 1);
                } else {
                    // Any stored state outside 1 to 5 falls here and restarts the cycle at 1.
                    ivBack.setBackgroundResource(mUseMyTheme ? R.mipmap.icon_main_top_group_img_one_w : R.mipmap.icon_main_top_group_img_one);
                    PreferencesUtils.putInt(getContext(), "backState", 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reparses whatever payload was last cached under HOME. initData and notifyUpdate case 4 use
     * it to redraw without a new request.
     */
    private void initAdapterDemo() {
        String homeData = PreferencesUtils.getString(mContext, PreferencesUtils.HOME);
        initDeviceListDemo(homeData);
    }

    /**
     * Rebuilds all pages from groupingList. tabBeans must already hold the matching entries in the
     * same order, because the tab listener and onPageSelected index both lists with the pager
     * position.
     */
    private void initFragment() {
        //防止数据重复
        fragments.clear();
        // Pages are rebuilt from scratch on each call; the clear keeps old pages from piling up
        // ahead of the new ones.
        for (String data : groupingList) {
            // Any entry named "全部" gets the all-devices page type; every other name gets a
            // per-group page created with that name.
            if (data.equals("全部")) {
                fragments.add(HomeGroupFragmentNew2.newInstance(data));
            } else {
                fragments.add(HomeGroupFragmentNew.newInstance(data));
            }
        }
        // A new adapter is made on every rebuild, using the child fragment manager because the
        // pages live inside this fragment.
        adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        deviceViewpager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        deviceViewpager.setOffscreenPageLimit(1);
        // The tab adapter is recreated here each time, so this method must have run before
        // anything calls notifyDataSetChanged on tabLayoutBaseAdapter.
        tabLayoutBaseAdapter = new TabLayoutBaseAdapter(tabBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvTabLayout.setLayoutManager(linearLayoutManager);
        rlvTabLayout.setAdapter(tabLayoutBaseAdapter);
        // Makes the clicked tab the only one selected, stores its name as the key, and moves the
        // pager there. ViewPager calls onPageSelected only when the page actually changes, so
        // clicking the current tab skips the recount.
        tabLayoutBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            for (TabBean mBean :
                    tabBeans) {
                mBean.blType = false;
            }
            tabBeans.get(position).blType = true;
            try {
                //更新home模块的布局
                PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, tabBeans.get(position).name);
                deviceViewpager.setCurrentItem(position);
                tabLayoutBaseAdapter.notifyDataSetChanged();

                // Code 8 tells MainActivity that the selected group has changed.
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(8), MainActivity.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Drops the listener from the previous rebuild so that each page change runs exactly one
        // handler.
        if (pageChangeListener != null) {
            deviceViewpager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // While a search is active, leaving the page clears the text. That runs
                // afterTextChanged right away, which writes "全部" as the key, so the next line must
                // come afterwards to store this page's name instead.
                if (likeDeviceName != null && !likeDeviceName.equals("")) {
                    deviceEditSearch.setText("");
                }
                //更新home模块的布局
                PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, groupingList.get(position));
                // Mirrors the pager position into the tab flags so that only the shown page's tab
                // is highlighted.
                for (TabBean mBean :
                        tabBeans) {
                    mBean.blType = false;
                }
                tabBeans.get(position).blType = true;
                //向当前页fragment发送数据
                if (position == 0) {
                    ((HomeGroupFragmentNew2) fragments.get(0)).setNewData(deviceHomeBean, getActivity());
                } else {
                    ((HomeGroupFragmentNew) fragments.get(position)).setNewData(deviceHomeBean, getActivity());
                }
                // Scrolls the tab strip so that the selected tab is in view.
                rlvTabLayout.smoothScrollToPosition(position);
                tabLayoutBaseAdapter.notifyDataSetChanged();
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(8), MainActivity.class);
                //开始对在线设备数量做统计
                String s = PreferencesUtils.getString(getActivity(), PreferencesUtils.HOME_DEVICES_key, "全部");
                // The key just written equals this page's name. "全部" counts every device; any
                // other name adds up the devices of each group with that name. For example, a
                // group with online, offline and online devices shows 2 and 1.
                deviceNumberOn = 0;
                deviceNumberOFF = 0;
                if (s.equals("全部")) {
                    for (DeviceHomeBean.DataBean.DevicesBean mDevice :
                            deviceHomeBean.getData().getDevices()) {
                        if (mDevice.isOnline()) {
                            deviceNumberOn++;
                        } else {
                            deviceNumberOFF++;
                        }
                    }
                    tvNubmerOn.setText("在线：" + deviceNumberOn);
                    tvNubmerOFF.setText("离线：" + deviceNumberOFF);

                } else {
                    for (DeviceHomeBean.DataBean.GroupsBean mGroup :
                            deviceHomeBean.getData().getGroups()) {
                        if (s.equals(mGroup.getGroup_name())) {
                            for (DeviceHomeBean.DataBean.DevicesBean mDevice :
                                    mGroup.getDevicesGroupItems()) {
                                if (mDevice.isOnline()) {
                                    deviceNumberOn++;
                                } else {
                                    deviceNumberOFF++;
                                }
                            }
                        }
                    }
                    tvNubmerOn.setText("在线：" + deviceNumberOn);
                    tvNubmerOFF.setText("离线：" + deviceNumberOFF);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        deviceViewpager.addOnPageChangeListener(pageChangeListener);
        //集合防止数据重复
        if (deviceHomeBean.getCode() == 200) {
            // Rebuilds the pattern button row from the payload's patterns; initDeviceListDemo
            // repeats the same steps.
            patterns.clear();
            deviceHomeTitleBeans.clear();
            patterns.addAll(deviceHomeBean.getData().getPatterns());
            // At least three patterns are needed. With fewer, the list stays cleared and the
            // adapter is not given new data.
            if (patterns.size() >= 3) {
                deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(0).getPattern_name(), String.valueOf(patterns.get(0).getPattern_id()), R.drawable.device_open_dark_item, R.drawable.device_open_item));
                deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(1).getPattern_name(), String.valueOf(patterns.get(1).getPattern_id()), R.drawable.device_close_dark_item, R.drawable.device_close_item));
                deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(2).getPattern_name(), String.valueOf(patterns.get(2).getPattern_id()), R.drawable.device_temperature_dark_item, R.drawable.device_temperature_item));
                // Slots 0 to 2 are first filled in list order, then patterns with id 1, 2 and 3
                // overwrite slots 0, 1 and 2, and any other id is added at the end. For example,
                // ids [2, 1, 3, 7] end as [1, 2, 3, 7].
                for (int i = 0; i < patterns.size(); i++) {
                    if (patterns.get(i).getPattern_id() == 1) {
                        deviceHomeTitleBeans.set(0, new DeviceHomeTitleBean(patterns.get(i).getPattern_name(), String.valueOf(patterns.get(i).getPattern_id()), R.drawable.device_open_dark_item, R.drawable.device_open_item));
                    } else if (patterns.get(i).getPattern_id() == 2) {
                        deviceHomeTitleBeans.set(1, new DeviceHomeTitleBean(patterns.get(i).getPattern_name(), String.valueOf(patterns.get(i).getPattern_id()), R.drawable.device_close_dark_item, R.drawable.device_close_item));
                    } else if (patterns.get(i).getPattern_id() == 3) {
                        deviceHomeTitleBeans.set(2, new DeviceHomeTitleBean(patterns.get(i).getPattern_name(), String.valueOf(patterns.get(i).getPattern_id()), R.drawable.device_temperature_dark_item, R.drawable.device_temperature_item));
                    } else {
                        // Custom patterns use the custom dark drawable for both image arguments.
                        deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(i).getPattern_name(), String.valueOf(patterns.get(i).getPattern_id()), R.drawable.device_custom_dark_item, R.drawable.device_custom_dark_item));
                    }
                }
                // Hands the rebuilt list to the button row adapter.
                deviceHomeTitleBaseAdapter.setNewData(deviceHomeTitleBeans);
            }
        }
    }

    //初始化首页按钮界面
    private void initGetUserPatterns() {
        // Builds the horizontal pattern button row once. Button meaning depends on position: slots
        // 0 and 1 ask for confirmation, slot 2 opens the temperature popup and later slots confirm
        // running that mode.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvDeviceHomeTitle.setLayoutManager(linearLayoutManager);
        deviceHomeTitleBaseAdapter = new DeviceHomeTitleBaseAdapter(deviceHomeTitleBeans);
        rlvDeviceHomeTitle.setAdapter(deviceHomeTitleBaseAdapter);
        deviceHomeTitleBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // pattern_id is stored as text in the bean and parsed back here, so a non-numeric id
            // would throw.
            int pattern_id = Integer.valueOf(deviceHomeTitleBeans.get(position).pattern_id);
            // The group id is read at click time, so each request targets the group chosen at that
            // moment.
            int deviceGroupId = Method.getDeviceGroupId(getActivity());
            // The confirmation text joins two string resources around the selected tab's name.
            if (position == 0) {
                String s = PreferencesUtils.getString(getActivity(), PreferencesUtils.HOME_DEVICES_key, "全部");
                // The request is sent only when the dialog returns confirm as true.
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_kaiqi) + s + getString(R.string.java_quankai_hou), (dialog, confirm) -> {
                    if (confirm) {
                        commomdialogReturn(confirm, deviceGroupId, pattern_id);
                    }
                }).setTitle(getString(R.string.tip_tips)).show();
            } else if (position == 1) {
                String s = PreferencesUtils.getString(getActivity(), PreferencesUtils.HOME_DEVICES_key, "全部");
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_guanbi) + s + getString(R.string.java_quankai_hou), (dialog, confirm) -> {
                    if (confirm) {
                        commomdialogReturn(confirm, deviceGroupId, pattern_id);
                    }
                }).setTitle(getString(R.string.tip_tips)).show();
            } else if (position == 2) {
                // The temperature slot sends values from the popup and shows no confirmation
                // dialog.
                initPopwindow(deviceGroupId, pattern_id);
            } else {
                // Custom modes name the pattern in the confirmation text rather than the group.
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_zhixing) + deviceHomeTitleBeans.get(position).name + getString(R.string.java_queren_moshi), (dialog, confirm) -> {
                    if (confirm) {
                        commomdialogReturn(confirm, deviceGroupId, pattern_id);
                    }
                }).setTitle(getString(R.string.tip_tips)).show();

            }
        });
    }

    /**
     * Builds the operation request body. pattern_id is always set; group_id is added only when the
     * group id is neither -2 nor -1. For example, group 12 with pattern 1 sends {pattern_id=1,
     * group_id=12}, while group -1 sends only {pattern_id=1}.
     */
    private void commomdialogReturn(boolean confirm, int deviceGroupId, int pattern_id) {
        if (confirm) {
            HashMap<String, String> map = new HashMap<>();
            if (deviceGroupId == -2) {
                map.clear();
                map.put("pattern_id", String.valueOf(pattern_id));
                initStatus(map);
            } else if (deviceGroupId == -1) {//全部的分组id为-1
                map.clear();
                map.put("pattern_id", String.valueOf(pattern_id));
                initStatus(map);
            } else {
                map.clear();
                map.put("pattern_id", String.valueOf(pattern_id));
                map.put("group_id", String.valueOf(deviceGroupId));
                initStatus(map);
            }
        }
    }

    /**
     * Sends the operation and reports the result in a short toast: a fixed success text, or the
     * server message on failure.
     */
    private void initStatus(Map<String, String> map) {
        DeviceNetworkRequest.loadRequestOperationFromUser(map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shows the temperature popup centred over the fragment's root view. The true argument makes
     * it focusable, so it takes touches until dismissed.
     */
    private void initPopwindow(int deviceGroupId, int pattern_id) {
        View viewPopuTemp = LayoutInflater.from(getActivity()).inflate(R.layout.popup_temperature_view, null);
        PopupWindow popupWindow = new PopupWindow(viewPopuTemp, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        LongTouchTextView mTvJian = viewPopuTemp.findViewById(R.id.popup_img_jian);
        LongTouchTextView mTvJia = viewPopuTemp.findViewById(R.id.popup_img_jia);
        SeekBar mSb_fan = viewPopuTemp.findViewById(R.id.sk_fan);
        // Temperature slider that starts at 5 and shows two decimal places. Every value it sends
        // goes out as "c" followed by the float.
        IndicatorSeekBar main_temp_indicatorseekbar = viewPopuTemp.findViewById(R.id.main_temp_indicatorseekbar);
        main_temp_indicatorseekbar.setmProgressTrackColor(getResources().getColor(R.color.colorPrimary));
        main_temp_indicatorseekbar.setProgress(5);
        main_temp_indicatorseekbar.setEnabled(true);
        main_temp_indicatorseekbar.setDecimalScale(2);

        TextView textView = viewPopuTemp.findViewById(R.id.popup_text_dis_temp);
        mSb_fan.setMax(30);
        // Dims the whole activity window to half opacity while the popup is shown.
        setBackgroundAlpha(getActivity(), 0.5f);//0.0-1.0
        //弹窗关闭时恢复背景透明度
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            // Restores full opacity however the popup is closed.
            setBackgroundAlpha(getActivity(), 1f);
        });

        main_temp_indicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Sends once when the finger lifts. For example, a value of 22.5 gives additional
                // "c22.5", with group_id included under the same rule as commomdialogReturn.
                String data = String.valueOf(seekBar.getProgressFloat());
                HashMap map = new HashMap();
                if (deviceGroupId == -2) {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("additional", "c" + data);
                } else if (deviceGroupId == -1) {//全部的分组id为-1
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("additional", "c" + data);
                } else {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("group_id", String.valueOf(deviceGroupId));
                    map.put("additional", "c" + data);
                }
                initStatus(map);
            }
        });
        // Each action-down lowers the value by 0.5, and the value is sent on release.
        mTvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                // The result is floored at 5. For example, 5.3 becomes 4.8, which is then set to
                // 5.
                float temp = (float) (main_temp_indicatorseekbar.getProgressFloat() - 0.5);
                if (temp <= 5) {
                    main_temp_indicatorseekbar.setProgress(5);
                } else {
                    main_temp_indicatorseekbar.setProgress(temp);
                }
            }

            // Sends the value reached when the press ends, using the same body shape as the
            // slider.
            @Override
            public void onActionUp() {
                HashMap map = new HashMap();
                if (deviceGroupId == -2) {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                } else if (deviceGroupId == -1) {//全部的分组id为-1
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                } else {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("group_id", String.valueOf(deviceGroupId));
                    map.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }
                initStatus(map);
            }


        }, 300);
        // Each action-down raises the value by 0.5, and the value is sent on release.
        mTvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                // For example, 20.0 becomes 20.5 on one press.
                float temp = (float) (main_temp_indicatorseekbar.getProgressFloat() + 0.5);
                if (temp >= 35) {
                    main_temp_indicatorseekbar.setProgress(temp);
                } else {
                    main_temp_indicatorseekbar.setProgress(temp);
                }
            }

            @Override
            public void onActionUp() {
                // Builds the same request body as the minus button's release handler.
                HashMap map = new HashMap();
                if (deviceGroupId == -2) {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                } else if (deviceGroupId == -1) {//全部的分组id为-1
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                } else {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("group_id", String.valueOf(deviceGroupId));
                    map.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }
                initStatus(map);
            }

        }, 300);
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Context context, float bgAlpha) {
        // The context must be an Activity; any other context type makes this cast throw.
        Activity mContext1 = (Activity) context;
        WindowManager.LayoutParams lp = mContext1.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        mContext1.getWindow().setAttributes(lp);
    }


    /**
     * Static, so it is shared by every instance of this fragment. The search box reads whether it
     * is null to decide whether to raise HOME_GROUP_UPDATE.
     */
    public static Timer timer;
    public static TimerTask timerTask;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Cancels and clears the timer and its task together. timerTask must be non-null whenever
     * timer is.
     */
    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timerTask = null;
            timer = null;
        }
    }

    //初始化设备
    public void initDeviceListDemo(String homeData) {
        // Parses one home payload and brings the house name, group tabs, pages, counts and pattern
        // row in line with it. A null or unparsable payload ends in the outer catch before any
        // view is touched.
        try {
            deviceHomeBean = GsonUtil.gson().fromJson(homeData, DeviceHomeBean.class);
            //设备列表
            devices = deviceHomeBean.getData().getDevices();
            // The raw JSON is stored under HOME_DEVICES even when the reply code is not 200.
            PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES, homeData);
            if (deviceHomeBean.getCode() == 200) {
                // The house name and id are cached so that onResume and the group request can read
                // them without a payload.
                DeviceHomeBean.DataBean.HouseBean house = deviceHomeBean.getData().getHouse();
                // An empty house name shows the default string resource and stores the same default
                // name.
                if (TextUtils.isEmpty(house.getHouse_name())) {
                    deviceHomeNameText.setText(R.string.java_draretro_home);
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOUSE_NAME, mContext.getString(R.string.java_draretro_home));
                } else {
                    deviceHomeNameText.setText(house.getHouse_name());
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOUSE_NAME, house.getHouse_name());
                }
                // The house id is saved before the group request below reads it back from
                // preferences.
                PreferencesUtils.putInt(mContext, PreferencesUtils.HOUSE_ID, house.getId());
                PreferencesUtils.getBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE);
                try {
                    // Rebuilds from scratch when there are no tabs yet, when the payload has no
                    // groups, or when there are more group tabs than groups, meaning a group was
                    // removed. For example, four tabs ("全部" plus three) with two groups gives 3 >
                    // 2, so the lists are rebuilt.
                    if (tabBeans.size() == 0 || deviceHomeBean.getData().getGroups().size() == 0
                            || tabBeans.size() - 1 > deviceHomeBean.getData().getGroups().size()) {
                        //刷新
                        PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                        // The key was reset to "全部" just before this, so the rebuild opens on the
                        // all-devices page.
                        tabBeans.clear();
                        groupingList.clear();
                        // The "全部" tab is selected with group id 0. Each group tab keeps its
                        // server group id so that later payloads can match it by id.
                        tabBeans.add(new TabBean("全部", String.valueOf(devices.size()), true, 0));
                        groupingList.add("全部");
                        for (DeviceHomeBean.DataBean.GroupsBean mCard : deviceHomeBean.getData().getGroups()) {
                            tabBeans.add(new TabBean(mCard.getGroup_name(), String.valueOf(mCard.getDevicesGroupItems().size()), false, mCard.getGroup_id()));
                            groupingList.add(mCard.getGroup_name());
                        }
                        //展示fragment
                        initFragment();
                        // Reads back the key written above, so the first branch is the one taken
                        // after a rebuild.
                        String device_key = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                        Log.e("TAG", "onResumedevice_key:: " + device_key);
                        if (device_key.equals("全部")) {
                            ((HomeGroupFragmentNew2) fragments.get(0)).setNewData(deviceHomeBean, getActivity());
                        } else {
                            // Matching starts at 1 because index 0 is the "全部" page.
                            for (int i = 1; i < groupingList.size(); i++) {
                                //先判断本地存的是否跟排好的相同
                                if (device_key.equals(groupingList.get(i))) {
                                    //向fragment发送数据
                                    deviceViewpager.setCurrentItem(i);
                                    ((HomeGroupFragmentNew) fragments.get(i)).setNewData(deviceHomeBean, getActivity());

                                }
                            }
                        }
                    } else {
                        // Patches the existing tabs in place. Groups are matched by id, so a
                        // renamed group keeps its position and page.
                        if (tabBeans.size() - 1 <= deviceHomeBean.getData().getGroups().size()) {
                            //数据相同则比较改变
                            for (DeviceHomeBean.DataBean.GroupsBean mCard : deviceHomeBean.getData().getGroups()) {
                                // Tracks whether this group matched an existing tab; if not, the
                                // group is new.
                                boolean blGroupId = false;
                                for (int i = 0; i < tabBeans.size(); i++) {
                                    // A tab matches when its group id equals this group's id.
                                    if (tabBeans.get(i).group_id == mCard.getGroup_id()) {
                                        // If the renamed group is the selected one, its new name
                                        // is stored as the key so that the selection follows the
                                        // rename.
                                        if (tabBeans.get(i).blType) {//如果分组是当前显示分组则将分组名赋值并同步fragment
                                            Log.e("TAG", "onResume:: " + mCard.getGroup_name());
                                            PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, mCard.getGroup_name());
                                            tabBeans.set(i, new TabBean(mCard.getGroup_name(), String.valueOf(mCard.getDevicesGroupItems().size()), true, mCard.getGroup_id()));
                                        } else {
                                            tabBeans.set(i, new TabBean(mCard.getGroup_name(), String.valueOf(mCard.getDevicesGroupItems().size()), false, mCard.getGroup_id()));
                                        }
                                        // Renamed groups keep their page; the name list and the
                                        // page's own key are updated without recreating it.
                                        groupingList.set(i, mCard.getGroup_name());
                                        ((HomeGroupFragmentNew) fragments.get(i)).setdeviceKey(mCard.getGroup_name());
                                        // Marks the group as found so that it is not added again
                                        // as a new tab.
                                        blGroupId = true;
                                    }
                                }
                                //tab集合中没有这个分组的id，说明是新加的分组
                                if (!blGroupId) {
                                    // Unmatched ids are new groups: a tab, a name and a page are
                                    // added at the end and the pager adapter is told to refresh.
                                    tabBeans.add(new TabBean(mCard.getGroup_name(), String.valueOf(mCard.getDevicesGroupItems().size()), false, mCard.getGroup_id()));
                                    groupingList.add(mCard.getGroup_name());
                                    fragments.add(HomeGroupFragmentNew.newInstance(mCard.getGroup_name()));
                                    adapter.notifyDataSetChanged();
                                }
                                // Redraws the tab strip after each group is processed.
                                tabLayoutBaseAdapter.notifyDataSetChanged();
                            }
                            // Sends the fresh payload to whichever page the key names and scrolls
                            // the strip to its tab. The pager page itself is not moved here.
                            String device_key = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                            Log.e("TAG", "onResumedevice_key:: " + device_key);
                            if (device_key.equals("全部")) {
                                ((HomeGroupFragmentNew2) fragments.get(0)).setNewData(deviceHomeBean, getActivity());
                            } else {
                                for (int i = 1; i < groupingList.size(); i++) {
                                    //先判断本地存的是否跟排好的相同
                                    if (device_key.equals(groupingList.get(i))) {
                                        //向fragment发送数据
                                        ((HomeGroupFragmentNew) fragments.get(i)).setNewData(deviceHomeBean, getActivity());
                                        // Scrolls the strip to the tab of the page that was just
                                        // updated.
                                        rlvTabLayout.smoothScrollToPosition(i);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while syncing falls back to a full rebuild with no tab selected.
                    // Pages are recreated, but no page is sent the payload here.
                    e.printStackTrace();
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                    tabBeans.clear();
                    groupingList.clear();
                    // The same tab list is built as in the rebuild branch, except that "全部" is not
                    // marked selected.
                    tabBeans.add(new TabBean("全部", String.valueOf(devices.size()), false, 0));
                    groupingList.add("全部");
                    for (DeviceHomeBean.DataBean.GroupsBean mCard : deviceHomeBean.getData().getGroups()) {
                        tabBeans.add(new TabBean(mCard.getGroup_name(), String.valueOf(mCard.getDevicesGroupItems().size()), false, mCard.getGroup_id()));
                        groupingList.add(mCard.getGroup_name());
                    }
                    initFragment();
                }
                // Asks for the house's groups, using the cached house id and "0". The reply is
                // used only to restore the tab highlight and the online and offline counts for the
                // current key.
                DeviceNetworkRequest.loadRequestFindUserGroup(String.valueOf(PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID)), "0", new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String result) {
                        // The reply is parsed before the try, so a malformed body throws outside
                        // this callback's catch.
                        FindUserGroupBean findUserGroupBean = GsonUtil.gson().fromJson(result, FindUserGroupBean.class);
                        try {
                            List<FindUserGroupBean.DataBean> data = findUserGroupBean.getData();
                            if (data.size() > 0 || data != null) {
                                // Finds the first tab whose name equals the key, highlights it,
                                // recounts that tab's devices and returns. If the key names no
                                // tab, only the final redraw runs.
                                String device_key = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                                for (int m = 0; m < tabBeans.size(); m++) {
                                    if (tabBeans.get(m).name.equals(device_key)) {
                                        // Other tabs' flags are not cleared here.
                                        tabBeans.get(m).blType = true;
                                        tabLayoutBaseAdapter.notifyDataSetChanged();
                                        //开始对在线设备数量做统计
                                        deviceNumberOn = 0;
                                        deviceNumberOFF = 0;
                                        // Counts every device for "全部", or the devices in each
                                        // group with the key's name, using the same rules as
                                        // onPageSelected.
                                        if (device_key.equals("全部")) {
                                            for (DeviceHomeBean.DataBean.DevicesBean mDevice :
                                                    deviceHomeBean.getData().getDevices()) {
                                                if (mDevice.isOnline()) {
                                                    deviceNumberOn++;
                                                } else {
                                                    deviceNumberOFF++;
                                                }
                                            }
                                            tvNubmerOn.setText("在线：" + deviceNumberOn);
                                            tvNubmerOFF.setText("离线：" + deviceNumberOFF);

                                        } else {
                                            for (DeviceHomeBean.DataBean.GroupsBean mGroup :
                                                    deviceHomeBean.getData().getGroups()) {
                                                if (device_key.equals(mGroup.getGroup_name())) {
                                                    for (DeviceHomeBean.DataBean.DevicesBean mDevice :
                                                            mGroup.getDevicesGroupItems()) {
                                                        if (mDevice.isOnline()) {
                                                            deviceNumberOn++;
                                                        } else {
                                                            deviceNumberOFF++;
                                                        }
                                                    }
                                                }
                                            }
                                            tvNubmerOn.setText("在线：" + deviceNumberOn);
                                            tvNubmerOFF.setText("离线：" + deviceNumberOFF);

                                        }
                                        // Stops after the first matching tab, skipping the redraw
                                        // after the loop.
                                        return;
                                    }
                                }
                                // Reached only when no tab name matched the stored key.
                                tabLayoutBaseAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed group request leaves the highlight and counts as they were.
                    @Override
                    public void onFailError(int code, String msg) {

                    }
                });
            }
            // Rebuilds the pattern row on every code 200 payload, using the same slot rules as
            // initFragment.
            if (deviceHomeBean.getCode() == 200) {
                patterns.clear();
                deviceHomeTitleBeans.clear();
                patterns.addAll(deviceHomeBean.getData().getPatterns());
                if (patterns.size() >= 3) {
                    deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(0).getPattern_name(), String.valueOf(patterns.get(0).getPattern_id()), R.drawable.device_open_dark_item, R.drawable.device_open_item));
                    deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(1).getPattern_name(), String.valueOf(patterns.get(1).getPattern_id()), R.drawable.device_close_dark_item, R.drawable.device_close_item));
                    deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(2).getPattern_name(), String.valueOf(patterns.get(2).getPattern_id()), R.drawable.device_temperature_dark_item, R.drawable.device_temperature_item));
                    for (int i = 0; i < patterns.size(); i++) {
                        if (patterns.get(i).getPattern_id() == 1) {
                            deviceHomeTitleBeans.set(0, new DeviceHomeTitleBean(patterns.get(i).getPattern_name(), String.valueOf(patterns.get(i).getPattern_id()), R.drawable.device_open_dark_item, R.drawable.device_open_item));
                        } else if (patterns.get(i).getPattern_id() == 2) {
                            deviceHomeTitleBeans.set(1, new DeviceHomeTitleBean(patterns.get(i).getPattern_name(), String.valueOf(patterns.get(i).getPattern_id()), R.drawable.device_close_dark_item, R.drawable.device_close_item));
                        } else if (patterns.get(i).getPattern_id() == 3) {
                            deviceHomeTitleBeans.set(2, new DeviceHomeTitleBean(patterns.get(i).getPattern_name(), String.valueOf(patterns.get(i).getPattern_id()), R.drawable.device_temperature_dark_item, R.drawable.device_temperature_item));
                        } else {
                            deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(i).getPattern_name(), String.valueOf(patterns.get(i).getPattern_id()), R.drawable.device_custom_dark_item, R.drawable.device_custom_dark_item));
                        }
                    }
                    deviceHomeTitleBaseAdapter.setNewData(deviceHomeTitleBeans);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the night flag and the house name shown each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.e("TAG", "onResume: ");
        try {
            // The night flag is stored per user, in the "first" preferences file, under the user
            // id as text.
            SharedPreferences preferences = mContext.getSharedPreferences("first", Context.MODE_PRIVATE);
            blNight = preferences.getBoolean("" + PreferencesUtils.getInt(mContext, PreferencesUtils.USER_ID), true);
            // Clears the flag that the popup_menu_three click sets before opening grouping
            // settings, so it stays true only until the fragment resumes.
            blGroupUPdate = false;
            String houseName = PreferencesUtils.getString(mContext, PreferencesUtils.HOUSE_NAME);
            // Falls back to the default home name resource when no house name is cached.
            if (TextUtils.isEmpty(houseName)) {
                deviceHomeNameText.setText(R.string.java_draretro_home);
            } else {
                deviceHomeNameText.setText(houseName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handles clicks for the views wired in bindEvent and for the popup menu ids. Each popup item
     * dismisses popup after starting its activity.
     */
    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.device_home_name_text://弹出家名字
                // Opens the rename dialog, prefilled with the name currently shown.
                UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 1, deviceHomeNameText.getText().toString(), R.style.transparentFrameWindowStyle);
                // The new name is sent to the server; it is shown and cached only after the update
                // succeeds.
                updateNameDialogView.setOnClickBottomListener(name -> {
                    initHouseUpdate(name);
                });
                updateNameDialogView.show();
                break;
            case R.id.device_home_add_img://添加设备
                // The add button opens the smart link screen.
                Intent intent = new Intent(getActivity(), SmartlinkActivity.class);
                startActivity(intent);
                break;
            case R.id.device_more_checkBox://一键化模式
                Intent intentMore = new Intent(getActivity(), OneClickActivity.class);
                startActivity(intentMore);
                break;
            //首页按钮
            case R.id.device_custom_checkBox:
                // Passes the stored patternId to the pattern details screen.
                Intent intentCustom = new Intent(getActivity(), PatternParticularsActivity.class);
                intentCustom.putExtra("pattern_id", patternId);
                startActivity(intentCustom);
                break;
            case R.id.popup_menu_one:
                intent = new Intent(getActivity(), SmartlinkActivity.class);
                startActivity(intent);
                popup.dismiss();
                break;
            case R.id.popup_menu_two:
                intent = new Intent(getActivity(), MePatternSettingsActivity.class);
                startActivity(intent);
                popup.dismiss();
                break;
            case R.id.popup_menu_three:
                // Set before opening grouping settings; onResume sets it back to false when the
                // fragment resumes.
                blGroupUPdate = true;
                intent = new Intent(getActivity(), GroupingSettingsActivity.class);
                startActivity(intent);
                popup.dismiss();
                break;
            case R.id.popup_menu_four:
                intent = new Intent(getActivity(), AddDeviceActivity.class);
                startActivity(intent);
                popup.dismiss();
                break;
        }
    }

    //更新家信息
    private void initHouseUpdate(String s_name) {
        // Cache and label change only on success. On failure the server message is shown and the
        // old name stays.
        DeviceNetworkRequest.loadRequestHouseUpdate(s_name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                // Keeps the cached name in step so that onResume shows the new name.
                PreferencesUtils.putString(mContext, PreferencesUtils.HOUSE_NAME, s_name);
                deviceHomeNameText.setText(s_name);
                Toast.makeText(mContext, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String msg) {
                // Shows the server's message text as a toast.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Enables event registration for this fragment as soon as it is attached.
        setRegisterEvent(true);
    }

    /**
     * Applies events keyed by obj.what. Cases 2, 3 and 14 move their view work onto the UI thread,
     * while cases 1, 5 and 11 touch views directly and so must be delivered on the main thread.
     */
    @Override
    public void notifyUpdate(NotifyObject obj) {
        switch (obj.what) {
            case 1001:
                // Unlike onResume, this read defaults to false when no flag is stored for the
                // user.
                blNight = mContext.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("" + PreferencesUtils.getInt(mContext, PreferencesUtils.USER_ID), false);
                break;
            //更新home模块的布局
            case 1:
                // Moves both the tab strip and the pager to the given position.
                rlvTabLayout.scrollToPosition(obj.position);
                deviceViewpager.setCurrentItem(obj.position);
                tabLayoutBaseAdapter.notifyDataSetChanged();
                break;

            //收到新数据，动态更新界面
            case 2:
                try {
                    Log.e("JWebSocketClientService", "收到数据");
                    // Marks that a full payload was received; case 10 clears it.
                    blUISYNC = true;
                    // The payload is cached before parsing so that initAdapterDemo in initData and
                    // case 4 always reparse the latest one.
                    PreferencesUtils.putString(mContext, PreferencesUtils.HOME, String.valueOf(obj.object));
                    getActivity().runOnUiThread(() -> {
                        initDeviceListDemo(String.valueOf(obj.object));
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Search results pushed from the service replace the device list inside
            // deviceHomeBean. The full list is therefore gone until the next full payload, and
            // "全部" counts and later page selects use the results.
            case 3://全部搜索界面
                try {

                    getActivity().runOnUiThread(() -> {
                        Gson gson = new Gson();
                        DeviceSearchBean deviceSearchBean = gson.fromJson(String.valueOf(obj.object), DeviceSearchBean.class);
                        ArrayList<DeviceHomeBean.DataBean.DevicesBean> date = (ArrayList) deviceSearchBean.date;
                        // The list is swapped in place, so later page changes pass the results to
                        // the "全部" page.
                        deviceHomeBean.getData().setDevices(date);
                        // Results are shown on the first page, so the pager jumps there.
                        deviceViewpager.setCurrentItem(0);
                        tabLayoutBaseAdapter.notifyDataSetChanged();
                        HomeGroupFragmentNew2 fragmentNew2 = (HomeGroupFragmentNew2) fragments.get(0);
                        // Feeds the results straight to the first page.
                        fragmentNew2.setNewData(date);
                        //开始对在线设备数量做统计
                        deviceNumberOn = 0;
                        // Counts over the results only. For example, five matches with one offline
                        // give "在线：4" and "离线：1".
                        deviceNumberOFF = 0;
                        for (DeviceHomeBean.DataBean.DevicesBean mDevice :
                                date) {
                            if (mDevice.isOnline()) {
                                deviceNumberOn++;
                            } else {
                                deviceNumberOFF++;
                            }
                        }
                        tvNubmerOn.setText("在线：" + deviceNumberOn);
                        tvNubmerOFF.setText("离线：" + deviceNumberOFF);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //刷新单个设备和全部设备
            case 4:
                try {
                    // Redraws from the cached payload without making a new request.
                    initAdapterDemo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //根据网络状态切换界面
            case 5:
                // obj.blOnline selects which layout setNetworkUi shows.
                setNetworkUi(obj.blOnline);
                break;
            case 6:
                //获取fragmentToken失败再次获取
                ViseLog.e("FragmentAothToken走到这");
                // Asks UserNetworkRequest for a new OAuth token.
                UserNetworkRequest.getOauthToken();
                break;

            //延时切换到点击的分组
            case 10:
                // Switches to the tab saved under "click_group" after 500 ms. For example, with
                // tabs [全部, A, B] and click_group "B", the pager moves to index 2. A saved "全部" is
                // skipped because index 0 is excluded.
                try {
                    // Read before the delay, so the value written back later is the key as it was
                    // when the event arrived.
                    String device_key = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                    String click_group = PreferencesUtils.getString(mContext, "click_group", "全部");
                    for (int i = 0; i < tabBeans.size(); i++) {
                        if (tabBeans.get(i).name.equals(click_group) && i != 0) {
                            int finalI = i;
                            // Handler() binds to the calling thread's looper, so this case must be
                            // delivered on a thread that has one.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    deviceViewpager.setCurrentItem(finalI);
                                    // After the switch, "click_group" is overwritten with the
                                    // earlier key, and the UI sync flag is cleared.
                                    PreferencesUtils.putString(mContext, "click_group", device_key);
                                    blUISYNC = false;
                                }
                            }, 500);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //一个设备状态更新
            case 14:
                // Expects a JSON object whose payload field is one device. That device replaces
                // the entry with the same mac in the device list and in every group, keeping the
                // old row's blCheckSelect. Pages are refreshed only when they are showing that
                // device.
                String s_name = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                try {
                    JSONObject json = new JSONObject(String.valueOf(obj.object));
                    JSONObject object1 = json.getJSONObject("payload");
                    // The new device is parsed once, and the same object is stored in every slot
                    // with that mac.
                    DeviceHomeBean.DataBean.DevicesBean deviceBean = GsonUtil.gson().fromJson(
                            String.valueOf(object1), DeviceHomeBean.DataBean.DevicesBean.class);
                    for (int i = 0; i < deviceHomeBean.getData().getDevices().size(); i++) {
                        // Finds the device by mac in the device list; the break below stops at the
                        // first match.
                        if (deviceHomeBean.getData().getDevices().get(i).getMac().equals(deviceBean.getMac())) {
                            //mac是所有设备不可重复，因此可以用此方式找到对应的设备
                            deviceBean.blCheckSelect = deviceHomeBean.getData().getDevices().get(i).blCheckSelect;
                            // Replaces the stored device; the selection flag was copied over
                            // first, so the row keeps its checkbox state.
                            deviceHomeBean.getData().getDevices().set(i, deviceBean);
                            // The "全部" page is refreshed only while it is the selected tab;
                            // otherwise only the data is updated.
                            if (s_name.equals("全部")) {
                                int finalI = i;
                                Log.e("JWebSocketClientService---全部", "收到数据");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ((HomeGroupFragmentNew2) fragments.get(0)).setNnofityItem(deviceBean, finalI, getActivity());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            // Ends the device list search. The group search below always runs.
                            break;
                        }
                    }
                    // Each group is searched separately, so a device in several groups is replaced
                    // in each of them.
                    for (int j = 0; j < deviceHomeBean.getData().getGroups().size(); j++) {
                        for (int k = 0; k < deviceHomeBean.getData().getGroups().get(j).getDevicesGroupItems().size(); k++) {
                            if (deviceHomeBean.getData().getGroups().get(j).getDevicesGroupItems().get(k).getMac().equals(deviceBean.getMac())) {
                                // Keeps the selection flag from the group's own copy of the
                                // device.
                                deviceBean.blCheckSelect = deviceHomeBean.getData().getGroups().get(j).getDevicesGroupItems().get(k).blCheckSelect;
                                deviceHomeBean.getData().getGroups().get(j).getDevicesGroupItems().set(k, deviceBean);
                                // A group page is refreshed only when it is the selected tab and
                                // no search is active.
                                if (s_name.equals(deviceHomeBean.getData().getGroups().get(j).getGroup_name()) && (likeDeviceName == null || likeDeviceName.equals(""))) {
                                    // Finds the pager index whose name matches the selected group,
                                    // so the right page gets the row update.
                                    for (int l = 0; l < groupingList.size(); l++) {
                                        if (s_name.equals(groupingList.get(l))) {
                                            int finalL = l;
                                            int finalK = k;
                                            Log.e("JWebSocketClientService---", "收到数据" + s_name + "iii=" + groupingList.get(l));
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        ((HomeGroupFragmentNew) fragments.get(finalL)).setNnofityItem(deviceBean, finalK, getActivity());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                        }
                                    }
                                }
                                // Exits only this group's item loop; the outer loop goes on to the
                                // next group.
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Toggles whether the pager can be swiped.
            case 11://切换viewpager是否可滑动
                if (deviceViewpager.isSlide()) {
                    deviceViewpager.setSlide(false);
                } else {
                    deviceViewpager.setSlide(true);
                }
                break;
        }
    }

    /**
     * Asks the websocket service for fresh data: code 1 for the full list, or code 0 with the term
     * while a search is active, matching the search box's calls.
     */
    public void setNewData() {
        try {
            //调用设备接口
            if (TextUtils.isEmpty(likeDeviceName)) {
                // An empty or null term means no search, so the full list is requested.
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), JWebSocketClientService.class);
            } else {
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(0, likeDeviceName), JWebSocketClientService.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前网络是否可用
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Otherwise availability comes from the active network's isAvailable flag.
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public void timerThread(Context context) {
    }

    /**
     * true shows the pager and tabs and hides the network warning; false does the reverse. The
     * null checks let it run before initView has found the views.
     */
    public void setNetworkUi(boolean blService) {
        // Visibility is changed only when it differs from the target state.
        if (blService) {
            if (deviceViewpager != null && deviceViewpager.getVisibility() != View.VISIBLE) {
                deviceViewpager.setVisibility(View.VISIBLE);
            }
            if (rlTab != null && rlTab.getVisibility() != View.VISIBLE) {
                rlTab.setVisibility(View.VISIBLE);
            }
            if (tvNetWork != null && tvNetWork.getVisibility() != View.GONE) {
                tvNetWork.setVisibility(View.GONE);
                // The main layout comes back only together with hiding the warning, so it
                // reappears only if the warning was showing.
                coordinatorlayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Going offline resets these counters and closes any open network dialog.
            numberService = 0;
            blNetWorkClick = false;
            if (deviceViewpager != null) {
                deviceViewpager.setVisibility(View.GONE);
            } else {
                Log.e("TAG", "setNetworkUi: " + frameLayout);
            }
            if (rlTab != null) {
                rlTab.setVisibility(View.GONE);
            } else {
                Log.e("TAG", "rlTab: " + rlTab);
            }
            // The warning replaces the main layout only when both views are present.
            if (tvNetWork != null && coordinatorlayout != null) {
                //显示网络错误提示
                tvNetWork.setVisibility(View.VISIBLE);
                coordinatorlayout.setVisibility(View.GONE);
            } else {
                Log.e("TAG", "tvNetWork: " + tvNetWork);
            }
            // Closes the network dialog only if it is currently showing.
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
        }
    }

    /**
     * onStop, onStart and onPause only log and call the superclass.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("TAG", "onStop: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("TAG", "onStart: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("TAG", "onPause: ");
    }

    /**
     * Redraws the tabs after outside code changes tabBeans. initFragment must already have created
     * the adapter.
     */
    public void notitabAdapter() {
        tabLayoutBaseAdapter.notifyDataSetChanged();
    }

    /**
     * Calls setSettingViewGong on the page of the selected tab after 500 ms.
     */
    public void setSettingViewGone() {
        // The key decides which page is targeted, and "全部" means the index 0 page type.
        String s = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
        // Checks every index, so each page whose name equals the key is scheduled.
        for (int i = 0; i < groupingList.size(); i++) {
            //先判断本地存的是否跟排好的相同
            if (s.equals(groupingList.get(i))) {
                //向fragment发送数据
                int finalI = i;
                Log.e("JWebSocketClientService---", "收到数据" + s + "iii=" + groupingList.get(i));
                // Posting to the main looper lets this be called from any thread and still touch
                // the page on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page type follows the key. "全部" is the HomeGroupFragmentNew2 at
                        // index 0, and any other name is a HomeGroupFragmentNew.
                        if (s.equals("全部")) {
                            ((HomeGroupFragmentNew2) fragments.get(finalI)).setSettingViewGong();
                        } else {
                            ((HomeGroupFragmentNew) fragments.get(finalI)).setSettingViewGong();
                        }
                    }
                }, 500);

            }
        }
    }
}
