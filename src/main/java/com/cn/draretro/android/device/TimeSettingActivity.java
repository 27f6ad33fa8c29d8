/*
 * Lets the user set a device's clock options (12- or 24-hour display, local or server time source,
 * an on/off switch, and a date and time) and pushes each change to the device as a single-key
 * update. onCreate takes the device mac from the intent and loads the stored device JSON for that
 * mac into the time_* fields. setData then mirrors those fields into the radio groups and switch
 * before any change listeners are attached. Three pickers are built once: a date picker, a 24-hour
 * time picker and a 12-hour hour/minute/AM-PM picker, and the time row opens one of the last two
 * depending on time_type. Each confirmed pick, and leaving through the back area, rebuilds a
 * timestamp from the date label plus the chosen time and sends it in seconds.
 */
package com.cn.draretro.android.device;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.PreferencesUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Also serves as the click listener for the two picker rows, and as an observer held by
 * NotifyListenerManager from onCreate until onDestroy.
 */
public class TimeSettingActivity extends BaseActivity implements INotifyListener {
    private RelativeLayout heandViewBackLayout;
    private TextView heandViewTitleText;
    private ImageView heandImgStatement;
    private TextView heandTextMessage;
    private RelativeLayout rlHeandViewLayoutTitle;
    private RadioButton rgTimeSettingOne;
    private RadioButton rgTimeSettingTwo;
    private RadioGroup rgTimeSettingTime;
    private RadioButton rbTimeSettingTypeLoca;
    private RadioButton rbTimeSettingTypeServer;
    private RadioGroup rgTimeSettingType;
    private TextView tvTimeSettingTimeYear;
    private TextView tvTimeSettingTimeYearText;
    private RelativeLayout rlTimeSettingTimeYear;

    private TextView tvTimeSettingTime;
    private TextView tvTimeSettingTimeText;
    private RelativeLayout rlTimeSettingTime;
    private TextView tvOne;
    private Switch sbLocalTime;

    /**
     * pvYearTime picks only a date and pvTime only hours and minutes; both callbacks write a label
     * and send local_time.
     */
    private TimePickerView pvTime;
    private TimePickerView pvYearTime;
    private String mac;
    String deviceJson;
    /**
     * The 12-hour picker is fed by the three lists below, which getNoLinkData fills and which
     * therefore must be filled before initNoLinkOptionsPicker runs.
     */
    private OptionsPickerView pvNoLinkOptions;
    private ArrayList<String> xiaoshi = new ArrayList<>();
    private ArrayList<String> fenzhong = new ArrayList<>();
    private ArrayList<String> type = new ArrayList<>();
    /**
     * Hour on the 12-hour wheel (0-11), from Calendar.HOUR or the picker index. It is turned into
     * 0-23 with AM_PM only when a time is built for sending.
     */
    private int hour;
    private int minute;
    /**
     * 0 for AM and 1 for PM, matching both Calendar.AM_PM and the index into the type list.
     */
    private int AM_PM;

    /**
     * Each of these keeps its previous value when its key is missing from the stored JSON.
     * time_setting 0 means time is set locally with the rows enabled, and any other value disables
     * them. time_onoff 1 checks the switch.
     */
    int time_setting;
    /**
     * Milliseconds of the last date or time picked; the value actually sent is recomputed from the
     * labels instead.
     */
    long local_time;
    int time_type;        // 12 / 24 小时制
    int time_onoff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_setting);
        registerListener();

        // initDataTime uses mac as the preferences key and replaces the device_json extra read
        // here with the stored copy.
        if (getIntent() != null) {
            deviceJson = getIntent().getStringExtra("device_json");
            mac = getIntent().getStringExtra("mac");
        }

        heandViewTitleText.setText("时间设置");
        // Leaving through the back area sends the shown date and time once more before finishing.
        // In 12-hour mode the hour is rebuilt from hour and AM_PM rather than read from the label.
        // For example, hour 3 with PM gives 15, sent as "<date> 15时5分"; the unpadded minute still
        // parses.
        heandViewBackLayout.setOnClickListener(v -> {
            if (time_type == 12) {
                int hour;
                if (AM_PM == 0) {
                    Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker1: " + this.hour + ":" + minute);
                    hour = this.hour;
                } else {
                    // hour + 12 equals 24 only when hour is 12, which is mapped to midnight.
                    if (this.hour + 12 == 24) {
                        Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker2: 00:" + minute);
                        hour = 0;
                    } else {
                        Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker4: " + this.hour + ":" + minute);
                        hour = this.hour + 12;
                    }
                }
                // getStringToDate returns milliseconds, so dividing by 1000 sends whole seconds;
                // text it cannot parse falls back to the current time.
                sendInstruct("local_time", getStringToDate(tvTimeSettingTimeYearText.getText().toString() + " " + hour + "时" + minute + "分") / 1000);
            } else {
                // In 24-hour mode the time label already has the HH时mm分 shape that getStringToDate
                // expects.
                sendInstruct("local_time", getStringToDate(tvTimeSettingTimeYearText.getText().toString() + " " + tvTimeSettingTimeText.getText().toString()) / 1000);
            }

            // The activity finishes right after queuing the request, and the request callbacks do
            // nothing with its result.
            TimeSettingActivity.this.finish();
        });

        //将Calendar类型时间转成Date类型
        Calendar instance = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        String syear = sf.format(instance.getTime());
        tvTimeSettingTimeYearText.setText(syear);
        // time_type is loaded by initDataTime only later in onCreate, so this choice of pattern
        // sees the field before the stored value is read.
        sf = new SimpleDateFormat(time_type == 12 ? "hh时mm分" : "HH时mm分");//初始化Formatter的转换格式。
        String shour = sf.format(instance.getTime());
        tvTimeSettingTimeText.setText(shour);

        // Calendar.HOUR (0-11) and AM_PM (0/1) use the same scale as the 12-hour picker's wheels;
        // for example, 15:05 gives hour 3, minute 5 and AM_PM 1.
        hour = instance.get(Calendar.HOUR);
        minute = instance.get(Calendar.MINUTE);
        AM_PM = instance.get(Calendar.AM_PM);
        Log.e("initNoLinkOptionsPicker", "calendar.get(Calendar.HOUR): " + instance.get(Calendar.HOUR));
        // initDataTime and its setData run before setClick, so setting the initial radio and
        // switch states fires no listener and sends nothing. The two time pickers read the labels
        // set above for their start value.
        initDataTime();
        setClick();
        showTimeYearPicker();
        showTimePicker();
        getNoLinkData();
        initNoLinkOptionsPicker();
    }

    @Override
    protected void initView() {
        heandViewBackLayout = findViewById(R.id.heand_view_back_layout);
        heandViewTitleText = findViewById(R.id.heand_view_title_text);
        heandImgStatement = findViewById(R.id.heand_img_statement);
        heandTextMessage = findViewById(R.id.heand_text_message);
        rlHeandViewLayoutTitle = findViewById(R.id.rl_heand_view_layout_title);
        rgTimeSettingOne = findViewById(R.id.rg_time_setting_one);
        rgTimeSettingTwo = findViewById(R.id.rg_time_setting_two);
        rgTimeSettingTime = findViewById(R.id.rg_time_setting_time);
        rbTimeSettingTypeLoca = findViewById(R.id.rb_time_setting_type_loca);
        rbTimeSettingTypeServer = findViewById(R.id.rb_time_setting_type_server);
        rgTimeSettingType = findViewById(R.id.rg_time_setting_type);
        tvTimeSettingTimeYear = findViewById(R.id.tv_time_setting_time_year);
        tvTimeSettingTimeYearText = findViewById(R.id.tv_time_setting_time_year_text);
        rlTimeSettingTimeYear = findViewById(R.id.rl_time_setting_time_year);
        tvTimeSettingTime = findViewById(R.id.tv_time_setting_time);
        tvTimeSettingTimeText = findViewById(R.id.tv_time_setting_time_text);
        rlTimeSettingTime = findViewById(R.id.rl_time_setting_time);
        // Both rows route clicks to onClick, and setData disables them when time comes from the
        // server, which keeps the pickers closed.
        rlTimeSettingTimeYear.setOnClickListener(this);
        rlTimeSettingTime.setOnClickListener(this);
        tvOne = findViewById(R.id.tv_one);
        sbLocalTime = findViewById(R.id.sb_local_time);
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
     * Reloads the settings from the device JSON stored under mac, replacing deviceJson and mac
     * with the stored values, then refreshes the widgets. Any exception, for example from missing
     * or malformed JSON, is printed and skips setData, so the fields and widgets keep what they
     * had.
     */
    protected void initDataTime() {
        try {
            deviceJson = PreferencesUtils.getString(mContext, mac);
            JSONObject mDevice = JSON.parseObject(deviceJson);

            mac = mDevice.getString("mac");
            if (mDevice.containsKey("time_setting")) {
                time_setting = mDevice.getInteger("time_setting");
            }
            if (mDevice.containsKey("local_time")) {
                local_time = mDevice.getLongValue("local_time");
            }
            if (mDevice.containsKey("time_type")) {
                time_type = mDevice.getInteger("time_type");
            }
            if (mDevice.containsKey("time_onoff")) {
                time_onoff = mDevice.getInteger("time_onoff");
            }
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors the fields into the widgets. Once setClick has attached the group listeners, a call
     * that changes the checked button fires them, which run setData again and send that value to
     * the device. Calls that leave the selection unchanged send nothing.
     */
    public void setData() {
        /**
         * 时间类型
         * time_type
         */
        if (time_type == 12) {
            rgTimeSettingOne.setChecked(true);
        } else {
            rgTimeSettingTwo.setChecked(true);
        }
        // 0 gives normal text colour and clickable rows. Any other value, such as 1 for server
        // time, switches the four labels to the teme_setting_year colour and disables both rows.
        if (time_setting == 0) {
            rbTimeSettingTypeLoca.setChecked(true);
            tvTimeSettingTimeYear.setTextColor(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE));
            tvTimeSettingTime.setTextColor(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE));
            tvTimeSettingTimeText.setTextColor(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE));
            tvTimeSettingTimeYearText.setTextColor(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE));
            rlTimeSettingTimeYear.setEnabled(true);
            rlTimeSettingTime.setEnabled(true);
        } else {
            rbTimeSettingTypeServer.setChecked(true);
            tvTimeSettingTimeYear.setTextColor(getColorByThemeAttr(mContext, R.attr.teme_setting_year, Color.WHITE));
            tvTimeSettingTime.setTextColor(getColorByThemeAttr(mContext, R.attr.teme_setting_year, Color.WHITE));
            tvTimeSettingTimeText.setTextColor(getColorByThemeAttr(mContext, R.attr.teme_setting_year, Color.WHITE));
            tvTimeSettingTimeYearText.setTextColor(getColorByThemeAttr(mContext, R.attr.teme_setting_year, Color.WHITE));
            rlTimeSettingTimeYear.setEnabled(false);
            rlTimeSettingTime.setEnabled(false);
        }

        /**
         * 时间开关
         * time_onoff
         */
        if (time_onoff == 1) {
            sbLocalTime.setChecked(true);
        } else {
            sbLocalTime.setChecked(false);
        }

    }

    public void setClick() {
        // A click listener is used rather than a change listener, so setData's programmatic
        // setChecked never sends time_onoff; only the user's taps do.
        sbLocalTime.setOnClickListener(v -> {
            if (sbLocalTime.isChecked()) {
                time_onoff = 1;
            } else {
                time_onoff = 0;
            }
            sendInstruct("time_onoff", time_onoff);
        });

        // An id matching neither button leaves time_type unchanged, but it is still sent. The time
        // label is not reformatted here; the next tap on the time row opens the picker for the new
        // mode.
        rgTimeSettingTime.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rg_time_setting_one: {
                    time_type = 12;
                    break;
                }
                case R.id.rg_time_setting_two: {
                    time_type = 24;
                    break;
                }
            }
            setData();
            sendInstruct("time_type", time_type);
        });

        // Choosing server time disables the date and time rows through setData before the new
        // value is sent.
        rgTimeSettingType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_time_setting_type_loca: {
                    time_setting = 0;
                    break;
                }
                case R.id.rb_time_setting_type_server: {
                    time_setting = 1;
                    break;
                }
            }
            setData();
            sendInstruct("time_setting", time_setting);
        });
    }

    /**
     * Builds the date-only picker, which shows the year, month and day wheels. On confirm it
     * stores the date in local_time, rewrites the date label and sends the combined timestamp,
     * using the same 12-hour conversion as the back area.
     */
    public void showTimeYearPicker() {
        pvYearTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
                local_time = date.getTime();
                tvTimeSettingTimeYearText.setText(sf.format(date));
                if (time_type == 12) {
                    int hour;
                    if (AM_PM == 0) {
                        Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker1: " + TimeSettingActivity.this.hour + ":" + minute);
                        hour = TimeSettingActivity.this.hour;
                    } else {
                        if (TimeSettingActivity.this.hour + 12 == 24) {
                            Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker2: 00:" + minute);
                            hour = 0;
                        } else {
                            Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker4: " + TimeSettingActivity.this.hour + ":" + minute);
                            hour = TimeSettingActivity.this.hour + 12;
                        }
                    }
                    sendInstruct("local_time", getStringToDate(tvTimeSettingTimeYearText.getText().toString() + " " + hour + "时" + TimeSettingActivity.this.minute + "分") / 1000);
                } else {
                    sendInstruct("local_time", getStringToDate(tvTimeSettingTimeYearText.getText().toString() + " " + tvTimeSettingTimeText.getText().toString()) / 1000);
                }
            }
        }).setSubmitText("确认")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("时间设置")//标题文字
                .setTitleColor(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE))//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.color_red))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.new_bg_29C19E))//确定按钮文字颜色
                .setBgColor(getColorByThemeAttr(mContext, R.attr.main_color, Color.WHITE))//滚轮背景颜色
                .setTitleBgColor(getColorByThemeAttr(mContext, R.attr.main_color, Color.WHITE))//标题背景颜色 Night mode
                .setTextColorCenter(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE))//设置选中项的颜色
                .setDividerColor(getColorByThemeAttr(mContext, R.attr.isb_track_background_color, Color.WHITE))//设置分割线的颜色
                .setSubCalSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build();

        // Starts the picker at the date in the label. If the text does not match this pattern, the
        // exception is printed and the picker opens at the current date.
        Calendar instance = Calendar.getInstance();
        try {
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
            instance.setTime(simple.parse(tvTimeSettingTimeYearText.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        pvYearTime.setDate(instance);
    }

    /**
     * Builds the hour-and-minute picker used in 24-hour mode. On confirm the label is rewritten on
     * the HH时mm分 pattern, and the sent seconds combine that new time with the currently shown
     * date.
     */
    public void showTimePicker() {
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat sf = new SimpleDateFormat("HH时mm分");
            local_time = date.getTime();
            tvTimeSettingTimeText.setText(sf.format(date));
            sendInstruct("local_time", getStringToDate(tvTimeSettingTimeYearText.getText().toString() + " " + tvTimeSettingTimeText.getText().toString()) / 1000);
        }).setSubmitText("确认")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("日期设置")//标题文字
                .setTitleColor(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE))//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.color_red))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.new_bg_29C19E))//确定按钮文字颜色
                .setBgColor(getColorByThemeAttr(mContext, R.attr.main_color, Color.WHITE))//滚轮背景颜色
                .setTitleBgColor(getColorByThemeAttr(mContext, R.attr.main_color, Color.WHITE))//标题背景颜色 Night mode
                .setTextColorCenter(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE))//设置选中项的颜色
                .setDividerColor(getColorByThemeAttr(mContext, R.attr.isb_track_background_color, Color.WHITE))//设置分割线的颜色
                .setSubCalSize(16)
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCenterLabel(false)
                .build();

        // Uses the same start rule as the date picker: when parsing fails, the picker starts at
        // the current time.
        Calendar instance = Calendar.getInstance();
        try {
            SimpleDateFormat simple = new SimpleDateFormat("HH:mm");
            instance.setTime(simple.parse(tvTimeSettingTimeText.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        pvTime.setDate(instance);
    }

    /**
     * Builds the 12-hour picker and preselects the current hour, minute and AM_PM. On confirm it
     * sets AM_PM and minute, turns the hour index into 0-23 for the send and the label, then
     * restores the index so later conversions start again from 0-11.
     */
    private void initNoLinkOptionsPicker() {
        pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // tx is only written to the log.
            String tx = "food:" + xiaoshi.get(options1)
                    + "\nclothes:" + fenzhong.get(options2)
                    + "\ncomputer:" + type.get(options3);

            Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker: " + tx);
            AM_PM = options3;
            // Until the label is set below, this.hour holds the 24-hour value 0-23; afterwards it
            // goes back to the picker index 0-11.
            TimeSettingActivity.this.hour = options1;
            TimeSettingActivity.this.minute = options2;
            // AM keeps the index as the 24-hour value, so index 0 with AM is midnight.
            if (options3 == 0) {
                Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker1: " + TimeSettingActivity.this.hour + ":" + minute);
            } else {
                // For PM, 12 is added, so index 3 becomes 15 and index 0 becomes 12.
                if (options1 + 12 == 24) {
                    Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker2: 00:" + minute);
                    TimeSettingActivity.this.hour = 0;
                } else {
                    Log.e("initNoLinkOptionsPicker", "initNoLinkOptionsPicker3: " + TimeSettingActivity.this.hour + ":" + minute);
                    TimeSettingActivity.this.hour = TimeSettingActivity.this.hour + 12;
                }
            }
            // Sent before the label is rewritten, and with the date label as it stands.
            sendInstruct("local_time", getStringToDate(tvTimeSettingTimeYearText.getText().toString() + " " + TimeSettingActivity.this.hour + "时" + TimeSettingActivity.this.minute + "分") / 1000);
            // The label shows the picked time on the 24-hour scale, e.g. "15时05分" for 3 PM.
            tvTimeSettingTimeText.setText(String.format(Locale.US, "%02d时%02d分", TimeSettingActivity.this.hour, TimeSettingActivity.this.minute));
            TimeSettingActivity.this.hour = options1;
        }).setTitleText("时间设置")//标题文字
                .setTitleColor(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE))//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.color_red))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.new_bg_29C19E))//确定按钮文字颜色
                .setBgColor(getColorByThemeAttr(mContext, R.attr.main_color, Color.WHITE))//滚轮背景颜色
                .setTitleBgColor(getColorByThemeAttr(mContext, R.attr.main_color, Color.WHITE))//标题背景颜色 Night mode
                .setTextColorCenter(getColorByThemeAttr(mContext, R.attr.text_color_1, Color.WHITE))//设置选中项的颜色
                .setDividerColor(getColorByThemeAttr(mContext, R.attr.isb_track_background_color, Color.WHITE))//设置分割线的颜色
                .build();
        // The selection indexes follow the three lists: hour 0-11, minute 0-59 and AM/PM 0-1.
        pvNoLinkOptions.setNPicker(xiaoshi, fenzhong, type);
        if (hour == 0) {
            // Hour 0 is shown as index 0 on the 12-hour wheel.
            pvNoLinkOptions.setSelectOptions(0, minute, AM_PM);
        } else {
            // Hours above 12 are folded back by 12, e.g. 15 selects 3.
            pvNoLinkOptions.setSelectOptions(hour > 12 ? hour - 12 : hour, minute, AM_PM);
        }
    }

    /**
     * Fills the wheel labels with 12 hours (00时-11时), 60 minutes (00分-59分) and AM/PM, so each
     * wheel index equals the number it shows. The lists are never cleared, so a second call would
     * append duplicates.
     */
    private void getNoLinkData() {

        //选项1
        for (int i = 0; i < 12; i++) {//循环添加条目
            xiaoshi.add(i < 10 ? "0" + i + "时" : i + "时");
        }

        //选项2
        for (int i = 0; i < 60; i++) {//循环添加条目
            fenzhong.add(i < 10 ? "0" + i + "分" : i + "分");
        }
        type.add("AM");
        type.add("PM");
    }

    /**
     * Rows disabled by setData never reach here. The time row picks its picker from time_type at
     * click time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_time_setting_time: {
                if (time_type == 12) {
                    pvNoLinkOptions.show();
                } else {
                    pvTime.show();
                }
                break;
            }
            case R.id.rl_time_setting_time_year: {
                pvYearTime.show();
                break;
            }
        }
    }

    /**
     * Sends one key and value to the device identified by mac. Both callbacks are empty, so the
     * local fields and labels keep the new value whether or not the request succeeds.
     */
    private void sendInstruct(String key, Object temp) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, temp);
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, params, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
            }

            @Override
            public void onFailError(int code, String msg) {
            }
        });
    }


    /**
     * Parses text such as "<date> 15时05分" in the default locale and time zone and returns epoch
     * milliseconds. On a ParseException the stack trace is printed and the time of the call is
     * returned instead.
     */
    public static long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Uses the same pattern and fallback as getStringToDate.
     */
    public static long getStringHHToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    /**
     * Reloads only for notifications whose mac equals this screen's mac and whose name is set;
     * null objects, null macs and other devices are ignored.
     */
    @Override
    public void notifyUpdate(NotifyObject mNotifyObject) {
        if (mNotifyObject == null) {
            return;
        }
        if (mNotifyObject.mac == null || mac == null) {
            return;
        }
        if (mNotifyObject.mac != null && mNotifyObject.name != null && mNotifyObject.mac.equals(mac)) {
            initDataTime();
        }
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
     * Unregisters before the base teardown so the manager stops notifying this activity once it
     * closes.
     */
    @Override
    protected void onDestroy() {
        unRegisterListener();
        super.onDestroy();
    }
}
