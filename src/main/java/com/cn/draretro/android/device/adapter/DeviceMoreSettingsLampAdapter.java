/*
 * Shows lamp devices as grid tiles. Status 1 means on, and dimmable lamps (bright_en 1) show a
 * brightness percentage label. A tap toggles status between on and off. A long press on a dimmable
 * lamp that is on opens a popup with a seek bar and ±10 buttons. Every change is written into the
 * item and sent to OnGridItemListener. When devicesEnabled is 0, taps do nothing and the
 * long-press popup is built but never shown, and the window is not dimmed.
 */
package com.cn.draretro.android.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.LampBean;
import com.cn.draretro.android.utils.ButtonUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

public class DeviceMoreSettingsLampAdapter extends BaseQuickAdapter<LampBean, BaseViewHolder> {

    /**
     * Invoked without a null check from taps, buttons and the seek bar, so it must be set before
     * the grid is used.
     */
    OnGridItemListener onGridItemListener;

    /**
     * 0 disables taps and popup display; any other value enables them.
     */
    private int devicesEnabled;
    /**
     * Read once at construction; selects the "_w" icon variant for off lamps.
     */
    boolean blTheme = false;

    public DeviceMoreSettingsLampAdapter(List<LampBean> data, int devicesEnabled, Context context) {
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
            // On and dimmable shows the lit icon with the label, for example bright 40 gives
            // "40%". On but not dimmable shows the adjust icon with no label. Any other status
            // shows the themed off icon.
            if (item.getStatus() == 1) {
                if (item.getBright_en() == 1) {
                    helper.setImageResource(R.id.item_more_settings_lamp_img, R.mipmap.icon_home_grid_lamp_true);
                    helper.setText(R.id.item_more_settings_lamp_text, item.getBright() + "%");
                    helper.getView(R.id.item_more_settings_lamp_text).setVisibility(View.VISIBLE);
                } else {
                    helper.setImageResource(R.id.item_more_settings_lamp_img, R.mipmap.icon_home_grid_lamp_adjust);
                    helper.getView(R.id.item_more_settings_lamp_text).setVisibility(View.GONE);
                }

            } else {
                helper.setImageResource(R.id.item_more_settings_lamp_img, blTheme?R.mipmap.icon_home_grid_lamp_false_w: R.mipmap.icon_home_grid_lamp_false);
                helper.getView(R.id.item_more_settings_lamp_text).setVisibility(View.GONE);
            }

            String name = item.getDsc();
            if (TextUtils.isEmpty(name)) {
                // An empty or null description falls back to the fixed lamp label.
                helper.setText(R.id.item_more_settings_lamp_name_text, "灯光");
            } else {
                helper.setText(R.id.item_more_settings_lamp_name_text, name);
            }
        }

        // Only status 1 counts as on, so a tap turns it to 0. Any other status, 2 included,
        // becomes 1. The whole list is then rebound and the listener gets the mutated item.
        helper.getView(R.id.item_more_settings_lamp_img).setOnClickListener(v -> {
            if (devicesEnabled == 0) {
                return;
            }
            if (item.getStatus() == 1) {
                helper.setImageResource(R.id.item_more_settings_lamp_img, blTheme?R.mipmap.icon_home_grid_lamp_false_w: R.mipmap.icon_home_grid_lamp_false);
                helper.getView(R.id.item_more_settings_lamp_text).setVisibility(View.GONE);
                item.setStatus(0);
            } else {
                if (item.getBright_en() == 1) {
                    helper.setImageResource(R.id.item_more_settings_lamp_img, R.mipmap.icon_home_grid_lamp_true);
                    helper.setText(R.id.item_more_settings_lamp_text, item.getBright() + "%");
                    helper.getView(R.id.item_more_settings_lamp_text).setVisibility(View.VISIBLE);
                } else {
                    helper.setImageResource(R.id.item_more_settings_lamp_img, R.mipmap.icon_home_grid_lamp_adjust);
                    helper.getView(R.id.item_more_settings_lamp_text).setVisibility(View.GONE);
                }
                item.setStatus(1);
            }
            notifyDataSetChanged();
            onGridItemListener.setOnItemListener(item);
        });

        // Always returns true, which consumes the long press so the tap handler does not also
        // fire. The popup is only built when the lamp is dimmable and on.
        helper.getView(R.id.item_more_settings_lamp_img).setOnLongClickListener(v -> {
            if ((item.getBright_en() == 1) && (item.getStatus() == 1)) {
                // A new popup and seek bar are inflated on each long press. Nothing is reused
                // between presses.
                View view = LayoutInflater.from(v.getContext()).inflate(R.layout.pop_lamp_seek_bar_layout, null);

                RelativeLayout indicatorImgLeft = view.findViewById(R.id.pop_indicator_left_img);
                RelativeLayout indicatorImgRight = view.findViewById(R.id.pop_indicator_right_img);

                // Passing true makes the popup focusable, so it takes key input such as back.
                PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                IndicatorSeekBar seekBar = view.findViewById(R.id.pop_indicator_seekbar);

                // Starts the seek bar at the item's stored brightness so the buttons step from the
                // current value.
                seekBar.setProgress(item.getBright());

                popupWindow.setTouchable(true);
                // While devices are enabled, dims the window to half opacity. The dismiss listener
                // restores full opacity.
                if (devicesEnabled != 0) {
                    setBackgroundAlpha(mContext, 0.5f);
                }
                popupWindow.setOnDismissListener(() -> {
                    popupWindow.dismiss();
                    setBackgroundAlpha(mContext, 1f);
                });

                // A non-null background lets the popup be dismissed by touching outside it.
                popupWindow.setBackgroundDrawable(new ColorDrawable());


                if (devicesEnabled != 0) {
                    popupWindow.showAsDropDown(helper.getView(R.id.item_more_settings_lamp_img));
                }

                // Steps down by 10, clamped at 0: 40 gives 30, and 5 gives 0. A fast double click
                // on the same view id is ignored. The tile label and the item are updated directly
                // without a rebind, then the item is sent to the listener.
                indicatorImgLeft.setOnClickListener(v1 -> {
                    if (ButtonUtil.isFastDoubleClick(v1.getId())) {
                        return;
                    }
                    int progress = Math.max(0, seekBar.getProgress() - 10);
                    helper.setText(R.id.item_more_settings_lamp_text, progress + "%");
                    seekBar.setProgress(progress);
                    item.setBright(progress);
                    onGridItemListener.setOnItemListener(item);
                });

                // Steps up by 10, clamped at 100: 60 gives 70, and 95 gives 100.
                indicatorImgRight.setOnClickListener(v12 -> {
                    if (ButtonUtil.isFastDoubleClick(v12.getId())) {
                        return;
                    }
                    int progress = Math.min(100, seekBar.getProgress() + 10);
                    helper.setText(R.id.item_more_settings_lamp_text, progress + "%");
                    seekBar.setProgress(progress);
                    item.setBright(progress);
                    onGridItemListener.setOnItemListener(item);
                });

                // Only releasing the thumb commits a value, so a drag sends one update, not one
                // per step.
                seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onSeeking(SeekParams seekParams) {

                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        item.setBright(seekBar.getProgress());
                        helper.setText(R.id.item_more_settings_lamp_text, seekBar.getProgress() + "%");
                        onGridItemListener.setOnItemListener(item);
                    }
                });
            }
            return true;

        });


    }

    /**
     * Casts the context to Activity, so a non-Activity context throws ClassCastException. The
     * value is written as the window's alpha, where 0.5f dims it while the popup is open and 1f
     * restores it.
     */
    public static void setBackgroundAlpha(Context mContext, float bgAlpha) {
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so no view is recycled across positions.
        return position;
    }

    /**
     * Receives the item after its status or brightness has been changed in place.
     */
    public interface OnGridItemListener {
        void setOnItemListener(LampBean lb);
    }
}
