/*
 * Shows each pending share as one row with its message text; taps on the rl_idsa_back area are not
 * handled here but go to the item-child click listener the caller sets on this adapter.
 */
package com.cn.draretro.android.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.me.bean.NoDecisionListBean;

import java.util.List;

public class DeviceShareAcceptBaseAdapter extends BaseQuickAdapter<NoDecisionListBean.DataBean, BaseViewHolder> {



    public DeviceShareAcceptBaseAdapter(List<NoDecisionListBean.DataBean> list) {
        super(R.layout.item_device_share_accept, list);
    }



    @Override
    protected void convert(BaseViewHolder holder, NoDecisionListBean.DataBean item) {
        holder.addOnClickListener(R.id.rl_idsa_back);

        holder.setText(R.id.device_share_message_text, item.getMessage());
    }
}
