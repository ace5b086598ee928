package velvilin.dalralio.com.velvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.app.OnlineStatus;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.net.RestClient;

/**
 * Shared test helpers: the shop server stand-in, idling until background requests answer,
 * signing the seeded user in, answering a permission request, and the page on top.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in on a free port and points "server_url" at it; stop it in @After. */
    public static ShopServer startServer() {
        final ShopServer server = new ShopServer();
        server.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RestClient.SERVER_URL, "http://127.0.0.1:" + server.getPort() + "/").commit();
        return server;
    }

    /** Idles the main looper (background requests go on) until the condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the seeded user 13800000000 in through v1/user/login. */
    public static void signIn() {
        final AtomicReference<String> answer = new AtomicReference<>();
        RestClient.builder()
                .url("v1/user/login")
                .params("phone", "13800000000")
                .params("password", "123456")
                .success(answer::set)
                .error((code, msg) -> answer.set("error " + code))
                .failure(() -> answer.set("failure"))
                .build()
                .execute();
        idleUntil(() -> answer.get() != null);
        assertTrue(answer.get(), answer.get().startsWith("{"));
        final JSONObject response = JSON.parseObject(answer.get());
        assertEquals(answer.get(), 0, response.getIntValue("errorCode"));
        AccountManager.getInstance().setToken(response.getJSONObject("data").getString("token"));
        AccountManager.setSignState(true);
        OnlineStatus.setOnline(true);
    }

    /** The last page started in the activity (Glide's own fragments are skipped). */
    public static StatusBarFragment top(FragmentActivity activity) {
        StatusBarFragment top = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            top = page instanceof StatusBarFragment ? (StatusBarFragment) page : top;
        }
        return top;
    }

    /** Answers the activity's last permission request as Android does: grants or denies, then delivers the result. */
    public static void answerPermissions(Activity activity, boolean granted) {
        final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        final int[] results = new int[request.requestedPermissions.length];
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
