/*
 * Shows the payment page reached by scanning a code. initView takes the scanned address from the
 * fragment arguments, configures the web view, and then either loads that address with the account
 * token or shows the scan-failure panel. The page is loaded only when the address begins with the
 * shop's own base address and a token is stored. The back icon pops this fragment, and each time
 * the fragment becomes visible it re-enables the status bar.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ScanPayDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ScanPayDelegate";

    /**
     * Scanned address; the token is appended to it before loading.
     */
    private String url;

    /**
     * Filled by ScanPayDelegate_ViewBinding; initView relies on all three views being set.
     */
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R.id.wb_pay)
    WebView mWebView = null;

    @BindView(R.id.rl_scan_fail)
    RelativeLayout mRlScanFail = null;

    @OnClick(R.id.iv_title_back)
    void onBackClickListener() {
        // A supported patch result cancels the back navigation.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 756, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The binding looks up the title, web view, failure panel and back icon in this layout, so
        // it must contain all four ids.
        return R.layout.delegate_scan_pay;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 757, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // getArguments must be non-null. A missing "scan_url" key yields null, which takes the
        // failure branch below.
        url = getArguments().getString("scan_url");
        Logger.log(TAG, "murl:" + url);
        final String token = AccountManager.getInstance().getToken();
        // Settings and the web client are applied first so they are in effect for the loadUrl call
        // below.
        initWebView();
        if (this.url != null && this.url.startsWith("https://www.shop.example/mall/")) {
            // Only an own payment page with a known token is opened; otherwise nothing is shown
            if (!TextUtils.isEmpty(token)) {
                // The token travels both as a "token" request header and as a query parameter
                // joined with "&", e.g. "pay?id=7" becomes "pay?id=7&token=T".
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                this.url = this.url + "&token=" + token;
                this.mWebView.setVisibility(View.VISIBLE);
                this.mTvTitle.setText(R.string.balance_pay_title);
                this.mWebView.loadUrl(this.url, headers);
            }
        } else {
            // Any other address, or none at all, hides the web view and shows the failure panel
            // with the scan-fail title.
            this.mWebView.setVisibility(View.GONE);
            this.mRlScanFail.setVisibility(View.VISIBLE);
            this.mTvTitle.setText(R.string.scan_fail);
        }
    }

    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Images are allowed in two ways: network images are not blocked, and images load
        // automatically.
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        this.mWebView.setWebChromeClient(new WebChromeClient());
        // Loading the address in this same web view and returning true keeps every followed link
        // inside the page instead of handing it to another app.
        this.mWebView.setWebViewClient(new WebViewClient() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 760, new Class[]{WebView.class, String.class}, boolean.class);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                webView.loadUrl(str);
                return true;
            }
        });
        String userAgentString = mWebView.getSettings().getUserAgentString();
        // The extra identifier is appended to the system user agent rather than replacing it, so
        // the server receives both.
        this.mWebView.getSettings().setUserAgentString(userAgentString + ";Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.82 VelviLinApp");
    }

    @Override
    public void onSupportVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSupportVisible();
        // Runs after the parent hook each time the fragment becomes visible, so the status bar
        // comes back after returning from another screen.
        enableStatusBar();
    }
}
