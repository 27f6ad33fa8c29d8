/*
 * Changes a signed-in user's password given the old one and a new one. processClick checks, in
 * order, that the old password is not empty, that both new entries match, and that the new one is
 * 6 to 18 characters long. It stops at the first failure with a message, and only then does
 * initPwd send the request.
 */
package com.cn.draretro.android.password;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.utils.PreferencesUtils;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {

	private RelativeLayout heandViewBackLayout;
	private TextView heandViewTitleText;
	private EditText oldPwdText;
	private EditText newPwdText;
	private EditText newPwdAgainText;
	private ImageButton pwdBtnChange;
	RelativeLayout rl_update_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password_layout);
	}


	@Override
	protected void initView() {
		heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
		heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
		oldPwdText = (EditText) F(R.id.oldPwdText);
		newPwdText = (EditText) F(R.id.newPwdText);
		newPwdAgainText = (EditText) F(R.id.newPwdAgainText);
		pwdBtnChange = (ImageButton) F(R.id.pwdBtnChange);
		rl_update_password = (RelativeLayout) F(R.id.rl_update_password);

		if (MyApplication.getInstance().getMUseMyTheme(mContext)) {
			rl_update_password.setBackgroundColor(Color.WHITE);
		} else {
			rl_update_password.setBackgroundResource(R.mipmap.icon_login_back_img);
		}
	}

	@Override
	protected void bindEvent() {
		heandViewBackLayout.setOnClickListener(this);
		pwdBtnChange.setOnClickListener(this);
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
			case R.id.pwdBtnChange:
				final String oldPwd = oldPwdText.getText().toString();
				final String newPwd = newPwdText.getText().toString();
				String newPwdAgain = newPwdAgainText.getText().toString();

				if (TextUtils.isEmpty(oldPwd)) {
					Toast.makeText(mContext, "原密码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}

				// An empty new password with an empty confirmation passes this match and is then
				// rejected by the length rule, since 0 is below 6.
				if (!newPwd.equals(newPwdAgain)) {
					Toast.makeText(mContext, R.string.java_two_pwd_not, Toast.LENGTH_SHORT).show();
					return;
				}

				// The bounds are inclusive: 6 and 18 characters pass, 5 and 19 fail.
				if (newPwd.length() < 6 || newPwd.length() > 18) {
					Toast.makeText(mContext, "密码只能为6-18位字母数字", Toast.LENGTH_SHORT).show();
					return;
				}

				initPwd(oldPwd, newPwd);

				break;
		}
	}

	/**
	 * 更改密码
	 *
	 * @param oldPwd
	 * @param newPwd
	 */
	private void initPwd(String oldPwd, String newPwd) {
		// On success the new password replaces the value stored under the key password and the
		// screen closes. On failure the server message is shown and the entered values stay for
		// another attempt.
		UserNetworkRequest.loadRequestChengePassword(oldPwd, newPwd, new RequestNetworkReturn<String>() {
			@Override
			public void onSuccessResult(String data) {
				Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
				PreferencesUtils.putString(mContext, "password", newPwd);
				finish();
			}

			@Override
			public void onFailError(int errorCode, String msg) {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
