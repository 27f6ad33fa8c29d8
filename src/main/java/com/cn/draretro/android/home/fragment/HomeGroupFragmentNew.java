/*
 * Shows one device group of the home screen as a two-column grid of device tiles, with a
 * horizontal bar of pattern shortcuts above it and online and offline counts. The host pushes data
 * in through setNewData, which refills the device list and the title list, and through
 * setNnofityItem, which swaps in one device and forwards its online state to the matching detail
 * screen if that screen is in front. Taps on a tile toggle power through a device update request,
 * open a detail screen chosen by device type, or, in check-select mode, mark tiles and report the
 * list to MainActivity. Taps on the title bar confirm and send a pattern run, or open a popup that
 * sends a temperature value, for the group id from Method.getDeviceGroupId. Check-select mode is
 * mirrored in the static DeviceNetworkRequest.bltype, and DeviceNetworkRequest.blSelltype
 * suppresses tile redraws.
 */
package com.cn.draretro.android.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.cn.draretro.android.device.ATXSActivity;
import com.cn.draretro.android.device.ATwoDeviceActivity;
import com.cn.draretro.android.device.AceActivity;
import com.cn.draretro.android.device.AdvancedSettingActivity;
import com.cn.draretro.android.device.AteActivity;
import com.cn.draretro.android.device.AteProActivity;
import com.cn.draretro.android.device.BrightnessActivity;
import com.cn.draretro.android.device.DeviceMoreSettingsActivity;
import com.cn.draretro.android.device.ThreePoineFiveActivity;
import com.cn.draretro.android.device.ThreePoineFiveHeatingActivity;
import com.cn.draretro.android.device.ThreePoineFiveTwoInOneActivity;
import com.cn.draretro.android.device.TimeSettingActivity;
import com.cn.draretro.android.device.WirelessLinkageActivity;
import com.cn.draretro.android.device.WirelessLinkeageMessage;
import com.cn.draretro.android.device.XuanDongAcetivity;
import com.cn.draretro.android.home.adapter.DeviceHomeTitleBaseAdapter;
import com.cn.draretro.android.home.adapter.HomeGroupBaseAdapter;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.home.bean.DeviceHomeTitleBean;
import com.cn.draretro.android.home.bean.DeviceJsonObjectBean;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.AirConditionerActivity;
import com.cn.draretro.android.particulars.GreenActivity;
import com.cn.draretro.android.particulars.HeatingTempActivity;
import com.cn.draretro.android.particulars.LingDongCoolHeatActivity;
import com.cn.draretro.android.particulars.LingDongTempActivity;
import com.cn.draretro.android.particulars.OriginPmDeviceActivity;
import com.cn.draretro.android.particulars.TwoInOneActivity;
import com.cn.draretro.android.particulars.XinfengActivity;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.BottomHeaderView;
import com.cn.draretro.android.view.HomeHeaderView;
import com.cn.draretro.android.view.HomeTypeRecyclerView;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.OverScrollLayout;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Build instances with newInstance, because onCreateView reads the group key back from the
 * arguments that newInstance stores. One instance keeps its device list, title list and counters
 * across view recreation, and every handler set up in onCreateView works on those same lists.
 */
public class HomeGroupFragmentNew extends Fragment{
    /**
     * Argument key under which newInstance stores the group name and onCreateView reads it back
     * into device_key.
     */
    private static final String GROUP_KEY = "group";
    private static final String TAG = "HomeGroupFragmentNew";
    @BindView(R.id.rlv_device_home_title)
    HomeTypeRecyclerView rlvDeviceHomeTitle;

    private boolean isvisibleToUse=false;
    View view;
    Unbinder unbinder;
    /**
     * True while the grid is in check-select mode. The long press, the settings icon and
     * setSettingViewGong flip it, and each flip also sets DeviceNetworkRequest.bltype and the
     * adapter's check type to the same value.
     */
    private boolean blCheckSelect = false;

    /**
     * Request body reused by every power toggle and by updateDeviceKey. Each use clears it first,
     * so no key left from an earlier device or device type goes out with the next request.
     */
    private HashMap<String, Object> mapDevice = new HashMap<>();

    @BindView(R.id.rlv_home_group)
    RecyclerView rlvHomeGroup;

    @BindView(R.id.TwinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    @BindView(R.id.OslHomeGroup)
    OverScrollLayout OslHomeGroup;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_nubmer_on)
    TextView tvNubmerOn;

    @BindView(R.id.tv_nubmer_OFF)
    TextView tvNubmerOFF;

    @BindView(R.id.ll_home_title)
    LinearLayout llHomeTitle;
    private DeviceHomeTitleBaseAdapter deviceHomeTitleBaseAdapter;
    private ArrayList<DeviceHomeTitleBean> deviceHomeTitleBeans = new ArrayList<>();

    /**
     * Patterns from the last response that setNewData accepted; the title bar entries are built
     * from them.
     */
    List<GetUserPatternsBean.DataBean> patterns = new ArrayList<>();

    HomeGroupBaseAdapter homeGroupBaseAdapter;
    /**
     * Only read by the log line in adapternotify; nothing in this class sets it.
     */
    boolean blNotifyData = false;
    /**
     * Placeholder that setNewData hands to the adapter when the filtered device list is empty; its
     * add button starts SmartlinkActivity.
     */
    private View notDataView;
    /**
     * Number of online devices, recounted at each title-bar tap and read again when a dialog is
     * confirmed or the popup sends, so that an operation on a group with no online device is
     * refused with a toast.
     */
    private int onlineInt = 0;
    /**
     * Guards the title-bar hide animation. It is set before the slide starts and cleared when it
     * ends, so repeated scroll or load-more events during the 500 ms slide do not start another
     * one.
     */
    boolean blStartAnimation = false;
    /**
     * Values shown in the online and offline labels. Every recount zeroes both and then walks the
     * whole device list, so they always add up to its size.
     */
    int deviceNumberOn = 0;
    int deviceNumberOFF = 0;
    /**
     * Each instance of this fragment has its own list, and it outlives any single view.
     * setNewData on this instance clears and refills it, and this instance's adapter is built over
     * this same list.
     */
    ArrayList<DeviceHomeBean.DataBean.DevicesBean> devicesBeans = new ArrayList<>();
    /**
     * Set on each tile tap from that device's upgrade bits and passed to the detail screen as the
     * show and upgradeType extras.
     */
    private boolean isShow;
    private String upgradeType;
    private List<String> groupNameList;
    private List<Integer> groupIdList;
    private String mName;
    private String key;
    /**
     * Group name this page filters on; the value 全部 takes every device instead of one group.
     * onCreateView overwrites it with the value stored in the arguments.
     */
    String device_key = "全部";
    /**
     * Sets the filter directly; a later onCreateView replaces it with the argument value.
     */
    public void setdeviceKey(String key) {
        device_key = key;
    }
    /**
     * True between onResume and the next onPause or onStop; isRealVisible combines it with the
     * user-visible hint.
     */
    private boolean mResume=false;
    /**
     * The root view is inflated only on the first call and kept in the view field, but binding,
     * both adapters and every listener are set up again on each call, over the same device and
     * title lists. initGetUserPatterns and initAdapter run last because they attach listeners to
     * the adapters built here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A recreated view reuses the earlier root, so the layout is inflated once per fragment
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_group, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // Inflated against the grid's parent only for its layout params, with attach set to false;
        // setNewData later gives it to the adapter as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.layout_device_null, (ViewGroup) rlvHomeGroup.getParent(), false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rlvHomeGroup.setLayoutManager(gridLayoutManager);
        // The adapter is built over the fragment's own device list, so edits made to devicesBeans
        // elsewhere only need a notify call to appear.
        homeGroupBaseAdapter = new HomeGroupBaseAdapter(devicesBeans);
        rlvHomeGroup.setAdapter(homeGroupBaseAdapter);
        // No item animator, so the frequent notifyItemChanged calls from pushed updates redraw a
        // tile without a change animation.
        rlvHomeGroup.setItemAnimator(null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvDeviceHomeTitle.setLayoutManager(linearLayoutManager);

        deviceHomeTitleBaseAdapter = new DeviceHomeTitleBaseAdapter(deviceHomeTitleBeans);
        rlvDeviceHomeTitle.setAdapter(deviceHomeTitleBaseAdapter);
        // The group key from newInstance wins over any value set earlier through setdeviceKey.
        device_key=getArguments().getString(GROUP_KEY);
        Log.e(TAG,"fragmentnew-onCreateView: "+device_key);
        HomeHeaderView headerView = new HomeHeaderView(getActivity());
        BottomHeaderView bottomHeaderView = new BottomHeaderView(getActivity());

        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setBottomView(bottomHeaderView);
        // Neither pull reloads data. Pulling down ends the refresh after 50 ms and slides a hidden
        // title bar back into view; pulling up ends the load after 50 ms and hides the title bar
        // the same way a downward scroll does.
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                        if (llHomeTitle.getVisibility() == View.GONE) {
                            // Slides from one bar height above its place back to zero, e.g. a 120
                            // px bar goes from -120 to 0 over 500 ms.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(llHomeTitle, "translationY", -llHomeTitle.getHeight(), 0);
                            animator.setDuration(500);
                            animator.start();
                            // Made visible as the slide starts so it can be seen; the visible
                            // state also stops a later pull-down from starting it again.
                            llHomeTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }, 50);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                        // Hides only when the bar is showing and no hide slide is already running.
                        if (llHomeTitle.getVisibility() == View.VISIBLE && blStartAnimation == false) {
                            Log.e("TAG_huadong", "dy > 1");
                            blStartAnimation = true;
                            ObjectAnimator animator = ObjectAnimator.ofFloat(llHomeTitle, "translationY", 0, -llHomeTitle.getHeight());
                            AnimatorSet set = new AnimatorSet();
                            set.playTogether(animator);
                            set.setDuration(500);
                            set.start();
                            animator.addListener(
                                    new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animator) {
                                            blStartAnimation = true;
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animator) {
                                            // GONE after the slide so the grid takes the freed
                                            // space, and so the pull-down check for GONE can bring
                                            // the bar back.
                                            llHomeTitle.setVisibility(View.GONE);
                                            blStartAnimation = false;
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animator) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animator) {
                                        }
                                    }
                            );
                        }
                    }
                }, 50);
            }
        });


        rlvHomeGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("TAG_huadong", "onScrolled: " + dy);
                // dy is the scroll distance in pixels since the last event; a value above 1 means
                // the list moved toward its end, so the bar hides. Movements of 0 or 1 px and any
                // upward scroll are ignored.
                if (dy > 1 && llHomeTitle.getVisibility() == View.VISIBLE && blStartAnimation == false) {
                    Log.e("TAG_huadong", "dy > 1");
                    // Set before the animation starts so another onScrolled in the same gesture
                    // cannot stack a second slide.
                    blStartAnimation = true;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(llHomeTitle, "translationY", 0, -llHomeTitle.getHeight());
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(animator);
                    set.setDuration(500);
                    set.start();
                    animator.addListener(
                            new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    blStartAnimation = true;
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // Cleared only when the slide ends, after which the next
                                    // downward scroll may hide the bar again once it has been
                                    // shown.
                                    llHomeTitle.setVisibility(View.GONE);
                                    blStartAnimation = false;
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            });
                }
            }
        });
        // Both need the adapters built above, because they attach their click listeners to them.
        initGetUserPatterns();
        initAdapter();
        return view;
    }
    // 是否是真正可见
    public boolean isRealVisible() {
        // True only when the user-visible hint is set and the fragment is between onResume and
        // onPause or onStop.
        return getUserVisibleHint()&&mResume;
    }

    /**
     * Passes straight through; the hint is read back with getUserVisibleHint in isRealVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onStart() {
        super.onStart();

        Log.e(TAG,"fragmentnew-onStart: "+device_key+" isVisible="+isVisible()+" isRealVisible="+isRealVisible());
    }
    /**
     * onResume, onPause and onStop keep mResume current; the other lifecycle methods here only
     * log.
     */
    @Override
    public void onResume() {
        super.onResume();
        mResume = true;
        Log.e(TAG,"fragmentnew-onResume: "+device_key+" isVisible="+isVisible()+" isRealVisible="+isRealVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        mResume = false;
        Log.e(TAG,"fragmentnew-onPause: "+device_key+" isVisible="+isVisible()+" isRealVisible="+isRealVisible());

    }

    @Override
    public void onStop() {
        super.onStop();
        mResume = false;
        Log.e(TAG,"fragmentnew-onStop: "+device_key+" isVisible="+isVisible()+" isRealVisible="+isRealVisible());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG,"fragmentnew-onDestroyView: "+device_key);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"fragmentnew-onDestroy: "+device_key);

    }
    /**
     * Stores the key in the fragment's arguments, which the framework keeps when it recreates the
     * fragment, so the group filter survives a restore.
     */
    public static HomeGroupFragmentNew newInstance(String key) {
        Log.e(TAG,"fragmentnew-newInstance: "+key);
        HomeGroupFragmentNew fragment = new HomeGroupFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Wires the empty view's add button and the grid's child long-press and click handlers. Every
     * handler indexes devicesBeans by the adapter position it receives, so it relies on the
     * adapter being built over that same list.
     */
    private void initAdapter() {
        final ImageView ivAddDevice = notDataView.findViewById(R.id.iv_add_device);
        ivAddDevice.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), SmartlinkActivity.class);
            startActivity(intent);
            // Records the group id current when the add flow starts under add_devices_group_id in
            // preferences.
            int deviceGroupId1 = Method.getDeviceGroupId(getContext());
            PreferencesUtils.putInt(getContext(), "add_devices_group_id", deviceGroupId1);
        });

        // A long press toggles check-select mode. Entering it pre-marks the pressed tile; leaving
        // it does not clear the tiles' own blCheckSelect flags in this handler. MainActivity then
        // gets NotifyObject code 1 with the position and the whole list.
        homeGroupBaseAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            if (blCheckSelect) {
                blCheckSelect = false;
                DeviceNetworkRequest.bltype = false;
                homeGroupBaseAdapter.setCheckType(false);
            } else {
                blCheckSelect = true;
                DeviceNetworkRequest.bltype = true;
                homeGroupBaseAdapter.setCheckType(true);
                devicesBeans.get(position).blCheckSelect = true;
            }
            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1, position, devicesBeans), MainActivity.class);
            // Full refresh and recount, since every tile's check mark appears or disappears with
            // the mode.
            adapternotify();
            return false;
        });


        // Fetched once per initAdapter call and captured by the click handler below.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        homeGroupBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The tile's type comes from the bean, but a dev_type key inside its JSON wins: a
                // bean with type 20 whose JSON holds dev_type 25 is handled as 25 in every branch
                // below.
                String device_json_object = devicesBeans.get(position).getDevice_json_object();
                JSONObject jsonObject = JSON.parseObject(device_json_object);
                int type_ = devicesBeans.get(position).getDev_type();
                if (jsonObject != null && jsonObject.containsKey("dev_type")) {
                    type_ = jsonObject.getInteger("dev_type");
                }
                final int type = type_;
                // The settings icon toggles the mode just like a long press, but redraws before
                // notifying MainActivity rather than after.
                if (view.getId() == R.id.iv_check_item_setting) {
                    if (blCheckSelect) {
                        blCheckSelect = false;
                        DeviceNetworkRequest.bltype = false;
                        homeGroupBaseAdapter.setCheckType(false);
                    } else {
                        blCheckSelect = true;
                        DeviceNetworkRequest.bltype = true;
                        homeGroupBaseAdapter.setCheckType(true);
                        devicesBeans.get(position).blCheckSelect = true;
                    }
                    adapternotify();
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1, position, devicesBeans), MainActivity.class);
                } else if (view.getId() == R.id.iv_item_on_off) {
                    // Pattern {10, 300} with repeat index -1: wait 10 ms, vibrate for 300 ms,
                    // once.
                    vibrator.vibrate(new long[]{10, 300}, -1);
                    // Three encodings of the power toggle follow by type. Type 25 sends
                    // status_onoff as a string plus mac and bdev in the map; type 20 toggles
                    // set_onoff, kept as a string in the JSON but sent as an int; every other type
                    // sends status_onoff alone, as an int for 26 to 29 and 321101 and as a string
                    // otherwise.
                    if (type == 25) {
                        DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(devicesBeans.get(position).getDevice_json_object(), DeviceJsonObjectBean.class);
                        mapDevice.clear();
                        // A stored 0 flips to 1 and any other value flips to 0, so a stored 2
                        // would be sent as "0".
                        if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                            deviceJsonObjectBean.setStatus_onoff(1);
                            mapDevice.put("status_onoff", "1");
                        } else {
                            deviceJsonObjectBean.setStatus_onoff(0);
                            mapDevice.put("status_onoff", "0");
                        }
                        mapDevice.put("mac", devicesBeans.get(position).getMac());
                        mapDevice.put("bdev", 0x7f);
                        updateDevice(mapDevice, devicesBeans.get(position).getMac());
                        // The flipped state is written into the tile's JSON at once.
                        // updateDevice's callbacks are empty, so the tile keeps the new state
                        // whether or not the request succeeds.
                        devicesBeans.get(position).setDevice_json_object(new Gson().toJson(deviceJsonObjectBean));
                        devicesBeans.set(position, devicesBeans.get(position));
                    } else if (type == 20) {
                        try {
                            // org.json keeps every key of the stored JSON, so only set_onoff
                            // changes when it is written back.
                            org.json.JSONObject jsonObject2 = new org.json.JSONObject(devicesBeans.get(position).getDevice_json_object());
                            mapDevice.clear();
                            mapDevice.put("mac", devicesBeans.get(position).getMac());
                            mapDevice.put("bdev", 0x7f);
                            // Only the exact string "0" counts as off. A missing set_onoff throws
                            // JSONException, which is printed; no request is sent and the JSON
                            // stays as it was.
                            if ("0".equals(jsonObject2.getString("set_onoff"))) {
                                jsonObject2.put("set_onoff", "1");
                                mapDevice.put("set_onoff", 1);
                            } else {
                                jsonObject2.put("set_onoff", "0");
                                mapDevice.put("set_onoff", 0);
                            }
                            updateDevice(mapDevice, devicesBeans.get(position).getMac());
                            devicesBeans.get(position).setDevice_json_object(jsonObject2.toString());
                            devicesBeans.set(position, devicesBeans.get(position));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(devicesBeans.get(position).getDevice_json_object(), DeviceJsonObjectBean.class);
                        if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                            deviceJsonObjectBean.setStatus_onoff(1);
                            if (type == 26 || type == 27 || type == 28 || type == 29 || type == 321101) {
                                updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", 1);
                            } else {
                                updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", "1");
                            }
                        } else {
                            deviceJsonObjectBean.setStatus_onoff(0);
                            if (type == 26 || type == 27 || type == 28 || type == 29 || type == 321101) {
                                updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", 0);
                            } else {
                                updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", "0");
                            }
                        }
                        // Re-serialised through Gson, so the stored JSON keeps only the fields
                        // that DeviceJsonObjectBean declares.
                        devicesBeans.get(position).setDevice_json_object(new Gson().toJson(deviceJsonObjectBean));
                        devicesBeans.set(position, devicesBeans.get(position));
                    }
                    // One tile redraw is enough because online state, and so the counts, are
                    // untouched by a power toggle.
                    homeGroupBaseAdapter.notifyItemChanged(position);

                } else {
                    Intent intent = null;
                    // In check-select mode a tap only flips this tile's mark and sends
                    // MainActivity code 2 with the list; no detail screen opens.
                    if (blCheckSelect) {
                        DeviceNetworkRequest.bltype = true;
                        if (devicesBeans.get(position).blCheckSelect) {
                            devicesBeans.get(position).blCheckSelect = false;
                        } else {
                            devicesBeans.get(position).blCheckSelect = true;
                        }
                        homeGroupBaseAdapter.notifyItemChanged(position);
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBeans), MainActivity.class);
                    } else {
                        String mac = devicesBeans.get(position).getMac();
                        String dis_dev_name = devicesBeans.get(position).getDis_dev_name();
                        // Caches the tile's JSON in preferences under its mac before any screen
                        // opens; setNnofityItem writes the same entry on every update.
                        PreferencesUtils.putString(getActivity(), mac, devicesBeans.get(position).getDevice_json_object());
                        int upgrade = devicesBeans.get(position).getUpgrade();
                        // Bit 0 takes precedence over bit 1: upgrade 3 gives "1", upgrade 2 gives
                        // "2", and 0 gives no type with show false.
                        if ((upgrade & 1) == 1) {
                            isShow = true;
                            upgradeType = "1";
                        } else if ((upgrade & 2) == 2) {
                            isShow = true;
                            upgradeType = "2";
                        } else {
                            isShow = false;
                            upgradeType = null;
                        }
                        // Types are matched first against string resources and then against
                        // literal numbers, all compared as strings, and the first match wins. The
                        // pm25_voc branch, the ftkzy, 22 and 0 branch, and any unmatched type
                        // leave intent null, so those tiles open nothing.
                        if (this.getActivity().getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), OriginPmDeviceActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            // Only this branch and type 20 also pass the device's coordinates.
                            intent.putExtra("lat", devicesBeans.get(position).getLatitude());
                            intent.putExtra("lng", devicesBeans.get(position).getLongitude());
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (this.getActivity().getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(type))) {
                        } else if (this.getActivity().getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), LingDongCoolHeatActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (this.getActivity().getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(type))
                                || "23".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), GreenActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (this.getActivity().getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), TwoInOneActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (this.getActivity().getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), AirConditionerActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (this.getActivity().getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), HeatingTempActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (this.getActivity().getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), LingDongTempActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (this.getActivity().getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(type))
                                || "22".equals(String.valueOf(type))
                                || "0".equals(String.valueOf(type))) {
                        } else if ("20".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), XinfengActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("lat", devicesBeans.get(position).getLatitude());
                            intent.putExtra("lng", devicesBeans.get(position).getLongitude());
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                            intent.putExtra("upgradeType", upgradeType);
                        } else if ("21".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), AteActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("35".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), ATXSActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("25".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), ATwoDeviceActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("26".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), ThreePoineFiveActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("27".equals(String.valueOf(type))||"28".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), ThreePoineFiveHeatingActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("29".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), ThreePoineFiveTwoInOneActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("32".equals(String.valueOf(type))) {
                            // Type 32 stores an ate_color band from status_pm2_5_sn before opening
                            // AteProActivity, with lower edges 300, 200, 150, 100, 50 and 0; e.g.
                            // 120 falls into the band from 100 to 150. A negative value matches no
                            // band and leaves the last stored color, while a missing field or
                            // unreadable JSON falls back to the lowest band's color.
                            try {
                                org.json.JSONObject jsonObjecta = new org.json.JSONObject(devicesBeans.get(position).getDevice_json_object());
                                int pm2_5 = jsonObjecta.getInt("status_pm2_5_sn");
                                if (pm2_5 >= 300) {
                                    PreferencesUtils.putString(getActivity(), "ate_color", "800024");//紫
                                } else {
                                    if (pm2_5 < 300 && pm2_5 >= 200) {
                                        PreferencesUtils.putString(getActivity(), "ate_color", "98014B");//深红
                                    } else if (pm2_5 < 200 && pm2_5 >= 150) {
                                        PreferencesUtils.putString(getActivity(), "ate_color", "98014B");//红
                                    } else if (pm2_5 < 150 && pm2_5 >= 100) {
                                        PreferencesUtils.putString(getActivity(), "ate_color", "FE7E01");//橙
                                    } else if (pm2_5 < 100 && pm2_5 >= 50) {
                                        PreferencesUtils.putString(getActivity(), "ate_color", "E7D900");//黄
                                    } else if (pm2_5 < 50 && pm2_5 >= 0) {
                                        PreferencesUtils.putString(getActivity(), "ate_color", "01CB00");//绿
                                    }
                                }
                            } catch (Exception e) {
                                PreferencesUtils.putString(getActivity(), "ate_color", "01CB00");//绿
                                e.printStackTrace();
                            }
                            // Created after the color is stored, so the color in preferences is
                            // already set when AteProActivity starts.
                            intent = new Intent(getActivity(), AteProActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                            startActivity(intent);
                            // Started directly above and then nulled so the shared startActivity
                            // at the end does not open it a second time.
                            intent = null;
                        } else if ("33".equals(String.valueOf(type))) {
                            try {
                                // Type 33 opens AceActivity when the JSON holds a cond object and
                                // DeviceMoreSettingsActivity otherwise; any exception leaves
                                // intent null and nothing opens.
                                JSONObject jsonObjecta = JSON.parseObject(device_json_object);
                                String condString = "cond";
                                JSONObject cond = jsonObjecta.getJSONObject(condString);
                                if (cond != null) {
                                    intent = new Intent(getActivity(), AceActivity.class);
                                    intent.putExtra("mac", mac);
                                    intent.putExtra("dis_dev_name", dis_dev_name);
                                    intent.putExtra("show", isShow);
                                    intent.putExtra("upgradeType", upgradeType);
                                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                                } else {
                                    intent = new Intent(getActivity(), DeviceMoreSettingsActivity.class);
                                    intent.putExtra("mac", mac);
                                    intent.putExtra("dis_dev_name", dis_dev_name);
                                    intent.putExtra("show", isShow);
                                    intent.putExtra("upgradeType", upgradeType);
                                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("36".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), WirelessLinkageActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("321101".equals(String.valueOf(type))) {
                            intent = new Intent(getActivity(), XuanDongAcetivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", dis_dev_name);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        }
                        // Null when no branch matched, a branch chose to open nothing, or the type
                        // 32 branch already started its screen.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
        });
    }

    /**
     * While DeviceNetworkRequest.blSelltype is set nothing happens, not even the recount.
     * Otherwise every tile is redrawn and the labels are recounted, e.g. 5 devices with 3 online
     * give 在线：3 and 离线：2. Unlike setNewData it writes the labels without null checks, so the view
     * must be bound.
     */
    public void adapternotify() {
        Log.e(TAG,"adapternotify: bl" + blNotifyData);
        if (DeviceNetworkRequest.blSelltype) {

        } else {
            homeGroupBaseAdapter.notifyDataSetChanged();
            deviceNumberOn = 0;
            deviceNumberOFF = 0;
            for (DeviceHomeBean.DataBean.DevicesBean devicesBean : devicesBeans) {
                if (devicesBean.isOnline()) {
                    deviceNumberOn++;
                } else {
                    deviceNumberOFF++;
                }
            }
            tvNubmerOn.setText("在线：" + deviceNumberOn);
            tvNubmerOFF.setText("离线：" + deviceNumberOFF);
        }
    }

    /**
     * Sends a one-key body for one device, e.g. ("status_onoff", 1); the mac travels as its own
     * argument, not in the map. It clears and refills the shared mapDevice.
     */
    private void updateDeviceKey(String mac, String typeKey, Object typeValue) {
        mapDevice.clear();
        mapDevice.put(typeKey, typeValue);
        updateDevice(mapDevice, mac);
    }

    /**
     * 上报设备状态更新
     */
    protected void updateDevice(Map<String, Object> map, String mac) {
        // Both callbacks are empty: the result is neither shown nor used to undo the state already
        // written into the tile.
        DeviceNetworkRequest.loadRequestDeviceUpdate(getActivity(), mac, map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {

            }

            @Override
            public void onFailError(int code, String msg) {
            }

        });
    }

    /**
     * Binds title-bar taps. Positions 0, 1 and 2 are the fixed slots that setNewData fills with
     * pattern ids 1, 2 and 3 when present; 0 and 1 confirm through a dialog naming the stored
     * group, 2 opens the temperature popup, and any later position confirms a custom pattern by
     * its name.
     */
    private void initGetUserPatterns() {

        deviceHomeTitleBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The title bean keeps pattern_id as a string, so it is parsed here; a non-numeric id
            // throws.
            int pattern_id = Integer.valueOf(deviceHomeTitleBeans.get(position).pattern_id);

            // Read at tap time, so the operation targets the group that is current then, not when
            // the page was built.
            int deviceGroupId1 = Method.getDeviceGroupId(getActivity());

            ViseLog.e("分组数据：" + devicesBeans.size());
            // Recounted on every tap; the dialogs and the popup read the field later, so a page
            // whose devices are all offline is refused.
            onlineInt = 0;
            if (devicesBeans != null && devicesBeans.size() > 0) {
                for (int i = 0; i < devicesBeans.size(); i++) {
                    if (devicesBeans.get(i).isOnline()) {
                        onlineInt = onlineInt + 1;
                    }
                }
            }
            if (position == 0) {
                // Group name for the dialog text, defaulting to 全部 when none is stored.
                String string = PreferencesUtils.getString(getActivity(), PreferencesUtils.HOME_DEVICES_key, "全部");
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_kaiqi) + string + getString(R.string.java_quankai_hou), (dialog, confirm) -> {
                    if (confirm) {
                        // Both guards show the same failure toast: an empty device list or no
                        // device online.
                        if (devicesBeans.size() != 0) {
                            if (onlineInt != 0) {
                                commomdialogReturn(confirm, deviceGroupId1, pattern_id);
                            } else {
                                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setTitle(getString(R.string.tip_tips)).show();
            } else if (position == 1) {
                String string = PreferencesUtils.getString(getActivity(), PreferencesUtils.HOME_DEVICES_key, "全部");
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_guanbi) + string + getString(R.string.java_quankai_hou), (dialog, confirm) -> {
                    if (confirm) {
                        if (devicesBeans.size() != 0) {
                            if (onlineInt != 0) {
                                commomdialogReturn(confirm, deviceGroupId1, pattern_id);
                            } else {
                                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setTitle(getString(R.string.tip_tips)).show();
            } else if (position == 2) {
                initPopwindow(deviceGroupId1, pattern_id);
            } else {
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_zhixing) + deviceHomeTitleBeans.get(position).name + getString(R.string.java_queren_moshi),
                        (dialog, confirm) -> {
                            if (confirm) {
                                if (devicesBeans.size() != 0) {
                                    if (onlineInt != 0) {
                                        commomdialogReturn(confirm, deviceGroupId1, pattern_id);
                                    } else {
                                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setTitle(getString(R.string.tip_tips)).show();
            }
        });

    }

    /**
     * Builds the pattern request body: group ids -1 and -2 send only pattern_id, any other id also
     * adds group_id. E.g. group 7 and pattern 3 give {pattern_id=3, group_id=7}. A false confirm
     * sends nothing.
     */
    private void commomdialogReturn(boolean confirm, int deviceGroupId1, int pattern_id) {
        if (confirm) {
            Map<String, String> mapStatus = new HashMap<>();
            if (deviceGroupId1 == -2 || deviceGroupId1 == -1) {
                mapStatus.clear();
                mapStatus.put("pattern_id", String.valueOf(pattern_id));
                initStatus(mapStatus);
            } else {
                mapStatus.clear();
                mapStatus.put("pattern_id", String.valueOf(pattern_id));
                mapStatus.put("group_id", String.valueOf(deviceGroupId1));
                initStatus(mapStatus);
            }
        }
    }


    /**
     * Posts the body and reports the outcome only through a success or failure toast.
     */
    private void initStatus(Map<String, String> map) {

        DeviceNetworkRequest.loadRequestOperationFromUser(map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a popup centered over the fragment's root and dims the host window to half alpha until
     * it is dismissed. Dragging the seek bar sends on release, and the minus and plus buttons step
     * by 0.5 on press and send on release. Every send carries additional as c plus the value, with
     * the same group rule as commomdialogReturn and the same empty and offline checks.
     */
    private void initPopwindow(int deviceGroupId1, int pattern_id) {

        View subview = LayoutInflater.from(getActivity()).inflate(R.layout.popup_temperature_view, null);
        // The true argument makes the popup focusable, so it takes key input such as back while
        // shown.
        final PopupWindow window = new PopupWindow(subview, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        window.setTouchable(true);
        // Anchored to the root view that onCreateView keeps in the view field.
        window.showAtLocation(view, Gravity.CENTER, 0, 0);

        //获取自定义Layout中的控件，写入业务逻辑
        final LongTouchTextView Lnfgjian = subview.findViewById(R.id.popup_img_jian);
        final LongTouchTextView Lnfgjia = subview.findViewById(R.id.popup_img_jia);
        final SeekBar sk_fan = subview.findViewById(R.id.sk_fan);
        final IndicatorSeekBar main_temp_indicatorseekbar = subview.findViewById(R.id.main_temp_indicatorseekbar);
        main_temp_indicatorseekbar.setmProgressTrackColor(getResources().getColor(R.color.colorPrimary));
        // Starts at 5 with two decimals shown; 5 is also the floor that the minus button keeps.
        main_temp_indicatorseekbar.setProgress(5);
        main_temp_indicatorseekbar.setEnabled(true);
        main_temp_indicatorseekbar.setDecimalScale(2);
        final TextView popup_text_dis_temp = subview.findViewById(R.id.popup_text_dis_temp);
        //设置属性
        sk_fan.setMax(30);


        //屏幕背景设置半透明
        setBackgroundAlpha(getActivity(), 0.5f);

        window.setOnDismissListener(() -> {
            //弹出关闭时的一些操作
            window.dismiss();
            setBackgroundAlpha(getActivity(), 1f);

        });

        //绑定条形滑动事件
        main_temp_indicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                // getProgressFloat keeps the two decimals set above, e.g. a bar at 22.5 sends
                // c22.5.
                String desset_ = String.valueOf(seekBar.getProgressFloat());
                Map<String, String> mapStatus = new HashMap<>();
                // Same group rule as commomdialogReturn: ids -1 and -2 leave group_id out.
                if (deviceGroupId1 == -2 || deviceGroupId1 == -1) {
                    mapStatus.clear();
                    mapStatus.put("pattern_id", String.valueOf(pattern_id));
                    mapStatus.put("additional", "c" + desset_);
                } else {
                    mapStatus.clear();

                    mapStatus.put("pattern_id", String.valueOf(pattern_id));
                    mapStatus.put("group_id", String.valueOf(deviceGroupId1));
                    mapStatus.put("additional", "c" + desset_);
                }
                // Checks the list size and the onlineInt counted at the last title tap, not the
                // live online state.
                if (devicesBeans.size() != 0) {
                    if (onlineInt != 0) {
                        initStatus(mapStatus);
                    } else {
                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Lnfgjian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {

            @Override
            public void onActionDown() {
                // Steps down by 0.5 with a floor of 5: from 5.3 the step gives 4.8, so the bar is
                // set to 5 instead.
                float desset_ = (float) (main_temp_indicatorseekbar.getProgressFloat() - 0.5);
                if (desset_ <= 5) {
                    main_temp_indicatorseekbar.setProgress(5);
                } else {
                    main_temp_indicatorseekbar.setProgress(desset_);
                }
            }

            @Override
            public void onActionUp() {
                // Sends whatever the bar holds on release, which already includes the step made on
                // press.
                Map<String, String> mapStatus = new HashMap<>();
                if (deviceGroupId1 == -2 || deviceGroupId1 == -1) {
                    mapStatus.clear();
                    mapStatus.put("pattern_id", String.valueOf(pattern_id));
                    mapStatus.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                } else {
                    mapStatus.clear();

                    mapStatus.put("pattern_id", String.valueOf(pattern_id));
                    mapStatus.put("group_id", String.valueOf(deviceGroupId1));
                    mapStatus.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }
                if (devicesBeans.size() != 0) {
                    if (onlineInt != 0) {
                        initStatus(mapStatus);
                    } else {
                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, 300);


        Lnfgjia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {

            @Override
            public void onActionDown() {
                // Steps up by 0.5, e.g. 22.0 to 22.5; the value is set whether or not it is below
                // 35.
                float desset_ = (float) (main_temp_indicatorseekbar.getProgressFloat() + 0.5);
                if (desset_ < 35) {
                    main_temp_indicatorseekbar.setProgress(desset_);
                } else {
                    main_temp_indicatorseekbar.setProgress(desset_);
                }

            }

            @Override
            public void onActionUp() {
                //获取某一时刻滚动条的刻度
                Map<String, String> mapStatus = new HashMap<>();
                if (deviceGroupId1 == -2 || deviceGroupId1 == -1) {
                    mapStatus.clear();
                    mapStatus.put("pattern_id", String.valueOf(pattern_id));
                    mapStatus.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                } else {
                    mapStatus.clear();

                    mapStatus.put("pattern_id", String.valueOf(pattern_id));
                    mapStatus.put("group_id", String.valueOf(deviceGroupId1));
                    mapStatus.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }
                if (devicesBeans.size() != 0) {
                    if (onlineInt != 0) {
                        initStatus(mapStatus);
                    } else {
                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, 300);
    }

    /**
     * 设置窗口背景透明度
     */
    public static void setBackgroundAlpha(Context mContext, float bgAlpha) {
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Rebuilds this page from a full home response. The adapter leaves check mode first, even when
     * bean is null, and only code 200 changes anything. Title entries are rebuilt only from at
     * least three patterns; with fewer the cleared title list stays empty. Any exception is
     * printed and the lists stay as far as they were filled.
     */
    public void setNewData(DeviceHomeBean bean, final FragmentActivity activity) {

        try {
            int size = deviceHomeTitleBeans.size();
            // These null checks let the method run before onCreateView has built the adapter or
            // bound the labels; the lists are filled either way and shown once an adapter is
            // created over them.
            if (homeGroupBaseAdapter != null) homeGroupBaseAdapter.setCheckType(false);
            if (bean == null) {
                return;
            }

            if (bean.getCode() == 200) {
                devicesBeans.clear();
                deviceHomeTitleBeans.clear();
                patterns.clear();
                patterns.addAll(bean.getData().getPatterns());
                // The first three patterns seed slots 0 to 2, then ids 1, 2 and 3 move into those
                // slots wherever they appear and other ids are appended. E.g. ids [3, 1, 2, 7] end
                // as [1, 2, 3, 7]; ids [5, 6, 7] keep their seeds and are appended again, giving
                // six entries.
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
                            // Custom patterns use the same drawable for both of their states.
                            deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(i).getPattern_name(), String.valueOf(patterns.get(i).getPattern_id()), R.drawable.device_custom_dark_item, R.drawable.device_custom_dark_item));

                        }
                    }
                    if (deviceHomeTitleBaseAdapter != null) deviceHomeTitleBaseAdapter.notifyDataSetChanged();
                }

                // 全部 takes the flat device list. Any other key adds the items of every group whose
                // name equals it, so two groups with the same name both contribute their devices.
                if(device_key.equals("全部")){
                    devicesBeans.addAll(bean.getData().getDevices());
                } else {
                    for (DeviceHomeBean.DataBean.GroupsBean groupsBean : bean.getData().getGroups()) {
                        if(device_key.equals(groupsBean.getGroup_name())){
                            devicesBeans.addAll(groupsBean.getDevicesGroupItems());
                        }
                    }
                }
                Log.e(TAG,"fragmentnew-setNewData: "+device_key+"/devicesBeans.size"+devicesBeans.size());
                // Redrawn before the empty check, so a filled list shows right away and an empty
                // one gets its placeholder next.
                if (homeGroupBaseAdapter != null) homeGroupBaseAdapter.notifyDataSetChanged();
                if (devicesBeans.size() == 0) {
                    // An empty result hands the placeholder to the adapter as its empty view.
                    if (homeGroupBaseAdapter != null) homeGroupBaseAdapter.setEmptyView(notDataView);
                }

                deviceNumberOn = 0;
                deviceNumberOFF = 0;
                // Counts each entry and passes it through setNnofityItem, which caches its JSON,
                // may notify an open detail screen, and recounts the labels again.
                for (int i = 0; i < devicesBeans.size(); i++) {
                    if (devicesBeans.get(i).isOnline()) {
                        deviceNumberOn++;
                    } else {
                        deviceNumberOFF++;
                    }
                    // The bean passed is the list's own entry, so the mac check in setNnofityItem
                    // matches and the slot is set to the same object.
                    setNnofityItem(devicesBeans.get(i), i, activity);
                }
                if (tvNubmerOn != null) tvNubmerOn.setText("在线：" + deviceNumberOn);
                if (tvNubmerOFF != null) tvNubmerOFF.setText("离线：" + deviceNumberOFF);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one device update at a position: it caches the JSON under the mac, replaces the list
     * entry when the macs match, sends NotifyObject code 2 with online state, mac and name to each
     * detail screen for its dev_type that is in front, then recounts and redraws that tile. A
     * position past the end only caches the JSON and returns.
     */
    public void setNnofityItem(DeviceHomeBean.DataBean.DevicesBean bean, int position, final FragmentActivity activity) {
        // Uses the application context, so the cache is written even when the fragment has no
        // activity.
        PreferencesUtils.putString(MyApplication.getContext(), bean.getMac(), bean.getDevice_json_object());
        if (position < devicesBeans.size()) {
            // A different mac at this position leaves the entry as it is; no screen is notified,
            // and only the recount and the tile redraw happen below.
            if (bean.getMac().equals(devicesBeans.get(position).getMac())) {
                // A pushed device keeps the tile's selection as it stands now on this thread, not as the socket read it.
                bean.blCheckSelect = devicesBeans.get(position).blCheckSelect;
                devicesBeans.set(position, bean);
            }
        } else {
            return;
        }
        // Read back after the replacement so the dispatch below uses the incoming data.
        DeviceHomeBean.DataBean.DevicesBean devicesBean = devicesBeans.get(position);
        if (bean.getMac().equals(devicesBean.getMac())) {
            Log.e("E8FDF8B09024", "setNnofityIt");
            // Dispatch keys on the bean's dev_type field only; unlike the tap handler it does not
            // look for dev_type inside the JSON. Types 6, 10, 22 and 0 match a branch that
            // notifies nobody, and an unmatched type notifies nobody either.
            if ("1".equals(String.valueOf(devicesBean.getDev_type()))
                    || "4".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, OriginPmDeviceActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), OriginPmDeviceActivity.class);
                }
            } else if ("6".equals(String.valueOf(devicesBean.getDev_type()))) {

            } else if ("12".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, LingDongCoolHeatActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), LingDongCoolHeatActivity.class);
                }
            } else if ("2".equals(String.valueOf(devicesBean.getDev_type())) || "23".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, GreenActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), GreenActivity.class);
                }
            } else if ("14".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, TwoInOneActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), TwoInOneActivity.class);
                }
            } else if ("9".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, AirConditionerActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AirConditionerActivity.class);
                }
            } else if ("5".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, HeatingTempActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), HeatingTempActivity.class);
                }
            } else if ("8".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, LingDongTempActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), LingDongTempActivity.class);
                }
            } else if ("10".equals(String.valueOf(devicesBean.getDev_type()))
                    || "22".equals(String.valueOf(devicesBean.getDev_type()))
                    || "0".equals(String.valueOf(devicesBean.getDev_type()))) {
            } else if ("20".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, XinfengActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), XinfengActivity.class);
                }
            } else if ("21".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, AteActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AteActivity.class);
                }
            } else if ("25".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, ATwoDeviceActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ATwoDeviceActivity.class);
                }
            } else if ("26".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, ThreePoineFiveActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ThreePoineFiveActivity.class);
                }
            } else if ("27".equals(String.valueOf(devicesBean.getDev_type())) || "28".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, ThreePoineFiveHeatingActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ThreePoineFiveHeatingActivity.class);
                }
            } else if ("29".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, ThreePoineFiveTwoInOneActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ThreePoineFiveTwoInOneActivity.class);
                }
            } else if ("32".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, AteProActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AteProActivity.class);
                }
            } else if ("33".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, AceActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AceActivity.class);
                }
                // With the more-settings screen in front, both it and AceActivity get the notice.
                if (Method.isForeground(activity, DeviceMoreSettingsActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), DeviceMoreSettingsActivity.class);
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AceActivity.class);
                }
            } else if ("35".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, ATXSActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ATXSActivity.class);
                }
            } else if ("36".equals(String.valueOf(devicesBean.getDev_type()))) {
                // Either of the two wireless linkage screens being in front triggers the notice,
                // which in both cases goes to WirelessLinkageActivity.
                if (Method.isForeground(activity, WirelessLinkageActivity.class.getName())||Method.isForeground(activity, WirelessLinkeageMessage.class.getName())){
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), WirelessLinkageActivity.class);
                }
            } else if ("321101".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(activity, XuanDongAcetivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), XuanDongAcetivity.class);
                }
                // Each of these screens is checked on its own, so more than one of them can be
                // told about the same update.
                if (Method.isForeground(activity, AdvancedSettingActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AdvancedSettingActivity.class);
                }
                if (Method.isForeground(activity, TimeSettingActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), TimeSettingActivity.class);
                }
                if (Method.isForeground(activity, BrightnessActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), BrightnessActivity.class);
                }

            }

        }

        // Full recount on every single update, so the labels stay right when this is called
        // outside setNewData.
        deviceNumberOn = 0;
        deviceNumberOFF = 0;
        for (DeviceHomeBean.DataBean.DevicesBean devicesBean2 : devicesBeans) {
            if (devicesBean2.isOnline()) {
                deviceNumberOn++;
            } else {
                deviceNumberOFF++;
            }
        }
        if (tvNubmerOn != null) tvNubmerOn.setText("在线：" + deviceNumberOn);
        if (tvNubmerOFF != null) tvNubmerOFF.setText("离线：" + deviceNumberOFF);
        // While DeviceNetworkRequest.blSelltype is set the tile is not redrawn, although the list
        // entry and the labels are already updated.
        if (!DeviceNetworkRequest.blSelltype) {
            if (homeGroupBaseAdapter != null) homeGroupBaseAdapter.notifyItemChanged(position);
        }

    }


    /**
     * Leaves check-select mode by clearing the fragment flag, the static
     * DeviceNetworkRequest.bltype and the adapter's check type, then refreshes fully.
     * homeGroupBaseAdapter must already exist, so this needs onCreateView to have run.
     */
    public void setSettingViewGong() {
        blCheckSelect = false;
        DeviceNetworkRequest.bltype = false;
        homeGroupBaseAdapter.setCheckType(false);
        adapternotify();
    }

}
