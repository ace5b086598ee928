/*
 * Adds to PermissionDelegate a typed lookup of the parent fragment and two status-bar calls, each
 * of which hands the inherited activity field to StatusBarUtil. Each method first lets PatchProxy
 * take the call and returns early when it does.
 */
package velvilin.dalralio.com.velvilin.delegate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class StatusBarFragment extends PermissionDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unchecked cast with T chosen by the caller, so a wrong target type fails with
     * ClassCastException where the result is assigned; a fragment that is not nested gets null
     * from getParentFragment.
     */
    public <T extends StatusBarFragment> T getParentDelegate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 179,
                new Class[0], StatusBarFragment.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return (T) getParentFragment();
    }

    public void enableStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 180, new Class[0],
                void.class).isSupported) {
            return;
        }
        com.jaeger.library.StatusBarUtil.a(activity);
    }

    public void disableStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 181, new Class[0],
                void.class).isSupported) {
            return;
        }
        com.jaeger.library.StatusBarUtil.b(activity);
    }


}
