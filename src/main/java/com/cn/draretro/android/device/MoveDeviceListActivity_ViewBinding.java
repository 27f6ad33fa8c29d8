/*
 * Connects the move screen's back layout and title text to its fields. The views are looked up
 * from the activity's decor view, or from a given root. `unbind` clears those two fields and
 * detaches the binding.
 */
package com.cn.draretro.android.device;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class MoveDeviceListActivity_ViewBinding implements Unbinder {
  private MoveDeviceListActivity target;

  public MoveDeviceListActivity_ViewBinding(MoveDeviceListActivity target) {
    // The decor view is the window's top view, so the lookup searches the whole layout set by
    // `setContentView`.
    this(target, target.getWindow().getDecorView());
  }

  public MoveDeviceListActivity_ViewBinding(MoveDeviceListActivity target, View source) {
    this.target = target;

    // If either view is missing or of another type, ButterKnife throws, and the message names the
    // field.
    target.heandViewBackLayout = Utils.findRequiredViewAsType(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    MoveDeviceListActivity target = this.target;
    // `target` is nulled before the fields are cleared, so a second `unbind` call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
  }
}
