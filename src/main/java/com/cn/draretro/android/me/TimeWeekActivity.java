/*
 * Lets the user pick days of the week with seven check boxes and saves the choice to shared
 * preferences as a display name and a bit mask. launch passes a TimePlanProgrameBean under the
 * extra key "timeplan". onCreate binds the views through ButterKnife and, when that bean's
 * weekPattern is 3, ticks each box whose bit is set in its week mask. Clicks on the back layout
 * and the OK button reach onViewClicked through the binding class. OK writes "TimeName",
 * "TimeWeek" and pattern 3, then finishes.
 */
package com.cn.draretro.android.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.me.bean.TimePlanProgrameBean;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.PreferencesUtils;

public class TimeWeekActivity extends BaseActivity {


    TimePlanProgrameBean timePlanProgrameBean;

    RelativeLayout heandTitleBackLayout;
    TextView tvHeandTitleLayoutTitleText;
    CheckBox rbTimeZidingyiOne;
    CheckBox rbTimeZidingyiTwo;
    CheckBox rbTimeZidingyiThree;
    CheckBox rbTimeZidingyiFour;
    CheckBox rbTimeZidingyiFive;
    CheckBox rbTimeZidingyiSix;
    CheckBox rbTimeZidingyiSaven;
    Button btnTimeZidingyiOk;

    /**
     * Starting values: 31 sets the five lowest day bits (1+2+4+8+16). onViewClicked resets both
     * before building them, so these values never reach the preferences.
     */
    String name = "周一周二周三周四周五";
    int week = 31;

    /**
     * Serializes datas into the intent under "timeplan", the same key onCreate reads back.
     */
    public static void launch(Context activity, TimePlanProgrameBean datas) {
        Intent intent = new Intent(activity, TimeWeekActivity.class);
        intent.putExtra("timeplan", datas);
        ActivityUtil.startActivity(activity, intent);
    }
    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding looks every field
        // up in the window's decor view and throws if an id is missing.
        setContentView(R.layout.layout_timeprogragme_zidingyi);
        ButterKnife.bind(this);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText(R.string.java_time_programming);
        if (getIntent() != null) {
            timePlanProgrameBean =  (TimePlanProgrameBean)getIntent().getSerializableExtra("timeplan");
            if(timePlanProgrameBean != null) {
                final int pattern = timePlanProgrameBean.weekPattern;
                if (timePlanProgrameBean != null) {
                    // Only pattern 3, the value this screen saves, restores the boxes; any other
                    // pattern leaves them as the layout defines them.
                    if (pattern == 3) {
                        // Each box maps to one bit: One 1, Two 2, Three 4, Four 8, Five 16, Six
                        // 32, Saven 64. For week 69 (1+4+64), One, Three and Saven are ticked and
                        // the rest cleared.
                        if ((timePlanProgrameBean.week & 1) != 0) {
                            rbTimeZidingyiOne.setChecked(true);
                        } else {
                            rbTimeZidingyiOne.setChecked(false);
                        }
                        if ((timePlanProgrameBean.week & 2) != 0) {
                            rbTimeZidingyiTwo.setChecked(true);
                        } else {
                            rbTimeZidingyiTwo.setChecked(false);
                        }

                        if ((timePlanProgrameBean.week & 4) != 0) {
                            rbTimeZidingyiThree.setChecked(true);
                        } else {
                            rbTimeZidingyiThree.setChecked(false);
                        }

                        if ((timePlanProgrameBean.week & 8) != 0) {
                            rbTimeZidingyiFour.setChecked(true);
                        } else {
                            rbTimeZidingyiFour.setChecked(false);
                        }

                        if ((timePlanProgrameBean.week & 16) != 0) {
                            rbTimeZidingyiFive.setChecked(true);
                        } else {
                            rbTimeZidingyiFive.setChecked(false);
                        }

                        if ((timePlanProgrameBean.week & 32) != 0) {
                            rbTimeZidingyiSix.setChecked(true);
                        } else {
                            rbTimeZidingyiSix.setChecked(false);
                        }

                        if ((timePlanProgrameBean.week & 64) != 0) {
                            rbTimeZidingyiSaven.setChecked(true);
                        } else {
                            rbTimeZidingyiSaven.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    public void onViewClicked(View view) {

        // Both are reset before the switch, so the sum built with += starts from zero instead of
        // adding onto an earlier value.
        name = "";
        week = 0;
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.btn_time_zidingyi_ok:
                // This uses plain assignment because Monday always starts the string and the mask;
                // each later box appends with a leading space.
                if (rbTimeZidingyiOne.isChecked()) {
                    name = getString(R.string.layout_day_monday);
                    week = 1;
                }

                if (rbTimeZidingyiTwo.isChecked()) {
                    name += " " + getString(R.string.layout_day_tuesday);
                    week += 2;
                }

                if (rbTimeZidingyiThree.isChecked()) {
                    name += " " + getString(R.string.layout_day_wednesday);
                    week += 4;
                }
                if (rbTimeZidingyiFour.isChecked()) {
                    name += " " + getString(R.string.layout_day_thursday);
                    week += 8;
                }
                if (rbTimeZidingyiFive.isChecked()) {
                    name += " " + getString(R.string.layout_day_friday);
                    week += 16;
                }
                if (rbTimeZidingyiSix.isChecked()) {
                    name += " " + getString(R.string.layout_day_saturday);
                    week += 32;
                }
                if (rbTimeZidingyiSaven.isChecked()) {
                    name += " " + getString(R.string.layout_day_sunday);
                    week += 64;
                }
                // trim drops the leading space left when Monday is unchecked; with Tuesday and
                // Friday checked, the name is the two day strings joined by one space and week is
                // 2+16 = 18. With nothing checked, an empty name and week 0 are still saved.
                PreferencesUtils.putString(mContext, "TimeName", name.trim());
                PreferencesUtils.putInt(mContext, "TimeWeek", week);
                // 3 is the pattern value onCreate checks before restoring boxes from a plan's week
                // mask.
                PreferencesUtils.putInt(mContext, "TimeWeekPattern", 3);
                finish();
                break;
        }
    }
}
