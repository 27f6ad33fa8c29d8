/*
 * Shows and edits the advanced settings of one device, named by the mac passed in the intent,
 * across two pages that share one scroll view. getJsonData reads the device JSON stored under that
 * mac and copies each key it finds into a field. setGuanfaDada and setTempData then check, clear,
 * enable or disable the radio buttons from those fields, and setASCLick and setASTCLick attach the
 * click handlers. Each handler changes a field, sends only the changed keys through sendInstruct
 * and redraws from the fields at once. A failed request shows the error and reloads from the
 * stored JSON, and a device notification for the same mac reloads too.
 */
package com.cn.draretro.android.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.DeviceDialog;
import com.cn.draretro.android.utils.DeviceServiceDialog;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.StateButton;
import com.cn.draretro.android.view.Util;

import java.util.HashMap;

/**
 * Implements INotifyListener so device notifications can reach notifyUpdate. The fields below are
 * shared by the two render methods, the click handlers and the reload path, so a change to any of
 * them shows on the next setGuanfaDada or setTempData call.
 */
public class AdvancedSettingActivity extends BaseActivity implements INotifyListener {
    /**
     * mac
     */
    private String mac;
    /**
     * 标题返回按钮
     */
    private RelativeLayout heandTitleBackLayout;
    /**
     * Scrolled up when sb_ast_last brings in the temperature page and down when the first page
     * comes back.
     */
    private ScrollView scrollView;
    /**
     * 广发页面 上方图标
     */
    private ImageView ivAsGuangfa;
    /**
     * 广发页面
     */
    private LinearLayout llAsGuangfa;
    /**
     * 跳转温度页面图标
     */
    private ImageView ivAsWendu;
    /**
     * 跳转温度页面图标
     */
    private LinearLayout llAsWendu;
    /**
     * 按键锁定-无
     */
    private RadioButton rbAsKeyLockTypeNo;
    /**
     * 密码
     */
    private RadioButton rbAsKeyLockTypePd;
    /**
     * 童锁
     */
    private RadioButton rbAsKeyLockTypeKid;
    /**
     * 按键锁定
     */
    private RadioGroup rgAsKeyLockType;
    /**
     * 开机状态-开
     */
    private RadioButton rbAsPowerOnStatusOn;
    /**
     * 开机状态-关
     */
    private RadioButton rbAsPowerOnStatusOff;
    /**
     * 开机状态-保留
     */
    private RadioButton rbAsPowerOnStatusOld;
    /**
     * 开机状态
     */
    private RadioGroup rgAsPowerOnStatus;
    /**
     * 门卡控制-开
     */
    private RadioButton rbAsDoorCardSettingOn;
    /**
     * 门卡控制-关
     */
    private RadioButton rbAsDoorCardSettingOff;
    /**
     * 门卡控制
     */
    private RadioGroup rgAsDoorCardSetting;
    /**
     * 双阀控制-两位阀
     */
    private RadioButton rbAsControlTwoValueTwo;
    /**
     * 双阀控制-三位阀
     */
    private RadioButton rbAsControlTwoValueThree;
    /**
     * 双阀控制
     */
    private RadioGroup rgAsControlTwoValue;
    /**
     * 干接点设置-1-普通
     */
    private RadioButton rbAsDryConnectorOne;
    /**
     * 干接点设置-2-联动
     */
    private RadioButton rbAsDryConnectorTwo;
    /**
     * 干接点设置
     */
    private RadioGroup rgAsDryConnector;
    /**
     * 干接点设置-3-采暖零待机
     */
    private RadioButton rbAsDryConnectorThree;
    /**
     * 通信地址-1
     */
    private LinearLayout llModdbusAddrReduce;
    /**
     * 通信地址
     */
    private TextView tvModdbusAddr;
    /**
     * 通信地址+1
     */
    private LinearLayout llModdbusAddrPlus;
    /**
     * 4位
     */
    private RadioButton rbAsComPortFour;
    /**
     * 9位
     */
    private RadioButton rbAsComPortNine;
    /**
     * 通信速率
     */
    private RadioGroup rgAsComPort;
    /**
     * 奇校验
     */
    private RadioButton rbAsComPortCheckOdd;
    /**
     * 偶校验
     */
    private RadioButton rbAsComPortCheckEven;
    /**
     * 无校验
     */
    private RadioButton rbAsComPortCheckNo;
    /**
     * 校验类型
     */
    private RadioGroup rgAsComPortCheck;
    /**
     * 广发设置页面
     */
    private LinearLayout llAs;
    /**
     * 风机状态温控-风机关闭阀关闭
     */
    private RadioButton rbAstFanStatusTempOff;
    /**
     * 风机状态温控-风机开启阀开启
     */
    private RadioButton rbAstFanStatusTempOn;
    /**
     * 风机状态温控
     */
    private RadioGroup rgAstFanStatusTemp;
    /**
     * 四管制死区-0
     */
    private RadioButton rbAstControlFourDeadZoneZero;
    /**
     * 四管制死区-1
     */
    private RadioButton rbAstControlFourDeadZoneOne;
    /**
     * 四管制死区-2
     */
    private RadioButton rbAstControlFourDeadZoneTwo;
    /**
     * 四管制死区-3
     */
    private RadioButton rbAstControlFourDeadZoneThree;
    /**
     * 四管制死区
     */
    private RadioGroup rgAstControlFourDeadZone;
    /**
     * 防冻使能
     */
    private Switch sbAstFrozenEnable;
    /**
     * 防冻温度-1
     */
    private LinearLayout llAstFrozenEnableReduce;
    /**
     * 防冻温度
     */
    private TextView tvAstFrozenEnable;
    /**
     * 防冻单位
     */
    private TextView tvAstFrozenEnableUnit;
    /**
     * 防冻温度+1
     */
    private LinearLayout llAstFrozenEnablePlus;
    /**
     * 回差-1
     */
    private RadioButton rbAstBacklashSettingOne;
    /**
     * 回差-2
     */
    private RadioButton rbAstBacklashSettingTwo;
    /**
     * 回差-3
     */
    private RadioButton rbAstBacklashSettingThree;
    /**
     * 回差设置
     */
    private RadioGroup rgAstBacklashSetting;
    /**
     * 控制模式-1
     */
    private RadioButton rbAstControlTempModeOne;
    /**
     * 控制模式-2
     */
    private RadioButton rbAstControlTempModeTwo;
    /**
     * 控制模式-3
     */
    private RadioButton rbAstControlTempModeThree;
    /**
     * 温控模式
     */
    private RadioGroup rgAstControlTempMode;
    /**
     * 上下限-上限-1
     */
    private LinearLayout llAstTempMaxReduce;
    /**
     * 上下限-上限
     */
    private TextView tvAstTempMax;
    /**
     * 上下限单位
     */
    private TextView tvAstTempMaxUnit;
    /**
     * 上下限-上限+1
     */
    private LinearLayout llAstTempMaxPlus;
    /**
     * 上下限-下限-1
     */
    private LinearLayout llAstTempMinReduce;
    /**
     * 上下限-下限
     */
    private TextView tvAstTempMin;
    /**
     * 上下限-下限单位
     */
    private TextView tvAstTempMinUnit;
    /**
     * 上下限-下限+1
     */
    private LinearLayout llAstTempMinPlus;
    /**
     * 温度校准 修改-1
     */
    private LinearLayout llAstCalibrationTempReduce;
    /**
     * 温度校准
     */
    private TextView tvAstCalibrationTemp;
    /**
     * 温度校准 单位
     */
    private TextView tvAstCalibrationTempUnit;
    /**
     * 温度校准 修改+1
     */
    private LinearLayout llAstCalibrationTempPlus;
    /**
     * ip
     */
    private TextView tvAstIp;
    /**
     * ip 显示
     */
    private TextView tvAstIpText;
    /**
     * 端口
     */
    private TextView tvAstPort;
    /**
     * 端口 显示
     */
    private TextView tvAstPotText;
    /**
     * 修改IP
     */
    private TextView tvAstIpModify;
    /**
     * 还原默认
     */
    private TextView tvAstIpRestoreDefault;
    /**
     * 恢复出厂设置
     */
    private TextView tvAstIpRestoreFactorySetting;
    /**
     * 恢复服务器
     */
    private TextView tvAstIpRestoreService;
    /**
     * 控制温度源-Local
     */
    private RadioButton rbAstControlTempSourceLocal;
    /**
     * 控制温度源-Intn
     */
    private RadioButton rbAstControlTempSourceIntn;
    /**
     * 控制温度源
     */
    private RadioGroup rgAstControlTempSource;
    /**
     * 下一页按键
     */
    private StateButton sbAstLast;
    /**
     * 温度故障-Local
     */
    private RadioButton rbAstIntnTempLocal;
    /**
     * 温度故障-Errorcode
     */
    private RadioButton rbAstIntnTempErrorcode;
    /**
     * 温度故障
     */
    private RadioGroup rgAstIntnTemp;
    /**
     * 联动FAB-风机
     */
    private RadioButton rbAstLiandongFan;
    /**
     * 联动FAB-阀门
     */
    private RadioButton rbAstLiandongFa;
    /**
     * 联动FAB-无
     */
    private RadioButton rbAstLiandongNo;
    /**
     * 联动FAB
     */
    private RadioGroup rgAstLiandong;
    /**
     * 门卡联动-降能
     */
    private RadioButton rbAstMenkaLiandongJn;
    /**
     * 门卡联动-开关机
     */
    private RadioButton rbAstMenkaLiandongOnoff;
    /**
     * 门卡联动-无联动
     */
    private RadioButton rbAstMenkaLiandongNo;
    /**
     * 门卡联动
     */
    private RadioGroup rgAstMenkaLiandong;
    /**
     * 温度页面
     */
    private LinearLayout llAst;
    /**
     * 设备类型-两管制
     */
    private RadioButton rbAsDeviceTypeTwo;
    /**
     * 设备类型-四管制
     */
    private RadioButton rbAsDeviceTypeFour;
    /**
     * 设备类型-TwoInOne
     */
    private RadioButton rbAsDeviceTypeTwoInOne;
    /**
     * 设备类型
     */
    private RadioGroup rgAsDeviceType;
    /**
     * 四管制-A阀
     */
    private RadioButton rbAsDeviceTypeFourAout;
    /**
     * 四管制-S/D阀
     */
    private RadioButton rbAsDeviceTypeFourSd;
    /**
     * 四管制阀类型
     */
    private RadioGroup rgAsDeviceTypeFour;
    /**
     * Coil sub-choices for the TwoInOne device type. The click handlers map FloorFan to coil_mode
     * 1, Floor to 0 and Fan to 2, and the render checks them from host_type: 411/412 check
     * FloorFan, 421/422 check Floor and 431/432 check Fan.
     */
    private RadioButton rbAsDeviceTypeTwoInOneFloorFan;
    private RadioButton rbAsDeviceTypeTwoInOneFloor;
    private RadioButton rbAsDeviceTypeTwoInOneFan;
    /**
     * Enabled only for the six TwoInOne host_type codes; every other type disables it, and types
     * 1, 31 and 32 also leave it unchecked.
     */
    private RadioGroup rgAsDeviceTypeTwoInOne;
    /**
     * 热阀 开
     */
    private RadioButton rbAsDeviceTypeTwoInOneFloorOn;
    /**
     * 热阀 关
     */
    private RadioButton rbAsDeviceTypeTwoInOneFloorOff;
    /**
     * 热阀
     */
    private RadioGroup rgAsDeviceTypeTwoInOneFloor;
    /**
     * 设备密码
     */
    private LinearLayout ll_ast_password;
    /**
     * 密码 是否使用
     */
    private RadioGroup rg_ast_password;
    /**
     * 密码使用 否
     */
    private RadioButton rb_ast_password_no;
    /**
     * 密码使用 是
     */
    private RadioButton rb_ast_password_ok;
    /**
     * 修改密码
     */
    private Button btn_ast_password_change;
    /**
     * 设备的json
     */
    String deviceJson = "";
    /**
     * Temperature limits and frost temperature are kept as the raw strings from the JSON.
     * Util.getTempDegree turns them into the shown text, and onClick parses that text with
     * Double.parseDouble, so that text must be numeric. After an edit the field is rewritten as
     * "c" plus the new double, e.g. 24.0 becomes "c24.0".
     */
    String temp_max;
    String temp_min;
    String frozen_temp;
    /**
     * Raw calibration step, not degrees. It is shown as calibration_temp / 2 - 5 and onClick keeps
     * it within 0..20, so 0 shows -5.0, 10 shows 0.0 and 20 shows 5.0, in half-degree steps.
     */
    double calibration_temp;
    /**
     * Device type code that drives most enable and disable rules. 1 and 2 stand alone, and 31 and
     * 32 are the two Four variants picked by g4_mode. The three-digit codes are 4, then a coil
     * digit (coil_mode 1 gives 1, 0 gives 2, 2 gives 3), then a valve digit (heat_valve 1 gives 1,
     * 0 gives 2). For example, coil_mode 2 with heat_valve 0 gives 432.
     */
    int host_type;
    /**
     * Runs opposite to the button names: 1 checks rbAstFanStatusTempOff and 0 checks
     * rbAstFanStatusTempOn, and the handlers write the same values back.
     */
    int fan_status_temp;
    int key_lock_type;
    int power_on_status;
    /**
     * Holds 0..3, one button per value, and is shown and editable only when host_type is 31.
     */
    int control_4_dead_zone;
    int frozen_enable;
    /**
     * Applies only when dry_connector is 1. Then 0 checks the On button and 1 checks the Off
     * button.
     */
    int door_card_setting;
    int backlash_setting;
    int control_temp_mode;
    /**
     * Applies only to host_type 1, where 0 checks Two and 1 checks Three. Any other type clears
     * and disables its group.
     */
    int control_2_valve;
    /**
     * 0, 1 and 2 select the One, Two and Three buttons. The same value also gates door_card_link,
     * door_card_setting and the control_temp_mode options on the temperature page.
     */
    int dry_connector;
    String protect_temp;
    /**
     * The plus and minus handlers keep it between 1 and 32, and it is shown with two digits, e.g.
     * 7 as "07".
     */
    int modbus_addr;
    /**
     * Two-digit code. The tens digit picks the width button (1 for rbAsComPortFour, 2 for
     * rbAsComPortNine), and the units digit picks parity (1 odd, 2 even, 3 none). For example, 22
     * checks Nine and even. Values outside the six codes check nothing.
     */
    int com_port;
    int local_time;
    int time_type;
    int time_setting;
    String external_sensor_temp;
    /**
     * Chooses between the two Four codes when the Four type is clicked: 1 maps to 31 (Aout button)
     * and any other value to 32 (Sd button).
     */
    int g4_mode;
    /**
     * Supplies the coil digit of the TwoInOne host_type codes, as described at host_type.
     */
    int coil_mode;
    /**
     * Supplies the valve digit of the TwoInOne codes. For host_type 2 it alone decides whether the
     * heat-valve On or Off button is checked.
     */
    int heat_valve;
    /**
     * 控制温度源
     */
    int temp_source;
    /**
     * Used only when dry_connector is 1, where 0, 1 and 2 check the No, Jn and Onoff buttons.
     */
    int door_card_link;
    /**
     * 0 checks the Local button and 1 checks the Errorcode button on the temperature page.
     */
    int temp_fault;
    /**
     * 0, 1 and 2 check the No, Fan and Fa buttons; host_type 2 also disables the Fan button.
     */
    int drycont_mode;
    /**
     * 1 checks the "ok" button and shows the change-password button; any other value checks "no"
     * and hides it. The whole block appears only when the JSON has both this key and
     * advance_password.
     */
    int password_enable;
    /**
     * The first password dialog's input must equal this value before a new password can be
     * entered.
     */
    String advance_password;


    /**
     * registerListener runs before the extras are read, and mac must be set before getJsonData
     * because it is the preferences key the JSON is read from.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before getJsonData, which touches views as soon as it has
        // parsed the data.
        setContentView(R.layout.activity_advanced_setting);
        registerListener();
        if (getIntent() != null) {
            // The device_json extra lands in deviceJson here, but getJsonData replaces it with the
            // copy stored under mac.
            deviceJson = getIntent().getStringExtra("device_json");
            mac = getIntent().getStringExtra("mac");
        }
        // Depends on the view fields already being bound, because it checks buttons and changes
        // visibility during the first load.
        getJsonData();

    }

    /**
     * Binds every view field. The steppers, the server texts and the page button go to onClick
     * through setOnClickListener(this), while the radio buttons get lambdas later in setASCLick
     * and setASTCLick. The password views bound at the end must exist before getJsonData shows or
     * hides them.
     */
    @Override
    protected void initView() {
        heandTitleBackLayout = findViewById(R.id.heand_title_back_layout);
        scrollView = findViewById(R.id.scrollView);
        // Closing needs no save step, because each change was sent when it was made.
        heandTitleBackLayout.setOnClickListener(view -> finish());
        ivAsGuangfa = findViewById(R.id.iv_as_guangfa);
        llAsGuangfa = findViewById(R.id.ll_as_guangfa);
        ivAsWendu = findViewById(R.id.iv_as_wendu);
        llAsWendu = findViewById(R.id.ll_as_wendu);
        rbAsKeyLockTypeNo = findViewById(R.id.rb_as_key_lock_type_no);
        rbAsKeyLockTypePd = findViewById(R.id.rb_as_key_lock_type_pd);
        rbAsKeyLockTypeKid = findViewById(R.id.rb_as_key_lock_type_kid);
        rgAsKeyLockType = findViewById(R.id.rg_as_key_lock_type);
        rbAsPowerOnStatusOn = findViewById(R.id.rb_as_power_on_status_on);
        rbAsPowerOnStatusOff = findViewById(R.id.rb_as_power_on_status_off);
        rbAsPowerOnStatusOld = findViewById(R.id.rb_as_power_on_status_old);
        rgAsPowerOnStatus = findViewById(R.id.rg_as_power_on_status);
        rbAsDoorCardSettingOn = findViewById(R.id.rb_as_door_card_setting_on);
        rbAsDoorCardSettingOff = findViewById(R.id.rb_as_door_card_setting_off);
        rgAsDoorCardSetting = findViewById(R.id.rg_as_door_card_setting);
        rbAsControlTwoValueTwo = findViewById(R.id.rb_as_control_two_value_two);
        rbAsControlTwoValueThree = findViewById(R.id.rb_as_control_two_value_three);
        rgAsControlTwoValue = findViewById(R.id.rg_as_control_two_value);
        rbAsDryConnectorOne = findViewById(R.id.rb_as_dry_connector_one);
        rbAsDryConnectorTwo = findViewById(R.id.rb_as_dry_connector_two);
        rgAsDryConnector = findViewById(R.id.rg_as_dry_connector);
        rbAsDryConnectorThree = findViewById(R.id.rb_as_dry_connector_three);
        llModdbusAddrReduce = findViewById(R.id.ll_moddbus_addr_reduce);
        tvModdbusAddr = findViewById(R.id.tv_moddbus_addr);
        llModdbusAddrPlus = findViewById(R.id.ll_moddbus_addr_plus);
        rbAsComPortFour = findViewById(R.id.rb_as_com_port_four);
        rbAsComPortNine = findViewById(R.id.rb_as_com_port_nine);
        rgAsComPort = findViewById(R.id.rg_as_com_port);
        rbAsComPortCheckOdd = findViewById(R.id.rb_as_com_port_check_odd);
        rbAsComPortCheckEven = findViewById(R.id.rb_as_com_port_check_even);
        rbAsComPortCheckNo = findViewById(R.id.rb_as_com_port_check_no);
        rgAsComPortCheck = findViewById(R.id.rg_as_com_port_check);
        llAs = findViewById(R.id.ll_as);
        rbAstFanStatusTempOff = findViewById(R.id.rb_ast_fan_status_temp_off);
        rbAstFanStatusTempOn = findViewById(R.id.rb_ast_fan_status_temp_on);
        rgAstFanStatusTemp = findViewById(R.id.rg_ast_fan_status_temp);
        rbAstControlFourDeadZoneZero = findViewById(R.id.rb_ast_control_four_dead_zone_zero);
        rbAstControlFourDeadZoneOne = findViewById(R.id.rb_ast_control_four_dead_zone_one);
        rbAstControlFourDeadZoneTwo = findViewById(R.id.rb_ast_control_four_dead_zone_two);
        rbAstControlFourDeadZoneThree = findViewById(R.id.rb_ast_control_four_dead_zone_three);
        rgAstControlFourDeadZone = findViewById(R.id.rg_ast_control_four_dead_zone);
        sbAstFrozenEnable = findViewById(R.id.sb_ast_frozen_enable);
        llAstFrozenEnableReduce = findViewById(R.id.ll_ast_frozen_enable_reduce);
        tvAstFrozenEnable = findViewById(R.id.tv_ast_frozen_enable);
        tvAstFrozenEnableUnit = findViewById(R.id.tv_ast_frozen_enable_unit);
        llAstFrozenEnablePlus = findViewById(R.id.ll_ast_frozen_enable_plus);
        rbAstBacklashSettingOne = findViewById(R.id.rb_ast_backlash_setting_one);
        rbAstBacklashSettingTwo = findViewById(R.id.rb_ast_backlash_setting_two);
        rbAstBacklashSettingThree = findViewById(R.id.rb_ast_backlash_setting_three);
        rgAstBacklashSetting = findViewById(R.id.rg_ast_backlash_setting);
        rbAstControlTempModeOne = findViewById(R.id.rb_ast_control_temp_mode_one);
        rbAstControlTempModeTwo = findViewById(R.id.rb_ast_control_temp_mode_two);
        rbAstControlTempModeThree = findViewById(R.id.rb_ast_control_temp_mode_three);
        rgAstControlTempMode = findViewById(R.id.rg_ast_control_temp_mode);
        llAstTempMaxReduce = findViewById(R.id.ll_ast_temp_max_reduce);
        tvAstTempMax = findViewById(R.id.tv_ast_temp_max);
        tvAstTempMaxUnit = findViewById(R.id.tv_ast_temp_max_unit);
        llAstTempMaxPlus = findViewById(R.id.ll_ast_temp_max_plus);
        llAstTempMinReduce = findViewById(R.id.ll_ast_temp_min_reduce);
        tvAstTempMin = findViewById(R.id.tv_ast_temp_min);
        tvAstTempMinUnit = findViewById(R.id.tv_ast_temp_min_unit);
        llAstTempMinPlus = findViewById(R.id.ll_ast_temp_min_plus);
        llAstCalibrationTempReduce = findViewById(R.id.ll_ast_calibration_temp_reduce);
        tvAstCalibrationTemp = findViewById(R.id.tv_ast_calibration_temp);
        tvAstCalibrationTempUnit = findViewById(R.id.tv_ast_calibration_temp_unit);
        llAstCalibrationTempPlus = findViewById(R.id.ll_ast_calibration_temp_plus);
        tvAstIp = findViewById(R.id.tv_ast_ip);
        tvAstIpText = findViewById(R.id.tv_ast_ip_text);
        tvAstPort = findViewById(R.id.tv_ast_port);
        tvAstPotText = findViewById(R.id.tv_ast_pot_text);
        tvAstIpModify = findViewById(R.id.tv_ast_ip_modify);
        tvAstIpRestoreDefault = findViewById(R.id.tv_ast_ip_restore_default);
        tvAstIpRestoreFactorySetting = findViewById(R.id.tv_ast_ip_restore_factory_setting);
        tvAstIpRestoreService = findViewById(R.id.tv_ast_ip_restore_service);
        rbAstControlTempSourceLocal = findViewById(R.id.rb_ast_control_temp_source_local);
        rbAstControlTempSourceIntn = findViewById(R.id.rb_ast_control_temp_source_intn);
        rgAstControlTempSource = findViewById(R.id.rg_ast_control_temp_source);
        sbAstLast = findViewById(R.id.sb_ast_last);
        rbAstIntnTempLocal = findViewById(R.id.rb_ast_intn_temp_local);
        rbAstIntnTempErrorcode = findViewById(R.id.rb_ast_intn_temp_errorcode);
        rgAstIntnTemp = findViewById(R.id.rg_ast_intn_temp);
        rbAstLiandongFan = findViewById(R.id.rb_ast_liandong_fan);
        rbAstLiandongFa = findViewById(R.id.rb_ast_liandong_fa);
        rbAstLiandongNo = findViewById(R.id.rb_ast_liandong_no);
        rgAstLiandong = findViewById(R.id.rg_ast_liandong);
        rbAstMenkaLiandongJn = findViewById(R.id.rb_ast_menka_liandong_jn);
        rbAstMenkaLiandongOnoff = findViewById(R.id.rb_ast_menka_liandong_onoff);
        rbAstMenkaLiandongNo = findViewById(R.id.rb_ast_menka_liandong_no);
        rgAstMenkaLiandong = findViewById(R.id.rg_ast_menka_liandong);
        llAst = findViewById(R.id.ll_ast);
        // From here on the clicks of these views reach onClick, where each case is told apart by
        // view id.
        llAsGuangfa.setOnClickListener(this);
        llAsWendu.setOnClickListener(this);
        llModdbusAddrReduce.setOnClickListener(this);
        llModdbusAddrPlus.setOnClickListener(this);
        llAstFrozenEnableReduce.setOnClickListener(this);
        llAstFrozenEnablePlus.setOnClickListener(this);
        llAstTempMaxReduce.setOnClickListener(this);
        llAstTempMaxPlus.setOnClickListener(this);
        llAstTempMinReduce.setOnClickListener(this);
        llAstTempMinPlus.setOnClickListener(this);
        llAstCalibrationTempReduce.setOnClickListener(this);
        llAstCalibrationTempPlus.setOnClickListener(this);
        tvAstIpModify.setOnClickListener(this);
        tvAstIpRestoreDefault.setOnClickListener(this);
        tvAstIpRestoreFactorySetting.setOnClickListener(this);
        tvAstIpRestoreService.setOnClickListener(this);
        sbAstLast.setOnClickListener(this);
        // The device-type views are bound after the listener calls, but still before any render
        // method reads them.
        rbAsDeviceTypeTwo = findViewById(R.id.rb_as_device_type_two);
        rbAsDeviceTypeFour = findViewById(R.id.rb_as_device_type_four);
        rbAsDeviceTypeTwoInOne = findViewById(R.id.rb_as_device_type_two_in_one);
        rgAsDeviceType = findViewById(R.id.rg_as_device_type);
        rbAsDeviceTypeFourAout = findViewById(R.id.rb_as_device_type_four_aout);
        rbAsDeviceTypeFourSd = findViewById(R.id.rb_as_device_type_four_sd);
        rgAsDeviceTypeFour = findViewById(R.id.rg_as_device_type_four);
        rbAsDeviceTypeTwoInOneFloorFan = findViewById(R.id.rb_as_device_type_two_in_one_floor_fan);
        rbAsDeviceTypeTwoInOneFloor = findViewById(R.id.rb_as_device_type_two_in_one_floor);
        rbAsDeviceTypeTwoInOneFan = findViewById(R.id.rb_as_device_type_two_in_one_fan);
        rgAsDeviceTypeTwoInOne = findViewById(R.id.rg_as_device_type_two_in_one);
        rbAsDeviceTypeTwoInOneFloorOn = findViewById(R.id.rb_as_device_type_two_in_one_floor_on);
        rbAsDeviceTypeTwoInOneFloorOff = findViewById(R.id.rb_as_device_type_two_in_one_floor_off);
        rgAsDeviceTypeTwoInOneFloor = findViewById(R.id.rg_as_device_type_two_in_one_floor);
        // The password row, its two buttons and the change button are only bound here; their
        // visibility and checks come from getJsonData.
        ll_ast_password = findViewById(R.id.ll_ast_password);
        rg_ast_password = findViewById(R.id.rg_ast_password);
        rb_ast_password_no = findViewById(R.id.rb_ast_password_no);
        rb_ast_password_ok = findViewById(R.id.rb_ast_password_ok);
        btn_ast_password_change = findViewById(R.id.btn_ast_password_change);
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
     * 获取设备的json
     */
    protected void getJsonData(){
        // Reloads the whole screen state. It reads the JSON stored under mac, copies each present
        // key into its field, redraws both pages and reattaches the handlers. A missing key leaves
        // its field at the previous value, which on first load is the Java default of 0 or null.
        // Any exception, such as unparsable JSON, is printed and ends the method, so the later
        // render and listener steps are skipped.
        try {
            // deviceJson is overwritten on every reload, so the stored copy is the only source the
            // screen is drawn from.
            deviceJson = PreferencesUtils.getString(mContext, mac);
            Log.e("TAG","高级设置: "+deviceJson);
            JSONObject obj = JSON.parseObject(deviceJson);
            // Each key is copied only when present, so a partial JSON updates just those fields
            // and keeps the rest.
            if (obj.containsKey("temp_max")) {
                temp_max = obj.getString("temp_max");
            }
            if (obj.containsKey("temp_min")) {
                temp_min = obj.getString("temp_min");
            }
            if (obj.containsKey("frozen_temp")) {
                frozen_temp = obj.getString("frozen_temp");
            }
            if (obj.containsKey("calibration_temp")) {
                // Keeps the raw step count; the conversion to degrees happens only when the value
                // is shown.
                calibration_temp = obj.getDouble("calibration_temp");
            }
            if (obj.containsKey("host_type")) {
                // getInteger returns a boxed Integer. Unboxing it into the int field throws if the
                // key is present with a null value, and the catch below then ends the reload at
                // that point.
                host_type = obj.getInteger("host_type");
            }
            if (obj.containsKey("fan_status_temp")) {
                fan_status_temp = obj.getInteger("fan_status_temp");
            }
            if (obj.containsKey("key_lock_type")) {
                key_lock_type = obj.getInteger("key_lock_type");
            }
            if (obj.containsKey("power_on_status")) {
                power_on_status = obj.getInteger("power_on_status");
            }
            if (obj.containsKey("control_4_dead_zone")) {
                control_4_dead_zone = obj.getInteger("control_4_dead_zone");
            }
            if (obj.containsKey("frozen_enable")) {
                frozen_enable = obj.getInteger("frozen_enable");
            }
            if (obj.containsKey("door_card_setting")) {
                door_card_setting = obj.getInteger("door_card_setting");
            }
            if (obj.containsKey("backlash_setting")) {
                backlash_setting = obj.getInteger("backlash_setting");
            }
            if (obj.containsKey("control_temp_mode")) {
                control_temp_mode = obj.getInteger("control_temp_mode");
            }
            if (obj.containsKey("control_2_valve")) {
                control_2_valve = obj.getInteger("control_2_valve");
            }
            if (obj.containsKey("dry_connector")) {
                dry_connector = obj.getInteger("dry_connector");
            }
            if (obj.containsKey("protect_temp")) {
                protect_temp = obj.getString("protect_temp");
            }
            if (obj.containsKey("modbus_addr")) {
                modbus_addr = obj.getInteger("modbus_addr");
            }
            if (obj.containsKey("com_port")) {
                com_port = obj.getInteger("com_port");
            }
            if (obj.containsKey("local_time")) {
                local_time = obj.getInteger("local_time");
            }
            if (obj.containsKey("time_type")) {
                time_type = obj.getInteger("time_type");
            }
            if (obj.containsKey("time_setting")) {
                time_setting = obj.getInteger("time_setting");
            }
            if (obj.containsKey("external_sensor_temp")) {
                external_sensor_temp = obj.getString("external_sensor_temp");
            }
            if (obj.containsKey("g4_mode")) {
                g4_mode = obj.getInteger("g4_mode");
            }
            if (obj.containsKey("coil_mode")) {
                coil_mode = obj.getInteger("coil_mode");
            }
            if (obj.containsKey("heat_valve")) {
                heat_valve = obj.getInteger("heat_valve");
            }
            if (obj.containsKey("temp_source")) {
                temp_source = obj.getInteger("temp_source");
            }
            if (obj.containsKey("door_card_link")) {
                door_card_link = obj.getInteger("door_card_link");
            }
            if (obj.containsKey("temp_fault")) {
                temp_fault = obj.getInteger("temp_fault");
            }
            if (obj.containsKey("drycont_mode")) {
                drycont_mode = obj.getInteger("drycont_mode");
            }
            // Both keys are needed. With only one present, password_enable and advance_password
            // keep their old values and the block is hidden.
            if (obj.containsKey("password_enable")&&obj.containsKey("advance_password")) {
                password_enable = obj.getInteger("password_enable");
                advance_password=obj.getString("advance_password");
                // The row becomes visible here, and the change button is shown only while password
                // use is on.
                ll_ast_password.setVisibility(View.VISIBLE);
                if (password_enable==1){
                    rb_ast_password_ok.setChecked(true);
                    btn_ast_password_change.setVisibility(View.VISIBLE);
                }else {
                    rb_ast_password_no.setChecked(true);
                    btn_ast_password_change.setVisibility(View.INVISIBLE);
                }
            }else {
                ll_ast_password.setVisibility(View.GONE);
            }
            // The two render methods use the fields just read. The listener setters then replace
            // handlers from any earlier reload, because setOnClickListener keeps one listener per
            // view, so repeated reloads do not stack handlers.
            setGuanfaDada();
            setTempData();
            setASCLick();
            setASTCLick();
        } catch (Exception e) {
            // A failure here leaves the screen as the previous load drew it.
            e.printStackTrace();
        }
    }
    /**
     * 广发页面 数据
     */
    public void setGuanfaDada() {
        // Redraws the device-type and communication page from the fields alone, with no network
        // access, which is why the click handlers can call it right after changing a field. It
        // works through device type, key lock, power-on, dry connector with door-card link, door
        // card, two-valve control, address, port and temperature source. Codes that match no
        // branch leave those widgets as they were.
        try {
            // Type 1 checks Two and disables every sub-choice group of the other types. Enabling
            // the group itself does not reach its child buttons; only enableRadioGroup does.
            if (host_type == 1) {
                rbAsDeviceTypeTwo.setChecked(true);
                rgAsDeviceType.setEnabled(true);
                rgAsDeviceTypeFour.clearCheck();
                disableRadioGroup(rgAsDeviceTypeFour);
                disableRadioGroup(rgAsDeviceTypeTwoInOne);
                disableRadioGroup(rgAsDeviceTypeTwoInOneFloor);
            } else if (host_type == 2) {
                // Type 2 has no type button of its own, so all type buttons are cleared and
                // disabled. The fan-status group on the temperature page is also cleared and
                // disabled, and the Fan link option is switched off. The heat-valve buttons still
                // show heat_valve, and this branch neither enables nor disables their group.
                rgAsDeviceType.clearCheck();
                rgAsDeviceTypeFour.clearCheck();
                rgAsDeviceTypeTwoInOne.clearCheck();
                rgAstFanStatusTemp.clearCheck();
                disableRadioGroup(rgAsDeviceTypeFour);
                disableRadioGroup(rgAsDeviceTypeTwoInOne);
                disableRadioGroup(rgAsDeviceType);
                disableRadioGroup(rgAstFanStatusTemp);
                rbAstLiandongFan.setEnabled(false);
                if (heat_valve == 1) {
                    rbAsDeviceTypeTwoInOneFloorOn.setChecked(true);
                } else {
                    rbAsDeviceTypeTwoInOneFloorOff.setChecked(true);
                }
            } else if (host_type == 31) {
                // 31 and 32 both check Four and differ only in the valve button: Aout for 31 and
                // Sd for 32. Both enable the valve group and clear and disable the TwoInOne
                // groups.
                rbAsDeviceTypeFour.setChecked(true);
                rbAsDeviceTypeFourAout.setChecked(true);
                rgAsDeviceTypeTwoInOne.clearCheck();
                rgAsDeviceTypeTwoInOneFloor.clearCheck();
                enableRadioGroup(rgAsDeviceTypeFour);
                disableRadioGroup(rgAsDeviceTypeTwoInOne);
                disableRadioGroup(rgAsDeviceTypeTwoInOneFloor);
            } else if (host_type == 32) {
                rbAsDeviceTypeFour.setChecked(true);
                rbAsDeviceTypeFourSd.setChecked(true);
                // The group-level setEnabled calls here do not change the child buttons; the
                // enableRadioGroup and disableRadioGroup calls below do.
                rgAsDeviceTypeFour.setEnabled(true);
                rgAsDeviceTypeTwoInOne.setEnabled(false);
                rgAsDeviceTypeTwoInOne.clearCheck();
                rgAsDeviceTypeTwoInOneFloor.setEnabled(false);
                rgAsDeviceTypeTwoInOneFloor.clearCheck();
                enableRadioGroup(rgAsDeviceTypeFour);
                disableRadioGroup(rgAsDeviceTypeTwoInOne);
                disableRadioGroup(rgAsDeviceTypeTwoInOneFloor);
            } else if (host_type == 411) {
                // Each three-digit code checks TwoInOne, one coil button and one heat-valve
                // button; e.g. 412 checks FloorFan and FloorOff. All six codes enable both
                // TwoInOne groups and clear and disable the Four group.
                rbAsDeviceTypeTwoInOne.setChecked(true);
                rgAsDeviceTypeFour.clearCheck();
                rbAsDeviceTypeTwoInOneFloorFan.setChecked(true);
                rbAsDeviceTypeTwoInOneFloorOn.setChecked(true);
                disableRadioGroup(rgAsDeviceTypeFour);
                enableRadioGroup(rgAsDeviceTypeTwoInOne);
                enableRadioGroup(rgAsDeviceTypeTwoInOneFloor);
            } else if (host_type == 412) {
                rbAsDeviceTypeTwoInOne.setChecked(true);
                rgAsDeviceTypeFour.clearCheck();
                rbAsDeviceTypeTwoInOneFloorFan.setChecked(true);
                rbAsDeviceTypeTwoInOneFloorOff.setChecked(true);
                disableRadioGroup(rgAsDeviceTypeFour);
                enableRadioGroup(rgAsDeviceTypeTwoInOne);
                enableRadioGroup(rgAsDeviceTypeTwoInOneFloor);
            } else if (host_type == 421) {
                rbAsDeviceTypeTwoInOne.setChecked(true);
                rgAsDeviceTypeFour.clearCheck();
                rbAsDeviceTypeTwoInOneFloor.setChecked(true);
                rbAsDeviceTypeTwoInOneFloorOn.setChecked(true);
                disableRadioGroup(rgAsDeviceTypeFour);
                enableRadioGroup(rgAsDeviceTypeTwoInOne);
                enableRadioGroup(rgAsDeviceTypeTwoInOneFloor);
            } else if (host_type == 422) {
                rbAsDeviceTypeTwoInOne.setChecked(true);
                rgAsDeviceTypeFour.clearCheck();
                rbAsDeviceTypeTwoInOneFloor.setChecked(true);
                rbAsDeviceTypeTwoInOneFloorOff.setChecked(true);
                disableRadioGroup(rgAsDeviceTypeFour);
                enableRadioGroup(rgAsDeviceTypeTwoInOne);
                enableRadioGroup(rgAsDeviceTypeTwoInOneFloor);
            } else if (host_type == 431) {
                rbAsDeviceTypeTwoInOne.setChecked(true);
                rgAsDeviceTypeFour.clearCheck();
                rbAsDeviceTypeTwoInOneFan.setChecked(true);
                rbAsDeviceTypeTwoInOneFloorOn.setChecked(true);
                disableRadioGroup(rgAsDeviceTypeFour);
                enableRadioGroup(rgAsDeviceTypeTwoInOne);
                enableRadioGroup(rgAsDeviceTypeTwoInOneFloor);
            } else if (host_type == 432) {
                rbAsDeviceTypeTwoInOne.setChecked(true);
                rgAsDeviceTypeFour.clearCheck();
                rbAsDeviceTypeTwoInOneFan.setChecked(true);
                rbAsDeviceTypeTwoInOneFloorOff.setChecked(true);
                disableRadioGroup(rgAsDeviceTypeFour);
                enableRadioGroup(rgAsDeviceTypeTwoInOne);
                enableRadioGroup(rgAsDeviceTypeTwoInOneFloor);
            }
            //按键锁定
            if (key_lock_type == 0) {
                // 1 checks Kid and 2 checks Pd, so the value order is not the field declaration
                // order.
                rbAsKeyLockTypeNo.setChecked(true);
            } else if (key_lock_type == 1) {
                rbAsKeyLockTypeKid.setChecked(true);
            } else if (key_lock_type == 2) {
                rbAsKeyLockTypePd.setChecked(true);
            }
            //开机状态
            if (power_on_status == 0) {
                // 0 checks Off, 1 checks On and 2 checks Old.
                rbAsPowerOnStatusOff.setChecked(true);
            } else if (power_on_status == 1) {
                rbAsPowerOnStatusOn.setChecked(true);
            } else if (power_on_status == 2) {
                rbAsPowerOnStatusOld.setChecked(true);
            }
            //下面干接点设置
            if (dry_connector == 0) {
                // Cases 0 and 1 uncheck Three by hand, and case 2 checks Three and clears
                // rgAsDryConnector. Only case 1 enables the door-card-link group and shows
                // door_card_link; cases 0 and 2 clear and disable it.
                rbAsDryConnectorOne.setChecked(true);
                rbAsDryConnectorThree.setChecked(false);
                rgAstMenkaLiandong.clearCheck();
                disableRadioGroup(rgAstMenkaLiandong);
            } else if (dry_connector == 1) {
                rbAsDryConnectorTwo.setChecked(true);
                rbAsDryConnectorThree.setChecked(false);
                enableRadioGroup(rgAstMenkaLiandong);
                if (door_card_link == 0) {
                    rbAstMenkaLiandongNo.setChecked(true);
                } else if (door_card_link == 1) {
                    rbAstMenkaLiandongJn.setChecked(true);
                } else if (door_card_link == 2) {
                    rbAstMenkaLiandongOnoff.setChecked(true);
                }
            } else if (dry_connector == 2) {
                rbAsDryConnectorThree.setChecked(true);
                rgAsDryConnector.clearCheck();
                rgAstMenkaLiandong.clearCheck();
                disableRadioGroup(rgAstMenkaLiandong);
            }
            //门卡控制
            if (dry_connector == 1 && door_card_setting == 0) {
                // Door card applies only with dry_connector 1. For example, dry_connector 1 with
                // door_card_setting 1 checks Off, while dry_connector 0 clears and disables the
                // group whatever door_card_setting holds.
                rbAsDoorCardSettingOn.setChecked(true);
                enableRadioGroup(rgAsDoorCardSetting);
            } else if (dry_connector == 1 && door_card_setting == 1) {
                rbAsDoorCardSettingOff.setChecked(true);
                enableRadioGroup(rgAsDoorCardSetting);
            } else {
                rgAsDoorCardSetting.clearCheck();
                disableRadioGroup(rgAsDoorCardSetting);
            }
            //双阀控制
            if (host_type == 1 && control_2_valve == 0) {
                // Two-valve control is live only for host_type 1. Any other type clears and
                // disables it, and control_2_valve stays as it is.
                enableRadioGroup(rgAsControlTwoValue);
                rbAsControlTwoValueTwo.setChecked(true);
            } else if (host_type == 1 && control_2_valve == 1) {
                enableRadioGroup(rgAsControlTwoValue);
                rbAsControlTwoValueThree.setChecked(true);
            } else {
                rgAsControlTwoValue.clearCheck();
                disableRadioGroup(rgAsControlTwoValue);
            }
            //通信地址
            if (modbus_addr < 10) {
                // Pads single digits with a zero for display, e.g. 5 as "05"; onClick repeats the
                // same formatting after each step.
                tvModdbusAddr.setText("0" + modbus_addr);
            } else {
                tvModdbusAddr.setText("" + modbus_addr);
            }
            //通信设置
            if (com_port == 11) {
                // Each code checks one width button and one parity button; e.g. 13 checks Four and
                // No. The handlers in setASCLick rewrite only one digit of com_port at a time.
                rbAsComPortFour.setChecked(true);
                rbAsComPortCheckOdd.setChecked(true);
            } else if (com_port == 12) {
                rbAsComPortFour.setChecked(true);
                rbAsComPortCheckEven.setChecked(true);
            } else if (com_port == 13) {
                rbAsComPortFour.setChecked(true);
                rbAsComPortCheckNo.setChecked(true);
            } else if (com_port == 21) {
                rbAsComPortNine.setChecked(true);
                rbAsComPortCheckOdd.setChecked(true);
            } else if (com_port == 22) {
                rbAsComPortNine.setChecked(true);
                rbAsComPortCheckEven.setChecked(true);
            } else if (com_port == 23) {
                rbAsComPortNine.setChecked(true);
                rbAsComPortCheckNo.setChecked(true);
            }
            //下面控制温度源
            if (temp_source == 0) {
                // Any non-zero temp_source shows Intn.
                rbAstControlTempSourceLocal.setChecked(true);
            } else {
                rbAstControlTempSourceIntn.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 温度页面 数据
     */
    public void setTempData() {
        // Redraws the temperature page from the fields. Several rules read host_type and
        // dry_connector, so handlers that change those fields call this together with
        // setGuanfaDada. As there, a value that matches no branch leaves the earlier check in
        // place.
        try {
            //温度故障
            if (temp_fault == 0) {
                // A temp_fault outside 0 and 1 checks neither button.
                rbAstIntnTempLocal.setChecked(true);
            } else if (temp_fault == 1) {
                rbAstIntnTempErrorcode.setChecked(true);
            }
            //联动风机阀门
            if (drycont_mode == 0) {
                // 0, 1 and 2 check No, Fan and Fa.
                rbAstLiandongNo.setChecked(true);
            } else if (drycont_mode == 1) {
                rbAstLiandongFan.setChecked(true);
            } else if (drycont_mode == 2) {
                rbAstLiandongFa.setChecked(true);
            }
            //风机状态温控
            if (host_type != 2) {
                // For every type except 2 only the check is set here; type 2 clears and disables
                // the group, as setGuanfaDada also does.
                if (fan_status_temp == 1) {
                    rbAstFanStatusTempOff.setChecked(true);
                } else if (fan_status_temp == 0) {
                    rbAstFanStatusTempOn.setChecked(true);
                }
            } else {
                rgAstFanStatusTemp.clearCheck();
                disableRadioGroup(rgAstFanStatusTemp);
            }
            //四管制死区
            if (host_type == 31) {
                // Only 31, not 32, enables the dead-zone choices. Type 32 clears and disables them
                // like every type that is not Four.
                enableRadioGroup(rgAstControlFourDeadZone);
                if (control_4_dead_zone == 0) {
                    rbAstControlFourDeadZoneZero.setChecked(true);
                } else if (control_4_dead_zone == 1) {
                    rbAstControlFourDeadZoneOne.setChecked(true);
                } else if (control_4_dead_zone == 2) {
                    rbAstControlFourDeadZoneTwo.setChecked(true);
                } else if (control_4_dead_zone == 3) {
                    rbAstControlFourDeadZoneThree.setChecked(true);
                }
            } else {
                rgAstControlFourDeadZone.clearCheck();
                disableRadioGroup(rgAstControlFourDeadZone);
            }
            //防冻温度
            tvAstFrozenEnable.setText(Util.getTempDegree(frozen_temp));
            //防冻 是否使用
            if (frozen_enable == 1) {
                // frozen_enable 1 uses the theme colour text_color_1 and enables both steppers.
                // Any other value uses teme_setting_year and disables them. The frost value text
                // is set just above either way.
                sbAstFrozenEnable.setChecked(true);
                tvAstFrozenEnable.setTextColor(getColorByThemeAttr(mContext, R.attr.text_color_1, -1));
                tvAstFrozenEnableUnit.setTextColor(getColorByThemeAttr(mContext, R.attr.text_color_1, -1));
                llAstFrozenEnablePlus.setEnabled(true);
                llAstFrozenEnableReduce.setEnabled(true);
            } else {
                sbAstFrozenEnable.setChecked(false);
                tvAstFrozenEnable.setTextColor(getColorByThemeAttr(mContext, R.attr.teme_setting_year, -1));
                tvAstFrozenEnableUnit.setTextColor(getColorByThemeAttr(mContext, R.attr.teme_setting_year, -1));
                llAstFrozenEnablePlus.setEnabled(false);
                llAstFrozenEnableReduce.setEnabled(false);
            }
            //回差设置
            if (backlash_setting == 0) {
                // 0, 1 and 2 check One, Two and Three.
                rbAstBacklashSettingOne.setChecked(true);
            } else if (backlash_setting == 1) {
                rbAstBacklashSettingTwo.setChecked(true);
            } else if (backlash_setting == 2) {
                rbAstBacklashSettingThree.setChecked(true);
            }
            //下面控制模式
            if (control_temp_mode == 0) {
                // A mode is checked only when it is allowed. Mode 1 needs dry_connector 0, and
                // mode 2 also needs host_type 411, 412, 421 or 422; e.g. mode 2 with host_type 431
                // checks nothing.
                rbAstControlTempModeOne.setChecked(true);
            } else if (control_temp_mode == 1 && dry_connector == 0) {
                rbAstControlTempModeTwo.setChecked(true);
            } else if (control_temp_mode == 2 && dry_connector == 0 &&
                    (host_type == 411 || host_type == 412 || host_type == 421 || host_type == 422)) {
                rbAstControlTempModeThree.setChecked(true);
            }
            //控制模式 序号2 是否禁用  采暖禁用
            if (dry_connector != 0) {
                // Mode Two is disabled whenever dry_connector is not 0, matching the check rule
                // above.
                rbAstControlTempModeTwo.setEnabled(false);
            } else {
                rbAstControlTempModeTwo.setEnabled(true);
            }
            //控制模式 序号3 是否禁用 采暖、二管制，转管同FAN禁用
            if (dry_connector == 0 && (host_type == 411 || host_type == 412 || host_type == 421 || host_type == 422)) {
                // Mode Three is enabled only for dry_connector 0 with one of the four codes 411,
                // 412, 421 or 422, so 431, 432, Four and Two leave it disabled.
                rbAstControlTempModeThree.setEnabled(true);
            } else {
                rbAstControlTempModeThree.setEnabled(false);
            }
            //上下限温度
            tvAstTempMax.setText(Util.getTempDegree(temp_max));
            // After the limits, the calibration step is shown in degrees as calibration_temp / 2 -
            // 5. For example, 13 shows 1.5; double arithmetic keeps the half.
            tvAstTempMin.setText(Util.getTempDegree(temp_min));
            //下面是温度校准
            tvAstCalibrationTemp.setText("" + (calibration_temp / 2 - 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广发页面 点击
     */
    public void setASCLick() {
        //设备类型 两管制
        rbAsDeviceTypeTwo.setOnClickListener(view -> {
            // Every handler here sets a field, sends the change and then redraws. The redraw comes
            // before the device answers; if the request fails, sendInstruct reloads the stored
            // JSON over the local change. Handlers that change the type redraw both pages, since
            // host_type also drives rules on the temperature page.
            host_type = 1;
            sendInstruct("host_type", host_type);
            setGuanfaDada();
            setTempData();
        });
        //设备类型 四管制
        rbAsDeviceTypeFour.setOnClickListener(view -> {
            // Four becomes 31 or 32 from the last known g4_mode, so the stored valve choice is
            // kept.
            if (g4_mode == 1) {
                host_type = 31;
            } else {
                host_type = 32;
            }
            // Only host_type is sent here, because g4_mode itself did not change.
            sendInstruct("host_type", host_type);
            setGuanfaDada();
            setTempData();
        });
        //TwoInOne
        rbAsDeviceTypeTwoInOne.setOnClickListener(view -> {
            // Builds the TwoInOne code from coil_mode and heat_valve; e.g. coil_mode 1 and
            // heat_valve 0 gives 412. A combination not listed, such as coil_mode 3, leaves
            // host_type as it was and sends it again unchanged.
            if (coil_mode == 0 && heat_valve == 0) {
                host_type = 422;
            } else if (coil_mode == 0 && heat_valve == 1) {
                host_type = 421;
            } else if (coil_mode == 1 && heat_valve == 0) {
                host_type = 412;
            } else if (coil_mode == 1 && heat_valve == 1) {
                host_type = 411;
            } else if (coil_mode == 2 && heat_valve == 1) {
                host_type = 431;
            } else if (coil_mode == 2 && heat_valve == 0) {
                host_type = 432;
            }
            sendInstruct("host_type", host_type);
            setGuanfaDada();
            setTempData();
        });
        //4管制-A阀
        rbAsDeviceTypeFourAout.setOnClickListener(view -> {
            // host_type and g4_mode go in one request, so both change together. The Sd handler
            // below does the same with 0 and 32.
            g4_mode=1;
            host_type = 31;
            HashMap<String, Object> map = new HashMap<>();
            map.put("host_type", host_type);
            map.put("g4_mode",g4_mode);
            sendInstruct(map);
            setGuanfaDada();
            setTempData();
        });
        //4管制-S/D阀
        rbAsDeviceTypeFourSd.setOnClickListener(view -> {
            // Mirror of the Aout handler.
            g4_mode=0;
            host_type = 32;
            HashMap<String, Object> map = new HashMap<>();
            map.put("host_type", host_type);
            map.put("g4_mode",g4_mode);
            sendInstruct(map);
            setGuanfaDada();
            setTempData();
        });
        //Fan
        rbAsDeviceTypeTwoInOneFloorFan.setOnClickListener(view -> {
            // Each coil button sets coil_mode and derives host_type from heat_valve. FloorFan
            // gives 41x, Floor gives 42x and Fan gives 43x, where x is 1 when heat_valve is 1 and
            // 2 otherwise.
            coil_mode=1;
            if (heat_valve==1){
                host_type=411;
            }else {
                host_type=412;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("host_type",host_type);
            map.put("coil_mode",coil_mode);
            sendInstruct(map);
            setGuanfaDada();
            setTempData();
        });
        //Floor
        rbAsDeviceTypeTwoInOneFloor.setOnClickListener(view -> {
            coil_mode=0;
            if (heat_valve==1){
                host_type=421;
            }else {
                host_type=422;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("host_type",host_type);
            map.put("coil_mode",coil_mode);
            sendInstruct(map);
            setGuanfaDada();
            setTempData();
        });
        //FanFloor
        rbAsDeviceTypeTwoInOneFan.setOnClickListener(view -> {
            coil_mode=2;
            if (heat_valve==1){
                host_type=431;
            }else {
                host_type=432;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("host_type",host_type);
            map.put("coil_mode",coil_mode);
            sendInstruct(map);
            setGuanfaDada();
            setTempData();
        });
        //热阀 开
        rbAsDeviceTypeTwoInOneFloorOn.setOnClickListener(view -> {
            // heat_valve is updated first so it is in the same request as the code derived from
            // it.
            heat_valve=1;
            // For host_type 2 only heat_valve changes, and 2 is sent again. Any other type with
            // coil_mode 0..2 becomes a TwoInOne code; e.g. coil_mode 0 gives 421.
            if (host_type!=2){
                if (coil_mode==0){
                    host_type=421;
                }else if (coil_mode==1){
                    host_type=411;
                }else if (coil_mode==2){
                    host_type=431;
                }
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("host_type",host_type);
            map.put("heat_valve",heat_valve);
            sendInstruct(map);
            setGuanfaDada();
            setTempData();
        });
        //热阀 关
        rbAsDeviceTypeTwoInOneFloorOff.setOnClickListener(view -> {
            heat_valve=0;
            // Mirror of the On handler with valve digit 2; e.g. coil_mode 2 gives 432.
            if (host_type!=2){
                if (coil_mode==0){
                    host_type=422;
                }else if (coil_mode==1){
                    host_type=412;
                }else if (coil_mode==2){
                    host_type=432;
                }
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("host_type",host_type);
            map.put("heat_valve",heat_valve);
            sendInstruct(map);
            setGuanfaDada();
            setTempData();
        });
        //按键锁定-无
        rbAsKeyLockTypeNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key-lock, power-on, two-valve and door-card handlers redraw only the first
                // page, because setTempData never reads those fields.
                key_lock_type = 0;
                sendInstruct("key_lock_type", key_lock_type);
                setGuanfaDada();
            }
        });
        //按键锁定-密码
        rbAsKeyLockTypePd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key_lock_type = 2;
                sendInstruct("key_lock_type", key_lock_type);
                setGuanfaDada();
            }
        });
        //按键锁定-童锁
        rbAsKeyLockTypeKid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key_lock_type = 1;
                sendInstruct("key_lock_type", key_lock_type);
                setGuanfaDada();
            }
        });
        //开机状态-开机
        rbAsPowerOnStatusOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                power_on_status = 1;
                sendInstruct("power_on_status", power_on_status);
                setGuanfaDada();
            }
        });
        //开机状态-关机
        rbAsPowerOnStatusOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                power_on_status = 0;
                sendInstruct("power_on_status", power_on_status);
                setGuanfaDada();
            }
        });
        //开机状态-保留
        rbAsPowerOnStatusOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                power_on_status = 2;
                sendInstruct("power_on_status", power_on_status);
                setGuanfaDada();
            }
        });
        //双阀控制-两位阀
        rbAsControlTwoValueTwo.setOnClickListener(view -> {
            // 0 and 1 match the Two and Three checks made in setGuanfaDada.
            control_2_valve = 0;
            sendInstruct("control_2_valve", control_2_valve);
            setGuanfaDada();
        });
        //双阀控制-三位阀
        rbAsControlTwoValueThree.setOnClickListener(view -> {
            control_2_valve = 1;
            sendInstruct("control_2_valve", control_2_valve);
            setGuanfaDada();
        });
        //门卡控制-开
        rbAsDoorCardSettingOn.setOnClickListener(view -> {
            // On stores 0 and Off stores 1, the same mapping the render uses.
            door_card_setting = 0;
            sendInstruct("door_card_setting", door_card_setting);
            setGuanfaDada();
        });
        //门卡控制-关
        rbAsDoorCardSettingOff.setOnClickListener(view -> {
            door_card_setting = 1;
            sendInstruct("door_card_setting", door_card_setting);
            setGuanfaDada();
        });
        //干接点1
        rbAsDryConnectorOne.setOnClickListener(view -> {
            // Dry-connector changes redraw both pages, because dry_connector gates the
            // control-mode buttons on the temperature page.
            dry_connector = 0;
            sendInstruct("dry_connector", dry_connector);
            setGuanfaDada();
            setTempData();
        });
        //干接点2
        rbAsDryConnectorTwo.setOnClickListener(view -> {
            dry_connector = 1;
            sendInstruct("dry_connector", dry_connector);
            setGuanfaDada();
            setTempData();
        });
        //干接点3
        rbAsDryConnectorThree.setOnClickListener(view -> {
            // Choosing Three also forces control_temp_mode to 0 and sends both keys in one
            // request, so setTempData then checks mode One.
            dry_connector = 2;
            control_temp_mode = 0;
            HashMap<String, Object> map = new HashMap<>();
            map.put("dry_connector", dry_connector);
            map.put("control_temp_mode", control_temp_mode);
            sendInstruct(map);
            setGuanfaDada();
            setTempData();
        });
        //9位
        rbAsComPortNine.setOnClickListener(view -> {
            // Switching to Nine keeps the parity digit, so 11, 12 and 13 become 21, 22 and 23. A
            // com_port already in the 2x range is sent unchanged. No redraw follows; the button
            // the user tapped shows the choice.
            if (com_port == 11) {
                com_port = 21;
            } else if (com_port == 12) {
                com_port = 22;
            } else if (com_port == 13) {
                com_port = 23;
            }
            sendInstruct("com_port", com_port);
        });
        //4位
        rbAsComPortFour.setOnClickListener(view -> {
            // Mirror for Four: 21, 22 and 23 become 11, 12 and 13.
            if (com_port == 21) {
                com_port = 11;
            } else if (com_port == 22) {
                com_port = 12;
            } else if (com_port == 23) {
                com_port = 13;
            }
            sendInstruct("com_port", com_port);
        });
        //奇校验
        rbAsComPortCheckOdd.setOnClickListener(view -> {
            // The parity handlers keep the width digit; e.g. 23 becomes 21 for odd. A value that
            // is already odd is sent as it is.
            if (com_port == 12) {
                com_port = 11;
            } else if (com_port == 13) {
                com_port = 11;
            } else if (com_port == 22) {
                com_port = 21;
            } else if (com_port == 23) {
                com_port = 21;
            }
            sendInstruct("com_port", com_port);
        });
        //偶校验
        rbAsComPortCheckEven.setOnClickListener(view -> {
            if (com_port == 11) {
                com_port = 12;
            } else if (com_port == 13) {
                com_port = 12;
            } else if (com_port == 21) {
                com_port = 22;
            } else if (com_port == 23) {
                com_port = 22;
            }
            sendInstruct("com_port", com_port);
        });
        //无校验
        rbAsComPortCheckNo.setOnClickListener(view -> {
            if (com_port == 11) {
                com_port = 13;
            } else if (com_port == 12) {
                com_port = 13;
            } else if (com_port == 21) {
                com_port = 23;
            } else if (com_port == 22) {
                com_port = 23;
            }
            sendInstruct("com_port", com_port);
        });
        //下面控制温度源-Local
        rbAstControlTempSourceLocal.setOnClickListener(view -> {
            // Only the value is sent; the first page is not redrawn, since nothing else depends on
            // temp_source.
            temp_source = 0;
            sendInstruct("temp_source", temp_source);
        });
        //下面控制温度源-Intn
        rbAstControlTempSourceIntn.setOnClickListener(view -> {
            temp_source = 1;
            sendInstruct("temp_source", temp_source);
        });
    }

    /**
     * 温控页面点击
     */
    private void setASTCLick() {
        //温度故障
        rbAstIntnTempLocal.setOnClickListener(view -> {
            // On this page most handlers send without redrawing; only the fan-status handlers call
            // setTempData.
            temp_fault = 0;
            sendInstruct("temp_fault", temp_fault);
        });
        rbAstIntnTempErrorcode.setOnClickListener(view -> {
            temp_fault = 1;
            sendInstruct("temp_fault", temp_fault);
        });
        //联动风机阀门
        rbAstLiandongFa.setOnClickListener(view -> {
            drycont_mode = 2;
            sendInstruct("drycont_mode", drycont_mode);
        });
        rbAstLiandongFan.setOnClickListener(view -> {
            drycont_mode = 1;
            sendInstruct("drycont_mode", drycont_mode);
        });
        rbAstLiandongNo.setOnClickListener(view -> {
            drycont_mode = 0;
            sendInstruct("drycont_mode", drycont_mode);
        });
        //风机状态温控
        rbAstFanStatusTempOff.setOnClickListener(view -> {
            // Off stores 1 and On stores 0, matching the mapping in setTempData.
            fan_status_temp = 1;
            sendInstruct("fan_status_temp", fan_status_temp);
            setTempData();
        });
        rbAstFanStatusTempOn.setOnClickListener(view -> {
            fan_status_temp = 0;
            sendInstruct("fan_status_temp", fan_status_temp);
            setTempData();
        });
        //四管制死区
        rbAstControlFourDeadZoneZero.setOnClickListener(view -> {
            // Reachable only while host_type is 31, because every other type leaves these buttons
            // disabled.
            control_4_dead_zone = 0;
            sendInstruct("control_4_dead_zone", control_4_dead_zone);
        });
        rbAstControlFourDeadZoneOne.setOnClickListener(view -> {
            control_4_dead_zone = 1;
            sendInstruct("control_4_dead_zone", control_4_dead_zone);
        });
        rbAstControlFourDeadZoneTwo.setOnClickListener(view -> {
            control_4_dead_zone = 2;
            sendInstruct("control_4_dead_zone", control_4_dead_zone);
        });
        rbAstControlFourDeadZoneThree.setOnClickListener(view -> {
            control_4_dead_zone = 3;
            sendInstruct("control_4_dead_zone", control_4_dead_zone);
        });
        //防冻 开关
        sbAstFrozenEnable.setOnClickListener(view -> {
            // The Switch has already toggled when its click listener runs, so isChecked gives the
            // new state. The text colours are changed here directly rather than through
            // setTempData.
            if (!sbAstFrozenEnable.isChecked()) {
                frozen_enable = 0;
                tvAstFrozenEnable.setTextColor(getColorByThemeAttr(mContext, R.attr.teme_setting_year, -1));
                tvAstFrozenEnableUnit.setTextColor(getColorByThemeAttr(mContext, R.attr.teme_setting_year, -1));
            } else {
                frozen_enable = 1;
                tvAstFrozenEnable.setTextColor(getColorByThemeAttr(mContext, R.attr.text_color_1, -1));
                tvAstFrozenEnableUnit.setTextColor(getColorByThemeAttr(mContext, R.attr.text_color_1, -1));
            }
            sendInstruct("frozen_enable", frozen_enable);
        });
        //回差
        rbAstBacklashSettingOne.setOnClickListener(view -> {
            // 0, 1 and 2 for One, Two and Three, the mapping setTempData reads back.
            backlash_setting = 0;
            sendInstruct("backlash_setting", backlash_setting);
        });
        rbAstBacklashSettingTwo.setOnClickListener(view -> {
            backlash_setting = 1;
            sendInstruct("backlash_setting", backlash_setting);
        });
        rbAstBacklashSettingThree.setOnClickListener(view -> {
            backlash_setting = 2;
            sendInstruct("backlash_setting", backlash_setting);
        });
        //控制模式
        rbAstControlTempModeOne.setOnClickListener(view -> {
            // A disabled view does not deliver clicks, so modes that setTempData disabled cannot
            // be sent from here.
            control_temp_mode = 0;
            sendInstruct("control_temp_mode", control_temp_mode);
        });
        rbAstControlTempModeTwo.setOnClickListener(view -> {
            control_temp_mode = 1;
            sendInstruct("control_temp_mode", control_temp_mode);
        });
        rbAstControlTempModeThree.setOnClickListener(view -> {
            control_temp_mode = 2;
            sendInstruct("control_temp_mode", control_temp_mode);
        });
        //门卡联动
        rbAstMenkaLiandongJn.setOnClickListener(view -> {
            // Reachable only while dry_connector is 1, the only case where the group is enabled.
            door_card_link = 1;
            sendInstruct("door_card_link", door_card_link);
        });
        rbAstMenkaLiandongOnoff.setOnClickListener(view -> {
            door_card_link = 2;
            sendInstruct("door_card_link", door_card_link);
        });
        rbAstMenkaLiandongNo.setOnClickListener(view -> {
            door_card_link = 0;
            sendInstruct("door_card_link", door_card_link);
        });
        //密码
        rb_ast_password_ok.setOnClickListener(view -> {
            // Only the flag is sent; the change button's visibility is set in getJsonData alone.
            password_enable = 1;
            sendInstruct("password_enable", password_enable);
        });
        rb_ast_password_no.setOnClickListener(view -> {
            password_enable = 0;
            sendInstruct("password_enable", password_enable);
        });
        // Changing the password takes two steps. The first dialog's entry must equal
        // advance_password from the JSON, and only then does a second dialog ask for the new
        // password. A dialog closes only when text was entered; an empty or wrong entry just shows
        // a toast.
        btn_ast_password_change.setOnClickListener(view -> {
            DeviceDialog dialogPassword = new DeviceDialog(mContext, "", "输入设备密码验证身份", true,
                    "", 4, (dialog, isOk, Txt) -> {
                if (isOk) {
                    if (!TextUtils.isEmpty(Txt)) {
                        dialog.dismiss();
                        if (Txt.equals(advance_password)) {
                            DeviceDialog dialog1 = new DeviceDialog(mContext, "", "请输入四位新的设备密码", true,
                                    "", 4, (dialog2, isOk2, Txt2) -> {
                                if (isOk2) {
                                    if (!TextUtils.isEmpty(Txt2)) {
                                        dialog2.dismiss();
                                        // The new password is sent only when it is exactly four
                                        // characters long; e.g. "12345" is rejected with a toast
                                        // after the dialog has closed.
                                        if (Txt2.length() == 4) {
                                            sendInstruct("advance_password", Txt2);
                                        } else {
                                            Toast.makeText(mContext, "请输入四位密码", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "新密码不能为空", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            dialog1.show();
                        } else {
                            Toast.makeText(mContext, "密码错误", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialogPassword.show();
        });
    }

    /**
     * 发送设备信息
     *
     * @param key
     * @param value
     */
    private void sendInstruct(String key, Object value) {
        // Puts one key and value into a map so both overloads share the request path. Success is
        // ignored, because the UI was updated before sending. On failure it shows errorMsg and
        // calls getJsonData, which redraws from the stored JSON and replaces any local edit that
        // was not stored.
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String o) {

            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                getJsonData();
            }
        });
    }

    /**
     * 发送设备信息  多个
     *
     * @param map
     */
    private void sendInstruct(HashMap map) {
        // Same as the single-key overload, but every key of the map travels in one request and
        // shares one success or failure callback.
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String o) {

            }

            @Override
            public void onFailError(int errorCode, String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                getJsonData();
            }
        });
    }

    /**
     * 启用RadioGroup全部控件
     *
     * @param radioGroup
     */
    public void enableRadioGroup(RadioGroup radioGroup) {
        // RadioGroup.setEnabled on the group does not pass down to its buttons, so the render code
        // enables each direct child here. Views nested inside a child are not reached.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            view.setEnabled(true);
        }
    }

    /**
     * 禁用RadioGroup全部控件
     *
     * @param radioGroup
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        // Disabled buttons ignore clicks but keep their check, which is why callers clear the
        // group first when no choice should show.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            view.setEnabled(false);
        }
    }

    /**
     * Handles the steppers, the page button and the server dialogs wired in initView. Each stepper
     * first tests its bound and returns without sending when the value is already there. Otherwise
     * it changes the field, updates the text and sends the new value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The bounds 0 and 20 on the raw step give -5..+5 degrees. For example, 19 plus one
            // gives 20, shown as 5.0, and a further tap returns early.
            case R.id.ll_ast_calibration_temp_plus://温度校准 +1
                //范围 -5 -- + 5
                if (calibration_temp >= 20) {
                    return;
                }
                calibration_temp += 1;
                tvAstCalibrationTemp.setText("" + (calibration_temp / 2 - 5));
                sendInstruct("calibration_temp", calibration_temp);
                break;
            case R.id.ll_ast_calibration_temp_reduce://温度校准 -1
                if (calibration_temp <= 0) {
                    return;
                }
                calibration_temp -= 1;
                tvAstCalibrationTemp.setText("" + (calibration_temp / 2 - 5));
                sendInstruct("calibration_temp", calibration_temp);
                break;
            case R.id.ll_ast_frozen_enable_plus://防冻+1
                // The stored string is turned back into a number on each tap, so the field, not
                // the text view, is the source. The bounds are 5 and 35: at 35.0 plus does
                // nothing, and 6.0 minus gives 5.0.
                double frostTem=Double.parseDouble(Util.getTempDegree(frozen_temp));
                if(frostTem>=35){
                    return;
                }
                frostTem += 1;
                tvAstFrozenEnable.setText("" + frostTem);
                // Stored as "c" plus the double's text, e.g. 8.0 gives "c8.0", and that string is
                // what the request sends; the shown text has no prefix.
                frozen_temp = "c"+frostTem;
                sendInstruct("frozen_temp", frozen_temp);
                break;
            case R.id.ll_ast_frozen_enable_reduce://防冻-1
                double frostTem1=Double.parseDouble(Util.getTempDegree(frozen_temp));
                // Same pattern downward, returning at 5 or below.
                if(frostTem1<=5){
                    return;
                }
                frostTem1 -= 1;
                tvAstFrozenEnable.setText("" + frostTem1);
                frozen_temp = "c"+frostTem1;
                sendInstruct("frozen_temp", frozen_temp);
                break;
            case R.id.ll_ast_temp_max_plus://上下限 上限+1
                // The upper limit steps within 5..35 and tests only its own bound; e.g. 34.0 plus
                // gives "c35.0".
                double temp_max_dou=35;
                if (Double.parseDouble(Util.getTempDegree(temp_max))>=temp_max_dou) {
                    return;
                }
                double tempPlus=Double.parseDouble(Util.getTempDegree(temp_max))+1;
                tvAstTempMax.setText(""+tempPlus);
                temp_max = "c" + tempPlus;
                sendInstruct("temp_max", temp_max);
                break;
            case R.id.ll_ast_temp_max_reduce://上下限 上限-1
                double temp_max_dou_reduce=5;
                if (Double.parseDouble(Util.getTempDegree(temp_max))<=temp_max_dou_reduce) {
                    return;
                }
                double tempPlus_reduce=Double.parseDouble(Util.getTempDegree(temp_max))-1;
                tvAstTempMax.setText(""+tempPlus_reduce);
                temp_max = "c" + tempPlus_reduce;
                sendInstruct("temp_max", temp_max);
                break;
            case R.id.ll_ast_temp_min_plus://上下限 下限+1
                // The lower limit uses the same 5..35 range and tests only its own value.
                double temp_min_dou=35;
                if (Double.parseDouble(Util.getTempDegree(temp_min))>=temp_min_dou) {
                    return;
                }
                double tempPlus_min=Double.parseDouble(Util.getTempDegree(temp_min))+1;
                tvAstTempMin.setText(""+tempPlus_min);
                temp_min = "c" + tempPlus_min;
                sendInstruct("temp_min", temp_min);
                break;
            case R.id.ll_ast_temp_min_reduce://上下限 下限-1
                double temp_min_dou_reduce=5;
                if (Double.parseDouble(Util.getTempDegree(temp_min))<=temp_min_dou_reduce) {
                    return;
                }
                double tempPlus_min_reduce=Double.parseDouble(Util.getTempDegree(temp_min))-1;
                tvAstTempMin.setText(""+tempPlus_min_reduce);
                temp_min = "c" + tempPlus_min_reduce;
                sendInstruct("temp_min", temp_min);
                break;
            case R.id.ll_moddbus_addr_plus://通信地址
                // The address steps within 1..32; e.g. 9 plus one shows "10", and 10 minus one
                // shows "09".
                if (modbus_addr >= 32) {
                    return;
                }
                modbus_addr += 1;
                tvModdbusAddr.setText(modbus_addr < 10 ? "0" + modbus_addr : modbus_addr + "");
                sendInstruct("modbus_addr", modbus_addr);
                break;
            case R.id.ll_moddbus_addr_reduce://通信地址
                if (modbus_addr <= 1) {
                    return;
                }
                modbus_addr -= 1;
                tvModdbusAddr.setText(modbus_addr < 10 ? "0" + modbus_addr : modbus_addr + "");
                sendInstruct("modbus_addr", modbus_addr);
                break;
            case R.id.sb_ast_last://下一页
                // The button's own text decides the direction and is swapped on each press, so the
                // label also holds the page state. Going forward hides llAs, shows llAst and swaps
                // the header icons; going back reverses all four.
                if (sbAstLast.getText().toString().equals("下一页")) {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                    llAs.setVisibility(View.GONE);
                    llAst.setVisibility(View.VISIBLE);
                    ivAsGuangfa.setVisibility(View.GONE);
                    ivAsWendu.setVisibility(View.VISIBLE);
                    sbAstLast.setText("上一页");
                } else {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    llAs.setVisibility(View.VISIBLE);
                    llAst.setVisibility(View.GONE);
                    ivAsGuangfa.setVisibility(View.VISIBLE);
                    ivAsWendu.setVisibility(View.GONE);
                    sbAstLast.setText("下一页");
                }
                break;
            case R.id.tv_ast_ip_modify://修改域名
                // Changing the server is gated by a dialog whose entry must equal a fixed literal,
                // not advance_password. A second dialog, prefilled with the shown domain and port,
                // must then return both non-empty.
                DeviceDialog dialogModify = new DeviceDialog(mContext, "输入设备密码验证身份", (dialog, isOk, Txt) -> {
                    if (isOk) {
                        if (!TextUtils.isEmpty(Txt)) {
                            dialog.dismiss();
                            if (Txt.equals("0808")) {
                                DeviceServiceDialog dialogTwo = new DeviceServiceDialog(this, tvAstIpText.getText().toString(), tvAstPotText.getText().toString(), (dialog2, isOk2, domain, port) -> {
                                    if (isOk2) {
                                        if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(port)) {
                                            dialog2.dismiss();
                                            // The labels change before loadServerChange answers.
                                            // Its failure path shows a toast without reloading, so
                                            // the labels keep the new values.
                                            tvAstIpText.setText(domain);
                                            tvAstPotText.setText(port);
                                            DeviceNetworkRequest.loadServerChange(mac, domain, port, new RequestNetworkReturn<String>() {
                                                @Override
                                                public void onSuccessResult(String o) {

                                                }

                                                @Override
                                                public void onFailError(int errorCode, String errorMsg) {
                                                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else {
                                            Toast.makeText(mContext, "请输入域名与端口", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                dialogTwo.show();

                            } else {
                                Toast.makeText(mContext, "密码错误", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialogModify.show();
                break;
            case R.id.tv_ast_ip_restore_factory_setting://恢复出厂设置
                // Uses the same literal gate as the server change.
                DeviceDialog dialogFactorySetting = new DeviceDialog(mContext, "输入设备密码验证身份", (dialog, isOk, Txt) -> {
                    if (isOk) {
                        if (!TextUtils.isEmpty(Txt)) {
                            dialog.dismiss();
                            if (Txt.equals("0808")) {
                                // The reset command goes through sendInstruct under the key "cmd",
                                // so a failure reloads the stored JSON like any setting.
                                sendInstruct("cmd", "reset");
                            } else {
                                Toast.makeText(mContext, "密码错误", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialogFactorySetting.show();
                break;
            case R.id.tv_ast_ip_restore_service://恢复服务器
                DeviceDialog dialogService = new DeviceDialog(mContext, "输入设备密码验证身份", (dialog, isOk, Txt) -> {
                    if (isOk) {
                        if (!TextUtils.isEmpty(Txt)) {
                            dialog.dismiss();
                            if (Txt.equals("0808")) {
                                // Same gate and path, with the command "reset_server".
                                sendInstruct("cmd", "reset_server");
                            } else {
                                Toast.makeText(mContext, "密码错误，", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "密码不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialogService.show();
                break;
            default:
                break;
        }
    }

    /**
     * 通知全局监听接口
     *
     * @param notifyObject 通知对象
     */
    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
        // Ignores notifications with no mac or name and those for other devices. A match rereads
        // the stored JSON and redraws everything.
        if (notifyObject == null || notifyObject.mac == null || mac == null || notifyObject.name == null || !notifyObject.mac.equals(mac)) {
            return;
        }
        getJsonData();
    }

    @Override
    public void registerListener() {
        // Registers with the shared NotifyListenerManager instance; onCreate calls this before the
        // first load.
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the manager stops calling notifyUpdate on a
        // screen that is being torn down.
        unRegisterListener();
        super.onDestroy();
    }
}
