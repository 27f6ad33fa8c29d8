/*
 * Connects AboutUsActivity's twelve view fields to the views in a layout and routes taps on five
 * rows to its onViewClicked. onViewClicked receives the tapped view and tells the rows apart by
 * its id. The constructor does every lookup at once. unbind undoes it: it nulls the target's
 * fields, then removes the listeners. Any field or click binding added to the constructor needs a
 * matching step in unbind.
 */
package com.cn.draretro.android.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

/**
 * Assigns AboutUsActivity's view fields and wires its onViewClicked handler to its five tappable
 * rows; unbind clears the fields and removes the listeners.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private AboutUsActivity target;

  /**
   * Only the five clickable views are kept, so unbind can remove their listeners; the other seven
   * views need no reference here.
   */
  private View heandTitleBackLayoutView;
  private View aboutUsHelpLayoutView;
  private View aboutUsContactPhoneLayoutView;
  private View aboutUsCheckUpdateLayoutView;
  private View aboutUsYinsiLayoutView;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds these ids, such as the decor view the other
   * constructor passes.
   */
  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks one of these ids or a view has another type.
    target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
    // Clickable rows are looked up untyped first, so the same View can be cast for the field and
    // also kept for its listener. The description names both the field and the method, for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    heandTitleBackLayoutView = view;
    // Each listener passes the tapped view through unchanged. DebouncingOnClickListener drops
    // rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.about_us_help_layout, "field 'aboutUsHelpLayout' and method 'onViewClicked'");
    target.aboutUsHelpLayout = Utils.castView(view, R.id.about_us_help_layout, "field 'aboutUsHelpLayout'", RelativeLayout.class);
    aboutUsHelpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_contact_phone_layout, "field 'aboutUsContactPhoneLayout' and method 'onViewClicked'");
    target.aboutUsContactPhoneLayout = Utils.castView(view, R.id.about_us_contact_phone_layout, "field 'aboutUsContactPhoneLayout'", RelativeLayout.class);
    aboutUsContactPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_check_update_layout, "field 'aboutUsCheckUpdateLayout' and method 'onViewClicked'");
    target.aboutUsCheckUpdateLayout = Utils.castView(view, R.id.about_us_check_update_layout, "field 'aboutUsCheckUpdateLayout'", RelativeLayout.class);
    aboutUsCheckUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_yinsi_layout, "field 'aboutUsYinsiLayout' and method 'onViewClicked'");
    target.aboutUsYinsiLayout = Utils.castView(view, R.id.about_us_yinsi_layout, "field 'aboutUsYinsiLayout'", RelativeLayout.class);
    aboutUsYinsiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last three fields are plain typed lookups with no listener.
    target.aboutUsNewUpdateLayout = Utils.findRequiredViewAsType(source, R.id.about_us_new_update_layout, "field 'aboutUsNewUpdateLayout'", LinearLayout.class);
    target.tvAboutUsAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_us_app_version, "field 'tvAboutUsAppVersion'", TextView.class);
    target.rlAboutUsBack = Utils.findRequiredViewAsType(source, R.id.rl_about_us_back, "field 'rlAboutUsBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice fails here.
    AboutUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any later unbind call hits the guard above.
    this.target = null;

    // Every field the constructor set is nulled here, so the activity no longer refers to these
    // views after unbinding.
    target.heandTitleRightText = null;
    target.tvHeandTitleLayoutTitleText = null;
    target.heandTitleBackLayout = null;
    target.heandTitleLayout = null;
    target.rlTitle = null;
    target.aboutUsHelpLayout = null;
    target.aboutUsContactPhoneLayout = null;
    target.aboutUsCheckUpdateLayout = null;
    target.aboutUsYinsiLayout = null;
    target.aboutUsNewUpdateLayout = null;
    target.tvAboutUsAppVersion = null;
    target.rlAboutUsBack = null;

    // The listeners hold the activity, so they are removed to let it be collected once unbound.
    heandTitleBackLayoutView.setOnClickListener(null);
    // The kept references are dropped as well, so this binding no longer holds any view.
    heandTitleBackLayoutView = null;
    aboutUsHelpLayoutView.setOnClickListener(null);
    aboutUsHelpLayoutView = null;
    aboutUsContactPhoneLayoutView.setOnClickListener(null);
    aboutUsContactPhoneLayoutView = null;
    aboutUsCheckUpdateLayoutView.setOnClickListener(null);
    aboutUsCheckUpdateLayoutView = null;
    aboutUsYinsiLayoutView.setOnClickListener(null);
    aboutUsYinsiLayoutView = null;
  }
}
