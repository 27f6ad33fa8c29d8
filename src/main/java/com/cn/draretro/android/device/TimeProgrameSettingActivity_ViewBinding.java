/*
 * Binds the activity's view fields by id with ButterKnife's Utils and routes clicks to
 * onViewClicked. The constructor finds each required view under the source view, casts it to the
 * field's type and stores it on the activity. Five clickable views also get a
 * DebouncingOnClickListener and are kept here so unbind can detach them. unbind clears every view
 * field and listener, and a second call throws.
 */
package com.cn.draretro.android.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.cn.draretro.android.view.WheelTimeView;

public class TimeProgrameSettingActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as already cleared.
     */
    private TimeProgrameSettingActivity target;

    /**
     * These are the views that carry click listeners, kept only so unbind can remove them.
     */
    private View heandTitleBackClickView;
    private View rlTypeClickView;
    private View rlTimeClickView;
    private View rlDeviceClickView;
    private View btnSaveClickView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout; it must run after setContentView, or the required lookups throw.
     */
    public TimeProgrameSettingActivity_ViewBinding(TimeProgrameSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimeProgrameSettingActivity_ViewBinding(final TimeProgrameSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field, when the id is absent, and castView then
        // checks the type. DebouncingOnClickListener suppresses repeated clicks in quick
        // succession before calling onViewClicked.
        view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
        target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
        heandTitleBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without handlers need only findRequiredViewAsType, which finds and casts in one
        // step.
        target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
        target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rlTimeProgrammeSettingBack = Utils.findRequiredViewAsType(source, R.id.rl_time_programme_setting_back, "field 'rlTimeProgrammeSettingBack'", LinearLayout.class);
        target.tvTimeprogrameSettingType = Utils.findRequiredViewAsType(source, R.id.tv_timeprograme_setting_type, "field 'tvTimeprogrameSettingType'", TextView.class);
        target.ivMoshi = Utils.findRequiredViewAsType(source, R.id.iv_moshi, "field 'ivMoshi'", ImageView.class);
        // The type, time, device and save rows below follow the same pattern, and all of them go
        // to onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.rl_timeprograme_setting_type, "field 'rlTimeprogrameSettingType' and method 'onViewClicked'");
        target.rlTimeprogrameSettingType = Utils.castView(view, R.id.rl_timeprograme_setting_type, "field 'rlTimeprogrameSettingType'", RelativeLayout.class);
        rlTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTimeprogrameSettingTime = Utils.findRequiredViewAsType(source, R.id.tv_timeprograme_setting_time, "field 'tvTimeprogrameSettingTime'", TextView.class);
        target.ivCongfu = Utils.findRequiredViewAsType(source, R.id.iv_congfu, "field 'ivCongfu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_timeprograme_setting_time, "field 'rlTimeprogrameSettingTime' and method 'onViewClicked'");
        target.rlTimeprogrameSettingTime = Utils.castView(view, R.id.rl_timeprograme_setting_time, "field 'rlTimeprogrameSettingTime'", RelativeLayout.class);
        rlTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_timeprograme_setting_device, "field 'rlTimeprogrameSettingDevice' and method 'onViewClicked'");
        target.rlTimeprogrameSettingDevice = Utils.castView(view, R.id.rl_timeprograme_setting_device, "field 'rlTimeprogrameSettingDevice'", RelativeLayout.class);
        rlDeviceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tpDatetimepickerTime = Utils.findRequiredViewAsType(source, R.id.tp_datetimepicker_time, "field 'tpDatetimepickerTime'", TimePicker.class);
        view = Utils.findRequiredView(source, R.id.btn_time_save, "field 'btnTimeSave' and method 'onViewClicked'");
        target.btnTimeSave = Utils.castView(view, R.id.btn_time_save, "field 'btnTimeSave'", Button.class);
        btnSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
        target.wtvTimeProgrammingOne = Utils.findRequiredViewAsType(source, R.id.wtv_time_programming_one, "field 'wtvTimeProgrammingOne'", WheelTimeView.class);
        target.wtvTimeProgrammingTwo = Utils.findRequiredViewAsType(source, R.id.wtv_time_programming_two, "field 'wtvTimeProgrammingTwo'", WheelTimeView.class);
        target.llTimeProgrammingWheelview = Utils.findRequiredViewAsType(source, R.id.ll_time_programming_wheelview, "field 'llTimeProgrammingWheelview'", LinearLayout.class);
        target.tvChognfuText = Utils.findRequiredViewAsType(source, R.id.tv_chognfu_text, "field 'tvChognfuText'", TextView.class);
        target.tvTimeprogrameSettingDevice = Utils.findRequiredViewAsType(source, R.id.tv_timeprograme_setting_device, "field 'tvTimeprogrameSettingDevice'", TextView.class);
    }

    /**
     * Clearing target first makes a second call throw instead of running twice.
     */
    @Override
    public void unbind() {
        TimeProgrameSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree, so any later use of
        // them in the activity sees null.
        target.heandTitleBackLayout = null;
        target.heandTitleRightText = null;
        target.heandTitleLayout = null;
        target.rlTitle = null;
        target.rlTimeProgrammeSettingBack = null;
        target.tvTimeprogrameSettingType = null;
        target.ivMoshi = null;
        target.rlTimeprogrameSettingType = null;
        target.tvTimeprogrameSettingTime = null;
        target.ivCongfu = null;
        target.rlTimeprogrameSettingTime = null;
        target.rlTimeprogrameSettingDevice = null;
        target.tpDatetimepickerTime = null;
        target.btnTimeSave = null;
        target.tvHeandTitleLayoutTitleText = null;
        target.wtvTimeProgrammingOne = null;
        target.wtvTimeProgrammingTwo = null;
        target.llTimeProgrammingWheelview = null;
        target.tvChognfuText = null;
        target.tvTimeprogrameSettingDevice = null;

        // Removing the listeners stops the views from calling back into the activity once it is
        // unbound.
        heandTitleBackClickView.setOnClickListener(null);
        heandTitleBackClickView = null;
        rlTypeClickView.setOnClickListener(null);
        rlTypeClickView = null;
        rlTimeClickView.setOnClickListener(null);
        rlTimeClickView = null;
        rlDeviceClickView.setOnClickListener(null);
        rlDeviceClickView = null;
        btnSaveClickView.setOnClickListener(null);
        btnSaveClickView = null;
    }
}
