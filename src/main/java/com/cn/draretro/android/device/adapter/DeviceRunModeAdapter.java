/*
 * Shows each run mode as an image tile taken from its bean.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.DeviceRunModeBean;

import java.util.List;

public class DeviceRunModeAdapter extends BaseQuickAdapter<DeviceRunModeBean, BaseViewHolder> {

    public DeviceRunModeAdapter(List<DeviceRunModeBean> data) {
        super(R.layout.item_run_mode_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceRunModeBean item) {
        // getImgId is used directly as a drawable resource id.
        helper.setImageResource(R.id.run_mode_image, item.getImgId());
    }
}
