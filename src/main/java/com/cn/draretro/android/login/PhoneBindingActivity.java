/*
 * Handles binding a mobile number to the account, or changing it when the "type" extra is 1. The
 * bind mode shows the agreement row and requires its box to be ticked. Get-code validates the
 * number and hands it to setDialog, whose sendSuccess callback starts a 60-second TimeCount.
 * TimeCount disables the button and counts down, then restores it. Confirm posts the mobile number
 * and a six-character code through loadRequestUserBindMobile. On success it shows a toast and
 * finishes, first opening MainActivity and setting userStatus only when type is 3.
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
import java.util.Map;

public class PhoneBindingActivity extends BaseActivity {

    CheckBox regArticleCheck;
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText,tv_phone_bind_title,tv_cinfirm_title;
    EditText registerPhoneText, registerGetcoedeText, registerPwdText, registerPwdAgainText;
    Button registerGetcodeBtn;
    ImageButton registerCinfirmBtn;
    /**
     * Created in initData and cancelled in onDestroy.
     */
    private TimeCount time;
    LinearLayout phone_register_layout,ll_phone_xieyi;
    RelativeLayout rl_phone_bind;
    /**
     * Read from the intent: 1 changes the number and skips the agreement check; 3 opens
     * MainActivity after a successful bind; any other value is a plain bind.
     */
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks touch the button; the null check covers a screen
        // closed before initData ran.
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
        registerPhoneText = (EditText) F(R.id.register_phone_text);
        registerGetcoedeText = (EditText) F(R.id.register_getcoede_text);
        registerGetcodeBtn = (Button) F(R.id.register_getcode_btn);
        registerCinfirmBtn = (ImageButton) F(R.id.register_cinfirm_btn);
        registerPwdText = (EditText) F(R.id.register_PwdText);
        registerPwdAgainText = (EditText) F(R.id.register_PwdAgainText);
        phone_register_layout = (LinearLayout) F(R.id.phone_register_layout);
        ll_phone_xieyi = (LinearLayout) F(R.id.ll_phone_xieyi);
        tv_phone_bind_title = (TextView) F(R.id.tv_phone_bind_title);
        tv_cinfirm_title = (TextView) F(R.id.tv_cinfirm_title);
        rl_phone_bind=(RelativeLayout) F(R.id.rl_phone_register);
        // The password section of the shared layout is hidden, since this screen asks only for the
        // number and code.
        phone_register_layout.setVisibility(View.GONE);
        if(MyApplication.getInstance().getMUseMyTheme(mContext)){
            rl_phone_bind.setBackgroundColor(Color.WHITE);
        }else{
            rl_phone_bind.setBackgroundResource(R.mipmap.icon_login_back_img);
        }

    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(this);
        registerGetcodeBtn.setOnClickListener(this);
        registerCinfirmBtn.setOnClickListener(this);
        // Hidden here; initData sets it again according to type.
        ll_phone_xieyi.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        if(type==1){//换绑手机
            ll_phone_xieyi.setVisibility(View.GONE);
            tv_phone_bind_title.setText(R.string.java_modify_phone);
            tv_cinfirm_title.setText(R.string.lang_btn_confirm);
        }else {//绑定手机
            ll_phone_xieyi.setVisibility(View.VISIBLE);
            tv_phone_bind_title.setText(R.string.java_bind_phone);
            tv_cinfirm_title.setText(R.string.java_bind);
        }
        // 60000 ms in total with 1000 ms ticks, so the button counts down from about 60 seconds.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void processClick(View v) {
        // Read on every click, the back button included, so the confirm branch sees the current
        // field value.
        String phone = registerPhoneText.getText().toString();
        switch (v.getId()) {
            case R.id.heand_view_back_layout://返回
                finish();
                break;
            case R.id.register_getcode_btn://获取验证码
                if (phone.equals("")) {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!CheckUtil.isMobileNumber(phone)) {
                    Toast.makeText(mContext, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(CheckUtil.isMobileNumber(phone)) {
                    // The countdown starts only when sendSuccess fires; sendError leaves the
                    // button usable at once.
                    setDialog(v,2, phone, new sendCodeRequestListener() {
                        @Override
                        public void sendSuccess() {
                            time.start();
                        }

                        @Override
                        public void sendError() {
                        }
                    });
                }

                break;
            case R.id.register_cinfirm_btn://验证手机号
                String verifyCode = registerGetcoedeText.getText().toString();
                // The agreement box is enforced only when type is not 1.
                if(!regArticleCheck.isChecked() && type!=1){
                    Toast.makeText(mContext, "请同意使用协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the code's length gates the request. With any other length, the toast asks
                // for a phone number when isMobileNumber rejects it, otherwise for a correct code;
                // for example, a valid number with a five-digit code gets the code prompt.
                if (verifyCode.length()==6) {
                    initVerifyCode(phone, verifyCode);
                } else {
                    if(!CheckUtil.isMobileNumber(phone)){
                        Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mContext, "请正确输入验证码", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
    }

    private void initVerifyCode(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        UserNetworkRequest.loadRequestUserBindMobile(map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                Toast.makeText(mContext, R.string.java_success_bind, Toast.LENGTH_SHORT).show();
                // Only type 3 goes on to the main screen; other types simply return to the
                // previous screen.
                if (type == 3) {
                    startActivity(new Intent(PhoneBindingActivity.this, MainActivity.class));
                    PreferencesUtils.putBoolean(mContext, "userStatus", true);
                }
                finish();
            }

            @Override
            public void onFailError(int code, String msg) {
                // On failure the screen stays open and the countdown keeps running.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inner class, so it can update the outer screen's get-code button directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //倒计时中，按钮不可点击并显示剩余秒数
        @Override
        public void onTick(long millisUntilFinished) {
            registerGetcodeBtn.setClickable(false);

            // Integer division floors the seconds; for example, 59999 ms left shows "(59s)".
            registerGetcodeBtn.setText(getString(R.string.java_resend) + "(" + millisUntilFinished / 1000 + "s)");

        }

        //完成计时，恢复初始状态 按钮
        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable again.
            registerGetcodeBtn.setText(R.string.java_retrieve_captcha);
            registerGetcodeBtn.setClickable(true);
        }


    }
}
