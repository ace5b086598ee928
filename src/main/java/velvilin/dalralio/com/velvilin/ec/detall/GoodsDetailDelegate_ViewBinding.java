/*
 * Binds a GoodsDetailDelegate to its inflated layout. The constructor finds each required view
 * under the source root and stores it in a field of the delegate. It attaches debounced click
 * listeners that forward to the delegate's handler methods, and keeps each clickable view in this
 * object's own fields. unbind reverses all of it once: it clears the delegate's view fields and
 * detaches every listener. Each listener and unbind first ask PatchProxy whether a patch takes
 * over the call, and skip their normal body when it does.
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
 * Holds the delegate and the sixteen clickable views until unbind. After unbind the object cannot
 * be used again, because a second call throws.
 */
public class GoodsDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Patch slot that PatchProxy.proxy reads in unbind. While it holds no patch, the proxy reports
   * the call unsupported and the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Delegate whose fields receive the views. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private GoodsDetailDelegate target;
  
  /**
   * These view references, one per click handler, are kept only so unbind can remove each
   * listener. The constructor assigns all sixteen, and unbind dereferences every one without a
   * null check.
   */
  private View viewAllEvaluate;
  
  private View viewCollection;
  
  private View viewService;
  
  private View viewGoodEvaluate;
  
  private View viewCententEvaluate;
  
  private View viewNegativeEvaluate;
  
  private View viewBack;
  
  private View viewShare;
  
  private View viewGoIntoShop;
  
  private View viewFullEvaluation;
  
  private View viewShopper;
  
  private View viewShareCommission;
  
  private View viewAddShopCar;
  
  private View viewBuyNow;
  
  private View viewShopPhone;
  
  private View viewGoodsParameter;
  
  /**
   * Every id below must already exist under source. A missing id makes findRequiredView throw
   * IllegalStateException with the quoted field or method description. A view of the wrong class
   * makes the AsType and castView calls throw as well, so the first failing lookup aborts the
   * whole binding.
   */
  @UiThread
  public GoodsDetailDelegate_ViewBinding(GoodsDetailDelegate target, View source) {
    // The anonymous listeners capture the constructor parameter, not this field. Clearing the
    // field in unbind therefore does not stop them; detaching each listener there is what does.
    this.target = target;

    // Reused by every block that attaches a listener, so each block must reassign it before
    // calling setOnClickListener.
    View view;
    // The scroll view and the three section containers are bound first. Because each lookup throws
    // at once, order only decides which missing id is reported.
    target.mScroolView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScroolView'", IdeaScrollView.class);
    target.mGoodsLayout = Utils.findRequiredView(source, R.id.ll_goods_layout, "field 'mGoodsLayout'");
    target.mGoodsEvaluateLayout = Utils.findRequiredView(source, R.id.ll_goods_evaluate_layout, "field 'mGoodsEvaluateLayout'");
    target.mGoodsDetailLayout = Utils.findRequiredView(source, R.id.ll_goods_detail_layout, "field 'mGoodsDetailLayout'");
    // A view that needs both a field and a handler is found once as a plain View under a combined
    // description, then cast. The same instance then serves the delegate field, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate' and method 'onAllEvaluateClick'");
    target.mTvAllEvaluate = Utils.castView(view, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate'", AppCompatTextView.class);
    // Remembered so unbind can remove this listener.
    viewAllEvaluate = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them on its next loop pass. A quick double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Patch slot of this listener instance, separate from the binding's static slot.
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        // When PatchProxy reports that a patch handled this click, the delegate's handler is
        // skipped; otherwise the click falls through to it.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 383, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onAllEvaluateClick();
      }
    });
    // Display-only views are stored on the delegate with no listener, so unbind only nulls their
    // fields.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods_image, "field 'mViewPager'", ViewPager.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_goods_name, "field 'mTvGoodsName'", AppCompatTextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", AppCompatTextView.class);
    target.mTvGoodsFee = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_express_fee, "field 'mTvGoodsFee'", AppCompatTextView.class);
    target.mTvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_month_sales_volume, "field 'mTvGoodsSales'", AppCompatTextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_shop_address, "field 'mTvStoreAddress'", AppCompatTextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head_portrait, "field 'ivUserHead'", CircleImageView.class);
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'mTvCommentName'", AppCompatTextView.class);
    target.mTvEvaluateConent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'mTvEvaluateConent'", AppCompatTextView.class);
    target.mTvStoreDetialsAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_address, "field 'mTvStoreDetialsAddress'", AppCompatTextView.class);
    target.mTvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_distance, "field 'mTvStoreDistance'", AppCompatTextView.class);
    target.mIvStoreHead = Utils.findRequiredViewAsType(source, R.id.iv_shop_head_icon, "field 'mIvStoreHead'", CircleImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_goods_store_name, "field 'mTvStoreName'", AppCompatTextView.class);
    target.mGoodsWebview = Utils.findRequiredViewAsType(source, R.id.web_view_goods, "field 'mGoodsWebview'", WebView.class);
    target.mTvCurrentIndexImage = Utils.findRequiredViewAsType(source, R.id.tv_current_index_image_number, "field 'mTvCurrentIndexImage'", AppCompatTextView.class);
    target.mTvTotalImageNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_image_number, "field 'mTvTotalImageNumber'", AppCompatTextView.class);
    // The collection view follows the same field-plus-handler pattern as the all-evaluate view.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollectionGoods' and method 'onCollectionGoodsClick'");
    target.mTvCollectionGoods = Utils.castView(view, R.id.tv_collection, "field 'mTvCollectionGoods'", AppCompatTextView.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 391, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onCollectionGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onServiceClick'");
    target.mTvService = Utils.castView(view, R.id.tv_service, "field 'mTvService'", AppCompatTextView.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 392, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onServiceClick();
      }
    });
    // The good, centent and negative evaluate views each get a delegate field and their own
    // handler method, rather than one shared handler.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_good_evaluate, "field 'mTvGoodsEvaluate' and method 'onGoodEvaluateClick'");
    target.mTvGoodsEvaluate = Utils.castView(view, R.id.tv_goods_details_good_evaluate, "field 'mTvGoodsEvaluate'", AppCompatTextView.class);
    viewGoodEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 393, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onGoodEvaluateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_centent_evaluate, "field 'mTvCententEvaluate' and method 'onCententEvalutateClick'");
    target.mTvCententEvaluate = Utils.castView(view, R.id.tv_goods_details_centent_evaluate, "field 'mTvCententEvaluate'", AppCompatTextView.class);
    viewCententEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 394, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onCententEvalutateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate' and method 'onNegativeEvaluateClick'");
    target.mTvNegativeEvaluate = Utils.castView(view, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate'", AppCompatTextView.class);
    viewNegativeEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 395, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onNegativeEvaluateClick();
      }
    });
    // The remaining display-only views, including the bottom bar and the root layout, are bound
    // before the handler-only views below.
    target.mTvShareMsg = Utils.findRequiredViewAsType(source, R.id.tv_share_msg, "field 'mTvShareMsg'", AppCompatTextView.class);
    target.mGoodsBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_layout, "field 'mGoodsBottomLayout'", LinearLayoutCompat.class);
    target.mTvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mTvGoodsStatus'", AppCompatTextView.class);
    target.mRlGoodsRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_goods_root_layout, "field 'mRlGoodsRootLayout'", RelativeLayout.class);
    // Handler-only views set no field on the delegate. The cast step is skipped, and the view is
    // kept only in this object for unbind.
    view = Utils.findRequiredView(source, R.id.iv_goods_details_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 396, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_title_details_share, "method 'onShareClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 397, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onShareClick();
      }
    });
    // This view and tv_shopper call two different delegate methods, onStarShopDelegateClick and
    // onStarShopDelegateClickListener.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_go_into_the_shop, "method 'onStarShopDelegateClick'");
    viewGoIntoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 398, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onStarShopDelegateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopper, "method 'onStarShopDelegateClickListener'");
    viewShopper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 384, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onStarShopDelegateClickListener();
      }
    });
    // Calls onShareClickListener, a different method from onShareClick, which is bound to the
    // title share icon above.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_share_make_a_commission, "method 'onShareClickListener'");
    viewShareCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 385, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onShareClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shop_car_btn, "method 'onAddShopCarBtnClick'");
    viewAddShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 386, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onAddShopCarBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now_btn, "method 'onBuyNowBtnClick'");
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 387, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onBuyNowBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_phone, "method 'onCallPhoneClick'");
    viewShopPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 388, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onCallPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_details_look_at_the_full_evaluation, "method 'onAllEvaluationClick'");
    viewFullEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 389, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onAllEvaluationClick();
      }
    });
    // Last binding. A new clickable id needs a lookup here, a field in this class, and a matching
    // cleanup pair in unbind.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_parameter, "method 'onShowGoodsParameterClick'");
    viewGoodsParameter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 390, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onShowGoodsParameterClick();
      }
    });
  }
  
  /**
   * CallSuper requires any subclass that overrides unbind to still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // If a patch handles unbind, nothing below runs, and the delegate's fields and listeners stay
    // in place.
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 382, new Class[]{}, void.class).isSupported) {
      return;
    }
    // Copied to a local so the field can be cleared before the delegate's own fields are nulled
    // through the local.
    GoodsDetailDelegate target = this.target;
    // A second call finds the field already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the delegate. Delegate code that reads one
    // after unbind gets null instead of a view from the released layout.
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

    // Each listener is detached before its reference is dropped. The listeners hold the delegate,
    // so leaving one attached would keep the delegate reachable from the view and keep forwarding
    // clicks.
    viewAllEvaluate.setOnClickListener(null);
    viewAllEvaluate = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewGoodEvaluate.setOnClickListener(null);
    viewGoodEvaluate = null;
    viewCententEvaluate.setOnClickListener(null);
    viewCententEvaluate = null;
    viewNegativeEvaluate.setOnClickListener(null);
    viewNegativeEvaluate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewGoIntoShop.setOnClickListener(null);
    viewGoIntoShop = null;
    viewShopper.setOnClickListener(null);
    viewShopper = null;
    viewShareCommission.setOnClickListener(null);
    viewShareCommission = null;
    viewAddShopCar.setOnClickListener(null);
    viewAddShopCar = null;
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewShopPhone.setOnClickListener(null);
    viewShopPhone = null;
    viewFullEvaluation.setOnClickListener(null);
    viewFullEvaluation = null;
    viewGoodsParameter.setOnClickListener(null);
    viewGoodsParameter = null;
  }
}
