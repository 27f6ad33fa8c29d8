/*
 * Shows the MCU and Wi-Fi upgrade rows for one device, marks which of them has an update from the
 * "upgradeType" extra ("1" MCU, "2" Wi-Fi, "3" both), and starts an upgrade check when a marked
 * row is tapped. A tap calls initVersion, whose successful version request starts a Timer that
 * calls initFindOne every 2 s; each poll updates the progress dialog from the device's
 * install_status and download_percent. The timer, the progress dialog and the handler's 20 s
 * timeout are shared across these callbacks. A final success or error status cancels the timer and
 * removes the timeout; otherwise the timeout ends the wait with a failure toast.
 */
package com.cn.draretro.android.connect;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.CustomProgressDialog;
import com.cn.draretro.android.utils.ProgressDialogUtil;
import com.vise.log.ViseLog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UpdateDeviceActivity extends BaseActivity {
    TextView tvTitle;
    ImageView updateMcuImg;
    RelativeLayout updateMcuLayout;
    ImageView updateWifiImg;
    RelativeLayout updateWifiLayout;
    RelativeLayout heandTitleBackLayout;
    LinearLayout ll_add_update;
    /**
     * Holds "1", "2" or "3" from the intent, or null when the extra is absent; it gates both the
     * row markers and which checks a tap may start.
     */
    private String upgradeType;
    private String mac;
    /**
     * Null until a version request succeeds, so each cancel call either null-checks it or catches
     * the exception.
     */
    private Timer timer;
    private CustomProgressDialog progressDialog=null;
    /**
     * Bound to the thread that creates the activity; it only carries the 20 s upgrade timeout
     * callbacks, which lets removeCallbacksAndMessages(null) clear them all at once.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_device);
    }

    @Override
    protected void initView() {
        tvTitle=(TextView)F(R.id.tv_heand_title_layout_title_text);
        heandTitleBackLayout=(RelativeLayout)F(R.id.heand_title_back_layout);
        updateMcuImg=(ImageView)F(R.id.update_mcu_img);
        updateMcuLayout=(RelativeLayout)F(R.id.update_mcu_layout);
        updateWifiImg=(ImageView)F(R.id.update_wifi_img);
        updateWifiLayout=(RelativeLayout)F(R.id.update_wifi_layout);
        ll_add_update=(LinearLayout)F(R.id.ll_add_update);
        progressDialog = ProgressDialogUtil.getProgressDialogUtil(mContext);
        progressDialog.setMessage("");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.layout_check_update);

    }

    @Override
    protected void bindEvent() {
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setOnClickListener(this);
        updateMcuLayout.setOnClickListener(this);
        updateWifiLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reads the views found in initView, so it must run after it; any upgradeType other than
        // "1", "2" or "3" leaves both markers as the layout set them.
        if(getIntent()!=null){
            upgradeType= getIntent().getStringExtra("upgradeType");
             mac=getIntent().getStringExtra("mac");
            if (upgradeType!=null){
                if (upgradeType.equals("1")){
                    updateMcuImg.setVisibility(View.VISIBLE);
                }else if (upgradeType.equals("2")){
                    updateWifiImg.setVisibility(View.VISIBLE);
                }else if (upgradeType.equals("3")){
                    updateMcuImg.setVisibility(View.VISIBLE);
                    updateWifiImg.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            // When no request has succeeded yet, timer is null and the exception from cancel is
            // caught and printed; the pending timeout is cleared later in onDestroy.
            case R.id.heand_title_back_layout:
                finish();
                try {
                    timer.cancel();
                }catch (Exception e){

                    e.printStackTrace();
                }

                break;
            case R.id.update_mcu_layout:
                // Only an upgradeType of "1" or "3" starts the MCU check. A null upgradeType
                // throws here and ends in the no-update toast.
                try{
                    if (upgradeType.equals("1") || upgradeType.equals("3")){
                    initVersion("1");
                }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(mContext, "暂无更新版本", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.update_wifi_layout:
                // Only an upgradeType of "2" or "3" starts the Wi-Fi check. A null upgradeType
                // throws and shows the no-update toast.
                try {
                  if (upgradeType.equals("2") || upgradeType.equals("3")){
                    initVersion("2");
                }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(mContext, R.string.java_no_updated_version, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * deviceType "1" asks about the MCU and "2" about the Wi-Fi module; each call posts its own 20
     * s timeout.
     */
    private void initVersion(String deviceType) {
        DeviceNetworkRequest.loadRequestDeviceVersionInfo(mac, deviceType, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                // Cancels a running poller so a second tap does not leave two timers polling the
                // same device.
                if (timer != null) {
                    timer.cancel();
                }
                timer=new Timer();
                // The first poll runs at 0 ms and then every 2000 ms; each tick starts a thread
                // that hops back to the UI thread, because the dialog and the request callbacks
                // touch views.
                timer.scheduleAtFixedRate(new TimerTask() {
                    public void run() {
                        new Thread(){
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.show();
                                        initFindOne();
                                    }
                                });
                            }
                        }.start();
                    }
                }, 0, 2000);
            }

            // A failed version request starts no polling, so only the timeout's failure toast
            // follows.
            @Override
            public void onFailError(int errorCode, String errorMsg) {

            }
        });
        // Posted whether or not the version request succeeds. After 20 000 ms (about ten 2 s
        // polls) it closes the dialog, stops any polling and shows the failure toast, unless the
        // upgrade finished first.
        handler.postDelayed(new Runnable() {
            public void run() {
                progressDialog.dismiss();
                // the timer only exists once the version request succeeded
                if (timer != null) {
                    timer.cancel();
                }
                Toast.makeText(mContext, getString(R.string.device_up_fail), Toast.LENGTH_SHORT).show();
            }
        }, 20*1000);
    }

    private void initFindOne() {
        // Expects {"code":200,"data":{"device_json_object":"..."}}, where device_json_object is a
        // JSON string that is parsed a second time. A non-200 code or any parse error changes
        // nothing, so polling continues until the timeout.
        DeviceNetworkRequest.loadRequestFindOne(mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    int code=jsonObject.getInt("code");
                    if (code==200){
                        JSONObject dataObject=jsonObject.getJSONObject("data");
                        String device_json_object=dataObject.getString("device_json_object");
                        ViseLog.d("device_json_object:"+device_json_object);
                        JSONObject mJsonObject=new JSONObject(device_json_object);
                        int download_percent=mJsonObject.getInt("download_percent");
                        int isOk=mJsonObject.getInt("install_status");
                        String update_error_code=mJsonObject.getString("update_error_code");
                        // Status 0 means ready, status 1 shows the percent appended to the message
                        // (45 gives the text followed by "45"), status 2 finishes only at 100
                        // percent, and status 3 is an error.
                        if (isOk==0){
                            progressDialog.setMessage(getString(R.string.java_ready_upgrade));
                        }else if (isOk==1){
                            progressDialog.setMessage(getString(R.string.java_Installation_of)+download_percent);
                        }else if (isOk==2){
                            if(download_percent==100){
                                Toast.makeText(mContext, getString(R.string.up_success), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                timer.cancel();
                                // Removes the pending 20 s callback so the failure toast does not
                                // follow the success toast.
                                handler.removeCallbacksAndMessages(null);
                            }
                        }else if (isOk==3){
                            progressDialog.dismiss();
                            timer.cancel();
                            handler.removeCallbacksAndMessages(null);
                            // Only "UE1" and "UE2" have a toast; any other error code closes the
                            // dialog silently.
                            if (update_error_code.equals("UE1")){
                                Toast.makeText(mContext, R.string.java_installation_failed_ota, Toast.LENGTH_SHORT).show();
                            }else if (update_error_code.equals("UE2")){
                                Toast.makeText(mContext, R.string.java_installation_failed_download_interrupted, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }


                }catch (Exception e){
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so it cannot show a toast or dismiss the dialog after the
        // activity is destroyed; the try covers a timer that was never created.
        handler.removeCallbacksAndMessages(null);
        try {
            timer.cancel();
        }catch (Exception e){

            e.printStackTrace();
        }
    }
}
