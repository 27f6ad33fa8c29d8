/*
 * Drives the type-14 device screen through the shared AppTest helpers. Each test registers and
 * signs in a user, opens the screen for a fixed MAC, taps its views, then polls the device's
 * stored state until the expected field appears. The first test also pushes a change as the user
 * and waits for the screen to redraw from that push alone. The second checks the high-fan tile on
 * its own.
 */
package com.cn.draretro.android.particulars;

import android.app.Activity;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.view.TempControlView;

import org.robolectric.shadows.ShadowToast;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Type 14 (two-in-one air box): floor + heating mode, a setpoint step, power; pushes redraw. */
public class TwoInOneActivityTest extends AppTest {

    @Test
    public void modeStepAndPowerReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000014", "secret14");
        signIn("13800000014", "secret14");
        String mac = "A0C5F2000014";
        Activity screen = openDevice(TwoInOneActivity.class, mac);
        TextView mode = screen.findViewById(R.id.tv_type);
        // The mode label starts as 制冷 (cooling) before anything is tapped.
        assertEquals("制冷", mode.getText().toString());

        screen.findViewById(R.id.iv_type).performClick();
        // Picking floor heating plus heating must reach the device as status 8. fan_mod is then
        // read once without waiting, so it must already be 5 by the time status is 8.
        pick("地暖+制热");
        assertTrue(runUntil(() -> deviceState(mac).get("status").getAsInt() == 8, Duration.ofSeconds(5)));
        assertEquals(5, deviceState(mac).get("fan_mod").getAsInt());

        // The dial's setpoint is read before the tap so the expected value can be derived: a dial
        // at 26 means temp_heat must become the text c27.
        int setpoint = ((TempControlView) screen.findViewById(R.id.tempControlView)).getTemp();
        press(screen.findViewById(R.id.tv_jia));
        assertTrue(runUntil(() -> deviceState(mac).get("temp_heat").getAsString().equals("c" + (setpoint + 1)),
                Duration.ofSeconds(5)));

        // Powering off must write status_onoff 0. After that, the header's settings image only
        // raises the 设备关机无法设置 toast (device off, cannot set).
        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("status_onoff").getAsInt() == 0, Duration.ofSeconds(5)));
        screen.findViewById(R.id.heand_img_statement).performClick();
        assertEquals("设备关机无法设置", ShadowToast.getTextOfLatestToast());

        // A server-side update made as the user switches the device on with status 5. No tap
        // follows, so the labels can only change to 通风 (ventilation) and 开机 (on) from the pushed
        // state.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status_onoff\":1,\"status\":5}}");
        TextView power = screen.findViewById(R.id.tv_on_off);
        assertTrue(runUntil(() -> "通风".contentEquals(mode.getText()) && "开机".contentEquals(power.getText()),
                Duration.ofSeconds(5)));
    }

    @Test
    public void highFanReachesTheDevice() throws Exception {
        register("13800000014", "secret14");
        signIn("13800000014", "secret14");
        String mac = "A0C5F2000014";
        Activity screen = openDevice(TwoInOneActivity.class, mac);
        // The device starts at fan_mod 0, so the wait below shows that the tap made the change.
        assertEquals(0, deviceState(mac).get("fan_mod").getAsInt());

        // Tapping the unselected high-speed tile must write fan_mod 5, the same value the
        // floor-heating mode produced in the test above.
        screen.findViewById(R.id.rl_two_in_one_gaosu_false).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("fan_mod").getAsInt() == 5, Duration.ofSeconds(5)));
    }
}
