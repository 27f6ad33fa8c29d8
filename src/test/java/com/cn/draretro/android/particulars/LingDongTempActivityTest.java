/*
 * Type 8 thermostat screen: a preset pick, a setpoint step and a power tap must reach the device
 * state, and settings are refused while the device is off. A cloud push must redraw the preset and
 * power labels. In these checks heat_mode 2 is 节能, 3 is 舒适, and 0 is no preset.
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

/** Type 8 (3-in-1 thermostat): presets, a setpoint step, power; pushes redraw. */
public class LingDongTempActivityTest extends AppTest {

    @Test
    public void presetStepAndPowerReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000008", "secret8");
        signIn("13800000008", "secret8");
        String mac = "A0C5F2000008";
        Activity screen = openDevice(LingDongTempActivity.class, mac);
        TextView preset = screen.findViewById(R.id.tv_type);
        assertEquals("外出", preset.getText().toString());

        screen.findViewById(R.id.iv_type).performClick();
        pick("节能");
        assertTrue(runUntil(() -> deviceState(mac).get("heat_mode").getAsInt() == 2, Duration.ofSeconds(5)));

        press(screen.findViewById(R.id.tv_jia));
        // A manual setpoint step drops the preset. heat_mode becomes 0, temp_heat reads c19, and
        // the label shows 未选择.
        assertTrue(runUntil(() -> deviceState(mac).get("heat_mode").getAsInt() == 0, Duration.ofSeconds(5)));
        assertEquals("c19", deviceState(mac).get("temp_heat").getAsString());
        assertEquals("未选择", preset.getText().toString());

        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("status_onoff").getAsInt() == 0, Duration.ofSeconds(5)));
        screen.findViewById(R.id.heand_img_statement).performClick();
        // While the device is off, the settings icon only shows the "device off, cannot set"
        // toast.
        assertEquals("设备关机无法设置", ShadowToast.getTextOfLatestToast());

        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status_onoff\":1,\"heat_mode\":3}}");
        TextView power = screen.findViewById(R.id.lingdong_text_on_off);
        // The push sets heat_mode 3 with power on, so the labels must read 舒适 and 开启.
        assertTrue(runUntil(() -> "舒适".contentEquals(preset.getText()) && "开启".contentEquals(power.getText()),
                Duration.ofSeconds(5)));
    }
}
