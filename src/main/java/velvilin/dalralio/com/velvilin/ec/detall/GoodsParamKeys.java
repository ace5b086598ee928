package velvilin.dalralio.com.velvilin.ec.detall;

/**
 * Keys of one goods parameter row (GoodsDetailsParamsAdapter, item type 78).
 */
public enum GoodsParamKeys {
    NAME,
    VALUE
}
