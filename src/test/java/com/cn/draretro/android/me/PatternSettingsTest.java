package com.cn.draretro.android.me;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.OneClickActivity;
import com.cn.draretro.android.device.PatternParticularsActivity;
import com.cn.draretro.android.device.PatternPartcularsAceMoreSettingsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The modes of Me → 模式: add one and set it up, rename it, drag another above it, delete it. */
public class PatternSettingsTest extends AppTest {

    @Test
    public void addSetUpRenameReorderAndDelete() throws Exception {
        register("13800000022", "secret22");
        signIn("13800000022", "secret22");
        tap("我的");
        assertTrue(runUntil(() -> top().findViewById(R.id.me_home_model_layout) != null));
        top().findViewById(R.id.me_home_model_layout).performClick();
        assertTrue(runUntil(() -> top() instanceof MePatternSettingsActivity));

        add("睡前");
        top().findViewById(R.id.heand_img_statement).performClick();
        tap("地暖");
        View settings = ((PatternParticularsActivity) top()).getSupportFragmentManager().getFragments().get(0).getView();
        press(settings.findViewById(R.id.tv_pattern_jia));
        press(settings.findViewById(R.id.tv_pattern_jia));
        top().findViewById(R.id.heand_view_back_layout).performClick();
        assertTrue(runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && shows("睡前")));
        assertEquals("睡前/3/status_onoff=1,temp_heat=c7.0", modes());

        tap("睡前");
        name("晚安");
        add("起床");
        top().findViewById(R.id.heand_view_back_layout).performClick();
        assertTrue(runUntil(() -> shows("晚安") && shows("起床")));
        runUntil(() -> false); // the list reloads after each change and 800 ms after the screen comes back
        assertEquals("晚安/3/status_onoff=1,temp_heat=c7.0 起床/2/status_onoff=1,fan_mod=3,status=1,temp_cool=c5.0", modes());

        RecyclerView list = top().findViewById(R.id.rlv_me_patter_setting);
        dragUp(list, 1);
        assertTrue(runUntil(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(modes().startsWith("起床/"));

        tap("编辑");
        list.getChildAt(1).findViewById(R.id.one_click_status_delete_layout).performClick();
        tap("确认删除");
        assertTrue(runUntil(() -> !shows("晚安")));
        assertTrue(modes().matches("起床/[^ ]*"));
    }

    /** The only mode deleted in edit mode leaves the empty view, and no row for it. */
    @Test
    public void deletingLastModeShowsEmptyView() throws Exception {
        register("13800000422", "secret22");
        signIn("13800000422", "secret22");
        postAsUser("device/v1/pattern/add", "{\"pattern_name\":\"午休\"}");
        tap("我的");
        assertTrue(runUntil(() -> top().findViewById(R.id.me_home_model_layout) != null));
        top().findViewById(R.id.me_home_model_layout).performClick();
        assertTrue(runUntil(() -> top() instanceof MePatternSettingsActivity && shows("午休")));
        MePatternSettingsActivity screen = (MePatternSettingsActivity) top();
        tap("编辑");
        ((RecyclerView) top().findViewById(R.id.rlv_me_patter_setting)).getChildAt(0)
                .findViewById(R.id.one_click_status_delete_layout).performClick();
        tap("确认删除");
        assertTrue(runUntil(() -> screen.notDataView.isShown()));
        assertTrue(!shows("午休"));
        assertEquals("", modes());
    }

    /** 更多 on the home lists the modes; a delete is kept until confirmed; a tapped mode opens for editing. */
    @Test
    public void oneClickListsDeletesAndOpensModes() throws Exception {
        register("13800000122", "secret22");
        signIn("13800000122", "secret22");
        postAsUser("device/v1/pattern/add", "{\"pattern_name\":\"睡前\"}");
        postAsUser("device/v1/pattern/add", "{\"pattern_name\":\"起床\"}");
        top().findViewById(R.id.device_more_checkBox).performClick();
        assertTrue(runUntil(() -> top() instanceof OneClickActivity && shows("睡前") && shows("起床")));
        RecyclerView list = top().findViewById(R.id.rlv_one_click);
        list.getChildAt(1).findViewById(R.id.one_click_status_delete_layout).performClick();
        tap("取消");
        list.getChildAt(1).findViewById(R.id.one_click_status_delete_layout).performClick();
        tap("提交");
        assertTrue(runUntil(() -> !shows("起床")));
        assertTrue(modes().matches("睡前/[^ ]*"));
        list.getChildAt(0).findViewById(R.id.ll_item_one_click).performClick();
        assertTrue(runUntil(() -> top() instanceof PatternParticularsActivity));
        assertEquals("睡前", ((TextView) top().findViewById(R.id.heand_view_title_text)).getText().toString());
    }

    /**
     * A mode for the ACE panel: a scene of its grid, then the air and floor heating of its more settings (a fan
     * speed tapped while the air is off is not taken); then turned into a floor heating mode, which it is saved as.
     */
    @Test
    public void aceModeKeepsItsScenesAndSettings() throws Exception {
        openMode("13800000222", "回家");
        top().findViewById(R.id.heand_img_statement).performClick();
        tap("ACE");
        assertTrue(runUntil(() -> top().findViewById(R.id.rb_type_two) != null));
        top().findViewById(R.id.rb_type_two).performClick();
        top().findViewById(R.id.heand_view_back_layout).performClick();
        assertTrue(runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && shows("回家")));
        assertEquals("回家/5/{\"scene\":{\"mode\":2}}=", modes());
        runUntil(() -> false, Duration.ofSeconds(1)); // the list reloads 800 ms after the screen comes back

        openFirst();
        assertTrue(runUntil(() -> top().findViewById(R.id.iv_ace_setting) != null));
        top().findViewById(R.id.iv_ace_setting).performClick();
        assertTrue(runUntil(() -> top() instanceof PatternPartcularsAceMoreSettingsActivity));
        // the fan speed is tapped while the air is still off (ignored), then the air and the floor heating are switched on
        for (int id : new int[]{R.id.device_more_settings_gaosu_img, R.id.device_more_settings_open_img,
                R.id.device_more_settings_heating_open_img, R.id.heand_view_back_layout}) {
            top().findViewById(id).performClick();
            runUntil(() -> false, Duration.ofMillis(300)); // a finger's pace: the screen takes one tap per frame
        }
        assertTrue(runUntil(() -> top() instanceof PatternParticularsActivity));
        ShadowToast.reset();
        top().findViewById(R.id.heand_view_back_layout).performClick();
        assertTrue(runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && top() instanceof MePatternSettingsActivity));
        runUntil(() -> false, Duration.ofSeconds(1));
        String ace = modes();
        assertTrue(ace, ace.startsWith("回家/5/{\"cond\":{\"temp_heat\":\"5.0\",\"run_mode\":1,\"fan_mode\":1,\"temp_cool\":\"5.0\",\"switch\":1}}=,"
                + "{\"floor_heating\":{\"temp_heat\":\"5.0\",\"switch\":1}}=,{\"fresh_air\":{\"switch\":0}}=,") && ace.endsWith(",{\"scene\":{\"mode\":0}}="));

        openFirst();
        assertTrue(runUntil(() -> top() instanceof PatternParticularsActivity));
        top().findViewById(R.id.heand_img_statement).performClick();
        tap("地暖");
        ShadowToast.reset();
        top().findViewById(R.id.heand_view_back_layout).performClick();
        assertTrue(runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && top() instanceof MePatternSettingsActivity));
        assertEquals("回家/3/status_onoff=1,temp_heat=c5.0", modes());
    }

    /** The air page of a mode: ventilation, where an automatic fan is refused, at middle speed. */
    @Test
    public void airPageKeepsModeAndFan() throws Exception {
        openMode("13800000322", "晨风");
        View air = ((PatternParticularsActivity) top()).getSupportFragmentManager().getFragments().get(0).getView();
        air.findViewById(R.id.iv_pattern_type).performClick();
        tap("通风");
        air.findViewById(R.id.iv_pattern_fun).performClick();
        tap("自动");
        assertEquals("通风模式无法设置自动风速", ShadowToast.getTextOfLatestToast());
        tap("中速");
        top().findViewById(R.id.heand_view_back_layout).performClick();
        assertTrue(runUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("晨风/2/status_onoff=1,fan_mod=4,status=5,temp_heat=c5.0", modes());
    }

    /** Opens the first mode of Me → 模式 (its row's settings area). */
    private static void openFirst() {
        ((RecyclerView) top().findViewById(R.id.rlv_me_patter_setting)).getChildAt(0).findViewById(R.id.ll_item_one_click).performClick();
    }

    /** Signs up, makes a mode over HTTP and opens it from Me → 模式. */
    private void openMode(String mobile, String name) throws IOException {
        register(mobile, "secret22");
        signIn(mobile, "secret22");
        postAsUser("device/v1/pattern/add", "{\"pattern_name\":\"" + name + "\"}");
        tap("我的");
        assertTrue(runUntil(() -> top().findViewById(R.id.me_home_model_layout) != null));
        top().findViewById(R.id.me_home_model_layout).performClick();
        assertTrue(runUntil(() -> shows(name)));
        openFirst();
        assertTrue(runUntil(() -> top() instanceof PatternParticularsActivity));
    }

    /** 添加 with the name typed in the dialog; the new mode's screen opens. */
    private static void add(String name) {
        tap("添加");
        name(name);
        assertTrue(runUntil(() -> top() instanceof PatternParticularsActivity));
    }

    private static void name(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.update_name_edit_view)).setText(name);
        tap("确定");
    }

    /** A long press on the row's handle; the finger then moves the row above the one over it and lifts. */
    private static void dragUp(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        View handle = item.findViewById(R.id.ll_item_one_click);
        float x = handle.getLeft() + 2, y = item.getTop() + handle.getTop() + 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 3; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + step * 20, MotionEvent.ACTION_MOVE, x, y - step * (item.getHeight() + 8) / 3f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - item.getHeight() - 8, 0));
    }

    /** The account's modes on the cloud in their order: name/device class/settings. */
    private static String modes() throws IOException {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : getAsUser("device/v1/pattern/find?type=0").getAsJsonArray("data")) {
            JsonObject mode = e.getAsJsonObject();
            out.append(out.length() > 0 ? " " : "").append(mode.get("pattern_name").getAsString()).append('/').append(mode.get("device_type").getAsInt()).append('/');
            for (JsonElement i : mode.getAsJsonArray("patternItems")) {
                out.append(i.getAsJsonObject().get("action_type").getAsString()).append('=').append(i.getAsJsonObject().get("target_value").getAsString()).append(',');
            }
            out.setLength(out.length() - 1);
        }
        return out.toString();
    }
}
