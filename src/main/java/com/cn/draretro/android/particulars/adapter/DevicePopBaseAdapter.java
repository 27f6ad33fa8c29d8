/*
 * Binds each DevicePopEntity to an item_devcie_pop row of a BaseQuickAdapter list, showing its
 * name, an optional image and a selection mark, and sends taps on the row container to the
 * adapter's child-click callback.
 */
package com.cn.draretro.android.particulars.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.utils.DevicePopEntity;

import java.util.ArrayList;

public class DevicePopBaseAdapter extends BaseQuickAdapter<DevicePopEntity, BaseViewHolder> {

    private String mac;

    public DevicePopBaseAdapter(ArrayList<DevicePopEntity> data) {
        super(R.layout.item_devcie_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicePopEntity item) {

        // An imgId of 0 hides the image view, but 0 is still passed to it as the background
        // resource.
        helper.setGone(R.id.iv_pop_list_img, item.imgId != 0)
                .setGone(R.id.iv_pop_list_select, item.blSelect)
                .setBackgroundRes(R.id.iv_pop_list_img, item.imgId)
                .setText(R.id.tv_pop_name, item.name)

                .addOnClickListener(R.id.rl_pop_list);
    }

}
