package velvilin.dalralio.com.velvilin.delegate.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;

/**
 * A page that owns one WebView as its whole view. New pages opened from it are started from its
 * top delegate: the parent given with setParentDelegate, else the page itself.
 */
public abstract class WebDelegate extends StatusBarFragment {

    private WebView mWebView = null;
    private StatusBarFragment mParentDelegate = null;

    public void setParentDelegate(StatusBarFragment parentDelegate) {
        mParentDelegate = parentDelegate;
    }

    public StatusBarFragment getTopDelegate() {
        if (mParentDelegate == null) {
            return this;
        }
        return mParentDelegate;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public Object getLayout() {
        // getLayout is read more than once per view, so the WebView is made once.
        if (mWebView == null) {
            mWebView = new WebView(getContext());
            final WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
        }
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
