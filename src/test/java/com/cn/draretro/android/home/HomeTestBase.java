/*
 * Gives home-screen tests a signed-in MainActivity and helpers around it. home registers and signs
 * in one fixed phone account, then binds each given MAC through bind, which calls the app's own
 * add-device request and waits up to five seconds for its success callback. group also goes
 * through the app's request code. cloud, cloudPost and state instead call the local cloud server
 * directly over OkHttp, using the Authorization value the app stored at sign-in, so they must run
 * after home has set main. shows, waitFor and tile search the current activity's window by text,
 * while shown looks only inside main.
 */
package com.cn.draretro.android.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.AppStart;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.cloud.CloudServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;

/** The home screen of a signed-in account whose devices were bound over HTTP, as the add-device screens do. */
abstract class HomeTestBase extends AppTest {

    /**
     * Set by home and read by bind, group, cloud, cloudPost, state and shown, so each of these
     * needs home to have run first.
     */
    protected MainActivity main;

    /** Registers, signs in and binds the devices (mac, or mac@group_id) through DeviceNetworkRequest's add path. */
    protected MainActivity home(String... macs) throws IOException {
        register("13800000001", "secret1");
        main = signIn("13800000001", "secret1");
        // Each entry is passed whole as the mac with a null group id, so no group_id parameter is
        // sent for it.
        for (String mac : macs) {
            bind(mac, null);
        }
        return main;
    }

    protected void bind(String mac, String groupId) {
        // group_id is added only when a group is given; with null the request carries just the
        // mac.
        Map<String, String> p = new HashMap<>();
        p.put("mac", mac);
        if (groupId != null) {
            p.put("group_id", groupId);
        }
        // A one-element array, because the anonymous callback can capture only effectively final
        // locals yet must flip the flag that the wait below polls.
        boolean[] done = {false};
        DeviceNetworkRequest.loadRequestAddNew(main, p, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                done[0] = true;
            }

            @Override
            public void onFailError(int code, String msg) {
                // A failure reply becomes an AssertionError that carries the code and the message.
                throw new AssertionError(code + " " + msg);
            }
        });
        // Fails the test if the success callback has not run within five seconds.
        assertTrue(runUntil(() -> done[0], Duration.ofSeconds(5)));
    }

    /** A group made over HTTP, as the group screen does; returns its id. */
    protected String group(String name) {
        // Uses the same array trick: it stays null until the success callback parses the reply,
        // and the wait below polls for that.
        String[] id = {null};
        // The house id is read back from the app's preferences as an int and sent as its decimal
        // string, so 7 becomes "7".
        DeviceNetworkRequest.loadRequestGroupAdd(name, String.valueOf(PreferencesUtils.getInt(main, PreferencesUtils.HOUSE_ID)),
                new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String result) {
                        // Expects a JSON reply whose data object holds group_id; a reply without
                        // it throws here instead of setting the id.
                        id[0] = new JsonParser().parse(result).getAsJsonObject().getAsJsonObject("data").get("group_id").getAsString();
                    }

                    @Override
                    public void onFailError(int code, String msg) {
                        throw new AssertionError(code + " " + msg);
                    }
                });
        assertTrue(runUntil(() -> id[0] != null, Duration.ofSeconds(5)));
        return id[0];
    }

    /** A cloud read with the app's own sign-in. */
    protected JsonObject cloud(String pathAndQuery) throws IOException {
        // The path is joined after a slash on the loopback cloud port, so it is given without a
        // leading slash, as in "device/v1/...". The stored "authority" preference goes unchanged
        // into the Authorization header.
        Request request = new Request.Builder().url("http://127.0.0.1:" + CloudServer.DEFAULT_PORT + "/" + pathAndQuery)
                .header("Authorization", PreferencesUtils.getString(main, "authority")).build();
        // try-with-resources closes the response; the body must be a JSON object, or parsing
        // throws instead of returning a value.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** A change made on the cloud by another phone of the account. */
    protected JsonObject cloudPost(String path, String json) throws IOException {
        // Uses the same address and header as cloud, with the JSON text sent as the POST body.
        Request request = new Request.Builder().url("http://127.0.0.1:" + CloudServer.DEFAULT_PORT + "/" + path)
                .header("Authorization", PreferencesUtils.getString(main, "authority"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** The device's state as the cloud keeps it. */
    protected JsonObject state(String mac) throws IOException {
        // The device record keeps its state as a JSON string in device_json_object, so that string
        // is parsed a second time to give a JsonObject.
        JsonObject data = cloud("device/v1/device/find-one?mac=" + mac).getAsJsonObject("data");
        return new JsonParser().parse(data.get("device_json_object").getAsString()).getAsJsonObject();
    }

    protected static boolean shows(String text) {
        // Looks in whatever activity is current, not only main, so it also sees text on screens
        // opened from home.
        return AppStart.find(current().getWindow().getDecorView(), text) != null;
    }

    /** Whether the home screen shows the view. */
    protected boolean shown(int id) {
        View view = main.findViewById(id);
        // A view that exists but is hidden, or sits under a hidden parent, counts as not shown.
        return view != null && view.isShown();
    }

    protected static boolean waitFor(String text) {
        // Polls for up to ten seconds and returns false rather than failing, so the caller decides
        // what a miss means.
        return runUntil(() -> shows(text), Duration.ofSeconds(10));
    }

    /** The tile (row of a list) that shows the text. */
    protected static View tile(String text) {
        View view = AppStart.find(current().getWindow().getDecorView(), text);
        // Walks up from the matched view to the child placed directly in the RecyclerView;
        // precondition: the text is inside a RecyclerView item.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
