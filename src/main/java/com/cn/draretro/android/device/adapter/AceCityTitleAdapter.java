/*
 * Binds each region title row by writing the most specific non-empty name into two views. The
 * selection flag drives the title color and the visibility of the second view.
 */
package com.cn.draretro.android.device.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.AceCityBean;

import java.util.List;

public class AceCityTitleAdapter extends BaseQuickAdapter<AceCityBean, BaseViewHolder> {


    public AceCityTitleAdapter(List<AceCityBean> data) {
        super(R.layout.item_ace_city_title,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AceCityBean item) {
        // Each later non-empty field overwrites both views, so nameCn beats districtCn, which
        // beats provCn. Only provCn is read without a null check; the other two tolerate null.
        if(!item.provCn.equals("")){
            helper.setText(R.id.tv_item_city_title_name,item.provCn);
            helper.setText(R.id.view_item_regtion_two_bottom,item.provCn);
        }
        if(item.districtCn!=null&&!item.districtCn.equals("")){
            helper.setText(R.id.tv_item_city_title_name,item.districtCn);
            helper.setText(R.id.view_item_regtion_two_bottom,item.districtCn);
        }
        if(item.nameCn!=null&&!item.nameCn.equals("")){
            helper.setText(R.id.tv_item_city_title_name,item.nameCn);
            helper.setText(R.id.view_item_regtion_two_bottom,item.nameCn);
        }

        // The selected row gets the accent color and passes true to setGone for the second view.
        // An unselected row gets the theme-dependent color and passes false, so that view's
        // visibility follows the selection.
        if (item.click){
            helper.setTextColor(R.id.tv_item_city_title_name, Color.parseColor("#29C19E"));
            helper.setGone(R.id.view_item_regtion_two_bottom,true);
        }else{
            helper.setTextColor(R.id.tv_item_city_title_name, Color.parseColor(MyApplication.getInstance().getMUseMyTheme(mContext)?"#303030":"#ffffff"));
            helper.setGone(R.id.view_item_regtion_two_bottom,false);
        }
    }


}
