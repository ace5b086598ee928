/*
 * Binds each category row of the nearby tab. The entity's title goes into the title view, and its
 * check flag sets that view's selected state. Only rows whose view type is
 * ITEM_NEARBY_PARENT_TITLE are bound here; any other type is left to the base adapter's convert.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.view.View;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * Category rows of the nearby tab (type 40, from NearbyParentConverter); the checked row shows
 * selected.
 */
public class NearbyCategoryAdapter extends MultipleRecyclerAdapter {

    public NearbyCategoryAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_NEARBY_PARENT_TITLE, R.layout.nearby_item_category);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        if (holder.getItemViewType() == ItemType.ITEM_NEARBY_PARENT_TITLE) {
            final boolean isCheck = entity.getField(NearbyCategoryField.PARENT_ISCHECK);
            holder.setText(R.id.nearby_category_title, (String) entity.getField(NearbyCategoryField.PARENT_TITLE));
            // Both true and false are written, so a recycled row never keeps the previous row's
            // checked look.
            holder.<View>getView(R.id.nearby_category_title).setSelected(isCheck);
        }
    }
}
