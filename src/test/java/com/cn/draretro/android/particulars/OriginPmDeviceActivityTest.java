/*
 * Type 1 PM2.5 sensor screen. It must show the indoor PM2.5 and temperature with units, the
 * outdoor PM2.5 and a line chart of the day's readings. A pushed indoor reading must redraw its
 * label. Once the device is off line, the header's settings tap must open no popup.
 */
package com.cn.draretro.android.particulars;

import android.app.Activity;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Type 1 (PM2.5 sensor): indoor readings, the outdoor PM2.5, the day's chart; pushes redraw. */
public class OriginPmDeviceActivityTest extends AppTest {

    @Test
    public void showsReadingsAndOutdoorPm25AndPushesRedraw() throws Exception {
        register("13800000001", "secret1");
        signIn("13800000001", "secret1");
        String mac = "A0C5F2000001";
        Activity screen = openDevice(OriginPmDeviceActivity.class, mac);
        TextView indoor = screen.findViewById(R.id.tv_origin_pm_25_number_center);
        TextView outdoor = screen.findViewById(R.id.tv_origin_pm_25_number);
        // The outdoor value is waited for first, and once it shows, the indoor and temperature
        // labels are expected filled.
        assertTrue(runUntil(() -> "42".contentEquals(outdoor.getText()), Duration.ofSeconds(5)));
        assertEquals("35 μg/m³", indoor.getText().toString());
        assertEquals("23.5 ℃", ((TextView) screen.findViewById(R.id.tv_origin_pm_temperature)).getText().toString());
        com.github.mikephil.charting.charts.LineChart day = screen.findViewById(R.id.lc_line_chart);
        assertTrue("the day's readings are charted", runUntil(() -> day.getData() != null, Duration.ofSeconds(5)));

        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"dis_pm25in\":80}}");
        // A pushed dis_pm25in of 80 must redraw the indoor label as "80 μg/m³".
        assertTrue(runUntil(() -> "80 μg/m³".contentEquals(indoor.getText()), Duration.ofSeconds(5)));
        postAsUser("device/v1/device/reset-wifi", "{\"mac\":\"" + mac + "\"}"); // off line: no settings menu
        // Two seconds let the off-line state reach the screen before the header tap.
        runUntil(() -> false, Duration.ofSeconds(2));
        screen.findViewById(R.id.heand_img_statement).performClick();
        // No popup window was shown, so the settings menu did not open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
