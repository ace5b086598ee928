package velvilin.dalralio.com.velvilin.ec.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import velvilin.dalralio.com.velvilin.TestSupport;
import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.discover.WebViewDelegate;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchDelegate;
import velvilin.dalralio.com.velvilin.ec.util.SharedPrefs;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;

public class IndexDelegateTest extends HomeTestBase {
    @Rule
    public TestName name = new TestName();

    private RecyclerView.Adapter<?> classify() {
        return index.mRvIndexClassify.getAdapter();
    }

    @Override
    void beforeLaunch() {
        if (name.getMethodName().startsWith("failed")) {
            server.stop();
        }
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "message", 3);
    }

    @Test
    public void showsSeededCategoriesAndBanner() {
        TestSupport.idleUntil(() -> classify().getItemCount() > 0);
        final int rows = classify().getItemCount();
        assertEquals(4, rows);
        final ViewPager pager = (ViewPager) ((ViewGroup) index.mBanner).getChildAt(0);
        assertEquals(rows, pager.getAdapter().getCount());
        index.mRvIndexClassify.measure(0, 0);
        index.mRvIndexClassify.layout(0, 0, 1000, 1000);
        final View first = index.mRvIndexClassify.getChildAt(0);
        assertEquals("水果", ((TextView) first.findViewById(R.id.tv_index_item_name)).getText().toString());
    }

    @Test
    public void failedRequestToastsAndLeavesListsEmpty() {
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, classify().getItemCount());
        assertEquals(0, ((ViewPager) ((ViewGroup) index.mBanner).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void scanResultOpensPayPageWithTokenElseScanFailed() {
        TestSupport.signIn();
        click(R.id.iv_scan);
        final Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://www.shop.example/mall/pay?order=7"));
        ScanPayDelegate pay = find(ScanPayDelegate.class);
        assertEquals("https://www.shop.example/mall/pay?order=7&token=" + AccountManager.getInstance().getToken(),
                shadowOf(pay.mWebView).getLastLoadedUrl());
        assertEquals("余额支付", pay.mTvTitle.getText().toString());

        pay.getSupportDelegate().pop();
        click(R.id.iv_scan);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hello"));
        pay = find(ScanPayDelegate.class);
        assertEquals("扫描失败", pay.mTvTitle.getText().toString());
        assertEquals(View.VISIBLE, pay.mRlScanFail.getVisibility());
    }

    @Test
    public void handlers() {
        assertEquals("3", index.mTvAllMessage.getText().toString());
        CallbackHub.getInstance().getCallback(CallbackType.ALL_MESSAGE).executeCallback(5);
        assertEquals("5", index.mTvMessage.getText().toString());
        click(R.id.rl_message);
        assertEquals(View.GONE, index.mTvAllMessage.getVisibility());
        assertEquals(0, SharedPrefs.getInt(activity, "message", 9));
        assertEquals("消息", webTitle());
        find(WebViewDelegate.class).getSupportDelegate().pop();

        click(R.id.iv_home_icon_redenvelopes);
        assertEquals("红包", webTitle());
        find(WebViewDelegate.class).getSupportDelegate().pop();

        click(R.id.tv_relation);
        final Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:"));

        index.mScrollView.scrollTo(0, 300);
        click(R.id.home_floating_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, index.mScrollView.getScrollY());

        click(R.id.ll_home_search);
        assertNotNull(find(SearchDelegate.class));
    }
}
