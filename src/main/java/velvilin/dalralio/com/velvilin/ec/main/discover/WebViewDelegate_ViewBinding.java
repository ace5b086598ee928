/*
 * Binds WebViewDelegate's title, progress bar and toolbar fields to views by id and forwards
 * debounced clicks on the back icon to onBackClick; unbind clears those fields and detaches the
 * back listener, and may run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class WebViewDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebViewDelegate mTarget;
    /**
     * Kept only so unbind can remove the back listener; the delegate has no field for this view.
     */
    private View mBackView;

    @UiThread
    public WebViewDelegate_ViewBinding(WebViewDelegate target, View source) {
        this.mTarget = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTitle'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.business_tool_bar, "field 'mToolbar'", Toolbar.class);

        View view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // A Robust patch handling the click keeps onBackClick from running.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 647, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebViewDelegate target = this.mTarget;
        // A second unbind finds mTarget null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.mTarget = null;
            target.mTitle = null;
            target.progressBar = null;
            target.mToolbar = null;
            // The listener captures the delegate, so it is detached before mBackView is dropped.
            this.mBackView.setOnClickListener(null);
            this.mBackView = null;
        }
    }
}
