/*
 * Swipe-to-refresh listener that only toggles the spinner: onRefresh turns refreshing on and posts
 * a zero-delay task through AppContextHolder's Handler that turns it off. No data is fetched, and
 * load-more requests are ignored.
 */
package velvilin.dalralio.com.velvilin.ui.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.app.AppContextHolder;

public  class RefreshController implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The layout whose spinner is toggled; it must not be null when a refresh starts.
     */
    private SwipeRefreshLayout refreshLayout;

    public RefreshController(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    private void startRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4270, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4270, new Class[0], Void.TYPE);
            return;
        }
        refreshLayout.setRefreshing(true);
        // A zero delay still queues the task behind messages already pending on that Handler's
        // looper, so the spinner stays on at least until those are handled.
        AppContextHolder.getHandler().postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4275, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4275, new Class[0], Void.TYPE);
                    return;
                }
                refreshLayout.setRefreshing(false);
            }
        }, 0);
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4274, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4274, new Class[0], Void.TYPE);
            return;
        }
        startRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
    }
}
