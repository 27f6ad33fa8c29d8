/*
 * Shows an About screen with the app version, a marker for an available update, and rows for help,
 * the privacy policy, a contact call and an update check. onCreate fills the title and version
 * text, and ButterKnife.bind connects onViewClicked to the five clickable rows. Calling and
 * updating each need a runtime permission. call goes through checkReadPermission, while the update
 * row checks storage access itself. When access is missing, a dialog asks for it, and
 * onRequestPermissionsResult, keyed by the two request codes, either points the user to the app
 * settings page or resumes the call or update. onResume shows or hides the update marker from the
 * inherited update flag.
 */
package com.cn.draretro.android.me;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.base.RuleActivity;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.PermissionsUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;

public class AboutUsActivity extends BaseActivity {
    TextView heandTitleRightText;
    TextView tvHeandTitleLayoutTitleText;
    RelativeLayout heandTitleBackLayout;
    RelativeLayout heandTitleLayout;
    RelativeLayout rlTitle;
    RelativeLayout aboutUsHelpLayout;
    RelativeLayout aboutUsContactPhoneLayout;
    RelativeLayout aboutUsCheckUpdateLayout;
    RelativeLayout aboutUsYinsiLayout;
    LinearLayout aboutUsNewUpdateLayout;
    TextView tvAboutUsAppVersion;
    LinearLayout rlAboutUsBack;

    /**
     * Request codes that route onRequestPermissionsResult. The first resumes a phone call; the
     * second is used for the storage pair below and resumes the update check.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    public static final int REQUEST_READ_EXTERNAL_PERMISSION = 10112;


    /**
     * Both storage permissions are requested together when the update row finds write access
     * missing.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    //启动关于我们页面
    public static void launch(Context context) {
        ActivityUtil.startActivity(context, AboutUsActivity.class);
    }

    //请求权限
    public void initPermission() {
        // Asks PermissionsUtils to check the two storage permissions. Both result callbacks are
        // empty, so nothing follows either outcome here.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_about_us);
        // Binds the @OnClick method so taps on the five listed rows reach onViewClicked.
        ButterKnife.bind(this);

        heandTitleBackLayout.setVisibility(View.VISIBLE);
        //        初始化标题
        ContactMethod.setViewNightBack(mContext,rlAboutUsBack);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText(R.string.java_about_us);
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The label is the version-code string resource followed directly, with no separator, by
        // the versionName that getVersionName reads from the package manager.
        tvAboutUsAppVersion.setText(getString(R.string.java_version_code)+ getVersionName(mContext));
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once in onCreate, so the marker follows the
        // inherited update flag each time the screen comes back to the front.
        if (update){
            aboutUsNewUpdateLayout.setVisibility(View.VISIBLE);
        }else {
            aboutUsNewUpdateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前app的版本信息
     * @param mContext
     * @return
     */
    public static String getVersionName(Context mContext) {
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName comes from this app's own package entry; flags 0 asks for no extra package
        // details.
        String version = packInfo.versionName;
        return version;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    /**
     * One handler serves the five ids listed in the annotation. The back, help and privacy rows
     * act at once, while the contact and update rows may have to wait for a permission.
     */
    @OnClick({R.id.heand_title_back_layout, R.id.about_us_help_layout, R.id.about_us_contact_phone_layout, R.id.about_us_check_update_layout , R.id.about_us_yinsi_layout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.about_us_yinsi_layout: //隐私政策
                intent = new Intent(this, RuleActivity.class);
                intent.putExtra("privateRule", true);
                // The theme flag picks which bundled privacy page RuleActivity loads, and
                // privateRule true is passed alongside the url.
                intent.putExtra("url", MyApplication.getInstance().getMUseMyTheme(mContext) ? "file:///android_asset/html/privateRule_w.html" :
                        "file:///android_asset/html/privateRule.html");
                startActivity(intent);
                break;
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.about_us_contact_phone_layout:
                // The pop-up's first button starts the call through call(), which checks the phone
                // permission first. Its second button does nothing.
                new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                        .setShowPhone(true)
                        .setThreeStr(getString(R.string.lang_dialog_cancel))
                        .setThreeColor(R.color.color_F04B4D)
                        .setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                            @Override
                            public void onOneBtnClick() {
                                call("tel:010-00000000");
                            }
                            @Override
                            public void onTwoBtnClick() {
                            }
                        }).show();
                break;
            case R.id.about_us_help_layout:
                intent = new Intent(this, UsHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.about_us_check_update_layout:
                //点击版本更新
                    try {
                        //检查存储权限
                        boolean checkStorage = ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                        if (!checkStorage){
                            // Declining this dialog only shows a toast: nothing is requested and
                            // the update does not start.
                            new CommomDialog(mContext, R.style.dialog, "需要开启存储权限，才能进行版本更新", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // Confirming asks the system. The answer arrives in
                                        // onRequestPermissionsResult, which starts the update only
                                        // when no result is denied.
                                        ActivityCompat.requestPermissions(AboutUsActivity.this, permissions, REQUEST_READ_EXTERNAL_PERMISSION);
                                    } else {
                                        Toast.makeText(mContext, "需要开启存储权限，才能进行版本更新", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                                    .setNegativeButton("暂不开启")
                                    .setPositiveButton("请求授权")
                                    .setTitle(getString(R.string.tip_tips))
                                    .show();

                        }else{
                            // The versoinUpdate preference is set to false before
                            // sendNewVersion(true) runs. The permission-result path repeats the
                            // same two steps in the same order.
                            PreferencesUtils.putBoolean(mContext, "versoinUpdate", false);
                            sendNewVersion(true);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                break;
        }
    }

    /**
     * Returns whether the given permission is already granted. When it is not, a dialog offers to
     * request it with reqCode, but the method still returns false at once, so the caller's action
     * waits for onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int reqCode) {
        boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            new CommomDialog(mContext, R.style.dialog, "需要开启通话权限，才能拨打电话", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        ActivityCompat.requestPermissions(AboutUsActivity.this, new String[]{permission}, reqCode);
                    } else {
                        Toast.makeText(mContext, "需要开启通话权限，才能拨打电话", Toast.LENGTH_SHORT).show();
                    }
                }
            })
                    .setNegativeButton("暂不开启")
                    .setPositiveButton("请求授权")
                    .setTitle(getString(R.string.tip_tips))
                    .show();

        }
        return granted;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                try {
                    // Only the first result is examined. An empty array, as when the request is
                    // interrupted, skips the denial dialog and calls call again, which re-checks
                    // the permission and shows the request dialog once more if it is still
                    // missing.
                    if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        //用户拒绝了权限
                        new CommomDialog(mContext, R.style.dialog, "获取授权失败，请前往设置，手动开启相关权限", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.cancel();
                                    // Opens this app's details page in system settings, addressed
                                    // by a package URI built from this package name, where the
                                    // user can grant the permission by hand.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }
                        })
                                .setNegativeButton("暂不开启")
                                .setPositiveButton("去设置")
                                .setTitle(getString(R.string.tip_tips))
                                .show();
                    } else {
                        // With the permission granted, call() now passes its check and dials
                        // straight away.
                        call("tel:010-00000000");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case REQUEST_READ_EXTERNAL_PERMISSION:
                try {
                    boolean hasPermissionDismiss = false;
                    for (int i = 0; i < grantResults.length; i++) {
                        // -1 is the value of PackageManager.PERMISSION_DENIED. One denied entry
                        // out of the two is enough to show the settings dialog.
                        if (grantResults[i] == -1) {
                            hasPermissionDismiss = true;
                        }
                    }
                    // With an empty grantResults the loop finds no denial, so the update branch
                    // runs.
                    if (hasPermissionDismiss) {
                        //如果有没有被允许的权限
                        new CommomDialog(mContext, R.style.dialog, "获取授权失败，请前往设置，手动开启相关权限", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.cancel();
                                    // Same settings route as in the call case: a package URI for
                                    // this app opens its details page.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }
                        })
                                .setNegativeButton("暂不开启")
                                .setPositiveButton("去设置")
                                .setTitle(getString(R.string.tip_tips))
                                .show();

                    } else {
                        //版本更新
                        PreferencesUtils.putBoolean(mContext, "versoinUpdate", false);
                        sendNewVersion(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Dials the number with ACTION_CALL, which places the call without a further confirmation
     * screen. When CALL_PHONE is missing, nothing is started here, and the call is retried from
     * onRequestPermissionsResult after a grant.
     */
    public void call(String tel) {
        boolean granted = checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION);
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
            startActivity(intent);
        }
    }
}
