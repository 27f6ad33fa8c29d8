/*
 * Walks the add-device flow by camera scan. After signing in and granting the camera permission,
 * it goes from the home add button to the Smartlink screen and then to the scanner. There it
 * checks that confirming with no MAC gives an error toast, then holds up a QR code of a MAC the
 * cloud lists as waiting. Success means three things: the 添加成功 (added) dialog appears, the scanner
 * finishes once its button is tapped, and the MAC shows up in the user's device list.
 */
package com.cn.draretro.android.scan;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.R;
import com.cn.draretro.android.connect.SmartlinkActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanQrTest extends AppTest {

    @Test
    public void scanningTheDevicesQrCodeBindsIt() throws Exception {
        register("13800000023", "secret1");
        signIn("13800000023", "secret1");
        // The permission is granted before navigating, so the scanner screen finds the camera
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The first MAC the test cloud lists as waiting to be bound becomes the QR payload.
        String mac = cloud.waitingMacs().get(0);
        current().findViewById(R.id.device_home_add_img).performClick();
        assertTrue(runUntil(() -> current() instanceof SmartlinkActivity, Duration.ofSeconds(3)));
        current().findViewById(R.id.manuallyButton).performClick();
        assertTrue(runUntil(() -> current() instanceof ScanQrActivity, Duration.ofSeconds(3)));

        // Confirming before anything is scanned or typed must be refused with 请输入正确的MAC地址 (enter a
        // correct MAC address).
        current().findViewById(R.id.devAddBtnConfirm).performClick();
        assertEquals("请输入正确的MAC地址", ShadowToast.getTextOfLatestToast());
        // After the QR image is held up, the bind and its success dialog are given up to ten
        // seconds.
        RemoteView.holdBeforeCamera(qrCode(mac));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog().isShowing() && "添加成功".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString()), Duration.ofSeconds(10)));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The dialog's submit button has to finish the scanner at once, since this is checked
        // right after the click with no wait.
        assertTrue(current().isFinishing());
        // The list is fetched as the signed-in user, so finding the MAC in its data shows that the
        // bind reached the server.
        assertTrue(postAsUser("device/v1/device/list", "{}").get("data").toString().contains(mac));
    }

    /**
     * QRCodeWriter already scales the code to 200 by 200, so each matrix cell maps to one pixel: a
     * set cell becomes black and an unset one white, in an ARGB_8888 bitmap.
     */
    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return image;
    }
}
