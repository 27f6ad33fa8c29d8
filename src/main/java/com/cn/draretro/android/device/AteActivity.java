/*
 * Shows one air-quality device's readings and a settings popup for it. onCreate reads the device's
 * mac, name and online flag from the launching Intent. initShowData then parses the JSON snapshot
 * that PreferencesUtils stores under that mac and fills the PM2.5, temperature, humidity, CO2 and
 * VOC views, while setAnim spins two ring images. The activity registers with
 * NotifyListenerManager so notifyUpdate can refresh the name, online state and readings for the
 * same mac; onDestroy cancels the animations and unregisters. The header statement icon opens
 * initPopSetting, whose rows rename, delete, move or schedule the device or open its Wi-Fi and
 * data screens.
 */
package com.cn.draretro.android.device;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * Implements INotifyListener so the shared NotifyListenerManager can push device updates into
 * notifyUpdate between registerListener in onCreate and unRegisterListener in onDestroy.
 */
public class AteActivity extends BaseActivity implements INotifyListener {


    @BindView(R.id.heand_view_back_layout)
    RelativeLayout heandViewBackLayout;
    @BindView(R.id.heand_view_title_text)
    TextView heandViewTitleText;
    @BindView(R.id.heand_img_statement)
    ImageView heandImgStatement;
    @BindView(R.id.heand_text_message)
    TextView heandTextMessage;
    @BindView(R.id.rl_heand_view_layout_title)
    RelativeLayout rlHeandViewLayoutTitle;
    @BindView(R.id.tv_xinfeng_25_number)
    TextView tvXinfeng25Number;
    @BindView(R.id.tv_xinfeng_pm25_title)
    TextView tvXinfengPm25Title;
    @BindView(R.id.tv_ate_pm25_type)
    TextView tvAtePm25Type;
    @BindView(R.id.tv_ate_25_number_in)
    TextView tvAte25NumberIn;
    @BindView(R.id.rl_ate_center)
    RelativeLayout rlAteCenter;
    @BindView(R.id.tv_ate_temperature)
    TextView tvAteTemperature;
    @BindView(R.id.tv_ate_humidity)
    TextView tvAteHumidity;
    @BindView(R.id.tv_ate_co2)
    TextView tvAteCo2;
    @BindView(R.id.tv_ate_voc)
    TextView tvAteVoc;
    @BindView(R.id.ll_xin_feng_back)
    LinearLayout llXinFengBack;
    @BindView(R.id.tv_ate_co2_status)
    TextView tvAteCo2Status;
    @BindView(R.id.tv_ate_voc_status)
    TextView tvAteVocStatus;
    @BindView(R.id.iv_wai)
    ImageView ivWai;
    @BindView(R.id.iv_nei)
    ImageView ivNei;
    /**
     * Display name shown in the header and the popup; it comes from the "dis_dev_name" extra and
     * is replaced by notifyUpdate.
     */
    private String dis_dev_name;
    private String upgradeType;
    /**
     * Network details read from the optional JSON keys "ip", "ssid" and "APPVER". They stay null
     * when those keys are absent and are forwarded to WifiMessageActivity.
     */
    private String ip, ssid,APPVER;
    /**
     * Read from the "show" extra in onCreate.
     */
    private boolean isShow;
    /**
     * Gates the settings popup and most of its rows. When false, initShowData also calls
     * setDeviceOnline with a callback that finishes the activity.
     */
    private boolean online = false;
    private List<String> groupNameList = new ArrayList<>();
    private List<Integer> groupIdList = new ArrayList<>();
    /**
     * Device key: it selects the stored JSON snapshot, filters notifyUpdate events and is passed
     * to every screen and request the popup starts. It is null until initShowData runs.
     */
    String mac;
    private AlertDialog alertDialog1;
    /**
     * Starts at -1 so that, while ip and ssid are still null, initPopSetting hides the Wi-Fi row.
     * A stored "rssi" of 0 or below also counts as no signal data there.
     */
    private int rssi = -1;
    /**
     * Kept in a field so onDestroy can cancel the endlessly repeating rotation.
     */
    private AnimatorSet outerAnimSet;
    private ObjectAnimator innerAnim;

    /**
     * True when the snapshot contains a "mcu_firmware_ver" key. It switches the VOC reading from
     * range buckets (up to 3, 4 to 6, 7 and above) to the exact codes 1, 2 and 3.
     */
    boolean mcu_firmware_ver = false;

    @Override
    protected void initView() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Passes every extra that onCreate reads: "mac", "show", "upgradeType", "online" and
     * "dis_dev_name".
     */
    public void launch(Context mContext, String mac, boolean true1, String type, boolean online, String dis_dev_name) {
        // These extra keys must match the ones onCreate and initShowData read. A renamed key
        // silently falls back to false or null.
        Intent intent = new Intent(mContext, AteActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("online", online);
        intent.putExtra("dis_dev_name", dis_dev_name);
        intent.putExtra("show", true1);
        intent.putExtra("upgradeType", type);
        ActivityUtil.startActivity(mContext, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ate);
        // Must come before any field use below, since every @BindView field is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        ContactMethod.setViewDeviceNightBack(mContext,llXinFengBack);
        // Registered before mac is known. notifyUpdate requires a non-null mac, so it ignores
        // events until initShowData sets mac.
        registerListener();
        isShow = getIntent().getBooleanExtra("show", false);
        online = getIntent().getBooleanExtra("online", false);
        dis_dev_name = getIntent().getStringExtra("dis_dev_name");
        heandViewTitleText.setText(dis_dev_name);
        // Reads online and dis_dev_name, so it must run after both are taken from the Intent
        // above.
        initShowData();
        setAnim();

    }

    /**
     * Spins the outer ring counterclockwise once every 5 s and the inner ring clockwise once every
     * 3 s, both at constant speed and without end.
     */
    public void setAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivWai, "rotation", 0f,-360f);
        anim.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数
        // A duration and interpolator set on the AnimatorSet apply to its child animation, so the
        // outer ring gets 5000 ms with linear timing.
        AnimatorSet set = new AnimatorSet();
        outerAnimSet = set;
        set.play(anim);
        set.setDuration(5000);
        set.setInterpolator(new LinearInterpolator());
        set.start();

        // Given a single value, the animator starts from the view's current rotation: from 0 it
        // turns to 360, and RESTART jumps back to the start each cycle.
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivNei, "rotation", 360f);
        innerAnim = anim2;
        anim2.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数
        anim2.setDuration(3000);
        anim2.setRepeatMode(ObjectAnimator.RESTART);//动画重复模式
        anim2.setInterpolator(new LinearInterpolator());
        anim2.start();

    }


    /**
     * Re-runs on every matching notifyUpdate, so it rereads the stored snapshot each time instead
     * of caching readings. Any exception from the required keys or number parsing lands in the
     * outer catch. Views not yet filled at that point keep their previous text.
     */
    private void initShowData() {
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            heandViewTitleText.setText(dis_dev_name);
            // Reads whatever snapshot is stored under the mac; notifyUpdate passes no readings
            // itself.
            String s = PreferencesUtils.getString(mContext, mac);
            try {
                // Runs before parsing, so the offline handling happens even when the snapshot
                // cannot be parsed.
                if (!online) {
                    setDeviceOnline((dialog, b) -> {
                        finish();
                    });
                }
                JSONObject jsonObject = new JSONObject(s);
                // getString and getInt throw when a key is missing, so these six keys are all
                // required. The first missing key skips the rest of the method.
                String status_pm2_5_sn = jsonObject.getString("status_pm2_5_sn");
                int pm2_5_grade = jsonObject.getInt("pm2_5_grade");
                String status_co2 = jsonObject.getString("status_co2");
                String status_temp = jsonObject.getString("status_temp");
                String status_RH = jsonObject.getString("status_RH");
                String status_voc = jsonObject.getString("status_VOC");
                mcu_firmware_ver = jsonObject.has("mcu_firmware_ver") ? true : false;
                // The network keys are optional. A missing key stops only this inner block, so
                // fields read before it take new values and later ones keep their old values.
                // Example: with "ip" present but "rssi" missing, ip updates while rssi, ssid and
                // APPVER do not.
                try {
                    ip = jsonObject.getString("ip");
                    rssi = jsonObject.getInt("rssi");
                    ssid = jsonObject.getString("ssid");
                    APPVER = jsonObject.getString("APPVER");
                } catch (Exception e) {
                    e.printStackTrace();

                }
                int status_pm2_5_sn1;
                // Any dash, such as a "--" placeholder, shows as 0. Otherwise the value must be an
                // integer string, or parseInt throws.
                if (status_pm2_5_sn.indexOf("-") == -1) {
                    status_pm2_5_sn1 = Integer.parseInt(status_pm2_5_sn);
                } else {
                    status_pm2_5_sn1 = 0;
                }
                // Grades 1, 2 and 3 pick the label and the ring images. Any other grade, including
                // 0, falls back to the grade 1 look.
                if (pm2_5_grade == 1) {//优
                    pushView(status_pm2_5_sn1, R.string.text_pm_you, R.mipmap.icon_ate_you_bg);
                    ivWai.setBackgroundResource(R.drawable.icon_ate_you_wai);
                    ivNei.setBackgroundResource(R.drawable.icon_ate_you_nei);
                } else if (pm2_5_grade == 2) {//轻度
                    pushView(status_pm2_5_sn1, R.string.text_pm_qingdu, R.mipmap.icon_ate_zhongdu_bg);
                    ivWai.setBackgroundResource(R.drawable.icon_ate_qin_wai);
                    ivNei.setBackgroundResource(R.drawable.icon_ate_qin_nei);
                } else if (pm2_5_grade == 3) {//重度
                    pushView(status_pm2_5_sn1, R.string.text_pm_zhong_du, R.mipmap.icon_ate_yanzhongdu_bg);
                    ivWai.setBackgroundResource(R.drawable.icon_ate_yanzhong_wai);
                    ivNei.setBackgroundResource(R.drawable.icon_ate_yanzhong_nei);
                } else{
                    pushView(status_pm2_5_sn1, R.string.text_pm_you, R.mipmap.icon_ate_you_bg);
                    ivWai.setBackgroundResource(R.drawable.icon_ate_you_wai);
                    ivNei.setBackgroundResource(R.drawable.icon_ate_you_nei);
                }
                // Example: "55" shows "55%RH", while "--" shows "0%RH".
                if (status_RH != null) {
                    if (status_RH.indexOf("-") == -1) {
                        tvAteHumidity.setText(Integer.parseInt(status_RH) + "%RH");
                    } else {
                        tvAteHumidity.setText("0%RH");
                    }
                }
                if (status_temp != null) {
                    // Only a double dash counts as a placeholder here, so a negative reading such
                    // as "-3.5" still parses and shows "-3.5℃". Float.valueOf turns "22" into
                    // "22.0℃".
                    if (status_temp.indexOf("--") == -1) {
                        tvAteTemperature.setText(Float.valueOf(status_temp) + "℃");
                    } else {
                        tvAteTemperature.setText("0.0℃");
                    }

                }
                if (status_co2 != null) {
                    if (status_co2.indexOf("-") == -1) {
                        tvAteCo2.setText(Integer.parseInt(status_co2) + "PPM");
                        // Bands are: up to 450, 451 to 1000, 1001 to 2000, 2001 to 5000, and above
                        // 5000. Example: "800" falls in the second band. The dash check keeps
                        // negative values out of this branch.
                        if (Integer.parseInt(status_co2) <= 450) {
                            tvAteCo2Status.setText("清新");

                        } else if (Integer.parseInt(status_co2) > 450 && Integer.parseInt(status_co2) <= 1000) {
                            tvAteCo2Status.setText("一般");
                        } else if (Integer.parseInt(status_co2) > 1000 && Integer.parseInt(status_co2) <= 2000) {
                            tvAteCo2Status.setText("浑浊");
                        } else if (Integer.parseInt(status_co2) > 2000 && Integer.parseInt(status_co2) <= 5000) {
                            tvAteCo2Status.setText("重度");
                        } else if (Integer.parseInt(status_co2) > 5000) {
                            tvAteCo2Status.setText("严重");
                        }
                    } else {
                        tvAteCo2.setText("0PPM");
                        tvAteCo2Status.setText("清新");
                    }


                }
                if (status_voc != null) {
                    // Without the firmware key the value is banded: 2 gives level 1, 5 gives level
                    // 2 and 9 gives level 3.
                    if (mcu_firmware_ver == false) {
                        if (status_voc.indexOf("-") == -1) {
                            if (Integer.parseInt(status_voc) <= 3) {
                                tvAteVocStatus.setText("优");
                                tvAteVoc.setText("等级1");
                            } else if (Integer.parseInt(status_voc) >= 4 && Integer.parseInt(status_voc) <= 6) {
                                tvAteVocStatus.setText("良");
                                tvAteVoc.setText("等级2");
                            } else if (Integer.parseInt(status_voc) >= 7) {
                                tvAteVocStatus.setText("略高");
                                tvAteVoc.setText("等级3");
                            }
                        }
                    } else {
                        // With the firmware key, only the exact values 1, 2 and 3 change the text.
                        // Any other number leaves both VOC views as they were.
                        if (status_voc.indexOf("-") == -1) {

                            if (Integer.parseInt(status_voc) == 1) {
                                tvAteVocStatus.setText("优");
                                tvAteVoc.setText("等级1");
                            } else if (Integer.parseInt(status_voc) == 2) {
                                tvAteVocStatus.setText("良");
                                tvAteVoc.setText("等级2");
                            } else if (Integer.parseInt(status_voc) == 3) {
                                tvAteVocStatus.setText("略高");
                                tvAteVoc.setText("等级3");
                            }
                        }
                    }
                } else {
                    tvAteVoc.setText("等级1");
                    tvAteVocStatus.setText("优");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when the Intent is null or parsing failed, so the popup entry icon always
        // shows. Clicking it still depends on online.
        heandImgStatement.setVisibility(View.VISIBLE);


    }
    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Writes the grade label resource and the integer PM2.5 value into the centre views.
     */
    private void pushView(int status_pm2_5_sn1, int text_pm_you, int drawable) {
        tvAtePm25Type.setText(text_pm_you);
        tvAte25NumberIn.setText(String.valueOf(status_pm2_5_sn1));
    }

    /**
     * Both header views reach this method through the click listeners wired in
     * AteActivity_ViewBinding.
     */
    @OnClick({R.id.heand_view_back_layout, R.id.heand_img_statement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.heand_img_statement:
                // The popup opens only while the device is online. Exceptions while building it
                // are caught and logged, so the screen stays up.
                if (online) {
                    try {
                        initPopSetting(view, dis_dev_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Builds a bottom popup of device actions. Each handler that acts also dismisses the popup and
     * restores full window alpha. The rename, move, schedule and last rows check online again at
     * click time, because notifyUpdate can change it after the popup opened.
     */
    private void initPopSetting(View v, String dev_name) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);

        // Dims the window behind the popup to half alpha. The dismiss listener and each row
        // handler set it back to 1.
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //popupWindow消失的时候
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        //取得对象
        TextView tv_pop_name = view.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rl_pdsc_one = view.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rl_delete_device = view.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rl_pdsc_seven = view.findViewById(R.id.rl_pdsc_seven);
        TextView tv_pdsc_two = view.findViewById(R.id.tv_pdsc_two);
        TextView tv_pdsc_three = view.findViewById(R.id.tv_pdsc_three);
        TextView tv_pdsc_four = view.findViewById(R.id.tv_pdsc_four);
        TextView tv_pdsc_five = view.findViewById(R.id.tv_pdsc_five);
        RelativeLayout rl_wifi = view.findViewById(R.id.wifi_message);
        Button btn_pop_cancel = view.findViewById(R.id.btn_pop_cancel);
        TextView operation_log = view.findViewById(R.id.tv_operation_log);
        operation_log.setVisibility(View.GONE);

        //赋值
        tv_pop_name.setText(dev_name);
        btn_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            }
        });

        // The Wi-Fi row shows if ip, ssid or a positive rssi is known. When nothing was read from
        // the snapshot, rssi keeps its starting -1 and the row hides.
        if (ip == null && ssid == null && rssi <= 0) {
            rl_wifi.setVisibility(View.GONE);
        } else {
            rl_wifi.setVisibility(View.VISIBLE);
        }


        rl_wifi.setOnClickListener(v1 -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress", ip);
            intent.putExtra("ssid", ssid);
            intent.putExtra("rssi", rssi);
            intent.putExtra("mac", mac);
            intent.putExtra("APPVER", APPVER);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // The chosen name goes to initDeviceName. The header title is not changed here;
        // initShowData sets it from dis_dev_name when notifyUpdate delivers a name.
        rl_pdsc_one.setOnClickListener(v12 -> {
            if (!online) {
                return;
            }
            new UpdateNameDialogView(mContext, 2, dev_name, R.style.transparentFrameWindowStyle)
                    .setOnClickBottomListener(newString -> initDeviceName(newString)).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // Delete is offered even when offline. Only the confirm button calls delDevFrom, and the
        // popup closes as soon as the confirmation dialog opens.
        tv_pdsc_two.setOnClickListener(v1 -> {
            new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                    .setOneStr("确认是否删除" + dev_name)
                    .setTwoStr("确认删除")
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
                    })
                    .show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tv_pdsc_three.setOnClickListener(v13 -> {
            if (!online) {
                return;
            }
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tv_pdsc_four.setOnClickListener(v14 -> {
            if (!online) {
                return;
            }
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // Passes the header's current text as the title, which may differ from the dev_name
        // captured when the popup was built.
        tv_pdsc_five.setOnClickListener(v15 -> {
            Intent intent1 = new Intent(mContext, TableViewTestActivity.class);
            intent1.putExtra("mac", mac);
            intent1.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent1);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        rl_pdsc_seven.setOnClickListener(v18 -> {
            if (!online) {
                return;
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * Sends the rename for this activity's mac. Only success shows a toast; a failure produces no
     * message.
     */
    private void initDeviceName(String newDeviceName) {
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, this.mac, newDeviceName,
                new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String result) {
                        Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailError(int code, String message) {

                    }
                });
    }


    /**
     * On success the activity finishes, since the device has been removed. On failure the server
     * message appears as a toast and the screen stays open.
     */
    final void delDevFrom(String mac) {

        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Accepts only events for this device's mac that carry a non-null name. It copies the online
     * state and name, then reloads everything from the stored snapshot through initShowData.
     */
    @Override
    public void notifyUpdate(NotifyObject object) {
        if (object != null && object.mac != null && mac != null && object.name != null) {
            if (!object.mac.equals(mac)) {
                return;
            }
            // A device reported offline here takes the setDeviceOnline path inside initShowData.
            online = object.blOnline;
            dis_dev_name = object.name;
            initShowData();
        }
    }

    /**
     * Cancels the infinite animators so they stop running once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (outerAnimSet != null) {
            outerAnimSet.cancel();
        }
        if (innerAnim != null) {
            innerAnim.cancel();
        }
        super.onDestroy();
        // Removes this activity from NotifyListenerManager, so it receives no further updates.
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
