/*
 * Binds the purchase goods detail screen's views and click handlers to a
 * PurchaseGoodsDetailDelegate. The constructor looks up each required view under the given root by
 * resource id and stores it in a delegate field. For clickable views it also attaches a debounced
 * listener that forwards to the matching delegate method. The sixteen clickable views are kept in
 * this object so that unbind can detach their listeners. unbind clears the delegate's view fields
 * and drops every reference; it may run only once per binding. Each listener, and unbind, first
 * lets a Robust patch take over through PatchProxy.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;

/**
 * One binding object serves one delegate and one inflated view tree, and is released through
 * unbind.
 */
public class PurchaseGoodsDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Static patch hook that unbind passes to PatchProxy; each listener uses its own instance hook
   * instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The delegate being bound; it becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private PurchaseGoodsDetailDelegate target;

  /**
   * Each clickable view is kept in its own field, as here, only so that unbind can remove its
   * listener and drop the reference.
   */
  private View allEvaluateView;

  private View collectionGoodsView;

  private View serviceView;

  private View goodEvaluateView;

  private View cententEvaluateView;

  private View negativeEvaluateView;

  private View backView;

  private View shareView;

  private View goIntoShopView;

  private View shopperView;

  private View shareCommissionView;

  private View addShopCarView;

  private View buyNowView;

  private View callPhoneView;

  private View allEvaluationView;

  private View goodsParameterView;

  /**
   * Runs on the main thread. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException, naming the quoted field or method, when an id is missing under source
   * or a view has the wrong type. The layout must therefore contain every id below.
   */
  @UiThread
  public PurchaseGoodsDetailDelegate_ViewBinding(final PurchaseGoodsDetailDelegate target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the lookup result, which is cast into a delegate
    // field where there is one, saved for unbind and given its listener.
    View view;
    // Plain bindings like this one only fill a delegate field and attach no listener, so unbind
    // just nulls them.
    target.mScroolView= Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScroolView'"
        , IdeaScrollView.class);
    // The three section layouts are bound as plain View with no cast, so any view type at these
    // ids fits.
    target.mGoodsLayout = Utils.findRequiredView(source, R.id.ll_goods_layout,
        "field 'mGoodsLayout'");
    target.mGoodsEvaluateLayout = Utils.findRequiredView(source, R.id.ll_goods_evaluate_layout,
        "field 'mGoodsEvaluateLayout'");
    target.mGoodsDetailLayout = Utils.findRequiredView(source, R.id.ll_goods_detail_layout,
        "field 'mGoodsDetailLayout'");
    // A view that is both a field and a click target is found once as a View and cast separately.
    // The same instance is then stored in the delegate, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate' and method 'onAllEvaluateClick'");
    target.mTvAllEvaluate = Utils.castView(view, R.id.tv_goods_details_all_evaluate,
        "field 'mTvAllEvaluate'", AppCompatTextView.class);
    allEvaluateView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // This patch hook belongs to the anonymous listener, not to the binding, so each click
      // handler can be patched on its own.
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        // When a patch handles the click, the delegate method is skipped.
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 492, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        // Calls through the captured constructor parameter, not this.target, so it does not depend
        // on that field; unbind removes the listener instead.
        target.onAllEvaluateClick();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods_image, "field 'mViewPager'", ViewPager.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_goods_name,
        "field 'mTvGoodsName'", AppCompatTextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price,
        "field 'mTvGoodsPrice'", AppCompatTextView.class);
    target.mTvGoodsFee = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_express_fee,
        "field 'mTvGoodsFee'", AppCompatTextView.class);
    target.mTvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_month_sales_volume,
        "field 'mTvGoodsSales'", AppCompatTextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_shop_address,
        "field 'mTvStoreAddress'", AppCompatTextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head_portrait,
        "field 'ivUserHead'", CircleImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name,
        "field 'mTvCommentName'", AppCompatTextView.class);
    target.mTvEvaluateConent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content,
        "field 'mTvEvaluateConent'", AppCompatTextView.class);
    target.mTvStoreDetialsAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_address,
        "field 'mTvStoreDetialsAddress'", AppCompatTextView.class);
    target.mTvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_distance,
        "field 'mTvStoreDistance'", AppCompatTextView.class);
    target.mIvStoreHead = Utils.findRequiredViewAsType(source, R.id.iv_shop_head_icon,
        "field 'mIvStoreHead'", CircleImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_goods_store_name,
        "field 'mTvStoreName'", AppCompatTextView.class);
    // The WebView is bound like any other field; unbind only drops the reference to it.
    target.mGoodsWebview = Utils.findRequiredViewAsType(source, R.id.web_view_goods,
        "field 'mGoodsWebview'", WebView.class);
    target.mTvCurrentIndexImage = Utils.findRequiredViewAsType(source, R.id.tv_current_index_image_number,
        "field 'mTvCurrentIndexImage'", AppCompatTextView.class);
    target.mTvTotalImageNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_image_number,
        "field 'mTvTotalImageNumber'", AppCompatTextView.class);
    // The collection view is both stored in mTvCollectionGoods and wired to forward clicks to
    // onCollectionGoodsClick.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollectionGoods' and method 'onCollectionGoodsClick'");
    target.mTvCollectionGoods = Utils.castView(view, R.id.tv_collection,
        "field 'mTvCollectionGoods'", AppCompatTextView.class);
    collectionGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 500, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onCollectionGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onServiceClick'");
    target.mTvService = Utils.castView(view, R.id.tv_service,
        "field 'mTvService'", AppCompatTextView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 501, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onServiceClick();
      }
    });
    // The good, centent and negative evaluate views here and in the next two bindings follow the
    // same pattern, each forwarding to its own delegate method.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_good_evaluate, "field 'mTvGoodsEvaluate' and method 'onGoodEvaluateClick'");
    target.mTvGoodsEvaluate = Utils.castView(view, R.id.tv_goods_details_good_evaluate,
        "field 'mTvGoodsEvaluate'", AppCompatTextView.class);
    goodEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 502, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onGoodEvaluateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_centent_evaluate, "field 'mTvCententEvaluate' and method 'onCententEvalutateClick'");
    target.mTvCententEvaluate = Utils.castView(view, R.id.tv_goods_details_centent_evaluate,
        "field 'mTvCententEvaluate'", AppCompatTextView.class);
    cententEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 503, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onCententEvalutateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate' and method 'onNegativeEvaluateClick'");
    target.mTvNegativeEvaluate = Utils.castView(view, R.id.tv_goods_details_negative_evaluate,
        "field 'mTvNegativeEvaluate'", AppCompatTextView.class);
    negativeEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 504, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onNegativeEvaluateClick();
      }
    });
    // These four are plain field bindings with no listener, so nothing is kept for unbind.
    target.mTvShareMsg = Utils.findRequiredViewAsType(source, R.id.tv_share_msg, "field 'mTvShareMsg'",
        AppCompatTextView.class);
    target.mGoodsBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_layout,
        "field 'mGoodsBottomLayout'", LinearLayoutCompat.class);
    target.mTvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status,
        "field 'mTvGoodsStatus'", AppCompatTextView.class);
    target.mRlGoodsRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_goods_root_layout,
        "field 'mRlGoodsRootLayout'", RelativeLayout.class);
    // From here on the views have no delegate field. The description names only the method, and
    // the binding's own View field is the sole reference, used by unbind.
    view = Utils.findRequiredView(source, R.id.iv_goods_details_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 505, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
    // The title-bar share icon calls onShareClick, while the commission view further down calls
    // onShareClickListener.
    view = Utils.findRequiredView(source, R.id.iv_goods_title_details_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 506, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onShareClick();
      }
    });
    // tv_goods_details_go_into_the_shop and tv_shopper below lead to different delegate methods:
    // onStarShopDelegateClick and onStarShopDelegateClickListener.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_go_into_the_shop, "method 'onStarShopDelegateClick'");
    goIntoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 507, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onStarShopDelegateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopper, "method 'onStarShopDelegateClickListener'");
    shopperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 493, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onStarShopDelegateClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_share_make_a_commission, "method 'onShareClickListener'");
    shareCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 494, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onShareClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shop_car_btn, "method 'onAddShopCarBtnClick'");
    addShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 495, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onAddShopCarBtnClick();
      }
    });
    // The cart and buy-now views, like the other method-only bindings, leave no field in the
    // delegate; the delegate sees them only through the handler calls.
    view = Utils.findRequiredView(source, R.id.tv_buy_now_btn, "method 'onBuyNowBtnClick'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 496, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onBuyNowBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_phone, "method 'onCallPhoneClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 497, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onCallPhoneClick();
      }
    });
    // This calls onAllEvaluationClick, a different method from onAllEvaluateClick, which is bound
    // to tv_goods_details_all_evaluate at the top.
    view = Utils.findRequiredView(source, R.id.rl_goods_details_look_at_the_full_evaluation, "method 'onAllEvaluationClick'");
    allEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 498, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onAllEvaluationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_parameter, "method 'onShowGoodsParameterClick'");
    goodsParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 499, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onShowGoodsParameterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A supporting patch replaces the whole release, including the already-cleared check.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 491, new Class[0], void.class).isSupported) {
      return;
    }

    // The target is copied to a local and the field is nulled before anything else. A second call
    // finds null and throws IllegalStateException, so unbind must run exactly once per binding.
    PurchaseGoodsDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each delegate view field the constructor set, thirty in all, so that the delegate
    // holds no views of the released layout.
    target.mScroolView = null;
    target.mGoodsLayout = null;
    target.mGoodsEvaluateLayout = null;
    target.mGoodsDetailLayout = null;
    target.mTvAllEvaluate = null;
    target.mViewPager = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsFee = null;
    target.mTvGoodsSales = null;
    target.mTvStoreAddress = null;
    target.ivUserHead = null;
    target.mTvCommentName = null;
    target.mTvEvaluateConent = null;
    target.mTvStoreDetialsAddress = null;
    target.mTvStoreDistance = null;
    target.mIvStoreHead = null;
    target.mTvStoreName = null;
    target.mGoodsWebview = null;
    target.mTvCurrentIndexImage = null;
    target.mTvTotalImageNumber = null;
    target.mTvCollectionGoods = null;
    target.mTvService = null;
    target.mTvGoodsEvaluate = null;
    target.mTvCententEvaluate = null;
    target.mTvNegativeEvaluate = null;
    target.mTvShareMsg = null;
    target.mGoodsBottomLayout = null;
    target.mTvGoodsStatus = null;
    target.mRlGoodsRootLayout = null;

    // Each of the sixteen kept views loses its listener before its reference is dropped. The order
    // matters because the reference is needed to reach the view.
    allEvaluateView.setOnClickListener(null);
    allEvaluateView = null;
    collectionGoodsView.setOnClickListener(null);
    collectionGoodsView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    goodEvaluateView.setOnClickListener(null);
    goodEvaluateView = null;
    cententEvaluateView.setOnClickListener(null);
    cententEvaluateView = null;
    negativeEvaluateView.setOnClickListener(null);
    negativeEvaluateView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    goIntoShopView.setOnClickListener(null);
    goIntoShopView = null;
    shopperView.setOnClickListener(null);
    shopperView = null;
    shareCommissionView.setOnClickListener(null);
    shareCommissionView = null;
    addShopCarView.setOnClickListener(null);
    addShopCarView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    allEvaluationView.setOnClickListener(null);
    allEvaluationView = null;
    // This is the last kept view; afterwards the binding holds no view or delegate references.
    goodsParameterView.setOnClickListener(null);
    goodsParameterView = null;
  }
}
