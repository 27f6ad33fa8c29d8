/*
 * Drives the type 27/28 heating thermostat screen against its cloud state. It picks a preset,
 * steps the setpoint and switches the power off, waiting after each action for the matching key to
 * change. It then checks that settings are refused while the device is off. Finally it posts a
 * power-on with a new preset and waits for the label to redraw.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;

import org.robolectric.shadows.ShadowToast;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Types 27/28 (3.5" heating thermostat): ECO preset, a setpoint step, power; pushes redraw. */
public class ThreePoineFiveHeatingActivityTest extends AppTest {

    @Test
    public void presetStepAndPowerReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000027", "secret27");
        signIn("13800000027", "secret27");
        String mac = "A0C5F2000027";
        Activity screen = openDevice(ThreePoineFiveHeatingActivity.class, mac);
        TextView preset = screen.findViewById(R.id.tv_type);
        assertEquals("节能", preset.getText().toString());

        screen.findViewById(R.id.iv_type).performClick();
        pick("外出");
        // Picking "外出" is expected to set eco_mode to 1.
        assertTrue(runUntil(() -> deviceState(mac).get("eco_mode").getAsInt() == 1, Duration.ofSeconds(5)));
        press(screen.findViewById(R.id.tv_jia));
        String setpoint = ((TextView) screen.findViewById(R.id.tpf_text_debugging_distemp)).getText().toString();
        assertTrue(runUntil(() -> deviceState(mac).get("temp_heat").getAsString().equals("c" + setpoint),
                Duration.ofSeconds(5)));
        // As on the type 26 screen, the manual setpoint step moves eco_mode to 3.
        assertEquals(3, deviceState(mac).get("eco_mode").getAsInt());
        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("status_onoff").getAsInt() == 0, Duration.ofSeconds(5)));
        // The tap comes after status_onoff has reached 0, so the screen is already off and must
        // answer with the toast rather than acting.
        screen.findViewById(R.id.heand_img_statement).performClick();
        assertEquals("设备关机无法设置", ShadowToast.getTextOfLatestToast());

        // Power is turned back on in the same update that sets eco_mode 2, and the preset label
        // must then read "舒适".
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status_onoff\":1,\"eco_mode\":2}}");
        assertTrue(runUntil(() -> "舒适".contentEquals(preset.getText()), Duration.ofSeconds(5)));
    }
}
