/*
 * Reads the goods id from the arguments in initView and adds the device's last known location when
 * coarse location is granted, then requests the detail. A successful answer is converted into
 * mGoods and drawn by showGoods. Every click handler except onBackClick reads mGoods through
 * field, so each assumes the detail has already loaded. Collecting, adding to the cart and buying
 * first check the account with signedIn, which fires LOGIN_IN when signed out. The evaluate, shop
 * and cart screens are started on the support delegate, with ids passed in a Bundle.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;
import permission.helper.PermissionHelper;

import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.cart.shopcart.ShopCartDelegate;
import velvilin.dalralio.com.velvilin.ec.main.evaluate.EvaluateDelegate;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.net.RestClient;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.MessageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情: opened with the goods "id", loads v1/goods/getGoodsDetail (with the last known location,
 * when the location permission is granted, for the store's distance) and shows it. Views and
 * handlers are bound by GoodsDetailDelegate_ViewBinding (or the subclass's own binding).
 */
public class GoodsDetailDelegate extends StatusBarFragment {

    /**
     * View fields filled by the view binding; showGoods writes into them directly, so it relies on
     * the view having been bound.
     */
    IdeaScrollView mScroolView;
    View mGoodsLayout;
    View mGoodsEvaluateLayout;
    View mGoodsDetailLayout;
    AppCompatTextView mTvAllEvaluate;
    ViewPager mViewPager;
    AppCompatTextView mTvGoodsName;
    AppCompatTextView mTvGoodsPrice;
    AppCompatTextView mTvGoodsFee;
    AppCompatTextView mTvGoodsSales;
    AppCompatTextView mTvStoreAddress;
    CircleImageView ivUserHead;
    AppCompatTextView mTvCommentName;
    AppCompatTextView mTvEvaluateConent;
    AppCompatTextView mTvStoreDetialsAddress;
    AppCompatTextView mTvStoreDistance;
    CircleImageView mIvStoreHead;
    AppCompatTextView mTvStoreName;
    WebView mGoodsWebview;
    AppCompatTextView mTvCurrentIndexImage;
    AppCompatTextView mTvTotalImageNumber;
    AppCompatTextView mTvCollectionGoods;
    AppCompatTextView mTvService;
    AppCompatTextView mTvGoodsEvaluate;
    AppCompatTextView mTvCententEvaluate;
    AppCompatTextView mTvNegativeEvaluate;
    AppCompatTextView mTvShareMsg;
    LinearLayoutCompat mGoodsBottomLayout;
    AppCompatTextView mTvGoodsStatus;
    RelativeLayout mRlGoodsRootLayout;

    /**
     * Read from the "id" argument in initView, where a missing key reads as 0; the detail, collect
     * and cart requests and the evaluate screen all send it.
     */
    private int goodsId;
    /** The entity of GoodsDataConverter, set once the detail has loaded. */
    private MultipleItemEntity mGoods;

    @Override
    public Object getLayout() {
        return R.layout.goods_detail_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        goodsId = getArguments().getInt("id");
        final RestClient.Builder builder = RestClient.builder();
        // The network provider's last fix is tried first and GPS only when it has none; with no
        // permission or no fix at all, the request goes out without coordinates.
        if (PermissionHelper.hasPermissions(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            final LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            location = location != null ? location : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                builder.params("longitude", location.getLongitude()).params("latitude", location.getLatitude());
            }
        }
        builder
                .url("v1/goods/getGoodsDetail")
                .params("id", goodsId)
                .success(response -> {
                    // Only an answer with errorCode 0 reaches the converter, and the converter's
                    // first entity becomes mGoods.
                    if (answer(response) != null) {
                        mGoods = new GoodsDataConverter().setJsonData(response).convert().get(0);
                        showGoods();
                    }
                })
                .error((code, msg) -> ToastUtil.show(getContext(), msg))
                .failure(() -> ToastUtil.show(getContext(), "网络异常,请检查网络状态!"))
                .build()
                .execute();
    }

    /** The answer as JSON when its errorCode is 0; otherwise toasts its msg and returns null. */
    private JSONObject answer(String response) {
        final JSONObject json = JSON.parseObject(response);
        // getIntValue gives 0 for a missing errorCode, so an answer without that key counts as
        // success.
        if (json.getIntValue("errorCode") == 0) {
            return json;
        }
        ToastUtil.show(getContext(), json.getString("msg"));
        return null;
    }

    private <T> T field(GoodsField key) {
        // The type parameter is inferred from where the result is assigned, so each caller's
        // declared type must match what the converter stored, or the cast fails at that call.
        return mGoods.getField(key);
    }

    private void showGoods() {
        final List<String> images = field(GoodsField.THUMB_URL);
        // One image view is made per THUMB_URL entry when the pager needs it and removed when
        // paged away; isViewFromObject works because instantiateItem returns the view itself as
        // its key.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final AppCompatImageView imageView = new AppCompatImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(GoodsDetailDelegate.this).load(images.get(position))
                        .apply(MultipleRecyclerAdapter.REQUEST_OPTIONS).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions count from 0 and the label counts from 1, so the third image
                // shows "3".
                mTvCurrentIndexImage.setText(String.valueOf(position + 1));
            }
        });
        // With no images the counter reads "0/0"; with five it starts at "1/5".
        mTvCurrentIndexImage.setText(images.isEmpty() ? "0" : "1");
        mTvTotalImageNumber.setText("/" + images.size());

        mTvGoodsName.setText(this.<String>field(GoodsField.NAME));
        final double min = field(GoodsField.MIN_PRICE);
        final double max = field(GoodsField.MAX_PRICE);
        // Equal prices show one value, otherwise a range: min 9.9 and max 19 give "¥9.90-19.00".
        mTvGoodsPrice.setText(min == max ? "¥" + price(min) : "¥" + price(min) + "-" + price(max));
        final int freeShipping = field(GoodsField.IS_FREE_SHIPPING);
        // IS_FREE_SHIPPING 1 shows 包邮; any other value shows the dispatch price as stored, without
        // price's two-decimal formatting.
        mTvGoodsFee.setText(freeShipping == 1 ? "包邮" : "快递: ¥" + field(GoodsField.DISPATCH_PRICE));
        mTvGoodsSales.setText("月销" + field(GoodsField.SALES) + "笔");
        mTvStoreAddress.setText(field(GoodsField.PROVINCE_NAME) + " " + field(GoodsField.CITY_NAME));

        // Glide.with(view) ties each avatar load to that view's lifecycle.
        Glide.with(ivUserHead).load(this.<String>field(GoodsField.COMMENT_LOGO)).into(ivUserHead);
        mTvCommentName.setText(this.<String>field(GoodsField.COMMENT_NAME));
        mTvEvaluateConent.setText(this.<String>field(GoodsField.COMMENT_CONTENT));
        mTvAllEvaluate.setText("全部(" + field(GoodsField.ALL) + ")");
        mTvGoodsEvaluate.setText("好评(" + field(GoodsField.POSITIVE) + ")");
        mTvCententEvaluate.setText("中评(" + field(GoodsField.MODERATE) + ")");
        mTvNegativeEvaluate.setText("差评(" + field(GoodsField.NEGATIVE) + ")");

        Glide.with(mIvStoreHead).load(this.<String>field(GoodsField.STORE_LOGO)).into(mIvStoreHead);
        mTvStoreName.setText(this.<String>field(GoodsField.STORE_NAME));
        mTvStoreDetialsAddress.setText(this.<String>field(GoodsField.ADDRESS));
        mTvStoreDistance.setText(this.<String>field(GoodsField.DISTANCE));
        // The goods description is a separate page that the embedded WebView loads from
        // CONTENTURL.
        mGoodsWebview.loadUrl(field(GoodsField.CONTENTURL));
        // showCollect is shared with onCollectionGoodsClick, so the first draw and later toggles
        // use the same rule.
        showCollect(field(GoodsField.IS_COLLECT));
        mTvShareMsg.setText(this.<String>field(GoodsField.SHARE_MSG));
        // 1 = 在售: only then the buy bar shows.
        final int status = field(GoodsField.STATUS);
        final boolean onSale = status == 1;
        // The status label is set to the opposite of the buy bar, so exactly one of the two is
        // visible.
        mGoodsBottomLayout.setVisibility(onSale ? View.VISIBLE : View.GONE);
        mTvGoodsStatus.setVisibility(onSale ? View.GONE : View.VISIBLE);
    }

    private static String price(double value) {
        // Locale.CHINA fixes '.' as the decimal separator, so 5 always formats as "5.00" whatever
        // the device locale.
        return String.format(Locale.CHINA, "%.2f", value);
    }

    private void showCollect(int isCollect) {
        // Only 1 counts as collected, and it sets both the selected state and the label.
        mTvCollectionGoods.setSelected(isCollect == 1);
        mTvCollectionGoods.setText(isCollect == 1 ? "已收藏" : "收藏");
    }

    /** Signed out: fires LOGIN_IN and returns false. */
    private boolean signedIn() {
        if (AccountManager.isSignedIn()) {
            return true;
        }
        // MainActivity registers this callback to start SignInDelegate; it gets false as args, and
        // with no callback registered nothing opens, while the caller still stops.
        final MessageCallback callback = CallbackHub.getInstance().getCallback(CallbackType.LOGIN_IN);
        if (callback != null) {
            callback.executeCallback(false);
        }
        return false;
    }

    void onBackClick() {
        getSupportDelegate().pop();
    }

    private void startEvaluate(String level) {
        final EvaluateDelegate delegate = new EvaluateDelegate();
        final Bundle args = new Bundle();
        // The evaluate screen gets the goods id, the four counts shown on this page, and the level
        // to open on.
        args.putInt("id", goodsId);
        args.putInt("all", field(GoodsField.ALL));
        args.putInt("positive", field(GoodsField.POSITIVE));
        args.putInt("moderate", field(GoodsField.MODERATE));
        args.putInt("negative", field(GoodsField.NEGATIVE));
        args.putString("level", level);
        delegate.setArguments(args);
        getSupportDelegate().start(delegate);
    }

    void onAllEvaluateClick() {
        startEvaluate("all");
    }

    void onGoodEvaluateClick() {
        startEvaluate("positive");
    }

    void onCententEvalutateClick() {
        startEvaluate("moderate");
    }

    void onNegativeEvaluateClick() {
        startEvaluate("negative");
    }

    void onAllEvaluationClick() {
        startEvaluate("all");
    }

    void onCollectionGoodsClick() {
        if (!signedIn()) {
            return;
        }
        // Toggling is left to the server: the same collectGoods call is sent whether or not the
        // goods is collected now.
        RestClient.builder()
                .url("v1/goods/collectGoods")
                .params("id", goodsId)
                .success(response -> {
                    final JSONObject json = answer(response);
                    if (json != null) {
                        // The server's is_collect is written back into mGoods and drawn, so the
                        // shown state follows the server's answer rather than a local flip.
                        final int isCollect = json.getJSONObject("data").getIntValue("is_collect");
                        mGoods.setField(GoodsField.IS_COLLECT, isCollect);
                        showCollect(isCollect);
                    }
                })
                .build()
                .execute();
    }

    /** Adds one of the goods (its first option, or 0) to the cart; then opens the cart or toasts. */
    private void addCart(boolean openCart) {
        if (!signedIn()) {
            return;
        }
        final JSONArray options = field(GoodsField.OPTIONS);
        // Goods without options send option_id 0; otherwise the first option is used, so options
        // [{id:7},{id:8}] send 7.
        final int optionId = options == null || options.isEmpty() ? 0 : options.getJSONObject(0).getIntValue("id");
        RestClient.builder()
                .url("v1/cart/addCart")
                .params("goods_id", goodsId)
                .params("option_id", optionId)
                .params("total", 1)
                .success(response -> {
                    // Add-to-cart toasts the answer's msg whatever its errorCode, while buy-now
                    // opens the cart only for errorCode 0 and otherwise lets answer show the msg.
                    if (!openCart) {
                        ToastUtil.show(getContext(), JSON.parseObject(response).getString("msg"));
                    } else if (answer(response) != null) {
                        getSupportDelegate().start(new ShopCartDelegate());
                    }
                })
                .build()
                .execute();
    }

    void onAddShopCarBtnClick() {
        addCart(false);
    }

    void onBuyNowBtnClick() {
        addCart(true);
    }

    void onCallPhoneClick() {
        // ACTION_DIAL only opens the dialer with the store's number filled in and places no call,
        // so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + field(GoodsField.MOBILE))));
    }

    void onServiceClick() {
        // Without an app for this chat scheme, startActivity throws ActivityNotFoundException,
        // which is caught and turned into the install toast.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + field(GoodsField.STORE_QQ))));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(getContext(), "请先安装QQ");
        }
    }

    void onShareClick() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the goods name and SHARE_MSG joined by a space, offered through the
        // system chooser.
        intent.putExtra(Intent.EXTRA_TEXT, field(GoodsField.NAME) + " " + field(GoodsField.SHARE_MSG));
        startActivity(Intent.createChooser(intent, "分享"));
    }

    void onShareClickListener() {
        onShareClick();
    }

    void onStarShopDelegateClick() {
        final ShopDelegate delegate = new ShopDelegate();
        final Bundle args = new Bundle();
        // The shop screen opens on the store id carried in the goods detail.
        args.putInt("id", field(GoodsField.STORE_ID));
        delegate.setArguments(args);
        getSupportDelegate().start(delegate);
    }

    void onStarShopDelegateClickListener() {
        onStarShopDelegateClick();
    }

    void onShowGoodsParameterClick() {
        final JSONArray params = field(GoodsField.GOODS_PARAMS);
        final List<MultipleItemEntity> rows = new ArrayList<>();
        // A missing GOODS_PARAMS array leaves the list empty rather than failing, so the dialog
        // still opens.
        for (int i = 0; params != null && i < params.size(); i++) {
            final JSONObject param = params.getJSONObject(i);
            rows.add(MultipleItemEntity.builder()
                    .setItemType(ItemType.GOODS_DETAILS_PARAMS_ITEM)
                    .setField(GoodsParamKeys.NAME, param.getString("name"))
                    .setField(GoodsParamKeys.VALUE, param.getString("value"))
                    .build());
        }
        // The RecyclerView is the dialog's whole content; the OK button has no listener and only
        // closes the dialog.
        final RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new GoodsDetailsParamsAdapter(rows));
        new AlertDialog.Builder(getContext())
                .setTitle("商品参数")
                .setView(recyclerView)
                .setPositiveButton("确定", null)
                .show();
    }
}
