/*
 * Shows the bind-ATE screen header: onCreate inflates the layout, binds the views, applies the
 * night background and shows the title and back button, which finishes the activity.
 */
package com.cn.draretro.android.device;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.utils.ContactMethod;

public class BindAteActivity extends BaseActivity {
    @BindView(R.id.heand_title_back_layout)
    RelativeLayout heandTitleBackLayout;
    @BindView(R.id.tv_heand_title_layout_title_text)
    TextView tvHeandTitleLayoutTitleText;
    @BindView(R.id.heand_title_right_text)
    TextView heandTitleRightText;
    @BindView(R.id.heand_title_layout)
    RelativeLayout heandTitleLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rlv_bind_ate)
    RecyclerView rlvBindAte;
    @BindView(R.id.ll_bind_ate_back)
    LinearLayout llBindAteBack;

    /**
     * setContentView must come before ButterKnife.bind, and binding must come before the view
     * calls below, since the fields stay null until bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_ate);
        ButterKnife.bind(this);
        // Applies ContactMethod's night-mode background to the root layout.
        ContactMethod.setViewNightBack(mContext,llBindAteBack);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText(R.string.java_bind_ate);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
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
    protected void processClick(View view) {

    }

    /**
     * Wired only to the back layout, so the id check matches every click routed here.
     */
    @OnClick(R.id.heand_title_back_layout)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.heand_title_back_layout) {
            finish();
        }
    }
}
