package com.cn.draretro.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cn.draretro.android.R;

/**
 * Loading dialog: a spinner above one line of text. Touching outside the window does not close it.
 */
public class CustomProgressDialog extends Dialog {
    private TextView messageTxt;

    public CustomProgressDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Sets the content view at once, so getText() and setMessage() work before the first show().
     */
    public CustomProgressDialog createDialog() {
        setContentView(R.layout.dialog_custom_progress);
        setCanceledOnTouchOutside(false);
        messageTxt = (TextView) findViewById(R.id.tv_custom_progress_message);
        return this;
    }

    public CustomProgressDialog setMessage(String message) {
        messageTxt.setText(message);
        return this;
    }

    public void setText(String text) {
        messageTxt.setText(text);
    }

    public TextView getText() {
        return messageTxt;
    }
}
