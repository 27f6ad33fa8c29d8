/*
 * Connects the header back area of DevDetailActivity to its onViewClicked(View) method, passing
 * the clicked view so the activity's switch on the view id can match it, and undoes that link on
 * unbind.
 */
package com.cn.draretro.android.connect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class DevDetailActivity_ViewBinding implements Unbinder {
  private DevDetailActivity target;

  private View viewBackLayout;

  public DevDetailActivity_ViewBinding(DevDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevDetailActivity_ViewBinding(final DevDetailActivity target, View source) {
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
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, since the first call nulls the target; the listener is removed so
    // the view no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
  }
}
