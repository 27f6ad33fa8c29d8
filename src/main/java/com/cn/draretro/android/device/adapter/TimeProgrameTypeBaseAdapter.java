/*
 * Lists the user's patterns by name. A click marker is shown only on items whose blClick flag is
 * set, and taps on the row layout are reported as child clicks.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;

import java.util.List;

public class TimeProgrameTypeBaseAdapter extends BaseQuickAdapter<GetUserPatternsBean.DataBean, BaseViewHolder> {
    public TimeProgrameTypeBaseAdapter(List<GetUserPatternsBean.DataBean> data) {
        super(R.layout.item_time_programe_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserPatternsBean.DataBean item) {

        helper.setText(R.id.tv_item_time_programe_type_name,item.getPattern_name())
                .addOnClickListener(R.id.rl_item_time_programe_type);

        if(item.isBlClick()){
            // The boolean passed to setGone means "visible", so the marker is shown here and
            // removed from the layout in the else branch.
            helper.setGone(R.id.iv_item_time_programe_type_click,true);
        }else{
            helper.setGone(R.id.iv_item_time_programe_type_click,false);
        }
    }
}
