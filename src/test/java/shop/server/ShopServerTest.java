package shop.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The server rules the screens rest on, asked over HTTP as the app asks. */
public class ShopServerTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = new ShopServer();
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject post(String path, String form) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection)
                new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private String token(String phone, String password) throws IOException {
        final JSONObject answer = post("v1/user/login", "phone=" + phone + "&password=" + password);
        assertEquals(answer.toJSONString(), 0, answer.getIntValue("errorCode"));
        return answer.getJSONObject("data").getString("token");
    }

    private List<Integer> stars(String level) throws IOException {
        final JSONArray rows = post("v1/goods/getGoodsComment", "id=1&level=" + level)
                .getJSONObject("data").getJSONArray("data");
        final List<Integer> stars = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            stars.add(rows.getJSONObject(i).getIntValue("star"));
        }
        return stars;
    }

    @Test
    public void commentsAreFilteredByLevel() throws IOException {
        assertEquals(List.of(5, 4, 3, 2, 1), stars("all"));
        assertEquals(List.of(5, 4), stars("positive"));
        assertEquals(List.of(3), stars("moderate"));
        assertEquals(List.of(2, 1), stars("negative"));
        final JSONObject unknown = post("v1/goods/getGoodsComment", "id=999&level=all");
        assertNotEquals(0, unknown.getIntValue("errorCode"));
        assertEquals("商品不存在", unknown.getString("msg"));
    }

    @Test
    public void cartRowsAreAddedWithinStockDeletedAndOrdered() throws IOException {
        assertEquals(401, post("v1/cart/addCart", "goods_id=1&option_id=101&total=1").getIntValue("errorCode"));
        final String token = token("13800000000", "123456");
        // seeded: cart row 1 holds 1 of option 101 (stock 5)
        assertEquals(1, post("v1/cart/addCart", "token=" + token + "&goods_id=1&option_id=101&total=5")
                .getIntValue("errorCode"));
        assertEquals(1, post("v1/cart/addCart?token=" + token, "goods_id=1&option_id=101&total=4")
                .getJSONObject("data").getIntValue("cart_id"));
        final int banana = post("v1/cart/addCart", "token=" + token + "&goods_id=2&option_id=201&total=2")
                .getJSONObject("data").getIntValue("cart_id");
        final JSONArray goods = post("v1/cart/getCartList", "token=" + token).getJSONArray("data")
                .getJSONObject(0).getJSONArray("goods");
        assertEquals(5, goods.getJSONObject(0).getIntValue("total"));
        assertEquals(2, goods.size());

        assertEquals(1, post("v1/cart/deleteCart", "token=" + token + "&cart_ids=" + banana)
                .getJSONObject("data").getIntValue("deleted"));
        final JSONObject order = post("v1/order/createOrder", "token=" + token + "&cart_ids=1," + banana)
                .getJSONObject("data");
        assertEquals(64.0, order.getDoubleValue("total_price"), 0.001);
        assertEquals(0, post("v1/cart/getCartList", "token=" + token).getJSONArray("data").size());
        assertEquals(1, post("v1/order/createOrder", "token=" + token + "&cart_ids=1").getIntValue("errorCode"));
        // the other user's cart is untouched
        assertEquals(1, post("v1/cart/getCartList", "token=" + token("13900000000", "654321"))
                .getJSONArray("data").size());
    }

    @Test
    public void nearbyStoresComeNearestFirst() throws IOException {
        final JSONObject data = post("v1/store/getNearbyStore", "longitude=116.409&latitude=39.915&industry=1")
                .getJSONObject("data");
        final JSONArray stores = data.getJSONArray("data");
        assertEquals(2, data.getIntValue("count"));
        assertEquals(2, stores.getJSONObject(0).getIntValue("id"));
        assertEquals("85m", stores.getJSONObject(0).getString("distance"));
        assertEquals(1, stores.getJSONObject(1).getIntValue("id"));
        assertEquals("4.4km", stores.getJSONObject(1).getString("distance"));
    }

    @Test
    public void loginRefusesAWrongPassword() throws IOException {
        final JSONObject answer = post("v1/user/login", "phone=13800000000&password=654321");
        assertEquals(1, answer.getIntValue("errorCode"));
        assertEquals("密码错误", answer.getString("msg"));
    }
}
