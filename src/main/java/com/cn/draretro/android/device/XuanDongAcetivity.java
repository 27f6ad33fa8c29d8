/*
 * Drives one device control screen. It loads the device's last stored JSON state, draws setpoint,
 * room temperature, fan speed, mode and eco state, and turns user actions into command maps sent
 * through DeviceNetworkRequest. Setpoints live on a SeekArc whose progress counts half-degree
 * steps above temp_min, so every handler converts between progress and degrees in the same way.
 * Each edit changes the views at once and is then sent. While an edit is in flight the isUpdate
 * flag is cleared, so notifyUpdate does not re-run setData and overwrite it; the flag is set again
 * after sending or when a request fails. Two bottom popups offer mode selection and a settings
 * menu that opens other device screens, renames the device or removes it.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
import com.cn.draretro.android.particulars.adapter.DevicePopBaseAdapter;
import com.cn.draretro.android.utils.DeviceDialog;
import com.cn.draretro.android.utils.DevicePopEntity;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.Util;
import com.hjq.toast.ToastUtils;
import com.triggertrap.seekarc.SeekArc;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself with NotifyListenerManager so stored-state refreshes for this mac reach
 * notifyUpdate. Fan and eco buttons route through onClick, and every other control gets its own
 * lambda in initView.
 */
public class XuanDongAcetivity extends BaseActivity implements INotifyListener {
    private TextView heandViewTitleText;
    private RelativeLayout heandViewBackLayout;
    private SeekArc seekArcTemp;
    private ImageView ivInnerCircle;
    private LongTouchTextView ivTempJian;
    private LongTouchTextView ivTempJia;
    private ImageView ivXdType;
    private TextView tvXdTempSetting;
    private TextView tvXdTempDouble;
    private TextView tvXdTemp;
    private ImageView ivXdFan;
    private TextView tvXdTempUnit;
    private View viewCenter;
    private Button btnXdDi;
    private Button btnXdZhong;
    private View viewBtnCenter;
    private Button btnXdGao;
    private Button btnXdZidong;
    private ImageView ivXdTypeSh;
    private TextView tvTiaojie;
    private ImageView ivXdTypeJn;
    private TextView tvXdTypeSh;
    private TextView tvXdTypeJn;
    private ImageView ivOnOff;
    private TextView tvOnOff;
    private TextView tvSetting;
    private TextView tvType;
    private LinearLayout llTypeControl;
    private RelativeLayout llTempControl;
    private ImageView ivSetting;
    private ImageView ivType;

    private LongTouchTextView tvJian;
    private LongTouchTextView tvJia;
    private TextView tv_xd_temp_unit_setting;
    /**
     * Whether the device is reachable. It starts from the intent extra, which counts as true when
     * absent, and each matching notification replaces it. Nearly every handler returns early when
     * it is false.
     */
    private boolean online;
    private ImageView heandImgStatement;
    private TextView heandTextMessage;
    private RelativeLayout rlHeandViewLayoutTitle;
    private boolean isShow;
    String mac = null;
    /**
     * While false, notifyUpdate skips setData, so a stored state that arrives mid-edit cannot move
     * the arc back. It is cleared on touch-down or when an arc drag starts, and set again once a
     * setpoint is sent or a request fails.
     */
    private boolean isUpdate = true;
    private String ssid;
    private String ip;
    /**
     * Stays -1 until the stored JSON supplies a value. initPopSetting hides the Wi-Fi row only
     * while this is at most 0 and ip and ssid are both null.
     */
    private int rssi = -1;
    private String dis_dev_name;
    private String APPVER;
    private String mcu_hw_ver;
    private String mcu_firmware_ver;
    /**
     * Power state, read from status_onoff and toggled by ivOnOff. 0 means off, and every control
     * handler refuses to act in that state; 1 means on.
     */
    private int status_off = 0;
    /**
     * Operating mode code. The mode popup sends 1, 2, 7 or 5 here. Code 5 is the entry offered
     * under support bit 8, and it blocks setpoint changes unless host_type is 2.
     */
    private int status = 0;
    /**
     * Displayed room temperature text. setStatus splits it at the first '.' into whole and
     * fractional labels, so the text must contain a dot.
     */
    private String dis_temp = "5.0";
    private String temp_setting = "5.0";
    /**
     * In setFans, 3, 4 and 5 select the three fixed fan icons. Any other value, including this -1
     * default and the 0 sent by the auto button, shows the auto icon.
     */
    private int fan_mode = -1;
    /**
     * In setStatus, 0 and 2 each highlight one of the two eco buttons, and 3 highlights neither.
     * Every temperature and fan command also sends 3.
     */
    private int eco_mode = 3;
    private String temp_cool_eco = "5.0";
    private String temp_heat_eco = "5.0";
    private String temp_cool_comfort = "5.0";
    private String temp_heat_comfort = "5.0";
    private int fan_cool_eco = 0;
    private int fan_heat_eco = 0;
    private int fan_cool_comfort = 0;
    private int fan_heat_comfort = 0;
    private int fan_comfort = 3;
    private int fan_eco = 3;
    /**
     * Bit mask of the modes listed in the mode popup; bits 1, 2, 4 and 8 each add one entry. The
     * default of 8 lists only the entry that sends status 5.
     */
    private int support_mode = 8;
    /**
     * host_type 2 disables the fan controls and the mode selector and picks its mode icon by
     * temperature in setFans. It also lets the setpoint change in status 5.
     */
    private int host_type = 1;
    /**
     * Setpoint bounds in degrees. Arc progress is (setpoint - temp_min) * 2, so with 5 and 35 the
     * arc max is 60 and a 22.5 setpoint sits at progress 35.
     */
    private Double temp_min = 5.0;
    private Double temp_max = 35.0;
    private int temp_fault = 0;
    /**
     * Scratch command map. Each handler assigns a fresh HashMap before filling it, so a map handed
     * to sendInstruct is not refilled by the next action.
     */
    private HashMap<String, Object> paramsMap;
    private String upgradeType;
    /**
     * Debounce for arc drags: 500 ms in total with 100 ms ticks, restarted on every release so
     * only the position at the last release is sent.
     */
    TimeCounts timeCounts;
    /**
     * Read once in onCreate. It selects the alternate "_w" icon variants throughout the screen.
     */
    boolean blTheme = false;

    LinearLayout ll_device_feel;
    LinearLayout ll_device_feel_cold;
    LinearLayout ll_device_feel_cold_low;
    LinearLayout ll_device_feel_heat;
    LinearLayout ll_device_feel_heat_low;
    LinearLayout ll_device_feel_fan;
    LinearLayout ll_device_feel_fan_low;
    RelativeLayout rl_xuandong_temp;
    RelativeLayout rl_back;

    private String external_sensor_temp = "5.0";
    private Integer dry_connector = 3;
    private Integer control_temp_mode = 0;
    /**
     * When 1, the advanced-settings row asks for a password and compares it with advance_password
     * before opening AdvancedSettingActivity. Any other value opens the screen directly.
     */
    private Integer password_enable = 0;
    private String advance_password = "0808";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuandong);
        // Reset on each creation, so notifications that arrive after opening may refresh the
        // screen.
        isUpdate = true;
        // notifyUpdate returns early while mac is null, so a call before the extras below are read
        // changes nothing.
        registerListener();
        timeCounts = new TimeCounts(500, 100);
        // heandViewTitleText is used right away, which relies on the views being bound by the time
        // setContentView returns. A missing online extra counts as online.
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            online = getIntent().getBooleanExtra("online", true);
        }
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        // setData needs mac and online from the intent and blTheme for choosing icons, so it must
        // run after all three are read.
        setData();
    }

    @Override
    protected void initView() {
        rl_xuandong_temp = (RelativeLayout) F(R.id.rl_xuandong_temp);
        rl_back = (RelativeLayout) F(R.id.rl_back);
        ll_device_feel = (LinearLayout) F(R.id.ll_device_feel);
        ll_device_feel_cold = (LinearLayout) F(R.id.ll_device_feel_cold);
        ll_device_feel_cold_low = (LinearLayout) F(R.id.ll_device_feel_cold_low);
        ll_device_feel_heat = (LinearLayout) F(R.id.ll_device_feel_heat);
        ll_device_feel_heat_low = (LinearLayout) F(R.id.ll_device_feel_heat_low);
        ll_device_feel_fan = (LinearLayout) F(R.id.ll_device_feel_fan);
        ll_device_feel_fan_low = (LinearLayout) F(R.id.ll_device_feel_fan_low);
        tv_xd_temp_unit_setting = (TextView) F(R.id.tv_xd_temp_unit_setting);

        heandViewBackLayout = (RelativeLayout) findViewById(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) findViewById(R.id.heand_view_title_text);
        heandImgStatement = (ImageView) findViewById(R.id.heand_img_statement);
        heandTextMessage = (TextView) findViewById(R.id.heand_text_message);
        rlHeandViewLayoutTitle = (RelativeLayout) findViewById(R.id.rl_heand_view_layout_title);
        seekArcTemp = (SeekArc) findViewById(R.id.seekArcTemp);
        ivInnerCircle = (ImageView) findViewById(R.id.iv_inner_circle);
        ivTempJian = (LongTouchTextView)findViewById(R.id.iv_temp_jian);
        ivTempJia = (LongTouchTextView)findViewById(R.id.iv_temp_jia);
        ivXdType = (ImageView) findViewById(R.id.iv_xd_type);
        tvXdTempSetting = (TextView) findViewById(R.id.tv_xd_temp_setting);
        tvXdTempDouble = (TextView) findViewById(R.id.tv_xd_temp_double);
        tvXdTemp = (TextView) findViewById(R.id.tv_xd_temp);
        ivXdFan = (ImageView) findViewById(R.id.iv_xd_fan);
        tvXdTempUnit = (TextView) findViewById(R.id.tv_xd_temp_unit);
        viewCenter = findViewById(R.id.view_center);
        btnXdDi = (Button) findViewById(R.id.btn_xd_di);
        btnXdZhong = (Button) findViewById(R.id.btn_xd_zhong);
        viewBtnCenter = findViewById(R.id.view_btn_center);
        btnXdGao = (Button) findViewById(R.id.btn_xd_gao);
        btnXdZidong = (Button) findViewById(R.id.btn_xd_zidong);
        llTempControl = (RelativeLayout) findViewById(R.id.ll_temp_control);
        ivXdTypeSh = (ImageView) findViewById(R.id.iv_xd_type_sh);
        tvTiaojie = (TextView) findViewById(R.id.tv_tiaojie);
        ivXdTypeJn = (ImageView) findViewById(R.id.iv_xd_type_jn);
        ivOnOff = (ImageView) findViewById(R.id.iv_on_off);
        tvOnOff = (TextView) findViewById(R.id.tv_on_off);
        ivType = (ImageView) findViewById(R.id.iv_type);
        ivSetting = (ImageView) findViewById(R.id.iv_setting);
        tvSetting = (TextView) findViewById(R.id.tv_setting);
        llTypeControl = (LinearLayout) findViewById(R.id.ll_type_control);
        tvJian = (LongTouchTextView)findViewById(R.id.tv_jian);
        tvJia = (LongTouchTextView)findViewById(R.id.tv_jia);
        tvXdTypeSh = (TextView) findViewById(R.id.tv_xd_type_sh);
        tvXdTypeJn = (TextView) findViewById(R.id.tv_xd_type_jn);
        // Only these six views route to onClick; every other control gets its own listener below.
        btnXdDi.setOnClickListener(this);
        btnXdZhong.setOnClickListener(this);
        btnXdGao.setOnClickListener(this);
        btnXdZidong.setOnClickListener(this);
        ivXdTypeSh.setOnClickListener(this);
        ivXdTypeJn.setOnClickListener(this);
        // Swaps between the arc control panel and the quick-adjust panel and changes the backdrop
        // image to match. It is refused with a toast while offline or powered off.
        heandImgStatement.setOnClickListener(v -> {
            if (!online) {
                Toast.makeText(mContext, "设备离线无法设置", Toast.LENGTH_SHORT).show();
                return;
            }
            if(status_off == 0){
                Toast.makeText(mContext, "设备关机无法设置", Toast.LENGTH_SHORT).show();
                return;
            }
            if(rl_xuandong_temp.getVisibility() == View.VISIBLE){
                rl_xuandong_temp.setVisibility(View.GONE);
                ll_device_feel.setVisibility(View.VISIBLE);
                rl_back.setBackgroundResource(R.mipmap.icon_device_back_feel);
            }else{
                rl_xuandong_temp.setVisibility(View.VISIBLE);
                ll_device_feel.setVisibility(View.GONE);
                rl_back.setBackgroundResource(R.mipmap.icon_device_back_control);
            }
        });

        // Quick step that raises the setpoint by 2 degrees (4 arc steps), clamped to the top of
        // the range. Example with temp_min 5 and temp_max 35: progress 30 means 20.0, the offset
        // 15 + 2 = 17 gives progress 34 and the label 22.0, and c22.0 is sent. From progress 58
        // the offset would be 31, which is clamped to 30, giving 35.0.
        ll_device_feel_cold.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            if(status_off == 0){
                return;
            }
            // Status 5 blocks setpoint changes except for host_type 2. The same guard repeats in
            // every temperature control, including both touch callbacks of the hold controls.
            if(status == 5 && host_type != 2){
                return;
            }
            isUpdate = false;
            Log.e("34EAE723EDD6", "iv_temp_jia:isUpdate"+isUpdate);
            double current = (seekArcTemp.getProgress() / 2.0) + 2;
            if (current > temp_max - temp_min) {
                current = temp_max - temp_min;
            }
            // The arc and label change here, then the new setpoint is sent and refresh from
            // notifications is re-enabled.
            seekArcTemp.setProgress((int) (current * 2));
            tvXdTempSetting.setText((current+temp_min) + "");
            sendQuickSetting(current);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Same as the handler above, but with 4 degrees (8 arc steps). From progress 30 with
        // temp_min 5 the offset becomes 19 and c24.0 is sent.
        ll_device_feel_cold_low.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            if(status_off == 0){
                return;
            }
            if(status == 5 && host_type != 2){
                return;
            }
            isUpdate = false;
            Log.e("34EAE723EDD6", "iv_temp_jia:isUpdate"+isUpdate);
            double current = (seekArcTemp.getProgress() / 2.0) + 4;
            if (current > temp_max - temp_min) {
                current = temp_max - temp_min;
            }
            seekArcTemp.setProgress((int) (current * 2));
            tvXdTempSetting.setText((current+temp_min) + "");
            sendQuickSetting(current);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Lowers the setpoint by 2 degrees, floored at offset 0 so the result never drops below
        // temp_min. Example: progress 3 (temp_min + 1.5) gives -0.5, which is clamped to 0, and
        // c5.0 is sent when temp_min is 5.
        ll_device_feel_heat.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            if(status_off == 0){
                return;
            }
            if(status == 5 && host_type != 2){
                return;
            }
            isUpdate = false;
            Log.e("34EAE723EDD6", "iv_temp_jian:isUpdate"+isUpdate);
            double current = (seekArcTemp.getProgress() * 1.0 / 2) - 2;
            if (current < 0) {
                current = 0;
            }
            seekArcTemp.setProgress((int) (current * 2));
            tvXdTempSetting.setText((current+temp_min) + "");
            sendQuickSetting(current);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        // Lowers by 4 degrees, with the same floor at temp_min.
        ll_device_feel_heat_low.setOnClickListener(v -> {
            if (!online) {
                return;
            }
            if(status_off == 0){
                return;
            }
            if(status == 5 && host_type != 2){
                return;
            }
            isUpdate = false;
            Log.e("34EAE723EDD6", "iv_temp_jian:isUpdate"+isUpdate);
            double current = (seekArcTemp.getProgress() * 1.0 / 2) - 4;
            if (current < 0) {
                current = 0;
            }
            seekArcTemp.setProgress((int) (current * 2));
            tvXdTempSetting.setText((current+temp_min) + "");
            sendQuickSetting(current);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        // Quick fan action. It sends fan_mode 5 with eco_mode 3 and shows the matching icon at
        // once, and it is skipped for host_type 2. The fan_mode field itself is not changed, and
        // setStatus redraws mode, eco and temperature from the stored fields.
        ll_device_feel_fan.setOnClickListener(v -> {
            if (!online || status_off == 0 || host_type == 2) {
                return;
            }
            paramsMap = new HashMap<>();
            paramsMap.put("fan_mode", 5);
            paramsMap.put("eco_mode", 3);
            ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_gao_w : R.drawable.icon_xd_fan_gao);
            sendInstruct(paramsMap);
            setStatus();
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });
        // Same as above with fan_mode 3.
        ll_device_feel_fan_low.setOnClickListener(v -> {
            if (!online || status_off == 0 || host_type == 2) {
                return;
            }
            paramsMap = new HashMap<>();
            paramsMap.put("fan_mode", 3);
            paramsMap.put("eco_mode", 3);
            ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_di_w :R.drawable.icon_xd_fan_di);
            sendInstruct(paramsMap);
            setStatus();
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });

        heandViewBackLayout.setOnClickListener(v -> {
            finish();
        });
        // Opens the settings sheet with the current name; notifyUpdate keeps dis_dev_name up to
        // date.
        ivSetting.setOnClickListener(v -> {
            initPopSetting(v, dis_dev_name);
        });

        // Builds the mode list from the support_mode bits and marks the entry whose code equals
        // status. Example: support_mode 3 (bits 1 and 2) lists only the entries that send status 1
        // and 2, and 12 lists the ones that send 7 and 5.
        ivType.setOnClickListener(v -> {
            if(!online){
                return;
            }
            if(status_off == 0){
                return;
            }
            ArrayList<DevicePopEntity> deviceList = new ArrayList<>();
            if((support_mode & 1) == 1){
                DevicePopEntity entity = new DevicePopEntity("制冷", "status","1", status == 1, blTheme ? R.mipmap.icon_click_leng : R.mipmap.icon_xd_list_refrigation);
                deviceList.add(entity);
            }
            if((support_mode & 2) == 2){
                DevicePopEntity entity = new DevicePopEntity("制热", "status", "2",status == 2, blTheme ? R.mipmap.icon_one_click_re : R.mipmap.icon_xd_list_heating);
                deviceList.add(entity);
            }
            if((support_mode & 4) == 4){
                DevicePopEntity entity = new DevicePopEntity("地暖","status", "7",status == 7, blTheme ? R.mipmap.icon_list_floor_heating_w : R.mipmap.icon_list_floor_heating);
                deviceList.add(entity);
            }
            if((support_mode & 8) == 8){
                DevicePopEntity entity = new DevicePopEntity("通风", "status","5", status == 5, blTheme ? R.mipmap.icon_xd_tf_t : R.mipmap.icon_xd_list_ventilate);
                deviceList.add(entity);
            }

            initPopType(v, "模式选择", deviceList, 1);

        });
        // Hold control for raising the setpoint. onActionDown moves the arc up half a degree and
        // clears isUpdate. onActionUp reads the arc and sends the setpoint, so the device receives
        // only the value at release. The raise controls pass 200 with the listener, and the
        // lowering controls pass 1000.
        ivTempJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (!online) {
                    return;
                }
                if(status_off == 0){
                    return;
                }
                if(status == 5 && host_type != 2){
                    return;
                }
                isUpdate = false;
                Log.e("34EAE723EDD6", "iv_temp_jia:isUpdate"+isUpdate);
                // One arc step is half a degree. The offset is clamped at temp_max - temp_min, so
                // progress never exceeds the arc max that setData sets.
                double current = (seekArcTemp.getProgress() / 2.0) + 0.5;
                if (current > temp_max - temp_min) {
                    current = temp_max - temp_min;
                }
                seekArcTemp.setProgress((int) (current * 2));
                tvXdTempSetting.setText((current+temp_min) + "");
            }

            @Override
            public void onActionUp() {
                if (!online) {
                    return;
                }
                if(status_off == 0){
                    return;
                }
                if(status == 5 && host_type != 2){
                    return;
                }
                // Converts progress back to degrees: progress 35 with temp_min 5 is 17.5 + 5 =
                // 22.5, sent as c22.5 together with eco_mode 3.
                double current = (seekArcTemp.getProgress() / 2.0) + temp_min;
                paramsMap = new HashMap<>();
                paramsMap.put("temp_setting", "c" + current);
                paramsMap.put("eco_mode", 3);
                sendInstruct(paramsMap);
                // Re-enabled right after sending. If the request fails, the error path in
                // sendInstruct sets it again and shows the message.
                isUpdate = true;
            }
        },200);
        // Same raise-by-half-degree logic as the ivTempJia listener, repeated for this control.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (!online) {
                    return;
                }
                if(status_off == 0){
                    return;
                }
                if(status == 5 && host_type != 2){
                    return;
                }
                isUpdate = false;
                Log.e("34EAE723EDD6", "iv_temp_jia:isUpdate"+isUpdate);
                double current = (seekArcTemp.getProgress() / 2.0) + 0.5;
                if (current > temp_max - temp_min) {
                    current = temp_max - temp_min;
                }
                seekArcTemp.setProgress((int) (current * 2));
                tvXdTempSetting.setText((current+temp_min) + "");
            }

            @Override
            public void onActionUp() {
                if (!online) {
                    return;
                }
                if(status_off == 0){
                    return;
                }
                if(status == 5 && host_type != 2){
                    return;
                }
                double current = (seekArcTemp.getProgress() / 2.0) + temp_min;
                paramsMap = new HashMap<>();
                paramsMap.put("temp_setting", "c" + current);
                paramsMap.put("eco_mode", 3);
                sendInstruct(paramsMap);
                isUpdate = true;
            }
        },200);
        // Lowers the setpoint by half a degree on each onActionDown, floored at offset 0
        // (temp_min). Release sends the value as the raise controls do.
        ivTempJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (!online) {
                    return;
                }
                if(status_off == 0){
                    return;
                }
                if(status == 5 && host_type != 2){
                    return;
                }
                isUpdate = false;
                Log.e("34EAE723EDD6", "iv_temp_jian:isUpdate"+isUpdate);
                // Progress 1 gives 0.5 - 0.5 = 0; progress 0 gives -0.5, which is clamped to 0, so
                // the arc stays at its start.
                double current = (seekArcTemp.getProgress() * 1.0 / 2) - 0.5;
                if (current < 0) {
                    current = 0;
                }
                seekArcTemp.setProgress((int) (current * 2));
                tvXdTempSetting.setText((current+temp_min) + "");
            }

            @Override
            public void onActionUp() {
                if (!online) {
                    return;
                }
                if(status_off == 0){
                    return;
                }
                if (status == 5 && host_type != 2){
                    return;
                }
                double current = (seekArcTemp.getProgress() / 2.0) + temp_min;
                paramsMap = new HashMap<>();
                paramsMap.put("temp_setting", "c" + current);
                paramsMap.put("eco_mode", 3);
                sendInstruct(paramsMap);
                isUpdate = true;
            }
        },1000);
        // Same lowering logic as the ivTempJian listener, repeated for this control.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (!online) {
                    return;
                }
                if(status_off == 0){
                    return;
                }
                if(status == 5 && host_type != 2){
                    return;
                }
                isUpdate = false;
                Log.e("34EAE723EDD6", "iv_temp_jian:isUpdate"+isUpdate);
                double current = (seekArcTemp.getProgress() * 1.0 / 2) - 0.5;
                if (current < 0) {
                    current = 0;
                }
                seekArcTemp.setProgress((int) (current * 2));
                tvXdTempSetting.setText((current+temp_min) + "");
            }

            @Override
            public void onActionUp() {
                if (!online) {
                    return;
                }
                if(status_off == 0){
                    return;
                }
                if (status == 5 && host_type != 2){
                    return;
                }
                double current = (seekArcTemp.getProgress() / 2.0) + temp_min;
                paramsMap = new HashMap<>();
                paramsMap.put("temp_setting", "c" + current);
                paramsMap.put("eco_mode", 3);
                sendInstruct(paramsMap);
                isUpdate = true;
            }
        },1000);

        // Power toggle that flips status_off locally and sends status_onoff. When turning on,
        // setStatus and setFans redraw mode, eco, temperature and fan from the stored fields
        // before condOnLineFalse restyles the controls as active. Turning off greys everything
        // without a redraw. There is no online check here, but setData disables ivOnOff while
        // offline.
        ivOnOff.setOnClickListener(v -> {
            paramsMap = new HashMap<>();
            if(status_off == 0){
                status_off = 1;
                setStatus();
                setFans();
            }else{
                status_off = 0;
            }
            paramsMap.put("status_onoff", status_off);
            ivOnOff.setBackgroundResource(status_off == 1 ? R.mipmap.icon_off_open : blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
            condOnLineFalse(status_off == 1 ? true : false);
            sendInstruct(paramsMap);
        });
        // Starting a drag clears isUpdate, and each progress change rewrites the setpoint label.
        // Release while online restarts TimeCounts, so the value is sent 500 ms after the last
        // release.
        seekArcTemp.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                if(!online){
                    return;
                }
                // Cancelling before starting drops a send still pending from an earlier release,
                // so two quick drags produce one request.
                timeCounts.cancel();
                timeCounts.start();
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

                isUpdate = false;
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int i, boolean b) {
                Log.e("34EAE723EDD6", "onProgressChanged:isUpdate"+isUpdate);
                // Example: i = 36 with temp_min 5 shows 23.0.
                double current = (i / 2.0) + temp_min;
                tvXdTempSetting.setText(current + "");
                seekArc.invalidate();
            }
        });
    }

    /**
     * Rebuilds the fields and views from the JSON cached in preferences under the device's mac.
     * Each key overwrites its field only when present, so absent keys keep the defaults or the
     * previous load. Offline, it greys the controls, shows setpoint and temperature, hands
     * setDeviceOnline a callback that finishes the screen, and returns before the arc max is set.
     * Online, it sets the arc max, redraws through setStatus and setFans, and styles the controls
     * by power state.
     */
    private void setData() {
        String jsonStrData = PreferencesUtils.getString(mContext, mac);
        ViseLog.d(mac+"炫动的json："+jsonStrData);
        heandViewTitleText.setText(dis_dev_name);
        // The power button is enabled only while online; the offline branch below also disables it
        // explicitly.
        ivOnOff.setEnabled(online);
        tvOnOff.setTextColor(online ?  getResources().getColor(R.color.white) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        try {
            JSONObject deviceMessage = JSON.parseObject(jsonStrData);
            // getInteger yields an Integer that is unboxed into an int field here, so a key that
            // is present with a null value throws and ends in the catch block.
            if (deviceMessage.containsKey("host_type")) {
                host_type = deviceMessage.getInteger("host_type");
            }
            if (deviceMessage.containsKey("status")) {
                status = deviceMessage.getInteger("status");
            }
            if (deviceMessage.containsKey("dis_temp")) {
                dis_temp = deviceMessage.getString("dis_temp");
            }
            if (deviceMessage.containsKey("external_sensor_temp")) {
                external_sensor_temp = deviceMessage.getString("external_sensor_temp");
            }
            if (deviceMessage.containsKey("dry_connector")) {
                dry_connector = deviceMessage.getInteger("dry_connector");
            }
            if (deviceMessage.containsKey("control_temp_mode")) {
                control_temp_mode = deviceMessage.getInteger("control_temp_mode");
            }
            if (deviceMessage.containsKey("temp_setting")) {
                temp_setting = deviceMessage.getString("temp_setting");
            }
            if (deviceMessage.containsKey("status_onoff")) {
                status_off = deviceMessage.getInteger("status_onoff");
            }
            if (deviceMessage.containsKey("fan_mode")) {
                fan_mode = deviceMessage.getInteger("fan_mode");
            }
            if (deviceMessage.containsKey("eco_mode")) {
                eco_mode = deviceMessage.getInteger("eco_mode");
            }
            if (deviceMessage.containsKey("temp_cool_eco")) {
                temp_cool_eco = deviceMessage.getString("temp_cool_eco");
            }
            if (deviceMessage.containsKey("temp_heat_eco")) {
                temp_heat_eco = deviceMessage.getString("temp_heat_eco");
            }
            if (deviceMessage.containsKey("temp_cool_comfort")) {
                temp_cool_comfort = deviceMessage.getString("temp_cool_comfort");
            }
            if (deviceMessage.containsKey("temp_heat_comfort")) {
                temp_heat_comfort = deviceMessage.getString("temp_heat_comfort");
            }
            if (deviceMessage.containsKey("ip")) {
                ip = deviceMessage.getString("ip");
            }

            if (deviceMessage.containsKey("rssi")) {
                rssi = deviceMessage.getInteger("rssi");
            }
            if (deviceMessage.containsKey("ssid")) {
                ssid = deviceMessage.getString("ssid");
            }
            if (deviceMessage.containsKey("APPVER")) {
                APPVER = deviceMessage.getString("APPVER");
            }
            if (deviceMessage.containsKey("mcu_hw_ver")) {
                mcu_hw_ver = deviceMessage.getString("mcu_hw_ver");
            }
            if (deviceMessage.containsKey("mcu_firmware_ver")) {
                mcu_firmware_ver = deviceMessage.getString("mcu_firmware_ver");
            }
            if (deviceMessage.containsKey("temp_cool_eco")) {
                temp_cool_eco = deviceMessage.getString("temp_cool_eco");
            }
            if (deviceMessage.containsKey("temp_heat_eco")) {
                temp_heat_eco = deviceMessage.getString("temp_heat_eco");
            }
            if (deviceMessage.containsKey("temp_cool_comfort")) {
                temp_cool_comfort = deviceMessage.getString("temp_cool_comfort");
            }
            if (deviceMessage.containsKey("temp_heat_comfort")) {
                temp_heat_comfort = deviceMessage.getString("temp_heat_comfort");
            }
            if (deviceMessage.containsKey("fan_cool_eco")) {
                fan_cool_eco = deviceMessage.getInteger("fan_cool_eco");
            }
            if (deviceMessage.containsKey("fan_heat_eco")) {
                fan_heat_eco = deviceMessage.getInteger("fan_heat_eco");
            }
            if (deviceMessage.containsKey("fan_cool_comfort")) {
                fan_cool_comfort = deviceMessage.getInteger("fan_cool_comfort");
            }
            if (deviceMessage.containsKey("fan_heat_comfort")) {
                fan_heat_comfort = deviceMessage.getInteger("fan_heat_comfort");
            }
            if (deviceMessage.containsKey("fan_comfort")) {
                fan_comfort = deviceMessage.getInteger("fan_comfort");
            }
            if (deviceMessage.containsKey("fan_eco")) {
                fan_eco = deviceMessage.getInteger("fan_eco");
            }
            if (deviceMessage.containsKey("support_mode")) {
                support_mode = deviceMessage.getInteger("support_mode");
            }
            // temp_min and temp_max go through Util.getTempDegree before parsing, as temp_setting
            // and dis_temp do when they are drawn.
            if (deviceMessage.containsKey("temp_min")) {
                temp_min = Double.parseDouble(Util.getTempDegree(deviceMessage.getString("temp_min")));
            }
            if (deviceMessage.containsKey("temp_max")) {
                temp_max = Double.parseDouble(Util.getTempDegree(deviceMessage.getString("temp_max")));
            }
            if (deviceMessage.containsKey("temp_fault")) {
                temp_fault = deviceMessage.getInteger("temp_fault");
            }
            if (deviceMessage.containsKey("advance_password")) {
                advance_password = deviceMessage.getString("advance_password");
            }
            if(deviceMessage.containsKey("password_enable")){
                password_enable = deviceMessage.getInteger("password_enable");
            }
            // With an external sensor selected, show its reading instead
            if(dry_connector == 0 && control_temp_mode == 1){
               dis_temp = external_sensor_temp;
            }
            // Offline path, where the screen is read-only. setDeviceOnline from the base class
            // receives a callback, taking a dialog and a confirm flag, that finishes the activity.
            if (!online) {
                condOnLineFalse(false);
                ivOnOff.setBackgroundResource(R.mipmap.icon_off_off_false);
                ivOnOff.setEnabled(false);
                tvOnOff.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
                setDeviceOnline((dialog, confirm) -> {
                    finish();
                });
                // Progress = setpoint * 2 - temp_min * 2; for 22.5 and 5 that is 45 - 10 = 35.
                // This repeats the drawing in setStatus because setStatus is not called on this
                // path.
                seekArcTemp.setProgress((int) ((Double.parseDouble(Util.getTempDegree(temp_setting)) * 2) - (temp_min * 2)));
                tvXdTempSetting.setText(Util.getTempDegree(temp_setting) + "");
                String tempDis = Util.getTempDegree(dis_temp);
                // Splits at the first dot: 23.5 gives 23 and .5. Without a dot, substring throws
                // and the catch block is reached.
                int first = tempDis.indexOf(".");
                String tempDouble = tempDis.substring(first + 1);
                String tempZs = tempDis.substring(0, first);
                tvXdTemp.setText(tempZs);
                tvXdTempDouble.setText("." + tempDouble);
                return;
            }
            // The max is two steps per degree across the range: (35 - 5) * 2 = 60. It is set
            // before setStatus, so the progress assigned there falls within the range.
            seekArcTemp.setMax((int) ((temp_max - temp_min) * 2));
            setStatus();
            setFans();
            // status_off 0 means off, which gets greyed controls and the themed off icon;
            // otherwise the screen shows the open icon and active styling.
            if (status_off == 0) {
                condOnLineFalse(false);
                ivOnOff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
            } else {
                condOnLineFalse(true);
                ivOnOff.setBackgroundResource(R.mipmap.icon_off_open);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only the offline styling is applied here; fields read before the exception keep
            // their new values.
            if (!online) {
                condOnLineFalse(false);
                ivOnOff.setBackgroundResource(R.mipmap.icon_off_off_false);
                ivOnOff.setEnabled(false);
                tvOnOff.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
            }
        }
    }
    /**
     * Called only for host_type 2, from setFans. It greys the fan icon and disables the four fan
     * buttons and the mode selector. In setData, condOnLineFalse runs afterwards and sets the four
     * buttons' enabled state again by power state, so the host_type 2 checks in onClick are what
     * stop fan commands; ivType stays disabled.
     */
    private void deviceTypeFloor() {

        ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_false_w :R.drawable.icon_xd_fan_false);
        ivType.setEnabled(false);
        btnXdDi.setEnabled(false);
        btnXdZhong.setEnabled(false);
        btnXdGao.setEnabled(false);
        btnXdZidong.setEnabled(false);
    }
    /**
     * Picks the fan icon from fan_mode and replaces it with the disabled icon when offline. For
     * host_type 2 it then chooses the mode icons by comparing setpoint and room temperature and
     * disables the fan controls.
     */
    private void setFans() {
        if(fan_mode == 3){
            ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_di_w :R.drawable.icon_xd_fan_di);
        }else if (fan_mode == 4){
            ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_zhong_w : R.drawable.icon_xd_fan_zhong);
        }else if (fan_mode == 5){
            ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_gao_w : R.drawable.icon_xd_fan_gao);
        }else{
            ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_zd_w :R.drawable.icon_xd_fan_zd);
        }

        if (!online) {
            ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_false_w : R.drawable.icon_xd_fan_false);
        }
        if (host_type == 2) {
            // A setpoint above the displayed temperature picks the "_true" icon: 24.0 against 21.5
            // uses it, while 20.0 against 21.5, or equal values, use the false variant.
            if (Double.parseDouble(Util.getTempDegree(temp_setting)) > Double.parseDouble(Util.getTempDegree(dis_temp))) {
                ivType.setBackgroundResource(R.mipmap.icon_more_settings_dinuan_true);
                ivXdType.setBackgroundResource(R.mipmap.icon_more_settings_dinuan_true);
            } else {
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_more_settings_dinuan_false_w :R.mipmap.icon_more_settings_dinuan_false);
                ivXdType.setBackgroundResource(!blTheme ? R.mipmap.icon_more_settings_dinuan_false : R.mipmap.icon_more_settings_dinuan_false_w);
            }
            deviceTypeFloor();
        }
    }

    /**
     * Redraws the mode icons (skipped for host_type 2, which setFans handles), the eco buttons and
     * both temperatures from the stored fields only. It does not reflect a command just sent, so
     * after a handler calls it the display shows the last stored state plus whatever that handler
     * drew itself.
     */
    private void setStatus() {
        if (host_type != 2) {
            // Status 1 and 2 have their own icons; 7, 5 and any other code share the third.
            if (status == 1) {
                ivType.setBackgroundResource(R.mipmap.icon_xd_tf_c);
                ivXdType.setBackgroundResource(R.mipmap.icon_xd_tf_c);
            } else if (status == 2) {
                ivType.setBackgroundResource(R.mipmap.icon_xd_tf_h);
                ivXdType.setBackgroundResource(R.mipmap.icon_xd_tf_h);
            } else {
                ivType.setBackgroundResource(R.mipmap.icon_xd_tf_t);
                ivXdType.setBackgroundResource(R.mipmap.icon_xd_tf_t);
            }
        }
        // eco_mode 0 highlights the ivXdTypeJn button, 2 highlights ivXdTypeSh, and any other
        // value highlights neither.
        if(eco_mode == 0){
            ivXdTypeSh.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_ss_false : R.mipmap.icon_xd_ss_false_w);
            ivXdTypeJn.setBackgroundResource(R.mipmap.icon_xd_jn_true);
            tvXdTypeJn.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_on,-1));
            tvXdTypeSh.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off,-1));
        }else if(eco_mode == 2){
            ivXdTypeSh.setBackgroundResource(R.mipmap.icon_xd_ss_true);
            ivXdTypeJn.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_jn_false : R.mipmap.icon_xd_jn_false_w);
            tvXdTypeJn.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off,-1));
            tvXdTypeSh.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_on,-1));
        }else{
            ivXdTypeSh.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_ss_false : R.mipmap.icon_xd_ss_false_w);
            ivXdTypeJn.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_jn_false : R.mipmap.icon_xd_jn_false_w);
            tvXdTypeJn.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off,-1));
            tvXdTypeSh.setTextColor(getColorByThemeAttr(mContext,R.attr.deivce_off,-1));
        }
        // The arc and labels are always reset to temp_setting; for example 22.5 with temp_min 5
        // gives progress 35.
        seekArcTemp.setProgress((int) ((Double.parseDouble(Util.getTempDegree(temp_setting)) * 2) - (temp_min * 2)));
        tvXdTempSetting.setText(Util.getTempDegree(temp_setting) + "");
        String tempDis = Util.getTempDegree(dis_temp);
        int first = tempDis.indexOf(".");
        String tempDouble = tempDis.substring(first + 1);
        String tempZs = tempDis.substring(0, first);
        tvXdTemp.setText(tempZs);
        tvXdTempDouble.setText("." + tempDouble);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Handles the fan and eco buttons registered in initView, and ignores input while the device
     * is offline or powered off. The fan buttons send a fixed fan_mode (3, 4 or 5, or 0 for auto)
     * with eco_mode 3 and are ignored for host_type 2. The eco buttons toggle eco_mode locally and
     * send it.
     */
    @Override
    public void onClick(View view) {
        if (!online) {
            return;
        }
        if(status_off == 0){
            return;
        }
        // Created before the switch. A case that returns early leaves it empty and unsent.
        paramsMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_xd_di:
                if (host_type == 2) {
                    return;
                }
                paramsMap.put("fan_mode", 3);
                paramsMap.put("eco_mode", 3);
                ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_di_w :R.drawable.icon_xd_fan_di);
                sendInstruct(paramsMap);
                setStatus();
                break;
            case R.id.btn_xd_zhong:
                if (host_type == 2) {
                    return;
                }
                paramsMap.put("fan_mode", 4);
                paramsMap.put("eco_mode", 3);
                ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_zhong_w : R.drawable.icon_xd_fan_zhong);
                sendInstruct(paramsMap);
                setStatus();
                break;
            case R.id.btn_xd_gao:
                if (host_type == 2) {
                    return;
                }
                paramsMap.put("fan_mode", 5);
                paramsMap.put("eco_mode", 3);
                ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_gao_w : R.drawable.icon_xd_fan_gao);
                sendInstruct(paramsMap);
                setStatus();
                break;
            case R.id.btn_xd_zidong:
                if (host_type == 2) {
                    return;
                }
                // Auto fan is refused in status 5, although 3, 4 and 5 are accepted there.
                if(status == 5){
                    return;
                }
                paramsMap.put("fan_mode", 0);
                paramsMap.put("eco_mode", 3);
                ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_zd_w :R.drawable.icon_xd_fan_zd);
                sendInstruct(paramsMap);
                setStatus();
                break;
            // Toggles between 2 and 3: pressing while at 2 clears both highlights, and from 0 or 3
            // it moves to 2. eco_mode is stored before setStatus redraws, so the highlight set
            // here survives the redraw.
            case R.id.iv_xd_type_sh:
                if (eco_mode == 2) {
                    eco_mode = 3;
                    ivXdTypeSh.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_ss_false : R.mipmap.icon_xd_ss_false_w);
                    ivXdTypeJn.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_jn_false : R.mipmap.icon_xd_jn_false_w);
                    tvXdTypeJn.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
                    tvXdTypeSh.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
                } else {
                    eco_mode = 2;
                    ivXdTypeSh.setBackgroundResource(R.mipmap.icon_xd_ss_true);
                    ivXdTypeJn.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_jn_false : R.mipmap.icon_xd_jn_false_w);
                    tvXdTypeJn.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
                    tvXdTypeSh.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, -1));
                }
                paramsMap.put("eco_mode", eco_mode);
                sendInstruct(paramsMap);
                setStatus();
                break;
            // Toggles between 0 and 3, mirroring the case above; from 2 or 3 it moves to 0.
            case R.id.iv_xd_type_jn:
                if (eco_mode == 0) {
                    eco_mode = 3;
                    ivXdTypeSh.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_ss_false : R.mipmap.icon_xd_ss_false_w);
                    ivXdTypeJn.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_jn_false : R.mipmap.icon_xd_jn_false_w);
                    tvXdTypeJn.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
                    tvXdTypeSh.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
                } else {
                    eco_mode = 0;
                    ivXdTypeSh.setBackgroundResource(!blTheme ? R.mipmap.icon_xd_ss_false : R.mipmap.icon_xd_ss_false_w);
                    ivXdTypeJn.setBackgroundResource(R.mipmap.icon_xd_jn_true);
                    tvXdTypeJn.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_on, -1));
                    tvXdTypeSh.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
                }
                paramsMap.put("eco_mode", eco_mode);
                sendInstruct(paramsMap);
                setStatus();
                break;
        }
    }


    /**
     * Styles every control as active (true) or inactive (false) and enables or disables the
     * interactive ones. Callers pass the power state when online and false when offline. For
     * non-host_type-2 devices in status 5, the arc stays disabled whatever the flag. Inactive
     * styling also greys the fan and eco icons, which setStatus and setFans must redraw when the
     * device is switched back on; the ivOnOff handler does that before calling here.
     */
    public void condOnLineFalse(boolean onLine) {
        if (status == 5 && host_type != 2) {
            seekArcTemp.setEnabled(false);
        } else {
            seekArcTemp.setEnabled(onLine);
        }
        tvOnOff.setText(onLine ? R.string.on : R.string.off);
        tvOnOff.setTextColor(onLine ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getResources().getColor(R.color.new_bg_29C19E));
        seekArcTemp.setArcColor(onLine ? getResources().getColor(R.color.new_bg_29C19E_30) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        seekArcTemp.setProgressColor(onLine ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvXdTemp.setTextColor(onLine ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvXdTempDouble.setTextColor(onLine ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvXdTempSetting.setTextColor(onLine ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tv_xd_temp_unit_setting.setTextColor(onLine ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvXdTempUnit.setTextColor(onLine ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvSetting.setTextColor(onLine ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        viewCenter.setBackgroundColor(onLine ? getResources().getColor(R.color.new_bg_29C19E_30) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        ivTempJia.setBackgroundResource(onLine ? (R.drawable.icon_ace_main_jia) : (blTheme ? R.drawable.icon_ace_main_jia_false_w : R.drawable.icon_ace_main_jia_false));
        ivTempJian.setBackgroundResource(onLine ? (R.drawable.icon_ace_main_jian) :( blTheme ? R.drawable.icon_ace_main_jian_false_w : R.drawable.icon_ace_main_jian_false));
        tvJia.setTextColor(onLine ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvJian.setTextColor(onLine ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvTiaojie.setTextColor(onLine ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));

        // Mode icons are hidden while inactive, not just dimmed.
        ivXdType.setVisibility(onLine ? View.VISIBLE : View.GONE);
        ivType.setVisibility(onLine ? View.VISIBLE : View.GONE);
        ivTempJia.setEnabled(onLine);
        ivTempJian.setEnabled(onLine);
        btnXdDi.setEnabled(onLine);
        btnXdGao.setEnabled(onLine);
        btnXdZhong.setEnabled(onLine);
        btnXdZidong.setEnabled(onLine);
        llTempControl.setBackgroundResource(onLine ? (blTheme ? R.drawable.icon_ace_mine_temp_back_w : R.drawable.icon_ace_mine_temp_back) : blTheme ? R.drawable.icon_ace_mine_temp_back_false_w : R.drawable.icon_ace_mine_temp_back_false);
        ivInnerCircle.setBackgroundResource(onLine ? R.drawable.shape_ace_main_temp : R.drawable.shape_ace_main_temp_false);
        ivSetting.setBackgroundResource(onLine ? R.mipmap.icon_setting_open : (blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off));
        if (!onLine) {
            ivXdFan.setBackgroundResource(blTheme ? R.drawable.icon_xd_fan_false_w : R.drawable.icon_xd_fan_false);
            ivXdTypeJn.setBackgroundResource(blTheme ? R.mipmap.icon_xd_jn_false_w : R.mipmap.icon_xd_jn_false);
            ivXdTypeSh.setBackgroundResource(blTheme ? R.mipmap.icon_xd_ss_false_w : R.mipmap.icon_xd_ss_false);
            // While inactive, ivType always shows icon_xd_tf_c whatever the mode; setStatus draws
            // the real icon again.
            ivType.setBackgroundResource(R.mipmap.icon_xd_tf_c);
            tvXdTypeJn.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
            tvXdTypeSh.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        }

    }
    /**
     * Posts the command map for this mac. Success does nothing, since the caller has already
     * changed the views and later state is picked up through notifyUpdate and setData. Failure
     * sets isUpdate so the next notification redraws the stored state, and shows the server's
     * message.
     */
    private void sendInstruct(Map<String, Object> map){
DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {

            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
                isUpdate = true;
                showToast(errorMsg);
            }
        });

    }

    /**
     * Sends the setpoint for the given offset above temp_min and re-enables refresh.
     */
    private void sendQuickSetting(double current) {
        paramsMap = new HashMap<>();
        // current is an offset above temp_min, so an offset of 17 with temp_min 5 is sent as
        // c22.0.
        paramsMap.put("temp_setting", "c" + (current + temp_min));
        paramsMap.put("eco_mode", 3);
        sendInstruct(paramsMap);
        isUpdate = true;
    }

    /**
     * 弹出普通String提示
     */
    public void showToast(String msg) {
        // Exceptions from ToastUtils are printed and dropped, so a toast failure does not
        // propagate out of a network callback.
        try {
            ToastUtils.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CountDownTimer used only for its finish. onFinish sends the arc position as the setpoint
     * once the countdown started on arc release runs out, and onTick does nothing.
     */
    class TimeCounts extends CountDownTimer {
        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reads the arc when the countdown ends, not when it started. Example: progress 40
            // with temp_min 5 sends c25.0.
            double current = (seekArcTemp.getProgress() / 2.0) + temp_min;
            paramsMap = new HashMap<>();
            paramsMap.put("temp_setting", "c" + current);
            paramsMap.put("eco_mode", 3);
            sendInstruct(paramsMap);
            isUpdate = true;
        }

        @Override
        public void onTick(long l) {

        }
    }

    /**
     * NotifyListenerManager calls this for any device. Only a notification with a non-null mac and
     * name equal to this screen's mac is used. online and the name are copied even while an edit
     * is in flight, but setData, which re-reads the stored JSON and redraws, runs only when
     * isUpdate is true.
     */
    @Override
    public void notifyUpdate(NotifyObject object) {
        if(object == null){
            return;
        }
        // Macs are compared as exact strings, so a different letter case counts as another device.
        if(object.mac == null || mac == null){
            return;
        }
        if(object.name == null){
            return;
        }
        if(!object.mac.equals(mac)){
            return;
        }
        online = object.blOnline;
        dis_dev_name = object.name;
        /**
         * 刷新数据
         */
        Log.e("炫动json","notifyUpdate: "+isUpdate);
        if(isUpdate){
            setData();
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

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so the manager stops calling notifyUpdate on this
        // instance.
        unRegisterListener();
        super.onDestroy();
    }

    /**
     * Shows a bottom sheet listing deviceList. Tapping an entry makes it the only selected one and
     * at once sends {order: order_string as an int}, such as {status: 2}, through updateDevice.
     * Save instead sends the first selected entry and closes the sheet. While the sheet is open
     * the screen behind is dimmed to 0.5 alpha, and each close path restores it.
     */
    private void initPopType(View view, String title, ArrayList<DevicePopEntity> deviceList, int type) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View viewPop = inflater.inflate(R.layout.pop_device_control, null, false);
        // The sheet is focusable, has a background drawable and allows outside touch, so touching
        // outside dismisses it and fires the listener that restores the alpha.
        final PopupWindow popWindow = new PopupWindow(viewPop, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(() -> {
            popWindow.dismiss();
            XuanDongAcetivity.this.setBackgroundAlpha(mContext, 1f);
        });
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tvPopTitle = (TextView) viewPop.findViewById(R.id.tv_pop_title);
        RecyclerView rlvPopList = (RecyclerView) viewPop.findViewById(R.id.rlv_pop_list);
        Button btnPopCancel = (Button) viewPop.findViewById(R.id.btn_pop_cancel);
        Button btnPopSave = (Button) viewPop.findViewById(R.id.btn_pop_save);
        DevicePopBaseAdapter orderAdapter = new DevicePopBaseAdapter(deviceList);
        rlvPopList.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPopList.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            for (DevicePopEntity data : deviceList) {
                data.blSelect = false;
            }
            deviceList.get(position).blSelect = true;
            orderAdapter.notifyDataSetChanged();
            paramsMap = new HashMap<>();
            // order_string must be an integer string; the entries built in initView use 1, 2, 7
            // and 5.
            paramsMap.put(deviceList.get(position).order,Integer.parseInt(deviceList.get(position).order_string));
            updateDevice(paramsMap,mac);
            // setStatus and setFans redraw from the stored status, which this handler does not
            // change, so the mode icon shows the stored status until setData runs again.
            setStatus();
            setFans();
            popWindow.dismiss();
            XuanDongAcetivity.this.setBackgroundAlpha(mContext, 1f);
        });
        btnPopCancel.setOnClickListener(v -> {
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnPopSave.setOnClickListener(v -> {
            // Only the first selected entry is sent. The entry matching the current status starts
            // out selected, so Save without a tap resends the current mode; with nothing selected
            // the sheet just closes.
            for (DevicePopEntity data : deviceList) {
                if (data.blSelect) {
                    paramsMap = new HashMap<>();
                    paramsMap.put(data.order,Integer.parseInt(data.order_string));
                    updateDevice(paramsMap,mac);
                    setStatus();
                    setFans();
                    break;
                }
            }
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

    }

    /**
     * Bottom sheet of device actions: rename, delete, move, time plan, operation log, brightness,
     * advanced, time and reservation settings, about, and Wi-Fi info. Rename, move, time plan and
     * the log do nothing while offline; the others open whatever the state. Each action closes the
     * sheet and restores the background alpha itself.
     */
    private void initPopSetting(View view, String name) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View viewPop = inflater.inflate(R.layout.pop_device_setting_control, null, false);
        final PopupWindow popWindow = new PopupWindow(viewPop, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(() -> {
            popWindow.dismiss();
            XuanDongAcetivity.this.setBackgroundAlpha(mContext, 1f);
        });
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tvPdscName = (TextView) viewPop.findViewById(R.id.tv_pdsc_name);
        TextView tvPdscType = (TextView) viewPop.findViewById(R.id.tv_pdsc_type);
        RelativeLayout tvPdscAbout = (RelativeLayout) viewPop.findViewById(R.id.tv_pdsc_about);
        RelativeLayout tvPdscAdvanceSetting = (RelativeLayout) viewPop.findViewById(R.id.tv_pdsc_advanced_setting);
        RelativeLayout tvPdscTimeSetting = (RelativeLayout) viewPop.findViewById(R.id.tv_pdsc_time_setting);
        RelativeLayout tvPdscLightSetting = (RelativeLayout) viewPop.findViewById(R.id.tv_pdsc_light_setting);
        RelativeLayout rlPdscOne = (RelativeLayout) viewPop.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rlPdscSex = (RelativeLayout) viewPop.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rlPdscSeven = (RelativeLayout) viewPop.findViewById(R.id.rl_pdsc_seven);
        TextView tvPscTwo = (TextView) viewPop.findViewById(R.id.tv_pdsc_two);
        TextView tvPscThree = (TextView) viewPop.findViewById(R.id.tv_pdsc_three);
        TextView tvPscFour = (TextView) viewPop.findViewById(R.id.tv_pdsc_four);
        TextView tvPscFive = (TextView) viewPop.findViewById(R.id.tv_pdsc_five);
        RelativeLayout rlWifiMessage = (RelativeLayout) viewPop.findViewById(R.id.wifi_message);
        Button btnPopCancel = (Button) viewPop.findViewById(R.id.btn_pop_cancel);
        TextView tvOperationLog = (TextView) viewPop.findViewById(R.id.tv_operation_log);

        tvPdscName.setText(name);
        tvPdscType.setVisibility(View.VISIBLE);
        tvPdscAbout.setVisibility(View.VISIBLE);
        tvPdscAdvanceSetting.setVisibility(View.VISIBLE);
        tvPdscTimeSetting.setVisibility(View.VISIBLE);
        tvPdscLightSetting.setVisibility(View.VISIBLE);
        tvOperationLog.setOnClickListener(v -> {
            if(!online){
                return;
            }
            Intent operationLog = new Intent(mContext, OperationLogActivity.class);
            operationLog.putExtra("mac", mac);
            // Passes a fixed type code along with the mac.
            operationLog.putExtra("type", "321101");
            startActivity(operationLog);
            popWindow.dismiss();
            XuanDongAcetivity.this.setBackgroundAlpha(mContext, 1f);
        });
        btnPopCancel.setOnClickListener(v -> {
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The about row is hidden only when neither version string arrived in the stored JSON.
        if(mcu_hw_ver == null && mcu_firmware_ver == null){
            tvPdscAbout.setVisibility(View.GONE);
        }else{
            tvPdscAbout.setVisibility(View.VISIBLE);
        }
        tvPdscLightSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, BrightnessActivity.class);
            // Each screen launched from here gets the JSON as currently stored under the mac, not
            // the fields parsed by setData.
            String json = PreferencesUtils.getString(mContext, mac);
            intent.putExtra("device_json",json);
            intent.putExtra("mac", mac);
            startActivity(intent);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscAdvanceSetting.setOnClickListener(v -> {
            // With password_enable 1 the sheet closes first and a DeviceDialog asks for the
            // password. A non-empty entry closes the dialog, then opens the advanced settings on
            // an exact match with advance_password or shows a wrong-password toast otherwise. An
            // empty entry leaves the dialog open and shows a toast.
            if(password_enable == 1){
                popWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
                DeviceDialog deviceDialog = new DeviceDialog(mContext, "", "输入设备密码验证身份", true, "", 4, (dialog1, confirm, content) -> {
                    if (confirm) {
                        if(!TextUtils.isEmpty(content)){
                            dialog1.dismiss();
                            if(advance_password.equals(content)){
                                Intent intent = new Intent(this, AdvancedSettingActivity.class);
                                String json = PreferencesUtils.getString(mContext, mac);
                                intent.putExtra("device_json", json);
                                intent.putExtra("mac", mac);
                                startActivity(intent);
                            }else{
                                Toast.makeText(mContext, "密码错误", Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                deviceDialog.show();
            }else{
                Intent intent = new Intent(this, AdvancedSettingActivity.class);
                String json = PreferencesUtils.getString(mContext, mac);
                intent.putExtra("device_json",json);
                intent.putExtra("mac", mac);
                startActivity(intent);
                popWindow.dismiss();
                setBackgroundAlpha(mContext, 1f);
            }

        });

        tvPdscTimeSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, TimeSettingActivity.class);
            String json = PreferencesUtils.getString(mContext, mac);
            intent.putExtra("device_json",json);
            intent.putExtra("mac", mac);
            startActivity(intent);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscType.setOnClickListener(v -> {
            // Unlike the other screens, this one gets only the JSON, under the key json, and no
            // mac.
            Intent timeSetting = new Intent(mContext, ReservationModeSettingActivity.class);
            String json = PreferencesUtils.getString(mContext, mac);
            timeSetting.putExtra("json",json);
            startActivity(timeSetting);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPdscAbout.setOnClickListener(v -> {
            Intent about = new Intent(mContext, AboutDeviceActivity.class);
            about.putExtra("mac", mac);
            about.putExtra("mcu_hw_ver", mcu_hw_ver);
            about.putExtra("MCUAPPVER", mcu_firmware_ver);
            startActivity(about);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The Wi-Fi row is shown once ip, ssid or a positive rssi is known.
        if(ip == null && ssid == null && rssi <= 0){
            rlWifiMessage.setVisibility(View.GONE);
        }else{
            rlWifiMessage.setVisibility(View.VISIBLE);
        }
        rlWifiMessage.setOnClickListener(v -> {
            Intent wifiMessage = new Intent(mContext, WifiMessageActivity.class);
            wifiMessage.putExtra("ipAddress", ip);
            wifiMessage.putExtra("ssid", ssid);
            wifiMessage.putExtra("rssi", rssi);
            wifiMessage.putExtra("mac", mac);
            wifiMessage.putExtra("APPVER", APPVER);
            startActivity(wifiMessage);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        rlPdscOne.setOnClickListener(v -> {
            if(!online){
                return;
            }
            UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 2, name,
                    R.style.transparentFrameWindowStyle);
            // The dialog's result goes to initDeviceName.
            updateNameDialogView.setOnClickBottomListener(this::initDeviceName).show();
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPscTwo.setOnClickListener(v -> {
            DialogPopView updataAppDialog = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
            // Deletion needs confirmation in this dialog; only the second button calls delDevFrom.
            updataAppDialog.setOneStr("确认是否删除" + name).setTwoStr("确认删除").
                    setTwoColor(R.color.color_F04B4D).setThreeStr(getString(R.string.lang_dialog_cancel)).
                    setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                        @Override
                        public void onTwoBtnClick() {
                            delDevFrom(mac);
                        }

                        @Override
                        public void onOneBtnClick() {

                        }
                    })
                    .show();
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPscThree.setOnClickListener(v -> {
            if(!online){
                return;
            }
            MoveDeviceListActivity.launch(mContext, mac);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvPscFour.setOnClickListener(v -> {
            if(!online){
                return;
            }
            TimePlanActivity.launch(mContext,mac,null,null);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tvPscFive.setOnClickListener(v -> {
            Intent testIntent = new Intent(mContext, TableViewTestActivity.class);
            testIntent.putExtra("mac", mac);
            // Passes the title text currently shown in the header.
            testIntent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(testIntent);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        rlPdscSeven.setOnClickListener(v -> {

        });
    }

    /**
     * Sends the new name for this mac. Success only shows a toast, and failures are silent. The
     * header is not changed here: it follows dis_dev_name, which notifyUpdate updates from each
     * notification.
     */
    private void initDeviceName(String newName) {
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, newName, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String success) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {

            }
        });
    }
    /**
     * 删除设备
     */
    final void delDevFrom(String mac) {
        // Closes this screen once the device is removed. On failure the error is shown.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                finish();

            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }
}
