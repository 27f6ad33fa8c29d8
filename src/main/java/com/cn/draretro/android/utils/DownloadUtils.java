package com.cn.draretro.android.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.cn.draretro.android.R;

/**
 * Downloads the new APK with the system DownloadManager, whose notification shows the progress,
 * and opens the package installer when the download is complete.
 * <p>
 * While a download runs, "versoinUpdateStatus" is 1, which BaseActivity's update dialog reads as
 * "already downloading"; it is set back to 0 when the download ends.
 */
public class DownloadUtils {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void downloadAPK(Context context, String url) {
        Context appContext = context.getApplicationContext();
        DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(appContext.getString(R.string.app_name));
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved in the public Download folder; the caller checks WRITE_EXTERNAL_STORAGE first.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, APK_TYPE));
        long downloadId = downloadManager.enqueue(request);
        PreferencesUtils.putInt(appContext, "versoinUpdateStatus", 1);

        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                ctx.unregisterReceiver(this);
                PreferencesUtils.putInt(ctx, "versoinUpdateStatus", 0);
                // A content:// uri of the download provider, so no FileProvider is needed. It is
                // null when the download failed.
                Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    Toast.makeText(ctx, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_TYPE);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                ctx.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
