/*
 * Drives the goods detail pages against the server that TestSupport starts. setUp starts a server
 * and MainActivity for each test, and pages are pushed with open(). idleUntil waits until the
 * server's answer has filled the views. Assertions compare the seeded goods, shop and review data
 * with the bound views, with the intents the handlers start, and with the arguments of the pages
 * they open. click() and back() idle once after acting, so the next top() call sees the resulting
 * page.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dalralio.goubagb.MainActivity;
import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.TestSupport;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.cart.shopcart.ShopCartDelegate;
import velvilin.dalralio.com.velvilin.ec.main.evaluate.EvaluateDelegate;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * A new server for each test, stopped in tearDown even when an assertion fails.
     */
    private ShopServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The last StatusBarFragment in the activity's fragment manager, which is the page currently
     * shown.
     */
    private StatusBarFragment top() {
        return TestSupport.top(activity);
    }

    /** Starts the page with "id" over the top page. */
    private <T extends StatusBarFragment> T open(T page, int id) {
        final Bundle args = new Bundle();
        args.putInt("id", id);
        // Pages read their subject from an "id" int argument, set here before the page is started.
        page.setArguments(args);
        top().getSupportDelegate().start(page);
        // start() commits the page transaction later on the main looper, so this waits until this
        // exact page is on top.
        TestSupport.idleUntil(() -> top() == page);
        return page;
    }

    private GoodsDetailDelegate openGoods(int id) {
        final GoodsDetailDelegate goods = open(new GoodsDetailDelegate(), id);
        // A non-empty name shows that the detail request has answered and been bound. For an
        // unknown id the name never fills, so the 999 case calls open() directly instead.
        TestSupport.idleUntil(() -> goods.mTvGoodsName.length() > 0);
        return goods;
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private void click(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        // A condition that is already true makes idleUntil a single main-looper idle. This runs
        // the click's posted work without waiting for any network answer.
        TestSupport.idleUntil(() -> true);
    }

    private void back() {
        top().getSupportDelegate().pop();
        // A single idle, so the pop transaction completes before the next top() call.
        TestSupport.idleUntil(() -> true);
    }

    @Test
    public void goodsOpenedFromShopPageShowsSeededData() {
        final ShopDelegate shop = open(new ShopDelegate(), 3);
        final RecyclerView rows = shop.getView().findViewById(R.id.rv_shop_goods);
        // Rows are bound from a request, so this waits for the two seeded goods of shop 3.
        TestSupport.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("惠民超市", text(shop, R.id.tv_shop_name));
        assertEquals("海南香蕉", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_shop_goods_name)).getText().toString());

        final View row = rows.getChildAt(0);
        final long now = SystemClock.uptimeMillis();
        final float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Item taps in the RecyclerView arrive as touch events, so a DOWN then UP pair at the
        // row's centre, with the same down time, acts as a tap.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // From the shop page, a goods row opens PurchaseGoodsDetailDelegate rather than
        // GoodsDetailDelegate.
        TestSupport.idleUntil(() -> top() instanceof PurchaseGoodsDetailDelegate);
        final PurchaseGoodsDetailDelegate goods = (PurchaseGoodsDetailDelegate) top();
        TestSupport.idleUntil(() -> goods.mTvGoodsName.length() > 0);

        assertEquals("红富士苹果", goods.mTvGoodsName.getText().toString());
        assertEquals("¥12.80-35.00", goods.mTvGoodsPrice.getText().toString());
        assertEquals("包邮", goods.mTvGoodsFee.getText().toString());
        assertEquals("月销320笔", goods.mTvGoodsSales.getText().toString());
        assertEquals("北京市 北京市", goods.mTvStoreAddress.getText().toString());
        assertEquals("匿名用户", goods.mTvCommentName.getText().toString());
        assertEquals("送得太慢", goods.mTvEvaluateConent.getText().toString());
        // Joins the four review tabs into one string, so a single assertion checks all the counts:
        // 5 in total, split 2, 1 and 2.
        assertEquals("全部(5)好评(2)中评(1)差评(2)", goods.mTvAllEvaluate.getText() + "" + goods.mTvGoodsEvaluate.getText()
                + goods.mTvCententEvaluate.getText() + goods.mTvNegativeEvaluate.getText());
        assertEquals("惠民超市", goods.mTvStoreName.getText().toString());
        assertEquals("西城区西单北大街9号", goods.mTvStoreDetialsAddress.getText().toString());
        // The description area loads a page URL into the WebView.
        assertEquals("https://www.shop.example/mall/upload/goods/1.html", shadowOf(goods.mGoodsWebview).getLastLoadedUrl());
        assertEquals("收藏", goods.mTvCollectionGoods.getText().toString());
        assertEquals("红富士苹果 仅需¥12.8", goods.mTvShareMsg.getText().toString());
        assertEquals(View.VISIBLE, goods.mGoodsBottomLayout.getVisibility());
        assertEquals(View.GONE, goods.mTvGoodsStatus.getVisibility());
        // The current index "1" and the total text "/2" joined together. After setCurrentItem(1)
        // the index reads "2", so the shown index is one-based.
        assertEquals("1/2", goods.mTvCurrentIndexImage.getText() + "" + goods.mTvTotalImageNumber.getText());
        // the seeded images can't load: the page shows the lists' placeholder
        TestSupport.idleUntil(() -> ((ImageView) goods.mViewPager.getChildAt(0)).getDrawable() != null);
        goods.mViewPager.setCurrentItem(1);
        assertEquals("2", goods.mTvCurrentIndexImage.getText().toString());
    }

    @Test
    public void handlersDoWhatTheySay() {
        // Signed in, so collect and add-to-cart reach the server instead of opening the sign-in
        // page (compare the signed-out test).
        TestSupport.signIn();
        final GoodsDetailDelegate goods = openGoods(1);

        final int[] tabs = {R.id.tv_goods_details_all_evaluate, R.id.tv_goods_details_good_evaluate,
                R.id.tv_goods_details_centent_evaluate, R.id.tv_goods_details_negative_evaluate,
                R.id.rl_goods_details_look_at_the_full_evaluation};
        // Parallel to tabs: tab i must open EvaluateDelegate with level levels[i]. The last entry,
        // the full-reviews row, also uses "all".
        final String[] levels = {"all", "positive", "moderate", "negative", "all"};
        for (int i = 0; i < tabs.length; i++) {
            click(goods, tabs[i]);
            assertTrue(top() instanceof EvaluateDelegate);
            final Bundle args = top().getArguments();
            assertEquals(levels[i], args.getString("level"));
            // Every review page gets the same goods id and the same counts, whichever tab opened
            // it: id 1, 5 in total, then 2, 1 and 2.
            assertEquals("1 5 2 1 2", args.getInt("id") + " " + args.getInt("all") + " " + args.getInt("positive")
                    + " " + args.getInt("moderate") + " " + args.getInt("negative"));
            back();
        }

        click(goods, R.id.tv_collection);
        // Collecting waits for the server's round trip. The first click shows 已收藏, and the second
        // click toggles it back to 收藏.
        TestSupport.idleUntil(() -> "已收藏".contentEquals(goods.mTvCollectionGoods.getText()));
        click(goods, R.id.tv_collection);
        TestSupport.idleUntil(() -> "收藏".contentEquals(goods.mTvCollectionGoods.getText()));

        click(goods, R.id.tv_add_shop_car_btn);
        // Add to cart toasts the server's "success" message. Buy now then opens the cart page,
        // which is popped again.
        TestSupport.idleUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        click(goods, R.id.tv_buy_now_btn);
        TestSupport.idleUntil(() -> top() instanceof ShopCartDelegate);
        back();

        click(goods, R.id.iv_shop_phone);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The phone button starts ACTION_DIAL with the shop's number as a tel: URI.
        assertEquals(Intent.ACTION_DIAL + " tel:010-60000003", intent.getAction() + " " + intent.getDataString());
        click(goods, R.id.tv_service);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " mqqwpa://im/chat?chat_type=wpa&uin=10003",
                intent.getAction() + " " + intent.getDataString());
        for (int id : new int[]{R.id.iv_goods_title_details_share, R.id.tv_goods_details_share_make_a_commission}) {
            click(goods, id);
            // Each share control starts a chooser whose EXTRA_INTENT is an ACTION_SEND intent. Its
            // text is the goods name followed by the share message.
            final Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND + " 红富士苹果 红富士苹果 仅需¥12.8",
                    send.getAction() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        }
        for (int id : new int[]{R.id.tv_goods_details_go_into_the_shop, R.id.tv_shopper}) {
            click(goods, id);
            assertTrue(top() instanceof ShopDelegate);
            // Both shop controls open ShopDelegate for the goods' shop id, 3.
            assertEquals(3, top().getArguments().getInt("id"));
            back();
        }

        click(goods, R.id.tv_goods_details_parameter);
        // The parameter list lives in a dialog, so it is found by searching the dialog's decor
        // view rather than the page.
        final RecyclerView params = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        final GoodsDetailsParamsAdapter adapter = (GoodsDetailsParamsAdapter) params.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(78, adapter.getItemViewType(0));
        assertEquals("山东烟台", adapter.getData().get(0).getField(GoodsParamKeys.VALUE));
        ShadowDialog.getLatestDialog().dismiss();

        click(goods, R.id.iv_goods_details_back);
        // The title bar's back button pops the detail page.
        assertTrue(!(top() instanceof GoodsDetailDelegate));
    }

    /**
     * A depth-first search that returns the first RecyclerView met, or null when the tree has
     * none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            final android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void goodsNotOnSaleShowsStatus_unknownGoodsShowsMsg() {
        final GoodsDetailDelegate goods = openGoods(6);
        // Goods 6 is not on sale: the status label is shown and the buy bar is hidden.
        assertEquals(View.VISIBLE, goods.mTvGoodsStatus.getVisibility());
        assertEquals(View.GONE, goods.mGoodsBottomLayout.getVisibility());
        assertEquals("¥129.00", goods.mTvGoodsPrice.getText().toString());
        // a goods with no reviews yet has no latest review
        assertEquals("全部(0)", goods.mTvAllEvaluate.getText() + "" + goods.mTvCommentName.getText());

        final GoodsDetailDelegate unknown = open(new GoodsDetailDelegate(), 999);
        TestSupport.idleUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Unknown goods id 999: the server's message appears as a toast and the name stays empty.
        assertEquals("", unknown.mTvGoodsName.getText().toString());
    }

    @Test
    public void signedOutCollectAndAddToCartOpenSignIn() {
        // No sign-in in this test, so both actions open SignInDelegate instead of calling the
        // server.
        final GoodsDetailDelegate goods = openGoods(1);
        for (int id : new int[]{R.id.tv_collection, R.id.tv_add_shop_car_btn}) {
            click(goods, id);
            assertTrue(top() instanceof SignInDelegate);
            back();
        }
        // The collect label is unchanged because the click only redirected to sign-in.
        assertEquals("收藏", goods.mTvCollectionGoods.getText().toString());
    }
}
