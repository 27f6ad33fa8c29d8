/*
 * Asks for one line of text, optionally hidden and length-limited, and hands it to an
 * OnCloseListener together with the button pressed. The constructor only stores the settings.
 * onCreate runs on the first show(); it inflates the layout, and initView applies the settings to
 * the title and input views. onClick reads the input again on each press.
 */
package com.cn.draretro.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.draretro.android.R;

/**
 * One-line input dialog, used for the device password. Submit reports confirm as true with the
 * input and leaves the dialog open (the listener dismisses it once the input is accepted); cancel
 * reports false and dismisses it.
 */
public class DeviceDialog extends Dialog implements View.OnClickListener {
    private TextView titleTxt;
    private EditText inputEdit;
    private String title, hint, text;
    private boolean isPassword;
    private int maxLength;
    private OnCloseListener listener;

    /**
     * @param isPassword the input is hidden while typed
     * @param maxLength  longest input accepted; 0 means no limit
     */
    public DeviceDialog(Context context, String title, String hint, boolean isPassword, String text, int maxLength, OnCloseListener listener) {
        // There are no setters, so every setting has to come through a constructor.
        super(context, R.style.dialog);
        this.title = title;
        this.hint = hint;
        this.isPassword = isPassword;
        this.text = text;
        this.maxLength = maxLength;
        this.listener = listener;
    }

    /**
     * The four-character device password input with no title.
     */
    public DeviceDialog(Context context, String hint, OnCloseListener listener) {
        this(context, "", hint, true, "", 4, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_password);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = (TextView) findViewById(R.id.tv_device_dialog_title);
        // An empty or null title hides the title view entirely, as the three-argument
        // constructor's empty title does.
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
        }
        inputEdit = (EditText) findViewById(R.id.et_device_dialog_input);
        inputEdit.setHint(hint);
        if (isPassword) {
            // With isPassword false the input type from the layout stays as it is.
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The LengthFilter cuts typed or pasted text beyond maxLength. It is set before setText,
        // so a starting text longer than maxLength is cut as well.
        if (maxLength > 0) {
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        inputEdit.setText(text);
        findViewById(R.id.tv_device_dialog_submit).setOnClickListener(this);
        findViewById(R.id.tv_device_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is not trimmed and is read on every press. After a Submit the listener does not
        // accept, the user can edit the text and press again.
        String content = inputEdit.getText().toString();
        switch (v.getId()) {
            case R.id.tv_device_dialog_submit:
                if (listener != null) {
                    listener.onClick(this, true, content);
                }
                break;
            case R.id.tv_device_dialog_cancel:
                if (listener != null) {
                    listener.onClick(this, false, content);
                }
                this.dismiss();
                break;
        }
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm, String content);
    }
}
