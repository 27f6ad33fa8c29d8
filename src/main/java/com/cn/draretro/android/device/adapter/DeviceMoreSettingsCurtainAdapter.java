/*
 * Shows curtain devices as grid tiles whose icon is chosen from each item's bright_en and status
 * and whose label comes from its description. A tap on the icon changes the item's status in
 * place, rebinds every tile and reports the changed item through OnGridItemListener. Taps do
 * nothing when devicesEnabled is 0. The theme flag is read once in the constructor and picks the
 * "_w" icon variants for the inactive states. setBackgroundAlpha needs an Activity context,
 * because it changes that activity's window attributes.
 */
package com.cn.draretro.android.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.LampBean;

import java.util.List;

public class DeviceMoreSettingsCurtainAdapter extends BaseQuickAdapter<LampBean, BaseViewHolder> {


    /**
     * Called on every accepted tap without a null check, so it must be set before the grid can be
     * tapped.
     */
    private OnGridItemListener onGridItemListener;
    /**
     * 0 makes the icon tap a no-op; any other value enables it.
     */
    private int devicesEnabled;
    /**
     * Captured at construction, so a later theme change is only reflected by a newly built
     * adapter.
     */
    boolean blTheme = false;

    public DeviceMoreSettingsCurtainAdapter(List<LampBean> data, int devicesEnabled, Context context) {
        super(R.layout.item_more_settings_lamp_layout, data);
        this.devicesEnabled = devicesEnabled;
        blTheme = MyApplication.getInstance().getMUseMyTheme(context);

    }

    public void setOnGridItemListener(OnGridItemListener oi) {
        onGridItemListener = oi;
    }

    @Override
    protected void convert(BaseViewHolder helper, LampBean item) {
        if (item != null) {
            // With bright_en 1, status 1 shows the "true" icon and any other status shows the
            // themed "false" icon. Otherwise status 0 shows "off_true" and any other status shows
            // the themed "off_false" icon.
            if (item.getBright_en() == 1) {
                if (item.getStatus() == 1) {
                    helper.setImageResource(R.id.item_more_settings_lamp_img, R.mipmap.icon_home_grid_curtain_true);
                } else {
                    helper.setImageResource(R.id.item_more_settings_lamp_img,
                            blTheme ? R.mipmap.icon_home_grid_curtain_false_w : R.mipmap.icon_home_grid_curtain_false);
                }
            } else {
                if (item.getStatus() == 0) {
                    helper.setImageResource(R.id.item_more_settings_lamp_img, R.mipmap.icon_home_grid_curtain_off_true);
                } else {
                    helper.setImageResource(R.id.item_more_settings_lamp_img,
                            blTheme ? R.mipmap.icon_home_grid_curtain_off_false_w : R.mipmap.icon_home_grid_curtain_off_false);
                }
            }
            String name = item.getDsc();
            // An empty or null description falls back to the fixed curtain label.
            if (TextUtils.isEmpty(name)) {
                helper.setText(R.id.item_more_settings_lamp_name_text, "窗帘");
            } else {
                helper.setText(R.id.item_more_settings_lamp_name_text, name);
            }
        }

        // The tap toggles between two states per mode. With bright_en 1, status 1 becomes 2 and
        // anything else becomes 1. Otherwise, status 0 becomes 2 and anything else becomes 0. For
        // example, bright_en 1 with status 2 becomes 1, and a second tap returns it to 2.
        helper.getView(R.id.item_more_settings_lamp_img).setOnClickListener(v -> {
            if (devicesEnabled == 0) {
                return;
            }
            if (item.getBright_en() == 1) {
                if (item.getStatus() == 1) {
                    helper.setImageResource(R.id.item_more_settings_lamp_img,
                            blTheme ? R.mipmap.icon_home_grid_curtain_false_w : R.mipmap.icon_home_grid_curtain_false);
                    item.setStatus(2);
                } else {
                    helper.setImageResource(R.id.item_more_settings_lamp_img, R.mipmap.icon_home_grid_curtain_true);
                    item.setStatus(1);
                }
            } else {
                if (item.getStatus() == 0) {
                    helper.setImageResource(R.id.item_more_settings_lamp_img, R.mipmap.icon_home_grid_curtain_off_false);
                    item.setStatus(2);
                } else {
                    helper.setImageResource(R.id.item_more_settings_lamp_img, R.mipmap.icon_home_grid_curtain_off_true);
                    item.setStatus(0);
                }
            }
            // Rebinds all tiles so convert redraws each icon from the updated status. The listener
            // then receives the same mutated item.
            notifyDataSetChanged();
            onGridItemListener.setOnItemListener(item);
        });

    }

    /**
     * Casts the context to Activity, so a non-Activity context throws ClassCastException. The
     * value is written as the window's alpha, where 0.5f dims the window and 1f restores it.
     */
    public static void setBackgroundAlpha(Context mContext, float bgAlpha) {
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every position its own type, so views are
        // never recycled across positions.
        return position;
    }

    /**
     * Receives the item after its status field has already been changed.
     */
    public interface OnGridItemListener {
        void setOnItemListener(LampBean lb);
    }
}
