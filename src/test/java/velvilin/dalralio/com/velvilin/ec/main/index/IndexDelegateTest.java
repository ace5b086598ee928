/*
 * Tests for the home page: seeded categories and banner, a failed load, scan-to-pay, the message
 * badge, web shortcuts, dialing, toolbar fading on scroll and the search entry. beforeLaunch uses
 * the test's name to stop the server for tests whose names start with "failed", and it always
 * seeds a stored message count of 3. drag() and settle() build scrolling by hand from touch
 * events, a looper advance and two manual draws, because the scroll and toolbar state only update
 * when frames are drawn.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;

public class IndexDelegateTest extends HomeTestBase {
    @Rule
    public TestName name = new TestName();

    private RecyclerView.Adapter<?> classify() {
        return index.mRvIndexClassify.getAdapter();
    }

    /** A finger drag on the home scroll view, from y = from to y = to. */
    private void drag(int from, int to) {
        // Ten moves 200 ms apart; dragging from 400 to 100 reaches y = 370 at the first step and
        // 100 at the tenth.
        final long now = SystemClock.uptimeMillis();
        index.mScrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            final int y = from + (to - from) * i / 10;
            index.mScrollView.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 200, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        index.mScrollView.dispatchTouchEvent(MotionEvent.obtain(now, now + 2200, MotionEvent.ACTION_UP, 100, to, 0));
        settle();
    }

    /** Lets a scroll animation end and draws the two frames that run and stop it (Robolectric draws none). */
    private void settle() {
        // Two seconds is long enough for any fling or smooth scroll started by the drag to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        index.getView().draw(new Canvas());
        index.getView().draw(new Canvas());
    }

    private int toolbarAlpha() {
        // The toolbar background is expected to be a ColorDrawable whose alpha runs from 0 at the
        // top to 0xFF once scrolled.
        return Color.alpha(((ColorDrawable) index.mToolbar.getBackground()).getColor());
    }

    @Override
    void beforeLaunch() {
        // The TestName rule already knows the running method here, so tests named "failed…" launch
        // against a stopped server.
        if (name.getMethodName().startsWith("failed")) {
            server.stop();
        }
        // The seeded count of 3 is what handlers() expects to see in the badge.
        SharedPrefs.putInt(RuntimeEnvironment.getApplication(), "message", 3);
    }

    @Test
    public void showsSeededCategoriesAndBanner() {
        TestSupport.idleUntil(() -> classify().getItemCount() > 0);
        final int rows = classify().getItemCount();
        assertEquals(4, rows);
        final ViewPager pager = (ViewPager) index.mBanner.getChildAt(0);
        // The banner has one page per category row.
        assertEquals(rows, pager.getAdapter().getCount());
        index.mRvIndexClassify.addItemDecoration(BaseDecoration.create(activity, LinearLayoutManager.VERTICAL, Color.RED));
        index.mRvIndexClassify.measure(0, 0);
        // Laying out by hand to 1000×1000 gives the rows real positions for checking the
        // decoration.
        index.mRvIndexClassify.layout(0, 0, 1000, 1000);
        final View first = index.mRvIndexClassify.getChildAt(0);
        assertEquals("水果", ((TextView) first.findViewById(R.id.tv_index_item_name)).getText().toString());
        assertEquals(1, index.mRvIndexClassify.getLayoutManager().getBottomDecorationHeight(first));
        final Bitmap shot = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        index.mRvIndexClassify.draw(new Canvas(shot));
        // The red divider is one pixel high and starts at the first row's bottom edge, so that
        // pixel must be red.
        assertEquals(Color.RED, shot.getPixel(first.getLeft() + 1, first.getBottom()));
    }

    @Test
    public void failedRequestToastsAndLeavesListsEmpty() {
        // Any toast marks the failed request; both lists must then stay empty.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, classify().getItemCount());
        assertEquals(0, ((ViewPager) index.mBanner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void scanResultOpensPayPageWithTokenElseScanFailed() {
        // Signing in gives AccountManager a token to append to the pay URL.
        TestSupport.signIn();
        click(R.id.iv_scan);
        final Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://www.shop.example/mall/pay?order=7"));
        ScanPayDelegate pay = find(ScanPayDelegate.class);
        // The scanned URL already has a query, so the token is joined with "&token=".
        assertEquals("https://www.shop.example/mall/pay?order=7&token=" + AccountManager.getInstance().getToken(),
                shadowOf(pay.mWebView).getLastLoadedUrl());
        assertEquals("余额支付", pay.mTvTitle.getText().toString());
        assertFalse(pay.mWebView.getSettings().getAllowUniversalAccessFromFileURLs());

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
        // The seeded 3 shows in one badge, and the callback value 5 updates the other view.
        CallbackHub.getInstance().getCallback(CallbackType.ALL_MESSAGE).executeCallback(5);
        assertEquals("5", index.mTvMessage.getText().toString());
        click(R.id.rl_message);
        assertEquals(View.GONE, index.mTvAllMessage.getVisibility());
        // Opening messages stores 0; the default of 9 shows the key was really written and not
        // just missing.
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

        // An upward drag of 300 pixels is enough to make the toolbar fully opaque; dragging back
        // down to the top makes it transparent again.
        drag(400, 100);
        assertEquals(0xFF, toolbarAlpha());
        drag(100, 600);
        assertEquals(0, index.mScrollView.getScrollY());
        assertEquals(0, toolbarAlpha());
        drag(400, 100);
        // The floating button must scroll back to the top and reset the toolbar alpha, even from a
        // scrolled state.
        click(R.id.home_floating_btn);
        settle();
        assertEquals(0, index.mScrollView.getScrollY());
        assertEquals(0, toolbarAlpha());

        click(R.id.ll_home_search);
        assertNotNull(find(SearchDelegate.class));
    }
}
