/*
 * Binds the fixed rows from ContactMethod.getMineLocaBeans(), each with a text, a background image
 * and a switch, and forwards user switch changes to one listener set from outside. The switch
 * state comes from a single adapter-wide is_enabled value, not from each row.
 */
package com.cn.draretro.android.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.home.bean.MineLocaBean;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.view.SwitchButton;

public class MineBaseAdapter extends BaseQuickAdapter<MineLocaBean, BaseViewHolder> {

    /**
     * 0 means unchecked and any other value checked; rows read it only when they are bound.
     */
    private int is_enabled;
    OnCheckedChangeListener onCheckedChangeListener;
    public MineBaseAdapter() {
        super(R.layout.item_mine, ContactMethod.getMineLocaBeans());
    }

    @Override
    protected void convert(BaseViewHolder helper, MineLocaBean bean) {
        SwitchButton sb = helper.getView(R.id.sb_home_off);
        // Only the row whose name equals this literal shows the switch; every other row collapses
        // it.
        if (bean.name.equals("我的位置")) {
            helper.setGone(R.id.sb_home_off,true);
        }else {
            helper.setGone(R.id.sb_home_off,false);
        }
        // Detaching the listener first stops setChecked from firing the callback while a reused
        // row is bound; it is reattached below.
        sb.setOnCheckedChangeListener(null);
        if (getIs_enabled()==0) {
            sb.setChecked(false);
        }else {
            sb.setChecked(true);
        }
        helper.setText(R.id.tv_item_mine_text, bean.name)
                .setBackgroundRes(R.id.iv_item_back, bean.img)
                .addOnClickListener(R.id.sb_home_off)
                .addOnClickListener(R.id.rl_item_mine);
        sb.setOnCheckedChangeListener((view, isChecked) -> {
            onCheckedChangeListener.setOnCheckedChangeListener(isChecked);
        });
    }

    public int getIs_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(int is_enabled) {
        this.is_enabled = is_enabled;
    }

    /**
     * Set this before a user can toggle a switch, because the switch handler calls it directly.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener{
        void setOnCheckedChangeListener(boolean isChecked);
    }
}
