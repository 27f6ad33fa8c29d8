/*
 * Checks that a password was typed, asks for confirmation in a dialog, then sends the
 * cancel-account request with the handset model and that password. The server's JSON body decides
 * the outcome: code 200 wipes the stored preferences, closes the activities tracked by
 * ActivityManager and opens LoginActivity. Any other code, or a transport failure, only shows a
 * toast and leaves this screen open so the user can retry.
 */
package com.cn.draretro.android.me;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.ActivityManager;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.login.LoginActivity;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.PreferencesUtils;

/**
 * 注销账号: deletes the account after the login password is entered and confirmed. On success the
 * local session is wiped as MeUpdateActivity's logout does, and the login screen is opened.
 */
public class CancellationAccountActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    EditText etCancellationPassword;
    Button btnCancellationConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_account_layout);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        etCancellationPassword = (EditText) F(R.id.et_cancellation_password);
        btnCancellationConfirm = (Button) F(R.id.btn_cancellation_confirm);
        heandViewTitleText.setText(R.string.cancellation_title);
    }

    @Override
    protected void bindEvent() {
        // Both views share the activity as their listener, so processClick tells them apart by
        // view id.
        heandViewBackLayout.setOnClickListener(this);
        btnCancellationConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.btn_cancellation_confirm:
                // TextUtils.isEmpty only rejects null or zero length, so a password of three
                // spaces passes this check and is sent as typed.
                String password = etCancellationPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(mContext, R.string.cancellation_password_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The lambda captures the password read at the click, so editing the field while
                // the dialog is open does not change what is sent; only a true confirm dismisses
                // here and fires the request.
                new CommomDialog(mContext, R.style.dialog, getString(R.string.cancellation_confirm), (dialog, confirm) -> {
                    if (confirm) {
                        dialog.dismiss();
                        cancelAccount(password);
                    }
                }).setTitle(getString(R.string.tip_tips)).show();
                break;
            default:
                break;
        }
    }

    /**
     * device_info is the handset model, as the feedback form sends it.
     */
    private void cancelAccount(String password) {
        UserNetworkRequest.loadRequestCancelAccount(Build.MODEL, password, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // getIntValue yields 0 when the body has no code field, so such a reply takes the
                // else branch like any non-200 code.
                if (jsonObject.getIntValue("code") == 200) {
                    Toast.makeText(mContext, R.string.cancellation_success, Toast.LENGTH_SHORT).show();
                    // Same order as the logout: userStatus is written after clearPreferences.
                    PreferencesUtils.clearPreferences(mContext);
                    // clearPreferences runs first, so this false is the one value left after the
                    // wipe.
                    PreferencesUtils.putBoolean(mContext, "userStatus", false);
                    // The tracked activities are finished before LoginActivity is started, so the
                    // new login screen is not among those closed.
                    ActivityManager.getInstance().finishAllActivity();
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                // Reached when the transport itself fails; the screen stays open with the password
                // still in the field.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
