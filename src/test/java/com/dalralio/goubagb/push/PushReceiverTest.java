/*
 * Checks how the app handles push broadcasts. Each test builds MainActivity and sends a received
 * or opened broadcast through broadcast(). It then checks the stored "message" count, the badge
 * views, the posted notification, the log lines, the started activities or the sign-in state.
 * broadcast() idles the main looper after sending, so every assertion after it sees the receiver's
 * work already finished. Tests that need a login or server data start a ShopServer and stop it in
 * a finally block, so the server also stops when an assertion fails.
 */
package com.dalralio.goubagb.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalralio.goubagb.MainActivity;
import com.dalralio.goubagb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.TestSupport;
import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.app.OnlineStatus;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.order.BusinessOrderActivity;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ec.util.SharedPrefs;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    /**
     * The application Robolectric creates for each test. Broadcasts, shared preferences and the
     * shadowed system services all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Statics outlive a test: drop the listeners of earlier tests' screens.
        for (CallbackType type : CallbackType.values()) {
            CallbackHub.getInstance().addCallback(type, null);
        }
        // The offline test sets this flag to false, so resetting it here makes every test start
        // online whatever order the tests run in.
        OnlineStatus.setOnline(true);
    }

    /** The push service's broadcast, to the receivers the manifest registers. */
    private void broadcast(String action, String type, String alert) {
        // The category is the package name, matching what the manifest receivers filter on.
        // Notification id 7 is what the first test later looks up in NotificationManager. The
        // "type" field of the EXTRA_EXTRA JSON selects the handling: type "offline" is sent as
        // {"type":"offline"}.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新订单")
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\"}"));
        // Broadcast delivery and any work the receiver posts run on the main looper, so idling
        // here completes them before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only the message text of each line ShadowLog captured for one tag, in logging order,
     * so tests can compare it with a list.
     */
    private static List<String> logs(String tag) {
        final List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void aReceivedOrderIsCountedNotifiedSpokenAndShownOnTheHomeTab() {
        final ShopServer server = TestSupport.startServer();
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The same order arrives twice. The count of 2 asserted below means each receipt adds
            // one to the stored "message" value.
            broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "store_online_order", "您有一笔新订单");
            broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "store_online_order", "您有一笔新订单");
            assertEquals(2, SharedPrefs.getInt(app, "message", 0));
            final TextView badge = activity.findViewById(R.id.tv_all_message);
            assertEquals("2", badge.getText().toString());
            assertEquals(View.VISIBLE, badge.getVisibility());

            // Uses the id that broadcast() put in EXTRA_NOTIFICATION_ID. The notification is
            // expected on a channel named after the package.
            final Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
            assertEquals(app.getPackageName(), notification.getChannelId());
            assertEquals("新订单", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertEquals("您有一笔新订单", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
            // One synthesizer log line per broadcast, each holding the alert text, so the alert is
            // spoken once for each receipt.
            assertEquals(Arrays.asList("您有一笔新订单", "您有一笔新订单"), logs("SpeechSynthesizer"));
            // containsAll rather than equals, so any other PushReceiver log lines do not break the
            // check.
            assertTrue(logs("PushReceiver").containsAll(Arrays.asList("开始播放", "播放完成")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void openingClearsTheCountAndOpensTheStoreOrdersOrTheMainPage() {
        final ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // Registers this process as IMPORTANCE_CACHED in the shadow ActivityManager, so any
        // process-importance query during the broadcast reports the app as in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        // A count of 3 gives the badge something to show on start, and something for opening the
        // notification to clear.
        SharedPrefs.putInt(app, "message", 3);
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tv_message).getVisibility());
        main.pause().stop();
        // Stopping the activity and clearing the recorded starts makes the next
        // getNextStartedActivity return only what the opened broadcast starts.
        shadowOf(app).clearNextStartedActivities();

        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "store_online_order", "您有一笔新订单");
        // The default of -1 separates a stored 0 from a missing key.
        assertEquals(0, SharedPrefs.getInt(app, "message", -1));
        assertEquals(BusinessOrderActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity is started for one opened notification.
        assertNull(shadowOf(app).getNextStartedActivity());
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After coming back, both count views are hidden because the stored count is now 0.
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_all_message).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_message).getVisibility());

        // A type other than store_online_order opens MainActivity instead of the store orders
        // page.
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "user_online_order", "订单已发货");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opening a notification never speaks: no synthesizer lines appear after either opened
        // broadcast.
        assertEquals(0, logs("SpeechSynthesizer").size());
    }

    @Test
    public void anOfflineMessageSignsTheAccountOut() {
        // Signs in by setting state directly, without the server, so the first offline message has
        // a session to end.
        AccountManager.getInstance().setToken("t");
        AccountManager.setSignState(true);
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // An "offline" push clears both the online flag and the sign-in state and toasts its alert
        // text, without speech.
        broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "offline", "您的账号已在别处登录");
        assertFalse(OnlineStatus.isOnline());
        assertFalse(AccountManager.isSignedIn());
        assertTrue(ShadowToast.showedToast("您的账号已在别处登录"));
        assertEquals(0, logs("SpeechSynthesizer").size());

        // Signed in again, then the message in the background: signed out on coming back.
        final ShopServer server = TestSupport.startServer();
        try {
            // After the sign-out, the page on top holds the sign-in fields that are filled below.
            final View page = TestSupport.top(main.get()).getView();
            ((EditText) page.findViewById(R.id.nav_edit_sign_in_phone)).setText("13800000000");
            ((EditText) page.findViewById(R.id.nav_edit_sign_in_password)).setText("123456");
            page.findViewById(R.id.nav_btn_sign_in).performClick();
            // The login request runs off the main thread, so idleUntil keeps pumping the main
            // looper until the callback has set the sign-in state.
            TestSupport.idleUntil(AccountManager::isSignedIn);
        } finally {
            server.stop();
        }
        // A stop and restart while still online keeps the user signed in. This is the baseline for
        // the background case that follows.
        main.pause().stop().restart().resume();
        assertTrue(AccountManager.isSignedIn());
        main.pause().stop();
        final ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // Marks the process as cached before the second offline push, so the push arrives as if
        // the app were in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "offline", "您的账号已在别处登录");
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // In the background case the sign-out is checked only after restart and resume, together
        // with the nav_offline toast and the sign-in page on top.
        assertFalse(AccountManager.isSignedIn());
        assertEquals(app.getString(R.string.nav_offline), ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.top(main.get()) instanceof SignInDelegate);
    }
}
