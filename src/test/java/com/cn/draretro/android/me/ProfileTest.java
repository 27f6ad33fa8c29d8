/*
 * Drives the profile screen (MeUpdateActivity) against the test cloud and checks each change
 * twice: once on screen, and once through the cloud's profile endpoint. Every test registers and
 * signs in an account through the AppTest helpers, opens the profile from the home screen, taps
 * views by id, then waits with runUntil, because the app's requests finish asynchronously. Dialog
 * input goes through ShadowDialog's latest dialog. The album pick goes through a cursor set on the
 * shadow content resolver. Binding codes and mails are read from what the cloud recorded.
 */
package com.cn.draretro.android.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;
import com.cn.draretro.android.login.EmailBindingActivity;
import com.cn.draretro.android.login.PhoneBindingActivity;
import com.cn.draretro.android.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    @Test
    public void nicknameIsSavedOnTheCloud() throws Exception {
        register("13800000010", "secret10");
        MeUpdateActivity profile = openProfile(signIn("13800000010", "secret10"));
        TextView name = profile.findViewById(R.id.me_update_name_text);
        // Tapping the name opens the rename dialog, which then becomes the latest dialog
        // ShadowDialog knows.
        name.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.update_name_edit_view)).setText("小明");
        dialog.findViewById(R.id.update_name_confirm_btn).performClick();
        // The label changes only after the save round trip, so the test allows five seconds. The
        // second check reads display_name back from the cloud, so the nickname must be stored and
        // not just shown.
        assertTrue(runUntil(() -> "小明".contentEquals(name.getText()), Duration.ofSeconds(5)));
        assertEquals("小明", postAsUser("user/v1/user/profile", "{}").getAsJsonObject("user").get("display_name").getAsString());
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        register("13800000010", "secret10");
        MeUpdateActivity profile = openProfile(signIn("13800000010", "secret10"));
        // Both permissions are granted before the chooser opens, so its camera and storage checks
        // already pass.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(profile.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 ARGB bitmap compressed as JPEG at quality 90 gives a real, small image file
            // for the upload to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RoboCursor album = new RoboCursor();
        album.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        // This one-row cursor answers a query on the picked URI with the photo's path in the DATA
        // column.
        album.setResults(new Object[][]{{photo.getPath()}});
        // The album app hands back its own content URI; the file path is in its DATA column.
        Uri picked = Uri.parse("content://com.example.album/photos/1");
        shadowOf(profile.getContentResolver()).setCursor(picked, album);
        profile.findViewById(R.id.me_update_heand_img_layout).performClick();
        tap(profile.getString(R.string.phone_album));
        // Choosing the album must start a GET_CONTENT picker. The test then answers that picker
        // itself with RESULT_OK and the content URI.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Success is judged on the cloud: head_image turns non-empty once the upload and the
        // profile update finish, within ten seconds.
        assertTrue(runUntil(() -> !head().isEmpty(), Duration.ofSeconds(10)));
    }

    @Test
    public void newPhoneMailQqAndWechatAreBoundAndShown() throws Exception {
        register("13800000010", "secret10");
        MainActivity main = signIn("13800000010", "secret10");
        MeUpdateActivity profile = openProfile(main);
        profile.findViewById(R.id.me_update_phone_layout).performClick();
        // current() is read only after this wait because the binding screen starts asynchronously.
        assertTrue(runUntil(() -> current() instanceof PhoneBindingActivity));
        Activity phone = current();
        ((EditText) phone.findViewById(R.id.register_phone_text)).setText("13800000020");
        phone.findViewById(R.id.register_getcode_btn).performClick();
        captcha();
        phone.findViewById(R.id.register_cinfirm_btn).performClick();
        // Confirming while the code field is still empty must be refused with the "enter the code
        // correctly" toast.
        assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.register_getcoede_text)).setText(cloud.lastSmsCode("13800000020"));
        phone.findViewById(R.id.register_cinfirm_btn).performClick();
        // A successful bind closes the binding screen and returns to the same profile instance.
        assertTrue(runUntil(() -> current() == profile));

        profile.findViewById(R.id.me_update_email_layout).performClick();
        assertTrue(runUntil(() -> current() instanceof EmailBindingActivity));
        ((EditText) current().findViewById(R.id.email_binding_Text)).setText("me10@example.com");
        current().findViewById(R.id.email_binding_regbtn).performClick();
        captcha();
        // The binding mail is sent only after the request and the captcha, so the test waits until
        // the cloud has a mail for the address.
        assertTrue(runUntil(() -> cloud.lastMail("me10@example.com") != null));
        String mail = cloud.lastMail("me10@example.com");
        // The link is taken as everything from the first "http" to the end of the mail, so the
        // mail must end with it. The link is opened and the stream is closed unread.
        new URL(mail.substring(mail.indexOf("http"))).openStream().close();
        current().findViewById(R.id.heand_view_back_layout).performClick();
        assertTrue(runUntil(() -> current() == profile));

        profile.findViewById(R.id.me_update_qq_layout).performClick();
        // QQ and WeChat binding each ask for confirmation in a dialog. Pressing its submit button
        // binds, and the success toast is awaited.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(runUntil(() -> "绑定QQ成功".equals(ShadowToast.getTextOfLatestToast())));
        profile.findViewById(R.id.me_update_wx_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(runUntil(() -> "绑定微信成功".equals(ShadowToast.getTextOfLatestToast())));
        profile.findViewById(R.id.heand_title_back_layout).performClick();
        // After leaving the profile, the test waits until the cached USER_INFO holds the new
        // email, so the reopened profile reads refreshed data.
        assertTrue(runUntil(() -> PreferencesUtils.getString(main, PreferencesUtils.USER_INFO).contains("me10@example.com")));
        MeUpdateActivity shown = openProfile(main);
        assertEquals("13800000020", text(shown, R.id.me_update_phone_text));
        assertEquals("me10@example.com", text(shown, R.id.me_update_email_text));
        // Bound QQ and WeChat are checked only by the prefix of their labels.
        assertTrue(text(shown, R.id.me_update_qq_text).startsWith("QQ") && text(shown, R.id.me_update_wx_text).startsWith("Wechat"));
    }

    /**
     * Returns the current text of the TextView with the given id on the given screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Fetches the signed-in user's head_image from the cloud profile. IOException is rethrown
     * unchecked, so the polling condition in the avatar test can call this with no throws clause.
     */
    private static String head() {
        try {
            return postAsUser("user/v1/user/profile", "{}").getAsJsonObject("user").get("head_image").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
