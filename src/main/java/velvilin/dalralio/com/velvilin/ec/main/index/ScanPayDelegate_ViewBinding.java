/*
 * Connects a ScanPayDelegate to its layout. The constructor stores the title, web view and failure
 * panel in the delegate's fields and wires the back icon to onBackClickListener through a
 * debouncing listener. unbind clears those fields and the listener, and it throws if called a
 * second time.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class ScanPayDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScanPayDelegate target;

    /**
     * Kept only so unbind can remove the back icon's listener.
     */
    private View backView;

    @UiThread
    public ScanPayDelegate_ViewBinding(final ScanPayDelegate target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all four ids.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_pay, "field 'mWebView'", WebView.class);
        target.mRlScanFail = Utils.findRequiredViewAsType(source, R.id.rl_scan_fail, "field 'mRlScanFail'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // A supported patch result swallows the tap and the delegate is not called.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 762, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onBackClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ScanPayDelegate target = this.target;
        // The first unbind nulls target, so a null here marks a repeated call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mWebView = null;
        target.mRlScanFail = null;

        // Removing the listener releases the anonymous forwarder, which holds the delegate.
        backView.setOnClickListener(null);
        backView = null;
    }
}
