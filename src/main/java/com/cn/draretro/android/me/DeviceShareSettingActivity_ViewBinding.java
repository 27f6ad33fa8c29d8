/*
 * ButterKnife binding for DeviceShareSettingActivity. It finds seven views by id and assigns them
 * to the activity's fields, and unbind sets all seven back to null. findRequiredViewAsType throws
 * an exception naming the field when an id is missing from the searched view tree.
 */
package com.cn.draretro.android.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;

public class DeviceShareSettingActivity_ViewBinding implements Unbinder {
  private DeviceShareSettingActivity target;

  public DeviceShareSettingActivity_ViewBinding(DeviceShareSettingActivity target) {
    // Searches the window's decor view, so the ids are found anywhere in the content installed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceShareSettingActivity_ViewBinding(DeviceShareSettingActivity target,
      View source) {
    this.target = target;

    target.rlvDeviceShareSetting = Utils.findRequiredViewAsType(source, R.id.rlv_device_share_setting, "field 'rlvDeviceShareSetting'", RecyclerView.class);
    target.llDeviceShareSetting = Utils.findRequiredViewAsType(source, R.id.ll_device_share_setting, "field 'llDeviceShareSetting'", LinearLayout.class);
    target.heandViewBackLayout = Utils.findRequiredViewAsType(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    target.heandViewTitleText = Utils.findRequiredViewAsType(source, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    target.heandImgStatement = Utils.findRequiredViewAsType(source, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    target.heandTextMessage = Utils.findRequiredViewAsType(source, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceShareSettingActivity target = this.target;
    // Unbinding twice throws, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity no longer holds them after unbind.
    target.rlvDeviceShareSetting = null;
    target.llDeviceShareSetting = null;
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.rlHeandViewLayoutTitle = null;
  }
}
