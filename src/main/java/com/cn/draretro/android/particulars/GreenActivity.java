/*
 * Shows and controls one networked climate device, picked by the "mac" intent extra.
 * initDeviceMessage parses the device's cached JSON from preferences into deviceJsonObjectBean and
 * copies on/off, mode (status), fan speed (fan_mod) and eco (save_energy) into fields, which
 * setStatus, setFans, disTemp, deviceOpen and deviceClose then draw onto two sets of widgets.
 * Every user action first checks onLine and status_onoff, changes the local fields at once, and
 * sends only the changed keys as a map through updateDevice. notifyUpdate reloads the screen from
 * the cache when NotifyListenerManager pushes news for this mac, unless isUpdateData shows an edit
 * is still in flight.
 */
package com.cn.draretro.android.particulars;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.MoveDeviceListActivity;
import com.cn.draretro.android.device.OperationLogActivity;
import com.cn.draretro.android.device.TableViewTestActivity;
import com.cn.draretro.android.device.WifiMessageActivity;
import com.cn.draretro.android.home.bean.DeviceJsonObjectBean;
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
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements INotifyListener so NotifyListenerManager can call notifyUpdate. Registration in
 * onCreate and removal in onDestroy bound the period in which pushes reach this screen.
 */
public class GreenActivity extends BaseActivity implements INotifyListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_layout);
        // Registers as soon as the layout is set. notifyUpdate ignores every notice while mac is
        // still null, so pushes that arrive before initData reads the intent do nothing.
        registerListener();
    }

    /**
     * Width of the temperature range in whole degrees, computed in disTemp as maxTemp - minTemp
     * (35 - 5 = 30 once powered on). It becomes the SeekArc maximum and the upper-limit test in
     * the plus handler.
     */
    private int sumPrice = 0;            //控制温度 总温差值
    private float sumTemp = 0;

    /**
     * minTemp and maxTemp both stay 0 until an online device is loaded powered on or is turned on
     * from this screen. They are then
     * set to 5 and 35.
     */
    private double minTemp = 0;                            //最低温度
    private double maxTemp = 0;                            //最高温度

    private int sumSeek = 0;

    /**
     * Device key: read from the intent, used as the preferences key for the cached JSON, compared
     * against pushes in notifyUpdate, passed to other screens, and reassigned from the bean in
     * updateDevice.
     */
    String mac;
    /**
     * Name shown in the title bar. It comes from the intent, is replaced by each matching
     * notifyUpdate, and is handed to the settings popup when that popup opens.
     */
    private String dis_dev_name;

    /**
     * 节能启动状态
     **/
    private boolean save_energy = false;

    /**
     * Local fan speed, changed before the server answers so the UI reacts at once. A reload
     * through initDeviceMessage replaces it with the bean's value.
     */
    private int fan_mod;//风门模式

    private boolean isShow = false;

    /**
     * Scratch text for the plus/minus handlers: the dial's current temperature, parsed back to a
     * number to compare against the range.
     */
    private String str_timp = null;

    /**
     * Set from the "online" intent extra and from each matching push. Nearly every control handler
     * returns early while it is false.
     */
    private boolean onLine = false;

    /**
     * Each fan speed and each mode has a "normal" view and a grey "False" view that the code shows
     * and hides together. Clicks are bound only to the grey ones, so tapping an option that is not
     * selected selects it.
     */
    RelativeLayout rlDisu;                    //正常 底速

    RelativeLayout rlZhongsu;                //正常 中速

    RelativeLayout rlGaosu;                //正常 高速

    RelativeLayout rlDisuFalse;                //灰色 底速

    RelativeLayout rlZhongsuFalse;                //灰色 中速

    RelativeLayout rlGaosuFalse;                //灰色 高速

    /**
     * Main control panel. The statement button in processClick swaps it with ll_device_feel, so
     * only one of the two is visible.
     */
    RelativeLayout rl_device_control;

    /**
     * Panel of quick "feel" buttons bound in bindEvent: two raise the target by 2 or 4 degrees,
     * two lower it by 2 or 4, and two set the fan to high or low.
     */
    LinearLayout ll_device_feel;

    LinearLayout ll_device_feel_cold;

    LinearLayout ll_device_feel_cold_low;

    LinearLayout ll_device_feel_heat;

    LinearLayout ll_device_feel_heat_low;

    LinearLayout ll_device_feel_fan;

    LinearLayout ll_device_feel_fan_low;

    ImageView ivOnoff;

    ImageView ivEco;

    ImageView ivType;

    TextView tvType;

    TextView tvFun;

    ImageView ivFun;

    /**
     * Plus and minus buttons with press and release callbacks. A press nudges the dial by one
     * degree; the release sends the result.
     */
    LongTouchTextView tvJia;

    LongTouchTextView tvJian;

    ImageView ivSetting;

    TextView tvSetting;

    TextView tvTiaojie;

    /**
     * Round temperature dial. It is read through getTemp and getTempSetting and redrawn through
     * setTemp in several handlers.
     */
    TempControlView tempControlView;

    TextView tvOnoff;

    CheckBox greenCheckOnOff;        //开启 关闭

    SeekArc greenSeekArc;                //绿色 圆形滑动杆

    TextView greenTextOnOff;        //开关 文字

    TextView greenTextDebuggingDistemp;//滑动状态时 调试温度

    ImageView greenImgEco;                //设置 eco

    ImageView greenImgZidong;            //正常 自动

    ImageView greenImgLeng;                //正常 制冷

    ImageView greenImgRe;                //正常 制热

    ImageView greenImgtf;                //正常 通风

    ImageView greenImgZidongFalse;        //灰色 自动

    ImageView greenImgLengFalse;        //灰色  制冷

    ImageView greenImgReFalse;            //灰色 制热

    ImageView greenImgtfFalse;            //灰色 通风

    ImageView greenImgdi;                //底速风

    ImageView greenImgzhong;            //中速风

    ImageView greenImggao;                //高速风

    TextView greenTextDi;                //底速温度值

    TextView greenTextGao;                //高速温度值

    TextView greenTextDisTemp;            //当前温度 显示

    ImageView greenImgJia;                //加

    ImageView greenImgJian;            //减

    LinearLayout greenDebuggingLayout;                //调节的线型布局

    ImageView heandImgStatement;                    //设置按钮
    LinearLayout llBack;
    RelativeLayout heandViewBackLayout;            //返回按钮
    TextView heandViewTitleText;                //展示 机器名字


    /**
     * Target temperature text that disTemp picks for the current mode and eco state. It falls back
     * to "5.0" when the bean has no normal target.
     */
    private String str_temp;                                //请求之后 返回温度值

    /**
     * Raw cooling target from the bean, saved by disTemp and sent again with status 1 when the
     * grey cool icon is tapped.
     */
    private String str_temp_cool;

    /**
     * Raw heating target from the bean, saved by disTemp and sent again with status 2 when the
     * grey heat icon is tapped.
     */
    private String str_temp_heat;

    /**
     * Request body shared by all handlers. Each handler assigns a fresh HashMap before filling it,
     * so one request carries only the keys of that action.
     */
    private Map<String, Object> webParam;

    /**
     * Last device snapshot parsed in initDeviceMessage. Handlers read it for stored targets and
     * fan speed when leaving eco or switching mode.
     */
    DeviceJsonObjectBean deviceJsonObjectBean;

    private int status_onoff = 0;//开关机0关机，1开机

    /**
     * Cleared when the user starts changing the temperature and set again when any updateDevice
     * request finishes, whether it succeeds or fails. notifyUpdate only reloads while it is true,
     * so a push cannot reset the dial during a drag.
     */
    private boolean isUpdateData = true;       //开始直接更新网络数据

    /**
     * Mode code. 1 is cool, 2 is heat and 5 is ventilation; setStatus and disTemp draw 7 and 8 the
     * same as heat.
     */
    private int status;

    /**
     * 升级类型
     */
    private String upgradeType;

    /**
     * 信号
     */
    private int rssi = -1;

    private String ip;

    private String ssid;

    /**
     * APP版本
     */
    private String APPVER;

    /**
     * When true, icons use their "_w" variants. It is read from MyApplication in initData and
     * again on every reload.
     */
    private boolean blTheme = false;

    @Override
    protected void initView() {
        rl_device_control = (RelativeLayout) F(R.id.rl_device_control);
        ll_device_feel = (LinearLayout) F(R.id.ll_device_feel);
        ll_device_feel_cold = (LinearLayout) F(R.id.ll_device_feel_cold);
        ll_device_feel_cold_low = (LinearLayout) F(R.id.ll_device_feel_cold_low);
        ll_device_feel_heat = (LinearLayout) F(R.id.ll_device_feel_heat);
        ll_device_feel_heat_low = (LinearLayout) F(R.id.ll_device_feel_heat_low);
        ll_device_feel_fan = (LinearLayout) F(R.id.ll_device_feel_fan);
        ll_device_feel_fan_low = (LinearLayout) F(R.id.ll_device_feel_fan_low);
        ivOnoff = (ImageView) F(R.id.iv_on_off);
        ivEco = (ImageView) F(R.id.iv_eco);
        ivType = (ImageView) F(R.id.iv_type);
        ivFun = (ImageView) F(R.id.iv_fun);
        ivSetting = (ImageView) F(R.id.iv_setting);
        tvType = (TextView) F(R.id.tv_type);
        tvFun = (TextView) F(R.id.tv_fun);
        tvJia = (LongTouchTextView) F(R.id.tv_jia);
        tvJian = (LongTouchTextView) F(R.id.tv_jian);
        tvSetting = (TextView) F(R.id.tv_setting);
        tvTiaojie = (TextView) F(R.id.tv_tiaojie);
        tvOnoff = (TextView) F(R.id.tv_on_off);
        tempControlView = (TempControlView) F(R.id.tempControlView);
        llBack = (LinearLayout) F(R.id.ll_green_layout);

        //标题返回
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);

        //标题显示
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);

        //声明按钮
        heandImgStatement = (ImageView) F(R.id.heand_img_statement);

        //绿色滑动条 调节状态时 温度显示
        greenTextDebuggingDistemp = (TextView) F(R.id.green_text_debugging_distemp);

        //调节状态线型布局
        greenDebuggingLayout = (LinearLayout) F(R.id.green_debugging_layout);

        //正常底速
        rlDisu = (RelativeLayout) F(R.id.rl_green_disu);

        //灰色底速
        rlDisuFalse = (RelativeLayout) F(R.id.rl_green_disu_false);

        //正常中速
        rlZhongsu = (RelativeLayout) F(R.id.rl_green_zhongsu);

        //灰色中速
        rlZhongsuFalse = (RelativeLayout) F(R.id.rl_green_zhongsu_false);

        //正常高速
        rlGaosu = (RelativeLayout) F(R.id.rl_green_gaosu);

        //灰色高速
        rlGaosuFalse = (RelativeLayout) F(R.id.rl_green_gaosu_false);

        //圆形滑动杆
        greenSeekArc = (SeekArc) F(R.id.green_seek_arc);

        //Eco
        greenImgEco = (ImageView) F(R.id.green_img_eco);

        //开关
        greenCheckOnOff = (CheckBox) F(R.id.green_check_on_off);

        //开关机 文字
        greenTextOnOff = (TextView) F(R.id.green_text_on_off);

        //左下角 底 温度
        greenTextDi = (TextView) F(R.id.green_text_di);

        //右下角 高温度
        greenTextGao = (TextView) F(R.id.green_text_gao);

        //加号
        greenImgJia = (ImageView) F(R.id.green_img_jia);

        //减号
        greenImgJian = (ImageView) F(R.id.green_img_jian);

        //机器温度 显示
        greenTextDisTemp = (TextView) F(R.id.green_text_dis_temp);

        //底速 风扇
        greenImgdi = (ImageView) F(R.id.green_img_disu);

        //中速 风扇
        greenImgzhong = (ImageView) F(R.id.green_img_zhongsu);

        //高速风扇
        greenImggao = (ImageView) F(R.id.green_img_gaosu);

        //自动 正常
        greenImgZidong = (ImageView) F(R.id.green_img_zidong);

        //自动 灰色
        greenImgZidongFalse = (ImageView) F(R.id.green_img_zidong_false);

        //制冷 正常
        greenImgLeng = (ImageView) F(R.id.green_img_leng);

        //制冷 灰色
        greenImgLengFalse = (ImageView) F(R.id.green_img_leng_false);

        //制热 正常
        greenImgRe = (ImageView) F(R.id.green_img_re);

        //制热 灰色
        greenImgReFalse = (ImageView) F(R.id.green_img_re_false);

        //通风 正常
        greenImgtf = (ImageView) F(R.id.green_img_tongfeng);

        //通风 灰色
        greenImgtfFalse = (ImageView) F(R.id.green_img_tongfeng_false);

        // Starts the three small fan images spinning at one, two and three turns per 3 s. From
        // then on setFans only shows or hides them.
        initAnimation(greenImgdi, 1);
        initAnimation(greenImgzhong, 2);
        initAnimation(greenImggao, 3);
    }

    @Override
    protected void bindEvent() {
        // 返回
        heandViewBackLayout.setOnClickListener(this);

        //声明点击事件
        heandImgStatement.setOnClickListener(this);

        //设置 Eco
        greenImgEco.setOnClickListener(this);

        //开关
        greenCheckOnOff.setOnClickListener(this);

        //加号
        greenImgJia.setOnClickListener(this);

        //减号
        greenImgJian.setOnClickListener(this);

        //底速灰色
        rlDisuFalse.setOnClickListener(this);

        //中速灰色
        rlZhongsuFalse.setOnClickListener(this);

        //高速灰色
        rlGaosuFalse.setOnClickListener(this);

        //自动灰色
        greenImgZidongFalse.setOnClickListener(this);

        //制冷灰色
        greenImgLengFalse.setOnClickListener(this);

        //制热灰色
        greenImgReFalse.setOnClickListener(this);

        //通风灰色
        greenImgtfFalse.setOnClickListener(this);

        //eco
        ivEco.setOnClickListener(this);

        // Guard order shared by the raise/lower buttons: offline, powered off, or ventilation
        // (which has no target temperature) each return without sending anything.
        ll_device_feel_cold.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 5) {
                return;
            }
            //温度升高
            int temps = tempControlView.getTempSetting();
            // Clamps to the range. Example: setting 34 + 2 = 36, min(35, 36) = 35, max(5, 35) =
            // 35. The status_onoff guard above can only pass after minTemp and maxTemp have been
            // set to 5 and 35.
            temps = (int) Math.max(minTemp, Math.min(maxTemp, temps + 2));
            webParam = new HashMap<>();
            // Only cool and heat add a key. For any other status the map stays empty, and the
            // local dial is still moved.
            if (status == 2) {
                // The value goes out as text prefixed with "c", so 26 is sent as "c26".
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temps);
            } else if (status == 1) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temps);
            }
            updateDevice(webParam);
            // The dial moves right after the request is sent, without waiting for the reply.
            tempControlView.setTemp(temps);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_cold_low.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 5) {
                return;
            }
            //温度升高
            int temps = tempControlView.getTempSetting();
            // Same as the button above but raises by 4. Example: 33 + 4 = 37, clamped to 35.
            temps = (int) Math.max(minTemp, Math.min(maxTemp, temps + 4));
            webParam = new HashMap<>();
            if (status == 2) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temps);
            } else if (status == 1) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temps);
            }
            updateDevice(webParam);
            tempControlView.setTemp(temps);
            Toast.makeText(mContext, "温度正在升高哦", Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_heat.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 5) {
                return;
            }
            //温度降低
            int temps = tempControlView.getTempSetting();
            // Lowers by 2 with the same clamp. Example: 6 - 2 = 4, and max(5, 4) gives 5.
            temps = (int) Math.max(minTemp, Math.min(maxTemp, temps - 2));
            webParam = new HashMap<>();
            if (status == 2) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temps);
            } else if (status == 1) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temps);
            }
            updateDevice(webParam);
            tempControlView.setTemp(temps);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_heat_low.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            if (status == 5) {
                return;
            }
            //温度降低
            int temps = tempControlView.getTempSetting();
            // Lowers by 4. Example: 20 - 4 = 16, which lies in range and is sent as "c16".
            temps = (int) Math.max(minTemp, Math.min(maxTemp, temps - 4));
            webParam = new HashMap<>();
            if (status == 2) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temps);
            } else if (status == 1) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temps);
            }
            updateDevice(webParam);
            tempControlView.setTemp(temps);
            Toast.makeText(mContext, "温度正在降低哦", Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_fan.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            if (status_onoff == 0) {
                return;
            }
            // The fan buttons are blocked in heat mode (2), not in ventilation, unlike the
            // temperature buttons.
            if (status == 2) {
                return;
            }
            webParam = new HashMap<>();
            // Unlike the string values sent elsewhere for fan_mod, this button puts the integer 5.
            webParam.put(getResources().getString(R.string.param_fan_mod), 5);
            updateDevice(webParam);
            // The local speed is set and redrawn by setFans. If save_energy is still true, setFans
            // forces the value back to 3.
            fan_mod = 5;
            setFans();
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_fan_low.setOnClickListener(v -> {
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
            // Low button: sends the integer 3 and shows low speed, under the same guards as the
            // high button.
            webParam.put(getResources().getString(R.string.param_fan_mod), 3);
            updateDevice(webParam);
            fan_mod = 3;
            setFans();
            Toast.makeText(mContext, "风速已调整哦", Toast.LENGTH_SHORT).show();
        });

        // A press moves the dial one degree up; the value reaches the device only in onActionUp,
        // so the several steps of one press produce a single request.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                Log.e(GreenActivity.class.getName(), "tv_jia_onActionDown");
                if (!onLine) {
                    return;
                }
                if (status_onoff == 0) {
                    return;
                }
                if (status == 5) {
                    return;
                }
                // Blocks notifyUpdate reloads until the request sent on release (or the eco-off
                // request below) completes.
                isUpdateData = false;
                // Manual changes end eco. The code sends save_energy false, resets the icon,
                // redraws the normal target with the bean's mode through disTemp, and restores the
                // bean's fan speed. Because disTemp resets the dial, the step below starts from
                // the normal target, not the eco one.
                if (save_energy) {
                    save_energy = false;
                    webParam = new HashMap<>();
                    webParam.put(getResources()
                            .getString(R.string.param_save_energy), String.valueOf(false));
                    updateDevice(webParam);
                    ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_eco_off_w : R.mipmap.icon_eco_off);
                    disTemp(Integer.valueOf(deviceJsonObjectBean.getStatus()), save_energy);
                    fan_mod = deviceJsonObjectBean.getFan_mod();
                    setFans();
                }
                str_timp = String.valueOf(tempControlView.getTemp());
                // 已到达温度上限
                if (Double.parseDouble(str_timp) - minTemp >= sumPrice) {
                    greenTextDebuggingDistemp.setText(maxTemp + "");
                    greenSeekArc.setProgress(sumPrice);
                } else {
                    // Below the limit, one degree is added. Example: 24 becomes 25, the arc
                    // progress becomes 25 - 5 = 20, and the label reads "25.0" through intValue
                    // plus ".0".
                    double temp = Float.valueOf(str_timp);
                    float ff = (float) (temp + 1);
                    greenSeekArc.setProgress((float) (ff - minTemp));
                    greenTextDebuggingDistemp.setText(Double.valueOf(ff).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(ff));
                }
            }

            @Override
            public void onActionUp() {
                Log.e(GreenActivity.class.getName(), "tv_jia_onActionUp");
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

        // Same pattern as the plus button but steps down one degree, with the floor at minTemp.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                Log.e(GreenActivity.class.getName(), "tv_jian_onactionDwon");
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
                if (save_energy) {
                    save_energy = false;
                    webParam = new HashMap<>();
                    webParam.put(getResources()
                            .getString(R.string.param_save_energy), String.valueOf(false));
                    updateDevice(webParam);
                    ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_eco_off_w : R.mipmap.icon_eco_off);
                    disTemp(Integer.valueOf(deviceJsonObjectBean.getStatus()), save_energy);
                    fan_mod = deviceJsonObjectBean.getFan_mod();
                    setFans();
                }
                str_timp = String.valueOf(tempControlView.getTemp());
                // Lower limit. Example: 5 - 5 = 0 <= 0, so the arc goes to 0 and the label shows
                // minTemp as "5.0".
                if (Double.parseDouble(str_timp) - minTemp <= 0) {
                    greenTextDebuggingDistemp.setText(minTemp + "");
                    greenSeekArc.setProgress(0);
                } else {
                    double temp = Float.valueOf(str_timp);
                    // One degree down. Example: 25 becomes 24, with arc progress 24 - 5 = 19.
                    float ff = (float) (temp - 1);
                    greenSeekArc.setProgress((float) (ff - minTemp));
                    greenTextDebuggingDistemp.setText(Double.valueOf(ff).intValue() + ".0");
                    tempControlView.setTemp(Double.valueOf(ff));
                }
            }

            @Override
            public void onActionUp() {
                Log.e(GreenActivity.class.getName(), "tv_jian_onActionUp");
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
        // Dial drag: any movement blocks reloads, and the release sends the integer the dial
        // reports. Unlike the buttons, this path has no online or power checks of its own and does
        // not call disTemp when it leaves eco.
        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            @Override
            public void setOnTempTouchMove() {
                isUpdateData = false;
            }

            @Override
            public void setOnTempTouchUp(int temp) {
                // First leaves eco (send false, grey and normal eco icons, bean's fan speed), then
                // sends the released value as "c" + temp in a second request.
                if (save_energy) {
                    save_energy = false;
                    webParam = new HashMap<>();
                    webParam.put(getResources()
                            .getString(R.string.param_save_energy), String.valueOf(false));
                    updateDevice(webParam);
                    greenImgEco.setBackgroundResource(R.mipmap.icon_device_particulars_eco_false);
                    ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_eco_off_w : R.mipmap.icon_eco_off);
                    fan_mod = deviceJsonObjectBean.getFan_mod();
                    setFans();
                }
                webParam = new HashMap<>();
                if (status == 2) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
                } else if (status == 1) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp);
                }
                updateDevice(webParam);
            }
        });

        // Arc drag: the label follows the finger and the label text is what gets sent on release.
        greenSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                // The label already holds a formatted value such as "25.0", so the request carries
                // "c25.0".
                String text = greenTextDebuggingDistemp.getText().toString();
                webParam = new HashMap<>();
                if (status == 2) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + text);
                } else if (status == 1) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + text);
                }
                updateDevice(webParam);
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
                isUpdateData = false;
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, float progress, boolean fromUser) {
                if (fromUser) {
                    // Util.getStrResult turns the arc position into label text using the current
                    // minTemp and maxTemp.
                    String strResultTemp = Util.getStrResult(progress, minTemp, maxTemp);
                    greenTextDebuggingDistemp.setText(strResultTemp);
                    // Only the first user move during eco sends save_energy false, since the flag
                    // is cleared here.
                    if (save_energy) {
                        save_energy = false;
                        webParam = new HashMap<>();
                        webParam.put(getResources()
                                .getString(R.string.param_save_energy), String.valueOf(false));
                        updateDevice(webParam);
                        greenImgEco.setBackgroundResource(R.mipmap.icon_device_particulars_eco_false);
                        fan_mod = deviceJsonObjectBean.getFan_mod();
                        setFans();
                    }
                }
            }
        });
        ivSetting.setOnClickListener(v -> {
            // Opens the settings sheet with the name known at this moment. A later rename does not
            // change an open sheet.
            initPopSetting(v, dis_dev_name);
        });
        ivType.setOnClickListener(view -> {
            // Three mode options, with the one matching the current status marked selected and
            // icons chosen by theme. Type 1 tells initPopType to send mode extras.
            ArrayList<DevicePopEntity> list = new ArrayList<>();
            DevicePopEntity coldEntity = new DevicePopEntity("制冷", "status", "1", status == 1, blTheme ? R.mipmap.icon_click_leng : R.mipmap.icon_list_refrigation);
            list.add(coldEntity);
            DevicePopEntity heatEntity = new DevicePopEntity("制热", "status", "2", status == 2, blTheme ? R.mipmap.icon_one_click_re : R.mipmap.icon_list_heating);
            list.add(heatEntity);
            DevicePopEntity fanEntity = new DevicePopEntity("通风", "status", "5", status == 5, blTheme ? R.mipmap.icon_click_tonfeng : R.mipmap.icon_list_ventilate);
            list.add(fanEntity);
            initPopType(view, "模式选择", list, 1);
        });
        ivFun.setOnClickListener(view -> {
            // Fan options in the order low, medium, high, auto, so auto sits at position 3.
            // initPopType relies on that index to refuse auto during ventilation. Type 2 marks the
            // picks as fan speeds.
            ArrayList<DevicePopEntity> list = new ArrayList<>();
            DevicePopEntity leftEntity = new DevicePopEntity("低速", "fan_mod", "3", fan_mod == 3, 0);
            list.add(leftEntity);
            DevicePopEntity midEntity = new DevicePopEntity("中速", "fan_mod", "4", fan_mod == 4, 0);
            list.add(midEntity);
            DevicePopEntity highEntity = new DevicePopEntity("高速", "fan_mod", "5", fan_mod == 5, 0);
            list.add(highEntity);
            DevicePopEntity autoEntity = new DevicePopEntity("自动", "fan_mod", "0", fan_mod == 0, 0);
            list.add(autoEntity);
            initPopType(view, "风速选择", list, 2);
        });
    }

    /**
     * Bottom sheet shared by the mode and fan pickers. It dims the activity to 0.5 alpha while
     * open, and every close path restores alpha 1. Tapping an item applies it at once; Save sends
     * the selected item again.
     */
    private void initPopType(View view, String title, ArrayList<DevicePopEntity> list, int type) {
        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
        PopupWindow popupWindow = new PopupWindow(popupWindowView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tvTitle = popupWindowView.findViewById(R.id.tv_pop_title);
        RecyclerView rvList = popupWindowView.findViewById(R.id.rlv_pop_list);
        Button btnCancel = popupWindowView.findViewById(R.id.btn_pop_cancel);
        Button btnSave = popupWindowView.findViewById(R.id.btn_pop_save);

        DevicePopBaseAdapter adapter = new DevicePopBaseAdapter(list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        tvTitle.setText(title);
        adapter.setOnItemChildClickListener((baseAdapter, view1, position) -> {
            // Position 3 is "auto" in the fan list, which ventilation does not allow. The tap is
            // refused before the selection changes.
            if (type == 2 && status == 5 && position == 3) {
                Toast.makeText(mContext, "通风模式无法设置自动风速", Toast.LENGTH_SHORT).show();
                return;
            }
            // Single selection: every flag is cleared and then only the tapped entry is marked.
            for (DevicePopEntity entity : list) {
                entity.blSelect = false;
            }
            list.get(position).blSelect = true;
            adapter.notifyDataSetChanged();

            webParam = new HashMap<>();
            // The entry supplies the main key and value. For modes, cool and heat also resend the
            // bean's stored target for that mode, and ventilation forces the fan to "5".
            webParam.put(list.get(position).order, list.get(position).order_string);
            if (type == 1) {
                if (list.get(position).name.equals("制冷")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), deviceJsonObjectBean.getTemp_cool());
                } else if (list.get(position).name.equals("制热")) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), deviceJsonObjectBean.getTemp_heat());
                } else {
                    fan_mod = 5;
                    webParam.put("fan_mod", "5");
                }
            }
            updateDevice(webParam);
            // The local state follows the pick after the request is sent; setStatus and setFans
            // then redraw both mode and fan widgets.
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
        btnCancel.setOnClickListener(view12 -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnSave.setOnClickListener(view12 -> {
            // Acts on the first selected entry only; if nothing is selected the sheet just closes.
            // For fan picks Save also turns eco off, which an item tap does not do.
            for (DevicePopEntity item : list) {
                if (!item.blSelect) {
                    continue;
                }
                webParam = new HashMap<>();
                webParam.put(item.order, item.order_string);
                if (type == 1) {
                    if (item.name.equals("制冷")) {
                        webParam.put(getResources().getString(R.string.param_temp_cool), deviceJsonObjectBean.getTemp_cool());
                    } else if (item.name.equals("制热")) {
                        webParam.put(getResources().getString(R.string.param_temp_heat), deviceJsonObjectBean.getTemp_heat());
                    } else {
                        fan_mod = 5;
                        webParam.put("fan_mod", "5");
                    }
                } else {
                    webParam.put("save_energy", false);
                    save_energy = false;
                    ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_eco_off_w : R.mipmap.icon_eco_off);
                }
                updateDevice(webParam);
                if (type == 1) {
                    status = Integer.parseInt(item.order_string);
                } else {
                    fan_mod = Integer.parseInt(item.order_string);
                }
                setStatus();
                setFans();
                break;
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * 设置
     *
     * @param view
     * @param name
     */
    private void initPopSetting(View view, String name) {
        // Settings sheet with rename, delete, move, time plan, log, Wi-Fi info and table entries.
        // Log, rename, move, time plan and the seventh row need the device online; delete, Wi-Fi
        // and the table entry do not.
        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        PopupWindow popupWindow = new PopupWindow(popupWindowView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView tvName = popupWindowView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rlOne = popupWindowView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rlSex = popupWindowView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rlSeven = popupWindowView.findViewById(R.id.rl_pdsc_seven);
        TextView tvTwo = popupWindowView.findViewById(R.id.tv_pdsc_two);
        TextView tvThree = popupWindowView.findViewById(R.id.tv_pdsc_three);
        TextView tvFour = popupWindowView.findViewById(R.id.tv_pdsc_four);
        TextView tvFive = popupWindowView.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifiMessage = popupWindowView.findViewById(R.id.wifi_message);
        Button btnCancel = popupWindowView.findViewById(R.id.btn_pop_cancel);
        TextView tvLog = popupWindowView.findViewById(R.id.tv_operation_log);
        tvName.setText(name);
        tvLog.setOnClickListener(view1 -> {
            if (!onLine) {
                return;
            }
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btnCancel.setOnClickListener(view12 -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The Wi-Fi row appears once anything is known. Before a bean loads, ip and ssid are null
        // and rssi is -1, so it stays hidden.
        if (ip == null && ssid == null && rssi <= 0) {
            wifiMessage.setVisibility(View.GONE);
        } else {
            wifiMessage.setVisibility(View.VISIBLE);
        }
        wifiMessage.setOnClickListener(view13 -> {
            // Passes the connection details cached from the bean as extras, plus mac and APPVER.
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
        rlOne.setOnClickListener(view14 -> {
            if (!onLine) {
                return;
            }
            // The dialog's callback string is sent as the new name through initDeviceName.
            UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 2, name, R.style.transparentFrameWindowStyle);
            updateNameDialogView.setOnClickBottomListener(str -> {
                initDeviceName(str);
            });
            updateNameDialogView.show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvTwo.setOnClickListener(view15 -> {
            DialogPopView dialogPopView = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
            // Confirmation dialog. Its second button calls delDevFrom, which closes this screen
            // when the server confirms.
            dialogPopView.setOneStr("确认是否删除" + name)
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
        tvThree.setOnClickListener(view16 -> {
            if (!onLine) {
                return;
            }
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvFour.setOnClickListener(view17 -> {
            if (!onLine) {
                return;
            }
            // Opens the time plan screen for this mac with both remaining arguments null.
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tvFive.setOnClickListener(view1 -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Online-gated entry whose only effect is to close the sheet.
        rlSeven.setOnClickListener(view18 -> {
            if (!onLine) {
                return;
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    @Override
    protected void initData() {
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            onLine = getIntent().getBooleanExtra("online", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
        }
        initDeviceMessage();
        ivOnoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onLine) {
                    return;
                }
                // Turning the device off sends the off value and greys the screen. Turning it on
                // sets the 5..35 range before deviceOpen, because deviceOpen calls setStatus and
                // then disTemp, which computes sumPrice = 35 - 5 = 30 from it.
                if (status_onoff == 1) {//0关机，1开机
                    status_onoff = 0;
                    webParam = new HashMap<>();
                    webParam.put("status_onoff", getResources().getString(R.string.value_status_off));
                    updateDevice(webParam);
                    deviceClose();
                } else {
                    status_onoff = 1;
                    minTemp = 5;                        //设置最低温度
                    maxTemp = 35;                //设置最高温度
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
     * Rebuilds the whole screen from the device JSON cached in preferences under mac. It is called
     * from initData and, when allowed, from notifyUpdate. Each call overwrites save_energy, status
     * and fan_mod with the bean's values, replacing any local changes.
     */
    private void initDeviceMessage() {
        if (getIntent() != null) {
            // Colors come from theme attributes, with green and yellow as fallbacks when they are
            // missing.
            tempControlView.setColor(getColorByThemeAttr(mContext,
                    R.attr.temp_contro_back, Color.GREEN), getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW));
            blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
            String s = PreferencesUtils.getString(mContext, mac);
            deviceJsonObjectBean = GsonUtil.gson().fromJson(s, DeviceJsonObjectBean.class);
            ViseLog.d("设备详情页面：" + deviceJsonObjectBean.toString());
            // The reported room temperature fills the text label and also becomes the dial's
            // setting value.
            String dis_temp = deviceJsonObjectBean.getDis_temp();
            String strTemp = Util.getTempDegree(dis_temp);
            greenTextDisTemp.setText(strTemp);

            save_energy = deviceJsonObjectBean.isSave_energy();
            status = deviceJsonObjectBean.getStatus();
            fan_mod = deviceJsonObjectBean.getFan_mod();
            tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(dis_temp)));
            try {
                ip = deviceJsonObjectBean.getIp();
                rssi = deviceJsonObjectBean.getRssi();
                ssid = deviceJsonObjectBean.getSsid();
                APPVER = deviceJsonObjectBean.getAPPVER();
                // Offline branch: the dialog's handler finishes the activity, and every control is
                // shown grey and made unclickable.
                if (onLine == false) {
                    setDeviceOnline((dialog, confirmed) -> finish());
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
                    // deviceClose runs here too; the lines after it override its power, eco and
                    // other icons with offline variants.
                    deviceClose();
                    ivOnoff.setBackgroundResource(R.mipmap.icon_off_off_false);
                    ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_eco_off_w : R.mipmap.icon_eco_off);
                    ivEco.setClickable(false);
                    ivOnoff.setClickable(false);
                    ivType.setClickable(false);
                    ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
                    ivFun.setClickable(false);
                    ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
                    ivSetting.setClickable(false);
                    tempControlView.setCanRotate(false);
                    setColor(false);
                    tvOnoff.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
                } else {
                    // Online branch: draws the fan from the bean before the power state decides
                    // between deviceOpen and deviceClose.
                    setFans();
                    status_onoff = deviceJsonObjectBean.getStatus_onoff();
                    if (status_onoff == 0) {//0关机，1开机
                        greenCheckOnOff.setChecked(false);
                        greenTextOnOff.setText(getText(R.string.off));
                        deviceClose();
                    } else {
                        greenCheckOnOff.setChecked(true);
                        greenTextOnOff.setText(getText(R.string.on));
                        deviceOpen();
                        // The range is set after deviceOpen, so setStatus runs again here and
                        // disTemp recomputes sumPrice as 30 with 5..35. The pass inside deviceOpen
                        // used whatever range was current, which is 0..0 on a first load.
                        minTemp = 5;                        //设置最低温度
                        maxTemp = 35;                //设置最高温度
                        setStatus();
                        if (save_energy) {
                            ivEco.setBackgroundResource(R.mipmap.icon_eco_open);
                        } else {
                            ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_eco_off_w : R.mipmap.icon_eco_off);
                        }
                        // Ventilation has no target, so the arc is locked after setStatus has
                        // drawn it.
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
     * Highlights the current mode pair, sets the mode icon and label, and lets disTemp draw the
     * target for that mode. Status 7 and 8 go through the heat drawing; any other value changes
     * nothing.
     */
    public void setStatus() {
        if (status == 1) {
            greenImgLengFalse.setVisibility(View.GONE);
            greenImgLeng.setVisibility(View.VISIBLE);

            greenImgReFalse.setVisibility(View.VISIBLE);
            greenImgRe.setVisibility(View.GONE);

            ivType.setBackgroundResource(R.mipmap.icon_refrigation_open);
            tvType.setText(R.string.cool);
            disTemp(1, save_energy);
        } else if (status == 2) {
            greenImgLengFalse.setVisibility(View.VISIBLE);
            greenImgLeng.setVisibility(View.GONE);
            greenImgReFalse.setVisibility(View.GONE);
            greenImgRe.setVisibility(View.VISIBLE);
            ivType.setBackgroundResource(R.mipmap.icon_heating_open);
            tvType.setText(R.string.heat);
            disTemp(2, save_energy);
        } else if (status == 5) {
            greenImgtfFalse.setVisibility(View.GONE);
            greenImgtf.setVisibility(View.VISIBLE);
            // Ventilation hides the adjustment layout; disTemp(5, ...) right after sets it to
            // GONE.
            greenDebuggingLayout.setVisibility(View.INVISIBLE);
            ivType.setBackgroundResource(R.mipmap.icon_ventilate_open);
            tvType.setText(R.string.ventilation);
            disTemp(5, save_energy);
        } else if (status == 7 || status == 8) {
            greenImgLengFalse.setVisibility(View.VISIBLE);
            greenImgLeng.setVisibility(View.GONE);

            greenImgReFalse.setVisibility(View.GONE);
            greenImgRe.setVisibility(View.VISIBLE);
            ivType.setBackgroundResource(R.mipmap.icon_heating_open);
            tvType.setText(R.string.heat);
            disTemp(2, save_energy);
        }
    }

    /**
     * fan_mod 风速模式，0,3,4,5分别表示自动、低、中、高
     */
    public void setFans() {
        // Eco always displays as low speed, whatever speed the device or user chose.
        if (save_energy) {
            fan_mod = 3;
        }
        // Auto: all three speed pairs go grey, the auto pair lights, the small spinners are hidden
        // and the main fan icon stops turning. Values other than 0, 3, 4 and 5 change nothing.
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
            // Low, medium and high set the main fan icon spinning at one, two or three turns per 3
            // s through initAnimation.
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

    /**
     * 节能模型
     */
    public void setEcoType() {
        // Sends and shows whatever save_energy already holds, so callers set the flag first. Every
        // call in processClick either sets it false first or follows a mode change with the flag
        // as it was.
        if (save_energy) {
            ivEco.setBackgroundResource(R.mipmap.icon_eco_open);
            webParam = new HashMap<>();
            webParam.put(getResources()
                    .getString(R.string.param_save_energy), String.valueOf(true));
            updateDevice(webParam);
        } else {
            ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_eco_off_w : R.mipmap.icon_eco_off);
            webParam = new HashMap<>();
            webParam.put(getResources()
                    .getString(R.string.param_save_energy), String.valueOf(false));
            updateDevice(webParam);
        }
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.heand_img_statement:
                // Unlike the quiet guards elsewhere, this button explains with a toast why it
                // refuses offline or while powered off.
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
            case R.id.iv_eco:
                // The arc is unlocked here for every mode except ventilation, before eco is
                // toggled.
                if (status != 5) {
                    greenSeekArc.setEnabled(true);
                    greenSeekArc.setClickable(true);
                }
                // Leaving eco sends false, redraws the normal target with the bean's stored mode
                // through disTemp, and restores the bean's fan speed. Entering eco sends true,
                // draws the eco target, locks the arc, and setFans shows low speed.
                if (save_energy) {
                    save_energy = false;
                    webParam = new HashMap<>();
                    webParam.put(getResources()
                            .getString(R.string.param_save_energy), String.valueOf(false));
                    updateDevice(webParam);
                    ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_eco_off_w : R.mipmap.icon_eco_off);
                    disTemp(Integer.valueOf(deviceJsonObjectBean.getStatus()), save_energy);
                    fan_mod = deviceJsonObjectBean.getFan_mod();
                    setFans();
                } else {
                    save_energy = true;
                    webParam = new HashMap<>();
                    webParam.put(getResources()
                            .getString(R.string.param_save_energy), String.valueOf(true));
                    updateDevice(webParam);
                    ivEco.setBackgroundResource(R.mipmap.icon_eco_open);
                    disTemp(Integer.valueOf(deviceJsonObjectBean.getStatus()), save_energy);
                    greenSeekArc.setEnabled(false);
                    greenSeekArc.setClickable(false);
                    setFans();
                }

                break;
            // Picking auto first turns eco off. Ventilation refuses auto: it only locks the arc
            // and returns, after the eco-off request has already gone out.
            case R.id.green_img_zidong_false:
                save_energy = false;
                setEcoType();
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
            // Picking low sends eco off through setEcoType and then fan_mod "3" with save_energy
            // false, so two requests go out. In ventilation the arc stays locked.
            case R.id.rl_green_disu_false:
                save_energy = false;
                setEcoType();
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

                // 底风速
                fan_mod = 3;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "3");
                webParam.put("save_energy", false);
                updateDevice(webParam);
                break;
            // Same as low but for medium speed, fan_mod "4".
            case R.id.rl_green_zhongsu_false:
                save_energy = false;
                setEcoType();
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

                // 中、风速
                fan_mod = 4;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "4");
                webParam.put("save_energy", false);
                updateDevice(webParam);
                break;
            // Same as low but for high speed, fan_mod "5".
            case R.id.rl_green_gaosu_false:
                save_energy = false;
                setEcoType();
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

                // 高风速
                fan_mod = 5;
                webParam = new HashMap<>();
                webParam.put("fan_mod", "5");
                webParam.put("save_energy", false);
                updateDevice(webParam);
                break;
            case R.id.green_img_leng_false:
                //制冷 是灰色的时候
                status = 1;
                setEcoType();
                greenSeekArc.setEnabled(true);

                greenImgLengFalse.setVisibility(View.GONE);
                greenImgLeng.setVisibility(View.VISIBLE);

                greenImgReFalse.setVisibility(View.VISIBLE);
                greenImgRe.setVisibility(View.GONE);

                greenImgtfFalse.setVisibility(View.VISIBLE);
                greenImgtf.setVisibility(View.GONE);

                // 制冷
                disTemp(1, save_energy);
                webParam = new HashMap<>();
                webParam.put("status", "1");
                webParam.put(getResources().getString(R.string.param_temp_cool), str_temp_cool);
                updateDevice(webParam);
                greenSeekArc.setProgressColor(Color.parseColor("#0077FE"));
                break;
            case R.id.green_img_re_false:
                // Switches to heating, like the cooling case but with status "2", str_temp_heat,
                // and no arc color change here, since disTemp already sets the heat color.
                status = 2;
                setEcoType();
                greenSeekArc.setEnabled(true);
                greenImgLengFalse.setVisibility(View.VISIBLE);
                greenImgLeng.setVisibility(View.GONE);

                greenImgReFalse.setVisibility(View.GONE);
                greenImgRe.setVisibility(View.VISIBLE);

                greenImgtfFalse.setVisibility(View.VISIBLE);
                greenImgtf.setVisibility(View.GONE);

                // 制热
                disTemp(2, save_energy);
                webParam = new HashMap<>();
                webParam.put("status", "2");
                webParam.put(getResources().getString(R.string.param_temp_heat), str_temp_heat);
                updateDevice(webParam);
                break;
            case R.id.green_img_tongfeng_false:
                // Ventilation cannot run on auto, so auto is replaced by high speed. The mode and
                // the new speed go out in one request, and the arc is then locked.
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
                // 通风
                webParam.put("status", "5");
                updateDevice(webParam);
                disTemp(5, save_energy);
                greenSeekArc.setEnabled(false);
                greenSeekArc.setClickable(false);
                break;
            default:
                break;
        }
    }

    /**
     * 设备重命名
     *
     * @param str
     */
    private void initDeviceName(String str) {
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, str, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String bean) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String msg) {

            }
        });
    }

    /**
     * 风速动画
     * int i 1.底风速 2.中风速 3.高风速 1.2.3
     */
    private void initAnimation(ImageView img, int i) {
        Animation animation = null;
        if (i == 1) {
            animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
        } else if (i == 2) {
            animation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
        } else if (i == 3) {
            animation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
        }
        animation.setDuration(3000);// 设置动画持续时间
        animation.setRepeatMode(Animation.RESTART);//重复次数使用重启方式
        animation.setRepeatCount(Animation.INFINITE);//无限循环
        img.startAnimation(animation);
    }

    /**
     * 功能 初始化 控制温度界面
     * Status 2，7，8制热，1制冷，5通风
     */
    public void disTemp(int status, boolean save) {
        if (status == 1) {
            //正常 自动
            greenImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
            //可以滑动
            greenSeekArc.setEnabled(true);
            //可以控制
            greenImgJian.setClickable(true);
            greenImgJia.setClickable(true);
            if (save) {
                str_temp = Util.getTempDegree(deviceJsonObjectBean.getTemp_cool_save_energy());
            } else {
                str_temp_cool = deviceJsonObjectBean.getTemp_cool();
                if (!TextUtils.isEmpty(str_temp_cool)) {
                    str_temp = Util.getTempDegree(str_temp_cool);
                } else {
                    str_temp = "5.0";
                }
            }
            greenTextDi.setText(Util.getTempDegree(deviceJsonObjectBean.getTemp_cool_default_min()));
            greenTextGao.setText(Util.getTempDegree(deviceJsonObjectBean.getTemp_cool_default_max()));
            greenTextDebuggingDistemp.setText(str_temp);
            greenDebuggingLayout.setVisibility(View.VISIBLE);
            tempControlView.setCanRotate(true);
            tempControlView.setTemp(5, 35, Double.parseDouble(str_temp));
            sumPrice = (int) (maxTemp - minTemp);
            greenSeekArc.setMax(sumPrice);
            float f = Float.valueOf(str_temp);
            double temp_p = f - minTemp;
            greenSeekArc.setProgress((float) (temp_p));
            greenSeekArc.setProgressColor(Color.parseColor("#0077FE"));
        } else if (status == 2 || status == 7 || status == 8) {
            greenImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
            greenSeekArc.setEnabled(true);
            greenImgJian.setClickable(true);
            greenImgJia.setClickable(true);
            if (save) {
                str_temp = Util.getTempDegree(deviceJsonObjectBean.getTemp_heat_save_energy());
            } else {
                str_temp_heat = deviceJsonObjectBean.getTemp_heat();
                if (!TextUtils.isEmpty(str_temp_heat)) {
                    str_temp = Util.getTempDegree(str_temp_heat);
                } else {
                    str_temp = "5.0";
                }
            }
            greenTextDebuggingDistemp.setText(str_temp);
            greenDebuggingLayout.setVisibility(View.VISIBLE);
            tempControlView.setCanRotate(true);
            tempControlView.setTemp(5, 35, Double.parseDouble(str_temp));
            sumPrice = (int) (maxTemp - minTemp);
            greenSeekArc.setMax(sumPrice);
            float f = Float.valueOf(str_temp);
            double temp_p = f - minTemp;
            greenSeekArc.setProgress((float) (temp_p));
            greenSeekArc.setProgressColor(Color.parseColor("#FF7744"));
        } else if (status == 5) {
            //通风 模式不显示调节温度界面
            greenDebuggingLayout.setVisibility(View.GONE);
            //正常 通风
            greenImgtf.setBackgroundResource(R.mipmap.icon_device_particulars_tf_true);
            //灰色 自动
            greenImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
            //关闭滑动
            greenSeekArc.setEnabled(false);
            //底速 高速
            greenTextDi.setText("5.0");
            greenTextGao.setText("35.0");
            greenImgJian.setClickable(false);
            greenImgJia.setClickable(false);
            tempControlView.setCanRotate(false);
            tempControlView.setTemp(5, 35, Double.parseDouble("5.0"));
            greenSeekArc.setProgress((float) 100);
            greenSeekArc.setProgressColor(Color.parseColor("#77FF00"));
        }
    }

    /**
     * 删除设备
     *
     * @param mac 传入的MAC地址
     */
    final void delDevFrom(String mac) {
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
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
     * 更新设备
     */
    private void updateDevice(Map<String, Object> webParam) {
        mac = deviceJsonObjectBean.getMac();
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, webParam, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                isUpdateData = true;
            }

            @Override
            public void onFailError(int code, String msg) {
                isUpdateData = true;
            }
        });
    }

    @Override
    public void notifyUpdate(NotifyObject obj) {
        if (obj == null || obj.mac == null || mac == null || obj.name == null) {
            return;
        }
        if (!obj.mac.equals(mac)) {
            return;
        }
        onLine = obj.blOnline;
        dis_dev_name = obj.name;
        heandViewTitleText.setText(dis_dev_name);
        if (isUpdateData) {
            initDeviceMessage();
        }
    }

    /**
     * Powered-on look: every option is reset to its grey but clickable state, then setStatus and
     * setFans light the actual mode and speed. The cooling icon set on ivType is replaced by
     * setStatus for statuses 1, 2, 5, 7 and 8.
     */
    public void deviceOpen() {
        //调节的线型布局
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

    public void deviceClose() {
        // Powered-off look: the arc is cleared, every option is greyed and made unclickable, and
        // the mode icon uses off variants.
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
        tempControlView.setCanRotate(false);
        ivOnoff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
        ivEco.setBackgroundResource(blTheme ? R.mipmap.icon_eco_off_w : R.mipmap.icon_eco_off);
        // setFans can restart the main fan spin, so ivFun.clearAnimation below must come after it
        // to leave the icon still.
        setFans();
        ivType.setClickable(false);
        ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
        ivFun.setClickable(false);
        ivFun.clearAnimation();
        ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
        ivSetting.setClickable(false);
        tvJia.setClickable(false);
        tvJian.setClickable(false);
        // Codes with no off icon of their own, 7 and 8 included, are shown with the cooling icon
        // and label.
        if (status == 1) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
            tvType.setText(R.string.cool);
        } else if (status == 2) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_heating_off_w : R.mipmap.icon_heating_off);
            tvType.setText(R.string.heat);
        } else if (status == 5) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_ventilate_off_w : R.mipmap.icon_ventilate_off);
            tvType.setText(R.string.ventilation);
        } else {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
            tvType.setText(R.string.cool);
        }
        setColor(false);
    }

    /**
     * true applies the on colors and "on" text; false applies the off colors, with the power label
     * using colorPrimary and the other texts a theme attribute. The dial turns #29C19E when on.
     */
    public void setColor(boolean b) {
        tvOnoff.setText(b ? R.string.on : R.string.off);
        tvOnoff.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));
        tvType.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvFun.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tempControlView.setColor(b ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(b ? getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterListener();
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }
}
