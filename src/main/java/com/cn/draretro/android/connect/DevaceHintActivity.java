package com.cn.draretro.android.connect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.draretro.android.R;
import com.cn.draretro.android.addDevice.AddDeviceHomeActivity;
import com.cn.draretro.android.base.BaseActivity;

/**
 * 配网提示: asks the user to put the device in pairing mode before it is connected to the Wi-Fi in
 * the extras "ssWifi" and "ssWifiPwd" ("deviceConfigurationCode" too when the model is known).
 * "Next" goes back to the add-device screen with its nearby tab connecting at once.
 */
public class DevaceHintActivity extends BaseActivity {

    /**
     * Hotspot states in the order of WifiManager's WIFI_AP_STATE_* codes (10 to 14, or 0 to 4), so
     * a code indexes getEnumConstants() as NearTabFragment.getWifiApState() does.
     */
    public enum WIFI_AP_STATE {
        WIFI_AP_STATE_DISABLING, WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLING, WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_FAILED
    }

    private TextView tvDevaceHintWifi;
    private TextView tvDevaceHintCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devace_hint);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        tvDevaceHintWifi = findViewById(R.id.tv_devace_hint_wifi);
        tvDevaceHintCode = findViewById(R.id.tv_devace_hint_code);

        String ssWifi = getIntent().getStringExtra("ssWifi");
        String code = getIntent().getStringExtra("deviceConfigurationCode");
        if (!TextUtils.isEmpty(ssWifi)) {
            tvDevaceHintWifi.setText(getString(R.string.screens1_hint_wifi, ssWifi));
        } else {
            tvDevaceHintWifi.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(code)) {
            tvDevaceHintCode.setText(getString(R.string.screens1_hint_code, code));
        } else {
            tvDevaceHintCode.setVisibility(View.GONE);
        }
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

    /**
     * Wired by DevaceHintActivity_ViewBinding to the back layout and the next button.
     */
    @OnClick({R.id.heand_view_back_layout, R.id.devace_hint_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.devace_hint_btn:
                // The device now waits for its Wi-Fi details: the add-device screen's nearby tab
                // (NearTabFragment) starts its progress at once when type is set, and a tab switch
                // from the manual tab rebuilds it that way. The switch waits until that screen is
                // back on top: a stopped screen takes no fragment change.
                AddDeviceHomeActivity host = AddDeviceHomeActivity.instance;
                if (host != null && !host.isFinishing()) {
                    host.type = true;
                    getApplication().registerActivityLifecycleCallbacks(new NearTabOnResume(host));
                }
                finish();
                break;
        }
    }

    /** Switches the add-device screen to its nearby tab when it is resumed, once. */
    private static class NearTabOnResume implements Application.ActivityLifecycleCallbacks {
        private final AddDeviceHomeActivity host;

        NearTabOnResume(AddDeviceHomeActivity host) {
            this.host = host;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity != host) return;
            host.getApplication().unregisterActivityLifecycleCallbacks(this);
            View nearTab = host.findViewById(R.id.add_device_near_tab_layout);
            if (nearTab != null) {
                host.onClick(nearTab);
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
