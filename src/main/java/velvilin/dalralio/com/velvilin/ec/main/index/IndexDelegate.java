/*
 * The home tab of the bottom host. On its first lazy show it fetches v1/index/getIndexData and
 * fills a four-column category grid, and a banner made from the BANNERS field of each row. The
 * message badge is read from SharedPrefs each time the tab shows, and also follows counts pushed
 * through the ALL_MESSAGE callback. Buttons open pages under SHOP_URL, the scanner, search or the
 * dialer. Each page is started on the parent host through startFromHost.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalralio.goubagb.service.BadgeService;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.bottom.DoubleBackExitDelegate;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.discover.WebViewDelegate;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchDelegate;
import velvilin.dalralio.com.velvilin.ec.util.SharedPrefs;
import velvilin.dalralio.com.velvilin.net.RestClient;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.MessageCallback;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Home tab: categories and banner from v1/index/getIndexData, the message badge, the QR scanner
 * and the shop's own pages.
 */
public class IndexDelegate extends DoubleBackExitDelegate {

    /**
     * The request code passed with the scan intent and checked again in onActivityResult.
     * SCAN_RESULT names the extra that holds the scanned text.
     */
    static final int REQUEST_SCAN = 0x51;
    static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    static final String SCAN_RESULT = "SCAN_RESULT";
    private static final String SHOP_URL = "https://www.shop.example/mall/";
    private static final String MESSAGE_KEY = "message";
    /**
     * Milliseconds between banner page turns.
     */
    private static final long BANNER_TURNING_TIME = 3000;

    /**
     * Package-private, so the binding can set them. All are null until then.
     */
    RelativeLayout mRlHotView = null;
    RecyclerView mRecyclerView = null;
    Toolbar mToolbar = null;
    AppCompatImageView mIvScan = null;
    AppCompatImageView mMessage = null;
    FloatingActionButton mFloatingBtn = null;
    RelativeLayout mRlNotice = null;
    AppCompatTextView mTvNotice = null;
    IdeaScrollView mScrollView = null;
    AppCompatTextView mTvAllMessage = null;
    AppCompatTextView mTvMessage = null;
    LinearLayoutCompat mTitleLayout = null;
    RelativeLayout mTitleMessageLayout = null;
    ConvenientBanner mBanner = null;
    RecyclerView mRvIndexClassify = null;
    GifImageView mIvRedenvelopes = null;
    RelativeLayout mRlBottomLayout = null;

    private IndexClassifyAdapter mClassifyAdapter = null;

    @Override
    public Object getLayout() {
        return R.layout.delegate_index;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        // Four categories per grid row.
        mRvIndexClassify.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mClassifyAdapter = new IndexClassifyAdapter(new ArrayList<MultipleItemEntity>());
        mRvIndexClassify.setAdapter(mClassifyAdapter);

        // A null count is shown as 0. The update is skipped when the badge view is not bound.
        CallbackHub.getInstance().addCallback(CallbackType.ALL_MESSAGE, new MessageCallback<Integer>() {
            @Override
            public void executeCallback(@Nullable Integer count) {
                if (mTvAllMessage != null) {
                    showMessageCount(count == null ? 0 : count);
                }
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Fetched in onLazyInitView, so it runs once when the tab first shows rather than on every
        // show.
        RestClient.builder()
                .url("v1/index/getIndexData")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A null grid view means the views are gone, so the reply is dropped.
                        if (mRvIndexClassify == null) {
                            return;
                        }
                        final ArrayList<MultipleItemEntity> rows =
                                new IndexDataConverter().setJsonData(response).convert();
                        final List<String> banners = new ArrayList<>();
                        // One banner per row, so the banner pages match the grid rows in count and
                        // order: 8 rows give 8 pages.
                        for (MultipleItemEntity row : rows) {
                            banners.add(row.<String>getField(MultipleFields.BANNERS));
                        }
                        mClassifyAdapter.setNewData(rows);
                        mBanner.setPages(banners).startTurning(BANNER_TURNING_TIME);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The error shows the server's msg, while a failure shows a fixed string
                        // resource.
                        ToastUtil.show(getContext(), msg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.show(getContext(), getString(R.string.home_request_failed));
                    }
                })
                .build()
                .execute();
    }

    /** Each time the tab shows: opening a notification may have reset the stored count. */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The stored count defaults to 0 when none is saved, which hides both badges.
        showMessageCount(SharedPrefs.getInt(getContext(), MESSAGE_KEY, 0));
    }

    private void showMessageCount(int count) {
        // Both badges show the same text. A count of 3 shows "3", and 0 or below hides them.
        final int visibility = count > 0 ? View.VISIBLE : View.GONE;
        final String text = String.valueOf(count);
        mTvAllMessage.setText(text);
        mTvAllMessage.setVisibility(visibility);
        mTvMessage.setText(text);
        mTvMessage.setVisibility(visibility);
    }

    /** Pages go on the bottom-tab host, so they cover the tabs. */
    private void startFromHost(StatusBarFragment fragment) {
        // The parent delegate starts the page, so it lies over the whole tab host rather than
        // inside this tab.
        final StatusBarFragment host = getParentDelegate();
        host.getSupportDelegate().start(fragment);
    }

    private void openWebPage(String path, int titleRes) {
        final Bundle args = new Bundle();
        // The path is appended to the base URL, so "notice" opens the notice page under SHOP_URL.
        args.putString("url", SHOP_URL + path);
        args.putString("title", getString(titleRes));
        startFromHost(WebViewDelegate.newInstance(args));
    }

    void onScanClick() {
        startActivityForResult(new Intent(SCAN_ACTION), REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing result is ignored. Otherwise the scanned text goes to
        // ScanPayDelegate as "scan_url".
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            final Bundle args = new Bundle();
            args.putString("scan_url", data.getStringExtra(SCAN_RESULT));
            final ScanPayDelegate scanPayDelegate = new ScanPayDelegate();
            scanPayDelegate.setArguments(args);
            startFromHost(scanPayDelegate);
        }
    }

    void onBackTopClick() {
        // The scroll goes through nested scrolling, so TranslucentBehavior hears it.
        mScrollView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        // The scroll goes back to the top.
        mScrollView.smoothScrollTo(0, 0);
    }

    void onClickBulltiln() {
        openWebPage("notice", R.string.home_notice);
    }

    void onMessageClick() {
        // The stored count and the badge are cleared before the page opens, so the next
        // onSupportVisible shows no badge.
        SharedPrefs.putInt(getContext(), MESSAGE_KEY, 0);
        BadgeService.clearBadge(getContext());
        showMessageCount(0);
        openWebPage("message", R.string.home_message);
    }

    void onRedenvelopesClickListener() {
        openWebPage("redenvelopes", R.string.home_red_envelopes);
    }

    void onHomeSearchClick() {
        startFromHost(SearchDelegate.newInstance(1));
    }

    void onRelationClick() {
        // ACTION_DIAL opens the dialer with the service number filled in and leaves the call to
        // the user.
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getString(R.string.home_service_phone)));
        startActivity(intent);
    }
}
