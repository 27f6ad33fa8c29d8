/*
 * Adds a device to the server by MAC address while a progress dialog is shown, and retries once a
 * second while the server answers error 3. getIntance builds a new instance on each call and
 * stores it in the static addUtils field. The constructor resets the retry count, shows the dialog
 * and sends the first request. Each ending path closes the dialog and calls clearInstance; only
 * the retry path leaves both open. On success or error 6 it resets the stored group id, finishes
 * SmartlinkActivity.instance and the calling activity, and sets Constants.UPDATE_REFRESH.
 */
package com.cn.draretro.android.device.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.CustomProgressDialog;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.utils.ProgressDialogUtil;
import com.cn.draretro.android.view.Constants;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

public class deviceAddUtils {

    /**
     * Points at the newest instance. Each getIntance call replaces it, and clearInstance nulls it
     * only while it still points at the instance whose add ended.
     */
    public static deviceAddUtils addUtils;
    /**
     * Sent unchanged as the latitude and longitude entries of every request built by getDeviceAdd.
     */
    private String latitude = "";
    private String longitude = "";
    private CustomProgressDialog progressDialog = null;
    /**
     * Counts error-3 answers for this instance. Retries stop once it reaches 60.
     */
    private int clock = 0;

    /**
     * Builds a new instance and starts an add on every call. The instance is kept until its
     * add ends.
     */
    public static deviceAddUtils getIntance(Activity activity,String mac) {
        addUtils = new deviceAddUtils(activity, mac);
        return addUtils;
    }

    private deviceAddUtils(Activity activity,String mac) {
        // Starts the count at zero so a new add gets the full 60 attempts.
        this.clock = 0;
        progressDialog = ProgressDialogUtil.getProgressDialogUtil(activity);
        progressDialog.setMessage("添加中");
        progressDialog.show();
        getDeviceAdd(activity, mac);
    }

    /**
     * 添加设备，未就绪时每秒重试，最多 60 次
     *
     * @param mac
     */
    public void getDeviceAdd(Activity activity, String mac) {
        int decive_add_id = Method.getDeviceGroupId(activity);
        int houseId = PreferencesUtils.getInt(activity, PreferencesUtils.HOUSE_ID);
        Map<String, String> requestMap;
        // A group id of zero or less leaves group_id out of the request. For example, 5 sends
        // group_id "5", while 0 sends only mac, house_id, longitude and latitude.
        if (decive_add_id <= 0) {
            requestMap = new HashMap<>();
            requestMap.put("mac", mac);
            requestMap.put("house_id", String.valueOf(houseId));
            requestMap.put("longitude", longitude);
            requestMap.put("latitude", latitude);
        } else {
            String groupId = String.valueOf(decive_add_id);
            requestMap = new HashMap<>();
            requestMap.put("mac", mac);
            requestMap.put("house_id", String.valueOf(houseId));
            requestMap.put("group_id", groupId);
            requestMap.put("longitude", longitude);
            requestMap.put("latitude", latitude);
        }
        DeviceNetworkRequest.loadRequestAddNew(activity, requestMap, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String jsonArray) {
                // The dialog closes and the instance is released before the body is checked. An
                // empty body therefore ends the add with no toast and no activity finished.
                progressDialog.dismiss();
                clearInstance();
                ViseLog.d(clock + ":添加设备：" + jsonArray.toString());
                if (!TextUtils.isEmpty(jsonArray)) {
                    // An exception in any step below is caught and printed, and the steps after it
                    // are skipped.
                    try {
                        Toast.makeText(activity, activity.getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                        PreferencesUtils.putInt(activity, "add_devices_group_id", 0);
                        SmartlinkActivity.instance.finish();
                        activity.finish();
                        Constants.UPDATE_REFRESH = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailError(int errorNo, String strMsg) {
                ViseLog.e("clock:" + clock);
                // Error 3 keeps the dialog open and sends the request again. The first failure
                // sets clock to 1, and the failure that brings it to 60 stops the retries, so at
                // most 60 requests go out in all.
                if (errorNo == 3) {
                    clock++;
                    if (clock < 60) {
                        // The retry runs one second later on the Looper of the thread that
                        // delivers this callback, and it reuses the same activity and MAC.
                        new Handler().postDelayed(() -> getDeviceAdd(activity, mac), 1000);
                    } else {
                        progressDialog.dismiss();
                        clearInstance();
                        // After the last attempt, the server message and a request to check the
                        // MAC are shown; the confirm listener does nothing.
                        new CommomDialog(activity, R.style.dialog, strMsg + "\n请检查MAc地址是否正确", (dialog, confirm) -> {

                        }).setTitle(activity.getString(R.string.tip_tips)).setCancelVisi(8).show();
                    }
                } else if (errorNo == 6) {//已经添加到列表中
                    // Runs the same steps as a non-empty success, but with no try/catch around
                    // them.
                    progressDialog.dismiss();
                    clearInstance();
                    Toast.makeText(activity, activity.getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                    PreferencesUtils.putInt(activity, "add_devices_group_id", 0);
                    SmartlinkActivity.instance.finish();
                    activity.finish();
                    Constants.UPDATE_REFRESH = true;
                } else {
                    // Any other error code ends the add at once and shows the server message, with
                    // no retry.
                    progressDialog.dismiss();
                    clearInstance();
                    Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The identity check keeps an older instance that finishes late from clearing the reference to
     * a newer instance started by a later getIntance call.
     */
    private void clearInstance() {
        if (addUtils == this) {
            addUtils = null;
        }
    }

}
