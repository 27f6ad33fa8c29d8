/*
 * Binds each image setting bean to a row that shows the background from imgID, the name text and a
 * back overlay visible only when blType is true. Taps on the row layout are delivered through the
 * base adapter's child click listener.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.ImageSettingBean;

import java.util.List;

public class ImageSettingBaseAdapter extends BaseQuickAdapter<ImageSettingBean, BaseViewHolder> {

    public ImageSettingBaseAdapter(List<ImageSettingBean> data) {
        super(R.layout.item_img_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageSettingBean item) {

        // Any exception while binding only prints its stack trace, and the steps after the failing
        // call are skipped for that row.
        try {
            helper.setBackgroundRes(R.id.item_img_settings, item.imgID)
                    .addOnClickListener(R.id.rl_item_image)

            ;
            if (item.blType) {
                helper.setVisible(R.id.rl_item_img_back, true);
            } else {
                helper.setVisible(R.id.rl_item_img_back, false);
            }
            helper.setText(R.id.item_text_settings, item.imgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
