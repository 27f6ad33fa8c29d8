/*
 * Add-device screen that takes a device code from a live camera QR scan or from typing, and hands
 * it to deviceAddUtils when the confirm button is tapped. initView builds the CaptureHelper over
 * the SurfaceView and ViewfinderView. The activity passes onResume, onPause and onDestroy on to
 * the helper, so the camera follows the screen's lifecycle. A decoded scan only fills the text
 * field; nothing is sent until the user confirms. The back control closes this screen and also
 * SmartlinkActivity.instance.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.cn.draretro.android.device.utils.deviceAddUtils;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.Constants;
import com.cn.draretro.android.view.StateButton;
import com.cn.draretro.android.zxing.CaptureHelper;
import com.cn.draretro.android.zxing.OnCaptureCallback;
import com.cn.draretro.android.zxing.ViewfinderView;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加设备
 *
 * @ClassName AddDeviceActivity
 */
public class AddDeviceActivity extends BaseActivity implements OnCaptureCallback {
    LinearLayout addDevLayoutView;
    RelativeLayout heandViewBackLayout;
    RelativeLayout llXinFengBack;
    TextView devAddMessageText,tvTitle;
    EditText deviceIdAdd;
    StateButton devAddBtnConfirm,scanCodeBtn;

    /**
     * Request code that onActivityResult checks before reading a "SCAN_RESULT" extra.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    public static final int REQUEST_CODE_SCAN = 1;
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";

    SurfaceView surfaceView;
    ViewfinderView viewfinderView;
    private CaptureHelper mCaptureHelper;
    private String latitude = "";
    private String longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_layout);
    }

    @Override
    protected void initView() {

        heandViewBackLayout = findView(R.id.heand_title_back_layout);
        llXinFengBack=findView(R.id.ll_xin_feng_back);
        deviceIdAdd = findView(R.id.deviceIdAdd);
        devAddBtnConfirm = findView(R.id.devAddBtnConfirm);
        addDevLayoutView = findView(R.id.addDevLayoutView);
        tvTitle=findView(R.id.tv_heand_title_layout_title_text);
        tvTitle.setVisibility(View.VISIBLE);
        surfaceView = findView(R.id.surfaceView);
        viewfinderView = findView(R.id.viewfinderView);
        // The callback is registered and beep and vibrate are turned on before the helper's own
        // onCreate runs.
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.playBeep(true).vibrate(true);

        // Paired with the onResume, onPause and onDestroy forwards below, which keep the helper in
        // step with this activity.
        mCaptureHelper.onCreate();
        ContactMethod.setViewDeviceNightBack(mContext,llXinFengBack);
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setVisibility(View.VISIBLE);
        // Both views use the activity as their click listener; their ids are handled in
        // processClick.
        heandViewBackLayout.setOnClickListener(this);
        devAddBtnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.add_device);
    }

    @Override
    public void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    /**
     * Puts the decoded text into the id field and shows it in a toast, so the user can check or
     * edit it before confirming.
     */
    @Override
    public boolean onResultCallback(String result) {
        deviceIdAdd.setText(result);
        Toast.makeText(mContext, "扫描信息：" + result, Toast.LENGTH_SHORT).show();
        return true;
    }

    private void initSendHttp(String result) {
        final Map<String, String> dataMap;
        int groupId = Method.getDeviceGroupId(mContext);
        String mhouseId = String.valueOf(PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID));
        if (groupId > 0) {
            String mNewGroupId = String.valueOf(groupId);
            dataMap = new HashMap<>();
            dataMap.put("mac", result);
            dataMap.put("house_id", mhouseId);
            dataMap.put("group_id", mNewGroupId);
            dataMap.put("longitude", longitude);
            dataMap.put("latitude", latitude);
        } else {
            dataMap = new HashMap<>();
            dataMap.put("mac", result);
            dataMap.put("house_id", mhouseId);
            dataMap.put("longitude", longitude);
            dataMap.put("latitude", latitude);
        }
        DeviceNetworkRequest.loadRequestAddNew(mContext, dataMap, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                ViseLog.d("添加设备：" + data.toString());
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code=jsonObject.getInt("code");
                        if (code==200) {
                            Toast.makeText(mContext, getString(R.string.add_success),Toast.LENGTH_SHORT).show();
                            PreferencesUtils.putInt(mContext, "add_devices_group_id",0);
                            SmartlinkActivity.instance.finish();
                            finish();
                            Constants.UPDATE_REFRESH = true;

                        } else if (code==401) {
                            Toast.makeText(mContext, getString(R.string.add_success),Toast.LENGTH_SHORT).show();
                            PreferencesUtils.putInt(mContext, "add_devices_group_id",0);
                            SmartlinkActivity.instance.finish();
                            finish();
                            Constants.UPDATE_REFRESH = true;
                        }else{
                            Toast.makeText(mContext,R.string.java_add_failed_add_device_again,Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailError(int erroCode, String erroMessage) {
                // Error code 400 shows add_fail; any other failure shows the cloud's own message.
                if (erroCode == 400){
                    Toast.makeText(mContext, getString(R.string.add_fail),Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, erroMessage,Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.devAddBtnConfirm:
                // 添加设备接口
                String deviceCode = deviceIdAdd.getText().toString();
                // An empty field makes the confirm tap do nothing.
                if (!TextUtils.isEmpty(deviceCode)) {
                    deviceAddUtils.getIntance(this, deviceCode);
                }
                break;
            case R.id.heand_title_back_layout:
                // Closes the static SmartlinkActivity.instance first, then this screen, so the
                // whole add flow is dismissed together.
                SmartlinkActivity.instance.finish();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; the data null check comes before getStringExtra is
        // called on it.
        if (resultCode == RESULT_OK && data != null && requestCode == SCANNIN_GREQUEST_CODE) {
            String scans = data.getStringExtra("SCAN_RESULT");
            deviceIdAdd.setText(scans);
            deviceIdAdd.setSelection(scans.length());
        }
    }
}
