/*
 * Connects the shop cart screen's layout to ShopCartDelegate: the constructor looks up each view
 * by id, stores it in the delegate's fields, and wires six clickable views to the delegate's
 * handler methods through debouncing listeners. It keeps its own references to those six views so
 * that unbind can detach their listeners, then clears the delegate's fields. Construction comes
 * first and unbind may run only once per binding; a second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class ShopCartDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; unbind uses null here to detect that the bindings
     * were already cleared.
     */
    private ShopCartDelegate mTarget;
    /**
     * These six views carry click listeners and are held only so unbind can remove those
     * listeners; two of them, collection and delete, have no matching field on the delegate.
     */
    private View mTotalCountView;
    private View mManagerView;
    private View mAllGoodsView;
    private View mAllSelectView;
    private View mCollectionView;
    private View mDeleteView;

    @UiThread
    public ShopCartDelegate_ViewBinding(ShopCartDelegate target, View source) {
        this.mTarget = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mToolbar'", Toolbar.class);
        target.mTVTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitleName'", AppCompatTextView.class);
        target.mShopCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop_cart, "field 'mShopCartRecyclerView'", RecyclerView.class);
        target.mShopCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_total, "field 'mShopCartTotal'", AppCompatTextView.class);

        View view;
        // The same view is both a field and a click target, so it is found once, cast into the
        // typed field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_goods_total_count, "field 'mTvTotalCount' and method 'onSettlementOrderClick'");
        target.mTvTotalCount = Utils.castView(view, R.id.tv_goods_total_count, "field 'mTvTotalCount'", AppCompatTextView.class);
        mTotalCountView = view;
        // DebouncingOnClickListener drops further clicks until its re-enable, posted to the view,
        // has run, so a quick double tap calls onSettlementOrderClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // Each listener first asks the Robust PatchProxy; if a patch handles the click,
                // the delegate's handler is not called.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 632, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onSettlementOrderClick();

            }
        });

        target.mTvISFreight = Utils.findRequiredViewAsType(source, R.id.tv_is_freight, "field 'mTvISFreight'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.tv_right_edit, "field 'mShopCartManager' and method 'onManageClickListener'");
        target.mShopCartManager = Utils.castView(view, R.id.tv_right_edit, "field 'mShopCartManager'", AppCompatTextView.class);
        mManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 633, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onManageClickListener();
            }
        });

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mShopCartManagerLayout = Utils.findRequiredViewAsType(source, R.id.rl_manager_layout, "field 'mShopCartManagerLayout'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_shop_cart_all_goods, "field 'mIvShopCartAllGoodsManager' and method 'onManagerAllGoodsClick'");
        target.mIvShopCartAllGoodsManager = Utils.castView(view, R.id.iv_shop_cart_all_goods, "field 'mIvShopCartAllGoodsManager'", AppCompatImageView.class);
        mAllGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 634, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onManagerAllGoodsClick();
            }
        });

        // mIvAllSelected gets no listener; select-all clicks are taken by the ll_all_select view
        // bound next.
        target.mIvAllSelected = Utils.findRequiredViewAsType(source, R.id.iv_all_selecct, "field 'mIvAllSelected'", AppCompatImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'mLLAllSelect' and method 'onAllSelectClicKListener'");
        target.mLLAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'mLLAllSelect'", LinearLayoutCompat.class);
        mAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 635, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAllSelectClicKListener();
            }
        });

        // Bound by method only: the delegate gets no field for this view, so mCollectionView is
        // the sole reference kept, as with mDeleteView below.
        view = Utils.findRequiredView(source, R.id.tv_shop_cart_collection, "method 'onShopCartCollectionClick'");
        mCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 636, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopCartCollectionClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_shop_car_delete, "method 'onShopCartDeleteClick'");
        mDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 637, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopCartDeleteClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A patch that handles unbind replaces the whole clearing below, including the
        // double-unbind check.
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShopCartDelegate target = this.mTarget;
        // Calling unbind a second time fails fast instead of touching fields that are already
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // mTarget is nulled before anything else, so a repeat call is reported as already
            // cleared even if a later step here failed.
            this.mTarget = null;
            target.mToolbar = null;
            target.mTVTitleName = null;
            target.mShopCartRecyclerView = null;
            target.mShopCartTotal = null;
            target.mTvTotalCount = null;
            target.mTvISFreight = null;
            target.mShopCartManager = null;
            target.mRefreshLayout = null;
            target.mShopCartManagerLayout = null;
            target.mIvShopCartAllGoodsManager = null;
            target.mIvAllSelected = null;
            target.mLLAllSelect = null;
            // Listeners are removed before the references are dropped, since each anonymous
            // listener captures target and would otherwise keep the delegate reachable from these
            // views.
            this.mTotalCountView.setOnClickListener(null);
            this.mTotalCountView = null;
            this.mManagerView.setOnClickListener(null);
            this.mManagerView = null;
            this.mAllGoodsView.setOnClickListener(null);
            this.mAllGoodsView = null;
            this.mAllSelectView.setOnClickListener(null);
            this.mAllSelectView = null;
            this.mCollectionView.setOnClickListener(null);
            this.mCollectionView = null;
            this.mDeleteView.setOnClickListener(null);
            this.mDeleteView = null;
        }
    }
}
