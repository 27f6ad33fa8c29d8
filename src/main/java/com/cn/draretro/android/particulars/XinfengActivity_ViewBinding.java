/*
 * Connects a XinfengActivity to its layout. The constructor finds each required view by id in a
 * root view and stores it in the activity's matching field. Ten of these views also get a
 * debounced click listener that forwards to the activity's single onViewClicked method. Those ten
 * views are kept in private fields here so that unbind can detach their listeners. unbind clears
 * every bound field and then every listener, and it throws if called twice. A missing id or a view
 * of the wrong class makes the constructor throw before any binding is usable.
 */
package com.cn.draretro.android.particulars;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class XinfengActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind call. A null value here is how a
   * repeated unbind is detected.
   */
  private XinfengActivity target;

  /**
   * Each of the ten View fields below holds one clickable view, the same object that is stored on
   * the activity. This lets its listener be removed even after the activity's field is nulled.
   */
  private View heandViewBackLayoutView;

  private View heandImgStatementView;

  private View heandTextMessageView;

  private View rlXfDisuFalseView;

  private View rlXfZhongsuFalseView;

  private View rlXfGaosuFalseView;

  private View ivXfZidongFalseView;

  private View ivXfNeiFalseView;

  private View ivXfWaiFalseView;

  private View ivXfFengSuFalseView;

  /**
   * Searches the activity's whole window. The decor view contains the layout ids only after
   * setContentView has run, so this must be called after that.
   */
  public XinfengActivity_ViewBinding(XinfengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. They call the activity directly,
   * not through this.target.
   */
  public XinfengActivity_ViewBinding(final XinfengActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. The view is looked up once,
    // cast for the field, and kept for unbind.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // stated class. The quoted string only names the field in that error.
    target.tvXinfeng25Number = Utils.findRequiredViewAsType(source, R.id.tv_xinfeng_25_number, "field 'tvXinfeng25Number'", TextView.class);
    target.tvXinfeng25NumberIn = Utils.findRequiredViewAsType(source, R.id.tv_xinfeng_25_number_in, "field 'tvXinfeng25NumberIn'", TextView.class);
    target.tvXfTemperature = Utils.findRequiredViewAsType(source, R.id.tv_xf_temperature, "field 'tvXfTemperature'", TextView.class);
    target.tvXfHumidity = Utils.findRequiredViewAsType(source, R.id.tv_xf_humidity, "field 'tvXfHumidity'", TextView.class);
    target.tvXfCo2 = Utils.findRequiredViewAsType(source, R.id.tv_xf_co2, "field 'tvXfCo2'", TextView.class);
    target.tvXfCo2Status = Utils.findRequiredViewAsType(source, R.id.tv_xf_co2_status, "field 'tvXfCo2Status'", TextView.class);
    target.tvXfVoc = Utils.findRequiredViewAsType(source, R.id.tv_xf_voc, "field 'tvXfVoc'", TextView.class);
    target.tvXfVocStatus = Utils.findRequiredViewAsType(source, R.id.tv_xf_voc_status, "field 'tvXfVocStatus'", TextView.class);
    target.tvXfTime = Utils.findRequiredViewAsType(source, R.id.tv_xf_time, "field 'tvXfTime'", TextView.class);
    // Bound as an ImageView, so the activity's field must have a type that accepts an ImageView.
    target.tvXfTimePush = Utils.findRequiredViewAsType(source, R.id.tv_xf_time_push, "field 'tvXfTimePush'", ImageView.class);
    target.ivXfDisu = Utils.findRequiredViewAsType(source, R.id.iv_xf_disu, "field 'ivXfDisu'", ImageView.class);
    target.ivXfZhongsu = Utils.findRequiredViewAsType(source, R.id.iv_xf_zhongsu, "field 'ivXfZhongsu'", ImageView.class);
    target.ivXfGaosu = Utils.findRequiredViewAsType(source, R.id.iv_xf_gaosu, "field 'ivXfGaosu'", ImageView.class);
    target.ivXfZidong = Utils.findRequiredViewAsType(source, R.id.iv_xf_zidong, "field 'ivXfZidong'", ImageView.class);
    target.ivXfNei = Utils.findRequiredViewAsType(source, R.id.iv_xf_nei, "field 'ivXfNei'", ImageView.class);
    target.ivXfWai = Utils.findRequiredViewAsType(source, R.id.iv_xf_wai, "field 'ivXfWai'", ImageView.class);
    target.ivXfFengsu = Utils.findRequiredViewAsType(source, R.id.iv_xf_fengsu, "field 'ivXfFengsu'", ImageView.class);
    target.ivXfGone = Utils.findRequiredViewAsType(source, R.id.iv_xf_gone, "field 'ivXfGone'", ImageView.class);
    // Looked up without a type first because the same view also gets the listener. castView then
    // checks that it is a RelativeLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    heandViewBackLayoutView = view;
    // Clicks that arrive before the posted re-enable are dropped, so a quick double tap reaches
    // onViewClicked once. The clicked view is passed along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    // All ten listeners call the same onViewClicked, so the activity must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.heand_img_statement, "field 'heandImgStatement' and method 'onViewClicked'");
    target.heandImgStatement = Utils.castView(view, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    heandImgStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Cast to TextView. If the layout used another view class, the mismatch would throw here at
    // bind time.
    view = Utils.findRequiredView(source, R.id.heand_text_message, "field 'heandTextMessage' and method 'onViewClicked'");
    target.heandTextMessage = Utils.castView(view, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    heandTextMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbXfCheckOnOff = Utils.findRequiredViewAsType(source, R.id.cb_xf_check_on_off, "field 'cbXfCheckOnOff'", CheckBox.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    // This is required to be a RelativeLayout.
    target.llXinFengBack = Utils.findRequiredViewAsType(source, R.id.ll_xin_feng_back, "field 'llXinFengBack'", RelativeLayout.class);
    target.ivXinfengWaixunhuan = Utils.findRequiredViewAsType(source, R.id.iv_xinfeng_waixunhuan, "field 'ivXinfengWaixunhuan'", ImageView.class);
    target.ivXinfengNeixunhuan = Utils.findRequiredViewAsType(source, R.id.iv_xinfeng_neixunhuan, "field 'ivXinfengNeixunhuan'", ImageView.class);
    target.tvXinfengPm25Title = Utils.findRequiredViewAsType(source, R.id.tv_xinfeng_pm25_title, "field 'tvXinfengPm25Title'", TextView.class);
    target.tvXinfengPm25Type = Utils.findRequiredViewAsType(source, R.id.tv_xinfeng_pm25_type, "field 'tvXinfengPm25Type'", TextView.class);
    target.rlXingfengCenter = Utils.findRequiredViewAsType(source, R.id.rl_xingfeng_center, "field 'rlXingfengCenter'", RelativeLayout.class);
    // These three rows are only bound. Their clickable counterparts are the separate *_false ids
    // below.
    target.rlXfDisu = Utils.findRequiredViewAsType(source, R.id.rl_xf_disu, "field 'rlXfDisu'", RelativeLayout.class);
    target.rlXfZhongsu = Utils.findRequiredViewAsType(source, R.id.rl_xf_zhongsu, "field 'rlXfZhongsu'", RelativeLayout.class);
    target.rlXfGaosu = Utils.findRequiredViewAsType(source, R.id.rl_xf_gaosu, "field 'rlXfGaosu'", RelativeLayout.class);
    // In this section, the three *_false rows and four *_false images are the clickable views.
    // Each one is stored twice: on the activity, and here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_xf_disu_false, "field 'rlXfDisuFalse' and method 'onViewClicked'");
    target.rlXfDisuFalse = Utils.castView(view, R.id.rl_xf_disu_false, "field 'rlXfDisuFalse'", RelativeLayout.class);
    rlXfDisuFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xf_zhongsu_false, "field 'rlXfZhongsuFalse' and method 'onViewClicked'");
    target.rlXfZhongsuFalse = Utils.castView(view, R.id.rl_xf_zhongsu_false, "field 'rlXfZhongsuFalse'", RelativeLayout.class);
    rlXfZhongsuFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xf_gaosu_false, "field 'rlXfGaosuFalse' and method 'onViewClicked'");
    target.rlXfGaosuFalse = Utils.castView(view, R.id.rl_xf_gaosu_false, "field 'rlXfGaosuFalse'", RelativeLayout.class);
    rlXfGaosuFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xf_zidong_false, "field 'ivXfZidongFalse' and method 'onViewClicked'");
    target.ivXfZidongFalse = Utils.castView(view, R.id.iv_xf_zidong_false, "field 'ivXfZidongFalse'", ImageView.class);
    ivXfZidongFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xf_nei_false, "field 'ivXfNeiFalse' and method 'onViewClicked'");
    target.ivXfNeiFalse = Utils.castView(view, R.id.iv_xf_nei_false, "field 'ivXfNeiFalse'", ImageView.class);
    ivXfNeiFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xf_wai_false, "field 'ivXfWaiFalse' and method 'onViewClicked'");
    target.ivXfWaiFalse = Utils.castView(view, R.id.iv_xf_wai_false, "field 'ivXfWaiFalse'", ImageView.class);
    ivXfWaiFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id is spelled fengsu and the field ivXfFengSuFalse. The quoted string uses the field's
    // spelling, so errors name the member.
    view = Utils.findRequiredView(source, R.id.iv_xf_fengsu_false, "field 'ivXfFengSuFalse' and method 'onViewClicked'");
    target.ivXfFengSuFalse = Utils.castView(view, R.id.iv_xf_fengsu_false, "field 'ivXfFengSuFalse'", ImageView.class);
    ivXfFengSuFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views get no listener here, so any click handling for them must be set up
    // elsewhere.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvXinfenOnoff = Utils.findRequiredViewAsType(source, R.id.tv_xinfen_onoff, "field 'tvXinfenOnoff'", TextView.class);
    target.ivOnOff = Utils.findRequiredViewAsType(source, R.id.iv_on_off, "field 'ivOnOff'", ImageView.class);
    target.tvOnOff = Utils.findRequiredViewAsType(source, R.id.tv_on_off, "field 'tvOnOff'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivFun = Utils.findRequiredViewAsType(source, R.id.iv_fun, "field 'ivFun'", ImageView.class);
    target.tvFun = Utils.findRequiredViewAsType(source, R.id.tv_fun, "field 'tvFun'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the nulling below can still reach the
    // activity.
    XinfengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds view
    // references. This list must stay in step with the constructor.
    target.tvXinfeng25Number = null;
    target.tvXinfeng25NumberIn = null;
    target.tvXfTemperature = null;
    target.tvXfHumidity = null;
    target.tvXfCo2 = null;
    target.tvXfCo2Status = null;
    target.tvXfVoc = null;
    target.tvXfVocStatus = null;
    target.tvXfTime = null;
    target.tvXfTimePush = null;
    target.ivXfDisu = null;
    target.ivXfZhongsu = null;
    target.ivXfGaosu = null;
    target.ivXfZidong = null;
    target.ivXfNei = null;
    target.ivXfWai = null;
    target.ivXfFengsu = null;
    target.ivXfGone = null;
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.cbXfCheckOnOff = null;
    target.rlHeandViewLayoutTitle = null;
    target.llXinFengBack = null;
    target.ivXinfengWaixunhuan = null;
    target.ivXinfengNeixunhuan = null;
    target.tvXinfengPm25Title = null;
    target.tvXinfengPm25Type = null;
    target.rlXingfengCenter = null;
    target.rlXfDisu = null;
    target.rlXfZhongsu = null;
    target.rlXfGaosu = null;
    target.rlXfDisuFalse = null;
    target.rlXfZhongsuFalse = null;
    target.rlXfGaosuFalse = null;
    target.ivXfZidongFalse = null;
    target.ivXfNeiFalse = null;
    target.ivXfWaiFalse = null;
    target.ivXfFengSuFalse = null;
    target.linearLayout = null;
    target.tvXinfenOnoff = null;
    target.ivOnOff = null;
    target.tvOnOff = null;
    target.ivType = null;
    target.tvType = null;
    target.ivFun = null;
    target.tvFun = null;
    target.ivSetting = null;
    target.tvSetting = null;

    // Listeners are removed through the saved View fields because the activity's fields are
    // already null. Each listener captures the activity, so a leftover listener would keep the
    // activity reachable.
    heandViewBackLayoutView.setOnClickListener(null);
    heandViewBackLayoutView = null;
    heandImgStatementView.setOnClickListener(null);
    heandImgStatementView = null;
    heandTextMessageView.setOnClickListener(null);
    heandTextMessageView = null;
    rlXfDisuFalseView.setOnClickListener(null);
    rlXfDisuFalseView = null;
    rlXfZhongsuFalseView.setOnClickListener(null);
    rlXfZhongsuFalseView = null;
    rlXfGaosuFalseView.setOnClickListener(null);
    rlXfGaosuFalseView = null;
    ivXfZidongFalseView.setOnClickListener(null);
    ivXfZidongFalseView = null;
    ivXfNeiFalseView.setOnClickListener(null);
    ivXfNeiFalseView = null;
    ivXfWaiFalseView.setOnClickListener(null);
    ivXfWaiFalseView = null;
    ivXfFengSuFalseView.setOnClickListener(null);
    // After this, every field of this instance is null, so binding again requires a new instance.
    ivXfFengSuFalseView = null;
  }
}
