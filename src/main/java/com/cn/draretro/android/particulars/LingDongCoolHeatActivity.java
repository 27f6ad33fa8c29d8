/*
 * Drives the control screen for one cooling and floor-heating device, identified by the "mac"
 * intent extra. The screen's state (mode, fan speed, power, the strong-heat and valve flags, and
 * the stored targets) is loaded by initDeviceMessage from a JSON string cached in preferences
 * under that mac. It is loaded again whenever NotifyListenerManager pushes a notification for the
 * same mac while no user change is pending. Taps, drags and popup choices update the local fields
 * and widgets at once, and send only the changed keys through updateDevice to
 * DeviceNetworkRequest. The isUpdateData flag links the two directions: gestures clear it,
 * finished requests set it again, and notifyUpdate skips the reload while it is false.
 */
package com.cn.draretro.android.particulars;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.MoveDeviceListActivity;
import com.cn.draretro.android.device.OperationLogActivity;
import com.cn.draretro.android.device.TableViewTestActivity;
import com.cn.draretro.android.device.WifiMessageActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 拎动双制品类设置界面
 */
public class LingDongCoolHeatActivity extends BaseActivity implements INotifyListener {
    private int sumPrice = 0;
    private float sumTemp = 0;
    /**
     * Bounds that map the arc's progress to a temperature. Both stay 0.0 until the device is seen
     * online and powered on, or is switched on here, and are then 5.0 and 35.0.
     */
    private double minTemp = 0.0;
    private double maxTemp = 0.0;
    private int sumSeek = 0;
    private boolean isShow = false;
    /**
     * Scratch text of the dial's current temperature, used only to step the dial by one degree in
     * the press handlers.
     */
    private String str_timp = null;
    /**
     * Whether the device is online. It starts from the "online" intent extra and is replaced by
     * every matching notification; most controls return early while it is false.
     */
    private boolean onLine = false;
    /**
     * Power state, 1 on and 0 off. It is read from the cache and flipped locally by the power
     * button before the request is sent.
     */
    private int status_onoff = 0;
    /**
     * Cleared when a press or drag starts and set again when updateDevice's request ends, either
     * way; notifyUpdate reloads the cache only while it is true, so a push cannot overwrite the
     * dial or arc mid-gesture.
     */
    private boolean isUpdateData = true;
    private String ip;
    private String ssid;
    /**
     * -1 stands for no signal value here; the Wi-Fi row in the settings popup is hidden only when
     * ip and ssid are null and rssi is not positive.
     */
    private int rssi = -1;
    private String APPVER;
    /**
     * True when the app's own theme is in use; it picks the "_w" icon variants throughout the
     * screen.
     */
    private boolean blTheme = false;

    /**
     * 1:制冷
     * 2:地暖
     * 5:通风
     */
    private int status;
    /**
     * Fan speed code: 0 auto, 3 low, 4 medium, 5 high, matching the speed popup entries and the
     * branches of setFans.
     */
    private int fan_mod;

    private int ints_heat_stat;//强热状态，1:开
    private int heat_out_stat;//地暖阀状态，1:开

    /**
     * Device id from the intent: the preferences key of the cached JSON, the filter for
     * notifications, and the target of every request.
     */
    String mac;
    private Map<String, Object> webParam;//提交服务器的参数
    /**
     * Display name, shown in the title and as the settings popup heading; refreshed from each
     * matching notification.
     */
    private String dis_dev_name;
    private String str_temp;
    /**
     * Stored cooling and heating targets from the cache, re-sent together with a mode switch so
     * the device gets the target for the new mode.
     */
    private String str_temp_cool;
    private String str_temp_heat;
    private String upgradeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longdong_cool_heat_layout);
        // Paired with unRegisterListener in onDestroy, so notifications can reach notifyUpdate for
        // the whole life of the activity.
        registerListener();
    }

    /**
     * Two panels share the screen: rl_device_control holds the dial and buttons, and
     * ll_device_feel holds the comfort buttons that nudge the temperature; the header statement
     * icon swaps them.
     */
    RelativeLayout rl_device_control;
    LinearLayout ll_device_feel;
    LinearLayout ll_device_feel_cold;
    LinearLayout ll_device_feel_cold_low;
    LinearLayout ll_device_feel_heat;
    LinearLayout ll_device_feel_heat_low;
    LinearLayout ll_device_feel_fan;
    LinearLayout ll_device_feel_fan_low;

    ImageView ivOnoff;          //开关机
    ImageView ivEco;            //Eco
    ImageView ivType;           //模式
    ImageView ivFun;            //风速
    ImageView ivSetting;        //设置

    TextView tvType;
    TextView tvFun;
    /**
     * Plus and minus controls that report press and release separately, so a press steps the dial
     * and only the release sends the value.
     */
    LongTouchTextView tvJia;
    LongTouchTextView tvJian;
    TextView tvSetting;
    TextView tvTiaojie;
    TextView tvOnoff;

    /**
     * Dial showing the target temperature; its touch callbacks clear isUpdateData while moving and
     * send the setting on release.
     */
    TempControlView tempControlView;

    LinearLayout llBack;
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    TextView greenTextDebuggingDistemp;

    LinearLayout greenDebuggingLayout;
    RelativeLayout rlDisu;
    RelativeLayout rlDisuFalse;
    RelativeLayout rlZhongsu;
    RelativeLayout rlZhongsuFalse;
    RelativeLayout rlGaosu;
    RelativeLayout rlGaosuFalse;

    SeekArc greenSeekArc;//圆切型
    ImageView greenImgEco;
    CheckBox greenCheckOnOff;
    TextView greenTextOnOff;
    TextView greenTextDi;
    TextView greenTextGao;
    ImageView greenImgJia;
    ImageView greenImgJian;
    TextView greenTextDisTemp;

    /**
     * Speed indicators. initView starts their rotations once, and the handlers below only change
     * their visibility.
     */
    ImageView greenImgdi;
    ImageView greenImgzhong;
    ImageView greenImggao;

    /**
     * Each mode and speed control comes as a pair: the *False view is the clickable unselected
     * image and the plain view is the highlighted one. The handlers below show one view of a pair
     * and hide the other.
     */
    ImageView greenImgZidong;
    ImageView greenImgZidongFalse;
    ImageView greenImgLeng;
    ImageView greenImgLengFalse;
    ImageView greenImgRe;
    ImageView greenImgReFalse;
    ImageView greenImgtf;
    ImageView greenImgtfFalse;

    @Override
    protected void initView() {
        // Looks up every view once into fields. All later methods use these fields, so this has to
        // run before bindEvent, initData and any notification.
        rl_device_control = findView(R.id.rl_device_control);
        ll_device_feel = findView(R.id.ll_device_feel);
        ll_device_feel_cold = findView(R.id.ll_device_feel_cold);
        ll_device_feel_cold_low = findView(R.id.ll_device_feel_cold_low);
        ll_device_feel_heat = findView(R.id.ll_device_feel_heat);
        ll_device_feel_heat_low = findView(R.id.ll_device_feel_heat_low);
        ll_device_feel_fan = findView(R.id.ll_device_feel_fan);
        ll_device_feel_fan_low = findView(R.id.ll_device_feel_fan_low);

        ivOnoff = findView(R.id.iv_on_off);
        ivEco = findView(R.id.iv_eco);
        ivType = findView(R.id.iv_type);
        ivFun = findView(R.id.iv_fun);
        ivSetting = findView(R.id.iv_setting);

        tvType = findView(R.id.tv_type);
        tvFun = findView(R.id.tv_fun);
        tvJia = findView(R.id.tv_jia);
        tvJian = findView(R.id.tv_jian);
        tvSetting = findView(R.id.tv_setting);
        tvTiaojie = findView(R.id.tv_tiaojie);
        tvOnoff = findView(R.id.tv_on_off);

        tempControlView = findView(R.id.tempControlView);

        llBack = findView(R.id.ll_green_layout);
        heandViewBackLayout = findView(R.id.heand_view_back_layout);
        heandViewTitleText = findView(R.id.heand_view_title_text);
        heandImgStatement = findView(R.id.heand_img_statement);
        greenTextDebuggingDistemp = findView(R.id.green_text_debugging_distemp);

        greenDebuggingLayout = findView(R.id.green_debugging_layout);
        rlDisu = findView(R.id.rl_green_disu);
        rlDisuFalse = findView(R.id.rl_green_disu_false);
        rlZhongsu = findView(R.id.rl_green_zhongsu);
        rlZhongsuFalse = findView(R.id.rl_green_zhongsu_false);
        rlGaosu = findView(R.id.rl_green_gaosu);
        rlGaosuFalse = findView(R.id.rl_green_gaosu_false);
        greenSeekArc = findView(R.id.green_seek_arc);//圆切型
        greenImgEco = findView(R.id.green_img_eco);
        greenCheckOnOff = findView(R.id.green_check_on_off);
        greenTextOnOff = findView(R.id.green_text_on_off);
        greenTextDi = findView(R.id.green_text_di);
        greenTextGao = findView(R.id.green_text_gao);
        greenImgJia = findView(R.id.green_img_jia);
        greenImgJian = findView(R.id.green_img_jian);
        greenTextDisTemp = findView(R.id.green_text_dis_temp);

        greenImgdi = findView(R.id.green_img_disu);
        greenImgzhong = findView(R.id.green_img_zhongsu);
        greenImggao = findView(R.id.green_img_gaosu);

        greenImgZidong = findView(R.id.green_img_zidong);
        greenImgZidongFalse = findView(R.id.green_img_zidong_false);

        greenImgLeng = findView(R.id.green_img_leng);
        greenImgLengFalse = findView(R.id.green_img_leng_false);

        greenImgRe = findView(R.id.green_img_re);
        greenImgReFalse = findView(R.id.green_img_re_false);

        greenImgtf = findView(R.id.green_img_tongfeng);
        greenImgtfFalse = findView(R.id.green_img_tongfeng_false);


        // Speeds 1, 2 and 3 give 360, 720 and 1080 degrees per 3-second cycle, so the low, medium
        // and high indicators turn at 20, 40 and 60 turns a minute.
        initAnimation(greenImgdi, 1);
        initAnimation(greenImgzhong, 2);
        initAnimation(greenImggao, 3);
    }

    @Override
    protected void bindEvent() {
        // Views registered with this are the ids handled in processClick's switch; the lambdas and
        // touch listeners below handle their own views directly.
        heandViewBackLayout.setOnClickListener(this);
        heandImgStatement.setOnClickListener(this);
        greenImgEco.setOnClickListener(this);
        greenCheckOnOff.setOnClickListener(this);
        greenImgJia.setOnClickListener(this);
        greenImgJian.setOnClickListener(this);
        rlDisuFalse.setOnClickListener(this);
        rlZhongsuFalse.setOnClickListener(this);
        rlGaosuFalse.setOnClickListener(this);
        greenImgZidongFalse.setOnClickListener(this);
        greenImgLengFalse.setOnClickListener(this);
        greenImgReFalse.setOnClickListener(this);
        greenImgtfFalse.setOnClickListener(this);
        ivEco.setOnClickListener(this);

        // Comfort buttons: feeling cold raises the target, by 2 here and by 4 for the low variant,
        // and feeling hot lowers it by the same steps. Each needs the device online, powered and
        // not in ventilation mode (5).
        ll_device_feel_cold.setOnClickListener(view -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 5) {
                return;
            }
            int temp = tempControlView.getTempSetting();
            // The step starts from the dial's set value and is clamped to the arc bounds before
            // the int cast. Example with 5.0 and 35.0: 18 plus 2 is 20 and stays; 34 plus 2 is 36
            // and becomes 35, sent as "c35".
            temp = (int) Math.max(minTemp, Math.min(maxTemp, temp + 2));
            webParam = new HashMap<>();
            // The key follows the mode: floor heating (2) writes temp_heat and cooling (1) writes
            // temp_cool. Any other mode that passes the checks leaves the map empty, and an empty
            // update is still sent.
            if (status == 2) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
            } else if (status == 1) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp);
            }

            updateDevice(webParam);
            // The dial is moved right after updateDevice returns, without waiting for the reply.
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Same as the button above with a step of 4; for example 33 plus 4 is 37, clamped to 35.
        ll_device_feel_cold_low.setOnClickListener(view -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 5) {
                return;
            }
            int temp = tempControlView.getTempSetting();
            temp = (int) Math.max(minTemp, Math.min(maxTemp, temp + 4));
            webParam = new HashMap<>();
            if (status == 2) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
            } else if (status == 1) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp);
            }

            updateDevice(webParam);
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        // Lowers the target by 2 under the same checks as the raising buttons.
        ll_device_feel_heat.setOnClickListener(view -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 5) {
                return;
            }
            int temp = tempControlView.getTempSetting();
            // Example: 6 minus 2 is 4, lifted to minTemp and sent as "c5".
            temp = (int) Math.max(minTemp, Math.min(maxTemp, temp - 2));
            webParam = new HashMap<>();
            if (status == 2) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
            } else if (status == 1) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp);
            }

            updateDevice(webParam);
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        // Lowers the target by 4; for example 20 minus 4 sends "c16".
        ll_device_feel_heat_low.setOnClickListener(view -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 5) {
                return;
            }
            int temp = tempControlView.getTempSetting();
            temp = (int) Math.max(minTemp, Math.min(maxTemp, temp - 4));
            webParam = new HashMap<>();
            if (status == 2) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
            } else if (status == 1) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp);
            }

            updateDevice(webParam);
            tempControlView.setTemp(temp);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        // Comfort fan buttons set high (5) or, below, low (3) speed. They are refused in
        // floor-heating mode (2), and the speed is sent as an Integer, unlike the string values
        // the popups send.
        ll_device_feel_fan.setOnClickListener(view -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 2) {
                return;
            }
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_fan_mod), 5);

            updateDevice(webParam);

            // fan_mod is set before setFans so that the widgets redraw for the new speed.
            fan_mod = 5;
            setFans();
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_fan_low.setOnClickListener(view -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 2) {
                return;
            }
            webParam = new HashMap<>();
            webParam.put(getResources().getString(R.string.param_fan_mod), 3);

            updateDevice(webParam);
            fan_mod = 3;
            setFans();
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });
        // A press steps the dial up by 1 and clears isUpdateData so a push cannot overwrite the
        // dial mid-press; the release sends the dial's value under the key for the current mode.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                Log.e(LingDongCoolHeatActivity.class.getName(), "tv_jia_onactionDwon");
                if (!onLine) {
                    return;
                }
                if (status_onoff == 0) {
                    return;
                }
                if (status == 5) {
                    return;
                }
                isUpdateData = false;
                str_timp = String.valueOf(tempControlView.getTemp());
                // The current value goes through a string and Float.valueOf to get a number, then
                // 1.0 is added.
                double value = Float.valueOf(str_timp) + 1.0F;
                tempControlView.setTemp(Double.valueOf(value));
            }

            @Override
            public void onActionUp() {
                // isUpdateData stays false from the press until the request sent here ends.
                Log.e(LingDongCoolHeatActivity.class.getName(), "tv_jia_onActionUp");
                if (!onLine) {
                    return;
                }
                if (status_onoff == 0) {
                    return;
                }
                if (status == 5) {
                    return;
                }
                // Rebuilt so that keys from the previous request are not sent again.
                webParam = new HashMap<>();
                if (status == 2) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                } else if (status == 1) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tempControlView.getTemp());
                }
                updateDevice(webParam);
            }
        }, 200);
        // Mirror of the plus control, stepping the dial down by 1 on press and sending it on
        // release.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                Log.e(LingDongCoolHeatActivity.class.getName(), "tv_jian_onactionDwon");
                if (!onLine) {
                    return;
                }
                if (status_onoff == 0) {
                    return;
                }
                if (status == 5) {
                    return;
                }
                isUpdateData = false;
                str_timp = String.valueOf(tempControlView.getTemp());
                double value = Float.valueOf(str_timp) - 1.0F;
                tempControlView.setTemp(Double.valueOf(value));
            }

            @Override
            public void onActionUp() {
                Log.e(LingDongCoolHeatActivity.class.getName(), "tv_jian_onActionUp");
                if (!onLine) {
                    return;
                }
                if (status_onoff == 0) {
                    return;
                }
                if (status == 5) {
                    return;
                }
                webParam = new HashMap<>();
                if (status == 2) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                } else if (status == 1) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tempControlView.getTemp());
                }
                updateDevice(webParam);
            }
        }, 200);

        // Dragging the dial clears isUpdateData; lifting sends the final integer temperature for
        // the current mode, and the flag is set again when that request ends.
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                isUpdateData = false;
            }

            @Override
            public void setOnTempTouchUp(int temp) {
                webParam = new HashMap<>();
                if (status == 2) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
                } else if (status == 1) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp);
                }
                updateDevice(webParam);
            }
        });

        // While dragging, the arc writes the temperature as text into greenTextDebuggingDistemp.
        // That label is the only hand-off to onStopTrackingTouch, which sends its text prefixed
        // with "c".
        greenSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, float progress, boolean fromUser) {
                if (fromUser) {
                    // The progress is mapped through Util.getStrResult using the current minTemp
                    // and maxTemp.
                    String strTemp = Util.getStrResult(progress, minTemp, maxTemp);
                    greenTextDebuggingDistemp.setText(strTemp);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
                isUpdateData = false;
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                // Reads back the label written during the drag; a touch with no movement sends
                // whatever the label already shows.
                String strTemp = greenTextDebuggingDistemp.getText().toString();
                webParam = new HashMap<>();
                if (status == 2) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + strTemp);
                } else if (status == 1) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + strTemp);
                }
                updateDevice(webParam);
            }
        });

        // Opens the settings popup headed with the current display name.
        ivSetting.setOnClickListener(view -> {
            initPopSetting(view, dis_dev_name);
        });

        // Offers only cooling (1) and floor heating (2), with the entry for the current mode
        // pre-selected; blTheme picks the icon set.
        ivType.setOnClickListener(view -> {
            ArrayList<DevicePopEntity> list = new ArrayList<>();
            // Each entry holds a label, request key, value, selected flag and icon; its key and
            // value become the request when it is picked.
            DevicePopEntity refrigated = new DevicePopEntity("制冷", "status", "1", status == 1, blTheme ? R.mipmap.icon_click_leng : R.mipmap.icon_list_refrigation);
            list.add(refrigated);
            DevicePopEntity floor_heating = new DevicePopEntity("地暖", "status", "2", status == 2, blTheme ? R.mipmap.icon_list_floor_heating_w : R.mipmap.icon_list_floor_heating);
            list.add(floor_heating);
            initPopType(view, "模式选择", list, 1);
        });
        // In floor-heating mode the speed list opens only while strong heat is on; in any other
        // mode it opens on every tap. The entries are low, medium, high and auto with codes 3, 4,
        // 5 and 0, so index 3 is auto, which initPopType checks.
        ivFun.setOnClickListener(view -> {
            if (status == 2) {
                if (ints_heat_stat == 1) {
                    ArrayList<DevicePopEntity> list = new ArrayList<>();
                    list.add(new DevicePopEntity("低速", "fan_mod", "3", fan_mod == 3, 0));
                    list.add(new DevicePopEntity("中速", "fan_mod", "4", fan_mod == 4, 0));
                    list.add(new DevicePopEntity("高速", "fan_mod", "5", fan_mod == 5, 0));
                    list.add(new DevicePopEntity("自动", "fan_mod", "0", fan_mod == 0, 0));
                    initPopType(view, "风速选择", list, 2);
                }
            } else {
                ArrayList<DevicePopEntity> list = new ArrayList<>();
                list.add(new DevicePopEntity("低速", "fan_mod", "3", fan_mod == 3, 0));
                list.add(new DevicePopEntity("中速", "fan_mod", "4", fan_mod == 4, 0));
                list.add(new DevicePopEntity("高速", "fan_mod", "5", fan_mod == 5, 0));
                list.add(new DevicePopEntity("自动", "fan_mod", "0", fan_mod == 0, 0));
                initPopType(view, "风速选择", list, 2);
            }
        });
    }

    /**
     * Shows a bottom sheet of choices; type 1 is the mode list and type 2 the speed list. Tapping
     * an item applies it at once, and the save button applies whichever entry is marked selected,
     * which on opening is the current value. The window behind is dimmed to 0.5 alpha while the
     * sheet is open and restored to 1.0 on each way of closing it.
     */
    private void initPopType(View view, String strTitle, ArrayList<DevicePopEntity> list, int type) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
        // The last argument makes the popup focusable, so outside touches and the back key dismiss
        // it and reach the dismiss listener below.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        //调整屏幕透明度
        setBackgroundAlpha(mContext, 0.5f);
        // A background drawable is set so that the outside-touch dismissal takes effect.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Every dismissal path ends here, so the full alpha comes back even when the sheet is
        // closed from outside.
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tv_pop_title = popupView.findViewById(R.id.tv_pop_title);
        RecyclerView rlv_pop_list = popupView.findViewById(R.id.rlv_pop_list);
        Button btn_pop_cancel = popupView.findViewById(R.id.btn_pop_cancel);
        Button btn_pop_save = popupView.findViewById(R.id.btn_pop_save);

        // The adapter draws the list from its blSelect flags; the handlers below change those
        // flags in place and notify it.
        DevicePopBaseAdapter popBaseAdapter = new DevicePopBaseAdapter(list);
        rlv_pop_list.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_pop_list.setAdapter(popBaseAdapter);
        tv_pop_title.setText(strTitle);
        // Position 3 in the speed list is auto; ventilation mode (5) refuses it with a toast and
        // leaves the list and the device unchanged.
        popBaseAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (type == 2) {
                if (status == 5) {
                    if (position == 3) {
                        Toast.makeText(mContext, "通风模式无法设置自动风速", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // Only the tapped entry stays selected, then the adapter redraws.
            for (DevicePopEntity entity : list) {
                entity.blSelect = false;
            }
            list.get(position).blSelect = true;
            popBaseAdapter.notifyDataSetChanged();
            webParam = new HashMap<>();
            // Each entry carries its own request key (order) and value (order_string), for example
            // status with "1" or fan_mod with "4".
            webParam.put(list.get(position).order, list.get(position).order_string);
            // Mode switches add the cached target for the new mode. This list holds 制冷 and 地暖, so
            // choosing 地暖 reaches the last branch, which adds fan_mod "5" to the request and sets
            // the local speed to high.
            if (type == 1) {
                if (list.get(position).name.equals("制冷")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), str_temp_cool);
                } else if (list.get(position).name.equals("制热")) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), str_temp_heat);
                } else {
                    fan_mod = 5;
                    webParam.put("fan_mod", "5");
                }
            }
            updateDevice(webParam);
            // The chosen code is parsed from order_string into status or fan_mod. Both setStatus
            // and setFans then redraw, since a mode change can change how the speed widgets are
            // drawn.
            if (type == 1) {
                status = Integer.parseInt(list.get(position).order_string);
            } else {
                fan_mod = Integer.parseInt(list.get(position).order_string);
            }
            setStatus();
            setFans();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btn_pop_cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Save applies the first selected entry the same way a tap does; if no entry is selected,
        // only the popup closes.
        btn_pop_save.setOnClickListener(v -> {
            for (DevicePopEntity entity : list) {
                if (entity.blSelect) {
                    webParam = new HashMap<>();
                    webParam.put(entity.order, entity.order_string);
                    if (type == 1) {
                        if (entity.name.equals("制冷")) {
                            webParam.put(getResources().getString(R.string.param_temp_cool), str_temp_cool);
                        } else if (entity.name.equals("制热")) {
                            webParam.put(getResources().getString(R.string.param_temp_heat), str_temp_heat);
                        } else {
                            fan_mod = 5;
                            webParam.put("fan_mod", "5");
                        }
                    }
                    updateDevice(webParam);
                    if (type == 1) {
                        status = Integer.parseInt(entity.order_string);
                    } else {
                        fan_mod = Integer.parseInt(entity.order_string);
                    }
                    setStatus();
                    setFans();
                    break;
                }
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * Settings sheet whose rows open the name dialog, a delete confirmation, the device move list,
     * the time plan, the table view, the operation log and the Wi-Fi details. Rows that check
     * onLine return without closing while the device is offline. Delete, the table view and the
     * Wi-Fi row do not check.
     */
    private void initPopSetting(View view, String strName) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        //调整屏幕透明度
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1.0f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tv_pdsc_name = popupView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rl_pdsc_one = popupView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rl_pdsc_sex = popupView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rl_pdsc_seven = popupView.findViewById(R.id.rl_pdsc_seven);
        TextView tv_pdsc_two = popupView.findViewById(R.id.tv_pdsc_two);
        TextView tv_pdsc_three = popupView.findViewById(R.id.tv_pdsc_three);
        TextView tv_pdsc_four = popupView.findViewById(R.id.tv_pdsc_four);
        TextView tv_pdsc_five = popupView.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifiMessage = popupView.findViewById(R.id.wifi_message);
        Button btn_pop_cancel = popupView.findViewById(R.id.btn_pop_cancel);

        TextView tv_operation_log = popupView.findViewById(R.id.tv_operation_log);

        tv_pdsc_name.setText(strName);
        // The operation log needs the device online and opens for this mac.
        tv_operation_log.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btn_pop_cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The Wi-Fi row is hidden only when no network detail was read: ip and ssid are null and
        // rssi is not positive, and rssi starts at -1.
        if (ip == null && ssid == null && rssi <= 0) {
            wifiMessage.setVisibility(View.GONE);
        } else {
            wifiMessage.setVisibility(View.VISIBLE);
        }
        // Passes the network details read from the cache, which may still be null or -1.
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
        // Opens the name dialog with the current name and hands its result to initDeviceName. The
        // popup is closed right away while the dialog stays open.
        rl_pdsc_one.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 2, strName, R.style.transparentFrameWindowStyle);
            updateNameDialogView.setOnClickBottomListener(newName -> initDeviceName(newName)).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Delete asks for confirmation first: only the dialog's second button calls delDevFrom,
        // and the other button does nothing.
        tv_pdsc_two.setOnClickListener(v -> {
            DialogPopView dialogPopView = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
            dialogPopView.setOneStr("确认是否删除" + strName)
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
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tv_pdsc_three.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            // Needs the device online and opens the device move list for this mac.
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tv_pdsc_four.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            // Opens the time plan for this device with both optional arguments null.
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Passes mac and the title as currently shown, which can be newer than strName if a
        // notification renamed the device after the sheet opened.
        tv_pdsc_five.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // This row only closes the sheet, and only when the device is online.
        rl_pdsc_seven.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    @Override
    protected void initData() {
        // Reads the theme flag and the intent extras, loads the cached state, then installs the
        // power button handler.
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            onLine = getIntent().getBooleanExtra("online", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
        }
        // Runs after mac is read, since the cache lookup is keyed by it.
        initDeviceMessage();

        // Power toggles the local state first, sends the on or off value taken from string
        // resources, then redraws. Switching on also sets the bounds to 5.0 and 35.0 before
        // deviceOpen, so the dial and arc can map values from then on.
        ivOnoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_onoff == 1) {
                    status_onoff = 0;
                    webParam = new HashMap<>();
                    webParam.put("status_onoff", getResources().getString(R.string.value_status_off));
                    updateDevice(webParam);
                    deviceClose();
                } else {
                    status_onoff = 1;
                    minTemp = 5.0;
                    maxTemp = 35.0;
                    webParam = new HashMap<>();
                    webParam.put("status_onoff", getResources().getString(R.string.value_status_on));
                    updateDevice(webParam);
                    deviceOpen();
                }
            }
        });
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
     * Rebuilds the whole screen from the JSON cached under mac; a notification refresh runs this
     * too. An exception in the main block, such as an absent numeric key whose null Integer cannot
     * be unboxed to int, is printed and stops the rest, and fields read before it keep their new
     * values.
     */
    private void initDeviceMessage() {
        // Dial colors come from theme attributes, with green and yellow as fallbacks.
        tempControlView.setColor(getColorByThemeAttr(mContext, R.attr.temp_contro_back, Color.GREEN), getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW));
        if (getIntent() != null) {
            try {
                String strDevice = PreferencesUtils.getString(mContext, mac);
                ViseLog.e("deviceObject:" + strDevice.toString());
                JSONObject jsonObject = JSON.parseObject(strDevice);
                String dis_temp = jsonObject.getString("dis_temp");
                String temp_heat = jsonObject.getString("temp_heat");
                str_temp_cool = jsonObject.getString("temp_cool");
                str_temp_heat = temp_heat;
                // status, fan_mod, the two heat flags and power must all be present in the cache.
                // They are read in this order, so a missing one aborts the refresh after the
                // earlier ones are stored.
                status = jsonObject.getInteger("status");
                fan_mod = jsonObject.getInteger("fan_mod");
                ints_heat_stat = jsonObject.getInteger("ints_heat_stat");
                heat_out_stat = jsonObject.getInteger("heat_out_stat");
                status_onoff = jsonObject.getInteger("status_onoff");

                // The dial's set value comes from dis_temp and its shown value from temp_heat, in
                // every mode.
                tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(dis_temp)));
                tempControlView.setTemp(Double.parseDouble(Util.getTempDegree(temp_heat)));
                // Network details are optional: a failure here is printed and the screen setup
                // goes on.
                try {
                    ip = jsonObject.getString("ip");
                    rssi = jsonObject.getInteger("rssi");
                    ssid = jsonObject.getString("ssid");
                    APPVER = jsonObject.getString("APPVER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Offline: setDeviceOnline is given a callback that closes the activity whichever
                // button is chosen. Every control is then greyed and made unclickable;
                // setClickable(onLine) passes false in this branch.
                if (!onLine) {
                    setDeviceOnline((dialog, isOk) -> {
                        finish();
                    });
                    greenSeekArc.setEnabled(onLine);
                    greenImgEco.setClickable(onLine);

                    rlDisuFalse.setVisibility(View.VISIBLE);
                    rlDisu.setVisibility(View.GONE);
                    rlZhongsuFalse.setVisibility(View.VISIBLE);
                    rlZhongsu.setVisibility(View.GONE);
                    rlGaosuFalse.setVisibility(View.VISIBLE);
                    rlGaosu.setVisibility(View.GONE);
                    greenImgZidongFalse.setVisibility(View.VISIBLE);
                    greenImgZidong.setVisibility(View.GONE);
                    greenImgLengFalse.setVisibility(View.VISIBLE);
                    greenImgLeng.setVisibility(View.GONE);
                    greenImgReFalse.setVisibility(View.VISIBLE);
                    greenImgRe.setVisibility(View.GONE);
                    greenImgtfFalse.setVisibility(View.VISIBLE);
                    greenImgtf.setVisibility(View.GONE);

                    rlDisuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_hui);
                    rlDisuFalse.setClickable(onLine);

                    rlZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_hui);
                    rlZhongsuFalse.setClickable(onLine);

                    rlGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_hui);
                    rlGaosuFalse.setClickable(onLine);

                    greenImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
                    greenImgZidongFalse.setClickable(onLine);

                    greenImgLengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_leng_hui);
                    greenImgLengFalse.setClickable(onLine);

                    greenImgReFalse.setBackgroundResource(R.mipmap.icon_device_particulars_re_hui);
                    greenImgReFalse.setClickable(onLine);

                    greenImgtfFalse.setBackgroundResource(R.mipmap.icon_device_particulars_tf_hui);
                    greenImgEco.setBackgroundResource(R.mipmap.icon_device_particulars_eco_hui);

                    greenImgtfFalse.setClickable(onLine);
                    greenCheckOnOff.setClickable(onLine);
                    greenTextOnOff.setText(getText(R.string.off));
                    greenImgJia.setClickable(onLine);
                    greenImgJian.setClickable(onLine);
                    // deviceClose runs mid-branch so that the lines after it override its choices:
                    // the power icon becomes the disabled variant and is made unclickable, which
                    // deviceClose leaves alone.
                    deviceClose();

                    tvOnoff.setTextColor(getResources().getColor(R.color.color_303030));
                    ivOnoff.setBackgroundResource(R.mipmap.icon_off_off_false);
                    ivOnoff.setClickable(false);
                    ivType.setClickable(false);
                    ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
                    ivFun.setClickable(false);
                    ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
                    ivSetting.setClickable(false);
                    tempControlView.setCanRotate(false);
                    // setColor(false) colors the power label with colorPrimary; the next line
                    // replaces that with the theme's off color.
                    setColor(false);
                    tvOnoff.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
                } else {
                    // Online: the check box and label follow status_onoff, then deviceClose or
                    // deviceOpen draws the rest.
                    if (status_onoff == 0) {
                        greenCheckOnOff.setChecked(false);
                        greenTextOnOff.setText(getText(R.string.off));
                        deviceClose();
                    } else {
                        greenCheckOnOff.setChecked(true);
                        greenTextOnOff.setText(getText(R.string.on));
                        deviceOpen();
                        // The arc range is set here and when the device is switched on from this screen.
                        minTemp = 5.0;
                        maxTemp = 35.0;
                        // These repeat what deviceOpen already did; setStatus replaces
                        // deviceOpen's default type icon for modes 1 and 2.
                        setStatus();
                        setFans();
                        // The strong-heat icon is lit only in floor-heating mode with
                        // ints_heat_stat 1.
                        if (status == 2) {
                            if (ints_heat_stat == 1) {
                                ivEco.setBackgroundResource(R.mipmap.icon_strong_heat_true);
                            } else {
                                ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_strong_heat_false_w : R.mipmap.icon_strong_heat_false);
                            }
                        } else {
                            ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_strong_heat_false_w : R.mipmap.icon_strong_heat_false);
                        }
                        // Ventilation has no target temperature, so the arc that deviceOpen
                        // enabled is disabled again.
                        if (status == 5) {
                            greenSeekArc.setEnabled(false);
                            greenSeekArc.setClickable(false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Highlights cooling (1) or floor heating (2) in both the pair widgets and the bottom type
     * button. Any other code, including ventilation (5), leaves them as they are.
     */
    public void setStatus() {
        if (status == 1) {
            greenImgLengFalse.setVisibility(View.GONE);
            greenImgLeng.setVisibility(View.VISIBLE);
            greenImgReFalse.setVisibility(View.VISIBLE);
            greenImgRe.setVisibility(View.GONE);
            ivType.setBackgroundResource(R.mipmap.icon_refrigation_open);
            tvType.setText(R.string.cool);
        } else if (status == 2) {
            greenImgLengFalse.setVisibility(View.VISIBLE);
            greenImgLeng.setVisibility(View.GONE);
            greenImgReFalse.setVisibility(View.GONE);
            greenImgRe.setVisibility(View.VISIBLE);
            ivType.setBackgroundResource(R.mipmap.icon_floor_heating_open);
            tvType.setText(R.string.floor_heat);
        }
    }

    /**
     * Redraws the speed widgets for fan_mod 0, 3, 4 or 5; other codes change nothing. In
     * floor-heating mode without strong heat the fan only shows its label over a grey, still icon;
     * otherwise the pair widgets switch and the bottom fan icon spins at the speed's rate.
     */
    public void setFans() {
        if (status == 2) {
            if (ints_heat_stat == 1) {
                if (fan_mod == 0) {
                    rlDisuFalse.setVisibility(View.VISIBLE);
                    rlDisu.setVisibility(View.GONE);
                    rlZhongsuFalse.setVisibility(View.VISIBLE);
                    rlZhongsu.setVisibility(View.GONE);
                    rlGaosuFalse.setVisibility(View.VISIBLE);
                    rlGaosu.setVisibility(View.GONE);
                    greenImgZidongFalse.setVisibility(View.GONE);
                    greenImgZidong.setVisibility(View.VISIBLE);
                    greenImgdi.setVisibility(View.GONE);
                    greenImgzhong.setVisibility(View.GONE);
                    greenImggao.setVisibility(View.GONE);
                    // Auto stops the spin of the bottom fan icon.
                    ivFun.clearAnimation();
                    tvFun.setText(R.string.automatic);
                } else if (fan_mod == 3) {
                    rlDisuFalse.setVisibility(View.GONE);
                    rlDisu.setVisibility(View.VISIBLE);
                    rlZhongsuFalse.setVisibility(View.VISIBLE);
                    rlZhongsu.setVisibility(View.GONE);
                    rlGaosuFalse.setVisibility(View.VISIBLE);
                    rlGaosu.setVisibility(View.GONE);
                    greenImgZidongFalse.setVisibility(View.VISIBLE);
                    greenImgZidong.setVisibility(View.GONE);
                    greenImgdi.setVisibility(View.VISIBLE);
                    tvFun.setText(R.string.low_speed);
                    // initAnimation replaces any rotation running on ivFun: 1 turn per 3 seconds
                    // at low, 2 at medium, 3 at high.
                    initAnimation(ivFun, 1);
                } else if (fan_mod == 4) {
                    rlDisuFalse.setVisibility(View.VISIBLE);
                    rlDisu.setVisibility(View.GONE);
                    rlZhongsuFalse.setVisibility(View.GONE);
                    rlZhongsu.setVisibility(View.VISIBLE);
                    rlGaosuFalse.setVisibility(View.VISIBLE);
                    rlGaosu.setVisibility(View.GONE);
                    greenImgZidongFalse.setVisibility(View.VISIBLE);
                    greenImgZidong.setVisibility(View.GONE);
                    greenImgzhong.setVisibility(View.VISIBLE);
                    tvFun.setText(R.string.medium_speed);
                    initAnimation(ivFun, 2);
                } else if (fan_mod == 5) {
                    rlDisuFalse.setVisibility(View.VISIBLE);
                    rlDisu.setVisibility(View.GONE);
                    rlZhongsuFalse.setVisibility(View.VISIBLE);
                    rlZhongsu.setVisibility(View.GONE);
                    rlGaosuFalse.setVisibility(View.GONE);
                    rlGaosu.setVisibility(View.VISIBLE);
                    greenImgZidongFalse.setVisibility(View.VISIBLE);
                    greenImgZidong.setVisibility(View.GONE);
                    greenImggao.setVisibility(View.VISIBLE);
                    tvFun.setText(R.string.high_speed);
                    initAnimation(ivFun, 3);
                }
            } else {
                // Without strong heat the fan is shown idle; the speed code is kept and only
                // named.
                ivFun.clearAnimation();
                if (fan_mod == 0) {
                    ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
                    tvFun.setText(R.string.automatic);
                } else if (fan_mod == 3) {
                    ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
                    tvFun.setText(R.string.low_speed);
                } else if (fan_mod == 4) {
                    ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
                    tvFun.setText(R.string.medium_speed);
                } else if (fan_mod == 5) {
                    ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
                    tvFun.setText(R.string.high_speed);
                }
            }
        } else {
            // Outside floor heating the speed is drawn the same way as with strong heat on.
            if (fan_mod == 0) {
                rlDisuFalse.setVisibility(View.VISIBLE);
                rlDisu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                greenImgZidongFalse.setVisibility(View.GONE);
                greenImgZidong.setVisibility(View.VISIBLE);
                greenImgdi.setVisibility(View.GONE);
                greenImgzhong.setVisibility(View.GONE);
                greenImggao.setVisibility(View.GONE);
                ivFun.clearAnimation();
                tvFun.setText(R.string.automatic);
            } else if (fan_mod == 3) {
                rlDisuFalse.setVisibility(View.GONE);
                rlDisu.setVisibility(View.VISIBLE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                greenImgZidongFalse.setVisibility(View.VISIBLE);
                greenImgZidong.setVisibility(View.GONE);
                greenImgdi.setVisibility(View.VISIBLE);
                tvFun.setText(R.string.low_speed);
                initAnimation(ivFun, 1);
            } else if (fan_mod == 4) {
                rlDisuFalse.setVisibility(View.VISIBLE);
                rlDisu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.GONE);
                rlZhongsu.setVisibility(View.VISIBLE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                greenImgZidongFalse.setVisibility(View.VISIBLE);
                greenImgZidong.setVisibility(View.GONE);
                greenImgzhong.setVisibility(View.VISIBLE);
                tvFun.setText(R.string.medium_speed);
                initAnimation(ivFun, 2);
            } else if (fan_mod == 5) {
                rlDisuFalse.setVisibility(View.VISIBLE);
                rlDisu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.GONE);
                rlGaosu.setVisibility(View.VISIBLE);
                greenImgZidongFalse.setVisibility(View.VISIBLE);
                greenImgZidong.setVisibility(View.GONE);
                greenImggao.setVisibility(View.VISIBLE);
                tvFun.setText(R.string.high_speed);
                initAnimation(ivFun, 3);
            }
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            // Cooling: enables the arc and sends status 1 with the cached cooling target in one
            // request.
            case R.id.green_img_leng_false://制冷
                status = 1;
                greenSeekArc.setEnabled(true);
                greenImgLengFalse.setVisibility(View.GONE);
                greenImgLeng.setVisibility(View.VISIBLE);
                greenImgReFalse.setVisibility(View.VISIBLE);
                greenImgRe.setVisibility(View.GONE);
                greenImgtfFalse.setVisibility(View.VISIBLE);
                greenImgtf.setVisibility(View.GONE);
                webParam = new HashMap<>();
                webParam.put("status", "1");
                webParam.put(getResources().getString(R.string.param_temp_cool), str_temp_cool);
                updateDevice(webParam);
                // Only the cooling handler sets the arc's progress color here.
                greenSeekArc.setProgressColor(Color.parseColor("#0077FE"));
                break;
            // Floor heating: enables the arc and sends status 2 with the cached heating target.
            case R.id.green_img_re_false://制热
                status = 2;
                greenSeekArc.setEnabled(true);
                greenImgLengFalse.setVisibility(View.VISIBLE);
                greenImgLeng.setVisibility(View.GONE);
                greenImgReFalse.setVisibility(View.GONE);
                greenImgRe.setVisibility(View.VISIBLE);
                greenImgtfFalse.setVisibility(View.VISIBLE);
                greenImgtf.setVisibility(View.GONE);
                webParam = new HashMap<>();
                webParam.put("status", "2");
                webParam.put(getResources().getString(R.string.param_temp_heat), str_temp_heat);
                updateDevice(webParam);
                break;
            // Ventilation: auto speed is replaced by high (5) and sent in the same request as
            // status 5, while any other speed is kept. The arc is then disabled, since this mode
            // has no target.
            case R.id.green_img_tongfeng_false:
                status = 5;
                greenImgLengFalse.setVisibility(View.VISIBLE);
                greenImgLeng.setVisibility(View.GONE);
                greenImgReFalse.setVisibility(View.VISIBLE);
                greenImgRe.setVisibility(View.GONE);
                greenImgtfFalse.setVisibility(View.GONE);
                greenImgtf.setVisibility(View.VISIBLE);
                webParam = new HashMap<>();
                if (fan_mod == 0) {
                    rlDisuFalse.setVisibility(View.VISIBLE);
                    rlDisu.setVisibility(View.GONE);
                    rlZhongsuFalse.setVisibility(View.VISIBLE);
                    rlZhongsu.setVisibility(View.GONE);
                    rlGaosuFalse.setVisibility(View.GONE);
                    rlGaosu.setVisibility(View.VISIBLE);
                    greenImggao.setVisibility(View.VISIBLE);
                    greenImgZidongFalse.setVisibility(View.VISIBLE);
                    greenImgZidong.setVisibility(View.GONE);
                    fan_mod = 5;
                    webParam.put("fan_mod", "5");
                }
                webParam.put("status", "5");
                updateDevice(webParam);
                greenSeekArc.setEnabled(false);
                greenSeekArc.setClickable(false);
                break;

            // Auto is refused in ventilation mode: the arc is kept disabled and nothing is sent.
            case R.id.green_img_zidong_false:
                if (status == 5) {
                    greenSeekArc.setEnabled(false);
                    greenSeekArc.setClickable(false);
                    return;
                }
                rlDisuFalse.setVisibility(View.VISIBLE);
                rlDisu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                greenImgZidongFalse.setVisibility(View.GONE);
                greenImgZidong.setVisibility(View.VISIBLE);
                greenImgdi.setVisibility(View.GONE);
                greenImgzhong.setVisibility(View.GONE);
                greenImggao.setVisibility(View.GONE);
                fan_mod = 0;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "0");
                updateDevice(webParam);
                break;
            case R.id.heand_view_back_layout:
                finish();
                break;
            // Strong heat toggles only in floor heating and only while the valve flag
            // heat_out_stat is 1. It sends 1 when the flag is 0 and 0 otherwise. The local flag is
            // not changed here and follows only when initDeviceMessage reads the cache again.
            case R.id.iv_eco:
                if (status == 2) {
                    if (heat_out_stat != 1) {
                        Toast.makeText(mContext, "地暖阀关，无法开启强热状态！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    webParam = new HashMap<>();
                    if (ints_heat_stat == 0) {
                        webParam.put("ints_heat_stat", 1);
                    } else {
                        webParam.put("ints_heat_stat", 0);
                    }
                    updateDevice(webParam);
                }
                break;
            // Speed pairs: in ventilation mode the arc is kept disabled, then the speed is applied
            // locally and sent as a string, 3 for low, 4 for medium and 5 for high.
            case R.id.rl_green_disu_false:
                if (status == 5) {
                    greenSeekArc.setEnabled(false);
                    greenSeekArc.setClickable(false);
                }
                rlDisuFalse.setVisibility(View.GONE);
                rlDisu.setVisibility(View.VISIBLE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                greenImgZidongFalse.setVisibility(View.VISIBLE);
                greenImgZidong.setVisibility(View.GONE);
                greenImgdi.setVisibility(View.VISIBLE);
                fan_mod = 3;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "3");
                updateDevice(webParam);
                break;
            case R.id.rl_green_zhongsu_false:
                if (status == 5) {
                    greenSeekArc.setEnabled(false);
                    greenSeekArc.setClickable(false);
                }
                rlDisuFalse.setVisibility(View.VISIBLE);
                rlDisu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.GONE);
                rlZhongsu.setVisibility(View.VISIBLE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                greenImgZidongFalse.setVisibility(View.VISIBLE);
                greenImgZidong.setVisibility(View.GONE);
                greenImgzhong.setVisibility(View.VISIBLE);
                fan_mod = 4;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "4");
                updateDevice(webParam);
                break;
            case R.id.rl_green_gaosu_false:
                if (status == 5) {
                    greenSeekArc.setEnabled(false);
                    greenSeekArc.setClickable(false);
                }
                rlDisuFalse.setVisibility(View.VISIBLE);
                rlDisu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.GONE);
                rlGaosu.setVisibility(View.VISIBLE);
                greenImgZidongFalse.setVisibility(View.VISIBLE);
                greenImgZidong.setVisibility(View.GONE);
                greenImggao.setVisibility(View.VISIBLE);
                fan_mod = 5;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "5");
                updateDevice(webParam);
                break;
            // Swaps the control panel and the comfort panel, but only when the device is online
            // and powered; otherwise a toast names the reason.
            case R.id.heand_img_statement:
                if (!onLine) {
                    Toast.makeText(mContext, "设备离线无法设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (status_onoff == 0) {
                    Toast.makeText(mContext, "设备关机无法设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rl_device_control.getVisibility() == View.VISIBLE) {
                    rl_device_control.setVisibility(View.GONE);
                    ll_device_feel.setVisibility(View.VISIBLE);
                } else {
                    rl_device_control.setVisibility(View.VISIBLE);
                    ll_device_feel.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Sends the new name. The title is not changed here and follows the next notification, which
     * carries the name; a failure shows nothing.
     */
    private void initDeviceName(String strName) {
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, strName, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String strErr) {

            }
        });
    }

    /**
     * Builds an endless linear rotation about the view's center: 360, 720 or 1080 degrees every
     * 3000 ms for speed 1, 2 or 3. Callers here pass only these three values, the ones that build
     * an animation.
     */
    private void initAnimation(ImageView ivFun, int speed) {
        RotateAnimation animation = null;
        if (speed == 1) {
            animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
        } else if (speed == 2) {
            animation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
        } else if (speed == 3) {
            animation = new RotateAnimation(0f, 1080f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
        }
        animation.setDuration(3000);//每轮动画3秒
        // RESTART with INFINITE begins each cycle again from 0 degrees, so the view seems to turn
        // without stopping.
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        ivFun.startAnimation(animation);
    }

    /**
     * Deletes the device and closes the screen on success. A failure shows the message.
     */
    final void delDevFrom(final String mac) {
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailError(int code, String strErr) {
                Toast.makeText(mContext, strErr, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the changed keys for this device. Both outcomes only set isUpdateData back to true, so
     * the next notification can reload the cache; the caller's local changes stay on screen either
     * way until that reload.
     */
    private void updateDevice(Map<String, Object> webParam) {
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, webParam, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                isUpdateData = true;
            }

            @Override
            public void onFailError(int code, String strErr) {
                isUpdateData = true;
            }
        });
    }

    @Override
    public void notifyUpdate(final NotifyObject notifyObject) {
        // Drops notifications with missing fields, those that arrive while mac is still unset, and
        // those for other devices.
        if (notifyObject == null || notifyObject.mac == null || mac == null || notifyObject.name == null) {
            return;
        }
        if (!notifyObject.mac.equals(mac)) {
            return;
        }
        // Online state and name are taken from every matching notification, even in the middle of
        // a gesture.
        onLine = notifyObject.blOnline;
        dis_dev_name = notifyObject.name;
        heandViewTitleText.setText(dis_dev_name);
        // The full reload waits while a gesture or request is pending. Example: during an arc drag
        // a push arrives and only the title changes; after the request ends, the next push redraws
        // everything from the cache.
        if (isUpdateData) {
            initDeviceMessage();
        }
    }

    /**
     * Draws the powered-on screen: every pair widget is reset to its unselected, active image and
     * made clickable, then setColor, setStatus and setFans mark the current mode and speed. The
     * reset comes first because setStatus touches only the cooling and heating pairs, so the
     * ventilation highlight would otherwise remain.
     */
    public void deviceOpen() {
        greenDebuggingLayout.setVisibility(View.VISIBLE);
        rlDisuFalse.setVisibility(View.VISIBLE);
        rlDisu.setVisibility(View.GONE);
        rlZhongsuFalse.setVisibility(View.VISIBLE);
        rlZhongsu.setVisibility(View.GONE);
        rlGaosuFalse.setVisibility(View.VISIBLE);
        rlGaosu.setVisibility(View.GONE);
        greenImgZidongFalse.setVisibility(View.VISIBLE);
        greenImgZidong.setVisibility(View.GONE);
        greenImgLengFalse.setVisibility(View.VISIBLE);
        greenImgLeng.setVisibility(View.GONE);
        greenImgReFalse.setVisibility(View.VISIBLE);
        greenImgRe.setVisibility(View.GONE);
        greenImgtfFalse.setVisibility(View.VISIBLE);
        greenImgtf.setVisibility(View.GONE);

        rlDisuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_false);
        rlZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_false);
        rlGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_false);
        greenImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
        greenImgLengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_leng_false);
        greenImgReFalse.setBackgroundResource(R.mipmap.icon_device_particulars_re_false);
        greenImgtfFalse.setBackgroundResource(R.mipmap.icon_device_particulars_tf_false);
        greenImgEco.setBackgroundResource(R.mipmap.icon_device_particulars_eco_false);

        greenSeekArc.setEnabled(true);
        greenImgEco.setClickable(true);
        rlDisuFalse.setClickable(true);
        rlZhongsuFalse.setClickable(true);
        rlGaosuFalse.setClickable(true);
        greenImgZidongFalse.setClickable(true);
        greenImgLengFalse.setClickable(true);
        greenImgReFalse.setClickable(true);
        greenImgtfFalse.setClickable(true);
        greenCheckOnOff.setChecked(true);
        greenImgJia.setClickable(true);
        greenImgJian.setClickable(true);

        tempControlView.setCanRotate(true);
        ivOnoff.setBackgroundResource(R.mipmap.icon_off_open);
        ivOnoff.setClickable(true);
        // A default type icon; setStatus below replaces it for modes 1 and 2.
        ivType.setBackgroundResource(R.mipmap.icon_refrigation_open);
        ivType.setClickable(true);
        ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
        ivFun.setClickable(true);
        ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);
        ivSetting.setClickable(true);
        tvJia.setClickable(true);
        tvJian.setClickable(true);
        setColor(true);
        setStatus();
        setFans();
    }


    /**
     * Draws the powered-off screen: hides the temperature label layout, resets the arc to 0, and
     * greys and disables every control but the power button. The power button's clickability is
     * left as it is, so the device can be switched on again. The fan spin is stopped.
     */
    public void deviceClose() {
        greenDebuggingLayout.setVisibility(View.GONE);
        greenSeekArc.setProgress(0);
        rlDisuFalse.setVisibility(View.VISIBLE);
        rlDisu.setVisibility(View.GONE);
        rlZhongsuFalse.setVisibility(View.VISIBLE);
        rlZhongsu.setVisibility(View.GONE);
        rlGaosuFalse.setVisibility(View.VISIBLE);
        rlGaosu.setVisibility(View.GONE);
        greenImgZidongFalse.setVisibility(View.VISIBLE);
        greenImgZidong.setVisibility(View.GONE);
        greenImgLengFalse.setVisibility(View.VISIBLE);
        greenImgLeng.setVisibility(View.GONE);
        greenImgReFalse.setVisibility(View.VISIBLE);
        greenImgRe.setVisibility(View.GONE);
        greenImgtfFalse.setVisibility(View.VISIBLE);
        greenImgtf.setVisibility(View.GONE);

        rlDisuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_hui);
        rlZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_hui);
        rlGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_hui);
        greenImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
        greenImgLengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_leng_hui);
        greenImgReFalse.setBackgroundResource(R.mipmap.icon_device_particulars_re_hui);
        greenImgtfFalse.setBackgroundResource(R.mipmap.icon_device_particulars_tf_hui);
        greenImgEco.setBackgroundResource(R.mipmap.icon_device_particulars_eco_hui);

        greenSeekArc.setEnabled(false);
        greenImgEco.setClickable(false);
        rlDisuFalse.setClickable(false);
        rlZhongsuFalse.setClickable(false);
        rlGaosuFalse.setClickable(false);
        greenImgZidongFalse.setClickable(false);
        greenImgLengFalse.setClickable(false);
        greenImgReFalse.setClickable(false);
        greenImgtfFalse.setClickable(false);
        greenImgJia.setClickable(false);
        greenImgJian.setClickable(false);

        // The dial stops responding to rotation while powered off.
        tempControlView.setCanRotate(false);
        ivOnoff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
        ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_strong_heat_false_w : R.mipmap.icon_strong_heat_false);
        ivType.setClickable(false);
        ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
        ivFun.setClickable(false);
        ivFun.clearAnimation();
        ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
        ivSetting.setClickable(false);
        tvJia.setClickable(false);
        tvJian.setClickable(false);

        // The type button keeps naming the last mode with its off icon.
        if (status == 1) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
            tvType.setText(R.string.cool);
        } else if (status == 2) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_floor_heating_off_w : R.mipmap.icon_floor_heating_off);
            tvType.setText(R.string.floor_heat);
        }
        setColor(false);
    }

    /**
     * Colors the labels and the dial for the power state from theme attributes, with white as the
     * fallback. When off, the labels use deivce_off, except the power label, which uses
     * colorPrimary.
     */
    public void setColor(boolean blOpen) {
        tvOnoff.setText(blOpen ? R.string.on : R.string.off);
        tvOnoff.setTextColor(blOpen ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));
        tvType.setTextColor(blOpen ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvFun.setTextColor(blOpen ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(blOpen ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(blOpen ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(blOpen ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(blOpen ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        // When on, the dial color is a fixed value rather than a theme attribute.
        tempControlView.setColor(blOpen ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(getColorByThemeAttr(mContext, blOpen ? R.attr.text_color_1 : R.attr.temp_contro_color, Color.WHITE));
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that the singleton manager no longer holds or calls this activity after
        // it is destroyed.
        super.onDestroy();
        unRegisterListener();
    }

    @Override
    public void registerListener() {
        // Subscribes this activity to device notifications, which arrive in notifyUpdate.
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }
}
