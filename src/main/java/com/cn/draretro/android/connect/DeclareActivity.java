/*
 * Shows a fixed explanatory image under a header titled from a string resource. onCreate sets the
 * layout and hands the activity to ButterKnife, whose binding routes clicks on the header back
 * area to onViewClicked, which closes the screen. initView then looks the views up, and bindEvent
 * fills in the title and image.
 */
package com.cn.draretro.android.connect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;

public class DeclareActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView declareImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        declareImg = (ImageView) F(R.id.declareImg);
    }

    @Override
    protected void bindEvent() {
        heandViewTitleText.setText(getString(R.string.txt_description));
        declareImg.setImageResource(R.mipmap.declare_of_config_fail_zh);
    }

    /**
     * Called by the view binding when the back area is clicked.
     */
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }
}
