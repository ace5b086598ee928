package velvilin.dalralio.com.velvilin.ec.main.cart;

/**
 * Tab 2: the cart screen of ec.main.cart.shopcart.ShopCartDelegate under this package's binding.
 * As a tab it exits on a double back press and reloads on GET_FEEDBACK_DATA.
 */
public class ShopCartDelegate extends velvilin.dalralio.com.velvilin.ec.main.cart.shopcart.ShopCartDelegate {

    @Override
    protected boolean isTab() {
        return true;
    }
}
