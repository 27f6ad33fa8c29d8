/*
 * Binds one feedback entry per row: a status label, the creation time, the text and, when a device
 * model is present, a device line.
 */
package com.cn.draretro.android.me.problemfeedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;

import java.util.List;

public class MyFeedbackAdapter extends BaseQuickAdapter<MyFeedbackBean.ListBean, BaseViewHolder> {
    public MyFeedbackAdapter(List<MyFeedbackBean.ListBean> data) {
        super(R.layout.item_my_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFeedbackBean.ListBean item) {
        // Status 0, 1 and 2 each map to one of the three labels; any other value sets no text on
        // the status view.
        if (item.sysFeedback.status == 0){
            helper.setText(R.id.tv_item_my_feedback_status,"未处理");
        }else if(item.sysFeedback.status == 1){
            helper.setText(R.id.tv_item_my_feedback_status,"处理中");
        }else if(item.sysFeedback.status == 2){
            helper.setText(R.id.tv_item_my_feedback_status,"处理完成");
        }
        helper.setText(R.id.tv_item_my_feedback_time,item.sysFeedback.createAt)
        .setText(R.id.tv_item_my_feedback_text,item.sysFeedback.content);
        // An empty device model hides the device line, since setGone with false marks it GONE; any
        // other value shows the line and sets its text.
        if (item.sysFeedback.deviceMode.equals("")){
            helper.setGone(R.id.tv_item_my_feedback_device,false);
        }else {
            helper.setGone(R.id.tv_item_my_feedback_device,true)
                    .setText(R.id.tv_item_my_feedback_device,item.sysFeedback.deviceMode);
        }
    }
}
