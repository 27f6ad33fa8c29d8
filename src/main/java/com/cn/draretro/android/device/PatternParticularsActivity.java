/*
 * Shows one saved mode for editing: it reads the mode's bean from the launching intent, fills the
 * container with the ACE fragment for device type 5 or the air fragment otherwise, and lets a
 * header menu switch device type by swapping fragments. A temperature dial with plus and minus
 * buttons, plus power, mode and fan controls, keeps its state in the fields status, fan_mod,
 * modelType, isOnOff and status_onoff. Popups built by initPopType change those fields, and
 * setStatus, setFans, deviceOpen and deviceClose redraw the controls from them. Renaming goes
 * through a dialog and a server request. On exit the settings screen is flagged and the matching
 * fragment class is notified.
 */
package com.cn.draretro.android.device;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.bean.PatternPartcularsListener;
import com.cn.draretro.android.me.MePatternSettingsActivity;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.adapter.DevicePopBaseAdapter;
import com.cn.draretro.android.utils.DevicePopEntity;
import com.cn.draretro.android.view.LongTouchTextView;
import com.cn.draretro.android.view.TempControlView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.Util;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Map;

public class PatternParticularsActivity extends BaseActivity implements PatternPartcularsListener {
    
    /**
     * Holds whichever fragment, air or ACE, matches the current modelType; the header menu
     * replaces it in place.
     */
    FrameLayout fragment_container;
    
    /**
     * Server id of this mode, sent with both the rename and the replace-operations requests.
     */
    private int patternId;
    private String pattern_name;
    
    //是否开关
    private boolean isOnOff = true;
    /**
     * Text form of the power state, "1" for on and "0" for off; initPatternList treats "0" as off
     * and any other value as on.
     */
    private String status_onoff = "1";
    //头部布局
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    //控制
    TempControlView tempControlView;
    LongTouchTextView tvPatternJian;
    LongTouchTextView tvPatternJia;
    ImageView ivPatternOnOff;
    TextView tvPatternOnOff;
    ImageView ivPatternType;
    TextView tvPatternType;
    ImageView ivPatternFun;
    TextView tvPatternFun;
    TextView tv_pattern_tiaojie;
    ImageView ivPatternSetting;
    TextView tvPatternSetting;
    LinearLayout llPatternTypeLayout;
    LinearLayout llPatternFunLayout;
    LinearLayout llPatternSettingLayout;
    private String str_timp; //当前中间的温度
    //温度
    private double minTemp = 5; //最小温度
    private double maxTemp = 35; //最大温度
    /**
     * Width of the allowed range, 35 - 5 = 30; the plus button stops once temp - minTemp reaches
     * it, that is at 35.
     */
    private int sumPrice = (int) (maxTemp - minTemp);
    public int type = 0;
    public int status = 1;//当前状态   1：制冷   2：制热   5：通风  7:地暖  8:地暖+制热
    
    /**
     * Besides 3 to 5, the value 0 means automatic, as the fan popup and setFans use it.
     */
    public int fan_mod = 3; //风模式 3:低风  4：中风  5：高风
    /**
     * Also chooses the fragment: 5 shows the ACE fragment, and 2 to 4 show the air fragment.
     */
    public int modelType = 2;//类型模式  2：空调   3：地暖  4:二合一  5:ace
    /**
     * Not edited on this screen, only passed back unchanged with the rename request, as is sort.
     */
    public int pattern_type = 0;
    public int sort = 0;
    /**
     * Filled from a temp_cool or temp_heat action, truncated to a whole number before it is put on
     * the dial.
     */
    public int intTemp = 5;//温度
    public Map<String, Object> webParam;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set right after super so the view lookups that follow can find their ids.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_particulars);
    }
    
    @Override
    protected void initView() {
        fragment_container = (FrameLayout) F(R.id.fragment_container);
        //头部
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        heandImgStatement = (ImageView) F(R.id.heand_img_statement);
        //控制部分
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
        //温度控件颜色
        tempControlView.setColor(getColorByThemeAttr(mContext, R.attr.temp_contro_back, 0xFF00FF00), getColorByThemeAttr(mContext, R.attr.temp_contro_ke, 0xFFFFFF00));
    }
    
    @Override
    protected void bindEvent() {
        //头部显示
        heandViewBackLayout.setVisibility(View.VISIBLE);
        heandImgStatement.setVisibility(View.VISIBLE);
        // The header button opens the device-type menu; its icon depends on whether the app's own
        // theme is in use.
        heandImgStatement.setImageResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_particulars_select_btn_w : R.mipmap.icon_particulars_select_btn);
        //添加事件
        heandViewBackLayout.setOnClickListener(this);
        heandImgStatement.setOnClickListener(this);
        ivPatternOnOff.setOnClickListener(this);
        ivPatternType.setOnClickListener(this);
        ivPatternFun.setOnClickListener(this);
        ivPatternSetting.setOnClickListener(this);
        
        //温度事件
        tvPatternJia.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status == 5) {
                    return;
                }
                str_timp = String.valueOf(tempControlView.getTemp());
                if ((Double.parseDouble(str_timp) - minTemp) >= sumPrice) {
                    return;
                }
                double v = Float.valueOf(str_timp) + 1;
                tempControlView.setTemp(Double.valueOf(v));
            }
            
            @Override
            public void onActionUp() {
            
            }
        }, 200);
        
        // A held minus button lowers the dial by one degree, stopping at minTemp; from 6 the check
        // 6 - 5 = 1 > 0 passes and the dial goes to 5, and at 5 the difference is 0 and nothing
        // changes.
        tvPatternJian.setOnLongTouchListener(new LongTouchTextView.LongTouchListener() {
            @Override
            public void onActionDown() {
                if (status == 5) {
                    return;
                }
                str_timp = String.valueOf(tempControlView.getTemp());
                if ((Double.parseDouble(str_timp) - minTemp) <= 0) {
                    return;
                }
                double v = Float.valueOf(str_timp) - 1;
                tempControlView.setTemp(Double.valueOf(v));
            }
            
            @Override
            public void onActionUp() {
            }
        }, 200);
        
    }
    
    PatternPartcularsAirFragment patternPartcularsAirFragment;
    PatternPartcularsAceFragment patternPartcularsAceFragment;
    
    @Override
    protected void initData() {
        //设置温度可旋转
        tempControlView.setCanRotate(true);
        //设置不显示文字
        tempControlView.isShowText(false);
        // The caller must put a GetUserPatternsBean.DataBean under the extra "dataBean"; its id,
        // device type, pattern type, sort and name seed the screen.
        if (getIntent() != null) {
            GetUserPatternsBean.DataBean dataBean = (GetUserPatternsBean.DataBean) getIntent().getSerializableExtra("dataBean");
            patternId = dataBean.getPattern_id();
            modelType = dataBean.getDevice_type();
            // A mode with no device class yet (a new one) is an air conditioner, as the air fragment shows it.
            if (modelType < 2 || modelType > 5) modelType = 2;
            pattern_type = dataBean.getPattern_type();
            sort = dataBean.getSort();
            pattern_name = dataBean.getPattern_name();
            heandViewTitleText.setText(pattern_name);
        }
        // Both fragments are built up front so the type menu can swap between the same two
        // instances; only the ACE fragment is given the mode name here.
        patternPartcularsAirFragment = new PatternPartcularsAirFragment();
        patternPartcularsAceFragment = new PatternPartcularsAceFragment();
        patternPartcularsAceFragment.setPattername(pattern_name);
        
        //添加Fragment
        patternPartcularsAirFragment.setIPatternPartcularsListener(this);
        FragmentManager fragmentManager1 = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager1.beginTransaction();
        // Device type 5 loads the ACE fragment; any other value, already clamped to 2 to 5, loads
        // the air fragment.
        if (modelType == 5) {
            beginTransaction.add(R.id.fragment_container, patternPartcularsAceFragment);
        } else {
            beginTransaction.add(R.id.fragment_container, patternPartcularsAirFragment);
        }
        beginTransaction.commit(); //提交事务
        
    }
    
    /**
     * Maps a type code to status, modelType and the visibility of the mode and fan rows; 1 powers
     * on as an air conditioner without touching the rows, 3 is floor heating with heating status
     * and both rows hidden, and 2, 4 and any other code show both rows with cooling status.
     */
    private void initModelView(int type) {
        if (type == 1) {
            modelType = 2;
            isOnOff = true;
            deviceOpen();
        } else if (type == 2) {
            status = 1;
            modelType = 2;
            llPatternTypeLayout.setVisibility(View.VISIBLE);
            llPatternFunLayout.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            status = 2;
            modelType = 3;
            llPatternTypeLayout.setVisibility(View.GONE);
            llPatternFunLayout.setVisibility(View.GONE);
        } else if (type == 4) {
            status = 1;
            modelType = 4;
            llPatternTypeLayout.setVisibility(View.VISIBLE);
            llPatternFunLayout.setVisibility(View.VISIBLE);
        } else {
            status = 1;
            modelType = 2;
            llPatternTypeLayout.setVisibility(View.VISIBLE);
            llPatternFunLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Reads a list of action objects, each with action_type and target_value, into the dial, fan,
     * mode and power fields, then redraws the power state from status_onoff.
     */
    private void initPatternList(JSONArray array) {
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            ViseLog.e("object:" + object);
            String action_type = object.getString("action_type");
            String target_value = object.getString("target_value");
            // A null action_type ends the method at once, so later entries and the power redraw at
            // the end are skipped.
            if (action_type == null) {
                return;
            } else {
                if (action_type.equals("temp_cool") || action_type.equals("temp_heat")) {
                    // The converted text is parsed as a double and cast to int, so a value such as
                    // 26.9 becomes 26 before it reaches the dial.
                    intTemp = (int) Double.parseDouble(Util.getTempDegree(target_value));
                    tempControlView.setTemp(intTemp);
                }
                if (action_type.equals("fan_mod")) {
                    // Only 3, 4, 5 and 0 are taken; any other text leaves fan_mod unchanged, and
                    // the status branch below behaves the same way for unknown codes.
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
                if (action_type.equals("status")) {
                    if (target_value.equals("1")) {//制冷
                        status = 1;
                    } else if (target_value.equals("2")) {//制热
                        status = 2;
                    } else if (target_value.equals("5")) {//通风
                        status = 5;
                    } else if (target_value.equals("7")) {//地暖
                        status = 7;
                    } else if (target_value.equals("8")) {//地暖+制热
                        status = 8;
                    }
                }
                if (action_type.equals("status_onoff")) {
                    status_onoff = target_value;
                }
            }
        }
        
        //开关机
        if (status_onoff.equals("0")) {
            isOnOff = false;
            deviceClose();
        } else {
            isOnOff = true;
            deviceOpen();
        }
        
    }
    
    @SuppressLint("NonConstantResourceId")
    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_view_back_layout://返回
                finish();
                break;
            // Builds the four device types with the current one marked and opens them as popup
            // kind 0, which swaps fragments on selection.
            case R.id.heand_img_statement://弹出选择模式  空调/地暖/二合一/ACE
                ArrayList<DevicePopEntity> mList = new ArrayList<>();
                DevicePopEntity entity = new DevicePopEntity("空调", "modelType", "2", modelType == 2, 0);
                mList.add(entity);
                DevicePopEntity entity2 = new DevicePopEntity("地暖", "modelType", "3", modelType == 3, 0);
                mList.add(entity2);
                DevicePopEntity entity4 = new DevicePopEntity("二合一", "modelType", "4", modelType == 4, 0);
                mList.add(entity4);
                DevicePopEntity entity6 = new DevicePopEntity("ACE", "modelType", "5", modelType == 5, 0);
                mList.add(entity6);
                initPopType(v, "模式选择", mList, 0);
                break;
            case R.id.iv_pattern_on_off://开关机
                // Flips the power state, redraws every control, and keeps status_onoff in step
                // with isOnOff.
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
            case R.id.iv_pattern_setting://修改名称
                // The dialog starts with the current title; the entered name is passed to
                // initUpdateName, which changes the title only after the server accepts it.
                new UpdateNameDialogView(mContext, 3, heandViewTitleText.getText().toString(), R.style.transparentFrameWindowStyle).setOnClickBottomListener((name) -> {
                    initUpdateName(name);
                }).show();
                break;
            case R.id.iv_pattern_type:
                // Lists the operating modes allowed for the current device type.
                initPatternType(v, modelType);
                break;
            // Same one-degree step and limits as the long-touch plus handler.
            case R.id.tv_pattern_jia://升温
                if (status == 5) {
                    return;
                }
                str_timp = String.valueOf(tempControlView.getTemp());
                if ((Double.parseDouble(str_timp) - minTemp) >= sumPrice) {
                    return;
                }
                double v2 = Float.valueOf(str_timp) + 1;
                tempControlView.setTemp(Double.valueOf(v2));
                break;
            case R.id.iv_pattern_fun:
                // Fan speed cannot be changed in floor heating mode (status 7), so only a toast is
                // shown.
                if (status == 7) {
                    Toast.makeText(mContext, "地暖模式下风速不可调节", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the fan choices with the current fan_mod marked and opens them as popup
                // kind 2; the automatic entry sits at index 3.
                ArrayList<DevicePopEntity> mList3 = new ArrayList<>();
                DevicePopEntity entity3 = new DevicePopEntity("低速", "fan_mod", "3", fan_mod == 3, 0);
                mList3.add(entity3);
                DevicePopEntity entity5 = new DevicePopEntity("中速", "fan_mod", "4", fan_mod == 4, 0);
                mList3.add(entity5);
                DevicePopEntity entity7 = new DevicePopEntity("高速", "fan_mod", "5", fan_mod == 5, 0);
                mList3.add(entity7);
                DevicePopEntity entity8 = new DevicePopEntity("自动", "fan_mod", "0", fan_mod == 0, 0);
                mList3.add(entity8);
                initPopType(v, "风速选择", mList3, 2);
                break;
            case R.id.tv_pattern_jian://降温
                // Same one-degree step and lower limit as the long-touch minus handler.
                if (status == 5) {
                    return;
                }
                str_timp = String.valueOf(tempControlView.getTemp());
                if ((Double.parseDouble(str_timp) - minTemp) <= 0) {
                    return;
                }
                double v1 = Float.valueOf(str_timp) - 1;
                tempControlView.setTemp(Double.valueOf(v1));
                break;
        }
    }
    
    /**
     * For air conditioning (2) it offers cooling, heating and ventilation, marking heating also
     * when status is 8; for the combined type (4) it adds floor heating and floor heating plus
     * heating; any other type gives an empty list, and the popup still opens.
     */
    private void initPatternType(View view, int modelType) {
        ArrayList<DevicePopEntity> entityList = new ArrayList<>();
        if (modelType == 2) {
            DevicePopEntity mEntity = new DevicePopEntity("制冷", "status", "1", status == 1, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_click_leng : R.mipmap.icon_list_refrigation);
            entityList.add(mEntity);
            DevicePopEntity mEntity2 = new DevicePopEntity("制热", "status", "2", status == 2 || status == 8, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_one_click_re : R.mipmap.icon_list_heating);
            entityList.add(mEntity2);
            DevicePopEntity mEntity4 = new DevicePopEntity("通风", "status", "5", status == 5, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_click_tonfeng : R.mipmap.icon_list_ventilate);
            entityList.add(mEntity4);
        } else if (modelType == 4) {
            DevicePopEntity mEntity = new DevicePopEntity("制冷", "status", "1", status == 1, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_click_leng : R.mipmap.icon_list_refrigation);
            entityList.add(mEntity);
            DevicePopEntity mEntity2 = new DevicePopEntity("制热", "status", "2", status == 2, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_one_click_re : R.mipmap.icon_list_heating);
            entityList.add(mEntity2);
            DevicePopEntity mEntity3 = new DevicePopEntity("地暖", "status", "7", status == 7, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_list_floor_heating_w : R.mipmap.icon_list_floor_heating);
            entityList.add(mEntity3);
            DevicePopEntity mEntity4 = new DevicePopEntity("通风", "status", "5", status == 5, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_click_tonfeng : R.mipmap.icon_list_ventilate);
            entityList.add(mEntity4);
            DevicePopEntity mEntity5 = new DevicePopEntity("地暖+制热", "status", "8", status == 8, MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_list_heat_floor_heating_w : R.mipmap.icon_list_heat_floor_heating);
            entityList.add(mEntity5);
        }
        initPopType(view, "模式选择", entityList, 1);
    }
    
    /**
     * Opens a bottom popup for one choice list, where patternType says which field a choice
     * writes: 0 the device type, 1 status, 2 fan_mod.
     */
    public void initPopType(View view, String title, ArrayList<DevicePopEntity> list, int patternType) {
        try {
            View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
            // The last argument makes the popup focusable, so it takes input and outside touches
            // can close it.
            final PopupWindow window = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setOutsideTouchable(true);
            window.setTouchable(true);
            //设置动画
            window.setAnimationStyle(R.style.GiftPopupAnimation);
            // The screen is dimmed to half while the popup is open; every close path below sets it
            // back to 1.
            setBackgroundAlpha(mContext, (float) 0.5);//设置屏幕透明度
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            //添加pop窗口关闭事件
            window.setOnDismissListener(() -> {
                window.dismiss();
                setBackgroundAlpha(mContext, 1f);
            });
            window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            TextView tv_pop_title = popupWindowView.findViewById(R.id.tv_pop_title);
            RecyclerView rlv_pop_list = popupWindowView.findViewById(R.id.rlv_pop_list);
            LinearLayout ll_pop_device_control_btn = popupWindowView.findViewById(R.id.ll_pop_device_control_btn);
            Button btn_pop_cancel = popupWindowView.findViewById(R.id.btn_pop_cancel);
            Button btn_pop_save = popupWindowView.findViewById(R.id.btn_pop_save);
            DevicePopBaseAdapter mAdapter = new DevicePopBaseAdapter(list);
            rlv_pop_list.setLayoutManager(new LinearLayoutManager(mContext));
            rlv_pop_list.setAdapter(mAdapter);
            tv_pop_title.setText(title);
            // A tapped item writes its order_string into the field chosen by patternType, then
            // closes the popup.
            mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                // In the fan list, taps are ignored in floor heating mode, and in ventilation mode
                // the automatic entry at index 3 is ignored.
                if (patternType == 2) {
                    if ((status == 5 && position == 3)) {
                        return;
                    }
                    if (status == 7) {
                        return;
                    }
                }
                if (patternType == 0) {
                    // From an air-type screen, choosing ACE (code 5, the only code above 4) swaps
                    // in the ACE fragment; choosing 2 to 4 keeps the air fragment and passes it
                    // the new type.
                    if (modelType == 2 || modelType == 3 || modelType == 4) {
                        if (Integer.valueOf(list.get(position).order_string) > 4) {
                            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                            beginTransaction.replace(R.id.fragment_container, patternPartcularsAceFragment);
                            beginTransaction.commit();
                        } else {
                            modelType = Integer.valueOf(list.get(position).order_string);
                            patternPartcularsAirFragment.setModelType(modelType);
                        }
                    } else if (modelType == 5) {
                        // From ACE, choosing 2 to 4 swaps in the air fragment with commitNow so it
                        // is attached before setModelType is called on it; for example, picking
                        // floor heating commits, then sets type 3.
                        if (Integer.valueOf(list.get(position).order_string) <= 4) {
                            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                            beginTransaction.replace(R.id.fragment_container, patternPartcularsAirFragment);
                            beginTransaction.commitNow();
                            patternPartcularsAirFragment.setModelType(Integer.valueOf(list.get(position).order_string));
                        } else {
                            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                            beginTransaction.replace(R.id.fragment_container, patternPartcularsAceFragment);
                            beginTransaction.commit();
                        }
                    } else {
                        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.fragment_container, patternPartcularsAceFragment);
                        beginTransaction.commit();
                    }
                    // Whatever branch ran, modelType ends as the chosen code, such as 5 after
                    // picking ACE.
                    modelType = Integer.valueOf(list.get(position).order_string);
                } else if (patternType == 1) {
                    // The item handler changes fields without redrawing; setStatus and setFans run
                    // from the save button.
                    status = Integer.valueOf(list.get(position).order_string);
                } else if (patternType == 2) {
                    fan_mod = Integer.valueOf(list.get(position).order_string);
                }
                window.dismiss();
                setBackgroundAlpha(mContext, 1f);
            });
            //取消按钮
            btn_pop_cancel.setOnClickListener(v -> {
                window.dismiss();
                setBackgroundAlpha(mContext, 1f);
            });
            //保存按钮
            btn_pop_save.setOnClickListener(v -> {
                // Save applies every entry whose blSelect flag is set and redraws mode and fan
                // after each one.
                for (DevicePopEntity mEntity : list) {
                    if (mEntity.blSelect) {
                        if (patternType == 0) {
                            // Device type is matched by display name; the ACE entry has no branch
                            // here, so it leaves modelType as it is.
                            if (mEntity.name.equals("空调")) {
                                modelType = 2;
                                llPatternTypeLayout.setVisibility(View.VISIBLE);
                                llPatternFunLayout.setVisibility(View.VISIBLE);
                            } else if (mEntity.name.equals("地暖")) {
                                modelType = 3;
                                llPatternTypeLayout.setVisibility(View.GONE);
                                llPatternFunLayout.setVisibility(View.GONE);
                            } else if (mEntity.name.equals("二合一")) {
                                modelType = 4;
                                llPatternTypeLayout.setVisibility(View.VISIBLE);
                                llPatternFunLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (patternType == 1) {
                            // When the entries at index 1 and 2 are both selected, status becomes
                            // 8; in the five-entry list these are heating and floor heating.
                            if (list.get(1).blSelect && list.get(2).blSelect) {
                                status = 8;
                            } else {
                                status = Integer.valueOf(mEntity.order_string);
                            }
                        } else {
                            fan_mod = Integer.valueOf(mEntity.order_string);
                        }
                        setStatus();
                        setFans();
                    }
                }
                window.dismiss();
                setBackgroundAlpha(mContext, 1f);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    //开启设备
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
    
    //设置当前模式
    public void setStatus() {
        // Picks the mode icon and label for status 1, 2, 5, 7 or 8; any other value leaves the
        // previous icon and label.
        if (status == 1) {  //制冷
            ivPatternType.setBackgroundResource(R.mipmap.icon_refrigation_open);
            tvPatternType.setText(R.string.cool);
        } else if (status == 2) { //制热
            ivPatternType.setBackgroundResource(R.mipmap.icon_heating_open);
            tvPatternType.setText(R.string.heat);
        } else if (status == 5) { //通风
            ivPatternType.setBackgroundResource(R.mipmap.icon_ventilate_open);
            tvPatternType.setText(R.string.ventilation);
        } else if (status == 7) {//地暖
            ivPatternType.setBackgroundResource(R.mipmap.icon_floor_heating_open);
            tvPatternType.setText(R.string.floor_heat);
        } else if (status == 8) {//地暖+制热
            ivPatternType.setBackgroundResource(R.mipmap.icon_heat_floor_heating_open);
            tvPatternType.setText(R.string.floor_heat_heating);
        }
    }
    
    //判断当前风扇状态  0自动  3低速 4 中速 5高速
    public void setFans() {
        // Automatic fan speed or floor heating stops the spin and shows automatic; in ventilation,
        // automatic is turned into high speed (fan_mod 5), and floor heating shows "not selected"
        // with the custom icon.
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
    
    //风扇转动
    private void initAnimation(ImageView image, int conut, boolean pClockwise) {
        RotateAnimation anim = null;
        if (conut == 1) {
            anim = new RotateAnimation(0.0f, pClockwise ? 360.0f : -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
        } else if (conut == 2) {
            anim = new RotateAnimation(0.0f, pClockwise ? 720.0f : -720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
        } else if (conut == 3) {
            anim = new RotateAnimation(0.0f, pClockwise ? 360.0f * 3 : -360.0f * 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
        }
        anim.setDuration(3000);
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
        image.startAnimation(anim);
    }
    
    //关闭设备
    public void deviceClose() {
        // Locks the dial and the type, fan, setting and plus and minus controls, and shows the off
        // icons for the current theme.
        tempControlView.setCanRotate(false);
        ivPatternOnOff.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
        ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);
        // A cooling label is set first, then replaced by the status branch below.
        tvPatternType.setText(R.string.cool);
        ivPatternType.setClickable(false);
        // Floor heating shows the custom off icon for the fan, since the fan is not used in that
        // mode.
        if (status == 7) {
            ivPatternFun.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_type_custom_off_w : R.mipmap.icon_type_custom_off);//关闭
        } else {
            ivPatternFun.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);//关闭
        }
        if (status == 1) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);//关闭
            tvPatternType.setText(R.string.cool);
        } else if (status == 2) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_heating_off_w : R.mipmap.icon_heating_off);//关闭
            tvPatternType.setText(R.string.heat);
        } else if (status == 5) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_ventilate_off_w : R.mipmap.icon_ventilate_off);//关闭
            tvPatternType.setText(R.string.ventilation);
        } else if (status == 7) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_floor_heating_off_w : R.mipmap.icon_floor_heating_off);//关闭
            tvPatternType.setText(R.string.floor_heat);
        } else if (status == 8) {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_floor_heating_heat_off_w : R.mipmap.icon_floor_heating_heat_off);//关闭
            tvPatternType.setText(R.string.floor_heat_heating);
        } else {
            ivPatternType.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_refrigation_off_w : R.mipmap.icon_refrigation_off);//关闭
            tvPatternType.setText(R.string.cool);
        }
        ivPatternFun.setClickable(false);
        // Stops the fan spin started by setFans; status_onoff is not changed here, as processClick
        // sets it.
        ivPatternFun.clearAnimation();
        ivPatternSetting.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);//关闭
        ivPatternSetting.setClickable(false);
        tvPatternJia.setClickable(false);
        tvPatternJian.setClickable(false);
        setColor(false);
    }
    
    //设置字体颜色
    public void setColor(boolean falg) {
        tvPatternOnOff.setText(falg ? "开机" : "关机");
        tvPatternOnOff.setTextColor(falg ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : Color.parseColor("#29C19E"));
        tvPatternType.setTextColor(falg ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvPatternFun.setTextColor(falg ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tv_pattern_tiaojie.setTextColor(falg ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvPatternSetting.setTextColor(falg ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvPatternJia.setTextColor(falg ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tvPatternJian.setTextColor(falg ? getColorByThemeAttr(mContext, R.attr.deivce_on, -1) : getColorByThemeAttr(mContext, R.attr.deivce_off, -1));
        tempControlView.setColor(falg ? Color.parseColor("#29C19E") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, -1));
        tempControlView.setTextColor(falg ? Color.parseColor("#ffffff") : getColorByThemeAttr(mContext, R.attr.temp_contro_color, -1));
    }
    
    /**
     * Sends the new name with the mode's id, type, sort and pattern type; the title changes only
     * on success, and a failure leaves it as it was with no message.
     */
    private void initUpdateName(final String name) {
        DeviceNetworkRequest.loadRequestPatternUdpate(patternId, name, modelType, sort, pattern_type, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                try {
                    heandViewTitleText.setText(name);
                    Toast.makeText(mContext, "名称修改成功！", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailError(int status, String errMsg) {
            
            }
        });
        
    }
    
    @Override
    protected void onDestroy() {
        // Flags the settings screen before closing, then notifies listeners registered under the
        // fragment class that matches the final modelType, with code 1.
        MePatternSettingsActivity.isUpdate = true;
        if (modelType == 5) {
            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), PatternPartcularsAceFragment.class);
        } else {
            NotifyListenerManager.getInstance().notifyListener(new NotifyObject(1), PatternPartcularsAirFragment.class);
        }
        super.onDestroy();
    }
    
    /**
     * Sends the whole action array for this mode and device type to the server, then shows a
     * success toast or the server's error text.
     */
    private void initAddPattern(JSONArray array) {
        DeviceNetworkRequest.loadRequestPatternReplacePatternOperation(modelType, patternId, array, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onFailError(int status, String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    @Override
    public void updatePatternPartAirName(String patternName) {
        heandViewTitleText.setText(patternName);
    }
}
