/*
 * Connects the header back area of DeclareActivity to its onViewClicked method and disconnects it
 * again. The one-argument constructor searches the window's decor view, and a debouncing listener
 * calls onViewClicked.
 */
package com.cn.draretro.android.connect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class DeclareActivity_ViewBinding implements Unbinder {
  private DeclareActivity target;

  private View viewBackLayout;

  public DeclareActivity_ViewBinding(DeclareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeclareActivity_ViewBinding(final DeclareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "method 'onViewClicked'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target was already cleared; removing the listener drops
    // the view's reference back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
  }
}
