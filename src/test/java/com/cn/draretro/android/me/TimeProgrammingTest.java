/*
 * Builds a timed plan from the 场景 tab's add screen by stepping through the time wheels, the repeat
 * choice, the mode and the device. It then checks the plan as the cloud stores it under
 * device/v1/timeplan/find-user. The first test toggles the plan and deletes it from Me → 定时器. The
 * second checks that a one-time plan is stored with today's weekday bit. plan() and status() read
 * only the first entry of the user's list, so both tests rely on the user having a single plan.
 */
package com.cn.draretro.android.me;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.PatternSettingsActivity;
import com.cn.draretro.android.device.TimeProgrameSettingActivity;
import com.cn.draretro.android.view.WheelTimeView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A timed scene made from the 场景 tab (time, days, mode, device), then switched on and off and deleted in Me → 定时器. */
public class TimeProgrammingTest extends AppTest {

    @Test
    public void addSwitchAndDeletePlan() throws Exception {
        register("13800000023", "secret23");
        signIn("13800000023", "secret23");
        // The device and the 睡眠 mode are created directly on the cloud. The mode's pattern_id is
        // kept for checking the saved plan.
        postAsUser("device/v1/device/add", "{\"mac\":\"A0C5F2000002\"}");
        int mode = postAsUser("device/v1/pattern/add", "{\"pattern_name\":\"睡眠\"}").get("pattern_id").getAsInt();
        // The device's name appearing on home shows the new device has reached the app.
        assertTrue(runUntil(() -> shows("绿智能温控器")));

        tap("场景");
        tap("添加");
        assertTrue(runUntil(() -> top() instanceof TimeProgrameSettingActivity));
        ((WheelTimeView) top().findViewById(R.id.wtv_time_programming_one)).setCurrentItemTest(7);
        ((WheelTimeView) top().findViewById(R.id.wtv_time_programming_two)).setCurrentItemTest(30);
        // The hour and minute wheels were set just above to 7 and 30, which gives the 07:30 start
        // time. This row opens the repeat choice.
        top().findViewById(R.id.rl_timeprograme_setting_time).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeRepetitionActivity));
        // A custom repeat opens the weekday picker.
        top().findViewById(R.id.rb_time_zidingyi).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeWeekActivity));
        ((CheckBox) top().findViewById(R.id.rb_time_zidingyi_one)).setChecked(true);
        ((CheckBox) top().findViewById(R.id.rb_time_zidingyi_three)).setChecked(true);
        // Boxes one and three set week bits 0 and 2, so the plan is later expected to hold week 1
        // + 4 = 5, with week_pattern 3.
        top().findViewById(R.id.btn_time_zidingyi_ok).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeRepetitionActivity));
        top().findViewById(R.id.btn_time_ok).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeProgrameSettingActivity));
        top().findViewById(R.id.rl_timeprograme_setting_type).performClick();
        assertTrue(runUntil(() -> top() instanceof PatternSettingsActivity && shows("睡眠")));
        ((RecyclerView) top().findViewById(R.id.setting_recyclerview)).getChildAt(0).findViewById(R.id.ll_item_one_click).performClick();
        // The tap above picks the first row of the mode list, which is the only mode, 睡眠.
        assertTrue(runUntil(() -> top() instanceof TimeProgrameSettingActivity));
        top().findViewById(R.id.rl_timeprograme_setting_device).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeDeviceActivity));
        // Tapping the device's name selects it, and OK returns to the plan settings.
        tap("绿智能温控器");
        top().findViewById(R.id.btn_time_ok).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeProgrameSettingActivity && shows("绿智能温控器")));
        // On the plan settings screen, 添加 saves the plan and returns to home.
        tap("添加");
        assertTrue(runUntil(() -> top() instanceof MainActivity && shows("07:30")));
        // The expected JSON has plan_id one past the mode's pattern_id, user_id copied from the
        // reply, the mode's name as title, and status 0 for a new plan.
        assertEquals("{\"plan_id\":" + (mode + 1) + ",\"user_id\":" + plan().get("user_id") + ",\"pattern_id\":" + mode
                + ",\"title\":\"睡眠\",\"start_time\":\"07:30\",\"week\":5,\"status\":0,\"week_pattern\":3}", plan().toString());
        // The plan's bound devices must list the device added above by its mac.
        assertEquals("A0C5F2000002", getAsUser("device/v1/timeplan/find-user").getAsJsonArray("list").get(0)
                .getAsJsonObject().getAsJsonArray("bind_device").get(0).getAsJsonObject().get("mac").getAsString());

        tap("我的");
        assertTrue(runUntil(() -> top().findViewById(R.id.me_home_time_layout) != null));
        top().findViewById(R.id.me_home_time_layout).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeProgrammingActivity && shows("07:30")));
        RecyclerView list = top().findViewById(R.id.rlv_me_time);
        // Each tap on the switch flips status: here it goes from 0 to 1, and the second tap below
        // returns it to 0.
        list.getChildAt(0).findViewById(R.id.sb_item_plan_off).performClick();
        runUntil(() -> false); // a moment before the next tap, as a finger takes
        assertEquals(1, status());
        list.getChildAt(0).findViewById(R.id.sb_item_plan_off).performClick();
        runUntil(() -> false);
        assertEquals(0, status());
        // Delete asks for confirmation. After 确认删除 the row disappears and the cloud list is empty.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        tap("确认删除");
        assertTrue(runUntil(() -> !shows("07:30")));
        assertEquals(0, getAsUser("device/v1/timeplan/find-user").getAsJsonArray("list").size());
    }

    /** 不重复 under the phone's own (here English) language saves the plan for today, as it does in Chinese. */
    @Test
    public void oneTimePlanIsForToday() throws Exception {
        register("13800000123", "secret23");
        signIn("13800000123", "secret23");
        postAsUser("device/v1/pattern/add", "{\"pattern_name\":\"睡眠\"}");
        tap("场景");
        tap("添加");
        assertTrue(runUntil(() -> top() instanceof TimeProgrameSettingActivity));
        top().findViewById(R.id.rl_timeprograme_setting_time).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeRepetitionActivity));
        // 不重复 must store week_pattern 0 and only today's weekday bit.
        top().findViewById(R.id.rb_time_no).performClick();
        runUntil(() -> false, java.time.Duration.ofMillis(300)); // a finger's pace: the screen takes one tap per frame
        top().findViewById(R.id.btn_time_ok).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeProgrameSettingActivity && shows("不重复")));
        top().findViewById(R.id.rl_timeprograme_setting_type).performClick();
        assertTrue(runUntil(() -> top() instanceof PatternSettingsActivity && shows("睡眠")));
        ((RecyclerView) top().findViewById(R.id.setting_recyclerview)).getChildAt(0).findViewById(R.id.ll_item_one_click).performClick();
        assertTrue(runUntil(() -> top() instanceof TimeProgrameSettingActivity));
        tap("添加");
        assertTrue(runUntil(() -> top() instanceof MainActivity));
        // Calendar numbers Sunday 1 through Saturday 7. Adding 5 and taking the remainder by 7
        // gives Monday bit 0 and Sunday bit 6. For example, Wednesday is 4, (4 + 5) % 7 = 2, so
        // the expected week is 1 << 2 = 4.
        int today = 1 << (java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(today, plan().get("week").getAsInt());
        assertEquals(0, plan().get("week_pattern").getAsInt());
    }

    /**
     * Returns the time_plan object of the first entry in the user's plan list. An empty list makes
     * get(0) throw.
     */
    private static JsonObject plan() throws IOException {
        return getAsUser("device/v1/timeplan/find-user").getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("time_plan");
    }

    /**
     * Returns the first plan's status, rethrowing IOException as IllegalStateException.
     */
    private static int status() {
        try {
            return plan().get("status").getAsInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
