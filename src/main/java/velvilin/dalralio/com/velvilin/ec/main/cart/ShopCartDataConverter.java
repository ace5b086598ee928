/*
 * Turns the cart JSON from getJsonData() into the goods rows the recycler list shows. Each element
 * of the top-level "data" array is one shop with a "goods" array. One row is built per goods item
 * and tagged ItemType.ITEM_SHOP_CART; shop entries go only into a side list. Every row also holds
 * references to two shared lists, one of all shops and one of all goods, plus its shop index and
 * its index within that shop. All shop and goods selection flags start false.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Extends DataConverter, whose getJsonData() supplies the raw text that convert() parses.
 */
public class ShopCartDataConverter extends DataConverter {
    /**
     * Static field that PatchProxy consults before convert() runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When PatchProxy reports the call as supported, its result is returned and none of the
        // conversion below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 557, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // dataList holds the returned rows. shopGoodsList and shopList are filled across the whole
        // loop and shared by reference with every row, so once convert() returns, each row sees
        // every shop and every goods item, not just its own shop's.
        ArrayList<MultipleItemEntity> dataList = new ArrayList<>();
        ArrayList<MultipleItemEntity> shopGoodsList = new ArrayList<>();
        ArrayList<MultipleItemEntity> shopList = new ArrayList<>();
        // A missing "data" key leaves array null, and the method then returns an empty list.
        JSONArray array = JSON.parseObject(getJsonData()).getJSONArray("data");
        if (array != null) {
            int arraySize = array.size();
            for (int i = 0; i < arraySize; i++) {
                JSONObject data = array.getJSONObject(i);
                JSONArray goodsArray = data.getJSONArray("goods");
                String storeName = data.getString("store_name");
                int storeId = data.getIntValue("sid");
                // Shops are added once per i and in order, so a row's shop is
                // shopList.get(SHOP_POSITION).
                shopList.add(MultipleItemEntity.builder().setField(ShopCartField.SHOP_NAME, storeName).setField(ShopCartField.SHOP_ID, storeId).setField(ShopCartField.SHOP_POSITION, i).setField(ShopCartField.SHOP_IS_SELECTED, false).build());
                int goodsSize = goodsArray.size();
                for (int j = 0; j < goodsSize; j++) {
                    JSONObject goods = goodsArray.getJSONObject(j);
                    // fastjson's getIntValue and getDoubleValue yield 0 for missing keys, so an
                    // absent stock or old_price becomes 0 rather than failing.
                    int goodsId = goods.getIntValue("id");
                    int cartId = goods.getIntValue("cart_id");
                    int sid = goods.getIntValue("sid");
                    int goodsStatus = goods.getIntValue("goods_status");
                    int total = goods.getIntValue("total");
                    int spec_id = goods.getIntValue("option_id");
                    String goodsName = goods.getString("name");
                    String imageUrl = goods.getString("img_url");
                    double product_price = goods.getDoubleValue("product_price");
                    double old_price = goods.getDoubleValue("old_price");
                    String optionName = goods.getString("option_name");
                    int stock = goods.getIntValue("stock");
                    // Relative image paths are resolved against the server's base URL
                    if (!imageUrl.contains("http")) {
                        // A value with "http" anywhere in it is kept unchanged; any other value,
                        // e.g. "a/b.jpg", is appended to the base URL.
                        imageUrl = "https://www.store.example/shop/" + imageUrl;
                    }
                    // shopGoodsList indices run across all shops. With two shops of 2 and 3 goods,
                    // the second shop's third item sits at index 4 here, while its row has
                    // POSITION 2 and SHOP_POSITION 1. Only these entries carry SID, GOODS_STATUS
                    // and SHOP_ID.
                    shopGoodsList.add(MultipleItemEntity.builder().setField(ShopCartField.GOODS_NAME, goodsName).setField(ShopCartField.GOODS_PRICE, product_price).setField(ShopCartField.OLD_PRICE, old_price).setField(ShopCartField.GOODS_IMAGE_URL, imageUrl).setField(ShopCartField.OPTION_NAME, optionName).setField(ShopCartField.GOODS_ID, goodsId).setField(ShopCartField.SID, sid).setField(ShopCartField.STOCK, stock).setField(ShopCartField.GOODS_STATUS, goodsStatus).setField(ShopCartField.TOTAL, total).setField(ShopCartField.SPEC_ID, spec_id).setField(ShopCartField.SHOP_ID, storeId).setField(ShopCartField.CART_ID, cartId).setField(ShopCartField.GOODS_IS_SELECTED, false).build());
                    // Rows are goods only, never shop headers, so the example above yields five
                    // rows. POSITION is j, the index within the shop.
                    dataList.add(MultipleItemEntity.builder().setField(MultipleFields.ITEM_TYPE, ItemType.ITEM_SHOP_CART).setField(ShopCartField.SPEC_ID, spec_id).setField(ShopCartField.GOODS_ID, goodsId).setField(ShopCartField.CART_ID, cartId).setField(ShopCartField.GOODS_NAME, goodsName).setField(ShopCartField.GOODS_PRICE, product_price).setField(ShopCartField.OLD_PRICE, old_price).setField(ShopCartField.GOODS_IMAGE_URL, imageUrl).setField(ShopCartField.OPTION_NAME, optionName).setField(ShopCartField.TOTAL, total).setField(ShopCartField.STOCK, stock).setField(ShopCartField.POSITION, j).setField(ShopCartField.GOODS_IS_SELECTED, false).setField(ShopCartField.GOODS_LIST, shopGoodsList).setField(ShopCartField.SHOP_LIST, shopList).setField(ShopCartField.SHOP_POSITION, i).build());
                }
            }
        }
        // Rows come out in shop order, then in goods order within each shop.
        return dataList;
    }
}
