/*
 * Assigns FragmentGuardTiming's one required RecyclerView from the fragment root, and throws if it
 * is missing. unbind nulls that field and throws when called a second time.
 */
package com.cn.draretro.android.guard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class FragmentGuardTiming_ViewBinding implements Unbinder {
  private FragmentGuardTiming target;

  @UiThread
  public FragmentGuardTiming_ViewBinding(FragmentGuardTiming target, View source) {
    this.target = target;

    target.deviceTimingSwipeRecycler = Utils.findRequiredViewAsType(source, R.id.device_timing_swipe_recycler, "field 'deviceTimingSwipeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGuardTiming target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceTimingSwipeRecycler = null;
  }
}
