/*
 * Tests the cart tab against the server that TestSupport starts. start() signs in, adds noodles
 * and banana by direct posts, opens the third bottom-bar tab and waits for three rows. Tests click
 * rows and toolbar views through helpers that idle the main looper around each action. They check
 * totals, labels and rows against the server's own cart read by serverCart(). post() blocks until
 * RestClient answers and turns any error or failure into an empty JSON object. Some tests stop and
 * restart the server mid-test, so stop() stops whichever server the field holds at the end.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalralio.goubagb.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.jpush.android.api.JPushInterface;
import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.TestSupport;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.index.IndexDelegate;
import velvilin.dalralio.com.velvilin.net.RestClient;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;

/** The cart tab, from the start, signed in; the seeded cart (apple x1) plus noodles x2 and banana x1. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartDelegateTest {
    private ShopServer server;
    private MainActivity activity;
    private ShopCartDelegate cart;

    @Before
    public void start() {
        server = TestSupport.startServer();
        TestSupport.signIn();
        post("v1/cart/addCart", "goods_id", 3, "option_id", 301, "total", 2);
        // Both goods are posted before the activity is built, so the tab's first load already
        // shows all three rows.
        post("v1/cart/addCart", "goods_id", 2, "option_id", 201, "total", 1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // find() also searches each fragment's child fragments, so the tab is found even if it is
        // nested inside another page.
        cart = find(activity.getSupportFragmentManager(), ShopCartDelegate.class);
        assertNotNull(cart);
        // The cart is loaded by a request, so this waits until the adapter holds three rows.
        TestSupport.idleUntil(() -> names().size() == 3);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void showsRowsAndSumsCheckedOnes() {
        assertEquals("[红富士苹果, 海南香蕉, 招牌牛肉面]", names().toString());
        assertEquals("大碗", text(row(2), R.id.tv_cart_item_option));
        assertEquals("x2", text(row(2), R.id.tv_cart_item_count));
        // The price shown is per item. Checking rows 0 and 2 gives 12.80×1 + 22.00×2 = 56.80, and
        // removing row 0 leaves 44.00. Adding banana gives 56.80 + 6.50 = 63.30.
        assertEquals("¥22.00", text(row(2), R.id.tv_cart_item_price));
        check(0);
        check(2);
        assertEquals("合计:¥56.80", text(cart.getView(), R.id.tv_shop_cart_total));
        assertEquals("结算(2)", text(cart.getView(), R.id.tv_goods_total_count));
        check(0);
        assertEquals("合计:¥44.00", text(cart.getView(), R.id.tv_shop_cart_total));
        // The first select-all click checks every row. The second click unchecks them all, leaving
        // 结算(0).
        click(R.id.ll_all_select);
        assertEquals("合计:¥63.30", text(cart.getView(), R.id.tv_shop_cart_total));
        assertTrue(cart.getView().findViewById(R.id.iv_all_selecct).isSelected());
        click(R.id.ll_all_select);
        assertEquals("结算(0)", text(cart.getView(), R.id.tv_goods_total_count));
    }

    @Test
    public void deleteAndSettleChangeServerCart() {
        click(R.id.tv_goods_total_count);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        idle();
        // Settling with nothing checked only toasts: the server cart still holds three goods.
        assertEquals(3, serverCart().size());

        // Edit mode relabels the button to 完成 and shows the manager bar holding delete and
        // collect.
        click(R.id.tv_right_edit);
        assertEquals("完成", text(cart.getView(), R.id.tv_right_edit));
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.rl_manager_layout).getVisibility());
        check(0);
        click(R.id.tv_shop_car_delete);
        TestSupport.idleUntil(() -> names().size() == 2);
        // Deleting row 0 (apple) removes it on the server as well. The list then reads noodles
        // before banana.
        assertEquals("[招牌牛肉面, 海南香蕉]", names().toString());
        assertEquals(2, serverCart().size());

        click(R.id.tv_right_edit);
        assertEquals(View.GONE, cart.getView().findViewById(R.id.rl_manager_layout).getVisibility());
        // Back in normal mode, row 0 is now the noodles (x2). Settling them drops them from both
        // carts and toasts the total of 22.00×2 = 44.00.
        check(0);
        click(R.id.tv_goods_total_count);
        TestSupport.idleUntil(() -> names().size() == 1);
        assertEquals("[海南香蕉]", names().toString());
        assertEquals("海南香蕉", serverCart().getJSONObject(0).getString("name"));
        assertEquals("下单成功,合计¥44.00", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionMovesCheckedRowsToCollection() {
        // noodles (3) are collected already: a collectGoods toggle alone would uncollect them
        check(0);
        // Rows 0 and 2 are apple and noodles. Collecting them leaves only banana, and both goods
        // end up with is_collect 1 on the server.
        check(2);
        click(R.id.tv_right_edit);
        click(R.id.tv_shop_cart_collection);
        TestSupport.idleUntil(() -> names().size() == 1);
        assertEquals(1, serverCart().size());
        assertEquals(1, post("v1/goods/getGoodsDetail", "id", 1).getJSONObject("data").getIntValue("is_collect"));
        assertEquals(1, post("v1/goods/getGoodsDetail", "id", 3).getJSONObject("data").getIntValue("is_collect"));
    }

    @Test
    public void emptyCartButtonGoesBackToHome() {
        click(R.id.tv_right_edit);
        click(R.id.iv_shop_cart_all_goods);
        click(R.id.tv_shop_car_delete);
        // After select-all and delete the adapter holds no data, and the list shows one
        // empty-state row.
        TestSupport.idleUntil(() -> names().isEmpty() && rv().getChildCount() == 1);
        final View go = rv().getChildAt(0).findViewById(R.id.btn_cart_empty_go);
        go.performClick();
        idle();
        // The empty row's button switches to the home tab: the cart is hidden and IndexDelegate is
        // shown.
        assertTrue(cart.isHidden());
        assertFalse(find(activity.getSupportFragmentManager(), IndexDelegate.class).isHidden());
        post("v1/cart/addCart", "goods_id", 2, "option_id", 201, "total", 1);
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // A pull refresh after reopening the tab picks up the goods posted directly to the server.
        pull();
        TestSupport.idleUntil(() -> names().size() == 1);
    }

    @Test
    public void pullAndFeedbackReloadAndFailureShowsErrorView() {
        post("v1/cart/addCart", "goods_id", 4, "option_id", 401, "total", 1);
        pull();
        // Goods added on the server appear only after a pull refresh, which brings the list to
        // four rows.
        TestSupport.idleUntil(() -> names().size() == 4);
        post("v1/cart/deleteCart", "cart_ids", "1");
        // Invoking the GET_FEEDBACK_DATA callback with true also reloads the list, so it shows the
        // deletion made directly on the server.
        CallbackHub.getInstance().getCallback(CallbackType.GET_FEEDBACK_DATA).executeCallback(true);
        TestSupport.idleUntil(() -> names().size() == 3);
        server.stop();
        pull();
        // With the server stopped, the refresh fails: the data is cleared and a single error row
        // holding tv_error is shown.
        TestSupport.idleUntil(() -> names().isEmpty() && rv().getChildCount() == 1);
        assertNotNull(rv().getChildAt(0).findViewById(R.id.tv_error));
        server = TestSupport.startServer();
        // A new server needs a new sign-in before the cart can load, after which it shows one row.
        TestSupport.signIn();
        pull();
        TestSupport.idleUntil(() -> names().size() == 1);
    }

    @Test
    public void pageOpenedOnItsOwnPopsOnBackWhileTheTabAsksForASecondPress() {
        // Fully qualified because this is the shopcart package's class, not the tab's
        // ShopCartDelegate from this package.
        final velvilin.dalralio.com.velvilin.ec.main.cart.shopcart.ShopCartDelegate page =
                new velvilin.dalralio.com.velvilin.ec.main.cart.shopcart.ShopCartDelegate();
        // Started from the parent page's delegate, so it stacks over the whole main page rather
        // than inside the tab.
        cart.getParentDelegate().getSupportDelegate().start(page);
        TestSupport.idleUntil(() -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.rv_shop_cart)).getAdapter().getItemCount() == 3);
        activity.onBackPressed();
        idle();
        assertFalse(page.isAdded());
        activity.onBackPressed();
        assertEquals("双击退出示例商城", ShadowToast.getTextOfLatestToast());
        // The first back press pops the standalone page. The second, on the tab, only toasts the
        // double-press hint and leaves the activity running.
        assertFalse(activity.isFinishing());
    }

    // ---- helpers ----

    private static void idle() {
        // Runs everything already posted to the main looper once, without waiting for network
        // answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView rv() {
        return cart.getView().findViewById(R.id.rv_shop_cart);
    }

    private List<String> names() {
        final List<String> names = new ArrayList<>();
        // Reads names from the adapter's data rather than from views, so rows that are not laid
        // out still count.
        for (MultipleItemEntity row : ((ShopCartAdapter) rv().getAdapter()).getData()) {
            names.add(row.getField(ShopCartField.GOODS_NAME));
        }
        return names;
    }

    private View row(int position) {
        // Idles first so pending binds have laid out the holder. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        idle();
        return rv().findViewHolderForAdapterPosition(position).itemView;
    }

    private void check(int position) {
        row(position).findViewById(R.id.iv_cart_item_check).performClick();
        idle();
    }

    private void click(int id) {
        idle();
        cart.getView().findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void pull() {
        final View layout = cart.getView().findViewById(R.id.smart_refresh_layout);
        final long t = SystemClock.uptimeMillis();
        // A downward drag from y 10 to 300 over 100 ms, sent straight to the refresh layout,
        // starts a pull refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
    }

    private static JSONArray serverCart() {
        final JSONArray goods = new JSONArray();
        // The server groups the cart by store, so each store's goods array is merged into one flat
        // list.
        for (Object store : post("v1/cart/getCartList").getJSONArray("data")) {
            goods.addAll(((JSONObject) store).getJSONArray("goods"));
        }
        return goods;
    }

    private static JSONObject post(String url, Object... params) {
        final AtomicReference<String> answer = new AtomicReference<>();
        final RestClient.Builder builder = RestClient.builder().url(url);
        // Params come as name and value pairs. An odd count throws on params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            builder.params((String) params[i], params[i + 1]);
        }
        // Error and failure both answer "{}", so callers get an empty object instead of waiting
        // forever.
        builder.success(answer::set).error((code, msg) -> answer.set("{}"))
                .failure(() -> answer.set("{}")).build().execute();
        TestSupport.idleUntil(() -> answer.get() != null);
        return JSON.parseObject(answer.get());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            final T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void theTabReloadsWhenShownAgain() {
        final GoodsDetailDelegate goods = new GoodsDetailDelegate();
        final Bundle args = new Bundle();
        args.putInt("id", 4);
        goods.setArguments(args);
        TestSupport.top(activity).getSupportDelegate().start(goods);
        TestSupport.idleUntil(() -> text(goods.getView(), R.id.tv_goods_details_goods_name).length() > 0);
        goods.getView().findViewById(R.id.tv_add_shop_car_btn).performClick();
        TestSupport.idleUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        activity.onBackPressed();
        // Adding goods 4 from a detail page and pressing back returns to the tab, which shows the
        // fourth row.
        TestSupport.idleUntil(() -> names().size() == 4);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory(activity.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"offline\"}"));
        idle();
        final View page = TestSupport.top(activity).getView();
        ((EditText) page.findViewById(R.id.nav_edit_sign_in_phone)).setText("13900000000");
        ((EditText) page.findViewById(R.id.nav_edit_sign_in_password)).setText("654321");
        page.findViewById(R.id.nav_btn_sign_in).performClick();
        TestSupport.idleUntil(() -> names().toString().equals("[红烧肉套餐]"));
    }
}
