/*
 * Registers a new account with either a mobile number or an email address. onCreate sets the
 * layout, lets ButterKnife fill the four annotated fields, picks the background, and then wires
 * regUserText and tvGetCode, so regUserText, assigned in initView through F, must already be set
 * when onCreate reaches those lines. processClick validates the form and hands it to initRegister,
 * which sends it with an account type of "mobile" or "email" and, for email, moves on to
 * EmailResendActivity. A code countdown starts after each successful send and, when it ends,
 * replaces the code button's listener.
 */
package com.cn.draretro.android.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.clause.EmployClauseActivity;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.view.CheckUtil;

public class RegisterActivity extends BaseActivity {

    EditText regUserText;
    EditText regPwdText;
    EditText regPwdAgainText;
    CheckBox regArticleCheck;
    TextView regArticleText;
    ImageButton regbtnRegister;
    @BindView(R.id.et_add_verifi_code)
    EditText etAddVerifiCode; // 验证码
    @BindView(R.id.tv_get_code)
    TextView tvGetCode; // 获取验证码
    @BindView(R.id.rl_verifi_code)
    RelativeLayout rlVerifiCode;
    @BindView(R.id.rl_register)
    RelativeLayout rl_register;
    ImageView imgFinish;
    TextView loginTextLayout;
    /**
     * Null until the first successful code send; each later send assigns a new instance, and
     * onDestroy cancels the current one.
     */
    TimeCounts time;//计时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        // Fills etAddVerifiCode, tvGetCode, rlVerifiCode and rl_register; the other view fields
        // come from initView.
        ButterKnife.bind(this);
        if(MyApplication.getInstance().getMUseMyTheme(mContext)){
            rl_register.setBackgroundColor(Color.WHITE);
        }else{
            rl_register.setBackgroundResource(R.mipmap.icon_login_back_img);
        }
        //根据账号类型显示或隐藏验证码输入
        regUserText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both checks run on every change. Email hides the code row and a mobile number
                // shows it; text matching neither leaves the row as it was, and if both matched
                // the later mobile check would decide.
                if (CheckUtil.checkEmail(regUserText.getText().toString())) {//邮箱
                    rlVerifiCode.setVisibility(View.GONE);
                }
                if (CheckUtil.isMobileNumber(regUserText.getText().toString())) {//手机
                    rlVerifiCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //获取验证码
        tvGetCode.setOnClickListener(v -> {
            // Empty input and a malformed number get separate messages; only a number passing
            // isMobileNumber reaches setDialog.
            String phone = regUserText.getText().toString();
            if (phone.equals("")) {
                Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if (!CheckUtil.isMobileNumber(phone)) {
                Toast.makeText(mContext, "手机号格式错误", Toast.LENGTH_SHORT).show();
            } else {//发送验证码
                setDialog(v, 2, regUserText.getText().toString(), new sendCodeRequestListener() {
                    @Override
                    public void sendSuccess() {//成功回调
                        // A new timer per success; the previous instance is simply overwritten.
                        time = new TimeCounts(60000, 1000);//倒计时
                        time.start();
                    }

                    @Override
                    public void sendError() {//失败回调

                    }
                });
            }
        });
    }


    @Override
    protected void initView() {
        // Looked up with F, unlike the four ButterKnife fields bound in onCreate.
        regUserText = (EditText) F(R.id.regUserText);//账号
        regPwdText = (EditText) F(R.id.regPwdText);//密码
        regPwdAgainText = (EditText) F(R.id.regPwdAgainText);//确认密码
        regArticleCheck = (CheckBox) F(R.id.regArticleCheck);//协议勾选
        regArticleText = (TextView) F(R.id.regArticleText);//协议内容
        regbtnRegister = (ImageButton) F(R.id.regbtnRegister);//注册
        imgFinish = (ImageView) F(R.id.iv_register_finish);
    }


    @Override
    protected void bindEvent() {
        regArticleCheck.setOnClickListener(this);
        regArticleText.setOnClickListener(this);
        regbtnRegister.setOnClickListener(this);
        imgFinish.setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {
        // The agreement checkbox is also registered in bindEvent but has no case here, so
        // processClick does nothing for it.
        switch (view.getId()) {
            case R.id.iv_register_finish:
                finish();
                break;
            case R.id.regArticleText://跳转到劳务协议内容
                startActivity(new Intent(this, EmployClauseActivity.class));
                break;
            case R.id.regbtnRegister://注册
                String regLoginUser = regUserText.getText().toString();
                String regLoginpwd1 = regPwdText.getText().toString();
                String regLoginpwd2 = regPwdAgainText.getText().toString();
                // The code field is read even for email accounts, whose row may be hidden.
                String verifyCode = etAddVerifiCode.getText().toString();
                // Checks run in this order and only the first failure is shown. Password length
                // accepts 6 through 18 characters.
                if (regLoginUser.length() == 0) {
                    Toast.makeText(mContext, "请输入正确的手机号或者邮箱", Toast.LENGTH_SHORT).show();
                } else if (regLoginpwd1.length() < 6 || regLoginpwd1.length() > 18) {
                    Toast.makeText(mContext, "密码只能为6-18位字母数字", Toast.LENGTH_SHORT).show();
                } else if (!regLoginpwd1.equals(regLoginpwd2)) {
                    Toast.makeText(mContext, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else if (!regArticleCheck.isChecked()) {
                    Toast.makeText(mContext, "未同意使用协议", Toast.LENGTH_SHORT).show();
                } else if (CheckUtil.isMobileNO(regLoginUser) && (verifyCode.equals("") || verifyCode.length() != 6)) {
                    Toast.makeText(mContext, "请正确输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // The code field is read again rather than reusing verifyCode; both give the
                    // same text.
                    initRegister(regLoginUser, etAddVerifiCode.getText().toString());
                }
                break;
        }
    }

    //注册
    private void initRegister(final String name, String verifyCode) {
        String pwd = regPwdText.getText().toString();
        String pwdAgin = regPwdAgainText.getText().toString();
        if (pwd.equals(pwdAgin)) {
            // The account type sent is "mobile" when isMobileNO accepts name and "email"
            // otherwise, and the same test picks the success path below.
            UserNetworkRequest.loadRequestRegister(name, pwd, pwdAgin, CheckUtil.isMobileNO(name) ? "mobile" : "email", verifyCode, new RequestNetworkReturn<String>() {
                @Override
                public void onSuccessResult(String json) {
                    // Email accounts go to EmailResendActivity with the address and type 5; mobile
                    // accounts only get a toast. Either way this screen then closes.
                    if (!CheckUtil.isMobileNO(name)) {
                        Intent intent = new Intent(RegisterActivity.this, EmailResendActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("type", 5);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, R.string.java_register_suc, Toast.LENGTH_SHORT).show();
                    }
                    finish();
                }

                @Override
                public void onFailError(int errorCode, String msg) {
                    // Failure shows the server message and keeps the form as entered.
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.java_two_pwd_not, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Stops ticks that would update tvGetCode after the screen is destroyed.
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }

    /**
     * 验证码倒计时
     */
    class TimeCounts extends CountDownTimer {

        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture代表总时长,countDownInterval代表间隔时间
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetCode.setClickable(false);//防止重复点击
            tvGetCode.setClickable(false);
            // Whole seconds left by integer division: 30 900 ms remaining reads "(30s)".
            tvGetCode.setText(getString(R.string.java_resend) + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // After the countdown the view shows the resend text and is made visible and clickable
            // again before its listener is replaced below.
            tvGetCode.setText(R.string.java_resend);
            tvGetCode.setClickable(true);
            tvGetCode.setVisibility(View.VISIBLE);
            // Replaces the listener from onCreate. Later clicks check the current field text
            // before sending it to setDialog, and each success starts a new 60 s countdown.
            tvGetCode.setOnClickListener(v -> {
                if (!CheckUtil.isMobileNumber(regUserText.getText().toString())) {
                    Toast.makeText(mContext, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                setDialog(tvGetCode, 2, regUserText.getText().toString(), new sendCodeRequestListener() {
                @Override
                public void sendSuccess() {//成功回调
                    time = new TimeCounts(60000, 1000);//倒计时
                    time.start();
                }

                @Override
                public void sendError() {//失败回调

                }
            });
            });
        }
    }
}
