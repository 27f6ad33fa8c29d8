/*
 * Shows and controls the sub-units of one gateway, which is picked by the MAC address passed in
 * the launching intent. deviceStatus parses the gateway's JSON record from preferences into an
 * ATwoBean. The online slots become a horizontal selectable list, and the selected slot drives the
 * power icon, the colours and the temperature dial. The selection changes by tapping a list item
 * or by a horizontal fling, and gateway push notifications re-run deviceStatus only while isUpdate
 * is true. User edits (dial, plus and minus, power, rename) become parameter maps that
 * updateDevice sends, with the slot number as "bdev". isUpdate stays false from the edit until the
 * reply arrives, so pushes cannot overwrite a value the user is changing.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.AtwoTitleDeviceAdapter;
import com.cn.draretro.android.device.bean.ATwoBean;
import com.cn.draretro.android.device.bean.AtwoTestBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.CenterLayoutManager;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.Util;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with NotifyListenerManager as an INotifyListener so gateway state pushes reach
 * notifyUpdate for as long as the activity lives.
 */
public class HASivetwoThreeOneActivity extends BaseActivity implements INotifyListener {


    /**
     * Gateway MAC from the intent: it is the preferences key of the stored record, the filter for
     * push notifications, and it is sent with every request.
     */
    String mac;

    private String upgradeType;

    private String dis_dev_name;
    private HashMap<String, Object> webParam;
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    private ATwoBean aTwoBean;

    RelativeLayout viewFlipper;
    RecyclerView rlvHaSto;
    RelativeLayout rlHeandViewLayoutTitle;

    TextView heandTextMessage;

    ImageView heandImgStatement;


    TextView tvSetting;
    TextView tvTiaojie;
    LongTouchTextView tvJia;
    LongTouchTextView tvJian;
    ImageView ivSetting;

    TempControlView tempControlView;

    TextView tvOnOff;
    ImageView ivOnOff;


    AtwoTestBean aTwoClickBean;
    TextView tvHaDataText;

    RelativeLayout rlDeviceControl;
    RelativeLayout haNoDeviceLayout;

    LinearLayout llTypeControl;
    LinearLayout llLingDogTempBack;


    private AtwoTitleDeviceAdapter deviceAdapter;
    ArrayList<AtwoTestBean> atwoTestBeans = null;


    private CenterLayoutManager centerLayoutManager;
    /**
     * Power state of the selected slot, 1 on and 0 off; it is copied from the slot in
     * setDeviceStatus and flipped locally by the power controls.
     */
    private int on_off = 0;

    /**
     * True when the selected slot reports on_line == 1; the popup actions for log, rename, move
     * and time plan do nothing while it is false.
     */
    private boolean online = false;
    /**
     * Online flag of the gateway itself, taken from the intent (default true) and then from each
     * push; list taps are ignored while it is false.
     */
    private boolean online_device = false;


    private static final int CLICK_TIME = 1000;
    private static long lastClickTime;

    /**
     * Debounce helper: it returns true when called again within CLICK_TIME ms of the last call
     * that returned false. lastClickTime moves only on a false result, so calls at 0, 500 and 1200
     * ms give false, true, false. The timestamp is static, so every instance shares it.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < CLICK_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    private GestureDetector mGestureDetector;
    /**
     * Debounce timer for setpoint changes: every edit cancels and restarts it, so the value is
     * sent only once 500 ms pass with no further edit.
     */
    TimeCounts timeCounts;
    /**
     * Index of the selected slot in atwoTestBeans; the tap handler, the fling handler and
     * deviceStatus keep it in step with the item whose blType is true.
     */
    private int clickPosition = 0;

    private boolean isShow;
    private double minTemp = 5;
    private double maxTemp = 35;
    /**
     * Width of the allowed setpoint range, 35 - 5 = 30; the plus button stops once the setpoint is
     * this far above minTemp.
     */
    private double sumPrice = maxTemp - minTemp;


    private String ssid;
    private String ip;
    /**
     * Wi-Fi details copied from the gateway record; the popup hides its Wi-Fi row only while ip
     * and ssid are null and rssi is at most 0.
     */
    private int rssi = -1;
    /**
     * Key ("1" to "8") of the selected slot, so a refresh can select the same slot again after the
     * list is rebuilt.
     */
    private String positionKey = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ha_sive_three_one);
        // Views must be bound before the title is set and before deviceStatus runs, because both
        // write to bound views.
        ButterKnife.bind(this);
        // The listener is registered before the intent is read, so notifyUpdate guards against a
        // null mac.
        registerListener();
        mGestureDetector = new GestureDetector(mContext, new MyGestureListener());
        // 500 ms total with a 100 ms tick; onTick does nothing, so only onFinish matters.
        timeCounts = new TimeCounts(500, 100);
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            online_device = getIntent().getBooleanExtra("online", true);
        }
        // The list must exist before deviceStatus, which clears it and fills it.
        atwoTestBeans = new ArrayList<>();

        deviceStatus();
        ViseLog.e("online_device:" + online_device);
        centerLayoutManager = new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rlvHaSto.setLayoutManager(centerLayoutManager);
        deviceAdapter = new AtwoTitleDeviceAdapter(mContext, atwoTestBeans, true);
        rlvHaSto.setAdapter(deviceAdapter);

        // A tap scrolls the list from the old index to the tapped one. It then clears blType on
        // every item, marks the tapped one and stores its key and bean. Last, it redraws the
        // controls for that slot.
        deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!online_device) return;
            centerLayoutManager.smoothScrollToPosition(rlvHaSto, new RecyclerView.State(), clickPosition, position);
            if (clickPosition != position) {
                clickPosition = position;
            }
            for (AtwoTestBean atwoTestBean : atwoTestBeans) {
                atwoTestBean.blType = false;
            }
            ViseLog.e("atwoTestBeans:" + atwoTestBeans.get(clickPosition));
            atwoTestBeans.get(position).blType = true;
            positionKey = atwoTestBeans.get(clickPosition).key;
            deviceAdapter.notifyDataSetChanged();
            aTwoClickBean = atwoTestBeans.get(position);
            setDeviceStatus(atwoTestBeans.get(position));
        });

        // Dragging the dial blocks refreshes from pushes; on release, after a 200 ms delay, the
        // debounce timer restarts, so the setpoint goes out about 700 ms after the last release.
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                isUpdate = false;
            }

            @Override
            public void setOnTempTouchUp(int temp) {
                new Handler().postDelayed(() -> {
                    timeCounts.cancel();
                    timeCounts.start();
                }, 200);
            }
        });


        // Each press lowers the setpoint by one degree, unless it is already at or below minTemp;
        // for example 6 becomes 5, and at 5 the press is ignored. Refreshes stay blocked until the
        // reply to the debounced send.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                String temp = String.valueOf(tempControlView.getTemp());
                double v = Double.parseDouble(temp);
                if (v - minTemp <= 0) {
                    return;
                }
                isUpdate = false;
                double sum = Float.valueOf(temp) - 1f;
                tempControlView.setTemp(Double.valueOf(sum));
            }

            @Override
            public void onActionUp() {
                timeCounts.cancel();
                timeCounts.start();
            }
        }, 300);

        // Each press raises the setpoint by one degree while it is less than sumPrice above
        // minTemp; for example 34 becomes 35, and at 35 (35 - 5 = 30) the press is ignored.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                String temp = String.valueOf(tempControlView.getTemp());
                double v = Double.parseDouble(temp);
                if (v - minTemp >= sumPrice) {
                    return;
                }
                isUpdate = false;
                double sum = Float.valueOf(temp) + 1f;
                tempControlView.setTemp(Double.valueOf(sum));
            }

            @Override
            public void onActionUp() {
                timeCounts.cancel();
                timeCounts.start();
            }
        }, 300);

        // The settings popup uses the name of the selected slot, so aTwoClickBean must have been
        // set by a selection or a refresh first.
        ivSetting.setOnClickListener(view -> initPopSetting(view, aTwoClickBean.name));

    }

    /**
     * Countdown used only for its end: onFinish builds the setpoint command from the value the
     * dial shows when the timer runs out.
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
            webParam = new HashMap<>();
            // The dial value is passed through a string and parsed as a double, so the map holds
            // its decimal text form, for example "22.0".
            webParam.put("dis_setting_temp", "" + Double.parseDouble("" + tempControlView.getTemp()));
            webParam.put("mac", mac);
            // The slot key is sent as an integer; "3" becomes bdev 3, and a key that is not a
            // number would throw here.
            webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
            updateDevice(webParam);
        }
    }


    /**
     * Sends one command map for the gateway. Both success and failure set isUpdate back to true,
     * which lets pushes refresh the screen again; the reply body is only logged.
     */
    private void updateDevice(Map<String, Object> webParam) {
        Log.e("HA7321", "设备命令  : " + webParam);
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, webParam, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Log.e("HA7321", "设备命令成功与否  : " + result);
                isUpdate = true;
            }

            @Override
            public void onFailError(int connect, String msg) {
                isUpdate = true;
            }
        });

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

    /**
     * Reacts only to pushes that name this gateway's MAC and carry a name. It always stores the
     * online flag and name, but it rebuilds the screen only when no edit or command is pending.
     */
    @Override
    public void notifyUpdate(NotifyObject object) {
        if (object == null || object.mac == null || mac == null || object.name == null) {
            return;
        }
        if (!object.mac.equals(mac)) {
            return;
        }
        online_device = object.blOnline;
        dis_dev_name = object.name;
        if (isUpdate) {
            deviceStatus();
        }


    }

    /**
     * Rebuilds the screen from the stored gateway record. It parses the JSON, copies the Wi-Fi
     * details, rebuilds the list of online slots and then selects one slot. Any exception is
     * printed and ends the rebuild at that point, so views already updated keep their new state.
     */
    private void deviceStatus() {
        try {
            String stringDevValue = PreferencesUtils.getString(mContext, mac);
            Log.e("TAG", "HA7231 :deviceStatus: " + stringDevValue);
            aTwoBean = GsonUtil.gson().fromJson(stringDevValue, ATwoBean.class);
            // A failure while copying the Wi-Fi fields is caught on its own, so the rest of the
            // rebuild still runs.
            try {
                ip = aTwoBean.ip;
                rssi = aTwoBean.rssi;
                ssid = aTwoBean.ssid;

            } catch (Exception e) {
                e.printStackTrace();
            }
            heandViewTitleText.setText(dis_dev_name);
            atwoTestBeans.clear();
            setSlaveDevice();
            // This shows the gateway's temperature on the dial first; setDeviceStatus then
            // replaces it with the selected slot's values.
            tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(aTwoBean.disTemp)));
            if (atwoTestBeans.size() > 0) {
                rlDeviceControl.setVisibility(View.VISIBLE);
                haNoDeviceLayout.setVisibility(View.GONE);
                // The slot selected before the refresh is chosen again by its key, because its
                // index may change when slots go offline.
                if (positionKey != null) {
                    for (int i = 0; i < atwoTestBeans.size(); i++) {
                        if (atwoTestBeans.get(i).key.equals(positionKey)) {
                            atwoTestBeans.get(i).blType = true;
                            clickPosition = i;
                            indexPosition = i;
                            aTwoClickBean = atwoTestBeans.get(i);
                            setDeviceStatus(atwoTestBeans.get(i));
                            deviceAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // When the stored key is no longer in the list, the first slot is chosen here.
                    // The code then also goes on into the block below, which also sets both
                    // indexes to 0.
                    atwoTestBeans.get(0).blType = true;
                    positionKey = atwoTestBeans.get(0).key;
                    aTwoClickBean = atwoTestBeans.get(0);
                    setDeviceStatus(atwoTestBeans.get(0));
                    deviceAdapter.notifyDataSetChanged();
                }
                // This is reached when no key is stored yet (or after the fallback above), and it
                // selects the first slot.
                atwoTestBeans.get(0).blType = true;
                clickPosition = 0;
                indexPosition = 0;
                positionKey = atwoTestBeans.get(0).key;
                aTwoClickBean = atwoTestBeans.get(0);
                setDeviceStatus(atwoTestBeans.get(0));
                deviceAdapter.notifyDataSetChanged();
            } else {
                rlDeviceControl.setVisibility(View.GONE);
                haNoDeviceLayout.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks slots d1 to d8 in order and adds only those with on_line == 1, so list order follows
     * slot number and skips offline slots. The key is the slot number as text. A slot whose name
     * is the string "HA7231" is shown as "设备-" plus its slot number instead of that name.
     */
    private void setSlaveDevice() {
        if (aTwoBean.d1 != null && aTwoBean.d1.on_line == 1) {
            if (aTwoBean.d1.dis_dev_name.equals("HA7231")) {
                atwoTestBeans.add(new AtwoTestBean("设备-1", "1", false, aTwoBean.d1));
            } else {
                atwoTestBeans.add(new AtwoTestBean(aTwoBean.d1.dis_dev_name, "1", false, aTwoBean.d1));
            }
        }
        if (aTwoBean.d2 != null && aTwoBean.d2.on_line == 1) {
            if (aTwoBean.d2.dis_dev_name.equals("HA7231")) {
                atwoTestBeans.add(new AtwoTestBean("设备-2", "2", false, aTwoBean.d2));
            } else {
                atwoTestBeans.add(new AtwoTestBean(aTwoBean.d2.dis_dev_name, "2", false, aTwoBean.d2));
            }
        }
        if (aTwoBean.d3 != null && aTwoBean.d3.on_line == 1) {
            if (aTwoBean.d3.dis_dev_name.equals("HA7231")) {
                atwoTestBeans.add(new AtwoTestBean("设备-3", "3", false, aTwoBean.d3));
            } else {
                atwoTestBeans.add(new AtwoTestBean(aTwoBean.d3.dis_dev_name, "3", false, aTwoBean.d3));
            }
        }
        if (aTwoBean.d4 != null && aTwoBean.d4.on_line == 1) {
            if (aTwoBean.d4.dis_dev_name.equals("HA7231")) {
                atwoTestBeans.add(new AtwoTestBean("设备-4", "4", false, aTwoBean.d4));
            } else {
                atwoTestBeans.add(new AtwoTestBean(aTwoBean.d4.dis_dev_name, "4", false, aTwoBean.d4));
            }
        }
        if (aTwoBean.d5 != null && aTwoBean.d5.on_line == 1) {
            if (aTwoBean.d5.dis_dev_name.equals("HA7231")) {
                atwoTestBeans.add(new AtwoTestBean("设备-5", "5", false, aTwoBean.d5));
            } else {
                atwoTestBeans.add(new AtwoTestBean(aTwoBean.d5.dis_dev_name, "5", false, aTwoBean.d5));
            }
        }
        if (aTwoBean.d6 != null && aTwoBean.d6.on_line == 1) {
            if (aTwoBean.d6.dis_dev_name.equals("HA7231")) {
                atwoTestBeans.add(new AtwoTestBean("设备-6", "6", false, aTwoBean.d6));
            } else {
                atwoTestBeans.add(new AtwoTestBean(aTwoBean.d6.dis_dev_name, "6", false, aTwoBean.d6));
            }
        }
        if (aTwoBean.d7 != null && aTwoBean.d7.on_line == 1) {
            if (aTwoBean.d7.dis_dev_name.equals("HA7231")) {
                atwoTestBeans.add(new AtwoTestBean("设备-7", "7", false, aTwoBean.d7));
            } else {
                atwoTestBeans.add(new AtwoTestBean(aTwoBean.d7.dis_dev_name, "7", false, aTwoBean.d7));
            }
        }
        if (aTwoBean.d8 != null && aTwoBean.d8.on_line == 1) {
            if (aTwoBean.d8.dis_dev_name.equals("HA7231")) {
                atwoTestBeans.add(new AtwoTestBean("设备-8", "8", false, aTwoBean.d8));
            } else {
                atwoTestBeans.add(new AtwoTestBean(aTwoBean.d8.dis_dev_name, "8", false, aTwoBean.d8));
            }
        }
    }


    /**
     * Applies one slot to the screen. If the gateway and the slot are both online, the power state
     * sets the icons, colours and touch states, and deviceDataSetting loads the temperatures. If
     * not, setDeviceOnline receives a callback that closes the activity, and the controls are
     * disabled and hidden.
     */
    private void setDeviceStatus(AtwoTestBean atwoTestBeans) {
        ViseLog.e("数据：" + atwoTestBeans.toString());
        online = atwoTestBeans.slaveEquipment.on_line == 1 ? true : false;
        if (online_device && online) {
            rlDeviceControl.setVisibility(View.VISIBLE);
            haNoDeviceLayout.setVisibility(View.GONE);
            ivOnOff.setClickable(true);
            on_off = atwoTestBeans.slaveEquipment.statusOnoff;
            if (on_off == 1) {
                // heat_out_stat == 1 turns on the dial's extra drawing in mode 3;
                // deviceDataSetting repeats this check.
                if (atwoTestBeans.slaveEquipment.heat_out_stat == 1) {
                    tempControlView.setBlFmCanvasVisible(true);
                    tempControlView.setFmMode(3);

                } else {
                    tempControlView.setBlFmCanvasVisible(false);
                }

            }
            if (on_off == 1) {
                ivOnOff.setBackgroundResource(R.mipmap.icon_off_open);//开机背景
                ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
                ivOnOff.setClickable(true);
                ivSetting.setClickable(true);
                tvJia.setClickable(true);
                tvJian.setClickable(true);
                tempControlView.setCanRotate(true);
                setColor(true);

            } else {
                ivOnOff.setBackgroundResource(R.mipmap.icon_off_off);//开机背景
                ivSetting.setBackgroundResource(R.mipmap.icon_setting_off);
                ivSetting.setClickable(false);
                tempControlView.setBlFmCanvasVisible(false);
                tvJia.setClickable(false);
                tvJian.setClickable(false);
                tempControlView.setCanRotate(false);
                setColor(false);
            }
            deviceDataSetting(atwoTestBeans);
        } else {
            setDeviceOnline((dialog, position) -> {
                finish();

            });
            setColor(false);
            shutDownOrNotOnlineNoClicking();
            tvOnOff.setTextColor(getResources().getColor(R.color.color_303030)); //开关机字体背景
            ivOnOff.setClickable(false);
            tempControlView.setBlFmCanvasVisible(false);
            rlDeviceControl.setVisibility(View.GONE);
            haNoDeviceLayout.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Shows the slot's measured temperature (disTemp) and its setpoint (dis_setting_temp) on the
     * dial. Both are parsed from strings, so a non-numeric value throws here. The extra drawing is
     * set only when power is on.
     */
    public void deviceDataSetting(AtwoTestBean atwoTestBeans) {

        tempControlView.setTempSetting(Double.parseDouble(atwoTestBeans.slaveEquipment.disTemp));
        tempControlView.setTemp(Double.valueOf(atwoTestBeans.slaveEquipment.dis_setting_temp));

        if (on_off == 1) {
            if (atwoTestBeans.slaveEquipment.heat_out_stat == 1) {
                tempControlView.setBlFmCanvasVisible(true);
                tempControlView.setFmMode(3);

            } else {
                tempControlView.setBlFmCanvasVisible(false);
            }
        }
    }


    @Override
    protected void processClick(View view) {

    }

    /**
     * One flag sets both the "on" look (white text, green dial, label "开机") and the "off" look
     * (grey text, grey dial, label "关机").
     */
    public void setColor(boolean blType) {
        tvOnOff.setTextColor(blType == true ? getResources().getColor(R.color.white) : getResources().getColor(R.color.colorPrimary)); //开关机字体背景
        tvOnOff.setText(blType == true ? "开机" : "关机");
        tvSetting.setTextColor(blType == true ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_303030));//舒适风类型字体背景
        tvJia.setTextColor(blType == true ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_303030));//调节背景
        tvJian.setTextColor(blType == true ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_303030));//调节背景
        tvTiaojie.setTextColor(blType == true ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_303030));//调节背景
        tempControlView.setColor(blType == true ? "#29C19E" : "#303030");
        tempControlView.setTextColor(blType == true ? "#ffffff" : "#303030");
    }

    /**
     * Disables the dial and the settings icon and shows the greyed power icon; setDeviceStatus
     * uses it when the gateway or slot is offline.
     */
    public void shutDownOrNotOnlineNoClicking() {
        tempControlView.setCanRotate(false); //不可以设置温度
        ivOnOff.setBackgroundResource(R.mipmap.icon_off_off_false);//开机背景
        ivSetting.setBackgroundResource(R.mipmap.icon_setting_off);
        ivSetting.setClickable(false);
    }


    /**
     * False from the moment the user starts an edit or sends a command until updateDevice gets a
     * reply; while false, pushes and flings leave the screen alone.
     */
    private boolean isUpdate = true;

    /**
     * A horizontal fling of more than 20 px moves the selection one slot and slides the content
     * view by a full parent width over 250 ms. At either end the index stays put, but the current
     * slot is still selected and drawn again.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (isUpdate && !atwoTestBeans.isEmpty()) {
                if (e1.getX() - e2.getX() > 20) {// 向左滑动
                    if (clickPosition < atwoTestBeans.size() - 1) {
                        clickPosition++;
                        Animation rInAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
                        rInAnim.setDuration(250);
                        viewFlipper.startAnimation(rInAnim);
                    }
                }

                if (e2.getX() - e1.getX() > 20) {//向右滑动
                    if (clickPosition > 0) {
                        clickPosition--;
                        Animation lInAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
                        lInAnim.setDuration(250);
                        viewFlipper.startAnimation(lInAnim);
                    }
                }
                // indexPosition records where the list was scrolled from, so the next fling
                // scrolls from the last selected slot.
                centerLayoutManager.smoothScrollToPosition(rlvHaSto, new RecyclerView.State(), indexPosition, clickPosition);
                if (indexPosition != clickPosition) {
                    indexPosition = clickPosition;
                }

                for (AtwoTestBean atwoTestBean : atwoTestBeans) {
                    atwoTestBean.blType = false;
                }
                ViseLog.e("atwoTestBeans:" + atwoTestBeans.get(clickPosition));
                atwoTestBeans.get(clickPosition).blType = true;
                positionKey = atwoTestBeans.get(clickPosition).key;
                deviceAdapter.notifyDataSetChanged();
                aTwoClickBean = atwoTestBeans.get(clickPosition);
                setDeviceStatus(atwoTestBeans.get(clickPosition));

            }
            return true;
        }
    }

    /**
     * Last index the list was scrolled to by a fling or by deviceStatus; the tap handler scrolls
     * from clickPosition instead.
     */
    int indexPosition = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach the activity and go to the gesture detector,
        // which turns them into onFling calls.
        return mGestureDetector.onTouchEvent(event);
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
        // Unregisters before super.onDestroy so no push reaches views that are being torn down.
        unRegisterListener();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Handles the back header and both power controls by view id; any other id is ignored.
        switch (v.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;

            case R.id.iv_on_off:
            case R.id.tv_on_off:
                // The power toggle changes the UI at once, before the device replies, then sends
                // the new state for the selected slot. When switching on, the slot's stored
                // temperatures are loaded back onto the dial.
                if (on_off == 0) {
                    on_off = 1;
                    ivOnOff.setBackgroundResource(R.mipmap.icon_off_open);
                    ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
                    tempControlView.setCanRotate(true);
                    tvJia.setClickable(true);
                    tvJian.setClickable(true);

                    setColor(true);
                    deviceDataSetting(aTwoClickBean);

                } else {
                    on_off = 0;
                    ivOnOff.setBackgroundResource(R.mipmap.icon_off_off);
                    ivSetting.setBackgroundResource(R.mipmap.icon_setting_off);
                    tempControlView.setCanRotate(false);
                    tempControlView.setBlFmCanvasVisible(false);
                    tvJia.setClickable(false);
                    tvJian.setClickable(false);
                    setColor(false);
                }
                // Pushes are blocked until the command's reply, so a push that still carries the
                // old power state cannot undo the toggle.
                isUpdate = false;
                webParam = new HashMap<>();
                // The status key comes from a string resource, while the other keys are literals.
                webParam.put(getResources().getString(R.string.param_status_onoff), on_off);
                webParam.put("mac", mac);
                webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                updateDevice(webParam);

                break;
            default:
                break;
        }
    }


    /**
     * Builds the bottom settings popup for the selected slot and dims the window to half alpha
     * while it shows. Each action that navigates or closes it dismisses it and restores full
     * alpha. The delete and move rows are hidden, although their handlers are still attached.
     */
    private void initPopSetting(View view, String devName) {
        View vPopWindow = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        final PopupWindow popWindow = new PopupWindow(vPopWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //点击空白处时，隐藏掉pop窗口
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(() -> {
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tvDevName = vPopWindow.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rlUpdateName = vPopWindow.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rlSets = vPopWindow.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rlMsg = vPopWindow.findViewById(R.id.rl_pdsc_seven);
        TextView tvDelete = vPopWindow.findViewById(R.id.tv_pdsc_two);
        TextView tvMove = vPopWindow.findViewById(R.id.tv_pdsc_three);
        TextView tvTimePlan = vPopWindow.findViewById(R.id.tv_pdsc_four);
        TextView tv5 = vPopWindow.findViewById(R.id.tv_pdsc_five);

        TextView tvPopTitle = (TextView) vPopWindow.findViewById(R.id.tv_title_bind_update);
        TextView tvPopUpevent = (TextView) vPopWindow.findViewById(R.id.tv_pdsc_bind_update);
        tvPopTitle.setText("设备名称");
        // The subtitle shows the slot key, for example "设备3" for slot 3.
        tvPopUpevent.setText("设备" + aTwoClickBean.key);

        tvDelete.setVisibility(View.GONE);
        tvMove.setVisibility(View.GONE);
        RelativeLayout wifiMessage = (RelativeLayout) vPopWindow.findViewById(R.id.wifi_message);
        Button btnCancel = (Button) vPopWindow.findViewById(R.id.btn_pop_cancel);
        TextView tv_operation_log = (TextView) vPopWindow.findViewById(R.id.tv_operation_log);
        tvDevName.setText(devName);
        tv_operation_log.setOnClickListener(v -> {
            if (!online) return;
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("type", "321101");
            startActivity(intent);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnCancel.setOnClickListener(v -> {
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The Wi-Fi row is hidden only when all three values are missing: ip null, ssid null and
        // rssi at or below 0 (its default is -1).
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
            startActivity(intent);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        //修改名字
        rlUpdateName.setOnClickListener(v -> {
            if (!online) return;
            // The popup is dismissed at once, while the rename dialog stays open; a confirmed name
            // is sent as dis_dev_name for the selected slot.
            new UpdateNameDialogView(mContext, 2, devName, R.style.transparentFrameWindowStyle).setOnClickBottomListener(name -> {
                webParam = new HashMap<>();
                webParam.put("dis_dev_name", name);
                webParam.put("mac", mac);
                webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                updateDevice(webParam);
            }).show();
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //删除设备
        tvDelete.setOnClickListener(v -> {
            new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                    .setOneStr("确认是否删除" + devName)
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
                    }).show();
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //移动设备
        tvMove.setOnClickListener(v -> {
            if (!online) return;
            // Gated on the selected slot being online, like the log, rename and time-plan actions;
            // these handlers pass the gateway MAC.
            MoveDeviceListActivity.launch(mContext, mac);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tvTimePlan.setOnClickListener(v -> {
            if (!online) return;
            TimePlanActivity.launch(mContext, mac, null, null);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);

        });
        //表格测试
        tv5.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            popWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);

        });
        rlMsg.setOnClickListener(v -> {

        });


    }

    /**
     * 删除设备
     */
    final void delDevFrom(String mac) {
        // Sends only the gateway MAC, with no slot number, unlike updateDevice.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // The screen closes only when the reply's "result" is "ok". A reply that is
                    // not JSON is printed and ignored, and failures show the error.
                    if (obj.getString("result").equals("ok")) {
                        Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int connect, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
