/*
 * Single-method callback kept in CallbackHub; its one argument may be null.
 */
package velvilin.dalralio.com.velvilin.util.callback;

import android.support.annotation.Nullable;

public interface MessageCallback<T> {

    void executeCallback(@Nullable T args);
}
