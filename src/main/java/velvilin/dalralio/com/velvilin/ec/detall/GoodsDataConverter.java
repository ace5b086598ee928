/*
 * Turns a goods-detail JSON response into a single row for the detail screen. convert reads the
 * raw string held by DataConverter and walks the data object's base_info, store and comment
 * sections plus a few top-level arrays and flags. It makes the store and reviewer image paths
 * absolute and packs every value into one MultipleItemEntity keyed by GoodsField. The image list
 * lives in a field between calls, and the result is the inherited ENTITIES list, to which each
 * call appends at most one entity.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ui.recycler.DataConverter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class GoodsDataConverter extends DataConverter {
    /**
     * Static hook for the Robust patch framework, passed to PatchProxy so that an installed patch
     * can replace convert.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Image URLs of the last parsed goods. The list starts empty and is replaced, not appended to,
     * whenever a response carries thumb_url, so a response without that key keeps the previous
     * list.
     */
    private ArrayList<String> thumbUrls = new ArrayList<>();

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // When PatchProxy reports the call as handled by a patch, its result is returned and none
        // of the parsing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 399, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // A response without a data object adds no entity, and the list is returned unchanged.
        JSONObject data = JSON.parseObject(this.getJsonData()).getJSONObject("data");
        if (data != null) {
            JSONObject base_info = data.getJSONObject("base_info");
            // fastjson's getIntValue and getDoubleValue give 0 for absent keys and getString gives
            // null, so missing scalars do not stop the conversion. The base_info, store and
            // comment objects are dereferenced without a check, so they must be present whenever
            // data is.
            int id = base_info.getIntValue("id");
            int sid = base_info.getIntValue("sid");
            //解析图片json
            JSONArray array = base_info.getJSONArray("thumb_url");
            if (array != null) {
                // The array is written back to JSON text and read again as a list of strings, so
                // each element ends up as a String; for example ["a.jpg","b.jpg"] becomes a
                // two-element list.
                String jsonString = JSONObject.toJSONString(array, SerializerFeature.WriteClassName);
                thumbUrls = (ArrayList<String>) JSONObject.parseArray(jsonString, String.class);
            }
            String name = base_info.getString("name");
            double pro_price = base_info.getDoubleValue("product_price");
            int province = base_info.getIntValue("province");
            int city = base_info.getIntValue("city");
            int has_spec = base_info.getIntValue("has_spec");
            int sales = base_info.getIntValue("sales");
            int total = base_info.getIntValue("total");
            int status = base_info.getIntValue("status");
            double min_price = base_info.getDoubleValue("min_price");
            double max_price = base_info.getDoubleValue("max_price");
            String province_name = base_info.getString("province_name");
            String city_name = base_info.getString("city_name");
            String contentUrl = base_info.getString("content");
            // dispatch_price is kept as text, unlike the numeric prices above.
            String dispatch_price = base_info.getString("dispatch_price");
            int is_free_shipping = base_info.getIntValue("is_free_shipping");
            // spec, options and params are stored as raw JSONArray values for the screen to read;
            // each is null when its key is absent.
            JSONArray spec = data.getJSONArray("spec");
            JSONArray options = data.getJSONArray("options");
            JSONObject store = data.getJSONObject("store");
            int store_id = store.getIntValue("id");
            String store_logo = store.getString("store_logo");
            String store_logo_address;
            // Logos without "http" are treated as relative file names and get the file host
            // prepended. For example, "a/b.png" becomes that host prefix followed by "a/b.png",
            // while a full URL is kept as given and a missing logo stays null.
            if (store_logo != null && !store_logo.contains("http")) {
                store_logo_address = "https://www.mall.example/files/" + store_logo;
            } else {
                store_logo_address = store_logo;
            }
            String store_name = store.getString("store_name");
            String store_qq = store.getString("store_qq");
            String mobile = store.getString("mobile");
            String address = store.getString("address");
            // The boxed Double comes from getDoubleValue, so it is 0.0 rather than null when the
            // store has no coordinates.
            Double lng = store.getDoubleValue("longitude");
            Double lat = store.getDoubleValue("latitude");
            String distance = store.getString("distance");
            JSONObject comment = data.getJSONObject("comment");
            // Counts for all, positive, moderate and negative reviews; an absent key reads as 0.
            int all = comment.getIntValue("all");
            int positive = comment.getIntValue("positive");
            int moderate = comment.getIntValue("moderate");
            int negative = comment.getIntValue("negative");
            JSONObject lastItem = comment.getJSONObject("comment");
            // A goods with no reviews yet has no nested "comment": its logo, name and content
            // stay null.
            if (lastItem == null) {
                lastItem = new JSONObject();
            }
            String comment_logo = lastItem.getString("logo");
            String comment_logo_address;
            // Reviewer avatars follow the store-logo rule: a path such as "u/7.jpg" gets the host
            // prefix, and a value containing "http" passes through unchanged.
            if (comment_logo != null && !comment_logo.contains("http")) {
                comment_logo_address = "https://www.mall.example/files/" + comment_logo;
            } else {
                comment_logo_address = comment_logo;
            }
            String comment_name = lastItem.getString("name");
            String comment_content = lastItem.getString("content");
            JSONArray params = data.getJSONArray("params");
            int is_collect = data.getIntValue("is_collect");
            String shareMsg = data.getString("share_msg");
            // Each value read above is stored under its own GoodsField key, and the screen reads
            // it back by that key.
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(GoodsField.ID, id)
                    .setField(GoodsField.SID, sid)
                    .setField(GoodsField.THUMB_URL, thumbUrls)
                    .setField(GoodsField.NAME, name)
                    .setField(GoodsField.PRODUCT_PRICE, pro_price)
                    .setField(GoodsField.PROVINCE, province)
                    .setField(GoodsField.CITY, city)
                    .setField(GoodsField.HAS_SPEC, has_spec)
                    .setField(GoodsField.TOTAL, total)
                    .setField(GoodsField.SALES, sales)
                    .setField(GoodsField.STATUS, status)
                    .setField(GoodsField.MIN_PRICE, min_price)
                    .setField(GoodsField.MAX_PRICE, max_price)
                    .setField(GoodsField.PROVINCE_NAME, province_name)
                    .setField(GoodsField.CITY_NAME, city_name)
                    .setField(GoodsField.CONTENTURL, contentUrl)
                    .setField(GoodsField.SPEC, spec)
                    .setField(GoodsField.OPTIONS, options)
                    .setField(GoodsField.STORE_ID, store_id)
                    .setField(GoodsField.STORE_LOGO, store_logo_address)
                    .setField(GoodsField.STORE_NAME, store_name)
                    .setField(GoodsField.STORE_QQ, store_qq)
                    .setField(GoodsField.MOBILE, mobile)
                    .setField(GoodsField.ADDRESS, address)
                    .setField(GoodsField.LONGITUDE, lng)
                    .setField(GoodsField.LATITUDE, lat)
                    .setField(GoodsField.DISTANCE, distance)
                    .setField(GoodsField.DISPATCH_PRICE, dispatch_price)
                    .setField(GoodsField.IS_FREE_SHIPPING, is_free_shipping)
                    .setField(GoodsField.ALL, all)
                    .setField(GoodsField.POSITIVE, positive)
                    .setField(GoodsField.MODERATE, moderate)
                    .setField(GoodsField.NEGATIVE, negative)
                    .setField(GoodsField.COMMENT_LOGO, comment_logo_address)
                    .setField(GoodsField.COMMENT_NAME, comment_name)
                    .setField(GoodsField.COMMENT_CONTENT, comment_content)
                    .setField(GoodsField.GOODS_PARAMS, params)
                    .setField(GoodsField.IS_COLLECT, is_collect)
                    .setField(GoodsField.SHARE_MSG, shareMsg)
                    .build();
            // ENTITIES comes from DataConverter; this method only appends to it and never clears
            // it.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
