/*
 * End-to-end tests for the nearby tab and the search page, run against the local shop server with
 * a fixed last-known network location, so distances like "426m" and "4.7km" do not change between
 * runs. start() launches MainActivity and, if requested, switches to the nearby tab. openSearch()
 * then opens search from either entry point and stores that page, so view() looks up ids inside it
 * instead of in the whole activity. The tests check store lists, category reloads, the
 * location-denial dialog timing, goods and store search, and the ten-entry search history that
 * survives a restart.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dalralio.goubagb.MainActivity;
import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.TestSupport;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.database.SearchHistoryItem;
import velvilin.dalralio.com.velvilin.ec.database.SearchHistoryStore;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchAdapter;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchDelegate;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchFields;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.record.StatRecorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearbySearchTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Location permissions are granted on the application shadow before start(), so the nearby
     * page sees them when it first loads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;
    private MainActivity activity;
    private StatusBarFragment page;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // A fixed point set as the network provider's last location; every distance the tests
        // assert is measured from it.
        final Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(116.405);
        here.setLatitude(39.915);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the start (the storage request allowed when asked), tab 1 (nearby) tapped or tab 0 (home) kept. */
    private void start(boolean nearby) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            TestSupport.answerPermissions(activity, true);
        }
        if (nearby) {
            ((LinearLayoutCompat) activity.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
            TestSupport.idleUntil(() -> true);
        }
    }

    private void openSearch(boolean nearby) {
        start(nearby);
        activity.findViewById(nearby ? R.id.nearby_search_box : R.id.ll_home_search).performClick();
        TestSupport.idleUntil(() -> top() instanceof SearchDelegate);
        // From here on, view() searches inside the search page.
        page = top();
    }

    private StatusBarFragment top() {
        return TestSupport.top(activity);
    }

    private <T extends View> T view(int id) {
        // With no page set, lookups run across the whole activity; historyNewestFirst… clears page
        // so that its restart finds the new activity's views.
        return page == null ? activity.findViewById(id) : page.getView().findViewById(id);
    }

    private String text(int list, int row, int id) {
        return ((TextView) ((RecyclerView) view(list)).getChildAt(row).findViewById(id)).getText().toString();
    }

    private void tap(int list, int row) {
        final RecyclerView rv = view(list);
        final View child = rv.getChildAt(row);
        final long now = SystemClock.uptimeMillis();
        // Taps the centre of the row. The down and up events 10 ms apart reach the RecyclerView as
        // a tap, so its item touch handling runs.
        final float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idleUntil(() -> true);
    }

    private void idleUntilRows(int list, int rows) {
        TestSupport.idleUntil(() -> ((RecyclerView) view(list)).getChildCount() == rows);
    }

    private void search(String keyword) {
        ((EditText) view(R.id.search_et_keyword)).setText(keyword);
        view(R.id.search_btn_go).performClick();
        TestSupport.idleUntil(() -> true);
    }

    private List<String> history() {
        final List<String> texts = new ArrayList<>();
        // Reads the adapter data, not the visible rows, so entries scrolled off screen still
        // count.
        for (MultipleItemEntity row : ((SearchAdapter) ((RecyclerView) view(R.id.search_history_list)).getAdapter()).getData()) {
            texts.add(row.getField(SearchFields.HISTORY_CONTENT));
        }
        return texts;
    }

    @Test
    public void nearbyListsFirstCategoryNearestFirst_categoryTapReloads_storeTapOpensShop() {
        shadowOf(app).grantPermissions(LOCATION);
        start(true);
        idleUntilRows(R.id.nearby_store_list, 2);
        assertEquals("美食", text(R.id.nearby_category_list, 0, R.id.nearby_category_title));
        assertEquals("味道小馆", text(R.id.nearby_store_list, 0, R.id.nearby_store_name));
        // The distance label is measured from the fixed location set in setUp.
        assertEquals("426m", text(R.id.nearby_store_list, 0, R.id.nearby_store_distance));
        assertEquals("老街面馆", text(R.id.nearby_store_list, 1, R.id.nearby_store_name));

        // Tapping the second category reloads the store list with that category's single store and
        // moves the selection to that row.
        tap(R.id.nearby_category_list, 1);
        idleUntilRows(R.id.nearby_store_list, 1);
        // 惠民超市 has no logo set
        assertEquals("惠民超市", text(R.id.nearby_store_list, 0, R.id.nearby_store_name));
        final RecyclerView categories = view(R.id.nearby_category_list);
        assertTrue(categories.getChildAt(1).isSelected());
        assertFalse(categories.getChildAt(0).isSelected());

        tap(R.id.nearby_store_list, 0);
        TestSupport.idleUntil(() -> top() instanceof ShopDelegate);
        // The shop page receives the tapped store's id as its "id" argument.
        assertEquals(3, top().getArguments().getInt("id"));
    }

    @Test
    public void denialIsRecordedAndTheSettingsDialogWaitsTwoDays() {
        start(true);
        // Without a grant, opening the nearby tab asks for coarse location.
        assertEquals(LOCATION[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The nearby page is the second child page of the main page.
        final NearbyDelegate nearby = (NearbyDelegate) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(1);
        // With rationale on, the denial counts as a plain refusal, which shows the dialog and
        // records the time.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], true);
        TestSupport.answerPermissions(activity, false);
        // The first denial shows the dialog and records its time; within two days none shows again.
        final long recorded = StatRecorder.getRecordedTime("location_permission_denied");
        // The recorded time must be from the last minute, so the denial was recorded during this
        // test.
        assertTrue(System.currentTimeMillis() - recorded < 60000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        assertEquals(0, ((RecyclerView) view(R.id.nearby_store_list)).getChildCount());
        // Within two days of the recorded denial, a never-ask-again callback shows no dialog.
        nearby.onPermissionNeverAskAgain();
        assertNull(ShadowDialog.getLatestDialog());

        // Moving the recorded time three days back makes the two-day wait expire, so the next
        // callback shows the dialog again.
        StatRecorder.record("location_permission_denied", recorded - 3 * 24 * 3600 * 1000L);
        nearby.onPermissionNeverAskAgain();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeSearchFindsGoodsAndStores_rowsOpenDetailAndShop() {
        shadowOf(app).grantPermissions(LOCATION);
        openSearch(false);
        // "面" matches one goods and one store, so both result lists get exactly one row.
        search("面");
        TestSupport.idleUntil(() -> ((RecyclerView) view(R.id.search_goods_list)).getChildCount() == 1
                && ((RecyclerView) view(R.id.search_store_list)).getChildCount() == 1);
        assertEquals("招牌牛肉面", text(R.id.search_goods_list, 0, R.id.search_goods_name));
        assertEquals("老街面馆", text(R.id.search_store_list, 0, R.id.search_store_name));

        tap(R.id.search_goods_list, 0);
        TestSupport.idleUntil(() -> top() instanceof GoodsDetailDelegate);
        assertEquals(3, top().getArguments().getInt("id"));
        final TextView distance = top().getView().findViewById(R.id.tv_goods_details_distance);
        // The detail page shows the goods' distance from the fixed location once its request
        // returns.
        TestSupport.idleUntil(() -> "4.7km".contentEquals(distance.getText()));
        top().getSupportDelegate().pop();
        // After the pop, the search page must be on top again before its store row can be tapped.
        TestSupport.idleUntil(() -> top() == page);
        tap(R.id.search_store_list, 0);
        TestSupport.idleUntil(() -> top() instanceof ShopDelegate);
        assertEquals(1, top().getArguments().getInt("id"));
    }

    @Test
    public void nearbySearchBoxSearchesStoresOnlyIntoItsOwnHistory() {
        openSearch(true);
        search("超市");
        idleUntilRows(R.id.search_store_list, 1);
        assertEquals("惠民超市", text(R.id.search_store_list, 0, R.id.search_store_name));
        assertEquals(View.GONE, view(R.id.search_goods_list).getVisibility());
        // The second constructor argument selects the history set: 2 holds nearby-box searches and
        // 1 holds home searches, and only the nearby set gained an entry.
        assertEquals(1, new SearchHistoryStore(app, 2).queryItems(null).size());
        assertTrue(new SearchHistoryStore(app, 1).queryItems(null).isEmpty());
    }

    @Test
    public void historyNewestFirstKeepsTenAcrossRestart_tapMovesToTop_emptyRefused_clear() {
        openSearch(false);
        // Eleven searches, k0 to k10; only ten are kept, so the oldest, k0, is dropped and k1
        // becomes the last.
        for (int i = 0; i <= 10; i++) {
            search("k" + i);
        }
        final SearchHistoryStore store = new SearchHistoryStore(app, 1);
        final List<SearchHistoryItem> stored = store.queryItems(null);
        assertEquals(10, stored.size());
        assertEquals("k10", stored.get(0).getContent());
        assertEquals("k1", stored.get(9).getContent());

        // A new activity shows that the history was read back from storage and not just from the
        // old page.
        page = null;
        openSearch(false);
        assertEquals(10, history().size());
        assertEquals(Arrays.asList("k10", "k9", "k8"), history().subList(0, 3));
        // Row 2 is k8. Tapping it searches again, moves it to the top without a duplicate, and
        // keeps the count at ten.
        tap(R.id.search_history_list, 2);
        assertEquals("k8", ((EditText) view(R.id.search_et_keyword)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.search_result_panel).getVisibility());
        assertEquals(Arrays.asList("k8", "k10", "k9"), history().subList(0, 3));
        assertEquals(10, history().size());

        // An empty keyword is refused with a toast, hides the results and leaves the history
        // unchanged.
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.search_result_panel).getVisibility());
        assertEquals("k8", history().get(0));

        // Clearing empties both the shown list and the stored history.
        view(R.id.search_btn_clear).performClick();
        assertTrue(history().isEmpty());
        assertTrue(store.queryItems(null).isEmpty());
    }
}
