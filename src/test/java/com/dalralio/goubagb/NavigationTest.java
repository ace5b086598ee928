/*
 * Robolectric tests of the main activity's bottom-tab host and sign-in flow, run against a local
 * shop server started before each test and stopped after it. Helpers pick the app's pages out of
 * the activity's fragments: the host is the first page and the top page is the last. Tabs are the
 * host's child fragments and tab views are the bottom bar's children. Tests cover tab switching,
 * sign-in gating of tabs 2 and 3, empty-field and wrong-password errors, back presses, and the
 * OFFLINE and STORE_ONLINE_ORDER callbacks.
 */
package com.dalralio.goubagb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.TestSupport;
import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.delegate.BaseFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.push.PushMessage;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.main.EcBottomDelegate;
import velvilin.dalralio.com.velvilin.ec.main.cart.ShopCartDelegate;
import velvilin.dalralio.com.velvilin.ec.main.index.IndexDelegate;
import velvilin.dalralio.com.velvilin.ec.main.nearby.NearbyDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.order.BusinessOrderActivity;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private ShopServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Every test gets a fresh server and a fully set up activity with its host page already
        // shown.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // As an @After step this runs even when the test fails, so the next test can start its own
        // server.
        server.stop();
    }

    /** The app's pages in the activity (Glide may add a fragment of its own). */
    private List<Fragment> pages() {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseFragment) {
                pages.add(page);
            }
        }
        return pages;
    }

    private EcBottomDelegate host() {
        // Treats the bottom host as the first app page; pages started later, such as sign-in,
        // follow it in the list.
        return (EcBottomDelegate) pages().get(0);
    }

    private Fragment tab(int index) {
        // The tests read this index as bar order: 0 is home, 1 nearby, 2 cart.
        return host().getChildFragmentManager().getFragments().get(index);
    }

    private ViewGroup tabView(int index) {
        LinearLayoutCompat bar = host().getView().findViewById(R.id.bottom_bar);
        // Each bar child is one tab item, and its first child carries the selected state checked
        // in the asserts.
        return (ViewGroup) bar.getChildAt(index);
    }

    private void tap(int index) {
        tabView(index).performClick();
        TestSupport.idleUntil(() -> true);
    }

    private Fragment top() {
        // The page pushed last is on top: after a start that is the new page, after a pop it is
        // the host again.
        return pages().get(pages().size() - 1);
    }

    private void signInWith(String phone, String password) {
        // Fills the top page's two fields and taps its button without waiting, so callers idle
        // until the outcome shows.
        View page = top().getView();
        ((EditText) page.findViewById(R.id.nav_edit_sign_in_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.nav_edit_sign_in_password)).setText(password);
        page.findViewById(R.id.nav_btn_sign_in).performClick();
    }

    @Test
    public void startShowsFourTabsWithHomeSelected_tappingNearbyShowsIt() {
        LinearLayoutCompat bar = host().getView().findViewById(R.id.bottom_bar);
        assertEquals(4, bar.getChildCount());
        assertTrue(tab(0) instanceof IndexDelegate);
        // At start only home's item is selected and only home is visible; the other three tab
        // fragments already exist but are hidden.
        assertTrue(tabView(0).getChildAt(0).isSelected());
        assertFalse(tab(0).isHidden());
        assertTrue(tab(1).isHidden() && tab(2).isHidden() && tab(3).isHidden());

        // Tapping nearby moves both visibility and selection from tab 0 to tab 1.
        tap(1);
        assertTrue(tab(1) instanceof NearbyDelegate);
        assertFalse(tab(1).isHidden());
        assertTrue(tab(0).isHidden());
        assertTrue(tabView(1).getChildAt(0).isSelected());
        assertFalse(tabView(0).getChildAt(0).isSelected());
    }

    @Test
    public void cartSignedOutOpensSignIn_signingInLandsOnCart() {
        // While signed out, tapping the cart starts the sign-in page on top and keeps the cart tab
        // hidden.
        tap(2);
        assertTrue(top() instanceof SignInDelegate);
        assertTrue(tab(2).isHidden());

        signInWith("13800000000", "123456");
        // The wait ends when sign-in leaves the top, which onSignInAnswer does only after storing
        // the token and profile, so the asserts below see them.
        TestSupport.idleUntil(() -> !(top() instanceof SignInDelegate));
        assertTrue(AccountManager.isSignedIn());
        assertNotNull(AccountManager.getInstance().getToken());
        // The profile table holds one row after sign-in because onSignInAnswer clears it before
        // inserting, so index 0 is the signed-in phone.
        assertEquals("13800000000", DatabaseManager.getInstance().getUserProfileDao().loadAll().get(0).getPhone());
        // The host then shows the cart tab that was asked for, with its item selected and home
        // hidden.
        assertTrue(tab(2) instanceof ShopCartDelegate);
        assertFalse(host().isHidden());
        assertFalse(tab(2).isHidden());
        assertTrue(tab(0).isHidden());
        assertTrue(tabView(2).getChildAt(0).isSelected());
    }

    @Test
    public void emptyFieldAndWrongPasswordStaySignedOut() {
        tap(3);
        // An empty password is caught before any request, so its toast is there without idling.
        signInWith("13800000000", "");
        assertEquals(activity.getString(R.string.nav_sign_in_empty), ShadowToast.getTextOfLatestToast());

        signInWith("13800000000", "000000");
        // The wait keys on the toast text the server sends for a wrong password, whichever
        // callback shows it.
        TestSupport.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.isSignedIn());
        // After the error the sign-in page stays on top and the tab behind it stays hidden.
        assertTrue(top() instanceof SignInDelegate);
        assertTrue(tab(3).isHidden());
    }

    @Test
    public void backPopsStartedPage_twoBacksOnTabFinish() {
        tap(3);
        assertTrue(top() instanceof SignInDelegate);
        // Back on a started page pops it and leaves only the visible host; the activity keeps
        // running.
        activity.onBackPressed();
        TestSupport.idleUntil(() -> true);
        assertEquals(1, pages().size());
        assertFalse(host().isHidden());
        assertFalse(activity.isFinishing());

        // On a tab page the first back does not finish the activity; the second one does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineSignsOutAndOpensSignIn_storeOrderOpensOrderPage() {
        // Starts signed in so the OFFLINE callback has a session to end.
        TestSupport.signIn();
        PushMessage message = new PushMessage();
        message.alert = "账号在其他设备登录";
        // Calls the registered OFFLINE callback directly, as a push would; it signs out, toasts
        // the message's alert and opens sign-in.
        CallbackHub.getInstance().getCallback(CallbackType.OFFLINE).executeCallback(message);
        TestSupport.idleUntil(() -> true);
        assertFalse(AccountManager.isSignedIn());
        assertEquals("账号在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof SignInDelegate);

        // The start-up storage permission request is an activity start of its own.
        shadowOf(activity).clearNextStartedActivities();
        // Only the argument store_online_order starts BusinessOrderActivity; user_online_order
        // starts nothing.
        CallbackHub.getInstance().getCallback(CallbackType.STORE_ONLINE_ORDER).executeCallback("user_online_order");
        assertNull(shadowOf(activity).getNextStartedActivity());
        CallbackHub.getInstance().getCallback(CallbackType.STORE_ONLINE_ORDER).executeCallback("store_online_order");
        assertEquals(BusinessOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
