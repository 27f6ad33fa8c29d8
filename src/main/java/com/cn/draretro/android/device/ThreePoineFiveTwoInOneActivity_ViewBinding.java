/*
 * Wires the views of a ThreePoineFiveTwoInOneActivity screen to that activity's fields and click
 * handler, and later undoes that wiring. The constructor finds each view by resource id under one
 * root view, casts it to the declared widget type and assigns it to a field of the target. For
 * thirteen of those views it also attaches a debouncing click listener that forwards to
 * target.onViewClicked, and keeps the view in a field of its own. unbind uses those kept views to
 * detach the listeners, clears the activity's bound fields, and may be called only once.
 */
package com.cn.draretro.android.device;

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
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.SeekArc;
import com.cn.draretro.android.view.TempControlView;

/**
 * Holds only the target and the clickable views. Plain display views are written straight into the
 * activity's fields and are reached again through the target when unbinding.
 */
public class ThreePoineFiveTwoInOneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is what marks the bindings as already
   * cleared.
   */
  private ThreePoineFiveTwoInOneActivity target;

  /**
   * Each view field below holds a view that received a click listener, so unbind can call
   * setOnClickListener(null) on it. Without these references the listeners, which capture the
   * activity, would stay attached to views that outlive the binding.
   */
  private View viewHeandViewBackLayout;

  private View viewHeandImgStatement;

  private View viewLlTpfDisu;

  private View viewLlTpfZhongsu;

  private View viewLlTpfGaosu;

  private View viewLlTpfZidong;

  private View viewLlTpfLeng;

  private View viewLlTpfRe;

  private View viewLlTpfTongfeng;

  private View viewLlTpfDinuanZhire;

  private View viewTvJian;

  private View viewTvJia;

  private View viewLlTpfType;

  public ThreePoineFiveTwoInOneActivity_ViewBinding(ThreePoineFiveTwoInOneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise every required lookup fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Any view under it can be found, so the same binding
   * works for the decor view or any other root holding the layout.
   */
  public ThreePoineFiveTwoInOneActivity_ViewBinding(final ThreePoineFiveTwoInOneActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: first found untyped, then cast for the field, then kept for
    // unbinding.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source. The quoted
    // text names the field and method so that the error message points to the binding that failed.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so a layout change to another
    // widget type fails here at bind time and not later at a cast in the activity.
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    viewHeandViewBackLayout = view;
    // DebouncingOnClickListener drops a further click that arrives before its posted re-enable
    // runs. A fast double tap on any bound control therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view, so the view passed in is
        // the only way the activity can tell the thirteen sources apart.
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one step, and no extra reference to them
    // is kept here.
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heand_img_statement, "field 'heandImgStatement' and method 'onViewClicked'");
    target.heandImgStatement = Utils.castView(view, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    viewHeandImgStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    target.tpfTextDebuggingDistemp = Utils.findRequiredViewAsType(source, R.id.tpf_text_debugging_distemp, "field 'tpfTextDebuggingDistemp'", TextView.class);
    target.tpfDebuggingLayout = Utils.findRequiredViewAsType(source, R.id.tpf_debugging_layout, "field 'tpfDebuggingLayout'", LinearLayout.class);
    // SeekArc is a custom widget class of the app. The cast succeeds only if the layout declares
    // that class or a subclass of it at this id.
    target.tpfSeekArc = Utils.findRequiredViewAsType(source, R.id.tpf_seek_arc, "field 'tpfSeekArc'", SeekArc.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.tpfTextDisTemp = Utils.findRequiredViewAsType(source, R.id.tpf_text_dis_temp, "field 'tpfTextDisTemp'", TextView.class);
    target.tpfTextDisTempHint = Utils.findRequiredViewAsType(source, R.id.tpf_text_dis_temp_hint, "field 'tpfTextDisTempHint'", TextView.class);
    target.relativelayout1 = Utils.findRequiredViewAsType(source, R.id.relativelayout1, "field 'relativelayout1'", RelativeLayout.class);
    target.tpfTextDi = Utils.findRequiredViewAsType(source, R.id.tpf_text_di, "field 'tpfTextDi'", TextView.class);
    target.tpfTextDiHint = Utils.findRequiredViewAsType(source, R.id.tpf_text_di_hint, "field 'tpfTextDiHint'", TextView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.tpfTextGao = Utils.findRequiredViewAsType(source, R.id.tpf_text_gao, "field 'tpfTextGao'", TextView.class);
    target.tpfTextGaoHint = Utils.findRequiredViewAsType(source, R.id.tpf_text_gao_hint, "field 'tpfTextGaoHint'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.tpfImgJia = Utils.findRequiredViewAsType(source, R.id.tpf_img_jia, "field 'tpfImgJia'", ImageView.class);
    target.tpfImgJian = Utils.findRequiredViewAsType(source, R.id.tpf_img_jian, "field 'tpfImgJian'", ImageView.class);
    target.rlTpfDisuFalse = Utils.findRequiredViewAsType(source, R.id.rl_tpf_disu_false, "field 'rlTpfDisuFalse'", RelativeLayout.class);
    target.tpfImgDisu = Utils.findRequiredViewAsType(source, R.id.tpf_img_disu, "field 'tpfImgDisu'", ImageView.class);
    target.rlTpfDisu = Utils.findRequiredViewAsType(source, R.id.rl_tpf_disu, "field 'rlTpfDisu'", RelativeLayout.class);
    target.rlTpfZhongsuFalse = Utils.findRequiredViewAsType(source, R.id.rl_tpf_zhongsu_false, "field 'rlTpfZhongsuFalse'", RelativeLayout.class);
    target.tpfImgZhongsu = Utils.findRequiredViewAsType(source, R.id.tpf_img_zhongsu, "field 'tpfImgZhongsu'", ImageView.class);
    target.rlTpfZhongsu = Utils.findRequiredViewAsType(source, R.id.rl_tpf_zhongsu, "field 'rlTpfZhongsu'", RelativeLayout.class);
    target.rlTpfGaosuFalse = Utils.findRequiredViewAsType(source, R.id.rl_tpf_gaosu_false, "field 'rlTpfGaosuFalse'", RelativeLayout.class);
    target.tpfImgGaosu = Utils.findRequiredViewAsType(source, R.id.tpf_img_gaosu, "field 'tpfImgGaosu'", ImageView.class);
    target.rlTpfGaosu = Utils.findRequiredViewAsType(source, R.id.rl_tpf_gaosu, "field 'rlTpfGaosu'", RelativeLayout.class);
    target.tpfImgZidongFalse = Utils.findRequiredViewAsType(source, R.id.tpf_img_zidong_false, "field 'tpfImgZidongFalse'", ImageView.class);
    target.tpfImgZidong = Utils.findRequiredViewAsType(source, R.id.tpf_img_zidong, "field 'tpfImgZidong'", ImageView.class);
    target.tpfImgLengFalse = Utils.findRequiredViewAsType(source, R.id.tpf_img_leng_false, "field 'tpfImgLengFalse'", ImageView.class);
    target.tpfImgLeng = Utils.findRequiredViewAsType(source, R.id.tpf_img_leng, "field 'tpfImgLeng'", ImageView.class);
    target.tpfImgReFalse = Utils.findRequiredViewAsType(source, R.id.tpf_img_re_false, "field 'tpfImgReFalse'", ImageView.class);
    target.tpfImgRe = Utils.findRequiredViewAsType(source, R.id.tpf_img_re, "field 'tpfImgRe'", ImageView.class);
    target.tpfImgTongfengFalse = Utils.findRequiredViewAsType(source, R.id.tpf_img_tongfeng_false, "field 'tpfImgTongfengFalse'", ImageView.class);
    target.tpfImgTongfeng = Utils.findRequiredViewAsType(source, R.id.tpf_img_tongfeng, "field 'tpfImgTongfeng'", ImageView.class);
    target.tpfImgEcoFalse = Utils.findRequiredViewAsType(source, R.id.tpf_img_eco_false, "field 'tpfImgEcoFalse'", ImageView.class);
    target.tpfImgEco = Utils.findRequiredViewAsType(source, R.id.tpf_img_eco, "field 'tpfImgEco'", ImageView.class);
    // The on/off CheckBox is only bound, not given a click listener here. Any response to its
    // changes is set up elsewhere.
    target.tpfCheckOnOff = Utils.findRequiredViewAsType(source, R.id.tpf_check_on_off, "field 'tpfCheckOnOff'", CheckBox.class);
    target.tpfTextOnOff = Utils.findRequiredViewAsType(source, R.id.tpf_text_on_off, "field 'tpfTextOnOff'", TextView.class);
    target.llTpfLayout = Utils.findRequiredViewAsType(source, R.id.ll_tpf_layout, "field 'llTpfLayout'", LinearLayout.class);
    // The mode rows from here on (disu, zhongsu, gaosu, zidong, leng, re, tongfeng, dinuan_zhire)
    // each follow the same three steps: look up, cast to LinearLayout, store for unbind, then
    // attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_tpf_disu, "field 'llTpfDisu' and method 'onViewClicked'");
    target.llTpfDisu = Utils.castView(view, R.id.ll_tpf_disu, "field 'llTpfDisu'", LinearLayout.class);
    viewLlTpfDisu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_zhongsu, "field 'llTpfZhongsu' and method 'onViewClicked'");
    target.llTpfZhongsu = Utils.castView(view, R.id.ll_tpf_zhongsu, "field 'llTpfZhongsu'", LinearLayout.class);
    viewLlTpfZhongsu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_gaosu, "field 'llTpfGaosu' and method 'onViewClicked'");
    target.llTpfGaosu = Utils.castView(view, R.id.ll_tpf_gaosu, "field 'llTpfGaosu'", LinearLayout.class);
    viewLlTpfGaosu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_zidong, "field 'llTpfZidong' and method 'onViewClicked'");
    target.llTpfZidong = Utils.castView(view, R.id.ll_tpf_zidong, "field 'llTpfZidong'", LinearLayout.class);
    viewLlTpfZidong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_leng, "field 'llTpfLeng' and method 'onViewClicked'");
    target.llTpfLeng = Utils.castView(view, R.id.ll_tpf_leng, "field 'llTpfLeng'", LinearLayout.class);
    viewLlTpfLeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_re, "field 'llTpfRe' and method 'onViewClicked'");
    target.llTpfRe = Utils.castView(view, R.id.ll_tpf_re, "field 'llTpfRe'", LinearLayout.class);
    viewLlTpfRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ll_tpf_tongfeng view is cast into target.llTpfType and kept in viewLlTpfTongfeng. The
    // ll_tpf_type view, bound at the end, gets a click listener but is not stored on the target.
    view = Utils.findRequiredView(source, R.id.ll_tpf_tongfeng, "field 'llTpfType' and method 'onViewClicked'");
    target.llTpfType = Utils.castView(view, R.id.ll_tpf_tongfeng, "field 'llTpfType'", LinearLayout.class);
    viewLlTpfTongfeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two images sit between the row bindings in the same order as their fields are cleared
    // in unbind. Keeping both lists aligned makes it easier to check that each assignment has a
    // matching reset.
    target.tpfImgDinuanZhireFalse = Utils.findRequiredViewAsType(source, R.id.tpf_img_dinuan_zhire_false, "field 'tpfImgDinuanZhireFalse'", ImageView.class);
    target.tpfImgDinuanZhire = Utils.findRequiredViewAsType(source, R.id.tpf_img_dinuan_zhire, "field 'tpfImgDinuanZhire'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tpf_dinuan_zhire, "field 'llTpfDinuanZhire' and method 'onViewClicked'");
    target.llTpfDinuanZhire = Utils.castView(view, R.id.ll_tpf_dinuan_zhire, "field 'llTpfDinuanZhire'", LinearLayout.class);
    viewLlTpfDinuanZhire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as an ImageView despite its field name. The layout entry with this id must therefore
    // be an ImageView or a subclass of it.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", ImageView.class);
    // TempControlView is a custom view of the app, bound only as a field. This class attaches no
    // listener to it.
    target.tempControlView = Utils.findRequiredViewAsType(source, R.id.tempControlView, "field 'tempControlView'", TempControlView.class);
    target.ivEco = Utils.findRequiredViewAsType(source, R.id.iv_eco, "field 'ivEco'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onViewClicked'");
    // LongTouchTextView is cast here like any widget. Only a plain click listener is attached by
    // this binding, so any long-press behaviour must come from the view itself.
    target.tvJian = Utils.castView(view, R.id.tv_jian, "field 'tvJian'", LongTouchTextView.class);
    viewTvJian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jia, "field 'tvJia' and method 'onViewClicked'");
    target.tvJia = Utils.castView(view, R.id.tv_jia, "field 'tvJia'", LongTouchTextView.class);
    viewTvJia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups bind labels, icons and container layouts used by the control panel and
    // the feel rows. None of them gets a listener, so none needs a kept reference for unbinding.
    target.ivOnOff = Utils.findRequiredViewAsType(source, R.id.iv_on_off, "field 'ivOnOff'", ImageView.class);
    target.tvOnOff = Utils.findRequiredViewAsType(source, R.id.tv_on_off, "field 'tvOnOff'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivFun = Utils.findRequiredViewAsType(source, R.id.iv_fun, "field 'ivFun'", ImageView.class);
    target.tvFun = Utils.findRequiredViewAsType(source, R.id.tv_fun, "field 'tvFun'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvTiaojie = Utils.findRequiredViewAsType(source, R.id.tv_tiaojie, "field 'tvTiaojie'", TextView.class);
    target.llTypeControl = Utils.findRequiredViewAsType(source, R.id.ll_type_control, "field 'llTypeControl'", LinearLayout.class);
    target.rlDeviceControl = Utils.findRequiredViewAsType(source, R.id.rl_device_control, "field 'rlDeviceControl'", RelativeLayout.class);
    target.llDeviceFeelCold = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_cold, "field 'llDeviceFeelCold'", LinearLayout.class);
    target.llDeviceFeelColdLow = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_cold_low, "field 'llDeviceFeelColdLow'", LinearLayout.class);
    target.llDeviceFeelHeat = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_heat, "field 'llDeviceFeelHeat'", LinearLayout.class);
    target.llDeviceFeelHeatLow = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_heat_low, "field 'llDeviceFeelHeatLow'", LinearLayout.class);
    target.llDeviceFeelFan = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_fan, "field 'llDeviceFeelFan'", LinearLayout.class);
    target.llDeviceFeelFanLow = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_fan_low, "field 'llDeviceFeelFanLow'", LinearLayout.class);
    target.llDeviceFeel = Utils.findRequiredViewAsType(source, R.id.ll_device_feel, "field 'llDeviceFeel'", LinearLayout.class);
    // The description names only the method because no target field receives this view. Its only
    // references are viewLlTpfType and its listener.
    view = Utils.findRequiredView(source, R.id.ll_tpf_type, "method 'onViewClicked'");
    viewLlTpfType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's references to its views and detaches every listener added by the
   * constructor. A second call throws.
   */
  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the field resets below still reach the
    // activity after this.target is set to null.
    ThreePoineFiveTwoInOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a repeat call is rejected even though the rest of
    // the method has nothing that could fail.
    this.target = null;

    // Sets every field the constructor assigned back to null, so the activity no longer holds the
    // views after unbinding. Fields assigned elsewhere are left unchanged.
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
    target.tpfTextDebuggingDistemp = null;
    target.tpfDebuggingLayout = null;
    target.tpfSeekArc = null;
    target.textView7 = null;
    target.tpfTextDisTemp = null;
    target.tpfTextDisTempHint = null;
    target.relativelayout1 = null;
    target.tpfTextDi = null;
    target.tpfTextDiHint = null;
    target.linearLayout1 = null;
    target.tpfTextGao = null;
    target.tpfTextGaoHint = null;
    target.linearLayout2 = null;
    target.tpfImgJia = null;
    target.tpfImgJian = null;
    target.rlTpfDisuFalse = null;
    target.tpfImgDisu = null;
    target.rlTpfDisu = null;
    target.rlTpfZhongsuFalse = null;
    target.tpfImgZhongsu = null;
    target.rlTpfZhongsu = null;
    target.rlTpfGaosuFalse = null;
    target.tpfImgGaosu = null;
    target.rlTpfGaosu = null;
    target.tpfImgZidongFalse = null;
    target.tpfImgZidong = null;
    target.tpfImgLengFalse = null;
    target.tpfImgLeng = null;
    target.tpfImgReFalse = null;
    target.tpfImgRe = null;
    target.tpfImgTongfengFalse = null;
    target.tpfImgTongfeng = null;
    target.tpfImgEcoFalse = null;
    target.tpfImgEco = null;
    target.tpfCheckOnOff = null;
    target.tpfTextOnOff = null;
    target.llTpfLayout = null;
    target.llTpfDisu = null;
    target.llTpfZhongsu = null;
    target.llTpfGaosu = null;
    target.llTpfZidong = null;
    target.llTpfLeng = null;
    target.llTpfRe = null;
    target.llTpfType = null;
    target.tpfImgDinuanZhireFalse = null;
    target.tpfImgDinuanZhire = null;
    target.llTpfDinuanZhire = null;
    target.relativeLayout = null;
    target.tempControlView = null;
    target.ivEco = null;
    target.tvJian = null;
    target.tvJia = null;
    target.ivOnOff = null;
    target.tvOnOff = null;
    target.ivType = null;
    target.tvType = null;
    target.ivFun = null;
    target.tvFun = null;
    target.ivSetting = null;
    target.tvSetting = null;
    target.tvTiaojie = null;
    target.llTypeControl = null;
    target.rlDeviceControl = null;
    target.llDeviceFeelCold = null;
    target.llDeviceFeelColdLow = null;
    target.llDeviceFeelHeat = null;
    target.llDeviceFeelHeatLow = null;
    target.llDeviceFeelFan = null;
    target.llDeviceFeelFanLow = null;
    target.llDeviceFeel = null;

    // The listeners capture the constructor's final target parameter, not this.target. Clearing
    // this.target alone would still leave the activity reachable from each clickable view until
    // its listener is removed here.
    viewHeandViewBackLayout.setOnClickListener(null);
    viewHeandViewBackLayout = null;
    viewHeandImgStatement.setOnClickListener(null);
    viewHeandImgStatement = null;
    viewLlTpfDisu.setOnClickListener(null);
    viewLlTpfDisu = null;
    viewLlTpfZhongsu.setOnClickListener(null);
    viewLlTpfZhongsu = null;
    viewLlTpfGaosu.setOnClickListener(null);
    viewLlTpfGaosu = null;
    viewLlTpfZidong.setOnClickListener(null);
    viewLlTpfZidong = null;
    viewLlTpfLeng.setOnClickListener(null);
    viewLlTpfLeng = null;
    viewLlTpfRe.setOnClickListener(null);
    viewLlTpfRe = null;
    viewLlTpfTongfeng.setOnClickListener(null);
    viewLlTpfTongfeng = null;
    viewLlTpfDinuanZhire.setOnClickListener(null);
    viewLlTpfDinuanZhire = null;
    viewTvJian.setOnClickListener(null);
    viewTvJian = null;
    viewTvJia.setOnClickListener(null);
    viewTvJia = null;
    // The last kept view is released; after this the binding references neither the activity nor
    // any of its views.
    viewLlTpfType.setOnClickListener(null);
    viewLlTpfType = null;
  }
}
