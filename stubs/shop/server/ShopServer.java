// Stand-in for the shop's HTTP server (not reachable here): a small server on the JDK's
// com.sun.net.httpserver answering the app's v1/... paths (each listed in answer below) from
// in-memory state seeded from seed.json (users, categories, industries, stores, goods, comments,
// carts, collections).
package shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ShopServer {

    private final JSONArray users, categories, industries, stores, goods, comments, carts, collections;
    private final JSONArray orders = new JSONArray();
    private final Map<String, Integer> tokens = new HashMap<>();
    private int nextCartId = 1;
    private HttpServer server;

    public ShopServer() {
        final JSONObject seed = JSON.parseObject(readSeed());
        users = seed.getJSONArray("users");
        categories = seed.getJSONArray("categories");
        industries = seed.getJSONArray("industries");
        stores = seed.getJSONArray("stores");
        goods = seed.getJSONArray("goods");
        comments = seed.getJSONArray("comments");
        carts = seed.getJSONArray("carts");
        collections = seed.getJSONArray("collections");
        for (int i = 0; i < carts.size(); i++) {
            nextCartId = Math.max(nextCartId, carts.getJSONObject(i).getIntValue("id") + 1);
        }
    }

    private static String readSeed() {
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Listens on 127.0.0.1 at port (0 = any free port). */
    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        final Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        path = path.contains("v1/") ? path.substring(path.indexOf("v1/")) : path;
        JSONObject answer;
        synchronized (this) {
            answer = answer(path, params);
        }
        final int status = answer == null ? 404 : 200;
        if (answer == null) {
            answer = fail(404, "not found");
        }
        final byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> p) {
        final Integer user = tokens.get(p.get("token"));
        switch (path) {
            case "v1/index/getIndexData":
                return ok(categories);
            case "v1/goods/getGoodsDetail":
                return goodsDetail(p, user);
            case "v1/goods/getGoodsComment":
                return goodsComment(p);
            case "v1/store/getIndustry":
                return ok(industries);
            case "v1/store/getNearbyStore":
                return nearbyStore(p);
            case "v1/store/getStoreGoods":
                return storeGoods(p);
            case "v1/search/search":
                return search(p);
            case "v1/user/login":
                return login(p);
            case "v1/goods/collectGoods":
            case "v1/cart/getCartList":
            case "v1/cart/addCart":
            case "v1/cart/deleteCart":
            case "v1/order/createOrder":
                return user == null ? fail(401, "请先登录") : userAnswer(path, p, user);
            default:
                return null;
        }
    }

    private JSONObject userAnswer(String path, Map<String, String> p, int user) {
        switch (path) {
            case "v1/goods/collectGoods":
                return collect(p, user);
            case "v1/cart/getCartList":
                return cartList(user);
            case "v1/cart/addCart":
                return addCart(p, user);
            case "v1/cart/deleteCart":
                return deleteCart(p, user);
            default:
                return createOrder(p, user);
        }
    }

    private JSONObject goodsDetail(Map<String, String> p, Integer user) {
        final JSONObject g = byId(goods, intParam(p, "id"));
        if (g == null) {
            return fail(1, "商品不存在");
        }
        final JSONObject s = byId(stores, g.getIntValue("sid"));
        final JSONArray options = g.getJSONArray("options");
        final JSONObject base = new JSONObject();
        for (String key : Arrays.asList("id", "sid", "thumb_url", "name", "product_price", "sales", "status",
                "content", "dispatch_price", "is_free_shipping")) {
            base.put(key, g.get(key));
        }
        for (String key : Arrays.asList("province", "city", "province_name", "city_name")) {
            base.put(key, s.get(key));
        }
        int total = 0;
        double min = Double.MAX_VALUE, max = 0;
        for (int i = 0; i < options.size(); i++) {
            final JSONObject o = options.getJSONObject(i);
            total += o.getIntValue("stock");
            min = Math.min(min, o.getDoubleValue("product_price"));
            max = Math.max(max, o.getDoubleValue("product_price"));
        }
        base.put("has_spec", options.size() > 1 ? 1 : 0);
        base.put("total", total);
        base.put("min_price", min);
        base.put("max_price", max);
        final JSONObject store = new JSONObject();
        for (String key : Arrays.asList("id", "store_logo", "store_name", "store_qq", "mobile", "address",
                "longitude", "latitude")) {
            store.put(key, s.get(key));
        }
        store.put("distance", p.containsKey("longitude") && p.containsKey("latitude")
                ? distanceText(s, doubleParam(p, "longitude"), doubleParam(p, "latitude")) : "");
        final JSONObject comment = new JSONObject();
        final int[] counts = new int[4];
        JSONObject latest = null;
        for (JSONObject c : commentsOf(g.getIntValue("id"), "all")) {
            counts[0]++;
            final int star = c.getIntValue("star");
            counts[star >= 4 ? 1 : star == 3 ? 2 : 3]++;
            if (latest == null || c.getString("create_time").compareTo(latest.getString("create_time")) > 0) {
                latest = c;
            }
        }
        comment.put("all", counts[0]);
        comment.put("positive", counts[1]);
        comment.put("moderate", counts[2]);
        comment.put("negative", counts[3]);
        if (latest != null) {
            final JSONObject last = new JSONObject();
            last.put("logo", user(latest).getString("avatarUrl"));
            last.put("name", nickname(latest));
            last.put("content", latest.getString("content"));
            comment.put("comment", last);
        }
        final JSONObject data = new JSONObject();
        data.put("base_info", base);
        data.put("spec", g.getJSONArray("spec"));
        data.put("options", options);
        data.put("store", store);
        data.put("comment", comment);
        data.put("params", g.getJSONArray("params"));
        data.put("is_collect", user != null && collected(user, g.getIntValue("id")) != null ? 1 : 0);
        data.put("share_msg", g.getString("name") + " 仅需¥" + g.getString("product_price"));
        return ok(data);
    }

    private JSONObject goodsComment(Map<String, String> p) {
        final JSONObject g = byId(goods, intParam(p, "id"));
        if (g == null) {
            return fail(1, "商品不存在");
        }
        final JSONArray list = new JSONArray();
        for (JSONObject c : commentsOf(g.getIntValue("id"), p.get("level"))) {
            final JSONObject item = new JSONObject();
            item.put("option_name", byId(g.getJSONArray("options"), c.getIntValue("option_id")).getString("title"));
            item.put("nickname", nickname(c));
            item.put("head_img", user(c).getString("avatarUrl"));
            for (String key : Arrays.asList("star", "anonymous", "content", "images", "reply_content",
                    "create_time", "reply_time")) {
                item.put(key, c.get(key));
            }
            list.add(item);
        }
        if (list.isEmpty()) {
            return fail(1, "暂无评价");
        }
        final JSONObject data = new JSONObject();
        data.put("count", list.size());
        data.put("data", list);
        return ok(data);
    }

    /** Comments of a goods at a level: positive 4-5 stars, moderate 3, negative 1-2, else all. */
    private List<JSONObject> commentsOf(int goodsId, String level) {
        final List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            final JSONObject c = comments.getJSONObject(i);
            final int star = c.getIntValue("star");
            final boolean match = "positive".equals(level) ? star >= 4
                    : "moderate".equals(level) ? star == 3
                    : "negative".equals(level) ? star <= 2 : true;
            if (c.getIntValue("goods_id") == goodsId && match) {
                list.add(c);
            }
        }
        return list;
    }

    private JSONObject user(JSONObject comment) {
        return byId(users, comment.getIntValue("user_id"));
    }

    private String nickname(JSONObject comment) {
        return comment.getIntValue("anonymous") == 1 ? "匿名用户" : user(comment).getString("nickname");
    }

    private JSONObject nearbyStore(Map<String, String> p) {
        final double lng = doubleParam(p, "longitude"), lat = doubleParam(p, "latitude");
        final int industry = intParam(p, "industry");
        final List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < stores.size(); i++) {
            final JSONObject s = stores.getJSONObject(i);
            if (industry == 0 || s.getIntValue("industry") == industry) {
                final JSONObject item = new JSONObject();
                for (String key : Arrays.asList("id", "store_name", "store_logo", "average_price", "longitude",
                        "latitude", "address", "industry", "icon", "average_star")) {
                    item.put(key, s.get(key));
                }
                item.put("distance", distanceText(s, lng, lat));
                item.put("meters", meters(s, lng, lat));
                list.add(item);
            }
        }
        list.sort((a, b) -> Double.compare(a.getDoubleValue("meters"), b.getDoubleValue("meters")));
        list.forEach(item -> item.remove("meters"));
        final JSONObject data = new JSONObject();
        data.put("count", list.size());
        data.put("data", list);
        return ok(data);
    }

    /** Haversine distance in meters from the point to the store. */
    private static double meters(JSONObject store, double lng, double lat) {
        final double p1 = Math.toRadians(lat), p2 = Math.toRadians(store.getDoubleValue("latitude"));
        final double dl = Math.toRadians(store.getDoubleValue("longitude") - lng);
        final double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static String distanceText(JSONObject store, double lng, double lat) {
        final double m = meters(store, lng, lat);
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000);
    }

    private JSONObject storeGoods(Map<String, String> p) {
        final JSONObject s = byId(stores, intParam(p, "id"));
        if (s == null) {
            return fail(1, "店铺不存在");
        }
        final JSONArray list = new JSONArray();
        for (int i = 0; i < goods.size(); i++) {
            if (goods.getJSONObject(i).getIntValue("sid") == s.getIntValue("id")) {
                list.add(goodsItem(goods.getJSONObject(i)));
            }
        }
        final JSONObject data = new JSONObject();
        data.put("store", storeItem(s));
        data.put("goods", list);
        return ok(data);
    }

    private static JSONObject goodsItem(JSONObject g) {
        final JSONObject item = new JSONObject();
        item.put("id", g.get("id"));
        item.put("name", g.get("name"));
        item.put("product_price", g.get("product_price"));
        item.put("thumb_url", g.getJSONArray("thumb_url").get(0));
        return item;
    }

    private static JSONObject storeItem(JSONObject s) {
        final JSONObject item = new JSONObject();
        for (String key : Arrays.asList("id", "store_name", "store_logo", "address")) {
            item.put(key, s.get(key));
        }
        return item;
    }

    private JSONObject search(Map<String, String> p) {
        final String keyword = p.getOrDefault("keyword", "");
        final boolean store = "store".equals(p.get("type"));
        final JSONArray from = store ? stores : goods;
        final JSONArray list = new JSONArray();
        for (int i = 0; i < from.size(); i++) {
            final JSONObject o = from.getJSONObject(i);
            if (o.getString(store ? "store_name" : "name").contains(keyword)) {
                list.add(store ? storeItem(o) : goodsItem(o));
            }
        }
        return ok(list);
    }

    private JSONObject login(Map<String, String> p) {
        for (int i = 0; i < users.size(); i++) {
            final JSONObject u = users.getJSONObject(i);
            if (u.getString("phone").equals(p.get("phone"))) {
                if (!u.getString("password").equals(p.get("password"))) {
                    return fail(1, "密码错误");
                }
                final String token = UUID.randomUUID().toString();
                tokens.put(token, u.getIntValue("id"));
                final JSONObject profile = new JSONObject();
                profile.put("profileId", u.get("id"));
                profile.put("nickname", u.get("nickname"));
                profile.put("avatarUrl", u.get("avatarUrl"));
                profile.put("phone", u.get("phone"));
                final JSONObject data = new JSONObject();
                data.put("token", token);
                data.put("profile", profile);
                return ok(data);
            }
        }
        return fail(1, "用户不存在");
    }

    private JSONObject collected(int user, int goodsId) {
        for (int i = 0; i < collections.size(); i++) {
            final JSONObject c = collections.getJSONObject(i);
            if (c.getIntValue("user_id") == user && c.getIntValue("goods_id") == goodsId) {
                return c;
            }
        }
        return null;
    }

    private JSONObject collect(Map<String, String> p, int user) {
        final int id = intParam(p, "id");
        if (byId(goods, id) == null) {
            return fail(1, "商品不存在");
        }
        final JSONObject row = collected(user, id);
        if (row != null) {
            collections.remove(row);
        } else {
            collections.add(new JSONObject().fluentPut("user_id", user).fluentPut("goods_id", id));
        }
        return ok(new JSONObject().fluentPut("is_collect", row == null ? 1 : 0));
    }

    private JSONObject cartList(int user) {
        final Map<Integer, JSONObject> byStore = new LinkedHashMap<>();
        for (int i = 0; i < carts.size(); i++) {
            final JSONObject row = carts.getJSONObject(i);
            if (row.getIntValue("user_id") != user) {
                continue;
            }
            final JSONObject g = byId(goods, row.getIntValue("goods_id"));
            final JSONObject o = byId(g.getJSONArray("options"), row.getIntValue("option_id"));
            final JSONObject s = byId(stores, g.getIntValue("sid"));
            final JSONObject group = byStore.computeIfAbsent(s.getIntValue("id"), sid -> new JSONObject()
                    .fluentPut("sid", sid).fluentPut("store_name", s.get("store_name")).fluentPut("goods", new JSONArray()));
            group.getJSONArray("goods").add(new JSONObject()
                    .fluentPut("id", g.get("id")).fluentPut("cart_id", row.get("id")).fluentPut("sid", s.get("id"))
                    .fluentPut("goods_status", g.get("status")).fluentPut("total", row.get("total"))
                    .fluentPut("option_id", o.get("id")).fluentPut("option_name", o.get("title"))
                    .fluentPut("name", g.get("name")).fluentPut("img_url", g.getJSONArray("thumb_url").get(0))
                    .fluentPut("product_price", o.get("product_price")).fluentPut("old_price", o.get("old_price"))
                    .fluentPut("stock", o.get("stock")));
        }
        return ok(new ArrayList<>(byStore.values()));
    }

    private JSONObject addCart(Map<String, String> p, int user) {
        final JSONObject g = byId(goods, intParam(p, "goods_id"));
        if (g == null) {
            return fail(1, "商品不存在");
        }
        if (g.getIntValue("status") != 1) {
            return fail(1, "商品已下架");
        }
        final JSONObject o = byId(g.getJSONArray("options"), intParam(p, "option_id"));
        if (o == null) {
            return fail(1, "规格不存在");
        }
        final int add = p.containsKey("total") ? intParam(p, "total") : 1;
        JSONObject row = null;
        for (int i = 0; i < carts.size(); i++) {
            final JSONObject r = carts.getJSONObject(i);
            if (r.getIntValue("user_id") == user && r.getIntValue("goods_id") == g.getIntValue("id")
                    && r.getIntValue("option_id") == o.getIntValue("id")) {
                row = r;
            }
        }
        final int total = (row == null ? 0 : row.getIntValue("total")) + add;
        if (add <= 0 || total > o.getIntValue("stock")) {
            return fail(1, "库存不足");
        }
        if (row == null) {
            row = new JSONObject().fluentPut("id", nextCartId++).fluentPut("user_id", user)
                    .fluentPut("goods_id", g.get("id")).fluentPut("option_id", o.get("id"));
            carts.add(row);
        }
        row.put("total", total);
        return ok(new JSONObject().fluentPut("cart_id", row.get("id")));
    }

    /** Removes (and returns) the user's cart rows with the ids in "cart_ids" ("1,2,3"). */
    private List<JSONObject> takeRows(Map<String, String> p, int user) {
        final List<String> ids = Arrays.asList(p.getOrDefault("cart_ids", "").replace(" ", "").split(","));
        final List<JSONObject> taken = new ArrayList<>();
        for (Iterator<Object> it = carts.iterator(); it.hasNext(); ) {
            final JSONObject row = (JSONObject) it.next();
            if (row.getIntValue("user_id") == user && ids.contains(row.getString("id"))) {
                taken.add(row);
                it.remove();
            }
        }
        return taken;
    }

    private JSONObject deleteCart(Map<String, String> p, int user) {
        return ok(new JSONObject().fluentPut("deleted", takeRows(p, user).size()));
    }

    private JSONObject createOrder(Map<String, String> p, int user) {
        final List<JSONObject> rows = takeRows(p, user);
        if (rows.isEmpty()) {
            return fail(1, "请选择要结算的商品");
        }
        double price = 0;
        for (JSONObject row : rows) {
            final JSONObject o = byId(byId(goods, row.getIntValue("goods_id")).getJSONArray("options"),
                    row.getIntValue("option_id"));
            price += o.getDoubleValue("product_price") * row.getIntValue("total");
        }
        final JSONObject order = new JSONObject().fluentPut("order_id", orders.size() + 1)
                .fluentPut("total_price", Math.round(price * 100) / 100.0);
        orders.add(new JSONObject().fluentPut("user_id", user).fluentPut("rows", rows).fluentPut("order", order));
        return ok(order);
    }

    private static JSONObject byId(JSONArray array, int id) {
        for (int i = 0; i < array.size(); i++) {
            if (array.getJSONObject(i).getIntValue("id") == id) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject ok(Object data) {
        return new JSONObject().fluentPut("errorCode", 0).fluentPut("msg", "success").fluentPut("data", data);
    }

    private static JSONObject fail(int code, String msg) {
        return new JSONObject().fluentPut("errorCode", code).fluentPut("msg", msg);
    }

    private static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double doubleParam(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            final int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
