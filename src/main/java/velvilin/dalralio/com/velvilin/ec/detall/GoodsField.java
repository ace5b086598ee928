package velvilin.dalralio.com.velvilin.ec.detall;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keys for the single entity that GoodsDataConverter builds from a goods detail response. Each
 * constant stores one parsed value, so readers must fetch it with the same key and type.
 */
public enum GoodsField {

    ID,
    SID,//店铺id
    THUMB_URL,//商品图片
    NAME,//商品名称
    PRODUCT_PRICE,//商品原价
    PROVINCE,//商品省份
    CITY,//商品城市
    HAS_SPEC,//是否有规格
    TOTAL,//商品库存
    SALES,//商品月售
    STATUS,//商品状态
    MIN_PRICE,//商品最低售价
    MAX_PRICE,//商品最高售价
    PROVINCE_NAME,//商品省份名字
    CITY_NAME,//商品城市名字
    CONTENTURL,//商品内容url
    SPEC,//商品规格
    OPTIONS,//商品可购买属性
    DISPATCH_PRICE,//配送费用
    IS_FREE_SHIPPING,//是否包邮
    STORE_ID,//店铺id
    STORE_LOGO,//店铺
    STORE_NAME,//店铺名称
    STORE_QQ,//店铺qq
    MOBILE,//店铺手机号码
    ADDRESS,//店铺地址
    LONGITUDE,//店铺经度
    LATITUDE,//店铺纬度
    DISTANCE, //店铺距离
    ALL,//总评论数
    POSITIVE,//好评数
    MODERATE,//中评数
    NEGATIVE,//差评数
    COMMENT_LOGO,//评论人头像
    COMMENT_NAME,//评论人昵称
    COMMENT_CONTENT,//评论人内容
    GOODS_PARAMS, //商品参数
    IS_COLLECT, //是否已收藏
    SHARE_MSG; //分享返利佣金信息

    public static ChangeQuickRedirect changeQuickRedirect;
}
