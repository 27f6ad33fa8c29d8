// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.adapter;

/**
 * Type of a parameter of IPickerPresenter.interceptItemClick. The system gallery shows the grid
 * in this stand-in, so there is no grid adapter to hand over.
 */
public class PickerItemAdapter {
}
