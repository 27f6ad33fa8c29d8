/*
 * Binds DeviceSelectBean rows into item_device_select, showing each name and using its image
 * resource as the background. The no-argument constructor takes its list from
 * ContactMethod.getDeviceSelectBeans().
 */
package com.cn.draretro.android.connect.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.connect.DeviceSelectBean;
import com.cn.draretro.android.utils.ContactMethod;

import java.util.ArrayList;

public class DeviceSelectBaseAdapter extends BaseQuickAdapter<DeviceSelectBean, BaseViewHolder> {


    public DeviceSelectBaseAdapter() {
        super(R.layout.item_device_select, ContactMethod.getDeviceSelectBeans());

    }public DeviceSelectBaseAdapter(ArrayList<DeviceSelectBean> deviceSelectBeans) {
        super(R.layout.item_device_select,deviceSelectBeans);


    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceSelectBean item) {
        // Taps on the row container are reported through the adapter's child-click listener, not
        // its item-click listener.
        helper.setText(R.id.tv_item_device_select,  item.deviceName)
                .setBackgroundRes(R.id.iv_item_device_select,item.deviceImg)
                .addOnClickListener(R.id.rl_item_device_select);


    }


}
