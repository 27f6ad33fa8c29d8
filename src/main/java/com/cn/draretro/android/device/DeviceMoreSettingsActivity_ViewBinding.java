/*
 * Binds the views of a DeviceMoreSettingsActivity layout to that activity's fields and routes
 * clicks on a set of them to the activity's single onViewClicked method. The constructor looks up
 * each id in the source hierarchy, casts the view to the field's declared type, and, for clickable
 * views, also keeps the view in a private field of its own and attaches a debouncing listener.
 * unbind reverses this: it clears the activity's fields, then detaches every listener through
 * those private view fields. The activity's content must already be in place when the binding is
 * constructed, and unbind may run only once per binding.
 */
package com.cn.draretro.android.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.cn.draretro.android.view.LongTouchTextView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding in the activity keeps the
 * returned object and calls unbind when the views should be released.
 */
public class DeviceMoreSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private DeviceMoreSettingsActivity target;

  /**
   * Each field of this form holds one clicked view only so unbind can detach its listener later,
   * since the activity's own field for that view is nulled first and one clicked view has no
   * activity field at all.
   */
  private View view2131296560;

  private View view2131296561;

  private View view2131296562;

  private View view2131296566;

  private View view2131296585;

  private View view2131296567;

  private View view2131296586;

  private View view2131296583;

  private View view2131296570;

  private View view2131296555;

  private View view2131296556;

  private View view2131296550;

  private View view2131296551;

  private View view2131296578;

  private View view2131296580;

  private View view2131296582;

  private View view2131296579;

  private View view2131296575;

  private View view2131296581;

  private View view2131296576;

  private View view2131296729;

  private View view2131296572;

  /**
   * Convenience form that searches the whole window, so the activity must already have set its
   * content view, or the lookups below find nothing and throw.
   */
  public DeviceMoreSettingsActivity_ViewBinding(DeviceMoreSettingsActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root to search, so
    // every id below must exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup eagerly; the first id that is missing, or whose view has the wrong type,
   * throws IllegalStateException and leaves later fields unset.
   */
  public DeviceMoreSettingsActivity_ViewBinding(final DeviceMoreSettingsActivity target,
      View source) {
    // Stored before any lookup so unbind can reach the activity; the anonymous listeners below use
    // the final parameter instead.
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, saved in its
    // own binding field, then given a listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text is used only in the
    // exception message if the id is absent or the type does not match.
    target.deviceMoreSettingsLampRecyclerview = Utils.findRequiredViewAsType(source, R.id.device_more_settings_lamp_recyclerview, "field 'deviceMoreSettingsLampRecyclerview'", RecyclerView.class);
    target.deviceMoreSettingsAirTempText = Utils.findRequiredViewAsType(source, R.id.device_more_settings_air_temp_text, "field 'deviceMoreSettingsAirTempText'", TextView.class);
    // The field name and the id it reads differ in spelling, so when renaming the view in the
    // layout, search by the id shown here rather than by the field name.
    target.deviceMoreSettingsAirchTitleText = Utils.findRequiredViewAsType(source, R.id.air_c_h_title_text, "field 'deviceMoreSettingsAirchTitleText'", TextView.class);
    // findRequiredView is used instead of the typed variant because the same untyped View is
    // needed both for the cast and for the listener; the message names both the field and the
    // method for that reason.
    view = Utils.findRequiredView(source, R.id.device_more_settings_air_layout, "field 'deviceMoreSettingsAirLayout' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found is not a RelativeLayout or a
    // subclass.
    target.deviceMoreSettingsAirLayout = Utils.castView(view, R.id.device_more_settings_air_layout, "field 'deviceMoreSettingsAirLayout'", RelativeLayout.class);
    // Kept even though the activity field holds the same view, because unbind nulls the activity
    // field before it removes listeners.
    view2131296560 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after one
    // click on any bound view, further clicks are ignored until the main thread has posted the
    // re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor's final target, not this.target, so the listener keeps calling
        // the activity after unbind clears the field; removing the listener in unbind is what
        // stops these calls.
        target.onViewClicked(p0);
      }
    });
    // The left and right buttons are LongTouchTextView instances; only their plain click is wired
    // here, and any long-press handling belongs to that view class itself.
    view = Utils.findRequiredView(source, R.id.device_more_settings_air_left_btn, "field 'deviceMoreSettingsAirLeftBtn' and method 'onViewClicked'");
    target.deviceMoreSettingsAirLeftBtn = Utils.castView(view, R.id.device_more_settings_air_left_btn, "field 'deviceMoreSettingsAirLeftBtn'", LongTouchTextView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_air_right_btn, "field 'deviceMoreSettingsAirRightBtn' and method 'onViewClicked'");
    target.deviceMoreSettingsAirRightBtn = Utils.castView(view, R.id.device_more_settings_air_right_btn, "field 'deviceMoreSettingsAirRightBtn'", LongTouchTextView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here through the open image, each clickable view follows the same find, cast, save,
    // listen sequence, and all of them report to the one onViewClicked, which must tell them apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.device_more_settings_disu_img, "field 'deviceMoreSettingsDisuImg' and method 'onViewClicked'");
    target.deviceMoreSettingsDisuImg = Utils.castView(view, R.id.device_more_settings_disu_img, "field 'deviceMoreSettingsDisuImg'", ImageView.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_zhongsu_img, "field 'deviceMoreSettingsZhongsuImg' and method 'onViewClicked'");
    target.deviceMoreSettingsZhongsuImg = Utils.castView(view, R.id.device_more_settings_zhongsu_img, "field 'deviceMoreSettingsZhongsuImg'", ImageView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_gaosu_img, "field 'deviceMoreSettingsGaosuImg' and method 'onViewClicked'");
    target.deviceMoreSettingsGaosuImg = Utils.castView(view, R.id.device_more_settings_gaosu_img, "field 'deviceMoreSettingsGaosuImg'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_zidong_img, "field 'deviceMoreSettingsZidongImg' and method 'onViewClicked'");
    target.deviceMoreSettingsZidongImg = Utils.castView(view, R.id.device_more_settings_zidong_img, "field 'deviceMoreSettingsZidongImg'", ImageView.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_open_img, "field 'deviceMoreSettingsOpenImg' and method 'onViewClicked'");
    target.deviceMoreSettingsOpenImg = Utils.castView(view, R.id.device_more_settings_open_img, "field 'deviceMoreSettingsOpenImg'", ImageView.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layouts, text views and seek bars bound with findRequiredViewAsType get no listener and no
    // binding field, so unbind only nulls their activity fields.
    target.deviceMoreSettingsHeatLayout = Utils.findRequiredViewAsType(source, R.id.device_more_settings_heat_layout, "field 'deviceMoreSettingsHeatLayout'", LinearLayout.class);
    target.deviceMoreSettingsHeatingLeftBtn = Utils.findRequiredViewAsType(source, R.id.device_more_settings_heating_left_btn, "field 'deviceMoreSettingsHeatingLeftBtn'", LongTouchTextView.class);
    // Ids are case-sensitive: several ids in this class use a capital S in Settings while others
    // do not, and each must match the layout exactly.
    target.deviceMoreSettingsHeatingTempIndicatorseekbar = Utils.findRequiredViewAsType(source, R.id.device_more_Settings_heating_temp_indicatorseekbar, "field 'deviceMoreSettingsHeatingTempIndicatorseekbar'", IndicatorSeekBar.class);
    target.deviceMoreSettingsHeatingRightBtn = Utils.findRequiredViewAsType(source, R.id.device_more_settings_heating_right_btn, "field 'deviceMoreSettingsHeatingRightBtn'", LongTouchTextView.class);
    // Unlike the heating left and right buttons just bound without listeners, this heating image
    // is clickable and therefore also stored for unbind.
    view = Utils.findRequiredView(source, R.id.device_more_settings_heating_open_img, "field 'deviceMoreSettingsHeatingOpenImg' and method 'onViewClicked'");
    target.deviceMoreSettingsHeatingOpenImg = Utils.castView(view, R.id.device_more_settings_heating_open_img, "field 'deviceMoreSettingsHeatingOpenImg'", ImageView.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The paired left and right buttons for the PM and CO2 groups are each bound as
    // LongTouchTextView and routed to onViewClicked like the other clickable views.
    view = Utils.findRequiredView(source, R.id.device_more_Settings_newfeng_pm_left_btn, "field 'deviceMoreSettingsNewfengPmLeftBtn' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengPmLeftBtn = Utils.castView(view, R.id.device_more_Settings_newfeng_pm_left_btn, "field 'deviceMoreSettingsNewfengPmLeftBtn'", LongTouchTextView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_Settings_newfeng_pm_right_btn, "field 'deviceMoreSettingsNewfengPmRightBtn' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengPmRightBtn = Utils.castView(view, R.id.device_more_Settings_newfeng_pm_right_btn, "field 'deviceMoreSettingsNewfengPmRightBtn'", LongTouchTextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_Settings_newfeng_co2_left_btn, "field 'deviceMoreSettingsNewfengCo2LeftBtn' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengCo2LeftBtn = Utils.castView(view, R.id.device_more_Settings_newfeng_co2_left_btn, "field 'deviceMoreSettingsNewfengCo2LeftBtn'", LongTouchTextView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_Settings_newfeng_co2_right_btn, "field 'deviceMoreSettingsNewfengCo2RightBtn' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengCo2RightBtn = Utils.castView(view, R.id.device_more_Settings_newfeng_co2_right_btn, "field 'deviceMoreSettingsNewfengCo2RightBtn'", LongTouchTextView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_newfeng_nei_img, "field 'deviceMoreSettingsNewfengNeiImg' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengNeiImg = Utils.castView(view, R.id.device_more_settings_newfeng_nei_img, "field 'deviceMoreSettingsNewfengNeiImg'", ImageView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_newfeng_wai_img, "field 'deviceMoreSettingsNewfengWaiImg' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengWaiImg = Utils.castView(view, R.id.device_more_settings_newfeng_wai_img, "field 'deviceMoreSettingsNewfengWaiImg'", ImageView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_newfeng_zidong_img, "field 'deviceMoreSettingsNewfengZidongImg' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengZidongImg = Utils.castView(view, R.id.device_more_settings_newfeng_zidong_img, "field 'deviceMoreSettingsNewfengZidongImg'", ImageView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_newfeng_open_img, "field 'deviceMoreSettingsNewfengOpenImg' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengOpenImg = Utils.castView(view, R.id.device_more_settings_newfeng_open_img, "field 'deviceMoreSettingsNewfengOpenImg'", ImageView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of non-clickable lookups sits between two groups of clickable ones; the order of these
    // calls matters only in that a failure stops every later binding.
    target.deviceMoreSettingsNewfengLayout = Utils.findRequiredViewAsType(source, R.id.device_more_settings_newfeng_layout, "field 'deviceMoreSettingsNewfengLayout'", LinearLayout.class);
    target.deviceMoreSettingsNewfengPmUpText = Utils.findRequiredViewAsType(source, R.id.device_more_Settings_newfeng_pm_up_text, "field 'deviceMoreSettingsNewfengPmUpText'", TextView.class);
    target.deviceMoreSettingsNewfengPmDownText = Utils.findRequiredViewAsType(source, R.id.device_more_Settings_newfeng_pm_down_text, "field 'deviceMoreSettingsNewfengPmDownText'", TextView.class);
    target.deviceMoreSettingsNewfengCo2UpText = Utils.findRequiredViewAsType(source, R.id.device_more_Settings_newfeng_co2_up_text, "field 'deviceMoreSettingsNewfengCo2UpText'", TextView.class);
    target.deviceMoreSettingsNewfengCo2DownText = Utils.findRequiredViewAsType(source, R.id.device_more_Settings_newfeng_co2_down_text, "field 'deviceMoreSettingsNewfengCo2DownText'", TextView.class);
    target.deviceMoreSettingsAirCHLayout = Utils.findRequiredViewAsType(source, R.id.device_more_settings_air_c_h_layout, "field 'deviceMoreSettingsAirCHLayout'", LinearLayout.class);
    target.deviceMoreSettingsAirTempIndicatorseekbar = Utils.findRequiredViewAsType(source, R.id.device_more_Settings_air_temp_indicatorseekbar, "field 'deviceMoreSettingsAirTempIndicatorseekbar'", IndicatorSeekBar.class);
    target.deviceMoreSettingsNewfengPmIndicatorseekbar = Utils.findRequiredViewAsType(source, R.id.device_more_Settings_newfeng_pm_indicatorseekbar, "field 'deviceMoreSettingsNewfengPmIndicatorseekbar'", IndicatorSeekBar.class);
    target.deviceMoreSettingsNewfengCo2Indicatorseekbar = Utils.findRequiredViewAsType(source, R.id.device_more_Settings_newfeng_co2_indicatorseekbar, "field 'deviceMoreSettingsNewfengCo2Indicatorseekbar'", IndicatorSeekBar.class);
    // Resumes clickable bindings for three more images in the same group; their binding fields are
    // released in unbind in this same order.
    view = Utils.findRequiredView(source, R.id.device_more_settings_newfeng_disu_img, "field 'deviceMoreSettingsNewfengDisuImg' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengDisuImg = Utils.castView(view, R.id.device_more_settings_newfeng_disu_img, "field 'deviceMoreSettingsNewfengDisuImg'", ImageView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_newfeng_zhongsu_img, "field 'deviceMoreSettingsNewfengZhongsuImg' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengZhongsuImg = Utils.castView(view, R.id.device_more_settings_newfeng_zhongsu_img, "field 'deviceMoreSettingsNewfengZhongsuImg'", ImageView.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_more_settings_newfeng_gaosu_img, "field 'deviceMoreSettingsNewfengGaosuImg' and method 'onViewClicked'");
    target.deviceMoreSettingsNewfengGaosuImg = Utils.castView(view, R.id.device_more_settings_newfeng_gaosu_img, "field 'deviceMoreSettingsNewfengGaosuImg'", ImageView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here, so any click handling for this layout has to come from the
    // activity itself.
    target.llDeviceMoreSettingsNewfengFan = Utils.findRequiredViewAsType(source, R.id.ll_device_more_settings_newfeng_fan, "field 'llDeviceMoreSettingsNewfengFan'", LinearLayout.class);
    target.deviceMoreSettingsScrollview = Utils.findRequiredViewAsType(source, R.id.device_more_settings_scrollview, "field 'deviceMoreSettingsScrollview'", ScrollView.class);
    target.deviceMoreSettingsLampLayout = Utils.findRequiredViewAsType(source, R.id.device_more_settings_lamp_layout, "field 'deviceMoreSettingsLampLayout'", LinearLayout.class);
    // The back layout in the header is also routed to onViewClicked, so that method must handle it
    // along with the settings controls.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Header views after the back layout are looked up only for display; none of them receive a
    // listener here.
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    target.heandImgStatement = Utils.findRequiredViewAsType(source, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    // The four radio buttons and their group are bound without listeners, so any checked-change
    // handling has to be set up by the activity after binding.
    target.rbTypeOne = Utils.findRequiredViewAsType(source, R.id.rb_type_one, "field 'rbTypeOne'", RadioButton.class);
    target.rbTypeTwo = Utils.findRequiredViewAsType(source, R.id.rb_type_two, "field 'rbTypeTwo'", RadioButton.class);
    target.rbTypeThree = Utils.findRequiredViewAsType(source, R.id.rb_type_three, "field 'rbTypeThree'", RadioButton.class);
    target.rbTypeFour = Utils.findRequiredViewAsType(source, R.id.rb_type_four, "field 'rbTypeFour'", RadioButton.class);
    target.rgAceType = Utils.findRequiredViewAsType(source, R.id.rg_ace_type, "field 'rgAceType'", RadioGroup.class);
    target.airRecyclerView = Utils.findRequiredViewAsType(source, R.id.air_recycler_view, "field 'airRecyclerView'", RecyclerView.class);
    target.tvAceHumi = Utils.findRequiredViewAsType(source, R.id.tv_ace_humi, "field 'tvAceHumi'", TextView.class);
    target.tvAceCo = Utils.findRequiredViewAsType(source, R.id.tv_ace_co, "field 'tvAceCo'", TextView.class);
    target.tvAceCoType = Utils.findRequiredViewAsType(source, R.id.tv_ace_co_type, "field 'tvAceCoType'", TextView.class);
    target.tvAcePm25Value = Utils.findRequiredViewAsType(source, R.id.tv_ace_pm25_value, "field 'tvAcePm25Value'", TextView.class);
    target.tvAcePm25Type = Utils.findRequiredViewAsType(source, R.id.tv_ace_pm25_type, "field 'tvAcePm25Type'", TextView.class);
    target.tvAceVoc = Utils.findRequiredViewAsType(source, R.id.tv_ace_voc, "field 'tvAceVoc'", TextView.class);
    target.tvAceVocType = Utils.findRequiredViewAsType(source, R.id.tv_ace_voc_type, "field 'tvAceVocType'", TextView.class);
    // The type passed is what castView enforces, so this id must be a RelativeLayout in the
    // layout, while the next id must be a LinearLayout, regardless of their prefixes.
    target.rl_ace_seting_environment = Utils.findRequiredViewAsType(source, R.id.rl_ace_seting_environment, "field 'rl_ace_seting_environment'", RelativeLayout.class);
    target.rl_ace_top_environment = Utils.findRequiredViewAsType(source, R.id.rl_ace_top_environment, "field 'rl_ace_top_environment'", LinearLayout.class);
    target.device_more_settings_curtain_layout = Utils.findRequiredViewAsType(source, R.id.device_more_settings_curtain_layout, "field 'device_more_settings_curtain_layout'", LinearLayout.class);
    target.device_more_settings_curtain_recyclerview = Utils.findRequiredViewAsType(source, R.id.device_more_settings_curtain_recyclerview, "field 'device_more_settings_curtain_recyclerview'", RecyclerView.class);
    // This view is looked up for its click only: no activity field is assigned, so the binding
    // field below is the sole reference used to detach it.
    view = Utils.findRequiredView(source, R.id.device_more_settings_lamp_compile_btn, "method 'onViewClicked'");
    // Without this field unbind could not reach this view at all, since the activity has no field
    // pointing to it.
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once; after it returns, every bound field on the activity is null, so
   * code running later, such as delayed callbacks, must not use them.
   */
  @Override
  public void unbind() {
    // Read into a local before clearing the field so the nulling below still has an object to work
    // on.
    DeviceMoreSettingsActivity target = this.target;
    // A second call finds the field already null and throws instead of failing later with a
    // NullPointerException on the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a retry reports the bindings as cleared
    // rather than running again.
    this.target = null;

    // Every activity field assigned in the constructor is nulled here; a new binding added to the
    // constructor needs a matching line in this list.
    target.deviceMoreSettingsLampRecyclerview = null;
    target.deviceMoreSettingsAirTempText = null;
    target.deviceMoreSettingsAirchTitleText = null;
    target.deviceMoreSettingsAirLayout = null;
    target.deviceMoreSettingsAirLeftBtn = null;
    target.deviceMoreSettingsAirRightBtn = null;
    target.deviceMoreSettingsDisuImg = null;
    target.deviceMoreSettingsZhongsuImg = null;
    target.deviceMoreSettingsGaosuImg = null;
    target.deviceMoreSettingsZidongImg = null;
    target.deviceMoreSettingsOpenImg = null;
    target.deviceMoreSettingsHeatLayout = null;
    target.deviceMoreSettingsHeatingLeftBtn = null;
    target.deviceMoreSettingsHeatingTempIndicatorseekbar = null;
    target.deviceMoreSettingsHeatingRightBtn = null;
    target.deviceMoreSettingsHeatingOpenImg = null;
    target.deviceMoreSettingsNewfengPmLeftBtn = null;
    target.deviceMoreSettingsNewfengPmRightBtn = null;
    target.deviceMoreSettingsNewfengCo2LeftBtn = null;
    target.deviceMoreSettingsNewfengCo2RightBtn = null;
    target.deviceMoreSettingsNewfengNeiImg = null;
    target.deviceMoreSettingsNewfengWaiImg = null;
    target.deviceMoreSettingsNewfengZidongImg = null;
    target.deviceMoreSettingsNewfengOpenImg = null;
    target.deviceMoreSettingsNewfengLayout = null;
    target.deviceMoreSettingsNewfengPmUpText = null;
    target.deviceMoreSettingsNewfengPmDownText = null;
    target.deviceMoreSettingsNewfengCo2UpText = null;
    target.deviceMoreSettingsNewfengCo2DownText = null;
    target.deviceMoreSettingsAirCHLayout = null;
    target.deviceMoreSettingsAirTempIndicatorseekbar = null;
    target.deviceMoreSettingsNewfengPmIndicatorseekbar = null;
    target.deviceMoreSettingsNewfengCo2Indicatorseekbar = null;
    target.deviceMoreSettingsNewfengDisuImg = null;
    target.deviceMoreSettingsNewfengZhongsuImg = null;
    target.deviceMoreSettingsNewfengGaosuImg = null;
    target.llDeviceMoreSettingsNewfengFan = null;
    target.deviceMoreSettingsScrollview = null;
    target.deviceMoreSettingsLampLayout = null;
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
    target.rbTypeOne = null;
    target.rbTypeTwo = null;
    target.rbTypeThree = null;
    target.rbTypeFour = null;
    target.rgAceType = null;
    target.airRecyclerView = null;
    target.tvAceHumi = null;
    target.tvAceCo = null;
    target.tvAceCoType = null;
    target.tvAcePm25Value = null;
    target.tvAcePm25Type = null;
    target.tvAceVoc = null;
    target.tvAceVocType = null;
    target.rl_ace_seting_environment = null;
    target.rl_ace_top_environment = null;
    target.device_more_settings_curtain_layout = null;
    target.device_more_settings_curtain_recyclerview = null;

    // Listeners are removed through the binding's own view fields, in the same order the
    // constructor attached them; without this step the captured activity stays reachable from
    // these views and onViewClicked can still fire.
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    // The header back layout is released like the settings controls, because its listener also
    // captured the activity.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    // This last view has no activity field, so detaching its listener here is the only cleanup it
    // receives.
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
