/*
 * Turns a paged store list into shop-list rows keyed by NearbyStoreField. The body's "data" object
 * holds the total "count" and an inner "data" array of stores. Each row gets that total count,
 * span size 1 and the store's position, rating, price and industry fields. Relative logo and icon
 * paths are turned into absolute links under a fixed media base.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class NearbyStoreConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONObject content = JSON.parseObject(getJsonData());
        // The outer "data" object must exist, because count is read from it before the inner array
        // is checked.
        final JSONObject data = content.getJSONObject("data");
        // This is the total reported by the server, and the same value is copied into every row.
        final int count = data.getIntValue("count");
        final JSONArray dataArray = data.getJSONArray("data");
        // A missing inner array adds no rows and returns ENTITIES as it stands.
        if (dataArray!=null){
            int size = dataArray.size();
            for (int i=0;i<size;i++){
                final JSONObject item = dataArray.getJSONObject(i);
                final int store_id = item.getIntValue("id");
                final String store_name = item.getString("store_name");
                String store_logo = item.getString("store_logo");
                // A null logo stays null, and a value that already contains "http" is kept. Any
                // other value, such as "a/b.png", gets the base prefixed to it.
                if (store_logo != null && !store_logo.contains("http")){
                    store_logo = "https://www.store.example/media/"+ store_logo;
                }
                // getDoubleValue yields 0.0 for a missing price, longitude or latitude, so such
                // stores show up at 0,0.
                final double avg_price = item.getDoubleValue("average_price");
                final double longitude = item.getDoubleValue("longitude");
                final double latitude = item.getDoubleValue("latitude");
                final String address = item.getString("address");
                // The distance is kept as the string the server sent, with no parsing or unit
                // conversion.
                final String distance = item.getString("distance");
                final int industry = item.getIntValue("industry");
                String icon = item.getString("icon");
                // The icon follows the same prefixing rule as the logo.
                if (!icon.contains("http")){
                    icon = "https://www.store.example/media/"+ icon;
                }
                // getIntValue gives 0 stars when "average_star" is absent.
                final int star = item.getIntValue("average_star");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(NearbyStoreField.ID,store_id)
                        .setField(NearbyStoreField.STORE_LOGO,store_logo)
                        .setField(NearbyStoreField.STORE_NAME,store_name)
                        .setField(NearbyStoreField.ADDRESS,address)
                        .setField(NearbyStoreField.STAR,star)
                        .setField(NearbyStoreField.AVERAGE_PRICE,avg_price)
                        .setField(NearbyStoreField.LONGITUDE,longitude)
                        .setField(NearbyStoreField.LATITUDE,latitude)
                        .setField(NearbyStoreField.DISTANCE,distance)
                        .setField(NearbyStoreField.INDUSTRY,industry)
                        .setField(NearbyStoreField.ICON,icon)
                        .setField(NearbyStoreField.COUNT,count)
                        .setItemType(ItemType.ITEM_SHOP_LIST)
                        .setField(MultipleFields.SPAN_SIZE,1)
                        .build();

                ENTITIES.add(entity);

            }
        }
        return ENTITIES;
    }
}
