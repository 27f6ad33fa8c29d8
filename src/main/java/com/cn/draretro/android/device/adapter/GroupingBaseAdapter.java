/*
 * Binds each grouping bean to a list row that shows its name and its device-group text. A delete
 * control appears only while delete mode is on and the row is not the "全部" group. Taps on the
 * delete area and on the name text reach the caller through the base adapter's child click
 * listener.
 */
package com.cn.draretro.android.device.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.GroupingSettingsActivity;

import java.util.List;

public class GroupingBaseAdapter extends BaseQuickAdapter<GroupingSettingsActivity.GroptingBean, BaseViewHolder> {
    /**
     * Delete-mode flag read in convert, so a change shows only on rows bound after it.
     */
    private Boolean isDetate = false;

    public GroupingBaseAdapter(List<GroupingSettingsActivity.GroptingBean> data) {
        super(R.layout.item_groping_list_layout, data);
    }

    public Boolean getDetate() {
        return isDetate;
    }

    public void setDetate(Boolean detate) {
        isDetate = detate;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupingSettingsActivity.GroptingBean item) {
        helper.setText(R.id.groping_name_text, item.getName())
                .setText(R.id.groping_message_text, item.getDevicesGroup())
                .addOnClickListener(R.id.groping_delete_layout)
                .addOnClickListener(R.id.groping_name_text);

        if (getDetate()) {
            // The "全部" row never gets a delete control, even in delete mode.
            if (!item.getName().equals("全部")) {
                helper.getView(R.id.groping_delete_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.groping_delete_layout).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.groping_delete_layout).setVisibility(View.GONE);
        }

    }
}
