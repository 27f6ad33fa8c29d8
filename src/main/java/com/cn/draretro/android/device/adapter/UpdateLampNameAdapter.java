/*
 * Lists lamps by their description. Tapping a row opens UpdateNameDialogView filled with the
 * current description. The string the dialog returns is written into the bean, and the list is
 * redrawn.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.LampBean;
import com.cn.draretro.android.view.UpdateNameDialogView;

import java.util.List;

public class UpdateLampNameAdapter extends BaseQuickAdapter<LampBean, BaseViewHolder> {


    public UpdateLampNameAdapter(List<LampBean> data) {
        super(R.layout.item_update_lamp_name_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LampBean item) {
        helper.setText(R.id.update_lamp_name_text,item.getDsc());
       // A new listener is attached on every bind, so it captures the bean for this bind.
       helper.getView(R.id.update_lamp_name_layout).setOnClickListener(view -> {
           String dsc = item.getDsc();
           UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 6, dsc, R.style.transparentFrameWindowStyle);
           updateNameDialogView.setOnClickBottomListener(string -> {
               // Changes the bean in place, so the new name is kept in the adapter's data.
               item.setDsc(string);
               notifyDataSetChanged();

           }).show();
       });
    }

    /**
     * Returning the position as the view type gives every position its own type. A holder created
     * for one position is then never reused for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
