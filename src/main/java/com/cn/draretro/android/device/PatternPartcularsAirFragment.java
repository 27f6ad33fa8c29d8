/*
 * Edits one saved device pattern, made of power, mode, fan speed and temperature, and saves it
 * back to the server as a list of action objects. initData reads the pattern bean from the host
 * activity's intent. initModelView sets defaults for the device type, and initPatternList
 * overwrites them from the stored actions. The fields modelType, status, fan_mod, status_onoff and
 * isOnOff are shared by every handler: the popups and buttons change them, deviceOpen,
 * deviceClose, setStatus and setFans draw them, and notifyUpdate turns them into the saved action
 * list. The views looked up in initView are used by bindEvent, initData and every later method, so
 * initView has to run first.
 */
package com.cn.draretro.android.device;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.device.bean.PatternPartcularsListener;
import com.cn.draretro.android.me.MePatternSettingsActivity;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.adapter.DevicePopBaseAdapter;
import com.cn.draretro.android.utils.DevicePopEntity;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.Util;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatternPartcularsAirFragment extends BaseFragment {
    /**
     * Server id of the pattern being edited, copied from the intent bean; both the save request
     * and the rename request send it.
     */
    private int patternId;
    /**
     * Receives the new name after a rename succeeds; it is only assigned through
     * setIPatternPartcularsListener, so set it before the rename dialog can be used.
     */
    PatternPartcularsListener patternPartcularsListener;
    public Map<String, Object> webParam;
    //最低温
    private double minTemp = 5;
    //最高温
    private double maxTemp = 35;
    /**
     * Width of the allowed range, 35 - 5 = 30; the plus handlers stop once temp - minTemp reaches
     * 30 (at 35), and the minus handlers stop at 0 (at 5).
     */
    private int sumPrice = (int) (maxTemp - minTemp);

    //开关
    private boolean isOnOff = true;
    /**
     * Copied as-is into the saved target_value; a loaded pattern may put any server string here,
     * and only exactly "0" is treated as off.
     */
    private String status_onoff = "1"; //0 关 1 开
    public int type = 0;
    public int status = 1; //状态：1: 制冷，2: 制热，5: 通风，7 地暖，8 地暖+制热
    public int fan_mod = 3;//	风模式：自动 0 ，低风 3，中 风 4 ，高风 5
    public int modelType = 2;//空调	 2  地暖 3  二合一	4
    /**
     * Whole-degree temperature; notifyUpdate refreshes it from the dial just before building the
     * list, and initPatternList sets it from a stored temp action.
     */
    public int intTemp = 5;
    /**
     * sort and pattern_type are taken from the bean and passed unchanged to the rename request.
     */
    public int sort;
    public int pattern_type;

    /**
     * Builds the action list from the current fields and sends it through initAddPattern; the
     * NotifyObject argument is not read.
     */
    @Override
    public void notifyUpdate(NotifyObject object) {
        try {
            JSONArray list_pattern = new JSONArray();
            JSONObject fan_object_mod = new JSONObject();
            JSONObject status_onoff_object = new JSONObject();
            JSONObject status_object = new JSONObject();
            JSONObject temp_object = new JSONObject();
            fan_object_mod.put("action_type", "fan_mod");
            fan_object_mod.put("target_value", fan_mod + "");
            status_onoff_object.put("action_type", "status_onoff");
            status_onoff_object.put("target_value", status_onoff + "");

            status_object.put("action_type", "status");
            status_object.put("target_value", status + "");

            // Read from the dial at save time, because dragging the dial does not update intTemp.
            intTemp = tempControlView.getTemp();
            // Heat, floor heating, heat plus floor heating and the floor heating device (status 2)
            // all send temp_heat. For 24 degrees the target value is "c24.0".
            if (status == 1) {
                temp_object.put("action_type", "temp_cool");
                temp_object.put("target_value", "c" + intTemp + ".0");
            } else if (status == 2 || status == 7 || status == 8 || modelType == 3) {
                temp_object.put("action_type", "temp_heat");
                temp_object.put("target_value", "c" + intTemp + ".0");
            } else if (status == 5) {
                temp_object.put("action_type", "temp_heat");
                temp_object.put("target_value", "c" + intTemp + ".0");
            }

            // Floor heating saves only power and temperature. Other types also save fan speed
            // (except in floor-heating mode 7) and mode. When power is "0", only the power action
            // is sent. Example: air conditioner, cool, low fan, 24 degrees gives [status_onoff
            // "1", fan_mod "3", status "1", temp_cool "c24.0"].
            if (modelType == 3) {
                list_pattern.add(status_onoff_object);
                if (!status_onoff.equals("0")) {
                    list_pattern.add(temp_object);
                }
            } else {
                list_pattern.add(status_onoff_object);
                if (!status_onoff.equals("0")) {
                    if (status != 7) {
                        list_pattern.add(fan_object_mod);
                    }
                    list_pattern.add(status_object);
                    list_pattern.add(temp_object);
                }
            }
            ViseLog.d("status: " + status + "保存模式：" + list_pattern);
            // The outcome is reported only by the toast in initAddPattern's callback.
            initAddPattern(list_pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIPatternPartcularsListener(PatternPartcularsListener patternPartcularsListener) {
        this.patternPartcularsListener = patternPartcularsListener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pattern_particulars;
    }

    /**
     * Header and control views, all assigned in initView; every later method dereferences them
     * without null checks.
     */
    RelativeLayout heandViewBackLayout;
    RelativeLayout rl_heand_view_layout_title;
    TextView heandViewTitleText;
    ImageView heandImgStatement;

    TempControlView tempControlView;
    LongTouchTextView tvPatternJian;
    LongTouchTextView tvPatternJia;


    ImageView ivPatternOnOff, ivPatternType, ivPatternFun, ivPatternSetting;
    TextView tvPatternOnOff, tvPatternType, tvPatternFun, tvPatternSetting, tv_pattern_tiaojie;
    LinearLayout llPatternTypeLayout, llPatternFunLayout, llPatternSettingLayout;

    @Override
    protected void initView(View view) {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        rl_heand_view_layout_title = (RelativeLayout) F(R.id.rl_heand_view_layout_title);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        heandImgStatement = (ImageView) F(R.id.heand_img_statement);

        tempControlView = (TempControlView) F(R.id.tempControlView);
        tvPatternJian = (LongTouchTextView) F(R.id.tv_pattern_jian);
        tvPatternJia = (LongTouchTextView) F(R.id.tv_pattern_jia);

        ivPatternOnOff = (ImageView) F(R.id.iv_pattern_on_off);
        tvPatternOnOff = (TextView) F(R.id.tv_pattern_on_off);
        ivPatternType = (ImageView) F(R.id.iv_pattern_type);
        tvPatternType = (TextView) F(R.id.tv_pattern_type);
        ivPatternFun = (ImageView) F(R.id.iv_pattern_fun);
        tvPatternFun = (TextView) F(R.id.tv_pattern_fun);
        tv_pattern_tiaojie = (TextView) F(R.id.tv_pattern_tiaojie);
        ivPatternSetting = (ImageView) F(R.id.iv_pattern_setting);
        tvPatternSetting = (TextView) F(R.id.tv_pattern_setting);

        llPatternTypeLayout = (LinearLayout) F(R.id.ll_pattern_type_layout);
        llPatternFunLayout = (LinearLayout) F(R.id.ll_pattern_fun_layout);
        llPatternSettingLayout = (LinearLayout) F(R.id.ll_pattern_setting_layout);

        // Starting dial colours from theme attributes; setColor(boolean) sets the dial colour
        // again each time the device is drawn on or off.
        tempControlView.setColor(getColorByThemeAttr(mContext,R.attr.temp_contro_back, Color.GREEN),getColorByThemeAttr(mContext,R.attr.temp_contro_ke, Color.YELLOW));

        // The title row is hidden, while bindEvent then shows the back button and the type-picker
        // icon.
        rl_heand_view_layout_title.setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setVisibility(View.VISIBLE);
        heandImgStatement.setVisibility(View.VISIBLE);

        // The themed variant of the icon is used when the app's own theme is active.
        heandImgStatement.setImageResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_particulars_select_btn_w : R.mipmap.icon_particulars_select_btn);

        // The fragment itself is the click listener; processClick has a case for each of these
        // ids.
        heandViewBackLayout.setOnClickListener(this);
        heandImgStatement.setOnClickListener(this);

        ivPatternOnOff.setOnClickListener(this);
        ivPatternType.setOnClickListener(this);
        ivPatternFun.setOnClickListener(this);
        ivPatternSetting.setOnClickListener(this);

        // Steps the dial up by one degree on each onActionDown, the same as the plus case in
        // processClick, so the two must be changed together. Example: 34 gives 34 - 5 = 29 < 30,
        // so it becomes 35; at 35, 30 >= 30, so it stops.
        tvPatternJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                // No temperature changes while in ventilation mode.
                if (status == 5) {
                    return;
                }
                // The dial value goes through the shared str_timp string and is parsed back, first
                // as double for the limit check and then as float for the step.
                str_timp = String.valueOf(tempControlView.getTemp());
                if (Double.parseDouble(str_timp) - minTemp >= sumPrice) {
                    return;
                } else {
                    float Num = Float.valueOf(str_timp) + 1;
                    double mDouble = Num;
                    tempControlView.setTemp(mDouble);
                }
            }

            @Override
            public void onActionUp() {
            }
        }, 200);

        // Steps the dial down by one degree, matching the minus case in processClick; at 5, 5 - 5
        // = 0 <= 0, so it stops.
        tvPatternJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status == 5) {
                    return;
                }
                str_timp = String.valueOf(tempControlView.getTemp());
                if (Double.parseDouble(str_timp) - minTemp <= 0) {
                    return;
                } else {
                    float Num = Float.valueOf(str_timp) - 1;
                    double mDouble = Num;
                    tempControlView.setTemp(mDouble);
                }
            }

            @Override
            public void onActionUp() {
            }
        }, 200);
    }

    @Override
    protected void initData() {
        tempControlView.setCanRotate(true);
        tempControlView.isShowText(false);

        if (getActivity().getIntent() != null) {
            // The extra "dataBean" must hold a GetUserPatternsBean.DataBean; its id, device type,
            // pattern type, sort and name are copied into fields and the title.
            GetUserPatternsBean.DataBean dataBean = (GetUserPatternsBean.DataBean) getActivity().getIntent().getSerializableExtra("dataBean");
            patternId = dataBean.getPattern_id();
            modelType = dataBean.getDevice_type();
            pattern_type = dataBean.getPattern_type();
            sort = dataBean.getSort();
            String pattern_name = dataBean.getPattern_name();
            heandViewTitleText.setText(pattern_name);
            initModelView(modelType);
            List<GetUserPatternsBean.DataBean.PatternOperationsBean> operationsBeanList = dataBean.getPatternItems();
            if (operationsBeanList.size() > 0) {
                // The bean list is serialised and reparsed so initPatternList can read plain
                // action_type and target_value keys from each entry.
                initPatternList(JSON.parseArray(JSON.toJSONString(operationsBeanList)));
            }
        }
    }

    /**
     * Maps the stored device type to modelType and a default mode: 2 and 4 start in cool with the
     * mode and fan rows shown, 3 starts in heat with both rows hidden, and unknown types fall back
     * to 2. Type 1 becomes modelType 2 but keeps the current status and row visibility and draws
     * the device as on.
     */
    private void initModelView(int deviceType) {
        if (deviceType == 1) {
            modelType = 2;
            isOnOff = true;
            deviceOpen();
        } else if (deviceType == 2) {
            status = 1;
            modelType = 2;
            llPatternTypeLayout.setVisibility(View.VISIBLE);
            llPatternFunLayout.setVisibility(View.VISIBLE);
        } else if (deviceType == 3) {
            status = 2;
            modelType = 3;//地暖
            llPatternTypeLayout.setVisibility(View.GONE);
            llPatternFunLayout.setVisibility(View.GONE);
        } else if (deviceType == 4) {
            status = 1;
            modelType = 4;//二合一
            llPatternTypeLayout.setVisibility(View.VISIBLE);
            llPatternFunLayout.setVisibility(View.VISIBLE);
        } else {
            status = 1;
            modelType = 2;//空调
            llPatternTypeLayout.setVisibility(View.VISIBLE);
            llPatternFunLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies each stored action to its field. fan_mod and status only accept the listed values,
     * so any other value leaves the field as it was. Entries are applied in order, so a later
     * duplicate overwrites an earlier one.
     */
    private void initPatternList(JSONArray array) {
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            ViseLog.e("object:" + object);
            String action_type = object.getString("action_type");
            String target_value = object.getString("target_value");
            // An entry without action_type stops the whole method, so later entries are skipped
            // and neither deviceOpen nor deviceClose runs.
            if (action_type == null) return;
            if (action_type.equals("temp_cool") || action_type.equals("temp_heat")) {
                // The degree text from Util.getTempDegree is parsed and cut to whole degrees, for
                // example 24.0 to 24, before it is put on the dial.
                double tempDouble = Double.parseDouble(Util.getTempDegree(target_value));
                intTemp = (int) tempDouble;
                tempControlView.setTemp(intTemp);
            }

            if (action_type.equals("fan_mod")) {
                if (target_value.equals("3")) {
                    fan_mod = 3;
                } else if (target_value.equals("4")) {
                    fan_mod = 4;
                } else if (target_value.equals("5")) {
                    fan_mod = 5;
                } else if (target_value.equals("0")) {
                    fan_mod = 0;
                }
            }

            if (action_type.equals("status")) {   //状态：1: 制冷，2: 制热，5: 通风，7 地暖 8 地暖+制热
                if (target_value.equals("1")) {
                    status = 1;
                } else if (target_value.equals("2")) {
                    status = 2;
                } else if (target_value.equals("5")) {
                    status = 5;
                } else if (target_value.equals("7")) {
                    status = 7;
                } else if (target_value.equals("8")) {
                    status = 8;
                }
            }

            if (action_type.equals("status_onoff")) {
                status_onoff = target_value;
            }
        }

        // Only exactly "0" draws the device as off; any other value draws it on. deviceOpen also
        // calls setStatus and setFans, so the restored mode and fan are shown.
        if (status_onoff.equals("0")) {
            isOnOff = false;
            deviceClose();
        } else {
            isOnOff = true;
            deviceOpen();
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_view_back_layout:
                // Closes the host activity without saving.
                getActivity().finish();
                break;
            case R.id.heand_img_statement:
                // Device-type picker: four entries whose order_string is the modelType they select
                // (2 to 5), with the current one checked; popup type 0.
                ArrayList<DevicePopEntity> popModelList = new ArrayList<>();
                DevicePopEntity popAir = new DevicePopEntity("空调", "modelType", "2", modelType == 2, 0);
                popModelList.add(popAir);
                DevicePopEntity popDiPeng = new DevicePopEntity("地暖", "modelType", "3", modelType == 3, 0);
                popModelList.add(popDiPeng);
                DevicePopEntity popTwo = new DevicePopEntity("二合一", "modelType", "4", modelType == 4, 0);
                popModelList.add(popTwo);
                DevicePopEntity popACE = new DevicePopEntity("ACE", "modelType", "5", modelType == 5, 0);
                popModelList.add(popACE);
                initPopType(v, "模式选择", popModelList, 0);
                break;
            case R.id.iv_pattern_on_off:
                // isOnOff decides the next toggle, and status_onoff is what gets saved, so both
                // flip together here.
                if (isOnOff) {
                    isOnOff = false;
                    deviceClose();
                    status_onoff = "0";
                } else {
                    isOnOff = true;
                    deviceOpen();
                    status_onoff = "1";
                }
                break;
            case R.id.iv_pattern_type:
                initPatternType(v, modelType);
                break;
            case R.id.iv_pattern_fun:
                // Floor-heating mode has no fan speed, so the picker is not opened.
                if (status == 7) {
                    Toast.makeText(mContext, "地暖模式下风速不可调节", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fan entries are low, medium, high, auto, with order strings 3, 4, 5, 0.
                // initPopType checks auto by its position 3, so keep this order.
                ArrayList<DevicePopEntity> pop_wind_List = new ArrayList<>();
                DevicePopEntity pop_wind_low = new DevicePopEntity("低速", "fan_mod", "3", fan_mod == 3, 0);
                pop_wind_List.add(pop_wind_low);
                DevicePopEntity pop_wind_middle = new DevicePopEntity("中速", "fan_mod", "4", fan_mod == 4, 0);
                pop_wind_List.add(pop_wind_middle);
                DevicePopEntity pop_wind_high = new DevicePopEntity("高速", "fan_mod", "5", fan_mod == 5, 0);
                pop_wind_List.add(pop_wind_high);
                DevicePopEntity pop_wind_automatic = new DevicePopEntity("自动", "fan_mod", "0", fan_mod == 0, 0);
                pop_wind_List.add(pop_wind_automatic);
                initPopType(v, "风速选择", pop_wind_List, 2);
                break;
            // Click versions of the plus and minus steps, with the same limits as the long-touch
            // listeners in bindEvent.
            case R.id.tv_pattern_jia:
                if (status == 5) {
                    return;
                }
                str_timp = String.valueOf(tempControlView.getTemp());
                if (Double.parseDouble(str_timp) - minTemp >= sumPrice) {
                    return;
                } else {
                    float Num = Float.valueOf(str_timp) + 1;
                    double mDouble = Num;
                    tempControlView.setTemp(mDouble);
                }
                break;
            case R.id.tv_pattern_jian:
                if (status == 5) {
                    return;
                }
                str_timp = String.valueOf(tempControlView.getTemp());
                if (Double.parseDouble(str_timp) - minTemp <= 0) {
                    return;
                } else {
                    float Num = Float.valueOf(str_timp) - 1;
                    double mDouble = Num;
                    tempControlView.setTemp(mDouble);
                }
                break;
            case R.id.iv_pattern_setting:
                // The current title is prefilled; the entered text goes to initUpdateName, and the
                // title changes only if the server accepts it.
                UpdateNameDialogView updateNameDialogView = new UpdateNameDialogView(mContext, 3, heandViewTitleText.getText().toString(), R.style.transparentFrameWindowStyle);
                updateNameDialogView.setOnClickBottomListener(s -> {
                    initUpdateName(s);
                });
                updateNameDialogView.show();
                break;
        }
    }

    /**
     * Builds the mode list for the device type. The air conditioner gets cool, heat and ventilate,
     * with heat also checked for status 8. The two-in-one adds floor heating and floor-plus-heat.
     * Any other modelType, including 3 and 5, gets an empty list.
     */
    private void initPatternType(View v, int modelType) {
        ArrayList<DevicePopEntity> list = new ArrayList<>();
        if (modelType == 2) {
            DevicePopEntity popEntityRefrigerationc = new DevicePopEntity("制冷", "status", "1", status == 1, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_click_leng : R.mipmap.icon_list_refrigation);
            list.add(popEntityRefrigerationc);
            DevicePopEntity popEntityHeating = new DevicePopEntity("制热", "status", "2", status == 2 || status == 8, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_one_click_re : R.mipmap.icon_list_heating);
            list.add(popEntityHeating);
            DevicePopEntity popEntityVentilating = new DevicePopEntity("通风", "status", "5", status == 5, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_click_tonfeng : R.mipmap.icon_list_ventilate);
            list.add(popEntityVentilating);
        } else if (modelType == 4) {
            DevicePopEntity popEntityRefrigerationc = new DevicePopEntity("制冷", "status", "1", status == 1, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_click_leng : R.mipmap.icon_list_refrigation);
            list.add(popEntityRefrigerationc);
            DevicePopEntity popEntityHeating = new DevicePopEntity("制热", "status", "2", status == 2, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_one_click_re : R.mipmap.icon_list_heating);
            list.add(popEntityHeating);
            DevicePopEntity popEntityFloorHeating = new DevicePopEntity("地暖", "status", "7", status == 7, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_list_floor_heating_w : R.mipmap.icon_list_floor_heating);
            list.add(popEntityFloorHeating);
            DevicePopEntity popEntityVentilating = new DevicePopEntity("通风", "status", "5", status == 5, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_click_tonfeng : R.mipmap.icon_list_ventilate);
            list.add(popEntityVentilating);
            DevicePopEntity popEntityHeatingFloorHeating = new DevicePopEntity("地暖+制热", "status", "8", status == 8, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_list_heat_floor_heating_w : R.mipmap.icon_list_heat_floor_heating);
            list.add(popEntityHeatingFloorHeating);
        }
        initPopType(v, "模式选择", list, 1);
    }

    /**
     * Shows a bottom popup listing the entries. type chooses what a pick changes: 0 the device
     * type, 1 the mode, 2 the fan speed. Tapping an item applies it at once and closes the popup.
     * The save button applies every selected entry in list order, so the last one wins apart from
     * the status 8 rule.
     */
    public void initPopType(View v, String name, ArrayList<DevicePopEntity> list, int type) {
        try {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the last argument makes
            // the popup focusable.
            final PopupWindow window = new PopupWindow(contentView, -1, -2, true);
            window.setOutsideTouchable(true);
            window.setTouchable(true);
            window.setAnimationStyle(R.style.GiftPopupAnimation);
            // The screen is dimmed to 0.5 while the popup is up; every close path sets it back to
            // 1.0.
            setBackgroundAlpha(mContext, 0.5f);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // Covers closes not made by the buttons or an item, such as a tap outside, so the
            // dimming is always cleared.
            window.setOnDismissListener(() -> {
                window.dismiss();
                setBackgroundAlpha(mContext, 1.0f);
            });
            window.showAtLocation(v, Gravity.BOTTOM, 0, 0);

            TextView tv_pop_title = contentView.findViewById(R.id.tv_pop_title);
            RecyclerView rlv_pop_list = contentView.findViewById(R.id.rlv_pop_list);
            LinearLayout ll_pop_device_control_btn = contentView.findViewById(R.id.ll_pop_device_control_btn);
            Button btn_pop_cancel = contentView.findViewById(R.id.btn_pop_cancel);
            Button btn_pop_save = contentView.findViewById(R.id.btn_pop_save);

            DevicePopBaseAdapter adapter = new DevicePopBaseAdapter(list);
            rlv_pop_list.setLayoutManager(new LinearLayoutManager(mContext));
            rlv_pop_list.setAdapter(adapter);

            tv_pop_title.setText(name);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (type == 2) {
                    // Position 3 is the auto entry in the fan list built in processClick.
                    if (status == 5 && position == 3) {
                        Toast.makeText(mContext, "通风模式无法设置自动风速", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (status == 7) {
                        Toast.makeText(mContext, "地暖模式无法设置风速", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Picking any type other than floor heating resets mode to cool (1) and fan to low
                // (3). Picking floor heating sets heat (2).
                if (type == 0) {//机器类型
                    // order_string holds the chosen type as text, for example "4" for two-in-one.
                    // Picking "5" goes to the else branch and resets to cool and low fan.
                    modelType = Integer.valueOf(list.get(position).order_string);
                    if (modelType == 3) {
                        status = 2;
                        llPatternTypeLayout.setVisibility(View.GONE);
                        llPatternFunLayout.setVisibility(View.GONE);
                    } else {
                        status = 1;
                        fan_mod = 3;
                        llPatternTypeLayout.setVisibility(View.VISIBLE);
                        llPatternFunLayout.setVisibility(View.VISIBLE);

                    }
                } else if (type == 1) {//模式选择
                    // For example, choosing floor heating stores 7, and setFans then shows that no
                    // fan speed is selected.
                    status = Integer.valueOf(list.get(position).order_string);
                } else if (type == 2) {//风速选择
                    fan_mod = Integer.valueOf(list.get(position).order_string);
                }
                // Redraws the mode and fan from the new fields; the saved list is rebuilt from the
                // same fields only in notifyUpdate.
                setStatus();
                setFans();
                window.dismiss();
                setBackgroundAlpha(mContext, 1.0f);
            });
            btn_pop_cancel.setOnClickListener(v1 -> {
                window.dismiss();
                setBackgroundAlpha(mContext, 1.0f);
            });
            btn_pop_save.setOnClickListener(v2 -> {
                // Walks every entry marked selected; each one overwrites the previous, so with
                // several selected the last one decides.
                for (DevicePopEntity bean : list) {
                    if (bean.blSelect) {
                        if (type == 0) {
                            // The device type is matched by its label here rather than by
                            // order_string, so an entry with another label, such as ACE, changes
                            // nothing.
                            if (bean.name.equals("空调")) {
                                modelType = 2;
                                llPatternTypeLayout.setVisibility(View.VISIBLE);
                                llPatternFunLayout.setVisibility(View.VISIBLE);
                            } else if (bean.name.equals("地暖")) {
                                modelType = 3;
                                llPatternTypeLayout.setVisibility(View.GONE);
                                llPatternFunLayout.setVisibility(View.GONE);
                            } else if (bean.name.equals("二合一")) {
                                modelType = 4;
                                llPatternTypeLayout.setVisibility(View.VISIBLE);
                                llPatternFunLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 1) {
                            // Entries 1 and 2 both selected becomes mode 8. In the two-in-one list
                            // those are heat and floor heating, so selecting both saves
                            // floor-plus-heat.
                            if (list.get(1).blSelect && list.get(2).blSelect) {
                                status = 8;
                            } else {
                                status = Integer.valueOf(bean.order_string);
                            }
                        } else {
                            fan_mod = Integer.valueOf(bean.order_string);
                        }
                        setStatus();
                        setFans();
                    }
                }
                window.dismiss();
                setBackgroundAlpha(mContext, 1.0f);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the dial and all controls with generic "on" icons. setStatus and setFans then run
     * last to replace the mode and fan icons with the ones for the current values.
     */
    public void deviceOpen() {
        tempControlView.setCanRotate(true);
        ivPatternOnOff.setBackgroundResource(R.mipmap.icon_off_open);
        ivPatternOnOff.setClickable(true);
        ivPatternType.setBackgroundResource(R.mipmap.icon_refrigation_open);
        ivPatternType.setClickable(true);
        ivPatternFun.setBackgroundResource(R.mipmap.icon_fan_open);
        ivPatternFun.setClickable(true);
        ivPatternSetting.setBackgroundResource(R.mipmap.icon_setting_open);
        ivPatternSetting.setClickable(true);
        tvPatternJia.setClickable(true);
        tvPatternJian.setClickable(true);
        setColor(true);
        setStatus();
        setFans();
    }

    /**
     * Shows the icon and label for the current mode; any other value leaves them unchanged.
     */
    public void setStatus() {
        if (status == 1) {
            ivPatternType.setBackgroundResource(R.mipmap.icon_refrigation_open);
            tvPatternType.setText(R.string.cool);
        } else if (status == 2) {
            ivPatternType.setBackgroundResource(R.mipmap.icon_heating_open);
            tvPatternType.setText(R.string.heat);
        } else if (status == 5) {
            ivPatternType.setBackgroundResource(R.mipmap.icon_ventilate_open);
            tvPatternType.setText(R.string.ventilation);
        } else if (status == 7) {
            ivPatternType.setBackgroundResource(R.mipmap.icon_floor_heating_open);
            tvPatternType.setText(R.string.floor_heat);
        } else if (status == 8) {
            ivPatternType.setBackgroundResource(R.mipmap.icon_heat_floor_heating_open);
            tvPatternType.setText(R.string.floor_heat_heating);
        }
    }


    public void setFans() {
        // Auto fan and floor-heating mode share this branch. In ventilation, auto is replaced by
        // high (fan_mod becomes 5), so that is what gets saved. In floor heating, the fan shows as
        // not chosen, with no spin.
        if (fan_mod == 0 || status == 7) {
            ivPatternFun.clearAnimation();
            tvPatternFun.setText(R.string.automatic);
            if (status == 5) {
                fan_mod = 5;
                tvPatternFun.setText(R.string.high_speed);
                ivPatternFun.setBackgroundResource(R.mipmap.icon_fan_open);
                initAnimation(ivPatternFun, 3, true);
            }
            if (status == 7) {
                tvPatternFun.setText("未选择");
                ivPatternFun.clearAnimation();
                ivPatternFun.setBackgroundResource(R.mipmap.icon_type_custom_open);
            }
        } else if (fan_mod == 3) {
            // Spin speed follows the fan: low does 1 turn, medium 2 and high 3 per 3-second cycle.
            tvPatternFun.setText(R.string.low_speed);
            initAnimation(ivPatternFun, 1, true);
            ivPatternFun.setBackgroundResource(R.mipmap.icon_fan_open);
        } else if (fan_mod == 4) {
            tvPatternFun.setText(R.string.medium_speed);
            initAnimation(ivPatternFun, 2, true);
            ivPatternFun.setBackgroundResource(R.mipmap.icon_fan_open);
        } else if (fan_mod == 5) {
            tvPatternFun.setText(R.string.high_speed);
            initAnimation(ivPatternFun, 3, true);
            ivPatternFun.setBackgroundResource(R.mipmap.icon_fan_open);
        }
    }

    /**
     * Builds an endless rotation about the view's centre. type 1, 2 and 3 rotate 360, 720 and 1080
     * degrees per 3000 ms cycle; blOn false turns it the other way. A repeat count of -1 is
     * Animation.INFINITE, so clearAnimation is what stops it.
     */
    private void initAnimation(ImageView view, int type, boolean blOn) {
        RotateAnimation animation = null;
        if (type == 1) {
            animation = new RotateAnimation(0f, blOn ? 360f : -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
        } else if (type == 2) {
            animation = new RotateAnimation(0f, blOn ? 720f : -720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
        } else if (type == 3) {
            animation = new RotateAnimation(0f, blOn ? 1080f : -1080f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
        }
        animation.setDuration(3000);//设置动画持续周期
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(-1);//设置重复次数
        view.startAnimation(animation);
    }

    /**关机**/
    public void deviceClose() {
        // Dial, mode, fan, settings and the plus and minus buttons become unclickable, while the
        // power button stays clickable so the device can be turned back on.
        tempControlView.setCanRotate(false);//设置屏蔽滑动
        ivPatternOnOff.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);

        ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
        tvPatternType.setText(R.string.cool);
        ivPatternType.setClickable(false);

        // In floor-heating mode the fan slot shows the custom icon instead of the fan icon, each
        // in its themed or default variant.
        ivPatternFun.setBackgroundResource(status == 7 ? MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_type_custom_off_w : R.mipmap.icon_type_custom_off : MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);

        // The "off" mode icon and label are chosen from status, so the stored mode stays visible
        // while the device is off.
        if (status == 1) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
            tvPatternType.setText(R.string.cool);
        } else if (status == 2) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_heating_off_w : R.mipmap.icon_heating_off);
            tvPatternType.setText(R.string.heat);
        } else if (status == 5) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_ventilate_off_w : R.mipmap.icon_ventilate_off);
            tvPatternType.setText(R.string.ventilation);
        } else if (status == 7) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_floor_heating_off_w : R.mipmap.icon_floor_heating_off);
            tvPatternType.setText(R.string.floor_heat);
        } else if (status == 8) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_floor_heating_heat_off_w : R.mipmap.icon_floor_heating_heat_off);
            tvPatternType.setText(R.string.floor_heat_heating);
        } else {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
            tvPatternType.setText(R.string.cool);
        }
        ivPatternFun.setClickable(false);
        // Stops any fan spin started by setFans.
        ivPatternFun.clearAnimation();
        ivPatternSetting.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
        ivPatternSetting.setClickable(false);
        tvPatternJia.setClickable(false);
        tvPatternJian.setClickable(false);
        setColor(false);
    }

    /**
     * Sets the power label and all text colours for the on or off state. The on state uses the
     * deivce_on theme colour, and the off state uses deivce_off, except the power label, which
     * uses a fixed colour.
     */
    public void setColor(boolean is) {
        tvPatternOnOff.setText(is ? "开机" : "关机");
        tvPatternOnOff.setTextColor(is ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : Color.parseColor("#29C19E"));
        tvPatternType.setTextColor(is ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvPatternFun.setTextColor(is ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tv_pattern_tiaojie.setTextColor(is ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvPatternSetting.setTextColor(is ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvPatternJia.setTextColor(is ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));
        tvPatternJian.setTextColor(is ? getColorByThemeAttr(mContext,R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext,R.attr.deivce_off, Color.WHITE));

        // The dial switches between a fixed colour when on and the temp_contro_color theme colour
        // when off.
        tempControlView.setColor(is ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext,R.attr.temp_contro_color, Color.WHITE));
        tempControlView.setTextColor(is ? Color.parseColor("#ffffff") : getColorByThemeAttr(mContext,R.attr.temp_contro_color, Color.WHITE));
    }

    /**修改名称**/
    private void initUpdateName(String name) {
        // Renames the pattern, sending the unchanged id, modelType, sort and pattern_type. On
        // success it updates the title, shows a toast and notifies the listener; on failure
        // nothing happens, so the old title stays.
        DeviceNetworkRequest.loadRequestPatternUdpate(patternId, name, modelType, sort, pattern_type, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    heandViewTitleText.setText(name);
                    Toast.makeText(mContext, "名称修改成功！", Toast.LENGTH_SHORT).show();

                    patternPartcularsListener.updatePatternPartAirName(name);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String message) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static isUpdate flag of MePatternSettingsActivity is set on every destroy, whether
        // or not anything was saved or renamed.
        MePatternSettingsActivity.isUpdate = true;
    }

    /**
     * Scratch text for the dial value, shared by the four plus and minus handlers.
     */
    private String str_timp;


    /**
     * Sends modelType, patternId and the whole action list built by notifyUpdate. Success shows a
     * fixed toast, and failure shows the message returned with the error.
     */
    private void initAddPattern(JSONArray list_pattern) {
        DeviceNetworkRequest.loadRequestPatternReplacePatternOperation(modelType, patternId, list_pattern, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Applies the same resets as picking a device type in the popup, but it does not call
     * setStatus or setFans, so the mode and fan views keep their old look until the next redraw.
     * It touches views, so call it only after initView.
     */
    public void setModelType(int modelType) {
        this.modelType = modelType;
        if (modelType == 3) {
            status = 2;
            llPatternTypeLayout.setVisibility(View.GONE);
            llPatternFunLayout.setVisibility(View.GONE);
        } else {
            status = 1;
            fan_mod = 3;
            llPatternTypeLayout.setVisibility(View.VISIBLE);
            llPatternFunLayout.setVisibility(View.VISIBLE);
        }
    }
}
