/*
 * Shows a help page from the app's bundled HTML assets in a WebView, under a header with a back
 * button. initView finds the views and sets the title. initData configures the WebView and loads
 * one of two asset pages, chosen by MyApplication's getMUseMyTheme flag. bindEvent makes the back
 * layout close the activity.
 */
package com.cn.draretro.android.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.utils.ContactMethod;

public class UsHelpActivity extends BaseActivity {


    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    RelativeLayout include;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The F lookups in initView need this layout to be in place.
        setContentView(R.layout.web_view_layout);
    }

    @Override
    protected void initView() {

        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        include = (RelativeLayout) F(R.id.include);
        webView = (WebView) F(R.id.web_view);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        heandViewTitleText.setText(R.string.java_usinghelp);
        include.setVisibility(View.VISIBLE);
        ContactMethod.setHeaderViewNightBack(mContext,include);
    }

    @Override
    protected void initData() {


        // Colour 0 is fully transparent, so the layout behind the WebView shows through where the
        // page draws nothing.
        webView.setBackgroundColor(0);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();

        // With no settings object, nothing is configured or loaded and the WebView stays blank.
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);//开启 database storage API 功能
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);//缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        String url = "";
        // A true flag selects the page whose name ends in _w; otherwise the plain page is loaded.
        if(MyApplication.getInstance().getMUseMyTheme(mContext)){
            url="file:///android_asset/html/protocol_shiyongbangzhu_w.html";
        }else{
            url="file:///android_asset/html/protocol_shiyongbangzhu.html";
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                // Every link, whatever its scheme, is loaded into this same WebView.
                return true;
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(view -> {
            finish();
        });
    }
}
