/*
 * Runs the sign-in screen: creation wipes stored preferences and the cached home-device list, and
 * clicks send password, per-device temporary, QQ and WeChat sign-in into initLogin. initLogin
 * posts the credentials through UserNetworkRequest and, from a parsed reply, stores the
 * authorization header and refresh token in preferences and UserInfo. It then opens
 * PhoneRegisterActivity when is_bind is "0", or MainActivity otherwise. While the privacyPolicy
 * preference is not true, bindEvent shows the policy dialog, and rule() either records consent and
 * sets up the HTTP client or closes the screen. The static intance field and MyApplication.blLogin
 * are set for the live instance from onCreate until onDestroy.
 */
package com.cn.draretro.android.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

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
import com.cn.draretro.android.password.ResetPasswordActivity;
import com.cn.draretro.android.utils.CustomProgressDialog;
import com.cn.draretro.android.utils.PermissionsUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.utils.ProgressDialogUtil;
import com.cn.draretro.android.view.CheckUtil;
import com.cn.draretro.android.view.EncoderHandler;
import com.cn.draretro.android.view.StateButton;
import com.cn.draretro.android.view.UserInfo;
import com.db.policylib.Policy;
import com.mob.MobSDK;
import com.vise.log.ViseLog;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.interceptor.HttpLogInterceptor;

import java.util.HashMap;

/**
 * @apiNote 登录页面
 */
public class LoginActivity extends BaseActivity implements Policy.RuleListener {
    /**
     * Created in initData, so it is null before that runs; password and third-party logins show
     * it, and it is dismissed on failure or in onStop.
     */
    private CustomProgressDialog progressDialog = null;
    /**
     * ANDROID_ID, read in onCreate; temporary login uses it as the user name and as part of the
     * hashed password.
     */
    private String deviceId = null;
    /**
     * Body text for the consent dialog shown by initRule.
     */
    private String text = "欢迎使用示例智能家居应用！我们将通过《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。\n" +
            "\n" +
            "您可以通过阅读完整版用户隐私政策，了解个人信息类型与用途的对应关系等更加详尽的个人信息处理规则。\n" +
            "如您同意，请点击“同意”开始接受我们的服务。";
    /**
     * Raw field contents, captured each time the login button is clicked.
     */
    private String userName, userPwd;
    /**
     * Static handle to the live screen; onDestroy clears it only when it still points at the
     * instance being destroyed.
     */
    public static LoginActivity intance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and reset to false in onDestroy, so it is true only while a login screen
        // exists.
        MyApplication.blLogin = true;
        // Read before the layout is set; the temporary-login branch depends on it being non-null.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ViseLog.e("loginActivity_oncreate");
        setContentView(R.layout.activity_login_layout);
        // Assigned before the preference wipe below, so intance is set even if the wipe throws.
        intance = this;
        //清除本地缓存
        PreferencesUtils.clearPreferences(mContext);
        //删除之前用户绑定设备缓存
        PreferencesUtils.putString(mContext, PreferencesUtils.HOME_DEVICES, "");
    }

    /**
     * View fields that initView fills; bindEvent calls setOnClickListener on them, so initView has
     * to run first.
     */
    TextView registerTextLayout, logLinkForPwdText,tvShiyong,tvYinsi,tv_code_login;
    EditText logUserText, logPwdText;
    ImageButton logbtnlogin;
    StateButton temporarylogin;
    ImageView loginImgQq, loginImgWx;
    CheckBox regArticleCheck;
    RelativeLayout rl_login;

    public void checkPermission() {
        // The query is made only on API 26 and later, the level that added
        // canRequestPackageInstalls; the result is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getPackageManager().canRequestPackageInstalls();
        }
    }

    @Override
    protected void initView() {
        registerTextLayout = (TextView) F(R.id.register_text_layout);
        tv_code_login = (TextView) F(R.id.tv_code_login);
        logUserText = (EditText) F(R.id.logUserText);
        logPwdText = (EditText) F(R.id.logPwdText);
        logLinkForPwdText = (TextView) F(R.id.logLinkForPwdText);
        logbtnlogin = (ImageButton) F(R.id.logbtnlogin);
        temporarylogin = (StateButton) F(R.id.temporarylogin);
        loginImgQq = (ImageView) F(R.id.login_img_qq);
        loginImgWx = (ImageView) F(R.id.login_img_wx);
        regArticleCheck = (CheckBox) F(R.id.regArticleCheck);
        tvShiyong = (TextView) F(R.id.tv_shiyong);
        tvYinsi = (TextView) F(R.id.tv_yingsi);
        rl_login = (RelativeLayout) F(R.id.rl_login);
        // With the custom theme the root is plain white; otherwise it uses the background image.
        if (MyApplication.getInstance().getMUseMyTheme(mContext)) {
            rl_login.setBackgroundColor(Color.WHITE);
        } else {
            rl_login.setBackgroundResource(R.mipmap.icon_login_back_img);
        }
    }

    @Override
    protected void bindEvent() {
        registerTextLayout.setOnClickListener(this);
        tv_code_login.setOnClickListener(this);
        logLinkForPwdText.setOnClickListener(this);
        logbtnlogin.setOnClickListener(this);
        loginImgQq.setOnClickListener(this);
        loginImgWx.setOnClickListener(this);
        temporarylogin.setOnClickListener(this);
        tvShiyong.setOnClickListener(this);
        tvYinsi.setOnClickListener(this);
        // The dialog appears while the flag is false or unset; rule() writes it to true when the
        // user accepts.
        if (!PreferencesUtils.getBoolean(mContext, "privacyPolicy", Boolean.FALSE)) {
            initRule();
        }
    }

    private void initRule() {
        // This activity is passed as the listener, so the user's answer arrives in rule(), and
        // oneClick and twoClick are the dialog's other callbacks.
        Policy.getInstance().showRuleDialog(this, "用户协议和隐私政策概要", text, R.color.colorPrimaryDark, this);
    }

    @Override
    protected void initData() {
        //弹出的进度框;
        progressDialog = ProgressDialogUtil.getProgressDialogUtil(mContext);
        // The message is set once; the same dialog object is reused for every login attempt.
        progressDialog.setMessage("正在登录...");
    }

    /**
     * Requested only through initPermission; both result callbacks there are empty.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Override
    protected void processClick(View v) {
        // Every clickable view registered in bindEvent reports here; ids not listed fall through
        // to default.
        switch (v.getId()) {
            case R.id.register_text_layout://注册
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.logLinkForPwdText://忘记密码
                startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
                break;
            case R.id.logbtnlogin://登录
                String devices = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES);
                Log.e("测试数据：", devices + "");
                userName = logUserText.getText().toString();
                userPwd = logPwdText.getText().toString();
                // The empty-field check comes before the agreement check, so empty fields with the
                // box unticked show only the user_pass_error toast.
                if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)){
                    Toast.makeText(mContext, getString(R.string.user_pass_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!regArticleCheck.isChecked()) {
                    Toast.makeText(mContext, getString(R.string.not_agree_potocol), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
                    return;
                }
                progressDialog.show();
                // If checkEmail accepts the text, it is sent with type "email"; otherwise with
                // type "mobile". The app_token is empty in both cases.
                boolean isEmail = CheckUtil.checkEmail(userName);
                if (isEmail) {//邮箱登录
                    initLogin(userName, userPwd, "email", "");
                } else {
                    initLogin(userName, userPwd, "mobile", "");
                }
                break;
            case R.id.temporarylogin://临时登录
                // The password is the MD5 of a fixed prefix joined to the ANDROID_ID, so one
                // device always produces the same name and password pair, sent with type "temp".
                String pwd = EncoderHandler.encodeByMD5("TEMP_LOGIN_SALT" + deviceId);
                initLogin(deviceId, pwd, "temp", "");
                break;
            case R.id.login_img_qq://qq登录
                // QQ sign-in requires the agreement box, like the password path.
                if (!regArticleCheck.isChecked()) {
                    Toast.makeText(mContext, getString(R.string.not_agree_potocol), Toast.LENGTH_SHORT).show();
                    return;
                }
                Platform platform = ShareSDK.getPlatform(QQ.NAME);

                // Drops any stored QQ authorization so that showUser asks for a fresh one.
                platform.removeAccount(true);
                platform.SSOSetting(false);  //设置false表示使用SSO授权方式
                platform.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform1, int i, Throwable throwable) {
                        Log.e("", "");

                    }

                    @Override
                    public void onComplete(Platform platform1, int i, HashMap<String, Object> hashMap) {
                        Log.e("", "");

                        PlatformDb ddb = platform1.getDb();//获取数平台数据DB
                        //通过DB获取各种数据
                        String token = ddb.getToken();
                        String userId = ddb.getUserId();

                        //登录结果
                        try {
                            runOnUiThread(() -> {
                                progressDialog.show();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        initLogin(userId, "", "qq", token);
                    }

                    @Override
                    public void onCancel(Platform platform1, int i) {
                        Log.e("", "");
                    }

                });
                ShareSDK.setActivity(this);
                // Starts authorization and a fetch of the signed-in user's own profile; the
                // outcome arrives in the listener above.
                platform.showUser(null);

                break;
            case R.id.login_img_wx:
                // WeChat sign-in also requires the agreement box.
                if (!regArticleCheck.isChecked()) {
                    Toast.makeText(mContext, getString(R.string.not_agree_potocol), Toast.LENGTH_SHORT).show();
                    return;
                }
                Platform weichat = ShareSDK.getPlatform(Wechat.NAME);
                ShareSDK.setActivity(this);
                weichat.SSOSetting(false);
                weichat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.e("weichat", "onComplete: "+i);
                        // Login proceeds only when the action code is 1; for any other code only
                        // exportData runs.
                        if (i == 1) {
                            PlatformDb db = platform.getDb();//get all of the data from database
                            //通过DB获取各种数据
                            try {
                                runOnUiThread(() -> {
                                    progressDialog.show();
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Same call shape as the QQ path: WeChat user id as the name, an empty
                            // password, type "weixin" and the platform token.
                            initLogin(db.getUserId(), "", "weixin", db.getToken());
                        }
                        // Runs on every completion, whether or not login was started above.
                        platform.getDb().exportData();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.e("weichat", "onError: "+i);
                        throwable.printStackTrace();
                        try {
                            // The failure toast is posted to the UI thread because it is raised
                            // from the platform callback.
                            runOnUiThread(() -> Toast.makeText(mContext, "失败了", Toast.LENGTH_SHORT).show());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.e("weichat", "onCancel: "+i);
                    }
                });
                // Requests authorization only; unlike the QQ path, no removeAccount call comes
                // before it.
                weichat.authorize();

                break;
            case R.id.tv_code_login: //验证码登录
                startActivity(new Intent(LoginActivity.this, VerificationCodeLoginActivity.class));
                break;
            case R.id.tv_shiyong: //使用条款
                Intent intent = new Intent(LoginActivity.this, EmployClauseActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_yingsi: //用户隐私政策
                Intent intent1 = new Intent(LoginActivity.this, RuleActivity.class);
                intent1.putExtra("privateRule", true);
                // The themed build gets the "_w" page; the twoClick path always opens the plain
                // one.
                intent1.putExtra("url", MyApplication.getInstance().getMUseMyTheme(mContext) ? "file:///android_asset/html/privateRule_w.html" : "file:///android_asset/html/privateRule.html");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Saves the name under "username" before the request, so it stays stored even when login
     * fails. Success: the authority string is token_type, a space, then access_token; for example,
     * "Bearer" and "abc" give "Bearer abc".
     */
    public void initLogin(String userName, String password, String type, String app_token) {
        PreferencesUtils.putString(MyApplication.getContext(), "username", userName);
        UserNetworkRequest.loadRequestLogin(userName, password, type, app_token, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String token_type = jsonObject.getString("token_type");
                    String access_token = jsonObject.getString("access_token");
                    String refresh_token = jsonObject.getString("refresh_token");
                    // A missing key makes getString return null; the equals call then throws, and
                    // the catch below shows the failure toast and hides the dialog.
                    String is_bind = jsonObject.getString("is_bind");
                    PreferencesUtils.putString(mContext, "authority", token_type + " " + access_token);
                    PreferencesUtils.putString(mContext, "refreshToken", refresh_token);
                    //默认温度单位
                    PreferencesUtils.putString(mContext, "TEMP_UNIT", "1");
                    UserInfo.UserInfo.setAuthority(token_type + " " + access_token);
                    UserInfo.UserInfo.setTempUnit("1");
                    // An unbound account goes to phone registration with the tokens as extras; the
                    // receiver must read the "acessToken" key exactly as spelled. This screen
                    // stays open, and onStop dismisses the dialog.
                    if (is_bind.equals("0")) {
                        Intent intent = new Intent(LoginActivity.this, PhoneRegisterActivity.class);
                        intent.putExtra("tokenType", token_type);
                        intent.putExtra("acessToken", access_token);
                        intent.putExtra("refreshToken", refresh_token);
                        startActivity(intent);
                    } else {
                        // A bound account marks userStatus true, opens MainActivity and closes
                        // this screen.
                        initHome();
                        PreferencesUtils.putBoolean(mContext, "userStatus", true);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                // Shows the server's message and hides the dialog; the entered fields are kept for
                // another try.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the last hint shows the hint again; a press at 1500
            // ms exits. Exactly 2000 ms also exits, because the test is strict.
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                Toast.makeText(this, R.string.lang_exit_message, Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
            // Consuming the event keeps the default back handling from closing the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded because progressDialog is null if initData never ran; the exception is logged
        // and ignored.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViseLog.e("loginActivity_onDestroy");
        MyApplication.blLogin = false;
        // The identity check keeps an older instance's destruction from clearing a newer screen's
        // reference.
        if (intance == this) {
            intance = null;
        }
    }

    @Override
    public void rule(boolean result) {
        if (result) {
            MobSDK.submitPolicyGrantResult(true);
            PreferencesUtils.putBoolean(MyApplication.getContext(), "privacyPolicy", true);
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("first", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("privacyPolicy", true);
            editor.commit();
            //初始化其他请求
            initNet();
            //请求版本更新
            sendNewVersion(false);
        } else {
            // A refusal is reported to MobSDK and the screen closes, with no login possible.
            MobSDK.submitPolicyGrantResult(false);
            finish();
        }
    }

    private void initNet() {
        // Sets up the HTTP client with the app context, MyApplication's base URL and cookies, and
        // logs full request and response bodies.
        ViseHttp.init(MyApplication.getContext());
        ViseHttp.CONFIG().baseUrl(MyApplication.getBaseUrl())
                .setCookie(true)
                .interceptor(new HttpLogInterceptor()
                        .setLevel(HttpLogInterceptor.Level.BODY));
    }

    /**
     * Checks the permissions array; both result callbacks are empty, so the outcome is not acted
     * on.
     */
    public void initPermission() {
        PermissionsUtils.getInstance().chekPermissions(this, permissions, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
            }

            @Override
            public void forbitPermissons() {
            }
        });
    }

    @Override
    public void oneClick() {
        Intent intent1 = new Intent(LoginActivity.this, RuleActivity.class);
        intent1.putExtra("privateRule", false);
        intent1.putExtra("url", "file:///android_asset/html/protocol.html");
        startActivity(intent1);
    }

    @Override
    public void twoClick() {
        Intent intent1 = new Intent(LoginActivity.this, RuleActivity.class);
        intent1.putExtra("privateRule", true);
        intent1.putExtra("url", "file:///android_asset/html/privateRule.html");
        startActivity(intent1);
    }
}
