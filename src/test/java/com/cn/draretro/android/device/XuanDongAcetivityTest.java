/*
 * Drives the XuanDong thermostat screen. The first test picks a fan speed and a mode, takes a
 * half-degree step and switches the power off, waiting each time for the matching key in the cloud
 * state. It then posts a power-on with a 35.0 setpoint and checks that a further step is ignored.
 * The second test, from another account on the same MAC, checks that the "feel cold" control sends
 * a raised setpoint.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Type 321101 (XuanDong thermostat): fan, mode, a half-degree step, power; pushes redraw. */
public class XuanDongAcetivityTest extends AppTest {

    @Test
    public void fanModeStepAndPowerReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800321101", "secret321");
        signIn("13800321101", "secret321");
        String mac = "A0C5F2321101";
        Activity screen = openDevice(XuanDongAcetivity.class, mac);
        TextView setpoint = screen.findViewById(R.id.tv_xd_temp_setting);
        // The setpoint starts at 24.0, and the half-degree step below builds on that.
        assertEquals("24.0", setpoint.getText().toString());

        screen.findViewById(R.id.btn_xd_gao).performClick();
        // The high fan button is expected to set fan_mode 5, and the next check expects eco_mode 3
        // alongside it.
        assertTrue(runUntil(() -> deviceState(mac).get("fan_mode").getAsInt() == 5, Duration.ofSeconds(5)));
        assertEquals(3, deviceState(mac).get("eco_mode").getAsInt());
        screen.findViewById(R.id.iv_type).performClick();
        pick("制冷");
        assertTrue(runUntil(() -> deviceState(mac).get("status").getAsInt() == 1, Duration.ofSeconds(5)));
        press(screen.findViewById(R.id.iv_temp_jia));
        // One press from 24.0 adds 0.5, so temp_setting must become "c24.5".
        assertTrue(runUntil(() -> deviceState(mac).get("temp_setting").getAsString().equals("c24.5"), Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("status_onoff").getAsInt() == 0, Duration.ofSeconds(5)));

        // Power is turned back on in the same update that raises the setpoint to "c35.0", the top
        // value.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status_onoff\":1,\"temp_setting\":\"c35.0\"}}");
        assertTrue(runUntil(() -> "35.0".contentEquals(setpoint.getText()), Duration.ofSeconds(5)));
        press(screen.findViewById(R.id.iv_temp_jia)); // past the top: the setpoint stays at 35
        runUntil(() -> false, Duration.ofSeconds(1));
        assertEquals("c35.0", deviceState(mac).get("temp_setting").getAsString());
        assertEquals("35.0", setpoint.getText().toString());
    }

    @Test
    public void feelColdSendsTheRaisedSetpoint() throws Exception {
        register("13800321102", "secret321");
        signIn("13800321102", "secret321");
        // Same device as the first test, but a different account number.
        String mac = "A0C5F2321101";
        Activity screen = openDevice(XuanDongAcetivity.class, mac);
        assertEquals("24.0", ((TextView) screen.findViewById(R.id.tv_xd_temp_setting)).getText().toString());

        screen.findViewById(R.id.ll_device_feel_cold).performClick();
        // From the starting 24.0, the feel-cold control is expected to send a setpoint 2.0 higher,
        // that is "c26.0".
        assertTrue(runUntil(() -> deviceState(mac).get("temp_setting").getAsString().equals("c26.0"), Duration.ofSeconds(5)));
    }
}
