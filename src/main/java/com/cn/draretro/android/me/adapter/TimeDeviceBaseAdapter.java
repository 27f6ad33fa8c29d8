/*
 * Binds each device to a row showing its display name, with a check icon that is visible only
 * while the device's blCheckSelect flag is true.
 */
package com.cn.draretro.android.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.home.bean.DeviceHomeBean;

import java.util.List;

public class TimeDeviceBaseAdapter extends BaseQuickAdapter<DeviceHomeBean.DataBean.DevicesBean, BaseViewHolder> {
    public TimeDeviceBaseAdapter(List<DeviceHomeBean.DataBean.DevicesBean> data) {
        super(R.layout.item_time_device, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DeviceHomeBean.DataBean.DevicesBean item) {
        helper.setText(R.id.rb_item_time_device, item.getDis_dev_name());
        // Since setGone(id, true) shows the view, a selected device shows the icon and an
        // unselected one drops it from the layout; the row must be rebound to reflect a changed
        // flag.
        if (item.blCheckSelect) {
            helper.setGone(R.id.iv_item_time_device_click, true);
        } else {
            helper.setGone(R.id.iv_item_time_device_click, false);
        }

    }
}
