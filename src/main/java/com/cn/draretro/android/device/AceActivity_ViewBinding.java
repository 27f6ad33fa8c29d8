/*
 * Binds the views of the ACE device screen's layout to fields of AceActivity and releases them in
 * unbind(). Every view is required and looked up with findRequiredViewAsType under the root view.
 * A missing id or a view of the wrong class throws at once, and the error names the field. Unlike
 * screens that wire click handlers, it attaches no listeners, so unbind() only has to null the
 * fields. unbind() may run once; a second call throws IllegalStateException.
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

/**
 * Implements Unbinder; the caller keeps this instance and calls unbind() when the activity's views
 * are no longer used.
 */
public class AceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between binding and unbind(); its null state is the guard against a second
     * unbind().
     */
    private AceActivity target;

    /**
     * Uses the window's decor view as root, so ids are searched across the activity's whole view
     * tree.
     */
    public AceActivity_ViewBinding(AceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom and stop at the first missing or mistyped view, so fields bound
     * before that point stay set while the ones after it stay null.
     */
    public AceActivity_ViewBinding(AceActivity target, View source) {
        this.target = target;
        target.heandViewBackLayout = Utils.findRequiredViewAsType(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
        target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
        target.heandImgStatement = Utils.findRequiredViewAsType(source, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
        target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
        target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
        // TempControlView, ViewPagerSlide and CirclePageIndicator are app view classes; the layout
        // must use these exact classes for these ids or the cast fails.
        target.tempControlAceView = Utils.findRequiredViewAsType(source, R.id.tempControlAceView, "field 'tempControlAceView'", TempControlView.class);
        target.ivAceSetting = Utils.findRequiredViewAsType(source, R.id.iv_ace_setting, "field 'ivAceSetting'", ImageView.class);
        target.llAcePmCo = Utils.findRequiredViewAsType(source, R.id.ll_ace_pm_co, "field 'llAcePmCo'", LinearLayout.class);
        // The four radio buttons and their RadioGroup are bound separately, so the activity can
        // reach each button directly as well as the group.
        target.rbTypeOne = Utils.findRequiredViewAsType(source, R.id.rb_type_one, "field 'rbTypeOne'", RadioButton.class);
        target.rbTypeTwo = Utils.findRequiredViewAsType(source, R.id.rb_type_two, "field 'rbTypeTwo'", RadioButton.class);
        target.rbTypeThree = Utils.findRequiredViewAsType(source, R.id.rb_type_three, "field 'rbTypeThree'", RadioButton.class);
        target.rbTypeFour = Utils.findRequiredViewAsType(source, R.id.rb_type_four, "field 'rbTypeFour'", RadioButton.class);
        target.rgAceType = Utils.findRequiredViewAsType(source, R.id.rg_ace_type, "field 'rgAceType'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerSlide.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        // The humidity, CO, PM2.5 and VOC text views are bound as value/type pairs, one pair per
        // reading; humidity has only a value view.
        target.tvAceHumi = Utils.findRequiredViewAsType(source, R.id.tv_ace_humi, "field 'tvAceHumi'", TextView.class);
        target.tvAceCo = Utils.findRequiredViewAsType(source, R.id.tv_ace_co, "field 'tvAceCo'", TextView.class);
        target.tvAceCoType = Utils.findRequiredViewAsType(source, R.id.tv_ace_co_type, "field 'tvAceCoType'", TextView.class);
        target.tvAcePm25Value = Utils.findRequiredViewAsType(source, R.id.tv_ace_pm25_value, "field 'tvAcePm25Value'", TextView.class);
        target.tvAcePm25Type = Utils.findRequiredViewAsType(source, R.id.tv_ace_pm25_type, "field 'tvAcePm25Type'", TextView.class);
        target.tvAceVoc = Utils.findRequiredViewAsType(source, R.id.tv_ace_voc, "field 'tvAceVoc'", TextView.class);
        target.tvAceVocType = Utils.findRequiredViewAsType(source, R.id.tv_ace_voc_type, "field 'tvAceVocType'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AceActivity target = this.target;
        if (target == null) {
            // Example: calling unbind() twice leaves target null after the first call, so the
            // second reaches this throw.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The guard field is cleared before the activity's fields, so a repeat call is rejected
        // from here on.
        this.target = null;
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
