/*
 * Shows Wi-Fi details for a device from intent extras and lets the user reset its Wi-Fi. initView
 * finds every view, reads the ssid, IP, MAC, signal strength and three version strings, hides each
 * version row whose extra is missing, and chooses a signal icon and label by strength band and
 * theme. bindEvent then makes the activity the click listener for the back layout and the reset
 * button, using views found in initView. processClick closes the screen or sends a reset request
 * for the stored MAC, and the screen closes when the reset succeeds.
 */
package com.cn.draretro.android.device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.view.StateButton;

public class WifiMessageActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView wifiMessageImg;
    TextView wifiMessageNameText;
    TextView wifiMessageIpAddressText;
    TextView wifiMessageMacText;
    TextView wifiMessageSignalText;
    TextView wifiMessageTypeText;
    StateButton wifiMessageResettingBtn;
    TextView wifiMessageAppverText;
    RelativeLayout wifiMessageMCUAppver;
    RelativeLayout rl_wifi_appver;
    TextView wifiMessageMCUAppverText;
    TextView wifiMessageHwAppverText;
    RelativeLayout rl_hw_appver;

    private String ipAddress = null;
    private String ssid = null;
    private String mac = null;
    private String mcu_hw_ver;
    private String APPVER;
    private String MCUAPPVER;
    /**
     * Starts at -1, but becomes 0 when an intent is present and has no "rssi" extra, because
     * getIntExtra defaults to 0 here.
     */
    private int rssi = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_message);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) findViewById(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) findViewById(R.id.heand_view_title_text);
        wifiMessageImg = (ImageView) findViewById(R.id.wifi_message_img);
        wifiMessageNameText = (TextView) findViewById(R.id.wifi_message_name_text);
        wifiMessageIpAddressText = (TextView) findViewById(R.id.wifi_message_ip_address_text);
        wifiMessageMacText = (TextView) findViewById(R.id.wifi_message_mac_text);
        wifiMessageSignalText = (TextView) findViewById(R.id.wifi_message_signal_text);
        wifiMessageTypeText = (TextView) findViewById(R.id.wifi_message_type_text);
        wifiMessageResettingBtn = (StateButton) findViewById(R.id.wifi_message_resetting_btn);
        wifiMessageAppverText = (TextView) findViewById(R.id.wifi_message_appver_text);
        wifiMessageMCUAppver = (RelativeLayout) findViewById(R.id.rl_mac_ver);
        rl_wifi_appver = (RelativeLayout) findViewById(R.id.rl_wifi_appver);
        wifiMessageMCUAppverText = (TextView) findViewById(R.id.wifi_message_mcu_appver_text);
        wifiMessageHwAppverText = (TextView) findViewById(R.id.wifi_message_hw_appver_text);
        rl_hw_appver = (RelativeLayout) findViewById(R.id.rl_hw_ver);

        heandViewTitleText.setText("WiFi信息");
        if (getIntent() != null) {
            ipAddress = getIntent().getStringExtra("ipAddress");
            ssid = getIntent().getStringExtra("ssid");
            rssi = getIntent().getIntExtra("rssi", 0);
            mac = getIntent().getStringExtra("mac");
            APPVER = getIntent().getStringExtra("APPVER");
            MCUAPPVER = getIntent().getStringExtra("MCUAPPVER");
            mcu_hw_ver = getIntent().getStringExtra("mcu_hw_ver");
        }
        // If any step throws, the error is printed and the remaining views keep their layout
        // defaults.
        try {
            wifiMessageNameText.setText(ssid);
            wifiMessageIpAddressText.setText(ipAddress);
            wifiMessageMacText.setText(mac);
            // Always shows this fixed text; no extra controls it.
            wifiMessageTypeText.setText("WPA/WPA2");
            // Each of the three version rows is visible only when its extra is non-null; an empty
            // string still shows the row.
            if (APPVER == null) {
                rl_wifi_appver.setVisibility(View.GONE);
            } else {
                rl_wifi_appver.setVisibility(View.VISIBLE);
                wifiMessageAppverText.setText(APPVER == null ? "" : APPVER);
            }
            if (MCUAPPVER == null) {
                wifiMessageMCUAppver.setVisibility(View.GONE);
            } else {
                wifiMessageMCUAppver.setVisibility(View.VISIBLE);
                wifiMessageMCUAppverText.setText(MCUAPPVER);
            }
            if (mcu_hw_ver == null) {
                rl_hw_appver.setVisibility(View.GONE);
            } else {
                rl_hw_appver.setVisibility(View.VISIBLE);
                wifiMessageHwAppverText.setText(mcu_hw_ver);
            }
            // Bands are below 40, 40 to 69, and 70 or more. For example, rssi 55 fails the first
            // test and passes the second, so it gets the normal icon and the label "正常：55%"; a
            // missing extra gives 0 and lands in the weak band.
            if (rssi < 40) {
                // When getMUseMyTheme returns true, the "_w" variant of each icon is used.
                wifiMessageImg.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_wifi_weak_img_w : R.mipmap.icon_wifi_weak_img);
                wifiMessageSignalText.setText("弱：" + rssi + "%");
            } else if (rssi < 70) {
                wifiMessageImg.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_wifi_normal_img_w : R.mipmap.icon_wifi_normal_img);
                wifiMessageSignalText.setText("正常：" + rssi + "%");
            } else {
                wifiMessageImg.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_wifi_good_img_w : R.mipmap.icon_wifi_good_img);
                wifiMessageSignalText.setText("好：" + rssi + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(this);

        wifiMessageResettingBtn.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.wifi_message_resetting_btn:
                // A null mac is passed on as is; on failure the server's message is shown and the
                // screen stays open.
                DeviceNetworkRequest.loadResetDeviceWifi(mac, new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String s) {
                        Toast.makeText(mContext,"重置成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailError(int code, String message) {
                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }
}
