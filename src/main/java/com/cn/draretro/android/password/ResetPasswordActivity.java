/*
 * Resets a password either with a phone verification code or through an email flow, chosen by what
 * the account field holds. A text watcher shows the phone code row only when the text parses as a
 * mobile number. The get-code click validates the number, asks setDialog to send a code and, on
 * success, starts a 60-second TimeCounts that locks the get-code view. The reset click either
 * validates and submits the new password with the code or, for an email address, hands off to
 * EmailResendActivity. The running timer is kept in a field so onDestroy can cancel it.
 */
package com.cn.draretro.android.password;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.login.EmailResendActivity;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.view.CheckUtil;

/**
 * 根据手机验证码重置密码
 */
public class ResetPasswordActivity extends BaseActivity {

	EditText pwdResAddVerifiCode;
	TextView pwdResGetCode;
	RelativeLayout pwdResCode;
	LinearLayout pwdResPhoneLayout;
	private RelativeLayout heandViewBackLayout;
	private TextView heandViewTitleText;
	private EditText pwdResUserText;
	private ImageButton pwdResBtnReset;
	private RelativeLayout rl_reset_pwd;
	EditText pwdResText;
	EditText pwdResAgainText;
	/**
	 * Countdown from the most recent successful code send, null until then; onDestroy cancels it
	 * so its callbacks stop touching this activity's views.
	 */
	private TimeCounts time;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password_layout);
	}

	@Override
	protected void onDestroy() {
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void initView() {
		heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
		heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
		pwdResUserText = (EditText) F(R.id.pwdResUserText);
		pwdResAddVerifiCode = (EditText) F(R.id.pwdRes_add_verifi_code);
		pwdResGetCode = (TextView) F(R.id.pwdRes_get_code);
		pwdResCode = (RelativeLayout) F(R.id.pwdRes_code);
		pwdResText = (EditText) F(R.id.pwdResText);
		pwdResAgainText = (EditText) F(R.id.pwdResAgainText);
		pwdResPhoneLayout = (LinearLayout) F(R.id.pwdRes_phone_layout);
		pwdResBtnReset = (ImageButton) F(R.id.pwdResBtnReset);
		rl_reset_pwd = (RelativeLayout) F(R.id.rl_reset_pwd);

		// The theme flag picks a plain white background; otherwise the login backdrop image is
		// used.
		if (MyApplication.getInstance().getMUseMyTheme(mContext)) {
			rl_reset_pwd.setBackgroundColor(Color.WHITE);
		} else {
			rl_reset_pwd.setBackgroundResource(R.mipmap.icon_login_back_img);
		}

	}

	@Override
	protected void bindEvent() {
		heandViewBackLayout.setOnClickListener(this);
		pwdResBtnReset.setOnClickListener(this);
		pwdResGetCode.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		pwdResUserText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The email test runs first and the mobile test second, so text matching neither
				// leaves the row as it was, and text matching both ends up visible.
				String userText = pwdResUserText.getText().toString();
				if (CheckUtil.checkEmail(userText)) {
					pwdResPhoneLayout.setVisibility(View.GONE);
				}
				if (CheckUtil.isMobileNumber(userText)) {
					pwdResPhoneLayout.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
			case R.id.heand_view_back_layout:
				finish();
				break;
			case R.id.pwdResBtnReset:

				final String userName = pwdResUserText.getText().toString();
				// Mobile numbers take the code path, with checks in the order length, match, code
				// present; for example, a 5-character password is rejected before the confirmation
				// is compared.
				if (CheckUtil.isMobileNumber(userName)) {
					final String verifiCode = pwdResAddVerifiCode.getText().toString();
					final String pwdText = pwdResText.getText().toString();
					final String pwdCText = pwdResAgainText.getText().toString();

					// The range 6 to 18 is inclusive: 6 and 18 characters pass, 5 and 19 fail.
					// Only the length is checked, not which characters are used.
					if (pwdText.length() < 6 || pwdText.length() > 18) {
						Toast.makeText(mContext, "密码只能为6-18位字母数字", Toast.LENGTH_SHORT).show();
						return;
					}

					if (!pwdText.equals(pwdCText)) {
						//两次输入密码不一致
						Toast.makeText(mContext, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
						return;
					}

					if (verifiCode.equals("")) {
						Toast.makeText(mContext, "请正确输入验证码", Toast.LENGTH_SHORT).show();
						return;
					}

					if (pwdText.equals(pwdCText)) {
						//提交重置密码
						initrePassword(userName, verifiCode, pwdCText);

					} else {
						Toast.makeText(mContext, R.string.java_two_pwd_not, Toast.LENGTH_SHORT).show();
					}
				} else if (CheckUtil.checkEmail(userName)) {
					setDialog(v, 4, userName, new sendCodeRequestListener() {
						@Override
						public void sendSuccess() {
							Intent itent = new Intent(mContext, EmailResendActivity.class);
							itent.putExtra("name", userName);
							itent.putExtra("type", 4);
							startActivity(itent);
							finish();
						}

						@Override
						public void sendError() {
						}
					});

				} else {
					Toast.makeText(mContext, R.string.java_input_phone_email, Toast.LENGTH_SHORT).show();
				}


				break;
			case R.id.pwdRes_get_code:
				String reSetPhone = pwdResUserText.getText().toString();
				// Empty and malformed numbers get separate messages, and only a valid mobile
				// number reaches setDialog.
				if (reSetPhone.equals("")) {
					Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
					return;
				}

				if (!CheckUtil.isMobileNumber(reSetPhone)) {
					Toast.makeText(mContext, "手机号格式错误", Toast.LENGTH_SHORT).show();
					return;
				}

				if (CheckUtil.isMobileNumber(reSetPhone)) {
					//调取接口
					setDialog(v, 1, reSetPhone, new sendCodeRequestListener() {
						@Override
						public void sendSuccess() {
							// Counts sixty seconds in one-second steps: onTick keeps the view
							// unclickable and onFinish turns it back into a clickable resend
							// label.
							time = new TimeCounts(60000, 1000);
							time.start();
						}

						@Override
						public void sendError() {

						}
					});

				}

				break;
		}
	}

	/**
	 * 修改密码
	 *
	 * @param userName
	 * @param verifiCode
	 * @param pwdCText
	 */
	private void initrePassword(String userName, String verifiCode, String pwdCText) {
		// Sends the confirmed password, which equals pwdText once the earlier checks have passed.
		// Success shows a message and closes the screen; failure shows the server message and
		// keeps the form for another try.
		UserNetworkRequest.loadRequestRePasswordFromMobileMessage(userName, verifiCode, pwdCText,
				new RequestNetworkReturn<String>() {
					@Override
					public void onSuccessResult(String data) {
						Toast.makeText(mContext,
								R.string.java_pwd_reset_success, Toast.LENGTH_SHORT).show();
						finish();
					}

					@Override
					public void onFailError(int errorCode, String msg) {
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Drives the get-code label during the wait between code sends; every callback touches
	 * pwdResGetCode, so it must not outlive the activity.
	 */
	class TimeCounts extends CountDownTimer {
		// 构造方法
		public TimeCounts(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			pwdResGetCode.setText(R.string.java_resend);
			pwdResGetCode.setClickable(true);
			pwdResGetCode.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			pwdResGetCode.setClickable(false);
			pwdResGetCode.setClickable(false);
			// Integer division truncates, so with 59,500 ms left the label ends in (59s).
			pwdResGetCode.setText(getString(R.string.java_resend) + "(" + millisUntilFinished / 1000 + "s)");
		}
	}
}
