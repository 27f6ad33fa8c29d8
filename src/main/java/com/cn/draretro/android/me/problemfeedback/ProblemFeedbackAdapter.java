/*
 * Binds each help entry's title into the one text view of item_problem_feedback; the entry's
 * content is not shown in the row.
 */
package com.cn.draretro.android.me.problemfeedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;

import java.util.List;

public class ProblemFeedbackAdapter extends BaseQuickAdapter<ProblemFeedbackBean, BaseViewHolder> {
    public ProblemFeedbackAdapter(List<ProblemFeedbackBean> data) {
        super(R.layout.item_problem_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemFeedbackBean item) {
        helper.setText(R.id.tv_item_problem_feedback_text,item.getTitle());
    }
}
