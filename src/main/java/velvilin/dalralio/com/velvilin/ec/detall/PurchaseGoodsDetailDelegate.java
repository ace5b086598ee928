package velvilin.dalralio.com.velvilin.ec.detall;

/**
 * The goods detail page opened from a shop page. It is GoodsDetailDelegate bound through its own
 * PurchaseGoodsDetailDelegate_ViewBinding.
 */
public class PurchaseGoodsDetailDelegate extends GoodsDetailDelegate {
}
