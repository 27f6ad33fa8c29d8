/*
 * Shows and controls one thermostat-style device, identified by the mac extra. The screen has a
 * rotary TempControlView dial, a seek arc, plus and minus buttons, comfort shortcuts, a power
 * toggle and a bottom popup of device management actions. initData reads the intent extras and
 * calls initDeviceMessage, which rebuilds the whole screen from the device's JSON state cached in
 * PreferencesUtils under the mac key. Each user change goes out through updateDevice as a
 * parameter map, with temperatures written as "c" followed by the value under both the heat and
 * the cool keys. The shared isUpdateData flag drops to false while the user is adjusting and
 * returns to true when the request answers, and pushed updates redraw the screen only while it is
 * true.
 */
package com.cn.draretro.android.particulars;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.MoveDeviceListActivity;
import com.cn.draretro.android.device.OperationLogActivity;
import com.cn.draretro.android.device.TableViewTestActivity;
import com.cn.draretro.android.device.WifiMessageActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.SeekArc;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.Util;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered with NotifyListenerManager in onCreate and unregistered in onDestroy, so notifyUpdate
 * receives device pushes for the whole life of the activity.
 */
public class HeatingTempActivity extends BaseActivity implements INotifyListener {
    ImageView ivAnim,
            heatingImgJian,
            heandImgStatement,
            ivOnoff,
            ivSetting;
    RelativeLayout heandViewBackLayout;
    LinearLayout llBack;
    TextView heatingTextDebuggingDistemp,
            heandViewTitleText,
            tvOnoff,
            tvSetting,
            tvTiaojie,
            heatingTextDisTemp,
            heatingTextDisTempHint,
            heatingTextGao,
            heatingTextGaoHint,
            heatingTextDi,
            heatingTextDiHint;
    LongTouchTextView tvJian, tvJia;
    CheckBox heatingCheckOnOff;
    ImageButton heatingImgJia;
    SeekArc heatingSeekArc;
    LinearLayout heatingDebuggingLayout;
    TempControlView tempControlView;
    RelativeLayout rl_device_control;
    LinearLayout ll_device_feel,
            ll_device_feel_cold,
            ll_device_feel_cold_low,
            ll_device_feel_heat,
            ll_device_feel_heat_low,
            ll_device_feel_fan,
            ll_device_feel_fan_low;

    /**
     * Set to the arc span in initDeviceMessage or when switched on; 0 until then.
     */
    private int sumPrice = 0;
    /**
     * Ratio of the heating temperature to the arc span, for example 20 / 30 ≈ 0.667; it is only
     * computed and logged in initDeviceMessage.
     */
    private float sumTemp = 0;
    /**
     * Bounds in degrees for the arc and for every clamp below. The dial is given the literal range
     * 5 to 35 in its setTemp calls, so changing these two fields alone leaves the dial's own range
     * unchanged.
     */
    private double minTemp = 5, maxTemp = 35;
    //网络请求参数
    private Map<String, Object> webParam;
    private boolean isShow = false;
    private String upgradeType;
    String mac;
    /**
     * Comes from the intent and then from each matching push. When false, initDeviceMessage
     * disables the controls and most popup actions return early.
     */
    private boolean online = false;
    private String str_temp;
    /**
     * Cached device values kept as raw strings and passed through Util.getTempDegree before
     * parsing. The "0" defaults apply until the cached state has been read.
     */
    private String temp_heat = "0", dis_dev_name, dis_temp = "0";
    /**
     * status_onoff is 0 for off and any other value for on. While on, status 2 selects dial mode 2
     * and any other status selects mode 3.
     */
    private int status_onoff, status = 0;
    /**
     * Starts true so the first push can redraw. Dial drags, arc drags and long presses set it to
     * false, and only the updateDevice callbacks set it back to true.
     */
    private boolean isUpdateData = true;   //是否刷新数据

    /**
     * Wi-Fi details from the cached state. rssi starts at -1, so the popup's Wi-Fi row stays
     * hidden until an ip, an ssid or a positive rssi is known.
     */
    private int rssi = -1;
    private String ssid, ip;
    private String APPVER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heating_temp_layout);
        // Registering before the extras are read is harmless: notifyUpdate ignores pushes while
        // mac is still null.
        registerListener();
    }

    /**
     * Set from MyApplication.getMUseMyTheme in initDeviceMessage. It selects the _w icon variants
     * in the off and offline states.
     */
    private boolean blTheme = false;

    @Override
    protected void initView() {
        rl_device_control = F(R.id.rl_device_control);
        ll_device_feel = F(R.id.ll_device_feel);
        ll_device_feel_cold = F(R.id.ll_device_feel_cold);
        ll_device_feel_cold_low = F(R.id.ll_device_feel_cold_low);
        ll_device_feel_heat = F(R.id.ll_device_feel_heat);
        ll_device_feel_heat_low = F(R.id.ll_device_feel_heat_low);
        ll_device_feel_fan = F(R.id.ll_device_feel_fan);
        ll_device_feel_fan_low = F(R.id.ll_device_feel_fan_low);
        ivAnim = F(R.id.iv_heating_temp_anim);
        llBack = F(R.id.ll_heating_temp_layout_back);
        heandViewBackLayout = F(R.id.heand_view_back_layout);
        heandViewTitleText = F(R.id.heand_view_title_text);
        heandImgStatement = F(R.id.heand_img_statement);
        heatingTextDebuggingDistemp = F(R.id.heating_text_debugging_distemp);
        heatingDebuggingLayout = F(R.id.heating_debugging_layout);
        heatingSeekArc = F(R.id.heating_seek_arc);
        heatingTextDisTemp = F(R.id.heating_text_dis_temp);
        heatingTextDisTempHint = F(R.id.heating_text_dis_temp_hint);
        heatingTextGao = F(R.id.heating_text_gao);
        heatingTextGaoHint = F(R.id.heating_text_gao_hint);
        heatingTextDi = F(R.id.heating_text_di);
        heatingTextDiHint = F(R.id.heating_text_di_hint);
        heatingImgJia = F(R.id.heating_img_jia);
        heatingImgJian = F(R.id.heating_img_jian);
        heatingCheckOnOff = F(R.id.heating_check_on_off);

        ivOnoff = F(R.id.iv_on_off);
        ivSetting = F(R.id.iv_setting);
        tvJia = F(R.id.tv_jia);
        tvJian = F(R.id.tv_jian);
        tvOnoff = F(R.id.tv_on_off);
        tvSetting = F(R.id.tv_setting);
        tvTiaojie = F(R.id.tv_tiaojie);
        tempControlView = F(R.id.tempControlView);
        // The canvas is enabled once here; the dial's mode is chosen later with setFmMode.
        tempControlView.setBlFmCanvasVisible(true);
    }

    @Override
    protected void bindEvent() {
        // The back area is forced visible. Passing this routes the back area and statement icon
        // clicks to the cases handled in processClick.
        heandViewBackLayout.setVisibility(View.VISIBLE);
        heandViewBackLayout.setOnClickListener(this);
        heandImgStatement.setOnClickListener(this);
        heatingImgJia.setOnClickListener(this);
        heatingImgJian.setOnClickListener(this);

        // Feel-cold shortcuts raise the setpoint, this one by 2 and the next by 4, clamped to
        // 5..35. For example, a setting of 34 gives min(36, 35) = 35. Both read getTempSetting but
        // write setTemp, and they do nothing while the device is off.
        ll_device_feel_cold.setOnClickListener(v -> {
            if (status_onoff == 0) {
                return;
            }
            int tmep = tempControlView.getTempSetting();
            tmep = Math.max((int) minTemp, Math.min(tmep + 2, (int) maxTemp));
            // A new map each time means only the two temperature keys are sent, never a value left
            // over from an earlier request.
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tmep);
            webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tmep);
            updateDevice(webParam);
            tempControlView.setTemp(tmep);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_cold_low.setOnClickListener(v -> {
            if (status_onoff == 0) {
                return;
            }
            int tmep = tempControlView.getTempSetting();
            tmep = Math.max((int) minTemp, Math.min(tmep + 4, (int) maxTemp));
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tmep);
            webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tmep);
            updateDevice(webParam);
            tempControlView.setTemp(tmep);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Feel-hot shortcuts lower the setpoint by 2 or by 4 with the same clamp. For example, 6 -
        // 2 = 4 becomes max(4, 5) = 5.
        ll_device_feel_heat.setOnClickListener(v -> {
            if (status_onoff == 0) {
                return;
            }
            int tmep = tempControlView.getTempSetting();
            tmep = Math.min((int) maxTemp, Math.max(tmep - 2, (int) minTemp));
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tmep);
            webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tmep);
            updateDevice(webParam);
            tempControlView.setTemp(tmep);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_heat_low.setOnClickListener(v -> {
            if (status_onoff == 0) {
                return;
            }
            int tmep = tempControlView.getTempSetting();
            tmep = Math.min((int) maxTemp, Math.max(tmep - 4, (int) minTemp));
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tmep);
            webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tmep);
            updateDevice(webParam);
            tempControlView.setTemp(tmep);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        // The fan rows only show a toast; no request is sent.
        ll_device_feel_fan.setOnClickListener(v -> {
            Toast.makeText(mContext, "风速无法设置哦", Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_fan_low.setOnClickListener(v -> {
            Toast.makeText(mContext, "风速无法设置哦", Toast.LENGTH_SHORT).show();
        });

        // Press-and-hold plus, with 200 passed to LongTouchTextView alongside the listener.
        // onActionDown steps the dial up by 1 each time it fires, and onActionUp sends the final
        // value once, so a held press makes one request.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                isUpdateData = false;
                if (status_onoff == 0) return;
                str_temp = String.valueOf(tempControlView.getTemp());
                // The top is reached when the dial minus minTemp reaches sumPrice, for example 35
                // - 5 = 30 >= 30; the label then shows maxTemp and the arc is pinned to its span.
                // Otherwise 22.0 becomes 23.0 and the arc progress becomes 18.
                if (Double.parseDouble(str_temp) - minTemp >= sumPrice) {
                    heatingTextDebuggingDistemp.setText(maxTemp + "");
                    heatingSeekArc.setProgress(sumPrice);
                } else {
                    double temp = Float.valueOf(str_temp) + 1;
                    heatingSeekArc.setProgress((float) (temp - minTemp));
                    heatingTextDebuggingDistemp.setText(temp + "");
                    tempControlView.setTemp(Double.valueOf(temp));
                }
            }

            @Override
            public void onActionUp() {
                // Sends whatever the dial holds on release, even when no step was taken.
                webParam = new HashMap<>();
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tempControlView.getTemp());
                updateDevice(webParam);
            }
        }, 200);
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                // Works like plus but downward. At or below minTemp the label shows 5.0 and the
                // arc goes to 0; otherwise 22.0 becomes 21.0 with progress 16.
                if (status_onoff == 0) return;
                isUpdateData = false;
                str_temp = String.valueOf(tempControlView.getTemp());
                if (Double.parseDouble(str_temp) - minTemp <= 0) {
                    heatingTextDebuggingDistemp.setText(minTemp + "");
                    heatingSeekArc.setProgress(0.0f);
                } else {
                    double temp = Float.valueOf(str_temp) - 1;
                    heatingSeekArc.setProgress((float) (temp - minTemp));
                    heatingTextDebuggingDistemp.setText(temp + "");
                    tempControlView.setTemp(Double.valueOf(temp));
                }
            }

            @Override
            public void onActionUp() {
                webParam = new HashMap<>();
                webParam.put(getResources().getString(R.string.param_temp_heat), "c"+tempControlView.getTemp());
                webParam.put(getResources().getString(R.string.param_temp_cool), "c"+tempControlView.getTemp());
                updateDevice(webParam);
            }
        }, 200);

        ivSetting.setOnClickListener(v -> {
            // The popup title uses dis_dev_name as it stands now, which a push may have replaced.
            initPopSetting(v, dis_dev_name);
        });

        ivOnoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching off. Status 2 gives dial mode 2 and any other status gives mode 3;
                // then the controls are disabled and the off value is sent.
                if (status_onoff == 1) {
                    if (status == 2) {
                        tempControlView.setFmMode(2);
                    } else {
                        tempControlView.setFmMode(3);
                    }
                    setColor(false);

                    ivOnoff.setBackgroundResource(R.mipmap.icon_off_off);
                    ivSetting.setBackgroundResource(R.mipmap.icon_setting_off);
                    ivSetting.setClickable(false);
                    tempControlView.setCanRotate(false);
                    tvJia.setClickable(false);
                    tvJian.setClickable(false);

                    // The local state flips before the request answers, so the next click takes
                    // the opposite branch whatever the request's outcome.
                    status_onoff = 0;
                    webParam = new HashMap<>();
                    webParam.put("status_onoff", getResources().getString(R.string.value_status_off));
                    updateDevice(webParam);
                } else {
                    // Switching on sets dial mode 1 and enables the controls. It restores sumPrice
                    // to the 30-degree span that the plus limit compares against, then rebuilds
                    // the dial from the cached temp_heat and dis_temp strings, which only
                    // initDeviceMessage refreshes.
                    tempControlView.setFmMode(1);

                    ivOnoff.setBackgroundResource(R.mipmap.icon_off_open);
                    ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
                    ivSetting.setClickable(true);
                    tempControlView.setCanRotate(true);
                    tvJia.setClickable(true);
                    tvJian.setClickable(true);

                    status_onoff = 1;
                    sumPrice = (int) (maxTemp - minTemp);
                    setColor(true);
                    webParam = new HashMap<>();
                    webParam.put("status_onoff", getResources().getString(R.string.value_status_on));
                    updateDevice(webParam);
                    tempControlView.setTemp(5, 35, Double.parseDouble(Util.getTempDegree(temp_heat)));
                    tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(dis_temp)));
                }
            }


        });
    }

    /**
     * Builds a full-width bottom popup. The window's background alpha is dimmed to 0.5 while it is
     * open, and every path that closes the popup sets it back to 1.0.
     */
    private void initPopSetting(View v, String deviceName) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        // A transparent background drawable, together with outside touch, lets a tap outside the
        // popup close it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // Dismissing by a tap outside also restores full alpha, through this listener.
        window.setOnDismissListener(() -> {
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        final TextView tvPdscName = view.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rlPdscOne = view.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rl_pdsc_sex = view.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rl_pdsc_seven = view.findViewById(R.id.rl_pdsc_seven);
        TextView tvPdscTwo = view.findViewById(R.id.tv_pdsc_two);
        TextView tvPdscThree = view.findViewById(R.id.tv_pdsc_three);
        TextView tvPdscFour = view.findViewById(R.id.tv_pdsc_four);
        TextView tvPdscFive = view.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifi_message = view.findViewById(R.id.wifi_message);
        Button btn_pop_cancel = view.findViewById(R.id.btn_pop_cancel);
        TextView tv_operation_log = view.findViewById(R.id.tv_operation_log);
        tvPdscName.setText(deviceName);

        // The operation log needs the device online; it passes the mac to OperationLogActivity.
        tv_operation_log.setOnClickListener(v1 -> {
            if (!online) return;
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        btn_pop_cancel.setOnClickListener(v1 -> {
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });

        // The Wi-Fi row is hidden only when nothing is known: ip and ssid are both null and rssi
        // is not positive, as with the -1 default.
        if (ip == null && ssid == null && rssi <= 0) {
            wifi_message.setVisibility(View.GONE);
        } else {
            wifi_message.setVisibility(View.VISIBLE);
        }

        // Passes the Wi-Fi values read from the cached state on to WifiMessageActivity.
        wifi_message.setOnClickListener(v1 -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress", ip);
            intent.putExtra("ssid", ssid);
            intent.putExtra("rssi", rssi);
            intent.putExtra("mac", mac);
            intent.putExtra("mac", APPVER);
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });

        // Rename works only while online. It opens UpdateNameDialogView with the argument 2 and
        // the current name, and the entered name goes to initDeviceName.
        rlPdscOne.setOnClickListener(view1 -> {
            if (!online) return;
            UpdateNameDialogView ds = new UpdateNameDialogView
                    (mContext, 2
                            , deviceName, R.style.transparentFrameWindowStyle);
            ds.setOnClickBottomListener(name -> initDeviceName(name)).show();
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });

        // Delete is not gated on online. It asks for confirmation first, and only the second
        // button removes the device through delDevFrom; the first button does nothing.
        tvPdscTwo.setOnClickListener(view1 -> {
            DialogPopView logoutPop = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
            logoutPop.setOneStr("确认是否删除" + deviceName)
                    .setTwoStr("确认删除")
                    .setTwoColor(R.color.color_F04B4D)
                    .setThreeStr(getString(R.string.lang_dialog_cancel))
                    .setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                        @Override
                        public void onOneBtnClick() {

                        }

                        @Override
                        public void onTwoBtnClick() {
                            delDevFrom(mac);
                        }
                    }).show();
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        // Move and time plan open their screens with the mac, and only while online.
        tvPdscThree.setOnClickListener(v1 -> {
            if (!online) return;
            MoveDeviceListActivity.launch(mContext, mac);
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        tvPdscFour.setOnClickListener(v1 -> {
            if (!online) return;
            TimePlanActivity.launch(mContext, mac, null, null);
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        // The table view screen receives the mac and the title currently shown in the header.
        tvPdscFive.setOnClickListener(view1 -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        // This row only closes the popup, and only while online.
        rl_pdsc_seven.setOnClickListener(view12 -> {
            if (!online) return;
            window.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
    }

    @Override
    protected void initData() {
        // The extras are read before initDeviceMessage because it uses mac as the preferences key
        // and online to choose between the offline layout and the live layout.
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            online = getIntent().getBooleanExtra("online", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
        }
        initDeviceMessage();

        // A dial drag suspends push refreshes, and on release the integer setpoint is sent under
        // both the heat and the cool keys.
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                isUpdateData = false;
            }

            @Override
            public void setOnTempTouchUp(int temp) {
                webParam = new HashMap<>();
                webParam.put(getResources().getString(R.string.param_temp_heat), "c"+temp);
                webParam.put(getResources().getString(R.string.param_temp_cool), "c"+temp);
                updateDevice(webParam);
            }
        });
        // The arc's progress is an offset from minTemp, so progress 17 shows 22.0. The label text
        // is what gets sent on release, so the value shown and the value requested match.
        heatingSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, float progress, boolean fromUser) {
                if (fromUser) {
                    heatingTextDebuggingDistemp.setText("" + (progress + minTemp));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
                isUpdateData = false;
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                String str_temp = heatingTextDebuggingDistemp.getText().toString();
                webParam = new HashMap<>();
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + str_temp);
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + str_temp);
                updateDevice(webParam);
            }
        });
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
     * Sends this device's parameter map. Both the success and the failure callbacks set
     * isUpdateData back to true, so pushes refresh the screen again after either outcome.
     */
    private void updateDevice(Map<String, Object> webParam) {
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext,mac,webParam
                , new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String returnResult) {
                isUpdateData = true;
            }

            @Override
            public void onFailError(int code, String error) {
                isUpdateData = true;
            }
        });
    }

    /**
     * Rebuilds the screen from the cached JSON. It runs from initData and from every accepted
     * push, so each branch sets each control's state explicitly instead of relying on what was
     * there before.
     */
    private void initDeviceMessage() {
        tempControlView.setColor(getColorByThemeAttr(mContext,R.attr.temp_contro_back, Color.GREEN),
                getColorByThemeAttr(mContext,R.attr.temp_contro_ke, Color.YELLOW));
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);

        if (getIntent() != null) {
            heandViewTitleText.setText(dis_dev_name);
            // A malformed string, or one lacking any of the next four keys, throws. The outer
            // catch then leaves everything after the title unchanged.
            String deviceState = PreferencesUtils.getString(mContext, mac);
            try {
                JSONObject jsonObject = new JSONObject(deviceState);
                dis_temp = jsonObject.getString("dis_temp");
                status_onoff = jsonObject.getInt("status_onoff");
                temp_heat = jsonObject.getString("temp_heat");
                status = jsonObject.getInt("status");
                // The Wi-Fi fields are optional. getString and getInt throw at the first missing
                // key, so keys later in this block keep their previous values, and the dial setup
                // below still runs.
                try {
                    ip = jsonObject.getString("ip");
                    rssi = jsonObject.getInt("rssi");
                    ssid = jsonObject.getString("ssid");
                    APPVER = jsonObject.getString("APPVER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dial gets the fixed range 5..35, its current value from temp_heat and its
                // setpoint from dis_temp.
                tempControlView.setTemp(5, 35, Double.parseDouble(Util.getTempDegree(temp_heat)));
                tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(dis_temp)));

                // Offline: the callback given to setDeviceOnline finishes the activity, every
                // control is disabled with dial mode 0, and the method returns before the on/off
                // layout is applied.
                if (!online) {
                    setDeviceOnline((dialog, confirm) -> {
                        finish();
                    });

                    heatingSeekArc.setEnabled(false);
                    heatingCheckOnOff.setClickable(false);
                    heatingImgJia.setClickable(false);
                    heatingImgJian.setClickable(false);

                    heatingCheckOnOff.setBackgroundResource(R.mipmap.icon_device_lake_fan_false);
                    ivOnoff.setBackgroundResource(R.mipmap.icon_off_off_false);
                    ivOnoff.setClickable(false);
                    ivSetting.setBackgroundResource(blTheme?R.mipmap.icon_setting_off_w:R.mipmap.icon_setting_off);
                    ivSetting.setClickable(false);
                    tempControlView.setCanRotate(false);
                    tempControlView.setFmMode(0);
                    setColor(false);
                    tvOnoff.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));

                    tvJia.setClickable(false);
                    tvJian.setClickable(false);
                    return;
                } else {
                    ivOnoff.setClickable(true);
                }

                // Off: the arc is cleared, its panel is hidden and the controls are disabled.
                if (status_onoff == 0) {
                    heatingCheckOnOff.setChecked(false);
                    heatingSeekArc.setProgress(0.0f);
                    heatingDebuggingLayout.setVisibility(View.GONE);

                    ivOnoff.setBackgroundResource(blTheme?R.mipmap.icon_off_off_w:R.mipmap.icon_off_off);
                    ivSetting.setBackgroundResource(blTheme?R.mipmap.icon_setting_off_w:R.mipmap.icon_setting_off);
                    ivSetting.setClickable(false);
                    tempControlView.setCanRotate(false);
                    tvJia.setClickable(false);
                    tvJian.setClickable(false);
                    setColor(false);
                } else {
                    heatingCheckOnOff.setChecked(true);
                    heatingDebuggingLayout.setVisibility(View.VISIBLE);

                    ivOnoff.setBackgroundResource(R.mipmap.icon_off_open);
                    ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
                    ivSetting.setClickable(true);
                    tempControlView.setCanRotate(true);
                    tvJia.setClickable(true);
                    tvJian.setClickable(true);
                    setColor(true);
                    // Within the on branch, status_onoff 1 maps status 2 to mode 2 and any other
                    // status to mode 3; any other non-zero status_onoff uses mode 1.
                    if (status_onoff == 1) {
                        if (status == 2) {
                            tempControlView.setFmMode(2);
                        } else {
                            tempControlView.setFmMode(3);
                        }
                    } else {
                        tempControlView.setFmMode(1);
                    }
                    heatingTextDebuggingDistemp.setText(Util.getTempDegree(temp_heat));
                    heatingTextDisTemp.setText(Util.getTempDegree(dis_temp));

                    // sumPrice is the span of the seek arc in whole degrees: (int)(35 - 5) = 30.
                    // Progress is always temperature minus minTemp, so 22 degrees gives progress
                    // 17 of 30. It stays 0 until the device is seen on or switched on.
                    sumPrice = (int) (maxTemp - minTemp);
                    // v is the heating temperature in degrees, for example 22.0. v1 = v - minTemp
                    // = 17.0 becomes the arc progress against the span of 30.
                    double v = Float.valueOf(Util.getTempDegree(temp_heat));
                    sumTemp = (float) (v / sumPrice);
                    ViseLog.d(sumTemp);
                    Util.getResultSeek(sumTemp);
                    heatingSeekArc.setMax(sumPrice);
                    double v1 = v - minTemp;
                    ViseLog.d("v：" + v1);
                    heatingSeekArc.setProgressColor(Color.parseColor("#F00F00"));
                    // When the static DeviceNetworkRequest.bltype is set, the arc keeps its
                    // current progress; everything above has already been applied.
                    if (DeviceNetworkRequest.bltype) return;
                    heatingSeekArc.setProgress((float) v1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            // The statement icon swaps the dial panel for the comfort shortcut panel and back. It
            // is refused with a toast while the device is offline or off.
            case R.id.heand_img_statement:
                if (!online) {
                    Toast.makeText(mContext, "设备离线无法设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (status_onoff == 0) {
                    Toast.makeText(mContext, "设备关机无法设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rl_device_control.getVisibility() == View.VISIBLE) {
                    rl_device_control.setVisibility(View.GONE);
                    ll_device_feel.setVisibility(View.VISIBLE);
                } else {
                    rl_device_control.setVisibility(View.VISIBLE);
                    ll_device_feel.setVisibility(View.GONE);
                }
                break;
            // Single taps step by 1 like the long-touch handlers but send each step at once. At a
            // limit the label and arc are set and nothing is sent.
            case R.id.tv_jian:
                str_temp = String.valueOf(tempControlView.getTemp());
                if (Double.parseDouble(str_temp) - minTemp <= 0) {
                    heatingTextDebuggingDistemp.setText(minTemp + "");
                    heatingSeekArc.setProgress(0.0f);
                } else {
                    double temp = Float.valueOf(str_temp) - 1;
                    heatingSeekArc.setProgress((float) (temp - minTemp));
                    heatingTextDebuggingDistemp.setText(temp + "");
                    tempControlView.setTemp(Double.valueOf(temp));
                    webParam = new HashMap<>();
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c"+temp);
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c"+temp);
                    updateDevice(webParam);
                }
                break;
            // Plus compares against sumPrice as the span. For example, 34.0 - 5 = 29 < 30, so it
            // steps to 35.0 with progress 30.
            case R.id.tv_jia:
                str_temp = String.valueOf(tempControlView.getTemp());
                if (Double.parseDouble(str_temp) - minTemp >= sumPrice) {
                    heatingTextDebuggingDistemp.setText(maxTemp + "");
                    heatingSeekArc.setProgress(sumPrice);
                } else {
                    double temp = Float.valueOf(str_temp) + 1;
                    heatingSeekArc.setProgress((float) (temp - minTemp));
                    heatingTextDebuggingDistemp.setText(temp + "");
                    tempControlView.setTemp(Double.valueOf(temp));
                    webParam = new HashMap<>();
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c"+temp);
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c"+temp);
                    updateDevice(webParam);
                }
                break;
        }
    }

    /**
     * 删除设备
     * @param mac
     */
    final void delDevFrom(String mac) {
        // On success a toast is shown and the activity finishes; on failure the server's message
        // is shown and the screen stays open.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String returnResult) {
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailError(int error, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***
     * 修改名字
     */
    private void initDeviceName(String name) {
        // Success shows a toast; the failure callback is empty. The header title is not changed
        // here.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String returnResult) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String error) {
            }
        });
    }

    /**
     * Pushes for other devices, or pushes with no name, are ignored. A matching push always
     * updates online and the name, but the screen is rebuilt only while isUpdateData is true, so a
     * push during a drag changes only these two fields.
     */
    @Override
    public void notifyUpdate(NotifyObject obj) {
        if (obj != null && mac != null && obj.mac != null && obj.name != null) {
            // 只处理当前设备
            if (obj.mac.equals(mac)) {
                online = obj.blOnline;
                dis_dev_name = obj.name;
                if (isUpdateData) {
                    initDeviceMessage();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the manager no longer
        // calls this finished activity.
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

    /**
     * Colours the labels for on (true) or off. Most colours come from theme attributes with white
     * as the fallback; the off power label uses colorPrimary, and the dial uses a fixed colour
     * while on.
     */
    public void setColor(boolean bl) {
        tvOnoff.setText(bl?R.string.on:R.string.off);
        tvOnoff.setTextColor(bl ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) :
                getResources().getColor(R.color.colorPrimary));
        tvSetting.setTextColor(bl ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) :
                getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(bl ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) :
                getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(bl ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) :
                getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(bl ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) :
                getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tempControlView.setColor(bl ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext,R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(getColorByThemeAttr(mContext, bl ? R.attr.text_color_1 : R.attr.temp_contro_color, Color.WHITE));
    }
}
