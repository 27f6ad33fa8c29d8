// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.data;

/**
 * Type of a parameter of IPickerPresenter.interceptItemClick. The system gallery shows the grid
 * in this stand-in, so no grid item click reaches the presenter and nothing is reloaded.
 */
public interface IReloadExecutor {
}
