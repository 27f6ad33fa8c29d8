/*
 * Assigns the five views of FragmentGuardOpen from the inflated fragment root: the hour and minute
 * wheels, a RecyclerView and two TextViews. Each one is required and cast to its field type. None
 * gets a listener. unbind nulls the fields, and it throws if the bindings were already cleared.
 */
package com.cn.draretro.android.guard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.contrarywind.view.WheelView;

public class FragmentGuardOpen_ViewBinding implements Unbinder {
  private FragmentGuardOpen target;

  @UiThread
  public FragmentGuardOpen_ViewBinding(FragmentGuardOpen target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view has another type; the quoted
    // text names the field in that error.
    target.guardTimeHour = Utils.findRequiredViewAsType(source, R.id.guard_time_hour, "field 'guardTimeHour'", WheelView.class);
    target.guardTimeMin = Utils.findRequiredViewAsType(source, R.id.guard_time_min, "field 'guardTimeMin'", WheelView.class);
    target.deviceGuardListview = Utils.findRequiredViewAsType(source, R.id.device_guard_listview, "field 'deviceGuardListview'", RecyclerView.class);
    target.fragmentGuardOpenLayout = Utils.findRequiredViewAsType(source, R.id.fragment_guard_open_layout, "field 'fragmentGuardOpenLayout'", TextView.class);
    target.fragmentGuardCloseLayout = Utils.findRequiredViewAsType(source, R.id.fragment_guard_close_layout, "field 'fragmentGuardCloseLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGuardOpen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind meets the null check above and throws.
    this.target = null;

    target.guardTimeHour = null;
    target.guardTimeMin = null;
    target.deviceGuardListview = null;
    target.fragmentGuardOpenLayout = null;
    target.fragmentGuardCloseLayout = null;
  }
}
