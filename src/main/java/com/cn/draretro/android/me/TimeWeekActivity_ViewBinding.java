/*
 * Connects TimeWeekActivity's view fields to the views in its layout and routes clicks on the back
 * layout and the OK button to onViewClicked. The constructor looks up each required id in source,
 * casts it and assigns it to the activity. It also keeps the two clickable views so unbind can
 * later detach their listeners. unbind clears every field and both listeners, and may run only
 * once.
 */
package com.cn.draretro.android.me;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class TimeWeekActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind uses null here to detect a second
   * call.
   */
  private TimeWeekActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View heandTitleBackLayoutView;
  private View btnTimeZidingyiOkView;

  public TimeWeekActivity_ViewBinding(TimeWeekActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TimeWeekActivity_ViewBinding(final TimeWeekActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife puts in the error thrown when this id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    heandTitleBackLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
    target.rbTimeZidingyiOne = Utils.findRequiredViewAsType(source, R.id.rb_time_zidingyi_one, "field 'rbTimeZidingyiOne'", CheckBox.class);
    target.rbTimeZidingyiTwo = Utils.findRequiredViewAsType(source, R.id.rb_time_zidingyi_two, "field 'rbTimeZidingyiTwo'", CheckBox.class);
    target.rbTimeZidingyiThree = Utils.findRequiredViewAsType(source, R.id.rb_time_zidingyi_three, "field 'rbTimeZidingyiThree'", CheckBox.class);
    target.rbTimeZidingyiFour = Utils.findRequiredViewAsType(source, R.id.rb_time_zidingyi_four, "field 'rbTimeZidingyiFour'", CheckBox.class);
    target.rbTimeZidingyiFive = Utils.findRequiredViewAsType(source, R.id.rb_time_zidingyi_five, "field 'rbTimeZidingyiFive'", CheckBox.class);
    target.rbTimeZidingyiSix = Utils.findRequiredViewAsType(source, R.id.rb_time_zidingyi_six, "field 'rbTimeZidingyiSix'", CheckBox.class);
    target.rbTimeZidingyiSaven = Utils.findRequiredViewAsType(source, R.id.rb_time_zidingyi_saven, "field 'rbTimeZidingyiSaven'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_time_zidingyi_ok, "field 'btnTimeZidingyiOk' and method 'onViewClicked'");
    target.btnTimeZidingyiOk = Utils.castView(view, R.id.btn_time_zidingyi_ok, "field 'btnTimeZidingyiOk'", Button.class);
    btnTimeZidingyiOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TimeWeekActivity target = this.target;
    // target is cleared on the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandTitleBackLayout = null;
    target.tvHeandTitleLayoutTitleText = null;
    target.rbTimeZidingyiOne = null;
    target.rbTimeZidingyiTwo = null;
    target.rbTimeZidingyiThree = null;
    target.rbTimeZidingyiFour = null;
    target.rbTimeZidingyiFive = null;
    target.rbTimeZidingyiSix = null;
    target.rbTimeZidingyiSaven = null;
    target.btnTimeZidingyiOk = null;

    // Detaching the listeners drops the views' references to the anonymous listener classes, which
    // hold target.
    heandTitleBackLayoutView.setOnClickListener(null);
    heandTitleBackLayoutView = null;
    btnTimeZidingyiOkView.setOnClickListener(null);
    btnTimeZidingyiOkView = null;
  }
}
