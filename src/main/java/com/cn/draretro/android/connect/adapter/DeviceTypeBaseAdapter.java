/*
 * Binds DeviceTypeBean tabs, showing each type name and styling the selected one differently.
 * Colours come from theme attributes, so each theme can restyle the tabs while a hard-coded colour
 * covers themes without the attribute.
 */
package com.cn.draretro.android.connect.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.connect.DeviceTypeBean;

import java.util.ArrayList;

public class DeviceTypeBaseAdapter extends BaseQuickAdapter<DeviceTypeBean, BaseViewHolder> {


    public DeviceTypeBaseAdapter(ArrayList<DeviceTypeBean> deviceTypeBeans) {
        super(R.layout.item_devicey_type, deviceTypeBeans);

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeBean item) {
        helper.setText(R.id.tv_item_device_text,  item.deviceTypeName)
                .addOnClickListener( R.id.rl_item_device_type_back);
        // A tab with blClick true uses the deivce_on colour at 15 sp; every other tab uses
        // device_type_text at 13 sp, because recycled views must have both properties reset.
        if (item.blClick){
            helper.setTextColor(R.id.tv_item_device_text, getColorByThemeAttr(mContext,R.attr.deivce_on,Color.parseColor("#FFFFFF")));
            ((TextView)helper.getView(R.id.tv_item_device_text)).setTextSize(15);
        }else {
            helper.setTextColor(R.id.tv_item_device_text, getColorByThemeAttr(mContext,R.attr.device_type_text,Color.parseColor("#80FFFFFF")));
            ((TextView)helper.getView(R.id.tv_item_device_text)).setTextSize(13);
        }


    }
    /**
     * Passes resolveRefs true so a reference to a colour resolves to the colour itself, then
     * returns typedValue.data. If the theme lacks the attribute, defaultColor is returned instead;
     * for example, #80FFFFFF is white with alpha 0x80 = 128 of 255, about half opaque.
     */
    public static int getColorByThemeAttr(Context context, int attrRes, int defaultColor) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        return theme.resolveAttribute(attrRes, typedValue, true) ? typedValue.data : defaultColor;
    }


}
