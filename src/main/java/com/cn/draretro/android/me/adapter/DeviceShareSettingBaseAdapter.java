/*
 * Lists who a device is shared with, one row per DeviceShareSettingBean: the title is 共享至 plus the
 * display name, the time line is the sharing time followed by 共享, and delete taps reach the
 * caller's item-child click listener.
 */
package com.cn.draretro.android.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.me.bean.DeviceShareSettingBean;

import java.util.List;

public class DeviceShareSettingBaseAdapter extends BaseQuickAdapter<DeviceShareSettingBean, BaseViewHolder> {

    public DeviceShareSettingBaseAdapter(List<DeviceShareSettingBean> list) {
        super(R.layout.item_device_share_setting, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceShareSettingBean item) {

        holder.setText(R.id.tv_idss_title, "共享至 "+item.displayName)
        .setText(R.id.tv_idss_time, item.sharingTime+"共享")
        .addOnClickListener(R.id.btn_idss_delete);
    }
}
