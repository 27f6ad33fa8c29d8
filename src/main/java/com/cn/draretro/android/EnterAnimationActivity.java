/*
 * Splash screen that sets up the window bars for the saved theme and shows a themed background
 * image through Glide. After three seconds it picks the next screen: the guide pages if the
 * "guidepage" flag in the "first" preferences is not yet set, otherwise the main screen when
 * "userStatus" is true, or the login screen. The delayed routing is posted on mHandler, and
 * onDestroy empties that handler, so a splash that has already closed starts nothing. The
 * "useMyTheme" flag read here is the one written by the theme picker, and "guidepage" is the one
 * written by the guide page.
 */
package com.cn.draretro.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cn.draretro.android.login.LoginActivity;
import com.cn.draretro.android.utils.PreferencesUtils;

public class EnterAnimationActivity extends AppCompatActivity {

    private ImageView imgContainer;
    private TextView tvContainer;
    private RequestBuilder<Drawable> requestBuilder;

    private RelativeLayout rl_enter;
    private ImageView img_back;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //启动页沉浸式状态栏设置
        //统一风格启动页皮肤切换
        boolean useMyTheme = getSharedPreferences("useMyTheme", MODE_PRIVATE).getBoolean("useMyTheme", false);
        // This block runs before super.onCreate and setContentView, so the window bars are set up
        // before the layout is attached; the API 21 check guards setStatusBarColor and
        // setNavigationBarColor, which exist only from that level.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option;
            if (useMyTheme) {
                //白色主题：状态栏使用深色图标
                option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            } else {
                //黑色主题
                option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
            }
            decorView.setSystemUiVisibility(option);
            // setStatusBarColor and setNavigationBarColor only take effect when the window draws
            // the system bar backgrounds, so this flag must be added before the two colour calls.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_00000000));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_00000000));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_animation);
        ButterKnife.bind(this);
        // Empties the offline list shared through MyApplication, so each launch starts with no
        // leftover entries.
        MyApplication.mOffline.clear();
        // The runnable reads login and guide flags when it fires, 3000 ms later, not when it is
        // posted, so changes made in between are seen.
        mHandler.postDelayed(() -> {
            boolean isLogin = PreferencesUtils.getBoolean(this, "userStatus");
            SharedPreferences loading = getSharedPreferences("first", MODE_PRIVATE);
            boolean guide = loading.getBoolean("guidepage", false);
            // Only logs display metrics; it has no effect on which screen opens next.
            getScreenSize();
            // The flag defaults to false when the key is absent, so a fresh install always goes to
            // the guide pages first.
            if (!guide) {
                startActivity(new Intent(EnterAnimationActivity.this, NewGuidePageActivity.class));
                finish(); //关闭启动页
            } else {
                String authority = PreferencesUtils.getString(this,"authority");
                String refreshToken = PreferencesUtils.getString(this,"refreshToken");
                if (isLogin) {
                    //存在缓存，执行清除操作
                    try {
                        // Glide's clearDiskCache must run off the main thread, which is why it
                        // gets its own thread, while clearMemory must run on the main thread and
                        // stays here.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(EnterAnimationActivity.this).clearDiskCache();
                            }
                        }).start();
                        Glide.get(this).clearMemory();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(EnterAnimationActivity.this, MainActivity.class));
                    finish(); //关闭启动页
                } else {
                    startActivity(new Intent(EnterAnimationActivity.this, LoginActivity.class));
                    finish(); //关闭启动页
                }
            }
        }, 3000);

        imgContainer = findViewById(R.id.img_container);
        tvContainer = findViewById(R.id.tv_container);
        rl_enter = findViewById(R.id.rl_enter);
        img_back = findViewById(R.id.img_back);

        // The theme is read again here; both branches hide the image and text containers and
        // differ only in the background drawable and the navigation bar colour, which replaces the
        // colour set before the layout was attached.
        if (MyApplication.getInstance().getMUseMyTheme(this)) {
            imgContainer.setVisibility(View.GONE);
            tvContainer.setVisibility(View.GONE);
            rl_enter.setBackgroundResource(R.mipmap.icon_start_bg_white);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        } else {
            imgContainer.setVisibility(View.GONE);
            tvContainer.setVisibility(View.GONE);
            rl_enter.setBackgroundResource(R.mipmap.icon_start_bg);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }

        //请求图片
        RequestOptions options = new RequestOptions()
                .placeholder(MyApplication.getInstance().getMUseMyTheme(this) ? R.mipmap.icon_start_bg_white : R.mipmap.icon_launchimage)
                .fallback(MyApplication.getInstance().getMUseMyTheme(this) ? R.mipmap.icon_start_bg_white : R.mipmap.icon_launchimage)
                .error(!MyApplication.getInstance().getMUseMyTheme(this) ? R.mipmap.icon_launchimage : R.mipmap.icon_start_bg_white);
        // The placeholder shows while loading, the fallback when the model is null, and the error
        // image when the load fails; all three resolve to the drawable for the current theme, e.g.
        // the white background when useMyTheme is true.
        Glide.with(this).load(MyApplication.getInstance().getMUseMyTheme(this)
                ? "https://static.example/startpage/start_bg_white.png"
                : "https://static.example/startpage/start_bg_black.png").apply(options).into(img_back);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including the delayed routing runnable, so
        // it cannot start an activity or call finish after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Converts pixels to dp by dividing by density and truncating, e.g. 1080 px at density 3.0
     * gives 360 dp, and writes both sets of figures to the error log only.
     */
    private void getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        StringBuilder sb = new StringBuilder();
        sb.append("宽度:").append(width)
                .append(" 高度:").append(height)
                .append(" 密度:").append(density)
                .append(" 密度DPI:").append(densityDpi)
                .append("\r\n");
        int screenWidth = (int) (width / density);  //屏幕宽度(dp)
        int screenHeight = (int) (height / density);//屏幕高度(dp)

        sb.append("屏幕dp宽度：").append(screenWidth).append(" 屏幕dp高度：").append(screenHeight);

        Log.e("密度", "getScreenSize: " + sb.toString());
    }
}
