/*
 * Shows a full-screen dialog with a transparent background, a title, a name field and cancel and
 * confirm buttons, and passes the entered name to an OnClickBottomListener. The constructors and
 * setContent only store the title, default name, hint and type. onCreate then inflates the layout,
 * finds the views, applies the stored values and wires the buttons, in that order, because
 * refreshView and initEvent use the views that initView looks up. Setters called after creation
 * change fields but not the views already shown. Both buttons hide the soft keyboard through the
 * owning Activity before they dismiss the dialog.
 */
package com.cn.draretro.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.draretro.android.R;

/**
 * Dialog for entering a name. The context must be an Activity, because the constructors cast it.
 * Any other Context throws ClassCastException.
 */
public class UpdateNameDialogView extends Dialog {

    private Activity mContext;
    private TextView cancelBtn, updateTitle;
    private StateButton confirmBtn;
    public OnClickBottomListener onClickBottomListener;
    private EditText updatNameEidt;
    private String oldName;
    private String content;
    private String title;
    /**
     * Chooses the default hint in refreshView: 1, 2, 3, 5 and 6 each set a hint, and 0 (the
     * default) or any other value sets none.
     */
    private int type = 0;

    /**
     * 获取当前提示信息
     *
     * @return
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置输入框提示信息
     *
     * @param content 提示信息
     * @return
     */
    public UpdateNameDialogView setContent(String content) {
        // Only refreshView reads this, during onCreate, so it must be set before the dialog is
        // first shown; a non-empty value replaces the type-based hint.
        this.content = content;
        return this;
    }

    /**
     * 默认创建的构造方法
     *
     * @param context
     */
    public UpdateNameDialogView(Context context) {
        super(context);
        this.mContext = (Activity) context;
    }

    /**
     * @param context
     * @param name     输入框默认名称
     * @param theme
     */
    public UpdateNameDialogView(Context context, String title, String name, int theme) {
        super(context, theme);
        this.mContext = (Activity) context;
        this.oldName = name;
        this.title = title;
    }

    /**
     * @param context
     * @param type     1为房间 2为设备 3为模式 5为分组 6为通用名称
     * @param name     输入框默认名称
     * @param theme
     */
    public UpdateNameDialogView(Context context, int type, String name, int theme) {
        super(context, theme);
        this.mContext = (Activity) context;
        this.oldName = name;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_name_dialog_view_layout);
        // 点击不消失
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(lp);
        initView();
        refreshView();
        initEvent();
        // This later call is the one in effect, so a touch outside the dialog does close it.
        setCanceledOnTouchOutside(true);
        // 设置透明的window背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    //初始化UI
    private void initView() {
        cancelBtn = (TextView) findViewById(R.id.update_name_cancel_btn);
        confirmBtn = (StateButton) findViewById(R.id.update_name_confirm_btn);
        updateTitle = (TextView) findViewById(R.id.update_title);
        updatNameEidt = (EditText) findViewById(R.id.update_name_edit_view);
    }

    //刷新UI
    private void refreshView() {
        // The checks are separate ifs, so the last hint applied wins: type first, then content,
        // then a title of "添加模式" or "添加分组". For example, type 1 with the title "添加分组" ends with
        // the group-name hint. A non-empty oldName pre-fills the text.
        if (type == 1) {
            updatNameEidt.setHint("请输入房间名称");
        } else if (type == 2) {
            updatNameEidt.setHint("请输入设备名字");
        } else if (type == 3) {
            updatNameEidt.setHint("请输入模式名称");
        }else if (type == 5) {
            updatNameEidt.setHint("请输入分组名称");
        }else if (type == 6) {
            updatNameEidt.setHint("请输入要修改的名称");
        }if (!TextUtils.isEmpty(content)){
            updatNameEidt.setHint(content);
        }if(!TextUtils.isEmpty(oldName)){
            updatNameEidt.setText(oldName);
        }if(!TextUtils.isEmpty(title)){
            if (title.equals("添加模式")){
                updatNameEidt.setHint("请输入模式名称");
            }else if (title.equals("添加分组")){
                updatNameEidt.setHint("请输入分组名称");
            }
            updateTitle.setText(title);
        }else {
            updateTitle.setText("设置名字");
        }
    }

    //按钮的操作方法
    private void initEvent() {
        //点击取消按钮，隐藏键盘并关闭
        cancelBtn.setOnClickListener((View v) -> {
            hideKeyboard();
            dismiss();
        });
        //点击确定按钮
        confirmBtn.setOnClickListener((View v) -> {
            // With no listener set, the confirm button does nothing: the dialog stays open and the
            // keyboard stays up.
            if (onClickBottomListener != null) {
                String inputName = updatNameEidt.getText().toString();
                // When the text equals oldName the listener is skipped but the dialog still
                // closes; with no oldName, any input is reported, even an empty one.
                if (oldName == null) {
                    onClickBottomListener.onConfirmClick(inputName);
                } else {
                    if (!oldName.equals(inputName)) {
                        onClickBottomListener.onConfirmClick(inputName);
                    }
                }
                hideKeyboard();
                dismiss();
            }
        });
    }

    /**
     * 输入完成确认监听
     *
     * @param onClickBottomListener
     * @return
     */
    public UpdateNameDialogView setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        // Returns this so the call can be chained after construction, before show().
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    //确认接口
    public interface OnClickBottomListener {

        void onConfirmClick(String name);
    }

    //隐藏键盘
    private void hideKeyboard() {
        // Relies on the Activity cast in the constructor to reach the input method service.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the edit field is missing or has no window token.
        if (imm.isActive() && updatNameEidt != null) {
            if (updatNameEidt.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(updatNameEidt.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
