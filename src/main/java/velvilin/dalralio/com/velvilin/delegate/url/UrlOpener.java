/*
 * Routes URLs from a web delegate: a tel: link starts the phone dialer, and any other link opens
 * in a new WebContentDelegate on top of the current stack. load puts a URL into the delegate's own
 * WebView, sending network and asset URLs through unchanged. Any other text is treated as a path
 * under the app's assets. A single shared instance is created lazily through the holder class.
 */
package velvilin.dalralio.com.velvilin.delegate.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.webkit.URLUtil;
import android.webkit.WebView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.web.WebContentDelegate;
import velvilin.dalralio.com.velvilin.delegate.web.WebDelegate;

public class UrlOpener {

    private static final class OpenerHolder {

        private static final UrlOpener instance = new UrlOpener();

    }

    public static UrlOpener getInstance() {
        return OpenerHolder.instance;
    }

    public final boolean open(WebDelegate delegate, String url) {
        // Only a tel: URL goes to the dialer.
        if (url.startsWith("tel:")) {        // 根据Url作为不同打开方式的区分条件
            dial(delegate.getContext(), url);
            //将加载新url的控制权交给自己
            return true;
        }

        // Any non-tel URL opens in a new page on top of the delegate's top fragment instead of in
        // the current WebView.
        StatusBarFragment fragment = delegate.getTopDelegate();
        WebContentDelegate webContentDelegate = WebContentDelegate.create(url);
        fragment.getSupportDelegate().start(webContentDelegate);
        return true;
    }

    private void loadUrl(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        } else {
            throw new NullPointerException("webView is null!");
        }
    }

    private void loadAsset(WebView webView, String url) {
        loadUrl(webView, "file:///android_asset/" + url);
    }

    private void loadWithFallback(WebView webView, String url) {
        if (URLUtil.isNetworkUrl(url) || URLUtil.isAssetUrl(url)) {
            loadUrl(webView, url);
        } else {
            loadAsset(webView, url);
        }
    }

    public void load(WebDelegate delegate, String url) {
        loadWithFallback(delegate.getWebView(), url);
    }

    private void dial(Context context, String url) {
        final Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse(url));
        // ACTION_DIAL opens the dialer with the number filled in; no call is placed without the
        // user.
        ContextCompat.startActivity(context, dialIntent, null);
    }

}
