/*
 * Shows the current version, the latest version and the release notes passed in the intent, under
 * a header whose back layout closes the screen. onCreate binds the views with ButterKnife, applies
 * ContactMethod's night background to the main layout and fills the texts. Clicks arrive at
 * onViewClicked through VersionUpdateActivity_ViewBinding.
 */
package com.cn.draretro.android.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.view.StateButton;

public class VersionUpdateActivity extends BaseActivity {

    RelativeLayout heandTitleBackLayout;
    TextView tvHeandTitleLayoutTitleText;
    TextView heandTitleRightText;
    RelativeLayout heandTitleLayout;
    TextView versionUpdateOldVersion;
    TextView versionUpdateNewVersion;
    TextView versionUpdateInstructions;
    StateButton versionUpdateBtn;
    LinearLayout versionUpdateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        ButterKnife.bind(this);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        ContactMethod.setViewNightBack(mContext, versionUpdateLayout);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText(R.string.java_version_updating);
        if (getIntent() != null) {
            // Extras are read by the keys "old_versionCode", "new_versionCode" and "instructions";
            // a missing version extra is concatenated as the text "null".
            String old_versionCode = getIntent().getStringExtra("old_versionCode");
            String new_versionCode = getIntent().getStringExtra("new_versionCode");
            String instructions = getIntent().getStringExtra("instructions");
            versionUpdateOldVersion.setText(getString(R.string.java_current_version) + old_versionCode);
            // The new version is wrapped in parentheses: "2.0" shows the latest-version label
            // followed by "(2.0)".
            versionUpdateNewVersion.setText(getString(R.string.java_latest_version)+ "("+new_versionCode+")");
            versionUpdateInstructions.setText(instructions);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    public void onViewClicked(View view) {
        // Only the back layout id has a case; any other clicked id, including the update button,
        // leaves the screen as it is.
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
        }
    }
}
