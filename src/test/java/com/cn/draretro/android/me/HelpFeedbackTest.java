/*
 * Goes through Me → help & feedback in one run. A search shows a question's answer, and a feedback
 * is first refused while its text is empty. A picture is then attached through a faked gallery
 * result and the feedback is sent. The same feedback must then show under "my feedback" and in its
 * details. The help screen is kept in a variable so the test can come back to it after the answer
 * and feedback screens finish.
 */
package com.cn.draretro.android.me;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.android.me.problemfeedback.FeedbackIssuesActivity;
import com.cn.draretro.android.me.problemfeedback.MyFeedbackActivity;
import com.cn.draretro.android.me.problemfeedback.MyFeedbackDetailsActivity;
import com.cn.draretro.android.me.problemfeedback.ProblemFeedbackActivity;
import com.cn.draretro.android.me.problemfeedback.ProblemFeedbackContentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpFeedbackTest extends AppTest {

    /**
     * Me → help &amp; feedback: a question found by search shows its answer; a new feedback (not sent while
     * its text is empty) with a picture from the gallery is uploaded and saved, then listed under "my feedback"
     * (not yet handled) with its details.
     */
    @Test
    public void searchQuestionThenSendFeedbackWithPicture() throws Exception {
        register("13800000029", "secret1");
        MainActivity main = signIn("13800000029", "secret1");
        main.findViewById(R.id.tv_main_tab_me).performClick();
        // The condition never holds, so this only waits out the second while the Me tab loads.
        runUntil(() -> false, Duration.ofSeconds(1));
        main.findViewById(R.id.me_home_grouping_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof ProblemFeedbackActivity, Duration.ofSeconds(3)));
        Activity help = current();
        ((EditText) help.findViewById(R.id.et_apb_text)).setText("路由器");
        RecyclerView questions = help.findViewById(R.id.rlv_problefeed_back);
        // The search text is typed first, and the list must then hold four questions.
        assertEquals(4, questions.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the list is
        // given a short while to lay them out.
        runUntil(() -> false, Duration.ofMillis(300));
        questions.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(runUntil(() -> current() instanceof ProblemFeedbackContentActivity, Duration.ofSeconds(3)));
        assertEquals("路由器密码错误排查思路？", text(R.id.tv_apbc_title));
        assertTrue(text(R.id.tv_apbc_content).length() > 0);
        // Back from the answer to the help screen, where the feedback button is.
        current().findViewById(R.id.heand_title_back_layout).performClick();

        help.findViewById(R.id.btn_problefeed_back).performClick();
        assertTrue(runUntil(() -> current() instanceof FeedbackIssuesActivity, Duration.ofSeconds(3)));
        Activity issues = current();
        ((EditText) issues.findViewById(R.id.et_feedback_issues_phone)).setText("13800000029");
        issues.findViewById(R.id.btn_problefeed_back).performClick();
        // Checked at once, with no wait: an empty text is refused before anything is sent.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());   // the text is still empty
        ((EditText) issues.findViewById(R.id.et_feedback_issues)).setText("设备经常离线");
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission is granted before the add-picture tap, so the picker opens
        // straight away.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        issues.findViewById(R.id.rl_afi_add_img).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);   // 从相册选择
        // The picker intent the screen started is taken out of the application's queue so a result
        // can be delivered against it.
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(app.getExternalCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            // A tiny 8×8 PNG is enough to stand as a real image file for the upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen receives the gallery result as if the user had picked that file.
        shadowOf(issues).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        GridLayout pictures = issues.findViewById(R.id.gridLayout);
        assertTrue(runUntil(() -> pictures.getChildCount() == 2, Duration.ofSeconds(3)));   // the picture and "+"

        issues.findViewById(R.id.btn_problefeed_back).performClick();
        // The feedback screen closing is taken as the sign that the upload and save went through.
        assertTrue(runUntil(issues::isFinishing, Duration.ofSeconds(5)));
        // The right-hand title text of the help screen opens the user's own feedback list.
        help.findViewById(R.id.heand_title_right_text).performClick();
        assertTrue(runUntil(() -> current() instanceof MyFeedbackActivity, Duration.ofSeconds(3)));
        RecyclerView mine = current().findViewById(R.id.rlv_my_feedback);
        assertTrue(runUntil(() -> mine.getChildCount() == 1, Duration.ofSeconds(3)));
        assertEquals("设备经常离线", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_item_my_feedback_text)).getText().toString());
        assertEquals("未处理", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_item_my_feedback_status)).getText().toString());
        mine.getChildAt(0).performClick();
        assertTrue(runUntil(() -> current() instanceof MyFeedbackDetailsActivity, Duration.ofSeconds(3)));
        assertEquals("描述：设备经常离线", text(R.id.tv_item_my_feedback_details_text));
        assertEquals("联系方式：13800000029", text(R.id.tv_item_my_feedback_details_phone));
        // The details grid shows only the one uploaded picture, without the add tile of the
        // editing screen.
        assertEquals(1, ((GridLayout) current().findViewById(R.id.gridLayout)).getChildCount());
    }

    /**
     * Reads a TextView of whatever activity is current at the time of the call.
     */
    private static String text(int id) {
        return ((TextView) current().findViewById(id)).getText().toString();
    }
}
