/*
 * Checks the type 5 heating thermostat screen. A setpoint up-step and a power tap must reach the
 * device state, and a cloud push must redraw the setpoint. Both the up-step and the feel-cold
 * shortcut must stop at 35. The screen starts at 23.0, so one up-step is expected as temp_heat
 * c24.
 */
package com.cn.draretro.android.particulars;

import android.app.Activity;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Type 5 (heating-cable thermostat): a setpoint step, power; pushes redraw. */
public class HeatingTempActivityTest extends AppTest {

    @Test
    public void stepAndPowerReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000005", "secret5");
        signIn("13800000005", "secret5");
        String mac = "A0C5F2000005";
        Activity screen = openDevice(HeatingTempActivity.class, mac);
        TextView setpoint = screen.findViewById(R.id.heating_text_debugging_distemp);
        assertEquals("23.0", setpoint.getText().toString());

        press(screen.findViewById(R.id.tv_jia));
        assertTrue(runUntil(() -> deviceState(mac).get("temp_heat").getAsString().equals("c24"), Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("status_onoff").getAsInt() == 0, Duration.ofSeconds(5)));

        // The push switches power back on and puts the setpoint at the top, 35.0, so the next step
        // exercises the limit.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status_onoff\":1,\"temp_heat\":\"c35.0\"}}");
        assertTrue(runUntil(() -> "35.0".contentEquals(setpoint.getText()), Duration.ofSeconds(5)));
        press(screen.findViewById(R.id.tv_jia)); // past the top: the setpoint stays at 35
        // The cloud holds c35.0 from the push, so c35 can only appear once the app sends its
        // capped value.
        assertTrue(runUntil(() -> deviceState(mac).get("temp_heat").getAsString().equals("c35"), Duration.ofSeconds(5)));
        assertEquals("35.0", setpoint.getText().toString());
    }

    @Test
    public void feelColdNearTheTopSendsTheMaximum() throws Exception {
        register("13800000005", "secret5");
        signIn("13800000005", "secret5");
        String mac = "A0C5F2000005";
        Activity screen = openDevice(HeatingTempActivity.class, mac);
        TextView setpoint = screen.findViewById(R.id.heating_text_debugging_distemp);
        // Shown and set temperatures both go to 34.0, so the feel-cold step would pass 35 unless
        // it were capped.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"dis_temp\":\"c34.0\",\"temp_heat\":\"c34.0\"}}");
        assertTrue(runUntil(() -> "34.0".contentEquals(setpoint.getText()), Duration.ofSeconds(5)));

        screen.findViewById(R.id.heand_img_statement).performClick(); // the feel panel
        screen.findViewById(R.id.ll_device_feel_cold).performClick();
        // Feel cold must send c35, the maximum.
        assertTrue(runUntil(() -> deviceState(mac).get("temp_heat").getAsString().equals("c35"), Duration.ofSeconds(5)));
    }
}
