/*
 * Shows each image picked with the image picker as a thumbnail in a list row, loading it into the
 * row's image view with Glide.
 */
package com.cn.draretro.android.me.problemfeedback;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.List;

public class FeedbackIssuesAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    public FeedbackIssuesAdapter(List<ImageItem> data) {
        // Each row inflates item_feedback_issues and is bound to one ImageItem from the given
        // list.
        super(R.layout.item_feedback_issues, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        // Any non-empty crop URL is loaded. item.path is used when the crop URL is null or empty.
        if(item.getCropUrl()!=null && item.getCropUrl().length()>0){
            // mContext is the context BaseQuickAdapter holds; the crop URL wins whenever it has
            // any characters.
            Glide.with(mContext)
                    .load(item.getCropUrl())
                    .into((ImageView) helper.getView(R.id.iv_item_feedback_issues));
        }else{
            Glide.with(mContext)
                    .load(item.path)
                    .into((ImageView) helper.getView(R.id.iv_item_feedback_issues));
        }

    }
}
