package velvilin.dalralio.com.velvilin.net.callback;

/**
 * Receives the body of a 2xx answer, on the main thread.
 */
public interface SuccessCallback {
    void onSuccess(String response);
}
