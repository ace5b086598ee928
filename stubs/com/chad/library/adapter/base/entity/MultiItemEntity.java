// Stand-in for the BaseRecyclerViewAdapterHelper library's MultiItemEntity (the row's type).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
