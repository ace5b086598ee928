/*
 * Reports which parent category, or which child within it, the user selected.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby.callback;

import android.view.View;

public interface NearbyCheckCallback {

    void onParentSelected(int parentPosition, int parentId, View view);

    void onChildSelected(View chileItem, int parentPosition, int childPosition);

}
