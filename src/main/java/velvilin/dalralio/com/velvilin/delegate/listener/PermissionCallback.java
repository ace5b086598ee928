package velvilin.dalralio.com.velvilin.delegate.listener;

/**
 * What a screen wants done once a permission request of PermissionDelegate ends.
 */
public interface PermissionCallback {

    void onPermissionGranted();

    void onPermissionDenied();

    void onPermissionNeverAskAgain();
}
