package com.cn.draretro.android.home;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cn.draretro.android.AppStart;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.GroupingSettingsActivity;
import com.cn.draretro.android.particulars.TimePlanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeTestBase {

    /** Devices and groups bound on the cloud appear on the open home screen, pushed over the WebSocket. */
    @Test
    public void homeShowsDevicesAndGroupsLive() throws Exception {
        home();
        assertTrue(waitFor("在线：0"));
        bind("A0C5F2000002", group("客厅"));
        bind("A0C5F2000009", null);
        assertTrue(waitFor("零动空调"));
        assertTrue(waitFor("绿智能温控器"));
        assertTrue(waitFor("在线：2"));
        cloudPost("device/v1/device/update", "{\"mac\":\"A0C5F2000009\",\"params\":{\"dis_temp\":\"c19.0\"}}");
        assertTrue(waitFor("19.0"));
        tile("  客厅  ").findViewById(R.id.rl_item_tab).performClick();
        assertTrue(waitFor("在线：1"));
    }

    /** The home, started again, shows the list kept from the last sync first: here with no cloud to sync from. */
    @Test
    public void cachedListShowsBeforeSync() throws Exception {
        home("A0C5F2000002");
        assertTrue(waitFor("绿智能温控器"));
        cloud.stop();
        Application app = RuntimeEnvironment.getApplication();
        main.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(runUntil(() -> current() instanceof MainActivity && current() != main, Duration.ofSeconds(10)));
        assertTrue(waitFor("绿智能温控器"));
    }

    /**
     * Typing in the search box leaves only the devices whose name holds the text: the HTTP answer leaves one
     * "全部" tab, the WebSocket one counts the devices found; an emptied box brings the whole list back.
     */
    @Test
    public void searchFindsDevicesByName() throws Exception {
        home("A0C5F2000002");
        bind("A0C5F2000009", group("客厅"));
        assertTrue(waitFor("在线：2"));
        assertTrue(waitFor("  客厅  "));
        EditText search = main.findViewById(R.id.device_edit_search);
        search.setText("空调");
        assertTrue(runUntil(() -> shows("零动空调") && !shows("绿智能温控器") && !shows("  客厅  ") && shows("在线：1"), Duration.ofSeconds(10)));
        search.setText("");
        assertTrue(runUntil(() -> shows("绿智能温控器") && shows("  客厅  ") && shows("在线：2"), Duration.ofSeconds(10)));
    }

    /** Tapping the home's name and entering a new one renames the house on the cloud. */
    @Test
    public void renameHome() throws Exception {
        home();
        assertTrue(waitFor("我的家"));
        main.findViewById(R.id.device_home_name_text).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.update_name_edit_view);
        name.setText("海边小屋");
        tap("确定");
        assertTrue(waitFor("海边小屋"));
        assertEquals("海边小屋", cloud("device/v1/house/find").get("house_name").getAsString());
    }

    /** The "全关" tile of a group's page, confirmed, switches off that group's devices only. */
    @Test
    public void modeTileRunsForGroup() throws Exception {
        home();
        bind("A0C5F2000002", group("客厅"));
        bind("A0C5F2000009", null);
        assertTrue(waitFor("零动空调"));
        tile("  客厅  ").findViewById(R.id.rl_item_tab).performClick();
        assertTrue(waitFor("在线：1"));
        tile("全关").findViewById(R.id.ll_item_device_home_title).performClick();
        tap("提交");
        assertTrue(runUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
        assertEquals(0, state("A0C5F2000002").get("status_onoff").getAsInt());
        assertEquals(1, state("A0C5F2000009").get("status_onoff").getAsInt());
    }

    /** On the "全部" page the temperature tile's popup sets every device (no group sent): - stops at 5 °C, + steps 0.5 up to 35 °C. */
    @Test
    public void temperatureTileRunsForAll() throws Exception {
        home();
        bind("A0C5F2000002", group("客厅"));
        bind("A0C5F2000009", null);
        assertTrue(waitFor("零动空调"));
        tile("温度").findViewById(R.id.ll_item_device_home_title).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        press(popup.findViewById(R.id.popup_img_jian));
        assertTrue(runUntil(() -> "c5.0".equals(temp("A0C5F2000002")) && "c5.0".equals(temp("A0C5F2000009"))));
        for (String step : new String[] {"c5.5", "c6.0", "c6.5"}) { // each tap's request, as a finger leaves time for it
            press(popup.findViewById(R.id.popup_img_jia));
            assertTrue(runUntil(() -> step.equals(temp("A0C5F2000002")) && step.equals(temp("A0C5F2000009"))));
        }
        long t = SystemClock.uptimeMillis();
        popup.findViewById(R.id.popup_img_jia).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        runUntil(() -> false, Duration.ofSeconds(30));
        popup.findViewById(R.id.popup_img_jia).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(runUntil(() -> "c35.0".equals(temp("A0C5F2000002")) && "c35.0".equals(temp("A0C5F2000009"))));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    private String temp(String mac) {
        return deviceState(mac).get("temp_heat").getAsString();
    }

    /** The power icon of a tile switches that device off on the cloud. */
    @Test
    public void tilePowerSwitchesDevice() throws Exception {
        home("A0C5F2000002");
        assertTrue(waitFor("绿智能温控器"));
        tile("绿智能温控器").findViewById(R.id.iv_item_on_off).performClick();
        assertTrue(runUntil(() -> {
            try {
                return state("A0C5F2000002").get("status_onoff").getAsInt() == 0;
            } catch (java.io.IOException e) {
                return false;
            }
        }, Duration.ofSeconds(5)));
    }

    /** The power icons of two tiles of different types each send their own device only its own key. */
    @Test
    public void tilePowerSendsEachDeviceItsOwnKey() throws Exception {
        home("A0C5F2000020", "A0C5F2000025");
        assertTrue(waitFor("智能空调面板"));
        tile("新风面板").findViewById(R.id.iv_item_on_off).performClick();
        assertTrue(runUntil(() -> deviceState("A0C5F2000020").get("set_onoff").getAsInt() == 0));
        tile("智能空调面板").findViewById(R.id.iv_item_on_off).performClick();
        assertTrue(runUntil(() -> deviceState("A0C5F2000025").get("status_onoff").getAsInt() == 0));
        assertFalse(deviceState("A0C5F2000025").has("set_onoff"));
    }

    /**
     * Check icon, a second tile, then the bar's "关闭" switches both selected devices off, each by its own key;
     * a second batch, after the cloud pushed the first one's changes, switches only the tiles selected in it.
     */
    @Test
    public void multiSelectSwitchesEachBatchsSelection() throws Exception {
        home("A0C5F2000002", "A0C5F2000009", "A0C5F2000020");
        assertTrue(waitFor("新风面板"));
        tile("绿智能温控器").findViewById(R.id.iv_check_item_setting).performClick();
        tile("新风面板").findViewById(R.id.list_item_layout_back).performClick();
        assertTrue(waitFor("已选择2个设备"));
        main.findViewById(R.id.tv_main_select_off).performClick();
        assertTrue(runUntil(() -> !shown(R.id.ll_main_select), Duration.ofSeconds(5)));
        runUntil(() -> false, Duration.ofSeconds(2));
        assertEquals(0, state("A0C5F2000002").get("status_onoff").getAsInt());
        assertEquals(0, state("A0C5F2000020").get("set_onoff").getAsInt());
        assertEquals(1, state("A0C5F2000009").get("status_onoff").getAsInt());

        tile("零动空调").findViewById(R.id.iv_check_item_setting).performClick();
        tile("新风面板").findViewById(R.id.list_item_layout_back).performClick();
        assertTrue(waitFor("已选择2个设备"));
        main.findViewById(R.id.tv_main_select_on).performClick();
        runUntil(() -> false, Duration.ofSeconds(2));
        assertEquals(0, state("A0C5F2000002").get("status_onoff").getAsInt());
        assertEquals(1, state("A0C5F2000020").get("set_onoff").getAsInt());
    }

    /**
     * The group panel opens the group settings: an empty name is refused, a group is added, another renamed,
     * given a plan and deleted; the home's tabs follow.
     */
    @Test
    public void groupsManagedInSettingsShowOnHome() throws Exception {
        home();
        bind("A0C5F2000002", group("客厅"));
        int mode = postAsUser("device/v1/pattern/add", "{\"pattern_name\":\"睡眠\"}").get("pattern_id").getAsInt();
        postAsUser("device/v1/timeplan/add", "{\"title\":\"睡眠\",\"start_time\":\"22:00\",\"week\":127,\"status\":1,\"pattern_id\":" + mode
                + ",\"week_pattern\":2,\"devices\":[]}");
        assertTrue(waitFor("绿智能温控器"));
        main.findViewById(R.id.iv_tab_right).performClick();
        tap("分组管理");
        assertTrue(runUntil(() -> current() instanceof GroupingSettingsActivity && shows("1个设备")));
        tap("添加");
        tap("确定");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        tap("添加");
        name("卧室");
        assertTrue(waitFor("卧室"));
        tap("客厅");
        name("书房");
        assertTrue(waitFor("书房"));
        tile("书房").performClick();
        assertTrue(runUntil(() -> current() instanceof TimePlanActivity && shows("22:00")));
        tile("22:00").findViewById(R.id.sb_item_plan_off).performClick();
        assertTrue(runUntil(() -> "关联成功".equals(ShadowToast.getTextOfLatestToast())));
        String groupId = ((TimePlanActivity) current()).group_id;
        assertEquals(1, getAsUser("device/v1/timeplan/find-bind?group_id=" + groupId).getAsJsonArray("list").get(0).getAsJsonObject().get("is_bind").getAsInt());
        current().onBackPressed();
        assertTrue(runUntil(() -> current() instanceof GroupingSettingsActivity));
        tap("编辑");
        tile("卧室").findViewById(R.id.groping_delete_layout).performClick();
        tap("确认删除");
        assertTrue(runUntil(() -> !shows("卧室")));
        assertEquals("编辑", ((android.widget.TextView) current().findViewById(R.id.heand_title_right_text)).getText().toString());
        assertEquals(View.VISIBLE, current().findViewById(R.id.grouping_add_btn).getVisibility());
        current().findViewById(R.id.heand_title_back_layout).performClick();
        assertTrue(runUntil(() -> current() == main && AppStart.find(main.getWindow().getDecorView(), "  书房  ") != null
                && AppStart.find(main.getWindow().getDecorView(), "  卧室  ") == null));
        assertTrue(AppStart.find(main.getWindow().getDecorView(), "  客厅  ") == null);
    }

    private static void name(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.update_name_edit_view)).setText(name);
        tap("确定");
    }

    /** Without a network the home and the messages switch to their offline views, and back when it returns. */
    @Test
    public void offlineViewsFollowTheNetwork() throws Exception {
        home("A0C5F2000002");
        assertTrue(waitFor("绿智能温控器"));
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        assertTrue(waitFor(main.getString(R.string.lang_mess_no_net)));
        assertFalse(shows("绿智能温控器"));
        tap("消息");
        assertTrue(runUntil(() -> shown(R.id.fragment_web_view_network), Duration.ofSeconds(10)));
        network.setActiveNetworkInfo(online);
        assertTrue(runUntil(() -> !shown(R.id.fragment_web_view_network), Duration.ofSeconds(10)));
        tap("设备");
        assertTrue(waitFor("绿智能温控器"));
    }
}
