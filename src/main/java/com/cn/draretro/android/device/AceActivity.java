/*
 * Shows one device's control panel and keeps it in step with the device. The panel holds a
 * thermostat dial with fan buttons, air-quality readings, scene buttons and a paged grid of lamp,
 * heating, fresh-air and curtain tiles. setData redraws the whole screen from the JSON cached
 * under the device's mac in preferences. It runs at creation and again whenever the notify manager
 * reports this mac while isUpdate is true. User actions build an instruct string with
 * JsonInstructUtils and hand it to sendInstruct; dial changes are debounced by TimeCounts first.
 * isUpdate stays false while the user adjusts the dial so an incoming refresh cannot overwrite it,
 * and timers or a failed send set it back to true.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.AceViewPagerAdapter;
import com.cn.draretro.android.device.adapter.HomeGridViewAdapter;
import com.cn.draretro.android.device.bean.AceControlListBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
import com.cn.draretro.android.utils.AceDeviceInstruct;
import com.cn.draretro.android.utils.JsonInstructUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.MyGridView;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.ViewPagerSlide;
import com.cn.draretro.android.view.indicator.CirclePageIndicator;
import com.hjq.toast.ToastUtils;
import com.triggertrap.seekarc.SeekArc;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers with NotifyListenerManager for state pushes and receives tile sends from the grid
 * through HomeGridViewAdapter.onItemListener. Dial, fan and power clicks arrive through onClick,
 * which initView wires with setOnClickListener(this).
 */
public class AceActivity extends BaseActivity implements INotifyListener, HomeGridViewAdapter.onItemListener {

    private SeekArc seekArcTemp;
    private ImageView ivInnerCircle, ivTempJian, ivTempJia, ivAceType;
    private TextView tvAceTempSetting, tvAceTemp, tvAceTempUnit;
    private View viewCenter;
    private Button btnAceDi, btnAceZhong, btnAceGao, btnAceZidong;
    private RelativeLayout llTempControl;
    private ArrayList<GridView> gridList;
    TextView heandViewTitleText, heandTextMessage;
    RelativeLayout heandViewBackLayout, rlHeandViewLayoutTitle;
    ImageView heandImgStatement;
    String mac;
    /**
     * status mirrors the cond switch, with 1 meaning on; the power button flips it and setData
     * overwrites it from the cache. viewpagePosition remembers the grid page so a rebuild reopens
     * the same page. fan_mode starts at 0, which setFan draws with the auto icon.
     */
    private int viewpagePosition = 0, support_mode = 0, status = 0, fan_mode;
    AceViewPagerAdapter adapter;
    ImageView ivAceSetting;
    private ImageView ivAceCond, ivAceFan;
    private HomeGridViewAdapter gridAdapter;
    static AceActivity instant;
    /**
     * Tiles per grid page; with number_columns at 4 each page holds two rows of four, and setData
     * divides the tile count by this to get the page count.
     */
    public static int item_grid_num = 8;
    public static int number_columns = 4;
    private int deviceType = AceDeviceInstruct.DEVICE_TYPE_TWO;
    private String instruct = null;
    private JSONObject jsonObject = null;
    /**
     * online is true when the intent carries no "online" extra, and each matching notification
     * replaces it; most user actions return early while it is false.
     */
    private boolean isShow, online;
    ViewPagerSlide viewPager;
    CirclePageIndicator indicator;
    /**
     * Network details read from the cached JSON; they decide whether the Wi-Fi row of the settings
     * popup is shown and are forwarded to WifiMessageActivity.
     */
    private String upgradeType, dis_dev_name, ip, ssid, APPVER;;
    private Map<String, Object> paramsMap;
    TempControlView tempControlAceView;
    /**
     * Tiles for the paged grid; setData replaces the list on each successful pass through the
     * cache.
     */
    private List<AceControlListBean> controlListBeans = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Stays -1 until the cache supplies an rssi; together with a null ip and ssid it keeps the
     * Wi-Fi row hidden.
     */
    private int rssi = -1;
    TextView tvAceCo, tvAceCoType, tvAceHumi, tvAcePm25Value, tvAcePm25Type, tvAceVoc, tvAceVocType;
    RadioGroup rgAceType;
    RadioButton rbTypeOne, rbTypeTwo, rbTypeThree, rbTypeFour;
    LinearLayout llAcePmCo;
    /**
     * Gate for notification-driven refreshes, because notifyUpdate calls setData only while this
     * is true. It is cleared when the user starts dragging the dial or taps plus or minus.
     * TimeCounts after sending, the 500 ms countDownTimer and a failed send set it again.
     */
    public boolean isUpdate = true;

    /**
     * Last run_mode read from the cond object; the fan buttons do nothing while it equals
     * COND_RUN_MODE_SIXTEEN, and setFan shows the no-fan icon in that mode.
     */
    private Integer run_mode = 1;

    /**
     * Order matters here. The intent extras set mac and online, and blTheme is read, before
     * setData runs, because setData and condOnLineFalse pick colours, icons and enabled states
     * from all three.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ace);
        ButterKnife.bind(this);
        instant = this;
        isUpdate =true;
        // Registered before setData so pushes for this mac can start arriving; onDestroy removes
        // it again.
        registerListener();

        // Created here, before the screen accepts input, because the dial listener and the
        // plus/minus buttons cancel and restart this timer on every adjustment.
        timeCounts = new TimeCounts(800,100);
        heandViewBackLayout.setOnClickListener(v -> finish());

        heandImgStatement.setVisibility(View.VISIBLE);

        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            online = getIntent().getBooleanExtra("online", true);
        }


        // Each scene button sends a SCENE instruct carrying its own mode and changes nothing on
        // screen by itself; the group's checked button is reconciled from the cached scene mode
        // the next time setData runs.
        rbTypeOne.setOnClickListener(v -> {
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            jsonObject.put(AceDeviceInstruct.SCENE_MODE, AceDeviceInstruct.SCENE_MODE_ONE);
            instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.SCENE,
                    jsonObject, true);
            paramsMap.put(AceDeviceInstruct.UDID, mac);
            paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
            sendInstruct(paramsMap);
        });

        rbTypeTwo.setOnClickListener(v -> {
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            jsonObject.put(AceDeviceInstruct.SCENE_MODE, AceDeviceInstruct.SCENE_MODE_TWO);
            instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.SCENE,
                    jsonObject, true);
            paramsMap.put(AceDeviceInstruct.UDID, mac);
            paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);

            sendInstruct(paramsMap);
        });

        rbTypeThree.setOnClickListener(v -> {
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            jsonObject.put(AceDeviceInstruct.SCENE_MODE, AceDeviceInstruct.SCENE_MODE_THREE);
            instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.SCENE,
                    jsonObject, true);
            paramsMap.put(AceDeviceInstruct.UDID, mac);
            paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);

            sendInstruct(paramsMap);

        });

        rbTypeFour.setOnClickListener(v -> {
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            jsonObject.put(AceDeviceInstruct.SCENE_MODE, AceDeviceInstruct.SCENE_MODE_FOUR);
            instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.SCENE,
                    jsonObject, true);
            paramsMap.put(AceDeviceInstruct.UDID, mac);
            paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);

            sendInstruct(paramsMap);
        });

        // The lambda reads dis_dev_name when tapped, so a name changed by a later notification is
        // what the popup shows.
        heandImgStatement.setOnClickListener(v -> initPopSetting(v, dis_dev_name));


        // Chooses the alternate "_w" drawables and colours throughout this class; it is read only
        // here, so the choice holds for the life of this activity.
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);

        // Draws the initial state from the cache; later redraws come only through notifyUpdate.
        setData();

    }

    private boolean blTheme = false;

    /**
     * Looks up the dial views and attaches their listeners; the listeners use timeCounts only on
     * user input, by which time onCreate has created it.
     */
    @Override
    protected void initView() {
        seekArcTemp = (SeekArc) findViewById(R.id.seekArcTemp);
        ivInnerCircle = (ImageView) findViewById(R.id.iv_inner_circle);
        ivTempJian = (ImageView) findViewById(R.id.iv_temp_jian);
        ivTempJia = (ImageView) findViewById(R.id.iv_temp_jia);
        ivAceType = (ImageView) findViewById(R.id.iv_ace_type);
        tvAceTempSetting = (TextView) findViewById(R.id.tv_ace_temp_setting);
        tvAceTemp = (TextView) findViewById(R.id.tv_ace_temp);
        tvAceTempUnit = (TextView) findViewById(R.id.tv_ace_temp_unit);
        viewCenter = (View) findViewById(R.id.view_center);
        btnAceDi = (Button) findViewById(R.id.btn_ace_di);
        btnAceZhong = (Button) findViewById(R.id.btn_ace_zhong);
        btnAceGao = (Button) findViewById(R.id.btn_ace_gao);
        btnAceZidong = (Button) findViewById(R.id.btn_ace_zidong);

        llTempControl = (RelativeLayout) findViewById(R.id.ll_temp_control);
        ivAceCond = (ImageView) findViewById(R.id.iv_ace_cond);

        ivTempJian.setOnClickListener(this);
        ivTempJia.setOnClickListener(this);
        btnAceDi.setOnClickListener(this);
        btnAceZhong.setOnClickListener(this);
        btnAceGao.setOnClickListener(this);
        btnAceZidong.setOnClickListener(this);
        ivAceCond.setOnClickListener(this);
        ivAceFan = (ImageView) findViewById(R.id.iv_ace_fan);
        // Dial progress p maps to 5 + p/2 degrees: progress 0 is 5.0℃ and progress 60, the ceiling
        // the plus button keeps, is 35.0℃, so each progress step is half a degree.
        seekArcTemp.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
                // Pauses notification refreshes as soon as the finger lands, so a push arriving
                // mid-drag cannot reset the dial.
                isUpdate=false;
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                if (!online) return;
                // Cancel before start so a second drag within 800 ms replaces the pending send
                // instead of adding another.
                timeCounts.cancel();
                timeCounts.start();
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean b) {
                Log.e("34EAE723EDD6","onProgressChanged:isUpdate"+isUpdate);
                // Only the label follows the finger; nothing is sent until TimeCounts finishes.
                // Example: progress 41 shows "25.5℃".
                tvAceTempSetting.setText((5 + progress / 2.0) + "℃");
                seekArc.invalidate();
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
    protected void processClick(View view) {
    }

    /**
     * Plus and minus step the setpoint by half a degree and schedule a debounced send. The fan and
     * power buttons send at once and redraw their icons before any reply arrives.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_temp_jian:
                if (!online) return;
                double temp;
                // At progress 0 the dial already shows 5.0℃, so minus returns without touching
                // isUpdate or the timer.
                if (seekArcTemp.getProgress() <= 0){
                    return;
                }
                isUpdate = false;
                Log.e("34EAE723EDD6","iv_temp_jian:isUpdate"+isUpdate);
                // Progress is cast to double before halving, so an odd value keeps its half
                // degree. Example: progress 41 gives 20.5 - 0.5 = 20.0, which is written back as
                // progress 40 and shown as "25.0℃".
                temp = (double) seekArcTemp.getProgress()/2 - 0.5;
                temp = temp < 0 ? 0 : temp;

                seekArcTemp.setProgress((int) (temp * 2));
                tvAceTempSetting.setText((temp + 5) + "℃");
                timeCounts.cancel();
                timeCounts.start();

                break;
            case R.id.iv_temp_jia:
                if (!online) return;
                // Progress 60 is 35.0℃, the upper limit, and the clamp to 30 below guards the same
                // bound. Example: progress 59 gives 29.5 + 0.5 = 30.0, written back as progress 60
                // and shown as "35.0℃".
                if (seekArcTemp.getProgress() >= 60){
                    return;
                }
                isUpdate = false;
                Log.e("34EAE723EDD6","iv_temp_jia:isUpdate"+isUpdate);

                temp = (double) seekArcTemp.getProgress()/2 + 0.5;
                temp = temp > 30 ? 30 : temp;
                seekArcTemp.setProgress((int) (temp * 2));
                tvAceTempSetting.setText((temp + 5) + "℃");

                timeCounts.cancel();
                timeCounts.start();
                break;
            case R.id.btn_ace_di:

                // Fan speed is not offered in COND_RUN_MODE_SIXTEEN, matching the no-fan icon
                // setFan draws in that mode, so the tap is ignored without sending.
                if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                    return;
                }
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                jsonObject.put(AceDeviceInstruct.COND_FAN_MODE, AceDeviceInstruct.COND_FAN_MODE_ONE);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                // sendInstruct reads only the INSTRUCT entry and addresses the device through the
                // mac field, so the form of the UDID entry (a list here, a plain string for
                // scenes) never reaches the request.
                paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(mac));
                paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                sendInstruct(paramsMap);

                // The icon changes before the device confirms. fan_mode is not updated here, so a
                // later setFan call draws whatever fan_mode the cache last held.
                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_di_true_w : R.drawable.icon_ace_main_temp_fan_di_true);

                break;
            case R.id.btn_ace_zhong:

                if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                    return;
                }
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();

                jsonObject.put(AceDeviceInstruct.COND_FAN_MODE, AceDeviceInstruct.COND_FAN_MODE_TWO);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(mac));
                paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                sendInstruct(paramsMap);

                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_zhong_true_w : R.drawable.icon_ace_main_temp_fan_zhong_true);

                break;
            case R.id.btn_ace_gao:

                if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                    return;
                }
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();

                jsonObject.put(AceDeviceInstruct.COND_FAN_MODE, AceDeviceInstruct.COND_FAN_MODE_THREE);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(mac));
                paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                sendInstruct(paramsMap);

                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_gao_true_w : R.drawable.icon_ace_main_temp_fan_gao_true);

                break;
            case R.id.btn_ace_zidong:

                if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {
                    return;
                }
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();

                jsonObject.put(AceDeviceInstruct.COND_FAN_MODE, AceDeviceInstruct.COND_FAN_MODE_FOUR);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(mac));
                paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                sendInstruct(paramsMap);

                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_zidong_true_w : R.drawable.icon_ace_main_temp_fan_zidong_true);

                break;
            // Toggles the cond switch locally before sending. status, the power icon and the
            // enabled state of the thermostat panel change before the reply, and the next setData
            // from the cache overwrites them.
            case R.id.iv_ace_cond:
                paramsMap = new HashMap<>();
                if (status == 1) {
                    status = 0;
                    jsonObject = new JSONObject();
                    jsonObject.put(AceDeviceInstruct.COND_SWITCH, AceDeviceInstruct.STATUS_OFF);

                    instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                    paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                    ivAceCond.setBackgroundResource(R.drawable.icon_ace_cond_off_m);
                    condOnLineFalse(false);
                } else {
                    status = 1;
                    jsonObject = new JSONObject();
                    jsonObject.put(AceDeviceInstruct.COND_SWITCH, AceDeviceInstruct.STATUS_ON);

                    instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                    paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                    ivAceCond.setBackgroundResource(R.drawable.icon_ace_cond_on);
                    condOnLineFalse(true);
                    // condOnLineFalse(true) leaves the fan icon alone, so setFan restores the icon
                    // for the stored fan_mode. The off branch needs no such call because
                    // condOnLineFalse(false) draws the disabled fan itself.
                    setFan();
                }

                sendInstruct(paramsMap);

                break;
            default:
                break;

        }

    }

    /**
     * Builds a fresh bottom settings sheet on every open: full width, focusable and dimming the
     * activity to half alpha. Each entry that leaves the sheet dismisses it and restores alpha 1.
     * The rename, city, log, move, timer and seventh-row entries return early while the device is
     * offline; delete, Wi-Fi info and cancel do not check.
     */
    private void initPopSetting(View view, String name) {
        int layoutResId = R.layout.pop_device_setting_control;

        View rootView = LayoutInflater.from(mContext).inflate(layoutResId, null, false);
        final PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        //设置能点击
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);//设置显示的位置
        // An outside touch also dismisses the sheet, and this listener restores full alpha in that
        // case too.
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // 以某个控件的x和y的偏移量位置开始显示窗口
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


        TextView tvName = rootView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rlPdscOne = rootView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rl_pdsc_sex = rootView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rl_pdsc_seven = rootView.findViewById(R.id.rl_pdsc_seven);
        RelativeLayout rl_pdsc_city = rootView.findViewById(R.id.rl_pdsc_city);
        RelativeLayout rl_pdsc_device_mac = rootView.findViewById(R.id.rl_pdsc_device_mac);

        TextView tvPdscTwo = rootView.findViewById(R.id.tv_pdsc_two);
        TextView tvPdscThree = rootView.findViewById(R.id.tv_pdsc_three);
        TextView tvPdscFour = rootView.findViewById(R.id.tv_pdsc_four);
        TextView tvPdscFive = rootView.findViewById(R.id.tv_pdsc_five);

        tvPdscFive.setVisibility(View.GONE);

        RelativeLayout wifiMessage = rootView.findViewById(R.id.wifi_message);

        Button btnPopCancel = rootView.findViewById(R.id.btn_pop_cancel);
        TextView tvOperationLog = rootView.findViewById(R.id.tv_operation_log);
        TextView tvPdscCityName = rootView.findViewById(R.id.tv_pdsc_city_name);
        TextView tvPdscDeviceMac = rootView.findViewById(R.id.tv_pdsc_device_mac);
        View view_tv_pdsc_four = rootView.findViewById(R.id.view_tv_pdsc_four);
        View view_tv_pdsc_five = rootView.findViewById(R.id.view_tv_pdsc_five);
        View view_wifi_message = rootView.findViewById(R.id.view_wifi_message);
        View view_rl_pdsc_seven = rootView.findViewById(R.id.view_rl_pdsc_seven);
        View view_rl_pdsc_sex = rootView.findViewById(R.id.view_rl_pdsc_sex);
        View view_tv_pdsc_about = rootView.findViewById(R.id.view_tv_pdsc_about);
        View view_tv_pdsc_city = rootView.findViewById(R.id.view_tv_pdsc_city);
        View view_tv_pdsc_device_mac = rootView.findViewById(R.id.view_tv_pdsc_device_mac);
        view_tv_pdsc_five.setVisibility(View.GONE);
        view_wifi_message.setVisibility(View.GONE);
        view_rl_pdsc_seven.setVisibility(View.VISIBLE);
        view_rl_pdsc_sex.setVisibility(View.GONE);
        view_tv_pdsc_about.setVisibility(View.GONE);
        view_tv_pdsc_device_mac.setVisibility(View.VISIBLE);
        rl_pdsc_seven.setVisibility(View.VISIBLE);
        rl_pdsc_city.setVisibility(View.VISIBLE);
        rl_pdsc_device_mac.setVisibility(View.VISIBLE);
        view_tv_pdsc_city.setVisibility(View.VISIBLE);

        tvName.setText(name);
        // cityName holds whatever the last getAceDeviceCity reply set, fetched in onResume; before
        // any reply arrives it is the default.
        tvPdscCityName.setText(cityName);
        tvPdscDeviceMac.setText(mac);

        //选择城市
        rl_pdsc_city.setOnClickListener(v -> {
            if (!online) return;
            Intent intent = new Intent(mContext, AceCityChoiceActivity.class);
            intent.putExtra("mac",mac);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //操作日志
        tvOperationLog.setOnClickListener(v -> {
            if (!online) return;
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac",mac);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //取消
        btnPopCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // The Wi-Fi row appears once the cache has supplied an ip, an ssid or a positive rssi;
        // with the initial rssi of -1 and null strings it stays hidden.
        if (ip == null && ssid == null && rssi <= 0) {
            wifiMessage.setVisibility(View.GONE);
        } else {
            wifiMessage.setVisibility(View.VISIBLE);
        }

        wifiMessage.setOnClickListener(v -> {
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

        rlPdscOne.setOnClickListener(v -> {
            if (!online) return;
            UpdateNameDialogView updateNameDialogView;
            updateNameDialogView = new UpdateNameDialogView(mContext, 2, name, R.style.transparentFrameWindowStyle);
            // The dialog's confirm callback goes to initDeviceName, which only toasts on success;
            // the title on this screen keeps its text until a notification brings the new name.
            updateNameDialogView.setOnClickBottomListener(this::initDeviceName).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tvPdscTwo.setOnClickListener(v -> {
            // Delete asks for confirmation first; only the confirm button, labelled 确认删除, calls
            // delDevFrom, which closes this activity when the server accepts.
            new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                    .setOneStr(("确认是否删除" + name))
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

        tvPdscThree.setOnClickListener(view1 -> {
            if (!online) return;
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });


        tvPdscFour.setOnClickListener(view1 -> {
            if (!online) return;
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tvPdscFive.setOnClickListener(view1 -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title",heandViewTitleText.getText().toString());
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        rl_pdsc_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!online) return;
                popupWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            }
        });


    }

    /**
     * 获取设备城市
     */
    private void getAceDeviceCity() {
        // Fetches the device's city for the settings popup, and the reply's "name_cn" becomes
        // cityName. An empty name falls back to the default. A missing key throws inside the try
        // and leaves cityName unchanged, and a failed request is ignored.
        DeviceNetworkRequest.getAceDeviceCity(mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                ViseLog.e("城市:" + result);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    cityName = jsonObject.getString("name_cn");
                    if (cityName.equals("")) cityName = "北京";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String errorResult) {

            }
        });
    }

    //修改设备名称
    private void initDeviceName(String name) {
        // Sends the new name for this mac and toasts on success; a failure shows nothing.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String message) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String errorResult) {

            }
        });
    }

    //删除设备
    final void delDevFrom(String mac) {
        // On success the screen closes because the device it shows is gone; a failure shows the
        // server's message.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                AceActivity.this.finish();
            }

            @Override
            public void onFailError(int code, String errorResult) {
                Toast.makeText(mContext, errorResult, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Enables or greys out the thermostat panel: dial, readouts, plus and minus, four fan buttons,
     * power icon and backgrounds. The disabled colours follow blTheme, and ivAceType is hidden
     * while disabled. Callers that enable must redraw the fan icon themselves, since only the
     * disable path sets it.
     */
    public void condOnLineFalse(boolean blUsable) {
        seekArcTemp.setEnabled(blUsable);
        seekArcTemp.setArcColor(blUsable ?
                getResources().getColor(R.color.new_bg_29C19E_30) :
                getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        seekArcTemp.setProgressColor(blUsable ? getResources().getColor(R.color.new_bg_29C19E) :
                getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        tvAceTemp.setTextColor(blUsable ?
                getResources().getColor(R.color.new_bg_29C19E) :
                getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        tvAceTempSetting.setTextColor(blUsable ? (blTheme ? getResources().getColor(R.color.color_303030) : getResources().getColor(R.color.white)) :
                (blTheme ? getResources().getColor(R.color.color_CECECE) : getResources().getColor(R.color.color_303030)));
        tvAceTempUnit.setTextColor(blUsable ?
                getResources().getColor(R.color.new_bg_29C19E) :
                getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        viewCenter.setBackgroundColor(blUsable ? getResources().getColor(R.color.new_bg_29C19E_30) : getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        ivTempJia.setBackgroundResource(blUsable ? R.drawable.icon_ace_main_jia :
                (blTheme ? R.drawable.icon_ace_main_jia_false_w : R.drawable.icon_ace_main_jia_false));
        ivTempJian.setBackgroundResource(blUsable ? R.drawable.icon_ace_main_jian :
                (blTheme ? R.drawable.icon_ace_main_jian_false_w : R.drawable.icon_ace_main_jian_false));
        ivAceCond.setBackgroundResource(blUsable ? R.drawable.icon_ace_cond_on :
                (blTheme ? R.drawable.icon_ace_cond_off_w : R.drawable.icon_ace_cond_off_m));
        ivAceType.setVisibility(blUsable ? View.VISIBLE : View.GONE);

        ivTempJia.setEnabled(blUsable);
        ivTempJian.setEnabled(blUsable);

        btnAceDi.setEnabled(blUsable);
        btnAceGao.setEnabled(blUsable);
        btnAceZhong.setEnabled(blUsable);
        btnAceZidong.setEnabled(blUsable);


        llTempControl.setBackgroundResource(blUsable ? (blTheme ? R.drawable.icon_ace_mine_temp_back_w : R.drawable.icon_ace_mine_temp_back) :
                (blTheme ? R.drawable.icon_ace_mine_temp_back_false_w : R.drawable.icon_ace_mine_temp_back_false));
        ivInnerCircle.setBackgroundResource(blUsable ? R.drawable.shape_ace_main_temp : R.drawable.shape_ace_main_temp_false);

        if (!blUsable)
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_false_w : R.drawable.icon_ace_main_temp_fan_false);
    }

    /**
     * Redraws every part of the screen from the cache: online state, air readings, scene
     * selection, thermostat, tile list and the ViewPager of grids. An exception while parsing
     * drops into the outer catch and skips the later sections, but the pager is still built. If
     * the failure comes before the tile list is reset, the grid shows the previous call's tiles.
     */
    protected void setData() {
        if (online) {
            rbTypeOne.setEnabled(true);
            rbTypeTwo.setEnabled(true);
            rbTypeThree.setEnabled(true);
            rbTypeFour.setEnabled(true);
            tempControlAceView.setCanRotate(true);
            ivAceSetting.setBackgroundResource(R.mipmap.icon_ace_more_setting);
            condOnLineFalse(true);
            ivAceCond.setEnabled(true);
            viewPager.setSlide(false);
        } else {

            // When offline, the callback passed to setDeviceOnline closes the screen, and every
            // control is disabled below.
            setDeviceOnline((dialog, boo) -> finish());
            rgAceType.clearCheck();
            rbTypeOne.setEnabled(false);
            rbTypeTwo.setEnabled(false);
            rbTypeThree.setEnabled(false);
            rbTypeFour.setEnabled(false);
            tempControlAceView.setCanRotate(false);
            ivAceSetting.setBackgroundResource(blTheme ? R.mipmap.icon_ace_more_setting_false_w : R.mipmap.icon_ace_more_setting_false);
            condOnLineFalse(false);
            ivAceCond.setEnabled(false);
            viewPager.setSlide(true);
        }
        // Colours for the rotary control before the cache is read; a cond object carrying run_mode
        // sets them again from its switch state.
        tempControlAceView.setColor(online ? "#29C19E" : "#303030");
        tempControlAceView.setTextColor(online ? "#ffffff" : "#303030");
        // The cached device state is a JSON string stored with the mac as key; a malformed string
        // makes parseObject throw into the outer catch.
        String string = PreferencesUtils.getString(mContext, mac);

        Log.e("ace_json : ", string);
        try {
            JSONObject jsonObject1 = JSON.parseObject(string);

            //空气
            JSONObject jsonAir = jsonObject1.getJSONObject("air");
            if (jsonAir != null) {
                if (jsonAir.containsKey("pm25")) {
                    String pm25 = jsonAir.getString("pm25");
                    tvAcePm25Value.setText(pm25);
                    tvAcePm25Type.setTextColor(Color.parseColor("#1ABC35"));
                    // PM2.5 bands: up to 35 is 优 in green, 36 to 74 is 轻度 in orange, 75 and above
                    // is 重度 in red. Example: "50" lands in 轻度. A value that is not a whole number,
                    // such as "12.5", makes Integer.valueOf throw and ends parsing for this call.
                    if (Integer.valueOf(pm25) <= 35) {
                        tvAcePm25Type.setTextColor(Color.parseColor("#1ABC35"));
                        tvAcePm25Type.setText("优");
                    } else if (Integer.valueOf(pm25) > 35 && Integer.valueOf(pm25) < 75) {
                        tvAcePm25Type.setTextColor(Color.parseColor("#FE7E01"));
                        tvAcePm25Type.setText("轻度");
                    } else if (Integer.valueOf(pm25) >= 75) {
                        tvAcePm25Type.setTextColor(Color.parseColor("#E11805"));
                        tvAcePm25Type.setText("重度");
                    }
                }
                // Offline readings take the theme's off colour, overriding the band colour chosen
                // above.
                if (!online) {
                    tvAcePm25Type.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off, Color.parseColor("#303030")));
                    tvAcePm25Value.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off, Color.parseColor("#303030")));
                }else {
                    tvAcePm25Value.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#303030")));
                }
                if (jsonAir.containsKey("co2")) {
                    String co2 = jsonAir.getString("co2");
                    tvAceCo.setText(co2);
                    // CO2 bands: up to 700 is 清新, 701 to 999 is 一般, 1000 and above is 严重; for
                    // example "850" shows 一般 in orange.
                    if (Integer.valueOf(co2) <= 700) {
                        tvAceCoType.setText("清新");
                        tvAceCoType.setTextColor(Color.parseColor("#1ABC35"));
                    } else if (Integer.valueOf(co2)<1000) {
                        tvAceCoType.setText("一般");
                        tvAceCoType.setTextColor(Color.parseColor("#FE7E01"));
                    } else if (Integer.valueOf(co2) >= 1000) {
                        tvAceCoType.setText("严重");
                        tvAceCoType.setTextColor(Color.parseColor("#E11805"));
                    }
                    if (!online){
                        tvAceCoType.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off, Color.parseColor("#303030")));
                        tvAceCo.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off, Color.parseColor("#303030")));
                    }else {
                        tvAceCo.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#303030")));
                    }
                }
                if (jsonAir.containsKey("humi")) {
                    String humi = jsonAir.getString("humi");
                    tvAceHumi.setText(humi+"%");
                    if (!online){
                        tvAceHumi.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off, Color.parseColor("#303030")));
                    }else {
                        tvAceHumi.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#303030")));
                    }

                }
                if (jsonAir.containsKey("temp")) {
                    String temp = jsonAir.getString("temp");
                    // The room temperature is shown exactly as received; its colour comes from
                    // condOnLineFalse.
                    tvAceTemp.setText(temp);
                }
                if (jsonAir.containsKey("tvoc")) {
                    String tvoc = jsonAir.getString("tvoc");
                    tvAceVoc.setText("等级" + tvoc);
                    // TVOC is a level: below 3 is 优, 3 and 4 are 良, 5 and above is 差. For example
                    // "4" shows "等级4" with 良.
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
                    if (!online){
                        tvAceVocType.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off, Color.parseColor("#303030")));
                        tvAceVoc.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off, Color.parseColor("#303030")));
                    }else {
                        tvAceVoc.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#303030")));
                    }
                }

            }

            //场景
            JSONObject jsonScene = jsonObject1.getJSONObject("scene");
            // Scene selection is applied only while online, since the offline branch above already
            // cleared the group. An unrecognised mode clears the selection, and a scene without
            // "mode" leaves it as it was.
            if (jsonScene != null && online) {
                if (jsonScene.containsKey("mode")) {
                    int mode = jsonScene.getInteger("mode");
                    if (mode == AceDeviceInstruct.SCENE_MODE_ONE)
                        rgAceType.check(R.id.rb_type_one);
                    else if (mode == AceDeviceInstruct.SCENE_MODE_TWO)
                        rgAceType.check(R.id.rb_type_two);
                    else if (mode == AceDeviceInstruct.SCENE_MODE_THREE)
                        rgAceType.check(R.id.rb_type_three);
                    else if (mode == AceDeviceInstruct.SCENE_MODE_FOUR)
                        rgAceType.check(R.id.rb_type_four);
                    else
                        rgAceType.clearCheck();
                }
            }

            // The tile list is rebuilt in this order: lamps, floor heating, fresh air, then two
            // tiles per curtain. The first constructor argument is 1 for lamps, 6 for heating, 3
            // for fresh air, and 4 and 5 for a curtain's open and close tiles.
            controlListBeans = new ArrayList<>();

            //照明
            JSONArray jsonArray = jsonObject1.getJSONArray("lamp");
            if (jsonArray != null) {
                // bright, status, bright_en and dsc are reset for each lamp. idx is declared
                // outside the loop, so a lamp that omits it inherits idx from the lamp before it.
                int idx = 0;
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // These locals shadow the status and jsonObject fields, so reading lamps never
                    // changes the cond switch state held in the field.
                    int bright = 0, status = 0, bright_en = 0;
                    if (jsonObject.containsKey("bright")) {
                        bright = jsonObject.getInteger("bright");
                    }

                    if (jsonObject.containsKey("status")) {
                        status = jsonObject.getInteger("status");
                    }
                    if (jsonObject.containsKey("bright_en")) {
                        bright_en = jsonObject.getInteger("bright_en");
                    }
                    if (jsonObject.containsKey("idx")) {
                        idx = jsonObject.getInteger("idx");
                    }
                    String dsc = null;
                    if (jsonObject.containsKey("dsc")) {
                        dsc = jsonObject.getString("dsc");
                    }
                    if (dsc == null) {
                        dsc = "灯" + idx;//如果没有dsc 默认为（灯+灯路数）
                    }

                    // A lamp with bright_en 0 gets "-1" as its brightness string. For example
                    // bright 80 yields "-1" when bright_en is 0 and "80" when bright_en is 1.
                    if (bright_en == 0) {
                        controlListBeans.add(new AceControlListBean(1,dsc, String.valueOf(-1), idx, status == 1));
                    } else {
                        controlListBeans.add(new AceControlListBean(1,dsc, String.valueOf(bright), idx, status == 1));
                    }

                }

            }

            JSONObject jsonCond = jsonObject1.getJSONObject("cond");
            JSONObject jsonFloorHeating = jsonObject1.getJSONObject("floor_heating");
            boolean isJsonFloorHeating;
            // Whether a floor_heating object exists changes which run modes get an icon further
            // down.
            if (jsonFloorHeating != null) {
                isJsonFloorHeating = true;
            } else {
                isJsonFloorHeating = false;
            }
            if (jsonCond != null) {
                if (jsonCond.containsKey("run_mode")) {

                    // A cond object that carries run_mode must also carry switch and temp_heat or
                    // temp_cool. A missing switch fails the int unboxing, and a cond with neither
                    // temperature fails parseDouble. Either one drops into the outer catch, so
                    // floor heating, fresh air, curtains and network details are not read.
                    run_mode = jsonCond.getInteger("run_mode");
                    status = jsonCond.getInteger("switch");

                    if (jsonCond.containsKey("support_mode")) {
                        support_mode = jsonCond.getInteger("support_mode");
                    }

                    if (jsonCond.containsKey("model_code")) {
                        int model_code = jsonCond.getInteger("model_code");
                    }

                    // run_mode was read above, so setFan's dehumidify override already applies.
                    // When the switch is off, the code below replaces this icon with the disabled
                    // one.
                    if (jsonCond.containsKey("fan_mode")) {
                        fan_mode = jsonCond.getInteger("fan_mode");
                        setFan();
                    }

                    String temp_cool = null, temp_heat = null;

                    // temp_heat falls back to temp_cool, so a cool-only cond still drives the
                    // dial. Example: temp_cool "24" with no temp_heat gives progress 24 * 2 - 10 =
                    // 38 and the label "24℃".
                    if (jsonCond.containsKey("temp_cool") || jsonCond.containsKey("temp_heat")) {
                        temp_cool = jsonCond.getString("temp_cool");
                        temp_heat = jsonCond.getString("temp_heat");
                        if (temp_heat == null) temp_heat = temp_cool;
                    }


                    tempControlAceView.setColor(status == 1 ? "#29C19E" : "#303030");
                    tempControlAceView.setTextColor(status == 1 ? "#ffffff" : "#303030");
                    tempControlAceView.setTemp(5, 35, Double.parseDouble(temp_heat));

                    // Inverse of the dial mapping. For example temp_heat "26.5" gives progress
                    // 26.5 * 2 - 10 = 43, which the dial reads back as 5 + 43 / 2 = 26.5; the
                    // label keeps the cached string as it is.
                    seekArcTemp.setProgress((int) (Double.parseDouble(temp_heat) * 2 - 10));
                    tvAceTempSetting.setText(temp_heat + "℃");

                    // With floor_heating present, COND_RUN_MODE_FOUR has no branch and ivAceType
                    // keeps its previous icon; without it, that mode gets the floor-heating icon.
                    // Unlisted modes leave the icon unchanged in both cases. COND_RUN_MODE_SIXTEEN
                    // also swaps the fan icon for the no-fan one.
                    if (isJsonFloorHeating) {
                        if (run_mode == AceDeviceInstruct.COND_RUN_MODE_ONE) {//制冷
                            ivAceType.setBackgroundResource(R.drawable.icon_ace_type_leng);
                        } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_TWO) {//制热
                            ivAceType.setBackgroundResource(R.drawable.icon_ace_type_re);
                        } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_EIGHT) {//通风
                            ivAceType.setBackgroundResource(R.drawable.icon_ace_type_tongfeng);
                        } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {//除湿
                            ivAceType.setBackgroundResource(R.drawable.icon_ace_type_chushi);
                            ivAceFan.setBackgroundResource( blTheme ? R.drawable.icon_ace_main_fan_no_w : R.drawable.icon_ace_main_fan_no);
                        }
                    } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_ONE) {//制冷
                        ivAceType.setBackgroundResource(R.drawable.icon_ace_type_leng);
                    } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_TWO) {//制热
                        ivAceType.setBackgroundResource(R.drawable.icon_ace_type_re);
                    } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {//地暖
                        ivAceType.setBackgroundResource(R.drawable.icon_ace_type_dinuan);
                    } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_EIGHT) {//通风
                        ivAceType.setBackgroundResource(R.drawable.icon_ace_type_tongfeng);
                    } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {//除湿
                        ivAceType.setBackgroundResource(R.drawable.icon_ace_type_chushi);
                        ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_fan_no_w : R.drawable.icon_ace_main_fan_no);
                    }
                    // The switch decides the panel state; when it is off, the disabled fan icon is
                    // drawn explicitly after condOnLineFalse.
                    if (status == 1) {
                        tempControlAceView.setCanRotate(true);
                        condOnLineFalse(true);
                    } else {
                        tempControlAceView.setCanRotate(false);
                        condOnLineFalse(false);
                        ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_false_w : R.drawable.icon_ace_main_temp_fan_false);
                    }
                } else {
                    // A cond object without run_mode is drawn as switched off.
                    tempControlAceView.setCanRotate(false);
                    condOnLineFalse(false);
                    ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_false_w : R.drawable.icon_ace_main_temp_fan_false);
                }
                // Being offline overrides whatever switch state was applied above.
                if (!online) {
                    condOnLineFalse(false);
                }
            } else {
                tempControlAceView.setCanRotate(false);
                condOnLineFalse(false);
                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_false_w : R.drawable.icon_ace_main_temp_fan_false);
            }

            if (jsonFloorHeating != null) {
                String temp_heat = null;
                int status_floor_heating = 0;
                if (jsonFloorHeating.containsKey("temp_heat")) {
                    temp_heat = jsonFloorHeating.getString("temp_heat");
                }
                if (jsonFloorHeating.containsKey("switch")) {
                    status_floor_heating = jsonFloorHeating.getInteger("switch");
                }
                // A missing temp_heat leaves null as the tile's value, and a missing switch counts
                // as off.
                controlListBeans.add(new AceControlListBean(6,"采暖", temp_heat, 0, status_floor_heating == 1));
            }

            JSONObject jsonFreshAir = jsonObject1.getJSONObject("fresh_air");
            if (jsonFreshAir != null) {
                if (jsonFreshAir.containsKey("switch")) {
                    int status_fresh_air = jsonFreshAir.getInteger("switch");
                    // Fresh air yields a tile only when it carries a switch, and the tile's value
                    // string is empty.
                    controlListBeans.add(new AceControlListBean(3,"新风", "", 0, status_fresh_air == 1));

                }
            }

            JSONArray jsonArrayCurtain = jsonObject1.getJSONArray("curtain");
            if (jsonArrayCurtain != null) {
                // Each curtain yields an open tile and a close tile sharing its idx. The open tile
                // is marked active when status is 1 and the close tile when it is 0. Without "dsc"
                // the labels are 窗帘开 and 窗帘关.
                for (int i = 0; i < jsonArrayCurtain.size(); i++) {
                    JSONObject jsonObject = jsonArrayCurtain.getJSONObject(i);
                    String curtainOn = "窗帘开";
                    String curtainOff = "窗帘关";
                    if (jsonObject.containsKey("dsc")) {
                        curtainOn = jsonObject.getString("dsc") + "开";
                        curtainOff = jsonObject.getString("dsc") + "关";
                    }
                    // idx and status must be present, because unboxing a missing value throws into
                    // the outer catch and the network details are then not read.
                    int idx = jsonObject.getInteger("idx");
                    int status = jsonObject.getInteger("status");
                    controlListBeans.add(new AceControlListBean(4,curtainOn, String.valueOf(status), idx, status==1));
                    controlListBeans.add(new AceControlListBean(5,curtainOff, String.valueOf(status), idx, status==0));
                }
            }

            // Network details have their own try, so a gap here does not stop the pager from being
            // built from the tiles collected above.
            try {
                ip = jsonObject1.getString("ip");
                // Fields are read in order: a missing rssi throws while unboxing, leaving ip
                // updated but ssid and APPVER at their previous values.
                this.rssi = jsonObject1.getInteger("rssi");
                ssid = jsonObject1.getString("ssid");
                APPVER = jsonObject1.getString("APPVER");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new AceViewPagerAdapter();
        indicator.setVisibility(View.VISIBLE);
        gridList = new ArrayList<>();
        int pagesize = 0;//控制页数
        // Page count is the ceiling of tiles over eight. Example: 10 tiles give 10 / 8 + 1 = 2
        // pages, 16 give exactly 2, and 0 tiles give 0 pages and an empty pager.
        if (controlListBeans.size() % item_grid_num == 0) {
            pagesize = controlListBeans.size() / item_grid_num;
        } else {
            pagesize = (controlListBeans.size() / item_grid_num) + 1;
        }
        Log.e("pagesize", "setData: " + pagesize);
        Log.e("pagesize", "controlListBeans.size() % item_grid_num : " + controlListBeans.size() % item_grid_num);
        Log.e("pagesize", "setData: " + ((controlListBeans.size() / item_grid_num) + 1));
        for (int gridViewNum = 0; gridViewNum < pagesize; gridViewNum++) {
            MyGridView myGridView = new MyGridView(mContext);
            myGridView.setVerticalScrollBarEnabled(false);
            myGridView.setScrollbarFadingEnabled(false);
            myGridView.setFastScrollEnabled(false);
            // Each page's adapter receives the whole tile list with its page index and the online
            // flag as 1 or 0; after the loop gridAdapter refers to the last page's adapter.
            gridAdapter = new HomeGridViewAdapter(controlListBeans, mContext, mac, gridViewNum, online ? 1 : 0);
            myGridView.setNumColumns(number_columns);
            myGridView.setAdapter(gridAdapter);
            gridAdapter.setOnItemListener(this);
            gridList.add(myGridView);
        }
        adapter.add(gridList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // Removing the previous listener keeps repeated setData calls from stacking page listeners
        // on the same pager.
        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                viewpagePosition = position;
                indicator.onPageSelected(viewpagePosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                ViseLog.e("onPageScrollStateChanged=state:"+state);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        ViseLog.e("viewpagePosition："+viewpagePosition);
        // Restores the page the user was on, so a refresh from a notification does not jump back
        // to the first page.
        viewPager.setCurrentItem(viewpagePosition);

        //设置
        ivAceSetting.setOnClickListener(v -> {
            if (!online) return;
            Intent intent1 = new Intent(this, DeviceMoreSettingsActivity.class);
            intent1.putExtra("mac", mac);
            intent1.putExtra("dis_dev_name", dis_dev_name);
            intent1.putExtra("show", isShow);
            intent1.putExtra("upgradeType", upgradeType);
            intent1.putExtra("online", online);
            startActivity(intent1);
        });
    }


    /**
     * Shown until getAceDeviceCity returns, and used again when the server sends an empty name_cn.
     */
    private String cityName = "北京";

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so a city chosen in AceCityChoiceActivity appears when the
        // user comes back.
        getAceDeviceCity();//获取城市
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the superclass teardown stops further notifyUpdate calls into a
        // screen being destroyed.
        unRegisterListener();
        super.onDestroy();
    }

    /**
     * Draws the fan icon in three passes where the later pass wins. First comes the speed from
     * fan_mode, with 1 to 4 mapped and anything else shown as auto. Then COND_RUN_MODE_SIXTEEN
     * gives the no-fan icon, and finally being offline gives the disabled icon.
     */
    public void setFan() {

        if (fan_mode == 1) {
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_di_true_w : R.drawable.icon_ace_main_temp_fan_di_true);
        } else if (fan_mode == 2) {
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_zhong_true_w :R.drawable.icon_ace_main_temp_fan_zhong_true);
        } else if (fan_mode == 3) {
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_gao_true_w : R.drawable.icon_ace_main_temp_fan_gao_true);
        } else if (fan_mode == 4) {
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_zidong_true_w : R.drawable.icon_ace_main_temp_fan_zidong_true);
        } else {
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_zidong_true_w : R.drawable.icon_ace_main_temp_fan_zidong_true);
        }

        if (run_mode==AceDeviceInstruct.COND_RUN_MODE_SIXTEEN){//除湿风力无
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_fan_no_w : R.drawable.icon_ace_main_fan_no);
        }

        if (!online) {
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_false_w : R.drawable.icon_ace_main_temp_fan_false);
        }
    }

    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
        // Ignores pushes that lack a mac or name or that concern another device. For this device
        // it stores the new online state and name before the gate, so a skipped refresh still
        // leaves them current for the next setData.
        if (notifyObject != null && notifyObject.mac != null && mac != null && notifyObject.name != null) {
            if (!notifyObject.mac.equals(mac)) return;
            online = notifyObject.blOnline;
            dis_dev_name = notifyObject.name;

            Log.e("34EAE723EDD6","setNnofityItem:isUpdate"+isUpdate);
            // While the user is adjusting the dial, or a tile send is still inside its 500 ms
            // window, the redraw is skipped.
            if (isUpdate){
                setData();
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
     * Sends the map's INSTRUCT string to the device named by the mac field; no other map entry is
     * read. Success changes nothing here, and the screen changes again only through setData.
     */
    private void sendInstruct(Map<String, Object> map) {
        DeviceNetworkRequest.loadRequestDeviceUpdateACE(mContext, mac, String.valueOf(map.get(AceDeviceInstruct.INSTRUCT)), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
            }

            @Override
            public void onFailError(int code, String error) {
                // A failed send reopens refreshes so the next push can redraw the actual device
                // state, then shows the server's error.
                isUpdate =true;
                showToast(error);
            }
        });
    }

    /**
     * Toast failures are printed rather than thrown, so showing an error cannot crash the network
     * callback.
     */
    public void showToast(String str) {
        try {
            ToastUtils.show(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnSendInstruct(Map<String, Object> paramsMap) {
        countDownTimer.cancel();
        countDownTimer.start();
    }


    /**
     * One-shot 500 ms timer whose finish reopens refreshes; its tick only logs.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(500,
            500) {
        @Override
        public void onTick(long l) {
            Log.e("34EAE723EDD6","setNnofityItem:onTick"+l);
        }

        @Override
        public void onFinish() {
            isUpdate = true;
        }
    };
    TimeCounts timeCounts;

    /**
     * Debounce for the setpoint: each plus, minus or dial release cancels and restarts it, so only
     * the value present 800 ms after the last adjustment is sent.
     */
    class TimeCounts extends CountDownTimer {
        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Converts progress back to degrees; for example progress 43 gives 26.5.
            double temp = 5.0 + (double) seekArcTemp.getProgress() / 2;
            paramsMap = new HashMap<>();
            jsonObject = new JSONObject();
            // Heat and cool setpoints receive the same string, for example "26.5" for both.
            jsonObject.put(AceDeviceInstruct.COND_TEMP_HEAT, String.valueOf(temp));
            jsonObject.put(AceDeviceInstruct.COND_TEMP_COOL, String.valueOf(temp));
            String jsonInstruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
            paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(mac));
            paramsMap.put(AceDeviceInstruct.INSTRUCT, jsonInstruct);
            sendInstruct(paramsMap);
            // Refreshes resume as soon as the send is issued, without waiting for its reply.
            isUpdate =true;
        }
    }
}
