/*
 * Binds VersionUpdateActivity's fields to views found in its layout and sends clicks on the back
 * layout and on versionUpdateBtn to onViewClicked. The constructor assigns each required view,
 * cast to the field's type, and remembers the two clickable views. unbind later nulls every field
 * and removes those two listeners. The activity's onCreate uses the fields right after binding, so
 * they must all be set by then.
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
import com.cn.draretro.android.view.StateButton;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means unbinding has already happened.
   */
  private VersionUpdateActivity target;

  /**
   * Retained only so unbind can clear their click listeners.
   */
  private View heandTitleBackLayoutView;
  private View versionUpdateBtnView;

  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
    // Searches the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    heandTitleBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
    target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
    // Each view here is required, so a layout missing any of these ids makes construction throw,
    // with the field named in the description.
    target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
    target.versionUpdateOldVersion = Utils.findRequiredViewAsType(source, R.id.version_update_old_version, "field 'versionUpdateOldVersion'", TextView.class);
    target.versionUpdateNewVersion = Utils.findRequiredViewAsType(source, R.id.version_update_new_version, "field 'versionUpdateNewVersion'", TextView.class);
    target.versionUpdateInstructions = Utils.findRequiredViewAsType(source, R.id.version_update_instructions, "field 'versionUpdateInstructions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_update_btn, "field 'versionUpdateBtn' and method 'onViewClicked'");
    // castView checks that the found view is a StateButton and fails with the field description
    // otherwise.
    target.versionUpdateBtn = Utils.castView(view, R.id.version_update_btn, "field 'versionUpdateBtn'", StateButton.class);
    versionUpdateBtnView = view;
    // Debounced like the back-layout listener, so rapid repeat taps collapse into one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.versionUpdateLayout = Utils.findRequiredViewAsType(source, R.id.version_update_layout, "field 'versionUpdateLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VersionUpdateActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandTitleBackLayout = null;
    target.tvHeandTitleLayoutTitleText = null;
    target.heandTitleRightText = null;
    target.heandTitleLayout = null;
    target.versionUpdateOldVersion = null;
    target.versionUpdateNewVersion = null;
    target.versionUpdateInstructions = null;
    target.versionUpdateBtn = null;
    target.versionUpdateLayout = null;

    // Removing the listeners breaks the link from these views back to the activity held by the
    // anonymous listeners.
    heandTitleBackLayoutView.setOnClickListener(null);
    heandTitleBackLayoutView = null;
    versionUpdateBtnView.setOnClickListener(null);
    versionUpdateBtnView = null;
  }
}
