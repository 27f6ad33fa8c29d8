/*
 * Connects an Android activity to the views in its inflated layout: every view the activity uses
 * is found by resource id, checked against its expected type and stored in a field on the
 * activity. Seven of those views also get a debounced click listener, and each listener forwards
 * the clicked view to the activity's single onViewClicked(View) handler. The constructor does all
 * the lookups in one pass. unbind() undoes them: it clears each activity field and detaches the
 * seven listeners, and it may run only once, because the stored target is what marks the binding
 * as live.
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
 * Follows ButterKnife's Unbinder contract: the activity constructs this object once its layout is
 * set and calls unbind() when it no longer needs its views.
 */
public class ThreePoineFiveHeatingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is live; unbind() sets it to null and checks it on entry to
   * tell a first call from a repeated one.
   */
  private ThreePoineFiveHeatingActivity target;

  /**
   * Raw references to the seven clickable views. They are kept here because unbind() nulls the
   * activity's fields first, and it still needs these to detach the listeners afterwards.
   */
  private View heandViewBackLayoutView;
  private View heandImgStatementView;
  private View tpfImgJiaView;
  private View tpfImgJianView;
  private View llTpfhShushiView;
  private View llTpfLayoutJienengView;
  private View llTpfLayoutWaichuView;

  /**
   * Convenience constructor for an activity: the window's decor view is the root of the whole
   * window, so every id below is searched in the full view tree.
   */
  public ThreePoineFiveHeatingActivity_ViewBinding(ThreePoineFiveHeatingActivity target) {
    // The layout must already be set with setContentView before this runs; otherwise the decor
    // view holds none of these ids and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Lookups run in declaration order, and the first missing or
   * wrongly typed view throws, leaving the fields after it unset.
   */
  public ThreePoineFiveHeatingActivity_ViewBinding(final ThreePoineFiveHeatingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same object is cast into the activity field, kept in
    // this binding and given a listener.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent under source, and it
    // uses this description string in the message. The description names both the field and the
    // method so the error points at the right binding.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws with the field description
    // on a mismatch, so a layout change that swaps the widget type fails here at bind time rather
    // than as a ClassCastException later.
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    heandViewBackLayoutView = view;
    // DebouncingOnClickListener drops a click that comes in before the previous click's handling
    // has been re-enabled, so a rapid double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onViewClicked must tell the seven sources apart by
        // the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views that need a field but no click handler take the one-step findRequiredViewAsType, which
    // does the lookup and the type check together.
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
    target.tpfTextDebuggingDistemp = Utils.findRequiredViewAsType(source, R.id.tpf_text_debugging_distemp, "field 'tpfTextDebuggingDistemp'", TextView.class);
    target.tpfDebuggingLayout = Utils.findRequiredViewAsType(source, R.id.tpf_debugging_layout, "field 'tpfDebuggingLayout'", LinearLayout.class);
    // SeekArc is an app view class, so a layout that declares this id with a different widget
    // fails the type check here.
    target.tpfSeekArc = Utils.findRequiredViewAsType(source, R.id.tpf_seek_arc, "field 'tpfSeekArc'", SeekArc.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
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
    // The same four steps as the back layout: look up, cast, remember the raw view, attach a
    // forwarding listener. Any new clickable view needs all four, plus matching cleanup in
    // unbind().
    view = Utils.findRequiredView(source, R.id.tpf_img_jia, "field 'tpfImgJia' and method 'onViewClicked'");
    target.tpfImgJia = Utils.castView(view, R.id.tpf_img_jia, "field 'tpfImgJia'", ImageView.class);
    tpfImgJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tpf_img_jian, "field 'tpfImgJian' and method 'onViewClicked'");
    target.tpfImgJian = Utils.castView(view, R.id.tpf_img_jian, "field 'tpfImgJian'", ImageView.class);
    tpfImgJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The paired False and True image views are bound without listeners. Only the enclosing
    // ll_tpfh_shushi layout bound next receives clicks.
    target.llTpfhShushiFalse = Utils.findRequiredViewAsType(source, R.id.ll_tpfh_shushi_false, "field 'llTpfhShushiFalse'", ImageView.class);
    target.llTpfhShushiTrue = Utils.findRequiredViewAsType(source, R.id.ll_tpfh_shushi_true, "field 'llTpfhShushiTrue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tpfh_shushi, "field 'llTpfhShushi' and method 'onViewClicked'");
    target.llTpfhShushi = Utils.castView(view, R.id.ll_tpfh_shushi, "field 'llTpfhShushi'", LinearLayout.class);
    llTpfhShushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTpfLayoutJienengFalse = Utils.findRequiredViewAsType(source, R.id.ll_tpf_layout_jieneng_false, "field 'llTpfLayoutJienengFalse'", ImageView.class);
    target.llTpfLayoutJienengTrue = Utils.findRequiredViewAsType(source, R.id.ll_tpf_layout_jieneng_true, "field 'llTpfLayoutJienengTrue'", ImageView.class);
    // Same pattern for the jieneng row: its False and True images are plain fields and only the
    // row layout forwards clicks.
    view = Utils.findRequiredView(source, R.id.ll_tpf_layout_jieneng, "field 'llTpfLayoutJieneng' and method 'onViewClicked'");
    target.llTpfLayoutJieneng = Utils.castView(view, R.id.ll_tpf_layout_jieneng, "field 'llTpfLayoutJieneng'", LinearLayout.class);
    llTpfLayoutJienengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTpfhWaichuFalse = Utils.findRequiredViewAsType(source, R.id.ll_tpfh_waichu_false, "field 'llTpfhWaichuFalse'", ImageView.class);
    target.llTpfhWaichuTrue = Utils.findRequiredViewAsType(source, R.id.ll_tpfh_waichu_true, "field 'llTpfhWaichuTrue'", ImageView.class);
    // This row's id is ll_tpf_layout_waichu while its images use the ll_tpfh_waichu prefix; each
    // id must match the layout file exactly as written.
    view = Utils.findRequiredView(source, R.id.ll_tpf_layout_waichu, "field 'llTpfLayoutWaichu' and method 'onViewClicked'");
    target.llTpfLayoutWaichu = Utils.castView(view, R.id.ll_tpf_layout_waichu, "field 'llTpfLayoutWaichu'", LinearLayout.class);
    llTpfLayoutWaichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two CheckBox fields, this one and lingdongCheckOnOff, get no listener here. Any reaction
    // to their state changes has to be wired by the activity itself.
    target.tpfhCheckOnOff = Utils.findRequiredViewAsType(source, R.id.tpfh_check_on_off, "field 'tpfhCheckOnOff'", CheckBox.class);
    target.tpfTextOnOff = Utils.findRequiredViewAsType(source, R.id.tpf_text_on_off, "field 'tpfTextOnOff'", TextView.class);
    target.llTpfLayout = Utils.findRequiredViewAsType(source, R.id.ll_tpf_layout, "field 'llTpfLayout'", LinearLayout.class);
    target.lingdongTextOnOff = Utils.findRequiredViewAsType(source, R.id.lingdong_text_on_off, "field 'lingdongTextOnOff'", TextView.class);
    target.tempControlView = Utils.findRequiredViewAsType(source, R.id.tempControlView, "field 'tempControlView'", TempControlView.class);
    // LongTouchTextView is bound as a plain field with no click binding, so whatever touch
    // handling it has is set up by the activity or the view class.
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", LongTouchTextView.class);
    target.tvJia = Utils.findRequiredViewAsType(source, R.id.tv_jia, "field 'tvJia'", LongTouchTextView.class);
    target.ivOnOff = Utils.findRequiredViewAsType(source, R.id.iv_on_off, "field 'ivOnOff'", ImageView.class);
    target.tvOnOff = Utils.findRequiredViewAsType(source, R.id.tv_on_off, "field 'tvOnOff'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.lingdongImgWaiFalse = Utils.findRequiredViewAsType(source, R.id.lingdong_img_wai_false, "field 'lingdongImgWaiFalse'", ImageView.class);
    target.lingdongImgWai = Utils.findRequiredViewAsType(source, R.id.lingdong_img_wai, "field 'lingdongImgWai'", ImageView.class);
    target.lingdongImgJnFalse = Utils.findRequiredViewAsType(source, R.id.lingdong_img_jn_false, "field 'lingdongImgJnFalse'", ImageView.class);
    target.lingdongImgJn = Utils.findRequiredViewAsType(source, R.id.lingdong_img_jn, "field 'lingdongImgJn'", ImageView.class);
    target.lingdongImgSsFalse = Utils.findRequiredViewAsType(source, R.id.lingdong_img_ss_false, "field 'lingdongImgSsFalse'", ImageView.class);
    target.lingdongImgSs = Utils.findRequiredViewAsType(source, R.id.lingdong_img_ss, "field 'lingdongImgSs'", ImageView.class);
    target.lingdongCheckOnOff = Utils.findRequiredViewAsType(source, R.id.lingdong_check_on_off, "field 'lingdongCheckOnOff'", CheckBox.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvTiaojie = Utils.findRequiredViewAsType(source, R.id.tv_tiaojie, "field 'tvTiaojie'", TextView.class);
    target.llTypeControl = Utils.findRequiredViewAsType(source, R.id.ll_type_control, "field 'llTypeControl'", LinearLayout.class);
    target.rlDeviceControl = Utils.findRequiredViewAsType(source, R.id.rl_device_control, "field 'rlDeviceControl'", RelativeLayout.class);
    target.llDeviceFeelCold = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_cold, "field 'llDeviceFeelCold'", LinearLayout.class);
    target.llDeviceFeelColdLow = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_cold_low, "field 'llDeviceFeelColdLow'", LinearLayout.class);
    target.llDeviceFeelHeat = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_heat, "field 'llDeviceFeelHeat'", LinearLayout.class);
    target.llDeviceFeelHeatLow = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_heat_low, "field 'llDeviceFeelHeatLow'", LinearLayout.class);
    target.llDeviceFeelFan = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_fan, "field 'llDeviceFeelFan'", LinearLayout.class);
    target.llDeviceFeelFanLow = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_fan_low, "field 'llDeviceFeelFanLow'", LinearLayout.class);
    // By this point every field is non-null. A missing view would have thrown earlier, so the
    // activity can use all of them without null checks until unbind().
    target.llDeviceFeel = Utils.findRequiredViewAsType(source, R.id.ll_device_feel, "field 'llDeviceFeel'", LinearLayout.class);
  }

  /**
   * The activity must stop reading its bound fields after calling this, because they are all null
   * afterwards.
   */
  @Override
  public void unbind() {
    // Copied into a local so the binding can be marked cleared before any field is touched, while
    // the fields are still reached through the local.
    ThreePoineFiveHeatingActivity target = this.target;
    // A second call finds target already null and throws, so callers must make sure unbind() runs
    // once per binding.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling every field drops the activity's hold on the view tree. The list must match the
    // constructor's assignments one for one, or a stale view stays reachable.
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
    target.tpfTextDebuggingDistemp = null;
    target.tpfDebuggingLayout = null;
    target.tpfSeekArc = null;
    target.relativeLayout = null;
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
    target.llTpfhShushiFalse = null;
    target.llTpfhShushiTrue = null;
    target.llTpfhShushi = null;
    target.llTpfLayoutJienengFalse = null;
    target.llTpfLayoutJienengTrue = null;
    target.llTpfLayoutJieneng = null;
    target.llTpfhWaichuFalse = null;
    target.llTpfhWaichuTrue = null;
    target.llTpfLayoutWaichu = null;
    target.tpfhCheckOnOff = null;
    target.tpfTextOnOff = null;
    target.llTpfLayout = null;
    target.lingdongTextOnOff = null;
    target.tempControlView = null;
    target.tvJian = null;
    target.tvJia = null;
    target.ivOnOff = null;
    target.tvOnOff = null;
    target.ivType = null;
    target.tvType = null;
    target.ivSetting = null;
    target.tvSetting = null;
    target.lingdongImgWaiFalse = null;
    target.lingdongImgWai = null;
    target.lingdongImgJnFalse = null;
    target.lingdongImgJn = null;
    target.lingdongImgSsFalse = null;
    target.lingdongImgSs = null;
    target.lingdongCheckOnOff = null;
    target.linearLayout = null;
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

    // Removing each listener drops the anonymous listener, which holds the activity through the
    // captured target parameter. Without this, a view that outlives the activity would keep it
    // reachable and could still call onViewClicked.
    heandViewBackLayoutView.setOnClickListener(null);
    heandViewBackLayoutView = null;
    heandImgStatementView.setOnClickListener(null);
    heandImgStatementView = null;
    tpfImgJiaView.setOnClickListener(null);
    tpfImgJiaView = null;
    tpfImgJianView.setOnClickListener(null);
    tpfImgJianView = null;
    llTpfhShushiView.setOnClickListener(null);
    llTpfhShushiView = null;
    llTpfLayoutJienengView.setOnClickListener(null);
    llTpfLayoutJienengView = null;
    // The last of the seven detach pairs. Every view saved in the constructor is both detached and
    // nulled, so the binding holds no views after unbind().
    llTpfLayoutWaichuView.setOnClickListener(null);
    llTpfLayoutWaichuView = null;
  }
}
