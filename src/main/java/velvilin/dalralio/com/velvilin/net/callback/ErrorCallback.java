package velvilin.dalralio.com.velvilin.net.callback;

/**
 * Receives the status and message of an answer that isn't 2xx, on the main thread.
 */
public interface ErrorCallback {
    void onError(int code, String msg);
}
