/*
 * Keys for the shop and goods values stored on cart entities. ShopCartDataConverter sets most of
 * them, but not POSTFEE, the PARENT_/CHILD_ spec keys, SPEC_LSIT or ALLSPEC.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

import com.meituan.robust.ChangeQuickRedirect;

public enum ShopCartField {
    SHOP_NAME,
    SHOP_ID,
    POSITION,
    GOODS_NAME,
    GOODS_IMAGE_URL,
    GOODS_PRICE,
    OLD_PRICE,
    GOODS_ID,
    SID,
    STOCK,
    GOODS_STATUS,
    TOTAL,
    OPTION_NAME,
    GOODS_IS_SELECTED,
    SHOP_IS_SELECTED,
    GOODS_LIST,
    SHOP_POSITION,
    SHOP_LIST,
    CART_ID,
    SPEC_ID,
    POSTFEE,
    PARENT_SPEC_ID,
    PARENT_SPEC_TITLE,
    CHILD_SPEC_ID,
    CHILD_SPEC_TITLE,
    PARENT_SPEC_LIST,
    CHILD_SPECT_LIST,
    SPEC_LSIT,
    ALLSPEC;

    public static ChangeQuickRedirect changeQuickRedirect;
}
