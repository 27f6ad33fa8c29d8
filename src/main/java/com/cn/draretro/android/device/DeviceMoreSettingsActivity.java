/*
 * Controls one device and shows its state. Air readings, scene mode, lamps, curtains, air
 * conditioner, floor heating and fresh air are all drawn from a JSON snapshot cached in
 * preferences under the device uid, and each tap, long press or finished drag becomes an instruct
 * string that sendInstruct posts. initViewData reads that cache and sets both the views and the
 * state fields (on/off flags, setpoints, run mode, support mask) that the handlers read
 * afterwards. Most handlers clear isUpdate and restart countDownTimer, and notifyUpdate redraws
 * from the cache only while isUpdate is true, so a push arriving within 1.5 s of such a change
 * does not overwrite it. A bottom popup opened from the header icon leads to rename, delete, city,
 * Wi-Fi, log, move and time-plan actions.
 */
package com.cn.draretro.android.device;

import android.bluetooth.BluetoothClass;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.DeviceMoreSettingsCurtainAdapter;
import com.cn.draretro.android.device.adapter.DeviceMoreSettingsLampAdapter;
import com.cn.draretro.android.device.adapter.DeviceRunModeAdapter;
import com.cn.draretro.android.device.bean.DeviceRunModeBean;
import com.cn.draretro.android.device.bean.LampBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
import com.cn.draretro.android.utils.AceDeviceInstruct;
import com.cn.draretro.android.utils.ButtonUtil;
import com.cn.draretro.android.utils.JsonInstructUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.hjq.toast.ToastUtils;
import com.vise.log.ViseLog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.cn.draretro.android.utils.AceDeviceInstruct.*;

/**
 * Implements OnGridItemListener so lamp tile taps reach setOnItemListener, and INotifyListener so
 * device pushes reach notifyUpdate. onCreate registers the listener with NotifyListenerManager and
 * onDestroy removes it.
 */
public class DeviceMoreSettingsActivity extends BaseActivity implements DeviceMoreSettingsLampAdapter.OnGridItemListener, INotifyListener{


    @BindView(R.id.device_more_settings_scrollview)
    ScrollView deviceMoreSettingsScrollview;
    @BindView(R.id.heand_img_statement)
    ImageView heandImgStatement;
    @BindView(R.id.heand_text_message)
    TextView heandTextMessage;
    @BindView(R.id.rl_ace_seting_environment)
    RelativeLayout rl_ace_seting_environment;
    @BindView(R.id.rl_heand_view_layout_title)
    RelativeLayout rlHeandViewLayoutTitle;
    @BindView(R.id.device_more_settings_lamp_recyclerview)
    RecyclerView deviceMoreSettingsLampRecyclerview;
    @BindView(R.id.device_more_settings_lamp_layout)
    LinearLayout deviceMoreSettingsLampLayout;
    @BindView(R.id.device_more_settings_open_img)
    ImageView deviceMoreSettingsOpenImg;
    /**
     * The air temperature minus and plus buttons. setBtn attaches their long-touch listeners.
     * initViewData and the power toggle swap their backgrounds between the _true and _false
     * mipmaps, but the handlers decide by isOnOff, not by the image shown.
     */
    @BindView(R.id.device_more_settings_air_left_btn)
    LongTouchTextView deviceMoreSettingsAirLeftBtn;
    @BindView(R.id.device_more_settings_air_right_btn)
    LongTouchTextView deviceMoreSettingsAirRightBtn;
    @BindView(R.id.device_more_settings_zidong_img)
    ImageView deviceMoreSettingsZidongImg;
    @BindView(R.id.device_more_settings_zhongsu_img)
    ImageView deviceMoreSettingsZhongsuImg;
    @BindView(R.id.device_more_settings_gaosu_img)
    ImageView deviceMoreSettingsGaosuImg;
    @BindView(R.id.device_more_settings_disu_img)
    ImageView deviceMoreSettingsDisuImg;
    /**
     * Air setpoint bar. changeSeekbarColor sets its colour, progress and enabled state, the
     * long-press buttons nudge it in 0.5 steps, and listentSeekBar sends its value when a drag
     * ends.
     */
    @BindView(R.id.device_more_settings_air_temp_indicatorseekbar)
    IndicatorSeekBar deviceMoreSettingsAirTempIndicatorseekbar;
    @BindView(R.id.device_more_settings_air_ch_title_text)
    TextView deviceMoreSettingsAirchTitleText;
    @BindView(R.id.device_more_settings_air_temp_text)
    TextView deviceMoreSettingsAirTempText;
    /**
     * Hidden by initViewData when the cached JSON has no cond key.
     */
    @BindView(R.id.device_more_settings_air_ch_layout)
    LinearLayout deviceMoreSettingsAirCHLayout;
    /**
     * Background ring of the air panel. changeSeekbarColor chooses it from the run mode, or the
     * off image when it is given STATUS_OFF.
     */
    @BindView(R.id.device_more_settings_air_layout)
    RelativeLayout deviceMoreSettingsAirLayout;
    @BindView(R.id.device_more_settings_heating_open_img)
    ImageView deviceMoreSettingsHeatingOpenImg;
    @BindView(R.id.device_more_settings_heating_left_btn)
    LongTouchTextView deviceMoreSettingsHeatingLeftBtn;
    /**
     * Floor heating setpoint bar. setHeatingSeekbar fills it from heatingTemp, and the heating
     * long-press buttons step it by 0.5.
     */
    @BindView(R.id.device_more_settings_heating_temp_indicatorseekbar)
    IndicatorSeekBar deviceMoreSettingsHeatingTempIndicatorseekbar;
    @BindView(R.id.device_more_settings_heating_right_btn)
    LongTouchTextView deviceMoreSettingsHeatingRightBtn;
    /**
     * Shown only while the cached JSON holds a floor_heating object, and hidden otherwise.
     */
    @BindView(R.id.device_more_settings_heat_layout)
    LinearLayout deviceMoreSettingsHeatLayout;
    @BindView(R.id.device_more_settings_newfeng_open_img)
    ImageView deviceMoreSettingsNewfengOpenImg;
    @BindView(R.id.device_more_settings_newfeng_nei_img)
    ImageView deviceMoreSettingsNewfengNeiImg;
    @BindView(R.id.device_more_settings_newfeng_wai_img)
    ImageView deviceMoreSettingsNewfengWaiImg;
    @BindView(R.id.device_more_settings_newfeng_zidong_img)
    ImageView deviceMoreSettingsNewfengZidongImg;
    @BindView(R.id.device_more_settings_newfeng_zhongsu_img)
    ImageView deviceMoreSettingsNewfengZhongsuImg;
    @BindView(R.id.device_more_settings_newfeng_gaosu_img)
    ImageView deviceMoreSettingsNewfengGaosuImg;
    @BindView(R.id.device_more_settings_newfeng_disu_img)
    ImageView deviceMoreSettingsNewfengDisuImg;
    /**
     * Fresh-air PM2.5 and CO2 bars with their minus and plus buttons. The buttons step the PM bar
     * by 5 and the CO2 bar by 20.
     */
    @BindView(R.id.device_more_settings_newfeng_pm_left_btn)
    LongTouchTextView deviceMoreSettingsNewfengPmLeftBtn;
    @BindView(R.id.device_more_settings_newfeng_pm_indicatorseekbar)
    IndicatorSeekBar deviceMoreSettingsNewfengPmIndicatorseekbar;
    @BindView(R.id.device_more_settings_newfeng_pm_right_btn)
    LongTouchTextView deviceMoreSettingsNewfengPmRightBtn;
    @BindView(R.id.device_more_settings_newfeng_co2_left_btn)
    LongTouchTextView deviceMoreSettingsNewfengCo2LeftBtn;
    @BindView(R.id.device_more_settings_newfeng_co2_indicatorseekbar)
    IndicatorSeekBar deviceMoreSettingsNewfengCo2Indicatorseekbar;
    @BindView(R.id.device_more_settings_newfeng_co2_right_btn)
    LongTouchTextView deviceMoreSettingsNewfengCo2RightBtn;
    @BindView(R.id.device_more_settings_newfeng_fan)
    LinearLayout llDeviceMoreSettingsNewfengFan;
    /**
     * The four caption texts of the PM2.5 and CO2 bars. They are recoloured when
     * changeSeekbarColor is called with isAir false.
     */
    @BindView(R.id.device_more_settings_newfeng_pm_up_text)
    TextView deviceMoreSettingsNewfengPmUpText;
    @BindView(R.id.device_more_settings_newfeng_pm_down_text)
    TextView deviceMoreSettingsNewfengPmDownText;
    @BindView(R.id.device_more_settings_newfeng_co2_up_text)
    TextView deviceMoreSettingsNewfengCo2UpText;
    @BindView(R.id.device_more_settings_newfeng_co2_down_text)
    TextView deviceMoreSettingsNewfengCo2DownText;
    /**
     * initViewData hides the fresh-air section when the cached JSON has no fresh_air key.
     */
    @BindView(R.id.device_more_settings_newfeng_layout)
    LinearLayout deviceMoreSettingsNewfengLayout;
    /**
     * Horizontal run-mode list. onCreate gives it its layout manager, and every setCondRunMode
     * call replaces its adapter.
     */
    @BindView(R.id.air_recycler_view)
    RecyclerView airRecyclerView;
    @BindView(R.id.heand_view_back_layout)
    RelativeLayout heandViewBackLayout;
    /**
     * Together with rl_ace_seting_environment, this is shown when the cache has no cond object and
     * hidden when it has one.
     */
    @BindView(R.id.rl_ace_top_environment)
    LinearLayout rl_ace_top_environment;
    @BindView(R.id.heand_view_title_text)
    TextView heandViewTitleText;
    /**
     * Reading and band texts for PM2.5, VOC, CO2 and humidity, filled from the cached air object.
     */
    @BindView(R.id.tv_ace_pm_25_value)
    TextView tvAcePm25Value;
    @BindView(R.id.tv_ace_pm_25_type)
    TextView tvAcePm25Type;
    @BindView(R.id.tv_ace_voc)
    TextView tvAceVoc;
    @BindView(R.id.tv_ace_voc_type)
    TextView tvAceVocType;
    @BindView(R.id.tv_ace_co)
    TextView tvAceCo;
    @BindView(R.id.tv_ace_co_type)
    TextView tvAceCoType;
    @BindView(R.id.tv_ace_humi)
    TextView tvAceHumi;
    /**
     * The four scene buttons. Each one sends a single SCENE_MODE constant, and initViewData checks
     * whichever matches the cached scene.mode.
     */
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
    @BindView(R.id.cb)
    CheckBox deviceMoreSettingsChekFour;
    @BindView(R.id.device_more_settings_curtain_layout)
    LinearLayout device_more_settings_curtain_layout;
    /**
     * Curtain buttons, two per curtain, backed by curtainBeans and
     * DeviceMoreSettingsCurtainAdapter.
     */
    @BindView(R.id.device_more_settings_curtain_recyclerview)
    RecyclerView device_more_settings_curtain_recyclerview;

    /**
     * Device name shown in the header and the popup. notifyUpdate replaces it with the name
     * carried by a push.
     */
    private String dis_dev_name;
    private int groupId;
    private BluetoothClass.Device dataDevice = null;
    private DeviceRunModeAdapter deviceRunModeAdapter;
    private DeviceMoreSettingsLampAdapter deviceMoreSettingsLampAdapter;
    /**
     * Lamp tiles. initViewData and onActivityResult clear and refill this same list object and
     * then pass it to the lamp adapter again.
     */
    private List<LampBean> controlListBeans = new ArrayList<>();
    private DeviceMoreSettingsCurtainAdapter deviceMoreSettingsCurtainAdapter;
    /**
     * Curtain button models, two per curtain: the entry at 2i opens curtain i and the one at 2i+1
     * closes it. The curtain click handler uses that layout to reach the sibling button.
     */
    private List<LampBean> curtainBeans = new ArrayList<>();

    private int deviceType = AceDeviceInstruct.DEVICE_TYPE_TWO;
    /**
     * Air setpoint as text. Every recolour of the air bar passes it through Float.valueOf, so it
     * must always hold a number. A non-number throws NumberFormatException.
     */
    private String device_temp = "5.0";
    /**
     * Run mode as last read from the cache. airRunMode is the working copy that taps and
     * changeSeekbarColor overwrite.
     */
    private int run_mode;
    /**
     * Air switch value. initViewData reads it from cond.switch, the power toggle sets it to 1 or
     * 0, and it reaches setCondRunMode as onOff.
     */
    private int status = 0;
    private int fanMode = 0;
    /**
     * Floor heating setpoint as text. setHeatingSeekbar parses it, so it must hold a number.
     */
    private String heatingTemp = "5.0";
    /**
     * Floor heating switch from the cache. Only the value 1 is drawn as on. The value is kept when
     * the key is absent from a later snapshot.
     */
    public int heatSwitch = 0;
    /**
     * isHeatOnoff gates the heating buttons. isHeating becomes true once a floor_heating object
     * has been seen, and from then on the run-mode list leaves out the floor heating entry.
     */
    boolean isHeatOnoff = false;
    boolean isHeating = false;
    /**
     * Last fresh-air values read from the cache. PM2.5 and CO2 refill the bars whenever the
     * fresh-air power is toggled, whatever the bars showed before.
     */
    private int freshAirSwitch = 0;
    private int freshAirCircle = 0;
    private int freshAirPm25 = 0;
    private int freshAirCo2 = 0;
    private int freshAirFanMode = 0;

    /**
     * Rebuilt by each setCondRunMode call. The run-mode click listener looks up entries in it by
     * adapter position.
     */
    private List<DeviceRunModeBean> runModeList;
    /**
     * The defaults (rssi -1, ip and ssid null) hide the popup's Wi-Fi row until initViewData has
     * read real values.
     */
    private int rssi = -1;
    private String ip;
    private String ssid;
    private String APPVER;
    /**
     * Default city. getAceDeviceCity replaces it when the server answers with a non-empty name_cn.
     */
    private String cityName = "北京";
    /**
     * Bit mask of run modes the air conditioner supports. setCondRunMode tests bits 1, 2, 4, 8 and
     * 16.
     */
    private int support_mode;
    /**
     * Scratch fields shared by all handlers. Each handler builds a new map and JSON object before
     * filling them, so nothing from one send carries into the next.
     */
    private Map<String, Object> paramsMap;
    private JSONObject jsonObject = null;
    private String instruct = null;
    /**
     * Static, so it is shared by every instance of this class. Each onCreate overwrites it from
     * the mac extra, and initDeviceName reads it through the class name.
     */
    static String deviceUid;
    /**
     * Air power flag. The temperature buttons and the four fan buttons do nothing while it is
     * false.
     */
    private boolean isOnOff;
    /**
     * Run mode the air panel currently shows. Fan buttons refuse modes FOUR and SIXTEEN, and the
     * power toggle uses it to recolour the bar.
     */
    private int airRunMode;
    /**
     * Fresh-air power flag. It gates the PM, CO2 and circulation controls.
     */
    private boolean isXfOnOff;
    /**
     * 1 when the device is online and 0 when offline. Nearly every handler checks it first and
     * returns on 0.
     */
    private int devicesEnabled = 1;
    /**
     * Per-entry scratch values used only while initViewData builds lamp tiles.
     */
    private int lampBright;
    private int lampStatus;
    private int lampBright_en;
    private int lampidx;
    private String lampDsc;
    /**
     * While false, notifyUpdate skips the redraw. Handlers set it false, and countDownTimer sets
     * it back to true 1.5 s after the last restart.
     */
    public boolean isUpdate = true;
    /**
     * Theme flag. When true, each off-state icon uses its _w variant.
     */
    boolean blTheme = false;
    /**
     * Read once from the intent. Popup entries use it to decide whether to react. notifyUpdate
     * changes devicesEnabled but not this field.
     */
    private boolean online = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_more_settings_layout);
        // Must come before any view access in this method.
        ButterKnife.bind(this);
        // Paired with unRegisterListener in onDestroy.
        registerListener();

        // The run-mode list scrolls sideways. Its adapter is set later by setCondRunMode.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        airRecyclerView.setLayoutManager(layoutManager);

        Intent intent = getIntent();
        if (null != intent) {
            deviceUid = intent.getStringExtra("mac");
            dis_dev_name = intent.getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            // The online extra defaults to true, so a missing extra counts as online.
            // devicesEnabled must be set before initLampAdapter, because both adapters receive its
            // value when they are constructed.
            online = intent.getBooleanExtra("online", true);
            devicesEnabled = online ? 1 : 0;
        }
        // Read before initViewData, which uses it to pick the themed off icons.
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        heandImgStatement.setVisibility(View.VISIBLE);
        // The lambda reads dis_dev_name when tapped, so a name changed by notifyUpdate shows in
        // the popup.
        heandImgStatement.setOnClickListener(v -> initPopSetting(v,dis_dev_name));

        // Handlers are attached before the first redraw. initLampAdapter must run before
        // initViewData, because initViewData calls setNewData on both adapters it creates.
        setBtn();
        listentSeekBar();
        initLampAdapter();
        // If the cache is missing or unreadable, the exception is printed and the screen stays
        // partly drawn instead of the activity failing.
        try {
            initViewData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asynchronous. The popup shows the default city until the reply arrives.
        getAceDeviceCity();
        // Each of the four scene buttons does the same thing with its own constant: it returns
        // when offline, sends a SCENE instruct holding one SCENE_MODE, and restarts countDownTimer
        // so the checked button is not overwritten right away. These put UDID as a plain string
        // while others put a list, and sendInstruct reads only INSTRUCT from the map.
        rbTypeOne.setOnClickListener(v -> {
            if (devicesEnabled == 0) {
                return;
            }
            isUpdate = false;
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            jsonObject.put(SCENE_MODE, SCENE_MODE_ONE);
            instruct = JsonInstructUtils.getJson().getJsonInstruct(SCENE, jsonObject, true);
            paramsMap.put(UDID, deviceUid);
            paramsMap.put(INSTRUCT, instruct);
            sendInstruct(paramsMap);
            countDownTimer.cancel();
            countDownTimer.start();

        });
        rbTypeTwo.setOnClickListener(v -> {
            if (devicesEnabled == 0) {
                return;
            }
            isUpdate = false;
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            jsonObject.put(SCENE_MODE, SCENE_MODE_TWO);
            instruct = JsonInstructUtils.getJson().getJsonInstruct(SCENE, jsonObject, true);
            paramsMap.put(UDID, deviceUid);
            paramsMap.put(INSTRUCT, instruct);
            sendInstruct(paramsMap);
            countDownTimer.cancel();
            countDownTimer.start();
        });
        rbTypeThree.setOnClickListener(v -> {
            if (devicesEnabled == 0) {
                return;
            }
            isUpdate = false;
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            jsonObject.put(SCENE_MODE, SCENE_MODE_THREE);
            instruct = JsonInstructUtils.getJson().getJsonInstruct(SCENE, jsonObject, true);
            paramsMap.put(UDID, deviceUid);
            paramsMap.put(INSTRUCT, instruct);
            sendInstruct(paramsMap);
            countDownTimer.cancel();
            countDownTimer.start();
        });
        rbTypeFour.setOnClickListener(v -> {
            if (devicesEnabled == 0) {
                return;
            }
            isUpdate = false;
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            jsonObject.put(SCENE_MODE, SCENE_MODE_FOUR);
            instruct = JsonInstructUtils.getJson().getJsonInstruct(SCENE, jsonObject, true);
            paramsMap.put(UDID, deviceUid);
            paramsMap.put(INSTRUCT, instruct);
            sendInstruct(paramsMap);
            countDownTimer.cancel();
            countDownTimer.start();
        });
    }

    public void initViewData() {
        // initViewData redraws the whole screen from the JSON cached under deviceUid in
        // preferences. If the cached string is missing or is not a JSON object, the reads below
        // throw. onCreate and notifyUpdate both catch that.
        String jsonString = PreferencesUtils.getString(mContext, deviceUid);
        com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(jsonString);
        Log.e("ACE", "initViewData: " + jsonString);
        // setDeviceOnline is given a callback that finishes this screen. The redraw below still
        // runs.
        if (devicesEnabled == 0) {
            setDeviceOnline((dialog, confirm) -> finish());
        }
        // Each reading is drawn only when its key is present. A reading whose key is absent keeps
        // whatever the view showed before.
        com.alibaba.fastjson.JSONObject air = jsonObject1.getJSONObject("air");
        if (air != null) {
            if (air.containsKey("pm25")) {
                String pm25 = air.getString("pm25");
                tvAcePm25Value.setText(pm25);
                // This colour is replaced by whichever band matches. A pm25 string that does not
                // parse as a number counts as 0 and shows 优.
                tvAcePm25Type.setTextColor(Color.parseColor("#1ABC35"));
                // PM2.5 bands are: up to 35 优 in green, 36 to 74 轻度 in orange, 75 and above 重度 in
                // red. For example, 50 shows 轻度.
                double pmv;
                try {
                    pmv = Double.parseDouble(pm25);
                } catch (NumberFormatException e) {
                    pmv = 0;
                }
                if (pmv <= 35) {
                    tvAcePm25Type.setTextColor(Color.parseColor("#1ABC35"));
                    tvAcePm25Type.setText("优");
                } else if (pmv > 35 && pmv < 75) {
                    tvAcePm25Type.setTextColor(Color.parseColor("#FE7E01"));
                    tvAcePm25Type.setText("轻度");
                } else if (pmv >= 75) {
                    tvAcePm25Type.setTextColor(Color.parseColor("#E11805"));
                    tvAcePm25Type.setText("重度");
                }
            }
            // Offline, both the band and the value take the deivce_off theme colour, which
            // replaces the band colour. Online, only the value text is recoloured and the band
            // keeps its own colour.
            if (devicesEnabled != 1) {
                tvAcePm25Type.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.parseColor("#303030")));
                tvAcePm25Value.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.parseColor("#303030")));
            } else {
                tvAcePm25Value.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#303030")));
            }
            // CO2 bands: 700 and below 清新, 701 to 999 一般, 1000 and above 严重. For example, 850
            // shows 一般. Integer.valueOf throws on a non-integer string such as "650.5", and the
            // rest of the redraw is then skipped.
            if (air.containsKey("co2")) {
                String co2 = air.getString("co2");
                tvAceCo.setText(co2);
                if (Integer.valueOf(co2) <= 700) {
                    tvAceCoType.setText("清新");
                    tvAceCoType.setTextColor(Color.parseColor("#1ABC35"));
                } else if (Integer.valueOf(co2) < 1000) {
                    tvAceCoType.setText("一般");
                    tvAceCoType.setTextColor(Color.parseColor("#FE7E01"));
                } else if (Integer.valueOf(co2) >= 1000) {
                    tvAceCoType.setText("严重");
                    tvAceCoType.setTextColor(Color.parseColor("#E11805"));
                }
                if (devicesEnabled != 1) {
                    tvAceCoType.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.parseColor("#303030")));
                    tvAceCo.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.parseColor("#303030")));
                } else {
                    tvAceCo.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#303030")));

                }
            }
            if (air.containsKey("humi")) {
                String humi = air.getString("humi");
                // Humidity is shown with a percent sign, for example "45" becomes "45%".
                tvAceHumi.setText(humi + "%");
                if (devicesEnabled != 1) {
                    tvAceHumi.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.parseColor("#303030")));
                } else {
                    tvAceHumi.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#303030")));
                }
            }
            if (air.containsKey("tvoc")) {
                String tvoc = air.getString("tvoc");
                // The level is shown after 等级. Bands: below 3 优, 3 and 4 良, 5 and above 差. For
                // example, "4" shows 等级4 and 良. A non-integer throws as for CO2.
                tvAceVoc.setText("等级" + tvoc);
                if (Integer.valueOf(tvoc) < 3) {
                    tvAceVocType.setText("优");
                    tvAceVocType.setTextColor(Color.parseColor("#1ABC35"));
                } else if (Integer.valueOf(tvoc) < 5) {
                    tvAceVocType.setText("良");
                    tvAceVocType.setTextColor(Color.parseColor("#FE7E01"));
                } else if (Integer.valueOf(tvoc) >= 5) {
                    tvAceVocType.setText("差");
                    tvAceVocType.setTextColor(Color.parseColor("#E11805"));
                }
                if (devicesEnabled != 1) {
                    tvAceVocType.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.parseColor("#303030")));
                    tvAceVoc.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.parseColor("#303030")));
                } else {
                    tvAceVoc.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#303030")));
                }
            }
        }
        //场景模式的模式按钮点亮
        com.alibaba.fastjson.JSONObject scene = jsonObject1.getJSONObject("scene");
        // Without a scene object the current check stays. A mode matching none of the four
        // constants clears the group.
        if (scene != null) {
            if (scene.containsKey("mode")) {
                int mode = scene.getInteger("mode");
                if (mode == SCENE_MODE_ONE) {
                    rgAceType.check(R.id.rb_type_one);
                } else if (mode == SCENE_MODE_TWO) {
                    rgAceType.check(R.id.rb_type_two);
                } else if (mode == SCENE_MODE_THREE) {
                    rgAceType.check(R.id.rb_type_three);
                } else if (mode == SCENE_MODE_FOUR) {
                    rgAceType.check(R.id.rb_type_four);
                } else {
                    //没有设置任何模式
                    rgAceType.clearCheck();
                }
            }
        }

        // The lamp array rebuilds every tile from scratch. bright, status and bright_en each
        // default to 0 when absent.
        JSONArray jsonArray = jsonObject1.getJSONArray("lamp");
        if (jsonArray != null) {
            deviceMoreSettingsLampLayout.setVisibility(View.VISIBLE);
            controlListBeans.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                com.alibaba.fastjson.JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                // lampBright, lampStatus and lampBright_en are reset to 0 for each entry. lampidx
                // is not reset, so an entry that lacks idx inherits the previous value.
                lampBright = 0;
                lampStatus = 0;
                lampBright_en = 0;
                if (jsonObject2.containsKey("bright")) {
                    lampBright = jsonObject2.getInteger("bright");
                }
                if (jsonObject2.containsKey("status")) {
                    lampStatus = jsonObject2.getInteger("status");
                }
                if (jsonObject2.containsKey("bright_en")) {
                    lampBright_en = jsonObject2.getInteger("bright_en");
                }
                if (jsonObject2.containsKey("idx")) {
                    lampidx = jsonObject2.getInteger("idx");
                }
                // The fallback name relies on idx, which is read just above. A missing "dsc" key
                // or a null value gives "灯" plus idx, for example "灯2".
                if (jsonObject2.containsKey("dsc")) {
                    lampDsc = jsonObject2.getString("dsc");
                    if (lampDsc == null) {
                        lampDsc = "灯" + lampidx;
                    }
                } else {
                    lampDsc = "灯" + lampidx;
                }
                // Argument order here is bright, bright_en, name, idx, status. The curtain loop
                // below puts other values in the first two slots.
                controlListBeans.add(new LampBean(lampBright, lampBright_en, lampDsc, lampidx, lampStatus));

            }
        } else {
            //没有控制面板则隐藏控制面板
            deviceMoreSettingsLampLayout.setVisibility(View.GONE);
        }
        // Runs even when the cache has no lamp array, in which case the list passed still holds
        // its earlier entries.
        deviceMoreSettingsLampAdapter.setNewData(controlListBeans);
        deviceMoreSettingsLampAdapter.notifyDataSetChanged();

        //窗帘
        JSONArray curtain = jsonObject1.getJSONArray("curtain");
        if (curtain != null) {
            device_more_settings_curtain_layout.setVisibility(View.VISIBLE);
            curtainBeans.clear();
            // Curtains are numbered from 1 in the default names. For example, the first curtain
            // gets 窗帘1开 and 窗帘1关.
            for (int i = 0; i < curtain.size(); i++) {
                com.alibaba.fastjson.JSONObject jsonObject2 = curtain.getJSONObject(i);
                String open = "窗帘" + (i + 1) + "开";
                String shut = "窗帘" + (i + 1) + "关";
                if (jsonObject2.containsKey("dsc")) {
                    // A dsc key whose value is null makes the concatenation produce "null开" and
                    // "null关".
                    open = jsonObject2.getString("dsc") + "开";
                    shut = jsonObject2.getString("dsc") + "关";
                }
                // idx and status are required. If either is absent, getInteger returns null,
                // unboxing it throws, and the redraw stops.
                int idx = jsonObject2.getInteger("idx");
                int status = jsonObject2.getInteger("status");
                //开
                curtainBeans.add(new LampBean(i, 1, open, idx, status));
                //关
                curtainBeans.add(new LampBean(i, 2, shut, idx, status));
            }
        } else {
            //没有窗帘则隐藏窗帘布局
            device_more_settings_curtain_layout.setVisibility(View.GONE);
        }

        deviceMoreSettingsCurtainAdapter.setNewData(curtainBeans);
        deviceMoreSettingsCurtainAdapter.notifyDataSetChanged();

        // Only hides. Whether the air panel is otherwise drawn is decided by the cond block below.
        if (!jsonObject1.containsKey("cond")) {
            //没有空调则隐藏空调布局
            deviceMoreSettingsAirCHLayout.setVisibility(View.GONE);
        }


        com.alibaba.fastjson.JSONObject floor_heating = jsonObject1.getJSONObject("floor_heating");
        if (floor_heating != null) {
            isHeating = true;
            deviceMoreSettingsHeatLayout.setVisibility(View.VISIBLE);
            // The temperature must be assigned before setHeatingSeekbar, because that method
            // parses heatingTemp to place the bar.
            if (floor_heating.containsKey("temp_heat")) {
                heatingTemp = floor_heating.getString("temp_heat");
            }
            if (floor_heating.containsKey("switch")) {
                heatSwitch = floor_heating.getInteger("switch");
            }
            // A snapshot without the switch key keeps the previous heatSwitch, so the panel keeps
            // its last on/off look.
            if (heatSwitch == 1) {
                isHeatOnoff = true;
                setHeatingSeekbar(R.color.color_98115, true);
                deviceMoreSettingsHeatingLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                deviceMoreSettingsHeatingRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
                deviceMoreSettingsHeatingOpenImg.setImageResource(R.mipmap.icon_more_settings_open_true_bg);
            } else {
                isHeatOnoff = false;
                setHeatingSeekbar(R.color.color_5C5D5F, false);
                deviceMoreSettingsHeatingLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                deviceMoreSettingsHeatingRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
                deviceMoreSettingsHeatingOpenImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
            }
        } else {
            //隐藏地暖
            deviceMoreSettingsHeatLayout.setVisibility(View.GONE);
        }

        //空调的布局
        com.alibaba.fastjson.JSONObject cond = jsonObject1.getJSONObject("cond");
        if (cond != null) {
            //有空调则隐藏环境布局
            rl_ace_seting_environment.setVisibility(View.GONE);
            // With an air conditioner, both environment blocks are hidden.
            rl_ace_top_environment.setVisibility(View.GONE);
            if (cond.containsKey("run_mode")) {
                run_mode = cond.getInteger("run_mode");
                airRunMode = run_mode;
            }
            if (cond.containsKey("support_mode")) {
                support_mode = cond.getInteger("support_mode");
            }
            if (cond.containsKey("switch")) {
                status = cond.getInteger("switch");
            }
            // temp_cool wins unless it is null, or the run mode is TWO or FOUR and temp_heat
            // exists. For example, with run mode TWO, temp_cool "26" and temp_heat "20",
            // device_temp becomes "20".
            if (cond.containsKey("temp_cool") || cond.containsKey("temp_heat")) {
                device_temp = cond.getString("temp_cool");
                if (device_temp == null || ((run_mode == COND_RUN_MODE_TWO || run_mode == COND_RUN_MODE_FOUR) && cond.containsKey("temp_heat"))) {
                    device_temp = cond.getString("temp_heat");
                }
            }
            if (status == STATUS_ON) {
                isOnOff = true;
                // Both branches draw the same except that, with floor heating present, mode FOUR
                // gets no bar recolour. A run mode matching no branch leaves the bar as it was.
                if (isHeating) {
                    deviceMoreSettingsAirchTitleText.setText("空调");
                    if (run_mode == COND_RUN_MODE_ONE) {
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_0D9B93, true, COND_RUN_MODE_ONE, true);
                    } else if (run_mode == COND_RUN_MODE_TWO) {
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_E56200, true, COND_RUN_MODE_TWO, true);
                    } else if (run_mode == COND_RUN_MODE_EIGHT) {
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_8CB30E, true, COND_RUN_MODE_EIGHT, true);
                    } else if (run_mode == COND_RUN_MODE_SIXTEEN) {
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_1DC632, true, COND_RUN_MODE_SIXTEEN, true);
                    }
                } else {
                    deviceMoreSettingsAirchTitleText.setText("空调");
                    if (run_mode == COND_RUN_MODE_ONE) {
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_0D9B93, true, COND_RUN_MODE_ONE, true);
                    } else if (run_mode == COND_RUN_MODE_TWO) {
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_E56200, true, COND_RUN_MODE_TWO, true);
                    } else if (run_mode == COND_RUN_MODE_FOUR) {
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_98115, true, COND_RUN_MODE_FOUR, true);
                    } else if (run_mode == COND_RUN_MODE_EIGHT) {
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_8CB30E, true, COND_RUN_MODE_EIGHT, true);
                    } else if (run_mode == COND_RUN_MODE_SIXTEEN) {
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_1DC632, true, COND_RUN_MODE_SIXTEEN, true);
                    }
                }
                // The open icon and fan icons are set only when fan_mode is present. Fan icons
                // change only in modes ONE, TWO and EIGHT, because for FOUR and SIXTEEN
                // changeSeekbarColor has already greyed them.
                if (cond.containsKey("fan_mode")) {
                    fanMode = cond.getInteger("fan_mode");
                    //开时中间的风开变蓝
                    deviceMoreSettingsOpenImg.setImageResource(R.mipmap.icon_more_settings_open_true_bg);
                    if (run_mode == COND_RUN_MODE_ONE || run_mode == COND_RUN_MODE_TWO || run_mode == COND_RUN_MODE_EIGHT) {
                        if (fanMode == COND_FAN_MODE_FOUR) {
                            deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                            deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                            deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                            deviceMoreSettingsZidongImg.setImageResource(R.mipmap.icon_more_settings_zidong_true_bg);
                        } else if (fanMode == COND_FAN_MODE_ONE) {
                            deviceMoreSettingsDisuImg.setImageResource(R.mipmap.icon_more_settings_disu_true_bg);
                            deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                            deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                            deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                        } else if (fanMode == COND_FAN_MODE_TWO) {
                            deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                            deviceMoreSettingsZhongsuImg.setImageResource(R.mipmap.icon_more_settings_zhongsu_true_bg);
                            deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                            deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                        } else if (fanMode == COND_FAN_MODE_THREE) {
                            deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                            deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                            deviceMoreSettingsGaosuImg.setImageResource(R.mipmap.icon_more_settings_gaosu_true_bg);
                            deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                        }
                    }
                }
                //调节按钮配置为选择的
                deviceMoreSettingsAirLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                deviceMoreSettingsAirRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
            } else {
                if (isHeating) {
                    deviceMoreSettingsAirchTitleText.setText("空调");
                } else {
                    deviceMoreSettingsAirchTitleText.setText("空调");
                }
                // Off state: every fan icon and the open icon are greyed. The STATUS_OFF call
                // leaves airRunMode unchanged, so the last mode returns when the power toggle
                // turns the unit back on.
                isOnOff = false;
                //中间的环形配置
                deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                deviceMoreSettingsOpenImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
                //底部文字配置为灰色
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_5C5D5F, false, STATUS_OFF, true);
                //配置调节按钮
                deviceMoreSettingsAirLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                deviceMoreSettingsAirRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
            }
        } else {
            //没有空调则显示环境布局
            rl_ace_seting_environment.setVisibility(View.VISIBLE);
            rl_ace_top_environment.setVisibility(View.VISIBLE);
        }

        //新风的布局
        if (!jsonObject1.containsKey("fresh_air")) {
            //没有新风则隐藏新风布局
            deviceMoreSettingsNewfengLayout.setVisibility(View.GONE);
        }
        com.alibaba.fastjson.JSONObject fresh_air = jsonObject1.getJSONObject("fresh_air");
        if (fresh_air != null) {
            // Values whose keys are absent keep what the previous redraw read.
            if (fresh_air.containsKey("switch")) {
                freshAirSwitch = fresh_air.getInteger("switch");
            }
            if (fresh_air.containsKey("circle")) {
                freshAirCircle = fresh_air.getInteger("circle");
            }
            if (fresh_air.containsKey("pm25")) {
                freshAirPm25 = fresh_air.getInteger("pm25");
            }
            if (fresh_air.containsKey("co2")) {
                freshAirCo2 = fresh_air.getInteger("co2");
            }
            if (freshAirSwitch == STATUS_ON) {
                isXfOnOff = true;
                //默认开关和选择后的动画
                changeSeekbarColor(deviceMoreSettingsNewfengPmIndicatorseekbar, freshAirPm25, R.color.color_0D9B93, true, 25, false);
                changeSeekbarColor(deviceMoreSettingsNewfengCo2Indicatorseekbar, freshAirCo2, R.color.color_0D9B93, true, 20, false);
                deviceMoreSettingsNewfengOpenImg.setBackgroundResource(R.mipmap.icon_more_settings_open_true_bg);
                // A circle value outside the three constants leaves the circulation icons as they
                // were.
                if (freshAirCircle == FRESH_AIR_CIRCLE_ZIDONG) {//自动
                    deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                    deviceMoreSettingsNewfengWaiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_wai_false_bg_w : R.mipmap.icon_more_settings_wai_false_bg);
                    deviceMoreSettingsNewfengZidongImg.setBackgroundResource(R.mipmap.icon_more_settings_zidong_true_bg);
                } else if (freshAirCircle == FRESH_AIR_CIRCLE_ONE) {//内循环
                    deviceMoreSettingsNewfengNeiImg.setBackgroundResource(R.mipmap.icon_more_settings_nei_true_bg);
                    deviceMoreSettingsNewfengWaiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_wai_false_bg_w : R.mipmap.icon_more_settings_wai_false_bg);
                    deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                } else if (freshAirCircle == FRESH_AIR_CIRCLE_TWO) {
                    deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                    deviceMoreSettingsNewfengWaiImg.setBackgroundResource(R.mipmap.icon_more_settings_wai_true_bg);
                    deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                }
                //调节按钮配置为选择的
                deviceMoreSettingsNewfengPmLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                deviceMoreSettingsNewfengPmRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);

                deviceMoreSettingsNewfengCo2LeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                deviceMoreSettingsNewfengCo2RightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
            } else {
                isXfOnOff = false;
                //底部文字配置为灰色
                changeSeekbarColor(deviceMoreSettingsNewfengPmIndicatorseekbar, freshAirPm25, R.color.color_5C5D5F, false, 25, false);
                changeSeekbarColor(deviceMoreSettingsNewfengCo2Indicatorseekbar, freshAirCo2, R.color.color_5C5D5F, false, 20, false);
                //配置调节按钮
                deviceMoreSettingsNewfengPmLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                deviceMoreSettingsNewfengPmRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);

                deviceMoreSettingsNewfengCo2LeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                deviceMoreSettingsNewfengCo2RightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
                //中间的环形配置
                deviceMoreSettingsNewfengOpenImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
                deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                deviceMoreSettingsNewfengWaiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_wai_false_bg_w : R.mipmap.icon_more_settings_wai_false_bg);
                deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
            }

        }
        // Runs even without a cond object. In that case support_mode keeps its default 0 or its
        // last value, and the default 0 gives an empty run-mode list.
        setCondRunMode(support_mode, run_mode, status, isHeating);

        // Read last and in this order. A missing rssi makes getInteger unbox null and throw, so ip
        // keeps its new value while ssid and APPVER stay as before.
        try {
            ip = jsonObject1.getString("ip");
            rssi = jsonObject1.getInteger("rssi");
            ssid = jsonObject1.getString("ssid");
            APPVER = jsonObject1.getString("APPVER");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gives each of the six plus and minus buttons a long-touch listener. onActionDown only nudges
     * the bar after the online and power checks, and onActionUp restarts countDownTimer and then
     * sends the bar's value once. The 300 passed with each listener goes to LongTouchTextView.
     */
    private void setBtn() {
        deviceMoreSettingsAirLeftBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("空调LeftDown");
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isOnOff) {
                    return;
                }
                // The long-press handlers clear isUpdate here, and onActionUp restarts
                // countDownTimer so pushes resume once it runs out.
                isUpdate = false;
                // Step of 0.5. For example, 24.0 becomes 23.5, and two down events before release
                // give 23.0. The text is updated here as well, because changeSeekbarColor is not
                // involved.
                float v = (float) (deviceMoreSettingsAirTempIndicatorseekbar.getProgressFloat() - 0.5d);
                deviceMoreSettingsAirTempText.setText(String.valueOf(v));
                deviceMoreSettingsAirTempIndicatorseekbar.setProgress(v);
            }

            @Override
            public void onActionUp() {
                ViseLog.e("空调LeftUp");
                // The timer restarts before the guards, so even a release that sends nothing still
                // holds off redraws for another 1.5 s.
                countDownTimer.cancel();
                countDownTimer.start();
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isOnOff) {
                    return;
                }
                float v = deviceMoreSettingsAirTempIndicatorseekbar.getProgressFloat();
                // device_temp follows the sent value, so later recolours and the power toggle
                // place the bar there.
                device_temp = String.valueOf(v);
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                // The same value is sent as both the heating and the cooling target, so the device
                // gets one setpoint whatever the run mode.
                jsonObject.put(COND_TEMP_HEAT, String.valueOf(v));
                jsonObject.put(COND_TEMP_COOL, String.valueOf(v));
                instruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
                // The UDID entry goes into the map as a one-element list. sendInstruct takes the
                // uid from deviceUid instead.
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, instruct);
                sendInstruct(paramsMap);
            }
        }, 300);
        deviceMoreSettingsAirRightBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("空调RightDown");
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isOnOff) {
                    return;
                }
                isUpdate = false;
                float v = (float) (deviceMoreSettingsAirTempIndicatorseekbar.getProgressFloat() + 0.5d);
                deviceMoreSettingsAirTempText.setText(String.valueOf(v));
                deviceMoreSettingsAirTempIndicatorseekbar.setProgress(v);
            }

            @Override
            public void onActionUp() {
                ViseLog.e("空调RightUp");
                countDownTimer.cancel();
                countDownTimer.start();
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isOnOff) {
                    return;
                }
                isUpdate = false;
                float v = deviceMoreSettingsAirTempIndicatorseekbar.getProgressFloat();
                device_temp = String.valueOf(v);
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(COND_TEMP_HEAT, String.valueOf(v));
                jsonObject.put(COND_TEMP_COOL, String.valueOf(v));
                instruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, instruct);
                sendInstruct(paramsMap);
            }
        }, 300);
        // The heating buttons move only the bar. No temperature text is shown for floor heating.
        deviceMoreSettingsHeatingLeftBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("采暖LeftDown");
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isHeatOnoff) {
                    return;
                }
                isUpdate = false;
                float v = (float) (deviceMoreSettingsHeatingTempIndicatorseekbar.getProgressFloat() - 0.5d);
                deviceMoreSettingsHeatingTempIndicatorseekbar.setProgress(v);
            }

            @Override
            public void onActionUp() {
                ViseLog.e("采暖LeftUp");
                countDownTimer.cancel();
                countDownTimer.start();
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isHeatOnoff) {
                    return;
                }
                float v = deviceMoreSettingsHeatingTempIndicatorseekbar.getProgressFloat();
                // heatingTemp follows the sent value, so setHeatingSeekbar restores this setpoint
                // after a power toggle.
                heatingTemp = String.valueOf(v);
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                // The heating setpoint goes under the COND_TEMP_HEAT key, but inside a HEATING
                // instruct.
                jsonObject.put(COND_TEMP_HEAT, String.valueOf(v));
                instruct = JsonInstructUtils.getJson().getJsonInstruct(HEATING, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, instruct);
                sendInstruct(paramsMap);
            }
        }, 300);
        deviceMoreSettingsHeatingRightBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("采暖RightDown");
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isHeatOnoff) {
                    return;
                }
                isUpdate = false;
                float v = (float) (deviceMoreSettingsHeatingTempIndicatorseekbar.getProgressFloat() + 0.5d);
                deviceMoreSettingsHeatingTempIndicatorseekbar.setProgress(v);
            }

            @Override
            public void onActionUp() {
                ViseLog.e("采暖RightUp");
                countDownTimer.cancel();
                countDownTimer.start();
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isHeatOnoff) {
                    return;
                }
                isUpdate = false;
                float v = deviceMoreSettingsHeatingTempIndicatorseekbar.getProgressFloat();
                heatingTemp = String.valueOf(v);
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(COND_TEMP_HEAT, String.valueOf(v));
                instruct = JsonInstructUtils.getJson().getJsonInstruct(HEATING, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, instruct);
                sendInstruct(paramsMap);
            }
        }, 300);


        deviceMoreSettingsNewfengPmLeftBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("PmLeftDown");
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                // PM2.5 moves in steps of 5. For example, 35 becomes 30 on each down event.
                int v = deviceMoreSettingsNewfengPmIndicatorseekbar.getProgress() - 5;
                deviceMoreSettingsNewfengPmIndicatorseekbar.setProgress(v);
            }

            @Override
            public void onActionUp() {
                ViseLog.e("PmLeftUp");
                countDownTimer.cancel();
                countDownTimer.start();
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                int v = deviceMoreSettingsNewfengPmIndicatorseekbar.getProgress();
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                // Sent as an int, unlike the temperatures, which are sent as strings.
                jsonObject.put(FRESH_AIR_PM2_5, v);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, instruct);
                sendInstruct(paramsMap);
            }
        }, 300);
        deviceMoreSettingsNewfengPmRightBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("PmRightDown");
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                int v = deviceMoreSettingsNewfengPmIndicatorseekbar.getProgress() + 5;
                deviceMoreSettingsNewfengPmIndicatorseekbar.setProgress(v);
            }

            @Override
            public void onActionUp() {
                ViseLog.e("PmRightUp");
                countDownTimer.cancel();
                countDownTimer.start();
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                int v = deviceMoreSettingsNewfengPmIndicatorseekbar.getProgress();
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(FRESH_AIR_PM2_5, v);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, instruct);
                sendInstruct(paramsMap);
            }
        }, 300);
        deviceMoreSettingsNewfengCo2LeftBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("co2LeftDown");
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                // CO2 moves in steps of 20. For example, 800 becomes 780.
                int v = deviceMoreSettingsNewfengCo2Indicatorseekbar.getProgress() - 20;
                deviceMoreSettingsNewfengCo2Indicatorseekbar.setProgress(v);
            }

            @Override
            public void onActionUp() {
                ViseLog.e("co2LeftUp");
                countDownTimer.cancel();
                countDownTimer.start();
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                int v = deviceMoreSettingsNewfengCo2Indicatorseekbar.getProgress();
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(FRESH_AIR_CO2, v);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, instruct);
                sendInstruct(paramsMap);
            }
        }, 300);
        deviceMoreSettingsNewfengCo2RightBtn.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                ViseLog.e("co2RightDown");
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                int v = deviceMoreSettingsNewfengCo2Indicatorseekbar.getProgress() + 20;
                deviceMoreSettingsNewfengCo2Indicatorseekbar.setProgress(v);
            }

            @Override
            public void onActionUp() {
                ViseLog.e("co2RightUp");
                countDownTimer.cancel();
                countDownTimer.start();
                if (devicesEnabled == 0) {
                    return;
                }
                if (!isXfOnOff) {
                    return;
                }
                isUpdate = false;
                int v = deviceMoreSettingsNewfengCo2Indicatorseekbar.getProgress();
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(FRESH_AIR_CO2, v);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, instruct);
                sendInstruct(paramsMap);
            }
        }, 300);
    }

    /**
     * Builds the lamp and curtain lists, each with a horizontal layout manager. It runs from
     * onCreate and again from onActivityResult, and each call creates new adapters and listeners
     * around the same two bean lists.
     */
    private void initLampAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // devicesEnabled is an int passed by value, so each adapter keeps the value current at
        // construction. Later changes from notifyUpdate reach an adapter only when this method
        // runs again.
        deviceMoreSettingsLampAdapter = new DeviceMoreSettingsLampAdapter(controlListBeans, devicesEnabled, mContext);
        deviceMoreSettingsLampRecyclerview.setLayoutManager(layoutManager);
        deviceMoreSettingsLampRecyclerview.setAdapter(deviceMoreSettingsLampAdapter);
        // Lamp tile taps arrive in setOnItemListener on this activity.
        deviceMoreSettingsLampAdapter.setOnGridItemListener(this);
        deviceMoreSettingsLampRecyclerview.setFocusable(false);


        LinearLayoutManager controlLayoutManager = new LinearLayoutManager(mContext);
        controlLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        deviceMoreSettingsCurtainAdapter = new DeviceMoreSettingsCurtainAdapter(curtainBeans, devicesEnabled, mContext);
        device_more_settings_curtain_recyclerview.setLayoutManager(controlLayoutManager);
        device_more_settings_curtain_recyclerview.setAdapter(deviceMoreSettingsCurtainAdapter);
        // A curtain tap sends one CURTAIN element holding the tapped entry's idx and status, then
        // marks the sibling button of the same curtain.
        deviceMoreSettingsCurtainAdapter.setOnGridItemListener(bean -> {
            isUpdate = false;
            paramsMap = new HashMap<>();
            int idx = bean.getIdx();
            int status = bean.getStatus();
            int bright = bean.getBright();
            int bright_en = bean.getBright_en();
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("idx", idx);
            object.put("status", status);
            array.add(object);
            String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(CURTAIN, array, true);
            paramsMap.put(UDID, Arrays.asList(deviceUid));
            paramsMap.put(INSTRUCT, jsonInstruct);
            sendInstruct(paramsMap);
            //将同一窗帘的另一个按钮状态置为2
            if (bright_en == 1) {
                curtainBeans.get(bright * 2 + 1).setStatus(2);
            } else {
                curtainBeans.get(bright * 2).setStatus(2);
            }
            deviceMoreSettingsCurtainAdapter.notifyDataSetChanged();
            countDownTimer.cancel();
            countDownTimer.start();
        });
        device_more_settings_curtain_recyclerview.setFocusable(false);
    }

    /**
     * Rebuilds the run-mode list from the support bit mask, a new adapter included. An icon is
     * highlighted only when its bit equals run_mode and onOff is 1. Callers are initViewData, the
     * power toggle and the list's own click handler.
     */
    public void setCondRunMode(int support_mode, int run_mode, int onOff, boolean isHeating) {
        //设置运行
        runModeList = new ArrayList<>();
        paramsMap = new HashMap<>();
        jsonObject = new JSONObject();
        // Bits are tested in the order 1, 2, 8, 16 and then 4, which is the on-screen order. For
        // example, support_mode 11 (1+2+8) yields three entries, and 3 yields two.
        if ((support_mode & 1) == 1) {//制冷
            // Each entry gets onOff as its last argument. The click handler below ignores taps
            // when getStatus() returns 0, so run-mode taps work only if the unit was on when the
            // list was built.
            DeviceRunModeBean mode = new DeviceRunModeBean(1, run_mode == 1 ? (onOff == 1 ? R.mipmap.icon_more_settings_leng_true : (blTheme ? R.mipmap.icon_more_settings_leng_false_w : R.mipmap.icon_more_settings_leng_false)) : (blTheme ? R.mipmap.icon_more_settings_leng_false_w : R.mipmap.icon_more_settings_leng_false), onOff);
            runModeList.add(mode);
        }
        if ((support_mode & 2) == 2) {//制热
            DeviceRunModeBean mode = new DeviceRunModeBean(2, run_mode == 2 ? (onOff == 1 ? R.mipmap.icon_more_settings_re_true : (blTheme ? R.mipmap.icon_more_settings_re_false_w : R.mipmap.icon_more_settings_re_false)) : (blTheme ? R.mipmap.icon_more_settings_re_false_w : R.mipmap.icon_more_settings_re_false), onOff);
            runModeList.add(mode);
        }
        if ((support_mode & 8) == 8) {//通风
            DeviceRunModeBean mode = new DeviceRunModeBean(8, run_mode == 8 ? (onOff == 1 ? R.mipmap.icon_more_settings_tongfeng_true : (blTheme ? R.mipmap.icon_more_settings_tongfeng_false_w : R.mipmap.icon_more_settings_tongfeng_false)) : (blTheme ? R.mipmap.icon_more_settings_tongfeng_false_w : R.mipmap.icon_more_settings_tongfeng_false), onOff);
            runModeList.add(mode);
        }
        if ((support_mode & 16) == 16) {//除湿
            DeviceRunModeBean mode = new DeviceRunModeBean(16, run_mode == 16 ? (onOff == 1 ? R.mipmap.icon_more_settings_chushi_true : (blTheme ? R.mipmap.icon_more_settings_chushi_false_w : R.mipmap.icon_more_settings_chushi_false)) : (blTheme ? R.mipmap.icon_more_settings_chushi_false_w : R.mipmap.icon_more_settings_chushi_false), onOff);
            runModeList.add(mode);
        }
        // Bit 4 is offered only when no floor_heating object has been seen, and offering it
        // retitles the panel 空调采暖.
        if (!isHeating) {//只有没有地暖时才显示地暖
            if ((support_mode & 4) == 4) {//地暖
                deviceMoreSettingsAirchTitleText.setText("空调采暖");
                DeviceRunModeBean mode = new DeviceRunModeBean(4, run_mode == 4 ? (onOff == 1 ? R.mipmap.icon_more_settings_dinuan_true : (blTheme ? R.mipmap.icon_more_settings_dinuan_false_w : R.mipmap.icon_more_settings_dinuan_false)) : (blTheme ? R.mipmap.icon_more_settings_dinuan_false_w : R.mipmap.icon_more_settings_dinuan_false), onOff);
                runModeList.add(mode);
            }
        }
        deviceRunModeAdapter = new DeviceRunModeAdapter(runModeList);
        airRecyclerView.setAdapter(deviceRunModeAdapter);
        ViseLog.e("runModeList:" + runModeList.toString());
        // The listener captures this call's support_mode, onOff and isHeating, so a tap uses the
        // values from when the list was built, not the current fields.
        deviceRunModeAdapter.setOnItemClickListener((adapter, view, position) -> {
            int modes = runModeList.get(position).getStatus();
            if (devicesEnabled == 0) {
                return;
            }
            if (modes == 0) {
                return;
            }
            airRunMode = runModeList.get(position).getModes();
            isUpdate = false;
            // jsonObject and paramsMap are created afresh per click, so the instruct carries only
            // the run mode.
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            jsonObject.put(COND_RUN_MODE, airRunMode);
            instruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
            paramsMap.put(INSTRUCT, instruct);
            paramsMap.put(UDID, Arrays.asList(deviceUid));
            sendInstruct(paramsMap);
            // The list is rebuilt with the new mode so its highlight moves before any push
            // confirms the change. The bar recolour after it sets airRunMode again through
            // changeSeekbarColor.
            setCondRunMode(support_mode, airRunMode, onOff, isHeating);

            // A mode outside these five constants leaves the bar unchanged.
            if (airRunMode == COND_RUN_MODE_ONE) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_0D9B93, true, COND_RUN_MODE_ONE, true);
            } else if (airRunMode == COND_RUN_MODE_TWO) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_E56200, true, COND_RUN_MODE_TWO, true);
            } else if (airRunMode == COND_RUN_MODE_FOUR) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_98115, true, COND_RUN_MODE_FOUR, true);
            } else if (airRunMode == COND_RUN_MODE_EIGHT) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_8CB30E, true, COND_RUN_MODE_EIGHT, true);
            } else if (airRunMode == COND_RUN_MODE_SIXTEEN) {
                changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_1DC632, true, COND_RUN_MODE_SIXTEEN, true);
            }
            countDownTimer.cancel();
            countDownTimer.start();

        });
    }

    /**
     * Hold-off window of 1.5 s. onTick does nothing, and only onFinish matters. Calling cancel and
     * then start restarts the full window: a change at 0 s and another at 1.0 s let updates resume
     * at 2.5 s.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1500, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            isUpdate = true;
        }
    };

    /**
     * This sets the bar's colour, position and enabled state. With isAir true it also writes
     * deviceMoreSettingsAirTempText, the air ring background and airRunMode, whichever bar is
     * passed. With isAir false,
     * useMode is ignored and only the fresh-air caption colours change, so the 25 and 20 passed by
     * the fresh-air calls have no effect.
     */
    private void changeSeekbarColor(IndicatorSeekBar seekBar, float progressFloat, int color, boolean isEnable, int useMode, boolean isAir) {
        seekBar.setmIndicatorColor(getResources().getColor(color));
        seekBar.setmProgressTrackColor(getResources().getColor(color));
        // Colour, progress and enabled state are applied whichever kind of bar is passed.
        seekBar.setProgress(progressFloat);
        seekBar.setEnabled(isEnable);
        if (isAir) {
            //设置小数
            seekBar.setDecimalScale(2);
            deviceMoreSettingsAirTempText.setText(String.valueOf(progressFloat));
            deviceMoreSettingsAirTempText.setTextColor(getResources().getColor(color));
            //中间环形背景配置动画,根据当前选择的模式而定
            if (useMode == STATUS_OFF) {//关闭的时候
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_off_bg);
            } else if (useMode == COND_RUN_MODE_ONE) {
                airRunMode = COND_RUN_MODE_ONE;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_cool_bg);
            } else if (useMode == COND_RUN_MODE_TWO) {
                airRunMode = COND_RUN_MODE_TWO;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_heat_bg);
            } else if (useMode == COND_RUN_MODE_FOUR) {
                airRunMode = COND_RUN_MODE_FOUR;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_dinuan_bg);
                // Modes FOUR and SIXTEEN grey all four fan icons, matching the fan buttons, which
                // return early in those modes.
                deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
            } else if (useMode == COND_RUN_MODE_EIGHT) {
                airRunMode = COND_RUN_MODE_EIGHT;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_tongfeng_bg);
            } else if (useMode == COND_RUN_MODE_SIXTEEN) {
                airRunMode = COND_RUN_MODE_SIXTEEN;
                deviceMoreSettingsAirLayout.setBackgroundResource(R.mipmap.icon_more_settings_chushi_bg);
                deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
            }
        } else {
            //新风脚的pm2.5
            deviceMoreSettingsNewfengPmUpText.setTextColor(getResources().getColor(color));
            deviceMoreSettingsNewfengPmDownText.setTextColor(getResources().getColor(color));
            //新风脚的co2
            deviceMoreSettingsNewfengCo2UpText.setTextColor(getResources().getColor(color));
            deviceMoreSettingsNewfengCo2DownText.setTextColor(getResources().getColor(color));
        }


    }

    /**
     * Reapplies the colour and enabled state and moves the bar to heatingTemp. A heatingTemp that
     * is not numeric makes Float.valueOf throw.
     */
    private void setHeatingSeekbar(int color, boolean isEnable) {
        deviceMoreSettingsHeatingTempIndicatorseekbar.setmIndicatorColor(getResources().getColor(color));
        deviceMoreSettingsHeatingTempIndicatorseekbar.setmProgressTrackColor(getResources().getColor(color));
        deviceMoreSettingsHeatingTempIndicatorseekbar.setProgress(Float.valueOf(heatingTemp));
        deviceMoreSettingsHeatingTempIndicatorseekbar.setEnabled(isEnable);
    }

    /**
     * Gives all four bars a listener that does nothing while dragging. Touch start clears
     * isUpdate, and touch stop sends the final value and restarts countDownTimer. These listeners
     * do not check devicesEnabled; changeSeekbarColor and setHeatingSeekbar disable the bars when
     * the matching unit is off.
     */
    private void listentSeekBar() {
        //空调部分
        deviceMoreSettingsAirTempIndicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                isUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                float progressFloat = seekBar.getProgressFloat();
                // Like the long-press release, a drag updates device_temp and sends the same value
                // as both the heating and the cooling target.
                device_temp = String.valueOf(progressFloat);
                deviceMoreSettingsAirTempText.setText(String.valueOf(progressFloat));
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(COND_TEMP_HEAT, String.valueOf(progressFloat));
                jsonObject.put(COND_TEMP_COOL, String.valueOf(progressFloat));
                String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, jsonInstruct);
                sendInstruct(paramsMap);
                countDownTimer.cancel();
                countDownTimer.start();
            }
        });
        //采暖部分
        deviceMoreSettingsHeatingTempIndicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                isUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                float progressFloat = seekBar.getProgressFloat();
                // Only COND_TEMP_HEAT is sent, wrapped in a HEATING instruct.
                heatingTemp = String.valueOf(progressFloat);
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(COND_TEMP_HEAT, String.valueOf(progressFloat));
                String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(HEATING, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, jsonInstruct);
                sendInstruct(paramsMap);
                countDownTimer.cancel();
                countDownTimer.start();
            }
        });
        //新风部分
        deviceMoreSettingsNewfengPmIndicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                isUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // PM2.5 and CO2 are sent as the integer progress, for example 45.
                int progress = seekBar.getProgress();
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(FRESH_AIR_PM2_5, progress);
                String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, jsonInstruct);
                sendInstruct(paramsMap);
                countDownTimer.cancel();
                countDownTimer.start();
            }
        });
        deviceMoreSettingsNewfengCo2Indicatorseekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                isUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int progress = seekBar.getProgress();
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(FRESH_AIR_CO2, progress);
                String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                paramsMap.put(UDID, Arrays.asList(deviceUid));
                paramsMap.put(INSTRUCT, jsonInstruct);
                sendInstruct(paramsMap);
                countDownTimer.cancel();
                countDownTimer.start();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.device_more_settings_open_img, R.id.device_more_settings_disu_img, R.id.device_more_settings_zhongsu_img, R.id.device_more_settings_gaosu_img, R.id.device_more_settings_zidong_img,
            R.id.device_more_settings_heating_open_img, R.id.device_more_settings_newfeng_open_img, R.id.device_more_settings_newfeng_nei_img, R.id.device_more_settings_newfeng_wai_img,
            R.id.device_more_settings_newfeng_zidong_img, R.id.device_more_settings_lamp_compile_btn, R.id.heand_view_back_layout})
    public void onViewClicked(View view) {
        paramsMap = new HashMap<>();
        jsonObject = new JSONObject();
        switch (view.getId()) {
            case R.id.device_more_settings_open_img:
                // ButtonUtil.isFastDoubleClick is given the view id, so a fast repeat of the same
                // button is ignored. The heating power, lamp edit and back cases skip this check.
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (devicesEnabled == 0) {
                        return;
                    }
                    isUpdate = false;
                    // The toggle flips isOnOff and status together, builds a COND_SWITCH instruct,
                    // and then rebuilds the run-mode list with the new status.
                    if (isOnOff) {
                        isOnOff = false;
                        status = 0;
                        deviceMoreSettingsAirLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                        deviceMoreSettingsAirRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
                        deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                        deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                        deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                        deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                        deviceMoreSettingsOpenImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
                        //底部文字配置为灰色
                        jsonObject.put(COND_SWITCH, STATUS_OFF);
                        instruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
                        paramsMap.put(INSTRUCT, instruct);
                        // Greying through STATUS_OFF leaves airRunMode unchanged, so turning the
                        // unit back on restores the previous mode colour.
                        changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_5C5D5F, false, STATUS_OFF, true);
                    } else {
                        isOnOff = true;
                        status = 1;
                        deviceMoreSettingsAirLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                        deviceMoreSettingsAirRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
                        deviceMoreSettingsOpenImg.setImageResource(R.mipmap.icon_more_settings_open_true_bg);
                        // On power-up the bar colour and ring come from airRunMode. A value
                        // outside the five constants leaves the bar grey and disabled.
                        if (airRunMode == COND_RUN_MODE_ONE) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_0D9B93, true, COND_RUN_MODE_ONE, true);
                        } else if (airRunMode == COND_RUN_MODE_TWO) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_E56200, true, COND_RUN_MODE_TWO, true);
                        } else if (airRunMode == COND_RUN_MODE_FOUR) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_98115, true, COND_RUN_MODE_FOUR, true);
                        } else if (airRunMode == COND_RUN_MODE_EIGHT) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_8CB30E, true, COND_RUN_MODE_EIGHT, true);
                        } else if (airRunMode == COND_RUN_MODE_SIXTEEN) {
                            changeSeekbarColor(deviceMoreSettingsAirTempIndicatorseekbar, Float.valueOf(device_temp), R.color.color_1DC632, true, COND_RUN_MODE_SIXTEEN, true);
                        }
                        jsonObject.put(COND_SWITCH, STATUS_ON);
                        instruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
                        paramsMap.put(INSTRUCT, instruct);
                    }
                    paramsMap.put(UDID, Arrays.asList(deviceUid));
                    sendInstruct(paramsMap);
                    // Passing the new status makes the run-mode icons and the tap gate follow the
                    // power state right away.
                    setCondRunMode(support_mode, airRunMode, status, isHeating);
                    countDownTimer.cancel();
                    countDownTimer.start();

                }
                break;
            // The fan buttons map as follows: zidong sends COND_FAN_MODE_FOUR, zhongsu TWO, gaosu
            // THREE and disu ONE. Each button lights its own icon and greys the other three.
            case R.id.device_more_settings_zidong_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (devicesEnabled == 0) {
                        return;
                    }
                    if (!isOnOff) {
                        return;
                    }
                    // No fan speed is sent in modes FOUR or SIXTEEN.
                    if (airRunMode == COND_RUN_MODE_FOUR || airRunMode == COND_RUN_MODE_SIXTEEN) {
                        return;
                    }
                    deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                    deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                    deviceMoreSettingsZidongImg.setImageResource(R.mipmap.icon_more_settings_zidong_true_bg);
                    jsonObject.put(COND_FAN_MODE, COND_FAN_MODE_FOUR);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
                    paramsMap.put(UDID, Arrays.asList(deviceUid));
                    paramsMap.put(INSTRUCT, instruct);
                    sendInstruct(paramsMap);
                }
                break;
            case R.id.device_more_settings_zhongsu_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (devicesEnabled == 0) {
                        return;
                    }
                    if (!isOnOff) {
                        return;
                    }
                    if (airRunMode == COND_RUN_MODE_FOUR || airRunMode == COND_RUN_MODE_SIXTEEN) {
                        return;
                    }
                    deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                    deviceMoreSettingsZhongsuImg.setImageResource(R.mipmap.icon_more_settings_zhongsu_true_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                    deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                    jsonObject.put(COND_FAN_MODE, COND_FAN_MODE_TWO);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
                    paramsMap.put(UDID, Arrays.asList(deviceUid));
                    paramsMap.put(INSTRUCT, instruct);
                    sendInstruct(paramsMap);
                }
                break;
            case R.id.device_more_settings_gaosu_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (devicesEnabled == 0) {
                        return;
                    }
                    if (!isOnOff) {
                        return;
                    }
                    if (airRunMode == COND_RUN_MODE_FOUR || airRunMode == COND_RUN_MODE_SIXTEEN) {
                        return;
                    }
                    deviceMoreSettingsDisuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_disu_false_bg_w : R.mipmap.icon_more_settings_disu_false_bg);
                    deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(R.mipmap.icon_more_settings_gaosu_true_bg);
                    deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                    jsonObject.put(COND_FAN_MODE, COND_FAN_MODE_THREE);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
                    paramsMap.put(UDID, Arrays.asList(deviceUid));
                    paramsMap.put(INSTRUCT, instruct);
                    sendInstruct(paramsMap);
                }
                break;
            case R.id.device_more_settings_disu_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (devicesEnabled == 0) {
                        return;
                    }
                    if (!isOnOff) {
                        return;
                    }
                    if (airRunMode == COND_RUN_MODE_FOUR || airRunMode == COND_RUN_MODE_SIXTEEN) {
                        return;
                    }
                    deviceMoreSettingsDisuImg.setImageResource(R.mipmap.icon_more_settings_disu_true_bg);
                    deviceMoreSettingsZhongsuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zhongsu_false_bg_w : R.mipmap.icon_more_settings_zhongsu_false_bg);
                    deviceMoreSettingsGaosuImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_gaosu_false_bg_w : R.mipmap.icon_more_settings_gaosu_false_bg);
                    deviceMoreSettingsZidongImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                    jsonObject.put(COND_FAN_MODE, COND_FAN_MODE_ONE);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(COND, jsonObject, true);
                    paramsMap.put(UDID, Arrays.asList(deviceUid));
                    paramsMap.put(INSTRUCT, instruct);
                    sendInstruct(paramsMap);
                }
                break;
            case R.id.device_more_settings_heating_open_img:
                // Floor heating power sends COND_SWITCH inside a HEATING instruct. Only the
                // heating bar is recoloured, so the air temperature text and airRunMode stay.
                if (devicesEnabled == 0) {
                    return;
                }
                isUpdate = false;
                if (isHeatOnoff) {
                    isHeatOnoff = false;
                    setHeatingSeekbar(R.color.color_5C5D5F, false);
                    deviceMoreSettingsHeatingLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                    deviceMoreSettingsHeatingRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
                    deviceMoreSettingsHeatingOpenImg.setImageResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
                    jsonObject.put(COND_SWITCH, STATUS_OFF);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(HEATING, jsonObject, true);
                    paramsMap.put(INSTRUCT, instruct);
                } else {
                    isHeatOnoff = true;
                    setHeatingSeekbar(R.color.color_98115, true);
                    deviceMoreSettingsHeatingLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                    deviceMoreSettingsHeatingRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
                    deviceMoreSettingsHeatingOpenImg.setImageResource(R.mipmap.icon_more_settings_open_true_bg);
                    jsonObject.put(COND_SWITCH, STATUS_ON);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(HEATING, jsonObject, true);
                    paramsMap.put(INSTRUCT, instruct);
                }
                sendInstruct(paramsMap);
                countDownTimer.cancel();
                countDownTimer.start();
                break;
            // The fresh-air toggle refills both bars from freshAirPm25 and freshAirCo2, the values
            // from the last cache read, not from where the bars were dragged.
            case R.id.device_more_settings_newfeng_open_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (devicesEnabled == 0) {
                        return;
                    }
                    if (isXfOnOff) {
                        isXfOnOff = false;
                        deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                        deviceMoreSettingsNewfengWaiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_wai_false_bg_w : R.mipmap.icon_more_settings_wai_false_bg);
                        deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                        deviceMoreSettingsNewfengOpenImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_open_false_bg_w : R.mipmap.icon_more_settings_open_false_bg);
                        //底部文字配置为灰色
                        changeSeekbarColor(deviceMoreSettingsNewfengPmIndicatorseekbar, freshAirPm25, R.color.color_5C5D5F, false, 25, false);
                        changeSeekbarColor(deviceMoreSettingsNewfengCo2Indicatorseekbar, freshAirCo2, R.color.color_5C5D5F, false, 20, false);
                        //配置调节按钮
                        deviceMoreSettingsNewfengPmLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                        deviceMoreSettingsNewfengPmRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);
                        deviceMoreSettingsNewfengCo2LeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_false);
                        deviceMoreSettingsNewfengCo2RightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_false);

                        jsonObject.put(FRESH_AIR_SWITCH, STATUS_OFF);
                        instruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                        paramsMap.put(UDID, Arrays.asList(deviceUid));
                        paramsMap.put(INSTRUCT, instruct);
                        sendInstruct(paramsMap);
                    } else {
                        isXfOnOff = true;
                        deviceMoreSettingsNewfengOpenImg.setBackgroundResource(R.mipmap.icon_more_settings_open_true_bg);
                        //默认开关和选择后的动画
                        changeSeekbarColor(deviceMoreSettingsNewfengPmIndicatorseekbar, freshAirPm25, R.color.color_0D9B93, true, 25, false);
                        changeSeekbarColor(deviceMoreSettingsNewfengCo2Indicatorseekbar, freshAirCo2, R.color.color_0D9B93, true, 20, false);
                        //调节按钮配置为选择的
                        deviceMoreSettingsNewfengPmLeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                        deviceMoreSettingsNewfengPmRightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);
                        deviceMoreSettingsNewfengCo2LeftBtn.setBackgroundResource(R.mipmap.icon_more_settings_jian_true);
                        deviceMoreSettingsNewfengCo2RightBtn.setBackgroundResource(R.mipmap.icon_more_settings_jia_true);

                        jsonObject.put(FRESH_AIR_SWITCH, STATUS_ON);
                        instruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                        paramsMap.put(UDID, Arrays.asList(deviceUid));
                        paramsMap.put(INSTRUCT, instruct);
                        sendInstruct(paramsMap);
                    }
                }
                break;
            // Circulation buttons: nei sends FRESH_AIR_CIRCLE_ONE, wai TWO and zidong ZIDONG. They
            // act only while fresh air is on.
            case R.id.device_more_settings_newfeng_nei_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (devicesEnabled == 0) {
                        return;
                    }
                    if (!isXfOnOff) {
                        return;
                    }
                    deviceMoreSettingsNewfengNeiImg.setBackgroundResource(R.mipmap.icon_more_settings_nei_true_bg);
                    deviceMoreSettingsNewfengWaiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_wai_false_bg_w : R.mipmap.icon_more_settings_wai_false_bg);
                    deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                    jsonObject.put(FRESH_AIR_CIRCLE, FRESH_AIR_CIRCLE_ONE);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                    paramsMap.put(UDID, Arrays.asList(deviceUid));
                    paramsMap.put(INSTRUCT, instruct);
                    sendInstruct(paramsMap);
                }
                break;
            case R.id.device_more_settings_newfeng_wai_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (devicesEnabled == 0) {
                        return;
                    }
                    if (!isXfOnOff) {
                        return;
                    }
                    deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                    deviceMoreSettingsNewfengWaiImg.setBackgroundResource(R.mipmap.icon_more_settings_wai_true_bg);
                    deviceMoreSettingsNewfengZidongImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_zidong_false_bg_w : R.mipmap.icon_more_settings_zidong_false_bg);
                    jsonObject.put(FRESH_AIR_CIRCLE, FRESH_AIR_CIRCLE_TWO);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                    paramsMap.put(UDID, Arrays.asList(deviceUid));
                    paramsMap.put(INSTRUCT, instruct);
                    sendInstruct(paramsMap);
                }
                break;

            case R.id.device_more_settings_newfeng_zidong_img:
                if (!ButtonUtil.isFastDoubleClick(view.getId())) {
                    if (devicesEnabled == 0) {
                        return;
                    }
                    if (!isXfOnOff) {
                        return;
                    }
                    deviceMoreSettingsNewfengNeiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_nei_false_bg_w : R.mipmap.icon_more_settings_nei_false_bg);
                    deviceMoreSettingsNewfengWaiImg.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_wai_false_bg_w : R.mipmap.icon_more_settings_wai_false_bg);
                    deviceMoreSettingsNewfengZidongImg.setBackgroundResource(R.mipmap.icon_more_settings_zidong_true_bg);
                    jsonObject.put(FRESH_AIR_CIRCLE, FRESH_AIR_CIRCLE_ZIDONG);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(FRESH_AIR, jsonObject, true);
                    paramsMap.put(UDID, Arrays.asList(deviceUid));
                    paramsMap.put(INSTRUCT, instruct);
                    sendInstruct(paramsMap);
                }
                break;
            case R.id.device_more_settings_lamp_compile_btn:
                if (devicesEnabled == 0) {
                    return;
                }
                // Opens the lamp rename screen with request code 3, which onActivityResult
                // matches.
                Intent intent = new Intent(mContext, UpdateLampNameActivity.class);
                Bundle bundle = new Bundle();
                // controlListBeans is an ArrayList, which implements Serializable, so the cast
                // holds.
                bundle.putSerializable("LampList", (Serializable) controlListBeans);
                intent.putExtras(bundle);
                intent.putExtra("deviceUid", deviceUid);
                startActivityForResult(intent, 3);
                break;
            case R.id.heand_view_back_layout:
                finish();
                break;

        }
    }

    /**
     * Posts one instruct for deviceUid. From the map it reads only INSTRUCT, converted with
     * String.valueOf, so a missing entry would be sent as the text "null". Success is ignored, and
     * on failure the message is shown as a toast.
     */
    private void sendInstruct(Map<String, Object> map) {
        DeviceNetworkRequest.loadRequestDeviceUpdateACE(mContext, deviceUid, String.valueOf(map.get(AceDeviceInstruct.INSTRUCT)), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {


            }

            @Override
            public void onFailError(int code, String message) {
                showToast(message);
            }
        });

    }
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }

    /**
     * Lamp tile callback from DeviceMoreSettingsLampAdapter. It sends a LAMP array with one
     * element holding the tile's idx, status and bright, then restarts the hold-off.
     */
    @Override
    public void setOnItemListener(LampBean bean) {
        isUpdate = false;
        paramsMap = new HashMap<>();
        int idx = bean.getIdx();
        int status = bean.getStatus();
        int bright = bean.getBright();
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("idx", idx);
        object.put("status", status);
        object.put("bright", bright);
        array.add(object);
        String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(LAMP, array, true);
        paramsMap.put(UDID, Arrays.asList(deviceUid));
        paramsMap.put(INSTRUCT, jsonInstruct);
        sendInstruct(paramsMap);
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so no push reaches a screen being torn
        // down.
        unRegisterListener();
        super.onDestroy();
    }

    /**
     * Handles pushes only for this screen's device. The push must carry a mac and a name, and its
     * mac must equal deviceUid.
     */
    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
        if (notifyObject == null || notifyObject.mac == null
                || deviceUid == null || notifyObject.name == null) {
            return;
        }
        if (!notifyObject.mac.equals(deviceUid)) {
            return;
        }
        // The name and online flag change even while redraws are held off. The adapters keep the
        // devicesEnabled value from their construction, and the online field is not touched.
        heandViewTitleText.setText(notifyObject.name);
        dis_dev_name = notifyObject.name;
        devicesEnabled = notifyObject.blOnline ? 1 : 0;
        // The screen is redrawn from the cache only when no user change is pending, while the
        // title and online flag above are updated either way. As in onCreate, a cached value that
        // initViewData cannot read is caught and printed.
        if (isUpdate) {
            try {
                initViewData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
     * Hooks required by BaseActivity. This screen does its setup in onCreate.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(View v) {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from the lamp rename screen, which uses request code 3.
        if (resultCode == RESULT_OK && requestCode == 3) {
            if (controlListBeans != null) {
                controlListBeans.clear();
                // The list returned in the LampList extra replaces the tile data. The cast is
                // unchecked, so the extra must hold a list of LampBean.
                List<LampBean> LampList = (List<LampBean>) data.getSerializableExtra("LampList");
                controlListBeans.addAll(LampList);
                // 在这儿刷新
                initLampAdapter();
            }
        }
    }

    /**
     * Builds and shows the bottom settings popup. The window behind it is dimmed to 0.5 and
     * restored to 1 on dismiss and in each row handler that closes the popup. Rows that open other
     * screens mostly require online, and the Wi-Fi, device-mac, delete and hidden table rows do
     * not check it.
     */
    private void initPopSetting(View view, String dis_dev_name){
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tvPdscName = popView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rlPdscOne = popView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rlPdscSex = popView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rlPdscSeven = popView.findViewById(R.id.rl_pdsc_seven);
        RelativeLayout rlPdscCity = popView.findViewById(R.id.rl_pdsc_city);
        RelativeLayout rlPdscDeviceMac = popView.findViewById(R.id.rl_pdsc_device_mac);
        TextView tvPdscTwo = popView.findViewById(R.id.tv_pdsc_two);
        TextView tvPdscThree = popView.findViewById(R.id.tv_pdsc_three);
        TextView tvPdscFive = popView.findViewById(R.id.tv_pdsc_five);

        TextView tvPdscFour = popView.findViewById(R.id.tv_pdsc_four);
        // The table row and its divider are hidden, so their handler further down cannot be
        // reached from this layout.
        tvPdscFive.setVisibility(View.GONE);
        RelativeLayout rlPdscTableDetail = popView.findViewById(R.id.wifi_message);
        Button btnPopCancel = popView.findViewById(R.id.btn_pop_cancel);
        TextView tv_operation_log = popView.findViewById(R.id.tv_operation_log);
        TextView tv_pdsc_city_name = popView.findViewById(R.id.tv_pdsc_city_name);
        TextView tv_title_bind_update = popView.findViewById(R.id.tv_title_bind_update);
        TextView tv_pdsc_bind_update = popView.findViewById(R.id.tv_pdsc_bind_update);
        TextView tv_pdsc_device_mac = popView.findViewById(R.id.tv_pdsc_device_mac);
        View view_tv_pdsc_four = popView.findViewById(R.id.view_tv_pdsc_four);
        View view_tv_pdsc_five = popView.findViewById(R.id.view_tv_pdsc_five);
        View view_tv_pdsc_table_detail= popView.findViewById(R.id.view_wifi_message);
        View view_tv_pdsc_seven = popView.findViewById(R.id.view_rl_pdsc_seven);
        View view_tv_pdsc_sex = popView.findViewById(R.id.view_rl_pdsc_sex);
        View view_tv_pdsc_about = popView.findViewById(R.id.view_tv_pdsc_about);
        View view_tv_pdsc_city = popView.findViewById(R.id.view_tv_pdsc_city);
        View view_tv_pdsc_device_mac = popView.findViewById(R.id.view_tv_pdsc_device_mac);

        view_tv_pdsc_five.setVisibility(View.GONE);
        view_tv_pdsc_table_detail.setVisibility(View.GONE);
        view_tv_pdsc_seven.setVisibility(View.VISIBLE);
        view_tv_pdsc_sex.setVisibility(View.GONE);
        view_tv_pdsc_about.setVisibility(View.GONE);
        view_tv_pdsc_device_mac.setVisibility(View.VISIBLE);
        rlPdscDeviceMac.setVisibility(View.VISIBLE);
        rlPdscCity.setVisibility(View.VISIBLE);
        view_tv_pdsc_city.setVisibility(View.VISIBLE);
        tvPdscName.setText(dis_dev_name);
        // The city shown is cityName as it stands when the popup opens. A later reply from
        // getAceDeviceCity shows only in the next popup.
        tv_pdsc_city_name.setText(cityName);
        tv_pdsc_device_mac.setText(deviceUid);
        // The device-mac row only closes the popup.
        rlPdscDeviceMac.setOnClickListener(v -> {
            //关闭弹框
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        rlPdscCity.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            Intent cityIntent = new Intent(mContext, AceCityChoiceActivity.class);
            cityIntent.putExtra("mac", deviceUid);
            startActivity(cityIntent);
            //关闭弹框
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tv_operation_log.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            Intent intent = new  Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac",deviceUid);
            startActivity(intent);
            //关闭弹框
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnPopCancel.setOnClickListener(v -> {
            //关闭弹框
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The Wi-Fi row is hidden only when ip and ssid are both null and rssi is not positive.
        // With the defaults (null, null, -1) it stays hidden until initViewData reads them.
        if (ip == null && ssid == null && rssi <= 0) {
            rlPdscTableDetail.setVisibility(View.GONE);
        }else {
            rlPdscTableDetail.setVisibility(View.VISIBLE);
        }

        //wifi信息
        rlPdscTableDetail.setOnClickListener(view1 -> {
            // Passes the connection values read by the last initViewData to the Wi-Fi screen.
            Intent wifiIntent = new Intent(mContext, WifiMessageActivity.class);
            wifiIntent.putExtra("ipAddress", ip);
            wifiIntent.putExtra("ssid", ssid);
            wifiIntent.putExtra("rssi", rssi);
            wifiIntent.putExtra("mac", deviceUid);
            wifiIntent.putExtra("APPVER",APPVER);
            startActivity(wifiIntent);
            //关闭弹框
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        rlPdscOne.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            // On confirm the new name goes to the server. The header is not changed here;
            // notifyUpdate retitles it when a push carries the new name.
            UpdateNameDialogView dialogView = new UpdateNameDialogView(mContext, 2, dis_dev_name, R.style.transparentFrameWindowStyle);
            dialogView.setOnClickBottomListener(str -> {
                initDeviceName(str);
            }).show();
            //关闭弹框
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // Deletion asks for confirmation first. Only the second dialog button calls delDevFrom.
        tvPdscTwo.setOnClickListener(v -> {
            DialogPopView delDev = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
            delDev.setOneStr("确认是否删除" + dis_dev_name).setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D).setThreeStr(getString(R.string.lang_dialog_cancel));
            delDev.setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                @Override
                public void onOneBtnClick() {
                }

                @Override
                public void onTwoBtnClick() {// "确认删除"
                    delDevFrom(deviceUid);
                }
            });
            delDev.show();
            //关闭弹框
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscThree.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            //跳转移动器具
            MoveDeviceListActivity.launch(mContext, deviceUid);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscFour.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            // Opens the time plan for this device, passing null for the other two arguments.
            TimePlanActivity.launch(mContext, deviceUid, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscFive.setOnClickListener(v -> {
            Intent intent1 = new Intent(mContext, TableViewTestActivity.class);
            intent1.putExtra("mac", deviceUid);
            intent1.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent1);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Only closes the popup, and only while online.
        rlPdscSeven.setOnClickListener(v -> {
                if (!online) {
                    return;
                }
            //关闭弹框
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

    }

    /**
     * Fetches the city for this device. name_cn replaces cityName, and an empty name falls back to
     * the default. A reply without name_cn throws inside the try, so cityName keeps its previous
     * value. Failures are ignored.
     */
    private void getAceDeviceCity(){
        DeviceNetworkRequest.getAceDeviceCity(deviceUid, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                ViseLog.e("城市:"+result);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    cityName = jsonObject.getString("name_cn");
                    if (cityName.equals("")){
                        cityName = "北京";
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String message) {

            }
        });
    }
    /**
     * Sends the new name for the static deviceUid. Success shows a toast, and failure is silent.
     */
    private void initDeviceName(String str) {
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, DeviceMoreSettingsActivity.deviceUid, str, new RequestNetworkReturn<String>() {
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
     * Removes the device on the server. On success AceActivity.instant is finished first and this
     * screen second, so if the first call throws, the catch prints it and this screen stays open.
     * On failure the server message is shown.
     */
    final void delDevFrom(String mac) {
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                    AceActivity.instant.finish();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
