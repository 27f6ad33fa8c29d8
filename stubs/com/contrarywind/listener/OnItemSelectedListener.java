// Stand-in for the Android-PickerView library (wheel part): only the members this app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    /** Called when the wheel comes to rest on the item at index. */
    void onItemSelected(int index);
}
