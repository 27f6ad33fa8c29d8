/*
 * Lists user groups by their group name. A tap on a row's layout is delivered through the base
 * adapter's child click listener, with the row position identifying the group.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.FindUserGroupBean;

import java.util.List;

public class MoveDeviceAdapter extends BaseQuickAdapter<FindUserGroupBean.DataBean, BaseViewHolder> {

    public MoveDeviceAdapter(List<FindUserGroupBean.DataBean> data) {
        super(R.layout.item_move_device_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindUserGroupBean.DataBean item) {
        helper.setText(R.id.item_move_device_grouping_name, item.getGroup_name())
                .addOnClickListener(R.id.item_move_device_layout);
    }
}
