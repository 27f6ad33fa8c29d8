/*
 * Shows a message dialog with an optional title and image, a confirm button and a cancel button,
 * and reports the button pressed to an OnCloseListener. The constructors and the chained setters
 * only store values in fields. onCreate runs on the first show(); it inflates the layout, and
 * initView then copies those fields into the views. Setter calls made after that change nothing on
 * screen.
 */
package com.cn.draretro.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.draretro.android.R;

/**
 * Two-choice dialog. Submit reports confirm as true and cancel reports false; both dismiss the
 * dialog after notifying the listener.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView titleTxt;
    private ImageView imageView;
    private String content, title, positiveName, negativeName;
    /**
     * imageRes 0 means no image, and initView then hides the image view. cancelVisibility takes a
     * View visibility constant and starts as visible.
     */
    private int imageRes, cancelVisibility = View.VISIBLE;
    private OnCloseListener listener;
    private Context mContext;

    /**
     * Content and listener stay null here, so a button press only dismisses the dialog.
     */
    public CommomDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Passes cancelable and cancelListener to Dialog. If cancelable is true, Back cancels through
     * cancelListener. The OnCloseListener, which this constructor leaves unset, is never called
     * for that.
     */
    protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public CommomDialog(Context context, int themeResId, String content) {
        super(context, themeResId);//背景更改到这个style里
        mContext = context;
        this.content = content;
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);//背景更改到这个style里
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog(Context context, int themeResId, String content, int imageRes, OnCloseListener listener) {
        this(context, themeResId, content, listener);
        this.imageRes = imageRes;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence), so a String argument lands here. It only fills the
     * layout's title view, not the window title. An empty or null title keeps the layout's own
     * text.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE. GONE also removes the space the cancel
     * button takes.
     */
    public CommomDialog setCancelVisi(int visibility) {
        this.cancelVisibility = visibility;
        return this;
    }

    /**
     * Button names are read in onCreate, so set them before the first show(). Empty or null names
     * keep the layout's own text.
     */
    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone);
        // Touches outside the window do not close it, so outside taps never reach the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        titleTxt = (TextView) findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        imageView = (ImageView) findViewById(R.id.img);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        } else {
            imageView.setVisibility(View.GONE);
        }
        cancelTxt.setVisibility(cancelVisibility);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons are ignored. The listener gets this dialog, but dismiss()
        // follows anyway, so the listener need not dismiss it.
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                this.dismiss();
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                this.dismiss();
                break;
        }
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }
}
