/*
 * Binds each goods row of a store page: the image loads from its URL with the shared request
 * options, then the name and the price after a ¥ sign are set.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * 店铺商品列表: rows of type ITEM_SHOP_GOODS keyed by ShopFields.
 */
public class ShopAdapter extends MultipleRecyclerAdapter {

    public ShopAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.ITEM_SHOP_GOODS, R.layout.shop_goods_item);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // There is no view-type check, so every row is bound as a goods row; the data must hold
        // only ITEM_SHOP_GOODS entities with ShopFields keys.
        super.convert(holder, entity);
        final AppCompatImageView imageView = holder.getView(R.id.iv_shop_goods_image);
        Glide.with(mContext)
                .load(entity.<String>getField(ShopFields.IMAGE_URL))
                .apply(REQUEST_OPTIONS)
                .into(imageView);
        holder.setText(R.id.tv_shop_goods_name, entity.<String>getField(ShopFields.NAME));
        // The price is stored as a string by ShopDelegate and shown unchanged.
        holder.setText(R.id.tv_shop_goods_price, "¥" + entity.getField(ShopFields.PRICE));
    }
}
