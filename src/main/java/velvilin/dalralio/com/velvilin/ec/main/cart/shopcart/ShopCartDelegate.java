/*
 * The cart screen. Rows come from v1/cart/getCartList into a ShopCartAdapter each time the page
 * becomes visible, on a pull to refresh, and, for the tab only, on GET_FEEDBACK_DATA. The bottom
 * bar's total, count and all-checked mark are recomputed by updateBar from the rows'
 * GOODS_IS_SELECTED fields: at setup, after a check-mark tap, after a select-all and after an
 * error. Delete, collect and settle each send the checked rows' cart ids joined by commas, then
 * reload the list. mIsManage decides whether the pay bar or the manage bar is shown. The binding
 * must set the public views before initView runs.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.shopcart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.delegate.bottom.DoubleBackExitDelegate;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.cart.SelectionListener;
import velvilin.dalralio.com.velvilin.ec.main.cart.ShopCartAdapter;
import velvilin.dalralio.com.velvilin.ec.main.cart.ShopCartDataConverter;
import velvilin.dalralio.com.velvilin.ec.main.cart.ShopCartField;
import velvilin.dalralio.com.velvilin.net.RestClient;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.MessageCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 购物车：作为单独页面（立即购买）打开，或在子类 ec.main.cart.ShopCartDelegate 中作为第 2 个 tab。
 * Both bindings set these fields and call these handlers, the tab's from another package, so they
 * are public.
 */
public class ShopCartDelegate extends DoubleBackExitDelegate implements SelectionListener {

    /**
     * Set by the binding before initView; every one is null until then.
     */
    public Toolbar mToolbar = null;
    public AppCompatTextView mTVTitleName = null;
    public RecyclerView mShopCartRecyclerView = null;
    public AppCompatTextView mShopCartTotal = null;
    public AppCompatTextView mTvTotalCount = null;
    public AppCompatTextView mTvISFreight = null;
    public AppCompatTextView mShopCartManager = null;
    public SmartRefreshLayout mRefreshLayout = null;
    public RelativeLayout mShopCartManagerLayout = null;
    public AppCompatImageView mIvShopCartAllGoodsManager = null;
    public AppCompatImageView mIvAllSelected = null;
    public LinearLayoutCompat mLLAllSelect = null;

    /**
     * mPayLayout is found in initView. The empty and error views are inflated once there, and one
     * or the other is handed to the adapter as its empty view.
     */
    private View mPayLayout = null;
    private View mEmptyView = null;
    private View mErrorView = null;
    private ShopCartAdapter mAdapter = null;
    /**
     * False shows the pay bar; true shows the manage bar with delete and collect.
     */
    private boolean mIsManage = false;

    /**
     * The tab subclass answers true: it exits on a double back press and listens for
     * GET_FEEDBACK_DATA. The page opened on its own pops on back.
     */
    protected boolean isTab() {
        return false;
    }

    @Override
    public Object getLayout() {
        return R.layout.cart_delegate_shop_cart;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mTVTitleName.setText("购物车");
        mShopCartManager.setText("管理");
        mTvISFreight.setText("不含运费");
        mPayLayout = rootView.findViewById(R.id.rl_cart_pay_layout);
        final ViewGroup parent = (ViewGroup) mShopCartRecyclerView.getParent();
        // Inflated against the list's parent for its layout params, but not attached, because the
        // adapter places whichever empty view it is given.
        mEmptyView = getLayoutInflater().inflate(R.layout.cart_empty, parent, false);
        mErrorView = getLayoutInflater().inflate(R.layout.error_view, parent, false);
        mEmptyView.findViewById(R.id.btn_cart_empty_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A standalone page pops itself first. Then the BACK_INDEX_DELEGATE callback runs
                // if one is registered, and nothing more happens when none is.
                if (!isTab()) {
                    getSupportDelegate().pop();
                }
                final MessageCallback callback = CallbackHub.getInstance().getCallback(CallbackType.BACK_INDEX_DELEGATE);
                if (callback != null) {
                    callback.executeCallback(0);
                }
            }
        });
        mShopCartRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShopCartAdapter(new ArrayList<MultipleItemEntity>());
        // Check-mark taps come back to onSelectionChanged, which recounts the bar.
        mAdapter.setSelectionListener(this);
        mShopCartRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(SmartRefreshLayout refreshLayout) {
                loadCart();
            }
        });
        // Only the tab registers for GET_FEEDBACK_DATA; a standalone page reloads only on show or
        // on a pull to refresh.
        if (isTab()) {
            CallbackHub.getInstance().addCallback(CallbackType.GET_FEEDBACK_DATA, new MessageCallback() {
                @Override
                public void executeCallback(@Nullable Object args) {
                    loadCart();
                }
            });
        }
        // With no rows yet this shows "合计:¥0.00" and "结算(0)", with the all-checked mark cleared.
        updateBar();
    }

    /** Each time the cart shows: another user may have signed in, or goods been added elsewhere. */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on every show, so the list matches the server after the user has been away.
        loadCart();
    }

    @Override
    public boolean onBackPressed() {
        // A standalone page always returns false, so back is left to the default handling. The tab
        // leaves the decision to DoubleBackExitDelegate.
        return isTab() && super.onBackPressed();
    }

    private void loadCart() {
        RestClient.builder()
                .url("v1/cart/getCartList")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply may arrive after the bound views are gone, so a null refresh
                        // layout ends the handler.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        // The refresh is finished on every branch, so the spinner stops whether
                        // the load succeeds or fails.
                        mRefreshLayout.finishRefresh();
                        final JSONObject json = JSON.parseObject(response);
                        if (json.getIntValue("errorCode") == 0) {
                            // All rows are replaced, and each new row carries its own selection
                            // field from the converter.
                            mAdapter.setNewData(new ShopCartDataConverter().setJsonData(response).convert());
                            // The cart's empty view is set again, so an empty result shows it
                            // instead of an error view left by an earlier failure.
                            mAdapter.setEmptyView(mEmptyView);
                        } else {
                            ToastUtil.show(getContext(), json.getString("msg"));
                            showError();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            ToastUtil.show(getContext(), "网络繁忙,请稍后再试!");
                            showError();
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            ToastUtil.show(getContext(), "网络异常,请检查网络状态!");
                            showError();
                        }
                    }
                })
                .build()
                .execute();
    }

    private void showError() {
        // Clears the rows, shows the error view and recounts, so the total drops back to zero.
        mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
        mAdapter.setEmptyView(mErrorView);
        updateBar();
    }

    @Override
    public void onSelectionChanged(boolean isSelected) {
        updateBar();
    }

    /**
     * Sums price x count of the checked rows, counts them, and shows whether all are checked.
     */
    private void updateBar() {
        // Example: rows of 12.5 x 2 and 3.0 x 1, both checked, sum to 28.0. That shows "合计:¥28.00"
        // and "结算(2)", and the all-checked mark lights because 2 of 2 rows are checked.
        final List<MultipleItemEntity> checked = getCheckedRows();
        double sum = 0;
        for (MultipleItemEntity entity : checked) {
            final double price = entity.getField(ShopCartField.GOODS_PRICE);
            final int total = entity.getField(ShopCartField.TOTAL);
            sum += price * total;
        }
        mShopCartTotal.setText(String.format(Locale.CHINA, "合计:¥%.2f", sum));
        mTvTotalCount.setText("结算(" + checked.size() + ")");
        // An empty list is never shown as all checked, even though 0 equals 0.
        final boolean all = !checked.isEmpty() && checked.size() == mAdapter.getData().size();
        mIvAllSelected.setSelected(all);
        mIvShopCartAllGoodsManager.setSelected(all);
    }

    private List<MultipleItemEntity> getCheckedRows() {
        final List<MultipleItemEntity> checked = new ArrayList<>();
        for (MultipleItemEntity entity : mAdapter.getData()) {
            if ((boolean) entity.getField(ShopCartField.GOODS_IS_SELECTED)) {
                checked.add(entity);
            }
        }
        return checked;
    }

    /**
     * The checked rows' cart ids as "1,2", or null (after a toast) when none is checked.
     */
    @Nullable
    private String getCheckedCartIds() {
        // Example: checked rows with cart ids 7 and 9 give "7,9". A comma goes in only before the
        // second and later ids.
        final StringBuilder ids = new StringBuilder();
        for (MultipleItemEntity entity : getCheckedRows()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append((int) entity.getField(ShopCartField.CART_ID));
        }
        // No checked row leaves the builder empty, so a toast is shown and null is returned. Each
        // caller stops on null.
        if (ids.length() == 0) {
            ToastUtil.show(getContext(), "请选择商品");
            return null;
        }
        return ids.toString();
    }

    private void toggleAll() {
        // Works from the mark set by updateBar: when everything is checked, all rows are cleared;
        // when some or none are checked, all rows are checked. The recount follows because
        // setAllSelected does not call the listener.
        mAdapter.setAllSelected(!mIvAllSelected.isSelected());
        updateBar();
    }

    /**
     * The select-all controls on the pay bar and on the manage bar both lead to the same toggle.
     */
    public void onAllSelectClicKListener() {
        toggleAll();
    }

    public void onManagerAllGoodsClick() {
        toggleAll();
    }

    public void onManageClickListener() {
        // Switches the button text and swaps the pay bar with the manage bar; the row selection is
        // kept.
        mIsManage = !mIsManage;
        mShopCartManager.setText(mIsManage ? "完成" : "管理");
        mShopCartManagerLayout.setVisibility(mIsManage ? View.VISIBLE : View.GONE);
        mPayLayout.setVisibility(mIsManage ? View.GONE : View.VISIBLE);
    }

    public void onShopCartDeleteClick() {
        final String cartIds = getCheckedCartIds();
        if (cartIds != null) {
            deleteCart(cartIds);
        }
    }

    /**
     * On success the cart is reloaded. On error or failure only a toast is shown, and the list is
     * left as it was.
     */
    private void deleteCart(String cartIds) {
        RestClient.builder()
                .url("v1/cart/deleteCart")
                .params("cart_ids", cartIds)
                .success(new ResultCallback() {
                    @Override
                    void onResult(JSONObject data) {
                        loadCart();
                    }
                })
                .error(mErrorCallback)
                .failure(mFailureCallback)
                .build()
                .execute();
    }

    public void onShopCartCollectionClick() {
        final String cartIds = getCheckedCartIds();
        if (cartIds == null) {
            return;
        }
        // Several cart rows can hold the same goods, so the ids are deduplicated in their original
        // order and each goods is requested once.
        final LinkedHashSet<Integer> goodsIds = new LinkedHashSet<>();
        for (MultipleItemEntity entity : getCheckedRows()) {
            goodsIds.add(entity.getField(ShopCartField.GOODS_ID));
        }
        collect(new ArrayList<>(goodsIds), 0, cartIds);
    }

    /**
     * Collects the goods one by one (collectGoods toggles, so a goods that comes back uncollected
     * is sent again), then deletes the rows from the cart.
     */
    private void collect(final List<Integer> goodsIds, final int index, final String cartIds) {
        // Each request starts from the previous one's success callback, so the requests run one
        // after another. Only once the index reaches the end are the rows deleted. An error or
        // failure stops the chain, and nothing is deleted.
        if (index == goodsIds.size()) {
            deleteCart(cartIds);
            return;
        }
        RestClient.builder()
                .url("v1/goods/collectGoods")
                .params("id", goodsIds.get(index))
                .success(new ResultCallback() {
                    @Override
                    void onResult(JSONObject data) {
                        // Example: goods [5, 8]. If 5 comes back with is_collect 0, it is sent
                        // again and comes back 1, then 8 is sent. Only is_collect 1 moves the
                        // index on.
                        collect(goodsIds, data.getIntValue("is_collect") == 1 ? index + 1 : index, cartIds);
                    }
                })
                .error(mErrorCallback)
                .failure(mFailureCallback)
                .build()
                .execute();
    }

    public void onSettlementOrderClick() {
        final String cartIds = getCheckedCartIds();
        if (cartIds == null) {
            return;
        }
        RestClient.builder()
                .url("v1/order/createOrder")
                .params("cart_ids", cartIds)
                .success(new ResultCallback() {
                    @Override
                    void onResult(JSONObject data) {
                        // The amount comes from the reply's total_price, so 28 shows as
                        // "下单成功,合计¥28.00". The reload then shows the server's cart after the
                        // order.
                        ToastUtil.show(getContext(), String.format(Locale.CHINA, "下单成功,合计¥%.2f",
                                data.getDoubleValue("total_price")));
                        loadCart();
                    }
                })
                .error(mErrorCallback)
                .failure(mFailureCallback)
                .build()
                .execute();
    }

    /**
     * Hands "data" on when errorCode is 0, else toasts the server's message.
     */
    private abstract class ResultCallback implements SuccessCallback {
        @Override
        public void onSuccess(String response) {
            // Stops when the page has no adapter or context, so a reply that arrives after the
            // page has left does nothing.
            if (mAdapter == null || getContext() == null) {
                return;
            }
            final JSONObject json = JSON.parseObject(response);
            if (json.getIntValue("errorCode") == 0) {
                // Only the reply's "data" object is passed on; errorCode and msg are handled here.
                onResult(json.getJSONObject("data"));
            } else {
                ToastUtil.show(getContext(), json.getString("msg"));
            }
        }

        abstract void onResult(JSONObject data);
    }

    /**
     * Shared by delete, collect and settle. They only show a toast and, unlike loadCart, leave the
     * list and the error view as they are.
     */
    private final ErrorCallback mErrorCallback = new ErrorCallback() {
        @Override
        public void onError(int code, String msg) {
            if (getContext() != null) {
                ToastUtil.show(getContext(), "网络繁忙,请稍后再试!");
            }
        }
    };

    private final FailureCallback mFailureCallback = new FailureCallback() {
        @Override
        public void onFailure() {
            if (getContext() != null) {
                ToastUtil.show(getContext(), "网络异常,请检查网络状态!");
            }
        }
    };
}
