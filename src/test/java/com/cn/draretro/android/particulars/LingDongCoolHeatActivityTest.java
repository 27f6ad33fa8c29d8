/*
 * Type 12 screen: the strong-heat button, a fan pick and a mode pick must write ints_heat_stat,
 * fan_mod and status to the device state. A cloud push with status 2 must redraw the mode as 地暖.
 * Strong heat must then be refused, because heat_out_stat 0 reports the floor valve shut.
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

/** Type 12 (indoor water/floor unit): strong heat, fan, mode; pushes redraw. */
public class LingDongCoolHeatActivityTest extends AppTest {

    @Test
    public void strongHeatFanAndModeReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000012", "secret12");
        signIn("13800000012", "secret12");
        String mac = "A0C5F2000012";
        Activity screen = openDevice(LingDongCoolHeatActivity.class, mac);
        TextView mode = screen.findViewById(R.id.tv_type);
        assertEquals("地暖", mode.getText().toString());

        screen.findViewById(R.id.iv_eco).performClick();
        assertTrue(runUntil(() -> deviceState(mac).get("ints_heat_stat").getAsInt() == 1, Duration.ofSeconds(5)));
        // A one-second pause with no condition separates the strong-heat send from the fan tap.
        runUntil(() -> false, Duration.ofSeconds(1));
        screen.findViewById(R.id.iv_fun).performClick();
        pick("高速");
        assertTrue(runUntil(() -> deviceState(mac).get("fan_mod").getAsInt() == 5, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_type).performClick();
        pick("制冷");
        // Cooling (制冷) is stored as status 1, and the mode label must show it.
        assertTrue(runUntil(() -> deviceState(mac).get("status").getAsInt() == 1, Duration.ofSeconds(5)));
        assertEquals("制冷", mode.getText().toString());

        // status 2 brings back 地暖, and heat_out_stat 0 is the shut valve that the following tap
        // runs into.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status\":2,\"heat_out_stat\":0}}");
        assertTrue(runUntil(() -> "地暖".contentEquals(mode.getText()), Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_eco).performClick(); // the floor valve is shut
        assertEquals("地暖阀关，无法开启强热状态！", ShadowToast.getTextOfLatestToast());
    }
}
