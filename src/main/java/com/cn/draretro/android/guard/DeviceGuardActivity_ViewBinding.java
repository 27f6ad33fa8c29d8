/*
 * Connects DeviceGuardActivity to its layout. The constructor finds each required view, casts it
 * to its field type and assigns it to the activity. It also puts debounced click listeners on the
 * back layout and the right text, and both forward to onViewClicked. unbind nulls the fields and
 * removes those listeners. A second unbind throws instead of doing nothing.
 */
package com.cn.draretro.android.guard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class DeviceGuardActivity_ViewBinding implements Unbinder {
  private DeviceGuardActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View heandTitleBackLayoutView;
  private View heandTitleRightTextView;

  @UiThread
  public DeviceGuardActivity_ViewBinding(DeviceGuardActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGuardActivity_ViewBinding(final DeviceGuardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.deviceGuardContent = Utils.findRequiredViewAsType(source, R.id.device_guard_content, "field 'deviceGuardContent'", FrameLayout.class);
    target.deviceGuardRadioOpen = Utils.findRequiredViewAsType(source, R.id.device_guard_radio_open, "field 'deviceGuardRadioOpen'", RadioButton.class);
    target.deviceGuardRadioTiming = Utils.findRequiredViewAsType(source, R.id.device_guard_radio_timing, "field 'deviceGuardRadioTiming'", RadioButton.class);
    target.deviceGuardRadioGroup = Utils.findRequiredViewAsType(source, R.id.device_guard_radio_group, "field 'deviceGuardRadioGroup'", RadioGroup.class);
    // Fetched uncast first, so the same view can be cast for the field and also given a listener;
    // the text names both uses for errors.
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    heandTitleBackLayoutView = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.heand_title_right_text, "field 'heandTitleRightText' and method 'onViewClicked'");
    target.heandTitleRightText = Utils.castView(view, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
    heandTitleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are assigned to fields but get no listener.
    target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGuardActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call meets the check above.
    this.target = null;

    target.deviceGuardContent = null;
    target.deviceGuardRadioOpen = null;
    target.deviceGuardRadioTiming = null;
    target.deviceGuardRadioGroup = null;
    target.heandTitleBackLayout = null;
    target.heandTitleRightText = null;
    target.heandTitleLayout = null;
    target.rlTitle = null;
    target.tvHeandTitleLayoutTitleText = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    heandTitleBackLayoutView.setOnClickListener(null);
    heandTitleBackLayoutView = null;
    heandTitleRightTextView.setOnClickListener(null);
    heandTitleRightTextView = null;
  }
}
