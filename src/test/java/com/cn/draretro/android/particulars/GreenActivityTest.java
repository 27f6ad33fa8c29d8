/*
 * Drives GreenActivity for one device. A mode pick and a power tap must reach the cloud state,
 * settings must be refused while the device is off, and a cloud update must redraw power and mode.
 * In these checks status 1 goes with 制冷 and status 2 with 制热.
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

public class GreenActivityTest extends AppTest {

    @Test
    public void modeAndPowerReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000002", "secret2");
        signIn("13800000002", "secret2");
        String mac = "A0C5F2000002";
        Activity screen = openDevice(GreenActivity.class, mac);
        TextView mode = screen.findViewById(R.id.tv_type);
        assertEquals("制热", mode.getText().toString());

        screen.findViewById(R.id.iv_type).performClick();
        pick("制冷");
        // This device's state values are compared as strings.
        assertTrue(runUntil(() -> deviceState(mac).get("status").getAsString().equals("1"), Duration.ofSeconds(5)));

        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("status_onoff").getAsString().equals("0"), Duration.ofSeconds(5)));
        screen.findViewById(R.id.heand_img_statement).performClick();
        // While the device is off, the settings icon only shows the "device off, cannot set"
        // toast.
        assertEquals("设备关机无法设置", ShadowToast.getTextOfLatestToast());
        TextView power = screen.findViewById(R.id.tv_on_off);
        assertEquals("关机", power.getText().toString());

        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status_onoff\":1,\"status\":2}}");
        // The cloud sets power on and status 2, so both labels must change back within five
        // seconds.
        assertTrue(runUntil(() -> "开机".contentEquals(power.getText()) && "制热".contentEquals(mode.getText()), Duration.ofSeconds(5)));
    }
}
