package velvilin.dalralio.com.velvilin.ec.main.search;

/**
 * Keys of the search page's rows: results (goods or stores) and history entries.
 */
public enum SearchFields {
    GOODS_ID,//商品id
    GOODS_NAME,//商品名称
    GOODS_PRICE,//商品价格
    GOODS_THUMB,//商品图片
    STORE_ID,//店铺id
    STORE_NAME,//店铺名称
    STORE_LOGO,//店铺logo
    STORE_ADDRESS,//店铺地址
    HISTORY_CONTENT//搜索记录
}
