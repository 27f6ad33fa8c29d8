/*
 * Binds nine SceneFragment view fields to views in a layout and later releases them, following
 * Butter Knife's Unbinder contract. The constructor looks up each view in source by id and checks
 * its class. If a view is missing or of the wrong class, construction throws, and the quoted field
 * name appears in the error. unbind nulls every field and drops the target, and it can succeed
 * only once.
 */
package com.cn.draretro.android.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.cn.draretro.android.view.SlideRecyclerView;

public class SceneFragment_ViewBinding implements Unbinder {
  private SceneFragment target;

  /**
   * SceneFragment.initView does not look up heandTitleLayout or rlTitle; this constructor is what
   * assigns them.
   */
  public SceneFragment_ViewBinding(SceneFragment target, View source) {
    this.target = target;

    target.heandTitleBackLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
    target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
    target.ivHeadTitleRightImg = Utils.findRequiredViewAsType(source, R.id.heand_title_right_img, "field 'ivHeadTitleRightImg'", ImageView.class);
    target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
    target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlvMeTime = Utils.findRequiredViewAsType(source, R.id.rlv_me_time, "field 'rlvMeTime'", SlideRecyclerView.class);
    target.llTimeProgrammingBack = Utils.findRequiredViewAsType(source, R.id.ll_time_programming_back, "field 'llTimeProgrammingBack'", LinearLayout.class);
    target.ivSceneBack = Utils.findRequiredViewAsType(source, R.id.iv_scene_back, "field 'ivSceneBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SceneFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heandTitleBackLayout = null;
    target.tvHeandTitleLayoutTitleText = null;
    target.ivHeadTitleRightImg = null;
    target.heandTitleRightText = null;
    target.heandTitleLayout = null;
    target.rlTitle = null;
    target.rlvMeTime = null;
    target.llTimeProgrammingBack = null;
    target.ivSceneBack = null;
  }
}
