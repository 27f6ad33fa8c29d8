/*
 * Drives the type 25 panel screen for one sub-unit and checks that each tap lands in that
 * sub-unit's server-side state, then that a server push redraws the screen. A local module is
 * started on loopback, and two system properties point the app's UDP broadcast at it. This lets
 * the Wi-Fi page find the panel on this machine. The test sets the `module` field, and `noModule`
 * stops it and clears both properties after each test.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.smartlink.net.UdpBroadcast;
import com.cn.draretro.android.smartlink.utils.Utils;
import com.google.gson.JsonObject;
import com.hiflying.smartlink.DeviceStandIn;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Type 25 (AC panel with sub-units): a sub-unit's power, away mode and preset; pushes redraw; the panel
 * is found on the LAN (a module answering the scan on this machine) for the Wi-Fi page.
 */
public class ATwoDeviceActivityTest extends AppTest {

    @Test
    public void subUnitControlsReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000025", "secret25");
        signIn("13800000025", "secret25");
        String mac = "A0C5F2000025";
        // Port 0 lets the module take any free port, and `getPort` reads the real one only after
        // `start`.
        module = new DeviceStandIn("127.0.0.1", 0, mac);
        module.start();
        // Both properties are set before the screen opens, so the LAN scan behind the Wi-Fi page
        // is sent to the module at 127.0.0.1.
        System.setProperty(UdpBroadcast.PROP_ADDRESS, "127.0.0.1");
        System.setProperty(Utils.PROP_UDP_PORT, String.valueOf(module.getPort()));
        Activity screen = openDevice(ATwoDeviceActivity.class, mac);
        pick("设备2");
        TextView power = screen.findViewById(R.id.tv_on_off);
        assertEquals("关机", power.getText().toString());
        press(screen.findViewById(R.id.tv_jia)); // the unit is off: no step
        // A condition that is never true just lets queued work run for the full second. The result
        // is ignored, and the next check proves the off unit's setpoint stayed "c20.0".
        runUntil(() -> false, Duration.ofSeconds(1));
        assertEquals("c20.0", unit(mac).get("temp_heat").getAsString());

        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> unit(mac).get("status_onoff").getAsInt() == 1, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_fun).performClick();
        pick("离家");
        assertTrue(runUntil(() -> unit(mac).get("status_mode").getAsInt() == 1, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_type).performClick();
        pick("聚会");
        assertTrue(runUntil(() -> unit(mac).get("temp_heat").getAsString().equals("c22.0"), Duration.ofSeconds(5)));
        // Besides sub-unit 2, the panel's own top-level `status_onoff` reads 1.
        assertEquals(1, deviceState(mac).get("status_onoff").getAsInt());

        // Real time passes before the Wi-Fi page is opened, and that page must then show the
        // module's address, 127.0.0.1.
        inRealTime(() -> false, 4);
        fromSettings(screen, R.id.wifi_message);
        assertEquals("127.0.0.1", ((TextView) current().findViewById(R.id.wifi_message_ip_address_text)).getText().toString());

        // The push names sub-unit 2 as `bdev` 2, and the power label must turn back to "关机" with
        // no tap on the screen.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"bdev\":2,\"status_onoff\":0}}");
        assertTrue(runUntil(() -> "关机".contentEquals(power.getText()), Duration.ofSeconds(5)));
    }

    private DeviceStandIn module;

    @After
    public void noModule() {
        module.stop();
        System.clearProperty(UdpBroadcast.PROP_ADDRESS);
        System.clearProperty(Utils.PROP_UDP_PORT);
    }

    /**
     * Sub-unit 2, picked on screen as "设备2", is stored under the key "bdev02" in the device state.
     */
    private static JsonObject unit(String mac) {
        return deviceState(mac).getAsJsonObject("bdev02");
    }
}
