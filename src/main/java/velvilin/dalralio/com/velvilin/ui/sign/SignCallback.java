/*
 * Listener interface that receives a SignStatus through onStatusChanged.
 */
package velvilin.dalralio.com.velvilin.ui.sign;

public interface SignCallback {
    void onStatusChanged(SignStatus signStatus);
}
