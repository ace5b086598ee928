package velvilin.dalralio.com.velvilin.ec.main.index;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class IndexDataConverter extends DataConverter {
    public static ChangeQuickRedirect redirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 674, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        String text = getJsonData();
        JSONArray dataArray = JSON.parseObject(text).getJSONArray("data");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.size(); i++) {
                JSONObject type = dataArray.getJSONObject(i);
                String text2 = type.getString("name");
                String imgUrl = type.getString("thumb_url");
                String bannerUrl = type.getString("banner");
                int id = type.getIntValue("id");
                // Relative paths are completed with the server's base address
                if (!imgUrl.contains("http")) {
                    imgUrl = "https://www.shop.example/mall/" + imgUrl;
                }
                if (!bannerUrl.contains("http")) {
                    bannerUrl = "https://www.shop.example/mall/" + bannerUrl;
                }
                MultipleItemEntity instance = MultipleItemEntity.builder().setField(MultipleFields.ITEM_TYPE, 12).setField(MultipleFields.IMAGE_URL, imgUrl).setField(MultipleFields.ID, id).setField(MultipleFields.TEXT, text2).setField(MultipleFields.SPAN_SIZE, 1).setField(MultipleFields.BANNERS, bannerUrl).build();
                ENTITIES.add(instance);
            }
        }
        return ENTITIES;
    }
}
