/*
 * Binds each store row of the nearby tab. Name, address and distance text come straight from the
 * entity, and the star count becomes a five-character rating string. The average price gets a
 * currency prefix, and the logo loads through Glide with the adapter's shared request options.
 * Rows of any other view type are not bound here.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * Store rows of the nearby tab (type 11, from NearbyStoreConverter).
 */
public class NearbyStoreAdapter extends MultipleRecyclerAdapter {

    public NearbyStoreAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_SHOP_LIST, R.layout.nearby_item_store);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        if (holder.getItemViewType() == ItemType.ITEM_SHOP_LIST) {
            final int star = entity.getField(NearbyStoreField.STAR);
            final StringBuilder stars = new StringBuilder();
            // Always five characters, filled for indices below star: star 3 gives ★★★☆☆, 0 or less
            // gives five hollow stars, and 5 or more gives five filled ones.
            for (int i = 0; i < 5; i++) {
                stars.append(i < star ? '★' : '☆');
            }
            holder.setText(R.id.nearby_store_name, (String) entity.getField(NearbyStoreField.STORE_NAME));
            holder.setText(R.id.nearby_store_star, stars);
            holder.setText(R.id.nearby_store_price, "人均 ¥" + entity.getField(NearbyStoreField.AVERAGE_PRICE));
            holder.setText(R.id.nearby_store_address, (String) entity.getField(NearbyStoreField.ADDRESS));
            holder.setText(R.id.nearby_store_distance, (String) entity.getField(NearbyStoreField.DISTANCE));
            Glide.with(mContext)
                    .load((String) entity.getField(NearbyStoreField.STORE_LOGO))
                    .apply(REQUEST_OPTIONS)
                    .into(holder.<ImageView>getView(R.id.nearby_store_logo));
        }
    }
}
