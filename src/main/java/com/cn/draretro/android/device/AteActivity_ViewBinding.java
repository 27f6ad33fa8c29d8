/*
 * Connects AteActivity's @BindView fields and its @OnClick method to the views of the inflated
 * layout. The constructor finds each required id in the source view, casts it to the field's type
 * and assigns it. It also gives the back layout and the statement icon debounced listeners that
 * both call onViewClicked. unbind reverses this by nulling the fields and listeners, and may run
 * only once.
 */
package com.cn.draretro.android.device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

/**
 * Keeps the two clickable views so unbind can detach their listeners after the target's fields are
 * cleared.
 */
public class AteActivity_ViewBinding implements Unbinder {
  private AteActivity target;

  private View heandViewBackLayoutView;

  private View heandImgStatementView;

  @UiThread
  public AteActivity_ViewBinding(AteActivity target) {
    // This form searches the whole window from its decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AteActivity_ViewBinding(final AteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent, naming
    // both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    heandViewBackLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so rapid
    // repeat taps collapse into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check. It throws if the view is
    // missing or of another class.
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heand_img_statement, "field 'heandImgStatement' and method 'onViewClicked'");
    target.heandImgStatement = Utils.castView(view, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    heandImgStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    target.tvXinfeng25Number = Utils.findRequiredViewAsType(source, R.id.tv_xinfeng_25_number, "field 'tvXinfeng25Number'", TextView.class);
    target.tvXinfengPm25Title = Utils.findRequiredViewAsType(source, R.id.tv_xinfeng_pm25_title, "field 'tvXinfengPm25Title'", TextView.class);
    target.tvAtePm25Type = Utils.findRequiredViewAsType(source, R.id.tv_ate_pm25_type, "field 'tvAtePm25Type'", TextView.class);
    target.tvAte25NumberIn = Utils.findRequiredViewAsType(source, R.id.tv_ate_25_number_in, "field 'tvAte25NumberIn'", TextView.class);
    target.rlAteCenter = Utils.findRequiredViewAsType(source, R.id.rl_ate_center, "field 'rlAteCenter'", RelativeLayout.class);
    target.tvAteTemperature = Utils.findRequiredViewAsType(source, R.id.tv_ate_temperature, "field 'tvAteTemperature'", TextView.class);
    target.tvAteHumidity = Utils.findRequiredViewAsType(source, R.id.tv_ate_humidity, "field 'tvAteHumidity'", TextView.class);
    target.tvAteCo2 = Utils.findRequiredViewAsType(source, R.id.tv_ate_co2, "field 'tvAteCo2'", TextView.class);
    target.tvAteVoc = Utils.findRequiredViewAsType(source, R.id.tv_ate_voc, "field 'tvAteVoc'", TextView.class);
    target.llXinFengBack = Utils.findRequiredViewAsType(source, R.id.ll_xin_feng_back, "field 'llXinFengBack'", LinearLayout.class);
    target.tvAteCo2Status = Utils.findRequiredViewAsType(source, R.id.tv_ate_co2_status, "field 'tvAteCo2Status'", TextView.class);
    target.tvAteVocStatus = Utils.findRequiredViewAsType(source, R.id.tv_ate_voc_status, "field 'tvAteVocStatus'", TextView.class);
    target.ivWai = Utils.findRequiredViewAsType(source, R.id.iv_wai, "field 'ivWai'", ImageView.class);
    target.ivNei = Utils.findRequiredViewAsType(source, R.id.iv_nei, "field 'ivNei'", ImageView.class);
  }

  @Override
  public void unbind() {
    AteActivity target = this.target;
    // A second unbind fails at once instead of touching the views of a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
    target.tvXinfeng25Number = null;
    target.tvXinfengPm25Title = null;
    target.tvAtePm25Type = null;
    target.tvAte25NumberIn = null;
    target.rlAteCenter = null;
    target.tvAteTemperature = null;
    target.tvAteHumidity = null;
    target.tvAteCo2 = null;
    target.tvAteVoc = null;
    target.llXinFengBack = null;
    target.tvAteCo2Status = null;
    target.tvAteVocStatus = null;
    target.ivWai = null;
    target.ivNei = null;

    // Clearing the listeners drops their references to the target, so the views no longer hold the
    // activity.
    heandViewBackLayoutView.setOnClickListener(null);
    heandViewBackLayoutView = null;
    heandImgStatementView.setOnClickListener(null);
    heandImgStatementView = null;
  }
}
