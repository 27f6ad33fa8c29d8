/*
 * Shows a full-width dialog with up to three text options, or a single alternative layout when
 * showPhone is set. Callers set strings, colours, showPhone and a listener through chained setters
 * before the dialog is first shown. onCreate reads that state once, in order: initView finds the
 * views, refreshView applies the state, and initEvent wires the clicks. Setters called after
 * creation have no effect on what is shown. Clicks on the first option or the alternative layout
 * call onOneBtnClick, clicks on the second call onTwoBtnClick, and the third view only dismisses.
 */
package com.cn.draretro.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;

public class DialogPopView extends Dialog {
    private Context mContext;
    private View view = null;
    private TextView popOneBtn;
    private TextView popTwoBtn;
    private TextView popThreeBtn;
    private LinearLayout oneLayout;
    private RelativeLayout twoLayout;
    public OnClickBottomListener onClickBottomListener;
    private String oneStr;
    private String twoStr;
    private String threeStr;
    private int twoColor;//Two的颜色
    private int threeColor;//Three的颜色
    /**
     * When true, refreshView hides oneLayout and shows twoLayout instead.
     */
    private boolean showPhone;

    public DialogPopView(Context context) {
        super(context);
        this.mContext = context;
    }

    public DialogPopView(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_choose_dialog);
        // Tapping outside does not close the dialog; only the option clicks below dismiss it.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT makes the window span the full screen width, while its height wraps the
        // content. The next line passes the edited attributes back to the window.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;//设置宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        initView();
        refreshView();
        initEvent();
    }

    private void initView() {
        popOneBtn = (TextView) findViewById(R.id.phone_choose_one);
        popTwoBtn = (TextView) findViewById(R.id.phone_choose_two);
        popThreeBtn = (TextView) findViewById(R.id.phone_choose_cancel);

        oneLayout = (LinearLayout) findViewById(R.id.phone_choose_one_layout);
        twoLayout = (RelativeLayout) findViewById(R.id.phone_choose_two_layout);
    }


    /**
     * popThreeBtn's visibility is set in all three blocks, and the last block decides. The third
     * view is shown only when threeStr is non-empty. For example, with oneStr "A", twoStr "B" and
     * threeStr null, the third view ends up hidden.
     */
    private void refreshView() {
        if (isShowPhone()) {
            oneLayout.setVisibility(View.GONE);
            twoLayout.setVisibility(View.VISIBLE);
        } else {
            oneLayout.setVisibility(View.VISIBLE);
            twoLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(oneStr)) {
            popOneBtn.setText(oneStr);
            popThreeBtn.setVisibility(View.VISIBLE);
        } else {
            popThreeBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(twoStr)) {
            popThreeBtn.setVisibility(View.VISIBLE);
            popTwoBtn.setText(twoStr);
            // Both -1 and 0 (the field's default) keep the layout's color. Any other value is passed
            // to getColor, so it must be a color resource id, not an ARGB value.
            if (twoColor != -1 && twoColor != 0) {
                popTwoBtn.setTextColor(mContext.getResources().getColor(twoColor));
            }
        } else {
            popThreeBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(threeStr)) {
            popThreeBtn.setText(threeStr);
            popThreeBtn.setVisibility(View.VISIBLE);
            if (threeColor != -1 && threeColor != 0) {
                popThreeBtn.setTextColor(mContext.getResources().getColor(threeColor));
            }
        } else {
            popThreeBtn.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // Both this layout and popOneBtn report onOneBtnClick. With no listener set, these clicks
        // do nothing and the dialog stays open.
        twoLayout.setOnClickListener(view -> {
            if (null != onClickBottomListener) {
                onClickBottomListener.onOneBtnClick();
                dismiss();
            }
        });
        popOneBtn.setOnClickListener(view -> {
            if (null != onClickBottomListener) {
                onClickBottomListener.onOneBtnClick();
                dismiss();
            }
        });
        popTwoBtn.setOnClickListener(view -> {
            if (null != onClickBottomListener) {
                onClickBottomListener.onTwoBtnClick();
                dismiss();
            }
        });
        // Dismisses whether or not a listener is set, and tells the listener nothing.
        popThreeBtn.setOnClickListener(view -> dismiss());
    }

    /**
     * Like the other setters, it returns this so calls can be chained before show().
     */
    public DialogPopView setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onOneBtnClick();

        void onTwoBtnClick();
    }

    public String getOneStr() {
        return oneStr;
    }

    public DialogPopView setOneStr(String oneStr) {
        this.oneStr = oneStr;
        return this;
    }

    public String getTwoStr() {
        return twoStr;
    }

    public DialogPopView setTwoStr(String twoStr) {
        this.twoStr = twoStr;
        return this;
    }

    public String getThreeStr() {
        return threeStr;
    }

    public DialogPopView setThreeStr(String threeStr) {
        this.threeStr = threeStr;
        return this;
    }

    public int getTwoColor() {
        return twoColor;
    }

    public DialogPopView setTwoColor(int twoColor) {
        this.twoColor = twoColor;
        return this;
    }

    public int getThreeColor() {
        return threeColor;
    }

    public DialogPopView setThreeColor(int threeColor) {
        this.threeColor = threeColor;
        return this;
    }

    public boolean isShowPhone() {
        return showPhone;
    }

    public DialogPopView setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
        return this;
    }
}
