/*
 * Runs a login screen where the user enters a mobile number, requests an SMS code and signs in
 * with that code. initView binds the views, routes taps to onClick and picks the background from
 * the theme flag. onClick then checks the input and either asks setDialog to send a code or calls
 * initLogin. A successful send starts a TimeCounts countdown held in time, which keeps the resend
 * text locked for sixty seconds, and onDestroy cancels whatever countdown is stored there. A
 * successful login stores the returned tokens, opens MainActivity and closes both this screen and
 * LoginActivity.
 */
package com.cn.draretro.android.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.base.RuleActivity;
import com.cn.draretro.android.clause.EmployClauseActivity;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.CheckUtil;
import com.cn.draretro.android.view.UserInfo;

public class VerificationCodeLoginActivity extends BaseActivity {

    private ImageView ivCodeLoginFinish;
    private RelativeLayout rl_code_login;
    private EditText codeLoginText;
    private EditText codeLoginVerCodeText;
    private TextView tvcodeLoginVerCodeGet;
    private RelativeLayout rlVerifiCode;
    private ImageButton codeLoginBtn;
    private CheckBox regArticleCheckCode;
    private TextView regArticleCodeText;
    private TextView tvCodeShiyong;
    private TextView tvCodeYingsi;
    private RelativeLayout rlRegister;
    private String userName; //用户名
    private String userCode; //验证码
    /**
     * Countdown started by the last successful code send. It is kept in a field so onDestroy can
     * cancel it and stop ticks from updating views after the screen is gone.
     */
    TimeCounts time;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login_layout);
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        ivCodeLoginFinish = (ImageView) findViewById(R.id.iv_code_login_finish);
        rl_code_login = (RelativeLayout) findViewById(R.id.rl_code_login);
        codeLoginText = (EditText) findViewById(R.id.code_login_Text);
        codeLoginVerCodeText = (EditText) findViewById(R.id.code_login_ver_code_Text);
        tvcodeLoginVerCodeGet = (TextView) findViewById(R.id.tvcode_login_ver_code_get);
        rlVerifiCode = (RelativeLayout) findViewById(R.id.rl_verifi_code);
        codeLoginBtn = (ImageButton) findViewById(R.id.codeLoginBtn);
        regArticleCheckCode = (CheckBox) findViewById(R.id.regArticleCheckCode);
        regArticleCodeText = (TextView) findViewById(R.id.regArticleCodeText);
        tvCodeShiyong = (TextView) findViewById(R.id.tv_code_shiyong);
        tvCodeYingsi = (TextView) findViewById(R.id.tv_code_yingsi);
        rlRegister = (RelativeLayout) findViewById(R.id.rl_register);

        // Only these five views report to onClick. The agreement checkbox is read when login is
        // tapped rather than listened to, and the register row and article text get no listener
        // here.
        ivCodeLoginFinish.setOnClickListener(this);
        tvcodeLoginVerCodeGet.setOnClickListener(this);
        codeLoginBtn.setOnClickListener(this);
        tvCodeShiyong.setOnClickListener(this);
        tvCodeYingsi.setOnClickListener(this);

        // When the theme flag is true the screen gets a plain white background, otherwise the
        // login image. The privacy link in onClick uses the same flag to choose between the white
        // and the regular asset page.
        if (MyApplication.getInstance().getMUseMyTheme(mContext)) {
            rl_code_login.setBackgroundColor(Color.WHITE);
        } else {
            rl_code_login.setBackgroundResource(R.mipmap.icon_login_back_img);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id that initView gave a listener; any other id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.iv_code_login_finish: //退出当前界面
                finish();
                break;
            case R.id.tvcode_login_ver_code_get: //获取验证码
                //倒计时
                String phone = codeLoginText.getText().toString();
                // An empty field gets its own prompt. Any other text must pass the mobile-number
                // check before a code is requested.
                if (phone.equals("")) {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (CheckUtil.isMobileNumber(phone)) {
                        // setDialog receives type 3 and the typed number. Only its success
                        // callback starts the countdown, so a failed send starts no timer and
                        // leaves the label as it was.
                        setDialog(v, 3, codeLoginText.getText().toString(), new sendCodeRequestListener() {
                            @Override
                            public void sendSuccess() {
                                // 60000 ms in total with 1000 ms ticks gives about sixty updates
                                // of the resend label, counting 59s, 58s and so on down.
                                time = new TimeCounts(60000, 1000);
                                time.start();//开启倒计时
                            }

                            @Override
                            public void sendError() {

                            }
                        });
                    } else {
                        Toast.makeText(mContext, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.codeLoginBtn: //登录
                // Checks run in order: number format, empty code, then the agreement checkbox. The
                // first one that fails shows its toast and stops the login.
                userName = codeLoginText.getText().toString();
                userCode = codeLoginVerCodeText.getText().toString();
                if (!CheckUtil.isMobileNumber(userName)) {
                    Toast.makeText(mContext, "手机号格式错误", Toast.LENGTH_SHORT).show();
                } else if (userCode.equals("")){
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userCode)) {
                    Toast.makeText(mContext, "账号或验证码输入有误", Toast.LENGTH_SHORT).show();
                } else if (!regArticleCheckCode.isChecked()) {
                    Toast.makeText(mContext, getString(R.string.not_agree_potocol), Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userCode)) {
                        // The SMS code is passed as the password argument, with login type
                        // phonecode and an empty token.
                        initLogin(userName, userCode, "phonecode", "");
                    }
                }
                break;
            case R.id.tv_code_shiyong:  //使用协议
                Intent intent1 = new Intent(this, EmployClauseActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_code_yingsi:  //隐私政策
                Intent intent = new Intent(this, RuleActivity.class);
                intent.putExtra("privateRule", true);
                intent.putExtra("url", MyApplication.getInstance().getMUseMyTheme(mContext) ? "file:///android_asset/html/privateRule_w.html" :
                        "file:///android_asset/html/privateRule.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 验证码倒计时，继承CountDownTimer
     */
    class TimeCounts extends CountDownTimer {

        public TimeCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {  //用于倒计时显示文字发送
            // Each tick keeps the label unclickable and shows the remaining whole seconds. Integer
            // division turns 59400 ms into 59.
            tvcodeLoginVerCodeGet.setClickable(false);
            tvcodeLoginVerCodeGet.setClickable(false);
            tvcodeLoginVerCodeGet.setText(getString(R.string.java_resend) + "(" + millisUntilFinished / 1000 + "s" + ")");
        }

        @Override
        public void onFinish() {    //计时完毕时触发
            // When the sixty seconds run out, the plain resend text comes back and the label
            // becomes tappable again.
            tvcodeLoginVerCodeGet.setText(R.string.java_resend);
            tvcodeLoginVerCodeGet.setClickable(true);
            tvcodeLoginVerCodeGet.setVisibility(View.VISIBLE);
            // This replaces the listener set in initView. After the first countdown, taps on this
            // view no longer go through onClick; they check the current field text and then call
            // setDialog with it.
            tvcodeLoginVerCodeGet.setOnClickListener(v -> {
                // This path has no separate empty-field prompt and relies on the format check
                // alone.
                if (!CheckUtil.isMobileNumber(codeLoginText.getText().toString())) {
                    Toast.makeText(mContext, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                setDialog(tvcodeLoginVerCodeGet, 3, codeLoginText.getText().toString(), new sendCodeRequestListener() {
                    @Override
                    public void sendSuccess() {
                        // A successful resend stores a fresh countdown in time in place of the
                        // finished one. When that countdown ends, its onFinish installs this same
                        // kind of listener again.
                        time = new TimeCounts(60000, 1000);
                        time.start();//开启倒计时
                    }

                    @Override
                    public void sendError() {

                    }
                });
            });
        }
    }

    /**
     * Signs in with the given credentials and reports back only through the callback. The username
     * is saved to preferences before the request, so it stays stored even when login fails.
     */
    public void initLogin(String username, String password, String type, String token) {

        PreferencesUtils.putString(MyApplication.getContext(), "username", username);

        UserNetworkRequest.loadRequestLogin(username, password, type, token, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try {

                    // Any parse or lookup exception in this block is caught below and only
                    // printed. If it is raised before startActivity, the user sees no message and
                    // stays on this screen.
                    JSONObject jsonObj = JSON.parseObject(data);
                    String tokenTypeStr = jsonObj.getString("token_type");
                    String accessTokenStr = jsonObj.getString("access_token");
                    String refreshTokenStr = jsonObj.getString("refresh_token");
                    String bind_set = jsonObj.getString("is_bind");
                    // The stored authority joins type and token with one space, e.g. token_type
                    // Bearer and access_token abc give Bearer abc. The same string goes into
                    // UserInfo below, while the refresh token is stored on its own.
                    PreferencesUtils.putString(mContext, "authority", tokenTypeStr + " " + accessTokenStr);
                    PreferencesUtils.putString(mContext, "refreshToken", refreshTokenStr);

                    // Every successful login sets TEMP_UNIT to 1, both in preferences and in
                    // UserInfo.
                    PreferencesUtils.putString(mContext, "TEMP_UNIT", "1");
                    UserInfo.UserInfo.setAuthority(tokenTypeStr + " " + accessTokenStr);
                    UserInfo.UserInfo.setTempUnit("1");
                    //保存登录状态
                    PreferencesUtils.putBoolean(mContext, "userStatus", true);
                    startActivity(new Intent(VerificationCodeLoginActivity.this, MainActivity.class));
                    initHome();
                    /*关闭登录页面*/
                    LoginActivity.intance.finish();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errorNo, String strMsg) {
                // Server or network failures show the message passed with the error; errorNo is
                // not used.
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Requests the user profile and ignores both the returned data and any error.
     */
    public void initUserInfo() {
        //获取用户信息
        UserNetworkRequest.loadRequestUserProfile(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
            }

            @Override
            public void onFailError(int errorNo, String strMsg) {
            }
        });
    }
}
