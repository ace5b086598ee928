/*
 * Keeps exactly one parent category row marked as selected. On a tap it clears PARENT_ISCHECK on
 * every row, sets it on the tapped row and redraws the whole list. It then passes the position,
 * the row's PARENT_ID and the tapped view to the callback. setCallback must be called before the
 * first tap, because onItemClick calls the callback directly.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.main.nearby.callback.NearbyCheckCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class NearbyParentCheckListener extends SimpleClickListener {

    private StatusBarFragment host;
    private NearbyCheckCallback callback;

    public NearbyParentCheckListener(StatusBarFragment host) {
        this.host = host;
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes the adapter's data list is an ArrayList of MultipleItemEntity.
        ArrayList<MultipleItemEntity> dataEntities = (ArrayList<MultipleItemEntity>) adapter.getData();
        final int size = dataEntities.size();
        for (int i=0;i<size;i++){
            MultipleItemEntity dataEntity = dataEntities.get(i);
            dataEntity.setField(NearbyCategoryField.PARENT_ISCHECK,false);
        }
        final MultipleItemEntity multipleItemEntity = dataEntities.get(position);
        multipleItemEntity.setField(NearbyCategoryField.PARENT_ISCHECK,true);
        // The full range is refreshed, not only the tapped row, so the row that was checked before
        // also redraws without its highlight.
        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        final int parentId = multipleItemEntity.getField(NearbyCategoryField.PARENT_ID);
        callback.onParentSelected(position,parentId,view);
    }

    public void setCallback(NearbyCheckCallback callback) {
        this.callback = callback;
    }


}
