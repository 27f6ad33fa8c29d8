package com.cn.draretro.android.device;

import android.app.Activity;
import android.widget.RadioButton;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J19, type 33 (ACE scene panel): scene, AC fan and setpoint, a lamp, fresh air, a curtain; pushes redraw. */
public class AceActivityTest extends AppTest {

    @Test
    public void sceneAcAndLampReachTheDeviceAndPushesRedraw() throws Exception {
        register("13800000033", "secret33");
        signIn("13800000033", "secret33");
        String mac = "A0C5F2000033";
        Activity screen = openDevice(AceActivity.class, mac);

        screen.findViewById(R.id.rb_type_three).performClick();
        assertTrue(runUntil(() -> deviceState(mac).getAsJsonObject("scene").get("mode").getAsInt() == 3, Duration.ofSeconds(5)));
        screen.findViewById(R.id.btn_ace_gao).performClick();
        assertTrue(runUntil(() -> cond(mac).get("fan_mode").getAsInt() == 3, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_temp_jia).performClick();
        assertTrue(runUntil(() -> cond(mac).get("temp_cool").getAsString().equals("26.5"), Duration.ofSeconds(5)));
        pick("客厅灯");
        assertTrue(runUntil(() -> deviceState(mac).getAsJsonArray("lamp").get(0).getAsJsonObject().get("status").getAsInt() == 0,
                Duration.ofSeconds(5)));
        pick("新风");
        assertTrue(runUntil(() -> deviceState(mac).getAsJsonObject("fresh_air").get("switch").getAsInt() == 0, Duration.ofSeconds(5)));
        pick("窗帘开");
        assertTrue(runUntil(() -> curtain(mac) == 1, Duration.ofSeconds(5)));

        postAsUser("device/v1/device/update-ace", "{\"mac\":\"" + mac + "\",\"instruct\":\"{\\\"curtain\\\":[{\\\"idx\\\":1,\\\"status\\\":0,\\\"dsc\\\":\\\"纱帘\\\"}],\\\"fresh_air\\\":{\\\"switch\\\":1},\\\"scene\\\":{\\\"mode\\\":2},\\\"cond\\\":{\\\"temp_heat\\\":\\\"35.0\\\"}}\"}");
        RadioButton two = screen.findViewById(R.id.rb_type_two);
        assertTrue(runUntil(two::isChecked, Duration.ofSeconds(5)));
        pick("纱帘关"); // closed by the push: the lit close tile now stops it
        assertTrue(runUntil(() -> curtain(mac) == 2, Duration.ofSeconds(5)));
        pick("新风"); // on again by the push: a tap turns it off
        assertTrue(runUntil(() -> deviceState(mac).getAsJsonObject("fresh_air").get("switch").getAsInt() == 0, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_temp_jia).performClick(); // past the top: nothing is sent
        runUntil(() -> false, Duration.ofSeconds(2));
        assertEquals("35.0", cond(mac).get("temp_heat").getAsString());
    }

    private static int curtain(String mac) {
        return deviceState(mac).getAsJsonArray("curtain").get(0).getAsJsonObject().get("status").getAsInt();
    }

    private static JsonObject cond(String mac) {
        return deviceState(mac).getAsJsonObject("cond");
    }
}
