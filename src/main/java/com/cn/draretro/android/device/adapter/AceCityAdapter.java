/*
 * Binds each city entry to a single-text row and colors the row by its selection flag.
 */
package com.cn.draretro.android.device.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.AceCityBean;

import java.util.List;

public class AceCityAdapter extends BaseQuickAdapter<AceCityBean, BaseViewHolder> {

    private boolean viewType=true;

    public AceCityAdapter(List<AceCityBean> data) {
        super(R.layout.item_ace_city,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AceCityBean item) {
        // Later checks overwrite earlier ones, so the most specific non-empty name wins: nameCn
        // over districtCn over provCn. For example, prov "A", district "" and name "B" shows "B".
        if(!item.provCn.equals(""))helper.setText(R.id.tv_item_city_name,item.provCn);
        if(!item.districtCn.equals(""))helper.setText(R.id.tv_item_city_name,item.districtCn);
        if(!item.nameCn.equals(""))helper.setText(R.id.tv_item_city_name,item.nameCn);

        if (item.click){
            helper.setTextColor(R.id.tv_item_city_name, Color.parseColor("#29C19E"));
        }else{

            // Unselected rows use dark text when the theme flag is true and white text otherwise.
            // Selected rows always use the accent color.
            helper.setTextColor(R.id.tv_item_city_name, Color.parseColor(MyApplication.getInstance().getMUseMyTheme(mContext)?"#303030":"#ffffff"));


        }

    }

}
