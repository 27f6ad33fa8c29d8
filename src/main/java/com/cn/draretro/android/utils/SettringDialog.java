package com.cn.draretro.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cn.draretro.android.R;

/**
 * Device settings menu. A tap on an item reports its code and dismisses the menu: 0 rename,
 * 1 delete, 2 move, 3 time plan, 4 history data, 5 upgrade. The upgrade item shows only when
 * isShow is true (an upgrade is available). Cancel only dismisses.
 */
public class SettringDialog extends Dialog implements View.OnClickListener {
    private static final int[] ITEM_IDS = {R.id.tv_setting_dialog_rename, R.id.tv_setting_dialog_delete,
            R.id.tv_setting_dialog_move, R.id.tv_setting_dialog_time_plan, R.id.tv_setting_dialog_data,
            R.id.tv_setting_dialog_upgrade};
    private boolean isShow;
    private OnCloseListener listener;

    public SettringDialog(Context context, boolean isShow, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.isShow = isShow;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_setting);
        for (int id : ITEM_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_setting_dialog_upgrade).setVisibility(isShow ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_setting_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ITEM_IDS.length; i++) {
            if (v.getId() == ITEM_IDS[i] && listener != null) {
                listener.onClick(this, i);
            }
        }
        this.dismiss();
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, int eventCode);
    }
}
