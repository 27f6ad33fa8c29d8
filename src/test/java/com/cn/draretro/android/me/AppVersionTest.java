/*
 * Tests the update check against versions published on the local cloud through
 * cloud.publishVersion. With nothing newer, the check in about-us shows the up-to-date toast. A
 * newer release is offered in a dialog as the login screen opens, and its update button queues one
 * DownloadManager request for the package URL. A forced one hides the close control, cannot be
 * cancelled and stays open with one download despite a second tap. A beta reaches only the user
 * names listed with it.
 */
package com.cn.draretro.android.me;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppVersionTest extends AppTest {

    /** About us → check update; the cloud's newest version is the installed one. */
    @Test
    public void checkUpdateSaysLatest() throws Exception {
        register("13800000030", "secret1");
        MainActivity main = signIn("13800000030", "secret1");
        tapMeRow(main, "关于我们");
        assertTrue(runUntil(() -> current() instanceof AboutUsActivity, Duration.ofSeconds(3)));
        // The storage permission is granted before the check is pressed, so the run does not stop
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        current().findViewById(R.id.about_us_check_update_layout).performClick();
        assertTrue(runUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
    }

    /** A newer release is offered once the privacy policy is agreed; "update" downloads its package. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        String url = "http://127.0.0.1:8080/fileserver/download/app-1.1.apk";
        // Published before the login screen opens, so the check made on opening sees it.
        cloud.publishVersion(2, "1.1", "修复了已知问题", url);
        toLogin();
        // Waits until the newest dialog has the version field, that is, until the offer itself is
        // shown.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message_ver) != null, Duration.ofSeconds(5)));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The version name is shown with a v prefix, so "1.1" becomes "v1.1".
        assertEquals("v1.1", ((TextView) offer.findViewById(R.id.message_ver)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) offer.findViewById(R.id.message)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        offer.findViewById(R.id.update_btn).performClick();
        DownloadManager downloads = (DownloadManager) current().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Exactly one request, and it is for the published package URL.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // This offer closes once its download starts.
        assertTrue(!offer.isShowing());
    }

    /** A forced update can be neither closed nor cancelled; a second tap while it downloads starts no other download. */
    @Test
    public void forcedUpdateStaysUntilDownloaded() {
        // Published with one more argument than above; the checks below show that this version
        // cannot be dismissed.
        cloud.publishVersion(3, "2.0", "必须更新", "http://127.0.0.1:8080/fileserver/download/app-2.0.apk", 2);
        toLogin();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.update_btn) != null, Duration.ofSeconds(5)));
        Dialog offer = ShadowDialog.getLatestDialog();
        // The close control is gone and the dialog is not cancelable, so back cannot dismiss it
        // either.
        assertEquals(android.view.View.GONE, offer.findViewById(R.id.update_finish).getVisibility());
        assertTrue(!shadowOf(offer).isCancelable());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        offer.findViewById(R.id.update_btn).performClick();
        // A second tap while the download runs; the toast and the request count of one show that
        // it starts nothing new.
        offer.findViewById(R.id.update_btn).performClick();
        assertEquals("下载中，请在通知栏查看下载进度", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) current().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Unlike the optional update, this dialog stays up after the download starts.
        assertTrue(offer.isShowing());
    }

    /** A beta is offered only to the accounts on its list (the stored user name). */
    @Test
    public void betaIsOfferedOnlyToItsTesters() throws Exception {
        register("13800000301", "secret1");
        MainActivity main = signIn("13800000301", "secret1");
        tapMeRow(main, "关于我们");
        assertTrue(runUntil(() -> current() instanceof AboutUsActivity, Duration.ofSeconds(3)));
        String url = "http://127.0.0.1:8080/fileserver/download/app-1.2.apk";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Listed only for another user name, so this account is still told it is up to date.
        cloud.publishVersion(2, "1.2", "内测", url, 1, "13800000302");
        current().findViewById(R.id.about_us_check_update_layout).performClick();
        assertTrue(runUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(5)));
        // Republished with this account's name added, so the same check now offers the beta.
        cloud.publishVersion(2, "1.2", "内测", url, 1, "13800000302", "13800000301");
        current().findViewById(R.id.about_us_check_update_layout).performClick();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message_ver) != null, Duration.ofSeconds(5)));
        // The offer carries this release's message text.
        assertEquals("内测", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }
}
