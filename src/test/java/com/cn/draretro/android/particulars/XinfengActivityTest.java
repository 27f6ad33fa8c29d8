/*
 * Checks the type-20 fresh-air screen end to end. It reads the starting PM2.5 and temperature,
 * sends fan, circulation and power choices, and waits for each one in the device's stored state.
 * It then pushes changes from the server side and waits for the screen to show them. Finally,
 * reset-wifi takes the device off line, and the test expects the settings button to stop taking
 * taps.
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

/** Type 20 (fresh-air panel): readings, fan, circulation, power off and on; pushes redraw. */
public class XinfengActivityTest extends AppTest {

    @Test
    public void fanModeAndPowerReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000020", "secret20");
        signIn("13800000020", "secret20");
        String mac = "A0C5F2000020";
        Activity screen = openDevice(XinfengActivity.class, mac);
        TextView pm25 = screen.findViewById(R.id.tv_xinfeng_25_number_in);
        // Starting readings are PM2.5 28 and 23.5℃, with the screen adding the degree sign to the
        // temperature.
        assertEquals("28", pm25.getText().toString());
        assertEquals("23.5℃", ((TextView) screen.findViewById(R.id.tv_xf_temperature)).getText().toString());

        screen.findViewById(R.id.iv_fun).performClick();
        // 低速 (low speed) must write set_fan 3, and 内循环 (inner circulation) below must write
        // set_mode 1.
        pick("低速");
        assertTrue(runUntil(() -> deviceState(mac).get("set_fan").getAsInt() == 3, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_type).performClick();
        pick("内循环");
        assertTrue(runUntil(() -> deviceState(mac).get("set_mode").getAsInt() == 1, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("set_onoff").getAsInt() == 0, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_on_off).performClick(); // a second tap, before any push, switches it back on
        assertTrue(runUntil(() -> deviceState(mac).get("set_onoff").getAsInt() == 1, Duration.ofSeconds(5)));

        // One push sets set_fan 5 and the PM2.5 text to 80. The screen must show 高速 (high speed)
        // for that fan value together with the new reading, and both are waited for in the same
        // condition.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac
                + "\",\"params\":{\"set_onoff\":1,\"set_fan\":5,\"status_pm2_5_sn\":\"80\"}}");
        TextView fan = screen.findViewById(R.id.tv_fun);
        assertTrue(runUntil(() -> "高速".contentEquals(fan.getText()) && "80".contentEquals(pm25.getText()),
                Duration.ofSeconds(5)));
        postAsUser("device/v1/device/reset-wifi", "{\"mac\":\"" + mac + "\"}"); // off line: the settings take no taps
        // This is polled rather than checked once, because the off-line state reaches the screen
        // only after the request returns.
        assertTrue(runUntil(() -> !screen.findViewById(R.id.iv_setting).isClickable(), Duration.ofSeconds(5)));
    }
}
