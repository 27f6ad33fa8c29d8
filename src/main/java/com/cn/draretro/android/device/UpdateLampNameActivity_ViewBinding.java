/*
 * Connects UpdateLampNameActivity to its layout in the way ButterKnife does. The constructor finds
 * four required views under a root view and stores them in the activity's package-visible fields.
 * It also gives the back layout and the save button click listeners that forward to onViewClicked.
 * unbind reverses this once: it clears the fields and detaches both listeners.
 */
package com.cn.draretro.android.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class UpdateLampNameActivity_ViewBinding implements Unbinder {
  private UpdateLampNameActivity target;

  /**
   * Kept only so unbind can remove this view's listener; saveBtnView below is kept for the same
   * reason.
   */
  private View backLayoutView;

  private View saveBtnView;

  public UpdateLampNameActivity_ViewBinding(UpdateLampNameActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateLampNameActivity_ViewBinding(final UpdateLampNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    backLayoutView = view;
    // The debouncing listener drops a repeat click that arrives too quickly, so a double tap
    // cannot save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.heandTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandTitleText'", TextView.class);
    target.guardDeviceListRecycler = Utils.findRequiredViewAsType(source, R.id.guard_device_list_recycler, "field 'guardDeviceListRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.guard_device_list_save_btn, "field 'guardDeviceListSaveBtn' and method 'onViewClicked'");
    target.guardDeviceListSaveBtn = Utils.castView(view, R.id.guard_device_list_save_btn, "field 'guardDeviceListSaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateLampNameActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandTitleBackLayout = null;
    target.heandTitleText = null;
    target.guardDeviceListRecycler = null;
    target.guardDeviceListSaveBtn = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
