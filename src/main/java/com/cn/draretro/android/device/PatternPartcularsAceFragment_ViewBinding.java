/*
 * Binds the views of PatternPartcularsAceFragment's layout to its fields, and later releases them.
 * The constructor looks up each view by resource id under the given root view, casts it to the
 * field's declared type and stores it on the fragment. unbind then nulls those same fields so the
 * fragment no longer refers to the bound views. The constructor must run first, and unbind works
 * only once per instance: it clears the stored target and throws if the target is already gone.
 */
package com.cn.draretro.android.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.ViewPagerSlide;
import com.cn.draretro.android.view.indicator.CirclePageIndicator;

public class PatternPartcularsAceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PatternPartcularsAceFragment target;

  /**
   * Every lookup is required. Butter Knife's findRequiredViewAsType throws when the id is not
   * found under source, or when the view is not of the given class, and the quoted field name is
   * used in that error message. The class in each call must therefore match the widget in the
   * layout; for example, view_pager must be a ViewPagerSlide.
   */
  public PatternPartcularsAceFragment_ViewBinding(PatternPartcularsAceFragment target, View source) {
    this.target = target;

    target.heandViewBackLayout = Utils.findRequiredViewAsType(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    target.heandImgStatement = Utils.findRequiredViewAsType(source, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    target.tempControlAceView = Utils.findRequiredViewAsType(source, R.id.tempControlAceView, "field 'tempControlAceView'", TempControlView.class);
    target.ivAceSetting = Utils.findRequiredViewAsType(source, R.id.iv_ace_setting, "field 'ivAceSetting'", ImageView.class);
    target.llAcePmCo = Utils.findRequiredViewAsType(source, R.id.ll_ace_pm_co, "field 'llAcePmCo'", LinearLayout.class);
    target.rbTypeOne = Utils.findRequiredViewAsType(source, R.id.rb_type_one, "field 'rbTypeOne'", RadioButton.class);
    target.rbTypeTwo = Utils.findRequiredViewAsType(source, R.id.rb_type_two, "field 'rbTypeTwo'", RadioButton.class);
    target.rbTypeThree = Utils.findRequiredViewAsType(source, R.id.rb_type_three, "field 'rbTypeThree'", RadioButton.class);
    target.rbTypeFour = Utils.findRequiredViewAsType(source, R.id.rb_type_four, "field 'rbTypeFour'", RadioButton.class);
    target.rgAceType = Utils.findRequiredViewAsType(source, R.id.rg_ace_type, "field 'rgAceType'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerSlide.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.tvAceHumi = Utils.findRequiredViewAsType(source, R.id.tv_ace_humi, "field 'tvAceHumi'", TextView.class);
    target.tvAceCo = Utils.findRequiredViewAsType(source, R.id.tv_ace_co, "field 'tvAceCo'", TextView.class);
    target.tvAceCoType = Utils.findRequiredViewAsType(source, R.id.tv_ace_co_type, "field 'tvAceCoType'", TextView.class);
    target.tvAcePm25Value = Utils.findRequiredViewAsType(source, R.id.tv_ace_pm25_value, "field 'tvAcePm25Value'", TextView.class);
    target.tvAcePm25Type = Utils.findRequiredViewAsType(source, R.id.tv_ace_pm25_type, "field 'tvAcePm25Type'", TextView.class);
    target.tvAceVoc = Utils.findRequiredViewAsType(source, R.id.tv_ace_voc, "field 'tvAceVoc'", TextView.class);
    target.tvAceVocType = Utils.findRequiredViewAsType(source, R.id.tv_ace_voc_type, "field 'tvAceVocType'", TextView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the fragment's fields can still be cleared after the instance field is
    // reset.
    PatternPartcularsAceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail at the check
    // above rather than repeat the work.
    this.target = null;

    // Nulls each field set in the constructor, in the same order. A field added to the constructor
    // must also be cleared here, or the fragment keeps a reference to that view after unbinding.
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
    target.tempControlAceView = null;
    target.ivAceSetting = null;
    target.llAcePmCo = null;
    target.rbTypeOne = null;
    target.rbTypeTwo = null;
    target.rbTypeThree = null;
    target.rbTypeFour = null;
    target.rgAceType = null;
    target.viewPager = null;
    target.indicator = null;
    target.tvAceHumi = null;
    target.tvAceCo = null;
    target.tvAceCoType = null;
    target.tvAcePm25Value = null;
    target.tvAcePm25Type = null;
    target.tvAceVoc = null;
    target.tvAceVocType = null;
  }
}
