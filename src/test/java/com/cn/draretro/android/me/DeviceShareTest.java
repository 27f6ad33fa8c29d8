package com.cn.draretro.android.me;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.cloud.CloudServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeviceShareTest extends AppTest {

    /** J27: a device shared by its owner shows under Me → device sharing; its share is then removed there. */
    @Test
    public void sharedDeviceIsListedAndItsShareRemoved() throws Exception {
        register("13800000271", "secret1");
        register("13800000272", "secret2");
        String owner = call("user/v1/user/login", null, "{\"username\":\"13800000271\",\"password\":\"secret1\","
                + "\"oauth_type\":\"mobile\",\"clientId\":1,\"client_secret\":\"YOUR_CLIENT_SECRET\"}");
        JsonObject token = JsonParser.parseString(owner).getAsJsonObject();
        String auth = token.get("token_type").getAsString() + " " + token.get("access_token").getAsString();
        call("device/v1/device/add", auth, "{\"mac\":\"A0C5F2000002\"}");
        cloud.shareDevice("13800000271", "A0C5F2000002", "13800000272");

        MainActivity main = signIn("13800000272", "secret2");
        main.findViewById(R.id.tv_main_tab_me).performClick();
        runUntil(() -> false, Duration.ofSeconds(1));
        main.findViewById(R.id.me_home_device_share_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof DeviceShareActivity, Duration.ofSeconds(3)));
        RecyclerView shared = current().findViewById(R.id.rlv_fdsa_list);
        assertTrue(runUntil(() -> shared.getChildCount() == 1, Duration.ofSeconds(3)));
        assertEquals(0, ((RecyclerView) current().findViewById(R.id.rlv_device_share_accept)).getChildCount());   // no invitation waits
        shared.getChildAt(0).findViewById(R.id.list_item_layout_back).performClick();

        assertTrue(runUntil(() -> current() instanceof DeviceShareSettingActivity, Duration.ofSeconds(3)));
        assertEquals("绿智能温控器的分享管理", ((TextView) current().findViewById(R.id.heand_view_title_text)).getText().toString());
        RecyclerView shares = current().findViewById(R.id.rlv_device_share_setting);
        assertTrue(runUntil(() -> shares.getChildCount() == 1, Duration.ofSeconds(3)));
        assertEquals("共享至 13800000272", ((TextView) shares.getChildAt(0).findViewById(R.id.tv_idss_title)).getText().toString());
        shares.getChildAt(0).findViewById(R.id.btn_idss_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(runUntil(() -> shares.getChildCount() == 0, Duration.ofSeconds(3)));
        assertEquals("[]", JsonParser.parseString(call("device/v1/share/find?mac=A0C5F2000002", auth, null))
                .getAsJsonObject().get("data").toString());
    }

    /** J27: two invitations wait (the Me tab counts them); one is refused under device sharing and the count follows. */
    @Test
    public void invitationRefusedAndTheCountFollows() throws Exception {
        register("13800000273", "secret1");
        register("13800000274", "secret2");
        JsonObject token = JsonParser.parseString(call("user/v1/user/login", null, "{\"username\":\"13800000273\",\"password\":"
                + "\"secret1\",\"oauth_type\":\"mobile\",\"clientId\":1,\"client_secret\":\"YOUR_CLIENT_SECRET\"}")).getAsJsonObject();
        String auth = token.get("token_type").getAsString() + " " + token.get("access_token").getAsString();
        for (String mac : new String[] {"A0C5F2000002", "A0C5F2000005"}) {
            call("device/v1/device/add", auth, "{\"mac\":\"" + mac + "\"}");
            cloud.inviteDevice("13800000273", mac, "13800000274", "13800000273 邀请你共享 " + mac);
        }

        MainActivity main = signIn("13800000274", "secret2");
        main.findViewById(R.id.tv_main_tab_me).performClick();
        runUntil(() -> main.findViewById(R.id.tv_item_number) != null);
        TextView count = main.findViewById(R.id.tv_item_number);
        assertTrue(runUntil(() -> count.isShown() && "2".contentEquals(count.getText())));
        main.findViewById(R.id.me_home_device_share_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof DeviceShareActivity));
        RecyclerView invitations = current().findViewById(R.id.rlv_device_share_accept);
        assertTrue(runUntil(() -> invitations.getChildCount() == 2));
        TextView second = invitations.getChildAt(1).findViewById(R.id.device_share_message_text);
        assertEquals("13800000273 邀请你共享 A0C5F2000005", second.getText().toString());
        invitations.getChildAt(1).findViewById(R.id.rl_idsa_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(runUntil(() -> invitations.getChildCount() == 1));
        current().findViewById(R.id.heand_view_back_layout).performClick();
        assertTrue(runUntil(() -> current() == main && "1".contentEquals(count.getText())));
    }

    /** A request to the cloud as the owner's phone would send it (GET without a body). */
    private static String call(String path, String auth, String json) throws Exception {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + CloudServer.DEFAULT_PORT + "/" + path);
        if (auth != null) request.header("Authorization", auth);
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json));
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
