/*
 * Turns a review-list response string into review row entities, one per element of the nested data
 * array and in response order. Each review field is copied into the entity under its EvaluateField
 * key. The delegate passes in the raw response after checking its error code, and hands the
 * returned list to the adapter.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class EvaluateDataConverter extends DataConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 669, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // The response is expected as an object whose data field is itself an object holding a
        // data array; if either level is missing, no entities are added and the list is returned
        // as it is.
        final JSONObject jsonObject = JSON.parseObject(getJsonData()).getJSONObject("data");
        if (jsonObject != null) {
            final JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray != null) {
                final int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    final JSONObject evaluate = jsonArray.getJSONObject(i);
                    final String optionName = evaluate.getString("option_name");
                    final String nickname = evaluate.getString("nickname");
                    final String headImg = evaluate.getString("head_img");
                    // getIntValue yields 0 when the key is absent, so a missing star or anonymous
                    // value becomes 0 rather than null.
                    final int star = evaluate.getIntValue("star");
                    final int anonymous = evaluate.getIntValue("anonymous");
                    final String content = evaluate.getString("content");
                    // The images array is stored as the fastjson JSONArray, which is a List; the
                    // adapter reads it back as List<String> and walks it by index.
                    final JSONArray images = evaluate.getJSONArray("images");
                    final String replyContent = evaluate.getString("reply_content");
                    final String createTime = evaluate.getString("create_time");
                    final String replyTime = evaluate.getString("reply_time");
                    final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                            .setItemType(ItemType.GOODS_DETAILS_EVALUATE_ITEM)
                            .setField(EvaluateField.OPTION_NAME, optionName)
                            .setField(EvaluateField.NICKNAME, nickname)
                            .setField(EvaluateField.HEAD_IMG, headImg)
                            .setField(EvaluateField.STAR, star)
                            .setField(EvaluateField.ANONYMOUS, anonymous)
                            .setField(EvaluateField.CONTENT, content)
                            .setField(EvaluateField.IMAGES, images)
                            .setField(EvaluateField.REPLY_CONTENT, replyContent)
                            .setField(EvaluateField.CREATE_TIME, createTime)
                            .setField(EvaluateField.REPLY_TIME, replyTime)
                            .build();
                    // Entities go into the inherited ENTITIES list, which is also the return
                    // value.
                    ENTITIES.add(multipleItemEntity);
                }
            }
        }
        return ENTITIES;
    }
}
