package velvilin.dalralio.com.velvilin.ec.main.shop;

/**
 * Keys of one goods row of the shop page (ID is the goods id).
 */
public enum ShopFields {
    ID,
    NAME,
    PRICE,
    IMAGE_URL
}
