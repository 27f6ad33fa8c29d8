/*
 * Shows and controls one device whose key comes from the "mac" intent extra. onCreate binds the
 * views, registers for device notifications, reads the extras and wires the handlers. setData then
 * parses the JSON stored in PreferencesUtils under that key into a ThreePoineFiveBean, derives the
 * temperature range, and draws the online/offline and on/off state. User actions change the shared
 * fields (status_onoff, ECoType, status, temperature) and send a map of device keys through
 * updateDevice. notifyUpdate reruns setData when a notification for the same device arrives, and
 * onDestroy unregisters the listener.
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
import java.util.Map;

/**
 * Implementing INotifyListener lets NotifyListenerManager push device changes into notifyUpdate.
 * Registration happens in onCreate and is undone in onDestroy, so callbacks only reach a live
 * screen.
 */
public class ThreePoineFiveHeatingActivity extends BaseActivity implements INotifyListener {
    @BindView(R.id.heand_img_statement)
    ImageView heandImgStatement;
    @BindView(R.id.heand_text_message)
    TextView heandTextMessage;
    @BindView(R.id.heand_view_back_layout)
    RelativeLayout heandViewBackLayout;
    @BindView(R.id.heand_view_title_text)
    TextView heandViewTitleText;
    @BindView(R.id.rl_heand_view_Layout_title)
    RelativeLayout rlHeandViewLayoutTitle;
    @BindView(R.id.tv_on_off)
    TextView tvOnOff;
    @BindView(R.id.iv_on_off)
    ImageView ivOnOff;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.ll_type_control)
    LinearLayout llTypeControl;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tempControlView)
    TempControlView tempControlView;
    @BindView(R.id.tv_jia)
    LongTouchTextView tvJia;
    @BindView(R.id.tv_tiaojie)
    TextView tvTiaojie;
    @BindView(R.id.tv_jian)
    LongTouchTextView tvJian;
    @BindView(R.id.ll_tpf_layout)
    LinearLayout llTpfLayout;
    @BindView(R.id.tpf_text_di_hint)
    TextView tpfTextDiHint;
    @BindView(R.id.tpf_text_di)
    TextView tpfTextDi;
    @BindView(R.id.tpf_text_gao_hint)
    TextView tpfTextGaoHint;
    @BindView(R.id.tpf_text_gao)
    TextView tpfTextGao;
    @BindView(R.id.tpf_text_dis_temp_hint)
    TextView tpfTextDisTempHint;
    @BindView(R.id.tpf_text_dis_temp)
    TextView tpfTextDisTemp;
    @BindView(R.id.tpf_text_on_off)
    TextView tpfTextOnOff;
    @BindView(R.id.tpf_img_jia)
    ImageView tpfImgJia;
    @BindView(R.id.tpf_text_debugging_distemp)
    TextView tpfTextDebuggingDistemp;
    @BindView(R.id.tpf_img_jian)
    ImageView tpfImgJian;
    @BindView(R.id.tpf_seekArc)
    SeekArc tpfSeekArc;
    @BindView(R.id.tpfh_check_on_off)
    CheckBox tpfhCheckOnOff;
    @BindView(R.id.ll_tpf_layout_jieneng)
    LinearLayout llTpfLayoutJieneng;
    @BindView(R.id.ll_tpf_layout_jieneng_false)
    ImageView llTpfLayoutJienengFalse;
    @BindView(R.id.ll_tpf_layout_jieneng_true)
    ImageView llTpfLayoutJienengTrue;
    @BindView(R.id.ll_tpf_layout_waichu)
    LinearLayout llTpfLayoutWaichu;
    @BindView(R.id.ll_tpfh_waichu_false)
    ImageView llTpfhWaichuFalse;
    @BindView(R.id.ll_tpfh_waichu_true)
    ImageView llTpfhWaichuTrue;
    @BindView(R.id.ll_tpfh_shushi)
    LinearLayout llTpfhShushi;
    @BindView(R.id.ll_tpfh_shushi_false)
    ImageView llTpfhShushiFalse;
    @BindView(R.id.ll_tpfh_shushi_true)
    ImageView llTpfhShushiTrue;
    @BindView(R.id.tpf_debugging_layout)
    LinearLayout tpfDebuggingLayout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relativelayout1)
    RelativeLayout relativelayout1;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.lingdong_text_on_off)
    TextView lingdongTextOnOff;
    @BindView(R.id.lingdong_check_on_off)
    CheckBox lingdongCheckOnOff;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.lingdong_img_ss_false)
    ImageView lingdongImgSsFalse;
    @BindView(R.id.lingdong_img_ss)
    ImageView lingdongImgSs;
    @BindView(R.id.lingdong_img_wai_false)
    ImageView lingdongImgWaiFalse;
    @BindView(R.id.lingdong_img_wai)
    ImageView lingdongImgWai;
    @BindView(R.id.lingdong_img_jn_false)
    ImageView lingdongImgJnFalse;
    @BindView(R.id.lingdong_img_jn)
    ImageView lingdongImgJn;
    @BindView(R.id.rl_device_control)
    RelativeLayout rlDeviceControl;
    @BindView(R.id.ll_device_feel_cold)
    LinearLayout llDeviceFeelCold;
    @BindView(R.id.ll_device_feel_cold_low)
    LinearLayout llDeviceFeelColdLow;
    @BindView(R.id.ll_device_feel_fan)
    LinearLayout llDeviceFeelFan;
    @BindView(R.id.ll_device_feel_fan_low)
    LinearLayout llDeviceFeelFanLow;
    @BindView(R.id.ll_device_feel_heat)
    LinearLayout llDeviceFeelHeat;
    @BindView(R.id.ll_device_feel_heat_low)
    LinearLayout llDeviceFeelHeatLow;
    @BindView(R.id.ll_device_feel)
    LinearLayout llDeviceFeel;
    /**
     * Set in setData to maxTemp - minTemp, for example 35.0 - 5.0 = 30.0. It is the seek arc
     * maximum and the upper-limit test in the plus handler.
     */
    private double sumPrice;//温度调节的度数
    private boolean isShow;
    /**
     * A value of 1 selects the temp_cool key in updateDeviceTemp and tempCool in setTemp. Any
     * other value selects the heat key and field. setData replaces this default with the bean's
     * status.
     */
    private int status = 1; //默认为制冷
    private int fan_mod = 2;
    /**
     * The values 0, 1 and 2 pick the eco, away and comfort presets in ECOType. Every manual
     * temperature change sets it to 3, which shows the unselected label and is sent as eco_mode 3.
     */
    private int ECoType = 1;// 默认为外出模式
    private HashMap<String, Object> webParam;
    /**
     * A value of 0 means the device is powered off. Most handlers return early on 0, and the power
     * button uses it to decide which way to toggle.
     */
    private int status_onoff = 1;
    /**
     * Parsed from the bean in setData. Every manual temperature change is clamped between these
     * two values.
     */
    private double maxTemp, minTemp;
    private String tempKeyStr;
    /**
     * Used as the preferences key for the cached JSON, as the target of every device request, and
     * as the filter for incoming notifications.
     */
    String mac;
    /**
     * Holds the current target as text. setData seeds it with minTemp so the plus/minus handlers
     * can always parse it. It is sent with a "c" prefix in updateDeviceTemp.
     */
    private String temperature, dis_dev_name;
    /**
     * Shared map that is cleared before each single-key or temperature update, so a request
     * carries only the keys put in just before it.
     */
    private HashMap mapDevice = new HashMap<>();
    private boolean isUpdateData = true; //判断滑动和手动改变时是否同时改变温度
    /**
     * Copied from the bean in setData. They decide whether the wifi row appears and are passed on
     * to WifiMessageActivity.
     */
    private String ip, ssid, APPVER;
    /**
     * With ip and ssid null, the default -1 keeps the wifi row hidden, because that row needs rssi
     * > 0 or a non-null ip or ssid.
     */
    private int rssi = -1;
    /**
     * Last parsed device state. ECOType and setTemp read preset and target temperatures from it,
     * so it must be set by setData before either runs.
     */
    private ThreePoineFiveBean threePoineFiveBean;
    private String upgradeType;
    /**
     * When true, the off state uses the white (_w) icon variants.
     */
    private boolean blTheme = false;
    /**
     * Assigned from the "online" extra, which defaults to true, and later from each matching
     * notification. It gates most handlers.
     */
    private boolean online;//设备是否在线，默认在线
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_point_five_heating_layout);
        // Must run before any bound view is touched; every @BindView field is null until it runs.
        ButterKnife.bind(this);
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        // Registering before setData is harmless, because notifyUpdate returns at once while mac
        // is still null.
        registerListener();
        heandImgStatement.setImageResource(R.drawable.ic_icon_device_top_switch);
        heandImgStatement.setVisibility(View.VISIBLE);
        // A missing "online" extra counts as online, and a missing "mac" leaves mac null.
        if (getIntent() != null){
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow =  getIntent().getBooleanExtra("show",false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            online = getIntent().getBooleanExtra("online", true);
        }
        // Toggles power. Turning on re-enables the controls, sends status_onoff 1 and reapplies
        // the current preset through ECOType. Turning off zeroes the arc, hides the adjust layout,
        // sends 0 and disables the controls. There is no online check here; setData makes this
        // button unclickable when the device is offline.
        ivOnOff.setOnClickListener(view -> {
            if (status_onoff == 0) {
                deviceOffOnlineShutdownViewClicks(true);
                deviceOffOnlineShutdownViewBack(true);
                status_onoff = 1;
                updateDeviceKey("status_onoff", 1);
                tpfDebuggingLayout.setVisibility(View.VISIBLE);
                ECOType(ECoType);
            } else {
                status_onoff = 0;
                tpfSeekArc.setProgress(0f);
                tpfDebuggingLayout.setVisibility(View.INVISIBLE);
                updateDeviceKey("status_onoff", status_onoff);
                deviceOffOnlineShutdownViewClicks(false);
                deviceOffOnlineShutdownViewBack(false);
            }
        });
        // Runs only after mac and online are read from the intent, because it uses both. It also
        // fills minTemp and maxTemp, which the handlers below clamp against.
        setData();

        //点击改变温度
        llDeviceFeelCold.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if(status_onoff == 0){
                return;
            }
            ECoType=3;
            ECOType(ECoType);
            // The clamp uses ceil(minTemp) as the floor. Example: min 5, max 35, setting 34 gives
            // min(35, 36) = 35, then max(5, 35) = 35. The int cast truncates, so a max of 30.5
            // with a setting of 30 gives 30.
            int temp = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, tempControlView.getTempSetting() + 2));
            temperature = String.valueOf(temp);
            updateDeviceTemp();
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Same as the handler above, but the step is +4. For example, a setting of 33 with max 35
        // gives 35.
        llDeviceFeelColdLow.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if(status_onoff == 0){
                return;
            }
            int temp = (int) Math.max(Math.ceil(minTemp), Math.min(maxTemp, tempControlView.getTempSetting() + 4));
            ECoType=3;
            ECOType(ECoType);
            temperature = String.valueOf(temp);
            updateDeviceTemp();
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Mirrors the cold handlers in the other direction. The toast says the temperature is
        // being lowered.
        llDeviceFeelHeat.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if(status_onoff == 0){
                return;
            }
            // "Feel hot" lowers the dial setting by 2, and the low variant below subtracts 4. The
            // result is kept within the device's range.
            int temp = (int) Math.max(Math.min(maxTemp, tempControlView.getTempSetting() - 2), Math.ceil(minTemp));
            ECoType=3;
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
            if(status_onoff == 0){
                return;
            }
            // Example of the -4 step: setting 7, min 5 gives min(35, 3) = 3, then max(3, 5) = 5,
            // so the value stops at the floor.
            int temp = (int) Math.max(Math.min(maxTemp, tempControlView.getTempSetting() - 4), Math.ceil(minTemp));
            ECoType=3;
            ECOType(ECoType);
            temperature = String.valueOf(temp);
            updateDeviceTemp();
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });

        //点击改变风速

        llDeviceFeelFan.setOnClickListener(view -> {});
        llDeviceFeelFanLow.setOnClickListener(view -> {});


        // The settings popup opens only while the device is online and powered on.
        ivSetting.setOnClickListener(v -> {
            if (online && status_onoff != 0){
                initPopSetting(v, dis_dev_name);
            }
        });
        // Builds the three mode entries. Each one sends key eco_mode with the value "1", "0" or
        // "2", which matches ECoType, and the current mode is preselected. mType 3 makes a
        // selection update ECoType.
        ivType.setOnClickListener(v -> {
            if (online && status_onoff != 0){
                ArrayList<DevicePopEntity> listPop = new ArrayList<>();
                DevicePopEntity devicePopEntity;
                devicePopEntity = new DevicePopEntity("外出", "eco_mode", "1", ECoType == 1, R.drawable.ic_icon_tpf_list_waichu);
                listPop.add(devicePopEntity);
                devicePopEntity = new DevicePopEntity("节能", "eco_mode", "0", ECoType == 0, R.drawable.ic_icon_tpf_list_jieneng);
                listPop.add(devicePopEntity);
                devicePopEntity = new DevicePopEntity("舒适", "eco_mode", "2", ECoType == 2, R.drawable.ic_icon_tpf_list_shushi);
                listPop.add(devicePopEntity);
                initPopType(v, "模式选择", listPop, 3);
            }
        });
        // Plus button. On press, it steps the target up by 1 and updates the arc, label and dial
        // locally. The request is sent once, in onActionUp.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status_onoff == 0) {
                    return;
                }
                ECoType = 3;
                ECOType(ECoType);
                isUpdateData = false;
                // At or above the top (temperature - minTemp >= sumPrice), the value clamps to
                // maxTemp and the arc goes to full. temperature must be parseable here, which the
                // minTemp seed in setData guarantees.
                if (Double.parseDouble(temperature) - minTemp >= sumPrice) {
                    temperature = String.valueOf(maxTemp);
                    tpfTextDebuggingDistemp.setText("" + maxTemp);
                    tpfSeekArc.setProgress((float) sumPrice);
                } else {
                    // Example: min 5, max 35, temperature "20.0" gives 21.0, arc progress 16.0 and
                    // label "21.0".
                    double temp = Math.min(Float.valueOf(temperature) + 1, maxTemp);
                    tpfSeekArc.setProgress((float) (temp - minTemp));
                    temperature = String.valueOf(temp);
                    // The label shows only the integer part plus ".0", so 21.5 is shown as "21.0".
                    tpfTextDebuggingDistemp.setText(Double.valueOf(temp).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(temp).doubleValue());
                }
            }

            @Override
            public void onActionUp() {
                updateDeviceTemp();
            }
        }, 200);
        // Minus button, the mirror of the plus handler. At or below minTemp it clamps to minTemp
        // with arc progress 0. Otherwise it steps down by 1, never below minTemp.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status_onoff == 0) {
                    return;
                }
                ECoType = 3;
                ECOType(ECoType);
                isUpdateData = false;
                if (Double.parseDouble(temperature) - minTemp <= 0) {
                    temperature = String.valueOf(minTemp);
                    tpfTextDebuggingDistemp.setText("" + minTemp);
                    tpfSeekArc.setProgress(0);
                } else {
                    // Example: min 5, temperature "5.5" gives max(4.5, 5) = 5.0 and arc progress
                    // 0.
                    double temp = Math.max(Float.valueOf(temperature) - 1, minTemp);
                    tpfSeekArc.setProgress((float) (temp - minTemp));
                    temperature = String.valueOf(temp);
                    tpfTextDebuggingDistemp.setText(Double.valueOf(temp).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(temp).doubleValue());
                }
            }

            @Override
            public void onActionUp() {
                updateDeviceTemp();
            }
        }, 200);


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
        // Unregisters before super.onDestroy, so the manager stops calling notifyUpdate on a
        // finishing screen.
        unRegisterListener();
        super.onDestroy();
    }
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

    /**
     * Bottom popup listing choices. mType picks which field a chosen entry updates: 1 updates
     * status, 2 updates fan_mod, 3 updates ECoType. Tapping an item applies it at once; the save
     * button re-sends whichever entry is marked selected.
     */
    private void initPopType(View view, String title, ArrayList<DevicePopEntity> list, int mType){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control,null,false);
        PopupWindow popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        // Dims the activity while the popup is open. Every close path below restores the alpha to
        // 1.
        setBackgroundAlpha(mContext,0.5f);
        // The transparent background drawable lets the outside-touch setting take effect on older
        // platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restores the alpha when the popup closes by an outside touch or the back key, which
        // bypass the buttons.
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tvName = contentView.findViewById(R.id.tv_pop_title);
        RecyclerView recyclerView = contentView.findViewById(R.id.rlv_pop_list);
        Button cancelBtn = contentView.findViewById(R.id.btn_pop_cancel);
        Button confirmBtn = contentView.findViewById(R.id.btn_pop_save);
        DevicePopBaseAdapter popAdapter = new DevicePopBaseAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(popAdapter);
        tvName.setText(title);

        popAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // With mType 2 and status 3, the entry at position 3 ignores taps.
            if (mType == 2 && status == 3 && position == 3){
                return;
            }
            for (DevicePopEntity devicePopEntity : list){
                devicePopEntity.blSelect = false;
            }
            list.get(position).blSelect = true;
            popAdapter.notifyDataSetChanged();
            webParam = new HashMap<>();
            // The key comes from the entity's order field and the value is order_string parsed to
            // an int. For example, the comfort entry sends eco_mode=2.
            webParam.put(list.get(position).order, Integer.parseInt(list.get(position).order_string));
            // In the mType 1 list, any entry whose name is not one of the two listed also sends
            // fan_mod "0" and resets fan_mod locally.
            if (mType == 1 && !list.get(position).name.equals("制冷") && !list.get(position).name.equals("制热")) {
                fan_mod = 0;
                webParam.put("fan_mod", "0");
            }
            updateDevice(webParam, mac);
            if (mType == 1){
                status = Integer.parseInt(list.get(position).order_string);
            } else if (mType == 2){
                fan_mod = Integer.parseInt(list.get(position).order_string);
            } else if (mType == 3){
                ECoType = Integer.parseInt(list.get(position).order_string);
            }
            // setTemp loads the cool or heat target into the arc, label and dial. ECOType then
            // overwrites the dial with the preset for modes 0-2, so the dial ends up showing the
            // preset.
            setTemp();
            ECOType(ECoType);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        cancelBtn.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        // Sends the first selected entry. Here order_string goes as a raw string, while an item
        // tap sends it parsed to an int. With no selected entry the popup just closes.
        confirmBtn.setOnClickListener(v -> {
            for (DevicePopEntity mEntity : list){
                if (mEntity.blSelect){
                    webParam = new HashMap<>();
                    webParam.put(mEntity.order, mEntity.order_string);
                    if (mType == 1 && !mEntity.name.equals("制冷") && !mEntity.name.equals("制热")) {
                        fan_mod = 0;
                        webParam.put("fan_mod", "0");
                    }
                    updateDevice(webParam, mac);
                    if (mType == 1){
                        status = Integer.parseInt(mEntity.order_string);
                    } else if (mType == 2){
                        fan_mod = Integer.parseInt(mEntity.order_string);
                    } else if (mType == 3){
                        ECoType = Integer.parseInt(mEntity.order_string);
                    }
                    setTemp();
                    ECOType(ECoType);
                    break;
                }
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
    }

    /**
     * Settings popup for the device. Rename, move, time plan, firmware update and operation log
     * are blocked while offline. Delete, wifi info and the table screen stay available.
     */
    private void initPopSetting(View view, String name){
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control,null,false);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext,0.5f);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tvName = contentView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rlOne = contentView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rlSex = contentView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rlSeven = contentView.findViewById(R.id.rl_pdsc_seven);
        TextView tvTwo = contentView.findViewById(R.id.tv_pdsc_two);
        TextView tvThree = contentView.findViewById(R.id.tv_pdsc_three);
        TextView tvFour = contentView.findViewById(R.id.tv_pdsc_four);
        TextView tvFive = contentView.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifiMessage = contentView.findViewById(R.id.wifi_message);
        Button cancelBtn = contentView.findViewById(R.id.btn_pop_cancel);
        TextView tab_operation_log_tv = contentView.findViewById(R.id.tv_operation_log);//操作记录

        tvName.setText(name);
        tab_operation_log_tv.setOnClickListener(view1 -> {
            if(!online){
                return;
            }
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        cancelBtn.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        // The wifi row appears if any of ip or ssid is set or rssi is positive.
        if (ip == null && ssid == null && rssi <= 0){
            wifiMessage.setVisibility(View.GONE);
        }else {
            wifiMessage.setVisibility(View.VISIBLE);
        }
        wifiMessage.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress",ip);
            intent.putExtra("ssid",ssid);
            intent.putExtra("rssi",rssi);
            intent.putExtra("mac", mac);
            intent.putExtra("APPVER", APPVER);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        rlOne.setOnClickListener(v -> {
            if(!online){
                return;
            }
            // The rename dialog passes the entered text to initDeviceName. The popup closes right
            // away, independent of the dialog.
            UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext,2,name,R.style.transparentFrameWindowStyle);
            updateNameDialogView.setOnClickBottomListener(text -> initDeviceName(text)).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        tvTwo.setOnClickListener(v -> {
            DialogPopView dialogPopView = new DialogPopView(mContext,R.style.transparentFrameWindowStyle);
            // Nothing is removed here. Only the second dialog button calls delDevFrom for this
            // mac.
            dialogPopView.setOneStr("确认是否删除" + name)
                    .setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D)
                    .setThreeStr(getString(R.string.lang_dialog_cancel))
                    .setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                        @Override
                        public void onOneBtnClick() {}

                        @Override
                        public void onTwoBtnClick() {
                            delDevFrom(mac);
                        }
                    }).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        tvThree.setOnClickListener(v -> {
            if(!online){
                return;
            }
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        tvFour.setOnClickListener(v -> {
            if(!online){
                return;
            }
            // Opens the time plan for this device, passing null for the other two arguments.
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        tvFive.setOnClickListener(v -> {
            // Passes the title currently shown, which may come from a notification, rather than
            // the name captured when the popup opened.
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac",mac);
            intent.putExtra("title",heandViewTitleText.getText().toString());
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
        rlSeven.setOnClickListener(v -> {
            if(!online){
                return;
            }
            Intent intent = new Intent(mContext, UpdateDeviceActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("upgradeType", upgradeType);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext,1f);
        });
    }

    /**
     * 绑定设备listener监听
     */
    @Override
    public void notifyUpdate(NotifyObject object) {
        // Drops null notifications and ones without a mac or name. The name is needed because it
        // becomes the title.
        if (object == null || object.mac == null || mac == null || object.name == null){
            return;
        }
        if (!object.mac.equals(mac)){
            return;
        }
        //更新设备在线状态
        online = object.blOnline;
        // setData rereads the JSON stored under mac, so the redraw reflects whatever is stored
        // when the notification arrives. It also replaces the dial and arc listeners.
        dis_dev_name = object.name;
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
     * 设置初始数据
     */
    private void setData(){
        // Theme attribute colors fall back to green and yellow when the attribute is missing.
        tempControlView.setColor(getColorByThemeAttr(mContext, R.attr.temp_contro_back, Color.GREEN),
                getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW));
        // A JSON for this mac must already be stored in PreferencesUtils; the parsed bean's fields
        // are read directly below.
        String json = PreferencesUtils.getString(mContext, mac);
        ViseLog.d("3.5寸屏的json：" + json);
        threePoineFiveBean = GsonUtil.gson().fromJson(json, ThreePoineFiveBean.class);
        heandViewTitleText.setText(dis_dev_name);
        status_onoff = threePoineFiveBean.statusOnoff;
        status = threePoineFiveBean.status;
        fan_mod = threePoineFiveBean.fanMod;
        ECoType = threePoineFiveBean.ecoMode;
        // Both limits go through Util.getTempDegree and are parsed as doubles, so they can be
        // fractional.
        maxTemp = Double.parseDouble(Util.getTempDegree(threePoineFiveBean.tempMax));
        minTemp = Double.parseDouble(Util.getTempDegree(threePoineFiveBean.tempMin));
        tpfSeekArc.setProgressColor(Color.parseColor("#ff8f02"));
        tpfTextDi.setText(String.valueOf(minTemp));
        tpfTextGao.setText(String.valueOf(maxTemp));
        try {
            ip = threePoineFiveBean.ip;
            rssi = threePoineFiveBean.rssi;
            ssid = threePoineFiveBean.ssid;
            APPVER = threePoineFiveBean.APPVER;
        } catch (Exception ex){
            ex.printStackTrace();
        }
        // The arc maximum is truncated to an int. For example, 5.5 to 35.0 gives 29.5, so
        // setMax(29).
        sumPrice = maxTemp - minTemp;
        tpfSeekArc.setMax((int) sumPrice);
        // Resets the target to the bottom of the range. The powered-on branch below replaces it
        // through setTemp; a powered-off device keeps minTemp.
        temperature = String.valueOf(minTemp);
        // While the dial is dragged nothing is sent. On release the dial's integer value becomes
        // the target, the mode switches to 3, and one request goes out.
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                isUpdateData = false;
            }

            @Override
            public void setOnTempTouchUp(int moveTemp) {
                temperature = String.valueOf(moveTemp);
                ECoType = 3;
                ECOType(ECoType);
                updateDeviceTemp();
            }
        });

        // Arc progress is an offset from minTemp; Util.getStrResult turns it into the text used as
        // the target.
        tpfSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, float progress, boolean boolean_) {
                Log.e("测试", "progress: " + progress + " boolean_:" + boolean_);
                if (boolean_) {
                    // Dragging the arc updates only the label and temperature. The new value is
                    // sent once, when the drag stops.
                    String str = Util.getStrResult(progress, minTemp, maxTemp);
                    temperature = str;
                    tpfTextDebuggingDistemp.setText(str);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
                Log.e("测试", "onStartTrackingTouch: ");
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                Log.e("测试", "onStopTrackingTouch: ");
                // Releasing the arc switches to mode 3 and sends the last value written during the
                // drag.
                ECoType = 3;
                ECOType(ECoType);
                updateDeviceTemp();
            }
        });
        // Offline branch. setDeviceOnline gets a callback that finishes this screen. Everything is
        // disabled, including the power button, which deviceOffOnlineShutdownViewClicks does not
        // cover. The icons set afterwards replace those from deviceOffOnlineShutdownViewBack.
        if (!online) {
            setDeviceOnline((dialog, confirm) -> finish());
            deviceOffOnlineShutdownViewClicks(false);
            deviceOffOnlineShutdownViewBack(false);
            tpfhCheckOnOff.setClickable(false);
            tpfhCheckOnOff.setChecked(false);
            ivOnOff.setBackgroundResource(R.mipmap.icon_off_off_false);
            ivOnOff.setClickable(false);
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_type_custom_off_w : R.mipmap.icon_type_custom_off);
            ivType.setClickable(false);
            ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
            ivSetting.setClickable(false);
            tempControlView.setCanRotate(false);
            tvOnOff.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        } else {
            // Online branch. The dial gets fixed arguments 5, 35, 5, independent of minTemp and
            // maxTemp, and is then set from disTemp.
            tpfTextDisTemp.setText(Util.getTempDegree(threePoineFiveBean.disTemp));
            tempControlView.setTemp(5, 35, 5);
            tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(threePoineFiveBean.disTemp)));
            ivOnOff.setClickable(true);
            // Powered off: controls disabled, arc at 0, adjust layout hidden. Powered on: setTemp
            // and then ECOType, so a preset mode ends with its preset on the dial.
            if (status_onoff == 0) {
                deviceOffOnlineShutdownViewClicks(false);
                deviceOffOnlineShutdownViewBack(false);
                tpfhCheckOnOff.setChecked(false);
                tpfSeekArc.setProgress(0);
                tpfDebuggingLayout.setVisibility(View.INVISIBLE);
            } else {
                deviceOffOnlineShutdownViewClicks(true);
                deviceOffOnlineShutdownViewBack(true);
                tpfhCheckOnOff.setChecked(true);
                tpfDebuggingLayout.setVisibility(View.VISIBLE);
                setTemp();
                ECOType(ECoType);
            }
        }
    }

    /**
     * 断网和离线点击设置
     * @param work
     */
    private void deviceOffOnlineShutdownViewClicks(boolean work){
        // Toggles every adjusting control but not ivOnOff, so the power button stays usable while
        // the device is off.
        tpfImgJia.setClickable(work);
        tpfImgJian.setClickable(work);
        tpfSeekArc.setEnabled(work);
        llTpfhShushi.setClickable(work);
        llTpfLayoutJieneng.setClickable(work);
        llTpfLayoutWaichu.setClickable(work);
        ivType.setClickable(work);
        ivSetting.setClickable(work);
        tempControlView.setCanRotate(work);
        tvJia.setClickable(work);
        tvJian.setClickable(work);
    }
    /**
     * 断网和离线切换背景
     * @param work
     */
    private void deviceOffOnlineShutdownViewBack(boolean work){
        // When work is true the open icons are used. Otherwise the white variants are used when
        // blTheme is set, and the plain off icons when it is not.
        ivOnOff.setBackgroundResource(work ? R.mipmap.icon_off_open : blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
        ivType.setBackgroundResource(work ? R.mipmap.icon_type_custom_open : blTheme ? R.mipmap.icon_type_custom_off_w : R.mipmap.icon_type_custom_off);
        ivSetting.setBackgroundResource(work ? R.mipmap.icon_setting_open : blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
        setColor(work);
    }

    /**
     * The header image swaps between the main control panel and the feel panel, but only when the
     * device is online and powered on; otherwise a toast explains why. Each mode row sets ECoType,
     * redraws through ECOType and sends eco_mode.
     */
    @OnClick({R.id.heand_view_back_layout, R.id.ll_tpfh_shushi, R.id.ll_tpf_layout_jieneng, R.id.ll_tpf_layout_waichu, R.id.heand_img_statement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.heand_img_statement:
                if(!online){
                    Toast.makeText(mContext, "设备离线无法设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(status_onoff == 0){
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
            case R.id.ll_tpf_layout_jieneng: //节能
                ECoType = 0;
                ECOType(ECoType);
                updateDeviceKey("eco_mode", 0);
                break;
            case R.id.ll_tpf_layout_waichu: //外出
                ECoType = 1;
                ECOType(ECoType);
                updateDeviceKey("eco_mode", 1);
                break;
            case R.id.ll_tpfh_shushi: //舒适
                ECoType = 2;
                ECOType(ECoType);
                updateDeviceKey("eco_mode", 2);
                break;
        }
    }
    /**
     * 单个控制设备的某项属性
     */
    private void updateDeviceKey(String key, Object value) {
        // Clearing first ensures the request carries only this key.
        mapDevice.clear();
        mapDevice.put(key, value);
        updateDevice(mapDevice);
    }

    /**
     * 单个控制设备温度
     */
    private void updateDeviceTemp() {
        // Sends the current mode together with the target under temp_cool when status is 1, or
        // temp_heat otherwise. For example, status 1, mode 3 and temperature "21.0" give
        // {eco_mode=3, temp_cool="c21.0"}. A dial release gives "c21", because that target is an
        // int.
        mapDevice.clear();
        mapDevice.put("eco_mode", ECoType);
        if (status == 1) { //模式
            tempKeyStr = "temp_cool";
        } else {
            tempKeyStr = "temp_heat";
        }
        mapDevice.put(tempKeyStr, "c" + temperature);
        updateDevice(mapDevice);
        // Reset as soon as the request is queued, before any response arrives.
        isUpdateData = true;
    }

    /**
     * 设备模式更新
     */
    private void ECOType(int ECoType) {
        // The parameter and the local temperature shadow the fields, so the field target is not
        // changed here. Presets always read the heat variants, whatever status is. Any value
        // outside 0-2, such as 3, only changes the icon and label and leaves the dial alone.
        if (ECoType == 2) { //舒适模式
            String temperature = Util.getTempDegree(threePoineFiveBean.tempHeatComfort);
            tempControlView.setTemp(Double.valueOf(temperature).doubleValue());
            ivType.setBackgroundResource(R.mipmap.icon_tpf_shushi_open_ui);
            tvType.setText("舒适");
        } else if (ECoType == 0) { //节能模式
            String temperature = Util.getTempDegree(threePoineFiveBean.tempHeatEco);
            tempControlView.setTemp(Double.valueOf(temperature).doubleValue());
            ivType.setBackgroundResource(R.mipmap.icon_tpf_jieneng_open_ui);
            tvType.setText("节能");
        } else if (ECoType == 1){// 外出模式
            String temperature = Util.getTempDegree(threePoineFiveBean.tempHeatAway);
            tempControlView.setTemp(Double.valueOf(temperature).doubleValue());
            ivType.setBackgroundResource(R.mipmap.icon_tpf_waichu_open_ui);
            tvType.setText("外出");
        }else {
            ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
            tvType.setText("未选择");
        }
    }

    /**
     * 判断刷新温度
     */
    public void setTemp(){
        // Arc progress is the target minus minTemp. For example, "22.0" with min 5.0 gives 17.0.
        // The label shows the text from Util.getTempDegree as is.
        if (status == 1) { //模式
            temperature = Util.getTempDegree(threePoineFiveBean.tempCool);
        } else {
            temperature = Util.getTempDegree(threePoineFiveBean.tempHeat);
        }
        tpfSeekArc.setProgress((float) (Double.parseDouble(temperature) - minTemp));
        tpfTextDebuggingDistemp.setText(temperature);
        tempControlView.setTemp(Double.valueOf(temperature).doubleValue());
    }

    /**
     * 更新设备
     * @param param
     */
    private void updateDevice(Map<String, Object> param) {
        // Both outcomes only reset isUpdateData. A failed update leaves the controls showing the
        // value that was not applied.
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, param, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                isUpdateData = true;
            }
            @Override
            public void onFailError(int errorCode, String msg) {
                isUpdateData = true;
            }
        });
    }

    /**
     * 修改设备名称
     */
    private void initDeviceName(String name) {
        // A success shows a toast but leaves the title unchanged; setData refreshes the title from
        // dis_dev_name when notifyUpdate runs.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailError(int errorCode, String msg) {

            }
        });
    }

    /**
     * 移除设备
     */
    final void delDevFrom(String mac) {
        // The parameter shadows the field; the delete dialog passes the field value.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                // The screen closes only after a successful removal. On failure it stays open and
                // the error is shown.
                finish();
            }

            @Override
            public void onFailError(int errorCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据设备是否开机，切换颜色
     */
    public void setColor(boolean isOnLine){
        // The only caller passes the work flag from deviceOffOnlineShutdownViewBack, so the colors
        // follow the enabled state of the controls.
        tvOnOff.setText(isOnLine ? R.string.on : R.string.off);
        tvOnOff.setTextColor(isOnLine ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));
        tvType.setTextColor(isOnLine ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(isOnLine ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(isOnLine ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(isOnLine ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(isOnLine ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        // When enabled, the dial uses a fixed color; when disabled, it uses the theme's
        // temp_contro_color, falling back to white.
        tempControlView.setColor(isOnLine ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(isOnLine ? getColorByThemeAttr(mContext,R.attr.text_color_1, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.temp_contro_color, Color.WHITE));
    }
}
