/*
 * Binds a mobile number and password to the account whose tokens arrive in the launching Intent,
 * then saves those tokens and opens the main screen. initView finds the views and picks a plain
 * white or image background by theme, initData reads the three token extras and creates the
 * countdown, and processClick checks input before either asking for a code through setDialog or
 * submitting through initVerifyCode. The countdown starts only after a code send succeeds; it
 * relabels the code button each second and, when it ends, installs its own click listener for
 * later resends. onDestroy cancels whichever countdown is current.
 */
package com.cn.draretro.android.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.CheckUtil;

import java.util.HashMap;

public class PhoneRegisterActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    TextView heandTextMessage;
    EditText registerPhoneText;//手机号
    EditText registerGetcodeText;//验证码
    Button registerGetcodeBtn;//获取验证码
    ImageButton registerCinfirmBtn;//确定
    LinearLayout phoneRegisterLayout;
    EditText registerPwdText;//密码
    EditText registerPwdAgainText;//确认密码
    CheckBox regArticleCheck;
    RelativeLayout rl_phone_register;


    /**
     * Created in initData and replaced by a fresh instance on each resend after the first
     * countdown ends; onDestroy cancels the one held here.
     */
    TimeCount time;//计时器
    /**
     * The three token values come from Intent extras in initData and are only written to
     * preferences after the bind request succeeds.
     */
    private String acessToken;
    private String tokenType;
    private String refreshToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
    }

    @Override
    protected void onDestroy() {
        // Null until initData runs; cancelling stops further onTick calls that would touch the
        // code button after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        regArticleCheck = (CheckBox) F(R.id.regArticleCheck);
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        heandImgStatement = (ImageView) F(R.id.heand_img_statement);
        heandTextMessage = (TextView) F(R.id.heand_text_message);
        registerPhoneText = (EditText) F(R.id.register_phone_text);
        registerGetcodeText = (EditText) F(R.id.register_getcoede_text);
        registerGetcodeBtn = (Button) F(R.id.register_getcode_btn);
        registerCinfirmBtn = (ImageButton) F(R.id.register_cinfirm_btn);
        registerPwdText = (EditText) F(R.id.register_PwdText);
        registerPwdAgainText = (EditText) F(R.id.register_PwdAgainText);
        phoneRegisterLayout = (LinearLayout) F(R.id.phone_register_layout);
        rl_phone_register = (RelativeLayout) F(R.id.rl_phone_register);
        // Shown unconditionally here, whatever visibility the layout declares.
        phoneRegisterLayout.setVisibility(View.VISIBLE);
        //添加色值判断
        if(MyApplication.getInstance().getMUseMyTheme(mContext)){
            rl_phone_register.setBackgroundColor(Color.WHITE);
        }else{
            rl_phone_register.setBackgroundResource(R.mipmap.icon_login_back_img);
        }
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(this);
        registerGetcodeBtn.setOnClickListener(this);
        registerCinfirmBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 60 000 ms in total with a tick every 1 000 ms; the label shows whole seconds left, so 45
        // 500 ms remaining reads "(45s)" because integer division drops the fraction.
        time = new TimeCount(60000, 1000);//初始化计时器
        if (getIntent() != null) {
            tokenType = getIntent().getStringExtra("tokenType");
            acessToken = getIntent().getStringExtra("acessToken");
            refreshToken = getIntent().getStringExtra("refreshToken");
        }
    }

    @Override
    protected void processClick(View view) {
        // Read once before the switch so both the code request and the submit use the same text.
        String phoneValue = registerPhoneText.getText().toString();
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.register_getcode_btn:
                // Only a number accepted by isMobileNumber opens setDialog; anything else just
                // shows a toast and no request is made.
                if (CheckUtil.isMobileNumber(phoneValue)) {
                    setDialog(view, 2, phoneValue, new sendCodeRequestListener() {
                        @Override
                        public void sendSuccess() {
                            // The countdown starts only on a successful send; sendError does
                            // nothing, so the button stays clickable for another try.
                            time.start();
                        }

                        @Override
                        public void sendError() {

                        }
                    });
                } else {
                    Toast.makeText(mContext, R.string.java_enter_phone_number, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_cinfirm_btn:
                String verificode = registerGetcodeText.getText().toString();
                //获取密码
                String pwd = registerPwdText.getText().toString();
                String pwdAgain = registerPwdAgainText.getText().toString();
                // Checks run in this order and only the first failing one shows a message. The
                // password test counts characters only, so any 6 to 18 characters pass.
                if (!CheckUtil.isMobileNumber(phoneValue)) {
                    Toast.makeText(mContext, R.string.java_enter_phone_number, Toast.LENGTH_SHORT).show();
                } else if (pwd.length() < 6 || pwd.length() > 18) {
                    Toast.makeText(mContext, "密码只能为6-18位字母数字", Toast.LENGTH_SHORT).show();
                } else if (!pwd.equals(pwdAgain)) {
                    Toast.makeText(mContext, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else if (!regArticleCheck.isChecked()) {
                    Toast.makeText(mContext, "未同意使用协议", Toast.LENGTH_SHORT).show();
                } else if (verificode.equals("")) {
                    Toast.makeText(mContext, "请正确输入验证码", Toast.LENGTH_SHORT).show();
                } else {//提交手机号和验证码到服务器
                    initVerifyCode(phoneValue, pwd, verificode);
                }
                break;
            default:
                break;
        }
    }


    private void initVerifyCode(String mobile, String password, String code) {
        // repassword repeats password because processClick has already required both fields to
        // match.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        params.put("repassword", password);
        UserNetworkRequest.loadRequestUserBindMobile(params, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String json) {
                Toast.makeText(mContext, R.string.java_success_bind, Toast.LENGTH_SHORT).show();
                // On success the Intent tokens are stored, with authority written as tokenType, a
                // space, then acessToken, so type "T" and token "K" give "T K".
                PreferencesUtils.putBoolean(mContext, "userStatus", true);
                //token值保存
                PreferencesUtils.putString(mContext, "authority", tokenType + " " + acessToken);
                PreferencesUtils.putString(mContext, "refreshToken", refreshToken);
                //登陆成功初始默认摄氏度
                PreferencesUtils.putString(mContext, "TEMP_UNIT", "1");
                initHome();
                startActivity(new Intent(PhoneRegisterActivity.this, MainActivity.class));
                //绑定登陆成功状态
                PreferencesUtils.putBoolean(mContext, "userStatus", true);
                //登陆成功销毁activity
                LoginActivity.intance.finish();
                finish();
            }

            @Override
            public void onFailError(int errorCode, String msg) {
                // Failure shows the server message and keeps the screen and its inputs as they
                // are.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture代表总时长,countDownInterval代表间隔时间
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Re-applied on every tick, so the button cannot start another send while time
            // remains.
            registerGetcodeBtn.setClickable(false);//防止重复点击
            registerGetcodeBtn.setText(getString(R.string.java_resend) + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the original label and clickability before the replacement listener is set
            // below.
            registerGetcodeBtn.setText(R.string.java_retrieve_captcha);
            registerGetcodeBtn.setClickable(true);
            // Replaces the listener set in bindEvent. Later clicks check the current field text
            // before sending it to setDialog, and each success starts a new 60 s countdown.
            registerGetcodeBtn.setOnClickListener(v -> {
                if (!CheckUtil.isMobileNumber(registerPhoneText.getText().toString())) {
                    Toast.makeText(mContext, R.string.java_enter_phone_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                setDialog(registerGetcodeBtn, 2, registerPhoneText.getText().toString(), new sendCodeRequestListener() {
                @Override
                public void sendSuccess() {//成功回调
                    time = new TimeCount(60000, 1000);//倒计时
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
