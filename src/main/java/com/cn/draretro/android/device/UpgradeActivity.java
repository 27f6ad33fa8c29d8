/*
 * Shows a static upgrade screen whose only action is a back control that closes it. initView finds
 * the back layout, and bindEvent then shows it and makes the activity its click listener, so
 * bindEvent depends on initView having run first. processClick finishes the activity when that
 * layout's id is clicked.
 */
package com.cn.draretro.android.device;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;

public class UpgradeActivity extends BaseActivity {

    RelativeLayout heandTitleBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_layout);
    }

    @Override
    protected void initView() {
        heandTitleBackLayout = (RelativeLayout) F(R.id.heand_title_back_layout);

    }

    @Override
    protected void bindEvent() {
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        // The activity itself is the listener, and processClick matches this view's id.
        heandTitleBackLayout.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_title_back_layout:
                UpgradeActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
