package com.cn.draretro.android.particulars;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

/**
 * Connects the back header layout and the confirm button of DeviceRenameActivity to its
 * onViewClicked method through debouncing click listeners. It keeps both views so that unbind can
 * detach the listeners and drop the activity reference.
 */
public class DeviceRenameActivity_ViewBinding implements Unbinder {
  private DeviceRenameActivity target;

  /**
   * Back layout whose listener unbind removes.
   */
  private View view2131296729;

  /**
   * Confirm button, which unbind detaches in the same way.
   */
  private View view2131296504;

  public DeviceRenameActivity_ViewBinding(DeviceRenameActivity target) {
    // Uses the window's decor view as the root, so both ids must exist somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceRenameActivity_ViewBinding(final DeviceRenameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "method 'onViewClicked'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.devRenBtnConfirm, "method 'onViewClicked'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; clearing target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
