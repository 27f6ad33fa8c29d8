/*
 * Runs the control screen for one heating controller picked by the mac extra, covering a master
 * unit and up to sixteen sub-units. On create, and on each matching notifyUpdate, deviceStatus
 * rebuilds the unit list from JSON cached in preferences under that mac. It then restores the
 * previous selection and paints the unit's power, set-point, preset and work-mode state. User
 * actions (power, dial, arc, plus/minus, feel buttons, preset and work-mode pickers) update the
 * views first, then send a parameter map through updateDevice with the mac and a bdev number for
 * the master or a sub-unit. The isUpdateData flag holds off notification refreshes during a
 * temperature gesture until updateDevice's callbacks release it, and a UDP scan open between
 * onStart and onStop finds the device's LAN address.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.view.WindowManager;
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
import com.cn.draretro.android.device.adapter.AtwoTitleDeviceAdapter;
import com.cn.draretro.android.device.bean.ATwoBean;
import com.cn.draretro.android.device.bean.AtwoTestBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
import com.cn.draretro.android.particulars.adapter.DevicePopBaseAdapter;
import com.cn.draretro.android.smartlink.model.Module;
import com.cn.draretro.android.smartlink.net.UdpBroadcast;
import com.cn.draretro.android.smartlink.utils.Utils;
import com.cn.draretro.android.socket.SocketClient;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.DevicePopEntity;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.utils.SettringDialog;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.SeekArc;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.Util;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with NotifyListenerManager from onCreate until onDestroy, so pushed device updates
 * reach notifyUpdate only while this screen exists.
 */
public class ATwoDeviceActivity extends BaseActivity implements INotifyListener {

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type_control)
    LinearLayout llTypeControl;
    @BindView(R.id.iv_fun)
    ImageView ivFun;
    @BindView(R.id.tv_fun)
    TextView tvFun;
    @BindView(R.id.rl_device_control)
    RelativeLayout rl_device_control;
    @BindView(R.id.iv_a_two_guolu)
    ImageView ivATwoGuolu;
    @BindView(R.id.iv_a_two_party_false)
    ImageView ivATwoPartyFalse;
    @BindView(R.id.iv_a_two_party_true)
    ImageView ivATwoPartyTrue;
    @BindView(R.id.rl_atwo_check_on_off)
    RelativeLayout relativelayout1;
    @BindView(R.id.cb_a_two_check_on_off)
    CheckBox cbATwoCheckOnOff;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.ll_type)
    LinearLayout llATwoType;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.tv_on_off)
    TextView tvOnOff;
    @BindView(R.id.heand_view_title_text)
    TextView heandViewTitleText;
    @BindView(R.id.heand_img_statement)
    ImageView heandImgStatement;
    @BindView(R.id.heand_text_message)
    TextView heandTextMessage;
    @BindView(R.id.rl_heand_view_layout_title)
    RelativeLayout rlHeandViewLayoutTitle;
    @BindView(R.id.heand_view_back_layout)
    RelativeLayout heandViewBackLayout;
    @BindView(R.id.iv_on_off)
    ImageView ivOnOff;
    @BindView(R.id.air_conditoner_text_on_off)
    TextView airConditonerTextOnOff;
    @BindView(R.id.temp_control_view)
    TempControlView tempControlView;
    @BindView(R.id.tv_tiaojie)
    TextView tvTiaojie;
    @BindView(R.id.tv_jia)
    LongTouchTextView tvJia;
    @BindView(R.id.tv_jian)
    LongTouchTextView tvJian;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.im_aTwo_jia)
    ImageView aTwoImgJia;
    @BindView(R.id.im_aTwo_jian)
    ImageView aTwoImgJian;
    @BindView(R.id.debugging_dis_temp)
    TextView aTwoTextDebuggingDistemp;
    @BindView(R.id.dis_temp)
    TextView aTwoTextDisTemp;
    @BindView(R.id.dis_temp_hint)
    TextView aTwoTextDisTempHint;
    @BindView(R.id.setTemp)
    SeekArc aTwoSeekArc;
    @BindView(R.id.text_gao)
    TextView aTwoTextGao;
    @BindView(R.id.textGao_hint)
    TextView aTwoTextGaoHint;
    @BindView(R.id.text_di)
    TextView aTwoTextDi;
    @BindView(R.id.textDi_hint)
    TextView aTwoTextDiHint;
    @BindView(R.id.rl_aTwo_device_title)
    RecyclerView rlvATwoDeviceTitle;
    @BindView(R.id.ll_device_feel)
    LinearLayout ll_device_feel;
    @BindView(R.id.linear_aTwo_debugging)
    LinearLayout aTwoDebuggingLayout;
    @BindView(R.id.air_conditoner_layout_back)
    LinearLayout llAirConditionerLayoutBack;
    @BindView(R.id.ll_device_feel_cold)
    LinearLayout ll_device_feel_cold;
    @BindView(R.id.ll_device_feel_cold_low)
    LinearLayout ll_device_feel_cold_low;
    @BindView(R.id.ll_device_feel_heat)
    LinearLayout ll_device_feel_heat;
    @BindView(R.id.ll_device_feel_heat_low)
    LinearLayout ll_device_feel_heat_low;
    @BindView(R.id.ll_device_feel_fan)
    LinearLayout ll_device_feel_fan;
    @BindView(R.id.ll_device_feel_fan_low)
    LinearLayout ll_device_feel_fan_low;

    /**
     * These views live in the layout_atwo_type popup and stay null until deviceTypeView first
     * inflates it, which is why setDeviceTempHeatType checks them before touching them.
     */
    ImageView imBiaozhunFasle;
    ImageView imBiaozhunTrue;
    ImageView imShushiFasle;
    ImageView imShushiTrue;
    ImageView imPartyFalse;
    ImageView imPartyTrue;
    ImageView imJienengFalse;
    ImageView imJienengTrue;
    ImageView imZaijiaFalse;
    ImageView imZaijiaTrue;
    ImageView imLijiaFalse;
    ImageView imLijiaTrue;

    AtwoTitleDeviceAdapter deviceAdapter;
    /**
     * Unit tabs shared with the adapter: after deviceStatus, index 0 is always the master entry,
     * followed by the sub-units present in the cached bean in d1..d16 order.
     */
    ArrayList<AtwoTestBean> atwoTestBeans = null;
    ATwoBean aTwoBean;
    /**
     * Currently selected unit; its key picks the bdev of every command, and deviceStatus matches
     * it by key to restore the selection after a rebuild.
     */
    AtwoTestBean aTwoClickBean;
    /**
     * Power state of the selected unit, 0 off and 1 on; several handlers (feel buttons, long-touch
     * down, header toggle, preset popup) return early while it is 0.
     */
    private int on_off = 0;
    /**
     * Starts from the intent extra, true when absent, and is replaced by the blOnline value of
     * each matching notification.
     */
    private boolean online = false;
    private boolean blTheme;
    String mac;
    private UdpBroadcast udpBroadcast;
    /**
     * LAN address found by the UDP scan for this mac; null until a matching reply arrives, after
     * which it keeps the last found value.
     */
    private String ip;
    private String upgradeType;
    private HashMap<String, Object> webParam;
    private boolean isShow;
    private String dis_dev_name;
    /**
     * Index of the selected tab in atwoTestBeans, kept in step with aTwoClickBean by the item
     * click handler and deviceStatus.
     */
    private int clickPosition = 0;
    /**
     * Set-point range in degrees. Field initializers run in declaration order, so sumPrice is 35 -
     * 5 = 30; it is the SeekArc maximum, making arc progress equal set-point minus minTemp.
     */
    private double minTemp = 5;
    private double maxTemp = 35;
    private double sumPrice = maxTemp - minTemp;
    private List<String> groupNameList = new ArrayList<>();
    private ArrayList<Integer> groupIdList = new ArrayList<>();
    /**
     * Preset derived from the set-point: 1 at 18, 2 at 20, 3 at 22, 4 at 15, and 0 for any other
     * value, which shows the temporary label.
     */
    private int deviceTypeMode = 0;
    /**
     * Work mode of the selected unit, 0 or 1 as offered by the work-mode picker; read from the
     * unit's statusMode in deviceDataSetting or set when a picker entry is chosen.
     */
    private int status_mode;

    //是否允许通知刷新设备数据
    private boolean isUpdateData = true;
    private AlertDialog alertDialog1;
    /**
     * Master's boilerStatus from the last snapshot; only when it is 1 does tapping the boiler icon
     * send a command.
     */
    private int boiler_status;


    /**
     * Modules decoded from the latest UDP batch; replaced on each received batch.
     */
    private List<Module> mModules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must happen right after setContentView, because deviceStatus below already
        // writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_two);
        ButterKnife.bind(this);
        // Paired with unRegisterListener in onDestroy.
        registerListener();//注册接受设备的状态
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        if (getIntent() != null) {
            // mac keys both the cached JSON read by deviceStatus and every command; the other
            // extras feed the title, the offline handling, the settings dialog and the upgrade
            // screen.
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            online = getIntent().getBooleanExtra("online", true);


        }
        heandImgStatement.setImageResource(R.drawable.ic_icon_device_top_switch);
        heandImgStatement.setVisibility(View.VISIBLE);
        atwoTestBeans = new ArrayList<>();
        // Runs before the adapter is built, so deviceStatus skips its notifyDataSetChanged here;
        // the adapter created just below reads the list already filled.
        deviceStatus();
        tempControlView.setColor(getColorByThemeAttr(mContext, R.attr.temp_contro_back, Color.GREEN), getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvATwoDeviceTitle.setLayoutManager(linearLayoutManager);
        // The adapter holds this same list instance, so later in-place clear and add calls from
        // deviceStatus appear after a notify.
        deviceAdapter = new AtwoTitleDeviceAdapter(mContext, atwoTestBeans, online);

        rlvATwoDeviceTitle.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemChildClickListener((adapter, view, clickPosition1) -> {
            //只有主设备显示锅炉清洗
            if (clickPosition1 == 0) {
                ivATwoGuolu.setVisibility(View.VISIBLE);
            } else {
                ivATwoGuolu.setVisibility(View.GONE);
            }
            // Every flag is cleared before the tapped one is set, so exactly one tab is
            // highlighted.
            for (AtwoTestBean status : atwoTestBeans) {
                status.blType = false;
            }
            atwoTestBeans.get(clickPosition1).blType = true;
            clickPosition = clickPosition1;
            deviceAdapter.notifyDataSetChanged();
            aTwoClickBean = atwoTestBeans.get(clickPosition1);
            // Switching tabs repaints the whole control area from the tapped unit's cached values;
            // nothing is requested from the device.
            setDeviceStatus(atwoTestBeans.get(clickPosition1));
        });
        setClickListener();
        //反馈制热模式加高温
        ll_device_feel_cold.setOnClickListener(v -> {
            if (on_off == 0) return;
            // Offset from the dial's temp setting, which this class seeds with disTemp, then
            // clamped to 5..35 and truncated to int. Example: 34 + 2 = 36 clamps to 35 and is sent
            // as "c35".
            int type = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() + 2));
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_temp_heat), "c" + type);
            webParam.put("mac", mac);
            // The master entry maps to the fixed bdev 127; sub-unit keys are the digit strings
            // "1".."16" given in setSlaveDevice and parsed back into the unit number.
            if (aTwoClickBean.key.equals("主设备")) {
                webParam.put("bdev", 127);
            } else {
                webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
            }
            updateDevice(webParam);
            // The dial is moved to the sent value straight away instead of waiting for the device
            // to report it.
            tempControlView.setTemp(type);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        //反馈制热模式加低温
        ll_device_feel_cold_low.setOnClickListener(v -> {
            if (on_off == 0) return;
            // Same as the +2 button with a step of 4; e.g. a setting of 20 sends "c24".
            int type = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() + 4));
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_temp_heat), "c" + type);
            webParam.put("mac", mac);
            if (aTwoClickBean.key.equals("主设备")) {
                webParam.put("bdev", 127);
            } else {
                webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
            }
            updateDevice(webParam);
            tempControlView.setTemp(type);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        //反馈制热模式减高温
        ll_device_feel_heat.setOnClickListener(v -> {
            if (on_off == 0) return;
            // Lowering by 2 is clamped at the bottom of the range; e.g. 6 - 2 = 4 becomes 5 and is
            // sent as "c5".
            int type = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() - 2));
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_temp_heat), "c" + type);
            webParam.put("mac", mac);
            if (aTwoClickBean.key.equals("主设备")) {
                webParam.put("bdev", 127);
            } else {
                webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
            }
            updateDevice(webParam);
            tempControlView.setTemp(type);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        //反馈制热模式减低温
        ll_device_feel_heat_low.setOnClickListener(v -> {
            if (on_off == 0) return;
            // Same as the -2 button with a step of 4; e.g. 30 - 4 sends "c26".
            int type = (int) Math.max(minTemp, Math.min(maxTemp, tempControlView.getTempSetting() - 4));
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_temp_heat), "c" + type);
            webParam.put("mac", mac);
            if (aTwoClickBean.key.equals("主设备")) {
                webParam.put("bdev", 127);
            } else {
                webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
            }
            updateDevice(webParam);
            tempControlView.setTemp(type);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        //反馈风速
        ll_device_feel_fan.setOnClickListener(v -> Toast.makeText(mContext, "风速无法设置哦", Toast.LENGTH_SHORT).show());
        //反馈风速
        ll_device_feel_fan_low.setOnClickListener(v -> Toast.makeText(mContext, "风速无法设置哦", Toast.LENGTH_SHORT).show());
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (on_off == 0) return;
                // Stops notifyUpdate from rebuilding the screen mid-gesture; the flag is set back
                // to true only when updateDevice gets a response.
                isUpdateData = false;
                String disTemp = String.valueOf(tempControlView.getTemp());
                // temp - 5 >= 30 means the dial is already at 35 or above, so the label and arc
                // are pinned to the top and the value does not rise.
                if ((Double.parseDouble(disTemp) - minTemp) >= sumPrice) {
                    aTwoTextDebuggingDistemp.setText(maxTemp + "");//左上
                    aTwoSeekArc.setProgress((float) sumPrice);
                    return;
                }
                // One step up. Example: at 20 the new value is 21, arc progress 21 - 5 = 16, label
                // "21.0", and "21" matches no preset, so the mode falls to 0.
                double disTemp1 = Float.valueOf(disTemp) + 1;
                aTwoSeekArc.setProgress((float) (disTemp1 - minTemp));
                // 中间
                aTwoTextDebuggingDistemp.setText(Double.valueOf(disTemp1).intValue() + ".0");
                setDeviceTempHeatType(Double.valueOf(disTemp1).intValue() + "");
                tempControlView.setTemp(disTemp1);
            }

            @Override
            public void onActionUp() {
                //上传数据
                webParam = new HashMap<>();
                // Sends the dial's value as left by the onActionDown steps, appended directly
                // after "c" without the int truncation the other senders apply.
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                webParam.put("mac", mac);
                if (aTwoClickBean.key.equals("主设备")) {
                    webParam.put("bdev", 127);
                } else {
                    webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                }
                updateDevice(webParam);
            }
        }, 200);

        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (on_off == 0) return;
                isUpdateData = false;
                String disTemp = String.valueOf(tempControlView.getTemp());
                // A value at or below 5 pins the label and arc to the bottom and the value does
                // not fall.
                if ((Double.parseDouble(disTemp) - minTemp) <= 0) {
                    aTwoTextDebuggingDistemp.setText(minTemp + "");//左上
                    aTwoSeekArc.setProgress(0f);
                    return;
                }
                // One step down. Example: at 21 the new value is 20, arc progress 15, label
                // "20.0", and "20" selects preset mode 2.
                double disTemp1 = Float.valueOf(disTemp) - 1;
                aTwoSeekArc.setProgress((float) (disTemp1 - minTemp));
                // 中间
                aTwoTextDebuggingDistemp.setText(Double.valueOf(disTemp1).intValue() + ".0");
                setDeviceTempHeatType(Double.valueOf(disTemp1).intValue() + "");
                tempControlView.setTemp(disTemp1);
            }

            @Override
            public void onActionUp() {
                //上传数据
                webParam = new HashMap<>();
                // Like the plus button, the whole gesture results in a single command sent on
                // release.
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                webParam.put("mac", mac);
                if (aTwoClickBean.key.equals("主设备")) {
                    webParam.put("bdev", 127);
                } else {
                    webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                }
                updateDevice(webParam);
            }
        }, 200);

        ivSetting.setOnClickListener(view -> initPopSetting(view, dis_dev_name));

        // Builds the preset list fresh on each tap; order_string "1".."4" becomes deviceTypeMode
        // when picked, and the entry equal to the current mode starts marked.
        ivType.setOnClickListener(view -> {
            ArrayList<DevicePopEntity> dataList = new ArrayList<>();
            DevicePopEntity wdBean;
            wdBean = new DevicePopEntity("标准", "status", "1", deviceTypeMode == 1 ? true : false, R.drawable.ic_icon_list_biaozhun);
            dataList.add(wdBean);
            wdBean = new DevicePopEntity("舒适", "status", "2", deviceTypeMode == 2 ? true : false, R.drawable.ic_icon_list_shushi);
            dataList.add(wdBean);
            wdBean = new DevicePopEntity("聚会", "status", "3", deviceTypeMode == 3 ? true : false, R.drawable.ic_icon_list_atwo_juhui);
            dataList.add(wdBean);
            wdBean = new DevicePopEntity("节能", "status", "4", deviceTypeMode == 4 ? true : false, R.drawable.ic_icon_list_atwo_jieneng);
            dataList.add(wdBean);
            initPopType(view, "模式选择", dataList, 1);
        });
        // Work-mode list; order_string is the status_mode value sent, and the entry equal to the
        // current status_mode starts marked.
        ivFun.setOnClickListener(view -> {
            ArrayList<DevicePopEntity> dataList = new ArrayList<>();
            DevicePopEntity wdBean;
            wdBean = new DevicePopEntity("在家", "status_mode", "0", status_mode == 0, R.drawable.ic_icon_list_lijia);
            dataList.add(wdBean);
            wdBean = new DevicePopEntity("离家", "status_mode", "1", status_mode == 1, R.drawable.ic_icon_list_zaijia);
            dataList.add(wdBean);
            initPopType(view, "工作模式", dataList, 2);
        });

        udpBroadcast = new UdpBroadcast() {
            @Override
            public void onReceived(List<DatagramPacket> packets) {
                // Each batch is decoded and the first module whose mac equals this screen's mac
                // supplies ip; with no match ip keeps its previous value.
                mModules = new SocketClient(mContext).decodePackets(packets);

                for (int i = 0; i < mModules.size(); i++) {
                    if (mModules.get(i).getMac().equals(mac)) {
                        ip = mModules.get(i).getIp();
                        break;
                    }
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the socket and sends a scan command each time the screen becomes visible, so ip is
        // looked up again after returning from another screen.
        if (udpBroadcast != null) {
            udpBroadcast.open();
            udpBroadcast.send(Utils.getCMDScanModules(mContext));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing on stop keeps the socket open only while the screen is visible.
        if (udpBroadcast != null) {
            udpBroadcast.close();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the base teardown so no notification arrives at a
        // destroyed screen.
        unRegisterListener();
        super.onDestroy();
    }

    /**
     * Bottom sheet for picking a preset (type 1) or a work mode (type 2). Tapping an item applies
     * it at once, sends the matching command, updates deviceTypeMode or status_mode, repaints and
     * closes; Save applies the first entry still marked. While open the window is dimmed to alpha
     * 0.5, and each close path restores it to 1.
     */
    private void initPopType(View anchor, String title, ArrayList<DevicePopEntity> dataList, int type) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        // Dimming is applied before showing, so the window stays dimmed until some dismiss path
        // sets alpha back to 1.
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // This listener also covers outside touches and the back key, which close the window
        // without going through the buttons.
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        TextView tvLay = inflate.findViewById(R.id.tv_pop_title);
        RecyclerView rlvPop = inflate.findViewById(R.id.rlv_pop_list);
        Button btnCancel = inflate.findViewById(R.id.btn_pop_cancel);
        Button btnSave = inflate.findViewById(R.id.btn_pop_save);

        DevicePopBaseAdapter adapter = new DevicePopBaseAdapter(dataList);
        rlvPop.setLayoutManager(new LinearLayoutManager(mContext));
        rlvPop.setAdapter(adapter);
        tvLay.setText(title);
        // Selection flags are reset on all entries and the tapped one marked before the change is
        // applied.
        adapter.setOnItemChildClickListener((adap, view, position) -> {
            for (DevicePopEntity entity : dataList) {
                entity.blSelect = false;
            }
            dataList.get(position).blSelect = true;
            adapter.notifyDataSetChanged();

            if (type == 1) {
                // The preset temperatures 18, 20, 22 and 15 must stay in step with
                // setDeviceTempHeatType's switch, or a set-point read back from the device would
                // map to mode 0.
                if (dataList.get(position).name.equals("标准")) {
                    typeOperationDevice(18);
                    tempControlView.setTemp(18.0);

                } else if (dataList.get(position).name.equals("舒适")) {
                    typeOperationDevice(20);
                    tempControlView.setTemp(20.0);
                } else if (dataList.get(position).name.equals("聚会")) {
                    typeOperationDevice(22);
                    tempControlView.setTemp(22.0);
                } else if (dataList.get(position).name.equals("节能")) {
                    typeOperationDevice(15);
                    tempControlView.setTemp(15.0);
                }
            } else {
                webParam = new HashMap<>();
                // Work-mode entries carry "0" or "1", parsed into the status_mode value sent for
                // the selected unit.
                webParam.put("status_mode", Integer.parseInt(dataList.get(position).order_string));
                webParam.put("mac", mac);
                if (aTwoClickBean.key.equals("主设备")) {
                    webParam.put("bdev", 127);
                } else {
                    webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                }
                updateDevice(webParam);
            }
            // The local mode fields change right after the request is issued, without waiting for
            // its result.
            if (type == 1) {
                deviceTypeMode = Integer.parseInt(dataList.get(position).order_string);
            } else {
                status_mode = Integer.parseInt(dataList.get(position).order_string);
            }
            // typeUi repaints the preset icon and label, setDevice the work-mode icon and label.
            typeUi(deviceTypeMode);
            setDevice();

            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Because an item tap already applies and closes the sheet, Save only runs without a tap
        // and re-applies the entry marked when the list was built; in mode 0 no preset is marked,
        // so it just closes.
        btnSave.setOnClickListener(v -> {
            for (DevicePopEntity entity : dataList) {
                if (entity.blSelect) {
                    if (type == 1) {
                        if (entity.name.equals("标准")) {
                            typeOperationDevice(18);
                            tempControlView.setTemp(18.0);

                        } else if (entity.name.equals("舒适")) {
                            typeOperationDevice(20);
                            tempControlView.setTemp(20.0);
                        } else if (entity.name.equals("聚会")) {
                            typeOperationDevice(22);
                            tempControlView.setTemp(22.0);
                        } else if (entity.name.equals("节能")) {
                            typeOperationDevice(15);
                            tempControlView.setTemp(15.0);
                        }
                    } else {
                        webParam = new HashMap<>();
                        webParam.put("status_mode", Integer.parseInt(entity.order_string));
                        webParam.put("mac", mac);
                        if (aTwoClickBean.key.equals("主设备")) {
                            webParam.put("bdev", 127);
                        } else {
                            webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                        }
                        updateDevice(webParam);
                    }
                    if (type == 1) {
                        deviceTypeMode = Integer.parseInt(entity.order_string);
                    } else {
                        status_mode = Integer.parseInt(entity.order_string);
                    }
                    typeUi(deviceTypeMode);
                    setDevice();
                    break;
                }
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * Settings sheet titled with the device name. Rename, move, time plan and the night entry do
     * nothing while offline; delete, table view and Wi-Fi info act regardless of the online state.
     */
    private void initPopSetting(View anchor, String title) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        TextView tvName = inflate.findViewById(R.id.tv_pdsc_name);
        RelativeLayout tvType = inflate.findViewById(R.id.rl_pdsc_one);
        RelativeLayout tvGroup = inflate.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout tvNight = inflate.findViewById(R.id.rl_pdsc_seven);
        TextView rlvPop = inflate.findViewById(R.id.tv_pdsc_two);
        TextView btnCancel = inflate.findViewById(R.id.tv_pdsc_three);
        TextView btnSave = inflate.findViewById(R.id.tv_pdsc_four);
        TextView tvUpdate = inflate.findViewById(R.id.tv_pdsc_five);
        RelativeLayout llWifi = inflate.findViewById(R.id.wifi_message);
        Button btnPopCancel = inflate.findViewById(R.id.btn_pop_cancel);
        tvName.setText(title);
        btnPopCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The Wi-Fi row appears only after the UDP scan has found this device's address.
        if (ip == null) {
            llWifi.setVisibility(View.GONE);
        } else {
            llWifi.setVisibility(View.VISIBLE);
        }
        llWifi.setOnClickListener(v -> {
            // The scan socket is closed before handing ip to WifiMessageActivity; onStart opens it
            // again when this screen returns.
            udpBroadcast.close();
            Intent intentMessage = new Intent(mContext, WifiMessageActivity.class);
            intentMessage.putExtra("ipAddress", ip);
            intentMessage.putExtra("mac", mac);
            startActivity(intentMessage);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvType.setOnClickListener(v -> {
            if (!online) return;
            // The rename dialog starts from the current title and passes the entered text to
            // initDeviceName.
            new UpdateNameDialogView(mContext, 2, title, R.style.transparentFrameWindowStyle)
                    .setOnClickBottomListener(content -> initDeviceName(content)).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        rlvPop.setOnClickListener(v -> {
            // Only the second dialog button deletes; the first does nothing, and the sheet closes
            // as soon as the dialog opens.
            DialogPopView del = new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                    .setOneStr("确认是否删除" + title)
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
                    });
            del.show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnCancel.setOnClickListener(v -> {
            if (!online) return;
            // Opens the move screen for this mac.
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnSave.setOnClickListener(v -> {
            if (!online) return;
            // Opens the time plan for this mac with the last two arguments null.
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvUpdate.setOnClickListener(v -> {
            // Unlike the other entries, this one leaves the sheet open after launching the table
            // view.
            Intent tableViewIntent = new Intent(mContext, TableViewTestActivity.class);
            tableViewIntent.putExtra("mac", mac);
            tableViewIntent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(tableViewIntent);
        });
        // Sends nothing; when online it only closes the sheet.
        tvNight.setOnClickListener(v -> {
            if (!online) return;
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * Puts the screen in its inert state, used for an offline device: checkbox unchecked, controls
     * unclickable, arc zeroed, dial locked, and off-style icons picked by blTheme for the current
     * preset and work mode.
     */
    public void shutDownOrNotOnlineNoClicking() {
        cbATwoCheckOnOff.setChecked(false);
        cbATwoCheckOnOff.setClickable(false);
        aTwoImgJia.setClickable(false);
        aTwoImgJian.setClickable(false);
        aTwoSeekArc.setEnabled(false);
        aTwoSeekArc.setProgress(0f);
        tempControlView.setCanRotate(false);

        ivOnOff.setBackgroundResource(R.mipmap.icon_off_off_false);
        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_biaozhun_off_w : R.mipmap.icon_biaozhun_off);
        ivType.setClickable(false);
        ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_zaijia_off_w : R.mipmap.icon_zaijia_off);
        ivFun.setClickable(false);
        ivFun.clearAnimation();
        ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off_w);
        ivSetting.setClickable(false);
        tvJia.setClickable(false);
        tvJian.setClickable(false);
        // The preset icon set a few lines up is replaced here by the one for deviceTypeMode; mode
        // 0 or any other value shows the custom icon and the temporary label.
        if (deviceTypeMode == 1) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_biaozhun_off_w : R.mipmap.icon_biaozhun_off);
            tvType.setText(R.string.layout_standard);
        } else if (deviceTypeMode == 2) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_shushi_off_w : R.mipmap.icon_shushi_off);
            tvType.setText(R.string.layout_comfort);
        } else if (deviceTypeMode == 3) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_juhui_atwo_off_w : R.mipmap.icon_juhui_atwo_off);
            tvType.setText(R.string.layout_metting);
        } else if (deviceTypeMode == 4) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_jieneng_atwo_off_w : R.mipmap.icon_jieneng_atwo_off);
            tvType.setText(R.string.layout_energy_conservation);
        } else {
            ivType.setBackgroundResource(R.mipmap.icon_type_custom_off_w);
            tvType.setText("临时");
        }

        // A status_mode other than 0 or 1 falls back to the same icon and label as 0.
        if (status_mode == 0) {
            ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_lijia_off_w : R.mipmap.icon_lijia_off);
            tvFun.setText(R.string.layout_at_home);
        } else if (status_mode == 1) {
            ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_zaijia_off_w : R.mipmap.icon_zaijia_off);
            tvFun.setText(R.string.layout_leave_home);
        } else {
            ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_lijia_off_w : R.mipmap.icon_lijia_off);
            tvFun.setText(R.string.layout_at_home);
        }
        ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_no);
    }

    /**
     * 设备连接状态
     */
    private void deviceStatus() {
        // Requires preferences to hold the device's JSON under mac; every value painted below
        // comes from that cached snapshot, not from a network call.
        String messageMap = PreferencesUtils.getString(mContext, mac);
        aTwoBean = GsonUtil.gson().fromJson(messageMap, ATwoBean.class);
        boiler_status = aTwoBean.boilerStatus;
        heandViewTitleText.setText(dis_dev_name);
        if (boiler_status == 1) {
            ivATwoGuolu.setBackgroundResource(R.drawable.icon_guolu_true);
        } else {
            ivATwoGuolu.setBackgroundResource(R.drawable.icon_guolu_false);
        }
        // The list is cleared and refilled in place because the adapter holds this same instance.
        atwoTestBeans.clear();
        //读取子设备
        setSlaveDevice();
        //创建主设备
        ATwoBean.slaveEquipment slaveEquipment = new ATwoBean.slaveEquipment();
        // The master has no slave entry of its own, so one is built from the top-level fields;
        // adding it at index 0 after the sub-units keeps it first.
        slaveEquipment.disTemp = aTwoBean.disTemp;
        slaveEquipment.statusOnoff = aTwoBean.statusOnoff;
        slaveEquipment.tempHeat = aTwoBean.tempHeat;
        slaveEquipment.statusMode = aTwoBean.statusMode;
        Log.e("设备温度", "aTwoBean.tempHeat  : " + aTwoBean.tempHeat);
        AtwoTestBean master = new AtwoTestBean("主设备", "主设备",
                false, slaveEquipment);
        atwoTestBeans.add(0, master);

        // Seeds the dial's temp setting with the master's disTemp before the selection is
        // restored; the feel buttons offset from this value.
        tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(aTwoBean.disTemp)));
        //选中当前位置的设备
        int selected = 0;
        // The previous selection is found by key rather than index because sub-units can appear or
        // vanish between snapshots. Example: with "3" selected and only d1 and d3 present, it is
        // found at index 2; if it is gone, or nothing was selected yet, the master at 0 is used.
        for (int i = 0; aTwoClickBean != null && i < atwoTestBeans.size(); i++) {
            if (atwoTestBeans.get(i).key.equals(aTwoClickBean.key)) {
                selected = i;
                break;
            }
        }
        clickPosition = selected;
        ivATwoGuolu.setVisibility(clickPosition == 0 ? View.VISIBLE : View.GONE);
        // Entries are fresh with blType false, so only the restored one ends up marked.
        atwoTestBeans.get(clickPosition).blType = true;
        aTwoClickBean = atwoTestBeans.get(clickPosition);
        setDeviceStatus(atwoTestBeans.get(clickPosition));
        // Null on the first call from onCreate, before the adapter is created.
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设备状态
     */
    private void setDeviceStatus(AtwoTestBean atwoTestBean) {
        // Offline shows the dialog from setDeviceOnline, whose callback closes this screen, then
        // the inert state; online reads on_off from the unit and either enables the controls and
        // fills values via deviceDataSetting, or disables them and zeroes the arc.
        if (!online) {
            setDeviceOnline((dialog, blType) -> {
                finish();
            });
            setColor(false);
            shutDownOrNotOnlineNoClicking();
            tvOnOff.setTextColor(getResources().getColor(R.color.color_303030));
            ivOnOff.setClickable(false);
        } else {
            ivOnOff.setClickable(true);

            on_off = atwoTestBean.slaveEquipment.statusOnoff;
            aTwoSeekArc.setProgressColor(Color.parseColor("#FF7744"));
            if (on_off == 1) {
                //开启
                cbATwoCheckOnOff.setChecked(true);
                cbATwoCheckOnOff.setClickable(true);
                aTwoImgJia.setClickable(true);
                aTwoImgJian.setClickable(true);
                aTwoSeekArc.setEnabled(true);
                ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_false);
                ivOnOff.setBackgroundResource(R.mipmap.icon_off_open);
                ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
                //开启按钮，模式之前的点击状态
                ivType.setClickable(true);
                ivOnOff.setClickable(true);
                ivFun.setClickable(true);
                ivSetting.setClickable(true);
                tvJia.setClickable(true);
                tvJian.setClickable(true);
                tempControlView.setCanRotate(true);
                setColor(true);
                deviceDataSetting(atwoTestBean);
            } else {
                //关闭
                cbATwoCheckOnOff.setChecked(false);
                aTwoImgJia.setClickable(false);
                aTwoImgJian.setClickable(false);
                aTwoSeekArc.setEnabled(false);
                aTwoSeekArc.setProgress(0f);
                ivATwoPartyFalse.setVisibility(View.VISIBLE);
                ivATwoPartyTrue.setVisibility(View.GONE);
                ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_no);
                ivOnOff.setBackgroundResource(R.mipmap.icon_off_off);
                ivSetting.setBackgroundResource(R.mipmap.icon_setting_off_w);
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_biaozhun_off_w : R.mipmap.icon_biaozhun_off);
                ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_lijia_off_w : R.mipmap.icon_lijia_off);
                ivType.setClickable(false);
                ivFun.setClickable(false);
                ivFun.clearAnimation();
                ivSetting.setClickable(false);
                tvJia.setClickable(false);
                tvJian.setClickable(false);
                tempControlView.setCanRotate(false);
                setColor(false);
            }
        }

    }

    //设置副设备列表
    private void setSlaveDevice() {
        // Appends each non-null sub-unit in d1..d16 order with label "设备N" and key "N", and the
        // key later becomes the bdev. Absent units leave no gap, so list index and unit number can
        // differ: d5 is sent with bdev 5 wherever it sits.
        if (aTwoBean.d1 != null) {
            AtwoTestBean d1 = new AtwoTestBean("设备1", "1", false, aTwoBean.d1);
            atwoTestBeans.add(d1);
        }
        if (aTwoBean.d2 != null) {
            AtwoTestBean d2 = new AtwoTestBean("设备2", "2", false, aTwoBean.d2);
            atwoTestBeans.add(d2);
        }
        if (aTwoBean.d3 != null) {
            AtwoTestBean d3 = new AtwoTestBean("设备3", "3", false, aTwoBean.d3);
            atwoTestBeans.add(d3);
        }
        if (aTwoBean.d4 != null) {
            AtwoTestBean d4 = new AtwoTestBean("设备4", "4", false, aTwoBean.d4);
            atwoTestBeans.add(d4);
        }
        if (aTwoBean.d5 != null) {
            AtwoTestBean d5 = new AtwoTestBean("设备5", "5", false, aTwoBean.d5);
            atwoTestBeans.add(d5);
        }
        if (aTwoBean.d6 != null) {
            AtwoTestBean d6 = new AtwoTestBean("设备6", "6", false, aTwoBean.d6);
            atwoTestBeans.add(d6);
        }
        if (aTwoBean.d7 != null) {
            AtwoTestBean d7 = new AtwoTestBean("设备7", "7", false, aTwoBean.d7);
            atwoTestBeans.add(d7);
        }
        if (aTwoBean.d8 != null) {
            AtwoTestBean d8 = new AtwoTestBean("设备8", "8", false, aTwoBean.d8);
            atwoTestBeans.add(d8);
        }
        if (aTwoBean.d9 != null) {
            AtwoTestBean d9 = new AtwoTestBean("设备9", "9", false, aTwoBean.d9);
            atwoTestBeans.add(d9);
        }
        if (aTwoBean.d10 != null) {
            AtwoTestBean d10 = new AtwoTestBean("设备10", "10", false, aTwoBean.d10);
            atwoTestBeans.add(d10);
        }
        if (aTwoBean.d11 != null) {
            AtwoTestBean d11 = new AtwoTestBean("设备11", "11", false, aTwoBean.d11);
            atwoTestBeans.add(d11);
        }
        if (aTwoBean.d12 != null) {
            AtwoTestBean d12 = new AtwoTestBean("设备12", "12", false, aTwoBean.d12);
            atwoTestBeans.add(d12);
        }
        if (aTwoBean.d13 != null) {
            AtwoTestBean d13 = new AtwoTestBean("设备13", "13", false, aTwoBean.d13);
            atwoTestBeans.add(d13);
        }
        if (aTwoBean.d14 != null) {
            AtwoTestBean d14 = new AtwoTestBean("设备14", "14", false, aTwoBean.d14);
            atwoTestBeans.add(d14);
        }
        if (aTwoBean.d15 != null) {
            AtwoTestBean d15 = new AtwoTestBean("设备15", "15", false, aTwoBean.d15);
            atwoTestBeans.add(d15);
        }
        if (aTwoBean.d16 != null) {
            AtwoTestBean d16 = new AtwoTestBean("设备16", "16", false, aTwoBean.d16);
            atwoTestBeans.add(d16);
        }
    }

    /**
     * 读取设备参数，进行赋值显示
     */
    public void deviceDataSetting(AtwoTestBean atwoTestBean) {
        // The unit's target temperature, formatted by Util.getTempDegree, drives the label, the
        // arc, the dial and the preset lookup below.
        String tempHeat = Util.getTempDegree(atwoTestBean.slaveEquipment.tempHeat);//设定温度
        aTwoTextDebuggingDistemp.setText(tempHeat);//左上
        // Arc maximum 30 with progress tempHeat - 5; e.g. 20 gives progress 15, halfway up the
        // arc.
        aTwoSeekArc.setMax((int) sumPrice);
        float progress = (float) (Double.parseDouble(Util.getTempDegree(atwoTestBean.slaveEquipment.tempHeat)) - minTemp);//设定温度对应的进度
        aTwoSeekArc.setProgress(progress);
        // The dial's temp setting takes the unit's disTemp while its main value takes tempHeat.
        tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(atwoTestBean.slaveEquipment.disTemp)));
        aTwoTextDisTemp.setText(Util.getTempDegree(atwoTestBean.slaveEquipment.disTemp));//左下
        tempControlView.setTemp(Double.valueOf(tempHeat).doubleValue());//显示设置温度
        // status_mode comes from the unit; the party icons reset to off, and setDeviceTempHeatType
        // turns them back on only if tempHeat matches a preset.
        status_mode = atwoTestBean.slaveEquipment.statusMode;
        deviceTypeOff();
        setDeviceTempHeatType(tempHeat);
        setDevice();
    }

    /**
     * Repaints the work-mode icon and label from status_mode; values other than 0 and 1 show the
     * at-home label with the off icon.
     */
    public void setDevice() {
        // 工作模式 0在家 1离家
        if (status_mode == 0) {
            ivFun.setBackgroundResource(R.mipmap.icon_zaijia_open);
            tvFun.setText(R.string.layout_at_home);
        } else if (status_mode == 1) {
            ivFun.setBackgroundResource(R.mipmap.icon_lijia_open);
            tvFun.setText(R.string.layout_leave_home);
        } else {
            ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_zaijia_off_w : R.mipmap.icon_zaijia_off);
            tvFun.setText(R.string.layout_at_home);
        }
    }

    /**
     * 根据设定温度设置设备模式
     *
     * @param tempControl 设定温度
     */
    public void setDeviceTempHeatType(String tempControl) {
        // Both integer and one-decimal spellings are matched: the plus/minus and arc handlers pass
        // int strings such as "22", while deviceDataSetting passes the Util.getTempDegree output.
        // Anything else, such as "21" or "18.5", selects mode 0.
        switch (tempControl) {
            case "18":
            case "18.0":
                deviceTypeMode = 1;
                deviceTypeOn();
                break;
            case "20":
            case "20.0":
                deviceTypeMode = 2;
                deviceTypeOn();
                break;
            case "22":
            case "22.0":
                deviceTypeMode = 3;
                deviceTypeOn();
                break;
            case "15":
            case "15.0":
                deviceTypeMode = 4;
                deviceTypeOn();
                break;
            default:
                deviceTypeMode = 0;
                deviceTypeOff();
                break;
        }

        typeUi(deviceTypeMode);
        // The popup views exist only after deviceTypeView has run once; before that only the main
        // screen is repainted.
        if (imZaijiaFalse == null || imZaijiaTrue == null || imLijiaTrue == null || imLijiaFalse == null)
            return;
        //工作模式状态 0 在家 1 离家
        if (aTwoClickBean.slaveEquipment.statusMode == 0) {
            // The popup's home/away markers follow the selected unit's cached statusMode, not the
            // status_mode field.
            imZaijiaFalse.setVisibility(View.GONE);
            imZaijiaTrue.setVisibility(View.VISIBLE);
            imLijiaTrue.setVisibility(View.GONE);
            imLijiaFalse.setVisibility(View.VISIBLE);
        } else {
            imZaijiaFalse.setVisibility(View.VISIBLE);
            imZaijiaTrue.setVisibility(View.GONE);
            imLijiaTrue.setVisibility(View.VISIBLE);
            imLijiaFalse.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the active party icon and hides the inactive one; deviceTypeOff does the reverse.
     */
    private void deviceTypeOn() {
        ivATwoPartyFalse.setVisibility(View.GONE);
        ivATwoPartyTrue.setVisibility(View.VISIBLE);
    }

    private void deviceTypeOff() {
        ivATwoPartyFalse.setVisibility(View.VISIBLE);
        ivATwoPartyTrue.setVisibility(View.GONE);
    }

    /**
     * Installs the power button, power checkbox, dial and arc handlers; called once from onCreate
     * after the first deviceStatus.
     */
    private void setClickListener() {
        ivOnOff.setOnClickListener(view -> {
            // Flips on_off locally and repaints; turning on also reloads the selected unit's
            // values through deviceDataSetting.
            if (on_off == 0) {
                on_off = 1;
                ivATwoPartyFalse.setVisibility(View.VISIBLE);
                ivATwoPartyTrue.setVisibility(View.GONE);
                ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_false);
                ivOnOff.setBackgroundResource(R.mipmap.icon_off_open);
                ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
                ivType.setBackgroundResource(R.mipmap.icon_biaozhun_open);
                ivFun.setBackgroundResource(R.mipmap.icon_lijia_open);
                aTwoImgJia.setClickable(true);
                aTwoImgJian.setClickable(true);
                aTwoSeekArc.setEnabled(true);
                tempControlView.setCanRotate(true);
                tvJia.setClickable(true);
                tvJian.setClickable(true);
                setColor(true);
                deviceDataSetting(aTwoClickBean);
                ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_false);
            } else {
                on_off = 0;
                ivATwoPartyFalse.setVisibility(View.VISIBLE);
                ivATwoPartyTrue.setVisibility(View.GONE);
                ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_no);
                ivOnOff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
                ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off_w);
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_biaozhun_off_w : R.mipmap.icon_biaozhun_off);
                ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_lijia_off_w : R.mipmap.icon_lijia_off);
                aTwoImgJia.setClickable(false);
                aTwoImgJian.setClickable(false);
                aTwoSeekArc.setEnabled(false);
                tempControlView.setCanRotate(false);
                tvJia.setClickable(false);
                tvJian.setClickable(false);
                aTwoSeekArc.setProgress(0f);
                ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_no);
                setColor(false);
            }
            // Writing the new state into the unit's entry keeps it when switching tabs before the
            // next snapshot arrives.
            atwoTestBeans.get(clickPosition).slaveEquipment.statusOnoff = on_off;
            webParam = new HashMap<>();
            webParam.put("mac", mac);
            webParam.put("status_onoff", on_off);
            if (aTwoClickBean.key.equals("主设备")) {
                webParam.put("bdev", 127);
            } else {
                webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
            }
            updateDevice(webParam);
        });
        cbATwoCheckOnOff.setOnCheckedChangeListener((compoundButton, blCheck) -> {
            // isPressed is true only for a user touch, so setChecked calls from setDeviceStatus
            // and shutDownOrNotOnlineNoClicking do not send commands.
            if (compoundButton.isPressed()) {
                if (blCheck) {
                    on_off = 1;
                    ivATwoPartyFalse.setVisibility(View.VISIBLE);
                    ivATwoPartyTrue.setVisibility(View.GONE);
                    ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_false);
                    aTwoImgJia.setClickable(true);
                    aTwoImgJian.setClickable(true);
                    aTwoSeekArc.setEnabled(true);
                    deviceDataSetting(aTwoClickBean);
                    ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_false);
                } else {
                    on_off = 0;
                    ivATwoPartyFalse.setVisibility(View.VISIBLE);
                    ivATwoPartyTrue.setVisibility(View.GONE);
                    ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_no);
                    aTwoImgJia.setClickable(false);
                    aTwoImgJian.setClickable(false);
                    aTwoSeekArc.setEnabled(false);
                    aTwoSeekArc.setProgress(0f);
                    ivATwoPartyFalse.setBackgroundResource(R.mipmap.icon_a_two_party_type_no);
                }
                // Same write-back and status_onoff command as the power button, for the selected
                // unit's bdev.
                atwoTestBeans.get(clickPosition).slaveEquipment.statusOnoff = on_off;
                webParam = new HashMap<>();
                webParam.put("mac", mac);
                webParam.put("status_onoff", on_off);
                if (aTwoClickBean.key.equals("主设备")) {
                    webParam.put("bdev", 127);
                } else {
                    webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                }
                updateDevice(webParam);
            }
        });

        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                // Dragging the dial holds off notification refreshes until the command sent on
                // release gets a response.
                isUpdateData = false;
            }

            @Override
            public void setOnTempTouchUp(int temp) {
                //上传数据
                webParam = new HashMap<>();
                // The released temperature is truncated to int and sent as a double, e.g. 23
                // becomes "c23.0".
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + (double) Double.valueOf(temp).intValue());
                webParam.put("mac", mac);
                if (aTwoClickBean.key.equals("主设备")) {
                    webParam.put("bdev", 127);
                } else {
                    webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                }
                updateDevice(webParam);
            }
        });
        aTwoSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, float p, boolean b) {
                // Maps arc progress back to a temperature over 5..35 for the label only; nothing
                // is sent while dragging.
                String resultSeek = Util.getStrResult(p, minTemp, maxTemp);
                ViseLog.d("resultSeek：" + resultSeek + "，progress：" + p);
                aTwoTextDebuggingDistemp.setText(resultSeek);//左上
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                // On release the arc value is truncated to int, used for the preset lookup and
                // sent; e.g. 22 selects mode 3 and sends "c22.0".
                String result = Util.getStrResult((float) aTwoSeekArc.getProgress(), minTemp, maxTemp);
                //主要中间
                setDeviceTempHeatType(Double.valueOf(result).intValue() + "");
                //上传数据
                webParam = new HashMap<>();
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + (double) Double.valueOf(result).intValue());
                webParam.put("mac", mac);
                if (aTwoClickBean.key.equals("主设备")) {
                    webParam.put("bdev", 127);
                } else {
                    webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                }
                updateDevice(webParam);
            }
        });
    }

    @OnClick({R.id.heand_img_statement, R.id.heand_view_back_layout, R.id.iv_a_two_guolu, R.id.iv_a_two_party_false, R.id.iv_a_two_party_true, R.id.tv_jia, R.id.tv_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_img_statement:
                // The header icon swaps between the control panel and the feel panel only when the
                // device is online and on.
                if (!online) {
                    return;
                }
                if (on_off == 0) return;
                if (rl_device_control.getVisibility() == View.VISIBLE) {
                    rl_device_control.setVisibility(View.GONE);
                    ll_device_feel.setVisibility(View.VISIBLE);
                    llAirConditionerLayoutBack.setBackgroundResource(R.mipmap.icon_device_back_feel);
                } else {
                    rl_device_control.setVisibility(View.VISIBLE);
                    ll_device_feel.setVisibility(View.GONE);
                    llAirConditionerLayoutBack.setBackgroundResource(R.mipmap.icon_device_back_control);
                }
                break;
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.iv_a_two_party_false:
            case R.id.iv_a_two_party_true:
                // The party icons open the preset and home/away popup for the selected unit while
                // powered on.
                if (on_off == 0) return;
                deviceTypeView(view, aTwoClickBean);
                break;
            case R.id.iv_a_two_guolu:
                // The boiler command always targets bdev 127; the icon is switched locally, and
                // boiler_status changes only on the next deviceStatus.
                if (boiler_status == 1) {
                    //锅炉清洗
                    webParam = new HashMap<>();
                    webParam.put("force_close_boiler", 1);
                    webParam.put("mac", mac);
                    webParam.put("bdev", 127);
                    updateDevice(webParam);
                    ivATwoGuolu.setBackgroundResource(R.drawable.icon_guolu_false);
                }
                break;
            case R.id.tv_jia:
                // A single tap steps once and sends at once, while the long-touch path sends on
                // release; the bound check and step match onActionDown, e.g. 20 becomes 21 and
                // sends "c21.0".
                String s = String.valueOf(tempControlView.getTemp());
                if ((Double.parseDouble(s) - minTemp) >= sumPrice) {
                    aTwoTextDebuggingDistemp.setText(maxTemp + "");//左上
                    aTwoSeekArc.setProgress((float) sumPrice);
                    return;
                }
                double disTemp1 = Float.valueOf(s) + 1;
                aTwoSeekArc.setProgress((float) (disTemp1 - minTemp));
                // 中间
                aTwoTextDebuggingDistemp.setText(Double.valueOf(disTemp1).intValue() + ".0");
                setDeviceTempHeatType(Double.valueOf(disTemp1).intValue() + "");
                tempControlView.setTemp(disTemp1);
                //上传数据
                webParam = new HashMap<>();
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + (double) Double.valueOf(disTemp1).intValue());
                webParam.put("mac", mac);
                if (aTwoClickBean.key.equals("主设备")) {
                    webParam.put("bdev", 127);
                } else {
                    webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                }
                updateDevice(webParam);
                break;
            case R.id.tv_jian:
                String res = String.valueOf(tempControlView.getTemp());
                // Mirror of the plus tap with the lower bound at 5; e.g. 16 becomes 15, which
                // selects mode 4, and sends "c15.0".
                if ((Double.parseDouble(res) - minTemp) <= 0) {
                    aTwoTextDebuggingDistemp.setText(minTemp + "");//左上
                    aTwoSeekArc.setProgress(0f);
                    return;
                }
                double reTemp = Float.valueOf(res) - 1;
                aTwoSeekArc.setProgress((float) (reTemp - minTemp));
                // 中间
                aTwoTextDebuggingDistemp.setText(Double.valueOf(reTemp).intValue() + ".0");
                setDeviceTempHeatType(Double.valueOf(reTemp).intValue() + "");
                tempControlView.setTemp(reTemp);
                //上传数据
                webParam = new HashMap<>();
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + (double) Double.valueOf(reTemp).intValue());
                webParam.put("mac", mac);
                if (aTwoClickBean.key.equals("主设备")) {
                    webParam.put("bdev", 127);
                } else {
                    webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
                }
                updateDevice(webParam);
                break;
        }
    }

    /**
     * 设备设置弹窗
     */
    private void deviceSetting() {
        // Settings dialog whose event codes map 0 rename, 1 delete after confirmation, 2 move, 3
        // time plan, 4 table view, 5 upgrade; every code except delete returns without acting
        // while offline.
        new SettringDialog(mContext, isShow, R.style.dialog, (dialog, eventCode) -> {
            if (eventCode == 0) {
                if (!online) return;
                //修改名称
                new UpdateNameDialogView(mContext, 2, dis_dev_name, R.style.transparentFrameWindowStyle)
                        .setOnClickBottomListener(content -> initDeviceName(content)).show();
            } else if (eventCode == 1) {
                //删除设备
                CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, getResources().getString(R.string.lang_dialog_del_device), (dialog1, confirmResult) -> {
                    if (confirmResult) {
                        Toast.makeText(mContext, "mac:" + mac, Toast.LENGTH_SHORT).show();
                        delDevFrom(mac);
                    }
                });
                commomDialog.setTitle(getResources().getString(R.string.lang_dialog_title)).show();
            } else if (eventCode == 2) {
                //区域布局
                if (!online) return;
                MoveDeviceListActivity.launch(mContext, mac);
            } else if (eventCode == 3) {
                //时间计划
                if (!online) return;
                // Unlike the settings sheet, this passes the string "mac" as the last argument to
                // TimePlanActivity.
                TimePlanActivity.launch(mContext, mac, null, "mac");
            } else if (eventCode == 4) {
                if (!online) return;
                Intent tableViewIntent = new Intent(mContext, TableViewTestActivity.class);
                tableViewIntent.putExtra("mac", mac);
                tableViewIntent.putExtra("title", heandViewTitleText.getText().toString());
                startActivity(tableViewIntent);
            } else if (eventCode == 5) {
                //升级
                if (!online) return;
                Intent upgradeIntent = new Intent(mContext, UpdateDeviceActivity.class);
                upgradeIntent.putExtra("mac", mac);
                upgradeIntent.putExtra("upgradeType", upgradeType);
                startActivity(upgradeIntent);
            }
        }).show();
    }

    /**
     * 更改设备模式
     */
    private void deviceTypeView(View v, AtwoTestBean atwoTestBean) {
        // Popup of preset and home/away toggles for atwoTestBean. Its image views are stored in
        // fields so setDeviceTempHeatType can keep them in sync while it is open. An unselected
        // preset moves the arc and label to its temperature and sends it, a selected one only
        // repaints, and home or away send status_mode without changing the status_mode field.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_atwo_type, null, false);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        imBiaozhunFasle = inflate.findViewById(R.id.iv_a_two_biaozhun_false);
        imBiaozhunTrue = inflate.findViewById(R.id.iv_a_two_biaozhun_true);
        imShushiFasle = inflate.findViewById(R.id.iv_a_two_shushi_false);
        imShushiTrue = inflate.findViewById(R.id.iv_a_two_shushi_true);
        imPartyFalse = inflate.findViewById(R.id.iv_a_two_party_false);
        imPartyTrue = inflate.findViewById(R.id.iv_a_two_party_true);
        imJienengFalse = inflate.findViewById(R.id.iv_a_two_jieneng_false);
        imJienengTrue = inflate.findViewById(R.id.iv_a_two_jieneng_true);
        imZaijiaFalse = inflate.findViewById(R.id.iv_a_two_zaijia_false);
        imZaijiaTrue = inflate.findViewById(R.id.iv_a_two_zaijia_true);
        imLijiaFalse = inflate.findViewById(R.id.iv_a_two_lijia_false);
        imLijiaTrue = inflate.findViewById(R.id.iv_a_two_lijia_true);

        // Marks the preset matching deviceTypeMode as soon as the popup opens.
        typeUi(deviceTypeMode);

        //状态模式 0 在家 1 离家
        if (atwoTestBean.slaveEquipment.statusMode == 0) {
            imZaijiaFalse.setVisibility(View.GONE);
            imZaijiaTrue.setVisibility(View.VISIBLE);
            imLijiaTrue.setVisibility(View.GONE);
            imLijiaFalse.setVisibility(View.VISIBLE);
        } else {
            imZaijiaFalse.setVisibility(View.VISIBLE);
            imZaijiaTrue.setVisibility(View.GONE);
            imLijiaTrue.setVisibility(View.VISIBLE);
            imLijiaFalse.setVisibility(View.GONE);
        }
        //标准
        imBiaozhunFasle.setOnClickListener(view -> {
            // Standard preset: arc progress 18 - 5 = 13, label "18.0", command "c18.0".
            deviceTypeMode = 1;
            typeUi(deviceTypeMode);
            //刷新数值设定
            aTwoSeekArc.setProgress((float) (18 - minTemp));
            // 中间数值刷新
            aTwoTextDebuggingDistemp.setText(Double.valueOf(18).intValue() + ".0");
            //模式上传
            typeOperationDevice(18);
        });
        imBiaozhunTrue.setOnClickListener(view -> {
            deviceTypeMode = 1;
            typeUi(deviceTypeMode);
        });
        //舒适
        imShushiFasle.setOnClickListener(view -> {
            // Comfort preset: arc progress 20 - 5 = 15, label "20.0", command "c20.0".
            deviceTypeMode = 2;
            typeUi(deviceTypeMode);
            //刷新数值设定
            aTwoSeekArc.setProgress((float) (20 - minTemp));
            // 中间
            aTwoTextDebuggingDistemp.setText(Double.valueOf(20).intValue() + ".0");
            //模式上传
            typeOperationDevice(20);
        });
        imShushiTrue.setOnClickListener(view -> {
            deviceTypeMode = 2;
            typeUi(deviceTypeMode);
        });
        //聚会
        imPartyFalse.setOnClickListener(view -> {
            // Preset 3: arc progress 22 - 5 = 17, label "22.0", command "c22.0".
            deviceTypeMode = 3;
            typeUi(deviceTypeMode);
            //刷新数值设定
            aTwoSeekArc.setProgress((float) (22 - minTemp));
            // 中间
            aTwoTextDebuggingDistemp.setText(Double.valueOf(22).intValue() + ".0");
            //模式上传
            typeOperationDevice(22);
        });
        imPartyTrue.setOnClickListener(view -> {
            deviceTypeMode = 3;
            typeUi(deviceTypeMode);
        });
        //节能
        imJienengFalse.setOnClickListener(view -> {
            // Preset 4: arc progress 15 - 5 = 10, label "15.0", command "c15.0".
            deviceTypeMode = 4;
            typeUi(deviceTypeMode);
            //刷新数值设定
            aTwoSeekArc.setProgress((float) (15 - minTemp));
            // 中间
            aTwoTextDebuggingDistemp.setText(Double.valueOf(15).intValue() + ".0");
            //模式上传
            typeOperationDevice(15);
        });
        imJienengTrue.setOnClickListener(view -> {
            deviceTypeMode = 4;
            typeUi(deviceTypeMode);
        });
        //在家
        imZaijiaFalse.setOnClickListener(view -> {
            imZaijiaFalse.setVisibility(View.GONE);
            imZaijiaTrue.setVisibility(View.VISIBLE);
            imLijiaTrue.setVisibility(View.GONE);
            imLijiaFalse.setVisibility(View.VISIBLE);
            webParam = new HashMap<>();
            webParam.put("status_mode", 0);
            webParam.put("mac", mac);
            // Home and away target the unit passed in when the popup opened, using the same
            // master-or-number bdev rule.
            if (atwoTestBean.key.equals("主设备")) {
                webParam.put("bdev", 127);
            } else {
                webParam.put("bdev", Integer.parseInt(atwoTestBean.key));
            }
            updateDevice(webParam);
        });
        // Tapping the already selected home marker only repaints and sends nothing.
        imZaijiaTrue.setOnClickListener(view -> {
            imLijiaTrue.setVisibility(View.GONE);
            imLijiaFalse.setVisibility(View.VISIBLE);
        });
        //离家
        imLijiaFalse.setOnClickListener(view -> {
            imZaijiaFalse.setVisibility(View.VISIBLE);
            imZaijiaTrue.setVisibility(View.GONE);
            imLijiaTrue.setVisibility(View.VISIBLE);
            imLijiaFalse.setVisibility(View.GONE);
            webParam = new HashMap<>();
            webParam.put("status_mode", 1);
            webParam.put("mac", mac);
            if (atwoTestBean.key.equals("主设备")) {
                webParam.put("bdev", 127);
            } else {
                webParam.put("bdev", Integer.parseInt(atwoTestBean.key));
            }
            updateDevice(webParam);
        });
        // Tapping the already selected away marker only repaints and sends nothing.
        imLijiaTrue.setOnClickListener(view -> {
            imLijiaTrue.setVisibility(View.VISIBLE);
            imLijiaFalse.setVisibility(View.GONE);
        });
    }

    /**
     * 模式数值
     *
     * @param type 温度值
     */
    public void typeOperationDevice(int type) {
        // Sends a preset temperature for the selected unit, truncated to int then written as a
        // double, e.g. 15 becomes "c15.0".
        webParam = new HashMap<>();
        webParam.put(getResources().getString(R.string.param_temp_heat), "c" + (double) Double.valueOf(type).intValue());
        webParam.put("mac", mac);
        if (aTwoClickBean.key.equals("主设备")) {
            webParam.put("bdev", 127);
        } else {
            webParam.put("bdev", Integer.parseInt(aTwoClickBean.key));
        }
        updateDevice(webParam);

    }

    /**
     * Repaints the preset icon and label; values outside 0..4 leave them unchanged, and 0 shows
     * the custom icon with the temporary label.
     */
    public void typeUi(int deviceTypeMode) {
        if (deviceTypeMode == 1) {
            typeOne(true);
        }
        if (deviceTypeMode == 2) {
            typeTwo(true);
        }
        if (deviceTypeMode == 3) {
            typeThree(true);
        }
        if (deviceTypeMode == 4) {
            typeFour(true);
        }
        if (deviceTypeMode == 0) {
            typeOne(false);
            typeTwo(false);
            typeThree(false);
            typeFour(false);
            ivType.setBackgroundResource(R.mipmap.icon_type_custom_open);
            tvType.setText("临时");
        }
    }

    /**
     * Shows the standard preset icon and label in the open style; the flag argument does not
     * change what is painted.
     */
    public void typeOne(boolean isButton) {
        ivType.setBackgroundResource(R.mipmap.icon_biaozhun_open);
        tvType.setText(R.string.layout_standard);
    }

    public void typeTwo(boolean isButton) {
        ivType.setBackgroundResource(R.mipmap.icon_shushi_atwo_open);
        tvType.setText(R.string.layout_comfort);
    }

    public void typeThree(boolean isButton) {
        ivType.setBackgroundResource(R.mipmap.icon_juhui_atwo_open);
        tvType.setText(R.string.layout_metting);
    }

    public void typeFour(boolean isButton) {
        ivType.setBackgroundResource(R.mipmap.icon_jieneng_atwo_open);
        tvType.setText(R.string.layout_energy_conservation);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public static void setBackgroundAlpha(Context mContext, float bgAlpha) {
        // The context must be an Activity; 0.5 dims the whole window behind a popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 修改设备名称
     *
     * @param sex 新名称
     */
    private void initDeviceName(String sex) {
        // On success only a toast is shown; the title changes once notifyUpdate brings the new
        // name and deviceStatus runs. Failures show nothing.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, sex,
                new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String baseMessage) {
                        Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailError(int status, String errorMessage) {
                    }
                });
    }

    /**
     * 删除设备
     *
     * @param types 设备mac
     */
    final void delDevFrom(String types) {
        // The screen closes only after the server confirms. Failures show the error.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, types,
                new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String baseMessage) {
                        Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailError(int status, String errorMessage) {
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 下发设备参数
     *
     * @param webParam 请求参数
     */
    private void updateDevice(Map<String, Object> webParam) {
        // Every command goes through here with the screen's mac. Both outcomes set isUpdateData
        // back to true, ending the refresh hold from a touch gesture, and neither outcome touches
        // the views, which already show the new state.
        Log.e("设备温度", "设备命令  : " + webParam);
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, webParam, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String baseMessage) {
                Log.e("设备温度", "设备命令成功与否  : " + baseMessage);
                isUpdateData = true;
            }

            @Override
            public void onFailError(int status, String errorMessage) {
                isUpdateData = true;
            }
        });
    }

    /**
     * Left empty; all setup runs in onCreate.
     */
    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void notifyUpdate(NotifyObject object) {
        // Ignores notifications missing a field or meant for another mac. online and the name are
        // stored even when the rebuild is skipped, so the next deviceStatus uses them; a true
        // DeviceNetworkRequest.bltype or a held isUpdateData skips the rebuild.
        if (object == null || object.mac == null || mac == null || object.name == null) return;
        if (!object.mac.equals(mac)) return;
        online = object.blOnline;
        dis_dev_name = object.name;
        if (DeviceNetworkRequest.bltype) return;
        if (isUpdateData) {
            deviceStatus();
        }
    }

    @Override
    public void registerListener() {
        // Registers with the shared NotifyListenerManager so notifyUpdate receives device pushes.
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    /**
     * Applies on/off text colors from theme attributes with a white fallback; when on, the dial
     * gets a fixed green, when off the theme's temp_contro_color.
     */
    public void setColor(boolean blOn) {
        tvOnOff.setText(blOn ? R.string.on : R.string.off);
        tvOnOff.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));

        tvType.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvFun.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));

        //设置仪表盘颜色和文字颜色
        tempControlView.setColor(blOn ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(getColorByThemeAttr(mContext, blOn ? R.attr.text_color_1 : R.attr.temp_contro_color, Color.WHITE));
    }
}
