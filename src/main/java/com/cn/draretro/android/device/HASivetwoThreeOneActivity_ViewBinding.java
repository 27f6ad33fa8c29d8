/*
 * Binds the views of HASivetwoThreeOneActivity from a root view into its fields and sends clicks
 * on seven of them to target.onClick, implementing ButterKnife's Unbinder. The constructor looks
 * up each view by id, checks its type and assigns it to the activity. Each clickable view is also
 * kept in a private field here, so that unbind can detach its listener after the activity's fields
 * are cleared. Binding needs the activity's layout to exist already, and unbind may run only once
 * per binding.
 */
package com.cn.draretro.android.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.TempControlView;

public class HASivetwoThreeOneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call therefore throws instead of running again.
   */
  private HASivetwoThreeOneActivity target;

  /**
   * Clickable views are kept here as plain View references because unbind nulls the target's typed
   * fields before it removes the listeners.
   */
  private View heandViewBackLayoutView;

  private View tvJianView;

  private View tvJiaView;

  private View ivOnOffView;

  private View tvOnOffView;

  private View ivSettingView;

  private View tvSettingView;

  public HASivetwoThreeOneActivity_ViewBinding(HASivetwoThreeOneActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public HASivetwoThreeOneActivity_ViewBinding(final HASivetwoThreeOneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names the field when the id is missing
    // from the source view. castView then checks that the view is a RelativeLayout. The
    // description string is used only in those error messages.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onClick'");
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    heandViewBackLayoutView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // has finished being handled. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a listener use the one-step typed lookup and are not kept here, because unbind
    // has nothing to detach from them.
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    target.heandImgStatement = Utils.findRequiredViewAsType(source, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    target.rlvHaSto = Utils.findRequiredViewAsType(source, R.id.rlv_ha_sto, "field 'rlvHaSto'", RecyclerView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", RelativeLayout.class);
    target.tempControlView = Utils.findRequiredViewAsType(source, R.id.tempControlView, "field 'tempControlView'", TempControlView.class);
    // tvJian and tvJia are LongTouchTextView instances, but only their plain click is wired here.
    // They go to the same onClick as the other clickable views, which must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onClick'");
    target.tvJian = Utils.castView(view, R.id.tv_jian, "field 'tvJian'", LongTouchTextView.class);
    tvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTiaojie = Utils.findRequiredViewAsType(source, R.id.tv_tiaojie, "field 'tvTiaojie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jia, "field 'tvJia' and method 'onClick'");
    target.tvJia = Utils.castView(view, R.id.tv_jia, "field 'tvJia'", LongTouchTextView.class);
    tvJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_on_off, "field 'ivOnOff' and method 'onClick'");
    target.ivOnOff = Utils.castView(view, R.id.iv_on_off, "field 'ivOnOff'", ImageView.class);
    ivOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The on/off image and its text label are bound separately, and each forwards its click to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_on_off, "field 'tvOnOff' and method 'onClick'");
    target.tvOnOff = Utils.castView(view, R.id.tv_on_off, "field 'tvOnOff'", TextView.class);
    tvOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTypeControl = Utils.findRequiredViewAsType(source, R.id.ll_type_control, "field 'llTypeControl'", LinearLayout.class);
    target.rlDeviceControl = Utils.findRequiredViewAsType(source, R.id.rl_device_control, "field 'rlDeviceControl'", RelativeLayout.class);
    target.llLingDogTempBack = Utils.findRequiredViewAsType(source, R.id.ll_ling_dog_temp_back, "field 'llLingDogTempBack'", LinearLayout.class);
    target.tvHaDataText = Utils.findRequiredViewAsType(source, R.id.tv_ha_data_text, "field 'tvHaDataText'", TextView.class);
    target.haNoDeviceLayout = Utils.findRequiredViewAsType(source, R.id.ha_no_device_layout, "field 'haNoDeviceLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared first. The clean-up below then works on the
    // local reference.
    HASivetwoThreeOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
    target.rlvHaSto = null;
    target.viewFlipper = null;
    target.tempControlView = null;
    target.tvJian = null;
    target.tvTiaojie = null;
    target.tvJia = null;
    target.ivOnOff = null;
    target.tvOnOff = null;
    target.ivSetting = null;
    target.tvSetting = null;
    target.llTypeControl = null;
    target.rlDeviceControl = null;
    target.llLingDogTempBack = null;
    target.tvHaDataText = null;
    target.haNoDeviceLayout = null;

    // Removing each listener cuts the link from the view back to the target that the anonymous
    // listener holds. Each view reference is then dropped.
    heandViewBackLayoutView.setOnClickListener(null);
    heandViewBackLayoutView = null;
    tvJianView.setOnClickListener(null);
    tvJianView = null;
    tvJiaView.setOnClickListener(null);
    tvJiaView = null;
    ivOnOffView.setOnClickListener(null);
    ivOnOffView = null;
    tvOnOffView.setOnClickListener(null);
    tvOnOffView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
