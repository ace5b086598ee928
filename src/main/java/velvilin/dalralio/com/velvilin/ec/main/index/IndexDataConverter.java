package velvilin.dalralio.com.velvilin.ec.main.index;

import com.b.a.e;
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
        com.b.a.b_2 dataArray = com.b.a.a_2.b(text).e("data");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.size(); i++) {
                e type = dataArray.a(i);
                String text2 = type.j("name");
                String imgUrl = type.j("thumb_url");
                String bannerUrl = type.j("banner");
                int id = type.g("id");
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
