/*
 * Shows wireless linkage entries. Each row gets a logo, a name, a displayed temperature and an
 * on/off icon, chosen from the slave equipment's statusOnoff and heat_out_stat fields, and from
 * the app theme when the device is off. Taps on the switch, its icon and the whole row are
 * reported through the adapter's child-click listener.
 */
package com.cn.draretro.android.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.AtwoTestBean;
import com.vise.log.ViseLog;

import java.util.List;

public class WirelessAdapter extends BaseQuickAdapter<AtwoTestBean, BaseViewHolder> {
    public WirelessAdapter(List<AtwoTestBean> data) {
        super(R.layout.item_wireless_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AtwoTestBean item) {

        // slaveEquipment must not be null, or the bind fails here before anything is drawn.
        int statusOnoff = item.slaveEquipment.statusOnoff;

        // Every bind is logged at error level with the item's toString.
        ViseLog.e("atwoTestBean:"+item.toString());

        // Only the value 1 counts as on. Any other value takes the off branch.
        if (statusOnoff == 1) {

            // heat_out_stat equal to 1 selects the heat version of the on logo.
            if(item.slaveEquipment.heat_out_stat==1){
                helper.setBackgroundRes(R.id.item_wireless_logo, R.mipmap.icon_wireless_linkage_heat_true);
            }else{
                helper.setBackgroundRes(R.id.item_wireless_logo, R.mipmap.icon_wireless_linkage_true);
            }


            helper.setText(R.id.item_wireless_name, item.name);
            helper.setText(R.id.item_wireless_temp, item.slaveEquipment.disTemp);

            helper.setBackgroundRes(R.id.item_wireless_on_off_img, R.mipmap.icon_wireless_linkage_on);
        } else {
            helper.setBackgroundRes(R.id.item_wireless_logo, R.mipmap.icon_wireless_linkage_false);
            helper.setText(R.id.item_wireless_name, item.name);
            helper.setText(R.id.item_wireless_temp, item.slaveEquipment.disTemp);

            // When the theme flag from MyApplication is true, the _w version of the off icon is
            // used.
            boolean mUseMyTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
            if (mUseMyTheme) {
                helper.setBackgroundRes(R.id.item_wireless_on_off_img, R.mipmap.icon_wireless_linkage_off_w);
            } else {
                helper.setBackgroundRes(R.id.item_wireless_on_off_img, R.mipmap.icon_wireless_linkage_off);
            }
        }

        // Registered again on every bind, so each newly created holder reports these three ids.
        helper.addOnClickListener(R.id.item_wireless_on_off);
        helper.addOnClickListener(R.id.item_wireless_on_off_img);
        helper.addOnClickListener(R.id.item_wireless_layout);
    }
}
