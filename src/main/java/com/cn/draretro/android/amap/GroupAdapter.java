package com.cn.draretro.android.amap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.FindUserGroupBean;

import java.util.List;

/**
 * Groups to run the geofence on, by group_name, in the same row as TypeAdapter. The check mark
 * follows blClick; taps on the row arrive through the child-click listener.
 */
public class GroupAdapter extends BaseQuickAdapter<FindUserGroupBean.DataBean, BaseViewHolder> {

    public GroupAdapter(List<FindUserGroupBean.DataBean> data) {
        super(R.layout.item_time_programe_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindUserGroupBean.DataBean item) {
        helper.setText(R.id.tv_item_time_programe_type_name, item.getGroup_name())
                .addOnClickListener(R.id.rl_item_time_programe_type)
                .setGone(R.id.iv_item_time_programe_type_click, item.blClick);
    }
}
