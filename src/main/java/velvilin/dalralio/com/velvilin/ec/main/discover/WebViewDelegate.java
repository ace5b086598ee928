/*
 * Hosts a web page inside a fragment with its own toolbar: newInstance stores the arguments,
 * initView reads the "url" and "title" values from them, and onLazyInitView shows the title and
 * loads a WebContentDelegate for that URL as the root child fragment of the page container. The
 * back icon pops this fragment, and onLazyInit hides the progress bar.
 */
package velvilin.dalralio.com.velvilin.ec.main.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.web.WebContentDelegate;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.FragmentCallback;
import velvilin.dalralio.com.velvilin.ec.R;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class WebViewDelegate extends StatusBarFragment implements FragmentCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_business_title)
    AppCompatTextView mTitle = null;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar = null;
    @BindView(R.id.business_tool_bar)
    Toolbar mToolbar = null;

    private String mUrl;//接收传值
    private String mPageTitle;//接收传值


    @OnClick(R.id.iv_business_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getSupportDelegate().pop();
    }

    /**
     * args should carry "url" and "title" strings, which initView reads; a key that is missing
     * yields null.
     */
    public static WebViewDelegate newInstance(Bundle args) {
        // Static method, so PatchProxy gets null as the instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 640, new Class[]{Bundle.class}, WebViewDelegate.class);
        if (result.isSupported) {
            return (WebViewDelegate) result.result;
        } else {
            WebViewDelegate webViewDelegate = new WebViewDelegate();
            webViewDelegate.setArguments(args);
            return webViewDelegate;
        }
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 641, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // The layout must contain the ids bound by WebViewDelegate_ViewBinding and the
            // web_discovery_container used by onLazyInitView.
            return R.layout.delegate_discover;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View root) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, root}, this, changeQuickRedirect, false, 642, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // getArguments() is non-null only when the fragment was built through newInstance or given
        // arguments another way.
        mUrl = getArguments().getString("url");
        mPageTitle = getArguments().getString("title");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 643, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onLazyInitView(savedInstanceState);
        // Relies on initView having already stored mPageTitle and mUrl.
        mTitle.setText(mPageTitle);
        final WebContentDelegate webContentDelegate = WebContentDelegate.create(mUrl);
        // The child gets this fragment's parent delegate and reports back to this fragment through
        // the FragmentCallback interface.
        webContentDelegate.setParentDelegate(getParentDelegate());
        webContentDelegate.setFragmentCallback(this);
        // Loaded as the root of web_discovery_container, so the web content lives in this
        // fragment's own child stack.
        getSupportDelegate().loadRootFragment(R.id.web_discovery_container, webContentDelegate);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 644, new Class[0], FragmentAnimator.class);
        if (result.isSupported) {
            return (FragmentAnimator) result.result;
        } else {
            // Horizontal slide animations for entering and leaving this fragment.
            return new DefaultHorizontalAnimator();
        }
    }

    @Override
    public void onLazyInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the bar outright; no progress values are set here.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onEnterAnimationEnd() {

    }
}
