/*
 * Shows and edits a device's scheduled-mode settings: a comfort group (the "Ss" views) and an eco
 * group (the "Jl" views), each with cooling and heating temperatures, cooling and heating fan
 * speeds, and one separate fan speed. onCreate reads the starting values from a JSON string passed
 * in the intent extra "json" and writes them into fields and labels. The header text toggles edit
 * mode. While edit mode is on, the plus/minus labels step the temperatures and the fan labels open
 * a picker popup that writes the chosen code back into a fan field. When edit mode is turned off,
 * the values are sent to the device with loadRequestDeviceUpdate, keyed by mac.
 */
package com.cn.draretro.android.device;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.particulars.adapter.DevicePopBaseAdapter;
import com.cn.draretro.android.utils.DevicePopEntity;
import com.cn.draretro.android.view.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReservationModeSettingActivity extends BaseActivity {


    /**
     * Rebuilt on every fan-label click and handed to initPopType, so it holds only the options of
     * the last popup opened.
     */
    ArrayList<DevicePopEntity> devicePopEntities;
    private RelativeLayout heandViewBackLayout;
    private TextView heandViewTitleText;
    private ImageView heandImgStatement;
    private TextView heandTextMessage;
    private RelativeLayout rlHeandViewLayoutTitle;
    /**
     * In the comfort rows, clicking a ...Jian label calls tempChangeJian and a ...Jia label calls
     * tempChangeJia on that row's ...Temp label. ...Fan labels open the speed picker. L rows hold
     * the cooling values, Re rows the heating values, and Fen rows the separate fan speed.
     */
    private TextView tvSmSsLJian;
    private TextView tvSmSsLTemp;
    private TextView tvSmSsLUnit;
    private TextView tvSmSsLJia;
    private TextView tvSmSsLFan;
    private TextView tvSmSsReJian;
    private TextView tvSmSsReTemp;
    private TextView tvSmSsReUnit;
    private TextView tvSmSsReJia;
    private TextView tvSmSsReFan;
    private TextView tvSmSsFenJian;
    private TextView tvSmSsFenTemp;
    private TextView tvSmSsFenUnit;
    private TextView tvSmSsFenJia;
    private TextView tvSmSsFenFan;
    /**
     * The eco rows follow the same layout and wiring as the comfort rows above, but bind the *_eco
     * fields instead of *_comfort.
     */
    private TextView tvSmJlLJian;
    private TextView tvSmJlLTemp;
    private TextView tvSmJlLUnit;
    private TextView tvSmJlLJia;
    private TextView tvSmJlLFan;
    private TextView tvSmJlReJian;
    private TextView tvSmJlReTemp;
    private TextView tvSmJlReUnit;
    private TextView tvSmJlReJia;
    private TextView tvSmJlReFan;
    private TextView tvSmJlFenJian;
    private TextView tvSmJlFenTemp;
    private TextView tvSmJlFenUnit;
    private TextView tvSmJlFenJia;
    private TextView tvSmJlFenFan;

    /**
     * These four layouts are looked up at the end of initView and hidden in onCreate when
     * host_type is 2.
     */
    private RelativeLayout rlShCool;
    private RelativeLayout rlShTong;
    private RelativeLayout rlJnCool;
    private RelativeLayout rlJnTong;
    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;
    private ImageView ivFour;
    private ImageView ivFive;
    private ImageView ivSix;

    /**
     * Edit-mode flag. While it is false, onClick returns at once, so the plus/minus and fan labels
     * do nothing until the header text is tapped.
     */
    private boolean blDataType = false;
    /**
     * A fresh map is built each time edit mode is turned off, then passed to sendInstruct.
     */
    private HashMap<String, Object> paramsMap;
    /**
     * Defaults apply when the JSON lacks a key. These temperature fields are only set in onCreate;
     * the temperatures that are sent come from the label text, which the plus/minus handlers
     * change.
     */
    private String temp_cool_eco = "5.0";
    private String temp_heat_eco = "5.0";
    private String temp_cool_comfort = "5.0";
    private String temp_heat_comfort = "5.0";
    /**
     * Fan codes, as setFan shows them: 0 auto, 3 low, 4 medium, 5 high. Each field changes only
     * from JSON or from a pick in the popup.
     */
    private int fan_cool_eco = 0;
    private int fan_heat_eco = 0;
    private int fan_cool_comfort = 0;
    private int fan_heat_comfort = 0;
    /**
     * These two default to 3 rather than 0 because their pickers (position codes 3 and 6) offer
     * only 3, 4 and 5, with no auto option.
     */
    private int fan_comfort = 3;
    private int fan_eco = 3;
    /**
     * Device key sent with every update request. It stays null if the JSON has no "mac" key.
     */
    private String mac = null;
    private String json;
    /**
     * When the JSON gives 2, onCreate hides the four rl* layouts and both heating fan labels.
     */
    private Integer host_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_mode_setting);
        // json stays null when there is no intent. Parsing then fails or yields nothing, and the
        // catch below absorbs it.
        if (getIntent() != null) {
            json = getIntent().getStringExtra("json");
        }
        // Each key is optional: a missing key leaves both the field default and the label as laid
        // out. Any exception stops the remaining keys from being read, including host_type, which
        // is checked last.
        try {
            JSONObject rObj = JSON.parseObject(json);
            if (rObj.containsKey("mac"))
                mac = rObj.getString("mac");
            if (rObj.containsKey("temp_cool_eco")) {
                temp_cool_eco = rObj.getString("temp_cool_eco");
                // Cooling eco goes to the Jl L label. The comfort keys below go to the Ss labels,
                // which fixes which view group shows which mode.
                tvSmJlLTemp.setText(Util.getTempDegree(temp_cool_eco));
            }
            if (rObj.containsKey("temp_heat_eco")) {
                temp_heat_eco = rObj.getString("temp_heat_eco");
                tvSmJlReTemp.setText(Util.getTempDegree(temp_heat_eco));
            }
            if (rObj.containsKey("temp_cool_comfort")) {
                temp_cool_comfort = rObj.getString("temp_cool_comfort");
                tvSmSsLTemp.setText(Util.getTempDegree(temp_cool_comfort));
            }
            if (rObj.containsKey("temp_heat_comfort")) {
                temp_heat_comfort = rObj.getString("temp_heat_comfort");
                tvSmSsReTemp.setText(Util.getTempDegree(temp_heat_comfort));
            }
            if (rObj.containsKey("fan_cool_eco")) {
                // The fan keys go through setFan, so a code outside 0/3/4/5 is stored in the field
                // but leaves the label's text unchanged.
                fan_cool_eco = rObj.getInteger("fan_cool_eco");
                setFan(tvSmJlLFan, fan_cool_eco);
            }
            if (rObj.containsKey("fan_heat_eco")) {
                fan_heat_eco = rObj.getInteger("fan_heat_eco");
                setFan(tvSmJlReFan, fan_heat_eco);
            }
            if (rObj.containsKey("fan_cool_comfort")) {
                fan_cool_comfort = rObj.getInteger("fan_cool_comfort");
                setFan(tvSmSsLFan, fan_cool_comfort);
            }
            if (rObj.containsKey("fan_heat_comfort")) {
                fan_heat_comfort = rObj.getInteger("fan_heat_comfort");
                setFan(tvSmSsReFan, fan_heat_comfort);
            }
            if (rObj.containsKey("fan_comfort")) {
                fan_comfort = rObj.getInteger("fan_comfort");
                setFan(tvSmSsFenFan, fan_comfort);
            }
            if (rObj.containsKey("fan_eco")) {
                fan_eco = rObj.getInteger("fan_eco");
                setFan(tvSmJlFenFan, fan_eco);
            }
            // For host type 2, four rows and both heating fan labels (comfort and eco) are hidden.
            // Their values are still sent on save from the fields and labels as they stand.
            if (rObj.containsKey("host_type")) {
                host_type = rObj.getInteger("host_type");
                if (host_type == 2) {
                    rlJnCool.setVisibility(View.GONE);
                    rlJnTong.setVisibility(View.GONE);
                    rlShCool.setVisibility(View.GONE);
                    rlShTong.setVisibility(View.GONE);
                    tvSmSsReFan.setVisibility(View.GONE);
                    tvSmJlReFan.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a fan code to its label text: for example, 4 becomes "中风速". Any other code, such as 1,
     * leaves the TextView as it was.
     */
    public void setFan(TextView tv, int type) {
        if (type == 0) {
            tv.setText("自动风速");
        } else if (type == 3) {
            tv.setText("低风速");
        } else if (type == 4) {
            tv.setText("中风速");
        } else if (type == 5) {
            tv.setText("高风速");
        }
    }

    /**
     * Binds every view, routes all eighteen row labels to onClick, makes the back layout finish
     * the screen and makes the header text the edit/save toggle.
     */
    @Override
    protected void initView() {
        heandViewBackLayout = findViewById(R.id.heand_view_back_layout);
        heandViewTitleText = findViewById(R.id.heand_view_title_text);
        heandImgStatement = findViewById(R.id.heand_img_statement);
        heandTextMessage = findViewById(R.id.heand_text_message);
        rlHeandViewLayoutTitle = findViewById(R.id.rl_heand_view_layout_title);
        ivOne = findViewById(R.id.iv_one);
        tvSmSsLJian = findViewById(R.id.tv_sm_ss_l_jian);
        tvSmSsLTemp = findViewById(R.id.tv_sm_ss_l_temp);
        tvSmSsLUnit = findViewById(R.id.tv_sm_ss_l_unit);
        tvSmSsLJia = findViewById(R.id.tv_sm_ss_l_jia);
        tvSmSsLFan = findViewById(R.id.tv_sm_ss_l_fan);
        ivTwo = findViewById(R.id.iv_two);
        tvSmSsReJian = findViewById(R.id.tv_sm_ss_re_jian);
        tvSmSsReTemp = findViewById(R.id.tv_sm_ss_re_temp);
        tvSmSsReUnit = findViewById(R.id.tv_sm_ss_re_unit);
        tvSmSsReJia = findViewById(R.id.tv_sm_ss_re_jia);
        tvSmSsReFan = findViewById(R.id.tv_sm_ss_re_fan);
        ivThree = findViewById(R.id.iv_three);
        tvSmSsFenJian = findViewById(R.id.tv_sm_ss_fen_jian);
        tvSmSsFenTemp = findViewById(R.id.tv_sm_ss_fen_temp);
        tvSmSsFenUnit = findViewById(R.id.tv_sm_ss_fen_unit);
        tvSmSsFenJia = findViewById(R.id.tv_sm_ss_fen_jia);
        tvSmSsFenFan = findViewById(R.id.tv_sm_ss_fen_fan);
        ivFour = findViewById(R.id.iv_four);
        tvSmJlLJian = findViewById(R.id.tv_sm_jl_l_jian);
        tvSmJlLTemp = findViewById(R.id.tv_sm_jl_l_temp);
        tvSmJlLUnit = findViewById(R.id.tv_sm_jl_l_unit);
        tvSmJlLJia = findViewById(R.id.tv_sm_jl_l_jia);
        tvSmJlLFan = findViewById(R.id.tv_sm_jl_l_fan);
        ivFive = findViewById(R.id.iv_five);
        tvSmJlReJian = findViewById(R.id.tv_sm_jl_re_jian);
        tvSmJlReTemp = findViewById(R.id.tv_sm_jl_re_temp);
        tvSmJlReUnit = findViewById(R.id.tv_sm_jl_re_unit);
        tvSmJlReJia = findViewById(R.id.tv_sm_jl_re_jia);
        tvSmJlReFan = findViewById(R.id.tv_sm_jl_re_fan);
        ivSix = findViewById(R.id.iv_six);
        tvSmJlFenJian = findViewById(R.id.tv_sm_jl_fen_jian);
        tvSmJlFenTemp = findViewById(R.id.tv_sm_jl_fen_temp);
        tvSmJlFenUnit = findViewById(R.id.tv_sm_jl_fen_unit);
        tvSmJlFenJia = findViewById(R.id.tv_sm_jl_fen_jia);
        tvSmJlFenFan = findViewById(R.id.tv_sm_jl_fen_fan);
        tvSmSsLJian.setOnClickListener(this);
        tvSmSsLJia.setOnClickListener(this);
        tvSmSsLFan.setOnClickListener(this);
        tvSmSsReJian.setOnClickListener(this);
        tvSmSsReJia.setOnClickListener(this);
        tvSmSsReFan.setOnClickListener(this);
        tvSmSsFenJian.setOnClickListener(this);
        tvSmSsFenJia.setOnClickListener(this);
        tvSmSsFenFan.setOnClickListener(this);
        tvSmJlLJian.setOnClickListener(this);
        tvSmJlLJia.setOnClickListener(this);
        tvSmJlLFan.setOnClickListener(this);
        tvSmJlReJian.setOnClickListener(this);
        tvSmJlReJia.setOnClickListener(this);
        tvSmJlReFan.setOnClickListener(this);
        tvSmJlFenJian.setOnClickListener(this);
        tvSmJlFenJia.setOnClickListener(this);
        tvSmJlFenFan.setOnClickListener(this);
        heandViewBackLayout.setOnClickListener((view) -> finish());
        // The first tap turns edit mode on and changes the header to "完成". The second tap turns it
        // off, restores the view styling and sends the values, so every save goes through this
        // toggle.
        heandTextMessage.setOnClickListener((view) -> {
            blDataType = !blDataType;
            // Styling switches before the request is sent, so edit mode is already off while the
            // request is in flight.
            dataTypeUI(blDataType);
            if (!blDataType) {
                paramsMap = new HashMap<>();
                // Each temperature is sent as "c" plus the label text. After one plus tap from
                // 25.5 the label reads "26.0", so "c26.0" is sent.
                paramsMap.put("temp_cool_eco", "c" + tvSmJlLTemp.getText().toString());
                paramsMap.put("temp_heat_eco", "c" + tvSmJlReTemp.getText().toString());
                paramsMap.put("temp_cool_comfort", "c" + tvSmSsLTemp.getText().toString());
                paramsMap.put("temp_heat_comfort", "c" + tvSmSsReTemp.getText().toString());
                // Fan codes come from the fields, which only onCreate and the popup picks change.
                paramsMap.put("fan_cool_eco", fan_cool_eco);
                paramsMap.put("fan_heat_eco", fan_heat_eco);
                paramsMap.put("fan_cool_comfort", fan_cool_comfort);
                paramsMap.put("fan_heat_comfort", fan_heat_comfort);
                paramsMap.put("fan_comfort", fan_comfort);
                paramsMap.put("fan_eco", fan_eco);
                sendInstruct(paramsMap);
            }
        });
        // These layouts are looked up only after the listeners are set, and the host_type branch
        // in onCreate uses them.
        rlShCool = findViewById(R.id.rl_sh_cool);
        rlShTong = findViewById(R.id.rl_sh_tong);
        rlJnCool = findViewById(R.id.rl_jn_cool);
        rlJnTong = findViewById(R.id.rl_jn_tong);
    }


    /**
     * Posts the settings map for this mac through DeviceNetworkRequest. Only the outcome callbacks
     * below react to the result.
     */
    private void sendInstruct(Map<String,Object> params){
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, params, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String successBean) {
                // On success the screen closes. On failure a message is shown: the screen stays
                // open with the edited values, and edit mode is already off.
                Toast.makeText(mContext,"保存成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailError(int errCode, String errMsg) {
                // No retry is made: the user must toggle edit mode on and off again to resend.
                Toast.makeText(mContext,"保存失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the header title and shows the edit toggle with its starting "编辑" label, which
        // matches blDataType starting as false.
        heandViewTitleText.setText("预约模式");
        heandTextMessage.setVisibility(View.VISIBLE);
        heandTextMessage.setText("编辑");
    }

    /**
     * No events are bound here; all listeners are set up in initView.
     */
    @Override
    protected void bindEvent() {

    }

    @Override
    public void onClick(View view) {
        // Ignores every click unless edit mode is on, which keeps values read-only until the
        // header toggle is tapped.
        if (!blDataType) return;
        // Temperature labels step their row's value by 0.5. Fan labels build an option list with
        // the current code preselected, then open the picker with a position code (1 to 6) that
        // tells initPopType which fan field to write.
        switch (view.getId()) {
            case R.id.tv_sm_ss_l_jian:
                //制冷减
                tempChangeJian(tvSmSsLTemp);
                break;
            case R.id.tv_sm_ss_l_jia:
                //制冷加
                tempChangeJia(tvSmSsLTemp);
                break;
            case R.id.tv_sm_ss_l_fan:
                //制冷风速
                devicePopEntities = new ArrayList<>();
                // The fourth argument marks the option matching the current field, and the code
                // string ("3" and so on) is parsed back to an int when the option is picked.
                DevicePopEntity entity2 = new DevicePopEntity("低速", "低风速", "3", fan_cool_comfort == 3, R.drawable.ic_icon_rm_fan_di);
                devicePopEntities.add(entity2);
                DevicePopEntity entity3 = new DevicePopEntity("中速", "中风速", "4", fan_cool_comfort == 4, R.drawable.ic_icon_rm_fan_zhong);
                devicePopEntities.add(entity3);
                DevicePopEntity entity4 = new DevicePopEntity("高速", "高风速", "5", fan_cool_comfort == 5, R.drawable.ic_icon_rm_fan_gao);
                devicePopEntities.add(entity4);
                DevicePopEntity entity5 = new DevicePopEntity("自动", "自动风速", "0", fan_cool_comfort == 0, R.drawable.ic_icon_rm_fan_zd);
                devicePopEntities.add(entity5);
                initPopType(view, tvSmSsLFan, "风速选择", devicePopEntities, 1);
                break;
            case R.id.tv_sm_ss_re_jian:
                //制热减
                tempChangeJian(tvSmSsReTemp);
                break;
            case R.id.tv_sm_ss_re_jia:
                //制热加
                tempChangeJia(tvSmSsReTemp);
                break;
            case R.id.tv_sm_ss_re_fan:
                //制热风速
                devicePopEntities = new ArrayList<>();
                DevicePopEntity entity6 = new DevicePopEntity("低速", "低风速", "3", fan_heat_comfort == 3, R.drawable.ic_icon_rm_fan_di);
                devicePopEntities.add(entity6);
                DevicePopEntity entity7 = new DevicePopEntity("中速", "中风速", "4", fan_heat_comfort == 4, R.drawable.ic_icon_rm_fan_zhong);
                devicePopEntities.add(entity7);
                DevicePopEntity entity8 = new DevicePopEntity("高速", "高风速", "5", fan_heat_comfort == 5, R.drawable.ic_icon_rm_fan_gao);
                devicePopEntities.add(entity8);
                DevicePopEntity entity9 = new DevicePopEntity("自动", "自动风速", "0", fan_heat_comfort == 0, R.drawable.ic_icon_rm_fan_zd);
                devicePopEntities.add(entity9);
                initPopType(view, tvSmSsReFan, "风速选择", devicePopEntities, 2);
                break;
            // The separate fan row lists only low, medium and high, so auto (0) cannot be chosen
            // here.
            case R.id.tv_sm_ss_fen_fan:
                //送风风速
                devicePopEntities = new ArrayList<>();
                DevicePopEntity entity11 = new DevicePopEntity("低速", "低风速", "3", fan_comfort == 3, R.drawable.ic_icon_rm_fan_di);
                devicePopEntities.add(entity11);
                DevicePopEntity entity12 = new DevicePopEntity("中速", "中风速", "4", fan_comfort == 4, R.drawable.ic_icon_rm_fan_zhong);
                devicePopEntities.add(entity12);
                DevicePopEntity entity13 = new DevicePopEntity("高速", "高风速", "5", fan_comfort == 5, R.drawable.ic_icon_rm_fan_gao);
                devicePopEntities.add(entity13);
                initPopType(view, tvSmSsFenFan, "风速选择", devicePopEntities, 3);
                break;
            // The eco rows repeat the comfort cases above and use position codes 4 to 6.
            case R.id.tv_sm_jl_l_jian:
                //制冷减
                tempChangeJian(tvSmJlLTemp);
                break;
            case R.id.tv_sm_jl_l_jia:
                //制冷加
                tempChangeJia(tvSmJlLTemp);
                break;
            case R.id.tv_sm_jl_l_fan:
                //制冷风速
                devicePopEntities = new ArrayList<>();
                DevicePopEntity entity21 = new DevicePopEntity("低速", "低风速", "3", fan_cool_eco == 3, R.drawable.ic_icon_rm_fan_di);
                devicePopEntities.add(entity21);
                DevicePopEntity entity31 = new DevicePopEntity("中速", "中风速", "4", fan_cool_eco == 4, R.drawable.ic_icon_rm_fan_zhong);
                devicePopEntities.add(entity31);
                DevicePopEntity entity41 = new DevicePopEntity("高速", "高风速", "5", fan_cool_eco == 5, R.drawable.ic_icon_rm_fan_gao);
                devicePopEntities.add(entity41);
                DevicePopEntity entity51 = new DevicePopEntity("自动", "自动风速", "0", fan_cool_eco == 0, R.drawable.ic_icon_rm_fan_zd);
                devicePopEntities.add(entity51);
                initPopType(view, tvSmJlLFan, "风速选择", devicePopEntities, 4);
                break;
            case R.id.tv_sm_jl_re_jian:
                //制热减
                tempChangeJian(tvSmJlReTemp);
                break;
            case R.id.tv_sm_jl_re_jia:
                //制热加
                tempChangeJia(tvSmJlReTemp);
                break;
            case R.id.tv_sm_jl_re_fan:
                //制热风速
                devicePopEntities = new ArrayList<>();
                DevicePopEntity entity61 = new DevicePopEntity("低速", "低风速", "3", fan_heat_eco == 3, R.drawable.ic_icon_rm_fan_di);
                devicePopEntities.add(entity61);
                DevicePopEntity entity71 = new DevicePopEntity("中速", "中风速", "4", fan_heat_eco == 4, R.drawable.ic_icon_rm_fan_zhong);
                devicePopEntities.add(entity71);
                DevicePopEntity entity81 = new DevicePopEntity("高速", "高风速", "5", fan_heat_eco == 5, R.drawable.ic_icon_rm_fan_gao);
                devicePopEntities.add(entity81);
                DevicePopEntity entity91 = new DevicePopEntity("自动", "自动风速", "0", fan_heat_eco == 0, R.drawable.ic_icon_rm_fan_zd);
                devicePopEntities.add(entity91);
                initPopType(view, tvSmJlReFan, "风速选择", devicePopEntities, 5);
                break;
            case R.id.tv_sm_jl_fen_fan:
                //送风风速
                devicePopEntities = new ArrayList<>();
                DevicePopEntity entity111 = new DevicePopEntity("低速", "低风速", "3", fan_eco == 3, R.drawable.ic_icon_rm_fan_di);
                devicePopEntities.add(entity111);
                DevicePopEntity entity121 = new DevicePopEntity("中速", "中风速", "4", fan_eco == 4, R.drawable.ic_icon_rm_fan_zhong);
                devicePopEntities.add(entity121);
                DevicePopEntity entity131 = new DevicePopEntity("高速", "高风速", "5", fan_eco == 5, R.drawable.ic_icon_rm_fan_gao);
                devicePopEntities.add(entity131);
                initPopType(view, tvSmJlFenFan, "风速选择", devicePopEntities, 6);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the label, subtracts 0.5 and clamps at 5.0: 26.0 becomes 25.5, and 5.5 or 5.0 becomes
     * 5.0. Label text that does not parse as a double makes parseDouble throw
     * NumberFormatException.
     */
    public void tempChangeJian(TextView textView) {
        String temp = textView.getText().toString();
        // 下限 5.0
        textView.setText(String.valueOf(!(Double.parseDouble(temp) - 0.5 <= 5.0) ? Double.parseDouble(temp) - 0.5 : 5.0));
    }

    /**
     * Same step upward, clamped at 35.0: 25.5 becomes 26.0, and 34.5 becomes 35.0. The new text is
     * String.valueOf of a double, so it always ends in a decimal such as "26.0".
     */
    public void tempChangeJia(TextView textView) {
        String temp = textView.getText().toString();
        // 上限 35.0
        textView.setText(String.valueOf(!(Double.parseDouble(temp) + 0.5 >= 35.0) ? Double.parseDouble(temp) + 0.5 : 35.0));
    }


    /**
     * true gives the header "完成" and gives the plus/minus labels the highlight colour and the
     * "true" background. false restores "编辑", the theme-attribute colours and the default
     * background. Fan labels only change text colour.
     */
    public void dataTypeUI(boolean dataType) {
        heandTextMessage.setText(dataType ? "完成" : "编辑");
        tvSmSsLJian.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmSsLJian.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmSsLJia.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmSsLJia.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmSsLFan.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.text_color_1, -1));

        tvSmSsReJian.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmSsReJian.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmSsReJia.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmSsReJia.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmSsReFan.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.text_color_1, -1));

        tvSmSsFenJian.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmSsFenJian.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmSsFenJia.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmSsFenJia.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmSsFenFan.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.text_color_1, -1));

        tvSmJlLJian.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmJlLJian.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmJlLJia.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmJlLJia.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);
        tvSmJlLFan.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.text_color_1, -1));

        tvSmJlReJian.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmJlReJian.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmJlReJia.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmJlReJia.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmJlReFan.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.text_color_1, -1));

        tvSmJlFenJian.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmJlFenJian.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmJlFenJia.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.reservation_mode_setting_color, -1));
        tvSmJlFenJia.setBackgroundResource(dataType ? R.drawable.bg_rd_text_back_true : R.drawable.bg_rd_text_back);

        tvSmJlFenFan.setTextColor(dataType ? getResources().getColor(R.color.new_bg_29C19E) : getColorByThemeAttr(mContext, R.attr.text_color_1, -1));

    }

    /**
     * Shows a bottom popup listing entities under the given title. A pick marks that entity as
     * selected, writes its text to resetView and stores its parsed code in the fan field chosen by
     * position.
     */
    private void initPopType(final View mView, TextView resetView, String title, ArrayList<DevicePopEntity> entities, final int position) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
        final PopupWindow mPopView = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopView.setOutsideTouchable(true); // 设置popupwindow外部可点击
        mPopView.setTouchable(true); // 设置popupwindow可点击
        mPopView.setAnimationStyle(R.style.GiftPopupAnimation);
        // Dims the screen to half alpha while the popup is open. Both the dismiss listener and the
        // item pick restore it to 1.
        setBackgroundAlpha(mContext, 0.5f);
        mPopView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopView.showAtLocation(mView, Gravity.BOTTOM, 0, 0);// 显示位置
        // Runs on any dismissal, including an outside touch (setOutsideTouchable), so the dimming
        // is undone even when nothing is picked.
        mPopView.setOnDismissListener(() -> {
            mPopView.dismiss();
            setBackgroundAlpha(mContext, 1f);//设置屏幕透明度
        });
        mPopView.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        TextView tvTitle = contentView.findViewById(R.id.tv_pop_title);
        RecyclerView recyclerView = contentView.findViewById(R.id.rlv_pop_list);
        Button btnCancel = contentView.findViewById(R.id.btn_pop_cancel);
        Button btnSave = contentView.findViewById(R.id.btn_pop_save);
        DevicePopBaseAdapter adapter = new DevicePopBaseAdapter(entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        tvTitle.setText(title);
        // Clears every selection flag before setting the picked one, so only one option is marked,
        // then refreshes the list.
        adapter.setOnItemChildClickListener((adapter12, view, pos) -> {
            for (DevicePopEntity entity : entities) {
                entity.blSelect = false;
            }
            entities.get(pos).blSelect = true;
            adapter.notifyDataSetChanged();
            // The label receives the entity's order text, while the field below gets order_string
            // parsed as an int. A position outside 1 to 6 updates the label but no field.
            resetView.setText(entities.get(pos).order);
            if (position == 1) {
                //修改制冷风速
                fan_cool_comfort = Integer.parseInt(entities.get(pos).order_string);
            } else if (position == 2) {
                //修改制热风速
                fan_heat_comfort = Integer.parseInt(entities.get(pos).order_string);
            } else if (position == 3) {
                //修改送风风速
                fan_comfort = Integer.parseInt(entities.get(pos).order_string);
            } else if (position == 4) {
                //修改制冷风速
                fan_cool_eco = Integer.parseInt(entities.get(pos).order_string);
            } else if (position == 5) {
                //修改制热风速
                fan_heat_eco = Integer.parseInt(entities.get(pos).order_string);
            } else if (position == 6) {
                //修改送风风速
                fan_eco = Integer.parseInt(entities.get(pos).order_string);
            }
            // Closing here also triggers the dismiss listener, which sets the alpha to 1 again.
            mPopView.dismiss();
            setBackgroundAlpha(mContext, 1f);//设置屏幕透明度
        });

    }

    /**
     * Clicks on the row labels are handled in onClick, not here.
     */
    @Override
    protected void processClick(View view) {

    }


}
