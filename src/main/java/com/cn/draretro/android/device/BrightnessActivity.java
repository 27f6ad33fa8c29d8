/*
 * Shows and edits the screen settings of the device named by the mac extra: screensaver on or off,
 * screen-off brightness, screen brightness and night mode. initData reads the device's state as
 * JSON stored in preferences under the mac key and moves it into the widgets. Each user change
 * sends only that one key and value to the server through sendInstruct. The activity is registered
 * as a notify listener, reloads through initData whenever a notification for the same mac arrives,
 * and unregisters in onDestroy.
 */
package com.cn.draretro.android.device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.PreferencesUtils;

import java.util.HashMap;

/**
 * 亮度显示
 */

public class BrightnessActivity extends BaseActivity implements INotifyListener {

  private RelativeLayout heandViewBackLayout;
  private TextView heandViewTitleText;
  private ImageView heandImgStatement;
  private TextView heandTextMessage;
  private RelativeLayout rlHeandViewLayoutTitle;
  /**
   * initData replaces the value read from the intent with the JSON stored in preferences for mac.
   */
  String deviceJson; //设备状态
  private String mac;
  private RadioButton rbTime;
  private RadioButton rbNo;
  private RadioGroup rgScreenSaver;
  private SeekBar skXiping;
  private ImageView popupImgJia;
  private ImageView popupImgJian;
  private SeekBar skLiangdu;
  private ImageView popupLiangduJia;
  private ImageView popupLiangduJian;
  private TextView tvOne;
  private Switch sbBrightnessNight;

  /**
   * These four values are the defaults used when the stored JSON lacks a key, so screen brightness
   * starts at 100 and the others start at 0.
   */
  int screensaver = 0; //屏幕保护0: 关闭; 1: 打开
  int dis_screen_brigh = 0; //0-100	息屏亮度
  int screen_brigh = 100; //0-100	屏幕亮度
  int night_tour = 0; //0: 关闭; 1: 打开 夜间模式

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_brightness);
    //注册通信回调类
    registerListener();
    if (getIntent() != null) {
      deviceJson = getIntent().getStringExtra("device_json");
      mac = getIntent().getStringExtra("mac");
    }
    heandViewTitleText.setText("亮度显示");
    // This must run after mac is read, because initData uses mac as the preferences key.
    initData();
  }

  @Override
  protected void initView() {

    heandViewBackLayout = (RelativeLayout) findViewById(R.id.heand_view_back_layout);
    heandViewTitleText = (TextView) findViewById(R.id.heand_view_title_text);
    heandImgStatement = (ImageView) findViewById(R.id.heand_img_statement);
    heandTextMessage = (TextView) findViewById(R.id.heand_text_message);
    rlHeandViewLayoutTitle = (RelativeLayout) findViewById(R.id.rl_heand_view_layout_title);
    rbTime = (RadioButton) findViewById(R.id.rb_time);
    rbNo = (RadioButton) findViewById(R.id.rb_no);
    rgScreenSaver = (RadioGroup) findViewById(R.id.rg_screen_saver);
    skXiping = (SeekBar) findViewById(R.id.sk_xiping);
    popupImgJia = (ImageView) findViewById(R.id.popup_img_jia);
    popupImgJian = (ImageView) findViewById(R.id.popup_img_jian);
    skLiangdu = (SeekBar) findViewById(R.id.sk_liangdu);
    popupLiangduJia = (ImageView) findViewById(R.id.popup_liangdu_jia);
    popupLiangduJian = (ImageView) findViewById(R.id.popup_liangdu_jian);
    tvOne = (TextView) findViewById(R.id.tv_one);
    sbBrightnessNight = (Switch) findViewById(R.id.sb_brightness_night);
  }

  @Override
  protected void bindEvent() {

    heandViewBackLayout.setOnClickListener(v -> {
      finish();
    });

    /**
     * 息屏亮度
     */
    skXiping.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is sent only when the finger lifts, so dragging does not send one request per
        // progress step, and setProgress in initData sends nothing.
        dis_screen_brigh = seekBar.getProgress();
        sendInstruct("dis_screen_brigh", dis_screen_brigh);
      }
    });

    /**
     * 屏幕亮度
     */
    skLiangdu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        screen_brigh = seekBar.getProgress();
        sendInstruct("screen_brigh", screen_brigh);
      }
    });

    // If this listener is already attached, the setChecked calls in initData that change the
    // selection also reach it and send the stored value back.
    rgScreenSaver.setOnCheckedChangeListener((rgGroup, checkedId) -> {

      switch (checkedId) {
        case R.id.rb_time:
          screensaver = 1;
          break;
        case R.id.rb_no:
          screensaver = 0;
          break;
      }

      sendInstruct("screensaver", screensaver);
    });

    // A click listener is used instead of a checked-change listener, so setChecked in initData
    // does not trigger a request and only user taps do.
    sbBrightnessNight.setOnClickListener(v -> {
      if (sbBrightnessNight.isChecked()) {
        night_tour = 1;
      } else {
        night_tour = 0;
      }
      sendInstruct("night_tour", night_tour);
    });
  }

  @Override
  protected void processClick(View v) {
  }

  @Override
  protected void initData() {
    try {
      //获取到shareprefence中存储的数据，是一个json字符串，转成JSONObject对象
      deviceJson = PreferencesUtils.getString(mContext, mac);
      // A missing or malformed stored entry throws somewhere in this block and is caught below, so
      // the widgets keep whatever state they already show.
      JSONObject jsonObject = JSON.parseObject(deviceJson);

      if (jsonObject.containsKey("screensaver")) {
        // A key that is present with a null value fails when unboxed to int and falls into the
        // same catch.
        screensaver = jsonObject.getInteger("screensaver");
      }
      if (jsonObject.containsKey("dis_screen_brigh")) {
        dis_screen_brigh = jsonObject.getInteger("dis_screen_brigh");
      }
      if (jsonObject.containsKey("screen_brigh")) {
        screen_brigh = jsonObject.getInteger("screen_brigh");
      }
      if (jsonObject.containsKey("night_tour")) {
        night_tour = jsonObject.getInteger("night_tour");
      }

      // Any nonzero stored value selects the timed screensaver option, and only 0 selects off.
      if (screensaver == 0) {
        rbNo.setChecked(true);
      } else {
        rbTime.setChecked(true);
      }
      skXiping.setProgress(dis_screen_brigh);
      skLiangdu.setProgress(screen_brigh);
      // Only exactly 1 turns the night switch on.
      sbBrightnessNight.setChecked(night_tour == 1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 发送接口的方法
   *
   * @param key   参数名
   * @param value 参数值
   */
  private void sendInstruct(String key, int value) {
    //1、封装要传输的参数
    HashMap<String, Object> mapValue = new HashMap<>();
    // Each request carries a single entry, for example {"screen_brigh": 60} after the brightness
    // bar is released at 60.
    mapValue.put(key, value);
    // Both callbacks are empty, so after a failed update the widget still shows the new value
    // until a notification triggers initData.
    DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, mapValue, new RequestNetworkReturn<String>() {
      @Override
      public void onSuccessResult(String data) {

      }

      @Override
      public void onFailError(int errorCode, String errorMsg) {
      }
    });
  }

  @Override
  public void notifyUpdate(NotifyObject notifyObject) {
    // notifyObject.name must be non-null to proceed, though only mac is compared after this check.
    if (notifyObject == null
        || notifyObject.mac == null
        || this.mac == null
        || notifyObject.name == null) {
      return;
    }
    if (!notifyObject.mac.equals(this.mac)) {
      return;
    }
    // State is read again from preferences, not from the notification object.
    initData();
  }

  @Override
  public void registerListener() {
    NotifyListenerManager.getInstance().registerListener(this);
  }

  @Override
  public void unRegisterListener() {
    NotifyListenerManager.getInstance().unRegisterListener(this);
  }

  @Override
  protected void onDestroy() {
    // Unregistering before super stops the manager from calling back into a destroyed activity.
    unRegisterListener();
    super.onDestroy();
  }
}
