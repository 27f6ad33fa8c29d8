/*
 * Binds the views of a MapsActivity layout, which holds a Google Maps MapView, to that activity's
 * fields and sends clicks on six of them to its onViewClicked method. The constructor resolves
 * each view by id under a root view and casts it to the field's type. For the clickable views it
 * also keeps a private reference, so that unbind can remove their listeners. Unlike
 * MapActivity_ViewBinding, this class binds the right title text, the title layout and the search
 * button without listeners.
 */
package com.cn.draretro.android.amap;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.google.android.gms.maps.MapView;

public class MapsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; it is nulled by unbind, and a second unbind call detects that
     * null.
     */
    private MapsActivity target;

    /**
     * Clickable views kept only so that unbind can detach their listeners.
     */
    private View view2131296729;
    private View view2131296891;
    private View view2131297920;
    private View view2131297969;
    private View view2131297978;
    private View view2131296421;

    /**
     * Searches the whole window through its decor view, so the activity's content view must
     * already be set.
     */
    public MapsActivity_ViewBinding(MapsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the field when the id is absent or the view
     * has the wrong class. Because lookups run in order, a failure partway through leaves only the
     * earlier fields set.
     */
    public MapsActivity_ViewBinding(final MapsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
        target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
        view2131296729 = view;
        // All six listeners call the same onViewClicked, which has to branch on the view it
        // receives. The debouncing base class ignores a click that comes before the previous
        // click's re-enable post has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
        // Bound as a plain TextView with no listener, so this class does not forward taps on the
        // right title text to onViewClicked.
        target.heandTitleRightText = Utils.findRequiredViewAsType(source, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
        target.heandTitleLayout = Utils.findRequiredViewAsType(source, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // The MapView is only assigned here; this class makes none of its lifecycle calls.
        target.googleMap = Utils.findRequiredViewAsType(source, R.id.google_map, "field 'googleMap'", MapView.class);
        target.etMapPoisearch = Utils.findRequiredViewAsType(source, R.id.et_map_poisearch, "field 'etMapPoisearch'", EditText.class);
        target.keyWord = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'keyWord'", AutoCompleteTextView.class);
        // Unlike the other map binding class, the search button gets no listener here.
        target.btnSoso = Utils.findRequiredViewAsType(source, R.id.btn_soso, "field 'btnSoso'", ImageButton.class);
        target.rlMapSearch = Utils.findRequiredViewAsType(source, R.id.rl_map_search, "field 'rlMapSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_map_location, "field 'ivMapLocation' and method 'onViewClicked'");
        target.ivMapLocation = Utils.castView(view, R.id.iv_map_location, "field 'ivMapLocation'", ImageView.class);
        view2131296891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_distance, "field 'tvHomeDistance' and method 'onViewClicked'");
        target.tvHomeDistance = Utils.castView(view, R.id.tv_home_distance, "field 'tvHomeDistance'", TextView.class);
        view2131297920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_home, "field 'tvMyHome' and method 'onViewClicked'");
        target.tvMyHome = Utils.castView(view, R.id.tv_my_home, "field 'tvMyHome'", TextView.class);
        view2131297969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_type, "field 'tvOpenType' and method 'onViewClicked'");
        target.tvOpenType = Utils.castView(view, R.id.tv_open_type, "field 'tvOpenType'", TextView.class);
        view2131297978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMapBtn = Utils.findRequiredViewAsType(source, R.id.rl_map_btn, "field 'rlMapBtn'", RelativeLayout.class);
        target.tvLayoutMyHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_layout_my_home_address, "field 'tvLayoutMyHomeAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_layout_map_distance, "field 'btnLayoutMapDistance' and method 'onViewClicked'");
        target.btnLayoutMapDistance = Utils.castView(view, R.id.btn_layout_map_distance, "field 'btnLayoutMapDistance'", Button.class);
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHomeDistance = Utils.findRequiredViewAsType(source, R.id.ll_home_distance, "field 'llHomeDistance'", LinearLayout.class);
        // The container is bound last; with the other unlistened views it is only cleared in
        // unbind and needs no listener removal.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling this.target lets the activity's fields still
        // be cleared through the local.
        MapsActivity target = this.target;
        // A repeated call would otherwise reach setOnClickListener on nulled view fields below and
        // fail with a NullPointerException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Activity code that reads these fields after unbind gets null.
        target.heandTitleBackLayout = null;
        target.tvHeandTitleLayoutTitleText = null;
        target.heandTitleRightText = null;
        target.heandTitleLayout = null;
        target.rlTitle = null;
        target.googleMap = null;
        target.etMapPoisearch = null;
        target.keyWord = null;
        target.btnSoso = null;
        target.rlMapSearch = null;
        target.ivMapLocation = null;
        target.tvHomeDistance = null;
        target.tvMyHome = null;
        target.tvOpenType = null;
        target.rlMapBtn = null;
        target.tvLayoutMyHomeAddress = null;
        target.btnLayoutMapDistance = null;
        target.llHomeDistance = null;
        target.container = null;

        // Removing each listener breaks the view's reference to the activity held by the anonymous
        // listener, and then the stored reference is dropped.
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
        view2131297920.setOnClickListener(null);
        view2131297920 = null;
        view2131297969.setOnClickListener(null);
        view2131297969 = null;
        view2131297978.setOnClickListener(null);
        view2131297978 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
    }
}
