/*
 * Shared setup for tests that launch the whole app against the local shop server. Each test starts
 * the server, runs the beforeLaunch hook, builds MainActivity and keeps its home page. find()
 * walks every nested fragment manager for the first visible page of a type, and click() idles the
 * main looper around a tap so that pending transactions and the tap's effects are applied before
 * the test checks anything.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dalralio.goubagb.MainActivity;

import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.discover.WebViewDelegate;
import velvilin.dalralio.com.velvilin.TestSupport;

/** Starts the app (MainActivity) against the shop stand-in and finds pages in it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    ShopServer server;
    MainActivity activity;
    IndexDelegate index;

    @Before
    public void start() {
        server = TestSupport.startServer();
        // Runs after the server starts and before the activity exists, so subclasses can stop the
        // server or seed preferences that the home page reads when it is created.
        beforeLaunch();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        index = find(IndexDelegate.class);
    }

    void beforeLaunch() {
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The visible page of that type, searched through all fragment managers. */
    <T extends Fragment> T find(Class<T> type) {
        // Idling first commits pending fragment transactions; without it a page that was just
        // pushed would not be found yet.
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first search. A hidden match is skipped but its children are still searched, so
        // the first visible page of the type wins.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return (T) f;
            }
            final T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The title of the web page on top. */
    String webTitle() {
        return ((TextView) find(WebViewDelegate.class).getView().findViewById(R.id.tv_business_title)).getText().toString();
    }

    void click(int id) {
        // The idle before the tap makes sure the view exists, and the idle after it runs the page
        // pushes or requests that the tap starts.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
