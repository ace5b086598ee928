/*
 * Shared field keys for MultipleItemEntity; the adapter reads SPAN_SIZE and the entity reads
 * ITEM_TYPE.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

/**
 * 通用条目字段
 */
public enum MultipleFields {
    ITEM_TYPE,
    TEXT,
    IMAGE_URL,
    ID,
    SPAN_SIZE,
    BANNERS
}
