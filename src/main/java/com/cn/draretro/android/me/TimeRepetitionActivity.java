/*
 * Lets the user choose how a time plan repeats: no repeat, Monday to Friday, every day, or custom
 * days. The choice goes back through shared preferences under TimeName, TimeWeek and
 * TimeWeekPattern, not through a result intent. Days are a bitmask, with Monday as bit 1 up to
 * Sunday as bit 64. When the screen is opened for an existing plan, onCreate checks the matching
 * radio button, rebuilds the day names from the plan's mask and writes all three preferences at
 * once. Later clicks reach onViewClicked through TimeRepetitionActivity_ViewBinding and change the
 * pending name, mask and pattern. OK writes them and finishes, while custom days are picked in
 * TimeWeekActivity.
 */
package com.cn.draretro.android.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.me.bean.TimePlanProgrameBean;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 定时的 重复
 *
 * 1-2-4-8-16-32-64
 *
 */
public class TimeRepetitionActivity extends BaseActivity {


    RadioButton rbTimeNo;
    RadioButton rbTimeOneToFi;
    RadioButton rbTimeMeitian;
    RadioButton rbTimeZidingyi;
    RadioGroup rgTime;
    Button btnTimeOk;
    RelativeLayout heandTitleBackLayout;
    TextView tvHeandTitleLayoutTitleText;

    /**
     * 0，只有一次，
     * 1，一到五，
     * 2，每天，3，自定义
     */
    private int week_pattern =1;
    /**
     * True when an existing plan is being edited; read from the isUpdate extra.
     */
    private boolean update = false;
    /**
     * Plan being edited, read from the timeplan extra. It is passed on to TimeWeekActivity when
     * custom days are chosen.
     */
    TimePlanProgrameBean timePlanProgrameBean;
    /**
     * The starting values match each other: the Monday to Friday names, and mask 0x1F = 1+2+4+8+16
     * = 31. onCreate replaces both in either branch.
     */
    String name = "周一周二周三周四周五";
    int week = 0X1F;


    /**
     * Puts the plan in the timeplan extra, which onCreate reads back with getSerializableExtra,
     * and puts the update flag in the isUpdate extra.
     */
    public static void launch(Context context, TimePlanProgrameBean timePlanProgrameBean, boolean update) {
        Intent intent = new Intent(context, TimeRepetitionActivity.class);
        intent.putExtra("timeplan", timePlanProgrameBean);
        intent.putExtra("isUpdate", update);
        ActivityUtil.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_timeprogragme_time);
        // Binding has to follow setContentView, because the binding looks up views in the window's
        // decor view.
        ButterKnife.bind(this);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText(R.string.java_time_programming);
        if (getIntent() != null) {
            update = getIntent().getBooleanExtra("isUpdate", false);
            timePlanProgrameBean = (TimePlanProgrameBean) getIntent().getSerializableExtra("timeplan");
        }

        // In update mode the timeplan extra has to be present, since this block reads its fields
        // directly.
        if (update) {
            week_pattern = timePlanProgrameBean.weekPattern;
            week = timePlanProgrameBean.week;
            if (week_pattern == 0) {
                rbTimeNo.setChecked(true);
            }
            if (week_pattern == 1) {
                rbTimeOneToFi.setChecked(true);
            }
            if (week_pattern == 2) {
                rbTimeMeitian.setChecked(true);
            }
            if (week_pattern == 3) {
                rbTimeZidingyi.setChecked(true);
            }

            name="";
            // Appends one day name for each set bit, Monday to Sunday; e.g. week 5 = 1|4 gives the
            // Monday name followed by the Wednesday name.
            if ((timePlanProgrameBean.week & 1) != 0) {
                name = getString(R.string.layout_day_monday);
            }
            if ((timePlanProgrameBean.week & 2) != 0) {
                name =name+  getString(R.string.layout_day_tuesday);
            }
            if ((timePlanProgrameBean.week & 4) != 0) {

                name =name+  getString(R.string.layout_day_wednesday);
            }
            if ((timePlanProgrameBean.week & 8) != 0) {
                name =name+  getString(R.string.layout_day_thursday);
            }
            if ((timePlanProgrameBean.week & 16) != 0) {
                name =name+  getString(R.string.layout_day_friday);
            }
            if ((timePlanProgrameBean.week & 32) != 0) {
                name =name+  getString(R.string.layout_day_saturday);
            }
            if ((timePlanProgrameBean.week & 64) != 0) {
                name =name+  getString(R.string.layout_day_sunday);
            }

            // Any pattern other than 3, 1 or 0 stores 每天 as the name.
            if(week_pattern==3){
                PreferencesUtils.putString(mContext, "TimeName", name);
            }else if(week_pattern==1){
                PreferencesUtils.putString(mContext,"TimeName",getString(R.string.layotu_one_five));
            }else if(week_pattern==0){
                name="不重复";
                PreferencesUtils.putString(mContext,"TimeName",name);
            }else{
                name="每天";
                PreferencesUtils.putString(mContext,"TimeName",name);
            }

            // Mask and pattern are written here already, so the preferences hold the plan's values
            // even if the user leaves without pressing OK.
            PreferencesUtils.putInt(mContext, "TimeWeek", week);
            PreferencesUtils.putInt(mContext, "TimeWeekPattern", week_pattern);
        } else {
            // For a new plan nothing is chosen yet, so the name is empty and the mask has no day
            // bits set.
            name = "";
            week = 0;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Handles every click forwarded by the binding, switching on the view id; views without a
     * case, such as the radio group, do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            // No repeat keeps a single bit, the one for today's weekday. If weekStr matches none
            // of the names, this.week keeps its earlier value.
            case R.id.rb_time_no:
                name = "不重复";
                week_pattern = 0;
                long currentTime = System.currentTimeMillis(); // 获取当前时间的毫秒
                Date date = new Date(currentTime);  // 将毫秒转换为Date对象
                String formatString = "yyyy年MM月dd日 HH时mm分ss秒 EEEE"; // 指定日期格式
                SimpleDateFormat formatter = new SimpleDateFormat(formatString);  // 创建日期格式化对象
                // The local variable week shadows the field, so the field is written as this.week.
                // "E" with Locale.CHINA gives the Chinese short weekday names matched below.
                // On a Wednesday the result is
                // 0X04.
                SimpleDateFormat week = new SimpleDateFormat("E", Locale.CHINA);
                String weekStr = week.format(date);
                if ("周一".equals(weekStr)) {
                    this.week = 0X01;
                } else if ("周二".equals(weekStr)) {
                    this.week = 0X02;
                } else if ("周三".equals(weekStr)) {
                    this.week = 0X04;
                } else if ("周四".equals(weekStr)) {
                    this.week = 0X08;
                } else if ("周五".equals(weekStr)) {
                    this.week = 0X10;
                } else if ("周六".equals(weekStr)) {
                    this.week = 0X20;
                } else if ("周日".equals(weekStr)) {
                    this.week = 0X40;
                }
                break;
            case R.id.rb_time_one_to_fi:
                name = getString(R.string.layotu_one_five);
                this.week = 0X1F;
                week_pattern = 1;
                break;
            case R.id.rb_time_meitian:
                name = getString(R.string.layout_everyday);
                this.week = 0X7F;
                week_pattern = 2;
                break;
            // Custom only records the pattern and opens TimeWeekActivity; name and mask are not
            // changed here.
            case R.id.rb_time_zidingyi:
                week_pattern = 3;
                TimeWeekActivity.launch(mContext, timePlanProgrameBean);
                break;
            // For the custom pattern nothing is written under TimeName or TimeWeek here, so the
            // values already stored stay. For the other patterns the pending name and mask are
            // written. The pattern is written in every case.
            case R.id.btn_time_ok:
                if (week_pattern == 3) {
                    PreferencesUtils.getString(mContext, "TimeName", name);
                    PreferencesUtils.getInt(mContext, "TimeWeek", this.week);

                } else {
                    PreferencesUtils.putString(mContext, "TimeName", name);
                    PreferencesUtils.putInt(mContext, "TimeWeek", this.week);
                }

                PreferencesUtils.putInt(mContext, "TimeWeekPattern", week_pattern);
                finish();
                break;
        }
    }

    /**
     * Target of the click listener that the binding sets on the root view; it does nothing.
     */
    public void onViewClicked() {
    }
}
