/*
 * Robolectric tests that open the goods comment page by itself in a small host activity, backed by
 * a local shop server, and poll until its list has both loaded and drawn. open() stores the goods
 * id in a static field that the host reads while the activity is being set up, so the id must be
 * set before the activity is built. contents() returns null until the adapter data and the first
 * visible row agree, and idleUntil keeps waiting until it matches an expected list. The tests
 * cover comments with image grids, the four level tabs, a goods with no comments and a stopped
 * server.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.TestSupport;
import velvilin.dalralio.com.velvilin.activities.ProxyActivity;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

@RunWith(RobolectricTestRunner.class)
public class EvaluateDelegateTest {

    /** Opens EvaluateDelegate as the root page, with the arguments the goods page gives it. */
    public static class Host extends ProxyActivity {
        /**
         * Static because the activity creates the delegate itself during setup(); open() must
         * assign it before building the activity.
         */
        static int goodsId;

        @Override
        public StatusBarFragment createDelegate() {
            final Bundle args = new Bundle();
            // The page reads the goods id and the starting level from these keys; "all" loads
            // every comment before any tab is tapped.
            args.putInt("id", goodsId);
            args.putString("level", "all");
            final EvaluateDelegate delegate = new EvaluateDelegate();
            delegate.setArguments(args);
            return delegate;
        }
    }

    private ShopServer server;

    @Before
    public void setUp() {
        // A fresh server is started for each test and stopped in tearDown, so a test that stops it
        // early does not affect the next one.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View open(int goodsId) {
        Host.goodsId = goodsId;
        // setup() takes the activity through create, start and resume, so the delegate's views
        // exist when the decor view is returned for lookups.
        return Robolectric.buildActivity(Host.class).setup().get().getWindow().getDecorView();
    }

    /** The comments the list holds, once its first row shows the first of them. */
    private static List<String> contents(RecyclerView list) {
        final List<String> texts = new ArrayList<>();
        for (MultipleItemEntity entity : ((EvaluateAdapter) list.getAdapter()).getData()) {
            texts.add(entity.getField(EvaluateField.CONTENT));
        }
        // Before the first layout the list has no children; null then tells the caller to keep
        // waiting.
        final TextView first = list.getChildCount() == 0 ? null
                : list.getChildAt(0).findViewById(R.id.tv_goods_evaluate_content);
        // Matching the first row's text against the first data entry rejects the case where the
        // adapter already holds new data but the screen still shows old rows, as happens right
        // after a tab tap.
        return first != null && texts.get(0).equals(first.getText().toString()) ? texts : null;
    }

    @Test
    public void showsTheGoodsCommentsAndEachTabReloadsItsLevel() {
        final View root = open(1);
        final RecyclerView list = root.findViewById(R.id.rv_goods_evaluate_list);
        final List<String> all = Arrays.asList("很甜很脆,还会再买", "个头不错", "一般般", "有几个压坏了", "送得太慢");
        TestSupport.idleUntil(() -> all.equals(contents(list)));
        final TextView nickname = list.getChildAt(0).findViewById(R.id.tv_nick_name);
        assertNotNull(nickname.getText());
        // The first comment's two images share a six-span grid two spans each: a third of its width.
        final RecyclerView images = list.getChildAt(0).findViewById(R.id.rv_goods_evaluate_images);
        TestSupport.idleUntil(() -> images.getChildCount() == 2);
        // The delta of 1 allows for integer rounding: for a 301-pixel grid each image is expected
        // to be about 100 wide.
        assertEquals(images.getWidth() / 3, images.getChildAt(0).getWidth(), 1);
        // The second image starts where the first ends, so the grid adds no gap between cells.
        assertEquals(images.getChildAt(0).getWidth(), images.getChildAt(1).getLeft(), 1);
        // the second comment comes with no images at all: its grid stays empty
        assertEquals(0, ((RecyclerView) list.getChildAt(1).findViewById(R.id.rv_goods_evaluate_images)).getChildCount());

        // Tabs and expected lists pair by index: negative gives the two complaints, middle gives
        // one, good gives two, and all gives the five again. Each tap must also leave only that
        // tab selected.
        final int[] tabs = {R.id.tv_goods_details_negative_evaluate, R.id.tv_goods_details_centent_evaluate,
                R.id.tv_goods_details_good_evaluate, R.id.tv_goods_details_all_evaluate};
        final List<List<String>> expected = Arrays.asList(Arrays.asList("有几个压坏了", "送得太慢"),
                Arrays.asList("一般般"), Arrays.asList("很甜很脆,还会再买", "个头不错"),
                all);
        for (int i = 0; i < tabs.length; i++) {
            root.findViewById(tabs[i]).performClick();
            final List<String> want = expected.get(i);
            TestSupport.idleUntil(() -> want.equals(contents(list)));
            for (int tab : tabs) {
                assertEquals(tab == tabs[i], root.findViewById(tab).isSelected());
            }
        }
    }

    @Test
    public void aGoodsWithoutCommentsShowsTheServersMessageAndTheEmptyView() {
        final RecyclerView list = open(2).findViewById(R.id.rv_goods_evaluate_list);
        // The single child must be the empty view, not a comment row.
        TestSupport.idleUntil(() -> list.getChildCount() == 1 && list.findViewById(R.id.tv_empty) != null);
        assertEquals("暂无评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheServerDownTheFailureToastAndErrorViewShow() {
        // Stopping the server before the page opens makes its first request fail.
        server.stop();
        final RecyclerView list = open(1).findViewById(R.id.rv_goods_evaluate_list);
        TestSupport.idleUntil(() -> list.findViewById(R.id.tv_error) != null);
        assertEquals("网络异常,请检查网络状态!", ShadowToast.getTextOfLatestToast());
    }
}
