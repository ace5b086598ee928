/*
 * Lets an AppCompatActivity take part in the fragment library through its own
 * SupportActivityDelegate, forwarding creation, post-creation, destruction, touch dispatch and
 * back presses to it. In onCreate the subclass's getLayout result must be a View. That view is
 * bound with ButterKnife and passed to initView. Every concrete method first offers the call to
 * PatchProxy and skips its body when a patch handles it.
 */
package velvilin.dalralio.com.velvilin.delegate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;

public abstract class BaseActivity extends AppCompatActivity implements ISupportActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private, so other classes in this package can reach it; there is one instance per
     * activity.
     */
    final SupportActivityDelegate delegate = new SupportActivityDelegate(this);
    /**
     * Holds the ButterKnife binding made in onCreate and stays null when nothing is bound.
     */
    private Unbinder unbinder=null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 129,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);

        // Any result that is not a View, including null and an Integer layout id, throws here
        // before anything is bound.
        if (!(getLayout() instanceof View)){
            throw new ClassCastException("setLayout() type must be int or view!");
        }
        View view=(View)getLayout();
        if (view!=null){
            unbinder=ButterKnife.bind(this,view);
            initView(savedInstanceState,view);
        }
    }


    /**
     * Called twice in onCreate, once for the type check and once for the cast, so it should return
     * the same View each time.
     */
    public abstract  Object getLayout();


    /**
     * Receives the view after ButterKnife has bound it, so annotated fields are already set when
     * this runs.
     */
    public abstract void initView(@Nullable Bundle savedInstanceState,View view);



    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 130,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131, new Class[0],
                void.class).isSupported) {
            return;
        }
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 132,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The delegate sees the event first; if it returns true, the || short-circuits and
        // super.dispatchTouchEvent never runs, giving true.
        return delegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * Final, so subclasses cannot replace this routing; super.onBackPressed is not called here, so
     * back handling depends entirely on the delegate.
     */
    @Override
    final public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133, new Class[0],
                void.class).isSupported) {
            return;
        }
        delegate.onBackPressed();
    }





}
