/*
 * Opens the ACE screen for one MAC and works two of its pages. The more-settings page toggles
 * floor heating, sets the fan and renames a lamp, each change checked in the server-side device
 * state. The weather-city page is reached from the header popup, walked from province down to
 * district, and checked through the server's city lookup.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ACE panel's pages: more settings (floor heating, lamp names) and the weather city. */
public class AceSettingsTest extends AppTest {

    /**
     * The same MAC as in `AceActivityTest`, so both classes drive the same type 33 device.
     */
    private static final String MAC = "A0C5F2000033";

    @Test
    public void moreSettingsSwitchFloorHeatingSetFanAndRenameLamps() throws Exception {
        register("13800000034", "secret34");
        signIn("13800000034", "secret34");
        openDevice(AceActivity.class, MAC).findViewById(R.id.iv_ace_setting).performClick();
        assertTrue(runUntil(() -> current() instanceof DeviceMoreSettingsActivity, Duration.ofSeconds(5)));
        Activity more = current();

        more.findViewById(R.id.device_more_settings_heating_open_img).performClick();
        assertTrue(runUntil(() -> deviceState(MAC).getAsJsonObject("floor_heating").get("switch").getAsInt() == 1,
                Duration.ofSeconds(5)));
        runUntil(() -> false, Duration.ofMillis(300)); // taps on this screen are debounced
        more.findViewById(R.id.device_more_settings_gaosu_img).performClick();
        assertTrue(runUntil(() -> deviceState(MAC).getAsJsonObject("cond").get("fan_mode").getAsInt() == 3,
                Duration.ofSeconds(5)));
        // After the fan change, the page's AC temperature reads "26.0".
        assertEquals("26.0", ((TextView) more.findViewById(R.id.device_more_settings_air_temp_text)).getText().toString());
        // The same 300 ms pause keeps the rename button's tap from being swallowed.
        runUntil(() -> false, Duration.ofMillis(300));
        // Renaming takes the edit button, then picking the lamp, then confirming the dialog. Only
        // the save button on the list screen sends the new `dsc` to the device.
        more.findViewById(R.id.device_more_settings_lamp_compile_btn).performClick();
        pick("客厅灯");
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.update_name_edit_view)).setText("餐厅灯");
        rename.findViewById(R.id.update_name_confirm_btn).performClick();
        current().findViewById(R.id.guard_device_list_save_btn).performClick();
        assertTrue(runUntil(() -> deviceState(MAC).getAsJsonArray("lamp").get(0).getAsJsonObject().get("dsc").getAsString()
                .equals("餐厅灯"), Duration.ofSeconds(5)));
    }

    @Test
    public void weatherCityIsPickedProvinceCityDistrict() throws Exception {
        register("13800000035", "secret35");
        signIn("13800000035", "secret35");
        openDevice(AceActivity.class, MAC).findViewById(R.id.heand_img_statement).performClick();
        // The header image opens a popup window, and its city row leads to the city choice page.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_pdsc_city).performClick();
        assertTrue(runUntil(() -> current() instanceof AceCityChoiceActivity, Duration.ofSeconds(5)));
        pick("广东");
        pick("深圳");
        pick("南山");
        // Picking the district finishes the page. Both lookups then show that the district is
        // stored as `district_cn` and the city as `name_cn`.
        assertTrue(runUntil(() -> current().isFinishing(), Duration.ofSeconds(5)));
        assertEquals("南山", getAsUser("device/v1/ace/city/find?mac=" + MAC).get("district_cn").getAsString());
        assertEquals("深圳", getAsUser("device/v1/ace/city/find?mac=" + MAC).get("name_cn").getAsString());
    }
}
