/*
 * Drives a control screen for one linked device: a temperature dial with plus and minus buttons,
 * an on/off toggle and a settings popup. Device state comes first from the launching Intent's
 * extras in initData and later from NotifyListenerManager pushes into notifyUpdate. Both paths go
 * through setDeviceStatus, which redraws every control from an AtwoTestBean. User actions change
 * the screen at once and send a command map through updateDevice. The isUpdate flag ties these
 * together: it is cleared while the user adjusts, so pushed beans are stored but not drawn, and it
 * is set again when the request returns.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.bean.AtwoTestBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 无线联动
 */
public class WirelessLinkeageMessage extends BaseActivity implements INotifyListener {
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    TempControlView tempControlView;
    LongTouchTextView tvJian;
    TextView tvTiaojie;
    LongTouchTextView tvJia;
    ImageView ivOnOff;
    TextView tvOnOff;
    ImageView ivSetting;
    TextView tvSetting;


    /**
     * Only the value 1 is treated as on by setDeviceStatus; the toggle flips it between 0 and 1
     * before sending it.
     */
    private int on_off = 0;//开关 1打开 0 关
    /**
     * Read from the Intent with a default of true; when false, setDeviceStatus greys the screen
     * and the rename and time-plan rows of the popup return without acting.
     */
    private boolean online = false;
    /**
     * Gate for pushed updates: false from the first user adjustment until updateDevice gets an
     * answer, so a push cannot move the dial or toggle under the user's hand.
     */
    private boolean isUpdate = true;
    /**
     * Debounce for temperature changes; every release restarts it, and only its onFinish sends the
     * setpoint.
     */
    private TimeCounts timeCounts;
    /**
     * Replaced by a new map for each command, so a request carries only its own key plus mac and
     * bdev.
     */
    private HashMap<String, Object> webParam;


    private String ip;
    private String dis_dev_name;//设备名
    /**
     * Starts at -1, but initData replaces it with the extra or 0 when the extra is absent; the
     * popup uses it to decide whether to show the Wi-Fi row.
     */
    private int rssi = -1;
    private String ssid;
    private String mac;

    /**
     * APPVER comes from the Intent and MCUAPPVER from the bean's Ver; both are only forwarded to
     * WifiMessageActivity.
     */
    private String APPVER;
    private String MCUAPPVER;

    private double minTemp = 5;
    private double maxTemp = 35;
    /**
     * Width of the allowed range, 35 - 5 = 30; the plus and minus buttons compare the current
     * temperature's offset from minTemp against it.
     */
    private double sumPrice = maxTemp - minTemp;

    public AtwoTestBean atwoTestBean;
    /**
     * When true, the off state uses the icons ending in _w.
     */
    private boolean blTheme = false;

    private CountDownTimer countDownTimer = new CountDownTimer(2000, 10) {
        @Override
        public void onFinish() {
            isUpdate = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wireless_linkeage_layout);
        // Registration here is paired with removal in onDestroy, so the manager stops calling this
        // activity once it is destroyed.
        registerListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterListener();
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);

        tempControlView = (TempControlView) F(R.id.tempControlView);
        tvJian = (LongTouchTextView) F(R.id.tv_jian);
        tvTiaojie = (TextView) F(R.id.tv_tiaojie);
        tvJia = (LongTouchTextView) F(R.id.tv_jia);
        ivOnOff = (ImageView) F(R.id.iv_on_off);
        tvOnOff = (TextView) F(R.id.tv_on_off);
        ivSetting = (ImageView) F(R.id.iv_setting);
        tvSetting = (TextView) F(R.id.tv_setting);

        // A 500 ms quiet period before a new setpoint is sent; the 100 ms ticks do nothing.
        timeCounts = new TimeCounts(500, 100);
        tempControlView.setBlFmCanvasVisible(true);
        tempControlView.setFmMode(3);
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(this);
        ivOnOff.setOnClickListener(this);
        tvOnOff.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                // A drag only clears isUpdate; the dial's value is read later by
                // TimeCounts.onFinish.
                isUpdate = false;
            }

            @Override
            public void setOnTempTouchUp(int up_temp) {
                // Cancel then start restarts the 500 ms wait, so several quick adjustments end in
                // one request carrying the last value.
                timeCounts.cancel();
                timeCounts.start();
            }
        });
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                String tempText = String.valueOf(tempControlView.getTemp());
                // Offset above the lower bound; at 5 it is 0 and the press is ignored, at 6 it is
                // 1 and the dial drops to 5.
                double values = Double.parseDouble(tempText) - minTemp;
                if (values <= 0) return;
                isUpdate = false;
                // Goes through Float, so 20.5 becomes 19.5; setTemp only redraws the dial, and
                // nothing is sent until the timer fires after release.
                float fl = Float.valueOf(tempText) - 1;
                Double db = Double.valueOf(fl);
                tempControlView.setTemp(db.doubleValue());
            }

            @Override
            public void onActionUp() {
                timeCounts.cancel();
                timeCounts.start();
            }
        }, 300);
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                String tempText = String.valueOf(tempControlView.getTemp());
                double values = Double.parseDouble(tempText) - minTemp;
                // At 35 the offset is 30, which reaches sumPrice, so the press is ignored; at 34
                // the offset is 29 and the dial rises to 35.
                if (values >= sumPrice) return;
                isUpdate = false;
                float fl = Float.valueOf(tempText) + 1;
                Double db = Double.valueOf(fl);
                tempControlView.setTemp(db.doubleValue());
            }

            @Override
            public void onActionUp() {
                timeCounts.cancel();
                timeCounts.start();
            }
        }, 300);
    }

    public static boolean isNum(String str) {
        // Accepts an optional sign, digits and an optional fraction made only of zeros: "12" and
        // "-3.00" match, "3.5" and "3." do not.
        return str.matches("^[-+]?(([0-9]+)([.]([0]+))?)$");
    }

    @Override
    public void notifyUpdate(NotifyObject info) {
        ViseLog.e("接收到广播了" + info);
        // The bean is stored even when isUpdate is false, so a later redraw after a failed request
        // uses the newest pushed state.
        atwoTestBean = info.testBean;
        if (isUpdate) {
            setDeviceStatus(atwoTestBean);
        }
    }

    @Override
    public void registerListener() {
        ViseLog.e("注册到广播了");
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        ViseLog.e("取消广播了");
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    @Override
    protected void initData() {
        // Uses tempControlView, so initView must already have run.
        if (getIntent() != null) {
            tempControlView.setColor(getColorByThemeAttr(mContext, R.attr.temp_contro_back, Color.GREEN), getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW));
            blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
            atwoTestBean = (AtwoTestBean) getIntent().getSerializableExtra("BeanData");
            mac = getIntent().getStringExtra("mac");
            ip = getIntent().getStringExtra("ip");
            rssi = getIntent().getIntExtra("rssi", 0);
            ssid = getIntent().getStringExtra("ssid");
            APPVER = getIntent().getStringExtra("APPVER");
            online = getIntent().getBooleanExtra("online", true);
        }

        // The bean must be present: setDeviceStatus reads testBean.slaveEquipment straight away
        // and a missing BeanData extra ends in a NullPointerException.
        setDeviceStatus(atwoTestBean);
    }

    private void setDeviceStatus(AtwoTestBean testBean) {
        // Kept for the Wi-Fi screen opened from the popup.
        MCUAPPVER = testBean.slaveEquipment.Ver;
        heandViewTitleText.setText(testBean.name);
        deviceDataSetting(testBean);
        if (testBean.slaveEquipment.heat_out_stat == 1) {
            tempControlView.setFmMode(2);
        } else {
            tempControlView.setFmMode(3);
        }
        // Offline returns early, so on_off keeps its previous value and the toggle stays
        // unclickable.
        if (!online) {
            setColor(false);
            shutDownOrNotOnlineNoClicking();
            tvOnOff.setTextColor(getResources().getColor(R.color.color_303030));
            ivOnOff.setClickable(false);
            tvOnOff.setClickable(false);
            tempControlView.setBlFmCanvasVisible(false);
            return;
        }
        ivOnOff.setClickable(true);
        tvOnOff.setClickable(true);
        // Any value other than 1 falls into the off branch.
        on_off = testBean.slaveEquipment.statusOnoff;
        if (on_off == 1) {
            ivOnOff.setBackgroundResource(R.mipmap.icon_off_open);
            ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
            ivOnOff.setClickable(true);
            ivSetting.setClickable(true);
            tvJia.setClickable(true);
            tvJian.setClickable(true);
            tempControlView.setBlFmCanvasVisible(true);
            tempControlView.setCanRotate(true);
            setColor(true);
        } else {
            // The off icons follow blTheme, unlike the fixed icons used in the offline path.
            ivOnOff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
            ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
            ivSetting.setClickable(false);
            tempControlView.setBlFmCanvasVisible(false);
            tvJia.setClickable(false);
            tvJian.setClickable(false);
            tempControlView.setCanRotate(false);
            setColor(false);
        }

    }

    /**
     * 设置数据
     *
     * @param atwoTestBean
     */
    public void deviceDataSetting(AtwoTestBean atwoTestBean) {
        // The measured temperature feeds setTempSetting and the target feeds setTemp; both strings
        // must parse as numbers or these calls throw.
        tempControlView.setTempSetting(Double.parseDouble(atwoTestBean.slaveEquipment.disTemp));
        tempControlView.setTemp(Double.valueOf(atwoTestBean.slaveEquipment.dis_setting_temp).doubleValue());
    }

    /**
     * 根据状态 换颜色
     *
     * @param isOnOff 开关
     */
    public void setColor(boolean isOnOff) {
        // One switch for every label colour; a true argument uses the theme's deivce_on colour, a
        // false one deivce_off, except tvOnOff, which uses colorPrimary when off.
        tvOnOff.setText(isOnOff ? R.string.on : R.string.off);
        tvOnOff.setTextColor(isOnOff ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));
        tvSetting.setTextColor(isOnOff ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(isOnOff ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(isOnOff ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(isOnOff ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));

        // The dial colour is fixed when on and taken from the theme when off.
        tempControlView.setColor(isOnOff ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(getColorByThemeAttr(mContext, isOnOff ? R.attr.text_color_1 : R.attr.temp_contro_color, Color.WHITE));
    }

    /**
     * //关机 或不在线时候 不可点击
     */
    public void shutDownOrNotOnlineNoClicking() {
        // Called only from the offline path of setDeviceStatus; setDeviceStatus itself handles the
        // on/off clickability.
        tempControlView.setCanRotate(false);
        ivOnOff.setBackgroundResource(R.mipmap.icon_off_off_false);
        ivSetting.setBackgroundResource(R.mipmap.icon_setting_off);
        ivSetting.setClickable(false);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.tv_on_off:
            case R.id.iv_on_off:
                // Cleared before the local change so a push arriving before the reply cannot undo
                // it.
                isUpdate = false;
                if (on_off == 0) {
                    on_off = 1;
                    // Turning on re-applies the bean's temperatures to the dial before the
                    // controls are enabled.
                    deviceDataSetting(atwoTestBean);
                    ivOnOff.setBackgroundResource(R.mipmap.icon_off_open);
                    ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
                    tempControlView.setBlFmCanvasVisible(true);
                    tempControlView.setCanRotate(true);
                    tvJia.setClickable(true);
                    tvJian.setClickable(true);
                    // The screen changes before the request is sent. A failed request redraws it
                    // from the last bean.
                    setColor(true);
                } else {
                    on_off = 0;
                    ivOnOff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
                    ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
                    tempControlView.setCanRotate(false);
                    tempControlView.setBlFmCanvasVisible(false);
                    tvJia.setClickable(false);
                    tvJian.setClickable(false);
                    setColor(false);
                }
                webParam = new HashMap<>();
                // The on/off key name comes from a string resource, while the other commands use
                // literal keys.
                webParam.put(getResources().getString(R.string.param_status_onoff), on_off);
                webParam.put("mac", mac);
                // bdev is the bean's key parsed as an int; a non-numeric key throws here before
                // any request is sent.
                webParam.put("bdev", Integer.parseInt(atwoTestBean.key));
                updateDevice(webParam);
                break;
            case R.id.iv_setting:
            case R.id.tv_setting:
                initPopSetting(v);
                break;
            default:
                break;
        }
    }

    class TimeCounts extends CountDownTimer {

        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            webParam = new HashMap<>();
            // The dial value is turned into a double and back to text, so a reading of 22 is sent
            // as "22.0".
            webParam.put("dis_setting_temp", "" + Double.parseDouble("" + tempControlView.getTemp()));
            webParam.put("mac", mac);
            // Uses whatever bean is current when the timer ends, which a push may have replaced
            // during the wait.
            webParam.put("bdev", Integer.parseInt(atwoTestBean.key));
            updateDevice(webParam);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }


    }

    private void updateDevice(Map<String, Object> webParam) {
        Log.e("HA7321", "设备命令  : " + webParam);
        // mac is passed both as the call argument and inside the map.
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, webParam, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Log.e("HA7321", "设备命令成功与否  : " + result);
                // Success only reopens the gate; the screen keeps the user's change until the next
                // push redraws it.
                isUpdate = true;

            }

            @Override
            public void onFailError(int errorCode, String errorMessage) {
                isUpdate = true;
                // On failure the screen is rebuilt from the stored bean, undoing the local toggle
                // or dial change.
                setDeviceStatus(atwoTestBean);
            }
        });
    }


    /**
     * pop
     */
    private void initPopSetting(View v) {
        View viewRoot = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        // Focusable popup across the full width; outside touches dismiss it.
        PopupWindow popDownload = new PopupWindow(viewRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popDownload.setOutsideTouchable(true);
        popDownload.setTouchable(true);
        popDownload.setAnimationStyle(R.style.GiftPopupAnimation);
        // Dims the activity while the popup is shown; every path that closes the popup restores
        // alpha 1.0.
        setBackgroundAlpha(mContext, 0.5f);
        popDownload.setOnDismissListener(() -> {
            popDownload.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        popDownload.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popDownload.showAtLocation(v, Gravity.BOTTOM, 0, 0);


        TextView tvPopNmae = viewRoot.findViewById(R.id.tv_pdsc_name);//显示名称
        RelativeLayout rl_pdsc_one = viewRoot.findViewById(R.id.rl_pdsc_one);//设备名称
        RelativeLayout rl_pdsc_pop_sex = viewRoot.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rl_pdsc_seven = viewRoot.findViewById(R.id.rl_pdsc_seven);//设备管理
        TextView tv_title_bind_update = viewRoot.findViewById(R.id.tv_title_bind_update);
        TextView tvPopBindUpdate = viewRoot.findViewById(R.id.tv_pdsc_bind_update);
        tv_title_bind_update.setText("设备名称");
        // The name row shows the text "设备-" followed by the bean key, not the device's display
        // name.
        tvPopBindUpdate.setText("设备-" + atwoTestBean.key);
        TextView tvPopTwo = viewRoot.findViewById(R.id.tv_pdsc_two);
        tvPopTwo.setVisibility(View.GONE);
        TextView tvPopThree = viewRoot.findViewById(R.id.tv_pdsc_three);
        tvPopThree.setVisibility(View.GONE);
        TextView tvPopFour = viewRoot.findViewById(R.id.tv_pdsc_four);
        TextView tvPopFive = viewRoot.findViewById(R.id.tv_pdsc_five);
        TextView tv_operation_log = viewRoot.findViewById(R.id.tv_operation_log);
        tv_operation_log.setVisibility(View.GONE);
        RelativeLayout rl_pdsc_pop_wifi = viewRoot.findViewById(R.id.wifi_message);
        Button tvPopCancel = viewRoot.findViewById(R.id.btn_pop_cancel);
        tvPopCancel.setOnClickListener((view) -> {
            popDownload.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        // The Wi-Fi row is hidden only when ip and ssid are both null and rssi is 0 or less; any
        // one of them being present shows it.
        if (ip == null && ssid == null && rssi <= 0) {
            rl_pdsc_pop_wifi.setVisibility(View.GONE);
        } else {
            rl_pdsc_pop_wifi.setVisibility(View.VISIBLE);
        }
        rl_pdsc_pop_wifi.setOnClickListener(v1 -> {
            Intent intent1 = new Intent(mContext, WifiMessageActivity.class);
            intent1.putExtra("ipAddress", ip);
            intent1.putExtra("ssid", ssid);
            intent1.putExtra("rssi", rssi);
            intent1.putExtra("mac", mac);
            intent1.putExtra("APPVER", APPVER);
            intent1.putExtra("MCUAPPVER", MCUAPPVER);
            startActivity(intent1);
            popDownload.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        tvPopNmae.setText(atwoTestBean.name);
        rl_pdsc_one.setOnClickListener(view -> {
            // Offline taps leave the popup open.
            if (!online) return;//不在线 返回
            UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 2, atwoTestBean.name, R.style.transparentFrameWindowStyle);
            updateNameDialogView.setOnClickBottomListener(name -> {
                // The new name is only sent; the title changes when setDeviceStatus next runs with
                // a bean that carries it, and isUpdate is left unchanged.
                webParam = new HashMap<>();
                webParam.put("dis_dev_name", name);
                webParam.put("mac", mac);
                webParam.put("bdev", Integer.parseInt(atwoTestBean.key));
                updateDevice(webParam);
            }).show();
            popDownload.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        //群组转移
        tvPopThree.setOnClickListener((view -> {
            // This row is hidden above, so the listener cannot fire while that stays so.
            if (!online) return;//不在线 返回
            MoveDeviceListActivity.launch(mContext, mac);
            popDownload.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        }));
        //定时计划
        tvPopFour.setOnClickListener((view -> {
            if (!online) return;//不在线 返回
            // Passes the two middle arguments as null.
            TimePlanActivity.launch(mContext, mac, null, null, atwoTestBean.key);
            popDownload.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        }));
        //历史记录
        tvPopFive.setOnClickListener((view -> {
            // History opens even when offline, and its title uses slaveEquipment.dis_dev_name
            // instead of the bean's name.
            Intent intentHucon = new Intent(mContext, TableViewTestActivity.class);
            intentHucon.putExtra("mac", mac);
            intentHucon.putExtra("title", atwoTestBean.slaveEquipment.dis_dev_name);
            startActivity(intentHucon);
            popDownload.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        }));
    }


}
