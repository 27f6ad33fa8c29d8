/*
 * Binds the time-plan screen's views to the fields of a TimePlanActivity and sends clicks on the
 * back layout to its onViewClicked method. The constructor looks up each view by id and throws if
 * a view is missing or has the wrong class. unbind undoes this and may run only once.
 */
package com.cn.draretro.android.particulars;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.cn.draretro.android.view.SlideRecyclerView;

public class TimePlanActivity_ViewBinding implements Unbinder {
  private TimePlanActivity target;

  /**
   * Holds the back layout so unbind can remove its listener after the activity's field has been
   * nulled.
   */
  private View heandTitleBackLayoutView;

  /**
   * Searches the activity's decor view, so this works only after the activity's content view has
   * been set.
   */
  public TimePlanActivity_ViewBinding(TimePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimePlanActivity_ViewBinding(final TimePlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    heandTitleBackLayoutView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, then
    // passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
    target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
    target.rlvTimePlan = Utils.findRequiredViewAsType(source, R.id.rlv_time_plan, "field 'rlvTimePlan'", SlideRecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTimePlanBack = Utils.findRequiredViewAsType(source, R.id.ll_time_plan_back, "field 'llTimePlanBack'", LinearLayout.class);
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    TimePlanActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandTitleBackLayout = null;
    target.heandTitleRightText = null;
    target.heandTitleLayout = null;
    target.rlvTimePlan = null;
    target.rlTitle = null;
    target.llTimePlanBack = null;
    target.tvHeandTitleLayoutTitleText = null;

    // The listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    heandTitleBackLayoutView.setOnClickListener(null);
    heandTitleBackLayoutView = null;
  }
}
