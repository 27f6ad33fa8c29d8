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
import com.cn.draretro.android.R;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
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
        name.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.update_name_edit_view)).setText("小明");
        dialog.findViewById(R.id.update_name_confirm_btn).performClick();
        assertTrue(runUntil(() -> "小明".contentEquals(name.getText()), Duration.ofSeconds(5)));
        assertEquals("小明", postAsUser("user/v1/user/profile", "{}").getAsJsonObject("user").get("display_name").getAsString());
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        register("13800000010", "secret10");
        MeUpdateActivity profile = openProfile(signIn("13800000010", "secret10"));
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(profile.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RoboCursor album = new RoboCursor();
        album.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        album.setResults(new Object[][]{{photo.getPath()}});
        // The album app hands back its own content URI; the file path is in its DATA column.
        Uri picked = Uri.parse("content://com.example.album/photos/1");
        shadowOf(profile.getContentResolver()).setCursor(picked, album);
        profile.findViewById(R.id.me_update_heand_img_layout).performClick();
        tap(profile.getString(R.string.phone_album));
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(runUntil(() -> !head().isEmpty(), Duration.ofSeconds(10)));
    }

    private static String head() {
        try {
            return postAsUser("user/v1/user/profile", "{}").getAsJsonObject("user").get("head_image").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
