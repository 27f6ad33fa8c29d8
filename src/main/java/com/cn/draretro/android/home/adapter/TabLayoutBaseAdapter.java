/*
 * Binds tab titles and underlines the tab whose name equals the one saved under
 * PreferencesUtils.HOME_DEVICES_key. When nothing is saved, the fallback is the same literal as
 * the first name check, so that tab, titled with the localized all string, is underlined.
 */
package com.cn.draretro.android.home.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.home.bean.TabBean;
import com.cn.draretro.android.utils.PreferencesUtils;

import java.util.List;

public class TabLayoutBaseAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    public TabLayoutBaseAdapter(List<TabBean> data) {
        super(R.layout.item_tab_layout_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean bean) {
        if (bean.name.equals("全部")) {
            helper.setText(R.id.tv_item_tab_title, R.string.all)
                    .addOnClickListener(R.id.rl_item_tab);
        }else {
            // Names shorter than three characters get two spaces on each side; for example, "AB"
            // becomes "  AB  ", while "ABC" is unchanged.
            helper.setText(R.id.tv_item_tab_title,bean.name.length()>=3?bean.name:"  "+bean.name+"  ")
                    .addOnClickListener(R.id.rl_item_tab);
        }
        // The preference is read on every bind, so the underline moves to a newly chosen tab only
        // after the list is bound again.
        String s = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES_key, "全部");
        Log.e("TAG", "onResume:convert: "+ s);
        if (s.equals(bean.name)) {
            helper.setVisible(R.id.view_bottom, true);
        }else {
            helper.setVisible(R.id.view_bottom, false);
        }
    }

}
