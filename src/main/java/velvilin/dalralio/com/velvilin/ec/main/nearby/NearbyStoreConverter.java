package velvilin.dalralio.com.velvilin.ec.main.nearby;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Turns the nearby-store data into list rows, one per store, each with item type 11 and span size
 * 1.
 */
public class NearbyStoreConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final com.b.a.e content = com.b.a.a_2.b(getJsonData());
        final com.b.a.e data = content.d("data");
        // The total count sits next to the inner array under "data" and is copied into every row
        // as COUNT.
        final int count = data.g("count");
        final com.b.a.b_2 dataArray = data.e("data");
        if (dataArray!=null){
            int size = dataArray.size();
            for (int i=0;i<size;i++){
                final com.b.a.e item = dataArray.a(i);
                final int store_id = item.g("id");
                final String store_name = item.j("store_name");
                String store_logo = item.j("store_logo");
                // A relative logo path gets the media base prefix, e.g. "a.png" becomes base +
                // "a.png". Any value containing "http" stays as it is.
                if (store_logo != null && !store_logo.contains("http")){
                    store_logo = "https://www.store.example/media/"+ store_logo;
                }
                final double avg_price = item.i("average_price");
                final double longitude = item.i("longitude");
                final double latitude = item.i("latitude");
                final String addrss = item.j("address");
                // Distance stays a string and is not parsed to a number.
                final String distance = item.j("distance");
                final int industry = item.g("industry");
                String icon = item.j("icon");
                // Icons follow the same prefix rule as logos.
                if (!icon.contains("http")){
                    icon = "https://www.store.example/media/"+ icon;
                }
                final int star = item.g("average_star");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(NearbyStoreField.ID,store_id)
                        .setField(NearbyStoreField.STORE_LOGO,store_logo)
                        .setField(NearbyStoreField.STORE_NAME,store_name)
                        .setField(NearbyStoreField.ADDRESS,addrss)
                        .setField(NearbyStoreField.STAR,star)
                        .setField(NearbyStoreField.AVERAGE_PRICE,avg_price)
                        .setField(NearbyStoreField.LONGITUDE,longitude)
                        .setField(NearbyStoreField.LATITUDE,latitude)
                        .setField(NearbyStoreField.DISTANCE,distance)
                        .setField(NearbyStoreField.INDUSTRY,industry)
                        .setField(NearbyStoreField.ICON,icon)
                        .setField(NearbyStoreField.COUNT,count)
                        .setItemType(11)
                        .setField(MultipleFields.SPAN_SIZE,1)
                        .build();

                ENTITIES.add(entity);

            }
        }
        return ENTITIES;
    }
}
