package com.cn.draretro.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cn.draretro.android.R;

/**
 * Single-button notice that the device is offline. Touching outside the window does not close it.
 */
public class DeviceOnLineDialog extends Dialog implements View.OnClickListener {
    private Button submitTxt;
    private OnCloseListener listener;

    public DeviceOnLineDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * May be set after show(); the listener is read when the button is pressed.
     */
    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_online);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        submitTxt = (Button) findViewById(R.id.btn_device_online_ok);
        submitTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only button reports confirm as false (the device is not online). The listener runs
        // before the dialog is dismissed.
        if (v.getId() == R.id.btn_device_online_ok) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            this.dismiss();
        }
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }
}
