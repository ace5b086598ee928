package velvilin.dalralio.com.velvilin.net.callback;

/**
 * Called on the main thread when the request could not be made at all.
 */
public interface FailureCallback {
    void onFailure();
}
