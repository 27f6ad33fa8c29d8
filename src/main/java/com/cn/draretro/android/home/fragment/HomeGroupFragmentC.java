/*
 * Shows one group of smart home devices as a two-column grid, with a horizontal bar of scene
 * patterns above it, and turns taps into device toggles, multi-select changes, pattern commands
 * and detail screens chosen by device type. Data arrives through either setNewData overload, which
 * refills the devicesBeans list that the grid adapter wraps, and through setNnofityItem for
 * single-device updates. The DeviceHomeBean overload and setNnofityItem also cache each device's
 * JSON in PreferencesUtils under its MAC and push NotifyObject messages to whichever matching
 * detail Activity is in front. onCreateView must run first, because it binds the views every later
 * call touches. Multi-select state lives in blCheckSelect, is mirrored into
 * DeviceNetworkRequest.bltype, and selection changes are reported to MainActivity.
 */
package com.cn.draretro.android.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.cn.draretro.android.device.ATXSActivity;
import com.cn.draretro.android.device.ATwoDeviceActivity;
import com.cn.draretro.android.device.AceActivity;
import com.cn.draretro.android.device.AdvancedSettingActivity;
import com.cn.draretro.android.device.AteActivity;
import com.cn.draretro.android.device.AteProActivity;
import com.cn.draretro.android.device.BrightnessActivity;
import com.cn.draretro.android.device.DeviceMoreSettingsActivity;
import com.cn.draretro.android.device.HASivetwoThreeOneActivity;
import com.cn.draretro.android.device.ThreePoineFiveActivity;
import com.cn.draretro.android.device.ThreePoineFiveHeatingActivity;
import com.cn.draretro.android.device.ThreePoineFiveTwoInOneActivity;
import com.cn.draretro.android.device.TimeSettingActivity;
import com.cn.draretro.android.device.WirelessLinkageActivity;
import com.cn.draretro.android.device.WirelessLinkeageMessage;
import com.cn.draretro.android.device.XuanDongAcetivity;
import com.cn.draretro.android.device.bean.FindUserGroupBean;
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
import com.cn.draretro.android.offline.OfflineBean;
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
import com.cn.draretro.android.utils.WrapContentGridLayoutManager;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.OverScrollLayout;
import com.google.gson.Gson;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Builds its view itself in onCreateView; the BaseFragment hooks at the end are empty and
 * getLayoutID returns 0, while mContext, registerListener and setBackgroundAlpha come from the
 * base class.
 */
public class HomeGroupFragmentC extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the group name; onCreateView reads it back with
     * the literal "group", so the two values must stay equal.
     */
    private static final String GROUP_KEY = "group";
    View view;
    Unbinder unbinder;
    private String key;
    private String mName;
    private static final String TAG = "homeGroupFragment";
    private boolean isvisibleToUse = false;
    @BindView(R.id.ll)
    LinearLayout llHomeTitle;
    @BindView(R.id.rlv_device_home_title)
    RecyclerView rlvDeviceHomeTitle;
    @BindView(R.id.rlv_home_group)
    RecyclerView rlvHomeGroup;
    @BindView(R.id.osl_home_group)
    OverScrollLayout OslHomeGroup;
    @BindView(R.id.tv_nubmer_on)
    TextView tvNubmerOn;
    @BindView(R.id.tv_nubmer_off)
    TextView tvNubmerOFF;
    @BindView(R.id.iv_item_back)
    ImageView ivBack;
    /**
     * True while the grid is in multi-select mode. Every change is copied into
     * DeviceNetworkRequest.bltype and passed to the adapter with setCheckType; notifyUpdate with
     * what 1001 resets it.
     */
    private boolean blCheckSelect = false;
    /**
     * Reused request body for on/off commands. Each use clears it first, so a command never
     * carries keys left over from a previous tap; it is handed to updateDevice as is.
     */
    private HashMap<String, Object> mapDevice = new HashMap<>();
    /**
     * Entries of the horizontal pattern bar. While it is empty, both setNewData overloads call
     * initGetUserPatterns, which creates the bar's adapter over this same list; it is always
     * refilled in place so that adapter sees the change.
     */
    private ArrayList<DeviceHomeTitleBean> deviceHomeTitleBeans = new ArrayList<>();
    private DeviceHomeTitleBaseAdapter deviceHomeTitleBaseAdapter;
    /**
     * Each instance of this fragment has its own device list. initAdapter and both setNewData
     * overloads clear it in place. The
     * device adapter keeps a reference to this object, so the list must be changed in place and
     * never reassigned.
     */
    ArrayList<DeviceHomeBean.DataBean.DevicesBean> devicesBeans = new ArrayList<>();
    /**
     * 模型列表对象
     */
    List<GetUserPatternsBean.DataBean> patterns = new ArrayList<>();
    /**
     * Recreated by every initAdapter call, which setNewData(DeviceHomeBean) makes each time, so
     * code should read this field rather than keep an older adapter.
     */
    HomeGroupBaseAdapter homeGroupBaseAdapter;
    boolean blNotifyData = false;
    /**
     * Number of online devices counted when a pattern tile is tapped. The confirm dialogs and the
     * temperature popup callbacks read this field later, so they use the count from the most
     * recent tap, not a fresh one.
     */
    private int onlineInt = 0;
    /**
     * Guards the title-hide animation: set before the animation starts and cleared in
     * onAnimationEnd, so scroll events arriving during the 500 ms run do not start a second
     * animation.
     */
    boolean blStartAnimation = false;
    /**
     * upgradeType and isShow are set from the tapped device's upgrade bits just before its detail
     * screen opens and are passed as the upgradeType and show extras.
     */
    private String upgradeType;
    private boolean isShow;

    /**
     * Recomputed from devicesBeans on each adapternotify call that gets past its guard; both are
     * reset to zero first, so they equal the current list split by isOnline.
     */
    int deviceNumberOn = 0;
    int deviceNumberOFF = 0;

    /**
     * Placeholder the grid shows when it has no devices; its add button opens SmartlinkActivity.
     * Inflated in initAdapter and set as empty view whenever a refill leaves devicesBeans empty.
     */
    private View notDataView;
    /**
     * groupNameList and groupIdList are filled in parallel from the same response, so index i of
     * one pairs with index i of the other. Both stay null until initFindUserGroup gets a non-null
     * data list.
     */
    private List<String> groupNameList;
    private List<Integer> groupIdList;

    /**
     * Creates a fragment bound to one group; content is the group name to filter by, or "全部" for
     * every device, and onCreateView copies it into device_key.
     */
    public static HomeGroupFragmentC newInstance(String content) {
        HomeGroupFragmentC fragment = new HomeGroupFragmentC();
        Bundle args = new Bundle();
        args.putString(GROUP_KEY, content);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * True only while the user-visible hint is set and the fragment is between onResume and
     * onStop, as tracked by mResume.
     */
    public boolean isRealVisible() {
        return getUserVisibleHint() && mResume;
    }

    /**
     * Group this fragment shows. The value "全部" selects all devices in setNewData(DeviceHomeBean);
     * any other value is matched against each group's name.
     */
    String device_key="全部";
    /**
     * Set in onResume and cleared in onStop rather than onPause, so a paused but still started
     * fragment counts as resumed.
     */
    private boolean mResume=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so root layout parameters from the XML are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_home_group, null);
        Log.e(TAG, "onCreateView: ");
        unbinder = ButterKnife.bind(this, view);
        registerListener();
        // Starts the group list request; its result arrives asynchronously and only fills
        // groupNameList and groupIdList.
        initFindUserGroup();
        // Gives the grid an adapter and empty view even when nothing is cached; when cached data
        // exists, setNewData(DeviceHomeBean) below replaces this adapter with a new one.
        initAdapter();
        // Must be read before the cached data is applied, because setNewData(DeviceHomeBean)
        // filters the devices by device_key.
        device_key= getArguments().getString("group");
        /*获取缓存数据*/
        String devicesString = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES, null);
        // Applies the last saved home response so the grid shows devices before any network
        // refresh; with nothing saved, nothing is applied here.
        if (devicesString != null) {
            DeviceHomeBean deviceHomeBean = (DeviceHomeBean) GsonUtil.gson().fromJson(devicesString, DeviceHomeBean.class);
            setNewData(deviceHomeBean);
        }

        /*设置背景*/
        int backState = PreferencesUtils.getInt(mContext, "backState");
        // pDate holds the day of month when the header image last advanced and backState which of
        // five images is current. Only Calendar.DATE is compared, so reopening on the same day
        // number keeps the image and the first open on a different day number moves it on.
        int pDate = PreferencesUtils.getInt(mContext, "PDate");
        Calendar instance = Calendar.getInstance();
        int date = instance.get(Calendar.DATE);

        Log.e("mainback", "PDate: " + pDate +  ";  DATE: " + date+";  backState: " + backState );
        // When getMUseMyTheme returns true, the _w variants are used for both the title background
        // and the header image.
        boolean blNight=MyApplication.getInstance().getMUseMyTheme(mContext);

        llHomeTitle.setBackgroundResource(blNight?R.mipmap.icon_main_group_back_w:R.mipmap.icon_main_group_back);
        int imgOneW=R.mipmap.icon_main_top_group_img_one_w,imgTwoW=R.mipmap.icon_main_top_group_img_two_w,imgThreeW=R.mipmap.icon_main_top_group_img_three_w,
                imgW  =R.mipmap.icon_main_top_group_img_w,imgfourW=R.mipmap.icon_main_top_group_img_four_w;
        // Same day: show the image for the stored backState without changing it. States 1 to 5 map
        // to images one, two, three, four and the plain image; any other value falls back to image
        // one.
        if (pDate==date){
            if (backState == 1) {

                ivBack.setBackgroundResource(blNight?imgOneW:R.mipmap.icon_main_top_group_img_one);
            } else if (backState == 2) {
                ivBack.setBackgroundResource(blNight?imgTwoW:R.mipmap.icon_main_top_group_img_two);
            } else if (backState == 3) {
                ivBack.setBackgroundResource( blNight?imgThreeW:R.mipmap.icon_main_top_group_img_three);

            } else if (backState == 4) {
                ivBack.setBackgroundResource(blNight?imgfourW:R.mipmap.icon_main_top_group_img_four);

            } else if (backState == 5) {
                ivBack.setBackgroundResource(blNight?imgW:R.mipmap.icon_main_top_group_img);
            }else{
                ivBack.setBackgroundResource(blNight?imgOneW:R.mipmap.icon_main_top_group_img_one);
            }

        }else{
            // New day: store today's day, then advance the cycle 1→2→3→4→5→1 and show the image of
            // the new state. For example, stored state 3 shows image four and saves 4; stored 5
            // wraps to image one and saves 1. Any value outside 1–5 restarts the cycle at 1.
            PreferencesUtils.putInt(mContext,"PDate",date);
            if (backState == 1) {
                ivBack.setBackgroundResource(blNight?imgTwoW:R.mipmap.icon_main_top_group_img_two);

                PreferencesUtils.putInt(mContext,"backState",2);

            } else if (backState == 2) {
                ivBack.setBackgroundResource(blNight?imgThreeW:R.mipmap.icon_main_top_group_img_three );
                PreferencesUtils.putInt(mContext,"backState",3);

            } else if (backState == 3) {
                ivBack.setBackgroundResource(blNight?imgfourW:R.mipmap.icon_main_top_group_img_four );

                PreferencesUtils.putInt(mContext,"backState",4);


            } else if (backState == 4) {
                ivBack.setBackgroundResource( blNight?imgW:R.mipmap.icon_main_top_group_img );

                PreferencesUtils.putInt(mContext,"backState",5);

            } else if (backState == 5) {
                ivBack.setBackgroundResource(blNight?imgOneW:R.mipmap.icon_main_top_group_img_one);

                PreferencesUtils.putInt(mContext,"backState",1);

            }else{
                ivBack.setBackgroundResource( blNight?imgOneW:R.mipmap.icon_main_top_group_img_one);
                PreferencesUtils.putInt(mContext,"backState",1);
            }

        }




        // 向上滚动时以动画隐藏标题栏
        rlvHomeGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll of more than 1 pixel while the title is visible and not
                // already animating starts the hide; once the title is GONE this check no longer
                // passes.
                if (dy > 1 && llHomeTitle.getVisibility() == View.VISIBLE && !blStartAnimation) {
                    blStartAnimation = true;
                    // Slides the title from 0 to minus its full height, so it has left the screen
                    // before it is set GONE.
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(llHomeTitle, "translationY", 0, -llHomeTitle.getHeight());
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(translationY);
                    set.setDuration(500);
                    set.start();
                    // The listener is attached to the child animator; onAnimationEnd sets the
                    // title GONE and clears blStartAnimation.
                    translationY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            blStartAnimation = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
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


        return view;
    }

    /**
     * Refreshes the whole grid and recounts online and offline devices, unless
     * DeviceNetworkRequest.blSelltype is set, in which case neither the grid nor the counters
     * change. Refills, selection changes and the multi-select exit all end with this call.
     */
    public void adapternotify() {
        if (!DeviceNetworkRequest.blSelltype) {
            try {
                // Blocks the calling thread for 100 ms before the refresh; an interrupt only
                // prints the trace and the refresh still runs.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            homeGroupBaseAdapter.notifyDataSetChanged();

            // Example: three devices whose isOnline returns true, false, true give 在线：2 and 离线：1.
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
     * Builds the grid adapter over devicesBeans, the empty placeholder and all tile click
     * handling. It clears devicesBeans, so calling it discards the shown devices until the caller
     * adds new ones.
     */
    private void initAdapter() {
        // Two columns. The adapter wraps this fragment's list itself, so later changes to
        // devicesBeans are what it displays.
        rlvHomeGroup.setLayoutManager(new WrapContentGridLayoutManager(getContext(),2));
        devicesBeans.clear();
        homeGroupBaseAdapter = new HomeGroupBaseAdapter(devicesBeans);
        rlvHomeGroup.setAdapter(homeGroupBaseAdapter);
        // With no item animator, notifyItemChanged after an on/off tap redraws the tile without
        // the default change animation.
        rlvHomeGroup.setItemAnimator(null);

        // Inflated with the grid's parent for layout params but not attached; the adapter shows it
        // only after setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.layout_device_null, (ViewGroup) rlvHomeGroup.getParent(), false);
        ImageView iv_add_device = (ImageView) notDataView.findViewById(R.id.iv_add_device);
        // Opens SmartlinkActivity and saves Method.getDeviceGroupId under the add_devices_group_id
        // preference.
        iv_add_device.setOnClickListener(v -> {
            Intent addDevice = new Intent(getActivity(), SmartlinkActivity.class);
            startActivity(addDevice);
            int deviceGroupId = Method.getDeviceGroupId(mContext);
            PreferencesUtils.putInt(mContext,"add_devices_group_id",deviceGroupId);
        });

        //长按事件
        homeGroupBaseAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            return false;
        });
        /*按钮摇一摇震动*/
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        homeGroupBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Type resolution: a dev_type key inside the device's JSON wins over the bean's
            // getDev_type, which is used when the key is missing or the JSON parses to null. For
            // example, a bean with dev_type 21 whose JSON holds "dev_type":26 is handled as type
            // 26 in every branch below.
            String deviceJsonObject = devicesBeans.get(position).getDevice_json_object();
            JSONObject jsonObject = JSON.parseObject(deviceJsonObject);
            int devTypeId = 0;
            if (jsonObject != null) {
                if (jsonObject.containsKey("dev_type")) {
                    devTypeId= jsonObject.getInteger("dev_type");
                } else {
                    devTypeId= devicesBeans.get(position).getDev_type();
                }
            } else {
                devTypeId= devicesBeans.get(position).getDev_type();
            }
            // Settings icon toggles multi-select for the whole grid. Entering also marks the
            // tapped tile as selected; leaving clears only the mode, not the per-device
            // blCheckSelect flags, which notifyUpdate(1001) clears.
            if (view.getId() == R.id.iv_check_item_setting) {
                if (blCheckSelect) {
                    blCheckSelect = false;
                    DeviceNetworkRequest.bltype = blCheckSelect;
                    homeGroupBaseAdapter.setCheckType(blCheckSelect);
                    adapternotify();
                } else {
                    blCheckSelect = true;
                    DeviceNetworkRequest.bltype = blCheckSelect;
                    homeGroupBaseAdapter.setCheckType(blCheckSelect);
                    devicesBeans.get(position).blCheckSelect = true;
                    adapternotify();
                }
                // MainActivity receives what 1 with the tapped position and the live list, both on
                // entering and on leaving multi-select.
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1, position, devicesBeans), MainActivity.class);
            }else if (view.getId() == R.id.iv_item_on_off) {
                // Pattern {10, 300} with repeat -1: wait 10 ms, vibrate 300 ms, play once.
                vibrator.vibrate(new long[]{10, 300}, -1);
                //A2设备
                if (devTypeId==25){
                    DeviceJsonObjectBean devicesBean = GsonUtil.gson().fromJson(devicesBeans.get(position).getDevice_json_object(), DeviceJsonObjectBean.class);
                    mapDevice.clear();
                    // Toggle rule: a stored 0 becomes 1, and any other value, not only 1, becomes
                    // 0.
                    if (devicesBean.getStatus_onoff()==0){
                        devicesBean.setStatus_onoff(1);
                        mapDevice.put("status_onoff","1");
                    }else{
                        devicesBean.setStatus_onoff(0);
                        mapDevice.put("status_onoff","0");
                    }
                    mapDevice.put("mac", devicesBeans.get(position).getMac());
                    mapDevice.put("bdev", 127);
                    updateDevice(mapDevice, devicesBeans.get(position).getMac());
                    // The local JSON is rewritten right after the request is issued; updateDevice
                    // ignores the response, so the tile shows the new state whatever the outcome.
                    devicesBeans.get(position).setDevice_json_object(new Gson().toJson(devicesBean));
                    devicesBeans.set(position, devicesBeans.get(position));
                }else if(devTypeId==20){//鑫风机
                    try {
                        org.json.JSONObject object = new org.json.JSONObject(devicesBeans.get(position).getDevice_json_object());
                        mapDevice.clear();
                        mapDevice.put("mac",devicesBeans.get(position).getMac());
                        mapDevice.put("bdev",127);
                        if ("0".equals(object.getString("set_onoff"))){
                            object.put("set_onoff","1");
                            mapDevice.put("set_onoff",1);
                        }else{
                            object.put("set_onoff","0");
                            mapDevice.put("set_onoff",0);
                        }
                        updateDevice(mapDevice,devicesBeans.get(position).getMac());
                        devicesBeans.get(position).setDevice_json_object(object.toString());
                        devicesBeans.set(position,devicesBeans.get(position));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    // All other types toggle status_onoff through DeviceJsonObjectBean and send
                    // only that one key via updateDeviceKey, without mac or bdev in the body.
                    DeviceJsonObjectBean devicesBean = GsonUtil.gson().fromJson(devicesBeans.get(position).getDevice_json_object(), DeviceJsonObjectBean.class);
                    if (devicesBean.getStatus_onoff()==0){
                        devicesBean.setStatus_onoff(1);
                        // Types 26, 27, 28, 29 and 321101 receive the value as an integer; every
                        // other type receives the string "0" or "1".
                        if (devTypeId==26||devTypeId==27||devTypeId==28||devTypeId==29||devTypeId==321101){
                            updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", 1);
                        }else {
                            updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", "1");
                        }
                    }else{
                        devicesBean.setStatus_onoff(0);
                        if (devTypeId==26||devTypeId==27||devTypeId==28||devTypeId==29||devTypeId==321101){
                            updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", 0);
                        }else {
                            updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", "0");
                        }
                    }
                    devicesBeans.get(position).setDevice_json_object(new Gson().toJson(devicesBean));
                    devicesBeans.set(position, devicesBeans.get(position));
                }
                // Only the tapped tile is redrawn; the online and offline counters are not
                // recounted here.
                homeGroupBaseAdapter.notifyItemChanged(position);
            } else {
                // A plain tile tap in multi-select mode flips this device's blCheckSelect,
                // refreshes the grid and sends MainActivity what 2 with the whole list so it can
                // read the selection.
                if (blCheckSelect) {
                    DeviceNetworkRequest.bltype = true;
                    if (devicesBeans.get(position).blCheckSelect) {
                        devicesBeans.get(position).blCheckSelect = false;
                    } else {
                        devicesBeans.get(position).blCheckSelect = true;
                    }
                    adapternotify();
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBeans), MainActivity.class);
                } else {
                    // Normal tap: the device's JSON is stored under its MAC in preferences before
                    // the detail screen is chosen from devTypeId.
                    String mac = devicesBeans.get(position).getMac();
                    String disdev_name = devicesBeans.get(position).getDis_dev_name();
                    PreferencesUtils.putString(mContext, mac, devicesBeans.get(position).getDevice_json_object());
                    int upgrade = devicesBeans.get(position).getUpgrade();
                    // Bit 0 wins over bit 1. For example upgrade 3 gives upgradeType "1", upgrade
                    // 2 gives "2", and 0 or 4 gives a null type with show false.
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
                    // Stays null for types with no screen here, such as those matching
                    // value_deviceid_pm25_voc, value_deviceid_ftkzy, 22 or 0, or any type not
                    // listed; then nothing is started.
                    Intent intent=null;
                    // Types are compared as decimal strings, first against string resources and
                    // then against literals. The first match wins, so a resource value equal to
                    // one of the literals below would take the resource branch.
                    if (mContext.getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(devTypeId))) {
                        //进行界面跳转
                         intent = new Intent(getActivity(), OriginPmDeviceActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        // Only this branch and type 20 also pass the device's latitude and
                        // longitude.
                        intent.putExtra("lat", devicesBeans.get(position).getLatitude());
                        intent.putExtra("lng", devicesBeans.get(position).getLongitude());
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    } else if (mContext.getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(devTypeId))) {

                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), LingDongCoolHeatActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    } else if (mContext.getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(devTypeId))||"23".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), GreenActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), TwoInOneActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), AirConditionerActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    } else if (mContext.getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), HeatingTempActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), LingDongTempActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    } else if (mContext.getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(devTypeId))||"22".equals(String.valueOf(devTypeId))||"0".equals(String.valueOf(devTypeId))) {

                    } else if ("20".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), XinfengActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("lat", devicesBeans.get(position).getLatitude());
                        intent.putExtra("lng", devicesBeans.get(position).getLongitude());
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                        intent.putExtra("upgradeType",upgradeType);
                    } else if ("21".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), AteActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    } else if ("35".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), ATXSActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    }else if ("25".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), ATwoDeviceActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    }else if ("26".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), ThreePoineFiveActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    }else if ("27".equals(String.valueOf(devTypeId))||"28".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), ThreePoineFiveHeatingActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    }else if ("29".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), ThreePoineFiveTwoInOneActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    }else if ("32".equals(String.valueOf(devTypeId))) {
                        // First stores an ate_color string chosen from the status_pm2_5_sn
                        // reading, then opens AteProActivity in every case.
                        try {
                            org.json.JSONObject jsonObject1 = new org.json.JSONObject(devicesBeans.get(position).getDevice_json_object());
                            int status_pm2_5_sn = jsonObject1.getInt("status_pm2_5_sn");
                            // Bands by reading: 300 and above, 150 to 299 with one string for both
                            // sub-bands, 100 to 149, 50 to 99, and 0 to 49. For example a reading
                            // of 120 stores FE7E01. A negative reading matches no band and leaves
                            // the previous ate_color value.
                            if (status_pm2_5_sn >= 300) {
                                PreferencesUtils.putString(mContext,"ate_color","800024");

                            } else if (status_pm2_5_sn < 300 && status_pm2_5_sn >= 200) {
                                PreferencesUtils.putString(mContext,"ate_color","98014B");

                            } else if (status_pm2_5_sn < 200 && status_pm2_5_sn >= 150) {
                                PreferencesUtils.putString(mContext,"ate_color","98014B");

                            } else if (status_pm2_5_sn < 150 && status_pm2_5_sn >= 100) {
                                PreferencesUtils.putString(mContext,"ate_color","FE7E01");

                            } else if (status_pm2_5_sn < 100 && status_pm2_5_sn >= 50) {
                                PreferencesUtils.putString(mContext,"ate_color","E7D900");
                            } else if (status_pm2_5_sn < 50 && status_pm2_5_sn >= 0) {
                                PreferencesUtils.putString(mContext,"ate_color","01CB00");
                            }
                        } catch (Exception e) {
                            // Unparsable JSON or a missing or non-numeric status_pm2_5_sn stores
                            // the same string as the 0–49 band.
                            PreferencesUtils.putString(mContext,"ate_color","01CB00");
                            e.printStackTrace();
                        }
                        intent = new Intent(getActivity(), AteProActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    }else if ("33".equals(String.valueOf(devTypeId))) {
                        // Chooses the screen by the JSON: a cond object opens AceActivity, its
                        // absence opens DeviceMoreSettingsActivity. If parsing throws, intent
                        // stays null and nothing opens.
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(deviceJsonObject);
                            com.alibaba.fastjson.JSONObject cond = jsonObject1.getJSONObject("cond");
                            if (cond != null) {
                                intent = new Intent(getActivity(), AceActivity.class);
                                intent.putExtra("mac", mac);
                                intent.putExtra("dis_dev_name", disdev_name);
                                intent.putExtra("show", isShow);
                                intent.putExtra("upgradeType", upgradeType);
                                intent.putExtra("online", devicesBeans.get(position).isOnline());
                            } else {
                                intent = new Intent(getActivity(), DeviceMoreSettingsActivity.class);
                                intent.putExtra("mac", mac);
                                intent.putExtra("dis_dev_name", disdev_name);
                                intent.putExtra("show", isShow);
                                intent.putExtra("upgradeType", upgradeType);
                                intent.putExtra("online", devicesBeans.get(position).isOnline());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if ("36".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), WirelessLinkageActivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    }else if ("321101".equals(String.valueOf(devTypeId))) {
                        intent = new Intent(getActivity(), XuanDongAcetivity.class);
                        intent.putExtra("mac", mac);
                        intent.putExtra("dis_dev_name", disdev_name);
                        intent.putExtra("show", isShow);
                        intent.putExtra("upgradeType", upgradeType);
                        intent.putExtra("online", devicesBeans.get(position).isOnline());
                    }
                    if(intent!=null){
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Sends a one-key body by reusing mapDevice, e.g. ("status_onoff", 1) becomes
     * {status_onoff=1}.
     */
    private void updateDeviceKey(String mac, String statusOnoff, Object str) {
        mapDevice.clear();
        mapDevice.put(statusOnoff, str);
        updateDevice(mapDevice, mac);
    }

    /**
     * Posts the map for the given MAC through DeviceNetworkRequest. Both callbacks are empty, so
     * neither success nor failure changes the grid or the local JSON.
     */
    protected void updateDevice(Map<String, Object> hashMap, String mac) {
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, hashMap, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String success) {
            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
            }

        });
    }
    /**
     * Loads the groups for the house id stored under HOUSE_ID, with "0" as the second argument.
     * Parse errors are printed and leave the lists as they were; request failures are ignored.
     */
    private void initFindUserGroup(){
        int finduser_id = PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID);
        Log.e(TAG, "finduserGroup---HomeGroupFragment" +finduser_id);
        DeviceNetworkRequest.loadRequestFindUserGroup(String.valueOf(finduser_id), "0", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try {
                    FindUserGroupBean findUserGroupBean = GsonUtil.gson().fromJson(data, FindUserGroupBean.class);
                    List<FindUserGroupBean.DataBean> dataBeans = findUserGroupBean.getData();
                    if (dataBeans!=null){
                        // Each successful response replaces both lists with new ones instead of
                        // appending.
                        groupNameList = new ArrayList<>();
                        groupIdList = new ArrayList<>();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            groupNameList.add(dataBeans.get(i).getGroup_name());
                            groupIdList.add(dataBeans.get(i).getGroup_id());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {

            }
        });
    }

    //    清除数据并填入新数据
    public void setNewData(ArrayList<DeviceHomeBean.DataBean.DevicesBean> devices) {
        // Shows the given devices as they are: unlike the DeviceHomeBean overload, it applies no
        // group filter, writes nothing to preferences and notifies no detail screen. The caller's
        // elements are copied into devicesBeans, so later additions or removals on the caller's
        // list do not reach the grid.
        devicesBeans.clear();
        devicesBeans.addAll(devices);
        // An empty input sets the placeholder before the refresh so the grid shows it.
        if (devicesBeans.size() == 0) {
            homeGroupBaseAdapter.setEmptyView(notDataView);
        }
        adapternotify();
        // Builds the pattern bar on first use; since this is keyed on the list being empty, it
        // runs again on each call while no patterns have been loaded.
        if (deviceHomeTitleBeans.size() == 0) {
            initGetUserPatterns();
        }
    }

    /**
     * Applies a full home response: rebuilds the grid adapter, rebuilds the pattern bar, filters
     * devices by device_key, caches each shown device's JSON by MAC and pushes status to a
     * matching foreground detail screen.
     */
    public void setNewData(DeviceHomeBean deviceHomeBean) {
        // Clears devicesBeans and installs a fresh grid adapter before anything else, so a null or
        // non-200 response leaves an empty grid.
        initAdapter();
        // Runs before the pattern rebuild below, which calls
        // deviceHomeTitleBaseAdapter.notifyDataSetChanged and needs the adapter created here on
        // first use.
        if (deviceHomeTitleBeans.size() == 0) {
            initGetUserPatterns();
        }
        if (deviceHomeBean == null) return;
        // Only code 200 is applied; any other code keeps the empty list and skips the refresh.
        if (deviceHomeBean.getCode() == 200) {
            devicesBeans.clear();
            deviceHomeTitleBeans.clear();
            patterns.clear();
            patterns.addAll(deviceHomeBean.getData().getPatterns());
            // The bar is rebuilt only with at least three patterns; with fewer it stays empty,
            // since it was cleared above. Slots 0, 1 and 2 are first seeded from the first three
            // patterns with the open, close and temperature icons.
            if (patterns.size() >= 3) {
                deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(0).getPattern_name(), String.valueOf(patterns.get(0).getPattern_id()), R.drawable.device_open_dark_item, R.drawable.device_open_item));
                deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(1).getPattern_name(), String.valueOf(patterns.get(1).getPattern_id()), R.drawable.device_close_dark_item, R.drawable.device_close_item));
                deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(2).getPattern_name(), String.valueOf(patterns.get(2).getPattern_id()), R.drawable.device_temperature_dark_item, R.drawable.device_temperature_item));

                // Pattern ids 1, 2 and 3 then claim slots 0, 1 and 2, and every other id is
                // appended with the custom icon. Trace: ids [2, 1, 3, 7] seed slots with 2, 1, 3;
                // the loop puts 2 in slot 1, 1 in slot 0, 3 in slot 2 and appends 7, giving [1, 2,
                // 3, 7]. Tap handling gives positions 0–2 fixed actions, so it depends on this
                // order.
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
                deviceHomeTitleBaseAdapter.notifyDataSetChanged();
            }
            List<DeviceHomeBean.DataBean.GroupsBean> groups = deviceHomeBean.getData().getGroups();
            // The all-devices key takes every device of the response; with no network each one is
            // marked offline first.
            if (device_key.equals("全部")) {
                // Offline: setDeviceOnline(1, false) is broadcast once per device, and each
                // device's online flag is cleared before it enters the list.
                if (!MyApplication.isNetworkAvailable(mContext)) {
                    int status=1;
                    boolean online=false;
                    for (DeviceHomeBean.DataBean.DevicesBean devicesBean:deviceHomeBean.getData().getDevices()) {
                        setDeviceOnline(status,online);
                        devicesBean.setOnline(false);
                    }
                }
                /*设置显示设备*/
                devicesBeans.addAll(deviceHomeBean.getData().getDevices());
            } else {
                // Group key: every group is walked and the devices of each group whose name equals
                // device_key are appended, so two groups with the same name both contribute.
                // Without network, the devices of every group are marked offline, not only the
                // matching ones.
                for (DeviceHomeBean.DataBean.GroupsBean groupsBean : groups) {
                    int status=1;
                    boolean online=false;
                    if (!MyApplication.isNetworkAvailable(mContext)) {
                        for (DeviceHomeBean.DataBean.DevicesBean devicesBean : groupsBean.getDevicesGroupItems()) {
                            devicesBean.setOnline(false);
                            setDeviceOnline(status,online);
                        }
                    }
                    if (device_key.equals(groupsBean.getGroup_name())) {
                        devicesBeans.addAll(groupsBean.getDevicesGroupItems());
                    }
                }
            }
            // Set before adapternotify so the new adapter shows the placeholder when nothing
            // matched.
            if (devicesBeans.size() == 0) {
                homeGroupBaseAdapter.setEmptyView(notDataView);
            }
            /**
             * 缓存设备数据并通知前台的设备页面
             * */
            for (DeviceHomeBean.DataBean.DevicesBean devicesBean : devicesBeans) {
                Log.e(TAG, "setNewData: " + devicesBean.getDev_type());
                // Every shown device's JSON is cached under its MAC, online or not; the pushes
                // below happen only with a network.
                PreferencesUtils.putString(mContext, devicesBean.getMac(), devicesBean.getDevice_json_object());
                if (MyApplication.isNetworkAvailable(mContext)) {
                    // Pushes what 2 with online flag, MAC and display name to the screen for this
                    // type, only when Method.isForeground reports it. The branches follow the tap
                    // dispatch in initAdapter, with value_deviceid_co2_voc also routed to
                    // OriginPmDeviceActivity, but use getDev_type only, not a dev_type inside the
                    // JSON.
                    if (mContext.getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(devicesBean.getDev_type())) ||
                            mContext.getResources().getString(R.string.value_deviceid_co2_voc).equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, OriginPmDeviceActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), OriginPmDeviceActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(devicesBean.getDev_type()))) {
                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, LingDongCoolHeatActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), LingDongCoolHeatActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(devicesBean.getDev_type()))||"23".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, GreenActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), GreenActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, TwoInOneActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), TwoInOneActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, AirConditionerActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AirConditionerActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, HeatingTempActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), HeatingTempActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, LingDongTempActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), LingDongTempActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(devicesBean.getDev_type()))||"22".equals(String.valueOf(devicesBean.getDev_type()))||"0".equals(String.valueOf(devicesBean.getDev_type()))) {

                    } else if ("20".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, XinfengActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), XinfengActivity.class);
                        }
                    } else if ("21".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, AteActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AteActivity.class);
                        }
                    }
                    else if ("25".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ATwoDeviceActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ATwoDeviceActivity.class);
                        }
                    }else if ("26".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ThreePoineFiveActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ThreePoineFiveActivity.class);
                        }
                    }else if ("27".equals(String.valueOf(devicesBean.getDev_type()))||"28".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ThreePoineFiveHeatingActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ThreePoineFiveHeatingActivity.class);
                        }
                    }else if ("29".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ThreePoineFiveTwoInOneActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ThreePoineFiveTwoInOneActivity.class);
                        }
                    }else if ("32".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, AteProActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AteProActivity.class);
                        }
                    }else if ("33".equals(String.valueOf(devicesBean.getDev_type()))) {
                        // AceActivity is notified when it is in front; when
                        // DeviceMoreSettingsActivity is in front, both it and AceActivity are
                        // notified.
                        if (Method.isForeground(mContext, AceActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AceActivity.class);
                        }
                        if (Method.isForeground(mContext, DeviceMoreSettingsActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), DeviceMoreSettingsActivity.class);
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AceActivity.class);
                        }
                    }else if ("35".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ATXSActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ATXSActivity.class);
                        }
                    }else if ("36".equals(String.valueOf(devicesBean.getDev_type()))) {
                        // WirelessLinkageActivity is notified when either it or
                        // WirelessLinkeageMessage is in front; the message screen itself gets no
                        // message.
                        if (Method.isForeground(mContext, WirelessLinkageActivity.class.getName())||Method.isForeground(mContext, WirelessLinkeageMessage.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), WirelessLinkageActivity.class);
                        }
                    }else if ("321101".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, XuanDongAcetivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), XuanDongAcetivity.class);
                        }
                    }
                }
            }
            // The refresh also recounts the online and offline totals, unless blSelltype is set.
            adapternotify();
        }
    }

    /**
     * Appends content to sdcard/Atest/<filename>.text, creating the directory when needed.
     * RandomAccessFile in rw mode creates the file when absent, and seeking to the current length
     * makes each write an append. Bytes use the platform default charset; IO failures are only
     * logged.
     */
    public void file(String content, String filename) {
        Log.e("path", "path:" + "sdcard/Atest");
        File file = new File("sdcard/Atest");

        if (!file.exists()) {
            file.mkdirs();

        }
        File myfile = new File("sdcard/Atest/" + filename + ".text");
        if (!myfile.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("path1", "IOException:" + e);
            }
        }
        try {
            RandomAccessFile rf = new RandomAccessFile(myfile, "rw");
            rf.seek(myfile.length());//把指针指向文件尾部
            rf.write(content.getBytes());//写入新内容
            rf.close();
        } catch (FileNotFoundException e) {
            Log.e("path1", "FileNotFoundException:" + e);
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("path2", "IOException:" + e);

        }
    }

    /**
     * Applies a single-device update at a known position: caches the new JSON under its MAC,
     * replaces the list entry when the MACs match, redraws that tile, pushes status to a matching
     * foreground detail screen and records offline devices.
     */
    public void setNnofityItem(DeviceHomeBean.DataBean.DevicesBean devicesBean, int position) {
        // Cached before the position check, so even an out-of-range update still stores the JSON.
        PreferencesUtils.putString(mContext, devicesBean.getMac(), devicesBean.getDevice_json_object());
        // Positions at or past the end of the list stop here, with nothing redrawn or recorded.
        if (position >= devicesBeans.size()) {
            return;
        }
        // A MAC mismatch keeps the existing entry, for example after the list was refilled since
        // the position was taken; the tile is still redrawn with the old data.
        if (devicesBean.getMac().equals(devicesBeans.get(position).getMac())) {
            devicesBeans.set(position, devicesBean);
        }
        // Only this tile is redrawn; the online and offline counters are not recounted.
        if (!DeviceNetworkRequest.blSelltype) {
            homeGroupBaseAdapter.notifyItemChanged(position);
        }

        // From here the entry at position is used, which after a MAC match is the new bean.
        DeviceHomeBean.DataBean.DevicesBean devices = devicesBeans.get(position);


        if (MyApplication.isNetworkAvailable(mContext)) {
            // Pushes happen only on a MAC match and with network; what 2 is the same code
            // setNewData(DeviceHomeBean) uses.
            if (devicesBean.getMac().equals(devices.getMac())) {
                int status=2;
                if (mContext.getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(devices.getDev_type())) || mContext.getResources().getString(R.string.value_deviceid_co2_voc).equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, OriginPmDeviceActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), OriginPmDeviceActivity.class);
                    }
                } else if (mContext.getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(devices.getDev_type()))) {
                } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, LingDongCoolHeatActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), LingDongCoolHeatActivity.class);
                    }
                } else if (mContext.getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(devices.getDev_type()))||"23".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, GreenActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), GreenActivity.class);
                    }
                } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, TwoInOneActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), TwoInOneActivity.class);
                    }
                } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, AirConditionerActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), AirConditionerActivity.class);
                    }
                } else if (mContext.getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, HeatingTempActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), HeatingTempActivity.class);
                    }
                } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, LingDongTempActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), LingDongTempActivity.class);
                    }
                } else if (mContext.getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(devices.getDev_type()))||"22".equals(String.valueOf(devices.getDev_type()))||"0".equals(String.valueOf(devices.getDev_type()))) {

                } else if ("20".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, XinfengActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), XinfengActivity.class);
                    }
                } else if ("21".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, AteActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), AteActivity.class);
                    }
                } else if ("25".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, ATwoDeviceActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), ATwoDeviceActivity.class);
                    }
                }else if ("26".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, ThreePoineFiveActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), ThreePoineFiveActivity.class);
                    }
                }else if ("27".equals(String.valueOf(devices.getDev_type()))||"28".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, ThreePoineFiveHeatingActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), ThreePoineFiveHeatingActivity.class);
                    }
                }else if ("29".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, ThreePoineFiveTwoInOneActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), ThreePoineFiveTwoInOneActivity.class);
                    }
                }else if ("32".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, AteProActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), AteProActivity.class);
                    }
                }else if ("33".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, AceActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), AceActivity.class);
                    }
                    if (Method.isForeground(mContext, DeviceMoreSettingsActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), DeviceMoreSettingsActivity.class);
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), AceActivity.class);
                    }
                }else if ("35".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, ATXSActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), ATXSActivity.class);
                    }
                }else if ("36".equals(String.valueOf(devices.getDev_type()))) {
                    if (Method.isForeground(mContext, WirelessLinkageActivity.class.getName())||Method.isForeground(mContext, WirelessLinkeageMessage.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), WirelessLinkageActivity.class);
                    }
                }else if ("321101".equals(String.valueOf(devices.getDev_type()))) {
                    // Type 321101 also notifies AdvancedSettingActivity, TimeSettingActivity and
                    // BrightnessActivity, each only when it is in front.
                    if (Method.isForeground(mContext, XuanDongAcetivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), XuanDongAcetivity.class);
                    }
                    if (Method.isForeground(mContext, AdvancedSettingActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), AdvancedSettingActivity.class);
                    }
                    if (Method.isForeground(mContext, TimeSettingActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), TimeSettingActivity.class);
                    }
                    if (Method.isForeground(mContext, BrightnessActivity.class.getName())) {
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(status, devices.isOnline(), devices.getMac(), devices.getDis_dev_name()), BrightnessActivity.class);
                    }
                }
            }
        }
        // Pattern yyyy/MM/dd/HH:mm:ss with a trailing space; the time is taken once, so all
        // records from this call share one timestamp.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss ");
        //获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // Every offline device in the list is appended to MyApplication.mOffline on every call, so
        // a device that stays offline across several updates gets one record per update.
        for (int i = 0; i < devicesBeans.size(); i++) {
            boolean online = devicesBeans.get(i).isOnline();
            String mac = devicesBeans.get(i).getMac();
            if (!online) {
                MyApplication.mOffline.add(new OfflineBean(mac, formatter.format(date)));
            }
        }
    }

    /**
     * Sends NotifyObject(what, isOnline) to 19 detail screen classes, one message each, without
     * checking which one is in front.
     */
    public void setDeviceOnline(int what,boolean isOnline) {
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), GreenActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), LingDongTempActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), AirConditionerActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), OriginPmDeviceActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), TwoInOneActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), HeatingTempActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), LingDongCoolHeatActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), AteActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), XinfengActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), ATwoDeviceActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), ThreePoineFiveActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), ThreePoineFiveHeatingActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), ThreePoineFiveTwoInOneActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), ATXSActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), AceActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), DeviceMoreSettingsActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), HASivetwoThreeOneActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), WirelessLinkageActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(what,isOnline), XuanDongAcetivity.class);
    }

    /**
     * Only what 1001 is handled; every other message is ignored.
     */
    @Override
    public void notifyUpdate(NotifyObject object) {
        // 1001：退出多选状态
        if (object.what == 1001) {
            // Clears the mode flag, its DeviceNetworkRequest.bltype copy, the adapter's check mode
            // and every device's selection, then refreshes once.
            blCheckSelect = false;
            DeviceNetworkRequest.bltype = false;
            homeGroupBaseAdapter.setCheckType(false);
            for (DeviceHomeBean.DataBean.DevicesBean devicesBean : devicesBeans) {
                devicesBean.blCheckSelect = false;
            }
            adapternotify();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView;");
        // Releases the ButterKnife bindings; the bound view fields must not be used after this
        // point.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        mResume=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mResume=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy;");
    }

    /**
     * onCreateView inflates fragment_home_group itself; this layout id is not used by code in this
     * class.
     */
    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(View view) {
    }


    /**
     * Builds the horizontal pattern bar over deviceHomeTitleBeans and its tap handling. Each call
     * replaces the bar's adapter with a new one over the same list.
     */
    private void initGetUserPatterns() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvDeviceHomeTitle.setLayoutManager(layoutManager);
        ViseLog.e("模式列表;" + deviceHomeTitleBeans.toString());
        deviceHomeTitleBaseAdapter = new DeviceHomeTitleBaseAdapter(deviceHomeTitleBeans);
        rlvDeviceHomeTitle.setAdapter(deviceHomeTitleBaseAdapter);
        deviceHomeTitleBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // pattern_id is kept as a string in the bean and parsed here; a non-numeric id throws
            // NumberFormatException.
            int pattern_id = Integer.valueOf(deviceHomeTitleBeans.get(position).pattern_id);
            // Read at tap time and captured by the dialog or popup callbacks.
            int deviceGroupId = Method.getDeviceGroupId(mContext);
            ViseLog.e("分组数据：" + devicesBeans.size());
            // Recounted on every tap; the dialog and popup guards read this field later.
            onlineInt = 0;
            if (devicesBeans != null && devicesBeans.size() > 0) {
                for (int i = 0; i < devicesBeans.size(); i++) {
                    if (devicesBeans.get(i).isOnline()) {
                        onlineInt++;
                    }
                }
            }
            // Actions depend on position, not pattern id: 0 and 1 confirm and apply the pattern, 2
            // opens the temperature popup, and any later slot confirms with the pattern's name.
            // setNewData(DeviceHomeBean) puts ids 1, 2 and 3 into slots 0–2 when present.
            if (position == 0) {
//              pattern_id=1开启全屋
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_kaiqi) + device_key +getString(R.string.java_quankai_hou), (dialog, confirm) -> {
                    if (confirm) {
                        // A confirmed command is sent only if the grid has devices and at least
                        // one was online at tap time; otherwise 操作失败 is shown and no request is
                        // made.
                        if (devicesBeans.size()!=0){
                            if (onlineInt!=0){
                                commomdialogReturn(confirm,deviceGroupId,pattern_id);
                            }else{
                                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setTitle(getString(R.string.tip_tips)).show();
            } else if (position == 1) {
//              pattern_id=2一键关闭全屋
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_guanbi) + device_key + getString(R.string.java_quankai_hou), (dialog, confirm) -> {
                    if (confirm) {
                        if (devicesBeans.size()!=0){
                            if (onlineInt!=0){
                            commomdialogReturn(confirm,deviceGroupId,pattern_id);
                            }else{
                                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setTitle(getString(R.string.tip_tips)).show();
            } else if (position == 2) {
//              pattern_id = 3  恒温
                initPopwindow(deviceGroupId, pattern_id);
            } else {
                // Custom patterns put the tapped entry's name into the confirmation text.
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_zhixing) + deviceHomeTitleBeans.get(position).name + getString(R.string.java_queren_moshi), (dialog, confirm) -> {
                    if (confirm) {
                        if (devicesBeans.size()!=0){
                            if (onlineInt!=0){
                                commomdialogReturn(confirm,deviceGroupId,pattern_id);
                            }else{
                                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setTitle(getString(R.string.tip_tips)).show();

            }
        });
    }

    /**
     * Builds the pattern command body. Group ids -2 and -1 send pattern_id alone; any other group
     * id adds group_id. Example: pattern 2 in group 15 sends {pattern_id=2, group_id=15}.
     */
    private void commomdialogReturn(boolean confirm, int deviceGroupId, int pattern_id) {
        if (confirm) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (deviceGroupId==-2||deviceGroupId==-1){
                hashMap.clear();
                hashMap.put("pattern_id", String.valueOf(pattern_id));
                initStatus(hashMap);
            }else{
                hashMap.clear();
                hashMap.put("pattern_id", String.valueOf(pattern_id));
                hashMap.put("group_id", String.valueOf(deviceGroupId));
                initStatus(hashMap);
            }
        }
    }

    /**
     * Sends the command and reports only with a toast, 操作成功 on success and 操作失败 on failure; the
     * grid is not refreshed here.
     */
    private void initStatus(Map<String, String> hashMap) {
        DeviceNetworkRequest.loadRequestOperationFromUser(hashMap, new RequestNetworkReturn<String>() {

            @Override
            public void onSuccessResult(String data) {
                Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Shows the temperature popup for the third pattern slot. Releasing the seek bar or either
     * step button sends pattern_id, group_id when applicable, and additional as "c" plus the
     * current value, with the same non-empty list and onlineInt guard as the confirm dialogs.
     */
    private void initPopwindow(int deviceGroupId, int pattern_id) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_temperature_view, null);
        // The final true makes the popup focusable, so it takes touches and a back press dismisses
        // it.
        final PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Anchored to the fragment's root view, centered with no offset.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        LongTouchTextView img_jian = (LongTouchTextView) rootView.findViewById(R.id.popup_img_jian);
        LongTouchTextView img_jia = (LongTouchTextView) rootView.findViewById(R.id.popup_img_jia);
        SeekBar popupskFan = (SeekBar) rootView.findViewById(R.id.sk_fan);
        IndicatorSeekBar main_temp_indicatorseekbar = (IndicatorSeekBar) rootView.findViewById(R.id.main_temp_indicatorseekbar);
        main_temp_indicatorseekbar.setmProgressTrackColor(getResources().getColor(R.color.colorPrimary));
        // Starts at 5 with two decimal places; 5 is also the floor the minus button keeps.
        main_temp_indicatorseekbar.setProgress(5);
        main_temp_indicatorseekbar.setEnabled(true);
        main_temp_indicatorseekbar.setDecimalScale(2);

        TextView popupTextDisTemp = (TextView) rootView.findViewById(R.id.popup_text_dis_temp);
        popupskFan.setMax(30);
        // setBackgroundAlpha is called with 0.5 when the popup opens and with 1 from the dismiss
        // listener; both calls are needed to leave the window as it was before.
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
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
                // The float progress is turned into text, so 22.5 is sent as additional c22.5.
                String progress = String.valueOf(seekBar.getProgressFloat());
                HashMap<String, String> hashMap = new HashMap<>();
                if (deviceGroupId==-2||deviceGroupId==-1){
                    hashMap.put("pattern_id", String.valueOf(pattern_id));
                    hashMap.put("additional", "c" + progress);
                }else {
                    hashMap.put("pattern_id", String.valueOf(pattern_id));
                    hashMap.put("group_id", String.valueOf(deviceGroupId));
                    hashMap.put("additional", "c" + progress);
                }
                // onlineInt here is the count from the tap that opened the popup, not a fresh
                // count.
                if (devicesBeans.size()!=0){
                    if (onlineInt!=0){

                        initStatus(hashMap);
                    }else{
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Minus button: each onActionDown lowers the value by 0.5, and onActionUp sends the
        // command once with the value reached.
        img_jian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {

            @Override
            public void onActionUp() {
                HashMap<String, String> hashMap = new HashMap<>();
                if (deviceGroupId==-2||deviceGroupId==-1){
                    hashMap.put("pattern_id", String.valueOf(pattern_id));
                    hashMap.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }else {
                    hashMap.put("pattern_id", String.valueOf(pattern_id));
                    hashMap.put("group_id", String.valueOf(deviceGroupId));
                    hashMap.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }
                if (devicesBeans.size()!=0){
                    if (onlineInt!=0){
                        initStatus(hashMap);
                    }else{
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onActionDown() {
                // Values at or below 5 after the step snap to 5: 5.3 becomes 4.8 and is set to 5,
                // while 6.0 becomes 5.5 and stays.
                float progress = (float) (main_temp_indicatorseekbar.getProgressFloat() - 0.5);
                if (progress <= 5) {
                    main_temp_indicatorseekbar.setProgress(5);
                } else {
                    main_temp_indicatorseekbar.setProgress(progress);
                }
            }
        }, 300);

        // Plus button mirrors the minus button: each onActionDown raises the value by 0.5, for
        // example 22.0 to 22.5, and onActionUp sends the command once with the value reached.
        img_jia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionUp() {
                HashMap<String, String> hashMap = new HashMap<>();
                if (deviceGroupId==-2||deviceGroupId==-1){
                    hashMap.put("pattern_id", String.valueOf(pattern_id));
                    hashMap.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }else {
                    hashMap.put("pattern_id", String.valueOf(pattern_id));
                    hashMap.put("group_id", String.valueOf(deviceGroupId));
                    hashMap.put("additional", "c" + main_temp_indicatorseekbar.getProgressFloat());
                }
                if (devicesBeans.size()!=0){
                    if (onlineInt!=0){
                        initStatus(hashMap);
                    }else{
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onActionDown() {
                float progress = (float) ( main_temp_indicatorseekbar.getProgressFloat() + 0.5);
                if (progress >= 35) {
                    main_temp_indicatorseekbar.setProgress(progress);
                } else {
                    main_temp_indicatorseekbar.setProgress(progress);
                }
            }
        }, 300);
    }


}
