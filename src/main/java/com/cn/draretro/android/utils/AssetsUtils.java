package com.cn.draretro.android.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files shipped in assets to the file system.
 */
public class AssetsUtils {

    /**
     * Copies the asset assetName to destPath. An existing file is left as it is, so the copy
     * happens once. A failure (missing asset, no storage permission) is only logged.
     */
    public static void Assets2Sd(Context context, String assetName, String destPath) {
        File file = new File(destPath);
        if (file.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Log.e("AssetsUtils", "Assets2Sd: " + assetName + " -> " + destPath, e);
            // A partly written file would be taken as complete on the next start.
            file.delete();
        }
    }
}
