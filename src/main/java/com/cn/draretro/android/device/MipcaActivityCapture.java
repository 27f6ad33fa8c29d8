/*
 * Adapts the CaptureActivity base for this app. getLayoutId supplies the screen's layout, the
 * back_layout view works as a back button through onBackPressed, and the capture helper's beep and
 * vibration options are switched on after the base onCreate runs.
 */
package com.cn.draretro.android.device;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cn.draretro.android.R;
import com.cn.draretro.android.zxing.CaptureActivity;

public class MipcaActivityCapture extends CaptureActivity {

  RelativeLayout back_layout;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    back_layout = (RelativeLayout) findViewById(R.id.back_layout);
    back_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    getCaptureHelper().playBeep(true).vibrate(true);
  }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mipca_capture_layout;
    }

}
