/*
 * Lets the user create or edit one timed plan: a start time picked on two wheels, a weekday bit
 * mask, a pattern id and a list of bound device MACs, sent through DeviceNetworkRequest as an
 * update when a plan bean came with the intent and as an add otherwise. onCreate fills the fields
 * from the intent extras or from defaults, and the row clicks open sub-screens. Their answers come
 * back either through onActivityResult (pattern and device list, keyed by result codes 1001 and
 * 1002) or through preferences read in onResume (day label, mask and pattern). The save click
 * reads the wheels, checks that week and pattern_id are set, and only then sends the request,
 * finishing the screen on success.
 */
package com.cn.draretro.android.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.me.TimeDeviceActivity;
import com.cn.draretro.android.me.TimeRepetitionActivity;
import com.cn.draretro.android.me.bean.TimePlanNewBean;
import com.cn.draretro.android.me.bean.TimePlanProgrameBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.WheelTimeView;
import com.vise.log.ViseLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeProgrameSettingActivity extends BaseActivity {
    @BindView(R.id.heand_title_back_layout)
    RelativeLayout heandTitleBackLayout;
    @BindView(R.id.heand_title_right_text)
    TextView heandTitleRightText;
    @BindView(R.id.heand_title_layout)
    RelativeLayout heandTitleLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_time_programme_setting_back)
    LinearLayout rlTimeProgrammeSettingBack;
    @BindView(R.id.tv_timeprograme_setting_type)
    TextView tvTimeprogrameSettingType;
    @BindView(R.id.iv_moshi)
    ImageView ivMoshi;
    @BindView(R.id.rl_timeprograme_setting_type)
    RelativeLayout rlTimeprogrameSettingType;
    @BindView(R.id.tv_timeprograme_setting_time)
    TextView tvTimeprogrameSettingTime;
    @BindView(R.id.iv_congfu)
    ImageView ivCongfu;
    @BindView(R.id.rl_timeprograme_setting_time)
    RelativeLayout rlTimeprogrameSettingTime;
    @BindView(R.id.rl_timeprograme_setting_device)
    RelativeLayout rlTimeprogrameSettingDevice;
    @BindView(R.id.tp_datetimepicker_time)
    TimePicker tpDatetimepickerTime;
    @BindView(R.id.btn_time_save)
    Button btnTimeSave;
    @BindView(R.id.tv_heand_title_layout_title_text)
    TextView tvHeandTitleLayoutTitleText;
    @BindView(R.id.wtv_time_programming_one)
    WheelTimeView wtvTimeProgrammingOne;
    @BindView(R.id.wtv_time_programming_two)
    WheelTimeView wtvTimeProgrammingTwo;
    @BindView(R.id.ll_time_programming_wheelview)
    LinearLayout llTimeProgrammingWheelview;
    @BindView(R.id.tv_chognfu_text)
    TextView tvChognfuText;
    @BindView(R.id.tv_timeprograme_setting_device)
    TextView tvTimeprogrameSettingDevice;
    /**
     * -1 means no pattern chosen, and save refuses to send while it stays -1; it is set from the
     * edited bean or from result code 1001.
     */
    private int pattern_id = -1;
    private String hourOfDayStr;//小时
    private String minuteStr;//分钟

    TimePlanProgrameBean timePlanProgrameBean;
    /**
     * Plan list entry from the "TimePlanNewBean" extra; its bound devices fill the device label
     * and macList, and it is passed on to the device screen.
     */
    TimePlanNewBean.ListBean TimePlanNewBean;
    /**
     * Start time as "HH:mm"; the TimePicker listener updates it, but save always rebuilds it from
     * the two wheels before sending.
     */
    private String time = null;
    /**
     * Taken from the edited bean or from the "TimeWeekPattern" preference in onResume, and sent as
     * a decimal string.
     */
    private int week_pattern = 1;
    String name = "周一周二周三周四周五";
    /**
     * Day mask with bit 0 for Monday through bit 6 for Sunday, 127 meaning every day; the 0b11111
     * default (31, Monday to Friday) is reset to 0 in add mode, so the user must choose days
     * before saving.
     */
    int week = 0b11111;
    List<String> Hours = new ArrayList<>();
    List<String> Minutes = new ArrayList<>();
    /**
     * Each entry is a map holding only the key "mac"; it is sent with both requests, filled from
     * the plan's bound devices only while empty, and replaced as a whole on result code 1002.
     */
    private ArrayList<Object> macList = new ArrayList<>();

    /**
     * Opens without extras, so onCreate sees both beans as null and runs in add mode.
     */
    public static void launch(Context context) {
        ActivityUtil.startActivity(context, TimeProgrameSettingActivity.class);
    }

    /**
     * A non-null bean switches the screen to edit mode; onCreate reads both extras back under
     * these same keys as Serializable values.
     */
    public static void launch(Context context, TimePlanProgrameBean bean, TimePlanNewBean.ListBean listBean) {
        Intent intent = new Intent(context, TimeProgrameSettingActivity.class);
        intent.putExtra("timeplan", bean);
        intent.putExtra("TimePlanNewBean", listBean);
        ActivityUtil.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeprograme_setting);
        ButterKnife.bind(this);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText(R.string.java_time_programming);
        //设置为24小时模式
        tpDatetimepickerTime.setIs24HourView(true);
        wtvTimeProgrammingOne.setCyclicTest(false);//是否循环滚动
        // The centre text is dark with the app's own theme and white otherwise; both wheels get
        // the same settings except alignment.
        wtvTimeProgrammingOne.setTextColorCenter(MyApplication.getInstance().getMUseMyTheme(mContext) ? Color.parseColor("#303030") : Color.parseColor("#FFFFFF"));
        wtvTimeProgrammingOne.setTextSizeTest(15);//中间文字大小(对于整个wheelview的高度)
        wtvTimeProgrammingOne.setGravity(Gravity.RIGHT);
        // The hour items are "00" to "23", so the selected index equals the hour, which save
        // relies on.
        wtvTimeProgrammingOne.setAdapterTest(new ArrayWheelAdapter<String>(getHours()));

        wtvTimeProgrammingTwo.setCyclicTest(false);//是否循环滚动
        wtvTimeProgrammingTwo.setTextColorCenter(MyApplication.getInstance().getMUseMyTheme(mContext) ? Color.parseColor("#303030") : Color.parseColor("#FFFFFF"));
        wtvTimeProgrammingTwo.setTextSizeTest(15);//中间文字大小(对于整个wheelview的高度)
        wtvTimeProgrammingTwo.setGravity(Gravity.LEFT);
        // Sixty items "00" to "59", so the index equals the minute.
        wtvTimeProgrammingTwo.setAdapterTest(new ArrayWheelAdapter<String>(getMinutes()));

        // The first time string comes from the TimePicker, and only the minute is padded here:
        // 9:05 gives "9:05".
        int hour = tpDatetimepickerTime.getHour();
        hourOfDayStr = hour + "";
        int minute = tpDatetimepickerTime.getMinute();
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }
        // Both wheels start at the current hour and minute; Date.getHours gives 0–23 and
        // getMinutes 0–59, which match the wheel indices.
        wtvTimeProgrammingOne.setCurrentItemTest(new Date().getHours());
        wtvTimeProgrammingTwo.setCurrentItemTest(new Date().getMinutes());
        time = hourOfDayStr + ":" + minuteStr;
        timePlanProgrameBean = (TimePlanProgrameBean) getIntent().getSerializableExtra("timeplan");
        TimePlanNewBean = (TimePlanNewBean.ListBean) getIntent().getSerializableExtra("TimePlanNewBean");
        // Names are joined with a leading comma that substring(1) removes: devices A and B give
        // ",A,B" and then "A,B". An empty bindDevice list leaves "" and shows the placeholder.
        if (TimePlanNewBean != null && TimePlanNewBean.bindDevice != null) {
            String device_name = "";
            for (TimePlanNewBean.ListBean.BindDevice bindDevice : TimePlanNewBean.bindDevice) {
                device_name = device_name + "," + bindDevice.disDevName;
            }
            if (device_name.equals("")) {
                tvTimeprogrameSettingDevice.setText("请选择");
            } else {
                device_name = device_name.substring(1);
                tvTimeprogrameSettingDevice.setText(device_name);
            }
            // The MAC list is filled from the bound devices only while it is still empty.
            if (macList != null && macList.size() == 0) {
                if (TimePlanNewBean != null) {
                    for (TimePlanNewBean.ListBean.BindDevice bindDevice : TimePlanNewBean.bindDevice) {
                        Map<String, String> timeMap = new HashMap<>();
                        timeMap.put("mac", bindDevice.mac);
                        macList.add(timeMap);
                    }
                }
            }
        }
        // Edit mode expects startTime as "HH:mm" with spaces allowed: " 08 : 30" becomes "08:30"
        // and splits into ["08","30"], which sets both wheels and the picker to 8 and 30. A
        // missing colon or a non-number throws here.
        if (timePlanProgrameBean != null) {
            time = timePlanProgrameBean.startTime;
            String string = time;
            String s = string.replace(" ", "");
            String[] split = s.split(":");
            List<String> strings = Arrays.asList(split);
            wtvTimeProgrammingOne.setCurrentItemTest(Integer.parseInt(strings.get(0)));
            wtvTimeProgrammingTwo.setCurrentItemTest(Integer.parseInt(strings.get(1)));
            tpDatetimepickerTime.setHour(Integer.parseInt(strings.get(0)));
            tpDatetimepickerTime.setMinute(Integer.parseInt(strings.get(1)));
            String weekName = "";
            // Each set bit appends that day's name in Monday-to-Sunday order; for example week 5
            // (bits 0 and 2) gives Monday then Wednesday.
            if ((timePlanProgrameBean.week & 1) != 0) {
                weekName = weekName + getString(R.string.layout_day_monday);
            }
            if ((timePlanProgrameBean.week & 2) != 0) {
                weekName = weekName + getString(R.string.layout_day_tuesday);
            }
            if ((timePlanProgrameBean.week & 4) != 0) {
                weekName = weekName + getString(R.string.layout_day_wednesday);
            }
            if ((timePlanProgrameBean.week & 8) != 0) {
                weekName = weekName + getString(R.string.layout_day_thursday);
            }
            if ((timePlanProgrameBean.week & 16) != 0) {
                weekName = weekName + getString(R.string.layout_day_friday);
            }
            if ((timePlanProgrameBean.week & 32) != 0) {
                weekName = weekName + getString(R.string.layout_day_saturday);
            }
            if ((timePlanProgrameBean.week & 64) != 0) {
                weekName = weekName + getString(R.string.layout_day_sunday);
            }
            week = timePlanProgrameBean.week;
            week_pattern = timePlanProgrameBean.weekPattern;
            // A full mask of 127 replaces the joined names with the every-day label.
            if (week == 127) {
                weekName = getString(R.string.layout_everyday);
            }
            tvTimeprogrameSettingTime.setText(weekName);
            tvTimeprogrameSettingType.setText(timePlanProgrameBean.title);
            pattern_id = timePlanProgrameBean.patternId;
        } else {
            btnTimeSave.setText("添加");
            week = 0;
        }
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        // Keeps time in step with the TimePicker and pads both parts to two digits: 7:05 gives
        // "07:05".
        tpDatetimepickerTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = minute + "";
                }
                if (hourOfDay < 10) {
                    hourOfDayStr = "0" + hourOfDay;
                } else {
                    hourOfDayStr = hourOfDay + "";
                }
                time = hourOfDayStr + ":" + minuteStr;
                ViseLog.e("时间;" + hourOfDay + "  " + minute);

            }
        });
    }

    /**
     * Refills the shared Hours list on each call, so index i holds hour i padded to two digits;
     * the returned list is the field itself.
     */
    public List<String> getHours() {
        Hours.clear();
        Hours.add("00");
        Hours.add("01");
        Hours.add("02");
        Hours.add("03");
        Hours.add("04");
        Hours.add("05");
        Hours.add("06");
        Hours.add("07");
        Hours.add("08");
        Hours.add("09");
        Hours.add("10");
        Hours.add("11");
        Hours.add("12");
        Hours.add("13");
        Hours.add("14");
        Hours.add("15");
        Hours.add("16");
        Hours.add("17");
        Hours.add("18");
        Hours.add("19");
        Hours.add("20");
        Hours.add("21");
        Hours.add("22");
        Hours.add("23");
        return Hours;
    }

    /**
     * The first ten entries are padded by hand and 10–59 come from the loop, 60 entries in all,
     * with index equal to minute.
     */
    public List<String> getMinutes() {
        Minutes.clear();
        Minutes.add("00");
        Minutes.add("01");
        Minutes.add("02");
        Minutes.add("03");
        Minutes.add("04");
        Minutes.add("05");
        Minutes.add("06");
        Minutes.add("07");
        Minutes.add("08");
        Minutes.add("09");
        for (int i = 10; i < 60; i++) {
            Minutes.add(i + "");
        }
        return Minutes;
    }

    /**
     * These base-class hooks stay empty; all setup happens in onCreate.
     */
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
     * Looks up NumberPicker's private fields mSelectionDivider and mSelectionDividerHeight by name
     * through reflection, sets a translucent divider colour and a height of 3 on the given picker,
     * and leaves the loop once the height field is handled. It depends on those private field
     * names existing on the running platform.
     */
    private void setNumberPickerDivider(TimePicker timePicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.new_color_1AFFFFFF));

                try {
                    pf.set(timePicker, colorDrawable);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(timePicker, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            timePicker.invalidate();
        }
    }

    /**
     * Clicks arrive through onViewClicked, which the binding wires up.
     */
    @Override
    protected void processClick(View v) {
    }

    /**
     * Each branch either leaves the screen, opens a sub-screen whose answer comes back later, or
     * saves.
     */
    @OnClick({R.id.heand_title_back_layout, R.id.rl_timeprograme_setting_type, R.id.rl_timeprograme_setting_time, R.id.rl_timeprograme_setting_device, R.id.btn_time_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.rl_timeprograme_setting_type://添加方案
                // Passes the current pattern_id (-1 when none); the result handled under code 1001
                // updates the label and pattern_id.
                PatternSettingsActivity.launch(this,pattern_id);

                break;
            case R.id.rl_timeprograme_setting_time://添加时间
                // The flag tells the repetition screen whether a plan is being edited; onResume
                // reads the chosen days back from preferences.
                if (timePlanProgrameBean != null) {
                    TimeRepetitionActivity.launch(mContext, timePlanProgrameBean, true);
                } else {
                    TimeRepetitionActivity.launch(mContext, timePlanProgrameBean, false);
                }
                break;
            case R.id.rl_timeprograme_setting_device://绑定设备
                // Edit mode passes the plan so its devices can be shown; add mode passes null with
                // the flag false.
                if (TimePlanNewBean != null) {
                    TimeDeviceActivity.launch(mContext, TimePlanNewBean, true);
                } else {
                    TimeDeviceActivity.launch(mContext, null, false);
                }
                break;
            case R.id.btn_time_save:
                // The wheel index is the value itself, padded to two digits: indices 7 and 5 give
                // "07:05".
                int wtvTimeProgrammingOneCurrentItem = wtvTimeProgrammingOne.getCurrentItemTest();
                String hourStr = "";
                String minStr = "";
                if (wtvTimeProgrammingOneCurrentItem < 10) {
                    hourStr = "0" + wtvTimeProgrammingOne.getCurrentItemTest();
                } else {
                    hourStr = wtvTimeProgrammingOne.getCurrentItemTest() + "";
                }
                int wtvTimeProgrammingTwoCurrentItem = wtvTimeProgrammingTwo.getCurrentItemTest();
                if (wtvTimeProgrammingTwoCurrentItem < 10) {
                    minStr = "0" + wtvTimeProgrammingTwo.getCurrentItemTest();
                } else {
                    minStr = wtvTimeProgrammingTwo.getCurrentItemTest() + "";
                }
                time = hourStr + ":" + minStr;
                if (time == null) {
                    Toast.makeText(mContext, R.string.java_select_time, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in order, and the first unmet one shows its toast and stops the
                // save.
                if (week == 0) {
                    Toast.makeText(mContext, R.string.java_select_repeat_settings_dates, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pattern_id == -1) {
                    Toast.makeText(mContext, R.string.java_select_relevant_mode, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Edit mode updates by planId and keeps the existing status, while add mode sends
                // status 0. Both send the pattern label text as the title, week and week_pattern
                // as decimal strings, and macList.
                if (timePlanProgrameBean != null) {

                    DeviceNetworkRequest.loadRequestTimeplanUpdate(timePlanProgrameBean.planId + "", tvTimeprogrameSettingType.getText().toString(),
                            time, week + "", timePlanProgrameBean.status + "", pattern_id + "", week_pattern + "", macList, new RequestNetworkReturn<String>() {
                                @Override
                                public void onSuccessResult(String msg) {
                                    Toast.makeText(mContext, R.string.java_add_success, Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                                @Override
                                public void onFailError(int code, String msg) {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    DeviceNetworkRequest.loadRequestTimeplanAdd(tvTimeprogrameSettingType.getText().toString(),
                            time, week + "", 0 + "", pattern_id + "", week_pattern + "", macList, new RequestNetworkReturn<String>() {
                                @Override
                                public void onSuccessResult(String msg) {
                                    finish();
                                    Toast.makeText(mContext, R.string.java_add_success, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailError(int code, String msg) {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

                                }
                            });
                }
                break;
        }
    }

    /**
     * Picks up a day choice left in preferences under TimeName, TimeWeek and TimeWeekPattern, then
     * resets them to null, 0 and -1 so the same choice is applied only once and does not reach a
     * later screen. An empty name means nothing new was chosen, and the current week is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            String timename = PreferencesUtils.getString(mContext, "TimeName");
            if (!TextUtils.isEmpty(timename)) {
                tvTimeprogrameSettingTime.setText(timename);
                week = PreferencesUtils.getInt(mContext, "TimeWeek");
                week_pattern = PreferencesUtils.getInt(mContext, "TimeWeekPattern");
                PreferencesUtils.putString(mContext, "TimeName", null);
                PreferencesUtils.putInt(mContext, "TimeWeek", 0);
                PreferencesUtils.putInt(mContext, "TimeWeekPattern", -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by resultCode, not requestCode: 1001 carries a pattern name and
        // id (-1 when the id is missing), and 1002 carries a new MAC list and device label.
        if (resultCode == 1001) {
            String name = data.getStringExtra("name");
            tvTimeprogrameSettingType.setText(name);
            pattern_id = data.getIntExtra("pattern_id", -1);
        } else if (resultCode == 1002) {
            macList.clear();
            macList.addAll((ArrayList<Object>)data.getSerializableExtra("maclist"));
            String name = data.getStringExtra("name");
            // A null or empty label falls back to the placeholder text.
            if(name==null||name.equals("")){
                tvTimeprogrameSettingDevice.setText("请选择");
            }else{
                tvTimeprogrameSettingDevice.setText(name);
            }
        }
    }
}
