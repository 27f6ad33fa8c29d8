/*
 * Shows one air-quality device's latest PM2.5, temperature, humidity and CO2 readings, taken from
 * a JSON snapshot stored in preferences under the device's MAC, and offers a bottom settings
 * popup. The popup covers rename, delete, move, timer plan, Wi-Fi details and a table view.
 * onCreate registers the activity with NotifyListenerManager and reads the intent extras, then
 * initShowData parses the snapshot and fills the views. notifyUpdate reruns initShowData whenever
 * a notification for the same MAC arrives. The shared online flag decides whether the popup opens
 * and whether most of its actions respond, and an offline device triggers setDeviceOnline, whose
 * callback closes the screen.
 */
package com.cn.draretro.android.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.UpdateNameDialogView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements INotifyListener so status pushes for this device's MAC can refresh the screen while
 * the activity is registered.
 */
public class ATXSActivity extends BaseActivity implements INotifyListener {
    // Views are bound by ATXSActivity_ViewBinding
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    TextView heandTextMessage;
    TextView tvAtePm25Type;
    TextView tvAte25NumberIn;
    RelativeLayout rlAteCenter;
    TextView tvAteTemperature;
    TextView tvAteHumidity;
    TextView tvAteCo2;
    TextView tvAteCo2Status;
    LinearLayout llXinFengBack;

    private AlertDialog alertDialog1;
    /**
     * Set first from the "online" extra and then by each matching notification; it decides whether
     * the settings popup opens and whether rename, move, timer plan and the last popup row
     * respond.
     */
    private boolean online = false;
    private boolean isShow;
    private List<String> groupNameList = new ArrayList<>();
    private List<Integer> groupIdList = new ArrayList<>();
    /**
     * Set in initShowData from the "mac" extra; it is the preferences key for the snapshot, the
     * filter in notifyUpdate and the device id for every network call and launched screen.
     */
    String mac;
    private String dis_dev_name;
    private String ip;
    private String ssid;
    /**
     * Stays -1 until a snapshot supplies it; the popup hides the Wi-Fi row only when ip and ssid
     * are null and rssi is at most 0, so this default counts as having no Wi-Fi data.
     */
    private int rssi = -1;
    private String APPVER;
    private String upgradeType;


    /**
     * 加载跳转
     *
     * @param context
     * @param mac
     * @param show
     */
    public void launch(Context context, String mac, boolean show,String upgradeType, boolean online, String dis_dev_name) {
        // Packs the arguments as extras under the same keys that onCreate and initShowData read
        // back, then starts the screen through ActivityUtil.
        Intent intent = new Intent(context, ATXSActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("online", online);
        intent.putExtra("dis_dev_name", dis_dev_name);
        intent.putExtra("show", show);
        intent.putExtra("upgradeType", upgradeType);
        ActivityUtil.startActivity(context, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atxs);
        // Binding must come before any view access below, because the view fields stay null until
        // the binding assigns them.
        ButterKnife.bind(this);
        ContactMethod.setViewDeviceNightBack(mContext,llXinFengBack);
        // Registered before the extras are read; a notification for this MAC later replaces online
        // and dis_dev_name and redraws the readings.
        registerListener();
        isShow = getIntent().getBooleanExtra("show", false);
        online = getIntent().getBooleanExtra("online", false);
        dis_dev_name = getIntent().getStringExtra("dis_dev_name");
        heandViewTitleText.setText(dis_dev_name);
        initShowData();
    }

    /**
     * Reads the snapshot for mac from preferences and maps it onto the views. Any parse failure,
     * such as an unparsable snapshot, a missing required key or a non-numeric value, goes to the
     * outer catch and skips the remaining updates, leaving views that were already set as they
     * are.
     */
    private void initShowData() {

        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            String jsonObjectAte = PreferencesUtils.getString(mContext, mac);
            heandViewTitleText.setText(dis_dev_name);
            try {
                if (online){
                }else {
                    // For an offline device setDeviceOnline is called with a callback that
                    // finishes the activity; parsing still continues after the call.
                    setDeviceOnline((dialog, isSet) -> finish());
                };
                JSONObject jsonObject = new JSONObject(jsonObjectAte);
                // These five reads are required; a missing key throws before any view is updated.
                String pm25 = jsonObject.getString("status_pm2_5_sn");
                int pm25grade = jsonObject.getInt("pm2_5_grade");
                String co2 = jsonObject.getString("status_co2");
                String temp = jsonObject.getString("status_temp");
                String hum = jsonObject.getString("status_RH");
                // The VOC value is discarded, but a missing key still throws into the outer catch,
                // so no reading is shown.
                jsonObject.getString("status_VOC");
                // Network fields are optional and read in order; the first missing one leaves it
                // and every later one unchanged, for example a snapshot without rssi keeps rssi,
                // ssid and APPVER at their previous values.
                try {
                    ip = jsonObject.getString("ip");
                    rssi = jsonObject.getInt("rssi");
                    ssid = jsonObject.getString("ssid");
                    APPVER  = jsonObject.getString("APPVER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int pm25number = 0;
                // Any '-' in the PM2.5 text leaves the number at 0; otherwise the text must parse
                // as an int, so "35" shows 35 and "35.2" throws into the outer catch.
                if (pm25.indexOf("-") == -1) {
                    pm25number = Integer.parseInt(pm25);
                }
                // Grades 1 to 3 each pick a label and background; any other grade, including 0,
                // falls back to the grade-1 style.
                if (pm25grade==1){
                    pushView(pm25number, R.string.text_pm_you, R.mipmap.icon_ate_you_bg);
                }else if (pm25grade==2){
                    pushView(pm25number, R.string.text_pm_qingdu, R.mipmap.icon_ate_zhongdu_bg);
                }else if (pm25grade==3){
                    pushView(pm25number, R.string.text_pm_zhong_du, R.mipmap.icon_ate_yanzhongdu_bg);
                }else {
                    pushView(pm25number, R.string.text_pm_you, R.mipmap.icon_ate_you_bg);
                }
                if (hum != null) {
                    // Humidity containing '-' shows 0; otherwise it is parsed as an int, so "45"
                    // shows 45 while "45.5" throws and skips temperature and CO2.
                    if (hum.indexOf("-") == -1) {
                        tvAteHumidity.setText("" + Integer.parseInt(hum));
                    } else {
                        tvAteHumidity.setText("0");
                    }
                }
                if (temp != null) {
                    // Only a double dash counts as missing here, so "-3.5" parses and shows -3.5,
                    // "--" shows 0.0, and "23" shows 23.0 through Float.
                    if (temp.indexOf("--") == -1) {
                        tvAteTemperature.setText("" + Float.valueOf(temp));
                    } else {
                        tvAteTemperature.setText("0.0");
                    }
                }

                if (co2 != null) {
                    // CO2 text without '-' is shown as an int and picks a status label by band: up
                    // to 450, 451 to 1000, 1001 to 2000, 2001 to 5000, above 5000. For example 800
                    // takes the second label, while a '-' value shows 0 and leaves the status
                    // label as it was.
                    if (co2.indexOf("-") == -1) {
                        tvAteCo2.setText("" + Integer.parseInt(co2));
                        if (Integer.parseInt(co2)<=450){
                            tvAteCo2Status.setText("清新");
                        }else if (Integer.parseInt(co2)>450 && Integer.parseInt(co2)<=1000){
                            tvAteCo2Status.setText("一般");
                        }else if (Integer.parseInt(co2)>1000 && Integer.parseInt(co2)<=2000){
                            tvAteCo2Status.setText("浑浊");
                        }else if (Integer.parseInt(co2)>2000 && Integer.parseInt(co2)<=5000){
                            tvAteCo2Status.setText("重度");
                        }else if (Integer.parseInt(co2)>5000){
                            tvAteCo2Status.setText("严重");
                        }

                    } else {
                        tvAteCo2.setText("0");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the try even when parsing failed or the intent was null, so the settings icon
        // is shown once initShowData ends.
        heandImgStatement.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Updates background, grade label and PM2.5 number in one step; message and color are resource
     * ids, while pm25 is the displayed value.
     */
    private void pushView(int pm25, int message, int color) {
        rlAteCenter.setBackgroundResource(color);
        tvAtePm25Type.setText(message);
        tvAte25NumberIn.setText(String.valueOf(pm25));
    }

    @Override
    protected void initView() {
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // Reached through the view binding for the back layout and the settings icon; the popup
        // opens only while online, and any exception while building it is caught and logged.
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.heand_img_statement:
                if (online){
                    try {
                        initPopSetting(view, dis_dev_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * 设置弹窗
     */
    private void initPopSetting(View view, final String name) {
        // Builds the settings popup, dims the window to half alpha and shows it at the bottom; the
        // dismiss listener and each action restore alpha to 1, so every exit path must undo the
        // dimming.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置关闭的动画效果
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f); //设置屏幕透明度
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restores full alpha on any dismissal, including a touch outside the popup, which
        // setOutsideTouchable allows.
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //恢复屏幕透明度
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tv_pdsc_name = (TextView) contentView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rl_pdsc_one = (RelativeLayout) contentView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rl_pdsc_sex = (RelativeLayout) contentView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rl_pdsc_seven = (RelativeLayout) contentView.findViewById(R.id.rl_pdsc_seven);
        TextView tv_pdsc_two = (TextView) contentView.findViewById(R.id.tv_pdsc_two);
        TextView tv_pdsc_three = (TextView) contentView.findViewById(R.id.tv_pdsc_three);
        TextView tv_pdsc_four = (TextView) contentView.findViewById(R.id.tv_pdsc_four);
        TextView tv_pdsc_five = (TextView) contentView.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifiMessage = (RelativeLayout) contentView.findViewById(R.id.wifi_message);
        Button btn_pop_cancel = (Button) contentView.findViewById(R.id.btn_pop_cancel);
        TextView tv_operation_log = (TextView) contentView.findViewById(R.id.tv_operation_log);
        // The operation-log entry is hidden on this screen.
        tv_operation_log.setVisibility(View.GONE);
        tv_pdsc_name.setText(name);

        // 取消
        btn_pop_cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //恢复屏幕透明度
        });
        // For example, a snapshot with only ssid set shows the row, while one that supplied none
        // of the three hides it.
        if (ip == null && ssid == null && rssi <= 0) {
            wifiMessage.setVisibility(View.GONE);
        } else {
            wifiMessage.setVisibility(View.VISIBLE);
        }
        // Passes the Wi-Fi fields read from the snapshot to WifiMessageActivity; fields the
        // snapshot lacked arrive as null or -1.
        wifiMessage.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress", ip);
            intent.putExtra("ssid", ssid);
            intent.putExtra("rssi", rssi);
            intent.putExtra("mac", mac);
            intent.putExtra("APPVER", APPVER);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //恢复屏幕透明度
        });
        // 修改名称
        rl_pdsc_one.setOnClickListener(v -> {
            // Rename responds only while online; the dialog hands the entered name to
            // initDeviceName, which sends it to the server.
            if (!online) {
                return;
            }
            new UpdateNameDialogView(mContext,
                    2, name, R.style.transparentFrameWindowStyle)
                    .setOnClickBottomListener(updateName -> {
                        initDeviceName(updateName);
                    }).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //恢复屏幕透明度
        });

        // 删除设备
        tv_pdsc_two.setOnClickListener(v -> {
            // Delete has no online check; the second button confirms and calls delDevFrom, and the
            // first button does nothing.
            new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                    .setOneStr("确认是否删除" + name).setTwoStr("确认删除")
                    .setTwoColor(R.color.color_F04B4D)
                    .setThreeStr(getString(R.string.lang_dialog_cancel))
                    .setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                        @Override
                        public void onTwoBtnClick() {
                            delDevFrom(mac);
                        }

                        @Override
                        public void onOneBtnClick() {
                        }
                    }).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //恢复屏幕透明度
        });
        //移动设备
        tv_pdsc_three.setOnClickListener(v -> {
            // Move, timer plan and the last row return early while offline, leaving the popup open
            // and the window dimmed.
            if (!online) {
                return;
            }
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //恢复屏幕透明度
        });
        tv_pdsc_four.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //恢复屏幕透明度
        });
        tv_pdsc_five.setOnClickListener(v -> {
            // Opens the table screen with the title currently shown, which may already reflect a
            // name from a notification.
            Intent intent=new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac",mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //恢复屏幕透明度
        });
        rl_pdsc_seven.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f); //恢复屏幕透明度
        });
    }

    private void initDeviceName(String name) {
        // Sends the new name for this mac; a successful reply shows a toast.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String json) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int problemCode, String errorMes) {

            }
        });
    }


    final void delDevFrom(String mac) {
        // On success the activity closes because the device has been removed; on failure the
        // server's message is shown and the screen stays open.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String json) {

                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                ATXSActivity.this.finish();
            }

            @Override
            public void onFailError(int problemCode, String errorMes) {
                Toast.makeText(mContext, errorMes, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void notifyUpdate(NotifyObject notiryObject) {
        // Ignores notifications without a mac or name and those for other devices; a match
        // replaces online and the title name and rereads the stored snapshot, which calls
        // setDeviceOnline again when the device is offline.
        if (notiryObject == null || notiryObject.mac == null || mac == null || notiryObject.name == null) {
            return;
        }
        if (!notiryObject.mac.equals(mac)) {
            return;
        }
        online = notiryObject.blOnline;
        dis_dev_name = notiryObject.name;
        initShowData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so this activity is removed from the manager
        // once it is destroyed.
        unRegisterListener();
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }
}
