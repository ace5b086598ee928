/*
 * View holder the adapter creates for every item; it adds nothing to BaseViewHolder.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 通用条目的视图存放
 */
public class MultipleViewHolder extends BaseViewHolder {

    public MultipleViewHolder(View view) {
        super(view);
    }
}
