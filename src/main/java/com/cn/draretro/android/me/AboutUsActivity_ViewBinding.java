package com.cn.draretro.android.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

/**
 * Wires AboutUsActivity's onViewClicked handler to its five tappable rows, and removes the
 * listeners again in unbind. The activity declares no @BindView fields, so none are assigned here.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  private View heandTitleBackLayoutView;
  private View aboutUsHelpLayoutView;
  private View aboutUsContactPhoneLayoutView;
  private View aboutUsCheckUpdateLayoutView;
  private View aboutUsYinsiLayoutView;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks one of these ids.
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "method 'onViewClicked'");
    heandTitleBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_help_layout, "method 'onViewClicked'");
    aboutUsHelpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_contact_phone_layout, "method 'onViewClicked'");
    aboutUsContactPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_check_update_layout, "method 'onViewClicked'");
    aboutUsCheckUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_yinsi_layout, "method 'onViewClicked'");
    aboutUsYinsiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners hold the activity, so they are removed to let it be collected once unbound.
    heandTitleBackLayoutView.setOnClickListener(null);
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
