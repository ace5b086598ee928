/*
 * Parses the response text set through setJsonData and turns each element of its data array into
 * one row. The flag given to the constructor chooses the row type and keys. Rows are appended to
 * the inherited ENTITIES list, which is also what convert returns.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns a v1/search/search answer into goods rows (SEARCH_GOODS_ITEM) or store rows
 * (ITEM_SHOP_LIST), as the request type says.
 */
public class SearchDataConverter extends DataConverter {

    /**
     * True builds goods rows for SEARCH_GOODS_ITEM, false builds store rows for ITEM_SHOP_LIST; it
     * must match the adapter the rows go to.
     */
    private final boolean goods;

    public SearchDataConverter(boolean goods) {
        this.goods = goods;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // A response without a data array adds no rows.
        if (dataArray != null) {
            for (int i = 0; i < dataArray.size(); i++) {
                final JSONObject item = dataArray.getJSONObject(i);
                final MultipleItemEntity entity;
                if (goods) {
                    // getIntValue yields 0 for a missing id and getString yields null for a
                    // missing text field; the price stays a string.
                    entity = MultipleItemEntity.builder()
                            .setItemType(ItemType.SEARCH_GOODS_ITEM)
                            .setField(SearchFields.GOODS_ID, item.getIntValue("id"))
                            .setField(SearchFields.GOODS_NAME, item.getString("name"))
                            .setField(SearchFields.GOODS_PRICE, item.getString("product_price"))
                            .setField(SearchFields.GOODS_THUMB, item.getString("thumb_url"))
                            .build();
                } else {
                    entity = MultipleItemEntity.builder()
                            .setItemType(ItemType.ITEM_SHOP_LIST)
                            .setField(SearchFields.STORE_ID, item.getIntValue("id"))
                            .setField(SearchFields.STORE_NAME, item.getString("store_name"))
                            .setField(SearchFields.STORE_LOGO, item.getString("store_logo"))
                            .setField(SearchFields.STORE_ADDRESS, item.getString("address"))
                            .build();
                }
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
