/*
 * Connects TimeRepetitionActivity to its layout with ButterKnife. Each required view is found by
 * id, cast and stored in the activity's field. Every clickable one gets a debounced listener that
 * forwards to onViewClicked(View), while the root source view forwards to the no-argument
 * onViewClicked instead. Each view with a listener is also kept in a field here so that unbind can
 * remove its listener. unbind then clears those fields and the activity's view fields, and it may
 * run only once.
 */
package com.cn.draretro.android.me;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class TimeRepetitionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private TimeRepetitionActivity target;

  private View rbTimeNoClickView;

  private View rbTimeOneToFiClickView;

  private View rbTimeMeitianClickView;

  private View rbTimeZidingyiClickView;

  private View rgTimeClickView;

  private View btnTimeOkClickView;

  private View heandTitleBackLayoutClickView;

  private View viewSource;

  public TimeRepetitionActivity_ViewBinding(TimeRepetitionActivity target) {
    // Uses the decor view as the root, so views are only found once the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public TimeRepetitionActivity_ViewBinding(final TimeRepetitionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view has the
    // wrong type. The description string names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.rb_time_no, "field 'rbTimeNo' and method 'onViewClicked'");
    target.rbTimeNo = Utils.castView(view, R.id.rb_time_no, "field 'rbTimeNo'", RadioButton.class);
    rbTimeNoClickView = view;
    // ButterKnife's debounced listener ignores a further click that arrives before the previous
    // one has been reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_time_one_to_fi, "field 'rbTimeOneToFi' and method 'onViewClicked'");
    target.rbTimeOneToFi = Utils.castView(view, R.id.rb_time_one_to_fi, "field 'rbTimeOneToFi'", RadioButton.class);
    rbTimeOneToFiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_time_meitian, "field 'rbTimeMeitian' and method 'onViewClicked'");
    target.rbTimeMeitian = Utils.castView(view, R.id.rb_time_meitian, "field 'rbTimeMeitian'", RadioButton.class);
    rbTimeMeitianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_time_zidingyi, "field 'rbTimeZidingyi' and method 'onViewClicked'");
    target.rbTimeZidingyi = Utils.castView(view, R.id.rb_time_zidingyi, "field 'rbTimeZidingyi'", RadioButton.class);
    rbTimeZidingyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The radio group also forwards its clicks, but onViewClicked has no case for rg_time, so
    // those clicks change nothing.
    view = Utils.findRequiredView(source, R.id.rg_time, "field 'rgTime' and method 'onViewClicked'");
    target.rgTime = Utils.castView(view, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
    rgTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_time_ok, "field 'btnTimeOk' and method 'onViewClicked'");
    target.btnTimeOk = Utils.castView(view, R.id.btn_time_ok, "field 'btnTimeOk'", Button.class);
    btnTimeOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    heandTitleBackLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title only gets its field set; no listener is attached to it.
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
    // The root view gets a listener too, and it calls the no-argument onViewClicked.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimeRepetitionActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTimeNo = null;
    target.rbTimeOneToFi = null;
    target.rbTimeMeitian = null;
    target.rbTimeZidingyi = null;
    target.rgTime = null;
    target.btnTimeOk = null;
    target.heandTitleBackLayout = null;
    target.tvHeandTitleLayoutTitleText = null;

    // Each listener is an anonymous class that holds target. Removing them keeps the views from
    // holding the activity after unbind.
    rbTimeNoClickView.setOnClickListener(null);
    rbTimeNoClickView = null;
    rbTimeOneToFiClickView.setOnClickListener(null);
    rbTimeOneToFiClickView = null;
    rbTimeMeitianClickView.setOnClickListener(null);
    rbTimeMeitianClickView = null;
    rbTimeZidingyiClickView.setOnClickListener(null);
    rbTimeZidingyiClickView = null;
    rgTimeClickView.setOnClickListener(null);
    rgTimeClickView = null;
    btnTimeOkClickView.setOnClickListener(null);
    btnTimeOkClickView = null;
    heandTitleBackLayoutClickView.setOnClickListener(null);
    heandTitleBackLayoutClickView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
