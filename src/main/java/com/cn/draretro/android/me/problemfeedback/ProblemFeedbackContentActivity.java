/*
 * Shows one help-feedback entry. The header gets the fixed title 帮助反馈 and a back button that
 * closes the screen. The body shows the strings passed in the launching Intent's "title" and
 * "content" extras. setContentView runs in onCreate, while view lookups and text filling happen in
 * initView. The other BaseActivity hooks are empty.
 */
package com.cn.draretro.android.me.problemfeedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;

/**
 * @Description 问题反馈 跳转的内容界面
 */
public class ProblemFeedbackContentActivity extends BaseActivity {
    private TextView tvHeandTitleLayoutTitleText;
    private RelativeLayout heandTitleBackLayout;
    private RelativeLayout heandTitleLayout;
    private ImageView heandTitleRightImg;
    private TextView heandTitleRightText;
    private TextView tvApbcTitle;
    private View viewApbc;
    private TextView tvApbcContent;
    private RelativeLayout rlTitle;
    /**
     * These empty-string defaults are overwritten in initView by getStringExtra, which yields null
     * when the extra is absent.
     */
    String title = "";
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problefeed_back_content);

    }

    @Override
    protected void initView() {
        heandTitleBackLayout = findViewById(R.id.heand_title_back_layout);
        tvHeandTitleLayoutTitleText = findViewById(R.id.tv_heand_title_layout_title_text);
        heandTitleRightText = findViewById(R.id.heand_title_right_text);

        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText("帮助反馈");
        // The back area only finishes this activity and sets no result.
        heandTitleBackLayout.setOnClickListener(v -> {
            finish();
        });
title=getIntent().getStringExtra("title");
content=getIntent().getStringExtra("content");
        heandTitleRightImg = findViewById(R.id.heand_title_right_img);
        heandTitleLayout = findViewById(R.id.heand_title_layout);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvApbcTitle = (TextView) findViewById(R.id.tv_apbc_title);
        viewApbc = (View) findViewById(R.id.view_apbc);
        tvApbcContent = (TextView) findViewById(R.id.tv_apbc_content);
        // Texts come straight from the extras with no fallback, so a missing extra leaves that
        // view blank.
        tvApbcTitle.setText(title);
        tvApbcContent.setText(content);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {

    }
}
