/*
 * Drives the type 36 linkage switch, whose slaves each keep their state under their own key inside
 * the device's cloud state. The test switches the first slave's power from the list rows, then
 * opens the second slave's page by its name and changes its power and setpoint. After the list's
 * no-push window it posts an update for that slave and checks that the page redraws and caps the
 * setpoint at 35.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Type 36 (wireless linkage switch): a slave's power from the list, another's power and setpoint; pushes redraw. */
public class WirelessLinkageActivityTest extends AppTest {

    @Test
    public void slaveControlsReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000036", "secret36");
        signIn("13800000036", "secret36");
        String mac = "A0C5F2000036";
        Activity list = openDevice(WirelessLinkageActivity.class, mac);
        RecyclerView slaves = list.findViewById(R.id.wireless_recycler);
        // The result is not asserted; this only waits up to 2 s for both slave rows to be laid out
        // before the first row is clicked.
        runUntil(() -> slaves.getChildCount() == 2, Duration.ofSeconds(2));
        slaves.getChildAt(0).findViewById(R.id.item_wireless_on_off).performClick();
        // The first row maps to the slave key "bdev01", whose power must go to 0.
        assertTrue(runUntil(() -> slave(mac, "bdev01").get("status_onoff").getAsInt() == 0, Duration.ofSeconds(5)));

        tap("设备-2");
        // Tapping the second slave's name must open a WirelessLinkeageMessage page, which
        // current() then returns.
        assertTrue(runUntil(() -> current() instanceof WirelessLinkeageMessage, Duration.ofSeconds(5)));
        Activity slave = current();
        slave.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> slave(mac, "bdev02").get("status_onoff").getAsInt() == 1, Duration.ofSeconds(5)));
        press(slave.findViewById(R.id.tv_jia));
        // Here the setpoint is kept without the "c" prefix used by the thermostat screens.
        assertTrue(runUntil(() -> slave(mac, "bdev02").get("dis_setting_temp").getAsString().equals("23.0"),
                Duration.ofSeconds(5)));

        runUntil(() -> false, Duration.ofSeconds(3)); // the list takes no pushes for 3 s after its own toggle
        // bdev 2 selects the second slave, and this one update sets both its power and its
        // setpoint.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"bdev\":2,\"status_onoff\":0,\"dis_setting_temp\":\"35.0\"}}");
        TextView power = slave.findViewById(R.id.tv_on_off);
        assertTrue(runUntil(() -> "关机".contentEquals(power.getText()), Duration.ofSeconds(5)));
        press(slave.findViewById(R.id.tv_jia)); // past the top: the setpoint stays at 35
        runUntil(() -> false, Duration.ofSeconds(1));
        assertEquals("35.0", slave(mac, "bdev02").get("dis_setting_temp").getAsString());
    }

    /**
     * Returns the slave's nested object from the device state, such as "bdev02".
     */
    private static JsonObject slave(String mac, String key) {
        return deviceState(mac).getAsJsonObject(key);
    }
}
