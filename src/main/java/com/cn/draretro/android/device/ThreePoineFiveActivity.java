/*
 * Shows and controls one device, identified by the "mac" extra, from a JSON snapshot stored in
 * preferences under that mac. setData parses the snapshot into a ThreePoineFiveBean and copies
 * power (status_onoff), mode (status), fan speed (fan_mod) and ECO mode (ECoType) into fields.
 * fanModType, patternType, setTemp and ECOType then draw those fields. Every user action (power
 * toggle, quick-feel rows, bottom popups, plus/minus, dial and arc gestures) first changes those
 * fields. It then redraws and sends only the changed keys through updateDevice, updateDeviceKey or
 * updateDeviceTemp. A notification for the same mac updates online and the name and runs setData
 * again, so the screen always re-reads the stored snapshot rather than the payload.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.connect.UpdateDeviceActivity;
import com.cn.draretro.android.device.bean.ThreePoineFiveBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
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

/**
 * Its state lives in plain int fields shared by all click handlers, so any new handler must set
 * the field first and then call the matching render method, because the render methods read the
 * fields as well as their arguments.
 */
public class ThreePoineFiveActivity extends BaseActivity implements INotifyListener {

    @BindView(R.id.heand_view_back_layout)
    RelativeLayout heandViewBackLayout;
    @BindView(R.id.heand_view_title_text)
    TextView heandViewTitleText;
    @BindView(R.id.rl_heand_view_layout_title)
    RelativeLayout rlHeandViewLayoutTitle;
    @BindView(R.id.heand_img_statement)
    ImageView heandImgStatement;
    @BindView(R.id.ll_tpf_layout)
    LinearLayout llTpfLayout;
    @BindView(R.id.tempControlView)
    TempControlView tempControlView;
    @BindView(R.id.tpf_text_debugging_distemp)
    TextView tpfTextDebuggingDistemp;
    @BindView(R.id.tpf_img_jian)
    ImageView tpfImgJian;
    @BindView(R.id.tpf_img_jia)
    ImageView tpfImgJia;
    @BindView(R.id.tpf_debugging_layout)
    LinearLayout tpfDebuggingLayout;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.tpf_text_dis_temp)
    TextView tpfTextDisTemp;
    @BindView(R.id.tpf_text_dis_temp_hint)
    TextView tpfTextDisTempHint;
    @BindView(R.id.tpf_text_di)
    TextView tpfTextDi;
    @BindView(R.id.tpf_text_di_hint)
    TextView tpfTextDiHint;
    @BindView(R.id.tpf_text_gao)
    TextView tpfTextGao;
    @BindView(R.id.tpf_text_gao_hint)
    TextView tpfTextGaoHint;
    @BindView(R.id.tpf_seek_arc)
    SeekArc tpfSeekArc;
    @BindView(R.id.tpf_check_onOff)
    CheckBox tpfCheckOnOff;
    @BindView(R.id.tpf_text_OnOff)
    TextView tpfTextOnOff;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.ll_tpf_disu)
    LinearLayout llTpfDisu;
    @BindView(R.id.ll_tpf_zhongsu)
    LinearLayout llTpfZhongsu;
    @BindView(R.id.tpf_img_zhongsu)
    ImageView tpfImgZhongsu;
    @BindView(R.id.rl_tpf_zhongsu)
    RelativeLayout rlTpfZhongsu;
    @BindView(R.id.rl_tpf_zhongsu_false)
    RelativeLayout rlTpfZhongsuFalse;
    @BindView(R.id.tpf_img_disu)
    ImageView tpfImgDisu;
    @BindView(R.id.rl_tpf_disu)
    RelativeLayout rlTpfDisu;
    @BindView(R.id.rl_tpf_disu_false)
    RelativeLayout rlTpfDisuFalse;
    @BindView(R.id.tpf_img_gaosu)
    ImageView tpfImgGaosu;
    @BindView(R.id.rl_tpf_gaosu)
    RelativeLayout rlTpfGaosu;
    @BindView(R.id.rl_tpf_gaosu_false)
    RelativeLayout rlTpfGaosuFalse;
    @BindView(R.id.ll_tpf_gaosu)
    LinearLayout llTpfGaosu;
    @BindView(R.id.tpf_img_zidong)
    ImageView tpfImgZidong;
    @BindView(R.id.ll_tpf_zidong)
    LinearLayout llTpfZidong;
    @BindView(R.id.tpf_img_zidong_false)
    ImageView tpfImgZidongFalse;
    @BindView(R.id.ll_tpf_leng)
    LinearLayout llTpfLeng;
    @BindView(R.id.tpf_img_leng)
    ImageView tpfImgLeng;
    @BindView(R.id.tpf_img_leng_false)
    ImageView tpfImgLengFalse;
    @BindView(R.id.ll_tpf_re)
    LinearLayout llTpfRe;
    @BindView(R.id.tpf_img_re)
    ImageView tpfImgRe;
    @BindView(R.id.tpf_img_re_false)
    ImageView tpfImgReFalse;
    @BindView(R.id.ll_tpf_type)
    LinearLayout llTpfType;
    @BindView(R.id.tpf_img_ECO_false)
    ImageView tpfImgEcoFalse;
    @BindView(R.id.tpf_img_ECO)
    ImageView tpfImgEco;
    @BindView(R.id.tpf_type_img_tongfeng)
    ImageView tpfImgTongfeng;
    @BindView(R.id.tpf_type_img_tongfeng_false)
    ImageView tpfImgTongfengFalse;
    @BindView(R.id.ll_device_feel)
    LinearLayout llDeviceFeel;

    TextView heandTextMessage;
    RelativeLayout relativelayout1;

    /**
     * Used as the preferences key in setData, as the filter in notifyUpdate and as the target of
     * every device request, so it must be set before setData runs.
     */
    String mac;    //设备号

    private String dis_dev_name;    //设备名称

    private ThreePoineFiveBean threePoineFiveBean;

    /**
     * Both bounds come from the bean through Util.getTempDegree in setData; every clamp, arc
     * offset and label on this screen is relative to them.
     */
    private double maxTemp;
    private double minTemp;

    /**
     * The initializer runs while both bounds are still 0.0, so this is 0 until setData recomputes
     * it as maxTemp - minTemp, for example 35.0 - 5.0 = 30.0.
     */
    private double sumPrice = maxTemp - minTemp;    //设备控温控制从最低温度到最高温度跨度一共多少度

    ImageView ivType;
    TextView tvType;
    ImageView ivFun;
    TextView tvFun;
    ImageView ivEco;
    TextView tvSetting;
    ImageView ivSetting;
    LongTouchTextView tvJia;
    LongTouchTextView tvJian;
    TextView tvTiaojie;
    /**
     * Kept as text but parsed with Double.parseDouble by the plus/minus and setTemp paths, so it
     * must always hold a numeric string; it is sent as "c" + temperature.
     */
    private String temperature;    //设置档位当前的温度
    RelativeLayout relativeLayout;
    ImageView ivShushiFalse;
    ImageView ivShushiTrue;
    ImageView ivJienengFalse;
    ImageView ivJienengTrue;
    ImageView ivWaichuFalse;
    ImageView ivWaichuTrue;
    private int status = 1;    //设备当前状态 1=制冷 2=制热 3=通风
    /**
     * Codes as drawn by fanModType: 0 high, 1 medium, 2 low, 3 automatic.
     */
    private int fan_mod = 2;    //设备当前风扇模式
    /**
     * Values 0, 1 and 2 pick the Eco, Away and Comfort temperature fields of the bean in setTemp;
     * 3 means manual temperature.
     */
    private int ECoType = 3;    //设备当前ECO模式 3=未开启ECO模式
    private int status_onoff = 0;//设备当前开关状态 1=开 0关
    /**
     * Rebuilt with new HashMap each time a popup or quick-fan action sends, so one request's keys
     * never leak into the next.
     */
    private HashMap<String, Object> webParam;//传值到后台参数
    /**
     * Reused by updateDeviceKey and updateDeviceTemp, which clear it first, so it only ever holds
     * the keys of the latest call.
     */
    private HashMap<String, Object> mapDevice = new HashMap<>();//传值到后台参数
    /**
     * Set false when a dial drag or plus/minus step starts and back to true once updateDeviceTemp
     * has sent the value.
     */
    private boolean isUpdateData = true;
    private String tempKeyStr;
    private boolean online;
    private String ip, ssid;
    /**
     * The -1 default together with null ip and ssid keeps the Wi-Fi row of the settings popup
     * hidden until the bean supplies values.
     */
    private int rssi = -1;
    private String APPVER;
    private String upgradeType;
    ImageView ivOnOff;
    TextView tvOnOff;
    private boolean isShow;
    /**
     * Chooses the "_w" icon variants and the alternate popup icons when the application reports
     * its own theme in use.
     */
    private boolean blTheme = false;

    RelativeLayout rlDeviceControl;
    LinearLayout llTypeControl;
    LinearLayout llDeviceFeelCold,
            llDeviceFeelColdLow,
            llDeviceFeelHeat,
            llDeviceFeelHeatLow,
            llDeviceFeelFan,
            llDeviceFeelFanLow;

    /**
     * Binds views, reads the launch extras, wires the power toggle, loads and draws state with
     * setData, and then wires the quick-feel rows, the three popups and the plus/minus long touch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_three_point_five_layout);
        ButterKnife.bind(this);

        // Paired with unRegisterListener in onDestroy; without it notifyUpdate is never called and
        // the screen would not follow online or name changes.
        registerListener();

        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            // A missing "online" extra counts as online, so controls stay enabled unless the
            // caller says otherwise.
            online = getIntent().getBooleanExtra("online", true);

        }


        heandImgStatement.setImageResource(R.drawable.ic_icon_device_top_switch);
        heandImgStatement.setVisibility(View.VISIBLE);
        // Toggles power. Turning off sends 0, disables and greys the controls, zeroes the arc and
        // stops the fan spin. Turning on enables first, sends 1 and then redraws temperature, fan,
        // mode and ECO from the current fields. Setting status_onoff before updateDeviceKey makes
        // the request carry the new value.
        ivOnOff.setOnClickListener(v -> {
            if (status_onoff == 1) {
                status_onoff = 0;
                tpfDebuggingLayout.setVisibility(View.INVISIBLE);
                updateDeviceKey("status_onoff", status_onoff);
                deviceOffOnlineShutdownViewClicks(false);
                // Must follow the clickability change because it also resets every selected icon
                // to its unselected form; the on-branch relies on the following render calls to
                // highlight the current choices again.
                deviceOffOnlineShutdownViewBack(false);
                tpfSeekArc.setProgress(0);
                ivFun.clearAnimation();
            } else {
                tpfDebuggingLayout.setVisibility(View.VISIBLE);
                deviceOffOnlineShutdownViewClicks(true);
                deviceOffOnlineShutdownViewBack(true);
                status_onoff = 1;
                updateDeviceKey("status_onoff", status_onoff);
                setTemp();
                fanModType(fan_mod);
                patternType(status);
                ECOType(ECoType);
            }
        });

        // Loads the snapshot and draws it; threePoineFiveBean, minTemp and maxTemp stay unset
        // until this has run, and the handlers below read them only when clicked.
        setData();


        // Quick-feel row that raises the setpoint by 2 from the dial's current int setting,
        // clamped to [ceil(minTemp), maxTemp] and truncated to int. With bounds 5.0..35.0, a
        // setting of 20 gives 22 and 34 gives 35. ECO is cleared first, so updateDeviceTemp sends
        // eco_mode 3 with the new value. Only the dial is redrawn, not the arc or the text.
        llDeviceFeelCold.setOnClickListener(v -> {
            // Offline or powered-off clicks are dropped here, because
            // deviceOffOnlineShutdownViewClicks does not touch these rows.
            if (!online) return;
            if (status_onoff == 0) return;

            ECoType = 3;
            ECOType(ECoType);

            int temp = tempControlView.getTempSetting();
            int value = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, temp + 2));
            temperature = String.valueOf(value);
            updateDeviceTemp();
            tempControlView.setTemp(value);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Same as the row above but steps by 4. With bounds 5.0..35.0, a setting of 33 gives
        // min(35, 37) = 35.
        llDeviceFeelColdLow.setOnClickListener(v -> {
            if (!online) return;
            if (status_onoff == 0) return;
            int temp = tempControlView.getTempSetting();
            int value = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, temp + 4));


            ECoType = 3;
            ECOType(ECoType);


            temperature = String.valueOf(value);
            updateDeviceTemp();

            tempControlView.setTemp(value);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Lowers by 2 with the same clamp. A setting of 6 gives max(5, 4) = 5.
        llDeviceFeelHeat.setOnClickListener(v -> {
            if (!online) return;
            if (status_onoff == 0) return;
            int temp = tempControlView.getTempSetting();
            int value = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, temp - 2));

            ECoType = 3;
            ECOType(ECoType);

            temperature = String.valueOf(value);
            updateDeviceTemp();
            tempControlView.setTemp(value);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });

        // Lowers by 4 with the same clamp. A setting of 20 gives 16.
        llDeviceFeelHeatLow.setOnClickListener(v -> {
            if (!online) return;
            if (status_onoff == 0) return;
            int temp = tempControlView.getTempSetting();
            int value = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, temp - 4));

            ECoType = 3;
            ECOType(ECoType);

            temperature = String.valueOf(value);
            updateDeviceTemp();
            tempControlView.setTemp(value);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });

        // Quick fan row that sends fan_mod 0, drawn as high speed by fanModType; it does nothing
        // in ventilation mode (status 3).
        llDeviceFeelFan.setOnClickListener(v -> {
            if (!online) return;
            if (status_onoff == 0) return;

            if (status == 3) {
                return;
            }

            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_fan_mod), 0);
            updateDevice(webParam, mac);

            fan_mod = 0;
            fanModType(fan_mod);
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });
        // Sends fan_mod 2, drawn as low speed; it is also blocked in ventilation mode.
        llDeviceFeelFanLow.setOnClickListener(v -> {
            if (!online) return;
            if (status_onoff == 0) return;

            if (status == 3) {
                return;
            }

            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_fan_mod), 2);
            updateDevice(webParam, mac);

            fan_mod = 2;
            fanModType(fan_mod);
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });


        // The device name is passed as the popup title and is reused as the rename default and in
        // the delete prompt.
        ivSetting.setOnClickListener(v ->
                initPopSetting(v, dis_dev_name)
        );

        // Builds the ECO choices in the order away (1), energy-saving (0), comfort (2) under key
        // "eco_mode". Each entry is pre-flagged when it equals ECoType, and type 3 tells
        // initPopType to store the choice in ECoType.
        ivEco.setOnClickListener(v -> {
            ArrayList<DevicePopEntity> deviceList = new ArrayList<>();
            DevicePopEntity leng = new DevicePopEntity("外出"
                    , "eco_mode"
                    , "1"
                    , ECoType == 1
                    , R.drawable.ic_icon_tpf_list_waichu);
            deviceList.add(leng);

            DevicePopEntity re = new DevicePopEntity("节能"
                    , "eco_mode"
                    , "0"
                    , ECoType == 0
                    , R.drawable.ic_icon_tpf_list_jieneng);
            deviceList.add(re);

            DevicePopEntity tf = new DevicePopEntity("舒适"
                    , "eco_mode"
                    , "2"
                    , ECoType == 2
                    , R.drawable.ic_icon_tpf_list_shushi);
            deviceList.add(tf);

            initPopType(v, "模式选择", deviceList, 3);
        });
        // Mode choices 1, 2 and 3 under key "status", with icons picked by blTheme; type 1 stores
        // the choice in status.
        ivType.setOnClickListener(v -> {
            ArrayList<DevicePopEntity> deviceList = new ArrayList<>();
            DevicePopEntity leng = new DevicePopEntity("制冷"
                    , "status"
                    , "1"
                    , status == 1
                    , blTheme ? R.mipmap.icon_one_click_leng : R.mipmap.icon_list_refrigation);
            deviceList.add(leng);

            DevicePopEntity re = new DevicePopEntity("制热"
                    , "status"
                    , "2"
                    , status == 2
                    , blTheme ? R.mipmap.icon_one_click_re : R.mipmap.icon_list_heating);
            deviceList.add(re);

            DevicePopEntity tf = new DevicePopEntity("通风"
                    , "status"
                    , "3"
                    , status == 3
                    , blTheme ? R.mipmap.icon_one_click_tongfeng : R.mipmap.icon_list_ventilate);
            deviceList.add(tf);

            initPopType(v, "模式选择", deviceList, 1);
        });
        // Fan choices in the order 2, 1, 0, 3 under "fan_mod", without icons. List position 3 is
        // automatic, which initPopType refuses while status is 3.
        ivFun.setOnClickListener(v -> {
            ArrayList<DevicePopEntity> deviceList = new ArrayList<>();
            DevicePopEntity laowE = new DevicePopEntity("低速"
                    , "fan_mod"
                    , "2"
                    , fan_mod == 2
                    , 0);
            deviceList.add(laowE);

            DevicePopEntity logM = new DevicePopEntity("中速"
                    , "fan_mod"
                    , "1"
                    , fan_mod == 1
                    , 0);
            deviceList.add(logM);

            DevicePopEntity LowH = new DevicePopEntity("高速"
                    , "fan_mod"
                    , "0"
                    , fan_mod == 0
                    , 0);
            deviceList.add(LowH);

            DevicePopEntity LowA = new DevicePopEntity("自动"
                    , "fan_mod"
                    , "3"
                    , fan_mod == 3
                    , 0);
            deviceList.add(LowA);
            initPopType(v, "风速选择", deviceList, 2);
        });
        // Each onActionDown steps the setpoint up by one degree and only updates the views; the
        // request goes out once, in onActionUp. The first branch pins to maxTemp when the offset
        // already reaches the span. With 5.0..35.0 and temperature "34.0", the offset 29 is below
        // 30, so min(35, 35) = 35, the arc goes to 30 and the text shows "35.0".
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status_onoff == 0) return;
                ECoType = 3;
                ECOType(ECoType);

                isUpdateData = false;
                double temp = Double.parseDouble(temperature) - minTemp;
                if (temp >= sumPrice) {
                    temperature = String.valueOf(maxTemp);
                    tpfTextDebuggingDistemp.setText(maxTemp + "");
                    tpfSeekArc.setProgress((float) sumPrice);
                } else {
                    temp = Math.min(Float.valueOf(temperature) + 1.0f, maxTemp);
                    tpfSeekArc.setProgress((float) (temp - minTemp));
                    temperature = String.valueOf(temp);
                    Double doubleTemp = temp;
                    // The label drops the fraction through intValue, so 25.5 + 1 shows "26.0"
                    // while temperature holds "26.5".
                    tpfTextDebuggingDistemp.setText(doubleTemp.intValue() + ".0");

                    tempControlView.setTemp(doubleTemp);
                }
            }

            @Override
            public void onActionUp() {
                // Sends eco_mode and the stepped value once per press, however many steps were
                // taken.
                updateDeviceTemp();
            }
        }, 200);

        // Mirror of the plus handler. At an offset of 0 or less it pins to minTemp and zeroes the
        // arc; otherwise it steps down by one, floored at minTemp. For example "6.0" becomes 5.0
        // with the arc at 0.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status_onoff == 0) return;
                ECoType = 3;
                ECOType(ECoType);

                isUpdateData = false;
                double temp = Double.parseDouble(temperature) - minTemp;
                if (temp <= 0) {
                    temperature = String.valueOf(minTemp);
                    tpfTextDebuggingDistemp.setText(minTemp + "");
                    tpfSeekArc.setProgress(0);
                } else {
                    temp = Math.max(Float.valueOf(temperature) - 1.0f, minTemp);
                    tpfSeekArc.setProgress((float) (temp - minTemp));
                    temperature = String.valueOf(temp);
                    Double doubleTemp = temp;
                    tpfTextDebuggingDistemp.setText(doubleTemp.intValue() + ".0");
                    tempControlView.setTemp(doubleTemp);
                }
            }

            @Override
            public void onActionUp() {
                updateDeviceTemp();
            }
        }, 200);
    }

    /**
     * Shared bottom list popup; type 1 edits mode, 2 edits fan speed and 3 edits ECO. Tapping an
     * item applies and closes at once, while the save button applies whichever entry is flagged
     * selected.
     */
    private void initPopType(View v, String title, ArrayList<DevicePopEntity> deviceList, int type) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //创建PopupWindow实例
        PopupWindow mPopWindow = new PopupWindow(popupView, width, height, true);
        //点击外部popueWindow消失
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        //设置背景色
        setBackgroundAlpha(mContext, 0.5f);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(() -> {
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        TextView tvPopTitle = popupView.findViewById(R.id.tv_pop_title);
        RecyclerView rlvList = popupView.findViewById(R.id.rlv_pop_list);
        Button btnCancel = popupView.findViewById(R.id.btn_pop_cancel);
        Button btnOk = popupView.findViewById(R.id.btn_pop_save);


        DevicePopBaseAdapter adapter = new DevicePopBaseAdapter(deviceList);
        rlvList.setLayoutManager(new LinearLayoutManager(mContext));
        rlvList.setAdapter(adapter);
        tvPopTitle.setText(title);

        // In the fan list, automatic (position 3) cannot be picked while in ventilation mode; the
        // tap is ignored and the popup stays open.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (type == 2) {
                if (status == 3 && position == 3) {
                    return;
                }
            }

            // Keeps single selection by clearing every flag before setting the tapped one.
            for (DevicePopEntity device : deviceList) {
                device.blSelect = false;
            }
            deviceList.get(position).blSelect = true;
            adapter.notifyDataSetChanged();
            webParam = new HashMap<>();
            // order is the request key and order_string the value parsed to int, so picking heat
            // sends {"status": 2}.
            webParam.put(deviceList.get(position).order, Integer.parseInt(deviceList.get(position).order_string));
            if (type == 1) {
                // Any mode other than cooling or heating (ventilation) also forces fan_mod 0 in
                // the same request.
                if (!deviceList.get(position).name.equals("制冷") && !deviceList.get(position).name.equals("制热")) {
                    fan_mod = 0;
                    webParam.put("fan_mod", 0);
                }
            }
            updateDevice(webParam, mac);


            // The local field is updated after sending, and then all four renderers run.
            // patternType comes after fanModType, and setTemp after both, so the preset lookup
            // sees the new status and ECO.
            if (type == 1) {
                status = Integer.parseInt(deviceList.get(position).order_string);
            } else if (type == 2) {
                fan_mod = Integer.parseInt(deviceList.get(position).order_string);
            } else if (type == 3) {
                ECoType = Integer.parseInt(deviceList.get(position).order_string);
            }
            fanModType(fan_mod);
            patternType(status);
            setTemp();
            ECOType(ECoType);
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });

        btnCancel.setOnClickListener(v1 -> {
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });


        // Applies the first flagged entry and stops at the break. If none is flagged, nothing is
        // sent and the popup just closes. Here the value is put into the map as the text of
        // order_string.
        btnOk.setOnClickListener(v12 -> {
            for (DevicePopEntity device : deviceList) {
                if (!device.blSelect) {
                    continue;
                }
                webParam = new HashMap<>();
                webParam.put(device.order, device.order_string);
                if (type == 1) {
                    if (!device.name.equals("制冷") && !device.name.equals("制热")) {
                        fan_mod = 0;
                        webParam.put("fan_mod", 0);
                    }
                }
                updateDevice(webParam, mac);

                if (type == 1) {
                    status = Integer.parseInt(device.order_string);
                } else if (type == 2) {
                    fan_mod = Integer.parseInt(device.order_string);
                } else if (type == 3) {
                    ECoType = Integer.parseInt(device.order_string);
                }
                fanModType(fan_mod);
                patternType(status);
                setTemp();
                ECOType(ECoType);
                break;
            }
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
    }


    /**
     * Settings sheet for the device whose name arrives in temp. Rename, move, time plan, upgrade
     * and log do nothing while offline; delete, table and Wi-Fi info work in any state. Each
     * action closes the sheet and restores the background alpha.
     */
    private void initPopSetting(View v, String temp) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //创建PopupWindow实例
        PopupWindow mPopWindow = new PopupWindow(popupView, width, height, true);
        //点击外部popueWindow消失
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        //设置背景色
        setBackgroundAlpha(mContext, 0.5f);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(() -> {
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        TextView tvPopTitle = popupView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout tvPopYi = popupView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout tvPopSe = popupView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rlPopSevenLayout = popupView.findViewById(R.id.rl_pdsc_seven);
        TextView tvPopEr = popupView.findViewById(R.id.tv_pdsc_two);
        TextView tvPopSan = popupView.findViewById(R.id.tv_pdsc_three);
        TextView tvPopSi = popupView.findViewById(R.id.tv_pdsc_four);
        TextView tvPopWu = popupView.findViewById(R.id.tv_pdsc_five);
        RelativeLayout tvPopLiu = popupView.findViewById(R.id.wifi_message);
        Button btnCancel = popupView.findViewById(R.id.btn_pop_cancel);
        TextView tvPopLog = popupView.findViewById(R.id.tv_operation_log);
        tvPopTitle.setText(temp);
        tvPopLog.setOnClickListener(v14 -> {
            if (!online) return;
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });

        btnCancel.setOnClickListener(v1 -> {
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        // The Wi-Fi row is hidden only when ip and ssid are both null and rssi is not positive;
        // any one of them shows it.
        if (ip == null && ssid == null && rssi <= 0) {
            tvPopLiu.setVisibility(View.GONE);
        } else {
            tvPopLiu.setVisibility(View.VISIBLE);
        }
        tvPopLiu.setOnClickListener(v19 -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress", ip);
            intent.putExtra("ssid", ssid);
            intent.putExtra("rssi", rssi);
            intent.putExtra("mac", mac);
            intent.putExtra("APPVER", APPVER);
            startActivity(intent);
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        tvPopYi.setOnClickListener(v13 -> {
            if (!online) return;

            // The entered name is forwarded to initDeviceName through the bottom-button listener.
            UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 2, temp, R.style.transparentFrameWindowStyle);
            updateNameDialogView.setOnClickBottomListener(this::initDeviceName).show();
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        tvPopEr.setOnClickListener(v1 -> {
            DialogPopView mDialogPopView = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
            // The confirm dialog deletes only on its second button; the first button's callback is
            // empty.
            mDialogPopView.setOneStr("确认是否删除" + temp).setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D).setThreeStr(getString(R.string.lang_dialog_cancel)).setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                @Override
                public void onTwoBtnClick() {
                    delDevFrom(mac);
                }

                @Override
                public void onOneBtnClick() {

                }
            }).show();
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });

        tvPopSan.setOnClickListener(v1 -> {
            if (!online) return;

            MoveDeviceListActivity.launch(mContext, mac);
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        tvPopSi.setOnClickListener(v1 -> {
            if (!online) return;

            TimePlanActivity.launch(mContext, mac, null, null);
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        tvPopWu.setOnClickListener(v1 -> {
            // Passes the header's current title so the opened screen shows the same name.
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });

        rlPopSevenLayout.setOnClickListener(v1 -> {
            if (!online) return;
            // Forwards the upgradeType extra received at launch.
            Intent intent = new Intent(mContext, UpdateDeviceActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("upgradeType", upgradeType);
            startActivity(intent);
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
    }


    /**
     * Rebuilds everything from the JSON stored under mac, so it expects setData's preferences
     * entry to exist for this device. Runs from onCreate and again on each matching notification,
     * which replaces the dial and arc listeners rather than adding to them.
     */
    private void setData() {
        tempControlView.setColor(getColorByThemeAttr(mContext, R.attr.temp_contro_back, Color.GREEN), getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW));

        String json = PreferencesUtils.getString(mContext, mac);
        ViseLog.d("3.5寸屏的json：" + json);
        threePoineFiveBean = GsonUtil.gson().
                fromJson(json, ThreePoineFiveBean.class);

        // The four state fields are overwritten from the bean, discarding any local change that
        // was not written back into the stored JSON.
        status_onoff = threePoineFiveBean.statusOnoff;

        heandViewTitleText.setText(dis_dev_name);
        status = threePoineFiveBean.status;
        fan_mod = threePoineFiveBean.fanMod;
        ECoType = threePoineFiveBean.ecoMode;


        // Util.getTempDegree must return numeric text here, because the result goes straight into
        // Double.parseDouble.
        maxTemp = Double.parseDouble(Util.getTempDegree(threePoineFiveBean.tempMax));
        minTemp = Double.parseDouble(Util.getTempDegree(threePoineFiveBean.tempMin));

        tpfTextDi.setText(String.valueOf(minTemp));
        tpfTextGao.setText(String.valueOf(maxTemp));


        // The arc maximum is the span truncated to int, so 5.0..35.0 gives 30, and 5.0..35.5 also
        // gives 30.
        sumPrice = maxTemp - minTemp;
        tpfSeekArc.setMax((int) sumPrice);

        // Placeholder until setTemp picks the real preset; if the device is offline, setTemp is
        // never called below and the setpoint stays at minTemp.
        temperature = String.valueOf(minTemp);

        try {
            ip = threePoineFiveBean.ip;
            rssi = threePoineFiveBean.rssi;
            ssid = threePoineFiveBean.ssid;
            APPVER = threePoineFiveBean.APPVER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dial marks a drag in progress on move. On release it takes the int setting, clears
        // ECO and sends, without touching the arc or its label.
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                isUpdateData = false;
            }

            @Override
            public void setOnTempTouchUp(int temp) {
                temperature = String.valueOf(temp);

                ECoType = 3;
                ECOType(ECoType);

                updateDeviceTemp();
            }
        });
        // Arc moves update temperature and its label only when the boolean argument is true. The
        // value is sent when tracking stops, with ECO cleared first.
        tpfSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, float v, boolean b) {
                Log.e("测试", "progress: " + v + " boolean_:" + b);
                if (b) {
                    String strResult = Util.getStrResult(v, minTemp, maxTemp);
                    temperature = strResult;
                    tpfTextDebuggingDistemp.setText(strResult);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
                Log.e("测试", "onStartTrackingTouch: ");

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                Log.e("测试", "onStopTrackingTouch: ");
                ECoType = 3;
                ECOType(ECoType);
                updateDeviceTemp();

            }
        });

        // Offline: the callback passed to setDeviceOnline closes the screen; all controls are
        // disabled and greyed, and the power switch is made unclickable too.
        if (!online) {
            setDeviceOnline((dialog, online) -> {
                finish();
            });
            deviceOffOnlineShutdownViewClicks(false);
            deviceOffOnlineShutdownViewBack(false);
            tpfCheckOnOff.setClickable(false);
            tpfCheckOnOff.setChecked(false);
            ivOnOff.setClickable(false);
            ivOnOff.setBackgroundResource(R.mipmap.icon_off_off_false);
            tvOnOff.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        } else {
            tpfTextDisTemp.setText(Util.getTempDegree(threePoineFiveBean.disTemp));


            // The dial gets fixed arguments here that do not come from tempMin or tempMax.
            tempControlView.setTemp(5, 35, 5);


            tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(threePoineFiveBean.disTemp)));
            ivOnOff.setClickable(true);
            // Powered off: controls are disabled and the preset temperature is shown, and the
            // early return skips the fan, mode and ECO highlights, leaving the grey icons set by
            // deviceOffOnlineShutdownViewBack.
            if (status_onoff == 0) {
                deviceOffOnlineShutdownViewClicks(false);
                deviceOffOnlineShutdownViewBack(false);
                ivFun.clearAnimation();
                tpfDebuggingLayout.setVisibility(View.INVISIBLE);
                setTemp();
                return;
            } else {
                deviceOffOnlineShutdownViewClicks(true);
                deviceOffOnlineShutdownViewBack(true);
                tpfCheckOnOff.setChecked(true);
                tpfDebuggingLayout.setVisibility(View.VISIBLE);
            }
            fanModType(fan_mod);
            patternType(status);
            setTemp();
            ECOType(ECoType);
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
     * Unregistering before super.onDestroy stops notifyUpdate from calling setData on a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        unRegisterListener();
        super.onDestroy();
    }

    /**
     * Enables or disables the controls that change device state. The power image and the
     * quick-feel rows are left out, so those handlers check online and status_onoff themselves.
     */
    private void deviceOffOnlineShutdownViewClicks(boolean boo) {
        llTpfDisu.setClickable(boo);
        llTpfZhongsu.setClickable(boo);
        llTpfGaosu.setClickable(boo);
        llTpfZidong.setClickable(boo);
        llTpfLeng.setClickable(boo);
        llTpfRe.setClickable(boo);
        llTpfType.setClickable(boo);
        tpfImgJia.setClickable(boo);
        tpfImgJian.setClickable(boo);
        tpfSeekArc.setEnabled(boo);
        ivType.setClickable(boo);
        ivEco.setClickable(boo);
        ivFun.setClickable(boo);
        tvJian.setClickable(boo);
        tvJia.setClickable(boo);
        ivSetting.setClickable(boo);
        tempControlView.setCanRotate(boo);
    }


    /**
     * Resets every choice to its unselected icon, using normal art when enabled and grey art when
     * not, and hides all selected variants. Callers that enable must redraw the selections
     * afterwards. When disabling, the ECO and mode buttons get "off" icons for the current codes,
     * with unknown modes drawn as cooling.
     */
    private void deviceOffOnlineShutdownViewBack(boolean boo) {
        rlTpfDisuFalse.setBackgroundResource(boo ? R.mipmap.icon_device_particulars_di_false : R.mipmap.icon_device_particulars_di_hui);
        rlTpfZhongsuFalse.setBackgroundResource(boo ? R.mipmap.icon_device_particulars_zhong_false : R.mipmap.icon_device_particulars_zhong_hui);
        rlTpfGaosuFalse.setBackgroundResource(boo ? R.mipmap.icon_device_particulars_gao_false : R.mipmap.icon_device_particulars_gao_hui);
        tpfImgZidongFalse.setBackgroundResource(boo ? R.mipmap.icon_device_particulars_zidong_false : R.mipmap.icon_device_particulars_zidong_hui);
        tpfImgLengFalse.setBackgroundResource(boo ? R.mipmap.icon_device_particulars_leng_false : R.mipmap.icon_device_particulars_leng_hui);
        tpfImgReFalse.setBackgroundResource(boo ? R.mipmap.icon_device_particulars_re_false : R.mipmap.icon_device_particulars_re_hui);
        tpfImgEcoFalse.setBackgroundResource(boo ? R.mipmap.icon_device_three_point_five_eco_false : R.mipmap.icon_device_three_point_five_eco_no);
        tpfImgTongfengFalse.setBackgroundResource(boo ? R.mipmap.icon_device_three_point_five_tongfeng_false : R.mipmap.icon_device_three_point_five_tongfeng_no);
        rlTpfDisu.setVisibility(View.GONE);
        rlTpfDisuFalse.setVisibility(View.VISIBLE);
        rlTpfGaosu.setVisibility(View.GONE);
        rlTpfGaosuFalse.setVisibility(View.VISIBLE);
        rlTpfZhongsu.setVisibility(View.GONE);
        rlTpfZhongsuFalse.setVisibility(View.VISIBLE);
        tpfImgZidong.setVisibility(View.GONE);
        tpfImgZidongFalse.setVisibility(View.VISIBLE);
        tpfImgLeng.setVisibility(View.GONE);
        tpfImgLengFalse.setVisibility(View.VISIBLE);
        tpfImgRe.setVisibility(View.GONE);
        tpfImgReFalse.setVisibility(View.VISIBLE);
        tpfImgTongfeng.setVisibility(View.GONE);
        tpfImgTongfengFalse.setVisibility(View.VISIBLE);
        tpfImgEco.setVisibility(View.GONE);
        tpfImgEcoFalse.setVisibility(View.VISIBLE);

        ivOnOff.setBackgroundResource(boo ? R.mipmap.icon_off_open : (blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off));
        ivFun.setBackgroundResource(boo ? R.mipmap.icon_fan_open : (blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off));
        ivSetting.setBackgroundResource(boo ? R.mipmap.icon_setting_open : (blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off));

        if (!boo) {
            if (ECoType == 0) {
                ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_tpf_jieneng_off_w :R.mipmap.icon_tpf_jieneng_off);
            } else if (ECoType == 1) {
                ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_tpf_waichu_off_w :R.mipmap.icon_tpf_waichu_off);
            } else if (ECoType == 2) {
                ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_tpf_shushi_off_w :R.mipmap.icon_tpf_shushi_off);
            } else {
                ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_tpf_type_off_w :R.mipmap.icon_tpf_type_off);
            }
            if (status == 1) {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_refrigation_off_w :R.mipmap.icon_refrigation_off);
                tvType.setText(R.string.cool);
            } else if (status == 2) {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_heating_off_w :R.mipmap.icon_heating_off);
                tvType.setText(R.string.heat);
            } else if (status == 3) {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_ventilate_off_w :R.mipmap.icon_ventilate_off);
                tvType.setText(R.string.ventilation);
            } else {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_refrigation_off_w :R.mipmap.icon_refrigation_off);
                tvType.setText(R.string.cool);
            }
        }
        setColor(boo);
    }


    /**
     * Ignores incomplete notifications and those for other devices. It then takes online and the
     * name from the notification but reloads every other value from preferences through setData.
     */
    @Override
    public void notifyUpdate(NotifyObject mapObj) {
        if (mapObj == null || mapObj.mac == null || mac == null || mapObj.name == null) return;
        if (!mapObj.mac.equals(mac)) return;
        this.online = mapObj.blOnline;
        this.dis_dev_name = mapObj.name;
        setData();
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
     * Click targets bound through ButterKnife; the header back area closes the screen and the
     * header image toggles between the control panel and the quick-feel panel.
     */
    @OnClick({
            R.id.heand_view_back_layout,
            R.id.heand_img_statement,
            R.id.ll_tpf_disu,
            R.id.ll_tpf_zhongsu,
            R.id.ll_tpf_gaosu,
            R.id.ll_tpf_zidong,
            R.id.ll_tpf_leng,
            R.id.ll_tpf_re,
            R.id.ll_tpf_tongfeng,
            R.id.ll_tpf_type,
            R.id.tv_jia,
            R.id.tv_jian
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            // Fan rows redraw first through fanModType, which also stores the code, then send the
            // single key.
            case R.id.ll_tpf_disu:
                fanModType(2);
                updateDeviceKey("fan_mod", 2);
                break;
            case R.id.ll_tpf_zhongsu:
                fanModType(1);
                updateDeviceKey("fan_mod", 1);
                break;
            case R.id.ll_tpf_gaosu:
                fanModType(0);
                updateDeviceKey("fan_mod", 0);
                break;
            case R.id.ll_tpf_zidong:
                fanModType(3);
                updateDeviceKey("fan_mod", 3);
                break;
            // Mode rows set status, redraw, and load the manual preset temperature for that mode
            // before sending "status". The arc and label are not refreshed from that temperature
            // here.
            case R.id.ll_tpf_leng:
                status = 1;
                fanModType(fan_mod);
                patternType(status);
                temperature = Util.getTempDegree(threePoineFiveBean.tempCool);
                ECOType(ECoType);
                updateDeviceKey("status", status);
                break;
            case R.id.ll_tpf_re:
                status = 2;
                fanModType(fan_mod);
                patternType(status);
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeat);
                ECOType(ECoType);
                updateDeviceKey("status", status);
                break;
            case R.id.ll_tpf_tongfeng:
                status = 3;
                fanModType(fan_mod);
                patternType(status);
                // Ventilation takes its temperature from tempHeat, matching updateDeviceTemp and
                // setTemp, which treat every non-cooling mode as heating.
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeat);
                ECOType(ECoType);
                updateDeviceKey("status", status);
                break;
            // Opens the ECO sheet; the sheet's own buttons send the change.
            case R.id.ll_tpf_type:
                deviceTypeView(view);
                ECOType(ECoType);
                break;
            case R.id.heand_img_statement:
                if (!online) {
                    Toast.makeText(mContext, "设备离线无法设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (status_onoff == 0) {
                    Toast.makeText(mContext, "设备关机无法设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Switches between the two panels, so exactly one of rlDeviceControl and
                // llDeviceFeel is visible after each tap.
                if (rlDeviceControl.getVisibility() == View.VISIBLE) {
                    rlDeviceControl.setVisibility(View.GONE);
                    llDeviceFeel.setVisibility(View.VISIBLE);
                } else {
                    rlDeviceControl.setVisibility(View.VISIBLE);
                    llDeviceFeel.setVisibility(View.GONE);
                }
                break;
            // Single-tap version of the plus long touch: it steps by one and sends at once. At the
            // maximum it only pins the views and sends nothing.
            case R.id.tv_jia:
                ECoType = 3;
                ECOType(ECoType);

                double temp = Double.parseDouble(temperature) - minTemp;
                if (temp >= sumPrice) {
                    temperature = String.valueOf(maxTemp);
                    tpfTextDebuggingDistemp.setText(maxTemp + "");
                    tpfSeekArc.setProgress((float) sumPrice);
                } else {
                    temp = Math.min(Float.valueOf(temperature) + 1.0f, maxTemp);
                    tpfSeekArc.setProgress((float) (temp - minTemp));
                    temperature = String.valueOf(temp);
                    Double doubleTemp = temp;
                    tpfTextDebuggingDistemp.setText(doubleTemp.intValue() + ".0");

                    tempControlView.setTemp(doubleTemp);
                    updateDeviceTemp();
                }
                break;
            // Single-tap minus. With minTemp 5.0 and temperature "6.0" it sends 5.0; a further tap
            // finds offset 0, pins, and sends nothing.
            case R.id.tv_jian:
                ECoType = 3;
                ECOType(ECoType);

                temp = Double.parseDouble(temperature) - minTemp;
                if (temp <= 0) {
                    temperature = String.valueOf(minTemp);
                    tpfTextDebuggingDistemp.setText(minTemp + "");
                    tpfSeekArc.setProgress(0);
                } else {
                    temp = Math.max(Float.valueOf(temperature) - 1.0f, minTemp);
                    tpfSeekArc.setProgress((float) (temp - minTemp));
                    temperature = String.valueOf(temp);
                    Double doubleTemp = temp;
                    tpfTextDebuggingDistemp.setText(doubleTemp.intValue() + ".0");
                    tempControlView.setTemp(doubleTemp);
                    updateDeviceTemp();
                }
                break;
        }
    }


    /**
     * Sends one key through the shared map; for example updateDeviceKey("fan_mod", 1) sends
     * {"fan_mod": 1}.
     */
    private void updateDeviceKey(String key, Object key_string) {
        mapDevice.clear();
        mapDevice.put(key, key_string);
        updateDevice(mapDevice, mac);
    }

    /**
     * Sends eco_mode together with the setpoint under temp_cool when status is 1 and temp_heat for
     * any other mode. With status 2 and temperature "26.0" the map is {"eco_mode": 3, "temp_heat":
     * "c26.0"} after a manual change.
     */
    private void updateDeviceTemp() {
        mapDevice.clear();
        mapDevice.put("eco_mode", ECoType);
        if (status == 1) {
            tempKeyStr = "temp_cool";
        } else {
            tempKeyStr = "temp_heat";
        }
        mapDevice.put(tempKeyStr, "c" + temperature);
        updateDevice(mapDevice, mac);
        isUpdateData = true;
    }

    /**
     * 设置风扇模式
     */
    private void fanModType(int type) {
        // Stores the code and highlights one speed. Low, medium and high spin the fan icon at 360,
        // 720 and 1080 degrees per cycle. In ventilation mode, automatic is greyed and
        // unclickable. Automatic stops the spin and is only highlighted outside ventilation mode.
        // Any other code is stored without redrawing.
        fan_mod = type;
        if (type == 2) {
            rlTpfDisuFalse.setVisibility(View.GONE);
            rlTpfDisu.setVisibility(View.VISIBLE);
            rlTpfZhongsuFalse.setVisibility(View.VISIBLE);
            rlTpfZhongsu.setVisibility(View.GONE);
            rlTpfGaosuFalse.setVisibility(View.VISIBLE);
            rlTpfGaosu.setVisibility(View.GONE);
            if (status == 3) {
                llTpfZidong.setClickable(false);
                tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
            } else {
                llTpfZidong.setClickable(true);
                tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
            }
            tpfImgZidongFalse.setVisibility(View.VISIBLE);
            tpfImgZidong.setVisibility(View.GONE);
            tvFun.setText(R.string.low_speed);
            initAnimation(ivFun, 1);
        } else if (type == 1) {
            rlTpfDisuFalse.setVisibility(View.VISIBLE);
            rlTpfDisu.setVisibility(View.GONE);
            rlTpfZhongsuFalse.setVisibility(View.GONE);
            rlTpfZhongsu.setVisibility(View.VISIBLE);
            rlTpfGaosuFalse.setVisibility(View.VISIBLE);
            rlTpfGaosu.setVisibility(View.GONE);
            if (status == 3) {
                llTpfZidong.setClickable(false);
                tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
            } else {
                llTpfZidong.setClickable(true);
                tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
            }
            tpfImgZidongFalse.setVisibility(View.VISIBLE);
            tpfImgZidong.setVisibility(View.GONE);
            tvFun.setText(R.string.medium_speed);
            initAnimation(ivFun, 2);

        } else if (type == 0) {
            rlTpfDisuFalse.setVisibility(View.VISIBLE);
            rlTpfDisu.setVisibility(View.GONE);
            rlTpfZhongsuFalse.setVisibility(View.VISIBLE);
            rlTpfZhongsu.setVisibility(View.GONE);
            rlTpfGaosuFalse.setVisibility(View.GONE);
            rlTpfGaosu.setVisibility(View.VISIBLE);
            if (status == 3) {
                llTpfZidong.setClickable(false);
                tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
            } else {
                llTpfZidong.setClickable(true);
                tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
            }
            tpfImgZidongFalse.setVisibility(View.VISIBLE);
            tpfImgZidong.setVisibility(View.GONE);
            tvFun.setText(R.string.high_speed);
            initAnimation(ivFun, 3);
        } else if (type == 3) {
            rlTpfDisuFalse.setVisibility(View.VISIBLE);
            rlTpfDisu.setVisibility(View.GONE);
            rlTpfZhongsuFalse.setVisibility(View.VISIBLE);
            rlTpfZhongsu.setVisibility(View.GONE);
            rlTpfGaosuFalse.setVisibility(View.VISIBLE);
            rlTpfGaosu.setVisibility(View.GONE);
            if (status == 3) {
                llTpfZidong.setClickable(false);
                tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
                tpfImgZidongFalse.setVisibility(View.VISIBLE);
                tpfImgZidong.setVisibility(View.GONE);
            } else {
                llTpfZidong.setClickable(true);
                tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
                tpfImgZidongFalse.setVisibility(View.GONE);
                tpfImgZidong.setVisibility(View.VISIBLE);
            }
            ivFun.clearAnimation();
            tvFun.setText(R.string.automatic);
        }
    }

    /**
     * 设置模式颜色背景
     */
    private void patternType(int type) {
        // Stores the mode and highlights it, also colouring the arc and the mode button; 1 is
        // cooling, 2 heating, and every other value is drawn as ventilation. The dial is given the
        // same mode value.
        status = type;
        if (type == 1) {
            tpfImgLengFalse.setVisibility(View.GONE);
            tpfImgLeng.setVisibility(View.VISIBLE);
            tpfImgReFalse.setVisibility(View.VISIBLE);
            tpfImgRe.setVisibility(View.GONE);
            tpfImgTongfengFalse.setVisibility(View.VISIBLE);
            tpfImgTongfeng.setVisibility(View.GONE);

            tpfSeekArc.setProgressColor(Color.parseColor("#0077FE"));
            ivType.setBackgroundResource(R.mipmap.icon_refrigation_open);
            tvType.setText(R.string.cool);
        } else if (type == 2) {
            tpfImgLengFalse.setVisibility(View.VISIBLE);
            tpfImgLeng.setVisibility(View.GONE);
            tpfImgReFalse.setVisibility(View.GONE);
            tpfImgRe.setVisibility(View.VISIBLE);
            tpfImgTongfengFalse.setVisibility(View.VISIBLE);
            tpfImgTongfeng.setVisibility(View.GONE);

            tpfSeekArc.setProgressColor(Color.parseColor("#FF7744"));
            ivType.setBackgroundResource(R.mipmap.icon_heating_open);
            tvType.setText(R.string.heat);
        } else {
            tpfImgLengFalse.setVisibility(View.VISIBLE);
            tpfImgLeng.setVisibility(View.GONE);
            tpfImgReFalse.setVisibility(View.VISIBLE);
            tpfImgRe.setVisibility(View.GONE);
            tpfImgTongfengFalse.setVisibility(View.GONE);
            tpfImgTongfeng.setVisibility(View.VISIBLE);

            tpfSeekArc.setProgressColor(Color.parseColor("#77FF00"));
            ivType.setBackgroundResource(R.mipmap.icon_ventilate_open);
            tvType.setText(R.string.ventilation);
        }
        tempControlView.setDeviceType(status);
    }

    /**
     * 设备模式选择弹窗
     */
    private void deviceTypeView(View v) {
        // ECO sheet whose three buttons store, redraw and send eco_mode at once without closing
        // the sheet; it closes only by outside touch or back, which restores the alpha.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_three_point_five_type, null, false);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //创建PopupWindow实例
        PopupWindow mPopWindow = new PopupWindow(popupView, width, height, true);
        //点击外部popueWindow消失
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        //设置背景色
        setBackgroundAlpha(mContext, 0.5f);
        mPopWindow.setOnDismissListener(() -> {
            mPopWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        ColorDrawable dw = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        ivShushiFalse = popupView.findViewById(R.id.ll_tpf_layout_shushi_false);
        ivShushiTrue = popupView.findViewById(R.id.ll_tpf_layout_shushi_true);
        ivJienengFalse = popupView.findViewById(R.id.ll_tpf_layout_jieneng_false);
        ivJienengTrue = popupView.findViewById(R.id.ll_tpf_layout_jieneng_true);
        ivWaichuFalse = popupView.findViewById(R.id.ll_tpf_layout_waichu_false);
        ivWaichuTrue = popupView.findViewById(R.id.ll_tpf_layout_waichu_true);
        popupView.findViewById(R.id.ll_tpf_layout_shushi).setOnClickListener(v1 -> {
            ECoType = 2;
            ECOType(ECoType);
            updateDeviceKey("eco_mode", 2);
        });
        popupView.findViewById(R.id.ll_tpf_layout_jieneng).setOnClickListener(v1 -> {
            ECoType = 0;
            ECOType(ECoType);
            updateDeviceKey("eco_mode", 0);
        });
        popupView.findViewById(R.id.ll_tpf_layout_waichu).setOnClickListener(v1 -> {
            ECoType = 1;
            ECOType(ECoType);
            updateDeviceKey("eco_mode", 1);
        });
    }

    /**
     * ECO模式
     */
    private void ECOType(int type) {
        // Shows the ECO highlight for any mode but 3. Entering an ECO mode calls setTemp, which
        // replaces temperature with that mode's preset, while clearing to 3 keeps the manual
        // value. Every caller passes ECoType, so the field and the argument agree.
        if (ECoType == 3) {
            tpfImgEcoFalse.setVisibility(View.VISIBLE);
            tpfImgEco.setVisibility(View.GONE);
            ivEco.setBackgroundResource(R.mipmap.icon_tpf_type_open);
        } else {
            tpfImgEcoFalse.setVisibility(View.GONE);
            tpfImgEco.setVisibility(View.VISIBLE);
            setTemp();
        }
        if (type == 2) {
            ivEco.setBackgroundResource(R.mipmap.icon_tpf_shushi_open_ui);
        } else if (type == 0) {
            ivEco.setBackgroundResource(R.mipmap.icon_tpf_jieneng_open_ui);
        } else if (type == 1) {
            ivEco.setBackgroundResource(R.mipmap.icon_tpf_waichu_open_ui);
        } else {
            ivEco.setBackgroundResource(R.mipmap.icon_tpf_type_open);
        }
    }

    /**
     * 设置温度
     */
    public void setTemp() {
        // Picks the bean temperature for the current ECO and mode pair: Comfort, Eco, Away or the
        // manual preset, cooling when status is 1 and heating otherwise. It then syncs the arc,
        // label and dial. With minTemp 5.0 and a preset of 26.0 the arc progress becomes 21.
        if (ECoType == 2) {
            if (status == 1) {
                temperature = Util.getTempDegree(threePoineFiveBean.tempCoolComfort);
            } else {
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeatComfort);
            }
        } else if (ECoType == 0) {
            if (status == 1) {
                temperature = Util.getTempDegree(threePoineFiveBean.tempCoolEco);
            } else {
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeatEco);
            }
        } else if (ECoType == 1) {
            if (status == 1) {
                temperature = Util.getTempDegree(threePoineFiveBean.tempCoolAway);
            } else {
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeatAway);
            }
        } else {
            if (status == 1) {
                temperature = Util.getTempDegree(threePoineFiveBean.tempCool);
            } else {
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeat);
            }
        }
        tpfSeekArc.setProgress((float) (Double.parseDouble(temperature) - minTemp));
        tpfTextDebuggingDistemp.setText(temperature);
        tempControlView.setTemp(Double.valueOf(temperature));
    }

    /**
     * 转动动画
     */
    private void initAnimation(ImageView target, int type) {
        // Builds an endless linear spin around the icon centre, restarting every 3000 ms, so a
        // larger angle means a faster apparent speed. The callers in this class pass only 1, 2 or
        // 3.
        Animation rotate = null;
        if (type == 1) {
            rotate = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
        } else if (type == 2) {
            rotate = new RotateAnimation(0f, 720f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
        } else if (type == 3) {
            rotate = new RotateAnimation(0f, 1080f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
        }
        rotate.setDuration(3000);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE); //设置重复次数
        target.startAnimation(rotate);
    }

    /**
     * 修改名称
     */
    private void initDeviceName(String new_name) {
        // A success only shows a toast, and failures are silent; the header title is not changed
        // here.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, new_name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String obj) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String msg) {
            }
        });
    }

    /**
     *  删除设备
     */
    final void delDevFrom(String mac) {
        // On success it closes the screen, since the device no longer exists; on failure it shows
        // the message returned by the request.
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

    /**
     * 设置三点五寸屏开机关机的颜色
     */
    public void setColor(boolean boo) {
        // On state uses the theme's deivce_on colour for the labels and a fixed green for the
        // dial. Off state uses deivce_off, with the power label in colorPrimary.
        tvOnOff.setText(boo ? R.string.on : R.string.off);
        tvOnOff.setTextColor(boo ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));
        tvType.setTextColor(boo ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvFun.setTextColor(boo ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(boo ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(boo ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(boo ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(boo ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));

        tempControlView.setColor(boo ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(boo ? getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
    }

    /**
     * BaseActivity hooks left empty; all setup happens in onCreate and setData.
     */
    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void processClick(View view) {
    }

}
