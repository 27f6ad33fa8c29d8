/*
 * Shows one group's devices as a two-column grid of tiles, with a horizontal strip of patterns
 * above it and labels counting online and offline devices. Device data arrives through setNewData,
 * either replayed from a cached JSON snapshot in onCreateView or passed in by callers. It is
 * filtered by the group key stored in preferences and lands in the static devicesBeans list that
 * the grid adapter reads. Tile taps toggle power through device update requests, open a detail
 * screen chosen by device type, or flip multi-select mode, which is mirrored to
 * DeviceNetworkRequest.bltype and reported to MainActivity through NotifyListenerManager. Pattern
 * taps confirm and then send a group or house-wide operation request.
 */
package com.cn.draretro.android.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * onCreateView must finish before setNewData or setNnofityItem is called, because both use the
 * adapter, the empty view and the bound views it creates. Tile state lives in the static
 * devicesBeans list, the strip in deviceHomeTitleBeans, and selection mode in blCheckSelect
 * together with DeviceNetworkRequest.bltype. Any path that changes one of these keeps the others
 * in step.
 */
public class HomeGroupFragment extends BaseFragment {
    /**
     * Argument key for the group name. newInstance writes the same literal "group", and
     * setUserVisibleHint reads it back.
     */
    private static final String GROUP_KEY = "group";
    /**
     * Static, so every instance of this fragment reads and writes the same list. initAdapter and
     * onDestroy clear it and setNewData refills it, so one instance's refresh or teardown changes
     * the tiles of any other live instance. Adapter callbacks hand back positions into this list,
     * and those positions stay valid only until the next refill.
     */
    static ArrayList<DeviceHomeBean.DataBean.DevicesBean> devicesBeans = new ArrayList<>();
    @BindView(R.id.rlv_home_group)
    RecyclerView rlvHomeGroup;
    Unbinder unbinder;
    View view;
    @BindView(R.id.ll_home_title)
    LinearLayout llHomeTitle;
    @BindView(R.id.OslHomeGroup)
    OverScrollLayout OslHomeGroup;
    @BindView(R.id.tv_nubmer_on)
    TextView tvNubmerOn;
    @BindView(R.id.tv_nubmer_off)
    TextView tvNubmerOFF;
    @BindView(R.id.rlv_device_home_title)
    RecyclerView rlvDeviceHomeTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Recreated on every initAdapter call, which setNewData(DeviceHomeBean) also triggers.
     * Listeners live on the adapter, so initAdapter registers them again each time.
     */
    HomeGroupBaseAdapter homeGroupBaseAdapter;
    /**
     * Empty-state view with an add-device button. It is attached to the grid adapter only when a
     * refill leaves devicesBeans empty.
     */
    private View notDataView;
    /**
     * Filled from the tapped device's upgrade bits just before a detail screen opens, together
     * with upgradeType. Both are passed as the show and upgradeType extras and mean nothing
     * between taps.
     */
    private boolean isShow;
    private String upgradeType;
    private String key;
    /**
     * Holds the last value given to setUserVisibleHint; in this class it is only stored and
     * logged.
     */
    private boolean isvisibleToUse = false;
    /**
     * True while tiles are in multi-select mode. Every path that flips it also sets
     * DeviceNetworkRequest.bltype and the adapter's check type to the same value, so the three
     * must stay in step.
     */
    private boolean blCheckSelect = false;
    /**
     * Shared request body for single-device updates. Each writer clears it before filling it, so
     * building two updates at once would mix their keys.
     */
    private HashMap<String, Object> mapDevice = new HashMap<>();//属性
    private DeviceHomeTitleBaseAdapter deviceHomeTitleBaseAdapter;
    /**
     * Entries of the horizontal pattern strip. setNewData reserves slots 0, 1 and 2 for pattern
     * ids 1, 2 and 3 and appends other ids after them. The strip's click handler picks its action
     * by position, not by id, so this slot order is part of the contract.
     */
    private ArrayList<DeviceHomeTitleBean> deviceHomeTitleBeans = new ArrayList<>();
    /**
     * Copy of the pattern list from the last successful setNewData(DeviceHomeBean), cleared and
     * refilled there.
     */
    List<GetUserPatternsBean.DataBean> patterns = new ArrayList<>();
    private static final String TAG = "homeGroupFragment";
    boolean blNotifyData = false;
    /**
     * Count of online devices taken when a pattern is tapped. The dialog and popup callbacks read
     * it later, so it reflects the list at tap time, not at confirm time.
     */
    private int onlineInt = 0;
    /**
     * Guards the hide-title animation so repeated scroll events do not start a second slide while
     * the first one runs.
     */
    boolean blStartAnimation = false;
    /**
     * deviceNumberOn and deviceNumberOFF are recomputed from scratch by adapternotify and shown in
     * tvNubmerOn and tvNubmerOFF.
     */
    int deviceNumberOn = 0;
    int deviceNumberOFF = 0;
    /**
     * groupIdList and groupNameList are filled together by initFindUserGroup as parallel lists, so
     * index i in both refers to the same group.
     */
    private List<Integer> groupIdList;
    private List<String> groupNameList;

    @Override
    protected int getLayoutID() {
        // onCreateView below inflates fragment_home_group itself.
        return 0;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the root of fragment_home_group
        // are ignored and the view is not attached here.
        view = inflater.inflate(R.layout.fragment_home_group, null);
        Log.e(TAG, "onCreateView: ");
        // Binding must come first, because every later step in this method uses the @BindView
        // fields. onDestroyView releases this binding through unbinder.
        unbinder = ButterKnife.bind(this, view);
        registerListener();//注册后要记得销毁
        // Starts an asynchronous group lookup. Its result fills the group lists later and does not
        // hold up the rest of this method.
        initFindUserGroup();
        // The adapter must exist before the cached snapshot is replayed, because setNewData uses
        // homeGroupBaseAdapter and notDataView.
        initAdapter();
        // Replays the last device snapshot stored as JSON under HOME_DEVICES, so tiles appear
        // before any fresh data arrives. With nothing stored, setNewData is not called, the grid
        // stays empty and no empty view is set.
        String jsonData = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES, null);
        if (jsonData != null) {
            DeviceHomeBean deviceHomeBean = GsonUtil.gson().fromJson(jsonData, DeviceHomeBean.class);
            setNewData(deviceHomeBean);
        }
        // backState picks one of five header pictures, and PDate holds the day of month when
        // backState was last advanced. Any stored value other than 1 to 5 falls into the else
        // branches below.
        int mBackground = PreferencesUtils.getInt(mContext, "backState");
        int date = PreferencesUtils.getInt(mContext, "PDate");
        Calendar c = Calendar.getInstance();
        int d = c.get(Calendar.DAY_OF_MONTH);//获取日
        Log.e("mainback", "PDate: " + date + ";  DATE: " + d + ";  backState: " + mBackground);
        boolean blUseMyTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        // The theme flag chooses between the _w drawable set and the plain set, for both the title
        // bar and the header picture.
        llHomeTitle.setBackgroundResource(blUseMyTheme ? R.mipmap.icon_main_group_back_w : R.mipmap.icon_main_group_back);
        int mBackFourWhite = R.mipmap.icon_main_top_group_img_four_w;
        int mBackFive = R.mipmap.icon_main_top_group_img_w;
        int mBackThree = R.mipmap.icon_main_top_group_img_three_w;
        int mbackTwo = R.mipmap.icon_main_top_group_img_two_w;
        int mBackOne = R.mipmap.icon_main_top_group_img_one_w;
        // Only the day of month is compared, so the picture advances at most once per day number.
        // On the same day, the stored picture is shown and nothing is saved. On a new day, the
        // cycle advances 1→2→3→4→5→1 and the new state and today's day are saved. Example:
        // backState 3 with PDate 14, opened on the 15th, shows picture four and saves 4 and 15. On
        // the 14th of the next month with PDate 14, the dates count as the same day and nothing
        // advances.
        if (date == d) {
            if (mBackground == 1) {
                ivBack.setBackgroundResource(blUseMyTheme ? R.mipmap.icon_main_top_group_img_one_w : R.mipmap.icon_main_top_group_img_one);
            } else if (mBackground == 2) {
                ivBack.setBackgroundResource(blUseMyTheme ? mbackTwo : R.mipmap.icon_main_top_group_img_two);
            } else if (mBackground == 3) {
                ivBack.setBackgroundResource(blUseMyTheme ? mBackThree : R.mipmap.icon_main_top_group_img_three);
            } else if (mBackground == 4) {
                ivBack.setBackgroundResource(blUseMyTheme ? mBackFourWhite : R.mipmap.icon_main_top_group_img_four);
            } else if (mBackground == 5) {
                ivBack.setBackgroundResource(blUseMyTheme ? mBackFive : R.mipmap.icon_main_top_group_img);
            } else {
                // A state outside 1 to 5 shows picture one on the same day but leaves backState
                // unchanged. The next new day then also lands in the else branch and stores 1.
                ivBack.setBackgroundResource(blUseMyTheme ? mBackOne : R.mipmap.icon_main_top_group_img_one);
            }
        } else {
            PreferencesUtils.putInt(mContext, "PDate", d);
            if (mBackground == 1) {
                ivBack.setBackgroundResource(blUseMyTheme ? mbackTwo : R.mipmap.icon_main_top_group_img_two);
                PreferencesUtils.putInt(mContext, "backState", 2);
            } else if (mBackground == 2) {
                ivBack.setBackgroundResource(blUseMyTheme ? mBackThree : R.mipmap.icon_main_top_group_img_three);
                PreferencesUtils.putInt(mContext, "backState", 3);
            } else if (mBackground == 3) {
                ivBack.setBackgroundResource(blUseMyTheme ? mBackFourWhite : R.mipmap.icon_main_top_group_img_four);
                PreferencesUtils.putInt(mContext, "backState", 4);
            } else if (mBackground == 4) {
                ivBack.setBackgroundResource(blUseMyTheme ? mBackFive : R.mipmap.icon_main_top_group_img);
                PreferencesUtils.putInt(mContext, "backState", 5);
            } else if (mBackground == 5) {
                ivBack.setBackgroundResource(blUseMyTheme ? mBackOne : R.mipmap.icon_main_top_group_img_one);
                PreferencesUtils.putInt(mContext, "backState", 1);
            } else {
                ivBack.setBackgroundResource(blUseMyTheme ? mBackOne : R.mipmap.icon_main_top_group_img_one);
                PreferencesUtils.putInt(mContext, "backState", 1);
            }
        }
        // Hides the title bar the first time the grid scrolls down while the bar is visible.
        // Nothing in this listener shows it again.
        rlvHomeGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("TAG_huadong", "onScrolled: " + dy);
                // dy > 1 ignores upward scrolls, which have negative dy, and one-pixel jitter. The
                // visibility check stops new slides once the bar is GONE.
                if (dy > 1 && llHomeTitle.getVisibility() == View.VISIBLE) {
                    // The flag is set before the animator starts, so scroll events during the 500
                    // ms slide do not stack another animation. onAnimationEnd clears it.
                    if (!blStartAnimation) {
                        Log.e("TAG_huadong", "dy > 1");
                        blStartAnimation = true;
                        // Slides the bar up by its own height, from 0 to -height, so it leaves
                        // exactly over the top edge. With a height of 0, for example before
                        // layout, it does not move and is then hidden.
                        ObjectAnimator mopa = ObjectAnimator.ofFloat(llHomeTitle, "translationY", 0, -llHomeTitle.getHeight());
                        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
                        animatorSet.playTogether(mopa); //设置动画
                        animatorSet.setDuration(500);  //设置动画时间
                        animatorSet.start(); //启动
                        mopa.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                blStartAnimation = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // GONE rather than INVISIBLE releases the bar's space so the grid
                                // can use it. translationY stays at -height.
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
            }

        });
        return view;
    }

    /**
     * Refreshes every tile and recounts the online and offline labels from devicesBeans. It does
     * nothing at all while DeviceNetworkRequest.blSelltype is true. It sleeps 100 ms on the
     * calling thread first, and because it sets label text it has to run on the main thread.
     * Example: three devices that are online, offline and online give 在线：2 and 离线：1.
     */
    public void adapternotify() {
        Log.e(TAG, "adapternotify: bl" + blNotifyData);
        if (!DeviceNetworkRequest.blSelltype) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            homeGroupBaseAdapter.notifyDataSetChanged();
            // Counters restart at zero on every call, so counts from an earlier list never carry
            // over.
            deviceNumberOn = 0;
            deviceNumberOFF = 0;
            for (DeviceHomeBean.DataBean.DevicesBean resultsBean : devicesBeans) {
                if (resultsBean.isOnline()) {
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
     * Builds a fresh two-column grid adapter over the shared list and wires all tile callbacks. It
     * clears devicesBeans first, so each call discards every tile until the next refill.
     * setNewData(DeviceHomeBean) relies on this by calling it first.
     */
    private void initAdapter() {
        rlvHomeGroup.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 2));
        devicesBeans.clear();
        homeGroupBaseAdapter = new HomeGroupBaseAdapter(devicesBeans);
        rlvHomeGroup.setAdapter(homeGroupBaseAdapter);
        // With no item animator, notifyItemChanged after a power toggle redraws the tile in place
        // instead of running the default change animation.
        rlvHomeGroup.setItemAnimator(null);
        // Inflated against the grid's parent so it gets layout params, but not attached.
        // setEmptyView attaches it when a refill leaves the list empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_device_null, (ViewGroup) rlvHomeGroup.getParent(), false);
        ImageView ivDeviceNull = (ImageView) notDataView.findViewById(R.id.iv_add_device);
        //点击事件
        ivDeviceNull.setOnClickListener(view -> {
            // The add-device button opens SmartlinkActivity. It also saves the current device
            // group id, read through Method.getDeviceGroupId, under add_devices_group_id.
            startActivity(new Intent(getActivity(), SmartlinkActivity.class));
            int deviceGroupI = Method.getDeviceGroupId(mContext);
            PreferencesUtils.putInt(mContext, "add_devices_group_id", deviceGroupI);
        });
        // A long press toggles multi-select mode. Entering marks the pressed tile as selected.
        // Leaving turns the mode off but keeps each tile's blCheckSelect as it was; notifyUpdate
        // with what 1001 is what clears those flags. In both cases MainActivity gets a
        // NotifyObject with what 1, the position and the whole list.
        homeGroupBaseAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (blCheckSelect) {
                    blCheckSelect = false;
                    DeviceNetworkRequest.bltype = false;
                    homeGroupBaseAdapter.setCheckType(false);
                    adapternotify();
                } else {
                    blCheckSelect = true;
                    DeviceNetworkRequest.bltype = true;
                    homeGroupBaseAdapter.setCheckType(true);
                    devicesBeans.get(position).blCheckSelect = true;
                    adapternotify();
                }
                NotifyObject notifyObject = new NotifyObject(1, position, devicesBeans);
                NotifyListenerManager.getInstance().notifyListener(notifyObject, MainActivity.class);
                return false;
            }
        });
        // Looked up once per initAdapter call and captured by the tap handler for the power-button
        // vibration.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        homeGroupBaseAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = null;
            int dev_type = 0;
            // The type is resolved on every tap. A dev_type key inside the device JSON wins over
            // the bean's own dev_type field, so a tile whose JSON carries that key is routed by
            // the JSON value.
            String substring = devicesBeans.get(position).getDevice_json_object();

            JSONObject jsonObject = JSON.parseObject(substring);

            if (jsonObject != null && jsonObject.containsKey("dev_type")) {
                dev_type = jsonObject.getInteger("dev_type");
            } else {
                dev_type = devicesBeans.get(position).getDev_type();
            }
            switch (view.getId()) {
                // The check icon toggles selection mode exactly as the long press does and sends
                // MainActivity the same what 1 notification.
                case R.id.iv_check_item_setting://选择设备
                    if (blCheckSelect) {
                        blCheckSelect = false;
                        DeviceNetworkRequest.bltype = false;
                        homeGroupBaseAdapter.setCheckType(false);
                        adapternotify();
                    } else {
                        blCheckSelect = true;
                        DeviceNetworkRequest.bltype = true;
                        homeGroupBaseAdapter.setCheckType(true);
                        devicesBeans.get(position).blCheckSelect = true;
                        adapternotify();
                    }
                    NotifyObject notifyObject = new NotifyObject(1, position, devicesBeans);
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, MainActivity.class);
                    break;
                case R.id.iv_item_on_off://打开
                    // Pattern {10, 300} with repeat index -1 means wait 10 ms, then vibrate 300
                    // ms, once.
                    vibrator.vibrate(new long[]{10, 300}, -1);
                    // Type 25 flips status_onoff and sends it as a string, together with the MAC
                    // and bdev 127, in one request. The new state is written back into the bean's
                    // JSON at once, so the tile shows it before the server answers. updateDevice
                    // ignores the outcome, so the new state stays shown either way.
                    if (dev_type == 25) {
                        mapDevice.clear();
                        DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(devicesBeans.get(position).getDevice_json_object(), DeviceJsonObjectBean.class);
                        if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                            deviceJsonObjectBean.setStatus_onoff(1);
                            mapDevice.put("status_onoff", "1");
                        } else {
                            deviceJsonObjectBean.setStatus_onoff(0);
                            mapDevice.put("status_onoff", "0");
                        }
                        mapDevice.put("mac", devicesBeans.get(position).getMac());
                        mapDevice.put("bdev", 127);
                        updateDevice(mapDevice, devicesBeans.get(position).getMac());
                        devicesBeans.get(position).setDevice_json_object(new Gson().toJson(deviceJsonObjectBean));
                        devicesBeans.set(position, devicesBeans.get(position));
                    } else if (dev_type == 20) {
                        org.json.JSONObject mDeviceJson;
                        try {
                            mDeviceJson = new org.json.JSONObject(devicesBeans.get(position).getDevice_json_object());
                            mapDevice.clear();
                            mapDevice.put("mac", devicesBeans.get(position).getMac());
                            mapDevice.put("bdev", 127);
                            if ("0".equals(mDeviceJson.getString("set_onoff"))) {
                                mDeviceJson.put("set_onoff", "1");
                                mapDevice.put("set_onoff", 1);
                            } else {
                                mDeviceJson.put("set_onoff", "0");
                                mapDevice.put("set_onoff", 0);
                            }
                            updateDevice(mapDevice, devicesBeans.get(position).getMac());
                            devicesBeans.get(position).setDevice_json_object(mDeviceJson.toString());
                            devicesBeans.set(position, devicesBeans.get(position));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // All other types flip status_onoff through updateDeviceKey, whose request
                        // body holds only that key. Types 26, 27, 28, 29 and 321101 get the value
                        // as an integer; every other type gets the string "1" or "0".
                        DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(devicesBeans.get(position).getDevice_json_object(), DeviceJsonObjectBean.class);
                        if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                            deviceJsonObjectBean.setStatus_onoff(1);
                            if (dev_type == 26 || dev_type == 27 || dev_type == 28 || dev_type == 29 || dev_type == 321101) {
                                updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", 1);
                            } else
                                updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", "1");
                        } else {
                            deviceJsonObjectBean.setStatus_onoff(0);
                            if (dev_type == 26 || dev_type == 27 || dev_type == 28 || dev_type == 29 || dev_type == 321101) {
                                updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", 0);
                            } else
                                updateDeviceKey(devicesBeans.get(position).getMac(), "status_onoff", "0");
                        }
                        devicesBeans.get(position).setDevice_json_object(new Gson().toJson(deviceJsonObjectBean));
                        devicesBeans.set(position, devicesBeans.get(position));
                    }
                    // Redraws only the tapped tile, now showing the updated JSON.
                    homeGroupBaseAdapter.notifyItemChanged(position);
                    break;
                // A tap elsewhere on a tile depends on the mode. In selection mode it flips that
                // tile's check and sends MainActivity a what 2 notification with the list.
                // Otherwise it opens the detail screen for the resolved type.
                default:
                    if (blCheckSelect) {
                        DeviceNetworkRequest.bltype = true;
                        if (devicesBeans.get(position).blCheckSelect) {
                            devicesBeans.get(position).blCheckSelect = false;
                        } else {
                            devicesBeans.get(position).blCheckSelect = true;
                        }
                        adapternotify();
                        NotifyObject notifyObjectBean1 = new NotifyObject(2, devicesBeans);
                        NotifyListenerManager.getInstance().notifyListener(notifyObjectBean1, MainActivity.class);
                    } else {
                        String mac = devicesBeans.get(position).getMac();
                        String disDevName = devicesBeans.get(position).getDis_dev_name();
                        // The tapped device's JSON is saved in preferences under its MAC before
                        // any screen opens, including for types that have no screen.
                        PreferencesUtils.putString(mContext, mac, devicesBeans.get(position).getDevice_json_object());
                        int upgrade = devicesBeans.get(position).getUpgrade();
                        // Bit 0 is checked before bit 1. Examples: upgrade 1 or 3 gives show true
                        // and type "1"; upgrade 2 gives "2"; upgrade 0 or 4 gives show false and a
                        // null type.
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
                        // The type is compared as text, first against string resources and then
                        // against literals, and the first match wins. Types with no branch, or
                        // with an empty branch, leave intent null, so nothing opens. Every opened
                        // screen receives mac, dis_dev_name, show, upgradeType and online. The
                        // pm25 screen and the type 20 screen also receive lat and lng.
                        if (mContext.getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), OriginPmDeviceActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("lat", devicesBeans.get(position).getLatitude());
                            intent.putExtra("lng", devicesBeans.get(position).getLongitude());
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (mContext.getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(dev_type))) {
                            // 该类型没有详情页
                        } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), LingDongCoolHeatActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (mContext.getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(dev_type)) || "23".equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), GreenActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), TwoInOneActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            //版本更新
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), AirConditionerActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (mContext.getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), HeatingTempActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), LingDongTempActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if (mContext.getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(dev_type)) || "22".equals(String.valueOf(dev_type)) || "0".equals(String.valueOf(dev_type))) {
                            // 这些类型没有详情页
                        } else if ("20".equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), XinfengActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("lat", devicesBeans.get(position).getLatitude());
                            intent.putExtra("lng", devicesBeans.get(position).getLongitude());
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                            intent.putExtra("upgradeType", upgradeType);
                        } else if ("21".equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), AteActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("25".equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), ATwoDeviceActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("26".equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), ThreePoineFiveActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("27".equals(String.valueOf(dev_type)) || "28".equals(String.valueOf(dev_type))) {

                            intent = new Intent(getActivity(), ThreePoineFiveHeatingActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("29".equals(String.valueOf(dev_type))) {

                            intent = new Intent(getActivity(), ThreePoineFiveTwoInOneActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("32".equals(String.valueOf(dev_type))) {

                            // Type 32 saves an ate_color from status_pm2_5_sn before opening
                            // AteProActivity. The bands are: 300 and up gives "800024", 150 to 299
                            // gives "98014B", 100 to 149 gives "FE7E01", 50 to 99 gives "E7D900",
                            // and 0 to 49 gives "01CB00". Example: 120 saves "FE7E01". A missing
                            // key or unparsable JSON saves "01CB00". A negative value matches no
                            // band and leaves the previous ate_color in place.
                            org.json.JSONObject jsonObjec = null;
                            int pm25 = 0;
                            try {
                                jsonObjec = new org.json.JSONObject(devicesBeans.get(position).getDevice_json_object());
                                pm25 = jsonObjec.getInt("status_pm2_5_sn");
                                if (pm25 >= 300) {
                                    PreferencesUtils.putString(mContext, "ate_color", "800024");
                                } else if (pm25 < 300 && pm25 >= 200) {
                                    PreferencesUtils.putString(mContext, "ate_color", "98014B");
                                } else if (pm25 < 200 && pm25 >= 150) {
                                    PreferencesUtils.putString(mContext, "ate_color", "98014B");
                                } else if (pm25 < 150 && pm25 >= 100) {
                                    PreferencesUtils.putString(mContext, "ate_color", "FE7E01");
                                } else if (pm25 < 100 && pm25 >= 50) {
                                    PreferencesUtils.putString(mContext, "ate_color", "E7D900");
                                } else if (pm25 < 50 && pm25 >= 0) {
                                    PreferencesUtils.putString(mContext, "ate_color", "01CB00");
                                }
                            } catch (Exception e) {
                                PreferencesUtils.putString(mContext, "ate_color", "01CB00");
                                e.printStackTrace();
                            }
                            intent = new Intent(getActivity(), AteProActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("33".equals(String.valueOf(dev_type))) {
                            // Type 33 opens AceActivity when the JSON has a cond object and
                            // DeviceMoreSettingsActivity otherwise. If parsing throws, intent
                            // stays null and nothing opens.
                            try {
                                JSONObject jsonObjec = JSON.parseObject(substring);
                                if (jsonObjec.getJSONObject("cond") != null) {
                                    intent = new Intent(getActivity(), AceActivity.class);
                                    intent.putExtra("mac", mac);
                                    intent.putExtra("dis_dev_name", disDevName);
                                    intent.putExtra("show", isShow);
                                    intent.putExtra("upgradeType", upgradeType);
                                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                                } else {
                                    intent = new Intent(getActivity(), DeviceMoreSettingsActivity.class);
                                    intent.putExtra("mac", mac);
                                    intent.putExtra("dis_dev_name", disDevName);
                                    intent.putExtra("show", isShow);
                                    intent.putExtra("upgradeType", upgradeType);
                                    intent.putExtra("online", devicesBeans.get(position).isOnline());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("35".equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), ATXSActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("36".equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), WirelessLinkageActivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        } else if ("321101".equals(String.valueOf(dev_type))) {
                            intent = new Intent(getActivity(), XuanDongAcetivity.class);
                            intent.putExtra("mac", mac);
                            intent.putExtra("dis_dev_name", disDevName);
                            intent.putExtra("show", isShow);
                            intent.putExtra("upgradeType", upgradeType);
                            intent.putExtra("online", devicesBeans.get(position).isOnline());
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
            }
        });
    }

    /**
     * Sends a one-key update for the given MAC, reusing the shared mapDevice after clearing it.
     */
    private void updateDeviceKey(String mac, String key, Object bdeviceId) {
        mapDevice.clear();
        mapDevice.put(key, bdeviceId);
        updateDevice(mapDevice, mac);
    }

    /**
     * Posts the update for the MAC and ignores both success and failure. Callers change local tile
     * state themselves, so after a failed request the tile keeps showing the new state until fresh
     * data replaces it.
     */
    protected void updateDevice(Map<String, Object> queryMap, String mac) {
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, queryMap, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {

            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Requests the groups of the house id stored under HOUSE_ID, passing "0" as the second
     * argument. On success it replaces groupNameList and groupIdList with parallel lists. A null
     * data array leaves the old lists in place. The new lists exist before the loop runs, so an
     * exception partway through is printed and leaves them partly filled. Failures are ignored.
     */
    private void initFindUserGroup() {
        int mHouseID = PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID);
        Log.e(TAG, "finduserGroup---HomeGroupFragment" + mHouseID);
        DeviceNetworkRequest.loadRequestFindUserGroup(String.valueOf(mHouseID), "0", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    FindUserGroupBean findUserGroupBean = GsonUtil.gson().fromJson(result, FindUserGroupBean.class);
                    List<FindUserGroupBean.DataBean> data = findUserGroupBean.getData();
                    if (data != null) {
                        groupNameList = new ArrayList<>();
                        groupIdList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            groupNameList.add(data.get(i).getGroup_name());
                            groupIdList.add(Integer.valueOf(data.get(i).getGroup_id()));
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

    /**
     * Stores and logs the visibility hint along with the group name from the arguments, so the
     * fragment needs the arguments that newInstance sets.
     */
    @Override
    public void setUserVisibleHint(boolean isvisibleToUse) {
        super.setUserVisibleHint(isvisibleToUse);
        this.isvisibleToUse = isvisibleToUse;
        ViseLog.e("分组名称: " + getArguments().getString(GROUP_KEY) + "boolean " + isvisibleToUse);
    }

    /**
     * Replaces the tiles with the given list as is, with no group filtering, screen notifications
     * or cache writes. It keeps the current adapter and shows the empty view when the list is
     * empty. It sets up the pattern strip only if the strip has no entries yet.
     */
    public void setNewData(ArrayList<DeviceHomeBean.DataBean.DevicesBean> list) {
        devicesBeans.clear();
        devicesBeans.addAll(list);
        if (devicesBeans.size() == 0) {
            homeGroupBaseAdapter.setEmptyView(notDataView);
        }
        adapternotify();
        if (deviceHomeTitleBeans.size() == 0) {
            initGetUserPatterns();
        }
    }

    /**
     * Rebuilds the tiles from a full home response. It first recreates the grid adapter, which
     * empties the list, so a null response or a code other than 200 leaves an empty grid without
     * the empty view. The group key in HOME_DEVICES_key, defaulting to 全部, chooses between all
     * devices and one named group.
     */
    public void setNewData(DeviceHomeBean resultsBean) {
        initAdapter();

        String key = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
        if (deviceHomeTitleBeans.size() == 0) {
            initGetUserPatterns();
        }
        if (resultsBean == null) return;
        if (resultsBean.getCode() == 200) {//直接把当前数据加入集合
            devicesBeans.clear();
            deviceHomeTitleBeans.clear();
            patterns.clear();
            patterns.addAll(resultsBean.getData().getPatterns());
            // Pattern slots are built only when there are at least three patterns; with fewer, the
            // entries list stays empty. The first three entries seed slots 0 to 2. The loop then
            // moves ids 1, 2 and 3 into slots 0, 1 and 2 and appends every other id. Example: ids
            // [4, 1, 2, 3] seed [4, 1, 2]; then 4 is appended and the slots become [1, 2, 3, 4].
            if (patterns.size() >= 3) {
                deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(0).getPattern_name(), String.valueOf((patterns.get(0).getPattern_id())), R.drawable.device_open_dark_item, R.drawable.device_open_item));
                deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(1).getPattern_name(), String.valueOf((patterns.get(1).getPattern_id())), R.drawable.device_close_dark_item, R.drawable.device_close_item));
                deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(2).getPattern_name(), String.valueOf((patterns.get(2).getPattern_id())), R.drawable.device_temperature_dark_item, R.drawable.device_temperature_item));
                for (int j = 0; j < patterns.size(); j++) {
                    if (patterns.get(j).getPattern_id() == 1) {
                        deviceHomeTitleBeans.set(0, new DeviceHomeTitleBean(patterns.get(j).getPattern_name(), String.valueOf((patterns.get(j).getPattern_id())), R.drawable.device_open_dark_item, R.drawable.device_open_item));
                    } else if (patterns.get(j).getPattern_id() == 2) {
                        deviceHomeTitleBeans.set(1, new DeviceHomeTitleBean(patterns.get(j).getPattern_name(), String.valueOf((patterns.get(j).getPattern_id())), R.drawable.device_close_dark_item, R.drawable.device_close_item));
                    } else if (patterns.get(j).getPattern_id() == 3) {
                        deviceHomeTitleBeans.set(2, new DeviceHomeTitleBean(patterns.get(j).getPattern_name(), String.valueOf((patterns.get(j).getPattern_id())), R.drawable.device_temperature_dark_item, R.drawable.device_temperature_item));
                    } else {//自定义模式项
                        // Custom patterns use the dark custom drawable for both image arguments.
                        deviceHomeTitleBeans.add(new DeviceHomeTitleBean(patterns.get(j).getPattern_name(), String.valueOf((patterns.get(j).getPattern_id())), R.drawable.device_custom_dark_item, R.drawable.device_custom_dark_item));
                    }
                }
                // The strip adapter reads deviceHomeTitleBeans directly, so one notify after all
                // the changes refreshes it.
                deviceHomeTitleBaseAdapter.notifyDataSetChanged();
            }
            // 全部 takes every device in the response. Without network, each device is marked
            // offline, and every detail screen is told it is offline through setDeviceOnline once
            // per device.
            if (key.equals("全部")) {
                if (!MyApplication.isNetworkAvailable(mContext)) {//断网
                    for (DeviceHomeBean.DataBean.DevicesBean devicesBean : resultsBean.getData().getDevices()) {
                        setDeviceOnline(1, false);
                        devicesBean.setOnline(false);
                    }
                }
                devicesBeans.addAll(resultsBean.getData().getDevices());
            } else {
                // A named key takes the devices of the group with exactly that name. Without
                // network, the devices of every group are marked offline, not only those of the
                // chosen group. If no group name matches, the list stays empty and the empty view
                // is shown.
                for (DeviceHomeBean.DataBean.GroupsBean groupsBean : resultsBean.getData().getGroups()) {
                    if (!MyApplication.isNetworkAvailable(mContext)) {
                        for (DeviceHomeBean.DataBean.DevicesBean devicesBean : groupsBean.getDevicesGroupItems()) {
                            devicesBean.setOnline(false);
                            setDeviceOnline(1, false);
                        }
                    }
                    if (key.equals(groupsBean.getGroup_name())) {
                        devicesBeans.addAll(groupsBean.getDevicesGroupItems());
                    }
                }
            }
            if (devicesBeans.size() == 0) {
                homeGroupBaseAdapter.setEmptyView(notDataView);
            }
            // Each shown device's JSON is cached in preferences under its MAC, the same key that
            // the tile tap and setNnofityItem write.
            for (DeviceHomeBean.DataBean.DevicesBean devicesBean : devicesBeans) {
                //分组设备数据
                Log.e(TAG, "setNewData: " + devicesBean.getDev_type());
                PreferencesUtils.putString(mContext, devicesBean.getMac(), devicesBean.getDevice_json_object());
                // With network, the detail screen for this device's type gets its online state,
                // MAC and name with what 2, but only when that screen is in the foreground. Here
                // the cool-heat type goes to LingDongCoolHeatActivity.
                if (MyApplication.isNetworkAvailable(mContext)) {
                    // The pm25 and co2_voc resource types both go to OriginPmDeviceActivity.
                    if (mContext.getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(devicesBean.getDev_type())) || mContext.getResources().getString(R.string.value_deviceid_co2_voc).equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, OriginPmDeviceActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), OriginPmDeviceActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(devicesBean.getDev_type()))) {//pm2.5voc
                        // 该类型无需通知
                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, LingDongCoolHeatActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), LingDongCoolHeatActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(devicesBean.getDev_type())) || "23".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, GreenActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), GreenActivity.class);
                        }
                    } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, TwoInOneActivity.class.getName())) {
                            NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                            NotifyListenerManager.getInstance().notifyListener(notifyObject, TwoInOneActivity.class);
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
                    } else if (mContext.getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(devicesBean.getDev_type())) || "22".equals(String.valueOf(devicesBean.getDev_type())) || "0".equals(String.valueOf(devicesBean.getDev_type()))) {
                        // 这些类型无需通知
                    } else if ("20".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, XinfengActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), XinfengActivity.class);
                        }
                    } else if ("21".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, AteActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AteActivity.class);
                        }
                    } else if ("25".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ATwoDeviceActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ATwoDeviceActivity.class);
                        }
                    } else if ("26".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ThreePoineFiveActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ThreePoineFiveActivity.class);
                        }
                    } else if ("27".equals(String.valueOf(devicesBean.getDev_type())) || "28".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ThreePoineFiveHeatingActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ThreePoineFiveHeatingActivity.class);
                        }
                    } else if ("29".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ThreePoineFiveTwoInOneActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ThreePoineFiveTwoInOneActivity.class);
                        }
                    } else if ("32".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, AteProActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AteProActivity.class);
                        }
                    } else if ("33".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, AceActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AceActivity.class);
                        }
                        // AceActivity also gets a copy whenever DeviceMoreSettingsActivity is in
                        // front, so it can be notified twice in one pass.
                        if (Method.isForeground(mContext, DeviceMoreSettingsActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), DeviceMoreSettingsActivity.class);
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AceActivity.class);
                        }
                    } else if ("35".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, ATXSActivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), ATXSActivity.class);
                        }
                    } else if ("36".equals(String.valueOf(devicesBean.getDev_type()))) {
                        // Type 36 checks two screens but notifies only WirelessLinkageActivity,
                        // even when only WirelessLinkeageMessage is in front.
                        if (Method.isForeground(mContext, WirelessLinkageActivity.class.getName()) || Method.isForeground(mContext, WirelessLinkeageMessage.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), WirelessLinkageActivity.class);
                        }
                    } else if ("321101".equals(String.valueOf(devicesBean.getDev_type()))) {
                        if (Method.isForeground(mContext, XuanDongAcetivity.class.getName())) {
                            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), XuanDongAcetivity.class);
                        }
                    }
                }
            }
            // Refreshes tiles and counters once, after the whole list and all notifications are
            // done.
            adapternotify();
        }
    }

    /**
     * Appends text, encoded with the platform default charset, to sdcard/Atest/<fileName>.text,
     * creating the directory first if it is absent. Seeking to the current file length before
     * writing makes each call append rather than overwrite. I/O errors are logged and the method
     * returns normally.
     */
    public void file(String text, String fileName) {
        Log.e("path", "path:" + "sdcard/Atest");
        File file = new File("sdcard/Atest");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File("sdcard/Atest/" + fileName + ".text");
        if (!file2.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("path1", "IOException:" + e);
            }
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(file2, "rw");
            raf.seek(file2.length());
            raf.write(text.getBytes());
            raf.close();
        } catch (FileNotFoundException e) {
            Log.e("path1", "FileNotFoundException:" + e);
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("path2", "IOException:" + e);
        }
    }

    /**
     * Applies one device update at a known position. The JSON is cached under the MAC even when
     * the position is out of range. The tile is replaced only when the MAC at that position
     * matches, and the redraw is skipped while blSelltype is true. Routing uses the element now at
     * that position and runs only when its MAC matches the update.
     */
    public void setNnofityItem(DeviceHomeBean.DataBean.DevicesBean resultsBean, int position) {
        PreferencesUtils.putString(mContext, resultsBean.getMac(), resultsBean.getDevice_json_object());
        if (position >= devicesBeans.size()) return;
        if (resultsBean.getMac().equals(devicesBeans.get(position).getMac())) {
            devicesBeans.set(position, resultsBean);
        }
        if (!DeviceNetworkRequest.blSelltype) {
            homeGroupBaseAdapter.notifyItemChanged(position);
        }
        DeviceHomeBean.DataBean.DevicesBean devicesBean = devicesBeans.get(position);
        // Same routing table as setNewData, with one difference. Type 321101 also updates
        // AdvancedSettingActivity, TimeSettingActivity and BrightnessActivity when they are in
        // front.
        if (MyApplication.isNetworkAvailable(mContext) && resultsBean.getMac().equals(devicesBean.getMac())) {
            if (mContext.getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(devicesBean.getDev_type())) || mContext.getResources().getString(R.string.value_deviceid_co2_voc).equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, OriginPmDeviceActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, OriginPmDeviceActivity.class);
                }
            } else if (mContext.getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(devicesBean.getDev_type()))) {
                // 该类型无需通知
            } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, LingDongCoolHeatActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, LingDongCoolHeatActivity.class);
                }
            } else if (mContext.getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(devicesBean.getDev_type())) || "23".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, GreenActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, GreenActivity.class);
                }
            } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, TwoInOneActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, TwoInOneActivity.class);
                }
            } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, AirConditionerActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, AirConditionerActivity.class);
                }
            } else if (mContext.getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, HeatingTempActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, HeatingTempActivity.class);
                }
            } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, LingDongTempActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, LingDongTempActivity.class);
                }
            } else if (mContext.getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(devicesBean.getDev_type()))
                    || "22".equals(String.valueOf(devicesBean.getDev_type()))
                    || "0".equals(String.valueOf(devicesBean.getDev_type()))) {
                // 这些类型无需通知
            } else if ("20".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, XinfengActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, XinfengActivity.class);
                }
            } else if ("21".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, AteActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, AteActivity.class);
                }
            } else if ("25".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, ATwoDeviceActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, ATwoDeviceActivity.class);
                }
            } else if ("26".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, ThreePoineFiveActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, ThreePoineFiveActivity.class);
                }
            } else if ("27".equals(String.valueOf(devicesBean.getDev_type())) || "28".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, ThreePoineFiveHeatingActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, ThreePoineFiveHeatingActivity.class);
                }
            } else if ("29".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, ThreePoineFiveTwoInOneActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, ThreePoineFiveTwoInOneActivity.class);
                }
            } else if ("32".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, AteProActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, AteProActivity.class);
                }
            } else if ("33".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, AceActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, AceActivity.class);
                }
                if (Method.isForeground(mContext, DeviceMoreSettingsActivity.class.getName())) {
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), DeviceMoreSettingsActivity.class);
                    NotifyListenerManager.getInstance().notifyListener(new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name()), AceActivity.class);
                }
            } else if ("35".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, ATXSActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, ATXSActivity.class);
                }
            } else if ("36".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, WirelessLinkageActivity.class.getName()) || Method.isForeground(mContext, WirelessLinkeageMessage.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, WirelessLinkageActivity.class);
                }
            } else if ("321101".equals(String.valueOf(devicesBean.getDev_type()))) {
                if (Method.isForeground(mContext, XuanDongAcetivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, XuanDongAcetivity.class);
                }
                if (Method.isForeground(mContext, AdvancedSettingActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, AdvancedSettingActivity.class);
                }
                if (Method.isForeground(mContext, TimeSettingActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, TimeSettingActivity.class);
                }
                if (Method.isForeground(mContext, BrightnessActivity.class.getName())) {
                    NotifyObject notifyObject = new NotifyObject(2, devicesBean.isOnline(), devicesBean.getMac(), devicesBean.getDis_dev_name());
                    NotifyListenerManager.getInstance().notifyListener(notifyObject, BrightnessActivity.class);
                }
            }
        }
        // Every call records every currently offline device in MyApplication.mOffline, all with
        // one shared timestamp in year/month/day/hour:minute:second form with a trailing space. A
        // device that stays offline across three calls is recorded three times.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss ");
        Date date = new Date(System.currentTimeMillis());
        for (int i = 0; i < devicesBeans.size(); i++) {
            boolean online = devicesBeans.get(i).isOnline();
            String mac = devicesBeans.get(i).getMac();
            if (!online) {
                MyApplication.mOffline.add(new OfflineBean(mac, sdf.format(date)));
            }
        }
    }

    /**
     * 设备是否在线
     *
     * @param type
     * @param isOnline
     */
    public void setDeviceOnline(int type, boolean isOnline) {
        // Sends a separate NotifyObject(type, isOnline) to each of 19 detail screen classes,
        // without the foreground check used in setNewData. setNewData calls this with type 1 and
        // false for each device when there is no network.
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), GreenActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), LingDongTempActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), AirConditionerActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), OriginPmDeviceActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), TwoInOneActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), HeatingTempActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), LingDongCoolHeatActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), AteActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), XinfengActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), ATwoDeviceActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), ThreePoineFiveActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), ThreePoineFiveHeatingActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), ThreePoineFiveTwoInOneActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), ATXSActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), AceActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), DeviceMoreSettingsActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), HASivetwoThreeOneActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), WirelessLinkageActivity.class);
        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(type, isOnline), XuanDongAcetivity.class);
    }

    /**
     * 实体类更新数据
     *
     * @param notifyObject
     */
    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
        // Only what 1001 is handled. It leaves selection mode, clears every tile's check flag and
        // refreshes; other codes are ignored.
        if (notifyObject.what == 1001) {
            blCheckSelect = false;
            DeviceNetworkRequest.bltype = false;
            homeGroupBaseAdapter.setCheckType(false);
            Iterator<DeviceHomeBean.DataBean.DevicesBean> iterator = devicesBeans.iterator();
            while (iterator.hasNext()) {
                iterator.next().blCheckSelect = false;
            }
            adapternotify();
        }
    }

    /**
     * Stores the group name under "group", the value of GROUP_KEY, which setUserVisibleHint reads
     * back.
     */
    public static HomeGroupFragment newInstance(String name) {
        HomeGroupFragment fragment = new HomeGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView;");
        // Releases the ButterKnife binding made in onCreateView; the bound view fields must not be
        // used after this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes tiles and counters, then rebuilds the strip adapter and its click
        // listener over the current entries.
        adapternotify();
        initGetUserPatterns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy;");
        // Clears the static list shared by all instances, so any other live instance loses its
        // tiles too.
        devicesBeans.clear();
    }

    /**
     * Sets up the horizontal pattern strip without any network request: a new layout manager, a
     * new adapter over deviceHomeTitleBeans and the click handler. Calling it again replaces all
     * three.
     */
    private void initGetUserPatterns() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvDeviceHomeTitle.setLayoutManager(mLayoutManager);
        ViseLog.e("模式列表;" + deviceHomeTitleBeans.toString());
        deviceHomeTitleBaseAdapter = new DeviceHomeTitleBaseAdapter(deviceHomeTitleBeans);
        rlvDeviceHomeTitle.setAdapter(deviceHomeTitleBaseAdapter);
        // 点击模式项，按模式下发指令
        deviceHomeTitleBaseAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // pattern_id is stored as text in the entry and parsed back here. groupId comes from
            // Method.getDeviceGroupId and is read at tap time.
            int pattern_id = Integer.valueOf(deviceHomeTitleBeans.get(position).pattern_id);
            int groupId = Method.getDeviceGroupId(mContext);
            ViseLog.e("分组数据：" + devicesBeans.size());
            // The online count is taken when the strip is tapped and reused by the dialog and
            // popup callbacks later, so devices that go offline in between are not noticed.
            onlineInt = 0;
            if (devicesBeans != null && devicesBeans.size() > 0) {
                for (int i = 0; i < devicesBeans.size(); i++) {
                    if (devicesBeans.get(i).isOnline()) {
                        onlineInt++;
                    }
                }
            }
            // Positions, not pattern ids, choose the action. Positions 0 and 1 ask for
            // confirmation with a message built from a string resource, the group key and a
            // suffix. Position 2 opens the temperature popup. Any later position asks for
            // confirmation using that pattern's name.
            if (position == 0) {
                String key = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                final CommomDialog commomDialog = new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_kaiqi) + key + getString(R.string.java_quankai_hou), (dialog, confirm) -> {
                    if (!confirm) {
                        return;
                    } else {
                        // A confirmed pattern is sent only when the list is not empty and at least
                        // one device was online at tap time. Otherwise a 操作失败 toast shows and
                        // nothing is sent.
                        if (devicesBeans.size() != 0) {
                            if (onlineInt != 0) {
                                commomdialogReturn(confirm, groupId, pattern_id);
                            } else {
                                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                commomDialog.setTitle(getString(R.string.tip_tips)).show();
            } else if (position == 1) {
                String key = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
                final CommomDialog commomDialog = new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_guanbi) + key + getString(R.string.java_quankai_hou), (dialog, confirm) -> {
                    if (!confirm) {
                        return;
                    } else {
                        if (devicesBeans.size() != 0) {
                            if (onlineInt != 0) {
                                commomdialogReturn(confirm, groupId, pattern_id);
                            } else {
                                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                commomDialog.setTitle(getString(R.string.tip_tips)).show();
            } else if (position == 2) {//设置温度
                initPopwindow(groupId, pattern_id);
            } else {
                final CommomDialog commomDialog = new CommomDialog(getActivity(), R.style.dialog, getString(R.string.java_queren_zhixing) + deviceHomeTitleBeans.get(position).name + getString(R.string.java_queren_moshi), (dialog, confirm) -> {
                    if (!confirm) {
                        return;
                    } else {
                        if (devicesBeans.size() != 0) {
                            if (onlineInt != 0) {
                                commomdialogReturn(confirm, groupId, pattern_id);
                            } else {
                                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                commomDialog.setTitle(getString(R.string.tip_tips)).show();
            }
        });
    }

    /**
     * Builds the operation body. A groupId of -1 or -2 sends only pattern_id; any other id also
     * adds group_id. Example: groupId 7 with pattern 3 sends {pattern_id: "3", group_id: "7"},
     * while groupId -1 with pattern 3 sends {pattern_id: "3"}. Nothing is sent when confirm is
     * false.
     */
    private void commomdialogReturn(boolean confirm, int groupId, int pattern_id) {
        if (confirm) {
            Map<String, String> map = new HashMap<>();
            if (groupId == -2 || groupId == -1) {
                map.clear();
                map.put("pattern_id", String.valueOf(pattern_id));
                initStatus(map);
            } else {
                map.clear();
                map.put("pattern_id", String.valueOf(pattern_id));
                map.put("group_id", String.valueOf(groupId));
                initStatus(map);
            }
        }
    }

    /**
     * Posts the operation and shows 操作成功 or 操作失败 from the matching callback.
     */
    private void initStatus(Map<String, String> map) {
        DeviceNetworkRequest.loadRequestOperationFromUser(map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a centered, focusable temperature popup over the fragment's root view, dims the window
     * behind it to 0.5 alpha, and restores alpha 1 on dismiss. The seek bar starts at 5 with two
     * decimals. Releasing the bar, the minus button or the plus button each sends the current
     * value, using the same group rule as commomdialogReturn and the same online check as the
     * dialogs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initPopwindow(int groupId, int pattern_id) {
        View viewPopwindow = LayoutInflater.from(mContext).inflate(R.layout.popup_temperature_view, null);
        PopupWindow popup_popwindow = new PopupWindow(viewPopwindow,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup_popwindow.setTouchable(true);
        popup_popwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        LongTouchTextView popup_img_jian = (LongTouchTextView) viewPopwindow.findViewById(R.id.popup_img_jian);
        LongTouchTextView popup_img_jia = (LongTouchTextView) viewPopwindow.findViewById(R.id.popup_img_jia);
        SeekBar sk_fan = (SeekBar) viewPopwindow.findViewById(R.id.sk_fan);
        IndicatorSeekBar main_temp_indicatorseekbar = (IndicatorSeekBar) viewPopwindow.findViewById(R.id.main_temp_indicatorseekbar);
        main_temp_indicatorseekbar.setmProgressTrackColor(getResources().getColor(R.color.colorPrimary));
        main_temp_indicatorseekbar.setProgress(5);
        main_temp_indicatorseekbar.setEnabled(true);
        main_temp_indicatorseekbar.setDecimalScale(2);
        final TextView popup_text_dis_temp = (TextView) viewPopwindow.findViewById(R.id.popup_text_dis_temp);
        sk_fan.setMax(30);
        //设置页面背景色变暗
        setBackgroundAlpha(mContext, 0.5f);
        popup_popwindow.setOnDismissListener(() -> {
                    popup_popwindow.dismiss();
                    setBackgroundAlpha(mContext, 1f);
                }
        );

        main_temp_indicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The value is sent as "c" followed by the float's text, so a reading of 22.5
                // sends additional c22.5.
                String mCurrentTemp = String.valueOf(seekBar.getProgressFloat());
                Map<String, String> map = new HashMap<>();
                if (groupId == -2 || groupId == -1) {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("additional", "c" + mCurrentTemp);
                } else {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("group_id", String.valueOf(groupId));
                    map.put("additional", "c" + mCurrentTemp);
                }
                if (devicesBeans.size() != 0) {
                    if (onlineInt != 0) {
                        initStatus(map);
                    } else {
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }


        });

        popup_img_jian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                float mProgress;
                // Each press lowers the value by 0.5, with a floor of 5. Example: 5.5 gives 5.0;
                // 5.2 would give 4.7, which is raised to 5.
                mProgress = (float) (main_temp_indicatorseekbar.getProgressFloat() - 0.5);
                if (mProgress <= 5) {
                    main_temp_indicatorseekbar.setProgress(5);
                } else {
                    main_temp_indicatorseekbar.setProgress(mProgress);
                }

            }

            @Override
            public void onActionUp() {
                // Release sends the value the bar shows after the last step.
                String newTemperature = String.valueOf(main_temp_indicatorseekbar.getProgressFloat());
                Map<String, String> map = new HashMap<>();
                if (groupId == -2 || groupId == -1) {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("additional", "c" + newTemperature);
                } else {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("group_id", String.valueOf(groupId));
                    map.put("additional", "c" + newTemperature);
                }
                if (devicesBeans.size() != 0) {
                    if (onlineInt != 0) {
                        initStatus(map);
                    } else {
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, 300);

        popup_img_jia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                float mProgress;
                // Each press raises the value by 0.5, so 22.0 becomes 22.5. The computed value is
                // passed to the bar in either branch.
                mProgress = (float) (main_temp_indicatorseekbar.getProgressFloat() + 0.5);
                if (mProgress >= 35) {
                    main_temp_indicatorseekbar.setProgress(mProgress);
                } else {
                    main_temp_indicatorseekbar.setProgress(mProgress);
                }
            }

            @Override
            public void onActionUp() {
                String newTemperature = String.valueOf(main_temp_indicatorseekbar.getProgressFloat());
                Map<String, String> map = new HashMap<>();
                if (groupId == -2 || groupId == -1) {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("additional", "c" + newTemperature);
                } else {
                    map.put("pattern_id", String.valueOf(pattern_id));
                    map.put("group_id", String.valueOf(groupId));
                    map.put("additional", "c" + newTemperature);
                }
                if (devicesBeans.size() != 0) {
                    if (onlineInt != 0) {
                        initStatus(map);
                    } else {
                        Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, 300);

    }
}
