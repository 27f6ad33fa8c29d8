/*
 * Attaches ATXSActivity's layout views to its fields and routes clicks on the back layout and the
 * settings icon to onViewClicked. The constructor looks up each required view in the given root,
 * casts it to the field's type and keeps the two clickable views. unbind later removes their
 * listeners, clears every field, and may run only once.
 */
package com.cn.draretro.android.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class ATXSActivity_ViewBinding implements Unbinder {
  private ATXSActivity target;

  private View view7f0901d9;

  private View view7f0901d3;

  /**
   * Uses the activity window's decor view as the search root, so setContentView must already have
   * run.
   */
  public ATXSActivity_ViewBinding(ATXSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ATXSActivity_ViewBinding(final ATXSActivity target, View source) {
    this.target = target;

    View view;
    // The description text goes into the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    // Kept so unbind can remove this listener later.
    view7f0901d9 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heand_img_statement, "field 'heandImgStatement' and method 'onViewClicked'");
    target.heandImgStatement = Utils.castView(view, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    // Kept for the same reason as the back layout view.
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.tvAtePm25Type = Utils.findRequiredViewAsType(source, R.id.tv_atxs_pm25_type, "field 'tvAtePm25Type'", TextView.class);
    target.tvAte25NumberIn = Utils.findRequiredViewAsType(source, R.id.tv_atxs_25_number_in, "field 'tvAte25NumberIn'", TextView.class);
    target.rlAteCenter = Utils.findRequiredViewAsType(source, R.id.rl_atxs_center, "field 'rlAteCenter'", RelativeLayout.class);
    target.tvAteTemperature = Utils.findRequiredViewAsType(source, R.id.tv_atxs_temperature, "field 'tvAteTemperature'", TextView.class);
    target.tvAteHumidity = Utils.findRequiredViewAsType(source, R.id.tv_atxs_humidity, "field 'tvAteHumidity'", TextView.class);
    target.tvAteCo2 = Utils.findRequiredViewAsType(source, R.id.tv_atxs_co, "field 'tvAteCo2'", TextView.class);
    target.tvAteCo2Status = Utils.findRequiredViewAsType(source, R.id.tv_atxs_co_status, "field 'tvAteCo2Status'", TextView.class);
    target.llXinFengBack = Utils.findRequiredViewAsType(source, R.id.ll_xin_feng_back, "field 'llXinFengBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ATXSActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.tvAtePm25Type = null;
    target.tvAte25NumberIn = null;
    target.rlAteCenter = null;
    target.tvAteTemperature = null;
    target.tvAteHumidity = null;
    target.tvAteCo2 = null;
    target.tvAteCo2Status = null;
    target.llXinFengBack = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
  }
}
