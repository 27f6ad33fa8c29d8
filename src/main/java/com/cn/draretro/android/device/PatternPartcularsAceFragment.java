/*
 * Lets the user edit a saved scene pattern for a device of type 5. The pattern covers an air
 * conditioner section (switch, run mode, fan speed, temperature), floor heating, fresh air, lamps
 * and curtains, all held in one AcePatternPartcularsBean. initView loads the pattern from the
 * hosting activity's intent into that bean, gives every missing section a default and calls
 * setData. setData redraws the temperature dial, the fan and mode icons and a paged grid of lamp,
 * heating, fresh air and curtain tiles. The dial, the +/- and fan buttons, the switch, the grid
 * tiles, the four preset buttons and the more-settings screen all write back into the bean, and
 * notifyUpdate serialises it into a task array that initAddPattern sends to the server to replace
 * the pattern's operations.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.device.adapter.AceViewPagerAdapter;
import com.cn.draretro.android.device.adapter.HomeGridViewAdapter;
import com.cn.draretro.android.device.bean.AceControlListBean;
import com.cn.draretro.android.device.bean.AcePatternPartcularsBean;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.AceDeviceInstruct;
import com.cn.draretro.android.utils.JsonInstructUtils;
import com.cn.draretro.android.view.MyGridView;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.ViewPagerSlide;
import com.cn.draretro.android.view.indicator.CirclePageIndicator;
import com.google.gson.Gson;
import com.triggertrap.seekarc.SeekArc;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatternPartcularsAceFragment extends BaseFragment {

    /**
     * Tiles per grid page. With number_columns at 4, each page shows two rows, and setData uses
     * this value to split controlListBeans into pages.
     */
    public static int item_grid_num = 8;
    public static int number_columns = 4;
    ImageView heandImgStatement;
    TextView heandTextMessage;
    TextView heandViewTitleText;
    RelativeLayout heandViewBackLayout;
    RelativeLayout rlHeandViewLayoutTitle;

    private String mac;
    private String upgradeType;
    private String dis_dev_name;
    private String APPVER;
    private boolean online;
    private int deviceType = AceDeviceInstruct.DEVICE_TYPE_TWO;
    private String ssid;
    private String ip;

    private Map<String, Object> paramsMap;
    private String instruct = null;
    private JSONObject jsonObject = null;

    CirclePageIndicator indicator;
    private int viewpagePosition = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;
    ViewPagerSlide viewPager;
    AceViewPagerAdapter adapter;
    private HomeGridViewAdapter gridAdapter;
    private ArrayList<GridView> gridList;
    /**
     * Copy of cond.switchX, where 1 means the air conditioner section is on. setData reloads it
     * from the bean and the switch button flips it.
     */
    private int status = 0;
    /**
     * Tiles for the grid pages, rebuilt by setData in this order: one per lamp, then floor
     * heating, then fresh air, then an open tile and a close tile for each curtain.
     */
    private List<AceControlListBean> controlListBeans;//控制列表
    private int rssi = -1;
    /**
     * Set to false when the user starts dragging the dial or taps the +/- temperature buttons.
     */
    public boolean isUpdate = true;//控制 是否上報UI設置的

    /**
     * Working copies of cond.runMode and cond.fanMode. setFan and the fan buttons read them, and
     * setData refreshes them from the bean before each redraw.
     */
    private Integer run_mode = 1;
    private int fan_mode = 0;
    private SeekArc seekArcTemp;
    private ImageView ivInnerCircle;//手动-粗旋转的view
    private ImageView ivTempJian;//手动-减少温度
    private ImageView ivTempJia;//手动-增加温度
    private ImageView ivAceType;//ace 类别
    private TextView tvAceTempSetting;//设定温度
    private TextView tvAceTemp;//环境温度
    private TextView tvAceTempUnit;//环境温度单位
    ImageView ivAceSetting;//设置
    private View viewCenter;
    private Button btnAceDi;
    private Button btnAceZhong;
    private Button btnAceGao;
    private Button btnAceZidong;
    private ImageView ivAceCond;
    private RelativeLayout llTempControl;
    LinearLayout llAcePmCo;
    private ImageView ivAceFan;//手动-风速图形
    private int support_mode = 0;
    TextView tvAceCo;
    TextView tvAceCoType;
    TextView tvAcePm25Value;
    TextView tvAcePm25Type;
    TextView tvAceVoc;
    TextView tvAceVocType;
    TextView tvAceHumi;//湿度显示
    RadioGroup rgAceType;
    RadioButton rbTypeOne;
    RadioButton rbTypeTwo;
    RadioButton rbTypeThree;
    RadioButton rbTypeFour;
    /**
     * When true, the _w drawable variants are used and disabled controls turn the lighter grey
     * CECECE instead of 303030. It is read once in initView.
     */
    private boolean blTheme;//是否使用自己主题
    private String cityName = "北京";
    TempControlView tempControlAceView;
    /**
     * The single model of the pattern being edited. Every handler writes into it, setData draws
     * from it and notifyUpdate serialises it. onActivityResult may replace the whole object, so no
     * other reference to it should be kept.
     */
    AcePatternPartcularsBean acePatternPartcularsBean = new AcePatternPartcularsBean();
    /**
     * Set from outside through setPattername and only forwarded as the "name" extra to the
     * more-settings screen.
     */
    private String pattern_name;
    /**
     * Server id of the pattern, taken from the intent's dataBean and sent by initAddPattern.
     */
    private int patternId;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_pattern_partculars_ace;
    }

    @Override
    protected void initData() {

    }

    /**
     * Binds the views, loads the pattern, makes every bean section non-null, wires the four preset
     * buttons and draws the screen through setData. The null checks come after initPatternList
     * because a loaded pattern may lack some sections, and setData and notifyUpdate dereference
     * all of them.
     */
    @Override
    protected void initView(View view) {
        heandViewTitleText = view.findViewById(R.id.heand_view_title_text);
        heandImgStatement = view.findViewById(R.id.heand_img_statement);
        heandTextMessage = view.findViewById(R.id.heand_text_message);
        rlHeandViewLayoutTitle = view.findViewById(R.id.rl_heand_view_layout_title);
        tempControlAceView = view.findViewById(R.id.tempControlAceView);
        ivAceSetting = view.findViewById(R.id.iv_ace_setting);
        llAcePmCo = view.findViewById(R.id.ll_ace_pm_co);
        rbTypeOne = view.findViewById(R.id.rb_type_one);
        rbTypeTwo = view.findViewById(R.id.rb_type_two);
        rbTypeThree = view.findViewById(R.id.rb_type_three);
        rbTypeFour = view.findViewById(R.id.rb_type_four);
        rgAceType = view.findViewById(R.id.rg_ace_type);
        viewPager = view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.indicator);
        tvAceHumi = view.findViewById(R.id.tv_ace_humi);
        tvAceCo = view.findViewById(R.id.tv_ace_co);
        tvAceCoType = view.findViewById(R.id.tv_ace_co_type);
        tvAcePm25Value = view.findViewById(R.id.tv_ace_pm25_value);
        tvAcePm25Type = view.findViewById(R.id.tv_ace_pm25_type);
        tvAceVoc = view.findViewById(R.id.tv_ace_voc);
        tvAceVocType = view.findViewById(R.id.tv_ace_voc_type);
        seekArcTemp = view.findViewById(R.id.seekArcTemp);
        ivInnerCircle = view.findViewById(R.id.iv_inner_circle);
        ivTempJian = view.findViewById(R.id.iv_temp_jian);
        ivTempJia = view.findViewById(R.id.iv_temp_jia);
        ivAceType = view.findViewById(R.id.iv_ace_type);
        tvAceTempSetting = view.findViewById(R.id.tv_ace_temp_setting);
        tvAceTemp = view.findViewById(R.id.tv_ace_temp);
        tvAceTempUnit = view.findViewById(R.id.tv_ace_temp_unit);
        viewCenter = view.findViewById(R.id.view_center);
        btnAceDi = view.findViewById(R.id.btn_ace_di);
        btnAceZhong = view.findViewById(R.id.btn_ace_zhong);
        btnAceGao = view.findViewById(R.id.btn_ace_gao);
        btnAceZidong = view.findViewById(R.id.btn_ace_zidong);
        llTempControl = view.findViewById(R.id.ll_temp_control);
        ivAceCond = view.findViewById(R.id.iv_ace_cond);

        ivTempJian.setOnClickListener(this);
        ivTempJia.setOnClickListener(this);
        btnAceDi.setOnClickListener(this);
        btnAceZhong.setOnClickListener(this);
        btnAceGao.setOnClickListener(this);
        btnAceZidong.setOnClickListener(this);
        ivAceCond.setOnClickListener(this);
        ivAceFan = view.findViewById(R.id.iv_ace_fan);
        seekArcTemp.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekArc seekBar) {
                if (!online) {
                    return;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekBar) {
                // Marks that the user is editing the temperature by hand.
                isUpdate = false;
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {

                // Progress runs in half-degree steps starting from 5: progress 0 is 5.0, 35 is
                // 22.5 and 60 is 35.0, which matches the 5–35 range that setData passes to
                // tempControlAceView.setTemp. setData uses the inverse, progress = temp * 2 - 10.
                double v = (double) progress / 2 + 5;
                tvAceTempSetting.setText("" + v);
                seekArc.invalidate();
                // Cooling and heating targets both receive the same dial value as a string, for
                // example "22.5".
                acePatternPartcularsBean.cond.tempCool = "" + v;
                acePatternPartcularsBean.cond.tempHeat = "" + v;
            }
        });

        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        rlHeandViewLayoutTitle.setVisibility(View.GONE);
        llAcePmCo.setVisibility(View.GONE);
        // Expects a Serializable GetUserPatternsBean.DataBean under "dataBean". Its id and name
        // are used for every device type, but its items are parsed only for type 5.
        if (getActivity().getIntent() != null) {
            GetUserPatternsBean.DataBean dataBean = (GetUserPatternsBean.DataBean) getActivity().getIntent().getSerializableExtra("dataBean");
            patternId = dataBean.getPattern_id();
            String patternName = dataBean.getPattern_name();
            heandViewTitleText.setText(patternName);
            List<GetUserPatternsBean.DataBean.PatternOperationsBean> patternItems = dataBean.getPatternItems();
            int deviceType1 = dataBean.getDevice_type();//是否是 ace设备的模式
            // Only device type 5 patterns with at least one item are loaded into the bean. The
            // items are round-tripped through fastjson to get a JSONArray of plain objects, each
            // carrying an action_type string. Any other pattern leaves the bean to be filled with
            // defaults below.
            if (deviceType1 == 5) {
                if (patternItems.size() > 0) {
                    JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(patternItems));
                    initPatternList(jsonArray);
                }
            }
        }
        // Each section still missing after loading gets a default. When a stored scene mode is
        // non-zero, newly created cond, floor heating and fresh air sections are switched off
        // (switchX 0).
        if (acePatternPartcularsBean.scene == null) {
            acePatternPartcularsBean.scene = new AcePatternPartcularsBean.SceneBean();
        }
        if (acePatternPartcularsBean.cond == null) {
            acePatternPartcularsBean.cond = new AcePatternPartcularsBean.CondBean();
            if (acePatternPartcularsBean.scene.mode != 0) {
                acePatternPartcularsBean.cond.switchX = 0;
            }
        }
        if (acePatternPartcularsBean.floorHeating == null) {
            acePatternPartcularsBean.floorHeating = new AcePatternPartcularsBean.FloorHeatingBean();
            if (acePatternPartcularsBean.scene.mode != 0) {
                acePatternPartcularsBean.floorHeating.switchX = 0;
            }
        }
        if (acePatternPartcularsBean.freshAir == null) {
            acePatternPartcularsBean.freshAir = new AcePatternPartcularsBean.FreshAirBean();
            if (acePatternPartcularsBean.scene.mode != 0) {
                acePatternPartcularsBean.freshAir.switchX = 0;
            }
        }
        // Sixteen default lamps with idx 1 to 16 and numbered names. The last constructor argument
        // is 0 under a non-zero scene mode and 1 otherwise.
        if (acePatternPartcularsBean.lamp == null) {
            acePatternPartcularsBean.lamp = new ArrayList<>();
            for (int i = 0; i < 16; i++) {
                acePatternPartcularsBean.lamp.add(new AcePatternPartcularsBean.LampBean(100, 1, "灯光" + (i + 1)
                        , (i + 1), acePatternPartcularsBean.scene.mode != 0 ? 0 : 1));
            }
        }
        // Four default curtains with idx 1 to 4, following the same 0-or-1 rule on the scene mode.
        if (acePatternPartcularsBean.curtain == null) {
            acePatternPartcularsBean.curtain = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                acePatternPartcularsBean.curtain.add(new AcePatternPartcularsBean.CurtainBean((i + 1), acePatternPartcularsBean.scene.mode != 0 ? 0 : 1));
            }
        }
        // Each preset button stores its scene mode and resets every section to the same
        // switched-off state: cond off with run mode 1, fan mode 1 and both temperatures at 5.0;
        // floor heating off at 5.0; fresh air off with co2 400, pm25 5 and circle 1. All lamps and
        // curtains are rebuilt with a last argument of 0. The set calls are by index, so the lists
        // must already hold at least 16 lamps and 4 curtains, which the defaults do. setData then
        // redraws from the reset bean.
        rbTypeOne.setOnClickListener(v -> {
            acePatternPartcularsBean.scene.mode = AceDeviceInstruct.SCENE_MODE_ONE;
            acePatternPartcularsBean.cond.switchX = 0;//关闭
            acePatternPartcularsBean.cond.runMode = 1;
            acePatternPartcularsBean.cond.fanMode = 1;//低风
            acePatternPartcularsBean.cond.tempCool = "5.0";//制冷温度
            acePatternPartcularsBean.cond.tempHeat = "5.0";//制热
            acePatternPartcularsBean.floorHeating.switchX = 0;//关闭
            acePatternPartcularsBean.floorHeating.tempHeat = "5.0";//地暖5
            acePatternPartcularsBean.freshAir.switchX = 0;//关闭
            acePatternPartcularsBean.freshAir.co2 = 400;
            acePatternPartcularsBean.freshAir.pm25 = 5;
            acePatternPartcularsBean.freshAir.circle = 1;
            for (int i = 0; i < 16; i++) {//灯光
                acePatternPartcularsBean.lamp.set(i, new AcePatternPartcularsBean.LampBean(100, 1, "灯光" + (i + 1)
                        , (i + 1), 0));
            }
            for (int i = 0; i < 4; i++) {//窗帘
                acePatternPartcularsBean.curtain.set(i, new AcePatternPartcularsBean.CurtainBean((i + 1), 0));
            }
            setData();
        });
        // Same reset as the first preset, storing SCENE_MODE_TWO.
        rbTypeTwo.setOnClickListener(v -> {
            acePatternPartcularsBean.scene.mode = AceDeviceInstruct.SCENE_MODE_TWO;
            acePatternPartcularsBean.cond.switchX = 0;//关闭
            acePatternPartcularsBean.cond.runMode = 1;
            acePatternPartcularsBean.cond.fanMode = 1;//低风
            acePatternPartcularsBean.cond.tempCool = "5.0";//制冷温度
            acePatternPartcularsBean.cond.tempHeat = "5.0";//制热
            acePatternPartcularsBean.floorHeating.switchX = 0;//关闭
            acePatternPartcularsBean.floorHeating.tempHeat = "5.0";//地暖5
            acePatternPartcularsBean.freshAir.switchX = 0;//关闭
            acePatternPartcularsBean.freshAir.co2 = 400;
            acePatternPartcularsBean.freshAir.pm25 = 5;
            acePatternPartcularsBean.freshAir.circle = 1;
            for (int i = 0; i < 16; i++) {//灯光
                acePatternPartcularsBean.lamp.set(i, new AcePatternPartcularsBean.LampBean(100, 1, "灯光" + (i + 1)
                        , (i + 1), 0));
            }
            for (int i = 0; i < 4; i++) {//窗帘
                acePatternPartcularsBean.curtain.set(i, new AcePatternPartcularsBean.CurtainBean((i + 1), 0));
            }
            setData();
        });
        // Same reset, storing SCENE_MODE_THREE.
        rbTypeThree.setOnClickListener(v -> {
            acePatternPartcularsBean.scene.mode = AceDeviceInstruct.SCENE_MODE_THREE;
            acePatternPartcularsBean.cond.switchX = 0;//关闭
            acePatternPartcularsBean.cond.runMode = 1;
            acePatternPartcularsBean.cond.fanMode = 1;//低风
            acePatternPartcularsBean.cond.tempCool = "5.0";//制冷温度
            acePatternPartcularsBean.cond.tempHeat = "5.0";//制热
            acePatternPartcularsBean.floorHeating.switchX = 0;//关闭
            acePatternPartcularsBean.floorHeating.tempHeat = "5.0";//地暖5
            acePatternPartcularsBean.freshAir.switchX = 0;//关闭
            acePatternPartcularsBean.freshAir.co2 = 400;
            acePatternPartcularsBean.freshAir.pm25 = 5;
            acePatternPartcularsBean.freshAir.circle = 1;
            for (int i = 0; i < 16; i++) {//灯光
                acePatternPartcularsBean.lamp.set(i, new AcePatternPartcularsBean.LampBean(100, 1, "灯光" + (i + 1)
                        , (i + 1), 0));
            }
            for (int i = 0; i < 4; i++) {//窗帘
                acePatternPartcularsBean.curtain.set(i, new AcePatternPartcularsBean.CurtainBean((i + 1), 0));
            }
            setData();
        });
        // Same reset, storing SCENE_MODE_FOUR.
        rbTypeFour.setOnClickListener(v -> {
            acePatternPartcularsBean.scene.mode = AceDeviceInstruct.SCENE_MODE_FOUR;
            acePatternPartcularsBean.cond.switchX = 0;//关闭
            acePatternPartcularsBean.cond.runMode = 1;
            acePatternPartcularsBean.cond.fanMode = 1;//低风
            acePatternPartcularsBean.cond.tempCool = "5.0";//制冷温度
            acePatternPartcularsBean.cond.tempHeat = "5.0";//制热
            acePatternPartcularsBean.floorHeating.switchX = 0;//关闭
            acePatternPartcularsBean.floorHeating.tempHeat = "5.0";//地暖5
            acePatternPartcularsBean.freshAir.switchX = 0;//关闭
            acePatternPartcularsBean.freshAir.co2 = 400;
            acePatternPartcularsBean.freshAir.pm25 = 5;
            acePatternPartcularsBean.freshAir.circle = 1;
            for (int i = 0; i < 16; i++) {//灯光
                acePatternPartcularsBean.lamp.set(i, new AcePatternPartcularsBean.LampBean(100, 1, "灯光" + (i + 1)
                        , (i + 1), 0));
            }
            for (int i = 0; i < 4; i++) {//窗帘
                acePatternPartcularsBean.curtain.set(i, new AcePatternPartcularsBean.CurtainBean((i + 1), 0));
            }
            setData();
        });
        // First draw, done only after every section is non-null.
        setData();
    }

    /**
     * Receives the result of the more-settings screen that setData opens with request code 1001.
     * Only the resultCode is checked. The returned bean replaces the current one entirely, and
     * setData rebuilds the screen from it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {//更新数据
            acePatternPartcularsBean = (AcePatternPartcularsBean) data.getSerializableExtra("acePatternPartcularsBean");
            setData();
        }
    }

    /**
     * Called through the observer hook. The NotifyObject is ignored and the current bean is saved.
     * Each section becomes a one-key map such as {"cond": {...}}, which Gson turns into a string
     * stored as a task's action_type with an empty target_value. This is the same shape that
     * initPatternList reads back when the pattern is loaded.
     */
    @Override
    public void notifyUpdate(NotifyObject object) {
        // Both catch blocks only print the stack trace, so an exception here means nothing is sent
        // and no message is shown.
        try {
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> condMap = new HashMap<>();
            condMap.put("switch", acePatternPartcularsBean.cond.switchX);
            // A switched-off section carries only its switch value. For example, switchX 0 yields
            // {"switch":0}, while a non-zero switch adds fan mode, run mode and both temperatures.
            if (acePatternPartcularsBean.cond.switchX != 0) {
                condMap.put("fan_mode", acePatternPartcularsBean.cond.fanMode);
                condMap.put("run_mode", acePatternPartcularsBean.cond.runMode);
                condMap.put("temp_cool", acePatternPartcularsBean.cond.tempCool);
                condMap.put("temp_heat", acePatternPartcularsBean.cond.tempHeat);
            }
            Map<String, Object> condMapChild = new HashMap<>();
            condMapChild.put("cond", condMap);

            Map<String, Object> floorHeatingMap = new HashMap<>();
            floorHeatingMap.put("switch", acePatternPartcularsBean.floorHeating.switchX);
            // Floor heating adds its temperature only when switched on.
            if (acePatternPartcularsBean.floorHeating.switchX != 0) {
                floorHeatingMap.put("temp_heat", acePatternPartcularsBean.floorHeating.tempHeat);
            }
            Map<String, Object> floorHeatingMapChild = new HashMap<>();
            floorHeatingMapChild.put("floor_heating", floorHeatingMap);

            Map<String, Object> freshAirMap = new HashMap<>();
            freshAirMap.put("switch", acePatternPartcularsBean.freshAir.switchX);
            // Fresh air adds circle, co2 and pm25 only when switched on.
            if (acePatternPartcularsBean.freshAir.switchX != 0) {
                freshAirMap.put("circle", acePatternPartcularsBean.freshAir.circle);
                freshAirMap.put("co2", acePatternPartcularsBean.freshAir.co2);
                freshAirMap.put("pm25", acePatternPartcularsBean.freshAir.pm25);
            }
            Map<String, Object> freshAirMapChild = new HashMap<>();
            freshAirMapChild.put("fresh_air", freshAirMap);


            // Lamps and curtains are always sent as lists of idx and status, with bright added for
            // lamps, whatever their state.
            List<Map<String, Object>> lampList = new ArrayList<>();
            for (AcePatternPartcularsBean.LampBean lampBean : acePatternPartcularsBean.lamp) {
                Map<String, Object> lampMap = new HashMap<>();
                lampMap.put("idx", lampBean.idx);
                lampMap.put("status", lampBean.status);
                lampMap.put("bright", lampBean.bright);
                lampList.add(lampMap);
            }
            Map<String, Object> lampMapChild = new HashMap<>();
            lampMapChild.put("lamp", lampList);

            List<Map<String, Object>> CurtainList = new ArrayList<>();
            for (AcePatternPartcularsBean.CurtainBean lampBean : acePatternPartcularsBean.curtain) {
                Map<String, Object> lampMap = new HashMap<>();
                lampMap.put("idx", lampBean.idx);
                lampMap.put("status", lampBean.status);
                CurtainList.add(lampMap);
            }
            Map<String, Object> CurtainMapChild = new HashMap<>();
            CurtainMapChild.put("curtain", CurtainList);

            Map<String, Object> sceneMap = new HashMap<>();
            sceneMap.put("mode", acePatternPartcularsBean.scene.mode);

            Map<String, Object> sceneChildMap = new HashMap<>();
            sceneChildMap.put("scene", sceneMap);


            try {
                JSONArray tasks = new JSONArray();
                JSONObject cond = new JSONObject();
                JSONObject floorHeating = new JSONObject();
                JSONObject freshAir = new JSONObject();
                JSONObject lamp = new JSONObject();
                JSONObject curtain = new JSONObject();
                JSONObject scene = new JSONObject();
                // With scene.mode 0, a manual setup, the five device tasks go first and the scene
                // task last, six tasks in total. With any other mode only the scene task is sent.
                if (acePatternPartcularsBean.scene.mode == 0) {
                    cond.put("action_type", new Gson().toJson(condMapChild));
                    cond.put("target_value", "");
                    tasks.add(cond);
                    floorHeating.put("action_type", new Gson().toJson(floorHeatingMapChild));
                    floorHeating.put("target_value", "");
                    tasks.add(floorHeating);
                    freshAir.put("action_type", new Gson().toJson(freshAirMapChild));
                    freshAir.put("target_value", "");
                    tasks.add(freshAir);
                    lamp.put("action_type", new Gson().toJson(lampMapChild));
                    lamp.put("target_value", "");
                    tasks.add(lamp);
                    curtain.put("action_type", new Gson().toJson(CurtainMapChild));
                    curtain.put("target_value", "");
                    tasks.add(curtain);
                }
                scene.put("action_type", new Gson().toJson(sceneChildMap));
                scene.put("target_value", "");
                tasks.add(scene);
                // Hands the tasks to initAddPattern, which reports the outcome in a toast.
                initAddPattern(tasks);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将模式字符串转为实体类
     *
     * @param patternItems
     */
    private void initPatternList(JSONArray patternItems) {
        // Each item's action_type is a JSON string such as {"lamp":[...]}. Gson parses it into a
        // full bean, and only the sections whose key text appears in the string are copied into
        // the edited bean. The check is a substring test on the raw text. When two items name the
        // same section, the later one wins.
        for (int i = 0; i < patternItems.size(); i++) {
            JSONObject object = patternItems.getJSONObject(i);
            ViseLog.e("object:" + object);
            String action_type = object.getString("action_type");
            // A null action_type ends parsing here, and items after it are not read.
            if (action_type == null) {
                return;
            }
            AcePatternPartcularsBean acePatternPartcularsBean1 = new Gson().fromJson(action_type, AcePatternPartcularsBean.class);
            if (action_type.contains("cond")) {
                acePatternPartcularsBean.cond = acePatternPartcularsBean1.cond;
            }
            if (action_type.contains("curtain")) {
                acePatternPartcularsBean.curtain = acePatternPartcularsBean1.curtain;
            }
            if (action_type.contains("floor_heating")) {
                acePatternPartcularsBean.floorHeating = acePatternPartcularsBean1.floorHeating;
            }
            if (action_type.contains("fresh_air")) {
                acePatternPartcularsBean.freshAir = acePatternPartcularsBean1.freshAir;
            }
            if (action_type.contains("lamp")) {
                acePatternPartcularsBean.lamp = acePatternPartcularsBean1.lamp;
            }
            if (action_type.contains("scene")) {
                acePatternPartcularsBean.scene = acePatternPartcularsBean1.scene;
            }
        }
        ViseLog.e("acejson:" + new Gson().toJson(acePatternPartcularsBean.cond));
        ViseLog.e("acejson:" + new Gson().toJson(acePatternPartcularsBean.floorHeating));
        ViseLog.e("acejson:" + new Gson().toJson(acePatternPartcularsBean.scene));
        ViseLog.e("acejson:" + new Gson().toJson(acePatternPartcularsBean.freshAir));
        ViseLog.e("acejson:" + new Gson().toJson(acePatternPartcularsBean.lamp));
        ViseLog.e("acejson:" + new Gson().toJson(acePatternPartcularsBean.curtain));
    }


    /**
     * Enables or disables the whole temperature block and recolours it. True gives the green
     * 29C19E scheme and the normal icons. False gives grey (CECECE with blTheme, else 303030) and
     * the _false icons, hides the run-mode icon and greys the fan icon. With true the fan icon is
     * left untouched, so callers follow it with setFan or set that icon themselves.
     */
    public void condOnLineFalse(boolean isOnline) {
        seekArcTemp.setEnabled(isOnline);
        seekArcTemp.setArcColor(isOnline ? getResources().getColor(R.color.new_bg_29C19E_30) : getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        seekArcTemp.setProgressColor(isOnline ? getResources().getColor(R.color.new_bg_29C19E) : getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        tvAceTempSetting.setTextColor(isOnline ? getResources().getColor(R.color.new_bg_29C19E) : getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        tvAceTempUnit.setTextColor(isOnline ? getResources().getColor(R.color.new_bg_29C19E) : getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        viewCenter.setBackgroundColor(isOnline ? getResources().getColor(R.color.new_bg_29C19E_30) : getResources().getColor(blTheme ? R.color.color_CECECE : R.color.color_303030));
        ivTempJia.setBackgroundResource(isOnline ? R.drawable.icon_ace_main_jia : (blTheme ? R.drawable.icon_ace_main_jia_false_w : R.drawable.icon_ace_main_jia_false));
        ivTempJian.setBackgroundResource(isOnline ? R.drawable.icon_ace_main_jian : (blTheme ? R.drawable.icon_ace_main_jian_false_w : R.drawable.icon_ace_main_jian_false));
        ivAceCond.setBackgroundResource(isOnline ? R.drawable.icon_ace_cond_on : (blTheme ? R.drawable.icon_ace_cond_off_w : R.drawable.icon_ace_cond_off_m));
        ivAceType.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        ivTempJia.setEnabled(isOnline);
        ivTempJian.setEnabled(isOnline);
        btnAceDi.setEnabled(isOnline);
        btnAceGao.setEnabled(isOnline);
        btnAceZhong.setEnabled(isOnline);
        btnAceZidong.setEnabled(isOnline);
        llTempControl.setBackgroundResource(isOnline ? (blTheme ? R.drawable.icon_ace_mine_temp_back_w : R.drawable.icon_ace_mine_temp_back) : (blTheme ? R.drawable.icon_ace_mine_temp_back_false_w : R.drawable.icon_ace_mine_temp_back_false));
        ivInnerCircle.setBackgroundResource(isOnline ? R.drawable.shape_ace_main_temp : R.drawable.shape_ace_main_temp_false);
        if (!isOnline) {
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_false_w : R.drawable.icon_ace_main_temp_fan_false);
        }
    }

    /**
     * Rebuilds the whole screen from the bean after the first load, after a preset button and
     * after the more-settings screen returns. It first puts every control in its enabled state,
     * then reapplies the bean: cond values go to the dial and icons, then the tile list and the
     * grid pages are rebuilt with a new adapter each time.
     */
    protected void setData() {
        rbTypeOne.setEnabled(true);
        rbTypeTwo.setEnabled(true);
        rbTypeThree.setEnabled(true);
        rbTypeFour.setEnabled(true);
        tempControlAceView.setCanRotate(true);
        ivAceSetting.setBackgroundResource(R.mipmap.icon_ace_more_setting);
        condOnLineFalse(true);
        ivAceCond.setEnabled(true);
        viewPager.setSlide(false);
        tempControlAceView.setColor("#29C19E");
        tempControlAceView.setTextColor("#ffffff");
        // Everything that reads the bean sits inside this try. An exception, for example
        // parseDouble on a null or non-numeric tempHeat, skips the remaining steps, so only the
        // tiles added before it appear in the grid.
        try {
            setMode();
            controlListBeans = new ArrayList<>();
            for (int i = 0; i < acePatternPartcularsBean.lamp.size(); i++) {
                // Lamp tiles are type 1. The value is bright, or "100" when bright is null, the
                // idx is i+1, and a tile is selected when its status is 1.
                controlListBeans.add(new AceControlListBean(1, "灯光" + (i + 1), acePatternPartcularsBean.lamp.get(i).bright == null ? "100" : String.valueOf(acePatternPartcularsBean.lamp.get(i).bright), i + 1, acePatternPartcularsBean.lamp.get(i).status == 1));
            }
            run_mode = acePatternPartcularsBean.cond.runMode;
            status = acePatternPartcularsBean.cond.switchX;
            support_mode = acePatternPartcularsBean.cond.supportMode;
            fan_mode = acePatternPartcularsBean.cond.fanMode;
            // setFan runs after run_mode and fan_mode are refreshed, because it reads both.
            setFan();
            String pattern_cool = acePatternPartcularsBean.cond.tempCool;
            String pattern_hot = acePatternPartcularsBean.cond.tempHeat;
            // The dial itself is green with white text when the switch is 1, and dark otherwise.
            tempControlAceView.setColor(status == 1 ? "#29C19E" : "#303030");
            tempControlAceView.setTextColor(status == 1 ? "#ffffff" : "#303030");
            tempControlAceView.setTemp(5, 35, Double.parseDouble(pattern_hot));


            // Inverse of the dial mapping: a tempHeat of "22.5" gives progress 35. Only tempHeat
            // drives the dial and the label here.
            seekArcTemp.setProgress((int) (Double.parseDouble(pattern_hot) * 2 - 10));
            tvAceTempSetting.setText("" + pattern_hot);
            // For a run mode not listed here, the run-mode icon keeps whatever image it had
            // before.
            if (run_mode == AceDeviceInstruct.COND_RUN_MODE_ONE) {//制冷
                ivAceType.setBackgroundResource(R.drawable.icon_ace_type_leng);
            } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_TWO) {//制热
                ivAceType.setBackgroundResource(R.drawable.icon_ace_type_re);
            } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {//地暖
                ivAceType.setBackgroundResource(R.drawable.icon_ace_type_dinuan);
            } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_EIGHT) {//通风
                ivAceType.setBackgroundResource(R.drawable.icon_ace_type_tongfeng);
            } else if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN) {//除湿
                ivAceType.setBackgroundResource(R.drawable.icon_ace_type_chushi);
                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_fan_no_w : R.drawable.icon_ace_main_fan_no);
            }

            // The switch state decides the final enabled look. The off branch overrides the fan
            // icon that setFan chose.
            if (status == 1) {//如果开关是打开的
                tempControlAceView.setCanRotate(true);
                condOnLineFalse(true);
            } else {
                tempControlAceView.setCanRotate(false);
                condOnLineFalse(false);
                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_false_w : R.drawable.icon_ace_main_temp_fan_false);
            }

            String pattern_floor_heating = acePatternPartcularsBean.floorHeating.tempHeat;
            int switchX = acePatternPartcularsBean.floorHeating.switchX;
            // The floor heating tile is type 6. Its value is the heating temperature string, its
            // idx is 0, and it is selected when switched on.
            controlListBeans.add(new AceControlListBean(6, "采暖", pattern_floor_heating, 0, switchX == 1));
            //新风
            int switchXFresh = acePatternPartcularsBean.freshAir.switchX;
            // The fresh air tile is type 3, with an empty value and idx 0.
            controlListBeans.add(new AceControlListBean(3, "新风", "", 0, switchXFresh == 1));
            //窗帘
            for (int i = 0; i < acePatternPartcularsBean.curtain.size(); i++) {
                int curtainStatus = acePatternPartcularsBean.curtain.get(i).status;
                // Each curtain gives two tiles with the same idx: type 4 is selected when status
                // is 1 and type 5 is selected when status is 0, so for status 0 or 1 exactly one
                // tile of the pair is selected.
                controlListBeans.add(new AceControlListBean(4, "窗帘开", String.valueOf(curtainStatus), (i + 1), curtainStatus == 1));
                controlListBeans.add(new AceControlListBean(5, "窗帘关", String.valueOf(curtainStatus), (i + 1), curtainStatus == 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new AceViewPagerAdapter();
        indicator.setVisibility(View.VISIBLE);
        gridList = new ArrayList<GridView>();
        // The page count is the ceiling of tiles / 8. The defaults give 16 lamps + 1 + 1 + 4×2
        // curtain tiles = 26 tiles; 26 / 8 is 3 remainder 2, so 4 pages.
        int pagerNum = controlListBeans.size() % item_grid_num == 0 ? controlListBeans.size() / item_grid_num :
                controlListBeans.size() / item_grid_num + 1;//grid的页数
        for (int i = 0; i < pagerNum; i++) {
            MyGridView myGridView = new MyGridView(mContext);
            myGridView.setVerticalScrollBarEnabled(false);//隐藏滑动条
            myGridView.setScrollbarFadingEnabled(false);
            myGridView.setFastScrollEnabled(false);
            // Every page's adapter receives the full tile list plus its page index i. After the
            // loop, gridAdapter refers to the adapter of the last page.
            gridAdapter = new HomeGridViewAdapter(controlListBeans, mContext, mac, i, 1);
            myGridView.setNumColumns(number_columns);
            myGridView.setAdapter(gridAdapter);
            gridAdapter.setOnItemListener(new HomeGridViewAdapter.onItemListener() {
                @Override
                public void setOnSendInstruct(Map<String, Object> map) {
                    ViseLog.e("setOnItemListener" + Arrays.asList(map));
                    JSONObject data = JSON.parseObject((String) map.get("cmd"));
                    boolean containsKey1 = data.containsKey("curtain");
                    if (containsKey1) {
                        JSONArray jsonArray = data.getJSONArray("curtain");
                        for (int a = 0; a < jsonArray.size(); a++) {
                            JSONObject object = jsonArray.getJSONObject(a);
                            for (AcePatternPartcularsBean.CurtainBean curtainBean : acePatternPartcularsBean.curtain) {
                                // idx is compared with equals against the Integer read from the
                                // JSON. Entries whose idx matches no bean item are ignored.
                                if (curtainBean.idx.equals(object.getInteger("idx"))) {
                                    curtainBean.status = object.getInteger("status");
                                }
                            }
                        }
                    }
                    boolean containsKey2 = data.containsKey("fresh_air");
                    if (containsKey2) {
                        JSONObject fresh_air = data.getJSONObject("fresh_air");
                        acePatternPartcularsBean.freshAir.switchX = fresh_air.getInteger("switch");
                    }
                    boolean containsKey3 = data.containsKey("floor_heating");
                    if (containsKey3) {
                        JSONObject floor_heating = data.getJSONObject("floor_heating");
                        acePatternPartcularsBean.floorHeating.switchX = floor_heating.getInteger("switch");
                    }
                    boolean containsKey4 = data.containsKey("lamp");
                    if (containsKey4) {
                        JSONArray jsonArray = data.getJSONArray("lamp");
                        for (int a = 0; a < jsonArray.size(); a++) {
                            JSONObject object = jsonArray.getJSONObject(a);
                            for (AcePatternPartcularsBean.LampBean lampBean : acePatternPartcularsBean.lamp) {
                                if (lampBean.idx.equals(object.getInteger("idx"))) {
                                    lampBean.status = object.getInteger("status");
                                    if (lampBean.bright == null) {
                                        lampBean.bright = 100;
                                    }
                                }
                            }
                        }
                    }
                    // Any tile edit makes the pattern a manual one. This clears the preset radio
                    // buttons, and notifyUpdate will then send the device tasks.
                    acePatternPartcularsBean.scene.mode = 0;
                    setMode();
                }
            });
            gridList.add(myGridView);
        }
        adapter.add(gridList);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // Removing the previous listener keeps repeated setData calls from stacking listeners on
        // the same ViewPager.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1,
                                       int arg2) {
            }
            @Override
            public void onPageSelected(int arg0) {
                // Remembered so the next setData can reopen the same page.
                viewpagePosition = arg0;
                indicator.onPageSelected(viewpagePosition);
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
                ViseLog.e("onPageScrollStateChanged=state:" + arg0);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        ViseLog.e("viewpagePosition：" + viewpagePosition);
        // Reopens the page that was shown before this rebuild.
        viewPager.setCurrentItem(viewpagePosition);
        // Opens the more-settings screen with the bean and the pattern name. Its result comes back
        // through onActivityResult with resultCode 1001.
        ivAceSetting.setOnClickListener(v -> {
            Intent aceCond = new Intent(getActivity(), PatternPartcularsAceMoreSettingsActivity.class);
            aceCond.putExtra("acePatternPartcularsBean", acePatternPartcularsBean);
            aceCond.putExtra("name", pattern_name);
            startActivityForResult(aceCond, 1001);
        });
    }

    /**
     * 设置fan图标
     */
    public void setFan() {
        // Chooses the fan icon from fan_mode 1 to 4 (low, medium, high, auto). Run modes FOUR and
        // SIXTEEN always show the no-fan icon whatever fan_mode is. In the other run modes, any
        // fan_mode outside 1 to 4 shows the greyed icon.
        if (fan_mode == 1 && (run_mode != AceDeviceInstruct.COND_RUN_MODE_SIXTEEN && run_mode != AceDeviceInstruct.COND_RUN_MODE_FOUR)) {//低電機
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_di_true_w : R.drawable.icon_ace_main_temp_fan_di_true);
        } else if (fan_mode == 2 && (run_mode != AceDeviceInstruct.COND_RUN_MODE_SIXTEEN && run_mode != AceDeviceInstruct.COND_RUN_MODE_FOUR)) {//中電機
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_zhong_true_w : R.drawable.icon_ace_main_temp_fan_zhong_true);
        } else if (fan_mode == 3 && (run_mode != AceDeviceInstruct.COND_RUN_MODE_SIXTEEN && run_mode != AceDeviceInstruct.COND_RUN_MODE_FOUR)) {//高電機
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_gao_true_w : R.drawable.icon_ace_main_temp_fan_gao_true);
        } else if (fan_mode == 4 && (run_mode != AceDeviceInstruct.COND_RUN_MODE_SIXTEEN && run_mode != AceDeviceInstruct.COND_RUN_MODE_FOUR)) {//自動電機
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_zidong_true_w : R.drawable.icon_ace_main_temp_fan_zidong_true);
        } else if ((run_mode != AceDeviceInstruct.COND_RUN_MODE_SIXTEEN && run_mode != AceDeviceInstruct.COND_RUN_MODE_FOUR)) {
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_false_w : R.drawable.icon_ace_main_temp_fan_false);
        } else {
            ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_fan_no_w : R.drawable.icon_ace_main_fan_no);
        }
    }

    /**
     * 判断类型
     */
    public void setMode() {
        // Syncs the preset radio group with scene.mode. A value that matches none of the four
        // preset constants clears the selection.
        int mode = acePatternPartcularsBean.scene.mode;
        if (mode == AceDeviceInstruct.SCENE_MODE_ONE) {
            rgAceType.check(R.id.rb_type_one);
        } else if (mode == AceDeviceInstruct.SCENE_MODE_TWO) {
            rgAceType.check(R.id.rb_type_two);
        } else if (mode == AceDeviceInstruct.SCENE_MODE_THREE) {
            rgAceType.check(R.id.rb_type_three);
        } else if (mode == AceDeviceInstruct.SCENE_MODE_FOUR) {
            rgAceType.check(R.id.rb_type_four);
        } else {
            rgAceType.clearCheck();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        // Handles the manual controls. Every case edits the bean and then sets scene.mode to 0,
        // which turns the pattern into a manual one.
        switch (v.getId()) {
            case R.id.iv_temp_jia://加温度
                int progressT = seekArcTemp.getProgress();
                // Progress 60 (35.0) is the top, and each tap below it adds one half-degree step.
                // For example, progress 30 gives centigrade 15.5, new progress 31 and the label
                // 20.5. The cap at 30 keeps the progress within 60.
                if (progressT >= 60) {
                    return;
                }
                isUpdate = false;
                Log.e("34EAE723EDD6", "iv_temp_jia:isUpdate" + isUpdate);
                double centigrade = (double) progressT / 2 + 0.5;
                if (centigrade > 30) {
                    centigrade = 30;
                }
                seekArcTemp.setProgress((int) (centigrade * 2));
                tvAceTempSetting.setText("" + (centigrade + 5));
                acePatternPartcularsBean.cond.tempCool = "" + (centigrade + 5);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();

                break;
            case R.id.iv_temp_jian://减温度
                int progress = seekArcTemp.getProgress();
                // Progress 0 (5.0) is the bottom, and each tap removes one half-degree step. For
                // example, progress 31 gives centigrade 15.0, new progress 30 and the label 20.0.
                if (progress <= 0) {
                    return;
                }
                isUpdate = false;
                Log.e("34EAE723EDD6", "iv_temp_jian:isUpdate" + isUpdate);
                double centigradeJian = (double) progress / 2 - 0.5;
                if (centigradeJian < 0) {
                    centigradeJian = 0;
                }
                seekArcTemp.setProgress((int) (centigradeJian * 2));
                tvAceTempSetting.setText("" + (centigradeJian + 5));
                acePatternPartcularsBean.cond.tempCool = "" + (centigradeJian + 5);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            case R.id.iv_ace_cond://开关
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                // Toggles the switch in both status and the bean, then enables or greys the
                // temperature block to match. Turning it on also restores the fan icon through
                // setFan.
                if (status == 1) {//关闭主开关
                    status = 0;
                    acePatternPartcularsBean.cond.switchX = status;
                    jsonObject.put(AceDeviceInstruct.COND_SWITCH, AceDeviceInstruct.STATUS_OFF);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                    paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                    ivAceCond.setBackgroundResource(R.drawable.icon_ace_cond_off_m);
                    condOnLineFalse(false);
                } else {
                    status = 1;
                    acePatternPartcularsBean.cond.switchX = status;
                    jsonObject.put(AceDeviceInstruct.COND_SWITCH, AceDeviceInstruct.STATUS_ON);
                    instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                    paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                    ivAceCond.setBackgroundResource(R.drawable.icon_ace_cond_on);
                    condOnLineFalse(true);
                    setFan();
                }
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            case R.id.btn_ace_di://低電機
                // The fan speed buttons do nothing in run modes SIXTEEN and FOUR, where setFan
                // shows the no-fan icon.
                if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN || run_mode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {
                    return;
                }
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                // Both the bean and fan_mode are updated, so a later setFan and notifyUpdate agree
                // on the speed.
                acePatternPartcularsBean.cond.fanMode = AceDeviceInstruct.COND_FAN_MODE_ONE;
                fan_mode = AceDeviceInstruct.COND_FAN_MODE_ONE;
                jsonObject.put(AceDeviceInstruct.COND_FAN_MODE, AceDeviceInstruct.COND_FAN_MODE_ONE);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(mac));
                paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_di_true_w : R.drawable.icon_ace_main_temp_fan_di_true);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            case R.id.btn_ace_zhong://中電機
                if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN || run_mode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {
                    return;
                }
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                // Medium speed follows the same steps as the low-speed button.
                acePatternPartcularsBean.cond.fanMode = AceDeviceInstruct.COND_FAN_MODE_TWO;
                fan_mode = AceDeviceInstruct.COND_FAN_MODE_TWO;
                jsonObject.put(AceDeviceInstruct.COND_FAN_MODE, AceDeviceInstruct.COND_FAN_MODE_TWO);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(mac));
                paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_zhong_true_w : R.drawable.icon_ace_main_temp_fan_zhong_true);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            case R.id.btn_ace_gao://高電機
                if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN || run_mode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {
                    return;
                }
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                // High speed follows the same steps as the low-speed button.
                acePatternPartcularsBean.cond.fanMode = AceDeviceInstruct.COND_FAN_MODE_THREE;
                fan_mode = AceDeviceInstruct.COND_FAN_MODE_THREE;
                jsonObject.put(AceDeviceInstruct.COND_FAN_MODE, AceDeviceInstruct.COND_FAN_MODE_THREE);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(mac));
                paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_gao_true_w : R.drawable.icon_ace_main_temp_fan_gao_true);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
            case R.id.btn_ace_zidong://自動電機
                if (run_mode == AceDeviceInstruct.COND_RUN_MODE_SIXTEEN || run_mode == AceDeviceInstruct.COND_RUN_MODE_FOUR) {
                    return;
                }
                paramsMap = new HashMap<>();
                jsonObject = new JSONObject();
                // Auto speed follows the same steps as the low-speed button.
                acePatternPartcularsBean.cond.fanMode = AceDeviceInstruct.COND_FAN_MODE_FOUR;
                fan_mode = AceDeviceInstruct.COND_FAN_MODE_FOUR;
                jsonObject.put(AceDeviceInstruct.COND_FAN_MODE, AceDeviceInstruct.COND_FAN_MODE_FOUR);
                instruct = JsonInstructUtils.getJson().getJsonInstruct(AceDeviceInstruct.COND, jsonObject, true);
                paramsMap.put(AceDeviceInstruct.UDID, Arrays.asList(mac));
                paramsMap.put(AceDeviceInstruct.INSTRUCT, instruct);
                ivAceFan.setBackgroundResource(blTheme ? R.drawable.icon_ace_main_temp_fan_zidong_true_w : R.drawable.icon_ace_main_temp_fan_zidong_true);
                acePatternPartcularsBean.scene.mode = 0;
                setMode();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the server-side operations of pattern patternId with the given tasks, using the
     * same device type 5 that initView checks. Success shows a confirmation toast, and failure
     * shows the server's message.
     */
    private void initAddPattern(JSONArray item) {
        DeviceNetworkRequest.loadRequestPatternReplacePatternOperation(5, patternId, item, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int error, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only stored here, for the "name" extra passed to the more-settings screen.
     */
    public void setPattername(String pattername) {
        this.pattern_name = pattername;
    }
}
