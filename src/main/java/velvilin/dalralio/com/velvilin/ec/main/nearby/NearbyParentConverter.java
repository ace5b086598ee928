/*
 * Builds parent category rows from a JSON body whose "data" array holds objects with "name" and
 * "id". Only the item at the position given to the constructor is marked checked. Each row carries
 * the title, the id, the check flag and the parent-title item type. Rows are appended to the
 * inherited ENTITIES list, which is returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class NearbyParentConverter extends DataConverter {

    private int position;

    public NearbyParentConverter(int position) {
        this.position = position;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final JSONObject content = JSON.parseObject(getJsonData());
        final JSONArray dataArray = content.getJSONArray("data");
        // If "data" is missing, ENTITIES is returned without any new rows.
        if (dataArray!=null){
            int size = dataArray.size();
            for (int i=0;i<size;i++){
                final JSONObject pItem = dataArray.getJSONObject(i);
                final String title = pItem.getString("name");
                // getIntValue yields 0 when "id" is absent.
                final int id = pItem.getIntValue("id");
                // For example, with position 2 and four items only the third is checked. A
                // position outside the array, such as -1, leaves every row unchecked.
                if (i==position){
                    pItem.put("is_check",true);
                }else{
                    pItem.put("is_check",false);
                }
                // The flag is written into the JSON object and read straight back, so isCheck
                // always equals i == position.
                final boolean isCheck = pItem.getBooleanValue("is_check");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(provideItemType())
                        .setField(NearbyCategoryField.PARENT_TITLE,title)
                        .setField(NearbyCategoryField.PARENT_ISCHECK,isCheck)
                        .setField(NearbyCategoryField.PARENT_ID,id)
                        .build();

                ENTITIES.add(entity);

            }
        }
        return ENTITIES;
    }

    private int provideItemType(){
        return ItemType.ITEM_NEARBY_PARENT_TITLE;
    }
}
