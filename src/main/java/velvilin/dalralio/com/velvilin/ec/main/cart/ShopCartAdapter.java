/*
 * Binds one cart row per MultipleItemEntity and keeps each row's check state in the entity's
 * GOODS_IS_SELECTED field rather than in the view, so the state survives view recycling. A tap on
 * the check mark flips that field and the view, then reports the new state to the
 * SelectionListener so the owner can recount. setAllSelected rewrites the field on every row and
 * redraws, without calling the listener.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * One cart row per goods (item type 9): check mark, image, name, option, price and count. Tapping
 * the check mark flips GOODS_IS_SELECTED on the row and tells the SelectionListener.
 */
public class ShopCartAdapter extends MultipleRecyclerAdapter {

    /**
     * Stays null until setSelectionListener is called, and the click handler checks for null
     * before using it.
     */
    private SelectionListener mSelectionListener = null;

    public ShopCartAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Only the cart row type is registered, and convert returns early for any other view type.
        addItemType(ItemType.ITEM_SHOP_CART, R.layout.cart_item_goods);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.mSelectionListener = listener;
    }

    /**
     * Checks or unchecks every row.
     */
    public void setAllSelected(boolean selected) {
        for (MultipleItemEntity entity : getData()) {
            entity.setField(ShopCartField.GOODS_IS_SELECTED, selected);
        }
        // Every row is redrawn so the check marks follow the new field values. The listener is not
        // told, so the caller must recount itself.
        notifyDataSetChanged();
    }

    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        super.convert(holder, entity);
        if (holder.getItemViewType() != ItemType.ITEM_SHOP_CART) {
            return;
        }
        final String imageUrl = entity.getField(ShopCartField.GOODS_IMAGE_URL);
        // These values are unboxed, so each entity must carry a price as a double, a count as an
        // int and a selection flag as a boolean.
        final double price = entity.getField(ShopCartField.GOODS_PRICE);
        final int total = entity.getField(ShopCartField.TOTAL);
        final boolean selected = entity.getField(ShopCartField.GOODS_IS_SELECTED);
        holder.setText(R.id.tv_cart_item_name, (String) entity.getField(ShopCartField.GOODS_NAME));
        holder.setText(R.id.tv_cart_item_option, (String) entity.getField(ShopCartField.OPTION_NAME));
        // Locale.CHINA with two decimals, so a price of 12.5 shows as "¥12.50".
        holder.setText(R.id.tv_cart_item_price, String.format(Locale.CHINA, "¥%.2f", price));
        holder.setText(R.id.tv_cart_item_count, "x" + total);
        Glide.with(mContext)
                .load(imageUrl)
                .apply(REQUEST_OPTIONS)
                .into((AppCompatImageView) holder.getView(R.id.iv_cart_item_image));
        final AppCompatImageView checkView = holder.getView(R.id.iv_cart_item_check);
        checkView.setSelected(selected);
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at tap time rather than the value captured at bind time, so a
                // change made by setAllSelected since binding is respected.
                final boolean nowSelected = !(boolean) entity.getField(ShopCartField.GOODS_IS_SELECTED);
                entity.setField(ShopCartField.GOODS_IS_SELECTED, nowSelected);
                // The view is updated directly, without a rebind.
                v.setSelected(nowSelected);
                if (mSelectionListener != null) {
                    mSelectionListener.onSelectionChanged(nowSelected);
                }
            }
        });
    }
}
