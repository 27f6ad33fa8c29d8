/*
 * Shows the devices of one named group as a two-column grid, with a counter of online and offline
 * devices and a horizontal strip of pattern shortcuts above them. Device data comes in through
 * setNewData: onCreateView passes the cached home JSON, and outside callers pass either a plain
 * list or a full DeviceHomeBean, which also rebuilds the strip and keeps only this group's
 * devices. Tile taps do one of three things: toggle power through DeviceNetworkRequest, switch
 * multi-select mode, or open a detail activity chosen by dev_type. Strip taps send a pattern to
 * the whole group, after a confirm dialog or from a temperature popup. setNnofityItem swaps in one
 * pushed device by position and relays it to a matching detail activity that is in front.
 */
package com.cn.draretro.android.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class HomeGroupFragmentNew2 extends Fragment {
    /**
     * Bundle key that newInstance writes the group name under and onCreateView reads it back from
     * into device_key.
     */
    private static final String GROUP_KEY = "group";
    private static final String TAG = "HomeGroupFragmentNew";
    /**
     * Set on attach and cleared on detach. setNewData(DeviceHomeBean, Activity) and setNnofityItem
     * also overwrite it with the activity they receive. initAdapter builds its layout manager and
     * vibrator from it, so it must be non-null when the grid adapter is first created.
     */
    Context activityContext;
    /**
     * onCreateView first writes the group name here, and the online count replaces it when counts
     * are computed.
     */
    @BindView(R.id.tv_on_device_number_on)
    TextView tvNubmerOn;
    @BindView(R.id.tv_on_device_number_off)
    TextView tvNubmerOFF;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_device_home_title)
    HomeTypeRecyclerView rlvDeviceHomeTitle;
    Unbinder unbinder;
    /**
     * Inflated only on the first onCreateView and reused afterwards, so a recreated hierarchy
     * rebinds the same widget objects. It is also the anchor that the temperature popup is shown
     * over.
     */
    View view;
    OverScrollLayout OslHomeGroup;
    @BindView(R.id.rv_home_group)
    RecyclerView rlvHomeGroup;
    @BindView(R.id.twinklingrefreshlayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.ll_home_title)
    LinearLayout llHomeTitle;
    /**
     * Null until initAdapter runs, which happens only through initGetUserPatterns. Several methods
     * check for null because setNewData can be called before the grid exists.
     */
    HomeGroupBaseAdapter homeGroupBaseAdapter;
    private boolean isvisibleToUse = false;
    /**
     * True while the grid is in multi-select mode. In that mode a plain tile tap toggles that
     * tile's own blCheckSelect instead of opening a detail page.
     */
    private boolean blCheckSelect = false;
    /**
     * Reused request body shared by the power toggle and updateDeviceKey. Each user clears it
     * first, so it only ever carries the command being sent now.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private DeviceHomeTitleBaseAdapter deviceHomeTitleBaseAdapter;
    /**
     * Entries of the pattern strip. Positions 0, 1 and 2 are fixed slots drawn with the open,
     * close and temperature icons, and the strip click listener treats them by position. Later
     * entries are the remaining patterns. The strip adapter wraps this same list object.
     */
    private ArrayList<DeviceHomeTitleBean> deviceHomeTitleBeans = new ArrayList<>();
    /**
     * Raw patterns copied from each successful (code 200) DeviceHomeBean before the strip is
     * rebuilt from them.
     */
    List<GetUserPatternsBean.DataBean> patterns = new ArrayList<>();
    /**
     * Each instance keeps its own list. When setNewData clears and refills it, the adapter built on
     * it sees the change.
     */
    ArrayList<DeviceHomeBean.DataBean.DevicesBean> devicesBeans = new ArrayList<>();
    private String mName;
    /**
     * Empty-state layout with an add-device button. It is handed to the grid adapter whenever
     * devicesBeans ends up empty.
     */
    private View notDataView;
    boolean blNotifyData = false;
    /**
     * isShow and upgradeType are set from the tapped device's upgrade bits just before a detail
     * page opens, and are sent as its show and upgradeType extras.
     */
    private boolean isShow;
    private String upgradeType;
    /**
     * Number of online devices, counted when a strip item is tapped. The confirm dialogs and the
     * temperature popup check it before sending, so a group with no online device gets only the
     * 操作失败 toast.
     */
    private int onlineInt = 0;

    /**
     * Guards the hide animation. It is set before the slide starts and cleared in onAnimationEnd
     * after the bar is GONE, so scroll events arriving mid-slide do not start a second one.
     */
    boolean blStartAnimation = false;

    /**
     * Both counters are reset to zero and recounted over devicesBeans each time they are shown.
     * They never accumulate across calls.
     */
    int deviceNumberOn = 0;
    int deviceNumberOFF = 0;
    /**
     * Group name this fragment filters on, read from the arguments in onCreateView. The value 全部
     * keeps every device from the response instead of one group's.
     */
    String device_key = "全部";
    private String key;
    private List<String> groupNameList;
    private List<Integer> groupIdList;
    private boolean mResume = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflation happens once. Later calls reuse the same view, and ButterKnife binds it again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_group, container, false);
        }
        unbinder = ButterKnife.bind(this, view);

        tvNubmerOn = view.findViewById(R.id.tv_on_device_number_on);
        tvNubmerOFF = view.findViewById(R.id.tv_on_device_number_off);
        // rlvHomeGroup must already be bound here because its parent serves as the layout parent.
        // Passing false keeps the empty view detached until the adapter takes it.
        notDataView = getLayoutInflater().inflate(R.layout.layout_device_null, (ViewGroup) rlvHomeGroup.getParent(), false);
        // Needs the arguments set by newInstance. A fragment built any other way has no arguments,
        // and this line fails.
        device_key = getArguments().getString(GROUP_KEY);
        tvNubmerOn.setText(device_key);
        Log.e(TAG, "fragmentnew-onCreateView: " + device_key);
        // The last cached home response is replayed through setNewData so the grid fills at once.
        // While the strip is still empty, that call creates both adapters via initGetUserPatterns,
        // so the later call from onResume returns early.
        String strList = PreferencesUtils.getString(getContext(), PreferencesUtils.HOME_DEVICES, null);

        if (strList != null) {
            DeviceHomeBean responseResult = GsonUtil.gson().fromJson(strList, DeviceHomeBean.class);
            setNewData(responseResult, getActivity());
        }


        // Custom header and footer views for the pull-to-refresh layout. Neither gesture loads
        // data here; both callbacks only end the gesture and move the title bar.
        HomeHeaderView headerView = new HomeHeaderView(getActivity());
        BottomHeaderView bottomHeaderView = new BottomHeaderView(getActivity());
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setBottomView(bottomHeaderView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override

            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // Runs 50 ms later on a Handler bound to the calling thread's looper. It ends the
                // refresh and slides a hidden title bar back in from above.
                new Handler().postDelayed(new Runnable() {

                    @Override

                    public void run() {


                        refreshLayout.finishRefreshing();
                        if (llHomeTitle.getVisibility() == View.GONE) {
                            // Slides from minus its height to 0 and sets VISIBLE immediately, so
                            // the bar is shown for the whole slide. This animation has no listener
                            // and leaves blStartAnimation untouched.
                            ObjectAnimator DownObjectAnimator = ObjectAnimator
                                    .ofFloat(llHomeTitle, "translationY", -llHomeTitle.getHeight(), 0);
                            DownObjectAnimator.setDuration(500);
                            DownObjectAnimator.start();
                            llHomeTitle.setVisibility(View.VISIBLE);
                        }


                    }

                }, 50);

            }


            // Pulling up loads nothing. It ends the gesture and hides a visible title bar with the
            // same 500 ms upward slide that scrolling uses.
            @Override

            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                new Handler().postDelayed(new Runnable() {

                    @Override

                    public void run() {
                        refreshLayout.finishLoadmore();

                        if (llHomeTitle.getVisibility() == View.VISIBLE && !blStartAnimation) {
                            Log.e("TAG_huadong", "dy > 1");
                            blStartAnimation = true;
                            ObjectAnimator mObjectAnimator = ObjectAnimator
                                    .ofFloat(llHomeTitle, "translationY", 0, -llHomeTitle.getHeight());
                            // The set wraps a single animator. The set's 500 ms duration is
                            // applied to that child.
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(mObjectAnimator);
                            animatorSet.setDuration(500);
                            animatorSet.start();
                            mObjectAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    blStartAnimation = true;
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The bar only becomes GONE once the slide has finished. Until
                                    // then blStartAnimation stays true and blocks any other hide.
                                    llHomeTitle.setVisibility(View.GONE);
                                    blStartAnimation = false;
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });

                        }

                    }

                }, 50);


            }

        });
        // Any downward scroll step larger than 1 px hides a visible title bar. Scrolling back up
        // never shows it from here; only the pull-down refresh and the overscroll listener below
        // do that.
        rlvHomeGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("TAG_huadong", "onScrolled: " + dy);
                if (dy > 1 && llHomeTitle.getVisibility() == View.VISIBLE && !blStartAnimation) {
                    Log.e("TAG_huadong", "dy > 1");
                    blStartAnimation = true;
                    ObjectAnimator mObjectAnimator = ObjectAnimator
                            .ofFloat(llHomeTitle, "translationY", 0, -llHomeTitle.getHeight());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(mObjectAnimator);
                    animatorSet.setDuration(500);
                    animatorSet.start();
                    mObjectAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            blStartAnimation = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            llHomeTitle.setVisibility(View.GONE);
                            blStartAnimation = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }
        });
        // Works on the previous vertical offset with two thresholds. Above 1800 it hides the bar,
        // below 1200 it shows it, and between the two it changes nothing. For example, oldY 1500
        // leaves the bar as it is.
        OslHomeGroup.setOnScrollChangedListener(new OverScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                Log.e("TAG_huadong", "onScrolled-x: " + x + " onScrolled-y: " + y + " onScrolled-oldx: " + oldX + " onScrolled-old-y: " + oldY);
                if (oldY > 1800) {

                    if (llHomeTitle.getVisibility() == View.VISIBLE && !blStartAnimation) {
                        Log.e("TAG_huadong", "dy > 1");
                        blStartAnimation = true;
                        ObjectAnimator mObjectAnimator = ObjectAnimator
                                .ofFloat(llHomeTitle, "translationY", 0, -llHomeTitle.getHeight());
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(mObjectAnimator);
                        animatorSet.setDuration(500);
                        animatorSet.start();
                        mObjectAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                blStartAnimation = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                llHomeTitle.setVisibility(View.GONE);
                                blStartAnimation = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                    }
                } else if (oldY < 1200) {
                    if (llHomeTitle.getVisibility() == View.GONE) {
                        ObjectAnimator DownObjectAnimator = ObjectAnimator
                                .ofFloat(llHomeTitle, "translationY", -llHomeTitle.getHeight(), 0);
                        DownObjectAnimator.setDuration(500);
                        DownObjectAnimator.start();
                        llHomeTitle.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void scrollBottom() {
                Log.e("TAG_huadong", "scrollBottom-x: ");
            }
        });
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "fragmentnew-onStart: " + device_key);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "fragmentnew-onResume: " + device_key);
        // Called on every resume. Only the first call builds the adapters, because initAdapter and
        // the strip setup each return early once their adapter exists.
        initGetUserPatterns();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "fragmentnew-onPause: " + device_key);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "fragmentnew-onStop: " + device_key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "fragmentnew-onDestroyView: " + device_key);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "fragmentnew-onDestroy: " + device_key);
    }

    public static HomeGroupFragmentNew2 newInstance(String groupName) {
        Log.e(TAG, "fragmentnew-newInstance: " + groupName);
        // Stores the group name in the arguments. onCreateView depends on it for filtering and for
        // the first label text.
        final HomeGroupFragmentNew2 fragment = new HomeGroupFragmentNew2();
        final Bundle arguments = new Bundle();
        arguments.putString(GROUP_KEY, groupName);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Runs once, because a non-null adapter returns early. The adapter wraps this instance's
     * list, so any change to devicesBeans followed by a notify shows up here.
     */
    private void initAdapter() {
        if (homeGroupBaseAdapter != null) {
            return;
        }
        // Two tiles per row. The adapter wraps devicesBeans itself, so setNewData refills that
        // list in place rather than replacing it.
        GridLayoutManager mgr = new GridLayoutManager(activityContext, 2);
        rlvHomeGroup.setLayoutManager(mgr);

        homeGroupBaseAdapter = new HomeGroupBaseAdapter(devicesBeans);
        rlvHomeGroup.setAdapter(homeGroupBaseAdapter);

        // The empty view's add button starts SmartlinkActivity. It then saves the current device
        // group id under add_devices_group_id in preferences.
        notDataView.findViewById(R.id.iv_add_device).setOnClickListener(v -> {//配网事件
            Intent intent = new Intent(getActivity(), SmartlinkActivity.class);
            startActivity(intent);
            int deviceGroupId = Method.getDeviceGroupId(getContext());
            PreferencesUtils.putInt(getContext(), "add_devices_group_id", deviceGroupId);
        });
        // Long presses on tile children return false and do nothing else.
        homeGroupBaseAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            return false;
        });


        // Looked up once when the adapter is built, then used for the short buzz on each power
        // tap.
        Vibrator vibrator = (Vibrator) activityContext.getSystemService(Context.VIBRATOR_SERVICE);

        homeGroupBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // dev_type comes from the dev_type key inside device_json_object when that JSON exists
            // and has the key; otherwise the bean's field is used. For example, JSON
            // {"dev_type":26} on a bean holding 0 gives 26.
            String device_json_object = devicesBeans.get(position).getDevice_json_object();
            com.alibaba.fastjson.JSONObject jsStr = null;
            int dev_type = 0;
            if (device_json_object != null) {
                jsStr = JSON.parseObject(device_json_object);
            }
            if (jsStr != null && jsStr.containsKey("dev_type")) {
                dev_type = jsStr.getInteger("dev_type");
            } else {
                dev_type = devicesBeans.get(position).getDev_type();
            }
            // The setting icon flips multi-select for the whole grid. Turning it on also marks the
            // tapped tile as selected. Turning it off leaves tiles' own flags as they are.
            // MainActivity then receives message type 1 with the position and the whole list.
            if (view.getId() == R.id.iv_check_item_setting) {//选择事件
                if (blCheckSelect) {
                    blCheckSelect = false;
                    // A static flag in DeviceNetworkRequest mirrors the mode so code outside this
                    // fragment can see it.
                    DeviceNetworkRequest.bltype = false;
                    homeGroupBaseAdapter.setCheckType(false);
                } else {
                    blCheckSelect = true;
                    DeviceNetworkRequest.bltype = true;
                    homeGroupBaseAdapter.setCheckType(true);
                    devicesBeans.get(position).blCheckSelect = true;
                }
                // Has no effect while DeviceNetworkRequest.blSelltype is true.
                adapternotify();
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1, position, devicesBeans), MainActivity.class);


            } else if (view.getId() == R.id.iv_item_on_off) {//开关事件
                // Pattern of 10 ms off then 300 ms on, with repeat index -1 so it plays once.
                vibrator.vibrate(new long[]{10, 300}, -1);
                // Type 25 sends the opposite of the cached status_onoff as a string, together with
                // mac and bdev 127. The tile's JSON is rewritten right away, and the request
                // callbacks are empty, so the shown state does not wait for or depend on the
                // server's answer.
                if (dev_type == 25) {
                    DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(devicesBeans.get(position).getDevice_json_object(), DeviceJsonObjectBean.class);
                    map.clear();
                    if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                        deviceJsonObjectBean.setStatus_onoff(1);
                        map.put("status_onoff", "1");
                    } else {
                        deviceJsonObjectBean.setStatus_onoff(0);
                        map.put("status_onoff", "0");
                    }
                    map.put("mac", devicesBeans.get(position).getMac());
                    map.put("bdev", 127);
                    updateDevice(map, devicesBeans.get(position).getMac());
                    devicesBeans.get(position).setDevice_json_object(new Gson().toJson(deviceJsonObjectBean));
                    devicesBeans.set(position, devicesBeans.get(position));
                } else if (dev_type == 20) {
                    org.json.JSONObject jsonObject = null;
                    try {
                        jsonObject = new org.json.JSONObject(devicesBeans.get(position).getDevice_json_object());
                        map.clear();
                        map.put("mac", devicesBeans.get(position).getMac());
                        map.put("bdev", 127);
                        if ("0".equals(jsonObject.getString("set_onoff"))) {
                            jsonObject.put("set_onoff", "1");
                            map.put("set_onoff", 1);
                        } else {
                            jsonObject.put("set_onoff", "0");
                            map.put("set_onoff", 0);
                        }


                        updateDevice(map, devicesBeans.get(position).getMac());
                        devicesBeans.get(position).setDevice_json_object(jsonObject.toString());
                        devicesBeans.set(position, devicesBeans.get(position));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    // Every other type goes through updateDeviceKey, so the body holds only
                    // status_onoff, with no bdev key. Types 26 to 29 and 321101 get an integer and
                    // the rest a string. For example, type 26 at 0 sends 1, while type 21 at 0
                    // sends "1".
                    DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(devicesBeans.get(position).getDevice_json_object(), DeviceJsonObjectBean.class);
                    if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                        deviceJsonObjectBean.setStatus_onoff(1);
                        if (dev_type == 26 || dev_type == 27 || dev_type == 28 || dev_type == 29 || dev_type == 321101) {
                            updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", 1);
                        } else {
                            updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", "1");
                        }

                    } else {
                        deviceJsonObjectBean.setStatus_onoff(0);
                        if (dev_type == 26 || dev_type == 27 || dev_type == 28 || dev_type == 29 || dev_type == 321101) {
                            updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", 0);
                        } else {
                            updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", "0");
                        }
                    }
                    devicesBeans.get(position).setDevice_json_object(new Gson().toJson(deviceJsonObjectBean));
                    devicesBeans.set(position, devicesBeans.get(position));
                }
                // Redraws only the tapped tile. The counters are not recomputed, because power
                // does not change online state.
                homeGroupBaseAdapter.notifyItemChanged(position);


            } else {//选择item事件
                // In multi-select mode a tap only toggles this tile's flag and sends MainActivity
                // message type 2 with the full list. The return skips the detail page.
                if (blCheckSelect) {
                    DeviceNetworkRequest.bltype = true;
                    if (devicesBeans.get(position).blCheckSelect) {
                        devicesBeans.get(position).blCheckSelect = false;
                    } else {
                        devicesBeans.get(position).blCheckSelect = true;
                    }
                    homeGroupBaseAdapter.notifyItemChanged(position);
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBeans), MainActivity.class);

                    return;
                }
                String mac = devicesBeans.get(position).getMac();
                String dis_dev_name = devicesBeans.get(position).getDis_dev_name();
                // The device's current JSON is cached in preferences under its mac before any page
                // opens, including for types that open nothing.
                PreferencesUtils.putString(getActivity(), mac, devicesBeans.get(position).getDevice_json_object());
                int upgrade = devicesBeans.get(position).getUpgrade();
                // Bit 0 of upgrade maps to upgradeType "1" and bit 1 maps to "2". Bit 0 wins when
                // both are set: upgrade 3 gives "1". When neither bit is set, isShow is false
                // and upgradeType is null.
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

                // Stays null for types without a page, so the final check starts nothing.
                Intent intent = null;

                // Types are compared as decimal strings, first against resource-defined ids, then
                // against literal codes. The first match wins, so a literal branch further down is
                // reached only if no resource id above has the same value.
                if (getActivity().getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(dev_type))) {
                    //PM2.5
                    intent = new Intent(getActivity(), OriginPmDeviceActivity.class);
                    // Only this branch and type 20 also pass lat and lng from the bean.
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("lat", devicesBeans.get(position).getLatitude());
                    intent.putExtra("lng", devicesBeans.get(position).getLongitude());
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                } else if (getActivity().getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(dev_type))) {
                    // no detail page for this type
                } else if (getActivity().getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), LingDongCoolHeatActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                } else if (getActivity().getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(dev_type)) || "23".equals(String.valueOf(dev_type))) {
                    //绿净
                    intent = new Intent(getActivity(), GreenActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());

                } else if (getActivity().getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(dev_type))) {
                    //灵动-新冷暖
                    intent = new Intent(getActivity(), TwoInOneActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                } else if (getActivity().getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), AirConditionerActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());

                } else if (getActivity().getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(dev_type))) {
                    //发热带
                    intent = new Intent(getActivity(), HeatingTempActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());

                } else if (getActivity().getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(dev_type))) {
                    //灵动恒温
                    intent = new Intent(getActivity(), LingDongTempActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                } else if (getActivity().getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(dev_type)) || "22".equals(String.valueOf(dev_type)) || "0".equals(String.valueOf(dev_type))) {
                    // no detail page for these types
                } else if ("20".equals(String.valueOf(dev_type))) {
                    // Type 20 also carries lat and lng. Its extras are the same as the other
                    // pages' apart from that and their order.
                    intent = new Intent(getActivity(), XinfengActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("lat", devicesBeans.get(position).getLatitude());
                    intent.putExtra("lng", devicesBeans.get(position).getLongitude());
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                    intent.putExtra("upgradeType", upgradeType);
                } else if ("21".equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), AteActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                } else if ("35".equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), ATXSActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());

                } else if ("25".equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), ATwoDeviceActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                } else if ("26".equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), ThreePoineFiveActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                } else if ("27".equals(String.valueOf(dev_type)) || "28".equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), ThreePoineFiveHeatingActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                } else if ("29".equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), ThreePoineFiveTwoInOneActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());

                } else if ("32".equals(String.valueOf(dev_type))) {
                    // Type 32 stores an ate_color preference from status_pm2_5_sn before opening.
                    // Bands are 300 and above, 200 to 299, 150 to 199 (same value as the band
                    // above), 100 to 149, 50 to 99, and 0 to 49. For example, 120 stores FE7E01. A
                    // negative reading matches no band and leaves the stored value unchanged.
                    int status_pm2_5 = 0;
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(devicesBeans.get(position).getDevice_json_object());
                        status_pm2_5 = jsonObject.getInt("status_pm2_5_sn");
                        // theme colour by PM2.5 level
                        if (status_pm2_5 >= 300) {
                            PreferencesUtils.putString(getActivity(), "ate_color", "800024");
                        } else if (status_pm2_5 < 300 && status_pm2_5 >= 200) {
                            PreferencesUtils.putString(getActivity(), "ate_color", "98014B");
                        } else if (status_pm2_5 < 200 && status_pm2_5 >= 150) {
                            PreferencesUtils.putString(getActivity(), "ate_color", "98014B");
                        } else if (status_pm2_5 < 150 && status_pm2_5 >= 100) {
                            PreferencesUtils.putString(getActivity(), "ate_color", "FE7E01");
                        } else if (status_pm2_5 < 100 && status_pm2_5 >= 50) {
                            PreferencesUtils.putString(getActivity(), "ate_color", "E7D900");
                        } else if (status_pm2_5 < 50 && status_pm2_5 >= 0) {
                            PreferencesUtils.putString(getActivity(), "ate_color", "01CB00");
                        }

                    } catch (Exception e) {
                        // A missing key or unparsable JSON falls back to the same value as the 0
                        // to 49 band.
                        PreferencesUtils.putString(getActivity(), "ate_color", "01CB00");
                        e.printStackTrace();
                    }
                    intent = new Intent(getActivity(), AteProActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                    // Started here and then nulled, so the shared start at the end does not launch
                    // AteProActivity a second time.
                    startActivity(intent);
                    intent = null;
                } else if ("33".equals(String.valueOf(dev_type))) {

                    // Type 33 opens AceActivity when the device JSON contains a cond object, and
                    // DeviceMoreSettingsActivity otherwise. Any exception while parsing is caught
                    // and leaves intent null, so nothing opens.
                    try {
                        JSONObject jsonObject = JSON.parseObject(device_json_object);
                        JSONObject cond = jsonObject.getJSONObject("cond");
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


                } else if ("36".equals(String.valueOf(dev_type))) {

                    intent = new Intent(getActivity(), WirelessLinkageActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());


                } else if ("321101".equals(String.valueOf(dev_type))) {

                    intent = new Intent(getActivity(), XuanDongAcetivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("dis_dev_name", dis_dev_name);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", devicesBeans.get(position).isOnline());


                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 更新信息
     */
    public void adapternotify() {
        // Refreshes the whole grid and recounts online and offline from devicesBeans. While
        // DeviceNetworkRequest.blSelltype is true it does none of this, so the counters keep their
        // previous text.
        Log.e(TAG, "adapternotify: bl" + blNotifyData);
        if (DeviceNetworkRequest.blSelltype == false) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            homeGroupBaseAdapter.notifyDataSetChanged();
            // Counting starts from zero on every call. For example, three devices with two online
            // show 2 online and 1 offline.
            deviceNumberOn = 0;
            deviceNumberOFF = 0;
            for (DeviceHomeBean.DataBean.DevicesBean entry : devicesBeans) {
                if (entry.isOnline()) {
                    deviceNumberOn = deviceNumberOn + 1;
                } else {
                    deviceNumberOFF = deviceNumberOFF + 1;
                }
            }
            tvNubmerOn.setText("在线：" + deviceNumberOn);
            tvNubmerOFF.setText("离线：" + deviceNumberOFF);
        }
    }

    /**
     * 更新设备信息
     */
    private void updateDeviceKey(String deviceMac, String key, Object value) {

        // Replaces the shared map's contents with exactly one key. For example, key status_onoff
        // with value 1 sends {status_onoff=1} for that mac.
        map.clear();
        map.put(key, value);
        updateDevice(map, deviceMac);


    }


    /**
     * 更新设备信息
     */
    protected void updateDevice(Map<String, Object> map, String deviceMac) {

        // Both callbacks are empty. Callers have already changed local state before calling, and
        // neither success nor failure changes it back or informs the user.
        DeviceNetworkRequest.loadRequestDeviceUpdate(getActivity(), deviceMac,
                map, new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String result) {
                    }

                    @Override
                    public void onFailError(int code, String msg) {

                    }
                });
    }


    private void initGetUserPatterns() {
        // Loads nothing over the network. It first makes sure the grid adapter exists, then builds
        // the pattern strip once; later calls return right after initAdapter.
        initAdapter();
        if (deviceHomeTitleBaseAdapter != null) {
            return;
        }
        LinearLayoutManager mgr = new LinearLayoutManager(activityContext);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvDeviceHomeTitle.setLayoutManager(mgr);

        deviceHomeTitleBaseAdapter = new DeviceHomeTitleBaseAdapter(deviceHomeTitleBeans);
        rlvDeviceHomeTitle.setAdapter(deviceHomeTitleBaseAdapter);

        deviceHomeTitleBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // pattern_id is stored as a string and parsed here, so a non-numeric value throws
            // NumberFormatException inside the click.
            int pattern_id = Integer.valueOf(deviceHomeTitleBeans.get(position).pattern_id);
            int deviceGroupId = Method.getDeviceGroupId(getActivity());
            ViseLog.e("分组数据：" + devicesBeans.size());
            // Online devices are counted at tap time. The dialogs and the popup check this count
            // later, not a fresh one.
            onlineInt = 0;
            if (devicesBeans != null && devicesBeans.size() > 0) {
                for (int i = 0; i < devicesBeans.size(); i++) {
                    if (devicesBeans.get(i).isOnline()) {
                        onlineInt++;
                    }
                }
            }

            // Strip slots by position. Slots 0 and 1 confirm with a dialog that names the stored
            // HOME_DEVICES_key title, defaulting to 全部. Slot 2 opens the temperature popup. Any
            // later slot confirms with that pattern's own name. Every path sends the tapped
            // entry's pattern_id.
            if (position == 0) {
                String title = PreferencesUtils.getString(getActivity(), PreferencesUtils.HOME_DEVICES_key, "全部");
                CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog,
                        getString(R.string.java_queren_kaiqi) + title + getString(R.string.java_quankai_hou),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {

                                // After confirmation, a send needs a non-empty list and at least
                                // one online device counted at tap time. Otherwise only the
                                // failure toast appears.
                                if (confirmed) {
                                    if (devicesBeans.size() != 0) {
                                        if (onlineInt != 0) {
                                            commomdialogReturn(confirmed, deviceGroupId, pattern_id);
                                        } else {
                                            Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            }
                        }).setTitle(getString(R.string.tip_tips));
                dialog.show();


            } else if (position == 1) {
                String title = PreferencesUtils.getString(getActivity(), PreferencesUtils.HOME_DEVICES_key, "全部");
                CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog,
                        getString(R.string.java_queren_guanbi) + title + getString(R.string.java_quankai_hou),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {

                                if (confirmed) {
                                    if (devicesBeans.size() != 0) {
                                        if (onlineInt != 0) {
                                            commomdialogReturn(confirmed, deviceGroupId, pattern_id);
                                        } else {
                                            Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            }
                        }).setTitle(getString(R.string.tip_tips));
                dialog.show();

            } else if (position == 2) {
                initPopwindow(deviceGroupId, pattern_id);

            } else {
                CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog,
                        getString(R.string.java_queren_zhixing) + deviceHomeTitleBeans.get(position).name + getString(R.string.java_queren_moshi),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {

                                if (confirmed) {
                                    if (devicesBeans.size() != 0) {
                                        if (onlineInt != 0) {
                                            commomdialogReturn(confirmed, deviceGroupId, pattern_id);
                                        } else {
                                            Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            }
                        }).setTitle(getString(R.string.tip_tips));
                dialog.show();
            }


        });
    }

    /**
     * Builds the body for a pattern command. Group ids -2 and -1 send pattern_id alone; any other
     * id adds group_id. For example, group 7 with pattern 3 sends {pattern_id=3, group_id=7}.
     */
    private void commomdialogReturn(boolean confirmed, int deviceGroupId, int pattern_id) {
        if (confirmed) {
            HashMap<String, String> statusMap = new HashMap<>();
            if (deviceGroupId == -2 || deviceGroupId == -1) {
                statusMap.clear();
                statusMap.put("pattern_id", String.valueOf(pattern_id));
                initStatus(statusMap);
            } else {
                statusMap.clear();
                statusMap.put("pattern_id", String.valueOf(pattern_id));
                statusMap.put("group_id", String.valueOf(deviceGroupId));
                initStatus(statusMap);
            }
        }
    }

    private void initStatus(Map<String, String> map) {
        // Shows 操作成功 on success and 操作失败 on failure. Local device state is not touched in either
        // case.
        DeviceNetworkRequest.loadRequestOperationFromUser(map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void initPopwindow(int deviceGroupId, int pattern_id) {
        // Temperature popup for slot 2. Each release, either a drag stop or lifting the minus or
        // plus button, sends pattern_id, group_id (unless the group id is -1 or -2), and
        // additional set to "c" plus the progress. For example, 22.5 gives c22.5.
        View mPopView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_temperature_view, null);

        PopupWindow mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popwindow挂件其他view能点击
        mPopupWindow.setTouchable(true);
        //显示在屏幕中间
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        LongTouchTextView popup_jian = (LongTouchTextView) mPopView.findViewById(R.id.popup_img_jian);
        LongTouchTextView popup_jia = (LongTouchTextView) mPopView.findViewById(R.id.popup_img_jia);
        SeekBar sk_fan = (SeekBar) mPopView.findViewById(R.id.sk_fan);
        IndicatorSeekBar main_temp_indicatorseekbar = mPopView.findViewById(R.id.main_temp_indicatorseekbar);
        main_temp_indicatorseekbar.setmProgressTrackColor(getResources().getColor(R.color.colorPrimary));
        // Starts at 5 with two decimals of precision, whatever the group's current setting is.
        main_temp_indicatorseekbar.setProgress(5);
        main_temp_indicatorseekbar.setEnabled(true);

        main_temp_indicatorseekbar.setDecimalScale(2);
        TextView popup_text_dis_temp = (TextView) mPopView.findViewById(R.id.popup_text_dis_temp);
        sk_fan.setMax(30);

        // Dims the activity window to half opacity while the popup is open. The dismiss listener
        // below puts it back to 1.0.
        setBackgroundAlpha(getActivity(), 0.5f);

        mPopupWindow.setOnDismissListener(() -> {
            mPopupWindow.dismiss();
            setBackgroundAlpha(getActivity(), 1.0f);
        });
        //监听
        main_temp_indicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Uses the float progress at release time, so a drag sends one request, not one
                // per step.
                String tvFanProgress = String.valueOf(seekBar.getProgressFloat());
                HashMap<String, String> statusMap = new HashMap<>();
                if (deviceGroupId == -2 || deviceGroupId == -1) {
                    statusMap.clear();
                    statusMap.put("pattern_id", String.valueOf(pattern_id));
                    statusMap.put("additional", "c" + tvFanProgress);
                } else {
                    statusMap.clear();
                    statusMap.put("pattern_id", String.valueOf(pattern_id));
                    statusMap.put("group_id", String.valueOf(deviceGroupId));
                    statusMap.put("additional", "c" + tvFanProgress);
                }

                // Uses the same checks as the dialogs: an empty list or zero online devices at
                // strip-tap time means no request is sent.
                if (devicesBeans.size() != 0) {
                    if (onlineInt != 0) {
                        initStatus(statusMap);
                    } else {
                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                }


            }
        });

        popup_jian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {

            @Override
            public void onActionDown() {
                // Each press step lowers the value by 0.5 and never goes below 5. For example, 5.5
                // becomes 5, and 5.2 also becomes 5 rather than 4.7.
                float jianProgress = (float) (main_temp_indicatorseekbar.getProgressFloat() - 0.5);
                if (jianProgress <= 5) {
                    main_temp_indicatorseekbar.setProgress(5);
                } else {
                    main_temp_indicatorseekbar.setProgress(jianProgress);
                }
            }

            @Override
            public void onActionUp() {
                // Sends the value reached when the button is lifted, built the same way as the
                // drag-stop request.
                HashMap<String, String> statusMap = new HashMap<>();
                if (deviceGroupId == -2 || deviceGroupId == -1) {
                    statusMap.clear();
                    statusMap.put("pattern_id", String.valueOf(pattern_id));
                    statusMap.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                } else {
                    statusMap.clear();
                    statusMap.put("pattern_id", String.valueOf(pattern_id));
                    statusMap.put("group_id", String.valueOf(deviceGroupId));
                    statusMap.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }
                if (devicesBeans.size() != 0) {
                    if (onlineInt != 0) {
                        initStatus(statusMap);
                    } else {
                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, 300);

        popup_jia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                // Each press step raises the value by 0.5. For example, 22.0 becomes 22.5.
                float temperature_jia = (float) (main_temp_indicatorseekbar.getProgressFloat() + 0.5);
                if (temperature_jia >= 35) {
                    main_temp_indicatorseekbar.setProgress(temperature_jia);
                } else {
                    main_temp_indicatorseekbar.setProgress(temperature_jia);
                }
            }

            @Override
            public void onActionUp() {
                HashMap<String, String> statusMap = new HashMap<>();
                if (deviceGroupId == -2 || deviceGroupId == -1) {
                    statusMap.clear();
                    statusMap.put("pattern_id", String.valueOf(pattern_id));
                    statusMap.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                } else {
                    statusMap.clear();
                    statusMap.put("pattern_id", String.valueOf(pattern_id));
                    statusMap.put("group_id", String.valueOf(deviceGroupId));
                    statusMap.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }
                if (devicesBeans.size() != 0) {
                    if (onlineInt != 0) {
                        initStatus(statusMap);
                    } else {
                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, 300);

    }

    public static void setBackgroundAlpha(Context context, float bgAlpha) {
        // The context must be an Activity or this cast throws. The alpha applies to the whole
        // window: 0.5 dims it and 1.0 restores it.
        Activity mContext = (Activity) context;
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 页面对接
     */
    public void setNewData(ArrayList<DeviceHomeBean.DataBean.DevicesBean> deviceTypeBean) {

        // Changes the contents of the existing list instead of replacing the object, so the
        // adapter that wraps it sees the new devices. The grid adapter and the counter views must
        // already exist, since this overload does not check them for null.
        devicesBeans.clear();
        devicesBeans.addAll(deviceTypeBean);
        if (devicesBeans.size() == 0) {
            homeGroupBaseAdapter.setEmptyView(notDataView);
        }
        // Refreshes the grid and counters unless blSelltype is set. The recount below always runs,
        // so the counters are updated even when the grid is not.
        adapternotify();
        // Builds the strip if no patterns are known yet. Because initGetUserPatterns calls
        // initAdapter, this also creates the grid adapter if it is missing.
        if (deviceHomeTitleBeans.size() == 0) {
            initGetUserPatterns();
        }
        deviceNumberOn = 0;
        deviceNumberOFF = 0;
        for (DeviceHomeBean.DataBean.DevicesBean entry : devicesBeans) {
            if (entry.isOnline()) {
                deviceNumberOn++;
            } else {
                deviceNumberOFF++;
            }
        }
        tvNubmerOn.setText("在线：" + deviceNumberOn);
        tvNubmerOFF.setText("离线：" + deviceNumberOFF);
    }

    public void setNewData(DeviceHomeBean newDevicesBeans, Activity activity) {
        // initAdapter, reached through initGetUserPatterns just below, builds from this context,
        // so it is set before that call.
        this.activityContext = activity;
        if (deviceHomeTitleBeans.size() == 0) {
            // Any exception while creating the adapters is caught and printed, and processing
            // continues.
            try {

                initGetUserPatterns();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Multi-select is switched off even when the bean is null or its code is not 200. Only the
        // fragment flag and the adapter are reset here, not DeviceNetworkRequest.bltype.
        if (homeGroupBaseAdapter != null) {
            homeGroupBaseAdapter.setCheckType(false);
        }
        blCheckSelect = false;
        if (newDevicesBeans == null) {
            return;
        }
        if (newDevicesBeans.getCode() == 200) {
            // Only a code 200 response replaces the device list and the strip. Any other code
            // leaves the current devices and counters as they are.
            devicesBeans.clear();
            deviceHomeTitleBeans.clear();
            patterns.clear();
            patterns.addAll(newDevicesBeans.getData().getPatterns());
            // The strip is rebuilt only when there are at least three patterns; with fewer it
            // stays empty after the clear above. The first three fill slots 0 to 2, then ids 1, 2
            // and 3 overwrite their fixed slots and every other id is appended. For example, ids
            // [3,1,2,9] end as [1,2,3,9].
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
                // If the strip adapter does not exist yet, this list is used when
                // initGetUserPatterns creates it.
                if (deviceHomeTitleBaseAdapter != null) {
                    deviceHomeTitleBaseAdapter.setNewData(deviceHomeTitleBeans);
                }


            }
            // 全部 takes the flat device list. Any other key collects devices from every group whose
            // name equals it, so groups sharing a name are merged.
            if (device_key.equals("全部")) {
                devicesBeans.addAll(newDevicesBeans.getData().getDevices());
            } else {
                List<DeviceHomeBean.DataBean.GroupsBean> groupsBeans = newDevicesBeans.getData().getGroups();
                for (DeviceHomeBean.DataBean.GroupsBean groupsBean : groupsBeans) {
                    if (device_key.equals(groupsBean.getGroup_name())) {
                        devicesBeans.addAll(groupsBean.getDevicesGroupItems());

                    }
                }
            }
            Log.e(TAG, "fragmentnew-setNewData: " + device_key + "/devicesBeans.size" + devicesBeans.size());
            if (homeGroupBaseAdapter != null) {
                homeGroupBaseAdapter.notifyDataSetChanged();
            }
            // With no devices, the add-device empty view replaces the grid content.
            if (devicesBeans.size() == 0) {
                if (homeGroupBaseAdapter != null) {
                    homeGroupBaseAdapter.setEmptyView(notDataView);
                }
            }


            // Recounts from zero while walking the list once. That same walk may also call
            // setNnofityItem for each index.
            deviceNumberOn = 0;
            deviceNumberOFF = 0;
            for (int i = 0; i < devicesBeans.size(); i++) {

                if (devicesBeans.get(i).isOnline()) {
                    deviceNumberOn = deviceNumberOn + 1;
                } else {
                    deviceNumberOFF = deviceNumberOFF + 1;
                }
                // While MainActivity is not in front, each device is also passed to
                // setNnofityItem, so an open detail page receives the update. Each of those calls
                // also rewrites the counters and redraws its tile.
                if (!Method.isForeground(activity, MainActivity.class.getName())) {
                    setNnofityItem(devicesBeans.get(i), i, activity);
                }
            }
            // The views may not be bound yet when this runs before onCreateView, hence the null
            // checks.
            if (tvNubmerOn != null) {
                tvNubmerOn.setText("在线：" + deviceNumberOn);
            }
            if (tvNubmerOFF != null) {
                tvNubmerOFF.setText("离线：" + deviceNumberOFF);
            }
        }


    }

    public void setNnofityItem(DeviceHomeBean.DataBean.DevicesBean entry, int position, Activity activity) {
        this.activityContext = activity;
        // The device JSON is cached under its mac first. This happens even when the position is
        // out of range or the mac does not match.
        PreferencesUtils.putString(MyApplication.getContext(), entry.getMac(), entry.getDevice_json_object());
        // A position at or beyond the list size stops here, after caching only: no tile, counter
        // or relay update.
        if (position >= devicesBeans.size())
            return;
        DeviceHomeBean.DataBean.DevicesBean oldDevices = devicesBeans.get(position);
        // The tile is replaced only if the device at that position has the same mac. With a
        // different mac the old tile stays, and no detail page is told.
        if (entry.getMac().equals(oldDevices.getMac())) {
            // A pushed device keeps the tile's selection as it stands now on this thread, not as the socket read it.
            entry.blCheckSelect = oldDevices.blCheckSelect;
            devicesBeans.set(position, entry);
            oldDevices = entry;
            Log.e("001122334455", "setNnofityIt");
            // Relays online state, mac and name as message type 2 to the detail page for this
            // dev_type, and only if that page is in front. The codes here are literals only,
            // without the resource ids the click handler uses.
            if ("1".equals(String.valueOf(oldDevices.getDev_type())) || "4".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, OriginPmDeviceActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), OriginPmDeviceActivity.class);
                }


            } else if ("6".equals(String.valueOf(oldDevices.getDev_type()))) {
                // no detail page to notify for this type

            } else if ("12".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, LingDongCoolHeatActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), LingDongCoolHeatActivity.class);
                }
            } else if ("2".equals(String.valueOf(oldDevices.getDev_type())) || "23".equals(String.valueOf(oldDevices.getDev_type()))) {
                //绿净
                if (Method.isForeground(activity, GreenActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), GreenActivity.class);

                }
            } else if ("14".equals(String.valueOf(oldDevices.getDev_type()))) {

                if (Method.isForeground(activity, TwoInOneActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), TwoInOneActivity.class);
                }

            } else if ("9".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, AirConditionerActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), AirConditionerActivity.class);
                }


            } else if ("5".equals(String.valueOf(oldDevices.getDev_type()))) {
                //发热带
                if (Method.isForeground(activity, HeatingTempActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), HeatingTempActivity.class);
                }


            } else if ("8".equals(String.valueOf(oldDevices.getDev_type()))) {
                //灵动恒温
                if (Method.isForeground(activity, LingDongTempActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), LingDongTempActivity.class);
                }


            } else if ("10".equals(String.valueOf(oldDevices.getDev_type())) || "22".equals(String.valueOf(oldDevices.getDev_type())) || "0".equals(String.valueOf(oldDevices.getDev_type()))) {
                // no detail page to notify for these types

            } else if ("20".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, XinfengActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), XinfengActivity.class);
                }

            } else if ("21".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, AteActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), AteActivity.class);
                }

            } else if ("25".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, ATwoDeviceActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), ATwoDeviceActivity.class);
                }

            } else if ("26".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, ThreePoineFiveActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), ThreePoineFiveActivity.class);
                }

            } else if ("27".equals(String.valueOf(oldDevices.getDev_type())) || "28".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, ThreePoineFiveHeatingActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), ThreePoineFiveHeatingActivity.class);
                }
            } else if ("29".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, ThreePoineFiveTwoInOneActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), ThreePoineFiveTwoInOneActivity.class);
                }
            } else if ("32".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, AteProActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), AteProActivity.class);
                }
            } else if ("33".equals(String.valueOf(oldDevices.getDev_type()))) {
                // For type 33, when DeviceMoreSettingsActivity is in front, AceActivity is sent
                // the message as well.
                if (Method.isForeground(activity, AceActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), AceActivity.class);
                }
                if (Method.isForeground(activity, DeviceMoreSettingsActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), DeviceMoreSettingsActivity.class);
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), AceActivity.class);
                }
            } else if ("35".equals(String.valueOf(oldDevices.getDev_type()))) {
                if (Method.isForeground(activity, ATXSActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), ATXSActivity.class);
                }
            } else if ("36".equals(String.valueOf(oldDevices.getDev_type()))) {
                // Either of the two pages being in front triggers a message, but it is always
                // addressed to WirelessLinkageActivity.
                if (Method.isForeground(activity, WirelessLinkageActivity.class.getName())||Method.isForeground(activity, WirelessLinkeageMessage.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), WirelessLinkageActivity.class);
                }
            } else if ("321101".equals(String.valueOf(oldDevices.getDev_type()))) {
                // For type 321101, four separate checks run. Each of these pages that is in front
                // gets its own message.
                if (Method.isForeground(activity, XuanDongAcetivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), XuanDongAcetivity.class);
                }
                if (Method.isForeground(activity, AdvancedSettingActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), AdvancedSettingActivity.class);
                }

                if (Method.isForeground(activity, TimeSettingActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), TimeSettingActivity.class);
                }
                if (Method.isForeground(activity, BrightnessActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(
                            new NotifyObject(2, oldDevices.isOnline(), oldDevices.getMac(), oldDevices.getDis_dev_name()), BrightnessActivity.class);
                }
            }

        }

        // Recounts from zero even when the tile was not replaced, so the counters always match the
        // current list.
        deviceNumberOn = 0;
        deviceNumberOFF = 0;
        for (DeviceHomeBean.DataBean.DevicesBean entry1 : devicesBeans) {
            if (entry1.isOnline()) {
                deviceNumberOn++;
            } else {
                deviceNumberOFF++;
            }
        }
        if (tvNubmerOn != null) {
            tvNubmerOn.setText("在线：" + deviceNumberOn);
        }
        if (tvNubmerOFF != null) {
            tvNubmerOFF.setText("离线：" + deviceNumberOFF);
        }
        // The single-tile redraw is skipped while blSelltype is true, the same rule adapternotify
        // follows.
        if (DeviceNetworkRequest.blSelltype == false) {
            if (homeGroupBaseAdapter != null) {
                homeGroupBaseAdapter.notifyItemChanged(position);
            }
        }


    }

    public void setSettingViewGong() {
        // Leaves multi-select mode from outside the fragment. It resets the fragment flag, the
        // shared static flag and the adapter's mode, then refreshes. The grid adapter must already
        // exist.
        blCheckSelect = false;
        DeviceNetworkRequest.bltype = false;
        homeGroupBaseAdapter.setCheckType(false);
        adapternotify();
    }
}
