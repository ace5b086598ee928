/*
 * One adapter class serves the three lists of the search page. Each list gets its own instance,
 * and every instance registers all three row types with their layouts. convert picks the binding
 * by view type, and goods and store images share loadImage.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * Rows of the search page: goods and store results and history entries.
 */
public class SearchAdapter extends MultipleRecyclerAdapter {

    public SearchAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.SEARCH_GOODS_ITEM, R.layout.search_item_goods);
        addItemType(ItemType.ITEM_SHOP_LIST, R.layout.search_item_store);
        addItemType(ItemType.RECORD_ITEM, R.layout.search_item_history);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            // The price field is shown after a ¥ sign, exactly as it came from the answer.
            case ItemType.SEARCH_GOODS_ITEM:
                holder.setText(R.id.search_goods_name, (String) entity.getField(SearchFields.GOODS_NAME));
                holder.setText(R.id.search_goods_price, "¥" + entity.getField(SearchFields.GOODS_PRICE));
                loadImage(holder.<ImageView>getView(R.id.search_goods_thumb), (String) entity.getField(SearchFields.GOODS_THUMB));
                break;
            case ItemType.ITEM_SHOP_LIST:
                holder.setText(R.id.search_store_name, (String) entity.getField(SearchFields.STORE_NAME));
                holder.setText(R.id.search_store_address, (String) entity.getField(SearchFields.STORE_ADDRESS));
                loadImage(holder.<ImageView>getView(R.id.search_store_logo), (String) entity.getField(SearchFields.STORE_LOGO));
                break;
            // History rows carry only their text; taps on them are handled by the page's click
            // listener.
            case ItemType.RECORD_ITEM:
                holder.setText(R.id.search_history_text, (String) entity.getField(SearchFields.HISTORY_CONTENT));
                break;
            // Any other view type is left with whatever the base convert bound.
            default:
                break;
        }
    }

    /**
     * Both image kinds use the adapter's shared REQUEST_OPTIONS.
     */
    private void loadImage(ImageView view, String url) {
        Glide.with(mContext).load(url).apply(REQUEST_OPTIONS).into(view);
    }
}
