package velvilin.dalralio.com.velvilin.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from any Context; showToast makes the same call as show, and both need a thread
 * with a Looper, as Toast does.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
