/*
 * Connects EvaluateDelegate to its inflated layout. The constructor finds each required view in
 * the source, casts it and assigns it to the delegate's field. For the back button and the four
 * level tabs, it also installs a click listener that calls the matching handler. References to
 * those five clickable views are kept so unbind can detach their listeners and clear every field
 * it set. The binding must be built after the layout exists and unbound at most once.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class EvaluateDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    private EvaluateDelegate target;
    /**
     * Kept only so unbind can remove its listener; the tab views below are kept for the same
     * reason.
     */
    private View backView;
    private View allEvaluateView;
    private View positiveEvaluateView;
    private View moderateEvaluateView;
    private View negativeEvaluateView;

    /**
     * Runs on the UI thread, with the delegate's root view as source.
     */
    @UiThread
    public EvaluateDelegate_ViewBinding(final EvaluateDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods_evaluate_list, "field 'mRecyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click listener, so the view is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // current one, which keeps a quick double tap from calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 664, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onBackClick();
            }
        });
        // The tab listeners follow the same pattern; each click runs the delegate handler that
        // stores the level and reloads.
        view = Utils.findRequiredView(source, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate' and method 'onAllEvaluate'");
        target.mTvAllEvaluate = Utils.castView(view, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate'", AppCompatTextView.class);
        allEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 665, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onAllEvaluate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_details_good_evaluate, "field 'mTvPositiveEvaluate' and method 'onPositiveEvaluate'");
        target.mTvPositiveEvaluate = Utils.castView(view, R.id.tv_goods_details_good_evaluate, "field 'mTvPositiveEvaluate'", AppCompatTextView.class);
        positiveEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 666, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onPositiveEvaluate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_details_centent_evaluate, "field 'mTvModerateEvaluate' and method 'onModerateEvaluate'");
        target.mTvModerateEvaluate = Utils.castView(view, R.id.tv_goods_details_centent_evaluate, "field 'mTvModerateEvaluate'", AppCompatTextView.class);
        moderateEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 667, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onModerateEvaluate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate' and method 'onNegativeEvaluate'");
        target.mTvNegativeEvaluate = Utils.castView(view, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate'", AppCompatTextView.class);
        negativeEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 668, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onNegativeEvaluate();
            }
        });
        // The title has no click handler, so it is only cast and assigned.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 663, new Class[0], void.class).isSupported) {
            return;
        }
        // The target is read and nulled before anything else, so a second unbind throws
        // IllegalStateException instead of touching cleared fields.
        EvaluateDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the delegate's view fields drops its references to the destroyed layout.
        target.mRecyclerView = null;
        target.mIvBack = null;
        target.mTvAllEvaluate = null;
        target.mTvPositiveEvaluate = null;
        target.mTvModerateEvaluate = null;
        target.mTvNegativeEvaluate = null;
        target.mTvTitle = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the delegate.
        backView.setOnClickListener(null);
        backView = null;
        allEvaluateView.setOnClickListener(null);
        allEvaluateView = null;
        positiveEvaluateView.setOnClickListener(null);
        positiveEvaluateView = null;
        moderateEvaluateView.setOnClickListener(null);
        moderateEvaluateView = null;
        negativeEvaluateView.setOnClickListener(null);
        negativeEvaluateView = null;
    }
}
