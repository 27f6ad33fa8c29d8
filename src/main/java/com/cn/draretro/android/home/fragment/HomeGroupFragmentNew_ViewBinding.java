/*
 * Butter Knife binding for HomeGroupFragmentNew that assigns the same eight views, with the same
 * ids and types, as the New2 binding. The constructor casts each view found in the inflated root
 * and throws if an id is absent or the type differs. unbind clears all eight fields once and
 * throws on any later call.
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
import com.cn.draretro.android.view.HomeTypeRecyclerView;
import com.cn.draretro.android.view.OverScrollLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomeGroupFragmentNew_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as cleared.
   */
  private HomeGroupFragmentNew target;

  public HomeGroupFragmentNew_ViewBinding(HomeGroupFragmentNew target, View source) {
    this.target = target;

    // Uses rlv_home_group_s, so this fragment's layout differs from the one the C and base
    // bindings expect.
    target.rlvHomeGroup = Utils.findRequiredViewAsType(source, R.id.rlv_home_group_s, "field 'rlvHomeGroup'", RecyclerView.class);
    // Bound as HomeTypeRecyclerView rather than a plain RecyclerView.
    target.rlvDeviceHomeTitle = Utils.findRequiredViewAsType(source, R.id.rlv_device_home_title, "field 'rlvDeviceHomeTitle'", HomeTypeRecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.TwinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.llHomeTitle = Utils.findRequiredViewAsType(source, R.id.ll_home_title, "field 'llHomeTitle'", LinearLayout.class);
    target.OslHomeGroup = Utils.findRequiredViewAsType(source, R.id.osl_home_group, "field 'OslHomeGroup'", OverScrollLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_home_group_back, "field 'ivBack'", ImageView.class);
    target.tvNubmerOn = Utils.findRequiredViewAsType(source, R.id.tv_on_device_number_on, "field 'tvNubmerOn'", TextView.class);
    target.tvNubmerOFF = Utils.findRequiredViewAsType(source, R.id.tv_on_device_number_off, "field 'tvNubmerOFF'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeGroupFragmentNew target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before each bound field is nulled.
    this.target = null;

    target.rlvHomeGroup = null;
    target.rlvDeviceHomeTitle = null;
    target.twinklingRefreshLayout = null;
    target.llHomeTitle = null;
    target.OslHomeGroup = null;
    target.ivBack = null;
    target.tvNubmerOn = null;
    target.tvNubmerOFF = null;
  }
}
