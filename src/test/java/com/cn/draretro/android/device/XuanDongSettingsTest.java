/*
 * Exercises the XuanDong settings pages, reached by passing the device screen and a settings
 * entry's id to fromSettings; current() then gives the page on top. The advanced page asks for a
 * password in a dialog that enter() fills and submits. The first test posts a device password and
 * waits for it to reach the app's stored preferences under the MAC. It then checks that a wrong
 * code stays on the device screen and the right one opens the page. It also checks that factory
 * reset takes "0808" rather than that password, and that a refused change is reported and rolled
 * back. The second test checks that brightness, time format, a reserved-mode setpoint and the
 * about page's reset each reach the device state.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The XuanDong thermostat's settings pages (advanced, brightness, time, reserved modes, about). */
public class XuanDongSettingsTest extends AppTest {

    /**
     * Both tests share this one device, each signing in with its own account.
     */
    private static final String MAC = "A0C5F2321101";

    @Test
    public void advancedSettingsAskForTheDevicePasswordAndResetForTheFixedCode() throws Exception {
        register("13800321102", "secret322");
        signIn("13800321102", "secret322");
        Activity screen = openDevice(XuanDongAcetivity.class, MAC);
        postAsUser("device/v1/device/update", "{\"mac\":\"" + MAC + "\",\"params\":{\"password_enable\":1,\"advance_password\":\"1234\"}}");
        // The test waits until the stored string under the MAC holds "1234" in quotes, so that the
        // dialog below checks against the posted password.
        assertTrue(runUntil(() -> PreferencesUtils.getString(RuntimeEnvironment.getApplication(), MAC).contains("\"1234\""),
                Duration.ofSeconds(5)));

        fromSettings(screen, R.id.tv_pdsc_advanced_setting);
        enter("0808");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code must leave the device screen on top.
        assertSame(screen, current());
        fromSettings(screen, R.id.tv_pdsc_advanced_setting);
        enter("1234");
        assertTrue(runUntil(() -> current() instanceof AdvancedSettingActivity, Duration.ofSeconds(5)));

        Activity advanced = current();
        advanced.findViewById(R.id.tv_ast_ip_restore_factory_setting).performClick();
        enter("1234");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        advanced.findViewById(R.id.tv_ast_ip_restore_factory_setting).performClick();
        // Reset works the other way round from the page entry: "1234" is refused here and "0808"
        // is accepted.
        enter("0808");
        // The test waits for has("cmd") first, since get("cmd") returns null until the reset has
        // landed and getAsString would then fail.
        assertTrue(runUntil(() -> deviceState(MAC).has("cmd"), Duration.ofSeconds(5)));
        assertEquals("reset", deviceState(MAC).get("cmd").getAsString());

        // A change the cloud refuses is reported, and the page goes back to the device's value.
        postAsUser("device/v1/device/server-change", "{\"mac\":\"" + MAC + "\"}");
        advanced.findViewById(R.id.rb_as_key_lock_type_kid).performClick();
        // After server-change, the lock-type click is expected to fail with "设备离线".
        assertTrue(runUntil(() -> "设备离线".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
        // On that failure the page must reselect rb_as_key_lock_type_no.
        assertTrue(((RadioButton) advanced.findViewById(R.id.rb_as_key_lock_type_no)).isChecked());
    }

    @Test
    public void brightnessTimeReservedModesAndAboutReachTheDevice() throws Exception {
        register("13800321103", "secret323");
        signIn("13800321103", "secret323");
        Activity screen = openDevice(XuanDongAcetivity.class, MAC);

        fromSettings(screen, R.id.tv_pdsc_light_setting);
        Activity brightness = current();
        brightness.findViewById(R.id.rb_time).performClick();
        brightness.findViewById(R.id.sb_brightness_night).performClick();
        // Picking rb_time and then the night switch must set night_tour 1, and the next check
        // expects screensaver 1 as well.
        assertTrue(runUntil(() -> deviceState(MAC).get("night_tour").getAsInt() == 1, Duration.ofSeconds(5)));
        assertEquals(1, deviceState(MAC).get("screensaver").getAsInt());

        fromSettings(screen, R.id.tv_pdsc_time_setting);
        current().findViewById(R.id.rg_time_setting_one).performClick();
        // rg_time_setting_one is expected to select the 12-hour setting, time_type 12.
        assertTrue(runUntil(() -> deviceState(MAC).get("time_type").getAsInt() == 12, Duration.ofSeconds(5)));

        fromSettings(screen, R.id.tv_pdsc_type);
        Activity reserved = current();
        reserved.findViewById(R.id.heand_text_message).performClick();
        reserved.findViewById(R.id.tv_sm_ss_re_jia).performClick();
        reserved.findViewById(R.id.heand_text_message).performClick();
        // The header text is clicked before and after the comfort step, and the value is checked
        // only after the second click.
        assertTrue(runUntil(() -> deviceState(MAC).get("temp_heat_comfort").getAsString().equals("c22.5"), Duration.ofSeconds(5)));

        fromSettings(screen, R.id.tv_pdsc_about);
        // This is asserted without waiting, so the about page must be on top as soon as
        // fromSettings returns.
        assertTrue(current() instanceof AboutDeviceActivity);
        current().findViewById(R.id.device_message_resetting_btn).performClick();
        assertTrue(runUntil(() -> deviceState(MAC).has("cmd"), Duration.ofSeconds(5)));
        assertEquals("reset", deviceState(MAC).get("cmd").getAsString());
    }

    /** Types a code into the device-password dialog and submits it. */
    private static void enter(String code) {
        // It takes the most recent dialog, so each call must follow the click that opened that
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_device_dialog_input)).setText(code);
        dialog.findViewById(R.id.tv_device_dialog_submit).performClick();
        // The 300 ms idle lets the submit's toast or page change happen, since callers assert on
        // them without waiting.
        runUntil(() -> false, Duration.ofMillis(300));
    }
}
