/*
 * Binds each TabBean to an item_main_group row, showing its name and count, and registers the row
 * container for child clicks so the adapter's item-child-click listener receives the taps.
 */
package com.cn.draretro.android;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.home.bean.TabBean;

import java.util.List;

public class MainGroupBaseAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    public MainGroupBaseAdapter(List<TabBean> data) {
        super(R.layout.item_main_group,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean item) {
        helper.setText(R.id.tv_main_group_title,item.name)
                .setText(R.id.tv_main_group_sum,item.count)
                .addOnClickListener(R.id.ll_main_group);
    }
}
