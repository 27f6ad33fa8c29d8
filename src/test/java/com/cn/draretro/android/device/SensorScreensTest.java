/*
 * Checks reading-only device screens through one shared helper. Each test signs in an account,
 * opens the screen for a device MAC and compares the PM2.5 and temperature labels with the
 * expected text. It then posts a new PM2.5 value as the user and waits for the label to follow. A
 * separate test checks that the Pro screen's particle count follows the size picked on a radio
 * button and a later posted value.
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

/** The reading-only screens (types 21, 32, 35): PM2.5 and temperature shown; a new reading redraws. */
public class SensorScreensTest extends AppTest {

    @Test
    public void ateShowsReadings() throws Exception {
        readings(AteActivity.class, "A0C5F2000021", R.id.tv_ate_25_number_in, "18", R.id.tv_ate_temperature, "24.0℃");
    }

    @Test
    public void ateProShowsReadings() throws Exception {
        readings(AteProActivity.class, "A0C5F2000032", R.id.tv_ate_25_number_in, "22", R.id.ate_pro_temperature_text, "24.5℃");
    }

    @Test
    public void atxsShowsReadings() throws Exception {
        readings(ATXSActivity.class, "A0C5F2000035", R.id.tv_atxs_25_number_in, "30", R.id.tv_atxs_temperature, "23.0");
    }

    @Test
    public void ateProCountFollowsTheChosenSize() throws Exception {
        register("13900000032", "secret");
        signIn("13900000032", "secret");
        String mac = "A0C5F2000032";
        Activity screen = openDevice(AteProActivity.class, mac);
        TextView count = screen.findViewById(R.id.tv_tsp_number);
        // Clicking rb_two must switch the count label to "520" within the click itself, because
        // the assertion below does not wait.
        screen.findViewById(R.id.rb_two).performClick();
        assertEquals("520", count.getText().toString());

        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status_tsp_0_5\":\"600\"}}");
        // runUntil polls the condition for up to 5 s, and contentEquals compares the label's
        // CharSequence directly.
        assertTrue(runUntil(() -> "600".contentEquals(count.getText()), Duration.ofSeconds(5)));
    }

    private void readings(Class<? extends Activity> type, String mac, int pm25Id, String pm25, int tempId, String temp)
            throws Exception {
        // The phone number comes from the MAC's tail, so each screen type gets its own account.
        // For example, "A0C5F2000021".substring(6) gives "000021" and so "13900000021".
        register("13900" + mac.substring(6), "secret");
        signIn("13900" + mac.substring(6), "secret");
        Activity screen = openDevice(type, mac);
        TextView pm = screen.findViewById(pm25Id);
        assertEquals(pm25, pm.getText().toString());
        assertEquals(temp, ((TextView) screen.findViewById(tempId)).getText().toString());

        // Only status_pm2_5_sn changes, so only the PM2.5 label is waited on after the update.
        postAsUser("device/v1/device/update", "{\"mac\":\"" + mac + "\",\"params\":{\"status_pm2_5_sn\":\"75\"}}");
        assertTrue(runUntil(() -> "75".contentEquals(pm.getText()), Duration.ofSeconds(5)));
    }
}
