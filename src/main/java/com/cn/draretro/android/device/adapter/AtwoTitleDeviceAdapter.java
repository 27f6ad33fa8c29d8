/*
 * Renders device title rows whose name text changes look with the adapter-wide online flag and
 * each item's blType. Taps on the row container are registered as child clicks for the host to
 * handle. setOnline only stores the flag; rows show the new value the next time they are bound.
 */
package com.cn.draretro.android.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.AtwoTestBean;

import java.util.List;

public class AtwoTitleDeviceAdapter extends BaseQuickAdapter<AtwoTestBean, BaseViewHolder> {

    public boolean isOnline = false;
    Context context;

    public AtwoTitleDeviceAdapter(Context cx, List<AtwoTestBean> data, boolean isOnline) {
        super(R.layout.item_atwo_title_device, data);
        this.context = cx;
        this.isOnline = isOnline;
    }


    @Override
    protected void convert(BaseViewHolder helper, AtwoTestBean item) {
        // Registering rl_iatd as a child-click view routes taps through the adapter's
        // item-child-click callback.
        helper.setText(R.id.tv_iatd_name, item.name)
                .addOnClickListener(R.id.rl_iatd);

        int tempUnitSize = context.getResources().getDimensionPixelSize(R.dimen.ftkzy_temp_unit_size);
        int tempSize = context.getResources().getDimensionPixelSize(R.dimen.login_font_size);

        TextView textView = helper.getView(R.id.tv_iatd_name);
        // When online, a blType item uses the larger login_font_size and the accent color;
        // otherwise it uses the unit size and white. When offline, only the grey color is set and
        // the text size is left as it is.
        if (isOnline) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.blType ? tempSize : tempUnitSize);
            textView.setTextColor(Color.parseColor(item.blType ? "#29C19E" : "#ffffff"));
        } else {
            textView.setTextColor(Color.parseColor("#303030"));
        }
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

}
