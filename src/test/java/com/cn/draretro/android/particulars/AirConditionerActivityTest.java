/*
 * Opens the type 9 device screen from its tile in the 客厅 group. Fan, setpoint and power taps must
 * reach the device's cloud state, and ventilation mode must refuse auto fan speed. A state pushed
 * from the cloud must redraw the mode and power labels. After each action the test gives
 * deviceState up to five seconds.
 */
package com.cn.draretro.android.particulars;

import android.app.Activity;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;

import org.robolectric.shadows.ShadowToast;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Type 9 (air box / AC), opened from its tile on a group's page: fan speed, a setpoint step, power; pushes redraw. */
public class AirConditionerActivityTest extends AppTest {

    @Test
    public void fanStepAndPowerReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000009", "secret9");
        signIn("13800000009", "secret9");
        String mac = "A0C5F2000009";
        Activity screen = fromTile(AirConditionerActivity.class, mac, "客厅");
        TextView fan = screen.findViewById(R.id.tv_fun);
        assertEquals("自动", fan.getText().toString());

        screen.findViewById(R.id.iv_fun).performClick();
        // High speed (高速) is stored as fan_mod 5, and the fan label must follow.
        pick("高速");
        assertTrue(runUntil(() -> deviceState(mac).get("fan_mod").getAsInt() == 5, Duration.ofSeconds(5)));
        assertEquals("高速", fan.getText().toString());

        press(screen.findViewById(R.id.tv_jia));
        // The cooling setpoint is stored as a string and must read c27 after one up-step.
        assertTrue(runUntil(() -> deviceState(mac).get("temp_cool").getAsString().equals("c27"), Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_type).performClick();
        pick("通风");
        screen.findViewById(R.id.iv_fun).performClick();
        pick("自动");
        // In ventilation mode (通风), choosing auto fan is refused with a toast.
        assertEquals("通风模式无法设置自动风速", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("status_onoff").getAsInt() == 0, Duration.ofSeconds(5)));

        // A cloud push with status_onoff 1 and status 2 must show 制热 and 开机 on the open screen
        // with no tap.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status_onoff\":1,\"status\":2}}");
        TextView mode = screen.findViewById(R.id.tv_type);
        TextView power = screen.findViewById(R.id.air_conditoner_text_on_off);
        assertTrue(runUntil(() -> "制热".contentEquals(mode.getText()) && "开机".contentEquals(power.getText()),
                Duration.ofSeconds(5)));
    }
}
