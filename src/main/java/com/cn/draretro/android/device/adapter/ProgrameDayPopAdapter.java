/*
 * Binds selectable day entries for a popup list: each row shows a day label, is highlighted when
 * selected, and reports taps on its container.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.WorkdayBean;

import java.util.List;

public class ProgrameDayPopAdapter extends BaseQuickAdapter<WorkdayBean, BaseViewHolder> {

    public ProgrameDayPopAdapter(List<WorkdayBean> item) {
        super(R.layout.item_programe_day_pop, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkdayBean item) {
        // Registering the child click lets the adapter's child-click listener toggle isSelection.
        // The background is then chosen from that flag on the next bind.
        helper.setText(R.id.tv_ipdp_text, item.day).addOnClickListener(R.id.ll_ipdp);
        if (item.isSelection) {
            helper.setBackgroundRes(R.id.ll_ipdp, R.color.icon_text_check);
        } else {
            helper.setBackgroundRes(R.id.ll_ipdp, R.color.white);
        }
    }
}
