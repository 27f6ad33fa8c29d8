/*
 * Supplies a common screen base that chosen activities extend: it applies a light or dark theme
 * and system-bar look from a stored preference, registers each screen with ActivityManager, and
 * runs the subclass hooks initView, bindEvent, initDialog and initData once a layout is set.
 * Static fields hold the screen that was last created or resumed, together with its network-lost
 * and device-offline dialogs, so static callers always show them on a live screen. The class also
 * holds shared flows built on UserNetworkRequest and DeviceNetworkRequest callbacks: a captcha
 * popup that requests a verification code, a newest-version check that may show an update dialog
 * and start an APK download, and loading the house id into preferences. Preferences carry state
 * between these flows, for example the versoinUpdate flag that stops repeat optional update
 * prompts.
 */
package com.cn.draretro.android.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.EnterAnimationActivity;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.DeviceOnLineDialog;
import com.cn.draretro.android.utils.DownloadUtils;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.NetworkUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.StateButton;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.vise.xsnow.common.GsonUtil;
import com.vise.xsnow.event.BusManager;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Context mContext;
    protected boolean blNetwork = true;
    protected ArrayList<String> groupNameList;
    protected ArrayList<Integer> groupIdList;
    /**
     * Set by loadAccountCaptcha from each captcha response and sent with the typed code in
     * setDialog, so it always names the most recently loaded image; it stays null until a captcha
     * has loaded.
     */
    public String captchaId = null;
    /**
     * Shared by all screens: sendNewVersion sets it true when it offers a newer build and false
     * when the app is current or the user is not on the beta list; a failed request leaves it
     * unchanged.
     */
    public static boolean update = false;
    private Unbinder mUnBinder;
    /**
     * Points at the screen that was last bound by bindSharedDialogs; onDestroy clears it only if
     * it still points at the screen being destroyed.
     */
    public static BaseActivity baseActivity;
    public static CommomDialog commomDialog;
    public static DeviceOnLineDialog deviceOnLineDialog;
    public ZLoadingDialog dialog;
    Dialog picChooseDialog;
    /**
     * Falls back when the theme cannot resolve attr; otherwise returns the resolved data word,
     * which for a color attribute is the ARGB value.
     */
    public static int getColorByThemeAttr(Context ctx, int attr, int fallback) {
        int color = fallback;
        TypedValue colorByThemeTypeValue = new TypedValue();
        if(ctx.getTheme().resolveAttribute(attr, colorByThemeTypeValue, true)) {
            color = colorByThemeTypeValue.data;
        }
        return  color;
    }
    /**
     * Read in onCreate from the "useMyTheme" preference; true selects AppTheme with a light status
     * bar, false selects AppThemeNight.
     */
    boolean mUseMyTheme = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mUseMyTheme=getSharedPreferences("useMyTheme",MODE_PRIVATE).getBoolean("useMyTheme",false);
        // These window calls run before super.onCreate so the decor flags are in place before the
        // subclass builds any content.
        if (Build.VERSION.SDK_INT >= 21) {
//设置状态栏字体和图标颜色
            View decorView = getWindow().getDecorView();
            if(mUseMyTheme){
                // LIGHT_STATUS_BAR gives dark status icons, which fit the light AppTheme; the
                // night branch instead adds LAYOUT_STABLE and keeps light icons.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }else{
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
//设置状态栏颜色
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_00000000));
//设置导航栏颜色
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_00000000));
        }
        super.onCreate(savedInstanceState);
        // The navigation bar color chosen here replaces the one set above, so on API 21+ it ends
        // up white for AppTheme and black for AppThemeNight.
        if (mUseMyTheme) {
            setTheme(R.style.AppTheme);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        } else {
            setTheme(R.style.AppThemeNight);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Paired with removeActivity in onDestroy, so the manager's list holds only screens that
        // have not been destroyed.
        ActivityManager.getInstance().addActivity(this);
        mContext = this;
        // Must come after mContext is assigned, because both shared dialogs are built with
        // mContext.
        bindSharedDialogs();
        // onDestroy checks the same hook to unregister, so an override must return the same value
        // for the whole life of the screen.
        if (isRegisterEvent())
            BusManager.getBus().register(this);
    }

    /**
     * Needs deviceOnLineDialog to have been built by some screen's onCreate first; otherwise
     * show() is called on null. The listener is attached after show().
     */
    public static void setDeviceOnline(DeviceOnLineDialog.OnCloseListener onCloseListener){
        deviceOnLineDialog.show();
        deviceOnLineDialog.setListener(onCloseListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Hooks run in a fixed order, so by the time initData runs, views are found, listeners are
        // set and the loading dialog exists. A subclass that never calls setContentView gets none
        // of these hooks.
        super.setContentView(layoutResID);
        initView();
        bindEvent();
        initDialog();
        initData();
    }

    @Override
    public void setContentView(View view) {
        // This overload skips initDialog, so dialog stays null here unless the subclass calls
        // initDialog itself.
        super.setContentView(view);
        initView();
        bindEvent();
        initData();
    }

    /**
     * Points baseActivity and the shared network and device-offline dialogs at this screen.
     */
    private void bindSharedDialogs() {
        baseActivity = this;
        commomDialog = new CommomDialog(mContext, R.style.dialog, "当前网络不可用\n请检查您的网络设置").setTitle(getString(R.string.tip_tips));
        deviceOnLineDialog = new DeviceOnLineDialog(mContext);
        commomDialog.setCancelVisi(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user comes back from another BaseActivity, the static dialogs still belong to
        // that screen, so they are rebuilt on this one before any of them can be shown.
        if (baseActivity != this) {
            bindSharedDialogs();
        }
        // With no network, the lost-network dialog is raised unless Method.isForeground reports
        // MainActivity or EnterAnimationActivity; the call passes false, so basenNotifyUpdate
        // shows commomDialog.
        if (!NetworkUtils.isAvailable(mContext) && !Method.isForeground(this, MainActivity.class.getName()) && !Method.isForeground(this, EnterAnimationActivity.class.getName())) {                      //未连上网络
            basenNotifyUpdate(NetworkUtils.isAvailable(mContext));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEvent())
            BusManager.getBus().unregister(this);
        ActivityManager.getInstance().removeActivity(this);
        if (baseActivity == this)
            baseActivity = null;
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 绑定监听器
     */
    protected abstract void bindEvent();

    /**
     * 初始化业务数据
     */
    protected abstract void initData();

    /**
     * 处理点击事件
     */
    protected abstract void processClick(View v);

    /**
    * 检测网络状态
    * **/
    public void networkPing(){
    }

    /**
     * The cast to E is unchecked because of erasure, so the catch never fires here; a wrong view
     * type throws ClassCastException where the caller assigns the result. Returns null when no
     * view has that id.
     */
    @SuppressWarnings("unchecked")
    protected <E extends View> E F(int id) {
        E view = null;
        try {
            view = (E) super.findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
        return view;
    }

    protected <E extends View> E findView(int id) {
        return F(id);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E F(View v, int id) {
        E view = null;
        try {
            view = (E) v.findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
        return view;
    }

    /**
     * Routes the view's clicks through onClick to the subclass's processClick.
     */
    protected <E extends View> void C(E view) {
        view.setOnClickListener(this);
    }

    /**
     * 是否需要全透明状态栏
     *
     * @return
     */
    protected boolean translucentStatusBar() {
        return true;
    }

    /**
     * 是否需要订阅
     */

    protected boolean isRegisterEvent() {
        return false;
    }

    /**
     * 初始化dialog属性
     */
    public void initDialog(){
        // Built non-cancelable, so the loading dialog can only be closed by code calling dismiss,
        // not by back or an outside touch.
        dialog = new ZLoadingDialog(mContext);
        dialog.setHintTextSize(13f);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setDialogBackgroundColor(getResources().getColor(R.color.color_111111))
                .setLoadingColor(getResources().getColor(R.color.colorPrimary));//颜色
    }

    public int getColorPrimary() {
        final TypedValue typedValue = new TypedValue();
        // The result of resolveAttribute is not checked, so if colorPrimary cannot be resolved,
        // the zero-initialised data, transparent black, is returned.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public int getDarkColorPrimary() {
        final TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    protected int setStatusBarColor() {
        return getDarkColorPrimary();
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setStatusBarFullTransparent() {
        // On API 23+ content is laid out under a transparent status bar; older versions fall back
        // to the translucent-status window flag instead.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 初始化状态栏
     */
    protected void initSystemBarTint() {
        //需要顶层布局参数指定
        setStatusBarFullTransparent();
    }

    public static boolean checkDeviceHasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        // getIdentifier returns 0 when the framework has no such bool, leaving hasNavigationBar
        // false unless the property below sets it.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        //系统属性qemu.hw.mainkeys可覆盖上面的配置
        try {
            // SystemProperties is read by reflection; qemu.hw.mainkeys "1" forces false and "0"
            // forces true, while any other value or any exception keeps the resource answer.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String navBarOverride = (String) systemPropertiesClass.getMethod("get", String.class).invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    public void solveNavigationBar(Window w) {
        // From KitKat on, IMMERSIVE_STICKY lets a swipe briefly reveal the hidden bars, which then
        // hide again; older versions get LOW_PROFILE instead.
        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        w.getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 更新设备信息
     */
    protected void updateDevice(Map<String, Object> map, String deviceId) {
        // Sends the update and drops the result: both callbacks are empty, so callers get no
        // success or error signal.
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, deviceId, map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
            }

            @Override
            public void onFailError(int statusCode, String error) {
            }
        });
    }

    /**
     * 网络状态变更通知
     *
     * @param update
     */
    public void basenNotifyUpdate(NotifyObject update) {
        // Only logs the flag; unlike the boolean overload, it never shows the dialog.
        Log.e("tag", "网络状态：" + update.blOnline);

    }

    /**
     * 网络状态变更通知
     *
     * @param update
     */
    public void basenNotifyUpdate(boolean update) {
        Log.e("tag", "网络状态：" + update);
        try {
            // Only shows the dialog when network is lost and it is not already showing; regaining
            // network does not close it here.
            if (commomDialog != null && !commomDialog.isShowing()) {
                if (!update) {
                    commomDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback for setDialog: sendSuccess after the server accepts the code request, sendError on
     * any failure, including a wrong captcha.
     */
    public interface sendCodeRequestListener {
        /**
         * 发送成功
         */
        public void sendSuccess();

        /**
         * 发送失败
         */
        public void sendError();
    }

    /**
     * type chooses the request: 1, 2 or 3 send target as "mobile" with "type"; 6 binds an email; 4
     * sends a forgot-password email; 5 resends a registration mail. Any other type sends nothing
     * on confirm. The popup needs an Activity context, because setBackgroundAlpha casts mContext.
     */
    public void setDialog(View view, int type, String target, sendCodeRequestListener sendCodeRequestListener) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_show_sliding, null, false);
        PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        //设置popupWindow显示的动画
        pop.setAnimationStyle(R.style.GiftPopupAnimation);
        // Dims the whole window to 30% while the popup is up; the dismiss listener sets it back to
        // 1 however the popup closes.
        setBackgroundAlpha((Context) mContext, 0.3f);//设置屏幕透明度
        pop.setOnDismissListener(() -> setBackgroundAlpha((Context) mContext, 1f));
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView refush = v.findViewById(R.id.iv_captcha_refush);
        ImageView pic = v.findViewById(R.id.iv_captcha);
        EditText perCode = v.findViewById(R.id.et_per_code);
        try {
            perCode.requestFocus();
            // Posted so the keyboard request runs after the popup's view is attached and the
            // EditText can take input.
            perCode.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.showSoftInput(perCode, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        StateButton btn = v.findViewById(R.id.devAddBtnConfirm);
        // The first captcha loads as soon as the popup opens; the refresh icon repeats the same
        // request, which also replaces captchaId.
        loadAccountCaptcha(pic);
        refush.setOnClickListener(v1 -> {
            loadAccountCaptcha(pic);
        });
        btn.setOnClickListener(v1 -> {
            // Only an empty entry is rejected on the device; whether the code is right is checked
            // by the server.
            if (perCode.getText().toString().equals("")) {
                Toast.makeText(mContext, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // Each branch starts from this map with captchaId and captcha, adds its own target
            // key, and serialises it to JSON with GsonUtil.
            map.put("captchaId", captchaId);
            map.put("captcha", perCode.getText().toString());
            if (type == 1 || type == 2 || type == 3) {
                map.put("type", type);
                map.put("mobile", target);
                String json = GsonUtil.gson().toJson(map);
                UserNetworkRequest.loadRequestSendCode(json, new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String response) {
                        String msg = JSON.parseObject(response).getString("message");
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        pop.dismiss();
                        setBackgroundAlpha((Context) mContext, 1f);
                        Log.e("TAG", "onSuccessResult: " + response);
                        sendCodeRequestListener.sendSuccess();
                    }

                    @Override
                    public void onFailError(int statusCode, String error) {
                        // Status 3 keeps the popup open, loads a fresh captcha and clears the
                        // input so the user can try again; any other status closes the popup.
                        // sendError runs in both cases.
                        if (statusCode != 3) {
                            pop.dismiss();
                        }
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        if (statusCode == 3) {
                            loadAccountCaptcha(pic);
                            perCode.setText("");
                        }
                        Log.e("TAG", "onFailError() returned: " + statusCode + " " + error);
                        sendCodeRequestListener.sendError();

                    }
                });
            }  //绑定邮箱专用
            else if (type == 6) {
                // Email branches send target under "email" and no "type" key; each handles the
                // response like the mobile branch and only calls a different request.
                map.put("email", target);
                String json = GsonUtil.gson().toJson(map);
                UserNetworkRequest.loadRequestUserBindEmailSend(json, new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String response) {
                        String msg = JSON.parseObject(response).getString("message");
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        pop.dismiss();
                        setBackgroundAlpha((Context) mContext, 1f);
                        Log.e("TAG", "onSuccessResult: " + response);
                        sendCodeRequestListener.sendSuccess();

                    }

                    @Override
                    public void onFailError(int statusCode, String error) {
                        if (statusCode != 3) {
                            pop.dismiss();
                        }
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        if (statusCode == 3) {
                            loadAccountCaptcha(pic);
                            perCode.setText("");
                        }
                        Log.e("TAG", "onFailError() returned: " + statusCode + " " + error);
                        sendCodeRequestListener.sendError();
                    }
                });
            } else if (type == 4) {
                // Forgot-password branch: same map and same success and failure handling as the
                // bind-email branch.
                map.put("email", target);
                String json = GsonUtil.gson().toJson(map);
                UserNetworkRequest.loadRequestUserForgetPasswordSendEmail(json, new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String response) {
                        String msg = JSON.parseObject(response).getString("message");
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        pop.dismiss();
                        setBackgroundAlpha((Context) mContext, 1f);
                        Log.e("TAG", "onSuccessResult: " + response);
                        sendCodeRequestListener.sendSuccess();
                    }

                    @Override
                    public void onFailError(int statusCode, String error) {
                        if (statusCode != 3) {
                            pop.dismiss();
                        }
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        if (statusCode == 3) {
                            loadAccountCaptcha(pic);
                            perCode.setText("");
                        }
                        Log.e("TAG", "onFailError() returned: " + statusCode + " " + error);
                        sendCodeRequestListener.sendError();
                    }
                });
            } else if (type == 5) {
                // Registration-resend branch: same map and same success and failure handling as
                // the other email branches.
                map.put("email", target);
                String json = GsonUtil.gson().toJson(map);
                UserNetworkRequest.loadRequestRegisterMailResend(json, new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String response) {
                        String msg = JSON.parseObject(response).getString("message");
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        pop.dismiss();
                        setBackgroundAlpha((Context) mContext, 1f);
                        Log.e("TAG", "onSuccessResult: " + response);
                        sendCodeRequestListener.sendSuccess();
                    }

                    @Override
                    public void onFailError(int statusCode, String error) {
                        if (statusCode != 3) {
                            pop.dismiss();
                        }
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        if (statusCode == 3) {
                            loadAccountCaptcha(pic);
                            perCode.setText("");
                        }
                        Log.e("TAG", "onFailError() returned: " + statusCode + " " + error);
                        sendCodeRequestListener.sendError();
                    }
                });
            }


        });
    }

    /**
     * mContext must be an Activity or the cast throws; alpha 0.3 dims the window, and 1 restores
     * it.
     */
    public static void setBackgroundAlpha(Context mContext, float bgAlpha) {
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void loadAccountCaptcha(ImageView pic) {
        UserNetworkRequest.loadRequestAccountCaptcha(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String base64Pic = jsonObject.getString("data");
                    captchaId = jsonObject.getString("captchaId");
                    // Keeps only the text after the first comma, so for "prefix,AAAA" only "AAAA"
                    // is Base64-decoded; a value with no comma throws, and the catch leaves the
                    // old image in place.
                    byte[] pictureByte = Base64.decode(base64Pic.split(",")[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(pictureByte, 0, pictureByte.length);
                    pic.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int statusCode, String error) {

            }
        });
    }

    //获取最新的版本信息
    public void sendNewVersion(boolean isToast) {
        //重置下载状态为0
        PreferencesUtils.putInt(mContext, "versoinUpdateStatus", 0);
        // The download status was reset to 0 just above, so every check starts from a clear status
        // before any update dialog can appear.
        UserNetworkRequest.loadRequestVersionNewest(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                Integer version_code = jsonObject.getInteger("version_code");
                String version = jsonObject.getString("version");
                Integer upgrate_type = jsonObject.getInteger("upgrate_type");
                String package_url = jsonObject.getString("package_url");
                String desc = jsonObject.getString("desc");
                Integer status = jsonObject.getInteger("status");
                // Compares against the installed versionCode; for example, server 12 against
                // installed 11 counts as a newer build, while an equal code shows the "already
                // latest" path.
                if (version_code > getPackageVersionCode()) {
                    boolean versionUpdate = PreferencesUtils.getBoolean(mContext, "versoinUpdate", false);
                    //upgrate_type大于1为强制更新
                    if (upgrate_type > 1) {
                        // upgrate_type 2 or higher sets type false, which initUpdateDialog treats
                        // as a forced update; 0 or 1 keeps it optional.
                        type = false;
                    } else {
                        type = true;
                    }
                    // Status 1 is handled as a beta build: the response is parsed again with Gson
                    // so that beta_list can be scanned.
                    if (status == 1) {
                        //内测版本，只提示内测名单中的用户
                        Gson gson = new Gson();
                        VersionData json = gson.fromJson(response, VersionData.class);
                        String username = PreferencesUtils.getString(MyApplication.getContext(), "username", "");
                        // Without a stored username, the method returns before any toast or change
                        // to update.
                        if (username == null || username.equals("")) {                          //当本地无用户名时不做检测
                            return;
                        }
                        // A prompt appears only if a beta entry's mac equals the stored username
                        // and versoinUpdate is still false; on this path versoinUpdate suppresses
                        // a forced update too.
                        for (VersionData.DataBean.BetaListBean t : json.data.betaList) {
                            if (t.mac.equals(username)) {
                                update = true;
                                if (!versionUpdate)
                                    initUpdateDialog(version, desc, package_url, type);
                                return;
                            }
                        }
                        // Reached when no beta entry matched, so a user outside the list is told
                        // the app is current.
                        update = false;
                        if (isToast) {
                            Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        update = true;
                        // A forced update always shows the dialog; an optional one is shown only
                        // until versoinUpdate has been set.
                        if (!type) {
                            initUpdateDialog(version, desc, package_url, type);
                        } else {
                            if (!versionUpdate)
                                initUpdateDialog(version, desc, package_url, type);
                        }
                    }
                } else {
                    update = false;
                    if (isToast)
                        Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailError(int statusCode, String error) {

            }
        });
    }

    /**
     * Written by sendNewVersion's callback just before it calls initUpdateDialog; inside
     * initUpdateDialog the parameter of the same name hides this field.
     */
    boolean type = true;

    /**
     * type false is a forced update: the dialog cannot be cancelled and the close icon is hidden,
     * so only the update button can act.
     */
    private void initUpdateDialog(String version, String desc, String package_url, boolean type) {
        //type为false为强制更新
        try {
            picChooseDialog = new Dialog(mContext, R.style.dialog);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.update_app, null);
            TextView message = view.findViewById(R.id.message);
            TextView message_ver = view.findViewById(R.id.message_ver);
            message.setText(desc);
            message_ver.setText("v" + version);
            Button update_btn = view.findViewById(R.id.update_btn);
            ImageView update_finish = view.findViewById(R.id.update_finish);
            update_btn.setOnClickListener((View.OnClickListener) view1 -> {
                    // Read at click time; in forced mode any nonzero value blocks a second
                    // download and only shows the in-progress toast.
                    int status = PreferencesUtils.getInt(mContext, "versoinUpdateStatus", 0);
                    // Without storage permission the click only asks for it with request code 1,
                    // and no download starts, so the user must tap again after granting it.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        // An optional update closes the dialog before downloading; a forced one
                        // keeps it open.
                        if (type) {
                            picChooseDialog.dismiss();
                        } else if (status != 0) {
                            Toast.makeText(mContext, "下载中，请在通知栏查看下载进度", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(mContext, "开始下载，请在通知栏查看下载进度", Toast.LENGTH_SHORT).show();
                        DownloadUtils.downloadAPK(mContext, package_url);
                        // Setting versoinUpdate stops later optional prompts in sendNewVersion;
                        // closing with the close icon sets it as well.
                        PreferencesUtils.putBoolean(mContext, "versoinUpdate", true);
                    }
            });
            update_finish.setOnClickListener((View.OnClickListener) view1 -> {
                picChooseDialog.dismiss();
                PreferencesUtils.putBoolean(mContext, "versoinUpdate", true);
            });

            Window dialogWindow = picChooseDialog.getWindow();
            dialogWindow.setContentView(view);         //设置dialog显示的view
            dialogWindow.setGravity(Gravity.CENTER);        //设置dialog在屏幕中的位置，默认为屏幕中央
            dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.CustomDialog);     //设置dialog的动画效果
            // Cancelable only when optional, so a forced dialog ignores back presses and outside
            // touches.
            picChooseDialog.setCanceledOnTouchOutside(type);
            picChooseDialog.setCancelable(type);
            picChooseDialog.show();
            // Set after show(), while the view already belongs to the dialog, so the close icon is
            // hidden for forced updates.
            update_finish.setVisibility(type ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //获取当前版本号
    private int getPackageVersionCode() {
        // Returns 0 if the package lookup fails, so any positive server version_code then counts
        // as newer.
        PackageManager packageManager = getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 matches the request in initUpdateDialog; granting only returns, and the
                // user taps update again to start the download.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }
    //版本更新数据
    public class VersionData {

        /**
         * Mirrors the version response for Gson; sendNewVersion only reads data.betaList, and
         * takes the other fields from fastjson.
         */
        @SerializedName("data")
        public DataBean data;

        public class DataBean {

            @SerializedName("version_id")
            public Integer versionId;
            @SerializedName("version")
            public String version;
            @SerializedName("desc")
            public String desc;
            @SerializedName("upgrate_type")
            public Integer upgrateType;
            @SerializedName("package_url")
            public String packageUrl;
            @SerializedName("status")
            public Integer status;
            @SerializedName("create_time")
            public String createTime;
            @SerializedName("version_code")
            public Integer versionCode;
            @SerializedName("beta_list")
            public List<BetaListBean> betaList;

            public class BetaListBean {

                /**
                 * Compared for equality with the stored username to decide whether this user gets
                 * a beta prompt.
                 */
                @SerializedName("mac")
                public String mac;
                @SerializedName("desc")
                public String desc;
            }
        }
    }
    /**
     * Stores the house id from the response under PreferencesUtils.HOUSE_ID; on failure nothing is
     * stored and the old value stays.
     */
    public void initHome(){
        DeviceNetworkRequest.loadRequestHouse(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String response) {
                // Reads "id" at the top level of the response, not under "data" as the version
                // response does.
                int id = JSON.parseObject(response).getInteger("id");
                PreferencesUtils.putInt(mContext, PreferencesUtils.HOUSE_ID, id);
            }

            @Override
            public void onFailError(int statusCode, String error) {

            }
        });
    }
}
