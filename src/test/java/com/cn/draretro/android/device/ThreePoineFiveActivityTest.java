/*
 * Drives the type 26 thermostat screen, opened through its home tile. The test picks an ECO preset
 * and a mode from dialogs, then steps the setpoint, and waits for each change to appear in the
 * device's cloud state. It then posts a cooling update and checks that the mode and setpoint
 * labels redraw. Finally it checks that a step above the top value leaves both the cloud and the
 * label unchanged. The setpoint step is checked against temp_heat because the mode was set to "制热"
 * just before it.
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

/** Type 26 (3.5" thermostat), opened from its tile: ECO preset, mode, a setpoint step; pushes redraw. */
public class ThreePoineFiveActivityTest extends AppTest {

    @Test
    public void ecoModeAndStepReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000026", "secret26");
        signIn("13800000026", "secret26");
        String mac = "A0C5F2000026";
        Activity screen = fromTile(ThreePoineFiveActivity.class, mac, null);
        TextView mode = screen.findViewById(R.id.tv_type);
        assertEquals("制冷", mode.getText().toString());

        screen.findViewById(R.id.iv_eco).performClick();
        pick("舒适");
        assertTrue(runUntil(() -> deviceState(mac).get("eco_mode").getAsInt() == 2, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_type).performClick();
        pick("制热");
        assertTrue(runUntil(() -> deviceState(mac).get("status").getAsInt() == 2, Duration.ofSeconds(5)));

        press(screen.findViewById(R.id.tv_jia));
        // The new setpoint is read from the label after the press, and the device must hold it
        // with a "c" prefix. For example, a label of "25.0" expects temp_heat "c25.0".
        String setpoint = ((TextView) screen.findViewById(R.id.tpf_text_debugging_distemp)).getText().toString();
        assertTrue(runUntil(() -> deviceState(mac).get("temp_heat").getAsString().equals("c" + setpoint),
                Duration.ofSeconds(5)));
        // After a manual step, eco_mode is expected to be 3, not the 2 set by the "舒适" pick
        // earlier.
        assertEquals(3, deviceState(mac).get("eco_mode").getAsInt());

        // One update carries both status 1 and temp_cool "c35.0", so the mode label and the
        // setpoint label must both redraw from it.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status\":1,\"temp_cool\":\"c35.0\"}}");
        TextView label = screen.findViewById(R.id.tpf_text_debugging_distemp);
        assertTrue(runUntil(() -> "制冷".contentEquals(mode.getText()) && "35.0".contentEquals(label.getText()), Duration.ofSeconds(5)));
        press(screen.findViewById(R.id.tv_jia)); // past the top: the setpoint stays at 35
        // A condition that is never true makes runUntil run the loop for a full second, giving any
        // request from the press time to land before the unchanged state is checked.
        runUntil(() -> false, Duration.ofSeconds(1));
        assertEquals("c35.0", deviceState(mac).get("temp_cool").getAsString());
        assertEquals("35.0", label.getText().toString());
    }
}
