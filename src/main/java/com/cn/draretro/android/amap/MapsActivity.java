/*
 * Shows and saves the house enclosure distance and its switch on a screen that holds a Google Maps
 * MapView, with the same load and save flow as MapActivity. initFind fills the switch, the
 * distance field and label, and the macs, groupIds and patternId strings for the stored house id.
 * saveEnclosure sends those strings back with the edited distance and switch, so this screen never
 * changes them itself. The MapView needs each lifecycle call forwarded, starting with onCreate
 * after ButterKnife.bind.
 */
package com.cn.draretro.android.amap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.R;
import com.cn.draretro.android.amap.bean.FindBean;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.google.android.gms.maps.MapView;
import com.google.gson.Gson;

/**
 * Google-Maps twin of MapActivity, opened when the language is English: the same home, distance
 * and switch, saved with DeviceNetworkRequest.enclosure. Its title bar has no save text, so the
 * distance panel's button saves.
 */
public class MapsActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.heand_title_back_layout)
    RelativeLayout heandTitleBackLayout;
    @BindView(R.id.heand_title_right_text)
    TextView heandTitleRightText;
    @BindView(R.id.heand_title_layout)
    RelativeLayout heandTitleLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_home_distance)
    TextView tvHomeDistance;
    @BindView(R.id.tv_my_home)
    TextView tvMyHome;
    @BindView(R.id.tv_open_type)
    TextView tvOpenType;
    @BindView(R.id.iv_map_location)
    ImageView ivMapLocation;
    @BindView(R.id.google_map)
    MapView googleMap;
    @BindView(R.id.rl_map_btn)
    RelativeLayout rlMapBtn;
    @BindView(R.id.tv_layout_my_home_address)
    TextView tvLayoutMyHomeAddress;
    @BindView(R.id.btn_layout_map_distance)
    Button btnLayoutMapDistance;
    @BindView(R.id.ll_home_distance)
    LinearLayout llHomeDistance;
    @BindView(R.id.btn_soso)
    ImageButton btnSoso;
    @BindView(R.id.et_map_poisearch)
    EditText etMapPoisearch;
    @BindView(R.id.keyWord)
    AutoCompleteTextView keyWord;
    @BindView(R.id.tv_heand_title_layout_title_text)
    TextView tvHeandTitleLayoutTitleText;
    @BindView(R.id.rl_map_search)
    RelativeLayout rlMapSearch;
    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * Looked up in initView rather than bound; initFind writes them and saveEnclosure reads them,
     * so initView must have run first.
     */
    private EditText etMapDistance;
    private CheckBox cbMapEnclosure;

    /**
     * The stored settings, sent back with a new distance or switch so that saving here keeps them.
     */
    private String macs = "";
    /**
     * Comma-joined group ids, for example "3,7", or empty when none are stored.
     */
    private String groupIds = "";
    /**
     * Pattern id as text, or empty when none is stored.
     */
    private String patternId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_enclosure);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before any of the other forwarded
        // calls.
        googleMap.onCreate(savedInstanceState);

        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText(R.string.screens1_map_title);
        // The right title text is hidden, so the title bar offers no save action.
        heandTitleRightText.setVisibility(View.GONE);
        // The map in this build is a stand-in without places search or positioning.
        rlMapSearch.setVisibility(View.GONE);
        ivMapLocation.setVisibility(View.GONE);

        String houseName = PreferencesUtils.getString(mContext, PreferencesUtils.HOUSE_NAME);
        if (!TextUtils.isEmpty(houseName)) {
            tvLayoutMyHomeAddress.setText(houseName);
        } else {
            // With no stored house name, the default home label is shown.
            tvLayoutMyHomeAddress.setText(R.string.java_draretro_home);
        }
        // Starts on the address; the label reads unset until initFind returns a distance.
        showHome(true);
        showDistance(null);
        initFind();
    }

    @Override
    protected void initView() {
        etMapDistance = findViewById(R.id.et_map_distance);
        cbMapEnclosure = findViewById(R.id.cb_map_enclosure);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Clicks arrive through onViewClicked instead, so this hook and the two above stay empty.
     */
    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        googleMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        googleMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googleMap.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ExecutionModeActivity may have saved other devices, groups or pattern.
        if (requestCode == 1001) {
            initFind();
        }
    }

    /**
     * true shows the home address, false the distance and switch with their save button.
     */
    private void showHome(boolean home) {
        tvLayoutMyHomeAddress.setVisibility(home ? View.VISIBLE : View.GONE);
        llHomeDistance.setVisibility(home ? View.GONE : View.VISIBLE);
    }

    private void showDistance(String distance) {
        // Both null and "" show the unset text; otherwise the distance fills the placeholder in
        // screens1_map_distance.
        if (TextUtils.isEmpty(distance)) {
            tvHomeDistance.setText(R.string.screens1_map_distance_unset);
        } else {
            tvHomeDistance.setText(getString(R.string.screens1_map_distance, distance));
        }
    }

    private void initFind() {
        DeviceNetworkRequest.executionFind(PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String t) {
                try {
                    JSONObject object = JSON.parseObject(t);
                    // A missing is_enabled reads as 0, so the switch stays unchecked.
                    cbMapEnclosure.setChecked(object.getIntValue("is_enabled") == 1);
                    String distance = object.getString("distance");
                    etMapDistance.setText(distance == null ? "" : distance);
                    showDistance(distance);

                    // A second parse, with Gson, reaches the nested device, group and pattern
                    // data.
                    FindBean findBean = new Gson().fromJson(t, FindBean.class);
                    // Cleared before rebuilding so that a reload does not append to the old macs;
                    // two devices A and B give "A,B".
                    macs = "";
                    if (findBean.getDevices() != null) {
                        for (int i = 0; i < findBean.getDevices().size(); i++) {
                            macs += (i == 0 ? "" : ",") + findBean.getDevices().get(i).getMac();
                        }
                    }
                    groupIds = "";
                    if (findBean.getDevicesGroups() != null) {
                        for (int i = 0; i < findBean.getDevicesGroups().size(); i++) {
                            groupIds += (i == 0 ? "" : ",") + findBean.getDevicesGroups().get(i).getGroup_id();
                        }
                    }
                    // Without a pattern object, an empty id is sent back.
                    patternId = findBean.getPattern() == null ? "" : "" + findBean.getPattern().getPattern_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the screen keeps its unset label and the earlier strings.
            @Override
            public void onFailError(int errCode, String msg) {

            }
        });
    }

    private void saveEnclosure() {
        // The distance is trimmed but not checked; an empty field is sent as an empty string.
        final String distance = etMapDistance.getText().toString().trim();
        int houseId = PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID);
        // The switch goes as 1 or 0, and the house id as text.
        DeviceNetworkRequest.enclosure(houseId + "", distance, cbMapEnclosure.isChecked() ? 1 : 0, macs, groupIds, patternId, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String t) {
                Toast.makeText(mContext, R.string.modify_success, Toast.LENGTH_SHORT).show();
                // Only a successful save moves the label to the new distance and closes the panel.
                showDistance(distance);
                showHome(true);
            }

            @Override
            public void onFailError(int errCode, String msg) {
                // The server's message is shown and the panel stays open for another try.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wired by MapsActivity_ViewBinding.
     */
    @OnClick({R.id.heand_title_back_layout, R.id.iv_map_location, R.id.tv_home_distance, R.id.tv_my_home,
            R.id.tv_open_type, R.id.btn_layout_map_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            // This button is the only save path among the handled ids.
            case R.id.btn_layout_map_distance:
                saveEnclosure();
                break;
            case R.id.tv_my_home:
            case R.id.iv_map_location:
                showHome(true);
                break;
            // Opens the distance panel so the value can be edited.
            case R.id.tv_home_distance:
                showHome(false);
                break;
            case R.id.tv_open_type:
                // onActivityResult reloads the settings when request 1001 comes back.
                ExecutionModeActivity.launch(this, false);
                break;
            default:
                break;
        }
    }
}
