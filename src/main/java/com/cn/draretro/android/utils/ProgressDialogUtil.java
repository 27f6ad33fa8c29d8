/*
 * Creates a fresh CustomProgressDialog on each call, keeps the latest one in a static field, and
 * returns it.
 */
package com.cn.draretro.android.utils;

import android.content.Context;

public class ProgressDialogUtil {
    private static CustomProgressDialog progressDialog;

    public static CustomProgressDialog getProgressDialogUtil(Context context){
        progressDialog = new CustomProgressDialog(context).createDialog();
        return progressDialog;
    }
}
