/*
 * Stores its url in the fragment arguments, and in initView installs a WebViewClient before asking
 * UrlOpener to load that url. Installing the client first is what lets the first page's
 * onPageFinished be seen. Link taps and the initial load both go through the UrlOpener singleton.
 * The mFirstPageLoaded flag on the delegate limits the lazy-init signal to a single call.
 */
package velvilin.dalralio.com.velvilin.delegate.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velvilin.dalralio.com.velvilin.delegate.FragmentCallback;
import velvilin.dalralio.com.velvilin.delegate.url.UrlOpener;

/**
 * Loads one url through UrlOpener; every link tapped in it goes through UrlOpener.open. The
 * FragmentCallback hears onLazyInit once, when the first page has finished loading.
 */
public class WebContentDelegate extends WebDelegate {

    private static final String ARG_URL = "url";

    private FragmentCallback mFragmentCallback = null;
    private boolean mFirstPageLoaded = false;

    /**
     * The url goes into the arguments bundle rather than a field, so it survives the fragment
     * being recreated; initView reads it back under ARG_URL.
     */
    public static WebContentDelegate create(String url) {
        final Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        final WebContentDelegate delegate = new WebContentDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        mFragmentCallback = fragmentCallback;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // UrlOpener's result is returned as-is: true stops the WebView from loading the
                // url itself, false lets it load normally.
                return UrlOpener.getInstance().open(WebContentDelegate.this, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The flag lives on the delegate, so redirects and later pages never fire the
                // callback again, and a callback set after the first page has finished never hears
                // it.
                if (!mFirstPageLoaded) {
                    mFirstPageLoaded = true;
                    if (mFragmentCallback != null) {
                        mFragmentCallback.onLazyInit();
                    }
                }
            }
        });
        UrlOpener.getInstance().load(this, getArguments().getString(ARG_URL));
    }
}
