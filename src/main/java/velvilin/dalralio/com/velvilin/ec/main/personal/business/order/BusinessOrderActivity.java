/*
 * Hosts one web page as the root screen. createDelegate packs the fixed order page address and a
 * title into a bundle under the keys url and title, and hands it to WebViewDelegate.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.os.Bundle;

import velvilin.dalralio.com.velvilin.activities.ProxyActivity;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.main.discover.WebViewDelegate;

/**
 * 商家订单: 以商城的订单网页为根页面
 */
public class BusinessOrderActivity extends ProxyActivity {
    static final String ORDER_URL = "https://www.shop.example/mall/business/order";

    @Override
    public StatusBarFragment createDelegate() {
        final Bundle args = new Bundle();
        args.putString("url", ORDER_URL);
        args.putString("title", "商家订单");
        return WebViewDelegate.newInstance(args);
    }
}
