/*
 * Walks the settings sheet of the 3.5" thermostat screen, with each entry opened through
 * `fromSettings` and its effect checked on the server. The first test renames, moves, reads the
 * log and the history, and deletes. The second runs an upgrade and then a Wi-Fi reset, and the
 * third cuts an upgrade off with a reset. `device` and `inGroup` read the server's view of the
 * device and its groups.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.connect.UpdateDeviceActivity;
import com.cn.draretro.android.utils.DeviceOnLineDialog;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings sheet of a device screen (the 3.5" thermostat's). */
public class DeviceSettingsTest extends AppTest {

    private static final String MAC = "A0C5F2000026";

    @Test
    public void renameMoveLogHistoryAndDelete() throws Exception {
        register("13800000020", "secret20");
        signIn("13800000020", "secret20");
        // The house id saved in preferences is used to add the group "卧室" before the screen opens,
        // so the move list offers it.
        int house = PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), PreferencesUtils.HOUSE_ID);
        postAsUser("device/v1/group/add", "{\"group_name\":\"卧室\",\"house_id\":\"" + house + "\"}");
        Activity screen = openDevice(ThreePoineFiveActivity.class, MAC);
        // Switching off and back on leaves the device on, and the off step is what the log later
        // shows as " 执行了关机".
        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(MAC).get("status_onoff").getAsInt() == 0, Duration.ofSeconds(5)));
        screen.findViewById(R.id.iv_on_off).performClick();
        assertTrue(runUntil(() -> deviceState(MAC).get("status_onoff").getAsInt() == 1, Duration.ofSeconds(5)));

        fromSettings(screen, R.id.rl_pdsc_one);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.update_name_edit_view)).setText("客厅温控器");
        rename.findViewById(R.id.update_name_confirm_btn).performClick();
        TextView title = screen.findViewById(R.id.heand_view_title_text);
        assertTrue(runUntil(() -> "客厅温控器".contentEquals(title.getText()), Duration.ofSeconds(5)));
        // The rename must reach both the screen title and the server's `dis_dev_name`.
        assertEquals("客厅温控器", device().get("dis_dev_name").getAsString());

        fromSettings(screen, R.id.tv_pdsc_three);
        assertTrue(runUntil(() -> current() instanceof MoveDeviceListActivity && shows("卧室"), Duration.ofSeconds(5)));
        tap("卧室");
        assertTrue(runUntil(() -> inGroup("卧室"), Duration.ofSeconds(5)));

        fromSettings(screen, R.id.tv_operation_log);
        assertTrue(runUntil(() -> current() instanceof OperationLogActivity && shows(" 执行了关机"), Duration.ofSeconds(5)));

        fromSettings(screen, R.id.tv_pdsc_five);
        assertTrue(runUntil(() -> current() instanceof TableViewTestActivity && shows("25.5"), Duration.ofSeconds(5)));
        pick("按月");
        // The month view labels today with a formatted string resource. Building the expected
        // label the same way keeps the check valid on any day of the month.
        String today = current().getString(R.string.screens1_table_day, java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        assertTrue(runUntil(() -> shows(today) && shows("25.5"), Duration.ofSeconds(5)));

        fromSettings(screen, R.id.tv_pdsc_two);
        tap("确认删除");
        // Confirming deletion finishes the device screen and leaves the user's device list empty.
        assertTrue(runUntil(screen::isFinishing, Duration.ofSeconds(5)));
        assertEquals(0, getAsUser("device/v1/device/list").getAsJsonArray("data").size());
    }

    @Test
    public void upgradeAndWifiResetTakeTheDeviceOffline() throws Exception {
        register("13800000021", "secret21");
        signIn("13800000021", "secret21");
        Activity screen = openDevice(ThreePoineFiveActivity.class, MAC);

        fromSettings(screen, R.id.rl_pdsc_seven);
        assertTrue(runUntil(() -> current() instanceof UpdateDeviceActivity, Duration.ofSeconds(5)));
        current().findViewById(R.id.update_mcu_layout).performClick();
        // The upgrade must end in the "升级成功" toast within 15 units of real time, with the server's
        // `upgrade` flag back at 0.
        assertTrue(inRealTime(() -> "升级成功".equals(ShadowToast.getTextOfLatestToast()), 15));
        assertEquals(0, device().get("upgrade").getAsInt());
        runUntil(() -> false, Duration.ofSeconds(20)); // the upgrade's time limit passes: a finished upgrade stays a success
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());

        fromSettings(screen, R.id.wifi_message);
        assertTrue(runUntil(() -> current() instanceof WifiMessageActivity && shows("Home-WiFi") && shows("正常：50%"),
                Duration.ofSeconds(5)));
        current().findViewById(R.id.wifi_message_resetting_btn).performClick();
        assertTrue(runUntil(() -> current().isFinishing(), Duration.ofSeconds(5)));
        // Right after the reset page finishes, the server already reports the device offline.
        assertFalse(device().get("online").getAsBoolean());
        // The offline dialog must show, and its OK button finishes the device screen.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof DeviceOnLineDialog
                && ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(5)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_device_online_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void upgradeCutOffByAWifiResetFails() throws Exception {
        register("13800000022", "secret22");
        signIn("13800000022", "secret22");
        fromSettings(openDevice(ThreePoineFiveActivity.class, MAC), R.id.rl_pdsc_seven);
        assertTrue(runUntil(() -> current() instanceof UpdateDeviceActivity, Duration.ofSeconds(5)));
        current().findViewById(R.id.update_mcu_layout).performClick();
        // `install_status` appearing in the device state shows the upgrade is underway, and only
        // then does the reset cut in.
        assertTrue(inRealTime(() -> deviceState(MAC).has("install_status"), 3));
        postAsUser("device/v1/device/reset-wifi", "{\"mac\":\"" + MAC + "\"}");
        // The expected text is read from the app's own string resource, so the check follows the
        // app's wording.
        String cut = current().getString(R.string.java_installation_failed_download_interrupted);
        assertTrue(inRealTime(() -> cut.equals(ShadowToast.getTextOfLatestToast()), 10));
        // An interrupted upgrade leaves the server's `upgrade` flag at 1.
        assertEquals(1, device().get("upgrade").getAsInt());
    }

    private static com.google.gson.JsonObject device() throws IOException {
        return getAsUser("device/v1/device/find-one?mac=" + MAC).getAsJsonObject("data");
    }

    /**
     * Returns whether the first group named `name` in the house lists this MAC anywhere in its
     * `devicesGroupItems` JSON text. It returns false if no group has that name. An `IOException`
     * is rethrown unchecked, so the method declares none and can serve inside a condition lambda.
     */
    private static boolean inGroup(String name) {
        try {
            int house = PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), PreferencesUtils.HOUSE_ID);
            for (JsonElement g : getAsUser("device/v1/group/find?type=0&house_id=" + house).getAsJsonArray("data")) {
                if (g.getAsJsonObject().get("group_name").getAsString().equals(name)) {
                    return g.getAsJsonObject().get("devicesGroupItems").toString().contains(MAC);
                }
            }
            return false;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
