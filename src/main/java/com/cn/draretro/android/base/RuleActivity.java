/*
 * Loads the page named by the caller into a WebView, under a header whose back button finishes the
 * activity. Links the page opens stay inside the same WebView. The extras are read in initView,
 * which sets the header title, and initData then loads the url read there.
 */
package com.cn.draretro.android.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.utils.ContactMethod;

/**
 * Privacy policy or user protocol page. The caller passes "privateRule" (true for the privacy
 * policy, false for the protocol), which picks the title, and "url", the asset page to show.
 */
public class RuleActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;

    RelativeLayout include;
    WebView webView;

    boolean privateRule;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_layout);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        include = (RelativeLayout) F(R.id.include);
        webView = (WebView) F(R.id.web_view);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        // A missing extra falls back to false, so the protocol title is shown.
        privateRule = getIntent().getBooleanExtra("privateRule", false);
        url = getIntent().getStringExtra("url");
        heandViewTitleText.setText(privateRule ? R.string.rule_title_private : R.string.rule_title_protocol);
        ContactMethod.setHeaderViewNightBack(mContext, include);
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Color 0 is fully transparent, so the layout behind shows through instead of the
        // WebView's default white.
        webView.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        // Without a url there is nothing to load, so the WebView stays blank and unconfigured.
        if (settings == null || url == null) {
            return;
        }
        //允许使用File协议
        settings.setAllowFileAccess(true);
        // Lay the page out at its viewport width, zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void processClick(View view) {

    }
}
