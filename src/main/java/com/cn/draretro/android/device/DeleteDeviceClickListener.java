/*
 * Handles the two buttons of the unbind-device dialog: the first does nothing, and the second asks
 * the owning settings activity to delete the device whose id is held in the static
 * DeviceMoreSettingsActivity.deviceUid.
 */
package com.cn.draretro.android.device;

import com.cn.draretro.android.view.DialogPopView;

/**
 * 解绑设备点击事件回调
 */

class DeleteDeviceClickListener implements DialogPopView.OnClickBottomListener {

  final DeviceMoreSettingsActivity activity;

  DeleteDeviceClickListener(DeviceMoreSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onOneBtnClick() {
  }

  @Override
  public void onTwoBtnClick() {
    activity.delDevFrom(DeviceMoreSettingsActivity.deviceUid);
  }
}
