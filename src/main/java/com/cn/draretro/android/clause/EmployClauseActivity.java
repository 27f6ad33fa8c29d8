/*
 * Shows a local or resource-defined HTML page in a WebView under a header with a back button. The
 * int extra "url_type" (default 0) decides both the header title and which page loads: 0 gives the
 * protocol page, and any other value gives the level description. initView reads the type and the
 * views, bindEvent makes the back area close the screen, and initData configures the WebView and
 * loads the page. initData therefore depends on initView having already run.
 */
package com.cn.draretro.android.clause;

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

public class EmployClauseActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;

    RelativeLayout include;
    WebView webView;

    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_layout);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        include = (RelativeLayout) F(R.id.include);
        webView = (WebView) F(R.id.web_view);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        type = getIntent().getIntExtra("url_type", 0);
        if (type == 0) {
            heandViewTitleText.setText(R.string.lang_list_article);
        } else {
            heandViewTitleText.setText("等级描述");
        }
        include.setVisibility(View.VISIBLE);
        ContactMethod.setHeaderViewNightBack(mContext, include);
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Color 0 is fully transparent, so the layout's own background shows behind the page.
        webView.setBackgroundColor(0);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //获取WebView的设置
        WebSettings settings = webView.getSettings();
        // Without settings nothing is configured and no page is loaded.
        if (settings == null) {
            return;
        }
        //设置可执行JS
        settings.setJavaScriptEnabled(true);
        //设置可执行H5 的缓存机制
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        //允许使用File协议
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //设置加载的页面的地址
        if (type == 0) {
            // When the app's own theme flag is on, the variant asset ending in _w is loaded;
            // otherwise the default asset is loaded.
            webView.loadUrl(MyApplication.getInstance().getMUseMyTheme(mContext) ? "file:///android_asset/html/protocol_w.html" : "file:///android_asset/html/protocol.html");
        } else {
            // For non-zero types the themed case loads a bundled asset, while the default case
            // takes its address from a string resource.
            webView.loadUrl(MyApplication.getInstance().getMUseMyTheme(mContext) ? "file:///android_asset/html/level_description_w.html" : mContext.getString(R.string.url_pm25_webview));
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;//该方法返回true时 只会在当前webView上加载 不会跳转到外部浏览器
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }


}
