/*
 * Backs a ListView of device groups, showing each group's name and device summary. Each row has a
 * delete control that opens a confirmation dialog. On confirm, the row position and group id are
 * passed to OnDeleteDeviceGroup. The adapter never removes the entry from mlist itself, so the
 * callback's owner has to update the list and refresh. Row views are recycled through a tag-held
 * ViewHolder.
 */
package com.cn.draretro.android.device.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.device.GroupingSettingsActivity;
import com.cn.draretro.android.utils.CommomDialog;

import java.util.List;

public class GropingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied. Changes the caller makes to this list show after
     * notifyDataSetChanged.
     */
    private List<GroupingSettingsActivity.GroptingBean> mlist;
    // 分组删除
    private OnDeleteDeviceGroup onDeleteDeviceGroup;

    /**
     * The callback is invoked without a null check, so it must be set before a user can confirm a
     * deletion.
     */
    public void setOnDeleteDeviceGroup(OnDeleteDeviceGroup onDeleteDeviceGroup) {
        this.onDeleteDeviceGroup = onDeleteDeviceGroup;
    }

    public GropingAdapter(List<GroupingSettingsActivity.GroptingBean> mlist, Context context) {
        this.mlist = mlist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when entries are removed.
        return position;
    }

    //convertview:复用的view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and caches its three views in the tag. A recycled row
        // reads them back, so findViewById runs once per row view.
        ViewHolder viewHolder = null;
        // 设置重用
        if (convertView == null) {
            // Inflating with a null parent means the root's XML layout params are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_groping_list_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.groping_name_text);
            viewHolder.message = convertView.findViewById(R.id.groping_message_text);
            viewHolder.delete = convertView.findViewById(R.id.groping_delete_layout);
            convertView.setTag(viewHolder);
        } else {
            // 返回tag
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置值
        viewHolder.name.setText(mlist.get(position).getName());
        viewHolder.message.setText(mlist.get(position).getDevicesGroup());

        // The listener is replaced on every bind, so a recycled row captures the position it
        // currently shows, not the one it was created for.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mlist.get(position).getName();
                CommomDialog dialog = new CommomDialog(context, R.style.dialog,
                        context.getString(R.string.is_delete_group),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // Only a confirm reaches the callback; cancelling does nothing.
                                // The group id is read at confirm time, from whatever entry is
                                // then at that position.
                                if (confirm) {
                                    String group_id = mlist.get(position).getGroup_id();
                                    onDeleteDeviceGroup.OnDeleteGroupClickListener(position, group_id);
                                }
                            }
                        }).setTitle(context.getString(R.string.tip_tips));

                dialog.show();
            }
        });
        return convertView;
    }

    /**
     * Caches a row's views so rebinding skips lookups.
     */
    public class ViewHolder {
        TextView name;
        TextView message;
        RelativeLayout delete;
    }

    /**
     * Receives the row position and group id of the group to delete; the implementer does the
     * actual removal.
     */
    public interface OnDeleteDeviceGroup {
        void OnDeleteGroupClickListener(int position, String group_id);
    }
}
