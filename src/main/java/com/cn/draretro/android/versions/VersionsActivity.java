/*
 * Shows an about screen with a title bar, a back control and a text view holding the app's version
 * name from the package manager. initView looks up the views, bindEvent gives the back control
 * this activity as its click listener, and initData fills the title and version texts, so the
 * lookups have to run before the other two steps. A click on the back control finishes the
 * activity.
 */
package com.cn.draretro.android.versions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;

public class VersionsActivity extends BaseActivity {
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    TextView versionTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_versions_layout);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        versionTextView = (TextView) F(R.id.version_text_view);
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        heandViewTitleText.setText(getString(R.string.about));
        versionTextView.setText(getLocalVersionName(this));
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.heand_view_back_layout) {
            finish();
        }
    }

    /**
     * [获取应用程序版本名称信息]
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public String getLocalVersionName(Context context) {
        // This value is returned unchanged when the package lookup throws, so the caller never
        // gets null or an exception from this method.
        String versionName = "";
        try {
            PackageManager packageManager = context.getApplicationContext()
                    .getPackageManager();
            // A flags value of 0 asks for no extra sections, since only versionName is read.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return versionName;
    }
}
