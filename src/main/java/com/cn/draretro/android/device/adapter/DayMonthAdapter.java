/*
 * Binds day/month choice rows, each with a title, a name, a check icon and a clickable container.
 * A selected row shows the icon and white text. An unselected row takes its colors from theme
 * attributes, with fixed fallbacks when the theme does not define them.
 */
package com.cn.draretro.android.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.DataMonthBean;

import java.util.List;

public class DayMonthAdapter extends BaseQuickAdapter<DataMonthBean, BaseViewHolder> {

    public DayMonthAdapter(List<DataMonthBean> data) {
        super(R.layout.item_day_month,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DataMonthBean item) {
        // The check icon's visibility follows blCLick directly. Clicks on ll_item_day_month go to
        // the adapter's child-click callback.
        helper.setText(R.id.tv_day_month_title,item.dayTitle)
                .setText(R.id.tv_day_month_name,item.dayName)
                .setVisible(R.id.iv_item_day_month,item.blCLick)
                .addOnClickListener(R.id.ll_item_day_month);

        if (item.blCLick){

            helper.setTextColor(R.id.tv_day_month_name,Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_day_month_title,Color.parseColor("#FFFFFF"));

        }else {

            // The name and title resolve different theme attributes, with fallbacks of #303030 and
            // #989898 when an attribute is missing.
            helper.setTextColor(R.id.tv_day_month_name, getColorByThemeAttr(mContext,R.attr.deivce_off, Color.parseColor("#303030")));
            helper.setTextColor(R.id.tv_day_month_title, getColorByThemeAttr(mContext,R.attr.day_month_name, Color.parseColor("#989898")));
        }
    }

    /**
     * Resolves attrRes against the context's current theme, following references. If it resolves,
     * typedValue.data is returned, which holds the ARGB value for a plain color attribute. If not,
     * defRes is returned unchanged, so callers pass a color int there, not a resource id.
     */
    public static int getColorByThemeAttr(Context mContext, int attrRes, int defRes) {
        TypedValue typedValue = new TypedValue();
        if (mContext.getTheme().resolveAttribute(attrRes, typedValue, true)) {
            return typedValue.data;
        } else {
            return defRes;
        }
    }
}
