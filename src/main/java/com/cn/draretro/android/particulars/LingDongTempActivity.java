/*
 * Shows and controls one heating device, chosen by the "mac" intent extra. initData reads the
 * extras, then initDeviceMessage loads the device's JSON snapshot from preferences, keyed by mac,
 * into LingDongJsonObjectBean and paints one of three states: offline, switched off, or on. The on
 * state ends in setMode. Power, preset picker, +/- buttons and long presses, dial drags and feel
 * shortcuts first change heat_mode, status_onoff and the views locally, then send a parameter map
 * through updateDevice. notifyUpdate receives pushes for this mac and reruns initDeviceMessage
 * only while isUpdateData is true. Touch handlers clear that flag and both updateDevice callbacks
 * set it again, so a push cannot overwrite a value the user is still adjusting.
 */
package com.cn.draretro.android.particulars;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cn.draretro.android.home.bean.LingDongJsonObjectBean;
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

/**
 - 凌动设备详情
 */
public class LingDongTempActivity extends BaseActivity implements INotifyListener {

    /**
     * Control panel that processClick swaps with ll_device_feel when the header statement icon is
     * tapped; each toggle shows one of the two and hides the other.
     */
    RelativeLayout rl_device_control;
    /**
     * Shortcut panel: the cold rows raise the set point by 2 or 4 degrees, the heat rows lower it
     * by 2 or 4, and the fan rows only show a toast.
     */
    LinearLayout ll_device_feel;
    LinearLayout ll_device_feel_cold;
    LinearLayout ll_device_feel_cold_low;
    LinearLayout ll_device_feel_heat;
    LinearLayout ll_device_feel_heat_low;
    LinearLayout ll_device_feel_fan;
    LinearLayout ll_device_feel_fan_low;
    /**
     * ivOnoff toggles power in bindEvent, ivType opens the preset picker and ivSetting the
     * settings popup; the off and offline paths make ivType and ivSetting unclickable.
     */
    ImageView ivOnoff;
    ImageView ivType;
    ImageView ivSetting;
    TextView tvType;
    /**
     * tvJia and tvJian step the dial by one degree, either once per click through processClick or
     * repeatedly through their long-touch listeners.
     */
    LongTouchTextView tvJia;
    LongTouchTextView tvJian;
    TextView tvTiaojie;
    TextView tvSetting;
    TextView tvOnoff;
    /**
     * Dial whose value the +/- handlers read and step; releasing a drag on it sends "c" plus the
     * released temperature.
     */
    TempControlView tempControlView;
    LinearLayout llBack;
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    TextView heandTextMessage;
    /**
     * Seek arc whose progress is temperature minus minTemp, so it spans 0 to locaMacTemp; for
     * example 22.0 degrees shows as progress 17.0.
     */
    SeekArc lingdongSeekArc;
    /**
     * Each preset has an image pair: the plain image is the highlighted state and the *False image
     * the unselected one. The code switches each pair together, and only the *False images get
     * click listeners.
     */
    ImageView lingdongImgWai;
    ImageView lingdongImgWaiFalse;
    ImageView lingdongImgHeatingOnOff;
    ImageView lingdongImgJn;
    ImageView lingdongImgJnFalse;
    ImageView lingdongImgSs;
    ImageView lingdongImgSsFalse;
    CheckBox lingdongCheckOnOff;
    TextView lingdongTextDi;
    TextView lingdongTextGao;
    ImageView lingdongImgJia;
    ImageView lingdongImgJian;
    TextView lingdongTextDisTemp;
    TextView lingdongTextOnOff;
    /**
     * Pending set point shown as decimal text such as "23.0"; the +/- cases in processClick parse
     * it back to build their request.
     */
    TextView lingdongTextDebuggingDistemp;
    LinearLayout lingdongDebuggingLayout;
    /**
     * Dial bounds in degrees, reset to 5 and 35 by initDeviceMessage on the online path; the +/-
     * limits, the feel-shortcut clamps and every arc offset use them.
     */
    double minTemp = 5;
    double maxTemp = 35;
    /**
     * Written only by InitTemp.invoke as maxTemp - minTemp, which is 30 with the default bounds.
     */
    private int sumPrice = 0;//取值范围分成多少份

    /**
     * Written only by InitTemp.invoke as the preset temperature divided by sumPrice, for example
     * 20 / 30 ≈ 0.667.
     */
    private float sumTemp = 0;
    LingDongJsonObjectBean lingDongJsonObjectBean;
    /**
     * Request map shared by the handlers. Each handler assigns a fresh HashMap before filling it,
     * so a map already handed to updateDevice is not altered by the next action.
     */
    Map<String, Object> param;
    /**
     * Read from the "show" intent extra in initData.
     */
    boolean isShow = false;
    private String upgradeType;
    /**
     * Device key read from the "mac" extra. It selects the stored JSON snapshot, goes with every
     * request and launched screen, and filters notifyUpdate.
     */
    String mac;
    /**
     * Starts from the "online" extra and is overwritten by each notification for this mac. When
     * false, initDeviceMessage takes its disabled path and several settings entries do nothing.
     */
    private boolean online = false;
    private String dis_dev_name;  //设备名称
    /**
     * Preset code: 0 none selected, 1 out, 2 energy, 3 comfort, matching the
     * lang_txt_lingdong_out, energy and comfort labels. Any manual temperature change sets it back
     * to 0.
     */
    private int heat_mode = 0;
    /**
     * Power state from the bean, 1 on and 0 off. While it is 0, the feel temperature rows, preset
     * image clicks, +/- clicks and long-touch onActionDown all return at once; ivOnoff flips it
     * before sending its request.
     */
    private int status_onoff;
    /**
     * Run status from the bean; setMode treats 2 as heating and any other value as
     * constant-temperature regulation.
     */
    private int status = 0;
    /**
     * Cleared when a dial drag or +/- long touch starts and set back by either updateDevice
     * callback. While it is false, notifyUpdate still records online and name but skips the reload
     * that would overwrite the value being adjusted.
     */
    private boolean isUpdateData = true;
    /**
     * Span above minTemp, maxTemp - minTemp = 30 with the defaults; it becomes the arc's max and
     * is the upper limit checked by both + handlers.
     */
    double locaMacTemp;

    /**
     * Network details copied from the snapshot bean and forwarded to WifiMessageActivity. The
     * settings popup hides the wifi row while ip and ssid are null and rssi is at most 0, which
     * holds for the initial null, null, -1.
     */
    private String ip;

    private int rssi = -1;

    private String ssid;

    private String APPVER;

    /**
     * Preset temperatures kept as decimal strings for setText and parseDouble. The offline path
     * takes all four from the bean; the online path takes only str_temp_heat from it and fixes the
     * others at "10.0", "18.0" and "22.0".
     */
    private String str_temp_out;
    private String str_temp_energy;
    private String str_temp_comfort;
    private String str_temp_heat;


    /**
     * Theme flag from MyApplication, reread at the start of each initDeviceMessage; when true, the
     * off-state icons use their _w variants.
     */
    private boolean blTheme = false;

    /**
     * Request map used only by the preset picker, keyed by the chosen entity's order with its
     * order_string as the value.
     */
    private HashMap<String, Object> webParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ling_dong_temp_layout);
        // Registering here lets notifyUpdate run from creation, even while the activity is
        // stopped, until onDestroy unregisters the same instance.
        registerListener();
    }

    @Override
    protected void initView() {
        // Every view field is assigned here, and the listeners in bindEvent and the painting in
        // initDeviceMessage dereference these fields.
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
        ivSetting = (ImageView) F(R.id.iv_setting);
        tvType = (TextView) F(R.id.tv_type);
        tvJia = (LongTouchTextView) F(R.id.tv_jia);
        tvJian = (LongTouchTextView) F(R.id.tv_jian);
        tvTiaojie = (TextView) F(R.id.tv_tiaojie);
        tvSetting = (TextView) F(R.id.tv_setting);
        tvOnoff = (TextView) F(R.id.tv_on_off);
        tempControlView = (TempControlView) F(R.id.tempControlView);
        tempControlView.setBlFmCanvasVisible(true);
        llBack = (LinearLayout) F(R.id.ll_ling_dog_temp_back);
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        heandImgStatement = (ImageView) F(R.id.heand_img_statement);
        heandTextMessage = (TextView) F(R.id.heand_text_message);
        lingdongSeekArc = (SeekArc) F(R.id.lingdong_seek_arc);
        lingdongImgWai = (ImageView) F(R.id.lingdong_img_wai);
        lingdongImgWaiFalse = (ImageView) F(R.id.lingdong_img_wai_false);
        lingdongImgHeatingOnOff = (ImageView) F(R.id.lingdong_img_heating_on_off);
        lingdongImgJn = (ImageView) F(R.id.lingdong_img_jn);
        lingdongImgJnFalse = (ImageView) F(R.id.lingdong_img_jn_false);
        lingdongImgSs = (ImageView) F(R.id.lingdong_img_ss);
        lingdongImgSsFalse = (ImageView) F(R.id.lingdong_img_ss_false);
        lingdongCheckOnOff = (CheckBox) F(R.id.lingdong_check_on_off);
        lingdongTextDi = (TextView) F(R.id.lingdong_text_di);
        lingdongTextGao = (TextView) F(R.id.lingdong_text_gao);
        lingdongImgJia = (ImageView) F(R.id.lingdong_img_jia);
        lingdongImgJian = (ImageView) F(R.id.lingdong_img_jian);
        lingdongTextDisTemp = (TextView) F(R.id.lingdong_text_dis_temp);
        lingdongTextOnOff = (TextView) F(R.id.lingdong_text_on_off);
        lingdongTextDebuggingDistemp = (TextView) F(R.id.lingdong_text_debugging_distemp);
        lingdongDebuggingLayout = (LinearLayout) F(R.id.lingdong_debugging_layout);
    }

    @Override
    protected void bindEvent() {
        // processClick handles this layout's id by finishing the activity.
        heandViewBackLayout.setVisibility(View.VISIBLE);
        heandViewBackLayout.setOnClickListener(this);
        // The activity is the click listener for these views; processClick switches on the same
        // ids for the statement toggle and the three preset images.
        heandImgStatement.setOnClickListener(this);
        lingdongImgWaiFalse.setOnClickListener(this);
        lingdongImgJnFalse.setOnClickListener(this);
        lingdongImgSsFalse.setOnClickListener(this);
        lingdongImgJia.setOnClickListener(this);
        lingdongImgJian.setOnClickListener(this);
        // Cold shortcut: adds 2 to the dial setting, clamps it into [minTemp, maxTemp] and
        // truncates to int. For example 34.0 becomes 36 then 35, and 22.5 becomes 24. The request
        // carries text such as "c35" plus the not-running mode value, and the dial is moved to the
        // same number.
        ll_device_feel_cold.setOnClickListener(v -> {
            if (status_onoff == 0)
                return;
            int temp = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() + 2));
            param = new HashMap<>();
            param.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
            param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_notrun));
            updateDevice(param);
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Same as the cold row with a 4-degree step, e.g. 20.0 becomes 24, while 33.0 gives 37 and
        // is clamped to 35.
        ll_device_feel_cold_low.setOnClickListener(v -> {
            if (status_onoff == 0)
                return;
            int temp = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() + 4));
            param = new HashMap<>();
            param.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
            param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_notrun));
            updateDevice(param);
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Lowers by 2 with the same clamp, so 6.0 gives 4, which is raised back to minTemp and
        // sent as "c5".
        ll_device_feel_heat.setOnClickListener(v -> {
            if (status_onoff == 0)
                return;
            int temp = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() - 2));
            param = new HashMap<>();
            param.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
            param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_notrun));
            updateDevice(param);
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();

        });
        // 4-degree decrease, e.g. 22.0 becomes 18 and is sent as "c18".
        ll_device_feel_heat_low.setOnClickListener(v -> {
            if (status_onoff == 0)
                return;
            int temp = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() - 4));
            param = new HashMap<>();
            param.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
            param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_notrun));
            updateDevice(param);
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        // Fan rows send no request; they only tell the user that fan speed cannot be set.
        ll_device_feel_fan.setOnClickListener(v -> Toast.makeText(mContext, "风速无法设置哦", Toast.LENGTH_SHORT).show());
        ll_device_feel_fan_low.setOnClickListener(v -> Toast.makeText(mContext, "风速无法设置哦", Toast.LENGTH_SHORT).show());
        // Long-touch stepping: each onActionDown call moves the dial, arc and text up one degree
        // locally, and onActionUp sends the dial's final value once. The 200 is passed to
        // LongTouchTextView together with the listener.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {

                if (status_onoff == 0)
                    return;
                // Holds back notifyUpdate's reload until the request from onActionUp completes and
                // updateDevice sets the flag again.
                isUpdateData = false;

                String temp = String.valueOf(tempControlView.getTemp());

                // Upper limit: with bounds 5 to 35 the span is 30, so a setting of 35.0 gives 30
                // >= 30. That case only pins the text at maxTemp and the arc at its end, leaving
                // the dial unchanged.
                if (Double.parseDouble(temp) - minTemp >= locaMacTemp) {
                    lingdongTextDebuggingDistemp.setText(maxTemp + "");
                    lingdongSeekArc.setProgress((float) locaMacTemp);
                    return;
                }
                // Example: 22.0 becomes 23.0, the arc moves to 18.0 and the text reads "23.0";
                // intValue drops any fraction from the shown text.
                double num = (Float.valueOf(temp) + 1);
                lingdongSeekArc.setProgress((float) (num - minTemp));
                lingdongTextDebuggingDistemp.setText(Double.valueOf(num).intValue() + ".0");
                tempControlView.setTemp(Double.valueOf(num));
                ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
                tvType.setText("未选择");
                // A manual step leaves preset mode, so heat_mode goes to 0 and every preset image
                // shows its unselected variant.
                heat_mode = 0;
                lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                lingdongImgWai.setVisibility(View.GONE);
                lingdongImgJnFalse.setVisibility(View.VISIBLE);
                lingdongImgJn.setVisibility(View.GONE);
                lingdongImgSsFalse.setVisibility(View.VISIBLE);
                lingdongImgSs.setVisibility(View.GONE);
            }

            @Override
            public void onActionUp() {
                // Sends whatever the dial holds as "c" plus its double form, e.g. "c23.0", with
                // the not-running mode; completion of this request restores isUpdateData.
                param = new HashMap<>();
                param.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_notrun));
                updateDevice(param);
            }
        }, 200);
        // Mirror of tvJia going down. The lower limit is reached when the setting minus minTemp is
        // 0 or less, e.g. 5.0, which only pins the text to minTemp and the arc to 0.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {

                if (status_onoff == 0)
                    return;
                isUpdateData = false;

                String temp = String.valueOf(tempControlView.getTemp());

                if (Double.parseDouble(temp) - minTemp <= 0) {
                    lingdongTextDebuggingDistemp.setText(minTemp + "");
                    lingdongSeekArc.setProgress(0);
                    return;
                }

                // Example: 22.0 becomes 21.0, the arc progress 16.0 and the text "21.0".
                double num = (Float.valueOf(temp) - 1);
                lingdongSeekArc.setProgress((float) (num - minTemp));
                lingdongTextDebuggingDistemp.setText(Double.valueOf(num).intValue() + ".0");
                tempControlView.setTemp(Double.valueOf(num));
                ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
                tvType.setText("未选择");
                heat_mode = 0;
                lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                lingdongImgWai.setVisibility(View.GONE);
                lingdongImgJnFalse.setVisibility(View.VISIBLE);
                lingdongImgJn.setVisibility(View.GONE);
                lingdongImgSsFalse.setVisibility(View.VISIBLE);
                lingdongImgSs.setVisibility(View.GONE);
            }

            @Override
            public void onActionUp() {
                // Sends the final dial value once after stepping down, e.g. "c21.0".
                param = new HashMap<>();
                param.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_notrun));
                updateDevice(param);
            }
        }, 200);
        // Power toggle: status_onoff is flipped and the request sent before the views change, so
        // the screen shows the new state without waiting for the device. Any exception is printed,
        // and whatever views were already changed stay that way.
        ivOnoff.setOnClickListener(v -> {
            try {
                if (status_onoff == 1) {
                    status_onoff = 0;
                    param = new HashMap<>();
                    // The key here is the literal "status_onoff" while the value comes from a
                    // string resource; the temperature and mode keys in other handlers both come
                    // from resources.
                    param.put("status_onoff", getResources().getString(R.string.value_status_off));
                    updateDevice(param);
                    lingdongTextOnOff.setText(R.string.lang_heating_btn_value_off);
                    tempControlView.setFmMode(1);
                    lingdongDebuggingLayout.setVisibility(View.GONE);
                    lingdongCheckOnOff.setBackgroundResource(R.mipmap.icon_device_lake_fan_false);
                    lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                    lingdongImgWai.setVisibility(View.GONE);
                    lingdongImgJnFalse.setVisibility(View.VISIBLE);
                    lingdongImgJn.setVisibility(View.GONE);
                    lingdongImgSsFalse.setVisibility(View.VISIBLE);
                    lingdongImgSs.setVisibility(View.GONE);
                    lingdongImgWaiFalse.setBackgroundResource(R.mipmap.icon_device_particulars_wc_hui);
                    lingdongImgJnFalse.setBackgroundResource(R.mipmap.icon_device_particulars_jn_hui);
                    lingdongImgSsFalse.setBackgroundResource(R.mipmap.icon_device_particulars_ss_hui);
                    lingdongImgJia.setClickable(false);
                    lingdongImgJian.setClickable(false);
                    lingdongSeekArc.setEnabled(false);
                    // Turning off puts the arc back to 0 and the text to "5.0", the minTemp
                    // position, with the presets on their grey icons.
                    lingdongSeekArc.setProgress(0.0f);
                    lingdongTextDebuggingDistemp.setText("5.0");
                    ivOnoff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
                    ivType.setClickable(false);
                    ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
                    ivSetting.setClickable(false);
                    tempControlView.setCanRotate(false);
                    tvJia.setClickable(false);
                    tvJian.setClickable(false);
                    // The off state still labels the current preset, using theme-dependent off
                    // icons; heat_mode is kept so setMode restores the highlight on power-on.
                    if (heat_mode == 1) {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_waichu_off_w : R.mipmap.icon_waichu_off);
                        tvType.setText(R.string.lang_txt_lingdong_out);
                    } else if (heat_mode == 2) {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_jieneng_off_w : R.mipmap.icon_jieneng_off);
                        tvType.setText(R.string.lang_txt_lingdong_energy);
                    } else if (heat_mode == 3) {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_shushi_off_w : R.mipmap.icon_shushi_off);
                        tvType.setText(R.string.lang_txt_lingdong_comfort);
                    } else {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_type_custom_off_w : R.mipmap.icon_type_custom_off);
                        tvType.setText("未选择");
                    }
                    setColor(false);
                } else {
                    status_onoff = 1;
                    param = new HashMap<>();
                    param.put("status_onoff", getResources().getString(R.string.value_status_on));
                    updateDevice(param);
                    lingdongTextOnOff.setText(R.string.lang_heating_btn_value_on);
                    lingdongDebuggingLayout.setVisibility(View.VISIBLE);
                    lingdongCheckOnOff.setBackgroundResource(R.mipmap.icon_device_lake_fan_true);
                    lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                    lingdongImgWai.setVisibility(View.GONE);
                    lingdongImgJnFalse.setVisibility(View.VISIBLE);
                    lingdongImgJn.setVisibility(View.GONE);
                    lingdongImgSsFalse.setVisibility(View.VISIBLE);
                    lingdongImgSs.setVisibility(View.GONE);
                    lingdongImgWaiFalse.setBackgroundResource(R.mipmap.icon_device_particulars_wc_false);
                    lingdongImgJnFalse.setBackgroundResource(R.mipmap.icon_device_particulars_jn_false);
                    lingdongImgSsFalse.setBackgroundResource(R.mipmap.icon_device_particulars_ss_false);
                    lingdongImgJia.setClickable(true);
                    lingdongImgJian.setClickable(true);
                    lingdongSeekArc.setEnabled(true);
                    ivOnoff.setBackgroundResource(R.mipmap.icon_off_open);
                    ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
                    ivType.setClickable(true);
                    ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
                    ivSetting.setClickable(true);
                    tempControlView.setCanRotate(true);
                    tvJia.setClickable(true);
                    tvJian.setClickable(true);
                    // setViewOnlineClick re-enables the presets and arc. setMode then repaints the
                    // heating indicator, preset highlight and dial from heat_mode and status, and
                    // setColor(true) applies the on colors.
                    setViewOnlineClick(true);
                    setMode();
                    setColor(true);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                // Dragging the dial pauses notification reloads until the request sent on release
                // completes.
                isUpdateData = false;
            }

            @Override
            public void setOnTempTouchUp(int temp) {
                // On release the dial's integer is sent as a double string, e.g. 24 becomes
                // "c24.0", with the not-running mode, and the type icon and label return to the
                // no-preset state.
                heat_mode = 0;
                param = new HashMap<>();
                param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_notrun));
                param.put(getResources().getString(R.string.param_temp_heat), "c" + (double) temp);
                updateDevice(param);
                ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
                tvType.setText("未选择");
                heat_mode = 0;
            }
        });
        lingdongSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, float progress, boolean fromUser) {
                // Only user-originated changes update the text, as progress + minTemp, e.g. 17.0
                // becomes "22.0". This listener sends no request; it only clears the preset
                // highlight.
                if (fromUser) {
                    lingdongTextDebuggingDistemp.setText((progress + minTemp) + "");
                    lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                    lingdongImgWai.setVisibility(View.GONE);
                    lingdongImgJnFalse.setVisibility(View.VISIBLE);
                    lingdongImgJn.setVisibility(View.GONE);
                    lingdongImgSsFalse.setVisibility(View.VISIBLE);
                    lingdongImgSs.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });
        // Returning false leaves the long press unconsumed.
        lingdongImgJia.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        // Opens the settings popup titled with the current device name; exceptions are printed
        // rather than propagated.
        ivSetting.setOnClickListener(view -> {
            try {
                initPopSetting(view, dis_dev_name);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        });
        // Builds the three preset entries with values "1", "2" and "3", each marked selected when
        // its number equals the current heat_mode, and shows them in the picker.
        ivType.setOnClickListener(view -> {
            try {
                ArrayList<DevicePopEntity> devicePopData;

                devicePopData = new ArrayList<>();
                DevicePopEntity wcEntity;
                wcEntity = new DevicePopEntity("外出", "heat_mode", "1",
                        heat_mode == 1, R.drawable.ic_icon_list_waichu);
                devicePopData.add(wcEntity);
                DevicePopEntity jnEntity;
                jnEntity = new DevicePopEntity("节能", "heat_mode", "2",
                        heat_mode == 2, R.drawable.ic_icon_list_jieneng);
                devicePopData.add(jnEntity);
                DevicePopEntity ssEntity;
                ssEntity = new DevicePopEntity("舒适", "heat_mode", "3",
                        heat_mode == 3, R.drawable.ic_icon_list_shushi);
                devicePopData.add(ssEntity);
                initPopType(view, "模式选择", devicePopData, 1);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }


    //选择提示
    private void initPopType(View v, String title, ArrayList<DevicePopEntity> devicePopData,
                             int type) {
        // Bottom popup listing the entries. Tapping one selects it alone, applies it and closes;
        // the save button applies the first entry still marked selected, or closes without a
        // request if none is. Each close path puts the background alpha back to 1f after the 0.5f
        // set here.
        try {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null,
                    false);
            final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
            setBackgroundAlpha(mContext, 0.5f);
            // A background drawable, here fully transparent, is what lets PopupWindow honour
            // outside touches for dismissal on some Android versions.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // Outside touches and the back key close through this listener, which restores alpha
            // 1f like the button paths do.
            popupWindow.setOnDismissListener(() -> {
                popupWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            });

            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            TextView tv_title = view.findViewById(R.id.tv_pop_title);
            RecyclerView rv_list = view.findViewById(R.id.rlv_pop_list);
            Button btnCancel = view.findViewById(R.id.btn_pop_cancel);
            Button btnOK = view.findViewById(R.id.btn_pop_save);
            DevicePopBaseAdapter devicePopBaseAdapter = new DevicePopBaseAdapter(devicePopData);
            rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            rv_list.setAdapter(devicePopBaseAdapter);
            tv_title.setText(title);
            // Example: tapping the energy row clears every blSelect flag and marks that row. Its
            // order_string parses to heat_mode 2, and setMode runs before the request so the
            // energy highlight and temperature show at once. Then {order: order_string} is sent
            // for that entry.
            devicePopBaseAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                for (DevicePopEntity entity : devicePopData) {
                    entity.blSelect = false;
                }
                devicePopData.get(position).blSelect = true;
                devicePopBaseAdapter.notifyDataSetChanged();
                heat_mode = Integer.parseInt(devicePopData.get(position).order_string);
                setMode();
                webParam = new HashMap<>();
                webParam.put(devicePopData.get(position).order,
                        devicePopData.get(position).order_string);
                updateDevice(webParam);
                popupWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            });
            btnCancel.setOnClickListener(v1 -> {
                popupWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            });
            // Applies the first selected entry, parsing its order_string into heat_mode and
            // sending the same map as an item tap; setMode runs after the request here.
            btnOK.setOnClickListener(v12 -> {
                for (DevicePopEntity entity : devicePopData) {
                    if (entity.blSelect) {
                        heat_mode = Integer.parseInt(entity.order_string);
                        webParam = new HashMap<>();
                        webParam.put(entity.order,
                                entity.order_string);
                        updateDevice(webParam);
                        setMode();
                        break;
                    }
                }
                popupWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPopSetting(View v, String title) {
        // Settings popup. Rename, operation log, move, time plan and the seventh row need online;
        // offline they return without closing. Delete, wifi details and the table view act
        // whatever online is. Each action that runs closes the popup and resets the background
        // alpha.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.pop_device_setting_control, null, false);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        TextView tvTitle = view.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rlOne = view.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rlSex = view.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rlSeven = view.findViewById(R.id.rl_pdsc_seven);
        TextView tvTwo = view.findViewById(R.id.tv_pdsc_two);
        TextView tvThree = view.findViewById(R.id.tv_pdsc_three);
        TextView tvFour = view.findViewById(R.id.tv_pdsc_four);
        TextView tvFive = view.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifiMessage = view.findViewById(R.id.wifi_message);
        Button btnCancel = view.findViewById(R.id.btn_pop_cancel);
        TextView tvOperationLog = view.findViewById(R.id.tv_operation_log);

        tvTitle.setText(title);
        // 操作日志
        tvOperationLog.setOnClickListener(v1 -> {
            if (!online)
                return;
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnCancel.setOnClickListener(v1 -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Example: with the initial values null, null and -1 the row is hidden; any ip or ssid, or
        // an rssi above 0, shows it.
        if (ip == null && ssid == null && rssi <= 0) {
            wifiMessage.setVisibility(View.GONE);
        } else {
            wifiMessage.setVisibility(View.VISIBLE);
        }
        wifiMessage.setOnClickListener(v1 -> {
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
        //一号
        rlOne.setOnClickListener(v1 -> {
            if (!online)
                return;
            // The rename dialog gets the current title, and the entered name goes to
            // initDeviceName. The popup closes at once while the dialog stays open.
            UpdateNameDialogView updateName = new UpdateNameDialogView(mContext, 2, title, R.style.transparentFrameWindowStyle);
            updateName.setOnClickBottomListener(name -> {
                initDeviceName(name);
            }).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //二号
        tvTwo.setOnClickListener(v1 -> {
            // Delete confirmation: only the second button acts, calling delDevFrom(mac), whose
            // success finishes this activity.
            DialogPopView dialogPopView = new DialogPopView(mContext,R.style.transparentFrameWindowStyle)
                    .setOneStr("确认是否删除"+title)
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
            });
            dialogPopView.show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //三号
        tvThree.setOnClickListener(v1 -> {
            if (!online)
                return;
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //四号
        tvFour.setOnClickListener(v1 -> {
            if (!online)
                return;
            // Opens the time plan screen for this mac, with null for the other two arguments.
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //五号
        tvFive.setOnClickListener(v1 -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            // Passes the header's current text, which initDeviceMessage refreshes from
            // dis_dev_name on each reload.
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Only closes the popup, and only when online.
        rlSeven.setOnClickListener(v1 -> {
            if (!online)
                return;
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }


    @Override
    protected void initData() {
        // The title is set from the extra here, so it appears even if the snapshot lookup in
        // initDeviceMessage throws.
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            online = getIntent().getBooleanExtra("online", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);


        }
        // Runs after the extras are read because it needs mac to find the snapshot and online to
        // choose its path.
        initDeviceMessage();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void initDeviceMessage() {
        // Rebuilds the screen from the snapshot stored under mac; called from initData and from
        // notifyUpdate. It has three outcomes: offline, with every control disabled, returns
        // early; online but off, with the dial locked on the preset temperature, returns early; on
        // enables the controls and finishes with setMode. Exceptions from missing or malformed
        // data are printed, leaving the views as far as the earlier steps got.
        try {
            // Initial dial colors from theme attributes with fallbacks; each path below replaces
            // them through setColor.
            tempControlView.setColor(getColorByThemeAttr(mContext, R.attr.temp_contro_back, Color.GREEN), getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW));
            // Read before any icon is chosen below, since the off-state icons depend on it.
            blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
            if (getIntent() != null) {
                // The same preferences entry is reread on every notification, so the screen shows
                // whatever snapshot is stored at that moment.
                String jObject = PreferencesUtils.getString(mContext, mac);
                ViseLog.d("deviceObject："+jObject.toString());
                lingDongJsonObjectBean = GsonUtil.gson().fromJson(jObject, LingDongJsonObjectBean.class);
                //设备名称
                heandViewTitleText.setText(dis_dev_name);
                // Network fields have their own catch, so a failure reading them does not stop the
                // temperature and mode setup.
                try {
                    ip = lingDongJsonObjectBean.getIp();
                    rssi = lingDongJsonObjectBean.getRssi();
                    ssid = lingDongJsonObjectBean.getSsid();
                    APPVER = lingDongJsonObjectBean.getAPPVER();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //设置温度
                String temp = lingDongJsonObjectBean.getDis_temp();
                // The bean's dis_temp goes through Util.getTempDegree and then parseDouble, so
                // that result must be numeric text or the outer catch ends the method here.
                tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(temp)));
                str_temp_heat = Util.getTempDegree(lingDongJsonObjectBean.getTemp_heat());
                str_temp_out = Util.getTempDegree(lingDongJsonObjectBean.getTemp_out());
                str_temp_energy = Util.getTempDegree(lingDongJsonObjectBean.getTemp_energy());
                str_temp_comfort = Util.getTempDegree(lingDongJsonObjectBean.getTemp_comfort());

                // Read before branching because the offline, off and on paths all pick icons and
                // dial values by it.
                heat_mode = lingDongJsonObjectBean.getHeat_mode();

                // Offline path: every control is disabled and greyed and the heating indicator
                // hidden. The dial shows the bean's temperature for the current preset. The
                // callback handed to setDeviceOnline finishes the activity.
                if (!online) {    // 离线状态
                    setDeviceOnline((dialog, isSuccess) -> finish());
                    lingdongTextOnOff.setText(R.string.lang_heating_btn_value_off);
                    lingdongSeekArc.setEnabled(false);
                    lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                    lingdongImgWai.setVisibility(View.GONE);
                    lingdongImgJnFalse.setVisibility(View.VISIBLE);
                    lingdongImgJn.setVisibility(View.GONE);
                    lingdongImgSsFalse.setVisibility(View.VISIBLE);
                    lingdongImgSs.setVisibility(View.GONE);
                    lingdongDebuggingLayout.setVisibility(View.GONE);
                    lingdongImgHeatingOnOff.setVisibility(View.GONE);
                    lingdongImgWaiFalse.setBackgroundResource(R.mipmap.icon_device_particulars_wc_hui);
                    lingdongImgWaiFalse.setClickable(false);
                    lingdongImgJnFalse.setBackgroundResource(R.mipmap.icon_device_particulars_jn_hui);
                    lingdongImgJnFalse.setClickable(false);
                    lingdongImgSsFalse.setBackgroundResource(R.mipmap.icon_device_particulars_ss_hui);
                    lingdongImgSsFalse.setClickable(false);
                    lingdongImgJia.setClickable(false);
                    lingdongImgJian.setClickable(false);
                    lingdongCheckOnOff.setClickable(false);
                    lingdongCheckOnOff.setBackgroundResource(R.mipmap.icon_device_lake_fan_false);
                    ivOnoff.setBackgroundResource(R.mipmap.icon_off_off_false);
                    ivOnoff.setClickable(false);
                    ivType.setClickable(false);
                    ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
                    ivSetting.setClickable(false);
                    tempControlView.setCanRotate(false);
                    tempControlView.setFmMode(0);
                    setColor(false);

                    // 获取模式温度
                    if (heat_mode == 1) {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_waichu_off_w : R.mipmap.icon_waichu_off);
                        tvType.setText(R.string.lang_txt_lingdong_out);
                        tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_out));
                    } else if (heat_mode == 2) {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_jieneng_off_w : R.mipmap.icon_jieneng_off);
                        tvType.setText(R.string.lang_txt_lingdong_energy);
                        tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_energy));
                    } else if (heat_mode == 3) {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_shushi_off_w : R.mipmap.icon_shushi_off);
                        tvType.setText(R.string.lang_txt_lingdong_comfort);
                        tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_comfort));
                    } else {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_type_custom_off_w : R.mipmap.icon_type_custom_off);
                        tvType.setText("未选择");
                        tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_heat));
                    }
                    // Overrides the color setColor(false) just gave tvOnoff, using the deivce_off
                    // attribute instead of colorPrimary.
                    tvOnoff.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
                    return;
                }
                // Online from here on, so the power state decides between the off and on layouts.
                status_onoff = lingDongJsonObjectBean.getStatus_onoff();

                minTemp = 5;
                maxTemp = 35;
                lingdongTextDisTemp.setText(Util.getTempDegree(temp));
                tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(temp)));
                // Span 35 - 5 = 30 becomes the arc max; both + handlers compare against the same
                // value.
                locaMacTemp = maxTemp - minTemp;
                lingdongSeekArc.setMax((int) locaMacTemp);
                str_temp_heat = Util.getTempDegree(lingDongJsonObjectBean.getTemp_heat());
                // On the online path these fixed strings are what setMode and the preset clicks
                // display and place on the arc.
                str_temp_out = "10.0";
                str_temp_energy = "18.0";
                str_temp_comfort = "22.0";

                status = lingDongJsonObjectBean.getStatus();

                // The power button is clickable in both online states; only the offline path
                // disables it.
                ivOnoff.setClickable(true);
                // Off path: the dial is locked and shows the preset temperature, the type icon
                // uses off variants, and setColor(false) greys the labels.
                if (status_onoff == 0) {    // 关机状态

                    lingdongCheckOnOff.setChecked(false);
                    lingdongTextOnOff.setText(R.string.lang_heating_btn_value_off);
                    lingdongDebuggingLayout.setVisibility(View.GONE);
                    ivOnoff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
                    ivType.setClickable(false);
                    ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
                    ivSetting.setClickable(false);
                    tempControlView.setCanRotate(false);
                    tempControlView.setFmMode(1);
                    tvJia.setClickable(false);
                    tvJian.setClickable(false);
                    // 获取模式温度
                    if (heat_mode == 1) {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_waichu_off_w : R.mipmap.icon_waichu_off);
                        tvType.setText(R.string.lang_txt_lingdong_out);
                        tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_out));
                    } else if (heat_mode == 2) {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_jieneng_off_w : R.mipmap.icon_jieneng_off);
                        tvType.setText(R.string.lang_txt_lingdong_energy);
                        tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_energy));
                    } else if (heat_mode == 3) {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_shushi_off_w : R.mipmap.icon_shushi_off);
                        tvType.setText(R.string.lang_txt_lingdong_comfort);
                        tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_comfort));
                    } else {
                        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_type_custom_off_w : R.mipmap.icon_type_custom_off);
                        tvType.setText("未选择");
                        tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_heat));
                    }
                    setColor(false);
                    return;
                }
                // On path: controls are enabled in the same way as the ivOnoff on branch.
                lingdongCheckOnOff.setChecked(true);
                tempControlView.setBlFmCanvasVisible(true);

                lingdongTextOnOff.setText(R.string.lang_heating_btn_value_on);
                lingdongDebuggingLayout.setVisibility(View.VISIBLE);
                ivOnoff.setBackgroundResource(R.mipmap.icon_off_open);
                ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
                ivType.setClickable(true);
                ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
                ivSetting.setClickable(true);
                tempControlView.setCanRotate(true);
                tvJia.setClickable(true);
                tvJian.setClickable(true);
                // setMode runs last so the heating indicator, preset highlight and dial
                // temperature reflect heat_mode and status.
                setViewOnlineClick(true);
                setColor(true);
                setMode();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints from state in two steps. First, status_onoff and status choose the dial mode (2
     * heating, 3 regulating, 1 off) and the heating indicator. Then heat_mode picks the
     * highlighted preset, type icon, label, text and dial temperature from the matching str_temp_*
     * string. A heat_mode outside 0..3 leaves the second step's views unchanged; a non-numeric
     * string throws after the text is set, so the dial keeps its old value.
     */
    public void setMode() {
        if (status_onoff == 1) {
            lingdongImgHeatingOnOff.setVisibility(View.VISIBLE);
            if (status == 2) {  //制热
                tempControlView.setFmMode(2);
                lingdongImgHeatingOnOff.setBackgroundResource(R.mipmap.heating_cir_start_on);
            } else {  // 恒温调节
                tempControlView.setFmMode(3);
                lingdongImgHeatingOnOff.setBackgroundResource(R.mipmap.heating_cir_start_off); //恒温调节
            }
        } else {
            tempControlView.setFmMode(1);
            lingdongImgHeatingOnOff.setVisibility(View.GONE);
        }
        try{
            if (heat_mode == 0) {//尚未选择
                lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                lingdongImgWai.setVisibility(View.GONE);
                lingdongImgJnFalse.setVisibility(View.VISIBLE);
                lingdongImgJn.setVisibility(View.GONE);
                lingdongImgSsFalse.setVisibility(View.VISIBLE);
                lingdongImgSs.setVisibility(View.GONE);
                ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
                tvType.setText("未选择");
                lingdongTextDebuggingDistemp.setText(str_temp_heat);
                tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_heat));
            } else if (heat_mode == 1) {//外出
                lingdongImgWaiFalse.setVisibility(View.GONE);
                lingdongImgWai.setVisibility(View.VISIBLE);
                lingdongImgJnFalse.setVisibility(View.VISIBLE);
                lingdongImgJn.setVisibility(View.GONE);
                lingdongImgSsFalse.setVisibility(View.VISIBLE);
                lingdongImgSs.setVisibility(View.GONE);
                ivType.setBackgroundResource(R.mipmap.icon_waichu_open);
                tvType.setText(R.string.lang_txt_lingdong_out);
                lingdongTextDebuggingDistemp.setText(str_temp_out);
                tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_out));
            } else if (heat_mode == 2) {//节能
                lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                lingdongImgWai.setVisibility(View.GONE);
                lingdongImgJnFalse.setVisibility(View.GONE);
                lingdongImgJn.setVisibility(View.VISIBLE);
                lingdongImgSsFalse.setVisibility(View.VISIBLE);
                lingdongImgSs.setVisibility(View.GONE);
                ivType.setBackgroundResource(R.mipmap.icon_jieneng_open);
                tvType.setText(R.string.lang_txt_lingdong_energy);
                lingdongTextDebuggingDistemp.setText(str_temp_energy);
                tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_energy));
            } else if (heat_mode == 3) {//舒适
                lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                lingdongImgWai.setVisibility(View.GONE);
                lingdongImgJnFalse.setVisibility(View.VISIBLE);
                lingdongImgJn.setVisibility(View.GONE);
                lingdongImgSsFalse.setVisibility(View.GONE);
                lingdongImgSs.setVisibility(View.VISIBLE);
                ivType.setBackgroundResource(R.mipmap.icon_shushi_open);
                tvType.setText(R.string.lang_txt_lingdong_comfort);
                lingdongTextDebuggingDistemp.setText(str_temp_comfort);
                tempControlView.setTemp(5, 35, Double.parseDouble(str_temp_comfort));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void processClick(View view) {
        // Handles the ids registered with this activity as click listener, plus tv_jia and
        // tv_jian.
        switch (view.getId()) {
            case R.id.heand_view_back_layout://返回
                finish();
                break;
            // Requires online and power on, toasting otherwise; each tap swaps the control panel
            // and the feel shortcuts.
            case R.id.heand_img_statement://设备模式
                if (!online){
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
            // Preset clicks highlight their image, set heat_mode, send the matching mode value and
            // move the arc to the preset minus minTemp, e.g. energy "18.0" gives 13.0; they do not
            // call setMode or touch the dial.
            case R.id.lingdong_img_jn_false://节能
                if (status_onoff == 0)
                    return;
                lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                lingdongImgWai.setVisibility(View.GONE);
                lingdongImgJnFalse.setVisibility(View.GONE);
                lingdongImgJn.setVisibility(View.VISIBLE);
                lingdongImgSsFalse.setVisibility(View.VISIBLE);
                lingdongImgSs.setVisibility(View.GONE);
                param = new HashMap<>();
                heat_mode = 2;
                param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_energy));
                updateDevice(param);
                lingdongSeekArc.setProgress((float) (Float.valueOf(str_temp_energy) - minTemp));
                lingdongTextDebuggingDistemp.setText(str_temp_energy);
                break;
            case R.id.lingdong_img_ss_false://舒适
                if (status_onoff == 0)
                    return;
                lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                lingdongImgWai.setVisibility(View.GONE);
                lingdongImgJnFalse.setVisibility(View.VISIBLE);
                lingdongImgJn.setVisibility(View.GONE);
                lingdongImgSsFalse.setVisibility(View.GONE);
                lingdongImgSs.setVisibility(View.VISIBLE);
                param = new HashMap<>();
                heat_mode = 3;
                param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_comfort));
                updateDevice(param);
                lingdongSeekArc.setProgress((float) (Float.valueOf(str_temp_comfort) - minTemp));
                lingdongTextDebuggingDistemp.setText(str_temp_comfort);
                break;
            case R.id.lingdong_img_wai_false://外出
                if (status_onoff == 0)
                    return;
                lingdongImgWaiFalse.setVisibility(View.GONE);
                lingdongImgWai.setVisibility(View.VISIBLE);
                lingdongImgJnFalse.setVisibility(View.VISIBLE);
                lingdongImgJn.setVisibility(View.GONE);
                lingdongImgSsFalse.setVisibility(View.VISIBLE);
                lingdongImgSs.setVisibility(View.GONE);
                param = new HashMap<>();
                heat_mode = 1;
                param.put(getResources().getString(R.string.param_heat_mode), getResources().getString(R.string.value_mod_out));
                updateDevice(param);
                lingdongSeekArc.setProgress((float) (Float.valueOf(str_temp_out) - minTemp));
                lingdongTextDebuggingDistemp.setText(str_temp_out);
                break;
            // Single-click step up with the same limit as the long touch. The text is parsed back
            // for the request, e.g. "23.0" becomes "c23.0". Unlike the long touch, it sends on
            // every click and leaves isUpdateData unchanged.
            case R.id.tv_jia:
                if (status_onoff == 0)
                    return;

                String temp = String.valueOf(tempControlView.getTemp());

                if (Double.parseDouble(temp) - minTemp >= locaMacTemp) {
                    lingdongTextDebuggingDistemp.setText(maxTemp + "");
                    lingdongSeekArc.setProgress((float) locaMacTemp);
                    return;
                }
                double num = (Float.valueOf(temp) + 1);
                lingdongSeekArc.setProgress((float) (num - minTemp));
                lingdongTextDebuggingDistemp.setText(Double.valueOf(num).intValue() + ".0");
                tempControlView.setTemp(Double.valueOf(num));

                String distemp = lingdongTextDebuggingDistemp.getText().toString();
                param = new HashMap<>();
                param.put(getResources().getString(R.string.param_temp_heat), "c" + Double.valueOf(distemp));
                param.put(getResources().getString(R.string.param_heat_mode),
                        getResources().getString(R.string.value_mod_notrun));
                updateDevice(param);
                ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
                tvType.setText("未选择");
                lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                lingdongImgWai.setVisibility(View.GONE);
                lingdongImgJnFalse.setVisibility(View.VISIBLE);
                lingdongImgJn.setVisibility(View.GONE);
                lingdongImgSsFalse.setVisibility(View.VISIBLE);
                lingdongImgSs.setVisibility(View.GONE);
                break;
            // Single-click step down with the 5.0 lower limit; e.g. 22.0 becomes "21.0" and is
            // sent as "c21.0".
            case R.id.tv_jian:
                if (status_onoff == 0)
                    return;

                String tempJian = String.valueOf(tempControlView.getTemp());

                if (Double.parseDouble(tempJian) - minTemp <= 0) {
                    lingdongTextDebuggingDistemp.setText(minTemp + "");
                    lingdongSeekArc.setProgress(0);
                    return;
                }


                double numJian = (Float.valueOf(tempJian) - 1);
                lingdongSeekArc.setProgress((float) (numJian - minTemp));
                lingdongTextDebuggingDistemp.setText(Double.valueOf(numJian).intValue() + ".0");
                tempControlView.setTemp(Double.valueOf(numJian));

                ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
                tvType.setText("未选择");
                String distempJian = lingdongTextDebuggingDistemp.getText().toString();
                param = new HashMap<>();
                param.put(getResources().getString(R.string.param_temp_heat), "c" + Double.valueOf(distempJian));
                param.put(getResources().getString(R.string.param_heat_mode),
                        getResources().getString(R.string.value_mod_notrun));
                updateDevice(param);
                lingdongImgWaiFalse.setVisibility(View.VISIBLE);
                lingdongImgWai.setVisibility(View.GONE);
                lingdongImgJnFalse.setVisibility(View.VISIBLE);
                lingdongImgJn.setVisibility(View.GONE);
                lingdongImgSsFalse.setVisibility(View.VISIBLE);
                lingdongImgSs.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the rename request; success shows a toast and failure shows nothing. The header text
     * changes here only if a notification later carries the new name and triggers a reload.
     */
    private void initDeviceName(String name) {

        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int errorCode, String errorStr) {

            }
        });
    }

    /**
     * 删除设备
     *
     * @param mac
     */
    final void delDevFrom(String mac) {
        // Removes the device; success toasts and finishes this screen, failure shows the error
        // text from the request.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {

                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailError(int errorCode, String errorStr) {
                Toast.makeText(mContext, errorStr, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the map for this mac. Both outcomes set isUpdateData to true, so after a failed
     * request the next push reloads the screen with the stored state.
     */
    private void updateDevice(Map<String, Object> param) {
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, param, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                isUpdateData = true;
            }

            @Override
            public void onFailError(int errorCode, String errorStr) {
                isUpdateData = true;
            }
        });
    }


    @Override
    public void notifyUpdate(NotifyObject notifyObject) {

        // Ignores incomplete objects, pushes for other devices, and any push arriving before mac
        // is known.
        if (notifyObject == null || notifyObject.mac == null || mac == null || notifyObject.name == null)
            return;
        if (!notifyObject.mac.equals(mac))
            return;
        // Online and name are stored even when the reload is held back, so the next reload uses
        // them.
        online = notifyObject.blOnline;
        dis_dev_name = notifyObject.name;
        if (isUpdateData) {
            initDeviceMessage();
        }
    }

    /**
     * The parameter shadows the online field; this method only toggles enablement, the check box
     * and the on/off label, and leaves the field unchanged.
     */
    public void setViewOnlineClick(boolean online) {
        if (online) {
            lingdongTextOnOff.setText(R.string.lang_heating_btn_value_on);
            lingdongSeekArc.setEnabled(true);
            lingdongImgWaiFalse.setClickable(true);
            lingdongImgJnFalse.setClickable(true);
            lingdongImgSsFalse.setClickable(true);
            lingdongImgJia.setClickable(true);
            lingdongImgJian.setClickable(true);
            lingdongCheckOnOff.setClickable(true);
            lingdongCheckOnOff.setChecked(true);
        } else {
            lingdongTextOnOff.setText(R.string.lang_heating_btn_value_off);
            lingdongSeekArc.setEnabled(false);
            lingdongImgWaiFalse.setClickable(false);
            lingdongImgJnFalse.setClickable(false);
            lingdongImgSsFalse.setClickable(false);
            lingdongImgJia.setClickable(false);
            lingdongImgJian.setClickable(false);
            lingdongCheckOnOff.setClickable(false);
            lingdongCheckOnOff.setChecked(false);
        }
    }

    /**
     * Switches every label between on and off colors from theme attributes with white fallbacks;
     * off tvOnoff uses colorPrimary instead.
     */
    public void setColor(boolean enable) {
        tvOnoff.setText(enable ? R.string.on : R.string.off);
        tvOnoff.setTextColor(enable ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));
        tvType.setTextColor(enable ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(enable ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(enable ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(enable ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(enable ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        // Powered on, the dial uses the fixed accent #29C19E; off, it takes the temp_contro_color
        // attribute.
        tempControlView.setColor(enable ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(getColorByThemeAttr(mContext, enable ? R.attr.text_color_1 : R.attr.temp_contro_color, Color.WHITE));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the notification manager no longer holds or calls this activity.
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
     * Helper that writes the bound labels, computes sumPrice and sumTemp from a preset temperature
     * string, and shows that temperature on the text and arc when DeviceNetworkRequest.bltype is
     * false; is() reports which branch ran. Example: "20.0" with bounds 5 to 35 gives sumPrice 30,
     * sumTemp ≈ 0.667, arc progress 15.0 and is() false.
     */
    private class InitTemp {
        private boolean myResult;
        private float temp;

        private String str_temp_heat;

        public InitTemp(String str_temp_heat) {
            this.str_temp_heat = str_temp_heat;
        }

        boolean is() {
            return myResult;
        }

        public float getTemp() {
            return temp;
        }

        public InitTemp invoke() {
            lingdongTextDi.setText(String.valueOf(minTemp));
            lingdongTextGao.setText(String.valueOf(maxTemp));
            sumPrice = (int) (maxTemp - minTemp);
            // Float.valueOf throws NumberFormatException on non-numeric text, and invoke does not
            // catch it.
            temp = Float.valueOf(str_temp_heat);
            sumTemp = temp / sumPrice;
            if (DeviceNetworkRequest.bltype) {
                myResult = true;
            } else {
                lingdongTextDebuggingDistemp.setText(str_temp_heat);
                lingdongSeekArc.setProgress((float) (temp - minTemp));
                myResult = false;
            }
            return this;
        }
    }
}
