/*
 * Base fragment that forwards lifecycle, visibility, result and navigation calls to its own
 * SupportFragmentDelegate. It builds its view from getLayout, which may return a layout id to
 * inflate or a ready View. The view is bound with ButterKnife and passed to initView, and the
 * binding is released in onDestroyView. onAttach caches the host activity in the activity field,
 * which getProxyActivity casts. Most methods first pass their arguments to PatchProxy and return
 * early, or return the patch's value, when it reports the call handled.
 */
package velvilin.dalralio.com.velvilin.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.activities.ProxyActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

public abstract class BaseFragment extends SupportFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One delegate per fragment, returned by getSupportDelegate, so the library and these
     * forwarders work on the same state.
     */
    private final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    /**
     * Null until onAttach; subclasses read it, so any use before attach sees null.
     */
    protected FragmentActivity activity    = null;
    /**
     * Set in onCreateView when a view is bound and released in onDestroyView; otherwise null.
     */
    private Unbinder              unbinder = null;

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 149,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        super.onAttach(context);
        // The cast assumes the context is an Activity; any other context throws
        // ClassCastException.
        delegate.onAttach((Activity) context);
        // Read back from the delegate after its onAttach, so the field holds the activity the
        // delegate recorded.
        activity = delegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 150,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 151,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 152,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 153, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view;
         // getLayout is called again in each branch, so it must return the same kind of value
         // every time. For example, an Integer layout id is unboxed and inflated with attachToRoot
         // false, which leaves attaching to the fragment manager.
         if(getLayout()instanceof Integer) {
             view=inflater.inflate((int) getLayout(), container, false);
         }else if (getLayout()instanceof View){
             view=(View)getLayout();
         }else {
             // Null fails both instanceof tests, as does any other type, so either ends here with
             // a ClassCastException.
             throw new ClassCastException("setLayout() type must be int or view!");
         }
        if (view!=null){
            unbinder= ButterKnife.bind(this,view);
            initView(savedInstanceState,view);
        }
        return view;
    }

    /**
     * Return an Integer layout id or a View; anything else, or null, makes onCreateView throw.
     */
    public  abstract Object getLayout();

    /**
     * Runs inside onCreateView after binding, with the bundle passed through unchanged, so it is
     * null on first creation.
     */
    public  abstract  void initView(@Nullable Bundle savedInstanceState,View view);


    /**
     * Casts the cached field, so this returns null before onAttach and throws ClassCastException
     * when the host is not a ProxyActivity.
     */
    public final ProxyActivity getProxyActivity() {
        return (ProxyActivity) activity;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 155, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the Class array still
        // declares boolean; for example, hidden=true is passed as Byte 1.
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 156, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Uses the same Byte encoding as onHiddenChanged.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 157, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        delegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 158, new Class[0],
                void.class).isSupported) {
            return;
        }
        // super runs first, then the binding is released; the null check covers a view that was
        // never bound.
        super.onDestroyView();
        if (unbinder!=null){
            unbinder.unbind();
        }

    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    /**
     * Passes the bundle unchanged to the delegate's d.
     */
    @Override
    public void a(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 161,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        delegate.d(bundle);
    }

    /**
     * Passes the bundle unchanged to the delegate's e.
     */
    @Override
    public void b(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 162,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        delegate.e(bundle);
    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void onSupportInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 163, new Class[0],
                void.class).isSupported) {
            return;
        }
        delegate.onSupportInvisible();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 164,
                new Class[0], FragmentAnimator.class);
        if (result.isSupported) {
            return (FragmentAnimator) result.result;
        }
        return delegate.getFragmentAnimator();
    }



    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Both ints are boxed as Integer for the argument array, while the Class array keeps
        // int.class.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 168, new Class[]{int.class, int.class, Bundle.class},
                void.class).isSupported) {
            return;
        }
        delegate.onFragmentResult(requestCode, resultCode, data);
    }
    @Override
    public void start(ISupportFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 170,
                new Class[]{ISupportFragment.class}, void.class).isSupported) {
            return;
        }
        // Unlike ProxyActivity.start, this goes to the fragment's own delegate rather than to a
        // superclass.
        delegate.start(fragment);
    }

    /**
     * Passes the bundle unchanged to the delegate's f.
     */
    @Override
    public void c(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 171,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        delegate.f(bundle);
    }

    @Override
    public boolean isSupportVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 173,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return delegate.isSupportVisible();
    }

    /**
     * Takes no argument and calls the delegate's k.
     */
    @Override
    public void h() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0],
                void.class).isSupported) {
            return;
        }
        delegate.k();
    }

}
