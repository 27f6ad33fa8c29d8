/*
 * Connects the header back area of DevSelActivity to its onViewClicked method, which closes the
 * screen, and removes that link on unbind. The one-argument form searches the activity's decor
 * view.
 */
package com.cn.draretro.android.connect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class DevSelActivity_ViewBinding implements Unbinder {
  private DevSelActivity target;

  private View viewBackLayout;

  public DevSelActivity_ViewBinding(DevSelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevSelActivity_ViewBinding(final DevSelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "method 'onViewClicked'");
    viewBackLayout = view;
    // The debouncing listener ignores a click that follows too quickly after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
  }
}
