/*
 * Turns the JSON text from getJsonData into classification entities. Each element of the top-level
 * "data" array yields one entity carrying name, thumbnail URL, banner URL and id, typed as
 * ITEM_INDEX_CLASSIFY with a span size of one. The entities are appended to the inherited ENTITIES
 * list, and that list is returned.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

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

public class IndexDataConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // A supported patch result replaces the whole conversion and is returned as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 674, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        // A response without a "data" array adds nothing and returns ENTITIES unchanged.
        if (dataArray != null) {
            for (int i = 0; i < dataArray.size(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                String name = item.getString("name");
                String imgUrl = item.getString("thumb_url");
                String bannerUrl = item.getString("banner");
                // getIntValue yields 0 when "id" is absent.
                int id = item.getIntValue("id");
                // Relative paths are completed with the server's base address
                if (!imgUrl.contains("http")) {
                    // The test is contains, not a prefix check: "img/a.png" becomes the base
                    // address followed by "img/a.png", while any value holding "http" anywhere is
                    // kept unchanged. The banner below follows the same rule.
                    imgUrl = "https://www.shop.example/mall/" + imgUrl;
                }
                if (!bannerUrl.contains("http")) {
                    bannerUrl = "https://www.shop.example/mall/" + bannerUrl;
                }
                MultipleItemEntity instance = MultipleItemEntity.builder().setField(MultipleFields.ITEM_TYPE, ItemType.ITEM_INDEX_CLASSIFY).setField(MultipleFields.IMAGE_URL, imgUrl).setField(MultipleFields.ID, id).setField(MultipleFields.TEXT, name).setField(MultipleFields.SPAN_SIZE, 1).setField(MultipleFields.BANNERS, bannerUrl).build();
                ENTITIES.add(instance);
            }
        }
        return ENTITIES;
    }
}
