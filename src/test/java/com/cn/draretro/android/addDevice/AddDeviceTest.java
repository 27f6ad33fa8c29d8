package com.cn.draretro.android.addDevice;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.hiflying.smartlink.DeviceStandIn;
import com.hiflying.smartlink.SmartLinkWire;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddDeviceTest extends AppTest {

    @Test
    public void nearbyTabFallsBackToSmartLinkAndBindsTheDevice() throws Exception {
        register("13800000021", "secret1");
        signIn("13800000021", "secret1");
        phoneOnWifi("HomeNet", 2437);
        String mac = cloud.waitingMacs().get(0);
        DeviceStandIn device = new DeviceStandIn("127.0.0.1", 0, mac);
        device.start();
        System.setProperty(SmartLinkWire.PROP_PORT, String.valueOf(device.getPort()));
        try {
            current().findViewById(R.id.device_home_add_img).performClick();
            assertTrue(runUntil(() -> current() instanceof SmartlinkActivity, Duration.ofSeconds(3)));
            assertEquals("HomeNet", ((TextView) current().findViewById(R.id.ssidText)).getText().toString());
            ((EditText) current().findViewById(R.id.wifiPwdText)).setText("wifi-pass");
            current().findViewById(R.id.connectButton).performClick();
            assertTrue(runUntil(() -> current() instanceof AddDeviceHomeActivity, Duration.ofSeconds(3)));
            // No BLE module answers the scan: the SmartLink stand-in carries the settings to the device.
            assertTrue(runUntil(() -> current().isFinishing(), Duration.ofSeconds(120)));
            assertEquals(current().getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
            assertEquals("HomeNet", device.getLastSsid());
            assertEquals("wifi-pass", device.getLastPassword());
            assertTrue(SmartlinkActivity.instance.isFinishing());
            assertTrue(postAsUser("device/v1/device/list", "{}").get("data").toString().contains(mac));
        } finally {
            device.stop();
            System.clearProperty(SmartLinkWire.PROP_PORT);
        }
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
}
