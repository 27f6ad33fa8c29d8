/*
 * Connects ExecutionModeActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. Five of those views also get a
 * debouncing click listener that calls target.onViewClicked, and they are kept here as well so
 * that unbind can remove those listeners. Construction must come after setContentView, and unbind
 * may run only once; after it every bound field on the activity is null.
 */
package com.cn.draretro.android.amap;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Wires ExecutionModeActivity's view fields and its onViewClicked handler from the layout, and
 * clears them again in unbind.
 */
public class ExecutionModeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null marks the binding as released.
   */
  private ExecutionModeActivity target;

  /**
   * Kept apart from the target's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View heandTitleBackLayoutView;
  private View btnSaveView;
  private View ivTypeView;
  private View ivDeviceView;
  private View ivGroupView;

  public ExecutionModeActivity_ViewBinding(ExecutionModeActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ExecutionModeActivity_ViewBinding(final ExecutionModeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the field, remembered, then given its
    // listener.
    View view;
    // Throws if the layout lacks an id or the view has another type.
    view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
    target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    heandTitleBackLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the last handled click has been
    // reset on the main thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The views from here down to the next clickable one are bound as fields only, with no
    // listener.
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
    target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
    target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llExecutionModeBack = Utils.findRequiredViewAsType(source, R.id.rl_execution_mode_back, "field 'llExecutionModeBack'", RelativeLayout.class);
    // The three TagFlowLayouts, and the three RecyclerViews further down, come in sets for type,
    // shebei and group.
    target.idFlowlayoutType = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_type, "field 'idFlowlayoutType'", TagFlowLayout.class);
    target.idFlowlayoutShebei = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_shebei, "field 'idFlowlayoutShebei'", TagFlowLayout.class);
    target.idFlowlayoutGroup = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_group, "field 'idFlowlayoutGroup'", TagFlowLayout.class);
    // The save button goes through the same find, cast, keep and listen steps as the back layout.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
    target.ivType = Utils.castView(view, R.id.iv_type, "field 'ivType'", ImageView.class);
    ivTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device, "field 'ivDevice' and method 'onViewClicked'");
    target.ivDevice = Utils.castView(view, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    ivDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group, "field 'ivGroup' and method 'onViewClicked'");
    target.ivGroup = Utils.castView(view, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    ivGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three lists are bound last and get no click listener here.
    target.rlvType = Utils.findRequiredViewAsType(source, R.id.rlv_type, "field 'rlvType'", RecyclerView.class);
    target.rlvShebei = Utils.findRequiredViewAsType(source, R.id.rlv_shebei, "field 'rlvShebei'", RecyclerView.class);
    target.rlvGroup = Utils.findRequiredViewAsType(source, R.id.rlv_group, "field 'rlvGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExecutionModeActivity target = this.target;
    // Unbinding twice fails here; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the activity no longer reaches these
    // views once unbound.
    target.heandTitleBackLayout = null;
    target.tvHeandTitleLayoutTitleText = null;
    target.heandTitleRightText = null;
    target.heandTitleLayout = null;
    target.rlTitle = null;
    target.llExecutionModeBack = null;
    target.idFlowlayoutType = null;
    target.idFlowlayoutShebei = null;
    target.idFlowlayoutGroup = null;
    target.btnSave = null;
    target.ivType = null;
    target.ivDevice = null;
    target.ivGroup = null;
    target.rlvType = null;
    target.rlvShebei = null;
    target.rlvGroup = null;

    // The listeners hold the activity, so they are removed to let it be collected once unbound.
    heandTitleBackLayoutView.setOnClickListener(null);
    heandTitleBackLayoutView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivTypeView.setOnClickListener(null);
    ivTypeView = null;
    ivDeviceView.setOnClickListener(null);
    ivDeviceView = null;
    ivGroupView.setOnClickListener(null);
    ivGroupView = null;
  }
}
