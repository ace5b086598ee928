/*
 * Robolectric tests of RestClient against a ShopServer started by TestSupport. request() builds a
 * call with the parameter id=1 and three callbacks, and each callback records its outcome tagged
 * with whether it ran on the main thread. It then waits for the first record and asserts that
 * exactly one of the three callbacks ran. The tests show that a response body goes to success even
 * when it carries errorCode 401, that an unknown path goes to error with its HTTP code, and that
 * an unreachable server goes to failure, all on the main thread.
 */
package velvilin.dalralio.com.velvilin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    private ShopServer server;
    /** What each callback received, prefixed with whether it ran on the main thread. */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void request(String url) {
        // Clearing first makes calls.get(0) this request's callback.
        calls.clear();
        RestClient.builder().url(url).params("id", 1)
                .success(response -> record("success " + response))
                .error((code, msg) -> record("error " + code))
                .failure(() -> record("failure"))
                .build()
                .execute();
        TestSupport.idleUntil(() -> !calls.isEmpty());
        assertEquals(1, calls.size());
    }

    private void record(String call) {
        // For example, success on the main looper records "main success " followed by the body.
        calls.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + call);
    }

    private JSONObject successBody() {
        // The message shows the actual record when the check fails; success must have run on the
        // main thread.
        assertTrue(calls.get(0), calls.get(0).startsWith("main success "));
        // Drops the "main success " prefix and parses the rest as the JSON body.
        return JSON.parseObject(calls.get(0).substring("main success ".length()));
    }

    @Test
    public void successCarriesTheTokenOnlyOnceSignedIn() {
        request("v1/cart/getCartList");
        // Before sign-in the call still reaches success; the 401 is only the errorCode inside the
        // body.
        assertEquals(401, successBody().getIntValue("errorCode"));

        TestSupport.signIn();
        request("v1/cart/getCartList");
        final JSONObject body = successBody();
        assertEquals(0, body.getIntValue("errorCode"));
        assertEquals("红富士苹果", body.getJSONArray("data").getJSONObject(0)
                .getJSONArray("goods").getJSONObject(0).getString("name"));
    }

    @Test
    public void otherStatusGoesToErrorAndNoServerToFailure() {
        request("v1/no/such/path");
        // An unknown path answers 404, which goes to error with that code.
        assertEquals("main error 404", calls.get(0));

        // With no server listening the connection fails, so failure runs with no code; tearDown
        // then calls stop() a second time.
        server.stop();
        request("v1/goods/getGoodsComment");
        assertEquals("main failure", calls.get(0));
    }
}
