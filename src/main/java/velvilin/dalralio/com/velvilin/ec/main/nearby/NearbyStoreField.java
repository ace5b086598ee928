package velvilin.dalralio.com.velvilin.ec.main.nearby;

/**
 * Keys of one nearby-store row built by NearbyStoreConverter.
 */
public enum NearbyStoreField {
    ID,//店铺id
    STORE_NAME,//店铺名称
    LATITUDE,//纬度
    LONGITUDE,//经度
    ADDRESS,//地址
    STORE_LOGO,//店铺logo
    DISTANCE,//距离
    STAR,//店铺星级
    AVERAGE_PRICE,//人均消费
    INDUSTRY,//店铺行业
    COUNT,//店铺总条数
    ICON//图标
}
