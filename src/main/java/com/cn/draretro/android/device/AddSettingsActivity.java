/*
 * Settings screen for the house. initData loads the stored home-off flag and the house name into
 * the switch and label. Each switch change is written straight back to preferences. The name row
 * opens a rename dialog whose result is stored only after the server accepts it. Two rows open
 * other screens: the grouping settings screen and the map screen.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.amap.MapActivity;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.HorizontalListView;
import com.cn.draretro.android.view.SwitchButton;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.vise.log.ViseLog;

/**
 * @ClassName AddSettingsActivity
 */
public class AddSettingsActivity extends BaseActivity {
    TextView tvTitle;
    RelativeLayout rlHome;
    SwitchButton sbHomeOff;

    RelativeLayout heandTitleBackLayout;
    RelativeLayout heandTitleLayout;
    RelativeLayout addSettringsName;
    RelativeLayout addSettingsGrouping;
    HorizontalListView addSettingsHorizion;
    TextView settringsUserNameText;
    LinearLayout llBack;
    RecyclerView rlvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_settings);
    }

    @Override
    protected void initView() {
        tvTitle = findView(R.id.tv_heand_title_layout_title_text);
        rlvBack = findView(R.id.rlv_setting_back);
        rlHome = findView(R.id.rl_go_home);
        sbHomeOff = findView(R.id.sb_home_off);
        heandTitleBackLayout = findView(R.id.heand_title_back_layout);
        heandTitleLayout = findView(R.id.heand_title_layout);
        addSettringsName = findView(R.id.add_settrings_name);
        addSettingsGrouping = findView(R.id.add_settings_grouping);
        addSettingsHorizion = findView(R.id.add_settings_horizion);
        settringsUserNameText = findView(R.id.settrings_username_text);
        llBack = findView(R.id.ll_add_setting_back);
    }

    @Override
    protected void bindEvent() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
        heandTitleBackLayout.setOnClickListener(this);
        addSettringsName.setOnClickListener(this);
        addSettingsGrouping.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        // Every toggle is saved immediately under HOME_OFF; there is no separate save step.
        sbHomeOff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViseLog.e("test-checked-trueOrFalse:" + isChecked);
            PreferencesUtils.putBoolean(mContext, PreferencesUtils.HOME_OFF, isChecked);
        });
    }

    @Override
    protected void initData() {
        boolean homeOff = PreferencesUtils.getBoolean(mContext, PreferencesUtils.HOME_OFF);
        sbHomeOff.setChecked(homeOff);
        ContactMethod.setViewNightBack(mContext, llBack);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        String houseName = PreferencesUtils.getString(mContext, PreferencesUtils.HOUSE_NAME);
        // A missing or empty stored name falls back to the default home name string.
        if(!TextUtils.isEmpty(houseName)){
            settringsUserNameText.setText(houseName);
        }else{
            settringsUserNameText.setText(R.string.java_draretro_home);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.add_settrings_name:
                // The label's current text is passed to the dialog as the starting value for
                // editing.
                String mSettringsUserName = settringsUserNameText.getText().toString();
                new UpdateNameDialogView(mContext, 2, mSettringsUserName, R.style.transparentFrameWindowStyle)
                        .setOnClickBottomListener(name -> {
                    // The name is stored and shown only once the server confirms it.
                    initHouseUpdate(name);
                }).show();
                break;
            case R.id.add_settings_grouping:
                startActivity(new Intent(this, GroupingSettingsActivity.class));
                break;
            case R.id.rl_go_home:
                MapActivity.launch(mContext);
                break;
            default:
                break;
        }
    }

    private void initHouseUpdate(String s_name){
        // On failure the server's message is shown in a toast, and both the stored name and the
        // label keep their old value.
        DeviceNetworkRequest.loadRequestHouseUpdate(s_name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                // Stores the confirmed name and updates the label to match.
                PreferencesUtils.putString(mContext,PreferencesUtils.HOUSE_NAME,s_name);
                settringsUserNameText.setText(s_name);
                Toast.makeText(mContext, getString(R.string.modify_success),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int erroCode, String erroMessage) {
                Toast.makeText(mContext, erroMessage,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
