/*
 * Shows the user's profile and lets them edit it: display name, avatar, phone, email, QQ and
 * WeChat bindings, password, account cancellation and logout. initData fills the views from the
 * user JSON cached in preferences, and processClick sends each tapped row to a dialog, another
 * screen, or a third-party authorization through ShareSDK. Changes go to the server through
 * UserNetworkRequest; the name and binding labels change only in success callbacks, while a new
 * avatar is shown before its upload finishes. The avatar flow runs from a permission check to a
 * camera-or-album picker, then onActivityResult resolves a file path, ImgUpdateDirection displays
 * it and initHead uploads it. The camera path depends on take_photo setting outputImagepath before
 * the camera result comes back.
 */
package com.cn.draretro.android.me;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.ActivityManager;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.login.EmailBindingActivity;
import com.cn.draretro.android.login.LoginActivity;
import com.cn.draretro.android.login.PhoneBindingActivity;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.password.UpdatePasswordActivity;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.mob.MobSDK;
import com.vise.log.ViseLog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MeUpdateActivity extends BaseActivity {
    RelativeLayout heandTitleBackLayout,meUpdateCancellayout,rlTitle;
    TextView tvTitle, meUpdateNameText, meUpdatePhoneText, meUpdateEmailText, meUpdateQqText, meUpdateWxText, loginOut;

    ImageView meUpdateHeandImg;

    RelativeLayout meUpdateHeandImgLayout, meUpdateEmaillayout, meUpdateQqlayout, meUpdateWxlayout, meUpdatePhoneLayout,meUpdatePasswordLayout;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell a camera
     * capture from an album pick.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;
    /**
     * Set by take_photo just before the camera starts and read in onActivityResult, whose
     * TAKE_PHOTO branch ignores the result intent and loads the picture from this file.
     */
    private File outputImagepath;
    /**
     * Order matters: processClick and onRequestPermissionsResult look only at index 0, the camera
     * entry, although both entries are requested together.
     */
    String[] permission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_update_layout);
        // Reports a granted policy result to MobSDK before any ShareSDK platform is used from this
        // screen.
        MobSDK.submitPolicyGrantResult(true, null);
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) F(R.id.tv_heand_title_layout_title_text);
        rlTitle =  (RelativeLayout) F(R.id.rl_me_update_heand_title);
        heandTitleBackLayout = (RelativeLayout) F(R.id.heand_title_back_layout);
        meUpdateHeandImg = (ImageView) F(R.id.me_update_heand_img);
        meUpdateNameText = (TextView) F(R.id.me_update_name_text);
        meUpdatePasswordLayout = (RelativeLayout) F(R.id.me_update_password_layout);
        meUpdateCancellayout = (RelativeLayout) F(R.id.me_update_cancel_layout);
        meUpdatePhoneText = (TextView) F(R.id.me_update_phone_text);
        meUpdateEmailText = (TextView) F(R.id.me_update_email_text);
        meUpdateQqText = (TextView) F(R.id.me_update_qq_text);
        meUpdateWxText = (TextView) F(R.id.me_update_wx_text);
        meUpdateHeandImgLayout = (RelativeLayout) F(R.id.me_update_heand_img_layout);
        meUpdatePhoneLayout = (RelativeLayout) F(R.id.me_update_phone_layout);
        meUpdateEmaillayout = (RelativeLayout) F(R.id.me_update_email_layout);
        meUpdateQqlayout = (RelativeLayout) F(R.id.me_update_qq_layout);
        meUpdateWxlayout = (RelativeLayout) F(R.id.me_update_wx_layout);
        loginOut = (TextView) F(R.id.loginOut);
        tvTitle.setText(R.string.java_personal_data);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        heandTitleBackLayout.setOnClickListener(this);
        meUpdateHeandImgLayout.setOnClickListener(this);
        meUpdatePhoneLayout.setOnClickListener(this);
        meUpdateQqlayout.setOnClickListener(this);
        meUpdateWxlayout.setOnClickListener(this);
        meUpdateEmaillayout.setOnClickListener(this);
        meUpdateHeandImg.setOnClickListener(this);
        meUpdateNameText.setOnClickListener(this);
        meUpdatePasswordLayout.setOnClickListener(this);
        meUpdatePhoneText.setOnClickListener(this);
        meUpdateEmailText.setOnClickListener(this);
        meUpdateQqText.setOnClickListener(this);
        meUpdateWxText.setOnClickListener(this);
        loginOut.setOnClickListener(this);
        meUpdateCancellayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ContactMethod.setHeaderViewNightBack(mContext, rlTitle);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        // Expects USER_INFO to hold a JSON object with a "user" member; if the stored string is
        // missing or lacks it, obj or user is null and the reads below throw.
        JSONObject obj = JSON.parseObject(PreferencesUtils.getString(mContext, PreferencesUtils.USER_INFO));
        JSONObject user = obj.getJSONObject("user");
        String heads = user.getString("head_image");
        String display_name = user.getString("display_name");
        // The avatar URL is this resource text with head_image appended, so a base ending in
        // "/heads/" and a head_image of "a.png" give ".../heads/a.png".
        String baseUrl = mContext.getResources().getText(R.string.url_base_heads).toString();
        TypedValue t = new TypedValue();
        // A null or empty display_name falls back to a fixed label so the name row is never blank.
        if(!TextUtils.isEmpty(display_name)){
            meUpdateNameText.setText(display_name);
        }else {
            meUpdateNameText.setText("示例空间");
        }


        if (!TextUtils.isEmpty(heads)) {
            Glide.with(mContext).load(baseUrl + heads).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(meUpdateHeandImg);
        } else {
            Glide.with(mContext).load(R.drawable.icon_userinfo_heand).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(meUpdateHeandImg);
        }

        // Missing binding fields come back null and TextView.setText(null) shows empty text, so an
        // empty label here means "not bound"; the QQ and WeChat handlers rely on that to block a
        // second binding.
        String bind_qq = user.getString("bind_qq");
        String bind_weixin = user.getString("bind_weixin");
        String mail = user.getString("mail");
        String mobile = user.getString("mobile");
        meUpdateQqText.setText(bind_qq);
        meUpdateWxText.setText(bind_weixin);
        meUpdateEmailText.setText(mail);
        meUpdatePhoneText.setText(mobile);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.me_update_heand_img:
            case R.id.me_update_heand_img_layout:
                // Only the camera permission is checked; if it is missing, both camera and storage
                // are requested together.
                int has_write_camera_permission = ContextCompat.checkSelfPermission(MeUpdateActivity.this, permission[0]);
                if (has_write_camera_permission != PackageManager.PERMISSION_GRANTED) {
                    // Confirming asks the system for the permissions with request code 1, which
                    // onRequestPermissionsResult handles by opening the picker or pointing the
                    // user to settings; declining only shows a toast.
                    new CommomDialog(mContext, R.style.dialog, "需要开启相机和存储权限，才能进行更换头像", (dialog, confirm) -> {
                        if (confirm) {
                            ActivityCompat.requestPermissions(MeUpdateActivity.this, permission, 1);
                        } else {
                            Toast.makeText(mContext, "需要开启文件读取权限，才能进行更换头像", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("暂不开启").setPositiveButton("请求授权").setTitle(getString(R.string.tip_tips)).show();

                } else {
                    // With camera permission already granted the picker opens directly.
                    showDialog();
                }
                break;
            case R.id.me_update_phone_layout:
            case R.id.me_update_phone_text:
                //手机绑定
                Intent intent = new Intent(this, PhoneBindingActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.me_update_email_text:
            case R.id.me_update_email_layout:
                //邮箱绑定
                Intent E_intent = new Intent(this, EmailBindingActivity.class);
                startActivity(E_intent);
                break;
            case R.id.me_update_qq_text:
            case R.id.me_update_qq_layout:

                new CommomDialog(mContext, R.style.dialog, "示例应用想要打开QQ", (dialog, confirm) -> {
                    if (confirm) {
                        // A non-empty QQ label means an account is already bound, so the
                        // authorization is not started again.
                        if (!meUpdateQqText.getText().toString().equals("")) {
                            Toast.makeText(mContext, "已绑定QQ,请勿重复绑定!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String nickname = meUpdateQqText.getText().toString();
                        Platform plat = ShareSDK.getPlatform(QQ.NAME);
                        // Clears any stored QQ authorization so showUser below authorizes afresh
                        // instead of reusing a previous account.
                        plat.removeAccount(true);
                        plat.SSOSetting(false);
                        // onComplete takes the user id and name from the platform's local store
                        // and hands them to initUserBindQQ; errors are dropped and a cancel is
                        // only logged.
                        plat.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Log.e("", "");
                                PlatformDb db = platform.getDb();
                                String useId = db.getUserId();
                                String userName = db.getUserName();
                                // The QQ label on this screen is refreshed by initUserBindQQ once
                                // the server accepts the bind.
                                initUserBindQQ(useId, userName);
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Log.e("", "");
                            }
                        });
                        // Inside the lambda, this still refers to the activity, which ShareSDK
                        // uses as the context for the authorization screen.
                        ShareSDK.setActivity(this);
                        plat.showUser(null);   //授权并获取用户信息

                    }
                }).setTitle(getString(R.string.tip_tips)).show();
                break;
            case R.id.me_update_wx_text:
            case R.id.me_update_wx_layout:
                new CommomDialog(mContext, R.style.dialog, "示例应用想要打开微信", (dialog, confirm) -> {
                    if (confirm) {
                        try {
                            // Same duplicate guard as for QQ: an already filled WeChat label stops
                            // the flow with a toast.
                            if (!meUpdateWxText.getText().toString().equals("")) {
                                Toast.makeText(mContext, "已绑定微信,请勿重复绑定!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                            ShareSDK.setActivity(this);
                            weChat.SSOSetting(false);
                            // Unlike the QQ flow, the stored account is not removed first, so
                            // authorize may complete from an existing authorization.
                            weChat.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onError(Platform plat, int i, Throwable throwable) {
                                    throwable.printStackTrace();
                                    try {
                                        // The toast goes through runOnUiThread so it is shown on
                                        // the main thread whichever thread reports the error.
                                        runOnUiThread(() -> Toast.makeText(MeUpdateActivity.this.mContext, "失败了", Toast.LENGTH_SHORT).show());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                                    // Only the authorization action triggers the server bind;
                                    // completions for other actions are ignored.
                                    if (action == Platform.ACTION_AUTHORIZING) {
                                        PlatformDb db = plat.getDb();
                                        String useId = db.getUserId();
                                        String userName = db.getUserName();
                                        initUserBindWechat(useId, userName);
                                    }
                                }

                                @Override
                                public void onCancel(Platform plat, int i) {
                                }
                            });
                            weChat.authorize();
                        } catch (Exception ignored) {
                            Toast.makeText(this, "微信绑定失败..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setTitle(getString(R.string.tip_tips)).show();
                break;
            case R.id.me_update_name_text:
                // The dialog starts with the current name; the entered text is sent as
                // display_name, and the label changes only after the server accepts it in
                // initUserUpdate.
                new UpdateNameDialogView(mContext, 6,meUpdateNameText.getText().toString(), R.style.transparentFrameWindowStyle).setOnClickBottomListener(myCode -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("display_name", myCode);
                    initUserUpdate("display_name", map);
                }).show();
                break;
            case R.id.loginOut:
                loginOut();
                break;
            case R.id.me_update_password_layout:
                //设置新密码
                Intent i = new Intent(this, UpdatePasswordActivity.class);
                startActivity(i);
                break;
            case R.id.me_update_cancel_layout:
                Intent c = new Intent(this, CancellationAccountActivity.class);
                startActivity(c);
                break;
            default:
                break;
        }
    }


    //绑定QQ
    final void initUserBindQQ(String openId, String nickName) {
        // Sends the QQ openId and nickname to the server; on success the label is set, which also
        // makes the duplicate guard in processClick refuse a second bind.
        Map<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("nickName", nickName);
        UserNetworkRequest.loadRequestUserBindQQ(map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                Toast.makeText(MeUpdateActivity.this.mContext, "绑定QQ成功", Toast.LENGTH_SHORT).show();
                meUpdateQqText.setText(nickName);
            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(MeUpdateActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //绑定微信
    final void initUserBindWechat(String openId, String nickName) {
        // Mirrors initUserBindQQ for WeChat, filling meUpdateWxText only when the server accepts
        // the bind.
        Map<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("nickName", nickName);
        UserNetworkRequest.loadRequestUserBindWechat(map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                Toast.makeText(MeUpdateActivity.this.mContext, "绑定微信成功", Toast.LENGTH_SHORT).show();
                meUpdateWxText.setText(nickName);
            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(MeUpdateActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 退出登录
     */
    private void loginOut() {

        // Only a confirmed dialog logs out; the dialog is dismissed first because the confirm path
        // then finishes every activity.
        new CommomDialog(mContext, R.style.dialog, getString(R.string.logout), (dialog, confirm) -> {
            if (confirm) {
                dialog.dismiss();
                sendLoginOut();
            }
        }).setTitle(getString(R.string.tip_tips)).show();
    }

    /**
     * Both outcomes end the local session, but a successful reply does so only when its JSON code
     * is 200; any other code leaves the user signed in on this screen.
     */
    private void sendLoginOut() {
        UserNetworkRequest.loadRequestAccountLoginout(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    PreferencesUtils.clearPreferences(mContext);
                    // The status flag is written after clearPreferences, otherwise the clear would
                    // erase it.
                    PreferencesUtils.putBoolean(mContext, "userStatus", false);//设置未登陆
                    // All activities are finished before LoginActivity starts, so back navigation
                    // cannot return to a signed-in screen.
                    ActivityManager.getInstance().finishAllActivity();//退出全部Activity
                    Intent intent = new Intent(mContext, LoginActivity.class);//开启登录界面
                    startActivity(intent);
                }
            }

            @Override
            public void onFailError(int i, String s) {
                // A failed logout request still clears preferences, finishes every activity and
                // opens the login screen, so the user is signed out locally even if the server
                // never answered.
                PreferencesUtils.clearPreferences(mContext);
                ActivityManager.getInstance().finishAllActivity();//退出全部Activity
                Intent intent = new Intent(mContext, LoginActivity.class);//退出
                startActivity(intent);
                PreferencesUtils.putBoolean(mContext, "userStatus", false);
            }
        });
    }

    /**
     * Posts the given fields to the user-update endpoint; key decides what the UI does on success,
     * and only "display_name" updates a label, because a new avatar is already shown before
     * upload.
     */
    private void initUserUpdate(final String key, final Map<String, String> map) {
        UserNetworkRequest.loadRequestUserUpdate(map, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                if (key.equals("display_name")) {
                    meUpdateNameText.setText(map.get("display_name").toString());
                }
            }

            @Override
            public void onFailError(int i, String s) {
                Toast.makeText(MeUpdateActivity.this.mContext, s, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //启动相机拍照
    public void take_photo() {
        int currentVersion = Build.VERSION.SDK_INT;
        // Without EXTRA_OUTPUT the camera would return only a small thumbnail, so the branches
        // below give it a target location.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//系统常量， 启动相机的关键
        if (hasSdcard()) {
            // The name comes from the current time down to the second, so shots taken in different
            // seconds get different files, while two in the same second share one name.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            outputImagepath = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
            if (currentVersion < Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(outputImagepath);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, outputImagepath.getAbsolutePath());
                // Inserting a row whose DATA column is the chosen path yields a content Uri that
                // the camera app can write through, still backed by outputImagepath.
                Uri uri = this.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

        }
        startActivityForResult(openCameraIntent, TAKE_PHOTO);
    }

    //查询sd卡是否存在
    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; read-only, removed or unmounted storage all return false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    //检查存储权限后打开相册
    public void select_photo() {
        // Unlike the camera path, a missing storage permission is not requested here; the user is
        // sent to the app's system settings page instead.
        int hasCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            new CommomDialog(mContext, R.style.dialog, "需要打开 存储 权限,才能进行更换头像", (dialog, confirm) -> {
                if (confirm) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" Uri with this app's package name makes the settings screen open
                    // on this app's own details.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "需开启 存储 权限，才能进行更换头像", Toast.LENGTH_SHORT).show();
                }
            }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips)).show();
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        // GET_CONTENT with an image type lets any picker app return a single image; the result
        // comes back under SELECT_PHOTO.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }


    //版本判断
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImgeOnKitKat(Intent data) {
        // Turns the picked Uri into a filesystem path, which ImgUpdateDirection needs to read EXIF
        // data and build the upload.
        String imagePath = null;
        Uri uri = data.getData();
        ViseLog.d("uri=intent.getData :", uri + "");
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是Docment类型的Uri则通过id处理
            //单独定义包含Docment类型id和提取id的方法  因为id的格式不同对应的uri也不同
            String docId = DocumentsContract.getDocumentId(uri);
            ViseLog.d("getDocumentId(uri) :", docId + "");
            ViseLog.d("uri.getAuthority() :", uri.getAuthority() + "");
            // Media documents have ids of the form "type:number", so "image:42" splits to "42" and
            // the query below selects row _id=42 from the external images table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                //解析出id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                //根据获取的图片和筛选条件来获取真实图片路径，远程的无法获取到
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Numeric downloads ids map to the public downloads table; other id forms are
                // queried through the document uri itself.
                try {
                    // A numeric id such as "15" becomes the public downloads Uri with "/15"
                    // appended; Long.valueOf throws NumberFormatException for other id forms.
                    Uri contenUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contenUri, null);
                } catch (NumberFormatException e) {
                    imagePath = getImagePath(uri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //content 类型的就用普通的方法来处理
            imagePath = getImagePath(uri, null);
        }
        // Other document authorities and non-content schemes leave imagePath null, which
        // displayImage reports as a failed retrieval.
        displayImage(imagePath);

    }

    //版本判断
    private void handleImageBeforeKitKat(Intent intent) {
        // Before KitKat the picker returns a content Uri that can be queried directly, with no
        // document-id parsing.
        Uri uri = intent.getData();
        String imgePath = getImagePath(uri, null);
        displayImage(imgePath);
    }

    //content类型的就用普通的方法来处理
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Queries all columns with the given selection; the path is taken only from the first row.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // Returns null when the provider has no DATA column, when the cursor is empty, or
                // when query returns null; displayImage treats each as a failed retrieval.
                if (dataIndex >= 0) {
                    path = cursor.getString(dataIndex);
                }
            }
            // The cursor is closed whenever one was returned, whether or not a row matched.
            cursor.close();
        }
        return path;
    }

    private void displayImage(String imgePath) {
        // A null or empty path shows the retrieval-failed message.
        if (!TextUtils.isEmpty(imgePath)) {
            // A non-empty path goes on to orientation handling, display and upload.
            ImgUpdateDirection(imgePath);
        } else {
            Toast.makeText(MeUpdateActivity.this, R.string.java_img_retrieval_failed, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case TAKE_PHOTO:
                // A cancelled capture leaves RESULT_OK unset, so nothing is displayed or uploaded.
                if (resultCode == RESULT_OK) {
                    //显示的拍照图片
                    displayImage(outputImagepath.getAbsolutePath());
                    ViseLog.i("tag", "拍照图片路径>>>>" + outputImagepath);
                }
                break;
            case SELECT_PHOTO:
                // A cancelled pick returns without a result, so the handlers, which dereference
                // the intent, run only on RESULT_OK.
                if (resultCode == RESULT_OK) {
                    // API 19 (KitKat) and above use the document-uri parsing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        handleImgeOnKitKat(intent);
                    } else {
                        handleImageBeforeKitKat(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    private Bitmap orc_bitmap;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code 1 used in processClick.
            case 1:
                try {
                    // Only the first result decides, which is the camera permission because of the
                    // order of the permission array; storage may still be denied when the picker
                    // opens.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showDialog();
                    }else{
                        new CommomDialog(mContext, R.style.dialog, "获取授权失败，请前往设置，手动开启相关权限", (dialog, confirm) -> {
                            if (confirm) {
                                // The permission-failure dialog is cancelled before switching to
                                // the settings screen so it does not remain open behind it.
                                dialog.cancel();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);

                            }
                        }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips)).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixel memory when one is held as the activity is torn down.
        if (orc_bitmap != null) {
            orc_bitmap.recycle();//回收bitmap空间
        } else {
            orc_bitmap = null;
        }

    }


    //照片方向问题
    private void ImgUpdateDirection(String imgePath) {
        ViseLog.i(">>>>>>>>>>>>>开始");
        ViseLog.i("》》》》》》》》》》》》》》》" + imgePath);
        try {
            // Opening EXIF on an unreadable path throws IOException, handled below with the
            // failure toast and no upload.
            ExifInterface exif = new ExifInterface(imgePath);
            String tag = ExifInterface.TAG_ORIENTATION;
            ViseLog.i("exif》》》》》》》》》》》》》》》" + exif);
            int orientation = exif.getAttributeInt(tag, ExifInterface.ORIENTATION_UNDEFINED);

            int angle = 0;
            // Maps the EXIF tag to degrees, for example ORIENTATION_ROTATE_90 gives 90; undefined,
            // normal and mirrored values all leave the angle at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    break;
            }
            // 按拍摄方向旋转照片
            if (angle != 0 && orc_bitmap != null) {
                Matrix m = new Matrix();
                m.postRotate(angle);
                orc_bitmap = Bitmap.createBitmap(orc_bitmap, 0, 0, orc_bitmap.getWidth(), orc_bitmap.getHeight(), m, true);
            }

            // The local file is shown circle-cropped right away, and the upload starts afterwards,
            // so the avatar changes on screen even if the upload later fails.
            if (imgePath != null) {
                Glide.with(mContext).load(Uri.fromFile(new File(imgePath))).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(meUpdateHeandImg);
                initHead(imgePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(MeUpdateActivity.this, R.string.java_img_retrieval_failed, Toast.LENGTH_LONG).show();
        }
    }

    private void initHead(String path_url) {
        // Uploads the image file first, then stores the server's file id as the user's head_image
        // in a second request.
        UserNetworkRequest.loadRequestUserUpdateHeadImage(mContext, path_url, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                JSONObject res = JSON.parseObject(data);
                ViseLog.e("json:" + res);
                // Expects a reply such as {"form":[{"fileId":"abc"}]}, which saves head_image
                // "abc"; a missing or empty form array ends the flow silently with no profile
                // update.
                JSONArray form = res.getJSONArray("form");
                if (form != null && form.size() > 0) {
                    String fileId = form.getJSONObject(0).getString("fileId");
                    Map<String, String> map = new HashMap<>();
                    map.put("head_image", fileId);
                    initUserUpdate("head_image", map);
                }
            }

            @Override
            public void onFailError(int i, String s) {
                Toast.makeText(MeUpdateActivity.this.mContext, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDialog() {
        // The first option takes a photo, the second picks from the album; the third is the cancel
        // label and has no handler here.
        new DialogPopView(mContext, R.style.transparentFrameWindowStyle).setOneStr(getString(R.string.photograph)).setTwoStr(getString(R.string.phone_album)).setTwoColor(Color.WHITE).setThreeStr(getString(R.string.lang_dialog_cancel)).setThreeColor(R.color.color_F04B4D).setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
            @Override
            public void onOneBtnClick() {
                // The camera permission is checked again here because the picker can be reached
                // after the permission request grants only part of the permissions.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    // A missing camera permission sends the user to the app's settings page
                    // instead of requesting it again from here.
                    new CommomDialog(mContext, R.style.dialog, "需要打开 相机 权限,才能进行更换头像", (dialog, confirm) -> {
                        if (confirm) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "需开启 相机  权限，才能进行更换头像", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips)).show();
                } else {
                    take_photo();
                }
            }

            @Override
            public void onTwoBtnClick() {
                // Album selection does its own storage-permission check before opening the picker.
                select_photo();
            }
        }).show();
    }
}
