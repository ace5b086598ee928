/*
 * Opens the notice web page from the home screen, then drives its WebViewClient by hand to check
 * the progress bar, dialing, in-app link navigation and the back button.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;

import velvilin.dalralio.com.velvilin.delegate.web.WebContentDelegate;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.discover.WebViewDelegate;

public class WebPageTest extends HomeTestBase {

    @Test
    public void noticePageLoadsDialsOpensLinksAndPops() {
        click(R.id.rl_notice_layout);
        final WebViewDelegate page = find(WebViewDelegate.class);
        assertEquals("商城公告", webTitle());
        final WebContentDelegate content = find(WebContentDelegate.class);
        final WebView webView = content.getWebView();
        assertEquals("https://www.shop.example/mall/notice", shadowOf(webView).getLastLoadedUrl());

        final WebViewClient client = shadowOf(webView).getWebViewClient();
        final View progress = page.getView().findViewById(R.id.progress_bar);
        // The progress bar shows while loading and hides once onPageFinished is called.
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, "https://www.shop.example/mall/notice");
        assertEquals(View.GONE, progress.getVisibility());

        // A tel: link starts a dial intent instead of loading in the WebView.
        client.shouldOverrideUrlLoading(webView, "tel:4000000000");
        final Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // An ordinary link pushes a new content page with its own WebView; it does not load in the
        // current one.
        client.shouldOverrideUrlLoading(webView, "https://www.shop.example/mall/notice/2");
        final WebContentDelegate next = find(WebContentDelegate.class);
        assertNotSame(content, next);
        assertEquals("https://www.shop.example/mall/notice/2", shadowOf(next.getWebView()).getLastLoadedUrl());

        // The back button pops the whole web page, so no WebViewDelegate remains visible.
        click(R.id.iv_business_back);
        assertNull(find(WebViewDelegate.class));
    }
}
