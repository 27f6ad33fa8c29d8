/*
 * Shows a device's MAC address, MCU app version and hardware version, all passed in through intent
 * extras, and offers a factory-reset button. The version rows are shown only when their extra is
 * present, with a "V" in front of the value. The reset button builds a {"cmd":"reset"} map and
 * sends it through DeviceNetworkRequest.loadRequestDeviceUpdate for the stored MAC. On success the
 * screen shows a toast and closes; on failure nothing happens. The back area in the header closes
 * the screen through the BaseActivity click hook.
 */
package com.cn.draretro.android.device;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.view.StateButton;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutDeviceActivity extends BaseActivity {
    /**
     * View fields are filled by findViewById in initView, so they are null until that hook has
     * run.
     */
    StateButton deviceMessageResettingBtn;
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    RelativeLayout rl_hw_appver;
    TextView wifiMessageHwAppverText;
    TextView wifiMessageMacText;
    RelativeLayout wifiMessageMCUAppver;
    TextView wifiMessageMCUAppverText;

    /**
     * Copied from the intent extras "mac", "MCUAPPVER" and "mcu_hw_ver"; each stays null when its
     * extra is missing, and that null is what hides the matching version row.
     */
    private String mac = null;
    private String MCUAPPVER = null;
    private String mcu_hw_ver = null;

    /**
     * Any exception from ToastUtils.show is printed and swallowed, so a failed toast never stops
     * the caller.
     */
    public void showToast(String str) {
        try {
            ToastUtils.show(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.cn.draretro.android.base.BaseActivity
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout whose ids initView looks up.
        setContentView(R.layout.activity_about_device);
    }

    @Override // com.cn.draretro.android.base.BaseActivity
    protected void initView() {
        this.heandViewBackLayout = (RelativeLayout) findViewById(R.id.heand_view_back_layout);
        this.heandViewTitleText = (TextView) findViewById(R.id.heand_view_title_text);
        this.wifiMessageMacText = (TextView) findViewById(R.id.wifi_message_mac_text);
        this.wifiMessageMCUAppver = (RelativeLayout) findViewById(R.id.rl_mac_ver);
        this.wifiMessageMCUAppverText = (TextView) findViewById(R.id.wifi_message_mcu_appver_text);
        this.wifiMessageHwAppverText = (TextView) findViewById(R.id.wifi_message_hw_appver_text);
        this.deviceMessageResettingBtn = (StateButton) findViewById(R.id.device_message_resetting_btn);
        this.rl_hw_appver = (RelativeLayout) findViewById(R.id.rl_hw_ver);
        this.heandViewTitleText.setText("关于本机");
        // Reads extras only when an intent exists; otherwise all three values keep their null
        // defaults.
        if (getIntent() != null) {
            this.mac = getIntent().getStringExtra("mac");
            this.MCUAPPVER = getIntent().getStringExtra("MCUAPPVER");
            this.mcu_hw_ver = getIntent().getStringExtra("mcu_hw_ver");
        }
        try {
            this.wifiMessageMacText.setText(this.mac);
            String str = this.MCUAPPVER;
            // 8 and 0 are View.GONE and View.VISIBLE. Example: MCUAPPVER "1.2" shows the row with
            // text "V1.2", while null removes the row from layout.
            if (str == null) {
                this.wifiMessageMCUAppver.setVisibility(8);
            } else {
                this.wifiMessageMCUAppver.setVisibility(0);
                this.wifiMessageMCUAppverText.setText("V" + str);
            }
            String str2 = this.mcu_hw_ver;
            if (str2 == null) {
                this.rl_hw_appver.setVisibility(8);
            } else {
                this.rl_hw_appver.setVisibility(0);
                this.wifiMessageHwAppverText.setText("V" + str2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tap sends a fresh map whose only entry is "cmd" → "reset", addressed to the MAC
        // read above.
        this.deviceMessageResettingBtn.setOnClickListener(view -> {
            Map<String, Object> param = new HashMap<>();
            param.put("cmd", "reset");
            sendInstruct(param);
        });
    }

    @Override // com.cn.draretro.android.base.BaseActivity
    protected void bindEvent() {
        this.heandViewBackLayout.setOnClickListener(this);
    }

    @Override // com.cn.draretro.android.base.BaseActivity
    protected void processClick(View v) {
        // Only the header back area is handled; clicks from any other view are ignored.
        if (v.getId() != R.id.heand_view_back_layout) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The request is keyed by this.mac, which can be null if the intent carried no "mac" extra.
     */
    private void sendInstruct(final Map<String, Object> param) {
        DeviceNetworkRequest.loadRequestDeviceUpdate(this.mContext, this.mac, param, new RequestNetworkReturn<String>() {
            @Override // com.cn.draretro.android.network.RequestNetworkReturn
            public void onSuccessResult(String s) {
                try {
                    Toast.makeText(AboutDeviceActivity.this.mContext, "恢复出厂设置成功", 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish() sits outside the try, so the screen closes after a successful request
                // even if the toast throws.
                AboutDeviceActivity.this.finish();
            }

            @Override // com.cn.draretro.android.network.RequestNetworkReturn
            public void onFailError(int errorCode, String s) {
            }
        });
    }
}
