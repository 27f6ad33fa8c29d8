/*
 * Binds the views of the two-device screen's layout to fields of ATwoDeviceActivity and later
 * releases them. Each required view is looked up under the given root view and cast to the field's
 * type; a missing or wrongly typed view fails right there, naming the field in the error. Five
 * clickable views also get a debouncing click listener that forwards to target.onViewClicked, and
 * a reference to each is kept in a private field. unbind() must be called once, after binding: it
 * nulls every bound field, detaches those five listeners, and a second call throws.
 */
package com.cn.draretro.android.device;

import android.support.v7.widget.RecyclerView;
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

/**
 * Implements Unbinder so the caller can hold this object and release the bindings it made.
 */
public class ATwoDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Points to the bound activity until unbind() runs; unbind() sets it to null and uses that
     * null as its "already cleared" signal.
     */
    private ATwoDeviceActivity target;
    /**
     * view2131296729 through view2131296822 keep the five views that got click listeners, so
     * unbind() can remove those listeners without looking the views up again.
     */
    private View view2131296729;
    private View view2131296723;
    private View view2131296827;
    private View view2131296828;
    private View view2131296822;

    /**
     * Binds against the window's decor view, so every id below must be found somewhere in the
     * activity's whole view tree.
     */
    public ATwoDeviceActivity_ViewBinding(ATwoDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and calls back into it.
     * For views that are both fields and click sources, the code first looks up the plain View,
     * then casts it for the field. The same instance is then stored and given the listener.
     */
    public ATwoDeviceActivity_ViewBinding(final ATwoDeviceActivity target, View source) {
        this.target = target;
        // The description string only feeds the error message thrown when the id is not found,
        // naming both the field and the click method that depend on it.
        View view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
        target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
        // Keeps this exact view so unbind() can clear its listener later.
        this.view2131296729 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // All five clickable views route to the same method, so onViewClicked must tell
                // them apart by v.getId().
                target.onViewClicked(v);
            }
        });
        // Views that only need a field use findRequiredViewAsType, which does lookup and cast in
        // one call and throws if the view is absent or of another class.
        target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.heand_img_statement, "field 'heandImgStatement' and method 'onViewClicked'");
        target.heandImgStatement = Utils.castView(view2, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
        this.view2131296723 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
        target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
        target.rlvATwoDeviceTitle = Utils.findRequiredViewAsType(source, R.id.rlv_a_two_device_title, "field 'rlvATwoDeviceTitle'", RecyclerView.class);
        target.aTwoTextDebuggingDistemp = Utils.findRequiredViewAsType(source, R.id.a_two_text_debugging_distemp, "field 'aTwoTextDebuggingDistemp'", TextView.class);
        target.aTwoDebuggingLayout = Utils.findRequiredViewAsType(source, R.id.a_two_debugging_layout, "field 'aTwoDebuggingLayout'", LinearLayout.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        // SeekArc, TempControlView and LongTouchTextView are app view classes; the layout must
        // declare these ids with those classes or the cast fails while binding.
        target.aTwoSeekArc = Utils.findRequiredViewAsType(source, R.id.a_two_seek_arc, "field 'aTwoSeekArc'", SeekArc.class);
        target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
        target.aTwoTextDisTemp = Utils.findRequiredViewAsType(source, R.id.a_two_text_dis_temp, "field 'aTwoTextDisTemp'", TextView.class);
        target.aTwoTextDisTempHint = Utils.findRequiredViewAsType(source, R.id.a_two_text_dis_temp_hint, "field 'aTwoTextDisTempHint'", TextView.class);
        target.relativelayout1 = Utils.findRequiredViewAsType(source, R.id.relativelayout1, "field 'relativelayout1'", RelativeLayout.class);
        target.aTwoTextDi = Utils.findRequiredViewAsType(source, R.id.a_two_text_di, "field 'aTwoTextDi'", TextView.class);
        target.aTwoTextDiHint = Utils.findRequiredViewAsType(source, R.id.a_two_text_di_hint, "field 'aTwoTextDiHint'", TextView.class);
        target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
        target.aTwoTextGao = Utils.findRequiredViewAsType(source, R.id.a_two_text_gao, "field 'aTwoTextGao'", TextView.class);
        target.aTwoTextGaoHint = Utils.findRequiredViewAsType(source, R.id.a_two_text_gao_hint, "field 'aTwoTextGaoHint'", TextView.class);
        target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.aTwoImgJia = Utils.findRequiredViewAsType(source, R.id.a_two_img_jia, "field 'aTwoImgJia'", ImageView.class);
        target.aTwoImgJian = Utils.findRequiredViewAsType(source, R.id.a_two_img_jian, "field 'aTwoImgJian'", ImageView.class);
        // The party-false and party-true images are both clickable and share onViewClicked, just
        // like the header views above.
        View view3 = Utils.findRequiredView(source, R.id.iv_a_two_party_false, "field 'ivATwoPartyFalse' and method 'onViewClicked'");
        target.ivATwoPartyFalse = Utils.castView(view3, R.id.iv_a_two_party_false, "field 'ivATwoPartyFalse'", ImageView.class);
        this.view2131296827 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_a_two_party_true, "field 'ivATwoPartyTrue' and method 'onViewClicked'");
        target.ivATwoPartyTrue = Utils.castView(view4, R.id.iv_a_two_party_true, "field 'ivATwoPartyTrue'", ImageView.class);
        this.view2131296828 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llATwoType = Utils.findRequiredViewAsType(source, R.id.ll_a_two_type, "field 'llATwoType'", LinearLayout.class);
        target.airConditonerTextOnOff = Utils.findRequiredViewAsType(source, R.id.air_conditoner_text_on_off, "field 'airConditonerTextOnOff'", TextView.class);
        target.llAirConditionerLayoutBack = Utils.findRequiredViewAsType(source, R.id.ll_air_conditioner_layout_back, "field 'llAirConditionerLayoutBack'", LinearLayout.class);
        // The on/off check box is bound as a field only; no listener is attached to it here, so
        // any reaction to it must be set up by the activity.
        target.cbATwoCheckOnOff = Utils.findRequiredViewAsType(source, R.id.cb_a_two_check_on_off, "field 'cbATwoCheckOnOff'", CheckBox.class);
        // Fifth and last clickable view; its stored reference is the last one unbind() detaches.
        View view5 = Utils.findRequiredView(source, R.id.iv_a_two_guolu, "field 'ivATwoGuolu' and method 'onViewClicked'");
        target.ivATwoGuolu = Utils.castView(view5, R.id.iv_a_two_guolu, "field 'ivATwoGuolu'", ImageView.class);
        this.view2131296822 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tempControlView = Utils.findRequiredViewAsType(source, R.id.tempControlView, "field 'tempControlView'", TempControlView.class);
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
        // Fields rl_device_control and the ll_device_feel group keep their underscore names
        // exactly as the activity declares them; the strings here must match those names.
        target.rl_device_control = Utils.findRequiredViewAsType(source, R.id.rl_device_control, "field 'rl_device_control'", RelativeLayout.class);
        target.ll_device_feel = Utils.findRequiredViewAsType(source, R.id.ll_device_feel, "field 'll_device_feel'", LinearLayout.class);
        target.ll_device_feel_cold = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_cold, "field 'll_device_feel_cold'", LinearLayout.class);
        target.ll_device_feel_cold_low = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_cold_low, "field 'll_device_feel_cold_low'", LinearLayout.class);
        target.ll_device_feel_heat = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_heat, "field 'll_device_feel_heat'", LinearLayout.class);
        target.ll_device_feel_heat_low = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_heat_low, "field 'll_device_feel_heat_low'", LinearLayout.class);
        target.ll_device_feel_fan = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_fan, "field 'll_device_feel_fan'", LinearLayout.class);
        target.ll_device_feel_fan_low = Utils.findRequiredViewAsType(source, R.id.ll_device_feel_fan_low, "field 'll_device_feel_fan_low'", LinearLayout.class);
    }

    /**
     * Releases everything bound above. Example: a first call clears all fields and listeners,
     * while a second call finds target already null and throws IllegalStateException.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        ATwoDeviceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the guard above trips on any later call even if
        // the nulling below were interrupted.
        this.target = null;
        // Every bound field on the activity is nulled so it no longer holds views from the
        // released layout.
        target.heandViewBackLayout = null;
        target.heandViewTitleText = null;
        target.heandImgStatement = null;
        target.heandTextMessage = null;
        target.rlHeandViewLayoutTitle = null;
        target.rlvATwoDeviceTitle = null;
        target.aTwoTextDebuggingDistemp = null;
        target.aTwoDebuggingLayout = null;
        target.relativeLayout = null;
        target.aTwoSeekArc = null;
        target.textView7 = null;
        target.aTwoTextDisTemp = null;
        target.aTwoTextDisTempHint = null;
        target.relativelayout1 = null;
        target.aTwoTextDi = null;
        target.aTwoTextDiHint = null;
        target.linearLayout1 = null;
        target.aTwoTextGao = null;
        target.aTwoTextGaoHint = null;
        target.linearLayout2 = null;
        target.aTwoImgJia = null;
        target.aTwoImgJian = null;
        target.ivATwoPartyFalse = null;
        target.ivATwoPartyTrue = null;
        target.llATwoType = null;
        target.airConditonerTextOnOff = null;
        target.llAirConditionerLayoutBack = null;
        target.cbATwoCheckOnOff = null;
        target.ivATwoGuolu = null;
        target.tempControlView = null;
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
        target.rl_device_control = null;
        target.ll_device_feel = null;
        target.ll_device_feel_cold = null;
        target.ll_device_feel_cold_low = null;
        target.ll_device_feel_heat = null;
        target.ll_device_feel_heat_low = null;
        target.ll_device_feel_fan = null;
        target.ll_device_feel_fan_low = null;
        // Removing each listener matters because the anonymous listeners capture target; leaving
        // them attached would keep the activity reachable from these views.
        this.view2131296729.setOnClickListener(null);
        this.view2131296729 = null;
        this.view2131296723.setOnClickListener(null);
        this.view2131296723 = null;
        this.view2131296827.setOnClickListener(null);
        this.view2131296827 = null;
        this.view2131296828.setOnClickListener(null);
        this.view2131296828 = null;
        this.view2131296822.setOnClickListener(null);
        this.view2131296822 = null;
    }
}
