/*
 * Shows a confirmation screen that must be acknowledged before device configuration continues. The
 * views are filled by ButterKnife in onCreate, and their clicks come back through onViewClicked.
 * Tapping the confirmation row flips blClick and swaps the check icon and the OK button background
 * together, so the two always match the flag. OK only moves on to DevaceHintActivity while blClick
 * is true, passing along the Wi-Fi name, password and configuration code extras this screen was
 * started with. A static instance field points at the live activity from onCreate until its
 * onDestroy.
 */
package com.cn.draretro.android.connect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;

public class DeviceAccessPromptActivity extends BaseActivity {
    /**
     * Holds the current activity so other code can reach it, and is null once that activity is
     * destroyed.
     */
    public static DeviceAccessPromptActivity instance = null;

    RelativeLayout heandTitleBackLayout;
    TextView tvHeandTitleLayoutTitleText;
    TextView heandTitleRightText;
    RelativeLayout heandTitleLayout;
    RelativeLayout rlTitle;
    RelativeLayout rlMeUpdateHeandTitle;
    TextView tvDdapTitle;
    TextView tvDdapDeviceText;
    ImageView ivDdapDeviceImg;
    ImageView ivDdapClick;
    RelativeLayout rlDdapClick;
    Button btnDdapOk;
    /**
     * True once the user has ticked the confirmation row, and the only thing that decides whether
     * OK proceeds or shows a toast.
     */
    boolean blClick = false;
    String deviceType = null;
    String wifiKeyPromptThreeSeconds = "按住“[smile]”键3秒，使屏幕上的WIFI图标[smile]闪烁，进入设备配置状态。";
    String wifiKeyPromptFiveSeconds = "按住外出/节能键([smile])5秒，使屏幕上的WIFI图标[smile]闪烁，进入设备配置状态。";

    String pinHolePromptBack = "用U型针对”原点”背面的小孔按一下，使屏幕上的WIFI图标[smile]闪烁";
    String pinHolePromptBottom = "用U型针对”原点”下面的小孔按一下，使屏幕上的WIFI图标[smile]闪烁 , 进入设备配置状态";
    String moduleKeyPrompt = "按住机器中间的按键3秒，WIFI模组进入配网模式。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_device_access_prompt);
        ButterKnife.bind(this);
        // Set after binding, so any code reaching the activity through instance finds its view
        // fields already filled.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // Only clears the field if it still points at this activity, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void processClick(View v) {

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

    /**
     * The generated binding routes clicks from the back layout, the confirmation row and the OK
     * button here, and the view's id picks the case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.rl_ddap_click:
                // Toggle the "operation confirmed" check and the OK button's state
                if (blClick) {
                    blClick = false;
                    ivDdapClick.setBackgroundResource(R.mipmap.icon_ddap_click_false);
                    btnDdapOk.setBackgroundResource(R.drawable.bg_button_false_img);
                } else {
                    blClick = true;
                    ivDdapClick.setBackgroundResource(R.mipmap.icon_ddap_click_true);
                    btnDdapOk.setBackgroundResource(R.drawable.bg_button_true_img);
                }
                break;
            case R.id.btn_ddap_ok:
                // The three extras are copied unchanged from the incoming intent, so a missing
                // extra arrives at the next screen as null.
                if (blClick) {
                    Intent intent = new Intent(this, DevaceHintActivity.class);
                    intent.putExtra("ssWifi", getIntent().getStringExtra("ssWifi"));
                    intent.putExtra("ssWifiPwd", getIntent().getStringExtra("ssWifiPwd"));
                    intent.putExtra("deviceConfigurationCode", getIntent().getStringExtra("deviceConfigurationCode"));
                    startActivity(intent);
                } else {
                    // Reached when OK is tapped before the confirmation row has been ticked, and
                    // nothing is started.
                    Toast.makeText(mContext, "请点击确认上述操作!", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }


}
