/*
 * Starts the local shop server and builds MainActivity through Robolectric's full setup. It waits
 * with TestSupport.idleUntil until two seconds of wall time have passed. It then prints the view
 * tree depth first, one line per view with class, id, text and visibility, indented two spaces per
 * level. The server is stopped in finally, even when setup or printing throws.
 */
package com.dalralio.goubagb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.TestSupport;

/**
 * The start command (README): starts the shop server stand-in on 127.0.0.1, points the app at it,
 * launches MainActivity under Robolectric and prints the screen it shows. Its name keeps it out
 * of a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        final ShopServer server = TestSupport.startServer();
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A wall-clock deadline rather than a fixed number of loops, so pages that load from
            // the server have had time to appear before printing.
            final long shown = System.currentTimeMillis() + 2000;
            TestSupport.idleUntil(() -> System.currentTimeMillis() > shown);
            print(activity.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " id=" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException notAResource) {
                id = " id=" + view.getId();
            }
        }
        final String text = view instanceof TextView ? " text=\"" + ((TextView) view).getText() + "\"" : "";
        // Any visibility other than VISIBLE or INVISIBLE prints as gone.
        final String visibility = view.getVisibility() == View.VISIBLE ? "visible"
                : view.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
        System.out.println(indent + view.getClass().getName() + id + text + " " + visibility);
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
