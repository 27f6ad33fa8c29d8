/*
 * Static wrappers that send account and session requests through ViseHttp and pass each raw
 * response string, or the error code and message, to a RequestNetworkReturn callback, logging
 * along the way. Session state lives in preferences. loadRequestLogin saves the login inputs, and
 * the token callbacks save "authority" (token type, a space, then the access token) and
 * "refreshToken". getAuthorization reads "authority" back for the Authorization header of
 * authenticated calls. When many of these calls get a 401 they start getOauthToken, which replays
 * the saved login, falls back to refreshToken when only an access token is saved, or finishes the
 * activities and opens LoginActivity.
 */
package com.cn.draretro.android.network;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.ActivityManager;
import com.cn.draretro.android.login.LoginActivity;
import com.cn.draretro.android.server.JWebSocketClientService;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.UserInfo;
import com.google.gson.Gson;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.callback.UCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and holds no per-instance state, so callers use the class without
 * constructing it; shared state is the isLogin field plus the preference keys read and written
 * through MyApplication.getContext().
 */
public class UserNetworkRequest {

    /**
     * Written only by the callbacks in loadRequestRefreshToken: false after a successful refresh,
     * true after a failed one. It starts false, and because every caller shares it, a read sees
     * whichever refresh response was handled last.
     */
    public static boolean isLogin;

    /**
     * Read fresh on each call, so a request built after a token update picks up the new value. The
     * token callbacks build it as type plus space plus token: for token_type "bearer" and
     * access_token "abc" it reads back as "bearer abc".
     */
    public static String getAuthorization() {
        String authority = PreferencesUtils.getString(MyApplication.getContext(), "authority");
        return authority ;
    }

    // 获取登录信息
    public static void loadRequestLoginInfo(String nationCode, String phoneNumber, RequestNetworkReturn<String> request) {
        // The nation code is sent under the field name "type" and the phone number under "id". No
        // Authorization header is attached, and the response goes to the caller unparsed.
        ViseHttp.POST("api/user/info")
                .addParam("type", nationCode)
                .addParam("id", phoneNumber)
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("登录返回的data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("登录返回的errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 刷新token
    public static boolean loadRequestRefreshToken(Context context) {
        // Both values come from preferences written by an earlier login or refresh. The current
        // access token still goes in the header while the refresh token goes in the JSON body.
        String authDecty = UserNetworkRequest.getAuthorization();
        String refreshToken = PreferencesUtils.getString(context, "refreshToken");
        Map<String, String> params = new HashMap<>();
        params.put("refreshToken", refreshToken);
        // Same endpoint as refreshToken, but this variant parses with fastjson, records the
        // outcome in isLogin, and does nothing beyond logging on failure instead of opening the
        // login screen.
        ViseHttp.POST("user/v1/user/account/refresh-token")
                .addHeader("Authorization", authDecty)
                .setJson(GsonUtil.gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response is read as a flat object with access_token, refresh_token
                        // and token_type. The new refresh token overwrites the stored one, so the
                        // old one is not sent again from this client.
                        JSONObject object = JSON.parseObject(data);
                        String accessToken = object.getString("access_token");
                        String refreshToken = object.getString("refresh_token");
                        String tokenType = object.getString("token_type");
                        // The header value goes both to preferences and to UserInfo.UserInfo so
                        // that getAuthorization and readers of UserInfo agree. TEMP_UNIT is reset
                        // to "1" in both places as part of each successful refresh.
                        PreferencesUtils.putString(MyApplication.getContext(),"authority",tokenType + " " + accessToken);
                        PreferencesUtils.putString(MyApplication.getContext(),"refreshToken", refreshToken);
                        PreferencesUtils.putString(MyApplication.getContext(),"TEMP_UNIT", "1");
                        UserInfo.UserInfo.setAuthority(tokenType + " " + accessToken);
                        UserInfo.UserInfo.setTempUnit("1");
                        isLogin = false;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("注销账号的errCode：" + errCode + "，errMsg：" + errMsg);
                        isLogin = true;
                    }
                });
        // Returns isLogin as it stands once the request has been handed to ViseHttp. The callbacks
        // above set the field only when the response is handled, so the value reflects an earlier
        // refresh unless a callback has already run.
        return isLogin;
    }

    // 注销账号
    public static void loadRequestCancelAccount(String smsCode, String emailCode, RequestNetworkReturn<String> request) {
        // The SMS code is sent under the JSON key device_info and the email code under password.
        String authDecty = UserNetworkRequest.getAuthorization();
        HashMap<String, String> params = new HashMap<>();
        params.put("device_info", smsCode);
        params.put("password", emailCode);
        ViseHttp.POST("user/v1/user/delete")
                .addHeader("Authorization", authDecty)
                .setJson(new Gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("注销账号的data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("注销账号的errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 发送验证码
    public static void loadRequestSendCode(String json, RequestNetworkReturn<String> request) {
        // The caller supplies the whole JSON body as a string, so field names and escaping are up
        // to the caller; no header is added.
        ViseHttp.POST("user/v1/user/sms/send")
                .setJson(json)
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("发送验证码data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("发送验证码errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 快速登录
    public static void loadRequestCheckTempLogin(String name, RequestNetworkReturn<String> request) {
        // A GET whose only parameter, mobileMake, comes from the name argument; no session header
        // is sent.
        ViseHttp.GET("api/user/checkTempLogin")
                .addParam("mobileMake", name)
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("快速登录data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("快速登录errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 验证码验证
    public static void loadRequestAccountCaptcha(RequestNetworkReturn<String> request) {
        // Sends no parameters, body or Authorization header; whatever the caller needs comes back
        // in the raw response string.
        ViseHttp.POST("user/v1/user/account/captcha")
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("验证验证码data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("验证验证码errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 验证验证码
    public static void loadRequestVerifyCode(String name, String name1, RequestNetworkReturn<String> request) {
        // name is sent as mobile and name1 as code, both through addUrlParam rather than a JSON
        // body.
        ViseHttp.POST("message/verifyCode")
                .addUrlParam("mobile", name)
                .addUrlParam("code", name1)
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("验证验证码data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("验证验证码errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 绑定手机号
    public static void loadRequestBindMobileEnabledUser(String name, String name1, String name2, String name3, String name4, RequestNetworkReturn<String> request) {
        // Argument order differs from parameter order: name is open_id, name1 type, name2 mobile,
        // name3 code and name4 password. A caller must therefore pass the code fourth and the
        // password fifth.
        ViseHttp.POST("api/user/bindMobileEnabledUser")
                .addUrlParam("open_id", name)
                .addUrlParam("type", name1)
                .addUrlParam("mobile", name2)
                .addUrlParam("password", name4)
                .addUrlParam("code", name3)
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("绑定手机号data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("绑定手机号errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 登录
    public static void loadRequestLogin(String username, String password, String oauth_type, String accessToken, RequestNetworkReturn<String> request) {
        // clientId is the integer 1, so Gson writes it as a JSON number, not a string. Because the
        // body is a HashMap, the key order in the JSON is not fixed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("oauth_type", oauth_type);
        params.put("clientId", 1);
        // oauth_type must not be null, or equals throws before any request is sent. accessToken
        // joins the body only for "qq" and "weixin", so for other types its value does not matter.
        if (oauth_type.equals("qq") || oauth_type.equals("weixin"))
            params.put("accessToken", accessToken);
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        // No Authorization header is attached, since this call is what creates a session.
        ViseHttp.POST("user/v1/user/login")
                .setJson(new Gson().toJson(params))
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        // The caller gets the response first. The four login inputs are then saved
                        // so getOauthToken can replay this exact login after a 401. Tokens inside
                        // data are not stored here, so writing authority and refreshToken from the
                        // response is left to the caller.
                        request.onSuccessResult(data);
                        PreferencesUtils.putString(MyApplication.getContext(), "username", username);
                        PreferencesUtils.putString(MyApplication.getContext(), "password", password);
                        PreferencesUtils.putString(MyApplication.getContext(), "oauth_type", oauth_type);
                        PreferencesUtils.putString(MyApplication.getContext(), "accessToken", accessToken);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("登录返回的errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 注册
    public static void loadRequestRegister(String userNm, String pwd, String pwdConf, String type, String code, RequestNetworkReturn<String> request) {
        // Same body shape as the login call, but it carries confirmPassword and code, and sends
        // the client value under the key authorization instead of client_secret. Nothing is saved
        // to preferences on success.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userNm);
        params.put("password", pwd);
        params.put("confirmPassword", pwdConf);
        params.put("code", code);
        params.put("type", type);
        params.put("clientId", 1);
        params.put("authorization", "YOUR_CLIENT_SECRET");
        ViseHttp.POST("user/v1/user/register")
                .setJson(new Gson().toJson(params))
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("注册账号返回的data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("注册账号返回的errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 帐号退出
    public static void loadRequestAccountLoginout(RequestNetworkReturn<String> request) {
        // Needs only the current Authorization header. Stored tokens and credentials stay in
        // preferences whatever the outcome, since this method writes none of them.
        String authDecty = UserNetworkRequest.getAuthorization();
        ViseHttp.POST("user/v1/user/account/logout")
                .addHeader("Authorization", authDecty)
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("退出登录的data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("退出登录的errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 找回密码
    public static void loadRequestFindPassword(Context context, String username, RequestNetworkReturn<String> request) {
        // Both the endpoint path and the parameter name come from string resources, so the context
        // is used only to resolve them. loadRequestResetpass uses the same two resources; the two
        // differ only in log text and in that this one does not react to a 401.
        ViseHttp.POST(context.getString(R.string.url_pwd_email_resend))
                .addUrlParam(context.getString(R.string.param_user_nm), username)
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("找回密码返回的data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("找回密码返回的errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // register-mail/resend 发送邮件
    public static void loadRequestRegisterMailResend(String json, RequestNetworkReturn<String> request) {
        // The body arrives already serialized. Like the other 401-aware calls below, this logs the
        // error, starts getOauthToken, and still reports the failure; no retry happens here, so
        // repeating the request is up to the caller.
        ViseHttp.POST("user/v1/user/register-mail/resend")
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        // getOauthToken sends its own request and handles the answer later, so the
                        // error on the next line reaches the caller before any re-login response
                        // has been processed.
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // account/forget-password/phone 手机号重置密码
    public static void loadRequestRePasswordFromMobileMessage(String mobile, String code, String password, RequestNetworkReturn<String> request) {
        // The single password argument fills both password and repassword, so the server's
        // confirmation fields always match; checking that the user typed it twice is the caller's
        // job.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("repassword", password);
        params.put("code", code);
        ViseHttp.POST("user/v1/user/account/forget-password/phone")
                .setJson(GsonUtil.gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("验证码重置密码data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // account/modify-password 修改密码
    public static void loadRequestChengePassword(String oldPassword, String password, RequestNetworkReturn<String> request) {
        // Unlike the phone-based reset, this call is authenticated. The old password goes
        // alongside the new one, which again fills both password and repassword.
        String authDecty = UserNetworkRequest.getAuthorization();
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("password", password);
        params.put("repassword", password);
        ViseHttp.POST("user/v1/user/account/modify-password")
                .addHeader("Authorization", authDecty)
                .setJson(GsonUtil.gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("修改密码返回的data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // 重置密码
    public static void loadRequestResetpass(Context context, String userCode, RequestNetworkReturn<String> request) {
        // Here the caller hears of the failure before getOauthToken starts, the reverse of most
        // 401 handlers in this class; getOauthToken reads nothing from this request, so the order
        // only affects which runs first.
        ViseHttp.POST(context.getString(R.string.url_pwd_email_resend))
                .addUrlParam(context.getString(R.string.param_user_nm), userCode)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("重置密码返回的data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        ViseLog.e("重置密码返回的errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 重发邮件
    public static void loadRequestSendConfirmation(Context context, String userCode, RequestNetworkReturn<String> request) {
        // The user identifier is sent under the parameter name from R.string.param_user_nm, the
        // same name the password-reset calls use.
        ViseHttp.POST("/api/user/send_confirmation")
                .addUrlParam(context.getString(R.string.param_user_nm), userCode)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("重发邮件返回的data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        ViseLog.e("重发邮件返回的errCode：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }

    // 获取用户资料 profile
    public static void loadRequestUserProfile(RequestNetworkReturn<String> request) {
        // Fetched with POST and no body; only the Authorization header identifies the user.
        String authDecty = UserNetworkRequest.getAuthorization();
        ViseHttp.POST("user/v1/user/profile")
                .addHeader("Authorization", authDecty)
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("获取用户资料data：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // 修改头像 upload
    public static void loadRequestUserUpdateHeadImage(Context context, String url, RequestNetworkReturn<String> request) {
        // Two callbacks are involved: the UCallback given to UPLOAD and the ACallback given to
        // request. On a 401 the UCallback starts getOauthToken without telling the caller, while
        // the ACallback both starts it and reports the error.
        String authorization = getAuthorization();
        ViseHttp.UPLOAD("fileserver/upload", new UCallback() {
            // Upload progress is ignored; the caller hears only the final result.
            @Override
            public void onProgress(long currentLength, long totalLength, float percent) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                // From this callback a 401 is not forwarded to the caller; any other code is.
                if (errCode == 401) {
                    UserNetworkRequest.getOauthToken();
                } else {
                    request.onFailError(errCode, errMsg);
                }
            }
        })
                .addHeader("Authorization", authorization)
                .addFile("file", new File(url))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.i("upload success:" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // buid qq account/bind-qq
    public static void loadRequestUserBindQQ(Map<String, Object> params, RequestNetworkReturn<String> request) {
        // params is serialized as given, so the caller decides which keys the bind-qq endpoint
        // receives, and values may be of any type since the map holds Objects.
        String authorization = getAuthorization();
        ViseHttp.POST("user/v1/user/account/bind-qq")
                .addHeader("Authorization", authorization)
                .setJson(GsonUtil.gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("修改个人资料：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // buid wechat account/bind-wechat
    public static void loadRequestUserBindWechat(Map<String, Object> params, RequestNetworkReturn<String> request) {
        // Same flow as the QQ binding, against the bind-wechat endpoint.
        String authorization = getAuthorization();
        ViseHttp.POST("user/v1/user/account/bind-wechat")
                .addHeader("Authorization", authorization)
                .setJson(GsonUtil.gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("修改个人资料：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // account/bind-mobile 绑定手机号
    public static void loadRequestUserBindMobile(Map<String, String> params, RequestNetworkReturn<String> request) {
        // The map is String to String, so every value reaches the JSON as a string.
        String authorization = getAuthorization();
        ViseHttp.POST("user/v1/user/account/bind-mobile")
                .addHeader("Authorization", authorization)
                .setJson(GsonUtil.gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("修改个人资料：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // account/email-bind/send 绑定邮箱/发送邮件
    public static void loadRequestUserBindEmailSend(String json, RequestNetworkReturn<String> request) {
        // Authenticated like the binding calls, but the body comes in already serialized as a JSON
        // string.
        String authorization = getAuthorization();
        ViseHttp.POST("user/v1/user/account/email-bind/send")
                .addHeader("Authorization", authorization)
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("修改个人资料：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // account/forget-password/send-email 邮箱验证
    public static void loadRequestUserForgetPasswordSendEmail(String json, RequestNetworkReturn<String> request) {
        // Sends the stored Authorization header, unlike the phone-based reset above, which sends
        // none.
        String authorization = getAuthorization();
        ViseHttp.POST("user/v1/user/account/forget-password/send-email")
                .addHeader("Authorization", authorization)
                .setJson(json)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("修改个人资料：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // user/update 修改个人资料
    public static void loadRequestUserUpdate(Map<String, String> params, RequestNetworkReturn<String> request) {
        // The map holds only the fields the caller wants changed; they are serialized as given.
        String authorization = getAuthorization();
        ViseHttp.POST("user/v1/user/update")
                .addHeader("Authorization", authorization)
                .setJson(GsonUtil.gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e("修改个人资料：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                        if (errCode == 401) {
                            UserNetworkRequest.getOauthToken();
                        }
                        request.onFailError(errCode, errMsg);
                    }
                });
    }

    // 检查更新
    public static void loadRequestVersionNewest(RequestNetworkReturn<String> request) {
        // Needs no session: no header, no parameters and no 401 handling, so any failure goes
        // straight to the caller.
        ViseHttp.POST("device/v1/device/version/newest")
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        request.onSuccessResult(data);
                        ViseLog.e(" 版本更新：" + data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        request.onFailError(errCode, errMsg);
                        ViseLog.e("版本更新：" + errCode + "，errMsg：" + errMsg);
                    }
                });
    }
    /**
     * 刷新Token
     */
    public static void refreshToken() {
        // Unlike loadRequestRefreshToken, this takes no context, returns nothing, leaves isLogin
        // alone, and on failure sends the user to the login screen. getOauthToken calls it when
        // only an access token is stored.
        String authDecty = UserNetworkRequest.getAuthorization();
        String refreshToken = PreferencesUtils.getString(MyApplication.getContext(),"refreshToken");
        HashMap<String, String> params = new HashMap<>();
        params.put("refreshToken", refreshToken);
        ViseHttp.POST("user/v1/user/account/refresh-token")
                .addHeader("Authorization", authDecty)
                .setJson(new Gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // org.json's getString throws when a key is missing. All three reads
                        // happen before any write, so such a response is caught below and leaves
                        // every stored token unchanged rather than half-updated.
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(data);
                            String tokenType = object.getString("token_type");
                            String accessToken = object.getString("access_token");
                            String refreshToken = object.getString("refresh_token");
                            // TEMP_UNIT goes back to "1" on each successful refresh, matching the
                            // other two token-writing paths.
                            PreferencesUtils.putString(MyApplication.getContext(),"authority", tokenType + " " + accessToken);
                            PreferencesUtils.putString(MyApplication.getContext(),"refreshToken",refreshToken);
                            PreferencesUtils.putString(MyApplication.getContext(),"TEMP_UNIT", "1");
                            UserInfo.UserInfo.setAuthority(tokenType + " " + accessToken);
                            UserInfo.UserInfo.setTempUnit("1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        try {
                            // A failed refresh is treated as a lost session: a short toast, then
                            // the tracked activities are finished and LoginActivity is started.
                            Toast.makeText(MyApplication.getContext(), "登陆失效,请重新登陆", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required because the launch uses the
                            // application context, which has no task of its own; Android rejects
                            // such a start without the flag.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityManager.getInstance().finishAllActivity();
                            MyApplication.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存获取登录
     */
    public static void getOauthToken() {
        // Reads back the four values saved by loadRequestLogin; which of them are null decides
        // among the three paths below.
        String username = PreferencesUtils.getString(MyApplication.getContext(),"username");
        String password = PreferencesUtils.getString(MyApplication.getContext(),"password");
        String oauth_type = PreferencesUtils.getString(MyApplication.getContext(),"oauth_type");
        String accessToken = PreferencesUtils.getString(MyApplication.getContext(),"accessToken");
        // Path one hands off to refreshToken when username and password are both null but an
        // access token is stored. For username null, password null and accessToken "t" it
        // refreshes; for username "u" with something else null it falls to the next branch.
        if (username == null && password == null && accessToken != null) {
            refreshToken();
            return;
        } else if (username == null || password == null || oauth_type == null || accessToken == null) {
            // Path two: any value still null means the login cannot be replayed. For example,
            // username "u", password "p", oauth_type "phone" and accessToken null land here,
            // because the check demands an access token even for types that never send one.
            Toast.makeText(MyApplication.getContext(), "登陆失效,请重新登陆", Toast.LENGTH_SHORT).show();
            ActivityManager.getInstance().finishAllActivity();
            Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity is called only when the system resolves LoginActivity. Otherwise the
            // activities are already finished and nothing is launched.
            if ((intent.resolveActivity(MyApplication.getContext().getPackageManager()) != null)) {
                MyApplication.getContext().startActivity(intent);
            }
            return;
        }
        // Path three: all four values are present, so the body is rebuilt exactly as
        // loadRequestLogin builds it, and oauth_type is known to be non-null by now.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("oauth_type", oauth_type);
        params.put("clientId", 1);
        // For example, oauth_type "weixin" adds accessToken to the body, while "phone" leaves it
        // out even though one is stored.
        if (oauth_type.equals("qq") || oauth_type.equals("weixin"))
            params.put("accessToken", accessToken);
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        ViseHttp.POST("user/v1/user/login")
                .setJson(new Gson().toJson(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // Tokens are stored the same way as in refreshToken, with all three
                            // reads before any write, so a missing key changes nothing.
                            org.json.JSONObject object = new org.json.JSONObject(data);
                            String tokenType = object.getString("token_type");
                            String accessToken = object.getString("access_token");
                            String refreshToken = object.getString("refresh_token");
                            PreferencesUtils.putString(MyApplication.getContext(),"authority", tokenType + " " + accessToken);
                            PreferencesUtils.putString(MyApplication.getContext(),"refreshToken",refreshToken);
                            PreferencesUtils.putString(MyApplication.getContext(),"TEMP_UNIT", "1");
                            UserInfo.UserInfo.setAuthority(tokenType + " " + accessToken);
                            UserInfo.UserInfo.setTempUnit("1");
                            // A websocket connection is opened through a new
                            // JWebSocketClientService instance, and only after the fresh tokens
                            // have been written.
                            JWebSocketClientService service = new JWebSocketClientService();
                            service.connectWebsocket();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        try {
                            // A failed replay ends the same way as a failed refresh: toast, finish
                            // the activities, start LoginActivity with FLAG_ACTIVITY_NEW_TASK.
                            Toast.makeText(MyApplication.getContext(), "登陆失效,请重新登陆", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityManager.getInstance().finishAllActivity();
                            MyApplication.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
