/*
 * Wires the cart screen's views into a ShopCartDelegate and routes clicks on six of them to its
 * handler methods. The constructor looks up each view in source by id and stores it in a delegate
 * field. For clickable views it installs a DebouncingOnClickListener that first asks PatchProxy
 * whether to skip and otherwise calls the delegate. The six clickable views are also kept in
 * private fields so unbind() can detach their listeners. unbind() works once after construction; a
 * second call throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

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
     * Set in the constructor and nulled by unbind(); null marks the bindings as already cleared.
     */
    private ShopCartDelegate target;
    /**
     * These views are kept only so unbind() can remove their click listeners. collectionView and
     * deleteView have no matching field on the delegate.
     */
    private View totalCountView;
    private View manageView;
    private View allGoodsView;
    private View allSelectView;
    private View collectionView;
    private View deleteView;

    /**
     * Must run on the UI thread. findRequiredView and findRequiredViewAsType throw when the id is
     * absent from source, and the quoted description names the field or method in that error.
     * findRequiredViewAsType and castView also check the view's class.
     */
    @UiThread
    public ShopCartDelegate_ViewBinding(final ShopCartDelegate target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mToolbar'", Toolbar.class);
        target.mTVTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitleName'", AppCompatTextView.class);
        target.mShopCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shop_cart, "field 'mShopCartRecyclerView'", RecyclerView.class);
        target.mShopCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_total, "field 'mShopCartTotal'", AppCompatTextView.class);
        // A view that is both a field and a click target is fetched once and then typed by
        // castView, so the field and the listener refer to the same object.
        View view = Utils.findRequiredView(source, R.id.tv_goods_total_count, "field 'mTvTotalCount' and method 'onSettlementOrderClick'");
        target.mTvTotalCount = Utils.castView(view, R.id.tv_goods_total_count, "field 'mTvTotalCount'", AppCompatTextView.class);
        totalCountView = view;
        // DebouncingOnClickListener ignores a second tap that arrives before the main thread
        // re-enables clicks, so a quick double tap calls onSettlementOrderClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each listener has its own changeQuickRedirect, separate from the class's static one;
            // PatchProxy checks it in doClick.
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                // When PatchProxy reports the click as handled, the delegate method is not called.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 584, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onSettlementOrderClick();
            }
        });
        target.mTvISFreight = Utils.findRequiredViewAsType(source, R.id.tv_is_freight, "field 'mTvISFreight'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_edit, "field 'mShopCartManager' and method 'onManageClickListener'");
        target.mShopCartManager = Utils.castView(view, R.id.tv_right_edit, "field 'mShopCartManager'", AppCompatTextView.class);
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 585, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onManageClickListener();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mShopCartManagerLayout = Utils.findRequiredViewAsType(source, R.id.rl_manager_layout, "field 'mShopCartManagerLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_cart_all_goods, "field 'mIvShopCartAllGoodsManager' and method 'onManagerAllGoodsClick'");
        target.mIvShopCartAllGoodsManager = Utils.castView(view, R.id.iv_shop_cart_all_goods, "field 'mIvShopCartAllGoodsManager'", AppCompatImageView.class);
        allGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 586, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onManagerAllGoodsClick();
            }
        });
        // mIvAllSelected is bound as a field only; select-all clicks are taken on the
        // ll_all_select view instead.
        target.mIvAllSelected = Utils.findRequiredViewAsType(source, R.id.iv_all_selecct, "field 'mIvAllSelected'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'mLLAllSelect' and method 'onAllSelectClicKListener'");
        target.mLLAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'mLLAllSelect'", LinearLayoutCompat.class);
        allSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 587, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAllSelectClicKListener();
            }
        });
        // The collection and delete views bind only their click methods, so the delegate holds no
        // reference to them.
        view = Utils.findRequiredView(source, R.id.tv_shop_cart_collection, "method 'onShopCartCollectionClick'");
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 588, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopCartCollectionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_car_delete, "method 'onShopCartDeleteClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 589, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopCartDeleteClick();
            }
        });
    }

    /**
     * Clears everything the constructor set; calling it again throws because target is already
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShopCartDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeat call is rejected even if a later step throws.
        this.target = null;
        // Nulling the delegate's view fields means it no longer references these views after
        // unbinding.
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
        // Each listener captured target, so removing it cuts the views' path back to the delegate;
        // nulling the field then lets this binding release the view too.
        this.totalCountView.setOnClickListener(null);
        this.totalCountView = null;
        this.manageView.setOnClickListener(null);
        this.manageView = null;
        this.allGoodsView.setOnClickListener(null);
        this.allGoodsView = null;
        this.allSelectView.setOnClickListener(null);
        this.allSelectView = null;
        this.collectionView.setOnClickListener(null);
        this.collectionView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
