/*
 * RecyclerView adapter built on BaseQuickAdapter. It inflates item_offline_list_layout for each
 * OfflineBean and shows only its date in item_offline_time.
 */
package com.cn.draretro.android.offline;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;

import java.util.List;

public class OfflineAdapter extends BaseQuickAdapter<OfflineBean, BaseViewHolder> {
    public OfflineAdapter(List<OfflineBean> offlineBeanList) {
        super(R.layout.item_offline_list_layout, offlineBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineBean item) {
        helper.setText(R.id.item_offline_time,item.getDate());
    }
}
