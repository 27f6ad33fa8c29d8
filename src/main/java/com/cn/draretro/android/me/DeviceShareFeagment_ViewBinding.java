/*
 * ButterKnife binding for DeviceShareFeagment. The constructor finds its two views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.cn.draretro.android.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class DeviceShareFeagment_ViewBinding implements Unbinder {
  private DeviceShareFeagment target;

  public DeviceShareFeagment_ViewBinding(DeviceShareFeagment target, View source) {
    this.target = target;

    target.rlFdsBack = Utils.findRequiredViewAsType(source, R.id.rl_fds_back, "field 'rlFdsBack'", RelativeLayout.class);
    target.rlvFdsaList = Utils.findRequiredViewAsType(source, R.id.rlv_fdsa_list, "field 'rlvFdsaList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceShareFeagment target = this.target;
    // A second unbind throws, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFdsBack = null;
    target.rlvFdsaList = null;
  }
}
