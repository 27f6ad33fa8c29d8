/*
 * Shows the detail image of one chosen device and lets the user pick one of two setup paths with a
 * pair of mutually exclusive check boxes. The image id and a Wi-Fi password arrive as extras. The
 * smart-link button opens SmartlinkActivity, while the next-step button opens APSmartlinkActivity
 * and passes the password on. Two static flags can be set by other screens before this one starts:
 * bindEvent reads the config-failure flag to swap the message, and onStop clears both. The header
 * back area, wired through the view binding, returns to the device selection screen.
 */
package com.cn.draretro.android.connect;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.vise.log.ViseLog;

public class DevDetailActivity extends BaseActivity {


    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView devDetailImg;
    TextView linkTxt;
    TextView messageTxt;
    CheckBox checkDevNSupport;
    CheckBox checkDevSupport;
    Button btnToSmLk;
    Button btnNextStep;

    /**
     * Wi-Fi password received from the previous screen; only the access-point path forwards it.
     */
    private String stringPwd;

    private int imgDetailId  = -1;

    /**
     * Static, so it is shared by every instance and must be set before bindEvent runs for the
     * failure message to appear.
     */
    private static boolean apconfigFail;

    private static boolean apNotFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_detail_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);

        devDetailImg = (ImageView) F(R.id.devDetailImg);
        linkTxt = (TextView) F(R.id.linkTxt);
        messageTxt = (TextView) F(R.id.messageTxt);
        checkDevNSupport = (CheckBox) F(R.id.checkDevNSupport);
        checkDevSupport = (CheckBox) F(R.id.checkDevSupport);

        btnToSmLk = (Button) F(R.id.btnToSmLk);
        btnNextStep = (Button) F(R.id.btnNextStep);
    }

    @Override
    protected void bindEvent() {
        heandViewTitleText.setText(getString(R.string.lang_txt_equipment_details));
        //是否是ap配置失败
        if(apconfigFail) {
            messageTxt.setText(getResources().getString(R.string.lang_config_fail));
        }
    }

    @Override
    protected void initData() {
        // Puts the buttons into the state matching the check boxes' current values before the
        // listeners are attached, using the same rules the listeners apply later.
        if (checkDevNSupport.isChecked()) {
            btnToSmLk.setEnabled(true);
            btnNextStep.setEnabled(false);
            checkDevSupport.setChecked(false);
        }else {
            btnToSmLk.setEnabled(false);
        }
        if(checkDevSupport.isChecked()){
            btnToSmLk.setEnabled(false);
            btnNextStep.setEnabled(true);
            checkDevNSupport.setChecked(false);
        }else {
            btnNextStep.setEnabled(false);
        }
        initEvent();

        try {
            if(getIntent() != null){
                // A missing img extra yields 0, which is passed to the ImageView as is.
                int img = getIntent().getIntExtra("img", 0);
                stringPwd = getIntent().getStringExtra("SMLK_WIFI_PSW_KEY");
                // Logs only whether a password arrived, masking its value.
                ViseLog.d("DevDetailActivity:" + (stringPwd == null ? "null" : "******"));
                setImgDetailId(img);
                devDetailImg.setImageResource(imgDetailId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private  void initEvent(){
        btnToSmLk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DevDetailActivity.this, SmartlinkActivity.class);
                startActivity(intent);
                // Finishes this screen so it is not left on the back stack behind the next one.
                finish();
            }
        });

        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DevDetailActivity.this, APSmartlinkActivity.class);
                intent.putExtra("SMLK_WIFI_PSW_KEY", stringPwd);
                startActivity(intent);
                finish();
            }
        });

        // Underlines the link text by replacing the paint's flags.
        linkTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DevDetailActivity.this, DeclareActivity.class);
                startActivity(intent);
            }
        });
        checkDevNSupport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other, whose own listener then runs with false.
                // For example, checking support while no-support is on enables next-step and
                // disables smart-link, and the cleared box's listener disables smart-link again,
                // leaving exactly one button enabled.
                if (isChecked) {
                    btnToSmLk.setEnabled(true);
                    btnNextStep.setEnabled(false);
                    checkDevSupport.setChecked(false);
                }else {
                    btnToSmLk.setEnabled(false);
                }
            }
        });

        checkDevSupport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    btnToSmLk.setEnabled(false);
                    btnNextStep.setEnabled(true);
                    checkDevNSupport.setChecked(false);
                }else{
                    btnNextStep.setEnabled(false);
                }
            }
        });
    }

    public static void setApconfigFail(boolean apconfigFail) {
        DevDetailActivity.apconfigFail = apconfigFail;
    }


    public static void setApNotFound(boolean apNotFound) {
        DevDetailActivity.apNotFound = apNotFound;
    }

    @Override
    public void onStop() {
        // Resetting here means a later visit shows the default message unless a caller sets the
        // flag again first.
        apconfigFail=false;
        apNotFound=false;
        super.onStop();
    }

    public void setImgDetailId(int imgDetailId) {
        this.imgDetailId = imgDetailId;
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Reached through the view binding; the back area opens the device selection screen afresh and
     * closes this one.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) { // 返回
            case R.id.heand_view_back_layout:
                startActivity(new Intent(DevDetailActivity.this, DevSelActivity.class));
                finish();
                break;
        }
    }
}
