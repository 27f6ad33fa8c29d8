/*
 * Draws title tabs. Each shows a name, a count followed by a string resource, and a blue
 * background when blOnClick is set, otherwise white. Taps on the name view are reported through
 * the adapter's child-click listener.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.TimeProgrameTitleBean;

import java.util.List;

public class TimeProgrameTitleBaseAdapter extends BaseQuickAdapter<TimeProgrameTitleBean, BaseViewHolder> {
    public TimeProgrameTitleBaseAdapter(List<TimeProgrameTitleBean> data) {
        super(R.layout.item_time_programe_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeProgrameTitleBean item) {

        helper.setText(R.id.item_time_program_radio_mon, item.name)
                .setText(R.id.item_time_program_text_mon_count, item.number + mContext.getString(2131755404))
                .addOnClickListener(R.id.item_time_program_radio_mon);

        if (item.blOnClick) {
            helper.setBackgroundRes(R.id.item_time_program_radio_mon, R.drawable.bg_week_blue);
        } else {
            helper.setBackgroundRes(R.id.item_time_program_radio_mon, R.drawable.bg_week_white);
        }
    }
}
