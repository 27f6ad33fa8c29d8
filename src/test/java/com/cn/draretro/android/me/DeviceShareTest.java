/*
 * Checks device sharing under the Me tab against the test cloud: a share made by the owner, and
 * invitations the recipient refuses or accepts. The owner side never runs in the app. Its account,
 * bindings and share removal check go straight to the cloud over HTTP through owner and call, or
 * through the test's cloud object. The recipient side is driven through the UI; invitations signs
 * it in and opens the sharing screen. Each test uses its own phone numbers, so accounts made by
 * one test do not meet another's.
 */
package com.cn.draretro.android.me;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.cloud.CloudServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeviceShareTest extends AppTest {

    /** A device shared by its owner shows under Me → device sharing; its share is then removed there. */
    @Test
    public void sharedDeviceIsListedAndItsShareRemoved() throws Exception {
        // The owner registers and binds the device before anything is shared; its Authorization is
        // kept for the cloud check at the end.
        String auth = owner("13800000271", "A0C5F2000002");
        register("13800000272", "secret2");
        // The share is made on the cloud side directly, so the recipient meets an existing share
        // and no invitation.
        cloud.shareDevice("13800000271", "A0C5F2000002", "13800000272");

        MainActivity main = signIn("13800000272", "secret2");
        main.findViewById(R.id.tv_main_tab_me).performClick();
        // The condition never holds, so this only lets the Me tab run for the full second before
        // its row is tapped.
        runUntil(() -> false, Duration.ofSeconds(1));
        main.findViewById(R.id.me_home_device_share_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof DeviceShareActivity, Duration.ofSeconds(3)));
        RecyclerView shared = current().findViewById(R.id.rlv_fdsa_list);
        assertTrue(runUntil(() -> shared.getChildCount() == 1, Duration.ofSeconds(3)));
        assertEquals(0, ((RecyclerView) current().findViewById(R.id.rlv_device_share_accept)).getChildCount());   // no invitation waits
        // Tapping the shared device's row opens the owner-side share management for that device.
        shared.getChildAt(0).findViewById(R.id.list_item_layout_back).performClick();

        assertTrue(runUntil(() -> current() instanceof DeviceShareSettingActivity, Duration.ofSeconds(3)));
        assertEquals("绿智能温控器的分享管理", ((TextView) current().findViewById(R.id.heand_view_title_text)).getText().toString());
        RecyclerView shares = current().findViewById(R.id.rlv_device_share_setting);
        assertTrue(runUntil(() -> shares.getChildCount() == 1, Duration.ofSeconds(3)));
        assertEquals("共享至 13800000272", ((TextView) shares.getChildAt(0).findViewById(R.id.tv_idss_title)).getText().toString());
        shares.getChildAt(0).findViewById(R.id.btn_idss_delete).performClick();
        // The delete asks for confirmation in a dialog; submit confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(runUntil(() -> shares.getChildCount() == 0, Duration.ofSeconds(3)));
        // The owner's own share query must now come back with an empty data array, so the removal
        // reached the cloud and did not only clear the row.
        assertEquals("[]", JsonParser.parseString(call("device/v1/share/find?mac=A0C5F2000002", auth, null))
                .getAsJsonObject().get("data").toString());
    }

    /** Two invitations wait (the Me tab counts them); one is refused under device sharing and the count follows. */
    @Test
    public void invitationRefusedAndTheCountFollows() throws Exception {
        // Two devices are bound so two separate invitations can wait at once.
        owner("13800000273", "A0C5F2000002", "A0C5F2000005");
        register("13800000274", "secret2");
        for (String mac : new String[] {"A0C5F2000002", "A0C5F2000005"}) {
            // Each invitation carries its own message naming the mac, which lets the row at index
            // 1 be matched to the second device.
            cloud.inviteDevice("13800000273", mac, "13800000274", "13800000273 邀请你共享 " + mac);
        }

        TextView count = invitations("13800000274", 2);
        RecyclerView invitations = current().findViewById(R.id.rlv_device_share_accept);
        TextView second = invitations.getChildAt(1).findViewById(R.id.device_share_message_text);
        assertEquals("13800000273 邀请你共享 A0C5F2000005", second.getText().toString());
        invitations.getChildAt(1).findViewById(R.id.rl_idsa_back).performClick();
        // cancel on the invitation dialog refuses it; submit would accept it.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();   // 拒绝
        assertTrue(runUntil(() -> invitations.getChildCount() == 1));
        current().findViewById(R.id.heand_view_back_layout).performClick();
        // The count view was captured before the sharing screen opened, and it must drop from 2 to
        // 1 once the main screen is back.
        assertTrue(runUntil(() -> current() instanceof MainActivity && "1".contentEquals(count.getText())));
    }

    /** An invitation accepted: the count goes, the grid and the home show the device, and its power tap reaches the cloud. */
    @Test
    public void invitationAcceptedAndTheDeviceIsTheRecipients() throws Exception {
        owner("13800000275", "A0C5F2000002");
        register("13800000276", "secret2");
        cloud.inviteDevice("13800000275", "A0C5F2000002", "13800000276", "13800000275 邀请你共享");

        TextView count = invitations("13800000276", 1);
        RecyclerView invitations = current().findViewById(R.id.rlv_device_share_accept);
        // The supplier looks the list up again on each call, so it always reads the adapter data
        // of whatever screen is current.
        Supplier<List<?>> shared = () -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) current().findViewById(R.id.rlv_fdsa_list)).getAdapter()).getData();
        assertTrue(shared.get().isEmpty());   // the invitation is no shared device
        invitations.getChildAt(0).findViewById(R.id.rl_idsa_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();   // 接受
        // Accepting must do both at once: the invitation row goes and the device joins the shared
        // list.
        assertTrue(runUntil(() -> invitations.getChildCount() == 0 && shared.get().size() == 1));
        current().findViewById(R.id.heand_view_back_layout).performClick();
        // With no invitation left, the count is hidden rather than showing zero.
        assertTrue(runUntil(() -> current() instanceof MainActivity && !count.isShown()));

        Activity main = current();
        main.findViewById(R.id.tv_main_tab_device).performClick();
        // The power button exists only once the device grid has loaded, so it is checked for null
        // before isShown.
        assertTrue(runUntil(() -> main.findViewById(R.id.iv_item_on_off) != null && main.findViewById(R.id.iv_item_on_off).isShown()));
        main.findViewById(R.id.iv_item_on_off).performClick();
        // The tap must reach the cloud as status_onoff 0 on that device, so the recipient controls
        // the shared device.
        assertTrue(runUntil(() -> deviceState("A0C5F2000002").get("status_onoff").getAsInt() == 0));
    }

    /** Signs the recipient in, sees the Me tab count the invitations and opens device sharing, which lists them; returns the count. */
    private TextView invitations(String recipient, int waiting) {
        MainActivity main = signIn(recipient, "secret2");
        main.findViewById(R.id.tv_main_tab_me).performClick();
        // The count view may not exist until the Me tab has built its content, so it is waited for
        // before being captured.
        runUntil(() -> main.findViewById(R.id.tv_item_number) != null);
        TextView count = main.findViewById(R.id.tv_item_number);
        // getText returns a CharSequence, so contentEquals compares it with the expected number as
        // text.
        assertTrue(runUntil(() -> count.isShown() && String.valueOf(waiting).contentEquals(count.getText())));
        main.findViewById(R.id.me_home_device_share_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof DeviceShareActivity));
        RecyclerView invitations = current().findViewById(R.id.rlv_device_share_accept);
        // The sharing screen must list exactly as many invitation rows as the Me tab counted.
        assertTrue(runUntil(() -> invitations.getChildCount() == waiting));
        // The count view is returned so the caller can check it again after going back to the main
        // screen.
        return count;
    }

    /** The owner's account with its devices bound, as its own phone would do it; returns its Authorization. */
    private String owner(String mobile, String... macs) throws Exception {
        register(mobile, "secret1");
        JsonObject token = JsonParser.parseString(call("user/v1/user/login", null, "{\"username\":\"" + mobile + "\",\"password\":"
                + "\"secret1\",\"oauth_type\":\"mobile\",\"clientId\":1,\"client_secret\":\"YOUR_CLIENT_SECRET\"}")).getAsJsonObject();
        // The Authorization value is token_type and access_token joined by one space, built from
        // the login response.
        String auth = token.get("token_type").getAsString() + " " + token.get("access_token").getAsString();
        for (String mac : macs) {
            // Each mac is bound through the device add endpoint with the owner's Authorization.
            call("device/v1/device/add", auth, "{\"mac\":\"" + mac + "\"}");
        }
        return auth;
    }

    /** A request to the cloud as the owner's phone would send it (GET without a body). */
    private static String call(String path, String auth, String json) throws Exception {
        // Requests go to the local test cloud on its default port over loopback.
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + CloudServer.DEFAULT_PORT + "/" + path);
        // A null auth sends no header, as for the login itself.
        if (auth != null) request.header("Authorization", auth);
        // A null body leaves the request a GET; any body makes it a JSON POST.
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json));
        // The body is returned whatever the status, and try-with-resources closes the response.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
