package com.cn.draretro.android.amap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.amap.bean.DeviceBean;

import java.util.List;

/**
 * Devices to run the geofence on, by display name, in the same row as TypeAdapter. The check mark
 * follows blClick; taps on the row arrive through the child-click listener.
 */
public class DevicesAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DevicesAdapter(List<DeviceBean> data) {
        super(R.layout.item_time_programe_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        helper.setText(R.id.tv_item_time_programe_type_name, item.disDevName)
                .addOnClickListener(R.id.rl_item_time_programe_type)
                .setGone(R.id.iv_item_time_programe_type_click, item.blClick);
    }
}
