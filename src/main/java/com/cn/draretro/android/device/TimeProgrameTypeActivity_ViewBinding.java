/*
 * Connects TimeProgrameTypeActivity's view fields to views found by id under a root view. It also
 * sends taps on the back layout to onViewClicked through a debouncing listener. unbind undoes this
 * by nulling each field and removing the listener, and it throws if called a second time.
 */
package com.cn.draretro.android.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class TimeProgrameTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private TimeProgrameTypeActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View heandTitleBackLayoutView;

    @UiThread
    public TimeProgrameTypeActivity_ViewBinding(TimeProgrameTypeActivity target) {
        // Looks up views under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeProgrameTypeActivity_ViewBinding(final TimeProgrameTypeActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
        target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
        // Stores the found view so unbind can reach it later.
        heandTitleBackLayoutView = view;
        // Consecutive taps that arrive before the listener re-enables are ignored, so one quick
        // double tap cannot call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Each lookup throws if the view is missing or is not of the requested class.
        target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
        target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.rlvTimeProgrameTypeList = Utils.findRequiredViewAsType(source, R.id.rlv_time_programe_type_list, "field 'rlvTimeProgrameTypeList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_time_programe_type, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llTimeProgrameTypeBack = Utils.findRequiredViewAsType(source, R.id.ll_time_programe_type_back, "field 'llTimeProgrameTypeBack'", LinearLayout.class);
        target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeProgrameTypeActivity target = this.target;
        // A second unbind finds target already null and fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heandTitleBackLayout = null;
        target.heandTitleRightText = null;
        target.heandTitleLayout = null;
        target.rlTitle = null;
        target.rlvTimeProgrameTypeList = null;
        target.mSwipeRefreshLayout = null;
        target.llTimeProgrameTypeBack = null;
        target.tvHeandTitleLayoutTitleText = null;

        // Removes the listener so the view no longer holds a reference to the activity through it.
        heandTitleBackLayoutView.setOnClickListener(null);
        heandTitleBackLayoutView = null;
    }
}
