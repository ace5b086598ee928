/*
 * Collects an item's fields in an insertion-ordered map and wraps that same map in a
 * MultipleItemEntity on build; the map is handed over rather than copied, so later setField calls
 * on the builder change an item already built.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import java.util.LinkedHashMap;

/**
 * 通用条目实体的构建者
 */
public class MultipleEntityBuilder {
    private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();

    MultipleEntityBuilder() {
    }

    public final MultipleEntityBuilder setItemType(int itemType) {
        FIELDS.put(MultipleFields.ITEM_TYPE, itemType);
        return this;
    }

    public final MultipleEntityBuilder setField(Object key, Object value) {
        FIELDS.put(key, value);
        return this;
    }

    public final MultipleItemEntity build() {
        return new MultipleItemEntity(FIELDS);
    }
}
