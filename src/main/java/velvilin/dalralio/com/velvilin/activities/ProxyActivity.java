/*
 * Hosts a fragment stack in one activity. On a fresh start it builds a content frame with the
 * delegate_container id and loads the subclass's root fragment into it through a
 * SupportActivityDelegate. Lifecycle, back-press and animator calls then go to that same delegate.
 * Most methods first offer the call to PatchProxy, and when a patch reports it handled they return
 * its result and skip their own body.
 */
package velvilin.dalralio.com.velvilin.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ContentFrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.R;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;

public abstract class ProxyActivity extends SupportActivity implements ISupportActivity{

        /**
         * Static and public, so one value serves every instance; it is passed to each
         * PatchProxy.proxy call and starts as null because nothing here assigns it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created along with the activity; getSupportDelegate hands out this same instance, so the
         * library and these forwarders share one delegate.
         */
        private final SupportActivityDelegate delegate=new SupportActivityDelegate(this);
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before initContainer, because initContainer loads the root
        // fragment through this delegate.
        delegate.onCreate(savedInstanceState);
        initContainer(savedInstanceState);

        }

    /**
     * ContentFrameLayout is marked as restricted to the support library, so lint would flag
     * constructing it here without this.
     */
    @SuppressLint("RestrictedApi")
    private void initContainer(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 94,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Built in code rather than inflated; its id must match the one passed to loadRootFragment
        // below.
        ContentFrameLayout container = new ContentFrameLayout(this);
        container.setId(R.id.delegate_container);
        setContentView(container);

        // On recreation the fragment manager restores earlier fragments into the container, so
        // loading a root again would add a second one; only a null bundle creates it.
        if (savedInstanceState == null) {
            delegate.loadRootFragment(R.id.delegate_container, createDelegate());
        }
    }

        /**
         * Called only on a fresh start; the returned fragment becomes the root placed in
         * delegate_container.
         */
        public abstract StatusBarFragment createDelegate();

        @Override
        public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95, new Class[0],
                void.class).isSupported) {
            return;
        }
        delegate.onDestroy();
        super.onDestroy();
        System.gc();
        System.runFinalization();
    }

        @Override
        public SupportActivityDelegate getSupportDelegate() {
        return delegate;
    }

        @Override
        public FragmentAnimator getFragmentAnimator() {
        // The patch result is cast to FragmentAnimator, so a patch must return that type or null.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97,
                new Class[0], FragmentAnimator.class);
        if (result.isSupported) {
            return (FragmentAnimator) result.result;
        }
        return delegate.getFragmentAnimator();
    }

        @Override
        public FragmentAnimator onCreateFragmentAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99,
                new Class[0], FragmentAnimator.class);
        if (result.isSupported) {
            return (FragmentAnimator) result.result;
        }
        return delegate.onCreateFragmentAnimator();
    }

        @Override
        public void onBackPressedSupport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 100, new Class[0],
                void.class).isSupported) {
            return;
        }
        delegate.onBackPressedSupport();
    }

        @Override
        public void start(ISupportFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 103,
                new Class[]{ISupportFragment.class}, void.class).isSupported) {
            return;
        }
        // Unlike the other forwarders, this calls SupportActivity's own start rather than the
        // delegate field.
        super.start(fragment);
    }


}
