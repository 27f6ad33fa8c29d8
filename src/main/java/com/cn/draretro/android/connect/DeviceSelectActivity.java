/*
 * Shows a device picker: a vertical list of device types above a three-column grid of the devices
 * of the selected type, both filled from ContactMethod's lists. It is opened through launch with
 * the Wi-Fi name and password as extras, which it keeps in fields. Tapping a type marks that type
 * as the only selected one and refills the grid in place with the devices whose deviceTypeId
 * matches it. Tapping a device starts DeviceAccessPromptActivity with that device's type and
 * configuration code plus the stored Wi-Fi extras. A static instance field follows the same
 * set-in-onCreate, clear-in-onDestroy pattern as the prompt screen.
 */
package com.cn.draretro.android.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.connect.adapter.DeviceSelectBaseAdapter;
import com.cn.draretro.android.connect.adapter.DeviceTypeBaseAdapter;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.ContactMethod;

import java.util.ArrayList;

public class DeviceSelectActivity extends BaseActivity {
    RecyclerView rlvDeviceSelect;
    RelativeLayout llDeviceSelectBack;
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    TextView heandTextMessage;
    RelativeLayout rlHeandViewLayoutTitle;
    RecyclerView rlvDeviceSelectTitle;

    /**
     * Both lists are the same objects the adapters are given, so the grid's list is cleared and
     * refilled in place rather than replaced.
     */
    ArrayList<DeviceTypeBean> deviceTypeBeans = new ArrayList<>();
    ArrayList<DeviceSelectBean> deviceSelectBeans = new ArrayList<>();
    DeviceSelectBaseAdapter deviceSelectBaseAdapter;
    DeviceTypeBaseAdapter deviceTypeBaseAdapter;
    String ssWifi, ssWifiPwd;
    public static DeviceSelectActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_select);
        // Published before binding, so a caller reaching the activity through instance during the
        // rest of onCreate may still see unbound view fields.
        instance = this;
        // Binding must come before the title and back layout calls below, which use the bound
        // fields.
        ButterKnife.bind(this);
        ssWifi = getIntent().getStringExtra("ssWifi");
        ssWifiPwd = getIntent().getStringExtra("ssWifiPwd");
        heandViewTitleText.setText(R.string.java_equipment_list);
        heandViewBackLayout.setVisibility(View.VISIBLE);
        ContactMethod.setViewNightBack(mContext, llDeviceSelectBack);
        initAdapter();
    }

    /**
     * Sets up both lists once from onCreate; calling it again would append the entries a second
     * time, because neither list is cleared first.
     */
    private void initAdapter() {
        // Initially list the devices of type 1
        for (DeviceSelectBean deviceSelectBean : ContactMethod.getDeviceSelectBeans()) {
            if (1 == deviceSelectBean.deviceTypeId)
                deviceSelectBeans.add(deviceSelectBean);
        }
        deviceSelectBaseAdapter = new DeviceSelectBaseAdapter(deviceSelectBeans);
        rlvDeviceSelect.setLayoutManager(new GridLayoutManager(mContext, 3));
        rlvDeviceSelect.setAdapter(deviceSelectBaseAdapter);
        // position indexes the currently filtered deviceSelectBeans, so it always refers to the
        // device shown in the grid under the current type.
        deviceSelectBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DeviceSelectActivity.this, DeviceAccessPromptActivity.class);
            // For example, tapping the third tile under type 1 sends the deviceType and
            // deviceConfigurationCode of the third bean whose deviceTypeId is 1.
            intent.putExtra("deviceType", deviceSelectBeans.get(position).deviceType);
            intent.putExtra("ssWifi", ssWifi);
            intent.putExtra("ssWifiPwd", ssWifiPwd);
            intent.putExtra("deviceConfigurationCode", deviceSelectBeans.get(position).deviceConfigurationCode);
            startActivity(intent);
        });
        deviceTypeBeans.addAll(ContactMethod.getDeviceTypeBeans());
        deviceTypeBaseAdapter = new DeviceTypeBaseAdapter(deviceTypeBeans);
        rlvDeviceSelectTitle.setLayoutManager(new LinearLayoutManager(mContext));
        rlvDeviceSelectTitle.setAdapter(deviceTypeBaseAdapter);
        deviceTypeBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clearing every flag first leaves exactly one type with blClick true after the tapped
            // one is set.
            for (DeviceTypeBean deviceTypeBean : deviceTypeBeans) {
                deviceTypeBean.blClick = false;
            }
            deviceTypeBeans.get(position).blClick = true;
            deviceTypeBaseAdapter.setNewData(deviceTypeBeans);
            deviceTypeBaseAdapter.notifyDataSetChanged();
            deviceSelectBeans.clear();
            for (DeviceSelectBean deviceSelectBean : ContactMethod.getDeviceSelectBeans()) {
                // For example, tapping a type whose id is 2 leaves only the device beans with
                // deviceTypeId 2 in the grid.
                if (deviceTypeBeans.get(position).deviceTypeId == deviceSelectBean.deviceTypeId) {
                    deviceSelectBeans.add(deviceSelectBean);
                }
            }
            deviceSelectBaseAdapter.setNewData(deviceSelectBeans);
            deviceTypeBaseAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Static entry point that puts the Wi-Fi name and password under the keys onCreate reads back.
     */
    public static void launch(Context context, String ssWifi, String ssWifiPwd) {
        Intent intent = new Intent(context, DeviceSelectActivity.class);
        intent.putExtra("ssWifi", ssWifi);
        intent.putExtra("ssWifiPwd", ssWifiPwd);
        ActivityUtil.startActivity(context, intent);
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onDestroy() {
        // Same guard as on the prompt screen: a newer instance's reference is left alone.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Bound to the header's back layout; it takes no view because that is the only click it
     * receives.
     */
    public void onViewClicked() {
        finish();
    }
}
