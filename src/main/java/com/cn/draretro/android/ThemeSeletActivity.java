/*
 * Theme picker that marks the current theme, read from "useMyTheme", and asks for confirmation
 * when the other theme's row is tapped. Tapping the theme already in use does nothing. On
 * confirmation it saves the new flag, finishes all activities through ActivityManager and reopens
 * MainActivity with selectTab 3, so every screen is rebuilt under the new theme. The splash screen
 * and MyApplication.getMUseMyTheme read the same preference.
 */
package com.cn.draretro.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.base.ActivityManager;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.utils.CommomDialog;
import com.zyao89.view.zloading.ZLoadingDialog;

/**
 * 主题选择
 */
public class ThemeSeletActivity extends BaseActivity {

    public ZLoadingDialog dialog;
    private RelativeLayout heandTitleBackLayout;
    private TextView tvHeandTitleLayoutTitleText;
    private TextView rbItemTimeDevice;
    private TextView heandTitleRightText;
    private ImageView heandTitleRightImg;
    private RelativeLayout heandTitleLayout;
    private RelativeLayout rlTitle;
    private RelativeLayout rlThemeSeletW;
    private RelativeLayout rlThemeSeletB;
    private ImageView imgContainer;
    private ImageView ivThemeSeletW;
    private ImageView ivThemeSeletB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_selet);
        // Must run before any field below is used, because it is the only place the views are
        // looked up.
        initView1();
        tvHeandTitleLayoutTitleText.setText("主题设置");
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setOnClickListener(v -> finish());

        // True means the white theme, so the white row's mark shows; false shows the black row's
        // mark.
        if(MyApplication.getInstance().getMUseMyTheme(this)){
            ivThemeSeletB.setVisibility(View.GONE);
            ivThemeSeletW.setVisibility(View.VISIBLE);
        }else {
            ivThemeSeletB.setVisibility(View.VISIBLE);
            ivThemeSeletW.setVisibility(View.GONE);
        }

        //白色主题
        rlThemeSeletW.setOnClickListener(v -> {
            // Returns early when the white theme is already active, so no dialog is shown and
            // nothing is rewritten.
            if(MyApplication.getInstance().getMUseMyTheme(this)){
                return ;
            }
            new CommomDialog(ThemeSeletActivity.this, R.style.dialog, "确认切换主题为:简约主题", (dialog, confirm1) -> {
                if (confirm1) {
                    SharedPreferences.Editor editor = getSharedPreferences("useMyTheme", MODE_PRIVATE).edit();
                    editor.putBoolean("useMyTheme", true);
                    // commit writes synchronously, so the recreated MainActivity reads the new
                    // value.
                    editor.commit();

                    // Every activity is finished before MainActivity starts, so no screen stays
                    // open in the old theme; the extra asks MainActivity for tab index 3.
                    ActivityManager.getInstance().finishAllActivity();
                    Intent intent = new Intent(ThemeSeletActivity.this, MainActivity.class);
                    intent.putExtra("selectTab", 3);
                    startActivity(intent);
                    // Called right after startActivity so the custom enter and exit animations
                    // apply to this transition.
                    overridePendingTransition(R.anim.start_anim,R.anim.out_anim);
                    finish();
                }
            }).setTitle(getString(R.string.tip_tips)).show();
        });

        //黑色主题
        rlThemeSeletB.setOnClickListener(v -> {
            // Mirror of the white-theme guard: returns early when the dark theme (flag false) is
            // already active.
            if(!MyApplication.getInstance().getMUseMyTheme(this)){
                return ;
            }
            new CommomDialog(ThemeSeletActivity.this, R.style.dialog, "确认切换主题为:暗黑主题", (dialog, confirm) -> {
                if (confirm) {
                    SharedPreferences.Editor editor = getSharedPreferences("useMyTheme", MODE_PRIVATE).edit();
                    editor.putBoolean("useMyTheme", false);
                    editor.commit();

                    ActivityManager.getInstance().finishAllActivity();
                    Intent intent = new Intent(ThemeSeletActivity.this, MainActivity.class);
                    intent.putExtra("selectTab", 3);
                    startActivity(intent);
                    overridePendingTransition(R.anim.start_anim,R.anim.out_anim);
                    finish();
                }
            }).setTitle(getString(R.string.tip_tips)).show();
        });

    }

    /**
     * Looks up the header and both theme rows with their marks; onCreate depends on these fields
     * being set before it uses them.
     */
    private void initView1() {
        heandTitleBackLayout = (RelativeLayout) findViewById(R.id.heand_title_back_layout);
        tvHeandTitleLayoutTitleText =  findViewById(R.id.tv_heand_title_layout_title_text);
        heandTitleRightText = (TextView) findViewById(R.id.heand_title_right_text);
        heandTitleRightImg = (ImageView) findViewById(R.id.heand_title_right_img);
        heandTitleLayout = (RelativeLayout) findViewById(R.id.heand_title_layout);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        //白色主题
        ivThemeSeletW = findViewById(R.id.iv_theme_selet_w);
        rlThemeSeletW = findViewById(R.id.rl_theme_selet_w);
        //黑色主题
        rbItemTimeDevice = findViewById(R.id.rb_item_time_device);
        ivThemeSeletB = findViewById(R.id.iv_theme_selet_b);
        rlThemeSeletB = findViewById(R.id.rl_theme_selet_b);

    }

    @Override
    public void initDialog() {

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
    protected void processClick(android.view.View v) {

    }
}
