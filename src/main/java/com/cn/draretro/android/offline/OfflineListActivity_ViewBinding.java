/*
 * ButterKnife binder for OfflineListActivity. The constructor looks up the back layout, the title
 * text and the RecyclerView by id under the given root, which defaults to the window's decor view.
 * It assigns them to the activity's fields and fails if a view is missing or of the wrong type.
 * unbind nulls those fields and its own target reference.
 */
package com.cn.draretro.android.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class OfflineListActivity_ViewBinding implements Unbinder {
  private OfflineListActivity target;

  @UiThread
  public OfflineListActivity_ViewBinding(OfflineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineListActivity_ViewBinding(OfflineListActivity target, View source) {
    this.target = target;

    target.heandViewBackLayout = Utils.findRequiredViewAsType(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.recycler_view = null;
  }
}
