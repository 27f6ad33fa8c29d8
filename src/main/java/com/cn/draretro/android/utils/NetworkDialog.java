/*
 * Dialog built from the service_maintain layout with a single OK button, which cannot be closed by
 * touching outside it. A click on that button first notifies the optional OnCloseListener with
 * confirm set to false, then dismisses the dialog, so the listener runs while the dialog is still
 * showing. The theme constructors pass a style resource that carries the background.
 */
package com.cn.draretro.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cn.draretro.android.R;

public class NetworkDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String content, title, positiveName, negativeName;
    private Button submitTxt;
    private OnCloseListener listener;
    private int visible = 0;

    public NetworkDialog(Context context) {
        super(context);
        mContext = context;
    }

    public NetworkDialog(Context context, int themeResId, String content) {
        super(context, themeResId);//背景更改到这个style里
        mContext = context;
        this.content = content;
    }

    public NetworkDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);//背景更改到这个style里
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_maintain);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // Views exist only after setContentView in onCreate, so this lookup must run after it.
        submitTxt = findViewById(R.id.btn_service_ok);
        submitTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_service_ok) {
            if (listener != null) {
                // confirm is always false here, since the only button handled is the OK button.
                listener.onClick(this, false);
            }
            this.dismiss();
        }
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }
}
