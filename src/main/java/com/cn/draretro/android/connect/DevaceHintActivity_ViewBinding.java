/*
 * Connects two views of DevaceHintActivity, the header back area and the hint button, to one
 * onViewClicked(View) method, passing the clicked view along, and removes both links on unbind.
 * Lookups use the decor view when only the activity is given, and findRequiredView fails if either
 * id is absent from the layout.
 */
package com.cn.draretro.android.connect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class DevaceHintActivity_ViewBinding implements Unbinder {
  private DevaceHintActivity target;

  private View viewBackLayout;

  private View viewHintBtn;

  public DevaceHintActivity_ViewBinding(DevaceHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevaceHintActivity_ViewBinding(final DevaceHintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "method 'onViewClicked'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same local variable is reused, so each view is stored in its own field to be cleared
    // later.
    view = Utils.findRequiredView(source, R.id.devace_hint_btn, "method 'onViewClicked'");
    viewHintBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewHintBtn.setOnClickListener(null);
    viewHintBtn = null;
  }
}
