/*
 * Lets the user pick a device model by hand. A horizontal list shows the device types, and a
 * three-column grid shows the devices of one type, starting with type id 1. Tapping a type makes
 * it the only selected one and refills the grid from ContactMethod with the devices whose
 * deviceTypeId matches. Tapping a child view of a device opens DevaceHintActivity, passing the
 * Wi-Fi name and password saved in preferences.
 */
package com.cn.draretro.android.addDevice.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.connect.DevaceHintActivity;
import com.cn.draretro.android.connect.DeviceSelectBean;
import com.cn.draretro.android.connect.DeviceTypeBean;
import com.cn.draretro.android.connect.adapter.DeviceSelectBaseAdapter;
import com.cn.draretro.android.connect.adapter.DeviceTypeBaseAdapter;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.PreferencesUtils;

import java.util.ArrayList;

public class ManuallyTabFragment extends BaseFragment {

    RecyclerView manuallySelectTitle, manuallyDeviceSelect;
    ArrayList<DeviceTypeBean> deviceTypeBeans = new ArrayList<>();
    ArrayList<DeviceSelectBean> deviceSelectBeans = new ArrayList<>();

    DeviceSelectBaseAdapter deviceSelectBaseAdapter;
    DeviceTypeBaseAdapter deviceTypeBaseAdapter;

    /**
     * Read from preferences in initData and passed unchanged as extras. They may be null if
     * nothing was saved under "wifi" or "wifiPassword".
     */
    private String ssWifi = null;
    private String ssWifiPwd = null;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_manually_tab_layout;
    }

    @Override
    protected void initView(View view) {
        manuallySelectTitle = view.findViewById(R.id.manually_select_title);
        manuallyDeviceSelect = view.findViewById(R.id.manually_device_select);
    }

    @Override
    protected void initData() {
        ssWifi = PreferencesUtils.getString(mContext, "wifi");
        ssWifiPwd = PreferencesUtils.getString(mContext, "wifiPassword");

        initAdapter();
    }

    @Override
    public void notifyUpdate(NotifyObject object) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View view) {

    }

    private void initAdapter() {
        // The first fill hard-codes type id 1, whatever type bean is marked blClick at the start.
        for (DeviceSelectBean bean : ContactMethod.getDeviceSelectBeans()) {
            if (1 == bean.deviceTypeId) deviceSelectBeans.add(bean);
        }
        deviceSelectBaseAdapter = new DeviceSelectBaseAdapter(deviceSelectBeans);
        manuallyDeviceSelect.setLayoutManager(new GridLayoutManager(mContext, 3));
        manuallyDeviceSelect.setAdapter(deviceSelectBaseAdapter);
        // The position is not used, so every device opens the same hint screen with only the two
        // Wi-Fi extras.
        deviceSelectBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), DevaceHintActivity.class);
            intent.putExtra("ssWifi", ssWifi);
            intent.putExtra("ssWifiPwd", ssWifiPwd);
            startActivity(intent);
        });

        deviceTypeBeans.addAll(ContactMethod.getDeviceTypeBeans());
        deviceTypeBaseAdapter = new DeviceTypeBaseAdapter(deviceTypeBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manuallySelectTitle.setLayoutManager(linearLayoutManager);
        manuallySelectTitle.setAdapter(deviceTypeBaseAdapter);
        deviceTypeBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // All flags are cleared first so that exactly one type stays marked as selected after
            // the tap.
            for (DeviceTypeBean deviceTypeBean : deviceTypeBeans) {
                deviceTypeBean.blClick = false;
            }
            deviceTypeBeans.get(position).blClick = true;
            deviceTypeBaseAdapter.setNewData(deviceTypeBeans);
            deviceTypeBaseAdapter.notifyDataSetChanged();

            // The same list object is cleared and refilled. For example, tapping a type whose
            // deviceTypeId is 2 leaves only the beans with deviceTypeId 2, and setNewData then
            // shows them in the grid.
            deviceSelectBeans.clear();
            for (DeviceSelectBean bean : ContactMethod.getDeviceSelectBeans()) {
                if (deviceTypeBeans.get(position).deviceTypeId == bean.deviceTypeId)
                    deviceSelectBeans.add(bean);
            }
            deviceSelectBaseAdapter.setNewData(deviceSelectBeans);
            deviceTypeBaseAdapter.notifyDataSetChanged();
        });
    }
}
