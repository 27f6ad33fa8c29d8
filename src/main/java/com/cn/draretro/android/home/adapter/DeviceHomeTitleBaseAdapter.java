/*
 * Fills each title item in a BaseQuickAdapter list with its name and a background chosen by that
 * name, and registers clicks on the item's row layout.
 */
package com.cn.draretro.android.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.home.bean.DeviceHomeTitleBean;

import java.util.List;

public class DeviceHomeTitleBaseAdapter extends BaseQuickAdapter<DeviceHomeTitleBean, BaseViewHolder> {

    public DeviceHomeTitleBaseAdapter(List<DeviceHomeTitleBean> data) {
        super(R.layout.item_device_home_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceHomeTitleBean item) {
        helper.setText(R.id.item_device_open_text, item.name);
        helper.getView(R.id.item_device_open_checkBox);
        // name must not be null, because equals is called on it. The titles 回家 and 离家 get fixed
        // backgrounds; any other title uses its own night_back resource id.
        if (item.name.equals("回家")) {
            helper.setBackgroundRes(R.id.item_device_open_checkBox, R.mipmap.icon_device_hj_bright_img_bg);
        } else if (item.name.equals("离家")) {
            helper.setBackgroundRes(R.id.item_device_open_checkBox, R.mipmap.icon_device_lj_bright_img_bg);
        } else {
            helper.setBackgroundRes(R.id.item_device_open_checkBox, item.night_back);
        }
        // Clicks on this view reach the adapter's child-click listener rather than its item-click
        // listener.
        helper.addOnClickListener(R.id.ll_item_device_home_title);
    }
}
