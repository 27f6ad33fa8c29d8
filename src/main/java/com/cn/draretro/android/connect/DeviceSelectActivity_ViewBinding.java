/*
 * Binds DeviceSelectActivity's view fields to views in its layout, with the header's back layout
 * as the only view given a click listener. That listener calls the activity's no-argument
 * onViewClicked, so the clicked view is not passed on. Every lookup is required, so a layout
 * missing any of these ids fails while binding instead of leaving a null field. unbind nulls each
 * field, then detaches the back layout's listener, and throws if it is called a second time.
 */
package com.cn.draretro.android.connect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class DeviceSelectActivity_ViewBinding implements Unbinder {
  private DeviceSelectActivity target;

  private View heandViewBackLayoutView;

  /**
   * Searches the activity's decor view, so it has to run after setContentView.
   */
  public DeviceSelectActivity_ViewBinding(DeviceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSelectActivity_ViewBinding(final DeviceSelectActivity target, View source) {
    this.target = target;

    // Only the one clickable view goes through this local; the other fields are fetched and
    // type-checked in a single call.
    View view;
    target.rlvDeviceSelect = Utils.findRequiredViewAsType(source, R.id.rlv_device_select, "field 'rlvDeviceSelect'", RecyclerView.class);
    target.llDeviceSelectBack = Utils.findRequiredViewAsType(source, R.id.ll_device_select_back, "field 'llDeviceSelectBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    // Kept so unbind can detach the listener after the activity's field is cleared.
    heandViewBackLayoutView = view;
    // The debouncing listener stops a quick double tap on back from calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    target.heandImgStatement = Utils.findRequiredViewAsType(source, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    target.rlvDeviceSelectTitle = Utils.findRequiredViewAsType(source, R.id.rlv_device_select_title, "field 'rlvDeviceSelectTitle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceSelectActivity target = this.target;
    // Guards against a second unbind call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDeviceSelect = null;
    target.llDeviceSelectBack = null;
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
    target.rlvDeviceSelectTitle = null;

    // Detaching the listener stops a later tap from calling into the activity after its bindings
    // are gone.
    heandViewBackLayoutView.setOnClickListener(null);
    heandViewBackLayoutView = null;
  }
}
