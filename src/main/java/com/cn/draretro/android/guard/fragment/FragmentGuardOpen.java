/*
 * Shows hour and minute wheel pickers for a guard time. initTimeData loads zero-padded labels into
 * both wheels, makes them cyclic and keeps hourInt and minuteInt matched to the wheels' current
 * items. The generated binding assigns the view fields. The lifecycle overrides are empty.
 */
package com.cn.draretro.android.guard.fragment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.observer.NotifyObject;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentGuardOpen extends BaseFragment {
    /**
     * Assigned by FragmentGuardOpen_ViewBinding; null before binding and after unbind.
     */
    WheelView guardTimeHour;
    WheelView guardTimeMin;
    RecyclerView deviceGuardListview;
    TextView fragmentGuardOpenLayout;
    TextView fragmentGuardCloseLayout;

    private boolean isOpenClose;

    /**
     * The chosen time as numbers, from 0 to 23 and 0 to 59. Either wheel's listener sets both
     * values.
     */
    private int hourInt = 0;
    private int minuteInt = 0;
    private ArrayList<String> timeHour;
    private ArrayList<String> timeMin;
    private boolean isToastShow = false;
    private List<String> mList;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_guard_open_layout;
    }

    @Override
    protected void initView(View view) {

    }

    private void initTimeData() {

        guardTimeHour.setCurrentItem(hourInt);
        //设置是否循环展示
        guardTimeHour.setCyclic(true);

        guardTimeMin.setCurrentItem(minuteInt);
        guardTimeMin.setCyclic(true);


        timeHour = new ArrayList<>();
        // Zero-padding puts value i at index i: index 7 holds "07", index 15 holds "15", and 24
        // entries are made in all.
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                timeHour.add("0" + i);
            } else {
                timeHour.add(String.valueOf(i));
            }
        }
        guardTimeHour.setAdapter(new ArrayWheelAdapter<>(timeHour));
        //去除分隔线
        guardTimeHour.setDividerColor(0);
        guardTimeHour.setTextColorCenter(Color.WHITE);
        guardTimeHour.setOnItemSelectedListener(index -> {
            // Parses the label back to a number: index 7 gives "07", which gives 7. It also reads
            // the minute wheel's current item so both values match the wheels. timeMin is filled
            // further down, but the listener reads it only when a later selection fires.
            hourInt = Integer.valueOf(timeHour.get(index));
            minuteInt = Integer.valueOf(timeMin.get(guardTimeMin.getCurrentItem()));
        });


        timeMin = new ArrayList<>();
        // Builds 60 labels from "00" to "59", the same way as the hours.
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                timeMin.add("0" + i);
            } else {
                timeMin.add(String.valueOf(i));
            }
        }
        guardTimeMin.setAdapter(new ArrayWheelAdapter<>(timeMin));
        guardTimeMin.setDividerColor(0);
        guardTimeMin.setTextColorCenter(Color.WHITE);
        guardTimeMin.setOnItemSelectedListener(index -> {
            // Mirrors the hour listener: it reads the hour wheel's current item and parses the
            // selected minute, so a minute change alone still refreshes both values.
            hourInt = Integer.valueOf(timeHour.get(guardTimeHour.getCurrentItem()));
            minuteInt = Integer.valueOf(timeMin.get(index));
        });

    }

    private void initAdapter() {

    }

    private void sendInstruct(Map<String, Object> map){

    }


    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public void notifyUpdate(NotifyObject object) {

    }

    @Override
    protected void bindEvent() {

    }
}
