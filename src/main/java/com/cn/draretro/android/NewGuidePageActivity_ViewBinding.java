/*
 * Looks up the guide activity's ViewPager and two buttons by id and assigns them to its fields;
 * unbind sets those fields back to null and drops the target. findRequiredViewAsType throws if an
 * id is missing or the view has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.cn.draretro.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewGuidePageActivity_ViewBinding implements Unbinder {
  private NewGuidePageActivity target;

  @UiThread
  public NewGuidePageActivity_ViewBinding(NewGuidePageActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGuidePageActivity_ViewBinding(NewGuidePageActivity target, View source) {
    this.target = target;

    target.inViewpager = Utils.findRequiredViewAsType(source, R.id.in_viewpager, "field 'inViewpager'", ViewPager.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
    target.btnImmediateExperience = Utils.findRequiredViewAsType(source, R.id.btn_immediate_experience, "field 'btnImmediateExperience'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails on the null check above instead of
    // touching the fields again.
    this.target = null;

    target.inViewpager = null;
    target.btnSkip = null;
    target.btnImmediateExperience = null;
  }
}
