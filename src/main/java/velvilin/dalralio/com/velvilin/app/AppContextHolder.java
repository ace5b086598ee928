package velvilin.dalralio.com.velvilin.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context and a main-thread handler; the Application sets them up before
 * any receiver or screen runs.
 */
public final class AppContextHolder {

    private static Context context = null;
    private static Handler handler = null;

    private AppContextHolder() {
    }

    public static void init(Context appContext) {
        context = appContext;
        handler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }
}
