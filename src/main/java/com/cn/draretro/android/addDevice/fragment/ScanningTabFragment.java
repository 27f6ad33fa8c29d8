/*
 * Runs a camera code scanner inside the scan tab through CaptureHelper. The helper is created in
 * initView and fed the fragment's resume, pause and destroy events. Each decoded text is sent as
 * the device "mac" in an add-device request, together with the saved house id, the saved group id
 * when it is positive, and the coordinates copied from AddDeviceHomeActivity. A code of 200 or 401
 * counts as success: it resets the stored group id, sets the global refresh flag and closes the
 * host activity. Any other outcome shows a failure toast.
 */
package com.cn.draretro.android.addDevice.fragment;

import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.addDevice.AddDeviceHomeActivity;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.Constants;
import com.cn.draretro.android.zxing.CaptureHelper;
import com.cn.draretro.android.zxing.OnCaptureCallback;
import com.cn.draretro.android.zxing.ViewfinderView;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ScanningTabFragment extends BaseFragment implements OnCaptureCallback {

    SurfaceView surfaceView;
    ViewfinderView viewfinderView;
    private CaptureHelper mCaptureHelper;

    /**
     * Copied once when the fragment is built. They stay empty strings if the activity's static
     * fields were not set before then.
     */
    private String latitude = AddDeviceHomeActivity.latitude;
    private String longitude = AddDeviceHomeActivity.longitude;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_scanning_tab_layout;
    }

    @Override
    protected void initView(View view) {
        surfaceView = view.findViewById(R.id.surfaceView);
        viewfinderView = view.findViewById(R.id.viewfinderView);
        // The helper needs both views from the inflated layout. The lifecycle methods below call
        // it, so they assume initView has already run.
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
        mCaptureHelper.setOnCaptureCallback(this);
        // The helper beeps and vibrates when a code is decoded.
        mCaptureHelper.playBeep(true).vibrate(true);
        mCaptureHelper.onCreate();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        // The helper's resume must follow the fragment's, to restart the camera preview each time
        // the tab becomes visible.
        super.onResume();
        //必须
        mCaptureHelper.onResume();
    }

    @Override
    public void onPause() {
        // Forwarded so the helper can release the camera while the fragment is paused.
        super.onPause();
        //必须
        mCaptureHelper.onPause();
    }

    @Override
    public void onDestroy() {
        // Forwarded last so the helper can free its resources when the fragment is destroyed.
        super.onDestroy();
        //必须
        mCaptureHelper.onDestroy();
    }

    @Override
    public void notifyUpdate(NotifyObject object) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public boolean onResultCallback(String result) {
        //业务
        initSendHttp(result);
        Toast.makeText(mContext, "扫描信息：" + result, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The scanned text is sent unchanged as "mac", with no format check.
     */
    private void initSendHttp(String mac) {
        // A group id of 0 or less leaves out the group_id key. For example, 0 sends mac, house_id,
        // longitude and latitude, while 5 also sends group_id "5".
        int group_id = Method.getDeviceGroupId(mContext);
        Map<String, String> map;
        // The house id comes from preferences and is sent as its decimal string.
        int house_id = PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID);
        if (group_id <= 0) {
            map = new HashMap<>();
            map.put("mac", mac);
            map.put("house_id", String.valueOf(house_id));
            map.put("longitude", longitude);
            map.put("latitude", latitude);
        } else {
            map = new HashMap<>();
            String groupId = String.valueOf(group_id);
            map.put("mac", mac);
            map.put("house_id", String.valueOf(house_id));
            map.put("group_id", groupId);
            map.put("longitude", longitude);
            map.put("latitude", latitude);
        }
        DeviceNetworkRequest.loadRequestAddNew(mContext, map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                ViseLog.d("添加设备：" + result.toString());
                // An empty or null response body is ignored with no toast.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int responseCode = object.getInt("code");
                        // Codes 200 and 401 take the same path: a success toast, resetting the
                        // stored group id to 0, setting the refresh flag and finishing the host
                        // activity.
                        if (responseCode == 200) {
                            Toast.makeText(mContext, mContext.getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                            PreferencesUtils.putInt(mContext, "add_devices_group_id", 0);
                            Constants.UPDATE_REFRESH = true;
                            getActivity().finish();
                        } else if (responseCode == 401) {
                            Toast.makeText(mContext, mContext.getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                            PreferencesUtils.putInt(mContext, "add_devices_group_id", 0);
                            Constants.UPDATE_REFRESH = true;
                            getActivity().finish();
                        } else {
                            // Any other code in the JSON body counts as a failed add.
                            Toast.makeText(mContext, R.string.java_add_failed_add_device_again, Toast.LENGTH_SHORT).show();
                        }
                    } catch (org.json.JSONException e) {
                        // Malformed JSON or a missing "code" key is printed and shows the failure
                        // toast.
                        e.printStackTrace();
                        Toast.makeText(mContext, R.string.java_add_failed_add_device_again, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                // Code 400 shows add_fail; any other failure shows the cloud's own message.
                if (code == 400)
                    Toast.makeText(mContext, mContext.getString(R.string.add_fail), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

        });

    }
}
