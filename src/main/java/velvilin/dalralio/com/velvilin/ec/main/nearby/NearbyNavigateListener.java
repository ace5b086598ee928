/*
 * Opens a detail or shop screen when a row in a list is tapped, choosing the screen by the click
 * type fixed at construction. On a tap it takes the row entity at the tapped position from the
 * adapter's data and reads an id from it, using a key that depends on the click type. It puts that
 * id in a Bundle under "id" and starts the new delegate through the host fragment's support
 * delegate. Child clicks and long clicks do nothing.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.detall.GoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.detall.PurchaseGoodsDetailDelegate;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchFields;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

public class NearbyNavigateListener extends SimpleClickListener {
    private final StatusBarFragment delegate;
    /**
     * Selects both the target screen and the id key. 5 opens the purchase goods detail with
     * ShopFields.ID, and 13 opens the goods detail with SearchFields.GOODS_ID. 12 opens a shop
     * with SearchFields.STORE_ID, and any other value opens a shop with NearbyStoreField.ID.
     */
    private final int clickType;

    public NearbyNavigateListener(StatusBarFragment delegate, int clickType) {
        this.delegate = delegate;
        this.clickType = clickType;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position must index the adapter's current data, and each data item must be a
        // MultipleItemEntity for this cast to hold.
        final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
        if (clickType == 5){ //进入购买商品详情
            PurchaseGoodsDetailDelegate purchaseGoodsDetailDelegate = new PurchaseGoodsDetailDelegate();
            // For type 5 a null entity still opens the screen, only with no arguments set.
            if (entity!=null){
                final int goods_id = entity.getField(ShopFields.ID);
                Bundle args = new Bundle();
                args.putInt("id",goods_id);
                purchaseGoodsDetailDelegate.setArguments(args);
            }
            delegate.getSupportDelegate().start(purchaseGoodsDetailDelegate);
        }else if (clickType == 13){//进入商品详情
            GoodsDetailDelegate goodsDetailDelegate = new GoodsDetailDelegate();
            final int goods_id = entity.getField(SearchFields.GOODS_ID);
            Bundle args = new Bundle();
            args.putInt("id",goods_id);
            goodsDetailDelegate.setArguments(args);
            delegate.getSupportDelegate().start(goodsDetailDelegate);
        }else {
            // In both shop branches, a null entity means no screen is started at all, even though
            // the delegate and Bundle were already created.
            final ShopDelegate shopDelegate = new ShopDelegate();
            Bundle args = new Bundle();
            if (clickType ==12){ //进入搜索商铺
                if (entity != null) {
                    final int store_id = entity.getField(SearchFields.STORE_ID);
                    args.putInt("id", store_id);
                    shopDelegate.setArguments(args);
                    delegate.getSupportDelegate().start(shopDelegate);
                }
            }else {  //进入附近
                if (entity != null) {
                    // This branch catches every click type except 5, 12 and 13. For example, a
                    // listener built with 0 ends up here and reads NearbyStoreField.ID.
                    final int store_id = entity.getField(NearbyStoreField.ID);
                    args.putInt("id", store_id);
                    shopDelegate.setArguments(args);
                    // Nearby stores open through the parent delegate's own delegate, not this
                    // fragment's own.
                    delegate.getParentDelegate().getSupportDelegate().start(shopDelegate);
                }
            }

        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
