/*
 * Binds the views of a MapActivity layout to that activity's fields and routes clicks on nine of
 * them to its single onViewClicked method, then undoes both in unbind. The constructor looks up
 * each view by id under a root view and casts it to the field's type. For each clickable view it
 * also keeps a private reference, so that unbind can later remove the listener. The target
 * reference is the state shared between the constructor and unbind: the constructor sets it,
 * unbind clears it once, and a second unbind throws.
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

import com.amap.api.maps.TextureMapView;
import com.cn.draretro.android.R;

public class MapActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it becomes null after unbind, and that null is how a
     * repeated unbind is detected.
     */
    private MapActivity target;

    /**
     * Each of these holds a clickable view only so that unbind can detach its listener after the
     * activity's own field for that view has been nulled.
     */
    private View view2131296729;
    private View view2131296732;
    private View view2131296730;
    private View view2131297920;
    private View view2131297969;
    private View view2131296421;
    private View view2131297978;
    private View view2131296891;
    private View view2131296432;

    /**
     * Uses the window's decor view as the search root, so any view attached to the activity's
     * window can be found, including those in its content layout.
     */
    public MapActivity_ViewBinding(MapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException naming the field when the id is missing
     * under source, and castView throws likewise when the view has another class. The quoted
     * description strings exist only for those messages. Lookups run in a fixed order, so a
     * failure leaves earlier fields assigned and later ones untouched.
     */
    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        View view;
        // The map view is bound by type only and gets no click listener from this class.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
        view = Utils.findRequiredView(source, R.id.heand_title_back_layout, "field 'heandTitleBackLayout' and method 'onViewClicked'");
        target.heandTitleBackLayout = Utils.castView(view, R.id.heand_title_back_layout, "field 'heandTitleBackLayout'", RelativeLayout.class);
        view2131296729 = view;
        // Every clickable view here calls the same onViewClicked, which must tell them apart by
        // the view passed in, for example by its id. The debouncing base class drops a click that
        // arrives before the previous click's re-enable post has run, and that applies across all
        // such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.heand_title_right_text, "field 'heandTitleRightText' and method 'onViewClicked'");
        target.heandTitleRightText = Utils.castView(view, R.id.heand_title_right_text, "field 'heandTitleRightText'", TextView.class);
        view2131296732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.heand_title_layout, "field 'heandTitleLayout' and method 'onViewClicked'");
        target.heandTitleLayout = Utils.castView(view, R.id.heand_title_layout, "field 'heandTitleLayout'", RelativeLayout.class);
        view2131296730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType, like this one, get no listener, so this class
        // never forwards their clicks to onViewClicked.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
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
        view = Utils.findRequiredView(source, R.id.iv_map_location, "field 'ivMapLocation' and method 'onViewClicked'");
        target.ivMapLocation = Utils.castView(view, R.id.iv_map_location, "field 'ivMapLocation'", ImageView.class);
        view2131296891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llMapBtn = Utils.findRequiredViewAsType(source, R.id.rl_map_btn, "field 'llMapBtn'", RelativeLayout.class);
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
        // The search button is the last clickable view wired in this constructor.
        view = Utils.findRequiredView(source, R.id.btn_soso, "field 'btnSoso' and method 'onViewClicked'");
        target.btnSoso = Utils.castView(view, R.id.btn_soso, "field 'btnSoso'", ImageButton.class);
        view2131296432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMapLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_map_layout_back, "field 'rlMapLayoutBack'", RelativeLayout.class);
        target.etMapPoisearch = Utils.findRequiredViewAsType(source, R.id.et_map_poisearch, "field 'etMapPoisearch'", EditText.class);
        // keyWord must be an AutoCompleteTextView; an ordinary EditText at this id would fail the
        // type check and throw.
        target.keyWord = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'keyWord'", AutoCompleteTextView.class);
        target.tvHeandTitleLayoutTitleText = Utils.findRequiredViewAsType(source, R.id.tv_heand_title_layout_title_text, "field 'tvHeandTitleLayoutTitleText'", TextView.class);
        target.rlMapSearch = Utils.findRequiredViewAsType(source, R.id.rl_map_search, "field 'rlMapSearch'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local lets this.target be nulled first while the activity's fields
        // are still cleared through the local.
        MapActivity target = this.target;
        // On a second call the view fields below are already null, so setOnClickListener would
        // fail with a NullPointerException; throwing here gives a clear message instead.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, code in the activity that touches these fields sees null, so such code must
        // not run after unbind.
        target.mMapView = null;
        target.heandTitleBackLayout = null;
        target.heandTitleRightText = null;
        target.heandTitleLayout = null;
        target.rlTitle = null;
        target.tvHomeDistance = null;
        target.tvMyHome = null;
        target.tvOpenType = null;
        target.ivMapLocation = null;
        target.llMapBtn = null;
        target.tvLayoutMyHomeAddress = null;
        target.btnLayoutMapDistance = null;
        target.llHomeDistance = null;
        target.btnSoso = null;
        target.rlMapLayoutBack = null;
        target.etMapPoisearch = null;
        target.keyWord = null;
        target.tvHeandTitleLayoutTitleText = null;
        target.rlMapSearch = null;

        // Removing each listener drops the anonymous listener's reference to target, so the view
        // no longer keeps the activity reachable. The field is cleared afterwards.
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
        view2131297920.setOnClickListener(null);
        view2131297920 = null;
        view2131297969.setOnClickListener(null);
        view2131297969 = null;
        view2131297978.setOnClickListener(null);
        view2131297978 = null;
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296432.setOnClickListener(null);
        view2131296432 = null;
    }
}
