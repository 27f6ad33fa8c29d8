/*
 * Runs the control screen for one climate device with cooling, heating, floor heating, ventilation
 * and combined floor-heat-plus-heat modes, plus fan speeds. initView reads the device key (mac),
 * its name and its online flag from the launching intent. initData parses the device's cached JSON
 * into twoInOneBean, derives the status and fan_mod fields and then either greys out the whole
 * screen or sets the 5 to 35 range and calls deviceOpen or deviceClose. Those two, like the click
 * handlers, redraw through setStatus, disTemp and setFans from the shared fields. Each user action
 * updates those fields at once and sends a key/value map through updateDevice. Device
 * notifications arrive in notifyUpdate, which re-runs initData only while no request started by a
 * drag or a +/- press is still pending.
 */
package com.cn.draretro.android.particulars;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.MoveDeviceListActivity;
import com.cn.draretro.android.device.OperationLogActivity;
import com.cn.draretro.android.device.TableViewTestActivity;
import com.cn.draretro.android.device.WifiMessageActivity;
import com.cn.draretro.android.home.bean.TwoInOneBean;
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
import java.util.List;
import java.util.Map;

/**
 * Implements INotifyListener so NotifyListenerManager can push device changes to notifyUpdate. The
 * screen registers in onCreate and unregisters in onDestroy.
 */
public class TwoInOneActivity extends BaseActivity implements INotifyListener {
    // 设备列表返回数据
    TwoInOneBean twoInOneBean = null;
    /**
     * Span of the temperature range in degrees, used as the arc maximum: 30 for 5 to 35. It stays
     * 0 until a load with the device online.
     */
    private int sumPrice = 0;
    /**
     * Fraction of the arc that the current setpoint fills, stored by disTemp as progress /
     * sumPrice. A setpoint of 20 in the 5 to 35 range gives 15 / 30 = 0.5.
     */
    private float sumTemp = 0;
    /**
     * Lower bound of the setpoint range; 0 until initData runs with the device online.
     */
    private double minTemp = 0;
    /**
     * Upper bound of the setpoint range; 0 until initData runs with the device online.
     */
    private double maxTemp = 0;
    private int sumSeek = 0;
    // 设备的名字
    private String dis_dev_name;
    // 状态
    private String status = "";
    // 设备ID
    String mac;
    /**
     * Taken from the launching intent's upgradeType extra in initView.
     */
    private String upgradeType;
    // 节能模式
    private boolean save_energy = false;
    /**
     * Taken from the intent's "show" extra and false when that extra is absent.
     */
    boolean isShow = false;
    // 组名称数据
    private List<String> groupNameList = new ArrayList<>();
    // 组ID数组
    private List<Integer> groupIdList = new ArrayList<>();

    /**
     * Starts from the intent's "online" extra and is then replaced by blOnline from each
     * notification for this mac. Nearly every control handler returns early while it is false.
     */
    private boolean online = false;

    // 风速
    private String fan_mod = "0";

    // 更新数据  false 正在请求数据  true 请求已结束
    private boolean isUpdateData = true;

    // 是否使用自定义主题
    boolean blTheme = false;

    /**
     * Registering here pairs with the unregister in onDestroy, so notifications reach this screen
     * for its whole lifetime.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_in_one_layout);
        registerListener();
    }

    /**
     * Binds each widget field to its layout id, then copies the launch extras into fields that the
     * later steps read.
     */
    @Override
    protected void initView() {
        rl_device_control = F(R.id.rl_device_control);
        ll_device_feel = F(R.id.ll_device_feel);
        ll_device_feel_cold = F(R.id.ll_device_feel_cold);
        ll_device_feel_cold_low = F(R.id.ll_device_feel_cold_low);
        ll_device_feel_heat = F(R.id.ll_device_feel_heat);
        ll_device_feel_heat_low = F(R.id.ll_device_feel_heat_low);
        ll_device_feel_fan = F(R.id.ll_device_feel_fan);
        ll_device_feel_fan_low = F(R.id.ll_device_feel_fan_low);
        ivOnoff = F(R.id.iv_on_off);
        ivType = F(R.id.iv_type);
        ivFun = F(R.id.iv_fun);
        ivSetting = F(R.id.iv_setting);
        tvType = F(R.id.tv_type);
        tvFun = F(R.id.tv_fun);
        tvJia = F(R.id.tv_jia);
        tvJian = F(R.id.tv_jian);
        tvTiaojie = F(R.id.tv_tiaojie);
        tvSetting = F(R.id.tv_setting);
        tvOnoff = F(R.id.tv_on_off);
        tempControlView = F(R.id.tempControlView);
        llBack = F(R.id.ll_two_in_one_layout_back);
        rlDiSu = F(R.id.rl_two_in_one_disu);
        rlZhongsu = F(R.id.rl_two_in_one_zhongsu);
        rlGaosu = F(R.id.rl_two_in_one_gaosu);
        rlDiSuFalse = F(R.id.rl_two_in_one_disu_false);
        rlZhongsuFalse = F(R.id.rl_two_in_one_zhongsu_false);
        rlGaosuFalse = F(R.id.rl_two_in_one_gaosu_false);
        heandViewBackLayout = F(R.id.heand_view_back_layout);
        heandViewTitleText = F(R.id.heand_view_title_text);
        heandImgStatement = F(R.id.heand_img_statement);
        twoInOneCheckOnOff = F(R.id.two_in_one_check_on_off);
        twoInOneTextDi = F(R.id.two_in_one_text_di);
        twoInOneTextGao = F(R.id.two_in_one_text_gao);
        twoInOneJia = F(R.id.two_in_one_img_jia);
        twoInOneJian = F(R.id.two_in_one_img_jian);
        twoInOneTextDisTemp = F(R.id.two_in_one_text_dis_temp);
        twoInOneSeekArc = F(R.id.two_in_one_seek_arc);
        twoInOneImgdi = F(R.id.two_in_one_img_disu);
        twoInOneImgzhong = F(R.id.two_in_one_img_zhongsu);
        twoInOneImggao = F(R.id.two_in_one_img_gaosu);
        twoInOneImgZidong = F(R.id.two_in_one_img_zidong);
        twoInOneImgZidongFalse = F(R.id.two_in_one_img_zidong_false);
        twoInOneImgLeng = F(R.id.two_in_one_img_leng);
        twoInOneImgLengFalse = F(R.id.two_in_one_img_leng_false);
        twoInOneImgRe = F(R.id.two_in_one_img_re);
        twoInOneImgReFalse = F(R.id.two_in_one_img_re_false);
        twoInOneImgdinuan = F(R.id.two_in_one_img_nuan);
        twoInOneImgdinuanFalse = F(R.id.two_in_one_img_nuan_false);
        twoInOneImgtf = F(R.id.two_in_one_img_tongfeng);
        twoInOneImgtfFalse = F(R.id.two_in_one_img_tongfeng_false);
        twoInOneTextDebuggingDistemp = F(R.id.two_in_one_text_debugging_distemp);
        twoInOneDebuggingLayout = F(R.id.two_in_one_debugging_layout);

        // mac keys both the cached JSON that initData reads and every request this screen sends.
        // notifyUpdate ignores all notifications while it is null.
        mac = getIntent().getStringExtra("mac");
        upgradeType = getIntent().getStringExtra("upgradeType");
        isShow = getIntent().getBooleanExtra("show", false);
        // A launch without the "online" extra counts as offline, so initData takes the greyed-out
        // branch.
        online = getIntent().getBooleanExtra("online", false);
        dis_dev_name = getIntent().getStringExtra("dis_dev_name");
        // The title first shows the name passed in. initData sets it again from dis_dev_name,
        // which notifyUpdate may have replaced.
        heandViewTitleText.setText(dis_dev_name);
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
     * Header and mode/fan icons are routed to processClick through this. The feel buttons, the +/-
     * labels and the three bottom icons get their own lambdas.
     */
    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(this);
        heandImgStatement.setOnClickListener(this);
        twoInOneJia.setOnClickListener(this);
        twoInOneJian.setOnClickListener(this);
        rlDiSuFalse.setOnClickListener(this);
        rlGaosuFalse.setOnClickListener(this);
        rlZhongsuFalse.setOnClickListener(this);
        twoInOneImgLengFalse.setOnClickListener(this);
        twoInOneImgReFalse.setOnClickListener(this);
        twoInOneImgdinuanFalse.setOnClickListener(this);
        twoInOneImgtfFalse.setOnClickListener(this);
        twoInOneImgZidongFalse.setOnClickListener(this);
        twoInOneImgdinuan.setOnClickListener(this);
        twoInOneImgRe.setOnClickListener(this);

        // All four temperature feel buttons check the same three guards in the same order:
        // offline, ventilation, then powered off. Each guard returns without sending anything.
        ll_device_feel_cold.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            // Ventilation (status "5") is excluded because disTemp(5) locks the dial and shows no
            // adjustable setpoint.
            if (status.equals("5")) {
                return;
            }

            // status_onoff 0 is the powered-off state, as in initData, so these buttons do nothing
            // while the device is off.
            if (status_onoff == 0) {
                return;
            }

            // Feeling cold raises the setpoint by 2, and the low variant below by 4; feeling hot
            // lowers it the same way. The result is clamped to 5 to 35. Cooling mode writes
            // the cool setpoint and every other mode the heat one, so 24 is sent as "c26".
            int progress = Math.max(5, Math.min(35, tempControlView.getTempSetting() + 2));

            // A new map for every command, so keys from an earlier command, such as a fan_mod, are
            // not sent again with this one.
            webParam = new HashMap<>();

            if (status.equals("2")) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + progress);
            } else if (status.equals("1")) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + progress);
            } else {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + progress);
            }
            updateDevice(webParam);
            // The dial moves at once, without waiting for the request to finish. The next
            // notification that reaches initData redraws it from the cached data.
            tempControlView.setTemp(progress);
            Toast.makeText(mContext,"温度正在升高哦",Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_cold_low.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if (status.equals("5")) {
                return;
            }

            if (status_onoff == 0) {
                return;
            }

            // Low variant of feel cold: +4, so a setpoint of 33 gives 37, which the clamp turns
            // into 35.
            int progress = Math.max(5, Math.min(35, tempControlView.getTempSetting() + 4));

            webParam = new HashMap<>();

            if (status.equals("2")) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + progress);
            } else if (status.equals("1")) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + progress);
            } else {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + progress);
            }
            updateDevice(webParam);
            tempControlView.setTemp(progress);
            Toast.makeText(mContext,"温度正在升高哦",Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_heat.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if (status.equals("5")) {
                return;
            }

            if (status_onoff == 0) {
                return;
            }

            // Feel hot lowers the setpoint by 2. A setpoint of 6 gives 4, which the clamp lifts
            // back to 5.
            int progress = Math.max(5, Math.min(35, tempControlView.getTempSetting() - 2));

            webParam = new HashMap<>();

            if (status.equals("2")) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + progress);
            } else if (status.equals("1")) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + progress);
            } else {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + progress);
            }
            updateDevice(webParam);
            tempControlView.setTemp(progress);
            Toast.makeText(mContext,"温度正在降低哦",Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_heat_low.setOnClickListener(view -> {
            if (!online) {
                return;
            }
            if (status.equals("5")) {
                return;
            }

            if (status_onoff == 0) {
                return;
            }

            // Low variant of feel hot: -4, so 20 becomes 16 and anything at or below 9 ends at 5.
            int progress = Math.max(5, Math.min(35, tempControlView.getTempSetting() - 4));

            webParam = new HashMap<>();

            if (status.equals("2")) {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + progress);
            } else if (status.equals("1")) {
                webParam.put(getResources().getString(R.string.param_temp_cool), "c" + progress);
            } else {
                webParam.put(getResources().getString(R.string.param_temp_heat), "c" + progress);
            }
            updateDevice(webParam);
            tempControlView.setTemp(progress);
            Toast.makeText(mContext,"温度正在降低哦",Toast.LENGTH_SHORT).show();
        });
        // Fan feel buttons do nothing in ventilation and floor heating as well as when offline or
        // off. This one asks for the high speed code 5.
        ll_device_feel_fan.setOnClickListener(view -> {
            if (!online) {
                return;
            }

            if (status_onoff == 0) {
                return;
            }

            if (status.equals("5") || status.equals("7")) {
                return;
            }
            webParam = new HashMap<>();
            // The speed is put as the integer 5 here, while the fan icons and popups put string
            // codes such as "5".
            webParam.put(getResources().getString(R.string.param_fan_mod), 5);
            updateDevice(webParam);
            // fan_mod is updated before setFans so the speed icons show high at once.
            fan_mod = "5";
            setFans();
            Toast.makeText(mContext,"风速已调整哦",Toast.LENGTH_SHORT).show();
        });
        ll_device_feel_fan_low.setOnClickListener(view -> {
            if (!online) {
                return;
            }

            if (status_onoff == 0) {
                return;
            }

            if (status.equals("5") || status.equals("7")) {
                return;
            }
            webParam = new HashMap<>();
            // Asks for the low speed code 3, with the same guards and local update as the button
            // above.
            webParam.put(getResources().getString(R.string.param_fan_mod), 3);
            updateDevice(webParam);
            fan_mod = "3";
            setFans();
            Toast.makeText(mContext,"风速已调整哦",Toast.LENGTH_SHORT).show();
        });

        // Pressing + steps the dial up by 1 in onActionDown, and onActionUp sends the dial value
        // once the press ends.
        tvJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                // isUpdateData is cleared only after the online and mode checks, so a press that
                // sends nothing does not keep notifyUpdate from redrawing.
                if (!online) {
                    return;
                }
                if (status.equals("5")) {
                    return;
                }
                isUpdateData = false;
                // The dial reading is kept as text in str_timp and parsed again for the bound
                // check and the step.
                str_timp = String.valueOf(tempControlView.getTemp());
                // Upper stop. In the range 5 to 35, a dial reading of 35 gives 35 - 5 = 30 >=
                // sumPrice, so the label shows maxTemp and the arc is filled instead of stepping.
                if (Double.parseDouble(str_timp) - minTemp >= sumPrice) {
                    twoInOneTextDebuggingDistemp.setText(maxTemp + "");
                    twoInOneSeekArc.setProgress(sumPrice);
                    return;
                }
                // One degree up from the current reading: "24.0" gives 25.0.
                double tem = Float.valueOf(str_timp) + 1;
                tempControlView.setTemp(Double.valueOf(tem));
            }

            @Override
            public void onActionUp() {
                // Same offline and ventilation checks as onActionDown. The mode picks the cool or
                // heat key as in the feel buttons. isUpdateData is reset later by updateDevice's
                // callbacks, not here.
                if (!online) {
                    return;
                }
                if (status.equals("5")) {
                    return;
                }

                webParam = new HashMap<>();

                if (status.equals("2")) {
                    // Here the dial value is appended as it is, while the - handler below first
                    // truncates it to an int.
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                } else if (status.equals("1")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + tempControlView.getTemp());
                } else {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + tempControlView.getTemp());
                }
                updateDevice(webParam);
            }
        }, 200);

        // Mirror of the + handler: each press moves the dial down by 1 and the release sends the
        // value.
        tvJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (!online) {
                    return;
                }
                if (status.equals("5")) {
                    return;
                }
                // Cleared so that notifyUpdate does not redraw the dial during the press.
                isUpdateData = false;

                str_timp = String.valueOf(tempControlView.getTemp());
                // Lower stop. A reading of 5 gives 5 - 5 = 0, so the label shows minTemp and the
                // arc empties instead of stepping below the range.
                if (Double.parseDouble(str_timp) - minTemp <= 0) {
                    twoInOneTextDebuggingDistemp.setText(minTemp + "");
                    twoInOneSeekArc.setProgress(0f);
                    return;
                }
                // One degree down: "24.0" gives 23.0.
                double tem = Float.valueOf(str_timp) - 1;
                tempControlView.setTemp(Double.valueOf(tem));
            }

            @Override
            public void onActionUp() {
                if (!online) {
                    return;
                }

                if (status.equals("5")) {
                    return;
                }

                // The dial value is formatted as text and then truncated to an int, so "23.0" is
                // sent as "c23".
                String tem = tempControlView.getTemp() + "";

                webParam = new HashMap<>();

                if (status.equals("2")) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + Double.valueOf(tem).intValue());
                } else if (status.equals("1")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + Double.valueOf(tem).intValue());
                } else {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + Double.valueOf(tem).intValue());
                }

                updateDevice(webParam);
            }
        }, 200);

        // Opens the settings sheet titled with the current device name.
        ivSetting.setOnClickListener(view -> {
            initPopSetting(view, dis_dev_name);
        });

        // Builds the mode picker: each entry carries the key "status", its mode code and a
        // selected flag that is true only for the current status. The icon depends on blTheme.
        ivType.setOnClickListener(view -> {
            ArrayList<DevicePopEntity> list = new ArrayList<>();
            DevicePopEntity entity;
            entity = new DevicePopEntity("制冷", "status", "1", status.equals("1"), blTheme?R.mipmap.icon_click_leng:R.mipmap.icon_list_refrigation);
            list.add(entity);
            entity = new DevicePopEntity("制热", "status", "2", status.equals("2"), blTheme?R.mipmap.icon_one_click_re:R.mipmap.icon_list_heating);
            list.add(entity);
            entity = new DevicePopEntity("地暖", "status", "7", status.equals("7"), blTheme?R.mipmap.icon_list_floor_heating_w:R.mipmap.icon_list_floor_heating);
            list.add(entity);
            entity = new DevicePopEntity("通风", "status", "5", status.equals("5"), blTheme?R.mipmap.icon_click_tonfeng:R.mipmap.icon_list_ventilate);
            list.add(entity);
            entity = new DevicePopEntity("地暖+制热", "status", "8", status.equals("8"), blTheme?R.mipmap.icon_list_heat_floor_heating_w:R.mipmap.icon_list_heat_floor_heating);
            list.add(entity);
            // Type 1 tells initPopType to treat the picked entry as a mode change.
            initPopType(view, "模式选择", list, 1);
        });

        // Floor heating has no fan speed, so the picker is refused there with a message.
        ivFun.setOnClickListener(view -> {
            if (status.equals("7")) {
                Toast.makeText(mContext,"地暖模式无法设置风速",Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<DevicePopEntity> list = new ArrayList<>();
            // Entry order fixes the positions: low 0, medium 1, high 2, auto 3. initPopType relies
            // on position 3 being auto.
            list.add(new DevicePopEntity("低速", "fan_mod", "3", fan_mod.equals("3"), 0));
            list.add(new DevicePopEntity("中速", "fan_mod", "4", fan_mod.equals("4"), 0));
            list.add(new DevicePopEntity("高速", "fan_mod", "5", fan_mod.equals("5"), 0));
            list.add(new DevicePopEntity("自动", "fan_mod", "0", fan_mod.equals("0"), 0));
            initPopType(view, "风速选择", list, 2);
        });

        // The power icon, dial and arc listeners are wired last, after the other handlers.
        initListener();
    }

    /**
     * type=1 模式选择
     * type=2 风速选择
     */
    private void initPopType(View view, String str, ArrayList<DevicePopEntity> list, int type) {
        // Builds a bottom sheet from the given entries. Tapping an entry sends that one change,
        // redraws the screen and closes the sheet; the cancel button only closes it.
        View pop = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
        // The last constructor argument makes the popup focusable, so back presses and outside
        // touches dismiss it and reach the dismiss listener.
        PopupWindow window = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setAnimationStyle(R.style.GiftPopupAnimation);

        // The window is dimmed to half opacity while the sheet is open. Every close path here puts
        // it back to 1f.
        setBackgroundAlpha(mContext, 0.5f);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);   //设置显示位置
        // Restores full opacity when the sheet closes through an outside touch or back, which
        // bypass the buttons.
        window.setOnDismissListener(() -> {
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView title = pop.findViewById(R.id.tv_pop_title);
        LinearLayout llBtn = pop.findViewById(R.id.ll_pop_device_control_btn);
        RecyclerView rvList = pop.findViewById(R.id.rlv_pop_list);
        Button cancel = pop.findViewById(R.id.btn_pop_cancel);
        Button save = pop.findViewById(R.id.btn_pop_save);
        DevicePopBaseAdapter adapter = new DevicePopBaseAdapter(list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        title.setText(str);
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (type == 2) {
                // Position 3 is auto in the fan list. Ventilation and floor heating refuse it
                // before any selection changes, so nothing is sent.
                if (status.equals("5") && position == 3) {
                    Toast.makeText(mContext,"通风模式无法设置自动风速",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (status.equals("7") && position == 3) {
                    Toast.makeText(mContext,"地暖模式下无法设置自动风速",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Single selection: every flag is cleared and then only the tapped entry is set,
                // so the loop below finds exactly that entry.
                for (DevicePopEntity entity : list ) {
                    entity.blSelect = false;
                }
                list.get(position).blSelect = true;
            } else {
                for (DevicePopEntity entity : list) {
                    entity.blSelect = false;
                }
                list.get(position).blSelect = true;
            }
            adapter.notifyDataSetChanged();

            // Finds the one selected entry and stops after handling it through the break below.
            for (DevicePopEntity entity : list) {
                if (!entity.blSelect) {
                    continue;
                }
                webParam = new HashMap<>();
                // For a mode change, cooling and heating resend the cached setpoint for that mode.
                // Every other mode, floor plus heat included, also forces fan_mod to 5 alongside
                // the new status.
                if (type == 1) {
                    // entity.order is the request key ("status" or "fan_mod") and order_string the
                    // code sent with it, for example "status" with "7".
                    webParam.put(entity.order, entity.order_string);
                    if (entity.name.equals("制冷")) {
                        // The cached setpoint comes from twoInOneBean as loaded by the last
                        // initData, not from the dial.
                        webParam.put(getResources().getString(R.string.param_temp_cool), twoInOneBean.getTemp_cool());
                    } else if (entity.name.equals("制热")) {
                        webParam.put(getResources().getString(R.string.param_temp_heat), twoInOneBean.getTemp_heat());
                    } else {
                        fan_mod = "5";
                        webParam.put("fan_mod", "5");
                    }
                } else {
                    webParam.put(entity.order, entity.order_string);
                }
                updateDevice(webParam);

                // Local state changes only after the request is started. setStatus then runs
                // disTemp for the new mode, and setFans redraws the speeds.
                if (type == 1) {
                    status = entity.order_string;
                } else {
                    fan_mod = entity.order_string;
                }
                setStatus();
                setFans();
                break;
            }
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        cancel.setOnClickListener(view1 -> {
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        save.setOnClickListener(view1 -> {

        });

    }

    /**
     * Builds the settings sheet: rename, delete, move, time plan, operation log, Wi-Fi details and
     * a chart screen. Most rows close the sheet after acting.
     */
    private void initPopSetting(View view, String title) {
        View pop = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        PopupWindow window = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setAnimationStyle(R.style.GiftPopupAnimation);

        setBackgroundAlpha(mContext, 0.5f);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);   //设置显示位置
        window.setOnDismissListener(() -> {
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView tv_pdsc_name = pop.findViewById(R.id.tv_pdsc_name);

        RelativeLayout rl_pdsc_one = pop.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rl_pdsc_sex = pop.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rl_pdsc_senven = pop.findViewById(R.id.rl_pdsc_seven);

        TextView tv_pdsc_two = pop.findViewById(R.id.tv_pdsc_two);
        TextView tv_pdsc_three = pop.findViewById(R.id.tv_pdsc_three);
        TextView tv_pdsc_four = pop.findViewById(R.id.tv_pdsc_four);
        TextView tv_pdsc_five = pop.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifi_message = pop.findViewById(R.id.wifi_message);
        Button weater_pop_fine = pop.findViewById(R.id.btn_pop_cancel);

        TextView tv_operation_log = pop.findViewById(R.id.tv_operation_log);

        tv_pdsc_name.setText(title);

        // Opens the operation log for this device with a fixed type extra.
        tv_operation_log.setOnClickListener(view12 -> {
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("type", "29");
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        weater_pop_fine.setOnClickListener(view1 -> {
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The Wi-Fi row is hidden only when all three values are missing: ip and ssid null and
        // rssi not above 0. initData fills them only when online, so an offline launch keeps ip
        // null, ssid null and rssi -1, and the row is hidden.
        if (ip == null && ssid == null && rssi <= 0) {
            wifi_message.setVisibility(View.GONE);
        } else {
            wifi_message.setVisibility(View.VISIBLE);
        }
        wifi_message.setOnClickListener(view13 -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress", ip);
            intent.putExtra("ssid", ssid);
            intent.putExtra("rssi", rssi);
            intent.putExtra("mac", mac);
            intent.putExtra("APPVER", APPVER);
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Rename needs the device online. The dialog shows the current name and passes the entered
        // text to initDeviceName. The sheet closes at once while the dialog stays.
        rl_pdsc_one.setOnClickListener(view14 -> {
            if (!online) {
                return;
            }
            UpdateNameDialogView dividerDialog = new UpdateNameDialogView(mContext, 2, title, R.style.transparentFrameWindowStyle);
            dividerDialog.setOnClickBottomListener(str -> {
                initDeviceName(str);
            }).show();
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // Delete asks for confirmation first. Only the second button calls delDevFrom, and this
        // row has no online check.
        tv_pdsc_two.setOnClickListener(view15 -> {
            DialogPopView dialog = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
            dialog.setOneStr("确认是否删除" + title).setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D).
                    setThreeStr(getString(R.string.lang_dialog_cancel)).setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                        @Override
                        public void onTwoBtnClick() {
                            //执行删除操作
                            delDevFrom(mac);

                        }

                        @Override
                        public void onOneBtnClick() {

                        }

                        public void onFourClick() {

                        }
                    }).show();
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // Moving the device to another group needs it online.
        tv_pdsc_three.setOnClickListener(view16 -> {
            if (!online) {
                return;
            }
            MoveDeviceListActivity.launch(mContext, mac);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tv_pdsc_four.setOnClickListener(view17 -> {
            TimePlanActivity.launch(mContext, mac,null,null);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tv_pdsc_five.setOnClickListener(view18 -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            // The title passed on is the header text, which initData keeps in step with
            // dis_dev_name.
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // While online this row only closes the sheet; offline taps leave the sheet open.
        rl_pdsc_senven.setOnClickListener(view19 -> {
            if (!online) {
                return;
            }
            window.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * Feel panel; the header icon in processClick swaps its visibility with rl_device_control.
     */
    LinearLayout ll_device_feel;
    LinearLayout ll_device_feel_cold;
    LinearLayout ll_device_feel_cold_low;
    LinearLayout ll_device_feel_heat;
    LinearLayout ll_device_feel_heat_low;
    LinearLayout ll_device_feel_fan;
    LinearLayout ll_device_feel_fan_low;
    RelativeLayout rl_device_control;
    ImageView ivOnoff;
    ImageView ivType;
    ImageView ivFun;
    ImageView ivSetting;
    TextView tvType;
    TextView tvFun;
    LongTouchTextView tvJia;
    LongTouchTextView tvJian;
    TextView tvTiaojie;
    TextView tvSetting;
    TextView tvOnoff;

    /**
     * Rebuilds the whole screen from the cached JSON. notifyUpdate calls it again, so each run
     * re-reads the cache and resets every control from scratch.
     */
    @Override
    protected void initData() {

        // The theme flag is read first because the offline branch and deviceClose pick their icons
        // by blTheme.
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);

        tempControlView.setColor(getColorByThemeAttr(mContext, R.attr.temp_contro_back, Color.GREEN)
                , getColorByThemeAttr(mContext, R.attr.temp_contro_ke, Color.YELLOW));

        if (getIntent() == null) return;
        try {
            // The JSON is cached under the device key. Any exception from here to the end of the
            // block is caught below and leaves the screen as far as it was drawn.
            String jsonToString1 = PreferencesUtils.getString(mContext, mac);
            ViseLog.d("二合一的json：" + jsonToString1.toString());
            heandViewTitleText.setText(dis_dev_name);
            twoInOneBean = GsonUtil.gson().fromJson(jsonToString1, TwoInOneBean.class);

            String temp_last = twoInOneBean.getDis_temp();
            // The setpoint shown on the dial comes from the bean's Dis_temp after
            // Util.getTempDegree converts it.
            tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(temp_last)));
            // Only the first character of the stored status is kept: a status of 12 gives "1". An
            // empty value throws here and is caught below.
            status = String.valueOf(twoInOneBean.getStatus()).substring(0, 1);
            fan_mod = twoInOneBean.getFan_mod();
            // Offline branch: passes setDeviceOnline a callback that closes the screen, greys
            // every control and returns early. minTemp, maxTemp and the Wi-Fi fields keep their
            // earlier values.
            if (!online) {
                //设备不在线
                setDeviceOnline((dialog, o) -> finish());
                twoInOneDebuggingLayout.setVisibility(View.GONE);
                twoInOneSeekArc.setEnabled(false);
                rlDiSuFalse.setVisibility(View.VISIBLE);
                rlDiSu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
                twoInOneImgZidong.setVisibility(View.GONE);
                twoInOneImgLengFalse.setVisibility(View.VISIBLE);
                twoInOneImgLeng.setVisibility(View.GONE);
                twoInOneImgReFalse.setVisibility(View.VISIBLE);
                twoInOneImgRe.setVisibility(View.GONE);
                twoInOneImgdinuanFalse.setVisibility(View.VISIBLE);
                twoInOneImgdinuan.setVisibility(View.GONE);
                twoInOneImgtfFalse.setVisibility(View.VISIBLE);
                twoInOneImgtf.setVisibility(View.GONE);
                rlDiSuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_hui);
                rlDiSuFalse.setClickable(false);
                rlZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_hui);
                rlZhongsuFalse.setClickable(false);
                rlGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_hui);
                rlGaosuFalse.setClickable(false);
                twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
                twoInOneImgZidongFalse.setClickable(false);
                twoInOneImgLengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_leng_hui);
                twoInOneImgLengFalse.setClickable(false);
                twoInOneImgReFalse.setBackgroundResource(R.mipmap.icon_device_particulars_re_hui);
                twoInOneImgReFalse.setClickable(false);
                twoInOneImgdinuanFalse.setBackgroundResource(R.mipmap.icon_device_particulars_dinuan_hui);
                twoInOneImgdinuanFalse.setClickable(false);
                twoInOneImgtfFalse.setBackgroundResource(R.mipmap.icon_device_particulars_tf_hui);
                twoInOneImgtfFalse.setClickable(false);
                twoInOneJia.setClickable(false);
                twoInOneJian.setClickable(false);
                twoInOneCheckOnOff.setClickable(false);
                twoInOneImgdi.clearAnimation();
                twoInOneImgdi.setVisibility(View.GONE);
                twoInOneImgzhong.setVisibility(View.GONE);
                twoInOneImgzhong.setVisibility(View.GONE);
                twoInOneImgzhong.clearAnimation();
                twoInOneImggao.clearAnimation();

                // deviceClose sets the mode label and disTemp display for the cached status. The
                // lines after it override the icons it left clickable or coloured.
                deviceClose();

                // Unlike deviceClose, which leaves the power icon usable, offline also disables
                // power, mode, fan and settings.
                ivOnoff.setBackgroundResource(R.mipmap.icon_off_off_false);
                ivOnoff.setClickable(false);
                ivType.setClickable(false);
                ivFun.setClickable(false);
                ivSetting.setBackgroundResource(blTheme?R.mipmap.icon_setting_off_w:R.mipmap.icon_setting_off);
                ivSetting.setClickable(false);
                tempControlView.setCanRotate(false);

                setColor(false);
                tvOnoff.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));

                return;
            }
            // Network details feed the Wi-Fi row in the settings sheet and are refreshed only on
            // online loads.
            ip = twoInOneBean.getIp();
            rssi = twoInOneBean.getRssi();
            ssid = twoInOneBean.getSsid();
            APPVER = twoInOneBean.getAPPVER();
            ivOnoff.setClickable(true);
            // Any value other than 0 counts as powered on in the branch below.
            status_onoff = twoInOneBean.getStatus_onoff();
            // The dial is reset with the same 5 and 35 bounds used below, then given the cached
            // displayed temperature again.
            tempControlView.setTemp(5, 35, 5);
            tempControlView.setTempSetting(Double.parseDouble(Util.getTempDegree(temp_last)));
            setFans();
            // The bounds are set before either power branch, since deviceOpen and deviceClose
            // both run disTemp with them.
            minTemp = 5;
            maxTemp = 35;
            // 35 - 5 = 30, which becomes the arc maximum; disTemp sets each arc progress as
            // setpoint minus 5 on this scale.
            sumPrice = (int) (maxTemp - minTemp);
            twoInOneSeekArc.setMax(sumPrice);
            if (status_onoff == 0) { // 设备关机时
                twoInOneCheckOnOff.setChecked(false);
                deviceClose();
                twoInOneJia.setClickable(false);
                twoInOneJian.setClickable(false);
            } else { // 设备开机时
                twoInOneCheckOnOff.setChecked(true);
                deviceOpen();
                twoInOneJia.setClickable(true);
                twoInOneJian.setClickable(true);
                // The range labels get the double values as text, so they read "5.0" and "35.0".
                twoInOneTextDisTemp.setText(Util.getTempDegree(temp_last));
                twoInOneTextDi.setText(String.valueOf(minTemp));
                twoInOneTextGao.setText(String.valueOf(maxTemp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text of the dial reading taken when a +/- press starts.
     */
    String str_timp;

    /**
     * Shows the mode in status through the paired icons: one lit icon for cool, heat, floor or
     * vent, and both heat and floor for "8". It then runs disTemp for that mode; any other status
     * changes nothing.
     */
    public void setStatus() {
        if (status.equals("1")) { // 制冷
            twoInOneImgLengFalse.setVisibility(View.GONE);
            twoInOneImgLeng.setVisibility(View.VISIBLE);
            twoInOneImgReFalse.setVisibility(View.VISIBLE);
            twoInOneImgRe.setVisibility(View.GONE);
            twoInOneImgdinuanFalse.setVisibility(View.VISIBLE);
            twoInOneImgdinuan.setVisibility(View.GONE);
            twoInOneImgtfFalse.setVisibility(View.VISIBLE);
            twoInOneImgtf.setVisibility(View.GONE);
            ivType.setBackgroundResource(R.mipmap.icon_refrigation_open);
            tvType.setText(R.string.cool);
            disTemp(1);
        } else if (status.equals("2")) { // 制热
            twoInOneImgLengFalse.setVisibility(View.VISIBLE);
            twoInOneImgLeng.setVisibility(View.GONE);
            twoInOneImgReFalse.setVisibility(View.GONE);
            twoInOneImgRe.setVisibility(View.VISIBLE);
            twoInOneImgdinuanFalse.setVisibility(View.VISIBLE);
            twoInOneImgdinuan.setVisibility(View.GONE);
            twoInOneImgtfFalse.setVisibility(View.VISIBLE);
            twoInOneImgtf.setVisibility(View.GONE);
            ivType.setBackgroundResource(R.mipmap.icon_heating_open);
            tvType.setText(R.string.heat);
            disTemp(2);
        } else if (status.equals("5")) { // 通风
            twoInOneImgdinuan.setBackgroundResource(R.mipmap.icon_device_particulars_dinuan_true);
            twoInOneImgLengFalse.setVisibility(View.VISIBLE);
            twoInOneImgLeng.setVisibility(View.GONE);
            twoInOneImgReFalse.setVisibility(View.VISIBLE);
            twoInOneImgRe.setVisibility(View.GONE);
            twoInOneImgdinuanFalse.setVisibility(View.VISIBLE);
            twoInOneImgdinuan.setVisibility(View.GONE);
            twoInOneImgtfFalse.setVisibility(View.GONE);
            twoInOneImgtf.setVisibility(View.VISIBLE);
            ivType.setBackgroundResource(R.mipmap.icon_ventilate_open);
            tvType.setText(R.string.ventilation);
            disTemp(5);
            // disTemp(5) has already disabled the arc; the arc is also made non-clickable here.
            twoInOneSeekArc.setEnabled(false);
            twoInOneSeekArc.setClickable(false);
        } else if (status.equals("7")) { // 地暖
            // Floor heating has no fan speed, so setDinuanFan first shows every speed unselected.
            setDinuanFan();
            twoInOneImgLengFalse.setVisibility(View.VISIBLE);
            twoInOneImgLeng.setVisibility(View.GONE);
            twoInOneImgReFalse.setVisibility(View.VISIBLE);
            twoInOneImgRe.setVisibility(View.GONE);
            twoInOneImgdinuanFalse.setVisibility(View.GONE);
            twoInOneImgdinuan.setVisibility(View.VISIBLE);
            twoInOneImgtfFalse.setVisibility(View.VISIBLE);
            twoInOneImgtf.setVisibility(View.GONE);
            ivType.setBackgroundResource(R.mipmap.icon_floor_heating_open);
            tvType.setText(R.string.floor_heat);
            disTemp(7);
        } else if (status.equals("8")) { // 地暖+制热
            twoInOneImgLengFalse.setVisibility(View.VISIBLE);
            twoInOneImgLeng.setVisibility(View.GONE);
            twoInOneImgReFalse.setVisibility(View.GONE);
            twoInOneImgRe.setVisibility(View.VISIBLE);
            twoInOneImgdinuanFalse.setVisibility(View.GONE);
            twoInOneImgdinuan.setVisibility(View.VISIBLE);
            twoInOneImgtfFalse.setVisibility(View.VISIBLE);
            twoInOneImgtf.setVisibility(View.GONE);
            ivType.setBackgroundResource(R.mipmap.icon_heat_floor_heating_open);
            tvType.setText(R.string.floor_heat_heating);
            disTemp(8);
        }
    }

    /**
     * Redraws the fan controls from fan_mod, with status deciding two special cases: floor heating
     * shows "未选择" with no spin, and ventilation draws auto as high speed. A fan_mod other than 0,
     * 3, 4 or 5 leaves the speed icons as they were.
     */
    public void setFans() {
        // Auto is drawn greyed in ventilation, where the fan picker refuses auto.
        if (status.equals("5")) {
            twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
        } else {
            twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
        }
        if (status.equals("7")) {
            ivFun.clearAnimation();
            tvFun.setText("未选择");
            ivFun.setBackgroundResource(R.mipmap.icon_type_custom_open);
        } else {
            if (fan_mod.equals("0")) { // 自动
                rlDiSuFalse.setVisibility(View.VISIBLE);
                rlDiSu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                twoInOneImgZidongFalse.setVisibility(View.GONE);
                twoInOneImgZidong.setVisibility(View.VISIBLE);
                twoInOneImgdi.clearAnimation();
                twoInOneImgdi.setVisibility(View.GONE);
                twoInOneImgzhong.clearAnimation();
                twoInOneImgzhong.setVisibility(View.GONE);
                twoInOneImggao.clearAnimation();
                twoInOneImggao.setVisibility(View.GONE);
                ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
                ivFun.clearAnimation();
                tvFun.setText(R.string.automatic);

                // In ventilation the stored auto setting is drawn as high speed, with both the
                // high indicator and the fan icon spinning.
                if (status.equals("5")) {
                    twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
                    twoInOneImgZidong.setVisibility(View.GONE);
                    rlGaosuFalse.setVisibility(View.GONE);
                    rlGaosu.setVisibility(View.VISIBLE);
                    twoInOneImggao.setVisibility(View.VISIBLE);
                    initAnimation(twoInOneImggao, 3, true);
                    twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);

                    tvFun.setText(R.string.high_speed);
                    initAnimation(ivFun, 3, true);
                }
            } else if (fan_mod.equals("3")) { // 低风
                ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
                rlDiSuFalse.setVisibility(View.GONE);
                rlDiSu.setVisibility(View.VISIBLE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
                twoInOneImgZidong.setVisibility(View.GONE);
                // Only ivFun spins in these branches; the speed indicator's own rotation is
                // started by the click handlers in processClick.
                twoInOneImgdi.setVisibility(View.VISIBLE);

                tvFun.setText(R.string.low_speed);
                initAnimation(ivFun, 1, true);
            } else if (fan_mod.equals("4")) { // 中风
                ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
                rlDiSuFalse.setVisibility(View.VISIBLE);
                rlDiSu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.GONE);
                rlZhongsu.setVisibility(View.VISIBLE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
                twoInOneImgZidong.setVisibility(View.GONE);
                twoInOneImgzhong.setVisibility(View.VISIBLE);

                tvFun.setText(R.string.medium_speed);
                initAnimation(ivFun, 2, true);
            } else if (fan_mod.equals("5")) { // 高风
                ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
                rlDiSuFalse.setVisibility(View.VISIBLE);
                rlDiSu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.GONE);
                rlGaosu.setVisibility(View.VISIBLE);
                twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
                twoInOneImgZidong.setVisibility(View.GONE);
                twoInOneImggao.setVisibility(View.VISIBLE);

                tvFun.setText(R.string.high_speed);
                initAnimation(ivFun, 3, true);
            }
        }
    }

    /**
     * Shows all three speeds and auto as unselected. It only redraws and sends nothing.
     */
    public void setDinuanFan() {
        rlDiSuFalse.setVisibility(View.VISIBLE);
        rlDiSu.setVisibility(View.GONE);
        rlZhongsuFalse.setVisibility(View.VISIBLE);
        rlZhongsu.setVisibility(View.GONE);
        rlGaosuFalse.setVisibility(View.VISIBLE);
        rlGaosu.setVisibility(View.GONE);
        twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
        twoInOneImgZidong.setVisibility(View.GONE);
    }

    private void initListener() {
        // Flips status_onoff before the request so the guards and the redraw see the new state at
        // once. updateDevice's callbacks only reset isUpdateData, so nothing is rolled back if the
        // request fails.
        ivOnoff.setOnClickListener(view -> {
            if (status_onoff == 1) {
                status_onoff = 0;
                webParam = new HashMap<>();
                webParam.put("status_onoff", getResources().getString(R.string.value_status_off));
                updateDevice(webParam);
                deviceClose();
            } else {
                status_onoff = 1;
                webParam = new HashMap<>();
                webParam.put("status_onoff", getResources().getString(R.string.value_status_on));
                updateDevice(webParam);
                deviceOpen();
            }
        });

        // Returning false leaves each touch to the arc's own handling.
        twoInOneSeekArc.setOnTouchListener((view, motionEvent) -> false);

        tempControlView.setOnTempTouchListener(new TempControlView.OnTempTouchListener() {
            // A drag clears isUpdateData so notifyUpdate does not redraw mid-drag. It is set again
            // when the request sent on release completes.
            @Override
            public void setOnTempTouchMove() {
                isUpdateData = false;
            }

            // The released temperature is sent as an int under the heat key, except in cooling: 26
            // becomes "c26". This has no online or power check; deviceClose and the offline branch
            // stop the dial from rotating instead.
            @Override
            public void setOnTempTouchUp(int temp) {
                webParam = new HashMap<>();
                if (status.equals("2")) {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
                } else if (status.equals("1")) {
                    webParam.put(getResources().getString(R.string.param_temp_cool), "c" + temp);
                } else {
                    webParam.put(getResources().getString(R.string.param_temp_heat), "c" + temp);
                }
                updateDevice(webParam);
            }
        });

        twoInOneSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, float progress, boolean fromUser) {
                // Only drags by the user update the label, through Util.getStrResult over minTemp
                // and maxTemp. Progress changes set in code leave it alone.
                if (fromUser) {
                    String resultSeek = Util.getStrResult(progress, minTemp, maxTemp);
                    ViseLog.d("resultSeek：" + resultSeek + "，progress：" + progress);
                    twoInOneTextDebuggingDistemp.setText(resultSeek);
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            // Swaps the control panel and the feel panel, but only while online and powered on;
            // otherwise a message explains why.
            case R.id.heand_img_statement:
                if (!online) {
                    Toast.makeText(mContext,"设备离线无法设置",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (status_onoff == 0) {
                    Toast.makeText(mContext,"设备关机无法设置",Toast.LENGTH_SHORT).show();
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
            // Low speed: refused in floor heating. It lights the low pair, spins its indicator,
            // stops the other two and sends "3".
            case R.id.rl_two_in_one_disu_false:// 低速
                if (status.equals("7")) {
                    return;
                }
                rlDiSuFalse.setVisibility(View.GONE);
                rlDiSu.setVisibility(View.VISIBLE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
                twoInOneImgZidong.setVisibility(View.GONE);
                twoInOneImgdi.setVisibility(View.VISIBLE);
                initAnimation(twoInOneImgdi, 1, true);
                twoInOneImgzhong.clearAnimation();
                twoInOneImggao.clearAnimation();

                webParam = new HashMap<>();
                webParam.put("fan_mod", "3");
                fan_mod = "3";
                updateDevice(webParam);
                // In ventilation a fan change keeps the arc disabled, as disTemp(5) left it.
                if (status.equals("5")) {
                    twoInOneSeekArc.setEnabled(false);
                    twoInOneSeekArc.setClickable(false);
                }
                break;
            // Medium speed, same pattern as low, sending "4".
            case R.id.rl_two_in_one_zhongsu_false:// 中速
                if (status.equals("7")) {
                    return;
                }
                rlDiSuFalse.setVisibility(View.VISIBLE);
                rlDiSu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.GONE);
                rlZhongsu.setVisibility(View.VISIBLE);
                rlGaosuFalse.setVisibility(View.VISIBLE);
                rlGaosu.setVisibility(View.GONE);
                twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
                twoInOneImgZidong.setVisibility(View.GONE);
                twoInOneImgzhong.setVisibility(View.VISIBLE);
                initAnimation(twoInOneImgzhong, 2, true);
                twoInOneImgdi.clearAnimation();
                twoInOneImggao.clearAnimation();

                webParam = new HashMap<>();
                webParam.put("fan_mod", "4");
                fan_mod = "4";
                updateDevice(webParam);
                if (status.equals("5")) {
                    twoInOneSeekArc.setEnabled(false);
                    twoInOneSeekArc.setClickable(false);
                }
                break;
            // High speed, same pattern, sending "5".
            case R.id.rl_two_in_one_gaosu_false:// 高速
                if (status.equals("7")) {
                    return;
                }
                rlDiSuFalse.setVisibility(View.VISIBLE);
                rlDiSu.setVisibility(View.GONE);
                rlZhongsuFalse.setVisibility(View.VISIBLE);
                rlZhongsu.setVisibility(View.GONE);
                rlGaosuFalse.setVisibility(View.GONE);
                rlGaosu.setVisibility(View.VISIBLE);
                twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
                twoInOneImgZidong.setVisibility(View.GONE);
                twoInOneImggao.setVisibility(View.VISIBLE);
                initAnimation(twoInOneImggao, 3, true);
                twoInOneImgdi.clearAnimation();
                twoInOneImgzhong.clearAnimation();

                webParam = new HashMap<>();
                webParam.put("fan_mod", "5");
                fan_mod = "5";
                updateDevice(webParam);
                if (status.equals("5")) {
                    twoInOneSeekArc.setEnabled(false);
                    twoInOneSeekArc.setClickable(false);
                }
                break;
            // Cooling. disTemp(1) runs before the map is built because it stores the bean's
            // temp_cool into str_temp_cool, which is then sent together with the new status.
            case R.id.two_in_one_img_leng_false:// 制冷
                twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
                status = "1"; // 制冷
                twoInOneSeekArc.setEnabled(true);
                twoInOneImgLengFalse.setVisibility(View.GONE);
                twoInOneImgLeng.setVisibility(View.VISIBLE);
                twoInOneImgReFalse.setVisibility(View.VISIBLE);
                twoInOneImgRe.setVisibility(View.GONE);
                twoInOneImgdinuanFalse.setVisibility(View.VISIBLE);
                twoInOneImgdinuan.setVisibility(View.GONE);
                twoInOneImgtfFalse.setVisibility(View.VISIBLE);
                twoInOneImgtf.setVisibility(View.GONE);
                disTemp(1);
                webParam = new HashMap<>();
                webParam.put("status", "1");
                webParam.put(getResources().getString(R.string.param_temp_cool), str_temp_cool);
                updateDevice(webParam);
                twoInOneSeekArc.setProgressColor(Color.parseColor("#0077FE"));
                setFans();
                break;
            // Heat toggle that reads the icon visibility as state: floor+heat goes to floor, floor
            // goes to floor+heat, and no lit heat or floor icon goes to heat. With heat already on
            // alone no branch matches, nothing is sent, and only the cool and vent icons are
            // reset.
            case R.id.two_in_one_img_re:
            case R.id.two_in_one_img_re_false:// 制热
                twoInOneSeekArc.setProgressColor(Color.parseColor("#FF7744"));
                twoInOneDebuggingLayout.setVisibility(View.VISIBLE);
                twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
                if (twoInOneImgdinuan.getVisibility() == View.VISIBLE && twoInOneImgRe.getVisibility() == View.VISIBLE) { // 地暖+制热——————》地暖
                    twoInOneImgRe.setVisibility(View.GONE);
                    twoInOneImgReFalse.setVisibility(View.VISIBLE);
                    // 地暖
                    status = "7";
                    webParam = new HashMap<>();
                    webParam.put("status", "7");
                    updateDevice(webParam);
                    disTemp(7);
                    setDinuanFan();
                } else if (twoInOneImgdinuan.getVisibility() == View.VISIBLE && twoInOneImgRe.getVisibility() == View.GONE) { // 地暖——————》地暖+制热

                    twoInOneImgRe.setVisibility(View.VISIBLE);
                    twoInOneImgReFalse.setVisibility(View.GONE);
                    // 地暖+制热
                    status = "8";
                    webParam = new HashMap<>();
                    webParam.put("status", "8");
                    updateDevice(webParam);
                    setFans();
                } else if (twoInOneImgdinuan.getVisibility() == View.GONE && twoInOneImgRe.getVisibility() == View.GONE) { // 都未开————》制热
                    twoInOneImgRe.setVisibility(View.VISIBLE);
                    twoInOneImgReFalse.setVisibility(View.GONE);

                    // 制热
                    status = "2";
                    webParam = new HashMap<>();
                    webParam.put("status", "2");
                    updateDevice(webParam);
                    disTemp(2);
                    setFans();
                }
                twoInOneImgLengFalse.setVisibility(View.VISIBLE);
                twoInOneImgLeng.setVisibility(View.GONE);
                twoInOneImgtfFalse.setVisibility(View.VISIBLE);
                twoInOneImgtf.setVisibility(View.GONE);
                break;
            // Floor toggle mirroring the heat one: floor+heat goes to heat, heat goes to
            // floor+heat, none lit goes to floor. With floor already on alone nothing is sent.
            case R.id.two_in_one_img_nuan_false:
            case R.id.two_in_one_img_nuan:// 地暖
                twoInOneSeekArc.setProgressColor(Color.parseColor("#FF0000"));
                twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
                twoInOneDebuggingLayout.setVisibility(View.VISIBLE);
                if (twoInOneImgdinuan.getVisibility() == View.VISIBLE && twoInOneImgRe.getVisibility() == View.VISIBLE) { // 地暖+制热——————》制热
                    twoInOneImgdinuan.setVisibility(View.GONE);
                    twoInOneImgdinuanFalse.setVisibility(View.VISIBLE);
                    // 制热
                    status = "2";
                    webParam = new HashMap<>();
                    webParam.put("status", "2");
                    updateDevice(webParam);
                    setFans();
                } else if (twoInOneImgdinuan.getVisibility() == View.GONE && twoInOneImgRe.getVisibility() == View.VISIBLE) { // 制热——————》地暖+制热

                    twoInOneImgdinuan.setVisibility(View.VISIBLE);
                    twoInOneImgdinuanFalse.setVisibility(View.GONE);
                    // 地暖+制热
                    status = "8";
                    webParam = new HashMap<>();
                    webParam.put("status", "8");
                    updateDevice(webParam);
                    setFans();
                } else if (twoInOneImgdinuan.getVisibility() == View.GONE && twoInOneImgRe.getVisibility() == View.GONE) { // 都未开————》地暖
                    twoInOneImgdinuan.setVisibility(View.VISIBLE);
                    twoInOneImgdinuanFalse.setVisibility(View.GONE);
                    // 地暖
                    status = "7";
                    webParam = new HashMap<>();
                    webParam.put("status", "7");
                    updateDevice(webParam);
                    setDinuanFan();
                }
                twoInOneSeekArc.setEnabled(true);
                twoInOneImgLengFalse.setVisibility(View.VISIBLE);
                twoInOneImgLeng.setVisibility(View.GONE);
                twoInOneImgtfFalse.setVisibility(View.VISIBLE);
                twoInOneImgtf.setVisibility(View.GONE);
                break;
            // Ventilation: locks the dial and arc through disTemp(5) and the two calls after it,
            // then sends status "5".
            case R.id.two_in_one_img_tongfeng_false:// 通风
                twoInOneImgLengFalse.setVisibility(View.VISIBLE);
                twoInOneImgLeng.setVisibility(View.GONE);
                twoInOneImgReFalse.setVisibility(View.VISIBLE);
                twoInOneImgRe.setVisibility(View.GONE);
                twoInOneImgdinuanFalse.setVisibility(View.VISIBLE);
                twoInOneImgdinuan.setVisibility(View.GONE);
                twoInOneImgtfFalse.setVisibility(View.GONE);
                twoInOneImgtf.setVisibility(View.VISIBLE);
                disTemp(5);

                twoInOneSeekArc.setEnabled(false);
                twoInOneSeekArc.setClickable(false);

                // 通风
                webParam = new HashMap<>();
                status = "5";
                webParam.put("status", "5");
                updateDevice(webParam);
                twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
                // With auto stored, ventilation draws high speed as setFans does, but without
                // starting any spin here.
                if (fan_mod.equals("0")) { // 自动
                    rlDiSuFalse.setVisibility(View.VISIBLE);
                    rlDiSu.setVisibility(View.GONE);
                    rlZhongsuFalse.setVisibility(View.VISIBLE);
                    rlZhongsu.setVisibility(View.GONE);
                    rlGaosuFalse.setVisibility(View.GONE);
                    rlGaosu.setVisibility(View.VISIBLE);
                    twoInOneImggao.setVisibility(View.VISIBLE);
                    twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
                    twoInOneImgZidong.setVisibility(View.GONE);
                }

                break;
            case R.id.two_in_one_img_zidong_false:// 自动风
                // Auto fan is refused in floor heating and ventilation; otherwise it shows only
                // auto, stops the speed spins and sends "0".
                if (status.equals("7") || status.equals("5")) {
                    return;
                } else {
                    rlDiSuFalse.setVisibility(View.VISIBLE);
                    rlDiSu.setVisibility(View.GONE);
                    rlZhongsuFalse.setVisibility(View.VISIBLE);
                    rlZhongsu.setVisibility(View.GONE);
                    rlGaosuFalse.setVisibility(View.VISIBLE);
                    rlGaosu.setVisibility(View.GONE);
                    twoInOneImgZidongFalse.setVisibility(View.GONE);
                    twoInOneImgZidong.setVisibility(View.VISIBLE);
                    twoInOneImgdi.clearAnimation();
                    twoInOneImgzhong.clearAnimation();
                    twoInOneImggao.clearAnimation();

                    twoInOneImgdi.setVisibility(View.GONE);
                    twoInOneImgzhong.setVisibility(View.GONE);
                    twoInOneImgzhong.setVisibility(View.GONE);

                    webParam = new HashMap<>();
                    webParam.put("fan_mod", "0");
                    fan_mod = "0";
                    updateDevice(webParam);
                    if (status.equals("5")) {
                        twoInOneSeekArc.setEnabled(false);
                        twoInOneSeekArc.setClickable(false);
                    }
                }
                break;
        }
    }

    /**
     * Sends the new name. Success only shows a message; the header picks up the name when a later
     * notification carries it.
     */
    private void initDeviceName(String str) {
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, str, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String info) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int errorCode, String failInfo) {
                Toast.makeText(mContext, failInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the stored setpoint for the given mode code on the arc, the labels and the dial. The
     * parameter shadows the status field. As a side effect it stores the raw temp_cool or
     * temp_heat string from twoInOneBean into str_temp_cool or str_temp_heat. The cooling icon
     * sends str_temp_cool back later. Codes other than 1, 2, 5, 7 and 8 change nothing.
     */
    public void disTemp(int status) {
        // Cooling reads temp_cool; an empty value falls back to "5.0", which puts the arc at 0.
        if (status == 1) { // 制冷
            twoInOneDebuggingLayout.setVisibility(View.VISIBLE);
            twoInOneSeekArc.setEnabled(true);
            if (!TextUtils.isEmpty(str_temp_cool = twoInOneBean.getTemp_cool())) {
                str_temp = Util.getTempDegree(str_temp_cool);
            } else {
                str_temp = "5.0";
            }
            // Arc progress is the setpoint above minTemp: "26.0" gives 26 - 5 = 21 of 30.
            float progress = (float) (Double.parseDouble(str_temp) - minTemp);
            sumPrice = (int) (maxTemp - minTemp);
            twoInOneTextDi.setText(String.valueOf(minTemp));
            twoInOneTextGao.setText(String.valueOf(maxTemp));
            twoInOneTextDebuggingDistemp.setText(str_temp);
            twoInOneDebuggingLayout.setVisibility(View.VISIBLE);
            // 21 / 30 = 0.7 is stored in sumTemp and passed to Util.getResultSeek; the result is
            // not used.
            Util.getResultSeek(sumTemp = progress / sumPrice);
            ViseLog.d("result:冷：" + str_temp);
            tempControlView.setTemp(5,35, Double.parseDouble(str_temp));
            twoInOneSeekArc.setProgressColor(Color.parseColor("#0077FE"));
            // When DeviceNetworkRequest.bltype is set, the labels and dial are updated but the arc
            // progress stays where it was.
            if (DeviceNetworkRequest.bltype) {
                return;
            }
            twoInOneSeekArc.setProgress(progress);
        } else if (status == 2 || status == 7 || status == 8) { // 制热
            twoInOneDebuggingLayout.setVisibility(View.VISIBLE);
            twoInOneSeekArc.setEnabled(true);
            if (!TextUtils.isEmpty(str_temp_heat = twoInOneBean.getTemp_heat())) {
                str_temp = Util.getTempDegree(str_temp_heat);
            } else {
                str_temp = "5.0";
            }
            float progress = (float) (Double.parseDouble(str_temp) - minTemp);
            twoInOneTextDebuggingDistemp.setText(str_temp);
            twoInOneDebuggingLayout.setVisibility(View.VISIBLE);
            twoInOneTextDi.setText(String.valueOf(minTemp));
            twoInOneTextGao.setText(String.valueOf(maxTemp));
            tempControlView.setTemp(5,35, Double.parseDouble(str_temp));
            sumPrice = (int) (maxTemp - minTemp);
            ViseLog.d("result:热：" + (Util.getResultSeek(sumTemp = progress / sumPrice) - minTemp));
            if (status == 2) {
                twoInOneSeekArc.setProgressColor(Color.parseColor("#FF7744"));
            } else {
                if (status == 7) {
                    twoInOneSeekArc.setProgressColor(Color.parseColor("#FF0000"));
                } else if (status == 8) {
                    twoInOneSeekArc.setProgressColor(Color.parseColor("#FF0000"));
                }
            }

            if (DeviceNetworkRequest.bltype) {
                return;
            }
            twoInOneSeekArc.setProgress(progress);
        } else if (status == 5) { // 通风
            // Ventilation pins the dial at 5 and locks it, fills the arc to sumPrice (30 after an
            // online load) and hides the adjust layout. The label still gets the heat setpoint.
            if (!TextUtils.isEmpty(str_temp_heat = twoInOneBean.getTemp_heat())) {
                str_temp = Util.getTempDegree(str_temp_heat);
            } else {
                str_temp = "5.0";
            }
            tempControlView.setCanRotate(false);
            tempControlView.setTemp(5,35, Double.parseDouble("5.0"));
            twoInOneTextDebuggingDistemp.setText(str_temp);
            twoInOneTextDebuggingDistemp.setVisibility(View.VISIBLE);
            twoInOneDebuggingLayout.setVisibility(View.GONE);
            twoInOneImgtf.setBackgroundResource(R.mipmap.icon_device_particulars_tf_true);
            twoInOneSeekArc.setEnabled(false);
            twoInOneSeekArc.setProgress(sumPrice);
            twoInOneSeekArc.setProgressColor(Color.parseColor("#77FF00"));
        }
    }

    /**
     * 加载动画
     */
    private void initAnimation(ImageView imageView, int order, boolean positive) {
        // order 1, 2 or 3 gives one, two or three full turns per 3000 ms cycle, that is 120, 240
        // or 360 degrees per second. Every caller passes 1 to 3 and true, so the rotation is
        // always clockwise.
        Animation rotateAnimation = null;
        if (order == 1) {
            rotateAnimation = new RotateAnimation(0f, positive ? 360f : -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else if (order == 2) {
            rotateAnimation = new RotateAnimation(0f, positive ? 720f : -720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else if (order == 3) {
            rotateAnimation = new RotateAnimation(0f, positive ? 1080f : -1080f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(3000);//设置动画持续周期
        // RESTART with INFINITE repeats keeps the icon spinning until clearAnimation is called on
        // it.
        rotateAnimation.setRepeatMode(Animation.RESTART);//重复模式
        rotateAnimation.setRepeatCount(Animation.INFINITE);   //无限重复
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * 删除设备
     */
    final void delDevFrom(String imei) {
        // The screen closes only after the server confirms the removal; on failure the message
        // is shown.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, imei, new RequestNetworkReturn<String>() {
            // Success shows a message and closes this screen.
            @Override
            public void onSuccessResult(String info) {
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailError(int errorCode, String failInfo) {
                Toast.makeText(mContext, failInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both callbacks set isUpdateData back to true, which lets notifyUpdate redraw again; neither
     * changes the screen.
     */
    private void updateDevice(Map<String, Object> webParam) {
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, webParam, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String info) {
                isUpdateData = true;
            }

            @Override
            public void onFailError(int errorCode, String failInfo) {
                isUpdateData = true;
            }
        });
    }

    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
        // Only notifications for this screen's mac with a non-null name are handled.
        if (notifyObject == null ||
                notifyObject.mac == null ||
                mac == null ||
                notifyObject.name == null ||
                !notifyObject.mac.equals(mac)) {
            return;
        }
        // Online state and name are always stored, even while a request is pending, so the next
        // initData uses them.
        online = notifyObject.blOnline;
        dis_dev_name = notifyObject.name;
        // While a drag or a +/- press is pending the redraw is skipped, so the dial is not reset
        // under the user; a later notification redraws it.
        if (isUpdateData) {
            initData();
        }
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

    /**
     * Setpoint text last shown by disTemp.
     */
    private String str_temp;

    // 开机
    public void deviceOpen() {
        // Resets every mode and speed pair to unselected but clickable, then setStatus and setFans
        // select the ones that match status and fan_mod. Both fields must be set before this call.
        twoInOneDebuggingLayout.setVisibility(View.VISIBLE);
        rlDiSuFalse.setVisibility(View.VISIBLE);
        rlDiSu.setVisibility(View.GONE);
        rlZhongsuFalse.setVisibility(View.VISIBLE);
        rlZhongsu.setVisibility(View.GONE);
        rlGaosuFalse.setVisibility(View.VISIBLE);
        rlGaosu.setVisibility(View.GONE);
        twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
        twoInOneImgZidong.setVisibility(View.GONE);
        twoInOneImgLengFalse.setVisibility(View.VISIBLE);
        twoInOneImgLeng.setVisibility(View.GONE);
        twoInOneImgReFalse.setVisibility(View.VISIBLE);
        twoInOneImgRe.setVisibility(View.GONE);
        twoInOneImgdinuanFalse.setVisibility(View.VISIBLE);
        twoInOneImgdinuan.setVisibility(View.GONE);
        twoInOneImgtfFalse.setVisibility(View.VISIBLE);
        twoInOneImgtf.setVisibility(View.GONE);
        rlDiSuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_false);
        rlDiSuFalse.setClickable(true);
        rlZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_false);
        rlZhongsuFalse.setClickable(true);
        rlGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_false);
        rlGaosuFalse.setClickable(true);
        twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
        twoInOneImgZidongFalse.setClickable(true);
        twoInOneImgLengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_leng_false);
        twoInOneImgLengFalse.setClickable(true);
        twoInOneImgReFalse.setBackgroundResource(R.mipmap.icon_device_particulars_re_false);
        twoInOneImgReFalse.setClickable(true);
        twoInOneImgdinuanFalse.setBackgroundResource(R.mipmap.icon_device_particulars_dinuan_false);
        twoInOneImgdinuanFalse.setClickable(true);
        twoInOneImgtfFalse.setBackgroundResource(R.mipmap.icon_device_particulars_tf_false);
        twoInOneImgtfFalse.setClickable(true);
        twoInOneImgdi.setVisibility(View.GONE);
        twoInOneImgzhong.setVisibility(View.GONE);
        twoInOneImgzhong.setVisibility(View.GONE);
        tempControlView.setCanRotate(true);

        ivOnoff.setBackgroundResource(R.mipmap.icon_off_open);
        ivOnoff.setClickable(true);
        // The cooling icon is only a default; setStatus replaces it for modes 1, 2, 5, 7 and 8.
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

    // 关机
    public void deviceClose() {
        // Greys and disables every mode and speed control and stops the dial. The power icon is
        // not disabled here, so the device can be switched back on.
        twoInOneDebuggingLayout.setVisibility(View.GONE);
        twoInOneSeekArc.setProgress(0f);
        rlDiSuFalse.setVisibility(View.VISIBLE);
        rlDiSu.setVisibility(View.GONE);
        rlZhongsuFalse.setVisibility(View.VISIBLE);
        rlZhongsu.setVisibility(View.GONE);
        rlGaosuFalse.setVisibility(View.VISIBLE);
        rlGaosu.setVisibility(View.GONE);
        twoInOneImgZidongFalse.setVisibility(View.VISIBLE);
        twoInOneImgZidong.setVisibility(View.GONE);
        twoInOneImgLengFalse.setVisibility(View.VISIBLE);
        twoInOneImgLeng.setVisibility(View.GONE);
        twoInOneImgReFalse.setVisibility(View.VISIBLE);
        twoInOneImgRe.setVisibility(View.GONE);
        twoInOneImgdinuanFalse.setVisibility(View.VISIBLE);
        twoInOneImgdinuan.setVisibility(View.GONE);
        twoInOneImgtfFalse.setVisibility(View.VISIBLE);
        twoInOneImgtf.setVisibility(View.GONE);
        rlDiSuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_hui);
        rlDiSuFalse.setClickable(false);
        rlZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_hui);
        rlZhongsuFalse.setClickable(false);
        rlGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_hui);
        rlGaosuFalse.setClickable(false);
        twoInOneImgZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
        twoInOneImgZidongFalse.setClickable(false);
        twoInOneImgLengFalse.setBackgroundResource(R.mipmap.icon_device_particulars_leng_hui);
        twoInOneImgLengFalse.setClickable(false);
        twoInOneImgReFalse.setBackgroundResource(R.mipmap.icon_device_particulars_re_hui);
        twoInOneImgReFalse.setClickable(false);
        twoInOneImgdinuanFalse.setBackgroundResource(R.mipmap.icon_device_particulars_dinuan_hui);
        twoInOneImgdinuanFalse.setClickable(false);
        twoInOneImgtfFalse.setBackgroundResource(R.mipmap.icon_device_particulars_tf_hui);
        twoInOneImgtfFalse.setClickable(false);
        twoInOneImgdi.clearAnimation();
        twoInOneImgdi.setVisibility(View.GONE);
        twoInOneImgzhong.setVisibility(View.GONE);
        twoInOneImgzhong.setVisibility(View.GONE);
        twoInOneImgzhong.clearAnimation();
        twoInOneImggao.clearAnimation();
        tempControlView.setCanRotate(false);

        ivOnoff.setBackgroundResource(blTheme?R.mipmap.icon_off_off_w:R.mipmap.icon_off_off);
        ivType.setClickable(false);
        // setFans runs first, so the off fan icon and the clearAnimation below replace whatever it
        // drew.
        setFans();
        ivFun.setBackgroundResource(blTheme?R.mipmap.icon_fan_off_w:R.mipmap.icon_fan_off);
        ivFun.setClickable(false);
        ivFun.clearAnimation();
        ivSetting.setBackgroundResource(blTheme?R.mipmap.icon_setting_off_w:R.mipmap.icon_setting_off);
        tvJia.setClickable(false);
        tvJian.setClickable(false);
        if (status.equals("1")) {
            ivType.setBackgroundResource(blTheme?R.mipmap.icon_refrigation_off_w:R.mipmap.icon_refrigation_off);
            tvType.setText(R.string.cool);
            disTemp(1);
        } else if (status.equals("2")) {
            ivType.setBackgroundResource(blTheme?R.mipmap.icon_heating_off_w:R.mipmap.icon_heating_off);
            tvType.setText(R.string.heat);
            disTemp(2);
        } else if (status.equals("5")) {
            ivType.setBackgroundResource(blTheme?R.mipmap.icon_ventilate_off_w:R.mipmap.icon_ventilate_off);
            tvType.setText(R.string.ventilation);
            disTemp(5);
        } else if (status.equals("7")) {
            ivType.setBackgroundResource(blTheme?R.mipmap.icon_floor_heating_off_w:R.mipmap.icon_floor_heating_off);
            tvType.setText(R.string.floor_heat);
            disTemp(7);

            // In floor heating the fan icon shows the custom-off image instead of the fan-off
            // image.
            ivFun.setBackgroundResource(blTheme?R.mipmap.icon_type_custom_off_w:R.mipmap.icon_type_custom_off);
        } else if (status.equals("8")) {
            ivType.setBackgroundResource(blTheme?R.mipmap.icon_floor_heating_heat_off_w:R.mipmap.icon_floor_heating_heat_off);
            tvType.setText(R.string.floor_heat_heating);
            // Floor+heat uses disTemp(7), which shows the same heat setpoint and red arc as 8
            // would.
            disTemp(7);
        } else {
            ivType.setBackgroundResource(blTheme?R.mipmap.icon_refrigation_off_w:R.mipmap.icon_refrigation_off);
            tvType.setText(R.string.cool);
            disTemp(1);
        }
        setColor(false);
    }

    /**
     * Switches the on/off caption and recolours the labels and dial for the on or off look.
     * Colours come from theme attributes, with white used when an attribute is missing.
     */
    public void setColor(boolean open) {
        tvOnoff.setText(open?R.string.on:R.string.off);
        tvOnoff.setTextColor(open?getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE):getResources().getColor(R.color.colorPrimary));
        tvType.setTextColor(open?getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE):getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvFun.setTextColor(open?getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE):getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(open?getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE):getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJia.setTextColor(open?getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE):getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvJian.setTextColor(open?getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE):getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvTiaojie.setTextColor(open?getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE):getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tempControlView.setColor(open?Color.parseColor("#29C19E"):getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(open?getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE):getColorByThemeAttr(mContext, R.attr.temp_contro_color, Color.WHITE));
    }

    TextView heandViewTitleText;
    LinearLayout llBack;
    RelativeLayout heandViewBackLayout;
    ImageView heandImgStatement;
    /**
     * Checked state mirrors status_onoff in initData; it is not clickable offline.
     */
    CheckBox twoInOneCheckOnOff;

    TextView twoInOneTextDi;
    TextView twoInOneTextGao;

    ImageView twoInOneJia;
    ImageView twoInOneJian;
    TextView twoInOneTextDisTemp;
    TextView twoInOneTextDebuggingDistemp;
    /**
     * Maximum is sumPrice; progress is the setpoint minus minTemp on the same scale.
     */
    SeekArc twoInOneSeekArc;

    ImageView twoInOneImgdi;
    ImageView twoInOneImgzhong;
    ImageView twoInOneImggao;
    RelativeLayout rlDiSu;
    RelativeLayout rlZhongsu;
    RelativeLayout rlGaosu;
    /**
     * Each speed has a pair of layouts: the False layout is the clickable unselected look and the
     * plain one the selected look. Every redraw keeps one of each pair visible and the other gone.
     */
    RelativeLayout rlDiSuFalse;
    RelativeLayout rlZhongsuFalse;
    RelativeLayout rlGaosuFalse;

    /**
     * Auto and mode icons follow the same pairing, with the False image as the clickable
     * unselected look.
     */
    ImageView twoInOneImgZidong;
    ImageView twoInOneImgZidongFalse;
    ImageView twoInOneImgLeng;
    ImageView twoInOneImgLengFalse;
    ImageView twoInOneImgRe;
    ImageView twoInOneImgReFalse;
    ImageView twoInOneImgdinuan;
    ImageView twoInOneImgdinuanFalse;
    ImageView twoInOneImgtf;
    ImageView twoInOneImgtfFalse;

    private AlertDialog alertDialog1;

    /**
     * ip, APPVER and ssid are filled from the cache only on online loads and are passed to the
     * Wi-Fi screen.
     */
    private String ip;
    private String APPVER;
    private String ssid;
    /**
     * -1 until an online load, which keeps the Wi-Fi row hidden for an offline screen.
     */
    private int rssi = -1;
    TempControlView tempControlView;
    /**
     * Shared by every handler and replaced with a new map before each request.
     */
    private Map<String, Object> webParam;
    /**
     * 0 is off and any other value on; the power icon sets 0 or 1.
     */
    private int status_onoff;
    /**
     * Raw stored setpoints copied from twoInOneBean by disTemp; the cooling icon sends
     * str_temp_cool with the status change.
     */
    private String str_temp_cool;
    private String str_temp_heat;

    /**
     * Holds the setpoint adjuster; hidden when off, offline or in ventilation.
     */
    LinearLayout twoInOneDebuggingLayout;
}
