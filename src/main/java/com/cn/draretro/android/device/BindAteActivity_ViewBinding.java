/*
 * Binds the views of a BindAteActivity layout to the activity's fields and sends clicks on the
 * header back layout to its onViewClicked method. The one-argument constructor searches the
 * window's decor view, so the content view must already be set when it runs. unbind nulls every
 * bound field and removes the click listener, and may be called only once.
 */
package com.cn.draretro.android.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class BindAteActivity_ViewBinding implements Unbinder {
  private BindAteActivity target;

  /**
   * Keeps the back layout view so that unbind can remove its click listener after the target's
   * field has been cleared.
   */
  private View heandTitleBackView;

  public BindAteActivity_ViewBinding(BindAteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAteActivity_ViewBinding(final BindAteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in the source view, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    heandTitleBackView = view;
    // The debouncing listener drops a second tap that arrives too quickly, so onViewClicked does
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
    target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
    target.rlvBindAte = Utils.findRequiredViewAsType(source, R.id.rlv_bind_ate, "field 'rlvBindAte'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llBindAteBack = Utils.findRequiredViewAsType(source, R.id.ll_bind_ate_back, "field 'llBindAteBack'", LinearLayout.class);
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    BindAteActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandTitleBackLayout = null;
    target.heandTitleRightText = null;
    target.heandTitleLayout = null;
    target.rlvBindAte = null;
    target.rlTitle = null;
    target.llBindAteBack = null;
    target.tvHeandTitleLayoutTitleText = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous click handler.
    heandTitleBackView.setOnClickListener(null);
    heandTitleBackView = null;
  }
}
