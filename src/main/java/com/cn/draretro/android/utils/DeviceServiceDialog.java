/*
 * Shows two inputs filled with a starting domain and port, and reports their edited values to an
 * OnCloseListener. The constructor stores the starting values. initView puts them into the inputs
 * when the first show() creates the views, and onClick reads both inputs on every press.
 */
package com.cn.draretro.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cn.draretro.android.R;

/**
 * Edits the device's server address, domain and port, starting from the current values. Submit
 * reports confirm as true with both inputs and leaves the dialog open (the listener dismisses it
 * once the inputs are accepted); cancel reports false and dismisses it.
 */
public class DeviceServiceDialog extends Dialog implements View.OnClickListener {
    private EditText domainEdit;
    private EditText portEdit;
    /**
     * The port is kept as text. The dialog checks neither value, so parsing and range checks fall
     * to the listener.
     */
    private String domain, port;
    private OnCloseListener listener;

    public DeviceServiceDialog(Context context, String domain, String port, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.domain = domain;
        this.port = port;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_service);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        domainEdit = (EditText) findViewById(R.id.et_device_service_domain);
        portEdit = (EditText) findViewById(R.id.et_device_service_port);
        domainEdit.setText(domain);
        portEdit.setText(port);
        findViewById(R.id.tv_device_service_submit).setOnClickListener(this);
        findViewById(R.id.tv_device_service_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed, so " 8080 " reaches the listener as "8080", and input of only
        // spaces arrives as an empty string.
        String domainText = domainEdit.getText().toString().trim();
        String portText = portEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_device_service_submit:
                if (listener != null) {
                    listener.onClick(this, true, domainText, portText);
                }
                break;
            // Cancel reports the edited values, not the starting ones. A listener that acts only
            // on confirm can ignore them.
            case R.id.tv_device_service_cancel:
                if (listener != null) {
                    listener.onClick(this, false, domainText, portText);
                }
                this.dismiss();
                break;
        }
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm, String domain, String port);
    }
}
