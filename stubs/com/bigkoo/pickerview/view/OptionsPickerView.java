// Stand-in for the Android-PickerView library: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/** Picks one item from each of up to three independent lists. */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] mWheels = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < mWheels.length; i++) {
            mWheels[i] = addWheel(false);
            mWheels[i].setCyclic(false);
        }
    }

    /** Shows one wheel per non-null list; the lists do not depend on each other. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        mWheelsLayout.removeAllViews();
        List<?>[] lists = new List<?>[]{options1Items, options2Items, options3Items};
        for (int i = 0; i < mWheels.length; i++) {
            if (lists[i] != null) {
                mWheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
                mWheelsLayout.addView(mWheels[i], new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                mWheels[i].setAdapter(null);
            }
        }
    }

    /** Selects an item in each wheel; an index past the end selects the last item. */
    public void setSelectOptions(int option1, int option2, int option3) {
        mWheels[0].setCurrentItem(option1);
        mWheels[1].setCurrentItem(option2);
        mWheels[2].setCurrentItem(option3);
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), v);
        }
    }

    private int current(int column) {
        return mWheels[column].getAdapter() == null ? 0 : mWheels[column].getCurrentItem();
    }
}
