/*
 * Binds DeviceAccessPromptActivity's view fields to views in its layout and sends clicks on three
 * of them to onViewClicked. Each field is looked up by id from a root view, then type-checked. The
 * back layout, confirmation row and OK button are also kept in private fields, so that unbind can
 * detach their listeners after it has nulled the activity's fields. unbind can run once only,
 * because it clears target first and throws on any later call.
 */
package com.cn.draretro.android.connect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class DeviceAccessPromptActivity_ViewBinding implements Unbinder {
  private DeviceAccessPromptActivity target;

  private View heandTitleBackLayoutView;
  private View rlDdapClickView;
  private View btnDdapOkView;

  /**
   * Uses the window's decor view as the search root, so it only finds views after setContentView
   * has run, which is why the activity binds right after setting its layout.
   */
  public DeviceAccessPromptActivity_ViewBinding(DeviceAccessPromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAccessPromptActivity_ViewBinding(final DeviceAccessPromptActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception ButterKnife throws when no view with
    // this id exists in the layout.
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    // castView throws, naming the field, if the view found is not a RelativeLayout, so a layout
    // change to another view type fails here rather than later.
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    // Kept so unbind can remove this listener even after the activity's field has been set to
    // null.
    heandTitleBackLayoutView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely after one it has
    // just handled, which stops a double tap from toggling the confirmation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
    target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
    target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlMeUpdateHeandTitle = Utils.findRequiredViewAsType(source, R.id.rl_me_update_heand_title, "field 'rlMeUpdateHeandTitle'", RelativeLayout.class);
    target.tvDdapTitle = Utils.findRequiredViewAsType(source, R.id.tv_ddap_title, "field 'tvDdapTitle'", TextView.class);
    target.tvDdapDeviceText = Utils.findRequiredViewAsType(source, R.id.tv_ddap_device_text, "field 'tvDdapDeviceText'", TextView.class);
    target.ivDdapDeviceImg = Utils.findRequiredViewAsType(source, R.id.iv_ddap_device_img, "field 'ivDdapDeviceImg'", ImageView.class);
    target.ivDdapClick = Utils.findRequiredViewAsType(source, R.id.iv_ddap_click, "field 'ivDdapClick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ddap_click, "field 'rlDdapClick' and method 'onViewClicked'");
    target.rlDdapClick = Utils.castView(view, R.id.rl_ddap_click, "field 'rlDdapClick'", RelativeLayout.class);
    rlDdapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ddap_ok, "field 'btnDdapOk' and method 'onViewClicked'");
    target.btnDdapOk = Utils.castView(view, R.id.btn_ddap_ok, "field 'btnDdapOk'", Button.class);
    btnDdapOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAccessPromptActivity target = this.target;
    // A second unbind call, or one made after the bindings were cleared, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so the binding is marked spent even if a later line
    // throws.
    this.target = null;

    target.heandTitleBackLayout = null;
    target.tvHeandTitleLayoutTitleText = null;
    target.heandTitleRightText = null;
    target.heandTitleLayout = null;
    target.rlTitle = null;
    target.rlMeUpdateHeandTitle = null;
    target.tvDdapTitle = null;
    target.tvDdapDeviceText = null;
    target.ivDdapDeviceImg = null;
    target.ivDdapClick = null;
    target.rlDdapClick = null;
    target.btnDdapOk = null;

    // Removing the listeners means these views no longer call into an activity whose fields are
    // now null.
    heandTitleBackLayoutView.setOnClickListener(null);
    heandTitleBackLayoutView = null;
    rlDdapClickView.setOnClickListener(null);
    rlDdapClickView = null;
    btnDdapOkView.setOnClickListener(null);
    btnDdapOkView = null;
  }
}
