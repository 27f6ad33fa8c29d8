/*
 * Shows a themed info web page in a WebView and swaps it with an error panel or a no-network
 * panel. The theme picks one of two page URLs, in initView for the first load and in onResume
 * afterwards. onResume only stores the URL; it is loaded on the next refresh tap or reconnect.
 * blType records whether the current main-frame load looks good: onPageStarted sets it, a
 * main-frame error or an error-like title clears it, and onPageFinished reveals the WebView only
 * while it holds. Network notifications with what 5 drive setNetworkUi, which reloads once per
 * return to online.
 */
package com.cn.draretro.android.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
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
import android.widget.Toast;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.observer.NotifyObject;

public class MessageHomeFragment extends BaseFragment {
    WebView webView ;

    private Button fragment_web_network_btn;
    private RelativeLayout  fragment_web_view_error;
    private RelativeLayout  fragment_web_view_network;

    /**
     * True while the current page load has shown no main-frame error or error title; read by
     * onPageFinished and setNetworkUi.
     */
    boolean blType  = true;
    /**
     * Counts online notifications since the last offline one; only the first of a run reloads the
     * page.
     */
    int message = 0 ;
    /**
     * Last online state received in notifyUpdate; it starts true so the refresh button works
     * before any notice.
     */
    boolean blNetwokr = true ;
    boolean blTheme   = false ;
    /**
     * Page URL for the current theme; it starts as the non-theme page and is replaced in initView
     * and onResume.
     */
    String  URl       = "https://portal.example:4431/Html/Infos_hei.html";



    @Override
    protected void initView(View view) {
        webView = view.findViewById(R.id.web_view);
        fragment_web_view_error = view.findViewById(R.id.fragment_web_view_error);    // 错误页面
        fragment_web_view_network = view.findViewById(R.id.fragment_web_view_network); // 网络不可用
        fragment_web_network_btn  = view.findViewById(R.id.fragment_web_network_btn); // 刷新
        // The first load follows the theme as well; onResume, which sets URl, runs only after it.
        if (MyApplication.getInstance().getMUseMyTheme(mContext)) {
            URl = "https://portal.example:4431/Html/Infos_bai.html";
        }
        try {
            loadUrl();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // The retry hides only the network panel; the error panel stays until onPageFinished of a
        // clean load hides it.
        fragment_web_network_btn.setOnClickListener(view -> {
            if (blNetwokr){
                fragment_web_view_network.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(URl);
            }else {
                Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_message_home_layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        boolean mUseMyTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        if (mUseMyTheme){
            URl = "https://portal.example:4431/Html/Infos_bai.html";
        }else {
            URl = "https://portal.example:4431/Html/Infos_hei.html";
        }
    }

    public void loadUrl(){

        WebSettings setting = webView.getSettings();
        // All configuration, the load and both clients are skipped if the WebView returns no
        // settings.
        if (setting != null) {
            setting.setJavaScriptEnabled(true);
            setting.setDomStorageEnabled(true);
            setting.setDatabaseEnabled(false);
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.getSettings().setSupportZoom(true);           //支持缩放
            webView.getSettings().setBuiltInZoomControls(true);   //启用内置缩放控件
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            setting.setAppCacheEnabled(true);
            setting.setAllowFileAccess(true);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            setting.setUseWideViewPort(true);                    //将图片调整到适合WebView的大小
            setting.setLoadWithOverviewMode(true);               // 缩放至屏幕的大小
            webView.loadUrl(URl);
            /* 添加webView监听器 */
            webView.setWebViewClient(new WebViewClient() {
                //开始加载网页时要做的工作
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.e("TAG","onPageStarted: ");
                    // Each new load starts out marked good, and errors during it may clear the
                    // flag.
                    blType = true;
                }
                //网页加载失败时
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.e("TAG","onReceivedError: "+error.getErrorCode());
                    // Subresource failures, such as a missing image, leave blType alone; only a
                    // failed main document marks the page bad.
                    if (request.isForMainFrame()) {
                        blType = false;
                    }
                }
                //证书错误时拒绝加载
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    Log.e("TAG","onReceivedSslError: ");
                    handler.cancel();
                }
                //网页加载结束
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.e("TAG","onPageFinished: "+blType);
                    // A failed load leaves the views as they were; the error panel is shown by
                    // onReceivedTitle or setNetworkUi, not here.
                    if (blType){
                        webView.setVisibility(View.VISIBLE);
                        fragment_web_view_error.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation the page starts opens in SkipWebViewActivity with the URL
                    // under "url"; returning true keeps this WebView on its own page.
                    Intent intent = new Intent(getActivity(), SkipWebViewActivity.class);
                    intent.putExtra("url",url);
                    startActivity(intent);
                    return true;
                }

            });
            webView.setWebChromeClient(new WebChromeClient() {
                //收到网页标题时调用
                @Override
                public void onReceivedTitle(WebView view, String titles) {
                    super.onReceivedTitle(view, titles);
                    Log.e("TAG","onReceivedTitle: "+titles);
                    // A title containing any of these markers, such as a server's "404 Not Found",
                    // is treated as a failed page: the error panel replaces the WebView, and
                    // setting blType to false stops onPageFinished from showing the WebView again.
                    if (titles.contains("404")||titles.contains("500")||titles.contains("Error")||
                            titles.contains("找不到网页")||titles.contains("网页无法打开")||titles.contains("找不到文件或目录")){
                        blType = false;
                        fragment_web_view_error.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                }

            });
        }
    }

    @Override
    public void notifyUpdate(NotifyObject object) {
        // Only notifications with what 5 carry the online flag; all others are ignored.
        if (object.what == 5) {
            blNetwokr = object.blOnline;
            setNetworkUi(object.blOnline);
        }
    }
    public void setNetworkUi(boolean blModel){
        Log.e("TAG","setNetworkUi: "+blModel);
        if (blModel){
            // For example, going offline sets message to 0; the next online notice makes it 1 and
            // reloads, and a further online notice makes it 2 and only refreshes the panels.
            message += 1;
            if (message == 1){     // 第一次进入自动刷新
                if (webView!=null){
                    webView.loadUrl(URl);
                }
            }
            // The null checks let this run before initView has assigned the views.
            if (fragment_web_view_network!=null){
                fragment_web_view_network.setVisibility(View.GONE);
            }
            if (fragment_web_view_error!=null){
                fragment_web_view_error.setVisibility(View.GONE);
            }
            if (webView!=null){
                // Which view shows depends on the last load result, so a page that failed before
                // the outage still shows the error panel.
                if (!blType){
                    fragment_web_view_error.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }else {
                    webView.setVisibility(View.VISIBLE);
                }
            }

        }else {
            // Resetting the counter makes the next online notice reload the page.
            message = 0;
            if (fragment_web_view_error!=null){
                fragment_web_view_error.setVisibility(View.GONE);
            }
            if (fragment_web_view_network!=null){
                fragment_web_view_network.setVisibility(View.VISIBLE);
            }
            if (webView!=null){
                webView.setVisibility(View.GONE);
            }
        }
    }
}
