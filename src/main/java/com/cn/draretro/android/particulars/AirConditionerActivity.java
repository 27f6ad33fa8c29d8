/*
 * Shows one air conditioner's detail screen and turns user input into device update requests. The
 * device record is loaded as JSON from preferences under the device's mac and parsed into
 * AirConditionerBean. That record sets the mode code `status`, the fan code `fan_mod`, the power
 * flag `status_onoff` and the cached setpoints. An offline device gets a greyed, inert layout; an
 * online one is drawn through deviceOpen/deviceClose, which call setStatus, setFun and disTemp.
 * Each control handler updates the screen at once, builds a fresh `webParam` map and passes it to
 * updateDevice. Touch handlers clear `isUpdateData`, and update responses set it again.
 * notifyUpdate reloads the screen only while it is true, so a reload cannot overwrite a value the
 * user is still adjusting.
 */
package com.cn.draretro.android.particulars;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.cn.draretro.android.home.bean.AirConditionerBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.adapter.DevicePopBaseAdapter;
import com.cn.draretro.android.utils.DevicePopEntity;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.SeekArc;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.Util;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 空调-----设备详情
 */

public class AirConditionerActivity extends BaseActivity implements INotifyListener {
    /**
     * Version string read from the cached record's APPVER in initData and passed on to
     * WifiMessageActivity from the settings sheet.
     */
    private String APPVER;

    /**
     * Fan code as used by setFun: 3 low, 4 medium, 5 high, 0 auto. Handlers change it before their
     * request is answered, and setFun redraws from it.
     */
    private int fan_mod;
    /**
     * Power flag: 1 on, 0 off. It is read from the bean only on the online path of initData. Most
     * control handlers return at once when it is 0.
     */
    private int status_onoff;

    /**
     * A value of 0 means the range is not set yet. initData's online path sets 5 and 35, and
     * disTemp fills in the same defaults only while a bound is still 0. Arc progress is always the
     * temperature minus minTemp.
     */
    private double minTemp = 0;
    private double maxTemp = 0;

    /**
     * Span maxTemp − minTemp, 30 with the 5–35 defaults. It is the SeekArc maximum and the upper
     * limit the "+" step code checks against.
     */
    private int sumPrice = 0;
    /**
     * Mode code taken from the first character of the bean's status: "1" cool, "2" heat, "5"
     * ventilation. It stays empty until initData runs. It decides whether a temperature request
     * uses the heat key, the cool key or neither.
     */
    private String status = "";
    /**
     * Cleared when the user starts touching a temperature control and set again by either outcome
     * of updateDevice. notifyUpdate re-runs initData only while this is true.
     */
    private boolean isUpdateData = true;
    /**
     * Raw setpoint strings from the bean. disTemp(1) and disTemp(2) assign them, and processClick
     * resends them unchanged when a mode tile switches the device.
     */
    private String str_temp_cool;
    private String str_temp_heat;

    /**
     * Each fan speed has a selected layout and an unselected "False" layout, and the code keeps
     * exactly one of each pair visible. Taps arrive only through the "False" layouts.
     */
    RelativeLayout rlDIsu;
    RelativeLayout rlDIsuFalse;
    RelativeLayout rlZhongsu;
    RelativeLayout rlZhongsuFalse;
    RelativeLayout rlGaosu;
    RelativeLayout rlGaosuFalse;
    TextView tvFun;
    TempControlView tempControlView;
    /**
     * String form of tempControlView.getTemp(), parsed again by the ±1 step code.
     */
    String str_timp;

    //主体
    CheckBox airConditonerCheckOnOff;
    TextView airConditonerTextOnOff;
    TextView airConditonerTextDi;
    TextView airConditonerTextGao;
    ImageView airConditonerJia;
    ImageView airConditonerJian;
    TextView airConditonerTextDisTemp;
    SeekArc airConditonerSeekArc;
    ImageView airConditonerImgDisu;
    ImageView airConditonerImgZhongsu;
    ImageView airConditonerImgGaosu;
    ImageView airConditonerImgZidong;
    /**
     * The mode images come in the same selected / "False" pairs as the speed tiles.
     */
    ImageView airConditonerImgZidongFalse;
    ImageView airConditonerImgLeng;
    ImageView airConditonerImgLengFalse;
    ImageView airConditonerImgRe;
    ImageView airConditonerImgReFalse;
    ImageView airConditonerImgTongfeng;
    ImageView airConditonerImgTongfengFalse;
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    /**
     * Label above the arc showing the setpoint. The SeekArc stop handler sends the text of this
     * label.
     */
    TextView airConditonerTextDebuggingDistemp;
    LinearLayout airConditonerDebuggingLayout;
    /**
     * Wi-Fi details from the cached record; rssi stays −1 until loaded. The settings sheet hides
     * its Wi-Fi entry only when ip and ssid are null and rssi ≤ 0.
     */
    private String ip;
    private int rssi = -1;
    private String ssid;
    //底部监听
    LinearLayout ll_device_feel_cold;
    LinearLayout ll_device_feel_cold_low;
    LinearLayout ll_device_feel_heat;
    LinearLayout ll_device_feel_heat_low;
    LinearLayout ll_device_feel_fan;
    LinearLayout ll_device_feel_fan_low;
    LinearLayout ll_device_feel;
    RelativeLayout rl_device_control;

    /**
     * Every request handler replaces this with a new map of parameter name to value before calling
     * updateDevice, so no keys carry over between requests.
     */
    private Map<String, Object> webParam;
    /**
     * Parsed from the cached JSON in initData. disTemp and the mode popup read setpoints from it,
     * so it must be loaded before either runs.
     */
    AirConditionerBean airConditionerBean;
    private Timer timer;
    /**
     * Device name from the intent, later replaced by notifyUpdate. It is shown in the header and
     * at the top of the settings sheet.
     */
    private String dis_dev_name;
    private boolean isShow = false;
    /**
     * Online flag from the intent, replaced by notifyUpdate. initData uses it to choose the greyed
     * or live layout, and several settings items check it.
     */
    private boolean online = false;
    /**
     * Device id from the intent. It is the preference key of the cached record, the filter for
     * notifications and the target of every request.
     */
    String mac;
    private String upgradeType;
    private String str_temp;

    /**
     * Bottom-bar ± buttons that step the setpoint by 1 for each repeated touch event.
     */
    LongTouchTextView tvJia;
    LongTouchTextView tvJian;
    TextView tvOnoff;
    ImageView ivType;
    TextView tvType;
    TextView tvTiaojie;
    TextView tvSetting;
    ImageView ivSetting;
    ImageView ivOnoff;
    ImageView ivFun;

    LinearLayout llBack;
    /**
     * When true, the "_w" icon variants are used. Set from MyApplication in initData.
     */
    boolean blTheme = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_conditioner_layout);
        // Registration happens here and is undone in onDestroy, so notifications arrive only while
        // the page exists.
        registerListener();
    }

    @Override
    protected void initView() {
        //底部监听
        rl_device_control = (RelativeLayout) F(R.id.rl_device_control);
        ll_device_feel = (LinearLayout) F(R.id.ll_device_feel);
        ll_device_feel_cold = (LinearLayout) F(R.id.ll_device_feel_cold);
        ll_device_feel_cold_low = (LinearLayout) F(R.id.ll_device_feel_cold_low);
        ll_device_feel_heat = (LinearLayout) F(R.id.ll_device_feel_heat);
        ll_device_feel_heat_low = (LinearLayout) F(R.id.ll_device_feel_heat_low);
        ll_device_feel_fan = (LinearLayout) F(R.id.ll_device_feel_fan);
        ll_device_feel_fan_low = (LinearLayout) F(R.id.ll_device_feel_fan_low);
        ivOnoff = (ImageView) F(R.id.iv_on_off);
        ivType = (ImageView) F(R.id.iv_type);
        ivFun = (ImageView) F(R.id.iv_fun);
        ivSetting = (ImageView) F(R.id.iv_setting);
        tvType = (TextView) F(R.id.tv_type);
        tvOnoff = (TextView) F(R.id.tv_on_off);
        tvFun = (TextView) F(R.id.tv_fun);
        tvJia = (LongTouchTextView) F(R.id.tv_jia);
        tvJian = (LongTouchTextView) F(R.id.tv_jian);
        tvTiaojie = (TextView) F(R.id.tv_tiaojie);
        tvSetting = (TextView) F(R.id.tv_setting);

        //体感温度
        tempControlView = (TempControlView) F(R.id.tempControlView);
        llBack = (LinearLayout) F(R.id.ll_air_conditioner_layout_back);

        //主体
        rlDIsu = (RelativeLayout) F(R.id.rl_air__conditoner_disu);
        rlDIsuFalse = (RelativeLayout) F(R.id.rl_air__conditoner_disu_false);
        rlZhongsu = (RelativeLayout) F(R.id.rl_air__conditoner_zhongsu);
        rlZhongsuFalse = (RelativeLayout) F(R.id.rl_air__conditoner_zhongsu_false);
        rlGaosu = (RelativeLayout) F(R.id.rl_air__conditoner_gaosu);
        rlGaosuFalse = (RelativeLayout) F(R.id.rl_air__conditoner_gaosu_false);
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        heandImgStatement = (ImageView) F(R.id.heand_img_statement);
        airConditonerCheckOnOff = (CheckBox) F(R.id.air_conditoner_check_on_off);
        airConditonerTextOnOff = (TextView) F(R.id.air_conditoner_text_on_off);
        airConditonerTextDi = (TextView) F(R.id.air_conditoner_text_di);
        airConditonerTextGao = (TextView) F(R.id.air_conditoner_text_gao);
        airConditonerJia = (ImageView) F(R.id.air_conditoner_img_jia);
        airConditonerJian = (ImageView) F(R.id.air_conditoner_img_jian);
        airConditonerTextDisTemp = (TextView) F(R.id.air_conditoner_text_dis_temp);
        airConditonerSeekArc = (SeekArc) F(R.id.air_conditoner_seek_arc);
        airConditonerImgDisu = (ImageView) F(R.id.air_conditoner_img_disu);
        airConditonerImgZhongsu = (ImageView) F(R.id.air_conditoner_img_zhongsu);
        airConditonerImgGaosu = (ImageView) F(R.id.air_conditoner_img_gaosu);
        airConditonerImgZidong = (ImageView) F(R.id.air_conditoner_img_zidong);
        airConditonerImgZidongFalse = (ImageView) F(R.id.air_conditoner_img_zidong_false);
        airConditonerImgLeng = (ImageView) F(R.id.air_conditoner_img_leng);
        airConditonerImgLengFalse = (ImageView) F(R.id.air_conditoner_img_leng_false);
        airConditonerImgRe = (ImageView) F(R.id.air_conditoner_img_re);
        airConditonerImgReFalse = (ImageView) F(R.id.air_conditoner_img_re_false);
        airConditonerImgTongfeng = (ImageView) F(R.id.air_conditoner_img_tongfeng);
        airConditonerImgTongfengFalse = (ImageView) F(R.id.air_conditoner_img_tongfeng_false);
        airConditonerTextDebuggingDistemp = (TextView) F(R.id.air_conditoner_text_debugging_distemp);
        airConditonerDebuggingLayout = (LinearLayout) F(R.id.air_conditoner_debugging_layout);

        //其他
        mac = getIntent().getStringExtra("mac");
        upgradeType = getIntent().getStringExtra("upgradeType");
        isShow = getIntent().getBooleanExtra("show", false);
        online = getIntent().getBooleanExtra("online", false);
        dis_dev_name = getIntent().getStringExtra("dis_dev_name");
        // Sets an early header; initData sets the same text again.
        heandViewTitleText.setText(dis_dev_name);
    }

    @Override
    protected void bindEvent() {
        // Views given `this` as their listener are handled by processClick.
        heandViewBackLayout.setOnClickListener(this);
        heandImgStatement.setOnClickListener(this);
        airConditonerJia.setOnClickListener(this);
        airConditonerJian.setOnClickListener(this);
        rlDIsuFalse.setOnClickListener(this);
        rlZhongsuFalse.setOnClickListener(this);
        rlGaosuFalse.setOnClickListener(this);
        airConditonerImgLengFalse.setOnClickListener(this);
        airConditonerImgReFalse.setOnClickListener(this);
        airConditonerImgTongfengFalse.setOnClickListener(this);
        airConditonerImgZidongFalse.setOnClickListener(this);

        //底部监听
        ll_device_feel_cold.setOnClickListener(v -> {
            // These shortcuts act only while the device is on and in cool or heat mode.
            if (status_onoff == 0) return;
            if (!status.equals("1") && !status.equals("2")) {
                return;
            }
            // "Feels cold" raises the setpoint by 2 and clamps it to [minTemp, maxTemp]. Example:
            // a setting of 34 gives min(35, 36) = 35, then max(5, 35) = 35.
            int temp_setting = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() + 2));
            webParam = new HashMap<>();
            // The key follows the mode and the value is "c" plus the integer, e.g. "c27" under the
            // cool key in mode "1".
            if (status.equals("2")) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp_setting);
            } else if (status.equals("1")) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp_setting);
            }
            updateDevice(webParam);
            // The dial is moved locally right away, without waiting for the response.
            tempControlView.setTemp(temp_setting);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Same as the cold shortcut but +4. For example, 20 becomes 24.
        ll_device_feel_cold_low.setOnClickListener(v -> {
            if (status_onoff == 0) return;
            if (!status.equals("1") && !status.equals("2")) {
                return;
            }
            int temp_setting = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() + 4));
            webParam = new HashMap<>();
            if (status.equals("2")) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp_setting);
            } else if (status.equals("1")) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp_setting);
            }
            updateDevice(webParam);
            tempControlView.setTemp(temp_setting);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // "Feels hot" lowers the setpoint by 2, clamped. Example: 6 − 2 = 4 becomes max(5, 4) = 5.
        ll_device_feel_heat.setOnClickListener(v -> {
            if (status_onoff == 0) return;
            if (!status.equals("1") && !status.equals("2")) {
                return;
            }
            int temp_setting = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() - 2));
            webParam = new HashMap<>();
            if (status.equals("2")) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp_setting);
            } else if (status.equals("1")) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp_setting);
            }
            updateDevice(webParam);
            tempControlView.setTemp(temp_setting);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        // Same as the hot shortcut but −4. For example, 20 becomes 16.
        ll_device_feel_heat_low.setOnClickListener(v -> {
            if (status_onoff == 0) return;
            if (!status.equals("1") && !status.equals("2")) {
                return;
            }
            int temp_setting = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() - 4));
            webParam = new HashMap<>();
            if (status.equals("2")) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp_setting);
            } else if (status.equals("1")) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp_setting);
            }
            updateDevice(webParam);
            tempControlView.setTemp(temp_setting);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        // Sets high fan. It is blocked in ventilation mode and puts the integer 5 as the value.
        ll_device_feel_fan.setOnClickListener(v -> {
            if (status_onoff == 0) return;
            if (status.equals("5")) return;
            //风速
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_fan_mod), 5);
            updateDevice(webParam);
            fan_mod = 5;
            setFun();
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });
        // Sets low fan (integer 3), with the same guards as the high-fan shortcut.
        ll_device_feel_fan_low.setOnClickListener(v -> {
            if (status_onoff == 0) return;
            if (status.equals("5")) return;
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_fan_mod), 3);
            updateDevice(webParam);
            fan_mod = 3;
            setFun();
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });

        //温度点击长按事件
        airConditonerJia.setOnLongClickListener(view -> false);
        airConditonerJian.setOnLongClickListener(view -> false);

        // Each onActionDown steps the displayed setpoint by +1 without sending anything;
        // onActionUp sends the final value once. The 200 is given to LongTouchTextView with the
        // listener.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status_onoff == 0) return;
                if (!status.equals("1") && !status.equals("2")) {
                    return;
                }
                // Suspends notifyUpdate reloads until the request made on release is answered.
                isUpdateData = false;
                str_timp = String.valueOf(tempControlView.getTemp());
                // Upper bound: with min 5 and span 30, a value of 35 gives 35 − 5 = 30 ≥ 30, so
                // the label is pinned to maxTemp and the arc to full.
                if (Double.parseDouble(str_timp) - minTemp >= sumPrice) {
                    airConditonerTextDebuggingDistemp.setText(maxTemp + "");
                    airConditonerSeekArc.setProgress(sumPrice);
                } else {
                    // Otherwise the value steps up: 20 becomes 21, arc progress 16, label "21.0",
                    // and the dial shows 21.
                    double dtrmp = Float.valueOf(str_timp) + 1;
                    airConditonerSeekArc.setProgress((float) (dtrmp - minTemp));
                    airConditonerTextDebuggingDistemp.setText(Double.valueOf(dtrmp).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(dtrmp));
                }
            }

            @Override
            public void onActionUp() {
                if (status_onoff == 0) return;
                if (!status.equals("1") && !status.equals("2")) {
                    return;
                }
                webParam = new HashMap<>();
                if (status.equals("2")) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                } else if (status.equals("1")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tempControlView.getTemp());
                }
                updateDevice(webParam);
            }
        }, 200);

        // Mirror of the "+" listener: steps by −1, sends on release.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status_onoff == 0) return;
                if (!status.equals("1") && !status.equals("2")) {
                    return;
                }
                isUpdateData = false;
                str_timp = String.valueOf(tempControlView.getTemp());
                // Lower bound: a value at minTemp (5 − 5 = 0) pins the label to minTemp and the
                // arc to 0. Otherwise 20 becomes 19 with progress 14.
                if (Double.parseDouble(str_timp) - minTemp <= 0) {
                    airConditonerTextDebuggingDistemp.setText(minTemp + "");
                    airConditonerSeekArc.setProgress(0);
                } else {
                    double dtrmp = Float.valueOf(str_timp) - 1;
                    airConditonerSeekArc.setProgress((float) (dtrmp - minTemp));
                    airConditonerTextDebuggingDistemp.setText(Double.valueOf(dtrmp).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(dtrmp));
                }
            }

            @Override
            public void onActionUp() {
                if (status_onoff == 0) return;
                if (!status.equals("1") && !status.equals("2")) {
                    return;
                }
                webParam = new HashMap<>();
                if (status.equals("2")) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                } else if (status.equals("1")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tempControlView.getTemp());
                }
                updateDevice(webParam);
            }
        }, 200);

        // Opens the settings sheet titled with the current device name.
        ivSetting.setOnClickListener(v -> {
            initPopSetting(v, dis_dev_name);
        });
        ivType.setOnClickListener(v -> {
            // Each entry holds a label, the parameter key "status", the code to send, whether it
            // is the current mode, and an icon chosen by theme.
            ArrayList<DevicePopEntity> arrayList = new ArrayList<>();
            DevicePopEntity one = new DevicePopEntity("制冷", "status", "1", status.equals("1"), blTheme ? R.mipmap.icon_click_leng : R.mipmap.icon_list_refrigation);
            arrayList.add(one);
            DevicePopEntity two = new DevicePopEntity("制热", "status", "2", status.equals("2"), blTheme ? R.mipmap.icon_one_click_re : R.mipmap.icon_list_heating);
            arrayList.add(two);
            DevicePopEntity three = new DevicePopEntity("通风", "status", "5", status.equals("5"), blTheme ? R.mipmap.icon_click_tonfeng : R.mipmap.icon_list_ventilate);
            arrayList.add(three);
            initPopType(v, "模式选择", arrayList, 1);
        });
        ivFun.setOnClickListener(v -> {
            // Fan entries use key "fan_mod". Index 3 is the auto entry, which initPopType refuses
            // in ventilation mode.
            ArrayList<DevicePopEntity> arrayList = new ArrayList<>();
            DevicePopEntity one = new DevicePopEntity("低速", "fan_mod", "3", fan_mod == 3, 0);
            arrayList.add(one);
            DevicePopEntity two = new DevicePopEntity("中速", "fan_mod", "4", fan_mod == 4, 0);
            arrayList.add(two);
            DevicePopEntity three = new DevicePopEntity("高速", "fan_mod", "5", fan_mod == 5, 0);
            arrayList.add(three);
            DevicePopEntity four = new DevicePopEntity("自动", "fan_mod", "0", fan_mod == 0, 0);
            arrayList.add(four);
            initPopType(v, "风速选择", arrayList, 2);
        });
    }

    /**
     * Bottom sheet with a selectable list; type 1 is mode selection and type 2 is fan selection. A
     * tap sends the choice, updates the local state, redraws both groups and closes the sheet.
     */
    private void initPopType(View view, String title, ArrayList<DevicePopEntity> list, int type) {
        View mPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
        PopupWindow popupWindow = new PopupWindow(mPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        // Dims the window to 0.5. The dismiss listener and the save path both restore full
        // opacity.
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //监听窗口的焦点事件，点击窗口外面则取消显示
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //以某个控件的x和y的偏移量位置开始显示窗口
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tvPopTitle = mPopWindowView.findViewById(R.id.tv_pop_title);
        RecyclerView rlvPopList = mPopWindowView.findViewById(R.id.rlv_pop_list);
        Button btnPopCancel = mPopWindowView.findViewById(R.id.btn_pop_cancel);
        Button btnPopSave = mPopWindowView.findViewById(R.id.btn_pop_save);
        DevicePopBaseAdapter adapter = new DevicePopBaseAdapter(list);
        rlvPopList.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPopList.setAdapter(adapter);
        tvPopTitle.setText(title);
        adapter.setOnItemChildClickListener((adapters, view1, position) -> {
            if (type == 2) {
                // Position 3 is the auto entry of the fan list.
                if (status.equals("5") && position == 3) {
                    Toast.makeText(mContext, "通风模式无法设置自动风速", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Single selection: every entry is cleared, then the tapped one is marked.
            for (DevicePopEntity devicePopEntity : list) {
                devicePopEntity.blSelect = false;
            }
            list.get(position).blSelect = true;
            adapter.notifyDataSetChanged();
            webParam = new HashMap<>();
            // `order` is the parameter name and `order_string` its value, e.g. "status" → "2" or
            // "fan_mod" → "4".
            webParam.put(list.get(position).order, list.get(position).order_string);
            // Switching mode also resends the cached setpoint for the new mode. Choosing
            // ventilation forces high fan, matching the auto refusal above.
            if (type == 1) {
                if (list.get(position).name.equals("制冷")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), airConditionerBean.getTemp_cool());
                } else if (list.get(position).name.equals("制热")) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), airConditionerBean.getTemp_heat());
                } else {
                    fan_mod = 5;
                    webParam.put("fan_mod", "5");
                }
            }
            updateDevice(webParam);
            // Local state changes after the request is sent, not after its reply. Both setStatus
            // and setFun run because picking ventilation also changes fan_mod.
            if (type == 1) {
                status = list.get(position).order_string;
            } else {
                fan_mod = Integer.parseInt(list.get(position).order_string);
            }
            setStatus();
            setFun();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * Settings sheet with entries for operation log, Wi-Fi info, rename, delete, move, time plan
     * and table view, each closing the sheet after acting.
     */
    private void initPopSetting(View view, String dis_dev_name) {
        View mPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        PopupWindow popupWindow = new PopupWindow(mPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //监听窗口的焦点事件，点击窗口外面则取消显示
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //以某个控件的x和y的偏移量位置开始显示窗口
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tvPdscName = mPopWindowView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rlPdscOne = mPopWindowView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rlPdscSex = mPopWindowView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rlPdscSeven = mPopWindowView.findViewById(R.id.rl_pdsc_seven);
        TextView tvPdscTwo = mPopWindowView.findViewById(R.id.tv_pdsc_two);
        TextView tvPdscThree = mPopWindowView.findViewById(R.id.tv_pdsc_three);
        TextView tvPdscFour = mPopWindowView.findViewById(R.id.tv_pdsc_four);
        TextView tvPdscFive = mPopWindowView.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifi_message = mPopWindowView.findViewById(R.id.wifi_message);
        Button btnPopCancel = mPopWindowView.findViewById(R.id.btn_pop_cancel);
        final TextView tv_operation_log = mPopWindowView.findViewById(R.id.tv_operation_log);

        tvPdscName.setText(dis_dev_name);

        tv_operation_log.setOnClickListener(v -> {
            // When offline it returns before dismissing, so the sheet stays open. The rename,
            // move, time-plan and last entries do the same.
            if (!online) {
                return;
            }

            Intent intentNext = new Intent(mContext, OperationLogActivity.class);
            intentNext.putExtra("mac", mac);
            startActivity(intentNext);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        btnPopCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Shown when any one of the three Wi-Fi values is present.
        if (ip == null && ssid == null && rssi <= 0) {
            wifi_message.setVisibility(View.GONE);
        } else {
            wifi_message.setVisibility(View.VISIBLE);
        }
        wifi_message.setOnClickListener(v -> {
            Intent intentNext = new Intent(mContext, WifiMessageActivity.class);
            intentNext.putExtra("ipAddress", ip);
            intentNext.putExtra("ssid", ssid);
            intentNext.putExtra("rssi", rssi);
            intentNext.putExtra("mac", mac);
            intentNext.putExtra("APPVER", APPVER);
            startActivity(intentNext);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        rlPdscOne.setOnClickListener(v -> {
            if (!online) {
                return;
            }

            // The name typed in the dialog is passed to initDeviceName.
            UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 2,
                    dis_dev_name, R.style.transparentFrameWindowStyle);
            updateNameDialogView.setOnClickBottomListener(content -> initDeviceName(content)).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Delete needs no online check. Only the dialog's second button acts, calling delDevFrom
        // with the current mac.
        tvPdscTwo.setOnClickListener(v -> {
            new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                    .setOneStr("确认是否删除" + dis_dev_name)
                    .setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D)
                    .setThreeStr(getString(R.string.lang_dialog_cancel)).setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                @Override
                public void onOneBtnClick() {
                }

                @Override
                public void onTwoBtnClick() {
                    delDevFrom(mac);
                }
            }).show();

            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscThree.setOnClickListener(v -> {
            if (!online) {
                return;
            }

            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscFour.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            // Opens the time plan for this mac, passing null for both other arguments.
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Passes the header's current text as the title.
        tvPdscFive.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // When online it only closes the sheet.
        rlPdscSeven.setOnClickListener(v -> {
            if (!online) return;

            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    @Override
    protected void initData() {
        // Attaches the power, dial and arc handlers. notifyUpdate can call initData again, so they
        // are reattached on each reload.
        initListener();
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        tempControlView.setColor(getColorByThemeAttr(mContext, R.attr.temp_contro_back, Color.GREEN), getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW));
        if (getIntent() == null) {
            return;
        }
        //获取缓存中的数据
        String data = PreferencesUtils.getString(mContext, mac);
        airConditionerBean = GsonUtil.gson().fromJson(data, AirConditionerBean.class);
        ViseLog.d("空调详情页面：" + data.toString());
        // An exception while reading the Wi-Fi fields is printed, and the rest of initData still
        // runs.
        try {
            ip = airConditionerBean.getIp();
            rssi = airConditionerBean.getRssi();
            ssid = airConditionerBean.getSsid();
            APPVER = airConditionerBean.getAPPVER();
        } catch (Exception e) {
            e.printStackTrace();
        }

        heandViewTitleText.setText(dis_dev_name);
        String disTemp = airConditionerBean.getDis_temp();
        airConditonerTextDisTemp.setText(Util.getTempDegree(disTemp));
        // Keeps only the first character of the status as text; a value printing as "2.0" becomes
        // "2".
        status = String.valueOf(airConditionerBean.getStatus()).substring(0, 1);
        fan_mod = (int) airConditionerBean.getFan_mod();
        tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(disTemp)));
        // Offline branch: every control shows its grey image and is made unclickable. The callback
        // given to setDeviceOnline closes the page.
        if (!online) {
            //设备不在线
            setDeviceOnline((dialog, confirm) -> finish());
            airConditonerSeekArc.setEnabled(false);
            rlDIsuFalse.setVisibility(View.VISIBLE);
            rlDIsu.setVisibility(View.GONE);
            rlZhongsuFalse.setVisibility(View.VISIBLE);
            rlZhongsu.setVisibility(View.GONE);
            rlGaosuFalse.setVisibility(View.VISIBLE);
            rlGaosu.setVisibility(View.GONE);
            airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
            airConditonerImgZidong.setVisibility(View.GONE);
            airConditonerImgLengFalse.setVisibility(View.VISIBLE);
            airConditonerImgLeng.setVisibility(View.GONE);
            airConditonerImgReFalse.setVisibility(View.VISIBLE);
            airConditonerImgRe.setVisibility(View.GONE);
            airConditonerImgTongfengFalse.setVisibility(View.VISIBLE);
            airConditonerImgTongfeng.setVisibility(View.GONE);
            airConditonerDebuggingLayout.setVisibility(View.GONE);
            rlDIsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_hui);
            rlDIsuFalse.setClickable(false);
            rlZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_hui);
            rlZhongsuFalse.setClickable(false);
            rlGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_hui);
            rlGaosuFalse.setClickable(false);
            airConditonerImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
            airConditonerImgZidongFalse.setClickable(false);
            airConditonerImgLengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_leng_hui);
            airConditonerImgLengFalse.setClickable(false);
            airConditonerImgReFalse.setBackgroundResource(R.mipmap.icon_device_particulars_re_hui);
            airConditonerImgReFalse.setClickable(false);
            airConditonerImgTongfengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_tf_hui);
            airConditonerImgTongfengFalse.setClickable(false);
            airConditonerJia.setClickable(false);
            airConditonerJian.setClickable(false);
            airConditonerCheckOnOff.setClickable(false);
            tvOnoff.setClickable(true);

            // deviceClose runs first and is then overridden with the offline power icon and
            // disabled bottom buttons. Swapping the order would restore the ordinary off icons.
            deviceClose();
            ivOnoff.setBackgroundResource(R.mipmap.icon_off_off_false);
            ivOnoff.setClickable(false);
            ivType.setClickable(false);
            ivFun.setClickable(false);
            ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
            ivSetting.setClickable(false);
            tempControlView.setCanRotate(false);
            setColor(false);
            tvOnoff.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        } else {
            airConditonerCheckOnOff.setClickable(true);
            // The power flag is read only in the online branch.
            status_onoff = (int) airConditionerBean.getStatus_onoff();
            //得到当前温度
            airConditonerTextDisTemp.setText(Util.getTempDegree(disTemp));
            tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(disTemp)));
            // Fixed 5–35 range, also shown at the ends of the arc.
            minTemp = 5.0;
            maxTemp = 35.0;
            //底部的范围温度
            airConditonerTextDi.setText(String.valueOf(5.0));
            airConditonerTextGao.setText(String.valueOf(maxTemp));
            tempControlView.setTemp(5, 35, 5.0);
            //判断开关状态
            if (status_onoff == 0) {
                airConditonerCheckOnOff.setChecked(false);
                airConditonerTextOnOff.setText(getText(R.string.off));
                setFun();
                deviceClose();
            } else {
                airConditonerCheckOnOff.setChecked(true);
                airConditonerTextOnOff.setText(getText(R.string.on));
                deviceOpen();
            }
        }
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
     * Turns on only the tile for the current mode and sets the bottom icon and label, then calls
     * disTemp with the same code. Other tiles are reset by the caller, e.g. deviceOpen. An unknown
     * code changes nothing.
     */
    public void setStatus() {
        /*
         * 工作模式
         * 1：制冷
         * 2：制热
         * 5：通风
         * */
        if (status.equals("1")) {
            airConditonerImgLengFalse.setVisibility(View.GONE);
            airConditonerImgLeng.setVisibility(View.VISIBLE);
            ivType.setBackgroundResource(R.mipmap.icon_refrigation_open);
            tvType.setText(R.string.cool);
            disTemp(1);
        } else if (status.equals("2")) {
            airConditonerImgReFalse.setVisibility(View.GONE);
            airConditonerImgRe.setVisibility(View.VISIBLE);
            ivType.setBackgroundResource(R.mipmap.icon_heating_open);
            tvType.setText(R.string.heat);
            //获取温度范围
            disTemp(2);
        } else if (status.equals("5")) {
            airConditonerImgTongfeng.setVisibility(View.VISIBLE);
            airConditonerImgTongfengFalse.setVisibility(View.GONE);
            airConditonerDebuggingLayout.setVisibility(View.INVISIBLE);
            ivType.setBackgroundResource(R.mipmap.icon_ventilate_open);
            tvType.setText(R.string.ventilation);
            disTemp(5);
        }
    }

    /**
     * Draws the selected speed tile and spins the bottom fan icon 1, 2 or 3 turns per 3 s for low,
     * medium or high. Codes other than 0, 3, 4 and 5 change nothing.
     */
    public void setFun() {
        /*
         * 风速模式
         * 3：低速
         * 4：中速
         * 5：高速
         * 0：为自动
         * */

        if (fan_mod == 0) {
            rlDIsuFalse.setVisibility(View.VISIBLE);
            rlDIsu.setVisibility(View.GONE);
            rlZhongsuFalse.setVisibility(View.VISIBLE);
            rlZhongsu.setVisibility(View.GONE);
            rlGaosuFalse.setVisibility(View.VISIBLE);
            rlGaosu.setVisibility(View.GONE);
            airConditonerImgZidongFalse.setVisibility(View.GONE);
            airConditonerImgZidong.setVisibility(View.VISIBLE);
            // Auto has no speed, so the spinning bottom icon is stopped.
            ivFun.clearAnimation();
            tvFun.setText(R.string.automatic);
        } else if (fan_mod == 3) {
            rlDIsuFalse.setVisibility(View.GONE);
            rlDIsu.setVisibility(View.VISIBLE);
            rlZhongsuFalse.setVisibility(View.VISIBLE);
            rlZhongsu.setVisibility(View.GONE);
            rlGaosuFalse.setVisibility(View.VISIBLE);
            rlGaosu.setVisibility(View.GONE);
            airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
            airConditonerImgZidong.setVisibility(View.GONE);
            airConditonerImgDisu.setVisibility(View.VISIBLE);
            tvFun.setText(R.string.low_speed);
            initAnimation(ivFun, 1, true);
        } else if (fan_mod == 4) {
            //中速
            rlDIsuFalse.setVisibility(View.VISIBLE);
            rlDIsu.setVisibility(View.GONE);
            rlZhongsuFalse.setVisibility(View.GONE);
            rlZhongsu.setVisibility(View.VISIBLE);
            rlGaosuFalse.setVisibility(View.VISIBLE);
            rlGaosu.setVisibility(View.GONE);
            airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
            airConditonerImgZidong.setVisibility(View.GONE);
            tvFun.setText(R.string.medium_speed);
            airConditonerImgZhongsu.setVisibility(View.VISIBLE);
            initAnimation(ivFun, 2, true);

        } else if (fan_mod == 5) {
            //高速
            rlDIsuFalse.setVisibility(View.VISIBLE);
            rlDIsu.setVisibility(View.GONE);
            rlZhongsuFalse.setVisibility(View.VISIBLE);
            rlZhongsu.setVisibility(View.GONE);
            rlGaosuFalse.setVisibility(View.GONE);
            rlGaosu.setVisibility(View.VISIBLE);
            airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
            airConditonerImgZidong.setVisibility(View.GONE);
            airConditonerImgGaosu.setVisibility(View.VISIBLE);
            tvFun.setText(R.string.high_speed);
            initAnimation(ivFun, 3, true);
        }
    }

    /**
     * 点击事件监听
     */
    private void initListener() {
        //开关机
        ivOnoff.setOnClickListener(v -> {
            if (status_onoff == 1) {
                status_onoff = 0;
                airConditonerTextOnOff.setText(getText(R.string.off));
                webParam = new HashMap<>();
                webParam.put("status_onoff", getResources().getString(R.string.value_status_off));
                updateDevice(webParam);
                deviceClose();
            } else {
                status_onoff = 1;
                webParam = new HashMap<>();
                webParam.put("status_onoff", getResources().getString(R.string.value_status_on));
                airConditonerTextOnOff.setText(getText(R.string.on));
                updateDevice(webParam);
                deviceOpen();
            }
        });
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                isUpdateData = false;
            }

            @Override
            public void setOnTempTouchUp(int temp) {
                webParam = new HashMap<>();
                if (status.equals("2")) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
                } else if (status.equals("1")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp);
                }
                updateDevice(webParam);
            }
        });
        //拖动温度监听
        airConditonerSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
                isUpdateData = false;
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, float progress, boolean fromUser) {
                // Only user drags update the label. Progress is an offset from minTemp, so 15 with
                // min 5 shows "20.0".
                if (!fromUser) return;
                ViseLog.d("resultSeek：" + Util.getStrResult(progress, minTemp, maxTemp) + "，progress：" + progress);
                airConditonerTextDebuggingDistemp.setText((progress + minTemp) + "");
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                // Sends the label text, not the raw progress, so the request matches what is
                // shown, e.g. "c20.0".
                String progress = airConditonerTextDebuggingDistemp.getText().toString();
                webParam = new HashMap<>();
                if (status.equals("2")) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + progress);
                } else if (status.equals("1")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + progress);
                }
                updateDevice(webParam);
            }
        });
    }

    /**
     * 监听事件
     */
    @Override
    protected void processClick(View view) {
        // Handles taps on the views registered with `this` in bindEvent.
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            // Low tile: selects it, spins its icon once per 3 s, stops the other speed icons, and
            // sends "3".
            case R.id.rl_air__conditoner_disu_false:
                //产品底速
                rlDIsuFalse.setVisibility(View.GONE);
                rlDIsu.setVisibility(View.VISIBLE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
                airConditonerImgZidong.setVisibility(View.GONE);
                airConditonerImgDisu.setVisibility(View.VISIBLE);
                initAnimation(airConditonerImgDisu, 1, true);
                airConditonerImgZhongsu.clearAnimation();
                airConditonerImgGaosu.clearAnimation();

                fan_mod = 3;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "3");
                updateDevice(webParam);
                break;
            // Medium tile: same pattern with two turns per 3 s, sends "4".
            case R.id.rl_air__conditoner_zhongsu_false:
                //产品中速
                rlDIsuFalse.setVisibility(View.VISIBLE);
                rlDIsu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.GONE);
                rlZhongsu.setVisibility(View.VISIBLE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
                airConditonerImgZidong.setVisibility(View.GONE);
                airConditonerImgZhongsu.setVisibility(View.VISIBLE);
                initAnimation(airConditonerImgZhongsu, 2, true);
                airConditonerImgDisu.clearAnimation();
                airConditonerImgGaosu.clearAnimation();

                fan_mod = 4;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "4");
                updateDevice(webParam);
                break;
            // High tile: three turns per 3 s, sends "5".
            case R.id.rl_air__conditoner_gaosu_false:
                //产品高速
                rlDIsuFalse.setVisibility(View.VISIBLE);
                rlDIsu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.GONE);
                rlGaosu.setVisibility(View.VISIBLE);
                airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
                airConditonerImgZidong.setVisibility(View.GONE);
                airConditonerImgGaosu.setVisibility(View.VISIBLE);
                initAnimation(airConditonerImgGaosu, 3, true);
                airConditonerImgDisu.clearAnimation();
                airConditonerImgZhongsu.clearAnimation();
                fan_mod = 5;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "5");
                updateDevice(webParam);
                break;

            case R.id.air_conditoner_img_zidong_false:
                //产品自动
                if (status.equals("5")) return;
                rlDIsuFalse.setVisibility(View.VISIBLE);
                rlDIsu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                airConditonerImgZidongFalse.setVisibility(View.GONE);
                airConditonerImgZidong.setVisibility(View.VISIBLE);

                airConditonerImgDisu.clearAnimation();
                airConditonerImgZhongsu.clearAnimation();
                airConditonerImgGaosu.clearAnimation();

                airConditonerImgGaosu.setVisibility(View.GONE);
                airConditonerImgZhongsu.setVisibility(View.GONE);
                airConditonerImgDisu.setVisibility(View.GONE);

                fan_mod = 0;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "0");
                updateDevice(webParam);
                break;
            case R.id.air_conditoner_img_leng_false:
                //制冷
                status = "1";
                airConditonerImgLengFalse.setVisibility(View.GONE);
                airConditonerImgLeng.setVisibility(View.VISIBLE);
                airConditonerImgReFalse.setVisibility(View.VISIBLE);
                airConditonerImgRe.setVisibility(View.GONE);
                airConditonerImgTongfengFalse.setVisibility(View.VISIBLE);
                airConditonerImgTongfeng.setVisibility(View.GONE);
                disTemp(1);
                webParam = new HashMap<>();
                webParam.put("status", "1");
                webParam.put(getResources().getString(R.string.param_temp_cool), str_temp_cool);
                updateDevice(webParam);
                airConditonerSeekArc.setProgressColor(Color.parseColor("#0077FE"));
                break;
            case R.id.air_conditoner_img_re_false:
                //制热
                status = "2";
                airConditonerImgLengFalse.setVisibility(View.VISIBLE);
                airConditonerImgLeng.setVisibility(View.GONE);
                airConditonerImgReFalse.setVisibility(View.GONE);
                airConditonerImgRe.setVisibility(View.VISIBLE);
                airConditonerImgTongfengFalse.setVisibility(View.VISIBLE);
                airConditonerImgTongfeng.setVisibility(View.GONE);
                disTemp(2);
                webParam = new HashMap<>();
                webParam.put("status", "2");
                webParam.put(getResources().getString(R.string.param_temp_heat), str_temp_heat);
                updateDevice(webParam);
                break;
            case R.id.air_conditoner_img_tongfeng_false:
                //通风
                status = "5";
                airConditonerImgLengFalse.setVisibility(View.VISIBLE);
                airConditonerImgLeng.setVisibility(View.GONE);
                airConditonerImgReFalse.setVisibility(View.VISIBLE);
                airConditonerImgRe.setVisibility(View.GONE);
                airConditonerImgTongfengFalse.setVisibility(View.GONE);
                airConditonerImgTongfeng.setVisibility(View.VISIBLE);
                disTemp(5);

                webParam = new HashMap<>();

                if (fan_mod == 0) {
                    rlDIsuFalse.setVisibility(View.VISIBLE);
                    rlDIsu.setVisibility(View.GONE);
                    rlZhongsuFalse.setVisibility(View.VISIBLE);
                    rlZhongsu.setVisibility(View.GONE);
                    rlGaosuFalse.setVisibility(View.GONE);
                    rlGaosu.setVisibility(View.VISIBLE);
                    airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
                    airConditonerImgZidong.setVisibility(View.GONE);
                    airConditonerImgGaosu.setVisibility(View.VISIBLE);
                    initAnimation(airConditonerImgGaosu, 3, true);
                    airConditonerImgDisu.clearAnimation();
                    airConditonerImgZhongsu.clearAnimation();
                    fan_mod = 5;
                    webParam.put("fan_mod", "5");
                }
                webParam.put("status", "5");
                updateDevice(webParam);
                break;
            // Single tap "+": from 20 it shows 21 and sends the integer "c21". At the upper bound
            // it only pins the display and sends nothing.
            case R.id.tv_jia:
                if (status_onoff == 0) return;
                str_timp = String.valueOf(tempControlView.getTemp());
                if (Double.parseDouble(str_timp) - minTemp >= sumPrice) {
                    airConditonerTextDebuggingDistemp.setText(maxTemp + "");
                    airConditonerSeekArc.setProgress(sumPrice);
                } else {
                    double dtrmp = Float.valueOf(str_timp) + 1;
                    airConditonerSeekArc.setProgress((float) (dtrmp - minTemp));
                    airConditonerTextDebuggingDistemp.setText(Double.valueOf(dtrmp).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(dtrmp));

                    webParam = new HashMap<>();
                    if (status.equals("2")) {
                        webParam.put(getResources().getString(R.string.param_temp_heat), "c" + Double.valueOf(dtrmp).intValue());
                    } else if (status.equals("1")) {
                        webParam.put(getResources().getString(R.string.param_temp_cool), "c" + Double.valueOf(dtrmp).intValue());
                    }
                    updateDevice(webParam);
                }
                break;
            case R.id.tv_jian:

                // Single tap "−": from 20 it sends "c19". At minTemp it pins the arc to 0 without
                // a request.
                if (status_onoff == 0) return;
                str_timp = String.valueOf(tempControlView.getTemp());
                if (Double.parseDouble(str_timp) - minTemp <= 0) {
                    airConditonerTextDebuggingDistemp.setText(minTemp + "");
                    airConditonerSeekArc.setProgress(0);
                } else {
                    double dtrmp = Float.valueOf(str_timp) - 1;
                    airConditonerSeekArc.setProgress((float) (dtrmp - minTemp));
                    airConditonerTextDebuggingDistemp.setText(Double.valueOf(dtrmp).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(dtrmp));
                    webParam = new HashMap<>();
                    if (status.equals("2")) {
                        webParam.put(getResources().getString(R.string.param_temp_heat), "c" + Double.valueOf(dtrmp).intValue());
                    } else if (status.equals("1")) {
                        webParam.put(getResources().getString(R.string.param_temp_cool), "c" + Double.valueOf(dtrmp).intValue());
                    }
                    updateDevice(webParam);
                }
                break;
        }
    }

    private void initDeviceName(String name) {
        // Only a toast follows. The header changes once notifyUpdate replaces dis_dev_name and
        // initData redraws.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                ViseLog.d("修改设备名称：" + result.toString());
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 体感温度的改变，跟随着其它部分的改变
     */
    public void disTemp(int type) {
        // Types 1 and 2 read the cool or heat setpoint from the bean, enable the controls and
        // place the dial and arc. Type 5 disables them and shows a fixed green arc.
        if (type == 1) {
            airConditonerImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
            airConditonerSeekArc.setEnabled(true);
            airConditonerJian.setEnabled(true);
            airConditonerJia.setEnabled(true);
            // The assignment inside the test caches the raw setpoint. An empty value falls back to
            // "5.0", the low end of the range.
            if (!TextUtils.isEmpty(str_temp_cool = airConditionerBean.getTemp_cool())) {
                str_temp = Util.getTempDegree(str_temp_cool);
            } else {
                str_temp = "5.0";
            }
            float fl_dis_temp = Float.valueOf(str_temp);
            // The defaults are filled in only while a bound is still 0, so a range set earlier is
            // kept.
            if (minTemp == 0) minTemp = 5.0;
            if (maxTemp == 0) maxTemp = 35.0;
            airConditonerDebuggingLayout.setVisibility(View.VISIBLE);
            // With the defaults this is 35 − 5 = 30, and the arc maximum is set to it.
            sumPrice = (int) (maxTemp - minTemp);
            airConditonerTextDi.setText(minTemp + "");
            airConditonerTextGao.setText(maxTemp + "");
            airConditonerTextDebuggingDistemp.setText(str_temp);
            airConditonerSeekArc.setMax(sumPrice);
            tempControlView.setCanRotate(true);
            tempControlView.setTemp(5, 35, Double.parseDouble(str_temp));
            ViseLog.d("result:冷：" + Util.getResultSeek(fl_dis_temp / (sumPrice)));
            airConditonerSeekArc.setProgressColor(Color.parseColor("#0077FE"));
            // When DeviceNetworkRequest.bltype is true, only the arc progress is skipped; every
            // other step above has already been applied.
            if (DeviceNetworkRequest.bltype) {
                return;
            }
            // Arc progress is the offset from minTemp, e.g. 26 − 5 = 21.
            airConditonerSeekArc
                    .setProgress((float) (fl_dis_temp - minTemp));
        } else if (type == 2) {
            airConditonerImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
            airConditonerSeekArc.setEnabled(true);
            airConditonerJian.setEnabled(true);
            airConditonerJia.setEnabled(true);
            // Heat follows the same steps with the heat setpoint and an orange arc.
            if (!TextUtils.isEmpty(str_temp_heat = airConditionerBean.getTemp_heat())) {
                str_temp = Util.getTempDegree(str_temp_heat);
            } else {
                str_temp = "5.0";
            }
            airConditonerDebuggingLayout.setVisibility(View.VISIBLE);
            tempControlView.setCanRotate(true);
            tempControlView.setTemp(5, 35, Double.parseDouble(str_temp));
            float fl_dis_temp = Float.valueOf(str_temp);
            if (minTemp == 0) minTemp = 5.0;
            if (maxTemp == 0) maxTemp = 35.0;
            airConditonerTextDebuggingDistemp.setText(str_temp);
            airConditonerTextDi.setText(minTemp + "");
            airConditonerTextGao.setText(maxTemp + "");
            sumPrice = (int) (maxTemp - minTemp);
            airConditonerSeekArc.setMax(sumPrice);
            ViseLog.d("result:热：" + (Util.getResultSeek(fl_dis_temp / (sumPrice)) - minTemp));
            if (type == 2) {
                airConditonerSeekArc.setProgressColor(Color.parseColor("#FF7744"));
            }
            if (DeviceNetworkRequest.bltype) {
                return;
            }
            airConditonerSeekArc
                    .setProgress((float) (fl_dis_temp - minTemp));
        } else if (type == 5) {
            // Ventilation: auto and the temperature controls are greyed, the dial is locked at 5,
            // and the arc gets a fixed progress of 100.
            airConditonerImgTongfeng.setBackgroundResource(R.mipmap.icon_device_particulars_tf_true);
            airConditonerImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
            airConditonerDebuggingLayout.setVisibility(View.GONE);
            airConditonerSeekArc.setEnabled(false);
            airConditonerTextDi.setText("5.0");
            airConditonerTextGao.setText("35.0");
            airConditonerJian.setEnabled(false);
            airConditonerJia.setEnabled(false);
            airConditonerSeekArc.setProgressColor(Color.parseColor("#77FF00"));
            airConditonerSeekArc.setProgress(100);
            tempControlView.setCanRotate(false);
            tempControlView.setTemp(5, 35, Double.parseDouble("5.0"));
        }
    }

    /**
     * Spins iv forever around its centre, restarting every 3000 ms: 360°, 720° or 1080° per cycle
     * for type 1, 2 or 3. blTrue picks the direction. The callers shown pass only types 1–3 and
     * true.
     */
    private void initAnimation(ImageView iv, int type, boolean blTrue) {

        RotateAnimation animation = null;
        if (type == 1) {
            animation = new RotateAnimation(0, blTrue ? 360 : -360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
        } else if (type == 2) {
            animation = new RotateAnimation(0, blTrue ? 720 : -720, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
        } else if (type == 3) {
            animation = new RotateAnimation(0, blTrue ? 1080 : -1080, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
        }
        animation.setDuration(3000);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        iv.startAnimation(animation);
    }

    /**
     * Closes the page only after the server confirms the removal. On failure the page stays open
     * and shows the message.
     */
    final void delDevFrom(String mac) {
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //修改设备状态
    private void updateDevice(Map<String, Object> webParam) {
        // Both outcomes set isUpdateData again so notification reloads resume. A failure does not
        // undo the screen changes callers already made.
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, webParam, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                isUpdateData = true;
            }

            @Override
            public void onFailError(int code, String msg) {
                isUpdateData = true;
            }
        });
    }

    @Override
    public void notifyUpdate(NotifyObject notify) {
        //刷新页面数据
        if (notify == null) return;
        // Ignores notifications that lack a mac or name, or that are for a different device.
        if (notify.mac == null || mac == null || notify.name == null) return;
        if (!notify.mac.equals(mac)) return;
        // Online state and name are always taken. The screen reloads only when no touch is waiting
        // for its response.
        online = notify.blOnline;
        dis_dev_name = notify.name;
        if (isUpdateData) initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
     * Resets every tile to its enabled unselected state and the bottom icons to their "open"
     * images, then setColor, setStatus and setFun highlight the current mode and speed. setStatus
     * also replaces the generic mode icon set here.
     */
    public void deviceOpen() {
        airConditonerDebuggingLayout.setVisibility(View.VISIBLE);
        rlDIsuFalse.setVisibility(View.VISIBLE);
        rlDIsu.setVisibility(View.GONE);
        rlZhongsuFalse.setVisibility(View.VISIBLE);
        rlZhongsu.setVisibility(View.GONE);
        rlGaosuFalse.setVisibility(View.VISIBLE);
        rlGaosu.setVisibility(View.GONE);
        airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
        airConditonerImgZidong.setVisibility(View.GONE);
        airConditonerImgLengFalse.setVisibility(View.VISIBLE);
        airConditonerImgLeng.setVisibility(View.GONE);
        airConditonerImgReFalse.setVisibility(View.VISIBLE);
        airConditonerImgRe.setVisibility(View.GONE);
        airConditonerImgTongfengFalse.setVisibility(View.VISIBLE);
        airConditonerImgTongfeng.setVisibility(View.GONE);
        rlDIsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_false);
        rlDIsuFalse.setClickable(true);
        rlZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_false);
        rlZhongsuFalse.setClickable(true);
        rlGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_false);
        rlGaosuFalse.setClickable(true);
        airConditonerImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
        airConditonerImgZidongFalse.setClickable(true);
        airConditonerImgLengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_leng_false);
        airConditonerImgLengFalse.setClickable(true);
        airConditonerImgReFalse.setBackgroundResource(R.mipmap.icon_device_particulars_re_false);
        airConditonerImgReFalse.setClickable(true);
        airConditonerImgTongfengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_tf_false);
        airConditonerImgTongfengFalse.setClickable(true);
        airConditonerJia.setClickable(true);
        airConditonerJian.setClickable(true);
        airConditonerSeekArc.setEnabled(true);
        tempControlView.setCanRotate(true);
        ivOnoff.setBackgroundResource(R.mipmap.icon_off_open);
        ivOnoff.setClickable(true);
        ivType.setBackgroundResource(R.mipmap.icon_refrigation_open);
        ivType.setClickable(true);
        ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
        ivFun.setClickable(true);
        ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
        ivSetting.setClickable(true);
        tvJia.setClickable(true);
        tvJian.setClickable(true);
        tvOnoff.setClickable(true);
        setColor(true);
        setStatus();
        setFun();
    }

    /**
     * Greys and disables all controls, resets the arc to 0 with label "5.0", and shows mode and
     * fan icons in their off variants.
     */
    public void deviceClose() {
        airConditonerDebuggingLayout.setVisibility(View.GONE);
        rlDIsuFalse.setVisibility(View.VISIBLE);
        rlDIsu.setVisibility(View.GONE);
        rlZhongsuFalse.setVisibility(View.VISIBLE);
        rlZhongsu.setVisibility(View.GONE);
        rlGaosuFalse.setVisibility(View.VISIBLE);
        rlGaosu.setVisibility(View.GONE);
        airConditonerImgZidongFalse.setVisibility(View.VISIBLE);
        airConditonerImgZidong.setVisibility(View.GONE);
        airConditonerImgLengFalse.setVisibility(View.VISIBLE);
        airConditonerImgLeng.setVisibility(View.GONE);
        airConditonerImgReFalse.setVisibility(View.VISIBLE);
        airConditonerImgRe.setVisibility(View.GONE);
        airConditonerImgTongfengFalse.setVisibility(View.VISIBLE);
        airConditonerImgTongfeng.setVisibility(View.GONE);

        airConditonerSeekArc.setProgress(0);
        airConditonerTextDebuggingDistemp.setText("5.0");

        rlDIsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_hui);
        rlDIsuFalse.setClickable(false);
        rlZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_hui);
        rlZhongsuFalse.setClickable(false);
        rlGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_hui);
        rlGaosuFalse.setClickable(false);
        airConditonerImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
        airConditonerImgZidongFalse.setClickable(false);
        airConditonerImgLengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_leng_hui);
        airConditonerImgLengFalse.setClickable(false);
        airConditonerImgReFalse.setBackgroundResource(R.mipmap.icon_device_particulars_re_hui);
        airConditonerImgReFalse.setClickable(false);
        airConditonerImgTongfengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_tf_hui);
        airConditonerImgTongfengFalse.setClickable(false);

        airConditonerImgDisu.setVisibility(View.GONE);
        airConditonerImgZhongsu.setVisibility(View.GONE);
        airConditonerImgGaosu.setVisibility(View.GONE);

        airConditonerJia.setClickable(false);
        airConditonerJian.setClickable(false);
        airConditonerSeekArc.setEnabled(false);
        tempControlView.setCanRotate(false);

        ivOnoff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
        ivType.setClickable(false);
        // setFun may start spinning ivFun, so its background and animation are reset right after.
        // Moving setFun later would leave the fan icon spinning while off.
        setFun();
        ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
        ivFun.setClickable(false);
        ivFun.clearAnimation();
        ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
        ivSetting.setClickable(false);
        tvJia.setClickable(false);
        tvJian.setClickable(false);
        // The off icon follows the mode; an unknown or empty mode falls back to the cool icon and
        // label.
        if (status.equals("1")) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
            tvType.setText(R.string.cool);
        } else if (status.equals("2")) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_heating_off_w : R.mipmap.icon_heating_off);
            tvType.setText(R.string.heat);
        } else if (status.equals("5")) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_ventilate_off_w : R.mipmap.icon_ventilate_off);
            tvType.setText(R.string.ventilation);
        } else {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
            tvType.setText(R.string.cool);
        }
        setColor(false);
    }

    /**
     * On uses the theme's deivce_on colour for all bottom labels. Off uses deivce_off, except the
     * power label, which uses colorPrimary. The dial gets a fixed colour when on and the theme's
     * temp_contro_color when off.
     */
    public void setColor(boolean isOn) {

        tvOnoff.setText(isOn ? R.string.on : R.string.off);
        tvOnoff.setTextColor(isOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));
        tvType.setTextColor(isOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvFun.setTextColor(isOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(isOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(isOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(isOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(isOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tempControlView.setColor(isOn ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(isOn ? getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
    }
}
