/*
 * Two tests tap controls on the ACE scene panel and on its more-settings page, then poll
 * `deviceState` until the matching server-side field changes. After each one, an `update-ace` post
 * as the user changes the state directly. The tests then check the page took that push by what the
 * next tap sends, or by what it refuses to send. `curtain` reads the first curtain's status, and
 * `cond` reads the AC object.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Type 33 (ACE scene panel): scene, AC fan and setpoint, a lamp, fresh air, a curtain (tiles and more settings); pushes redraw. */
public class AceActivityTest extends AppTest {

    @Test
    public void sceneAcAndLampReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000033", "secret33");
        signIn("13800000033", "secret33");
        String mac = "A0C5F2000033";
        Activity screen = openDevice(AceActivity.class, mac);

        screen.findViewById(R.id.rb_type_three).performClick();
        // The third scene button stores scene mode 3.
        assertTrue(runUntil(() -> deviceState(mac).getAsJsonObject("scene").get("mode").getAsInt() == 3, Duration.ofSeconds(5)));
        screen.findViewById(R.id.btn_ace_gao).performClick();
        // The "gao" fan button stores `fan_mode` 3.
        assertTrue(runUntil(() -> cond(mac).get("fan_mode").getAsInt() == 3, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_temp_jia).performClick();
        // One press of plus must leave `temp_cool` at the string "26.5".
        assertTrue(runUntil(() -> cond(mac).get("temp_cool").getAsString().equals("26.5"), Duration.ofSeconds(5)));
        pick("客厅灯");
        // Each named tile toggles its item. The lamp and fresh air go to 0, and the "窗帘开" tile
        // sets the first curtain to status 1.
        assertTrue(runUntil(() -> deviceState(mac).getAsJsonArray("lamp").get(0).getAsJsonObject().get("status").getAsInt() == 0,
                Duration.ofSeconds(5)));
        pick("新风");
        assertTrue(runUntil(() -> deviceState(mac).getAsJsonObject("fresh_air").get("switch").getAsInt() == 0, Duration.ofSeconds(5)));
        pick("窗帘开");
        assertTrue(runUntil(() -> curtain(mac) == 1, Duration.ofSeconds(5)));

        // `instruct` is itself a JSON string inside the JSON body, hence the doubled escaping. It
        // closes curtain 1 and renames it "纱帘", turns fresh air on, selects scene 2 and sets
        // `temp_heat` to "35.0".
        postAsUser("device/v1/device/update-ace", "{\"mac\":\"" + mac + "\",\"instruct\":\"{\\\"curtain\\\":[{\\\"idx\\\":1,\\\"status\\\":0,\\\"dsc\\\":\\\"纱帘\\\"}],\\\"fresh_air\\\":{\\\"switch\\\":1},\\\"scene\\\":{\\\"mode\\\":2},\\\"cond\\\":{\\\"temp_heat\\\":\\\"35.0\\\"}}\"}");
        RadioButton two = screen.findViewById(R.id.rb_type_two);
        // The pushed scene mode 2 must check the second scene button.
        assertTrue(runUntil(two::isChecked, Duration.ofSeconds(5)));
        // The tile's label comes from the pushed `dsc`, and the stop tap leaves curtain status 2.
        pick("纱帘关"); // closed by the push: the lit close tile now stops it
        assertTrue(runUntil(() -> curtain(mac) == 2, Duration.ofSeconds(5)));
        pick("新风"); // on again by the push: a tap turns it off
        assertTrue(runUntil(() -> deviceState(mac).getAsJsonObject("fresh_air").get("switch").getAsInt() == 0, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_temp_jia).performClick(); // past the top: nothing is sent
        // The two-second wait gives any stray command time to arrive before `temp_heat` is
        // checked.
        runUntil(() -> false, Duration.ofSeconds(2));
        assertEquals("35.0", cond(mac).get("temp_heat").getAsString());
    }

    @Test
    public void moreSettingsFreshAirCircleAndCurtainsReachTheDevice() throws Exception {
        register("13800000037", "secret37");
        signIn("13800000037", "secret37");
        String mac = "A0C5F2000033";
        openDevice(AceActivity.class, mac).findViewById(R.id.iv_ace_setting).performClick();
        // `onTop` is used to get the page as its own type, so its `isUpdate` flag can be read.
        assertTrue(runUntil(() -> current() instanceof DeviceMoreSettingsActivity, Duration.ofSeconds(5)));
        DeviceMoreSettingsActivity more = (DeviceMoreSettingsActivity) onTop(DeviceMoreSettingsActivity.class);
        more.findViewById(R.id.device_more_settings_newfeng_wai_img).performClick();
        // The outside-air image sets the fresh-air `circle` to 2.
        assertTrue(runUntil(() -> deviceState(mac).getAsJsonObject("fresh_air").get("circle").getAsInt() == 2, Duration.ofSeconds(5)));
        RecyclerView curtains = more.findViewById(R.id.device_more_settings_curtain_recyclerview);
        curtains.getChildAt(0).findViewById(R.id.item_more_settings_lamp_img).performClick(); // 窗帘开
        // The wait also needs the page's `isUpdate` flag to turn true after the curtain tap.
        assertTrue(runUntil(() -> curtain(mac) == 1 && more.isUpdate, Duration.ofSeconds(5)));

        // This push closes curtain 1 and turns fresh air off, and the one-second wait lets the
        // page apply it.
        postAsUser("device/v1/device/update-ace", "{\"mac\":\"" + mac + "\",\"instruct\":\"{\\\"curtain\\\":[{\\\"idx\\\":1,\\\"status\\\":0}],\\\"fresh_air\\\":{\\\"switch\\\":0}}\"}");
        runUntil(() -> false, Duration.ofSeconds(1));
        curtains.getChildAt(1).findViewById(R.id.item_more_settings_lamp_img).performClick(); // 窗帘关, lit by the push: stops
        assertTrue(runUntil(() -> curtain(mac) == 2, Duration.ofSeconds(5)));
        more.findViewById(R.id.device_more_settings_newfeng_nei_img).performClick(); // fresh air off: no circle is sent
        runUntil(() -> false, Duration.ofSeconds(1));
        // The `circle` of 2 from the earlier tap must survive the inside-air tap, since fresh air
        // is off.
        assertEquals(2, deviceState(mac).getAsJsonObject("fresh_air").get("circle").getAsInt());
    }

    /**
     * Only the first element of the "curtain" array is read, so every check here concerns curtain
     * 1.
     */
    private static int curtain(String mac) {
        return deviceState(mac).getAsJsonArray("curtain").get(0).getAsJsonObject().get("status").getAsInt();
    }

    private static JsonObject cond(String mac) {
        return deviceState(mac).getAsJsonObject("cond");
    }
}
