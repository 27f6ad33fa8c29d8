/*
 * Shows each user pattern's name in a row. The delete area and the whole row are registered for
 * child clicks, so the caller tells the two apart by view id in the base adapter's child click
 * listener.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;

import java.util.List;

public class OneClickBaseAdapter extends BaseQuickAdapter<GetUserPatternsBean.DataBean, BaseViewHolder> {

    public OneClickBaseAdapter(List<GetUserPatternsBean.DataBean> data) {
        super(R.layout.item_one_click_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserPatternsBean.DataBean item) {
        item.getPatternItems();
        helper.setText(R.id.one_click_pattern, item.getPattern_name());
        helper.addOnClickListener(R.id.one_click_status_delete_layout)
                .addOnClickListener(R.id.ll_item_one_click);
    }
}
