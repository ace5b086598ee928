/*
 * An item for the multi-type adapter, backed by a key-to-value map; its item type is the Integer
 * stored under ITEM_TYPE.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

/**
 * 通用条目实体: 按键存放字段, 条目类型即 ITEM_TYPE 字段
 */
public class MultipleItemEntity implements MultiItemEntity {
    private final LinkedHashMap<Object, Object> FIELDS;

    MultipleItemEntity(LinkedHashMap<Object, Object> fields) {
        this.FIELDS = fields;
    }

    public static MultipleEntityBuilder builder() {
        return new MultipleEntityBuilder();
    }

    @Override
    public int getItemType() {
        // Unboxing throws when ITEM_TYPE was never set, so every item needs setItemType before it
        // reaches the adapter.
        return (Integer) FIELDS.get(MultipleFields.ITEM_TYPE);
    }

    @SuppressWarnings("unchecked")
    public final <T> T getField(Object key) {
        return (T) FIELDS.get(key);
    }

    public final MultipleItemEntity setField(Object key, Object value) {
        FIELDS.put(key, value);
        return this;
    }
}
