/*
 * Walks from a device's home tile into its time plans. It first creates a device, a pattern and a
 * plan on the cloud through the user's API. It then opens the device screen's settings and the
 * plan list, toggles the plan's switch twice and deletes the plan. After each step it checks the
 * cloud, through bound() for the binding and the account's plan list for the delete.
 */
package com.cn.draretro.android.device;

import android.support.v7.widget.RecyclerView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.particulars.GreenActivity;
import com.cn.draretro.android.particulars.TimePlanActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From a device's screen, its plans: bind one to the device, unbind it, delete it. */
public class TimePlanTest extends AppTest {

    @Test
    public void bindUnbindAndDeleteDevicePlan() throws Exception {
        register("13800000024", "secret24");
        signIn("13800000024", "secret24");
        postAsUser("device/v1/device/add", "{\"mac\":\"A0C5F2000002\"}");
        // The pattern id from the add response links the new plan to this pattern.
        int mode = postAsUser("device/v1/pattern/add", "{\"pattern_name\":\"睡眠\"}").get("pattern_id").getAsInt();
        // devices is an empty array, so binding to the device is left to the switch tapped below.
        postAsUser("device/v1/timeplan/add", "{\"title\":\"睡眠\",\"start_time\":\"22:00\",\"week\":127,\"status\":1,\"pattern_id\":" + mode
                + ",\"week_pattern\":2,\"devices\":[]}");
        assertTrue(runUntil(() -> shows("绿智能温控器")));
        // Tapping the tile's list_item_layout_back opens the device screen, a GreenActivity, whose
        // iv_setting leads to the plan list.
        top().findViewById(R.id.list_item_layout_back).performClick();
        assertTrue(runUntil(() -> top() instanceof GreenActivity));
        top().findViewById(R.id.iv_setting).performClick();
        tap("时间计划");
        assertTrue(runUntil(() -> top() instanceof TimePlanActivity && shows("22:00")));

        RecyclerView list = top().findViewById(R.id.rlv_time_plan);
        list.getChildAt(0).findViewById(R.id.sb_item_plan_off).performClick();
        assertTrue(runUntil(() -> bound() == 1));
        // The second click on the same row's switch must turn the binding back to 0.
        list.getChildAt(0).findViewById(R.id.sb_item_plan_off).performClick();
        assertTrue(runUntil(() -> bound() == 0));
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        tap("确认删除");
        assertTrue(runUntil(() -> !shows("22:00")));
        // After the delete, the account's plan list must be empty, not just the screen.
        assertEquals(0, getAsUser("device/v1/timeplan/find-user").getAsJsonArray("list").size());
    }

    /** is_bind of the account's plan for the device, on the cloud. */
    private static int bound() {
        try {
            // Only the first entry of the list is read; on an empty list, get(0) throws instead of
            // returning.
            return getAsUser("device/v1/timeplan/find-bind?mac=A0C5F2000002").getAsJsonArray("list").get(0).getAsJsonObject().get("is_bind").getAsInt();
        } catch (IOException e) {
            // The IOException is wrapped unchecked so that bound() can be called from runUntil
            // conditions without a throws clause.
            throw new IllegalStateException(e);
        }
    }
}
