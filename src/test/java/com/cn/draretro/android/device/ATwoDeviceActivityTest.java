package com.cn.draretro.android.device;

import android.app.Activity;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J19, type 25 (AC panel with sub-units): a sub-unit's power, away mode and preset; pushes redraw. */
public class ATwoDeviceActivityTest extends AppTest {

    @Test
    public void subUnitControlsReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000025", "secret25");
        signIn("13800000025", "secret25");
        String mac = "A0C5F2000025";
        Activity screen = openDevice(ATwoDeviceActivity.class, mac);
        pick("设备2");
        TextView power = screen.findViewById(R.id.tv_on_off);
        assertEquals("关机", power.getText().toString());

        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> unit(mac).get("status_onoff").getAsInt() == 1, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_fun).performClick();
        pick("离家");
        assertTrue(runUntil(() -> unit(mac).get("status_mode").getAsInt() == 1, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_type).performClick();
        pick("聚会");
        assertTrue(runUntil(() -> unit(mac).get("temp_heat").getAsString().equals("c22.0"), Duration.ofSeconds(5)));
        assertEquals(1, deviceState(mac).get("status_onoff").getAsInt());

        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"bdev\":2,\"status_onoff\":0}}");
        assertTrue(runUntil(() -> "关机".contentEquals(power.getText()), Duration.ofSeconds(5)));
    }

    private static JsonObject unit(String mac) {
        return deviceState(mac).getAsJsonObject("bdev02");
    }
}
