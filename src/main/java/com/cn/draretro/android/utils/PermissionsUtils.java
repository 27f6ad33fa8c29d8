package com.cn.draretro.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cn.draretro.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime-permission helper.
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils permissionsUtils;

    private PermissionsUtils() {
    }

    public static synchronized PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    /**
     * Reports passPermissons() at once when every permission is already granted. Otherwise only
     * the missing ones are requested with request code 100; the answer arrives in the activity's
     * onRequestPermissionsResult.
     */
    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Tells the user why a denied permission is needed and offers the app's system settings page,
     * where it can be granted by hand.
     */
    public void showSystemPermissionsSettingDialog(Activity context, String message) {
        new CommomDialog(context, R.style.dialog, message, (dialog, confirm) -> {
            if (confirm) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(context.getString(R.string.tip_tips)).show();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
