/*
 * Shows one group's devices in a grid and opens a detail screen for whichever device is tapped.
 * The group name comes from the arguments that newInstance sets. initData and every posted
 * MessageEvent call initDevicesAll, which rebuilds mDeviceList from a JSON array kept in
 * preferences, attaches a fresh adapter and switches the empty-state layout. The click handler
 * reads the tapped device's stored JSON, saves it under the device MAC, derives isShow and
 * upgradeType from the upgrade bits, and picks a target activity from dev_type. initDevicesAll
 * needs initView to have run first, since it uses contentGridView and llDevcieBack.
 */
package com.cn.draretro.android.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.device.AteActivity;
import com.cn.draretro.android.home.adapter.ContentFragmentAdapter;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.home.bean.MessageEvent;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.AirConditionerActivity;
import com.cn.draretro.android.particulars.GreenActivity;
import com.cn.draretro.android.particulars.HeatingTempActivity;
import com.cn.draretro.android.particulars.LingDongTempActivity;
import com.cn.draretro.android.particulars.OriginPmDeviceActivity;
import com.cn.draretro.android.particulars.TwoInOneActivity;
import com.cn.draretro.android.particulars.XinfengActivity;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Content Fragment
 */
public class ContentFragment extends BaseFragment {

    // View
    GridViewWithHeaderAndFooter contentGridView;

    // Data
    private static final String GROUP_KEY = "group";

    DeviceHomeBean.DataBean.DevicesBean devicesBean;

    /**
     * Backing list shared with every adapter this class builds. initDevicesAll clears and refills
     * this same object, and the click handler indexes it by grid position, so positions match only
     * while the grid shows this list.
     */
    List<DeviceHomeBean.DataBean.DevicesBean> mDeviceList = new ArrayList<>();

    ContentFragmentAdapter fragmentAdapter;


    /**
     * Set by the click handler from the upgrade bits just before the intent is built, then passed
     * as the "show" extra.
     */
    private boolean isShow = false;

    /**
     * "1", "2" or null, decided together with isShow and passed as the "upgradeType" extra.
     */
    private String upgradeType;

    boolean blShowOrHide = false;

    /**
     * Empty-state view: made visible when a reload yields no devices and hidden otherwise.
     */
    LinearLayout llDevcieBack;

    public ContentFragment() {
        // Required empty public constructor
    }

    Thread thread;

    Timer timer;

    TimerTask timerTask;

    @Override
    protected void initView(View view) {
        llDevcieBack = (LinearLayout) view.findViewById(R.id.ll_device_back);

        contentGridView = view.findViewById(R.id.content_grid_view);

        // The adapter wraps the same mDeviceList object, so later in-place changes to the list
        // reach it.
        fragmentAdapter = new ContentFragmentAdapter(mDeviceList, mContext);

        contentGridView.setAdapter(fragmentAdapter);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    protected void bindEvent() {

        contentGridView.setOnItemClickListener((parent,  view,  position,  id) -> {

            Intent intent = null;

            // The MAC serves both as the preference key on the next line and as the "mac" extra on
            // every intent built below.
            String mac = mDeviceList.get(position).getMac();

            // Stores the device's raw JSON string keyed by its MAC before any type is checked, so
            // the write happens even when no screen opens.
            PreferencesUtils.putString(mContext, mac, mDeviceList.get(position).getDevice_json_object());

            // Bit 0 wins over bit 1. For example, upgrade 3 gives type "1", 2 gives "2", and 0
            // clears both fields.
            int upgrade = mDeviceList.get(position).getUpgrade();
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

            // fastjson's getInteger returns an Integer that is unboxed into an int on the next
            // line, so a device JSON without dev_type throws NullPointerException there.
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(mDeviceList.get(position).getDevice_json_object());

            int dev_type = json.getInteger("dev_type");
            // Each check compares a string resource with dev_type in decimal, and the first match
            // wins. The pm25_voc and co2_voc branches, and the ftkzy-or-22 branch, leave intent
            // null, so tapping those devices opens nothing.
            if (mContext.getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(dev_type))) {
                intent = new Intent(getActivity(), OriginPmDeviceActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("show", isShow);
                intent.putExtra("upgradeType", upgradeType);
                // Only this branch and the "20" branch pass the device's latitude and longitude.
                intent.putExtra("lat", mDeviceList.get(position).getLatitude());
                intent.putExtra("lng", mDeviceList.get(position).getLongitude());
                intent.putExtra("online", mDeviceList.get(position).isOnline());

            } else if (mContext.getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(dev_type))) {
                //pmVoc
            } else if (mContext.getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(dev_type))) {
                intent = new Intent(getActivity(), GreenActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("show", isShow);
                intent.putExtra("upgradeType", upgradeType);
                intent.putExtra("online", mDeviceList.get(position).isOnline());

            } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(dev_type)) || "23".equals(String.valueOf(dev_type))) {
                // Either the cool/heat resource or the literal code 23 opens GreenActivity with
                // the same extras as the green branch.
                intent = new Intent(getActivity(), GreenActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("show", isShow);
                intent.putExtra("upgradeType", upgradeType);
                intent.putExtra("online", mDeviceList.get(position).isOnline());

            } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(dev_type))) {
                intent = new Intent(getActivity(), TwoInOneActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("show", isShow);
                intent.putExtra("upgradeType", upgradeType);
                intent.putExtra("online", mDeviceList.get(position).isOnline());

            } else if (mContext.getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(dev_type))) {
                intent = new Intent(getActivity(), AirConditionerActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("show", isShow);
                intent.putExtra("upgradeType", upgradeType);
                intent.putExtra("online", mDeviceList.get(position).isOnline());

            } else if (mContext.getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(dev_type))) {
                intent = new Intent(getActivity(), HeatingTempActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("show", isShow);
                intent.putExtra("upgradeType", upgradeType);
                intent.putExtra("online", mDeviceList.get(position).isOnline());
            } else if (mContext.getResources().getString(R.string.value_deviceid_co2_voc).equals(String.valueOf(dev_type))) {

            } else {

                // Literal codes are tried only after every resource comparison above has failed.
                if (mContext.getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), LingDongTempActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", mDeviceList.get(position).isOnline());
                } else if (mContext.getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(dev_type)) || "22".equals(String.valueOf(dev_type))) {

                } else if ("0".equals(String.valueOf(dev_type))) {
                    // Code 0 opens the same PM screen as the pm25 resource, but without lat and
                    // lng.
                    intent = new Intent(getActivity(), OriginPmDeviceActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                    intent.putExtra("online", mDeviceList.get(position).isOnline());
                } else if ("20".equals(String.valueOf(dev_type))) {
                    intent = new Intent(getActivity(), XinfengActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("show", isShow);
                    intent.putExtra("lat", mDeviceList.get(position).getLatitude());
                    intent.putExtra("lng", mDeviceList.get(position).getLongitude());
                    intent.putExtra("online", mDeviceList.get(position).isOnline());
                    intent.putExtra("upgradeType", upgradeType);
                } else if ("21".equals(String.valueOf(dev_type))) {
                    // Code 21 sends no "online" extra, unlike the other branches.
                    intent = new Intent(getActivity(), AteActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("show", isShow);
                    intent.putExtra("upgradeType", upgradeType);
                }

            }

            // A null intent means no branch matched, or the branch was empty, and the tap is
            // ignored.
            if (intent != null) {
                startActivity(intent);
            }

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        String name = getArguments().getString(GROUP_KEY);

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_content_gridview;
    }

    @Override
    protected void initData() {

        // Any runtime failure during loading is printed and swallowed, for example absent
        // arguments or a null group name. The list is left as far as it was filled.
        try {
            initDevicesAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds mDeviceList for this fragment's group. The name "全部" loads the full HOME_DEVICES
     * array, and any other name loads the array stored under that name. If the stored string is
     * empty, the list stays cleared, but the grid is not rebound and the empty view is not
     * switched.
     */
    public void initDevicesAll() {

        mDeviceList.clear();

        // Requires arguments set through newInstance. A null name makes the equals call below
        // throw.
        String name = getArguments().getString(GROUP_KEY);

        if (!name.equals("全部")) {

            // Group entries are stored in preferences under the group's own name as a JSON array
            // string.
            String lineName = PreferencesUtils.getString(MyApplication.getContext(), name);

            if (!TextUtils.isEmpty(lineName)) {

                try {
                    // Each key read below must be present, including ones not passed to the bean.
                    // A missing key throws JSONException and ends the loop. Devices parsed before
                    // it remain in mDeviceList, but the code that rebinds the adapter is skipped.
                    JSONArray array = new JSONArray(lineName);

                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);
                        Integer upgrade = object.getInt("upgrade");
                        Long created_at = object.getLong("created_at");
                        String mac = object.getString("mac");
                        Integer dev_type = object.getInt("dev_type");
                        String dis_dev_name = object.getString("dis_dev_name");
                        Integer req_interval = object.getInt("req_interval");
                        Long last_request_time = object.getLong("last_request_time");
                        String device_json_object = object.getString("device_json_object");
                        String longitude = object.getString("longitude");
                        String latitude = object.getString("latitude");
                        boolean online = object.getBoolean("online");
                        int lastRequestTimestampInSeconds = object.getInt("lastRequestTimestampInSeconds");
                        String devTypeString = object.getString("devTypeString");
                        //  获取版本信息
                        JSONObject versionInfo = object.getJSONObject("versionInfo");
                        int A1 = versionInfo.getInt("A1");
                        int A3 = versionInfo.getInt("A3");
                        int A4 = versionInfo.getInt("A4");
                        String HL_YUKT_0001 = versionInfo.getString("HL_YUKT_0001");
                        String HL_LVKT_0001 = versionInfo.getString("HL_LVKT_0001");
                        DeviceHomeBean.DataBean.DevicesBean.VersionInfoBean elec = new DeviceHomeBean.DataBean.DevicesBean.VersionInfoBean(A1, A3, A4, HL_YUKT_0001, HL_LVKT_0001);
                        // In this branch, extend_json and mcu_program_code are passed as null.
                        mDeviceList.add(new DeviceHomeBean.DataBean.DevicesBean(upgrade, mac, dev_type, dis_dev_name, req_interval, device_json_object, longitude, latitude, null, online, null, lastRequestTimestampInSeconds, elec, devTypeString));
                    }

                    // A new adapter is set on every reload, and notifyDataSetChanged follows
                    // setAdapter.
                    fragmentAdapter = new ContentFragmentAdapter(mDeviceList, mContext);

                    contentGridView.setAdapter(fragmentAdapter);

                    fragmentAdapter.notifyDataSetChanged();

                    // Empty state: with 0 devices the back layout shows; with 1 or more it is
                    // hidden.
                    if (mDeviceList.size() == 0) {
                        llDevcieBack.setVisibility(View.VISIBLE);
                    } else {
                        llDevcieBack.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        } else {

            // The full device list is read from the HOME_DEVICES preference key.
            String jsonObjectList = PreferencesUtils.getString(MyApplication.getContext(), PreferencesUtils.HOME_DEVICES);

            if (!TextUtils.isEmpty(jsonObjectList)) {

                try {
                    JSONArray array = null;

                    array = new JSONArray(jsonObjectList);

                    // Logs the group name, the device count and the whole array at error level on
                    // every reload.
                    Log.e("eventbus.length", "名称: " + name + " 数量: " + array.length() + "jsongarray: " + array.toString());

                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);


                        Integer upgrade = object.getInt("upgrade");
                        Long created_at = object.getLong("created_at");
                        String mac = object.getString("mac");
                        Integer dev_type = object.getInt("dev_type");
                        String dis_dev_name = object.getString("dis_dev_name");
                        Integer req_interval = object.getInt("req_interval");
                        Long last_request_time = object.getLong("last_request_time");
                        String device_json_object = object.getString("device_json_object");
                        String longitude = object.getString("longitude");
                        String latitude = object.getString("latitude");
                        String extend_json = object.getString("extend_json");
                        boolean online = object.getBoolean("online");
                        String mcu_program_code = object.getString("mcu_program_code");
                        int lastRequestTimestampInSeconds = object.getInt("lastRequestTimestampInSeconds");
                        String devTypeString = object.getString("devTypeString");
                        JSONObject versionInfo = object.getJSONObject("versionInfo");

                        int A1 = versionInfo.getInt("A1");
                        int A3 = versionInfo.getInt("A3");
                        int A4 = versionInfo.getInt("A4");
                        String HL_YUKT_0001 = versionInfo.getString("HL_YUKT_0001");
                        String HL_LVKT_0001 = versionInfo.getString("HL_LVKT_0001");
                        DeviceHomeBean.DataBean.DevicesBean.VersionInfoBean elec = new DeviceHomeBean.DataBean.DevicesBean.VersionInfoBean(A1, A3, A4, HL_YUKT_0001, HL_LVKT_0001);
                        // Unlike the group branch, this one passes the parsed extend_json and
                        // mcu_program_code to the bean.
                        mDeviceList.add(new DeviceHomeBean.DataBean.DevicesBean(upgrade, mac, dev_type, dis_dev_name, req_interval, device_json_object, longitude, latitude, extend_json, online, mcu_program_code, lastRequestTimestampInSeconds, elec, devTypeString));

                    }

                    fragmentAdapter = new ContentFragmentAdapter(mDeviceList, mContext);

                    contentGridView.setAdapter(fragmentAdapter);

                    fragmentAdapter.notifyDataSetChanged();
                    if (mDeviceList.size() == 0) {
                        llDevcieBack.setVisibility(View.VISIBLE);

                    } else {

                        llDevcieBack.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }




            }
        }

    }

    /**
     * Returns s with the first occurrence of s1 removed. For s = "abcabc" and s1 = "bc", x is 1,
     * so the result is "a" + "abc" = "aabc". If s1 is absent, x is -1, and substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public String getString(String s, String s1) {
        int x = s.indexOf(s1);
        int len = s1.length();
        int lenS = s.length();
        String res = s.substring(0, x) + s.substring(x + len, lenS);
        return res;
    }

    // Reload the device list whenever a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // The event's update flag is read but does not affect the outcome. Every event triggers a
        // full reload on the main thread.
        message.isUdpate();
        String name = getArguments().getString(GROUP_KEY);
        initDevicesAll();
    }

    /**
     * The only place shown that sets GROUP_KEY. The load and visibility methods read the group
     * name back from these arguments.
     */
    public static ContentFragment newInstance(String name) {

        ContentFragment f = new ContentFragment();

        Bundle args = new Bundle();

        args.putString(GROUP_KEY, name);

        f.setArguments(args);


        return f;

    }


    @Override
    public void notifyUpdate(NotifyObject object) {
        switch (object.what) {

        }
    }


}
