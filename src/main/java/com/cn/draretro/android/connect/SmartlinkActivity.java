/*
 * Collects the phone's current Wi-Fi name and password before device setup, and only allows that
 * step once system location, runtime permissions and Bluetooth are all in place. onCreate
 * registers a receiver that refreshes the shown SSID on Wi-Fi broadcasts. onResume re-checks
 * location and permissions on each return and refills a password saved earlier under that SSID.
 * processClick handles the connect path, which checks in turn location service, fine location,
 * Bluetooth scan on Android 12+, the adapter state, the network type and the SSID value, then
 * stores the pair in preferences and opens AddDeviceHomeActivity. The hasPermissionDismiss flag is
 * shared between the permission callback and onResume so that the request dialog stops reappearing
 * after a denial.
 */
package com.cn.draretro.android.connect;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.addDevice.AddDeviceHomeActivity;
import com.cn.draretro.android.addDevice.ImageActivity;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.scan.ScanQrActivity;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.NetworkUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.utils.WifiSsid;
import com.cn.draretro.android.view.StateButton;
import com.vise.log.ViseLog;

/**
 * State kept across lifecycle calls is the two cached dialogs, the denial flag and the Wi-Fi
 * receiver; the SSID and password are read back from the views when they are needed.
 */
public class SmartlinkActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener {

    RelativeLayout heandViewBackLayout;

    TextView heandViewTitleText;

    TextView heandTextMessage;

    ImageView heandImgStatement;
    ImageView iv_top_wifi_title;

    /**
     * The connect click reads this view's text back, so whatever the receiver, initData or
     * onResume last wrote here is what gets saved.
     */
    TextView ssidText;
    TextView tv_one;
    EditText wifiPwdText;

    CheckBox smartlinkShowPassword;

    StateButton connectButton;

    StateButton manuallyButton;
    /**
     * Filled from the two text views only on a connect click that passes every check, just before
     * both are written to preferences.
     */
    private String ssWifiPwd = null;
    private String ssWifi = null;
    /**
     * Set to true when any result in the request-17 callback is a denial, or when that callback
     * throws. Nothing in this class resets it, so after one denial onResume stops offering the
     * request dialog for the life of this activity.
     */
    boolean hasPermissionDismiss = false;
    /**
     * Requested below Android 12. permissionS adds the three Bluetooth runtime permissions and is
     * used from API 31 (Build.VERSION_CODES.S) upward.
     */
    String[] permission = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};
    String[] permissionS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE",
            "android.permission.BLUETOOTH_CONNECT"};

    /**
     * 0x11 is 17, the same number used as the permission request code in onResume and checked in
     * onRequestPermissionsResult; here it goes with the QR scanner launch.
     */
    public static int REQUEST_CODE = 0x11;
    public static int REQUEST_CODE_LOCATION = 0x12;
    /**
     * Holds the most recently created activity; it is set in onCreate and not cleared in
     * onDestroy.
     */
    public static SmartlinkActivity instance;

    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private BroadcastReceiver wifiReceiver;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 17 matches the request code passed by the onResume dialog, and other codes are ignored.
        // An empty grantResults array, as when the request is interrupted, leaves the flag
        // unchanged.
        if (requestCode == 17) {
            try {
                for (int aGrantResult : grantResults) {
                    if (aGrantResult == PackageManager.PERMISSION_DENIED) {
                        hasPermissionDismiss = true;//有权限没有通过
                    }
                }

                // This dialog sends the user to the app's details page in system settings, because
                // no new request is issued while the flag is set.
                if (hasPermissionDismiss) {//如果有权限没有被允许
                    CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "获取授权失败，请前往设置，手动开启相关权限", (dialog, confirm) -> {//确认时跳转到系统设置权限页面
                        if (confirm) {
                            dialog.cancel();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "需开启相关权限，才能进行配网", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips));

                    commomDialog.show();
                }
            } catch (Exception e) {//崩溃时需重走权限判断
                hasPermissionDismiss = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartlink_layout);
        //用于关闭之前的页面
        instance = this;

        try {
            // Runs on Wi-Fi broadcasts and touches the label only when the active network is
            // Wi-Fi, so switching to mobile data leaves the last SSID on screen.
            wifiReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                    if (null != activeNetwork) {
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                            String ssid = WifiSsid.getWIFISSID(mContext);
                            ssidText.setText(ssid);
                        }
                    }
                }
            };

            // These two action strings are the system's Wi-Fi network-state and Wi-Fi
            // enabled-state broadcasts.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.STATE_CHANGE");
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            registerReceiver(wifiReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try because unregisterReceiver throws if registration failed in onCreate
            // and the receiver was never registered.
            unregisterReceiver(wifiReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        heandTextMessage = (TextView) F(R.id.heand_text_message);

        heandImgStatement = (ImageView) F(R.id.heand_img_statement);
        iv_top_wifi_title = (ImageView) F(R.id.iv_top_wifi_title);
        ssidText = (TextView) F(R.id.ssidText);
        tv_one = (TextView) F(R.id.tv_one);
        wifiPwdText = (EditText) F(R.id.wifiPwdText);

        smartlinkShowPassword = (CheckBox) F(R.id.smartlink_show_password);
        connectButton = (StateButton) F(R.id.connectButton);

        manuallyButton = (StateButton) F(R.id.manuallyButton);
        heandImgStatement.setVisibility(View.VISIBLE);
        // Picks the white or the dark title icon from the app's theme flag.
        iv_top_wifi_title.setBackgroundResource(MyApplication.getInstance().getMUseMyTheme(mContext) ? R.mipmap.icon_wifi_title_w : R.mipmap.icon_wifi_title);
        heandImgStatement.setImageResource(R.drawable.ic_icon_smart_wifi_jieshao);
        // Both click handlers open ImageActivity and differ only in the type extra: 1 for the
        // header icon and 2 for tv_one.
        heandImgStatement.setOnClickListener(view -> {
            Intent intent = new Intent(SmartlinkActivity.this, ImageActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        tv_one.setOnClickListener(view -> {
            Intent intent = new Intent(SmartlinkActivity.this, ImageActivity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        });

    }

    /**
     * Opens location settings directly, with no dialog, when the GPS provider is off; any
     * exception is only printed.
     */
    private void initGpsPermissions() {
        try {
            LocationManager locationManager = null;
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnabled) {
                Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(gpsIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未打开GPS时的提示弹窗，需要跳到系统设置页面手动开启
     */
    private CommomDialog gpsDialog;

    /**
     * 未取到位置信息权限时的提示弹窗，页面未关闭时再次弹出
     */
    private CommomDialog locationDialog;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The SSID is read and logged first, but it is used below only after the location
            // service and permission checks pass.
            String ssid = WifiSsid.getWIFISSID(mContext);
            ViseLog.e(ssid);
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With location service off, one gpsDialog is built lazily and reused, so returning to
            // the screen again re-shows the same dialog instead of stacking new ones.
            if (!gpsEnabled) {//未打开系统定位服务
                ssidText.setHint("开启手机WiFi连接");
                if (gpsDialog == null) {
                    gpsDialog =
                            new CommomDialog(mContext, R.style.dialog, "需要打开系统定位服务开关", MyApplication.getInstance().getMUseMyTheme(mContext) ? R.drawable.open_gps : R.drawable.open_gps_b, (dialog, confirm) -> {//确认时跳转到系统定位设置页面
                                if (confirm) {
                                    dialog.cancel();
                                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(gpsIntent);
                                } else {
                                    Toast.makeText(mContext, "需开启定位服务开关，才能进行配网", Toast.LENGTH_SHORT).show();
                                }
                            }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips));
                    gpsDialog.show();
                } else if (gpsDialog != null && !gpsDialog.isShowing()) {
                    gpsDialog.show();
                }
            } else {
                // With location service on, the branches run in order: permission missing and not
                // yet denied, the no-Wi-Fi marker, the non-2.4G marker, then a usable SSID.
                boolean hasPermission = ContextCompat.checkSelfPermission(SmartlinkActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission && !hasPermissionDismiss) {//未获取到地理位置权限,判断是否提示过弹窗
                    ssidText.setHint("开启手机WiFi连接");
                    // The message lists the nearby-device permission only on API 31+, matching the
                    // permissionS array requested there. The flag is read again when the button is
                    // pressed, not when the dialog was built.
                    CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? "请开启\n位置信息权限\n附近的设备权限\n文件读取权限\n才能进行配网" : "请开启\n位置信息权限\n文件读取权限\n才能进行配网", (dialog, confirm) -> {//确认时请求权限
                        if (confirm && !hasPermissionDismiss) {
                            ActivityCompat.requestPermissions(SmartlinkActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? permissionS : permission, 17);
                        } else {
                            Toast.makeText(mContext, "需开启相关权限，才能进行配网", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("暂不开启").setPositiveButton("请求授权").setTitle(getString(R.string.tip_tips));
                    commomDialog.show();
                } else if (ssid.equals("<unknown ssid>")) {//有权限，但连接的不是wifi
                    ssidText.setHint("开启手机WiFi连接");
                } else if (ssid.equals("not 2.4G")) {
                    // A new dialog is built on each resume here, with only the confirm button
                    // visible.
                    CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "当前Wi-Fi不是2.4G频段，请重新链接2.4G Wi-Fi").setTitle(getString(R.string.tip_tips));
                    commomDialog.setCancelVisi(View.GONE);
                    if (commomDialog != null && !commomDialog.isShowing()) {
                        commomDialog.show();
                    }
                } else {
                    ssidText.setText(ssid);
                    // Looks up a password stored with the SSID as its key, which the connect click
                    // writes. For SSID "Home" with a saved "abc123", the password is filled in,
                    // the cursor moves past its 6 characters and the box is ticked.
                    String pwd = PreferencesUtils.getString(mContext, ssid);
                    if (null != pwd) {
                        wifiPwdText.setText(pwd);
                        wifiPwdText.setSelection(wifiPwdText.getText().toString().length());
                        smartlinkShowPassword.setChecked(true);
                        // Sets the visible-password input type directly, on top of any
                        // transformation change that ticking the box triggers.
                        wifiPwdText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        // These four views share this activity as their click listener; the check box is wired
        // separately in initData.
        heandViewBackLayout.setOnClickListener(this);
        heandTextMessage.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        manuallyButton.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        heandViewTitleText.setText("连接设备");
        // Initial label fill. Unlike onResume it tests only the no-Wi-Fi marker, so any other
        // value, including the non-2.4G one, is shown as text.
        String ssid = WifiSsid.getWIFISSID(mContext);
        if (ssid.equals("<unknown ssid>")) {
            ssidText.setHint("开启手机WiFi连接");
        } else {
            ssidText.setText(ssid);
        }
        // Applies the transformation that matches the box's current state, then moves the cursor
        // to the end of the text.
        if (smartlinkShowPassword.isChecked()) {
            wifiPwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            wifiPwdText.setSelection(wifiPwdText.getText().toString().length());
        } else {
            wifiPwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            wifiPwdText.setSelection(wifiPwdText.getText().toString().length());
        }
        // HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod
        // masks them; the cursor is put back at the end after each swap.
        smartlinkShowPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {

                wifiPwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                wifiPwdText.setSelection(wifiPwdText.getText().toString().length());
            } else {
                wifiPwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                wifiPwdText.setSelection(wifiPwdText.getText().toString().length());
            }
        });
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_view_back_layout: {
                finish();
                break;
            }
            case R.id.manuallyButton:
                //手动配网
                if (ContextCompat.checkSelfPermission(SmartlinkActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//未获取到相机权限
                    CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "需要打开 相机 和 存储 权限,才能进行扫码配网", MyApplication.getInstance().getMUseMyTheme(mContext) ? R.drawable.open_camera : R.drawable.open_camera_b, (dialog, confirm) -> {//确认时跳转到系统设置权限页面
                        if (confirm) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "需开启 相机 和 存储 权限，才能进行扫码配网", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips));
                    commomDialog.show();
                } else {
                    Intent intent111 = new Intent(SmartlinkActivity.this, ScanQrActivity.class);
                    // The scan result comes back to onActivityResult under REQUEST_CODE, which
                    // only passes it to the superclass.
                    startActivityForResult(intent111, REQUEST_CODE);

                }
                break;
            case R.id.connectButton:
                try {
                    //1.确认是否开启了定位功能
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    // getDefaultAdapter returns null on hardware without Bluetooth. The isEnabled
                    // call further down would then throw into the empty catch, and the click ends
                    // with nothing shown.
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();//本地蓝牙适配器
                    // This is the same lazily cached gpsDialog as in onResume, so a dialog created
                    // in either place is reused by the other.
                    if (!gpsEnabled) {//未打开系统定位服务
                        if (gpsDialog == null) {
                            gpsDialog =
                                    new CommomDialog(mContext, R.style.dialog, "需要打开系统定位服务开关", MyApplication.getInstance().getMUseMyTheme(mContext) ? R.drawable.open_gps : R.drawable.open_gps_b, (dialog, confirm) -> {//确认时跳转到系统定位设置页面
                                        if (confirm) {
                                            dialog.cancel();
                                            Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(gpsIntent);
                                        } else {
                                            Toast.makeText(mContext, "需开启定位服务开关，才能进行配网", Toast.LENGTH_SHORT).show();
                                        }
                                    }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips));
                            gpsDialog.show();
                        } else if (gpsDialog != null && !gpsDialog.isShowing()) {
                            gpsDialog.show();
                        }
                    } else {
                        boolean hasPermission = ContextCompat.checkSelfPermission(SmartlinkActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                        if (!hasPermission) {//未获取到地理位置权限
                            // locationDialog is built only on this path and cached like gpsDialog.
                            // Unlike onResume, it sends the user to app settings instead of
                            // requesting the permission.
                            if (locationDialog == null) {
                                locationDialog = new CommomDialog(mContext, R.style.dialog, "需要开启位置信息权限，才能进行配网", MyApplication.getInstance().getMUseMyTheme(mContext) ? R.drawable.open_location : R.drawable.open_location_b, (dialog, confirm) -> {//确认时跳转到系统设置权限页面
                                    if (confirm) {
                                        dialog.cancel();
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(mContext, "需开启相关权限，才能进行配网", Toast.LENGTH_SHORT).show();
                                    }
                                }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips));
                                locationDialog.show();
                            } else if (locationDialog != null && !locationDialog.isShowing()) {
                                locationDialog.show();
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                            CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "需要开启附近的设备权限，才能进行配网", (dialog, confirm) -> {//确认时跳转到系统设置权限页面
                                if (confirm) {
                                    dialog.cancel();
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(mContext, "需要开启附近的设备权限，才能进行配网", Toast.LENGTH_SHORT).show();
                                }
                            }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips));
                            commomDialog.show();
                        } else {//有权限
                            // With Bluetooth off, the system enable prompt is launched with
                            // request code 10. Its result is not acted on here, so the user
                            // presses connect again afterwards.
                            if (!bluetoothAdapter.isEnabled()) {
                                Intent intent;
                                intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(intent, 10);
                            } else {//正常操作，执行下面代码
                                ssWifiPwd = wifiPwdText.getText().toString();
                                ssWifi = ssidText.getText().toString();
                                // Rechecks that the current network is Wi-Fi, because the label
                                // may still show an SSID from earlier.
                                if (!NetworkUtils.getNetWorkTypeName(mContext).equals("NETWORK_WIFI")) {
                                    CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "请打开Wi-Fi连接").setTitle(getString(R.string.tip_tips));
                                    commomDialog.setCancelVisi(View.GONE);
                                    commomDialog.show();
                                    return;
                                } else {
                                    if (ssWifi.equals("not 2.4G")) {
                                        CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "当前Wi-Fi不是2.4G频段，请重新链接2.4G Wi-Fi").setTitle(getString(R.string.tip_tips));
                                        commomDialog.setCancelVisi(View.GONE);
                                        commomDialog.show();
                                        return;
                                    }else {
                                        // Rejects an empty label and the no-Wi-Fi markers. The
                                        // last value is the hint string, which matches only if it
                                        // was set as text.
                                        if (ssWifi.equals("") || ssWifi.equals("unknown ssid") || ssWifi.equals("<unknown ssid>") || ssWifi.equals("开启手机WiFi连接")) {
                                            CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "请打开Wi-Fi连接或检查APP权限是否打开").setTitle(getString(R.string.tip_tips));
                                            commomDialog.setCancelVisi(View.GONE);
                                            commomDialog.show();
                                            return;
                                        }
                                    }
                                }
                                // Saves the password twice: under the SSID as key, which onResume
                                // reads back to prefill, and under the fixed keys wifi and
                                // wifiPassword, which hold only the latest pair.
                                PreferencesUtils.putString(mContext, ssWifi, ssWifiPwd);

                                PreferencesUtils.putString(mContext, "wifi", ssWifi);
                                PreferencesUtils.putString(mContext, "wifiPassword", ssWifiPwd);
                                startActivity(new Intent(this, AddDeviceHomeActivity.class));
                            }

                        }
                    }
                } catch (Exception e) {

                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mirrors the toggle lambda set in initData: shows or masks the password and keeps the
        // cursor at the end.
        if (isChecked) {
            wifiPwdText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            wifiPwdText.setSelection(wifiPwdText.getText().length());
        } else {
            wifiPwdText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            wifiPwdText.setSelection(wifiPwdText.getText().length());
        }
    }
}
