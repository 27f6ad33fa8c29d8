/*
 * Shows and controls one device, identified by the mac extra, by loading its cached JSON state
 * from preferences and sending each user change as a key/value map through the device update
 * request. The fields status, fan_mod, ECoType, heatOutStat, temperature, minTemp and maxTemp hold
 * the local copy of that state. fanModType, patternType, setTemp and ECOType redraw from these
 * fields, so handlers first assign a field and then call the redraw methods, usually in that
 * order. The screen registers with NotifyListenerManager and re-runs setData when a matching
 * device notice arrives, unless isUpdateData has been cleared by a drag or press that is still in
 * progress.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import java.util.Map;

/**
 * 3.5寸屏二合一设备控制界面
 */
public class ThreePoineFiveTwoInOneActivity extends BaseActivity implements INotifyListener {

    /**
     * Device MAC from the launching intent; it selects the preferences entry in setData, filters
     * notifyUpdate and goes with every update request.
     */
    String mac;
    @BindView(R.id.heand_view_back_layout)
    RelativeLayout heandViewBackLayout;
    @BindView(R.id.heand_view_title_text)
    TextView heandViewTitleText;
    @BindView(R.id.heand_text_message)
    TextView heandTextMessage;
    @BindView(R.id.heand_img_statement)
    ImageView heandImgStatement;
    @BindView(R.id.rl_heand_view_layout_title)
    RelativeLayout rlHeandViewLayoutTitle;
    @BindView(R.id.iv_on_off)
    ImageView ivOnOff;
    @BindView(R.id.tv_on_off)
    TextView tvOnOff;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_fun)
    ImageView ivFun;
    @BindView(R.id.tv_fun)
    TextView tvFun;
    @BindView(R.id.iv_eco)
    ImageView ivEco;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_tiaojie)
    TextView tvTiaojie;
    @BindView(R.id.ll_tpf_layout)
    LinearLayout llTpfLayout;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.tempControlView)
    TempControlView tempControlView;
    @BindView(R.id.tpf_text_di)
    TextView tpfTextDi;
    @BindView(R.id.tpf_text_gao)
    TextView tpfTextGao;
    @BindView(R.id.tpf_text_di_hint)
    TextView tpfTextDiHint;
    @BindView(R.id.tpf_text_gao_hint)
    TextView tpfTextGaoHint;
    @BindView(R.id.tpf_seek_arc)
    SeekArc tpfSeekArc;
    @BindView(R.id.view_columnar2)
    ImageView relativeLayout;
    @BindView(R.id.view_column)
    RelativeLayout relativelayout1;
    @BindView(R.id.rl_tpf_disu_false)
    RelativeLayout rlTpfDisuFalse;
    @BindView(R.id.tpf_img_disu)
    ImageView tpfImgDisu;
    @BindView(R.id.rl_tpf_disu)
    RelativeLayout rlTpfDisu;
    @BindView(R.id.rl_tpf_zhongsu_false)
    RelativeLayout rlTpfZhongsuFalse;
    @BindView(R.id.tpf_img_zhongsu)
    ImageView tpfImgZhongsu;
    @BindView(R.id.rl_tpf_zhongsu)
    RelativeLayout rlTpfZhongsu;
    @BindView(R.id.rl_tpf_gaosu_false)
    RelativeLayout rlTpfGaosuFalse;
    @BindView(R.id.tpf_img_gaosu)
    ImageView tpfImgGaosu;
    @BindView(R.id.rl_tpf_gaosu)
    RelativeLayout rlTpfGaosu;
    @BindView(R.id.tpf_img_zidong_false)
    ImageView tpfImgZidongFalse;
    @BindView(R.id.tpf_img_zidong)
    ImageView tpfImgZidong;
    @BindView(R.id.ll_tpf_disu)
    LinearLayout llTpfDisu;
    @BindView(R.id.ll_tpf_zhongsu)
    LinearLayout llTpfZhongsu;
    @BindView(R.id.ll_tpf_gaosu)
    LinearLayout llTpfGaosu;
    @BindView(R.id.ll_tpf_zidong)
    LinearLayout llTpfZidong;
    @BindView(R.id.tpf_img_leng_false)
    ImageView tpfImgLengFalse;
    @BindView(R.id.tpf_img_leng)
    ImageView tpfImgLeng;
    @BindView(R.id.ll_tpf_leng)
    LinearLayout llTpfLeng;
    @BindView(R.id.tpf_img_re_false)
    ImageView tpfImgReFalse;
    @BindView(R.id.tpf_img_re)
    ImageView tpfImgRe;
    @BindView(R.id.ll_tpf_re)
    LinearLayout llTpfRe;
    @BindView(R.id.tpf_img_tongfeng_false)
    ImageView tpfImgTongfengFalse;
    @BindView(R.id.tpf_img_tongfeng)
    ImageView tpfImgTongfeng;
    @BindView(R.id.llTypeControl)
    LinearLayout llTypeControl;
    @BindView(R.id.tpf_img_dinuan_zhire_false)
    ImageView tpfImgDinuanZhireFalse;
    @BindView(R.id.tpf_img_dinuan_zhire)
    ImageView tpfImgDinuanZhire;
    @BindView(R.id.ll_tpf_dinuan_zhire)
    LinearLayout llTpfDinuanZhire;
    @BindView(R.id.ll_tpf_type)
    LinearLayout llTpfType;
    @BindView(R.id.tpf_img_jia)
    ImageView tpfImgJia;
    @BindView(R.id.tpf_text_debugging_distemp)
    TextView tpfTextDebuggingDistemp;
    @BindView(R.id.tpf_text_dis_temp_hint)
    TextView tpfTextDisTempHint;
    @BindView(R.id.tpf_text_dis_temp)
    TextView tpfTextDisTemp;
    @BindView(R.id.tpf_img_jian)
    ImageView tpfImgJian;
    @BindView(R.id.tpf_check_onOff)
    CheckBox tpfCheckOnOff;
    @BindView(R.id.tpf_text_onOff)
    TextView tpfTextOnOff;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.tpf_img_eco_false)
    ImageView tpfImgEcoFalse;
    @BindView(R.id.tpf_img_eco)
    ImageView tpfImgEco;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.tpf_debugging_layout)
    LinearLayout tpfDebuggingLayout;
    @BindView(R.id.ll_device_feel_fan)
    LinearLayout llDeviceFeelFan;
    @BindView(R.id.ll_device_feel_fan_low)
    LinearLayout llDeviceFeelFanLow;
    @BindView(R.id.ll_device_feel_cold)
    LinearLayout llDeviceFeelCold;
    @BindView(R.id.ll_device_feel_cold_low)
    LinearLayout llDeviceFeelColdLow;
    @BindView(R.id.ll_device_feel_heat)
    LinearLayout llDeviceFeelHeat;
    @BindView(R.id.ll_device_feel_heat_low)
    LinearLayout llDeviceFeelHeatLow;
    @BindView(R.id.ll_device_feel)
    LinearLayout llDeviceFeel;
    @BindView(R.id.rl_device_control)
    RelativeLayout rlDeviceControl;

    /**
     * 加
     */
    @BindView(R.id.tv_jia)
    LongTouchTextView tvJia;
    /**
     * 减
     */
    @BindView(R.id.tv_jian)
    LongTouchTextView tvJian;

    /**
     * These six icons belong to the eco popup built in deviceTypeView and are assigned only when
     * that popup opens, so they stay null until then.
     */
    ImageView ivShushiFalse;
    ImageView ivShushiTrue;
    ImageView ivJienengFalse;
    ImageView ivJienengTrue;
    ImageView ivWaichuFalse;
    ImageView ivWaichuTrue;

    /**
     * Connection info copied from the cached bean in setData; the wifi row in the settings popup
     * is hidden while ip and ssid are null and rssi is not positive, which is the case before any
     * data loads.
     */
    private String ip;
    private int rssi = -1;
    private String ssid;
    private String dis_dev_name;

    /**
     * Passed through unchanged to UpdateDeviceActivity from the settings popup.
     */
    private String upgradeType;
    //状态，1制冷，2制热，3通风，4地暖+制热
    private int status = 1;
    /**
     * Read from the bean; when status is 4, a value of 1 keeps the fan controls usable, and any
     * other value locks them (see fanModType and the ivFun handler).
     */
    private int heatOutStat = 0;
    //风速，0高速，1中速，2低速，3自动
    private int fan_mod = 2;
    //模式，0节能，1外出，2舒适，3正常
    private int ECoType = 3;
    /**
     * Power state: 0 is off, 1 is on; most control handlers return early while it is 0.
     */
    private int status_onoff = 0;
    /**
     * Rebuilt as a new map for every fan or popup change before it is handed to the two-argument
     * updateDevice.
     */
    private HashMap<String, Object> webParam;
    /**
     * Parsed in setData; setTemp and the mode clicks read their preset temperatures from it, so it
     * must be loaded before they run.
     */
    private ThreePoineFiveBean threePoineFiveBean;
    /**
     * Limits in the unit produced by Util.getTempDegree; the arc progress is measured as an offset
     * from minTemp.
     */
    private double maxTemp;
    private double minTemp;
    /**
     * Setpoint kept as text because it is sent as "c" followed by this string and shown directly
     * in tpfTextDebuggingDistemp.
     */
    private String temperature;
    /**
     * The width of the temperature range, maxTemp minus minTemp; for limits 5.0 and 35.0 it is
     * 30.0, which becomes the arc maximum.
     */
    private double sumPrice;
    private String APPVER;
    /**
     * Starts from the intent extra (true if absent) and is then overwritten by notifyUpdate; most
     * handlers return early while it is false.
     */
    private boolean online;
    /**
     * Cleared when a drag or press on a temperature control starts and set again when an update
     * request finishes; while false, notifyUpdate skips setData so incoming data does not reset a
     * value the user is still changing.
     */
    private boolean isUpdateData = true;
    /**
     * One map reused by updateDeviceKey and updateDeviceTemp; each clears it first, so a request
     * carries only the keys added for that call.
     */
    private HashMap<String, Object> mapDevice = new HashMap<>();
    /**
     * Holds whichever key updateDeviceTemp chose on its last call, "temp_cool" or "temp_heat".
     */
    private String tempKeyStr;
    private boolean isShow;
    /**
     * Read once in onCreate; it picks between the two icon sets wherever a "_w" variant exists.
     */
    private boolean blTheme = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_point_five_two_in_one_layout);
        ButterKnife.bind(this);
        // The theme choice is fixed for the life of this screen; changing it while the screen is
        // open has no effect until the screen is recreated.
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        // Registration happens before setData so that device notices arriving during setup reach
        // notifyUpdate; onDestroy unregisters.
        registerListener();
        if (getIntent() != null) {
            //获取设备mac地址
            this.mac = getIntent().getStringExtra("mac");
            this.upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            // The screen assumes the device is online unless the caller says otherwise.
            online = getIntent().getBooleanExtra("online", true);
        }
        heandImgStatement.setImageResource(R.drawable.ic_icon_device_top_switch);
        heandImgStatement.setVisibility(View.VISIBLE);
        // Power toggle. The two deviceOffOnline* calls first reset every option icon to its
        // unselected look, so the redraw calls that follow must come after them to mark the
        // current fan, mode, temperature and eco selection again. Turning off sends status_onoff
        // 0, greys the controls and zeroes the arc. This listener has no online check of its own;
        // setData makes ivOnOff unclickable when the device is offline.
        ivOnOff.setOnClickListener(view -> {
            if (status_onoff == 0) {
                deviceOffOnlineShutdownViewClicks(true);
                deviceOffOnlineShutdownViewBack(true);
                status_onoff = 1;
                updateDeviceKey("status_onoff", 1);
                tpfDebuggingLayout.setVisibility(View.VISIBLE);
                // Redraw order matters: setTemp reads status and ECoType to choose the preset, and
                // ECOType may call setTemp again when a preset mode is active.
                fanModType(fan_mod);
                patternType(status);
                setTemp();
                ECOType(ECoType);
            } else {
                tpfDebuggingLayout.setVisibility(View.INVISIBLE);
                status_onoff = 0;
                updateDeviceKey("status_onoff", 0);
                deviceOffOnlineShutdownViewClicks(false);
                deviceOffOnlineShutdownViewBack(false);
                tpfSeekArc.setProgress(0);
            }
        });
        // setData needs mac and online, which the intent block above has just set, and it also
        // attaches the temperature listeners.
        setData();

        // Quick-adjust button that raises the setpoint by 2. ECoType is first set to 3 (normal),
        // so that ECOType does not call setTemp and overwrite the manual value with a preset. The
        // new value is sent as temp_cool or temp_heat together with eco_mode 3.
        llDeviceFeelCold.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            ECoType = 3;
            ECOType(ECoType);
            // Clamped to the range [ceil(minTemp), maxTemp] and truncated to int. Example: setting
            // 34, limits 5.0 and 35.0; 34+2=36, min(35,36)=35, max(5,35)=35, giving 35. With a
            // maxTemp of 35.5 the int cast gives 35.
            int temp = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, tempControlView.getTempSetting() + 2));
            temperature = String.valueOf(temp);
            updateDeviceTemp();
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Same as the +2 button but with a step of +4; the value is computed before ECOType runs,
        // which makes no difference because it reads tempControlView and not temperature.
        llDeviceFeelColdLow.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            int temp = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, tempControlView.getTempSetting() + 4));
            ECoType = 3;
            ECOType(ECoType);
            temperature = String.valueOf(temp);
            updateDeviceTemp();
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Lowers the setpoint by 2 and uses the same clamp as the buttons above; for example,
        // setting 6 with minTemp 5.0 gives max(5, min(35, 4)) = 5.
        llDeviceFeelHeat.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            int temp = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, tempControlView.getTempSetting() - 2));
            ECoType = 3;
            ECOType(ECoType);
            temperature = String.valueOf(temp);
            updateDeviceTemp();
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        llDeviceFeelHeatLow.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            // Step of -4; for example, setting 20 gives 16.
            int temp = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, tempControlView.getTempSetting() - 4));
            ECoType = 3;
            ECOType(ECoType);
            temperature = String.valueOf(temp);
            updateDeviceTemp();
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        // Sets the fan to speed 0 (high). The button is ignored in ventilation mode (status 3), as
        // well as while the device is offline or off; unlike the ivFun popup, it does not check
        // for heating mode.
        llDeviceFeelFan.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 3) {
                return;
            }
            webParam = new HashMap<>();
            // The key comes from a string resource here, while other code in this class uses the
            // literal "fan_mod".
            webParam.put(getResources().getString(R.string.param_fan_mod), 0);
            updateDevice(webParam, mac);
            fan_mod = 0;
            fanModType(fan_mod);
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });
        // Same as the button above but selects speed 2 (low).
        llDeviceFeelFanLow.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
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

        ivSetting.setOnClickListener(view -> {
            initPopSetting(view, dis_dev_name);
        });
        // Builds the eco preset list in the order away (1), saving (0), comfort (2); group 3 tells
        // popDevicetype to store the choice in ECoType. There is no entry for normal (3), which is
        // reached only through manual temperature changes.
        ivEco.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            ArrayList<DevicePopEntity> list = new ArrayList<>();
            DevicePopEntity entity = new DevicePopEntity("外出", "eco_mode", "1", ECoType == 1, R.drawable.ic_icon_tpf_list_waichu);
            list.add(entity);
            entity = new DevicePopEntity("节能", "eco_mode", "0", ECoType == 0, R.drawable.ic_icon_tpf_list_jieneng);
            list.add(entity);
            entity = new DevicePopEntity("舒适", "eco_mode", "2", ECoType == 2, R.drawable.ic_icon_tpf_list_shushi);
            list.add(entity);
            initPopType(view, "模式选择", list, 3);

        });
        // Mode list with values 1 to 4; group 1 stores the choice in status. The icon set depends
        // on blTheme, and the current status is pre-marked as selected.
        ivType.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            ArrayList<DevicePopEntity> list = new ArrayList<>();
            DevicePopEntity entity = new DevicePopEntity("制冷", "status", "1", status == 1, blTheme ? R.mipmap.icon_one_click_leng : R.mipmap.icon_list_refrigation);
            list.add(entity);
            entity = new DevicePopEntity("制热", "status", "2", status == 2, blTheme ? R.mipmap.icon_one_click_re : R.mipmap.icon_list_heating);
            list.add(entity);
            entity = new DevicePopEntity("通风", "status", "3", status == 3, blTheme ? R.mipmap.icon_one_click_tongfeng : R.mipmap.icon_list_ventilate);
            list.add(entity);
            entity = new DevicePopEntity("地暖+制热", "status", "4", status == 4, blTheme ? R.mipmap.icon_list_heat_floor_heating_w : R.mipmap.icon_list_heat_floor_heating);
            list.add(entity);
            initPopType(view, "模式选择", list, 1);
        });
        ivFun.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            // The fan cannot be set in heat mode, nor in floor-heat mode unless heatOutStat is 1.
            // For example, status 4 with heatOutStat 0 returns here, while status 4 with
            // heatOutStat 1 opens the list.
            if (status == 2 || (status == 4 && heatOutStat != 1))//不可调节
            {
                return;
            }
            ArrayList<DevicePopEntity> list = new ArrayList<>();
            // Entries carry fan_mod values 2, 1, 0, 3, so list position 3 is the "auto" entry that
            // popDevicetype refuses in ventilation mode.
            DevicePopEntity entity = new DevicePopEntity("低速", "fan_mod", "2", fan_mod == 2, 0);
            list.add(entity);
            entity = new DevicePopEntity("中速", "fan_mod", "1", fan_mod == 1, 0);
            list.add(entity);
            entity = new DevicePopEntity("高速", "fan_mod", "0", fan_mod == 0, 0);
            list.add(entity);
            entity = new DevicePopEntity("自动", "fan_mod", "3", fan_mod == 3, 0);
            list.add(entity);
            initPopType(view, "风速选择", list, 2);
        });
        // Plus button: each down event steps the setpoint up by one and the up event sends it. The
        // second argument to setOnLongTouchListener is passed through unchanged. Clearing
        // isUpdateData keeps notifyUpdate from reloading data in the middle of a press.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status_onoff == 0) {
                    return;
                }
                ECoType = 3;
                ECOType(ECoType);
                isUpdateData = false;
                // The range test fails when temperature is below maxTemp. Example: min 5.0, max
                // 35.0, temperature "22.0"; 17 < 30, so d = min(23.0, 35.0) = 23.0, the arc is set
                // to 18 and the label to "23.0". At "35.0", 30 >= 30 pins the value to the
                // maximum, and the dial is left unchanged.
                if (Double.parseDouble(temperature) - minTemp >= sumPrice) {
                    temperature = String.valueOf(maxTemp);
                    tpfTextDebuggingDistemp.setText(maxTemp + "");
                    tpfSeekArc.setProgress((float) sumPrice);
                } else {
                    // The float sum is widened to double; the label uses the whole-number part
                    // plus ".0", so a value of 22.5 would display as "23.0" after a step.
                    double d = Math.min(Float.valueOf(temperature) + 1.0F, maxTemp);
                    tpfSeekArc.setProgress((float) (d - minTemp));
                    temperature = String.valueOf(d);
                    tpfTextDebuggingDistemp.setText(Double.valueOf(d).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(d));
                }
            }

            @Override
            public void onActionUp() {
                if (status_onoff == 0) {
                    return;
                }
                updateDeviceTemp();
            }
        }, 200);
        // Minus button, the mirror image of the plus button: the lower bound is minTemp and the
        // arc is set to 0 there.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status_onoff == 0) {
                    return;
                }
                ECoType = 3;
                ECOType(ECoType);
                isUpdateData = false;
                // Example: min 5.0 and temperature "6.0" gives 1 > 0, so d = max(5.0, 5.0) = 5.0
                // and the arc goes to 0; at "5.0" the first branch pins the value to minTemp.
                if (Double.parseDouble(temperature) - minTemp <= 0) {
                    temperature = String.valueOf(minTemp);
                    tpfTextDebuggingDistemp.setText(minTemp + "");
                    tpfSeekArc.setProgress(0);
                } else {
                    double d = Math.max(Float.valueOf(temperature) - 1.0F, minTemp);
                    tpfSeekArc.setProgress((float) (d - minTemp));
                    temperature = String.valueOf(d);
                    tpfTextDebuggingDistemp.setText(Double.valueOf(d).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(d));
                }
            }

            @Override
            public void onActionUp() {
                if (status_onoff == 0) {
                    return;
                }
                // One request per release, carrying the final setpoint with eco_mode 3.
                updateDeviceTemp();
            }
        }, 200);
    }

    /**
     * These base-class hooks are left empty; all setup for this screen happens in onCreate.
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerListener call in onCreate.
        unRegisterListener();
        super.onDestroy();
    }

    /**
     * Bottom popup that hosts a selectable list; gid tells popDevicetype which field a choice
     * updates (1 is status, 2 is fan_mod, 3 is ECoType). The screen is dimmed to alpha 0.5 while
     * the popup is open, and every way of closing it restores alpha 1.
     */
    private void initPopType(View view, String name, ArrayList<DevicePopEntity> list, final int gid) {
        final View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        //设置菜单显示的位置
        setBackgroundAlpha(mContext, 0.5f);  //设置屏幕透明度
        //设置背景颜色变化
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //监听菜单的关闭事件
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Wiring happens after the popup is shown; popView is the same inflated view that the
        // popup displays.
        popDevicetype(popupWindow, gid, popView, name, list);
    }

    /**
     * Connects the list adapter and the buttons. Tapping an item applies the choice at once: it
     * sends the request, updates the local field, redraws and closes. Save applies the first entry
     * marked as selected. Cancel only closes.
     */
    private void popDevicetype(PopupWindow window, final int group_id, View popView, String name, final ArrayList<DevicePopEntity> list) {

        TextView tvPopTitle = popView.findViewById(R.id.tv_pop_title);
        final LinearLayout llLayout = popView.findViewById(R.id.ll_pop_device_control_btn);
        RecyclerView rlvPopList = popView.findViewById(R.id.rlv_pop_list);
        Button btnPopCancel = popView.findViewById(R.id.btn_pop_cancel);
        Button btnPopSave = popView.findViewById(R.id.btn_pop_save);
        BaseQuickAdapter adapter = new DevicePopBaseAdapter(list);
        rlvPopList.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPopList.setAdapter(adapter);
        tvPopTitle.setText(name);
        /**
         * 弹出框子条目点击
         */
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Ventilation mode cannot use automatic fan speed; position 3 of the fan list is
            // "auto", so the tap is ignored and the popup stays open.
            if (group_id == 2) {
                if (status == 3) {
                    if (position == 3) {
                        return;
                    }
                }
            }
            // Only one entry is marked at a time; the adapter is then refreshed so the mark shows
            // before the popup closes.
            for (DevicePopEntity popEntity : list) {
                popEntity.blSelect = false;
            }
            list.get(position).blSelect = true;
            adapter.notifyDataSetChanged();
            webParam = new HashMap<>();
            // The entry's order field is the request key and its order_string is parsed to an int
            // value; for example, the "中速" entry gives {"fan_mod": 1}.
            webParam.put(list.get(position).order, Integer.parseInt(list.get(position).order_string));
            if (group_id == 1) {
                // Choosing a mode other than cool or heat, that is ventilation or floor heat, also
                // sends fan_mod 0 and sets it locally. Example: picking "通风" sends {"status": 3,
                // "fan_mod": 0}, and fanModType(0) then shows high speed with auto disabled.
                if (!list.get(position).name.equals("制冷") && !list.get(position).name.equals("制热")) {
                    fan_mod = 0;
                    webParam.put("fan_mod", 0);
                }
            }
            updateDevice(webParam, mac);
            // The local field changes only after the request has been handed off, so the redraw
            // below sees the new choice.
            switch (group_id) {
                case 1:
                    status = Integer.parseInt(list.get(position).order_string);
                    break;
                case 2:
                    fan_mod = Integer.parseInt(list.get(position).order_string);
                    break;
                case 3:
                    ECoType = Integer.parseInt(list.get(position).order_string);
                    break;
            }
            // fanModType checks status, which the switch has already updated, so choosing heat
            // mode greys the fan in the same pass.
            fanModType(fan_mod);
            patternType(status);
            setTemp();
            ECOType(ECoType);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnPopCancel.setOnClickListener(v -> {
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Save applies the first entry marked as selected and then stops; if none is marked it
        // only closes. Unlike the item tap, it puts order_string into the map as the raw string
        // rather than an int.
        btnPopSave.setOnClickListener(v -> {
            for (DevicePopEntity popEntity : list) {
                if (popEntity.blSelect == false) {
                    continue;
                }
                webParam = new HashMap<>();
                webParam.put(popEntity.order, popEntity.order_string);
                if (group_id == 1) {
                    if (!popEntity.name.equals("制冷") && !popEntity.name.equals("制热")) {
                        fan_mod = 0;
                        webParam.put("fan_mod", 0);
                    }
                }
                updateDevice(webParam, mac);
                switch (group_id) {
                    case 1:
                        status = Integer.parseInt(popEntity.order_string);
                        break;
                    case 2:
                        fan_mod = Integer.parseInt(popEntity.order_string);
                        break;
                    case 3:
                        ECoType = Integer.parseInt(popEntity.order_string);
                        break;
                }
                fanModType(fan_mod);
                patternType(status);
                setTemp();
                ECOType(ECoType);
                break;
            }
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * Same dimmed bottom popup setup as initPopType, but for the device settings menu.
     */
    private void initPopSetting(View view, String name) {
        final View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        //设置菜单显示的位置
        setBackgroundAlpha(mContext, 0.5f);  //设置屏幕透明度
        //设置背景颜色变化
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //监听菜单的关闭事件
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popDeviceSetting(popupWindow, popView, name);
    }

    /**
     * Settings menu actions: operation log, wifi details, rename, delete, move, time plan, the
     * table view and firmware update. Log, rename, move, time plan and update return early while
     * the device is offline; wifi, delete and the table view do not. Each action that goes ahead
     * closes the popup and restores the screen alpha.
     */
    private void popDeviceSetting(PopupWindow window, View popView, String name) {

        TextView tvPdscName = popView.findViewById(R.id.tv_pdsc_name);
        final RelativeLayout rlPdscOne = popView.findViewById(R.id.rl_pdsc_one);
        final RelativeLayout rl_pdsc_sex = popView.findViewById(R.id.rl_pdsc_sex);
        final RelativeLayout rlPdscSeven = popView.findViewById(R.id.rl_pdsc_seven);
        final TextView tvPdscTwo = popView.findViewById(R.id.tv_pdsc_two);
        final TextView tvPdscThree = popView.findViewById(R.id.tv_pdsc_three);
        final TextView tvPdscFour = popView.findViewById(R.id.tv_pdsc_four);
        final TextView tvPdscFive = popView.findViewById(R.id.tv_pdsc_five);
        final RelativeLayout wifi_message = popView.findViewById(R.id.wifi_message);
        Button btnPopCancel = popView.findViewById(R.id.btn_pop_cancel);
        final TextView tv_operation_log = popView.findViewById(R.id.tv_operation_log);
        tvPdscName.setText(name);
        tv_operation_log.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnPopCancel.setOnClickListener(v -> {
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The row is hidden only when all three values are empty, so one known value, such as a
        // positive rssi, is enough to show it.
        if (ip == null && ssid == null && rssi <= 0) {
            wifi_message.setVisibility(View.GONE);
        } else {
            wifi_message.setVisibility(View.VISIBLE);
        }
        wifi_message.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress", ip);
            intent.putExtra("ssid", ssid);
            intent.putExtra("rssi", rssi);
            intent.putExtra("mac", mac);
            intent.putExtra("APPVER", APPVER);
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Rename opens a dialog prefilled with the current name; the new name goes to
        // initDeviceName.
        rlPdscOne.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            UpdateNameDialogView dialog = new UpdateNameDialogView(mContext, 2, name, R.style.transparentFrameWindowStyle);
            dialog.setOnClickBottomListener(devName -> initDeviceName(devName)).show();
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Delete asks for confirmation first; only the second button triggers delDevFrom, and the
        // first does nothing.
        tvPdscTwo.setOnClickListener(view -> {
            final DialogPopView dialogPopView = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
            dialogPopView.setOneStr("确认是否删除" + name)
                    .setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D).setThreeStr(getString(R.string.lang_dialog_cancel))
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
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscThree.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            // Move and time plan hand only the mac to their screens; time plan is given null for
            // its last two arguments.
            MoveDeviceListActivity.launch(mContext, mac);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscFour.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            TimePlanActivity.launch(mContext, mac, null, null);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscFive.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            // Passes the title currently displayed, which notifyUpdate may have changed since
            // launch.
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        rlPdscSeven.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            // The firmware update screen receives the mac and the upgradeType that came with this
            // screen's intent.
            Intent intent = new Intent(mContext, UpdateDeviceActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("upgradeType", upgradeType);
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * 初始化
     */
    private void setData() {
        // Dial colors come from theme attributes, with green and yellow as fallbacks; setColor
        // changes the dial color later according to the power state.
        tempControlView.setColor(
                getColorByThemeAttr(mContext, R.attr.temp_contro_back, Color.GREEN),
                getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW)
        );

        // Offline path: hands setDeviceOnline a callback that finishes this screen, greys and
        // disables every control, including power, and returns before any cached data is read.
        // Offline state therefore never reads the bean.
        if (!online) {
            setDeviceOnline((dialog, isAdd) -> finish());
            deviceOffOnlineShutdownViewClicks(false);
            deviceOffOnlineShutdownViewBack(false);
            tpfCheckOnOff.setClickable(false);
            tpfCheckOnOff.setChecked(false);
            ivOnOff.setClickable(false);
            ivOnOff.setBackgroundResource(R.mipmap.icon_off_off_false);
            tvOnOff.setTextColor(getResources().getColor(R.color.color_303030));
            return;
        }
        // The JSON must already be stored under this mac; Gson returns null for a null string, and
        // the bean's fields are read immediately afterwards.
        String threePoineFive = PreferencesUtils.getString(mContext, mac);//设备的json
        ViseLog.d("3.5寸屏的json：" + threePoineFive);
        threePoineFiveBean = GsonUtil.gson().fromJson(threePoineFive, ThreePoineFiveBean.class);
        heandViewTitleText.setText(dis_dev_name);
        //判断开关机状态
        status_onoff = threePoineFiveBean.statusOnoff;
        status = threePoineFiveBean.status;
        fan_mod = threePoineFiveBean.fanMod;
        ECoType = threePoineFiveBean.ecoMode;
        heatOutStat = threePoineFiveBean.heatOutStat;
        // Limits go through Util.getTempDegree and are then parsed as doubles, so that function
        // must return numeric text.
        maxTemp = Double.parseDouble(Util.getTempDegree(threePoineFiveBean.tempMax));
        minTemp = Double.parseDouble(Util.getTempDegree(threePoineFiveBean.tempMin));

        tpfTextDi.setText(String.valueOf(minTemp));
        tpfTextGao.setText(String.valueOf(maxTemp));

        // These are plain field reads placed in a try block; a failure here is printed and the
        // limits already set are kept.
        try {
            ip = threePoineFiveBean.ip;
            rssi = threePoineFiveBean.rssi;
            ssid = threePoineFiveBean.ssid;
            APPVER = threePoineFiveBean.APPVER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The arc works in offsets from minTemp, with its maximum truncated to an int; for
        // example, limits 5.0 and 35.0 give a maximum of 30, and a setpoint of 22 is drawn as
        // progress 17. temperature starts at minTemp until setTemp replaces it.
        sumPrice = maxTemp - minTemp;
        tpfSeekArc.setMax((int) sumPrice);
        temperature = String.valueOf(minTemp);

        // Dial gestures: a move only blocks incoming refreshes, and the release stores the integer
        // progress as the setpoint, switches to normal eco (3) and sends it.
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                isUpdateData = false;
            }

            @Override
            public void setOnTempTouchUp(int progress) {
                temperature = String.valueOf(progress);
                ECoType = 3;
                ECOType(ECoType);
                updateDeviceTemp();
            }
        });
        // Arc gestures: while the third argument is true, the setpoint and label follow
        // Util.getStrResult for the progress; the value is sent only when tracking stops.
        tpfSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, float progress, boolean boolean_) {
                Log.e("测试", "progress: " + progress + " boolean_:" + boolean_);
                if (boolean_) {
                    isUpdateData = false;
                    String str = Util.getStrResult(progress, minTemp, maxTemp);
                    temperature = str;
                    tpfTextDebuggingDistemp.setText(str); // 更新TextView的显示数据
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
                Log.e("测试", "onStartTrackingTouch: ");
            }

            // Same order as the other manual paths: set ECoType to 3 first so that ECOType does
            // not load a preset, then send the value.
            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                Log.e("测试", "onStopTrackingTouch: ");
                ECoType = 3;
                ECOType(ECoType);
                updateDeviceTemp();
            }
        });
        tpfTextDisTemp.setText(Util.getTempDegree(threePoineFiveBean.disTemp));
        // The dial gets fixed arguments 5, 35 and 5 rather than the bean's minTemp and maxTemp;
        // the shown setpoint then comes from disTemp.
        tempControlView.setTemp(5, 35, 5d);
        tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(threePoineFiveBean.disTemp)));
        ivOnOff.setClickable(true);
        // The power state chooses between the greyed layout and the full redraw. Both branches
        // call the deviceOffOnline* pair first, because it resets the option icons that the later
        // calls select again.
        if (status_onoff == 0) {
            deviceOffOnlineShutdownViewClicks(false);
            deviceOffOnlineShutdownViewBack(false);
            tpfCheckOnOff.setChecked(false);
            ivFun.clearAnimation();
            setTemp();
            tpfDebuggingLayout.setVisibility(View.INVISIBLE);
        } else {
            deviceOffOnlineShutdownViewClicks(true);
            deviceOffOnlineShutdownViewBack(true);
            tpfCheckOnOff.setChecked(true);
            tpfDebuggingLayout.setVisibility(View.VISIBLE);
            fanModType(fan_mod);
            patternType(status);
            setTemp();
            ECOType(ECoType);
        }
    }


    /**
     * @param falg false 不能点击 true 能点击
     */
    private void deviceOffOnlineShutdownViewClicks(boolean falg) {
        // Toggles input on every option control together; fanModType may afterwards disable the
        // fan controls again depending on the mode, so it has to run after this method.
        llTpfDisu.setClickable(falg);
        llTpfZhongsu.setClickable(falg);
        llTpfGaosu.setClickable(falg);
        llTpfZidong.setClickable(falg);
        llTpfLeng.setClickable(falg);
        llTpfRe.setClickable(falg);
        llTpfDinuanZhire.setClickable(falg);
        llTpfType.setClickable(falg);
        tpfImgJia.setClickable(falg);
        tpfImgJian.setClickable(falg);
        tpfSeekArc.setEnabled(falg);
        ivType.setClickable(falg);
        ivEco.setClickable(falg);
        ivFun.setClickable(falg);
        ivSetting.setClickable(falg);
        // The dial uses its own rotation switch rather than clickability.
        tempControlView.setCanRotate(falg);

        tvJia.setClickable(falg);
        tvJian.setClickable(falg);

    }

    /**
     * 开关机的背景更正
     *
     * @param iRue true  开机配色
     *             false 关机模式，统一为暗色
     */
    private void deviceOffOnlineShutdownViewBack(boolean iRue) {
        // Picks the bright or grey variant of every unselected icon, according to the power state.
        rlTpfDisuFalse.setBackgroundResource(iRue ? R.mipmap.icon_device_particulars_di_false : R.mipmap.icon_device_particulars_di_hui);
        rlTpfZhongsuFalse.setBackgroundResource(iRue ? R.mipmap.icon_device_particulars_zhong_false : R.mipmap.icon_device_particulars_zhong_hui);
        rlTpfGaosuFalse.setBackgroundResource(iRue ? R.mipmap.icon_device_particulars_gao_false : R.mipmap.icon_device_particulars_gao_hui);
        tpfImgZidongFalse.setBackgroundResource(iRue ? R.mipmap.icon_device_particulars_zidong_false : R.mipmap.icon_device_particulars_zidong_hui);
        tpfImgLengFalse.setBackgroundResource(iRue ? R.mipmap.icon_device_particulars_leng_false : R.mipmap.icon_device_particulars_leng_hui);
        tpfImgReFalse.setBackgroundResource(iRue ? R.mipmap.icon_device_particulars_re_false : R.mipmap.icon_device_particulars_re_hui);
        tpfImgEcoFalse.setBackgroundResource(iRue ? R.mipmap.icon_device_three_point_five_eco_false : R.mipmap.icon_device_three_point_five_eco_no);
        tpfImgTongfengFalse.setBackgroundResource(iRue ? R.mipmap.icon_device_three_point_five_tongfeng_false : R.mipmap.icon_device_three_point_five_tongfeng_no);
        tpfImgDinuanZhireFalse.setBackgroundResource(iRue ? R.mipmap.icon_device_three_point_five_twoinone_foor_heating_false : R.mipmap.icon_device_three_point_five_twoinone_foor_heating_hui);
        // Every selected icon is then hidden and every unselected one shown, so nothing looks
        // selected until fanModType, patternType and ECOType run.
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
        tpfImgDinuanZhire.setVisibility(View.GONE);
        tpfImgDinuanZhireFalse.setVisibility(View.VISIBLE);
        tpfImgEco.setVisibility(View.GONE);
        tpfImgEcoFalse.setVisibility(View.VISIBLE);
        // When the power is on the three header icons use a single "open" image; when off, blTheme
        // chooses between the two sets of off images.
        ivOnOff.setBackgroundResource(iRue ? R.mipmap.icon_off_open : blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
        ivFun.setBackgroundResource(iRue ? R.mipmap.icon_fan_open : blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
        ivSetting.setBackgroundResource(iRue ? R.mipmap.icon_setting_open : blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
        // With the power off no redraw method runs afterwards, so the eco and mode icons and the
        // mode label are set to their off images here. Any ECoType other than 0–2 uses the generic
        // icon, and any status other than 1–4 falls back to the cool icon and label.
        if (!iRue) {

            if (ECoType == 0) {
                ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_tpf_jieneng_off_w : R.mipmap.icon_tpf_jieneng_off);
            } else if (ECoType == 1) {
                ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_tpf_waichu_off_w : R.mipmap.icon_tpf_waichu_off);
            } else if (ECoType == 2) {
                ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_tpf_shushi_off_w : R.mipmap.icon_tpf_shushi_off);
            } else {
                ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_tpf_type_off_w : R.mipmap.icon_tpf_type_off);
            }
            if (status == 1) {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
                tvType.setText(R.string.cool);
            } else if (status == 2) {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_heating_off_w : R.mipmap.icon_heating_off);
                tvType.setText(R.string.heat);
            } else if (status == 3) {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_ventilate_off_w : R.mipmap.icon_ventilate_off);
                tvType.setText(R.string.ventilation);
            } else if (status == 4) {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_floor_heating_off_w : R.mipmap.icon_floor_heating_off);
                tvType.setText(R.string.floor_heat_heating);
            } else {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
                tvType.setText(R.string.cool);
            }
        }
        // Text colors follow the same on or off state as the icons.
        setColor(iRue);
    }

    @Override
    public void notifyUpdate(NotifyObject obj) {
        // Ignores notices that are incomplete or meant for another device; a null name is also
        // rejected, because it is copied into dis_dev_name.
        if (obj == null || obj.mac == null || mac == null || obj.name == null) {
            return;
        }
        if (!obj.mac.equals(mac)) {
            return;
        }
        // Online state and name always take the new values, even when the reload below is skipped.
        this.online = obj.blOnline;
        this.dis_dev_name = obj.name;
        // The reload is skipped while a drag or press is in progress, and until that change's
        // request has completed.
        if (isUpdateData)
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
     * Handlers bound by ButterKnife for the inline option rows. The fan and mode rows here only
     * change local state and redraw; none of these cases sends a request.
     */
    @OnClick({R.id.heand_view_back_layout, R.id.ll_tpf_type, R.id.ll_tpf_disu, R.id.ll_tpf_zhongsu, R.id.ll_tpf_gaosu, R.id.ll_tpf_zidong, R.id.ll_tpf_leng, R.id.ll_tpf_re, R.id.ll_tpf_dinuan_zhire, R.id.heand_img_statement, R.id.ll_tpf_tongfeng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            // These pass the fan_mod value directly: 2 low, 1 medium, 0 high, 3 auto.
            case R.id.ll_tpf_disu://低速
                fanModType(2);
                break;
            case R.id.ll_tpf_zhongsu://中速
                fanModType(1);
                break;
            case R.id.ll_tpf_gaosu://高速
                fanModType(0);
                break;
            case R.id.ll_tpf_zidong://自动
                fanModType(3);
                break;
            // Mode rows set status, redraw the fan first (its lock depends on the new status),
            // then the mode, and load the cool or heat setpoint from the bean. Ventilation and
            // floor heat also use tempHeat.
            case R.id.ll_tpf_leng://制冷
                status = 1;
                fanModType(fan_mod);
                patternType(1);
                // ECOType follows; when a preset is active it calls setTemp, which replaces this
                // value with the preset for the new mode.
                temperature = Util.getTempDegree(threePoineFiveBean.tempCool);
                ECOType(ECoType);
                break;
            case R.id.ll_tpf_re://制热
                status = 2;
                fanModType(fan_mod);
                patternType(2);
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeat);
                ECOType(ECoType);
                break;
            case R.id.ll_tpf_tongfeng://通风
                status = 3;
                fanModType(fan_mod);
                patternType(3);
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeat);
                ECOType(ECoType);
                break;
            case R.id.ll_tpf_dinuan_zhire://地暖制热
                status = 4;
                fanModType(fan_mod);
                patternType(4);
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeat);
                ECOType(ECoType);
                break;
            // Opens the eco popup; ECOType runs again at once with the unchanged value, before the
            // user has picked anything.
            case R.id.ll_tpf_type://模式选择
                deviceTypeView(view);
                ECOType(ECoType);
                break;
            // Header button that swaps the main control panel for the quick-adjust panel; it is
            // refused with a message while the device is offline or off.
            case R.id.heand_img_statement:
                if (!online) {
                    Toast.makeText(mContext, "设备离线无法设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (status_onoff == 0) {
                    Toast.makeText(mContext, "设备关机无法设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rlDeviceControl.getVisibility() == View.VISIBLE) {
                    rlDeviceControl.setVisibility(View.GONE);
                    llDeviceFeel.setVisibility(View.VISIBLE);
                } else {
                    rlDeviceControl.setVisibility(View.VISIBLE);
                    llDeviceFeel.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Sends a request with one key; for example, updateDeviceKey("eco_mode", 2) sends {"eco_mode":
     * 2}.
     */
    private void updateDeviceKey(String key, Object value) {
        mapDevice.clear();
        mapDevice.put(key, value);
        updateDevice(mapDevice);
    }

    /**
     * Builds the setpoint request from the current fields. Example: status 2, ECoType 3 and
     * temperature "22.0" give {"eco_mode": 3, "temp_heat": "c22.0"}.
     */
    private void updateDeviceTemp() {
        mapDevice.clear();
        mapDevice.put("eco_mode", ECoType);
        // Only cool mode writes temp_cool; heat, ventilation and floor heat all write temp_heat,
        // which matches the choice made in setTemp.
        if (status == 1) {
            tempKeyStr = "temp_cool";
        } else {
            tempKeyStr = "temp_heat";
        }
        mapDevice.put(tempKeyStr, "c" + temperature);
        updateDevice(mapDevice);
    }

    /**
     * 风速类型
     *
     * @param i 0高速，1中速，2低速，3自动
     */
    private void fanModType(int i) {
        // Always stores the argument, even when the fan is locked, so a later unlock shows the
        // stored speed.
        fan_mod = i;
        // The fan is usable unless the mode is heat, or floor heat without heatOutStat 1. Example:
        // status 4 with heatOutStat 1 gives true && (false || true), which is usable; with
        // heatOutStat 0 it is locked. A fan_mod outside 0–3 here only gets the enabled
        // backgrounds, with no selection, label or animation change.
        if (status != 2 && (status != 4 || heatOutStat == 1)) {
            rlTpfDisuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_false);
            rlTpfZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_false);
            rlTpfGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_false);
            tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
            llTpfDisu.setClickable(true);
            llTpfZhongsu.setClickable(true);
            llTpfGaosu.setClickable(true);
            llTpfZidong.setClickable(true);

            ivFun.setClickable(true);
            ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
            if (fan_mod == 2) {
                rlTpfDisuFalse.setVisibility(View.GONE);
                rlTpfDisu.setVisibility(View.VISIBLE);
                rlTpfZhongsuFalse.setVisibility(View.VISIBLE);
                rlTpfZhongsu.setVisibility(View.GONE);
                rlTpfGaosuFalse.setVisibility(View.VISIBLE);
                rlTpfGaosu.setVisibility(View.GONE);
                // Automatic speed is greyed and made unclickable in ventilation mode, whichever
                // fixed speed is selected.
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
                // Rotation speed shows fan speed: low spins one turn per cycle, medium two and
                // high three (see initAnimation).
                initAnimation(ivFun, 1);
            } else if (fan_mod == 1) {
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
            } else if (fan_mod == 0) {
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
            } else if (fan_mod == 3) {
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
        } else {
            // Locked branch: all four speeds shown unselected and grey, every fan control
            // disabled, the label set to "关" and the animation stopped.
            rlTpfDisuFalse.setVisibility(View.VISIBLE);
            rlTpfDisu.setVisibility(View.GONE);
            rlTpfZhongsuFalse.setVisibility(View.VISIBLE);
            rlTpfZhongsu.setVisibility(View.GONE);
            rlTpfGaosuFalse.setVisibility(View.VISIBLE);
            rlTpfGaosu.setVisibility(View.GONE);
            tpfImgZidongFalse.setVisibility(View.VISIBLE);
            tpfImgZidong.setVisibility(View.GONE);

            rlTpfDisuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_hui);
            rlTpfZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_hui);
            rlTpfGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_hui);
            tpfImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
            llTpfDisu.setClickable(false);
            llTpfZhongsu.setClickable(false);
            llTpfGaosu.setClickable(false);
            llTpfZidong.setClickable(false);
            tvFun.setText("关");
            ivFun.setClickable(false);
            ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
            ivFun.clearAnimation();
        }


    }

    /**
     * 模式类型
     *
     * @param i 1制冷，2制热，3通风，4地暖制热
     */
    private void patternType(int i) {
        // Always stores the argument; any value outside 1–4 changes no icons and is only passed on
        // to the dial.
        status = i;
        if (status == 1) {  //制冷
            tpfImgLengFalse.setVisibility(View.GONE);
            tpfImgLeng.setVisibility(View.VISIBLE);
            tpfImgReFalse.setVisibility(View.VISIBLE);
            tpfImgRe.setVisibility(View.GONE);
            tpfImgTongfengFalse.setVisibility(View.VISIBLE);
            tpfImgTongfeng.setVisibility(View.GONE);
            tpfImgDinuanZhireFalse.setVisibility(View.VISIBLE);
            tpfImgDinuanZhire.setVisibility(View.GONE);
            // The arc color follows the mode: cool and ventilation each have their own color,
            // while heat and floor heat share one.
            tpfSeekArc.setProgressColor(Color.parseColor("#0077FE"));
            ivType.setBackgroundResource(R.mipmap.icon_refrigation_open);
            tvType.setText(R.string.cool);
        } else if (status == 2) {//制热
            tpfImgLengFalse.setVisibility(View.VISIBLE);
            tpfImgLeng.setVisibility(View.GONE);
            tpfImgReFalse.setVisibility(View.GONE);
            tpfImgRe.setVisibility(View.VISIBLE);
            tpfImgTongfengFalse.setVisibility(View.VISIBLE);
            tpfImgTongfeng.setVisibility(View.GONE);
            tpfImgDinuanZhireFalse.setVisibility(View.VISIBLE);
            tpfImgDinuanZhire.setVisibility(View.GONE);
            tpfSeekArc.setProgressColor(Color.parseColor("#FF7744"));
            ivType.setBackgroundResource(R.mipmap.icon_heating_open);
            tvType.setText(R.string.heat);
        } else if (status == 3) {//通风
            tpfImgLengFalse.setVisibility(View.VISIBLE);
            tpfImgLeng.setVisibility(View.GONE);
            tpfImgReFalse.setVisibility(View.VISIBLE);
            tpfImgRe.setVisibility(View.GONE);
            tpfImgTongfengFalse.setVisibility(View.GONE);
            tpfImgTongfeng.setVisibility(View.VISIBLE);
            tpfImgDinuanZhireFalse.setVisibility(View.VISIBLE);
            tpfImgDinuanZhire.setVisibility(View.GONE);
            tpfSeekArc.setProgressColor(Color.parseColor("#77FF00"));
            ivType.setBackgroundResource(R.mipmap.icon_ventilate_open);
            tvType.setText(R.string.ventilation);
        } else if (status == 4) {//地暖制热
            tpfImgLengFalse.setVisibility(View.VISIBLE);
            tpfImgLeng.setVisibility(View.GONE);
            tpfImgReFalse.setVisibility(View.VISIBLE);
            tpfImgRe.setVisibility(View.GONE);
            tpfImgTongfengFalse.setVisibility(View.VISIBLE);
            tpfImgTongfeng.setVisibility(View.GONE);
            tpfImgDinuanZhireFalse.setVisibility(View.GONE);
            tpfImgDinuanZhire.setVisibility(View.VISIBLE);
            tpfSeekArc.setProgressColor(Color.parseColor("#FF7744"));
            ivType.setBackgroundResource(R.mipmap.icon_heat_floor_heating_open);
            tvType.setText(R.string.floor_heat_heating);
        }


        // The dial is told the mode on every call, including an unknown value.
        tempControlView.setDeviceType(status);
    }

    /**
     * 节能模式选择弹窗
     *
     * @param anchor
     */
    private void deviceTypeView(View anchor) {
        // Eco preset popup: each row sets ECoType, redraws (which loads that preset's setpoint
        // through setTemp) and sends eco_mode. Rows do not close the popup, so several taps send
        // several requests.
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_three_point_five_type, null, false);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);  //设置屏幕透明度
        //监听菜单的关闭事件
        window.setOnDismissListener(() -> {
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //设置背景颜色变化
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        // Stored in fields for this popup's lifetime and replaced each time it opens.
        ivShushiFalse = contentView.findViewById(R.id.ll_tpf_layout_shushi_false);
        ivShushiTrue = contentView.findViewById(R.id.ll_tpf_layout_shushi_true);
        ivJienengFalse = contentView.findViewById(R.id.ll_tpf_layout_jieneng_false);
        ivJienengTrue = contentView.findViewById(R.id.ll_tpf_layout_jieneng_true);
        ivWaichuFalse = contentView.findViewById(R.id.ll_tpf_layout_waichu_false);
        ivWaichuTrue = contentView.findViewById(R.id.ll_tpf_layout_waichu_true);
        View llShushi = contentView.findViewById(R.id.ll_tpf_layout_shushi);
        View llJieneng = contentView.findViewById(R.id.ll_tpf_layout_jieneng);
        View llWaichu = contentView.findViewById(R.id.ll_tpf_layout_waichu);
        llShushi.setOnClickListener(view -> {
            ECoType = 2;
            ECOType(ECoType);
            updateDeviceKey("eco_mode", 2);
        });
        llJieneng.setOnClickListener(view -> {
            ECoType = 0;
            ECOType(ECoType);
            updateDeviceKey("eco_mode", 0);
        });
        llWaichu.setOnClickListener(view -> {
            ECoType = 1;
            ECOType(ECoType);
            updateDeviceKey("eco_mode", 1);
        });
    }

    /**
     * 节能模式显示
     *
     * @param i 0节能，1外出，2舒适
     */
    private void ECOType(int i) {

        // Checks the ECoType field, while the icon below checks the argument; every call in this
        // class passes ECoType, so the two agree. A preset value (anything other than 3) reloads
        // the setpoint through setTemp, which is why manual changes set ECoType to 3 before
        // calling this method.
        if (ECoType == 3) {
            tpfImgEcoFalse.setVisibility(View.VISIBLE);
            tpfImgEco.setVisibility(View.GONE);
            ivEco.setBackgroundResource(R.mipmap.icon_tpf_type_open);

        } else {
            tpfImgEcoFalse.setVisibility(View.GONE);
            tpfImgEco.setVisibility(View.VISIBLE);
            setTemp();
        }

        // Values 0–2 replace the icon set above; value 3 keeps the generic "open" icon.
        if (i == 2) {
            ivEco.setBackgroundResource(R.mipmap.icon_tpf_shushi_open_ui);
        } else if (i == 0) {
            ivEco.setBackgroundResource(R.mipmap.icon_tpf_jieneng_open_ui);
        } else if (i == 1) {
            ivEco.setBackgroundResource(R.mipmap.icon_tpf_waichu_open_ui);
        }


    }

    /**
     * 按模式设置温度
     */
    public void setTemp() {

        // Picks the bean's preset from the two fields: ECoType 2 comfort, 0 saving, 1 away,
        // anything else the plain setpoint. Cool mode (status 1) takes the cool value and every
        // other status takes the heat value; for example, ECoType 0 with status 2 reads
        // tempHeatEco.
        if (ECoType == 2) {  //舒适
            if (status == 1) {  //制冷
                temperature = Util.getTempDegree(threePoineFiveBean.tempCoolComfort);
            } else {
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeatComfort);
            }
        } else if (ECoType == 0) {  //节能
            if (status == 1) {  //制冷
                temperature = Util.getTempDegree(threePoineFiveBean.tempCoolEco);
            } else {
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeatEco);
            }
        } else if (ECoType == 1) {  //外出
            if (status == 1) {  //制冷
                temperature = Util.getTempDegree(threePoineFiveBean.tempCoolAway);
            } else {
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeatAway);
            }
        } else {
            if (status == 1) {  //制冷
                temperature = Util.getTempDegree(threePoineFiveBean.tempCool);
            } else {
                temperature = Util.getTempDegree(threePoineFiveBean.tempHeat);
            }
        }
        // The arc, label and dial all take the new value; the arc gets it as an offset, so 22 with
        // minTemp 5 is progress 17. Nothing is sent to the device here.
        tpfSeekArc.setProgress((float) (Double.parseDouble(temperature) - minTemp));
        tpfTextDebuggingDistemp.setText(temperature);
        tempControlView.setTemp(Double.valueOf(temperature));

    }

    /**
     * @param imageView 需要执行动画的imageView
     * @param type      执行的动画类型 1：顺时针旋转一圈 2：顺时针旋转两圈 3：顺时针旋转三圈
     */
    private void initAnimation(ImageView imageView, int type) {
        // Only types 1, 2 and 3 create an animation; fanModType passes only these values.
        Animation animation = null;
        if (type == 1) {
            //顺时针旋转一圈--0到360度
            animation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            //设置匀速旋转
            animation.setInterpolator(new LinearInterpolator());
        } else if (type == 2) {
            //顺时针旋转两圈--0到720度
            animation = new RotateAnimation(0f, 720f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            //设置匀速旋转
            animation.setInterpolator(new LinearInterpolator());
        } else if (type == 3) {
            //顺时针旋转三圈--0到1080度
            animation = new RotateAnimation(0f, 1080f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            //设置匀速旋转
            animation.setInterpolator(new LinearInterpolator());
        }
        // All three types share the 3000 ms period, so more turns per cycle look faster; the
        // linear interpolator with an infinite restart gives a steady spin.
        animation.setDuration(3000);//设置动画持续时间
        animation.setRepeatMode(Animation.RESTART);//重复模式
        animation.setRepeatCount(Animation.INFINITE);//重复次数，这里是无限循环
        imageView.startAnimation(animation);
    }

    /**
     * 更新设备数据
     */
    private void updateDevice(Map<String, Object> params) {
        // Both outcomes set isUpdateData again, so device notices reload the screen after each
        // change whether or not the request succeeded; no other result is handled.
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, params, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String obj) {
                isUpdateData = true;
            }

            @Override
            public void onFailError(int code, String msg) {
                isUpdateData = true;
            }
        });
    }

    /**
     * 修改名称提交
     *
     * @param name 新的设备名称
     */
    private void initDeviceName(String name) {
        // Success only shows a message; the header title is updated when a device notice brings
        // the new name. Failures are ignored.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, name, new RequestNetworkReturn<String>() {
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
     * 删除设备
     *
     * @param devMac 设备mac地址
     */
    final void delDevFrom(final String devMac) {
        // Closes the screen on success; a failed request leaves the screen open and shows the
        // error.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, devMac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String obj) {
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
     * TextView 所有颜色的更换
     *
     * @param b true 亮色 false 关闭（暗色）
     */
    public void setColor(boolean b) {
        // Applies the on or off text colors from theme attributes, with white as the fallback; the
        // power label's off color comes from a fixed color resource instead.
        tvOnOff.setText(b ? R.string.on : R.string.off);
        tvOnOff.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));
        tvType.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvFun.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));

        tvJia.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));

        tvTiaojie.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        // When on, the dial uses a fixed color; when off, it uses the theme's dial color. Its text
        // color swaps between two theme attributes.
        tempControlView.setColor(b ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(getColorByThemeAttr(mContext, b ? R.attr.text_color_1 : R.attr.temp_contro_color, Color.WHITE));

    }


}
