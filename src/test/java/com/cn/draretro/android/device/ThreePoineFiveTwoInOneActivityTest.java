/*
 * Drives the type 29 two-in-one thermostat through its mode, fan and ECO dialogs, waiting after
 * each pick for the matching key in the device's cloud state. It then switches to ventilation and
 * checks that an auto-fan pick changes nothing. A final posted mode change must redraw the mode
 * label.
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

/** Type 29 (3.5" two-in-one thermostat): mode, fan, ECO preset; pushes redraw. */
public class ThreePoineFiveTwoInOneActivityTest extends AppTest {

    @Test
    public void modeFanAndPresetReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000029", "secret29");
        signIn("13800000029", "secret29");
        String mac = "A0C5F2000029";
        Activity screen = openDevice(ThreePoineFiveTwoInOneActivity.class, mac);
        TextView mode = screen.findViewById(R.id.tv_type);
        assertEquals("地暖+制热", mode.getText().toString());

        screen.findViewById(R.id.iv_type).performClick();
        pick("制冷");
        assertTrue(runUntil(() -> deviceState(mac).get("status").getAsInt() == 1, Duration.ofSeconds(5)));
        // The label is checked only after the cloud already shows status 1, so it must be updated
        // by the time the request has landed.
        assertEquals("制冷", mode.getText().toString());
        screen.findViewById(R.id.iv_fun).performClick();
        pick("低速");
        assertTrue(runUntil(() -> deviceState(mac).get("fan_mod").getAsInt() == 2, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_eco).performClick();
        pick("外出");
        assertTrue(runUntil(() -> deviceState(mac).get("eco_mode").getAsInt() == 1, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_type).performClick();
        pick("通风");
        // Picking "通风" is expected to set status 3.
        assertTrue(runUntil(() -> deviceState(mac).get("status").getAsInt() == 3, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_fun).performClick();
        pick("自动"); // no auto fan in ventilation
        runUntil(() -> false, Duration.ofSeconds(1));
        // fan_mod is expected to be 0 here, although it was 2 after the "低速" pick. The idle second
        // before this lets any request from the "自动" pick arrive first.
        assertEquals(0, deviceState(mac).get("fan_mod").getAsInt());

        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status\":2}}");
        // The posted status 2 must redraw the mode label as "制热".
        assertTrue(runUntil(() -> "制热".contentEquals(mode.getText()), Duration.ofSeconds(5)));
    }
}
