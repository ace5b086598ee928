/*
 * Shows a product's reviews filtered by level, with four tabs: all, positive, moderate and
 * negative. initView reads the product id, the per-level counts and the starting level from the
 * fragment arguments, then labels and selects the tabs. It prepares the empty view, the error view
 * and the adapter before making the first request. Each tab click stores its level, moves the
 * selection and requests that level again. The response callbacks either replace the adapter's
 * data with EvaluateDataConverter output or show the empty or error view.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.net.RestClient;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

public class EvaluateDelegate extends StatusBarFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These views are assigned by EvaluateDelegate_ViewBinding and stay null until that binding
     * runs.
     */
    @BindView(R2.id.rv_goods_evaluate_list)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_goods_details_all_evaluate)
    AppCompatTextView mTvAllEvaluate = null;
    @BindView(R2.id.tv_goods_details_good_evaluate)
    AppCompatTextView mTvPositiveEvaluate = null;
    @BindView(R2.id.tv_goods_details_centent_evaluate)
    AppCompatTextView mTvModerateEvaluate = null;
    @BindView(R2.id.tv_goods_details_negative_evaluate)
    AppCompatTextView mTvNegativeEvaluate = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;

    /**
     * Set once from the id argument and sent with every request.
     */
    private int goodsId;
    /**
     * Level string sent to the server; a tab sets it to all, positive, moderate or negative, but
     * initView takes it verbatim from the arguments.
     */
    private String level = "all";
    /**
     * Inflated once in initStatusViews and reused by every callback, so both must exist before the
     * first load.
     */
    private View emptyView, errorView;
    /**
     * Created in initRecyclerView; the request callbacks dereference it, so loadEvaluates must not
     * run before that.
     */
    private EvaluateAdapter adapter;

    @OnClick(R2.id.tv_goods_details_all_evaluate)
    void onAllEvaluate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 650, new Class[0], void.class).isSupported) {
            return;
        }
        // Each tab handler selects exactly one tab and clears the other three, so after any tab
        // click the highlight matches level when the request goes out.
        level = "all";
        mTvAllEvaluate.setSelected(true);
        mTvPositiveEvaluate.setSelected(false);
        mTvModerateEvaluate.setSelected(false);
        mTvNegativeEvaluate.setSelected(false);
        loadEvaluates();
    }

    @OnClick(R2.id.tv_goods_details_good_evaluate)
    void onPositiveEvaluate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 651, new Class[0], void.class).isSupported) {
            return;
        }
        level = "positive";
        mTvAllEvaluate.setSelected(false);
        mTvPositiveEvaluate.setSelected(true);
        mTvModerateEvaluate.setSelected(false);
        mTvNegativeEvaluate.setSelected(false);
        loadEvaluates();
    }

    @OnClick(R2.id.tv_goods_details_centent_evaluate)
    void onModerateEvaluate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 652, new Class[0], void.class).isSupported) {
            return;
        }
        level = "moderate";
        mTvAllEvaluate.setSelected(false);
        mTvPositiveEvaluate.setSelected(false);
        mTvModerateEvaluate.setSelected(true);
        mTvNegativeEvaluate.setSelected(false);
        loadEvaluates();
    }

    @OnClick(R2.id.tv_goods_details_negative_evaluate)
    void onNegativeEvaluate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 653, new Class[0], void.class).isSupported) {
            return;
        }
        level = "negative";
        mTvAllEvaluate.setSelected(false);
        mTvPositiveEvaluate.setSelected(false);
        mTvModerateEvaluate.setSelected(false);
        mTvNegativeEvaluate.setSelected(true);
        loadEvaluates();
    }

    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 654, new Class[0], void.class).isSupported) {
            return;
        }
        // Pops this fragment off the support delegate's stack, returning to the previous screen.
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 655, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        // The layout is returned as a resource id boxed in Object.
        return R.layout.delegate_evaluate;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 656, new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("全部评价");
        // getArguments() is used without a null check, so this fragment must be created with an
        // arguments bundle; getInt returns 0 for any missing key.
        goodsId = getArguments().getInt("id");
        final int all = getArguments().getInt("all");
        final int positive = getArguments().getInt("positive");
        final int moderate = getArguments().getInt("moderate");
        final int negative = getArguments().getInt("negative");
        level = getArguments().getString("level");
        // Counts above 99 are capped in the label: 150 shows as 全部(99+), while 42 shows as 全部(42).
        mTvAllEvaluate.setText("全部(" + (all > 99 ? "99+" : all) + ")");
        mTvPositiveEvaluate.setText("好评(" + (positive > 99 ? "99+" : positive) + ")");
        mTvModerateEvaluate.setText("中评(" + (moderate > 99 ? "99+" : moderate) + ")");
        mTvNegativeEvaluate.setText("差评(" + (negative > 99 ? "99+" : negative) + ")");
        // Only one tab starts selected; a level other than all, positive or moderate, including a
        // missing one, selects the negative tab while level keeps the given value.
        if ("all".equals(level)) {
            mTvAllEvaluate.setSelected(true);
        } else if ("positive".equals(level)) {
            mTvPositiveEvaluate.setSelected(true);
        } else if ("moderate".equals(level)) {
            mTvModerateEvaluate.setSelected(true);
        } else {
            mTvNegativeEvaluate.setSelected(true);
        }
        // Status views and the adapter must exist before loadEvaluates, because its callbacks use
        // both.
        initStatusViews();
        initRecyclerView();
        loadEvaluates();
    }

    private void initStatusViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 657, new Class[0], void.class).isSupported) {
            return;
        }
        // Inflating against the list's parent with attachToRoot false gives layout params suited
        // to that parent without adding the view to it; the adapter shows these views later
        // through setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Only the empty view is forced to fill its container; the error view keeps the params
        // produced by inflation.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
    }

    private void loadEvaluates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 658, new Class[0], void.class).isSupported) {
            return;
        }
        // Each call issues a new request for the current goodsId and level; earlier results stay
        // in the adapter until a callback replaces them.
        RestClient.builder()
                .url("v1/goods/getGoodsComment")
                .params("id", goodsId)
                .params("level", level)
                .success(new SuccessCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 662, new Class[]{String.class}, void.class).isSupported) {
                            return;
                        }
                        final JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject != null) {
                            final int code = jsonObject.getIntValue("errorCode");
                            final String msg = jsonObject.getString("msg");
                            // errorCode 0 means success; the converter parses the raw response
                            // string again rather than reusing this object.
                            if (code == 0) {
                                final ArrayList<MultipleItemEntity> datas = new EvaluateDataConverter().setJsonData(response).convert();
                                adapter.setNewData(datas);
                            } else {
                                // On a non-zero code the server's msg is shown in a toast, the
                                // list is cleared and the empty view is set.
                                ToastUtil.show(getContext(), msg);
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 661, new Class[]{int.class, String.class}, void.class).isSupported) {
                            return;
                        }
                        // The error and failure callbacks both show a fixed toast and set the
                        // error view, but they leave the current data in the adapter; one asks the
                        // user to retry later, the other to check the network.
                        ToastUtil.show(getContext(), "网络繁忙,请稍后再试!");
                        adapter.setEmptyView(errorView);
                    }
                })
                .failure(new FailureCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 660, new Class[0], void.class).isSupported) {
                            return;
                        }
                        ToastUtil.show(getContext(), "网络异常,请检查网络状态!");
                        adapter.setEmptyView(errorView);
                    }
                })
                .build()
                .execute();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 659, new Class[0], void.class).isSupported) {
            return;
        }
        // A vertical list of review rows; each row holds its own image grid from EvaluateAdapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the first response fills it through setNewData.
        adapter = new EvaluateAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

}
