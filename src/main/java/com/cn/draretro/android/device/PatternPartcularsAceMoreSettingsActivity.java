/*
 * Edits one stored scene for a combined controller covering an air conditioner, floor heating, a
 * fresh-air unit and a row of lamps, all held in an AcePatternPartcularsBean that arrives as an
 * intent extra. initViewData reads the bean and redraws every section. The click, long-touch,
 * seek-bar and lamp handlers write each change straight into the bean and then set scene.mode to
 * 0, which setMode shows as an unchecked preset group. The four preset radio buttons instead
 * overwrite the bean with fixed defaults and redraw. Leaving through the header back button or the
 * system back key hands the edited bean back with result code 1001.
 */
package com.cn.draretro.android.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.DeviceMoreSettingsLampAdapter;
import com.cn.draretro.android.device.adapter.DeviceRunModeAdapter;
import com.cn.draretro.android.device.bean.AcePatternPartcularsBean;
import com.cn.draretro.android.device.bean.DeviceRunModeBean;
import com.cn.draretro.android.device.bean.LampBean;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.AceDeviceInstruct;
import com.cn.draretro.android.utils.ButtonUtil;
import com.cn.draretro.android.view.LongTouchTextView;
import com.hjq.toast.ToastUtils;
import com.vise.log.ViseLog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with NotifyListenerManager in onCreate and unregisters in onDestroy;
 * notifyUpdate is empty, so notifications change nothing on this screen. As the lamp adapter's
 * grid listener it receives lamp edits through setOnItemListener.
 */
public class PatternPartcularsAceMoreSettingsActivity extends BaseActivity implements DeviceMoreSettingsLampAdapter.OnGridItemListener, INotifyListener {

    @BindView(R.id.device_more_settings_open_img)
    ImageView deviceMoreSettingsOpenImg;
    @BindView(R.id.device_more_settings_air_temp_indicatorseekbar)
    IndicatorSeekBar deviceMoreSettingsAirTempIndicatorseekbar;
    @BindView(R.id.device_more_settings_air_temp_text)
    TextView deviceMoreSettingsAirTempText;
    @BindView(R.id.device_more_settings_disu_img)
    ImageView deviceMoreSettingsDisuImg;
    @BindView(R.id.device_more_settings_zhongsu_img)
    ImageView deviceMoreSettingsZhongsuImg;
    @BindView(R.id.device_more_settings_gaosu_img)
    ImageView deviceMoreSettingsGaosuImg;
    @BindView(R.id.device_more_settings_zidong_img)
    ImageView deviceMoreSettingsZidongImg;
    @BindView(R.id.ll_device_more_settings_newfeng_fan)
    LinearLayout llDeviceMoreSettingsNewfengFan;
    @BindView(R.id.device_more_settings_newfeng_open_img)
    ImageView deviceMoreSettingsNewfengOpenImg;
    @BindView(R.id.device_more_settings_newfeng_pm_indicatorseekbar)
    IndicatorSeekBar deviceMoreSettingsNewfengPmIndicatorseekbar;
    @BindView(R.id.device_more_settings_newfeng_co2_up_text)
    TextView deviceMoreSettingsNewfengCo2UpText;
    @BindView(R.id.device_more_settings_newfeng_co2_indicatorseekbar)
    IndicatorSeekBar deviceMoreSettingsNewfengCo2Indicatorseekbar;
    @BindView(R.id.device_more_settings_newfeng_co2_down_text)
    TextView deviceMoreSettingsNewfengCo2DownText;
    @BindView(R.id.device_more_settings_newfeng_wai_img)
    ImageView deviceMoreSettingsNewfengWaiImg;
    @BindView(R.id.device_more_settings_newfeng_nei_img)
    ImageView deviceMoreSettingsNewfengNeiImg;
    @BindView(R.id.device_more_settings_newfeng_zidong_img)
    ImageView deviceMoreSettingsNewfengZidongImg;
    @BindView(R.id.device_more_settings_herating_temp_indicatorseekbar)
    IndicatorSeekBar deviceMoreSettingsHeatingTempIndicatorseekbar;
    @BindView(R.id.device_more_settings_heating_open_img)
    ImageView deviceMoreSettingsHeatingOpenImg;
    @BindView(R.id.device_more_settings_more_lamp_recyclerview)
    RecyclerView deviceMoreSettingsLampRecyclerview;
    @BindView(R.id.device_more_settings_air_left_btn)
    LongTouchTextView deviceMoreSettingsAirLeftBtn;
    @BindView(R.id.device_more_settings_air_right_btn)
    LongTouchTextView deviceMoreSettingsAirRightBtn;
    @BindView(R.id.device_more_settings_heating_left_btn)
    LongTouchTextView deviceMoreSettingsHeatingLeftBtn;
    @BindView(R.id.device_more_settings_heating_right_btn)
    LongTouchTextView deviceMoreSettingsHeatingRightBtn;
    @BindView(R.id.device_more_settings_newfeng_pm_left_btn)
    LongTouchTextView deviceMoreSettingsNewfengPmLeftBtn;
    @BindView(R.id.device_more_settings_newfeng_pm_right_btn)
    LongTouchTextView deviceMoreSettingsNewfengPmRightBtn;
    @BindView(R.id.device_more_settings_newfeng_pm_up_text)
    TextView deviceMoreSettingsNewfengPmUpText;
    @BindView(R.id.device_more_settings_newfeng_pm_down_text)
    TextView deviceMoreSettingsNewfengPmDownText;
    @BindView(R.id.device_more_settings_newfeng_co2_left_btn)
    LongTouchTextView deviceMoreSettingsNewfengCo2LeftBtn;
    @BindView(R.id.device_more_settings_newfeng_co2_right_btn)
    LongTouchTextView deviceMoreSettingsNewfengCo2RightBtn;
    /**
     * Named for the air section but bound to device_more_settings_more_layout; changeSeekbarColor
     * swaps its background image to match the air run mode or the off state.
     */
    @BindView(R.id.device_more_settings_more_layout)
    RelativeLayout deviceMoreSettingsAirLayout;
    @BindView(R.id.heand_view_back_layout)
    RelativeLayout heandViewBackLayout;
    @BindView(R.id.heand_img_statement)
    ImageView heandImgStatement;
    @BindView(R.id.heand_view_title_text)
    TextView heandViewTitleText;
    @BindView(R.id.heand_text_message)
    TextView heandTextMessage;
    @BindView(R.id.heand_view_layout_title)
    RelativeLayout rlHeandViewLayoutTitle;
    @BindView(R.id.device_more_settings_curtain_layout)
    LinearLayout device_more_settings_curtain_layout;
    @BindView(R.id.device_more_settings_lamp_compile_btn)
    ImageView device_more_settings_lamp_compile_btn;
    @BindView(R.id.rb_type_one)
    RadioButton rbTypeOne;
    @BindView(R.id.rb_type_two)
    RadioButton rbTypeTwo;
    @BindView(R.id.rb_type_three)
    RadioButton rbTypeThree;
    @BindView(R.id.rb_type_four)
    RadioButton rbTypeFour;
    @BindView(R.id.rg_ace_type)
    RadioGroup rgAceType;
    @BindView(R.id.air_recycler_view)
    RecyclerView airRecyclerView;
    @BindView(R.id.device_more_settings_airch_title_text)
    TextView deviceMoreSettingsAirchTitleText;
    @BindView(R.id.device_more_settings_heat_layout)
    LinearLayout deviceMoreSettingsHeatLayout;
    @BindView(R.id.rl_ace_seting_environment)
    RelativeLayout rl_ace_seting_environment;
    @BindView(R.id.rl_ace_top_environment)
    LinearLayout rl_ace_top_environment;
    LinearLayout deviceMoreSettingsAirCHLayout;
    CheckBox deviceMoreSettingsChekFour;
    LinearLayout deviceMoreSettingsLampLayout;
    ImageView deviceMoreSettingsNewfengDisuImg;
    ImageView deviceMoreSettingsNewfengGaosuImg;
    ImageView deviceMoreSettingsNewfengZhongsuImg;
    LinearLayout deviceMoreSettingsNewfengLayout;
    ScrollView deviceMoreSettingsScrollview;
    TextView tvAceCo;
    TextView tvAceCoType;
    TextView tvAceHumi;
    TextView tvAcePm25Type;
    TextView tvAcePm25Value;
    TextView tvAceVoc;
    TextView tvAceVocType;
    private BluetoothClass.Device dataDevice = null;
    /**
     * Display copy of the bean's lamps. initViewData replaces it with a fresh list on every redraw
     * and hands that list to the adapter, so edits that must survive a redraw have to go into the
     * bean, not only into this list.
     */
    private List<LampBean> controlListBeans = new ArrayList<>();
    private DeviceMoreSettingsLampAdapter deviceMoreSettingsLampAdapter;
    private DeviceRunModeAdapter deviceRunModeAdapter;
    /**
     * Rebuilt by every setCondRunMode call. The item click handler looks entries up by adapter
     * position, which works because the adapter attached in the same call was built from this same
     * list.
     */
    private List<DeviceRunModeBean> runModeList;
    private Map<String, Object> paramsMap;
    /**
     * Mirror the air-conditioner and fresh-air switch states from the last redraw or toggle; the
     * long-touch, fan-speed and circle handlers return early while the matching flag is false.
     */
    private boolean isOnOff, isXfOnOff;//是否开关  是否开关新风机
    /**
     * Set to true by every initViewData call and passed on to setCondRunMode; it also picks the
     * title text in the air-off branch, where both choices are the same string.
     */
    boolean isHeating = false;//是否在采暖
    private int deviceType = AceDeviceInstruct.DEVICE_TYPE_TWO;//设备类型
    private String device_temp = "5.0";//温度
    private int run_mode;//空调运行工作模式
    /**
     * The air run mode the screen currently treats as selected. Besides direct assignments,
     * changeSeekbarColor overwrites it whenever it is called with a run-mode constant and isHt
     * true, so the last such call decides its value. The fan-speed handlers refuse changes while
     * it equals COND_RUN_MODE_FOUR or COND_RUN_MODE_SIXTEEN.
     */
    private int airRunMode;//当前选中的空调运行模式
    private int support_mode;
    /**
     * 1 when the air conditioner is on, 0 when off. setCondRunMode uses it both to light the
     * running mode's icon and, through each DeviceRunModeBean, to reject mode taps while the unit
     * is off.
     */
    private int status = 0;//空调开关机标识
    private int fanMode = 0;//空调风速模式
    /**
     * Taken from the bean on each redraw and parsed with Float.valueOf when the heating bar is
     * drawn; a value that is not a number makes that parse throw NumberFormatException.
     */
    private String heatingTemp = "5.0";//地暖温度
    public int heatSwitch = 0;//地暖开关
    boolean isHeatOnoff = false;//地暖开关状态

    private int freshAirSwitch = 0;//新风机开关
    private int freshAirCircle = 0;//新风机循环模式
    private int freshAirPm25 = 0;//新风机PM2.5
    private int freshAirCo2 = 0;//新风机Co2
    private int freshAirFanMode = 0;//新风机风速挡位

    private JSONObject jsonObject = null;
    private String pattern_name;
    private String instruct = null;
    private int groupId;
    /**
     * 0 turns the handlers into early returns and makes initViewData show the offline dialog; the
     * value is also handed to the lamp adapter when that adapter is built.
     */
    private int devicesEnabled = 1;//0禁用 1启用(默认)
    /**
     * Cleared when the user starts interacting and set back by countDownTimer 1.5 seconds after
     * the last restart of that timer.
     */
    public boolean isUpdate = true;
    /**
     * Read once in onCreate; true selects the icon variants ending in _w wherever an inactive icon
     * is drawn.
     */
    boolean blTheme = false;
    /**
     * Replaced in onCreate by the intent extra of the same name. The caller must supply it:
     * without the extra getSerializableExtra returns null and every access to the bean's sections
     * fails. Its lamp list needs at least 16 entries and its curtain list at least 4 for the
     * presets.
     */
    AcePatternPartcularsBean acePatternPartcularsBean = new AcePatternPartcularsBean();
    private String lampDsc;
    private int lampBright, lampBright_en;
    private int lampidx;
    private int lampStatus;

    /**
     * Empty: this screen does its setup in onCreate instead of in this BaseActivity hook.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_device_more_settings_layout);
        ButterKnife.bind(this);
        // Paired with unRegisterListener in onDestroy.
        registerListener();
        // The lamp edit button and the curtain section are hidden; the presets still reset the
        // bean's four curtain entries even though they are not shown here.
        device_more_settings_lamp_compile_btn.setVisibility(View.GONE);
        device_more_settings_curtain_layout.setVisibility(View.GONE);

        // The air run-mode strip scrolls horizontally. Its layout manager is set only here,
        // because setCondRunMode, reached from initViewData, attaches a new adapter each time but
        // no layout manager.
        LinearLayoutManager airLinearLayoutManager1 = new LinearLayoutManager(PatternPartcularsAceMoreSettingsActivity.this);
        airLinearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        airRecyclerView.setLayoutManager(airLinearLayoutManager1);
        if (getIntent() != null) {
            // The bean and title come from the caller's extras "acePatternPartcularsBean" and
            // "name"; the same bean object is then edited in place and returned on exit.
            acePatternPartcularsBean = (AcePatternPartcularsBean) getIntent().getSerializableExtra("acePatternPartcularsBean");
            pattern_name = getIntent().getStringExtra("name");
            heandViewTitleText.setText(pattern_name);
        }
        // blTheme must be known before initViewData, since almost every inactive icon it draws is
        // chosen by it.
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        // Listeners and the lamp adapter are set up before the first redraw: initViewData calls
        // setNewData on deviceMoreSettingsLampAdapter, which would still be null if
        // initLampAdapter had not run.
        setBtn();
        listentSeekBar();

        initLampAdapter();

        // The first redraw is wrapped so a bad bean, such as a null section or a temperature
        // string Float.valueOf cannot parse, only logs a stack trace and leaves the screen partly
        // drawn; the later initViewData calls from the handlers are not wrapped.
        try {
            initViewData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each preset button writes the same defaults into the bean and differs only in the
        // scene.mode it stores: air and floor heating off at "5.0", air runMode and fanMode 1,
        // fresh air off with co2 400, pm25 5 and circle 1, every lamp rebuilt as (100, 1, its
        // label, its 1-based index, 0) and every curtain as (its 1-based index, 0). The full
        // redraw then shows these values and its setMode call re-checks the button just pressed.
        rbTypeOne.setOnClickListener(v -> {
            if (0 == devicesEnabled) {
                return;
            }
            acePatternPartcularsBean.scene.mode = AceDeviceInstruct.SCENE_MODE_ONE;
            acePatternPartcularsBean.cond.switchX = 0;
            acePatternPartcularsBean.cond.runMode = 1;
            acePatternPartcularsBean.cond.fanMode = 1;
            acePatternPartcularsBean.cond.tempCool = "5.0";
            acePatternPartcularsBean.cond.tempHeat = "5.0";
            acePatternPartcularsBean.floorHeating.switchX = 0;
            acePatternPartcularsBean.floorHeating.tempHeat = "5.0";
            acePatternPartcularsBean.freshAir.switchX = 0;
            acePatternPartcularsBean.freshAir.co2 = 400;
            acePatternPartcularsBean.freshAir.pm25 = 5;
            acePatternPartcularsBean.freshAir.circle = 1;
            // List.set replaces existing slots, so the bean's lamp list must already hold at least
            // 16 entries and its curtain list at least 4; shorter lists make set throw
            // IndexOutOfBoundsException.
            for (int i = 0; i < 16; i++) {
                acePatternPartcularsBean.lamp.set(i, new AcePatternPartcularsBean.LampBean(100, 1, "灯光" + (i + 1), i + 1, 0));
            }
            for (int i = 0; i < 4; i++) {
                acePatternPartcularsBean.curtain.set(i, new AcePatternPartcularsBean.CurtainBean(i + 1, 0));
            }
            initViewData();
        });
        // Same defaults as the first preset, stored with SCENE_MODE_TWO.
        rbTypeTwo.setOnClickListener(v -> {
            if (0 == devicesEnabled) {
                return;
            }
            acePatternPartcularsBean.scene.mode = AceDeviceInstruct.SCENE_MODE_TWO;
            acePatternPartcularsBean.cond.switchX = 0;
            acePatternPartcularsBean.cond.runMode = 1;
            acePatternPartcularsBean.cond.fanMode = 1;
            acePatternPartcularsBean.cond.tempCool = "5.0";
            acePatternPartcularsBean.cond.tempHeat = "5.0";
            acePatternPartcularsBean.floorHeating.switchX = 0;
            acePatternPartcularsBean.floorHeating.tempHeat = "5.0";
            acePatternPartcularsBean.freshAir.switchX = 0;
            acePatternPartcularsBean.freshAir.co2 = 400;
            acePatternPartcularsBean.freshAir.pm25 = 5;
            acePatternPartcularsBean.freshAir.circle = 1;
            for (int i = 0; i < 16; i++) {
                acePatternPartcularsBean.lamp.set(i, new AcePatternPartcularsBean.LampBean(100, 1, "灯光" + (i + 1), i + 1, 0));
            }
            for (int i = 0; i < 4; i++) {
                acePatternPartcularsBean.curtain.set(i, new AcePatternPartcularsBean.CurtainBean(i + 1, 0));
            }
            initViewData();
        });
        // Same defaults as the first preset, stored with SCENE_MODE_THREE.
        rbTypeThree.setOnClickListener(v -> {
            if (0 == devicesEnabled) {
                return;
            }
            acePatternPartcularsBean.scene.mode = AceDeviceInstruct.SCENE_MODE_THREE;
            acePatternPartcularsBean.cond.switchX = 0;
            acePatternPartcularsBean.cond.runMode = 1;
            acePatternPartcularsBean.cond.fanMode = 1;
            acePatternPartcularsBean.cond.tempCool = "5.0";
            acePatternPartcularsBean.cond.tempHeat = "5.0";
            acePatternPartcularsBean.floorHeating.switchX = 0;
            acePatternPartcularsBean.floorHeating.tempHeat = "5.0";
            acePatternPartcularsBean.freshAir.switchX = 0;
            acePatternPartcularsBean.freshAir.co2 = 400;
            acePatternPartcularsBean.freshAir.pm25 = 5;
            acePatternPartcularsBean.freshAir.circle = 1;
            for (int i = 0; i < 16; i++) {
                acePatternPartcularsBean.lamp.set(i, new AcePatternPartcularsBean.LampBean(100, 1, "灯光" + (i + 1), i + 1, 0));
            }
            for (int i = 0; i < 4; i++) {
                acePatternPartcularsBean.curtain.set(i, new AcePatternPartcularsBean.CurtainBean(i + 1, 0));
            }
            initViewData();
        });
        // Same defaults as the first preset, stored with SCENE_MODE_FOUR.
        rbTypeFour.setOnClickListener(v -> {
            if (0 == devicesEnabled) {
                return;
            }
            acePatternPartcularsBean.scene.mode = AceDeviceInstruct.SCENE_MODE_FOUR;
            acePatternPartcularsBean.cond.switchX = 0;
            acePatternPartcularsBean.cond.runMode = 1;
            acePatternPartcularsBean.cond.fanMode = 1;
            acePatternPartcularsBean.cond.tempCool = "5.0";
            acePatternPartcularsBean.cond.tempHeat = "5.0";
            acePatternPartcularsBean.floorHeating.switchX = 0;
            acePatternPartcularsBean.floorHeating.tempHeat = "5.0";
            acePatternPartcularsBean.freshAir.switchX = 0;
            acePatternPartcularsBean.freshAir.co2 = 400;
            acePatternPartcularsBean.freshAir.pm25 = 5;
            acePatternPartcularsBean.freshAir.circle = 1;
            for (int i = 0; i < 16; i++) {
                acePatternPartcularsBean.lamp.set(i, new AcePatternPartcularsBean.LampBean(100, 1, "灯光" + (i + 1), i + 1, 0));
            }
            for (int i = 0; i < 4; i++) {
                acePatternPartcularsBean.curtain.set(i, new AcePatternPartcularsBean.CurtainBean(i + 1, 0));
            }
            initViewData();

        });
    }

    /**
     * Maps scene.mode to one preset button; 0, which every manual edit stores, or any other
     * unmatched value clears the group. RadioGroup.check does not fire the buttons'
     * OnClickListeners, so calling this from the preset handlers does not apply a preset a second
     * time.
     */
    public void setMode() {
        if (acePatternPartcularsBean.scene.mode == AceDeviceInstruct.SCENE_MODE_ONE) {
            rgAceType.check(R.id.rb_type_one);
        } else if (acePatternPartcularsBean.scene.mode == AceDeviceInstruct.SCENE_MODE_TWO) {
            rgAceType.check(R.id.rb_type_two);
        } else if (acePatternPartcularsBean.scene.mode == AceDeviceInstruct.SCENE_MODE_THREE) {
            rgAceType.check(R.id.rb_type_three);
        } else if (acePatternPartcularsBean.scene.mode == AceDeviceInstruct.SCENE_MODE_FOUR) {
            rgAceType.check(R.id.rb_type_four);
        } else {
            rgAceType.clearCheck();
        }
    }

    /**
     * Redraws the whole screen from acePatternPartcularsBean and copies its values into the
     * working fields (heatingTemp, heatSwitch, run_mode, airRunMode, status, device_temp and the
     * freshAir values) that the handlers read. Sections are drawn in a fixed order: presets,
     * lamps, floor heating, air conditioner, fresh air, then the run-mode strip. The order matters
     * because changeSeekbarColor calls in earlier sections change airRunMode and the shared air
     * temperature text, and later sections overwrite them.
     */
    public void initViewData() {
        if (0 == devicesEnabled) {
            // With the device disabled, the offline dialog is shown and its callback finishes the
            // activity; drawing still continues below.
            setDeviceOnline((dialog, view) -> finish());
        }
        setMode();
        // Lamps are rebuilt from the bean with a 1-based idx, which setOnItemListener later turns
        // back into a list index. A null bright shows as 100: bean lamp 0 with bright null and
        // status 1 becomes LampBean(100, 1, "灯光1", 1, 1).
        controlListBeans = new ArrayList<>();
        for (int i = 0; i < acePatternPartcularsBean.lamp.size(); i++) {
            controlListBeans.add(new LampBean(acePatternPartcularsBean.lamp.get(i).bright == null ? 100 : acePatternPartcularsBean.lamp.get(i).bright, 1, "灯光" + (i + 1), i + 1, acePatternPartcularsBean.lamp.get(i).status));
        }
        deviceMoreSettingsLampAdapter.setNewData(controlListBeans);
        deviceMoreSettingsLampAdapter.notifyDataSetChanged();

        // isHeating is forced true and the heating section is shown on every redraw.
        isHeating = true;
        deviceMoreSettingsHeatLayout.setVisibility(View.VISIBLE);
        // Both heating branches call changeSeekbarColor with COND_RUN_MODE_FOUR and isHt true,
        // which sets airRunMode to that mode and writes heatingTemp into the air temperature text;
        // the air section below runs afterwards and replaces both.
        heatingTemp = acePatternPartcularsBean.floorHeating.tempHeat;
        heatSwitch = acePatternPartcularsBean.floorHeating.switchX;
        if (heatSwitch == 1) {
            isHeatOnoff = true;
            changeSeekbarColor(deviceMoreSettingsHeatingTempIndicatorseekbar, Float.valueOf(heatingTemp), R.color.color_98115, true, AceDeviceInstruct.COND_RUN_MODE_FOUR, true);
            deviceMoreSettingsHeatingLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
            deviceMoreSettingsHeatingRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
            deviceMoreSettingsHeatingOpenImg.setImageResource(R.mipmap.icon_more_settings_open_true_bg);
        } else {
            isHeatOnoff = false;
            changeSeekbarColor(deviceMoreSettingsHeatingTempIndicatorseekbar, Float.valueOf(heatingTemp), R.color.color_5C5D5F, false, AceDeviceInstruct.COND_RUN_MODE_FOUR, true);
            deviceMoreSettingsHeatingLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
            deviceMoreSettingsHeatingRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
            deviceMoreSettingsHeatingOpenImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
        }
        // The two environment reading rows are hidden on this screen.
        rl_ace_seting_environment.setVisibility(View.GONE);
        rl_ace_top_environment.setVisibility(View.GONE);

        // airRunMode is reset from the bean here, undoing the COND_RUN_MODE_FOUR set by the
        // heating call above. Only tempHeat feeds the air temperature; every handler shown writes
        // tempHeat and tempCool together with the same value.
        run_mode = acePatternPartcularsBean.cond.runMode;
        airRunMode = run_mode;
        support_mode = acePatternPartcularsBean.cond.supportMode;
        status = acePatternPartcularsBean.cond.switchX;
        device_temp = acePatternPartcularsBean.cond.tempHeat;
        device_temp = acePatternPartcularsBean.cond.tempHeat;
        // Air on: the bar colour and panel background follow the run mode; a run mode outside the
        // five listed constants leaves the bar as it was, while the switch icon and stepper
        // buttons below still switch to the on look.
        if (status == AceDeviceInstruct.STATUS_ON) {
            isOnOff = true;
            deviceMoreSettingsAirchTitleText.setText("空调");
            if (run_mode == AceDeviceInstruct.COND_RUN_MODE_ONE) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_0D9B93, true, AceDeviceInstruct.COND_RUN_MODE_ONE, true);
            } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_TWO) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_E56200, true, AceDeviceInstruct.COND_RUN_MODE_TWO, true);
            } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_98115, true, AceDeviceInstruct.COND_RUN_MODE_FOUR, true);
            } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_EIGHT) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_8CB30E, true, AceDeviceInstruct.COND_RUN_MODE_EIGHT, true);
            } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_1DC632, true, AceDeviceInstruct.COND_RUN_MODE_SIXTEEN, true);
            }
            // Fan icons are drawn only for COND_RUN_MODE_ONE, TWO and EIGHT; for FOUR and SIXTEEN
            // the changeSeekbarColor call above has already greyed all four. A fanMode outside the
            // four constants leaves the icons unchanged.
            fanMode = acePatternPartcularsBean.cond.fanMode;
            deviceMoreSettingsOpenImg.setImageResource(R.mipmap.icon_more_settings_open_true_bg);
            if (run_mode == AceDeviceInstruct.COND_RUN_MODE_ONE || run_mode == AceDeviceInstruct.COND_RUN_MODE_TWO || run_mode == AceDeviceInstruct.COND_RUN_MODE_EIGHT) {
                if (fanMode == AceDeviceInstruct.COND_FAN_MODE_FOUR) {
                    deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                    deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                    deviceMoreSettingsZidongImg.setImageResource(R.mipmap.icon_more_settings_zidong_true_bg);
                } else if (fanMode == AceDeviceInstruct.COND_FAN_MODE_ONE) {
                    deviceMoreSettingsDisuImg.setImageResource(R.mipmap.icon_more_settings_disu_true_bg);
                    deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                    deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                } else if (fanMode == AceDeviceInstruct.COND_FAN_MODE_TWO) {
                    deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                    deviceMoreSettingsZhongsuImg.setImageResource(R.mipmap.icon_more_settings_zhongsu_true_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                    deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                } else if (fanMode == AceDeviceInstruct.COND_FAN_MODE_THREE) {
                    deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                    deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(R.mipmap.icon_more_settings_gaosu_true_bg);
                    deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                }
            }
            deviceMoreSettingsAirLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
            deviceMoreSettingsAirRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
        } else {
            if (isHeating) {
                deviceMoreSettingsAirchTitleText.setText("空调");
            } else {
                deviceMoreSettingsAirchTitleText.setText("空调");
            }
            isOnOff = false;
            deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
            deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
            deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
            deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
            deviceMoreSettingsOpenImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_5C5D5F, false, AceDeviceInstruct.STATUS_OFF, true);

            deviceMoreSettingsAirLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
            deviceMoreSettingsAirRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
        }

        // Fresh-air values are copied into fields because the switch handler redraws the PM2.5 and
        // CO2 bars from freshAirPm25 and freshAirCo2. The 25 and 20 passed as mode are ignored,
        // since with isHt false changeSeekbarColor only recolours the four limit labels.
        freshAirSwitch = acePatternPartcularsBean.freshAir.switchX;
        freshAirCircle = acePatternPartcularsBean.freshAir.circle;
        freshAirPm25 = acePatternPartcularsBean.freshAir.pm25;
        freshAirCo2 = acePatternPartcularsBean.freshAir.co2;

        // A circle value outside the three constants leaves the three circle icons as previously
        // drawn.
        if (freshAirSwitch == AceDeviceInstruct.STATUS_ON) {
            isXfOnOff = true;
            changeSeekbarColor(deviceMoreSettingsNewfengPmIndicatorseekbar, freshAirPm25, R.color.color_0D9B93, true, 25, false);
            changeSeekbarColor(deviceMoreSettingsNewfengCo2Indicatorseekbar, freshAirCo2, R.color.color_0D9B93, true, 20, false);
            deviceMoreSettingsNewfengOpenImg.setBackgroundResource(R.mipmap.icon_more_settings_open_true_bg);
            if (freshAirCircle == AceDeviceInstruct.FRESH_AIR_CIRCLE_ZIDONG) {
                deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                deviceMoreSettingsNewfengWaiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_wai_false_bg_w : R.mipmap.icon_more_settings_wai_false_bg);
                deviceMoreSettingsNewfengZidongImg.setBackgroundResource(R.mipmap.icon_more_settings_zidong_true_bg);
            } else if (freshAirCircle == AceDeviceInstruct.FRESH_AIR_CIRCLE_ONE) {
                deviceMoreSettingsNewfengNeiImg.setBackgroundResource(R.mipmap.icon_more_settings_nei_true_bg);
                deviceMoreSettingsNewfengWaiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_wai_false_bg_w : R.mipmap.icon_more_settings_wai_false_bg);
                deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
            } else if (freshAirCircle == AceDeviceInstruct.FRESH_AIR_CIRCLE_TWO) {
                deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                deviceMoreSettingsNewfengWaiImg.setBackgroundResource(R.mipmap.icon_more_settings_wai_true_bg);
                deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
            }

            deviceMoreSettingsNewfengPmLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
            deviceMoreSettingsNewfengPmRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
            deviceMoreSettingsNewfengCo2LeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
            deviceMoreSettingsNewfengCo2RightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
        } else {
            isXfOnOff = false;
            changeSeekbarColor(deviceMoreSettingsNewfengPmIndicatorseekbar, freshAirPm25, R.color.color_5C5D5F, false, 25, false);
            changeSeekbarColor(deviceMoreSettingsNewfengCo2Indicatorseekbar, freshAirCo2, R.color.color_5C5D5F, false, 20, false);

            deviceMoreSettingsNewfengPmLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
            deviceMoreSettingsNewfengPmRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
            deviceMoreSettingsNewfengCo2LeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
            deviceMoreSettingsNewfengCo2RightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);

            deviceMoreSettingsNewfengOpenImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
            deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
            deviceMoreSettingsNewfengWaiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_wai_false_bg_w : R.mipmap.icon_more_settings_wai_false_bg);
            deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
        }
        // Drawn last: setCondRunMode rebuilds the run-mode strip and sets the title to "空调采暖",
        // replacing the "空调" written above.
        setCondRunMode(support_mode, run_mode, status, isHeating);
    }


    /**
     * Wires the eight stepper buttons, each given 300 along with its listener. Each onActionDown
     * moves its seek bar one step from the bar's current value, writes the result into the bean
     * and clears the preset; each onActionUp reads the bar back and stores that value, so the bean
     * ends with whatever the bar finally holds. Every handler returns early while the device is
     * disabled or its section is switched off.
     */
    private void setBtn() {
        //空调
        deviceMoreSettingsAirLeftBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("空调LeftDown");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isOnOff) {
                    return;
                }
                isUpdate = false;
                // Air steps are 0.5 degree: a bar at 24.0 becomes 23.5, which goes to the text,
                // the bar and both tempCool and tempHeat.
                float tempVaule = (float) (deviceMoreSettingsAirTempIndicatorseekbar.getProgressFloat() - 0.5);
                deviceMoreSettingsAirTempText.setText(String.valueOf(tempVaule));
                deviceMoreSettingsAirTempIndicatorseekbar.setProgress(tempVaule);
                acePatternPartcularsBean.cond.tempCool = String.valueOf(tempVaule);
                acePatternPartcularsBean.cond.tempHeat = String.valueOf(tempVaule);
                // Any manual change leaves the preset, so scene.mode is set to 0 and setMode
                // clears the radio group.
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }

            @Override
            public void onActionUp() {
                ViseLog.e("空调LeftUp");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isOnOff) {
                    return;
                }
                // Reads the bar back instead of reusing the stepped value, so the bean and text
                // match the bar.
                float progressFloatX = deviceMoreSettingsAirTempIndicatorseekbar.getProgressFloat();
                deviceMoreSettingsAirTempText.setText(String.valueOf(progressFloatX));
                acePatternPartcularsBean.cond.tempCool = String.valueOf(progressFloatX);
                acePatternPartcularsBean.cond.tempHeat = String.valueOf(progressFloatX);
            }
        }, 300);

        deviceMoreSettingsAirRightBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("空调RightDown");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isOnOff) {
                    return;
                }
                isUpdate = false;
                // Same 0.5 step upward: 24.0 becomes 24.5.
                float tempVaule = (float) (deviceMoreSettingsAirTempIndicatorseekbar.getProgressFloat() + 0.5);
                deviceMoreSettingsAirTempText.setText(String.valueOf(tempVaule));
                deviceMoreSettingsAirTempIndicatorseekbar.setProgress(tempVaule);
                acePatternPartcularsBean.cond.tempCool = String.valueOf(tempVaule);
                acePatternPartcularsBean.cond.tempHeat = String.valueOf(tempVaule);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }

            @Override
            public void onActionUp() {
                ViseLog.e("空调RightUp");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isOnOff) {
                    return;
                }
                isUpdate = false;
                float progressFloatX = deviceMoreSettingsAirTempIndicatorseekbar.getProgressFloat();
                deviceMoreSettingsAirTempText.setText(String.valueOf(progressFloatX));
                acePatternPartcularsBean.cond.tempCool = String.valueOf(progressFloatX);
                acePatternPartcularsBean.cond.tempHeat = String.valueOf(progressFloatX);
            }
        }, 300);
        //地暖
        deviceMoreSettingsHeatingLeftBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("采暖LeftDown");

                if (0 == devicesEnabled) {
                    return;
                }
                if (!isHeatOnoff) {
                    return;
                }
                isUpdate = false;
                // Floor heating uses the same 0.5 step, 24.0 to 23.5, but only updates its bar and
                // floorHeating.tempHeat.
                float tempVaule = (float) (deviceMoreSettingsHeatingTempIndicatorseekbar.getProgressFloat() - 0.5);
                deviceMoreSettingsHeatingTempIndicatorseekbar.setProgress(tempVaule);
                acePatternPartcularsBean.floorHeating.tempHeat = String.valueOf(tempVaule);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }

            @Override
            public void onActionUp() {
                ViseLog.e("采暖LeftUp");

                if (0 == devicesEnabled) {
                    return;
                }
                if (!isHeatOnoff) {
                    return;
                }
                // Stores the bar's final value as the floor-heating target.
                float progressFloatX = deviceMoreSettingsHeatingTempIndicatorseekbar.getProgressFloat();
                acePatternPartcularsBean.floorHeating.tempHeat = String.valueOf(progressFloatX);
            }
        }, 300);

        deviceMoreSettingsHeatingRightBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("采暖RightDown");

                if (0 == devicesEnabled) {
                    return;
                }
                if (!isHeatOnoff) {
                    return;
                }
                isUpdate = false;
                float tempVaule = (float) (deviceMoreSettingsHeatingTempIndicatorseekbar.getProgressFloat() + 0.5);
                deviceMoreSettingsHeatingTempIndicatorseekbar.setProgress(tempVaule);
                acePatternPartcularsBean.floorHeating.tempHeat = String.valueOf(tempVaule);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }

            @Override
            public void onActionUp() {
                ViseLog.e("采暖RightUp");

                if (0 == devicesEnabled) {
                    return;
                }
                if (!isHeatOnoff) {
                    return;
                }
                isUpdate = false;
                float progressFloatX = deviceMoreSettingsHeatingTempIndicatorseekbar.getProgressFloat();
                acePatternPartcularsBean.floorHeating.tempHeat = String.valueOf(progressFloatX);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }
        }, 300);

        //新风机精度控制
        deviceMoreSettingsNewfengPmLeftBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("PmLeftDown");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                // PM2.5 moves in steps of 5 on the integer progress: 35 becomes 30.
                int progressX = deviceMoreSettingsNewfengPmIndicatorseekbar.getProgress() - 5;
                deviceMoreSettingsNewfengPmIndicatorseekbar.setProgress(progressX);
                acePatternPartcularsBean.freshAir.pm25 = progressX;
                acePatternPartcularsBean.scene.mode = 0;
                setMode();

            }

            @Override
            public void onActionUp() {
                ViseLog.e("PmLeftUp");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                int progressX = deviceMoreSettingsNewfengPmIndicatorseekbar.getProgress();
                acePatternPartcularsBean.freshAir.pm25 = progressX;
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }
        }, 300);

        deviceMoreSettingsNewfengPmRightBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("PmRightDown");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                // Steps up by 5: 35 becomes 40.
                int progressX = deviceMoreSettingsNewfengPmIndicatorseekbar.getProgress() + 5;
                deviceMoreSettingsNewfengPmIndicatorseekbar.setProgress(progressX);
                acePatternPartcularsBean.freshAir.pm25 = progressX;
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }

            @Override
            public void onActionUp() {
                ViseLog.e("PmRightUp");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                int progressX = deviceMoreSettingsNewfengPmIndicatorseekbar.getProgress();
                acePatternPartcularsBean.freshAir.pm25 = progressX;
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }
        }, 300);

        deviceMoreSettingsNewfengCo2LeftBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("co2LeftDown");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                // CO2 moves in steps of 20: 400 becomes 380.
                int progressX = deviceMoreSettingsNewfengCo2Indicatorseekbar.getProgress() - 20;
                deviceMoreSettingsNewfengCo2Indicatorseekbar.setProgress(progressX);
                acePatternPartcularsBean.freshAir.co2 = progressX;
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }

            @Override
            public void onActionUp() {
                ViseLog.e("co2LeftUp");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                int progressX = deviceMoreSettingsNewfengCo2Indicatorseekbar.getProgress();
                acePatternPartcularsBean.freshAir.co2 = progressX;
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }
        }, 300);

        deviceMoreSettingsNewfengCo2RightBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("co2RightDown");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                // Steps up by 20: 400 becomes 420.
                int progressX = deviceMoreSettingsNewfengCo2Indicatorseekbar.getProgress() + 20;
                deviceMoreSettingsNewfengCo2Indicatorseekbar.setProgress(progressX);
                acePatternPartcularsBean.freshAir.co2 = progressX;
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }

            @Override
            public void onActionUp() {
                ViseLog.e("co2RightUp");
                if (0 == devicesEnabled) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                int progressX = deviceMoreSettingsNewfengCo2Indicatorseekbar.getProgress();
                acePatternPartcularsBean.freshAir.co2 = progressX;
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }
        }, 300);

    }

    /**
     * Builds the horizontal lamp strip. The adapter starts from controlListBeans as it is at this
     * point, still the empty initial list, and gets the real list through setNewData in
     * initViewData; registering this activity as its grid listener sends lamp edits to
     * setOnItemListener.
     */
    private void initLampAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // devicesEnabled is handed to the adapter once, here at construction.
        deviceMoreSettingsLampAdapter = new DeviceMoreSettingsLampAdapter(controlListBeans, devicesEnabled, mContext);
        deviceMoreSettingsLampRecyclerview.setLayoutManager(linearLayoutManager);
        deviceMoreSettingsLampRecyclerview.setAdapter(deviceMoreSettingsLampAdapter);
        deviceMoreSettingsLampAdapter.setOnGridItemListener(this);
        deviceMoreSettingsLampRecyclerview.setFocusable(false);
    }


    /**
     * Builds the five-entry run-mode strip and attaches a new adapter on each call, dropping the
     * previous adapter and its listener. Entries use the literal codes 1, 2, 8, 16 and 4, compared
     * against run_mode. An entry shows its active icon only when its code equals run_mode and
     * status is 1; otherwise it shows the inactive icon, the _w variant when blTheme is set.
     * Example: run_mode 2 with status 1 lights only the second entry; run_mode 2 with status 0
     * lights none.
     */
    public void setCondRunMode(int support_mode, int run_mode, int status, boolean isHeating) {
        /**
         * 空调模式==运行状态 设置
         */
        runModeList = new ArrayList<>();
        paramsMap = new HashMap<>();
        jsonObject = new JSONObject();
        //将指定模式，添加到模式集合

        runModeList.add(new DeviceRunModeBean(1, (run_mode == 1 ? (status == 1 ? R.mipmap.icon_more_settings_leng_true : (!blTheme ? R.mipmap.icon_more_settings_leng_false : R.mipmap.icon_more_settings_leng_false_w)) : (!blTheme ? R.mipmap.icon_more_settings_leng_false : R.mipmap.icon_more_settings_leng_false_w)), status));
        runModeList.add(new DeviceRunModeBean(2, run_mode == 2 ? (status == 1 ? R.mipmap.icon_more_settings_re_true : (!blTheme ? R.mipmap.icon_more_settings_re_false : R.mipmap.icon_more_settings_re_false_w)) : (!blTheme ? R.mipmap.icon_more_settings_re_false : R.mipmap.icon_more_settings_re_false_w), status));
        runModeList.add(new DeviceRunModeBean(8, run_mode == 8 ? (status == 1 ? R.mipmap.icon_more_settings_tongfeng_true : (!blTheme ? R.mipmap.icon_more_settings_tongfeng_false : R.mipmap.icon_more_settings_tongfeng_false_w)) : (!blTheme ? R.mipmap.icon_more_settings_tongfeng_false : R.mipmap.icon_more_settings_tongfeng_false_w), status));
        runModeList.add(new DeviceRunModeBean(16, run_mode == 16 ? (status == 1 ? R.mipmap.icon_more_settings_chushi_true : (!blTheme ? R.mipmap.icon_more_settings_chushi_false : R.mipmap.icon_more_settings_chushi_false_w)) : (!blTheme ? R.mipmap.icon_more_settings_chushi_false : R.mipmap.icon_more_settings_chushi_false_w), status));
        // The title is set here whatever the arguments; since initViewData calls this method last,
        // this text is the one left on screen.
        deviceMoreSettingsAirchTitleText.setText("空调采暖");

        // The floor-heating entry, code 4, is added after code 16, so it is the fifth item.
        runModeList.add(new DeviceRunModeBean(4, run_mode == 4 ? (status == 1 ? R.mipmap.icon_more_settings_dinuan_true : (!blTheme ? R.mipmap.icon_more_settings_dinuan_false : R.mipmap.icon_more_settings_dinuan_false_w)) : (!blTheme ? R.mipmap.icon_more_settings_dinuan_false : R.mipmap.icon_more_settings_dinuan_false_w), status));

        deviceRunModeAdapter = new DeviceRunModeAdapter(runModeList);
        airRecyclerView.setAdapter(deviceRunModeAdapter);
        ViseLog.e("runModeList:" + runModeList.toString());
        // Handles a tap on a run-mode entry. support_mode, status and isHeating inside this lambda
        // are the parameters of the call that built the list, not the fields of the same names.
        deviceRunModeAdapter.setOnItemClickListener((adapter, view, position) -> {
            int status1 = runModeList.get(position).getStatus();
            if (0 == devicesEnabled) {
                return;
            }
            // Entries built while the air conditioner was off carry status 0 and ignore taps.
            if (status1 == 0) {
                return;
            }

            // The chosen code goes to airRunMode and the bean, then the strip is rebuilt at once
            // to move the highlight.
            airRunMode = runModeList.get(position).getModes();
            isUpdate = false;
            acePatternPartcularsBean.cond.runMode = airRunMode;

            setCondRunMode(support_mode, airRunMode, status, isHeating);

            // The bar is recoloured from device_temp for the new mode; this also sets the panel
            // background and, for FOUR and SIXTEEN, greys the fan icons.
            if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_ONE) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_0D9B93, true, AceDeviceInstruct.COND_RUN_MODE_ONE, true);
            } else if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_TWO) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_E56200, true, AceDeviceInstruct.COND_RUN_MODE_TWO, true);
            } else if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_98115, true, AceDeviceInstruct.COND_RUN_MODE_FOUR, true);
            } else if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_EIGHT) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_8CB30E, true, AceDeviceInstruct.COND_RUN_MODE_EIGHT, true);
            } else if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_1DC632, true, AceDeviceInstruct.COND_RUN_MODE_SIXTEEN, true);
            }
            // The full redraw reads runMode back from the bean written above, so the choice
            // survives it; the redraw calls setCondRunMode once more.
            initViewData();
        });
    }

    /**
     * 设置滑块颜色、进度及可用状态
     *
     * @param seekbar   滑块
     * @param temp      进度值
     * @param color     颜色资源
     * @param isEnabled 是否可用
     * @param mode      运行模式
     * @param isHt      是否为温度滑块(否则为新风机滑块)
     */
    private void changeSeekbarColor(IndicatorSeekBar seekbar, float temp, int color, boolean isEnabled, int mode, boolean isHt) {
        // Applies colour, progress and enabled state to the given bar, then either updates the
        // shared air temperature text and picks the panel background by mode (isHt true) or
        // recolours the four fresh-air limit labels (isHt false). The temperature branch writes
        // deviceMoreSettingsAirTempText and airRunMode whichever bar is passed, so calls for the
        // heating bar change them too.
        seekbar.setmIndicatorColor(getResources().getColor(color));//设置指示器颜色
        seekbar.setmProgressTrackColor(getResources().getColor(color));//设置进度条颜色
        seekbar.setProgress(temp);
        seekbar.setEnabled(isEnabled);
        if (isHt) {
            // Two decimal places are set on the temperature bars, which the steppers move in 0.5
            // steps.
            seekbar.setDecimalScale(2);
            deviceMoreSettingsAirTempText.setText(String.valueOf(temp));
            deviceMoreSettingsAirTempText.setTextColor(getResources().getColor(color));
            // STATUS_OFF is tested first and leaves airRunMode alone; each run-mode branch records
            // its mode in airRunMode before setting the background.
            if (mode == AceDeviceInstruct.STATUS_OFF) {
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_off_bg);
            } else if (mode == AceDeviceInstruct.COND_RUN_MODE_ONE) {
                airRunMode = AceDeviceInstruct.COND_RUN_MODE_ONE;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_cool_bg);
            } else if (mode == AceDeviceInstruct.COND_RUN_MODE_TWO) {
                airRunMode = AceDeviceInstruct.COND_RUN_MODE_TWO;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_heat_bg);
            } else if (mode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {
                airRunMode = AceDeviceInstruct.COND_RUN_MODE_FOUR;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_dinuan_bg);
                // In FOUR, and in SIXTEEN below, all four fan icons are greyed, matching the
                // fan-speed handlers that ignore taps in these modes.
                deviceMoreSettingsDisuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_disu_false_bg : R.mipmap.icon_more_settings_disu_false_bg_w);
                deviceMoreSettingsZhongsuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg : R.mipmap.icon_more_settings_zhongsu_false_bg_w);
                deviceMoreSettingsGaosuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg : R.mipmap.icon_more_settings_gaosu_false_bg_w);
                deviceMoreSettingsZidongImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_zidong_false_bg : R.mipmap.icon_more_settings_zidong_false_bg_w);
            } else if (mode == AceDeviceInstruct.COND_RUN_MODE_EIGHT) {
                airRunMode = AceDeviceInstruct.COND_RUN_MODE_EIGHT;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_tongfeng_bg);
            } else if (mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                airRunMode = AceDeviceInstruct.COND_RUN_MODE_SIXTEEN;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_chushi_bg);
                deviceMoreSettingsDisuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_disu_false_bg : R.mipmap.icon_more_settings_disu_false_bg_w);
                deviceMoreSettingsZhongsuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg : R.mipmap.icon_more_settings_zhongsu_false_bg_w);
                deviceMoreSettingsGaosuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg : R.mipmap.icon_more_settings_gaosu_false_bg_w);
                deviceMoreSettingsZidongImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_zidong_false_bg : R.mipmap.icon_more_settings_zidong_false_bg_w);
            }
        } else {
            // Fresh-air bars: only the labels change colour, and mode is not read.
            deviceMoreSettingsNewfengPmUpText.setTextColor(getResources().getColor(color));
            deviceMoreSettingsNewfengPmDownText.setTextColor(getResources().getColor(color));
            deviceMoreSettingsNewfengCo2UpText.setTextColor(getResources().getColor(color));
            deviceMoreSettingsNewfengCo2DownText.setTextColor(getResources().getColor(color));
        }


    }

    /**
     * Attaches listeners to the four seek bars. Touch start clears isUpdate; touch stop writes the
     * bar's value into the bean, sets scene.mode to 0 and restarts countDownTimer, so isUpdate
     * returns 1.5 seconds after the last drag ends. onSeeking is empty, so values are taken only
     * when a drag ends.
     */
    private void listentSeekBar() {
        deviceMoreSettingsAirTempIndicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                isUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // device_temp is updated too, because the switch and run-mode handlers recolour
                // the air bar from device_temp; the bean gets the same value in tempHeat and
                // tempCool.
                float progress = seekBar.getProgressFloat();
                device_temp = String.valueOf(progress);
                deviceMoreSettingsAirTempText.setText(String.valueOf(progress));
                acePatternPartcularsBean.cond.tempHeat = String.valueOf(progress);
                acePatternPartcularsBean.cond.tempCool = String.valueOf(progress);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                // cancel before start restarts the 1.5-second countdown from zero.
                countDownTimer.cancel();
                countDownTimer.start();
            }
        });

        deviceMoreSettingsHeatingTempIndicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                isUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The floor-heating bar writes only floorHeating.tempHeat and clears the preset.
                float progress = seekBar.getProgressFloat();
                acePatternPartcularsBean.floorHeating.tempHeat = String.valueOf(progress);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                countDownTimer.cancel();
                countDownTimer.start();
            }
        });

        deviceMoreSettingsNewfengPmIndicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                isUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // PM2.5 and CO2 bars are read with getProgress as whole numbers.
                int progress = seekBar.getProgress();
                acePatternPartcularsBean.freshAir.pm25 = progress;
                countDownTimer.cancel();
                countDownTimer.start();
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }
        });

        deviceMoreSettingsNewfengCo2Indicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                isUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int progress = seekBar.getProgress();

                acePatternPartcularsBean.freshAir.co2 = progress;
                countDownTimer.cancel();
                countDownTimer.start();
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Routes taps on the fan-speed, switch, circle and back views. Most cases first skip rapid
     * repeats through ButtonUtil.isFastDoubleClick, then return while the device is disabled or
     * the section is off; the floor-heating toggle and the back button have neither check. Every
     * case except back ends by setting scene.mode to 0 and calling setMode, which also runs when
     * the fast-repeat check skipped the change.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.device_more_settings_disu_img, R.id.device_more_settings_gaosu_img, R.id.device_more_settings_heating_open_img, R.id.device_more_settings_newfeng_nei_img, R.id.device_more_settings_newfeng_open_img, R.id.device_more_settings_newfeng_wai_img, R.id.device_more_settings_newfeng_zidong_img, R.id.device_more_settings_open_img, R.id.device_more_settings_zhongsu_img, R.id.device_more_settings_zidong_img, R.id.heand_view_back_layout})
    public void onViewClicked(View view) {
        paramsMap = new HashMap<>();
        jsonObject = new JSONObject();
        switch (view.getId()) {
            // Fan speed: disu stores COND_FAN_MODE_ONE, zhongsu TWO, gaosu THREE and zidong FOUR,
            // the same mapping initViewData uses to draw them.
            case R.id.device_more_settings_disu_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (0 == devicesEnabled) {
                        return;
                    }
                    if (!isOnOff) {
                        return;
                    }
                    // Fan speed cannot change in run modes FOUR and SIXTEEN, where
                    // changeSeekbarColor greys these icons.
                    if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_FOUR || airRunMode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                        return;
                    }

                    // The icons are switched here directly; the bean field set below is what the
                    // next redraw draws from.
                    deviceMoreSettingsDisuImg.setImageResource(R.mipmap.icon_more_settings_disu_true_bg);
                    deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg : R.mipmap.icon_more_settings_gaosu_false_bg_w);
                    deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);

                    acePatternPartcularsBean.cond.fanMode = AceDeviceInstruct.COND_FAN_MODE_ONE;
                }
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            case R.id.device_more_settings_gaosu_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (0 == devicesEnabled) {
                        return;
                    }
                    if (!isOnOff) {
                        return;
                    }
                    if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_FOUR || airRunMode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                        return;
                    }
                    deviceMoreSettingsDisuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_disu_false_bg : R.mipmap.icon_more_settings_disu_false_bg_w);
                    deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(R.mipmap.icon_more_settings_gaosu_true_bg);
                    deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);

                    acePatternPartcularsBean.cond.fanMode = AceDeviceInstruct.COND_FAN_MODE_THREE;
                }
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            // Returns the edited bean exactly as onBackPressed does, with result code 1001.
            case R.id.heand_view_back_layout:
                Intent intent1 = new Intent();
                intent1.putExtra("acePatternPartcularsBean", acePatternPartcularsBean);
                setResult(1001, intent1);
                finish();
                break;
            case R.id.device_more_settings_heating_open_img:

                // This toggle clears isUpdate and restarts the timer, but skips the fast-repeat
                // and disabled-device checks used by the other cases.
                isUpdate = false;

                if (isHeatOnoff) {
                    isHeatOnoff = false;
                    // This call also sets airRunMode to COND_RUN_MODE_FOUR, writes heatingTemp
                    // into the air-temperature text and greys the air fan icons. initViewData
                    // below then redraws every section from the bean.
                    changeSeekbarColor(deviceMoreSettingsHeatingTempIndicatorseekbar, Float.valueOf(heatingTemp), R.color.color_5C5D5F, false, AceDeviceInstruct.COND_RUN_MODE_FOUR, true);
                    deviceMoreSettingsHeatingLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                    deviceMoreSettingsHeatingRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
                    deviceMoreSettingsHeatingOpenImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);

                    // Writing switchX into the bean before the redraw below is what makes the
                    // redraw keep the new state.
                    acePatternPartcularsBean.floorHeating.switchX = AceDeviceInstruct.STATUS_OFF;
                } else {
                    isHeatOnoff = true;
                    changeSeekbarColor(deviceMoreSettingsHeatingTempIndicatorseekbar, Float.valueOf(heatingTemp), R.color.color_98115, true, AceDeviceInstruct.COND_RUN_MODE_FOUR, true);
                    deviceMoreSettingsHeatingLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                    deviceMoreSettingsHeatingRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
                    deviceMoreSettingsHeatingOpenImg.setImageResource(R.mipmap.icon_more_settings_open_true_bg);

                    acePatternPartcularsBean.floorHeating.switchX = AceDeviceInstruct.STATUS_ON;
                }
                // initViewData redraws every section from the bean, so the heating icons set in
                // the branch above are drawn again from the same switch value.
                initViewData();
                countDownTimer.cancel();
                countDownTimer.start();
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            // Circle choice: this view stores FRESH_AIR_CIRCLE_ONE, wai stores TWO and zidong
            // stores FRESH_AIR_CIRCLE_ZIDONG, matching initViewData's drawing.
            case R.id.device_more_settings_newfeng_nei_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (0 == devicesEnabled) {
                        return;
                    }
                    if (!isXfOnOff) {
                        return;
                    }
                    deviceMoreSettingsNewfengNeiImg.setBackgroundResource(R.mipmap.icon_more_settings_nei_true_bg);
                    deviceMoreSettingsNewfengWaiImg.setBackgroundResource(!blTheme ? R.mipmap.icon_more_settings_wai_false_bg : R.mipmap.icon_more_settings_wai_false_bg_w);
                    deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);

                    acePatternPartcularsBean.freshAir.circle = AceDeviceInstruct.FRESH_AIR_CIRCLE_ONE;
                }
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            // Flips the fresh-air switch, drawing the bars from freshAirPm25 and freshAirCo2 as
            // copied at the last redraw, then stores the new switch state in the bean.
            case R.id.device_more_settings_newfeng_open_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (0 == devicesEnabled) {
                        return;
                    }
                    if (isXfOnOff) {
                        isXfOnOff = false;
                        deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                        deviceMoreSettingsNewfengWaiImg.setBackgroundResource(!blTheme ? R.mipmap.icon_more_settings_wai_false_bg : R.mipmap.icon_more_settings_wai_false_bg_w);
                        deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                        deviceMoreSettingsNewfengOpenImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
                        // Switching off greys and disables both bars and greys all three circle
                        // icons.
                        changeSeekbarColor(deviceMoreSettingsNewfengPmIndicatorseekbar, freshAirPm25, R.color.color_5C5D5F, false, 25, false);
                        changeSeekbarColor(deviceMoreSettingsNewfengCo2Indicatorseekbar, freshAirCo2, R.color.color_5C5D5F, false, 20, false);

                        deviceMoreSettingsNewfengPmLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                        deviceMoreSettingsNewfengPmRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
                        deviceMoreSettingsNewfengCo2LeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                        deviceMoreSettingsNewfengCo2RightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
                        acePatternPartcularsBean.freshAir.switchX = AceDeviceInstruct.STATUS_OFF;
                    } else {
                        isXfOnOff = true;
                        deviceMoreSettingsNewfengOpenImg.setBackgroundResource(R.mipmap.icon_more_settings_open_true_bg);
                        changeSeekbarColor(deviceMoreSettingsNewfengPmIndicatorseekbar, freshAirPm25, R.color.color_0D9B93, true, 25, false);
                        changeSeekbarColor(deviceMoreSettingsNewfengCo2Indicatorseekbar, freshAirCo2, R.color.color_0D9B93, true, 20, false);

                        deviceMoreSettingsNewfengPmLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                        deviceMoreSettingsNewfengPmRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
                        deviceMoreSettingsNewfengCo2LeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                        deviceMoreSettingsNewfengCo2RightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);

                        acePatternPartcularsBean.freshAir.switchX = AceDeviceInstruct.STATUS_ON;
                    }

                }
                acePatternPartcularsBean.scene.mode = 0;
                // The redraw rebuilds the fresh-air section from the bean, including the circle
                // icons that the off branch greyed.
                initViewData();
                setMode();
                break;
            case R.id.device_more_settings_newfeng_wai_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (0 == devicesEnabled) {
                        return;
                    }
                    if (!isXfOnOff) {
                        return;
                    }

                    deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                    deviceMoreSettingsNewfengWaiImg.setBackgroundResource(R.mipmap.icon_more_settings_wai_true_bg);
                    deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                    acePatternPartcularsBean.freshAir.circle = AceDeviceInstruct.FRESH_AIR_CIRCLE_TWO;
                }
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            case R.id.device_more_settings_newfeng_zidong_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (0 == devicesEnabled) {
                        return;
                    }
                    if (!isXfOnOff) {
                        return;
                    }

                    deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                    deviceMoreSettingsNewfengWaiImg.setBackgroundResource(!blTheme ? R.mipmap.icon_more_settings_wai_false_bg : R.mipmap.icon_more_settings_wai_false_bg_w);
                    deviceMoreSettingsNewfengZidongImg.setBackgroundResource(R.mipmap.icon_more_settings_zidong_true_bg);
                    acePatternPartcularsBean.freshAir.circle = AceDeviceInstruct.FRESH_AIR_CIRCLE_ZIDONG;
                }
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            // Flips the air conditioner. Off stores STATUS_OFF and greys the section; on stores
            // STATUS_ON and recolours the bar for airRunMode. status is updated first because
            // setCondRunMode below reads it to decide which icon lights up and whether mode taps
            // are accepted.
            case R.id.device_more_settings_open_img:

                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (0 == devicesEnabled) {
                        return;
                    }
                    isUpdate = false;
                    if (isOnOff) {
                        isOnOff = false;
                        status = 0;
                        deviceMoreSettingsAirLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                        deviceMoreSettingsAirRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
                        deviceMoreSettingsDisuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_disu_false_bg : R.mipmap.icon_more_settings_disu_false_bg_w);
                        deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                        deviceMoreSettingsGaosuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg : R.mipmap.icon_more_settings_gaosu_false_bg_w);
                        deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                        deviceMoreSettingsOpenImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
                        acePatternPartcularsBean.cond.switchX = AceDeviceInstruct.STATUS_OFF;
                        // device_temp must parse as a number here; it comes from the bean or from
                        // the last air seek-bar drag.
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_5C5D5F, false, AceDeviceInstruct.STATUS_OFF, true);
                    } else {
                        isOnOff = true;
                        status = 1;
                        deviceMoreSettingsAirLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                        deviceMoreSettingsAirRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
                        deviceMoreSettingsOpenImg.setImageResource(R.mipmap.icon_more_settings_open_true_bg);
                        // airRunMode still holds the mode from the last redraw or mode tap, so the
                        // bar comes back in that mode's colour.
                        if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_ONE) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_0D9B93, true, AceDeviceInstruct.COND_RUN_MODE_ONE, true);
                        } else if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_TWO) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_E56200, true, AceDeviceInstruct.COND_RUN_MODE_TWO, true);
                        } else if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_98115, true, AceDeviceInstruct.COND_RUN_MODE_FOUR, true);
                        } else if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_EIGHT) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_8CB30E, true, AceDeviceInstruct.COND_RUN_MODE_EIGHT, true);
                        } else if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_1DC632, true, AceDeviceInstruct.COND_RUN_MODE_SIXTEEN, true);
                        }
                        acePatternPartcularsBean.cond.switchX = AceDeviceInstruct.STATUS_ON;
                    }

                    // The strip is rebuilt with the new status, then initViewData redraws
                    // everything from the bean, which now holds the new switchX.
                    setCondRunMode(support_mode, airRunMode, status, isHeating);
                    initViewData();
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            // Stores COND_FAN_MODE_TWO under the same checks as the other fan cases.
            case R.id.device_more_settings_zhongsu_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (0 == devicesEnabled) {
                        return;
                    }
                    if (!isOnOff) {
                        return;
                    }
                    if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_FOUR || airRunMode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                        return;
                    }
                    deviceMoreSettingsDisuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_disu_false_bg : R.mipmap.icon_more_settings_disu_false_bg_w);
                    deviceMoreSettingsZhongsuImg.setImageResource(R.mipmap.icon_more_settings_zhongsu_true_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg : R.mipmap.icon_more_settings_gaosu_false_bg_w);
                    deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                    acePatternPartcularsBean.cond.fanMode = AceDeviceInstruct.COND_FAN_MODE_TWO;
                }
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            // Stores COND_FAN_MODE_FOUR, which initViewData draws by lighting only the zidong
            // icon.
            case R.id.device_more_settings_zidong_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (0 == devicesEnabled) {
                        return;
                    }
                    if (!isOnOff) {
                        return;
                    }
                    if (airRunMode == AceDeviceInstruct.COND_RUN_MODE_FOUR || airRunMode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                        return;
                    }
                    deviceMoreSettingsDisuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_disu_false_bg : R.mipmap.icon_more_settings_disu_false_bg_w);
                    deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(!blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg : R.mipmap.icon_more_settings_gaosu_false_bg_w);
                    deviceMoreSettingsZidongImg.setImageResource(R.mipmap.icon_more_settings_zidong_true_bg);

                    acePatternPartcularsBean.cond.fanMode = AceDeviceInstruct.COND_FAN_MODE_FOUR;
                }
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
        }
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Receives a lamp edit from the adapter, copies its status and bright into the matching bean
     * entry and clears the preset.
     */
    @Override
    public void setOnItemListener(LampBean lampBean) {
        isUpdate = false;
        paramsMap = new HashMap<>();
        // idx is 1-based, as set in initViewData, so lamp 3 updates lamp.get(2); an idx of 0 or
        // above the list size throws IndexOutOfBoundsException.
        acePatternPartcularsBean.lamp.get(lampBean.getIdx() - 1).status = lampBean.getStatus();
        acePatternPartcularsBean.lamp.get(lampBean.getIdx() - 1).bright = lampBean.getBright();
        acePatternPartcularsBean.scene.mode = 0;
        setMode();
    }

    /**
     * Empty; the handlers are attached in onCreate through setBtn, listentSeekBar and the preset
     * listeners.
     */
    @Override
    protected void bindEvent() {

    }

    /**
     * Empty; views are bound by ButterKnife in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * setResult is called before super.onBackPressed finishes the activity, so the caller receives
     * the edited bean with code 1001.
     */
    @Override
    public void onBackPressed() {
        Intent intent1 = new Intent();
        intent1.putExtra("acePatternPartcularsBean", acePatternPartcularsBean);
        setResult(1001, intent1);
        super.onBackPressed();

    }

    /**
     * Unregisters before super.onDestroy, balancing the registerListener call in onCreate.
     */
    @Override
    protected void onDestroy() {
        unRegisterListener();
        super.onDestroy();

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
     * Empty: notifications from NotifyListenerManager do not change this screen.
     */
    @Override
    public void notifyUpdate(NotifyObject notifyObject) {

    }

    //操作结束后延时恢复更新
    private CountDownTimer countDownTimer = new CountDownTimer(1500, 10) {
        // The 10 ms ticks are ignored; only the end of the countdown matters.
        @Override
        public void onTick(long millisUntilFinished) {

        }

        // Restores isUpdate once 1500 ms pass without another restart. Only the seek-bar drags and
        // the floor-heating and air switch toggles restart the timer; the steppers, lamp edits and
        // run-mode taps clear isUpdate without restarting it.
        @Override
        public void onFinish() {
            isUpdate = true;
        }
    };
}
