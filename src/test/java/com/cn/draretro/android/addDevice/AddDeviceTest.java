package com.cn.draretro.android.addDevice;

import android.Manifest;
import android.app.Application;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.cn.draretro.android.blelink.v1.BleLinker;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import org.robolectric.shadows.ShadowCamera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.addDevice.fragment.ScanningTabFragment;
import com.google.gson.JsonObject;
import androidx.test.platform.app.InstrumentationRegistry;
import com.cn.draretro.android.connect.DevaceHintActivity;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.hiflying.smartlink.DeviceStandIn;
import com.hiflying.smartlink.SmartLinkWire;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddDeviceTest extends AppTest {

    @Test
    public void nearbyTabFallsBackToSmartLinkAndBindsTheDevice() throws Exception {
        String mac = startDevice();
        try {
            toAddDeviceHome("13800000021");
            // No BLE module answers the scan: the SmartLink stand-in carries the settings to the device.
            assertTrue(runUntil(() -> current().isFinishing(), Duration.ofSeconds(120)));
            assertEquals(current().getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
            assertEquals("HomeNet", device.getLastSsid());
            assertEquals("wifi-pass", device.getLastPassword());
            assertTrue(SmartlinkActivity.instance.isFinishing());
            assertTrue(postAsUser("device/v1/device/list", "{}").get("data").toString().contains(mac));
            assertTrue(runUntil(() -> current() instanceof com.cn.draretro.android.MainActivity));
            current().findViewById(R.id.device_home_add_img).performClick(); // the password is kept for the SSID
            assertTrue(runUntil(() -> current() instanceof SmartlinkActivity));
            assertEquals("wifi-pass", ((TextView) current().findViewById(R.id.wifiPwdText)).getText().toString());
        } finally {
            stopDevice();
        }
    }

    @Test
    public void manualTabLeadsThroughTheHintToTheNewDeviceOnTheHome() throws Exception {
        String mac = startDevice();
        try {
            toAddDeviceHome("13800000024");
            current().findViewById(R.id.add_device_manually_tab_layout).performClick();
            tap("其他");
            tap("新风(HF9027)");
            assertTrue(runUntil(() -> current() instanceof DevaceHintActivity, Duration.ofSeconds(3)));
            assertTrue(shows("设备将连接到Wi-Fi：HomeNet"));
            tap("下一步");
            assertTrue(runUntil(() -> current() instanceof AddDeviceHomeActivity));
            assertTrue(current().findViewById(R.id.near_connect_layout).isShown());
            assertTrue(runUntil(() -> current().isFinishing(), Duration.ofSeconds(60)));
            String name = deviceName(mac);
            assertTrue(runUntil(() -> current() instanceof MainActivity && shows(name)));
        } finally {
            stopDevice();
        }
    }

    @Test
    public void fromTheHintTheProgressCountsOncePerTickAfterTheBluetoothScan() throws Exception {
        toAddDeviceHome("13800000028");
        current().findViewById(R.id.add_device_manually_tab_layout).performClick();
        tap("其他");
        tap("新风(HF9027)");
        tap("下一步");
        assertTrue(runUntil(() -> current() instanceof AddDeviceHomeActivity));
        runUntil(() -> false, Duration.ofSeconds(16));
        // No module over Bluetooth: SmartLink takes over, and the progress (one tick per 1.2 s) goes on.
        TextView progress = current().findViewById(R.id.near_connect_progress_text);
        int before = Integer.parseInt(progress.getText().toString());
        long start = System.currentTimeMillis();
        inRealTime(() -> false, 6);
        int ticks = Integer.parseInt(progress.getText().toString()) - before;
        assertTrue(ticks + " ticks", ticks <= (System.currentTimeMillis() - start) / 1200 + 2);
    }

    @Test
    public void aBluetoothModuleTakesTheWifiSettingsAndIsBound() throws Exception {
        String mac = cloud.waitingMacs().get(0);
        // The module, as Robolectric's Bluetooth plays it: it advertises as "AZ-…" and offers the linker's service.
        BluetoothDevice module = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("24:0A:C4:00:00:01");
        shadowOf(module).setName("AZ-7E21");
        BluetoothGattService service = new BluetoothGattService(BleLinker.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic reply = new BluetoothGattCharacteristic(BleLinker.REPLY_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleLinker.CONFIG_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(reply);
        shadowOf(module).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(reply);
        });
        toAddDeviceHome("13800000025");
        runUntil(() -> false, Duration.ofSeconds(1));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(module, -50, null);
        assertTrue(runUntil(() -> !shadowOf(module).getBluetoothGatts().isEmpty(), Duration.ofSeconds(2)));
        BluetoothGatt gatt = shadowOf(module).getBluetoothGatts().get(0);
        shadowOf(gatt).notifyConnection(module.getAddress());
        assertTrue(runUntil(() -> shadowOf(gatt).getLatestWrittenBytes() != null, Duration.ofSeconds(2)));
        assertEquals("\u0007HomeNet\u0009wifi-pass", new String(shadowOf(gatt).getLatestWrittenBytes(), "UTF-8"));
        // Joined the Wi-Fi: the module notifies its MAC and IP.
        reply.setValue(mac + ",192.168.1.60");
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, reply);
        assertTrue(runUntil(() -> current().isFinishing(), Duration.ofSeconds(30)));
        assertEquals(current().getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(postAsUser("device/v1/device/list", "{}").get("data").toString().contains(mac));
    }

    @Test
    public void afterATimeoutHelpAndRetryBindTheDevice() throws Exception {
        String mac = startDevice();
        int port = device.getPort();
        device.stop();
        System.setProperty(MulticastSmartLinker.PROP_TIMEOUT, "2000");
        try {
            toAddDeviceHome("13800000026");
            assertTrue(runUntil(() -> shows("连接超时，请重新连接"), Duration.ofSeconds(30)));
            tap("配网帮助");
            View retry = current().findViewById(R.id.near_failure_text_btn);
            assertTrue(runUntil(retry::isShown));
            System.clearProperty(MulticastSmartLinker.PROP_TIMEOUT);
            device = new DeviceStandIn("127.0.0.1", port, mac);
            device.start();
            retry.performClick();
            assertTrue(runUntil(() -> current().isFinishing(), Duration.ofSeconds(60)));
            assertTrue(postAsUser("device/v1/device/list", "{}").get("data").toString().contains(mac));
        } finally {
            System.clearProperty(MulticastSmartLinker.PROP_TIMEOUT);
            stopDevice();
        }
    }

    @Test
    public void scanTabReadsTheDevicesQrCodeAndBindsIt() throws Exception {
        String mac = cloud.waitingMacs().get(0);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        toAddDeviceHome("13800000027");
        current().findViewById(R.id.add_device_scanning_tab_layout).performClick();
        runUntil(() -> false, Duration.ofSeconds(1));
        SurfaceView preview = current().findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The preview frame the camera hands to the helper's preview callback, the QR code in its middle.
        Fragment tab = ((FragmentActivity) current()).getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        Camera camera = (Camera) field(field(tab, "mCaptureHelper"), "mCamera");
        shadowOf(camera).invokePreviewCallback(nv21Frame(mac, camera.getParameters().getPreviewSize()));
        assertTrue(runUntil(() -> current().isFinishing(), Duration.ofSeconds(10)));
        assertEquals(current().getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(postAsUser("device/v1/device/list", "{}").get("data").toString().contains(mac));
    }

    /**
     * The scan tab reports a device that the cloud does not know. Left before the cloud refuses a device bound to
     * another account, it still shows the refusal.
     */
    @Test
    public void scanTabLeftBeforeTheCloudAnswersStillShowsTheRefusal() throws Exception {
        String mac = cloud.waitingMacs().get(0);
        register("13800000029", "secret1");
        JsonObject owner = post("user/v1/user/login", null, "{\"username\":\"13800000029\",\"password\":\"secret1\",\"oauth_type\":\"mobile\",\"clientId\":1,\"client_secret\":\"YOUR_CLIENT_SECRET\"}");
        post("device/v1/device/add", owner.get("token_type").getAsString() + " " + owner.get("access_token").getAsString(), "{\"mac\":\"" + mac + "\"}");
        toAddDeviceHome("13800000028");
        current().findViewById(R.id.add_device_scanning_tab_layout).performClick();
        runUntil(() -> false, Duration.ofSeconds(1));
        FragmentActivity screen = (FragmentActivity) current();
        ScanningTabFragment tab = (ScanningTabFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        tab.onResultCallback("A0C5F2FFFFFF");
        assertTrue(runUntil(() -> "设备未上报，请确认设备已联网".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
        tab.onResultCallback(mac);
        screen.finish(); // the user leaves while the request is out
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
        assertTrue(runUntil(() -> screen.getString(R.string.add_fail).equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
    }

    @Test
    public void fiveGigahertzWifiIsRefused() throws Exception {
        register("13800000022", "secret1");
        signIn("13800000022", "secret1");
        phoneOnWifi("FastNet", 5180);
        current().findViewById(R.id.device_home_add_img).performClick();
        assertTrue(runUntil(() -> current() instanceof SmartlinkActivity, Duration.ofSeconds(3)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString()
                .startsWith("当前Wi-Fi不是2.4G频段"));
        current().findViewById(R.id.connectButton).performClick();
        runUntil(() -> false, Duration.ofSeconds(2));
        assertTrue(current() instanceof SmartlinkActivity);
        // The help icon: the picture of how a device is set up.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        current().findViewById(R.id.heand_img_statement).performClick();
        assertTrue(runUntil(() -> current() instanceof ImageActivity, Duration.ofSeconds(3)));
        assertTrue(current().findViewById(R.id.peiwang_img).isShown());
        assertFalse(current().findViewById(R.id.peiwang_err_img).isShown());
    }

    /** Wi-Fi connected to the SSID, location on and granted, Bluetooth on. */
    private static void phoneOnWifi(String ssid, int frequency) {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(frequency);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private DeviceStandIn device;

    /** The process ends with the test: the Bluetooth linker, a singleton, goes with it. */
    @After
    public void endLinker() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = BleLinker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A Wi-Fi module of a device waiting on the cloud, answering SmartLink on loopback; returns its MAC. */
    private String startDevice() throws java.io.IOException {
        device = new DeviceStandIn("127.0.0.1", 0, cloud.waitingMacs().get(0));
        device.start();
        System.setProperty(SmartLinkWire.PROP_PORT, String.valueOf(device.getPort()));
        return device.getMac();
    }

    private void stopDevice() {
        device.stop();
        System.clearProperty(SmartLinkWire.PROP_PORT);
    }

    /** A new user on the 2.4 GHz "HomeNet": "+" on the home, the Wi-Fi password, "connect"; ends on the add-device screen. */
    private void toAddDeviceHome(String mobile) throws java.io.IOException {
        register(mobile, "secret1");
        signIn(mobile, "secret1");
        phoneOnWifi("HomeNet", 2437);
        current().findViewById(R.id.device_home_add_img).performClick();
        assertTrue(runUntil(() -> current() instanceof SmartlinkActivity, Duration.ofSeconds(3)));
        assertEquals("HomeNet", ((TextView) current().findViewById(R.id.ssidText)).getText().toString());
        ((EditText) current().findViewById(R.id.wifiPwdText)).setText("wifi-pass");
        current().findViewById(R.id.connectButton).performClick();
        assertTrue(runUntil(() -> current() instanceof AddDeviceHomeActivity, Duration.ofSeconds(3)));
    }

    private static String deviceName(String mac) throws java.io.IOException {
        return getAsUser("device/v1/device/find-one?mac=" + mac).getAsJsonObject("data").get("dis_dev_name").getAsString();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** An NV21 camera frame, white, with the QR code of the text in its middle. */
    private static byte[] nv21Frame(String text, Camera.Size size) throws Exception {
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[(y + (size.height - side) / 2) * size.width + x + (size.width - side) / 2] = 0;
                }
            }
        }
        return frame;
    }
}
