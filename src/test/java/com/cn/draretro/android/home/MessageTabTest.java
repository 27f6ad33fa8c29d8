/*
 * Checks the messages tab of a freshly signed-in account under Robolectric. It covers the URL the
 * tab's WebView loads and the swap between the page and the offline view as the shadowed
 * ConnectivityManager loses and regains its active network. It also covers the hand-off of a link
 * to SkipWebViewActivity, and that an error for a sub-resource leaves the page visible. Each test
 * registers and signs in the same phone number itself, and reaches the WebViewClient through its
 * shadow so that callbacks can be driven by hand.
 */
package com.cn.draretro.android.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.draretro.android.AppTest;
import com.cn.draretro.android.MainActivity;
import com.cn.draretro.android.R;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTabTest extends AppTest {

    /** The messages tab shows the news page, switches to the offline view without network and back, and opens links apart. */
    @Test
    public void messagesPageFollowsNetworkAndOpensLinks() throws Exception {
        register("13800000028", "secret1");
        MainActivity main = signIn("13800000028", "secret1");
        main.findViewById(R.id.tv_main_tab_message).performClick();
        // The never-true condition makes this a plain one-second wait, giving the tab time to
        // build and load its WebView before it is looked up.
        runUntil(() -> false, Duration.ofSeconds(1));
        WebView page = main.findViewById(R.id.web_view);
        View offline = main.findViewById(R.id.fragment_web_view_network);
        // The tab loads this news page as soon as it opens.
        assertEquals("https://portal.example:4431/Html/Infos_hei.html", shadowOf(page).getLastLoadedUrl());

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be restored below.
        NetworkInfo wifi = network.getActiveNetworkInfo();
        // A null active network is how the test goes offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // Twelve seconds leaves room for more than one of the tab's periodic network checks to
        // notice the change.
        assertTrue(runUntil(() -> offline.getVisibility() == View.VISIBLE, Duration.ofSeconds(12)));
        assertEquals(View.GONE, page.getVisibility());
        shadowOf(network).setActiveNetworkInfo(wifi);
        assertTrue(runUntil(() -> offline.getVisibility() == View.GONE, Duration.ofSeconds(12)));
        assertEquals(View.VISIBLE, page.getVisibility());

        String news = "https://portal.example:4431/Html/Info_1.html";
        // Calling shouldOverrideUrlLoading directly stands in for a tap on a link; true means the
        // tab's WebView does not load the link itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, news));
        assertTrue(runUntil(() -> current() instanceof SkipWebViewActivity, Duration.ofSeconds(3)));
        // The new activity loads the same URL in its own web_view.
        assertEquals(news, shadowOf((WebView) current().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** An image of the news page that fails to load leaves the page shown, not the error view. */
    @Test
    public void failedImageKeepsNewsPageShown() throws Exception {
        register("13800000028", "secret1");
        MainActivity main = signIn("13800000028", "secret1");
        main.findViewById(R.id.tv_main_tab_message).performClick();
        runUntil(() -> false, Duration.ofSeconds(1));
        WebView page = main.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(page).getWebViewClient();
        String url = shadowOf(page).getLastLoadedUrl();
        // Drives the client's callbacks by hand in the order a real load produces them: start, an
        // error, then finish.
        client.onPageStarted(page, url, null);
        client.onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://portal.example:4431/Html/img/1.png"); }
            // Not the main frame, so the error concerns only one image of the page.
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.onPageFinished(page, url);
        runUntil(() -> false, Duration.ofSeconds(11)); // the network checks, every 5 s, redraw the tab
        assertEquals(View.VISIBLE, page.getVisibility());
        // The error view stays hidden because only a sub-resource failed.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_web_view_error).getVisibility());
    }
}
