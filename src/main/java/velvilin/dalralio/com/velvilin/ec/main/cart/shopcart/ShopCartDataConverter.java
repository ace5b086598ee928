/*
 * Turns the cart JSON response into one recycler item per shop: each element of the top-level
 * "data" array becomes an entity holding the shop id, the shop name and that shop's raw "goods"
 * array, left unexpanded for later use.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart.shopcart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.main.cart.ShopCartField;
import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class ShopCartDataConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When a loaded Robust patch handles this method, its list is returned and the parsing
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 638, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Expects a JSON object at the top level; only its "data" array is read.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // With no "data" key the loop is skipped and the list comes back without new items.
        if (dataArray != null) {
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                // getIntValue yields 0 when "sid" is absent, while a missing name or goods list
                // stays null.
                final int shopId = dataObject.getIntValue("sid");
                final String shopName = dataObject.getString("store_name");
                final JSONArray goodsArray = dataObject.getJSONArray("goods");
                // item type 9: one shop with its goods list
                final MultipleItemEntity entity=MultipleItemEntity.builder()
                        .setItemType(ItemType.ITEM_SHOP_CART)
                        .setField(ShopCartField.SHOP_ID,shopId)
                        .setField(ShopCartField.SHOP_NAME,shopName)
                        .setField(ShopCartField.GOODS_LIST,goodsArray)
                        .build();
                // Appends in array order to the inherited ENTITIES list, which is also what the
                // method returns.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
