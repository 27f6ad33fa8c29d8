/*
 * Shows one web page whose address arrives in the launching intent's url extra, with a back header
 * and a panel for when there is no network. initView finds the views and sets the title, and
 * bindEvent wires the back header and the retry button. initData configures the WebView, then
 * either loads the page or shows the network panel, and installs the page and chrome clients. The
 * url field is filled in initData and read again by the retry button, so a retry reloads the same
 * address.
 */
package com.cn.draretro.android.home;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.NetworkUtils;

/**
 * 用于加载web页面
 */

public class SkipWebViewActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    WebView webView;
    Button fragment_web_network_btn;
    RelativeLayout fragment_web_view_network;
    RelativeLayout fragment_web_view_error;
    RelativeLayout include;

    /**
     * Stays null until initData reads the intent extra.
     */
    String url = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_layout);

    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout)F(R.id.heand_view_back_layout);
        include = (RelativeLayout)F(R.id.include);
        webView = (WebView)F(R.id.web_view);
        heandViewTitleText = (TextView)F(R.id.heand_view_title_text);
        fragment_web_view_error = (RelativeLayout)F(R.id.fragment_web_view_error);
        fragment_web_view_network = (RelativeLayout)F(R.id.fragment_web_view_network);
        fragment_web_network_btn = (Button)F(R.id.fragment_web_network_btn);

        heandViewTitleText.setText(getText(R.string.message));

        include.setVisibility(View.VISIBLE);

        ContactMethod.setViewNightBack(mContext, include);

    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setVisibility(View.VISIBLE);
        heandViewBackLayout.setOnClickListener(this);

        // Retry checks the network again. With a connection it swaps the panel for the WebView and
        // loads url; otherwise it only shows a toast saying the network is unavailable.
        fragment_web_network_btn.setOnClickListener(v -> {
            if (NetworkUtils.isAvailable(mContext)) {
                fragment_web_view_network.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
            } else {
                Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {

        WebSettings webSettings = webView.getSettings();
        // Without settings the method returns before loading anything or installing either client.
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);//设置能够解析Javascript
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(false);
        // -1 is LOAD_DEFAULT, so cached resources are used while they have not expired, and
        // otherwise they come from the network.
        webSettings.setCacheMode(-1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_NEVER_ALLOW, so http resources do not load inside https pages. The
            // setter exists only from Lollipop.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Together these lay the page out at its declared viewport width and zoom out so it fits
        // the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            // Connectivity at this moment decides which one of the WebView and the network panel
            // is visible.
            if (NetworkUtils.isAvailable(mContext)) {
                webView.setVisibility(View.VISIBLE);
                fragment_web_view_network.setVisibility(View.GONE);
                webView.loadUrl(url);

                Log.e("TAG", "url: " + url);
            } else {
                webView.setVisibility(View.GONE);
                fragment_web_view_network.setVisibility(View.VISIBLE);
            }
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("TAG", "onReceivedError: "+error.getErrorCode() );

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("TAG", "onReceivedSslError: " );
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.e("TAG", "onPageFinished: " );
            }


        });
        // The chrome client logs each page title the WebView reports.
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("TAG", "onReceivedTitle: "+title );
                if(title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") ){
                }else if(title.contains("网页无法打开")){
                }
            }

        });


    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            // The back header closes the activity.
            case R.id.heand_view_back_layout:
                finish();
                break;
        }
    }


}
