/*
 * Connects the ThreePoineFiveActivity screen's layout to the activity's view fields and its click
 * handling. The constructor looks up each required view by resource id, casts it to the field's
 * declared type and stores it on the activity. It also attaches debounced click listeners to ten
 * views, and every one of them forwards to the activity's onViewClicked. A missing or mistyped
 * view makes binding throw at once instead of leaving a null field behind. The binding keeps the
 * activity and each clickable view so that a single later unbind call can null every activity
 * field and detach every listener.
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

public class ThreePoineFiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is non-null from construction until unbind, and unbind uses a null
   * value here to detect a second call.
   */
  private ThreePoineFiveActivity target;

  /**
   * Each of the ten View fields below holds a clickable view only so unbind can remove its
   * listener; none of them is read anywhere else.
   */
  private View heandViewBackLayoutView;

  private View heandImgStatementView;

  private View llTpfDisuView;

  private View llTpfZhongsuView;

  private View llTpfGaosuView;

  private View llTpfZidongView;

  private View llTpfLengView;

  private View llTpfReView;

  private View llTpfTongfengView;

  private View llTpfTypeView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; this is
   * meaningful only after the activity has set its content view, since otherwise the first
   * required lookup throws.
   */
  public ThreePoineFiveActivity_ViewBinding(ThreePoineFiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Order inside this constructor does not affect behaviour, but every lookup must succeed. The
   * first view that is absent or of the wrong class aborts the constructor with an exception,
   * leaving earlier fields set and later ones untouched.
   */
  public ThreePoineFiveActivity_ViewBinding(final ThreePoineFiveActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener; it is reassigned
    // before each such block.
    View view;
    // findRequiredView throws instead of returning null when the id is absent; the description
    // string only feeds that exception's message, naming the field and method that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
    // castView verifies the found view really is a RelativeLayout, so a layout that uses another
    // widget under this id fails here rather than with a ClassCastException later in the activity.
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    heandViewBackLayoutView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the main thread has
    // re-enabled clicks, so a fast double tap produces one onViewClicked call. Because the
    // listener captures target, unbind must remove it to break the view-to-activity reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound listener calls the same activity method, passing the clicked View, so that
        // View is the handler's only way to tell which control fired.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call and is used for views
    // that need a field but no listener.
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heand_img_statement, "field 'heandImgStatement' and method 'onViewClicked'");
    target.heandImgStatement = Utils.castView(view, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    heandImgStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    target.tpfTextDebuggingDistemp = Utils.findRequiredViewAsType(source, R.id.tpf_text_debugging_distemp, "field 'tpfTextDebuggingDistemp'", TextView.class);
    target.tpfDebuggingLayout = Utils.findRequiredViewAsType(source, R.id.tpf_debugging_layout, "field 'tpfDebuggingLayout'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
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
    // From here through tpfImgEco, each mode has a plain view and a "False" counterpart, both
    // stored for the activity with no listeners; any switching between them is left to the
    // activity.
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
    // The on/off control is bound as a CheckBox field only; no change listener is attached here,
    // so the activity must register its own if it reacts to toggling.
    target.tpfCheckOnOff = Utils.findRequiredViewAsType(source, R.id.tpf_check_on_off, "field 'tpfCheckOnOff'", CheckBox.class);
    target.tpfTextOnOff = Utils.findRequiredViewAsType(source, R.id.tpf_text_on_off, "field 'tpfTextOnOff'", TextView.class);
    target.llTpfLayout = Utils.findRequiredViewAsType(source, R.id.ll_tpf_layout, "field 'llTpfLayout'", LinearLayout.class);
    // The row click targets start here; these seven LinearLayouts get both a field and a
    // forwarding listener in the same pattern as the header views.
    view = Utils.findRequiredView(source, R.id.ll_tpf_disu, "field 'llTpfDisu' and method 'onViewClicked'");
    target.llTpfDisu = Utils.castView(view, R.id.ll_tpf_disu, "field 'llTpfDisu'", LinearLayout.class);
    llTpfDisuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_zhongsu, "field 'llTpfZhongsu' and method 'onViewClicked'");
    target.llTpfZhongsu = Utils.castView(view, R.id.ll_tpf_zhongsu, "field 'llTpfZhongsu'", LinearLayout.class);
    llTpfZhongsuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_gaosu, "field 'llTpfGaosu' and method 'onViewClicked'");
    target.llTpfGaosu = Utils.castView(view, R.id.ll_tpf_gaosu, "field 'llTpfGaosu'", LinearLayout.class);
    llTpfGaosuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_zidong, "field 'llTpfZidong' and method 'onViewClicked'");
    target.llTpfZidong = Utils.castView(view, R.id.ll_tpf_zidong, "field 'llTpfZidong'", LinearLayout.class);
    llTpfZidongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_leng, "field 'llTpfLeng' and method 'onViewClicked'");
    target.llTpfLeng = Utils.castView(view, R.id.ll_tpf_leng, "field 'llTpfLeng'", LinearLayout.class);
    llTpfLengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tpf_re, "field 'llTpfRe' and method 'onViewClicked'");
    target.llTpfRe = Utils.castView(view, R.id.ll_tpf_re, "field 'llTpfRe'", LinearLayout.class);
    llTpfReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The view found under id ll_tpf_tongfeng is stored in the activity field llTpfType, while its
    // listener reference is kept in llTpfTongfengView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_tpf_tongfeng, "field 'llTpfType' and method 'onViewClicked'");
    target.llTpfType = Utils.castView(view, R.id.ll_tpf_tongfeng, "field 'llTpfType'", LinearLayout.class);
    llTpfTongfengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views up to llDeviceFeel are field-only bindings, including the custom
    // TempControlView and the two LongTouchTextView buttons, whose touch handling is not set up
    // here.
    target.tempControlView = Utils.findRequiredViewAsType(source, R.id.tempControlView, "field 'tempControlView'", TempControlView.class);
    target.ivEco = Utils.findRequiredViewAsType(source, R.id.iv_eco, "field 'ivEco'", ImageView.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", LongTouchTextView.class);
    target.tvJia = Utils.findRequiredViewAsType(source, R.id.tv_jia, "field 'tvJia'", LongTouchTextView.class);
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
    // The ll_tpf_type view gets a listener but no activity field, so the reference kept in
    // llTpfTypeView is the only handle to it and exists solely for unbind.
    view = Utils.findRequiredView(source, R.id.ll_tpf_type, "method 'onViewClicked'");
    llTpfTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once per binding: a second call, for example from a repeated onDestroy
   * path, throws IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    ThreePoineFiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work means even an exception partway through leaves
    // this binding marked as cleared.
    this.target = null;

    // Nulling every activity field releases the views from the activity. After this, activity code
    // that still touches a bound field gets a NullPointerException instead of working on a
    // detached view.
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
    target.tpfTextDebuggingDistemp = null;
    target.tpfDebuggingLayout = null;
    target.relativeLayout = null;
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

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // target; leaving one on a view that outlives the activity would keep the activity reachable.
    heandViewBackLayoutView.setOnClickListener(null);
    heandViewBackLayoutView = null;
    heandImgStatementView.setOnClickListener(null);
    heandImgStatementView = null;
    llTpfDisuView.setOnClickListener(null);
    llTpfDisuView = null;
    llTpfZhongsuView.setOnClickListener(null);
    llTpfZhongsuView = null;
    llTpfGaosuView.setOnClickListener(null);
    llTpfGaosuView = null;
    llTpfZidongView.setOnClickListener(null);
    llTpfZidongView = null;
    llTpfLengView.setOnClickListener(null);
    llTpfLengView = null;
    llTpfReView.setOnClickListener(null);
    llTpfReView = null;
    llTpfTongfengView.setOnClickListener(null);
    llTpfTongfengView = null;
    // Removes the listener from the ll_tpf_type view, which has no activity field, so this is the
    // only place its listener is detached.
    llTpfTypeView.setOnClickListener(null);
    llTpfTypeView = null;
  }
}
