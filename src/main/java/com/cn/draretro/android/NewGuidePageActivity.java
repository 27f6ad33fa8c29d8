/*
 * First-launch guide that pages through three views in a ViewPager, with Skip visible from the
 * start and the "experience now" button revealed once the third page is selected. Either button
 * writes "guidepage" = true into the "first" preferences, which is the flag the splash screen
 * checks, then opens the login screen and closes the guide. ButterKnife binds the views first,
 * then addData builds the page list that the adapter is given.
 */
package com.cn.draretro.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewGuidePageActivity extends BaseActivity {

    ViewPager inViewpager;
    Button btnSkip;
    Button btnImmediateExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        // Binding must come before the pager and buttons are used below; otherwise those fields
        // are still null.
        ButterKnife.bind(this);
        addData();
        // addData has just filled mViewList; the adapter is built from that list, so the order of
        // these two calls matters.
        inViewpager.setAdapter(new ViewPagerAdatper(mViewList));
        btnSkip.setVisibility(View.VISIBLE);
        inViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Index 2 is the third and last page; once shown, the button stays visible even if
                // the user pages back.
                if (i == 2) {
                    btnImmediateExperience.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        btnImmediateExperience.setOnClickListener(v -> {
            SharedPreferences loading = mContext.getSharedPreferences("first", MODE_PRIVATE);
            SharedPreferences.Editor data = loading.edit(); //获取编辑器
            data.putBoolean("guidepage", true);
            // commit writes synchronously before the next screen starts, so the next launch sees
            // the flag even if the process is killed soon after.
            data.commit();
            startActivity(new Intent(NewGuidePageActivity.this, LoginActivity.class));
            finish(); //关闭引导页
        });
        // Same persistence and navigation as the experience button, so skipping also stops the
        // guide from appearing again.
        btnSkip.setOnClickListener(v -> {
            SharedPreferences loading = mContext.getSharedPreferences("first", MODE_PRIVATE);
            SharedPreferences.Editor data = loading.edit(); //获取编辑器
            data.putBoolean("guidepage", true);
            data.commit();
            //点击跳过进入登录页面
            startActivity(new Intent(NewGuidePageActivity.this, LoginActivity.class));
            finish();
        });
    }


    private List<View> mViewList;
    @SuppressLint("NewApi")
    public void addData() {
        mViewList = new ArrayList<>();
        //得到当前的语言环境
        String language = java.util.Locale.getDefault().getLanguage();
        Log.e("language",language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getAdjustedDefault();
            Locale locale = localeList.get(0);
            language = locale.getLanguage();
        }
        getLayoutInflater();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view1, view2, view3;

        // Every branch inflates the same three layouts in the same order, so mViewList always
        // holds exactly three pages, which matches the index-2 check in the page listener.
        if (language.equals("en") || language.equals("en_US")) {
            view1 = layoutInflater.inflate(R.layout.we_indicator1, null);
            view2 = layoutInflater.inflate(R.layout.we_indicator2, null);
            view3 = layoutInflater.inflate(R.layout.we_indicator3, null);
            mViewList.add(view1);
            mViewList.add(view2);
            mViewList.add(view3);
        } else if (language.equals("zh") || language.equals("en_CN")) {
            view1 = layoutInflater.inflate(R.layout.we_indicator1, null);
            view2 = layoutInflater.inflate(R.layout.we_indicator2, null);
            view3 = layoutInflater.inflate(R.layout.we_indicator3, null);
            mViewList.add(view1);
            mViewList.add(view2);
            mViewList.add(view3);
        } else {
            view1 = layoutInflater.inflate(R.layout.we_indicator1, null);
            view2 = layoutInflater.inflate(R.layout.we_indicator2, null);
            view3 = layoutInflater.inflate(R.layout.we_indicator3, null);
            mViewList.add(view1);
            mViewList.add(view2);
            mViewList.add(view3);
        }
    }

    @Override
    protected void initView() {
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
