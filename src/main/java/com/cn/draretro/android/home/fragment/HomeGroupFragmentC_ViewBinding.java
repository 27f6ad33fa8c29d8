/*
 * Butter Knife binding that fills the view fields of a HomeGroupFragmentC from its inflated root
 * view and clears them again. The constructor looks up each view by id and casts it.
 * findRequiredViewAsType throws when an id is missing or the view has another type. unbind nulls
 * the same seven fields and may run only once.
 */
package com.cn.draretro.android.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.cn.draretro.android.view.OverScrollLayout;

public class HomeGroupFragmentC_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as cleared.
   */
  private HomeGroupFragmentC target;

  public HomeGroupFragmentC_ViewBinding(HomeGroupFragmentC target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message when the lookup fails.
    target.rlvHomeGroup = Utils.findRequiredViewAsType(source, R.id.rlv_home_group, "field 'rlvHomeGroup'", RecyclerView.class);
    target.rlvDeviceHomeTitle = Utils.findRequiredViewAsType(source, R.id.rlv_device_home_title, "field 'rlvDeviceHomeTitle'", RecyclerView.class);
    target.llHomeTitle = Utils.findRequiredViewAsType(source, R.id.ll_home_title, "field 'llHomeTitle'", LinearLayout.class);
    target.OslHomeGroup = Utils.findRequiredViewAsType(source, R.id.osl_home_group, "field 'OslHomeGroup'", OverScrollLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_home_group_back, "field 'ivBack'", ImageView.class);
    target.tvNubmerOn = Utils.findRequiredViewAsType(source, R.id.tv_on_device_number_on, "field 'tvNubmerOn'", TextView.class);
    target.tvNubmerOFF = Utils.findRequiredViewAsType(source, R.id.tv_on_device_number_off, "field 'tvNubmerOFF'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeGroupFragmentC target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment.
    this.target = null;

    target.rlvHomeGroup = null;
    target.rlvDeviceHomeTitle = null;
    target.llHomeTitle = null;
    target.OslHomeGroup = null;
    target.ivBack = null;
    target.tvNubmerOn = null;
    target.tvNubmerOFF = null;
  }
}
