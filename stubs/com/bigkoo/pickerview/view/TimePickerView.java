// Stand-in for the Android-PickerView library: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a date and time on wheels for year (1900 to 2100), month, day, hour, minute and second;
 * the type chosen in the builder says which are shown. Hidden wheels keep the values of the
 * date set by setDate (or of now). The day wheel follows the chosen year and month.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final WheelView[] mWheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = addWheel(options.type != null && i < options.type.length && options.type[i]);
            mWheels[i].setLabel(options.labels[i]);
            mWheels[i].isCenterLabel(options.isCenterLabel);
        }
        mWheels[0].setCyclic(false);
        mWheels[0].setAdapter(new ArrayWheelAdapter<>(range(START_YEAR, END_YEAR)));
        mWheels[1].setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
        mWheels[3].setAdapter(new ArrayWheelAdapter<>(range(0, 23)));
        mWheels[4].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        mWheels[5].setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
        OnItemSelectedListener dayFollows = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        mWheels[0].setOnItemSelectedListener(dayFollows);
        mWheels[1].setOnItemSelectedListener(dayFollows);
        setDate(Calendar.getInstance());
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        return values;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = mWheels[2].getAdapter() == null ? 0 : mWheels[2].getCurrentItem();
        mWheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        mWheels[2].setCurrentItem(Math.min(day, days - 1));
    }

    /** Sets the wheels to the given date and time. */
    public void setDate(Calendar date) {
        int year = Math.max(START_YEAR, Math.min(END_YEAR, date.get(Calendar.YEAR)));
        mWheels[0].setCurrentItem(year - START_YEAR);
        mWheels[1].setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        mWheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        mWheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        mWheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        mWheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(),
                mWheels[2].getCurrentItem() + 1, mWheels[3].getCurrentItem(),
                mWheels[4].getCurrentItem(), mWheels[5].getCurrentItem());
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(c.getTime(), v);
        }
    }
}
