/*
 * Base adapter for multi-type lists. It creates a MultipleViewHolder for every item and binds
 * nothing itself. In a grid it gives each item the number of columns stored in its SPAN_SIZE
 * field. The two shared Glide options give a center-cropped image and a circle-cropped image, and
 * both use one placeholder image for loading and for errors.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import velvilin.dalralio.com.velvilin.R;

import java.util.List;

/**
 * 通用多类型列表适配器: 子类以 addItemType 登记每种条目的布局, 在 convert 中绑定数据
 */
public class MultipleRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
        implements BaseQuickAdapter.SpanSizeLookup {

    //图片加载选项
    public static final RequestOptions REQUEST_OPTIONS = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.recycler_image_placeholder)
            .error(R.drawable.recycler_image_placeholder);
    //圆形图片加载选项
    protected static final RequestOptions REQUEST_CIRCULAR_OPTIONS = RequestOptions.circleCropTransform()
            .placeholder(R.drawable.recycler_image_placeholder)
            .error(R.drawable.recycler_image_placeholder);

    public MultipleRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Registers this adapter as the span lookup so grid widths come from getSpanSize below.
        setSpanSizeLookup(this);
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return new MultipleViewHolder(view);
    }

    /**
     * Left empty; subclasses bind each item type here, so this class on its own shows its layouts
     * unfilled.
     */
    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // An item without SPAN_SIZE takes one column; an item with SPAN_SIZE 4 in a four-column
        // grid fills the whole row.
        final Integer spanSize = getData().get(position).getField(MultipleFields.SPAN_SIZE);
        return spanSize == null ? 1 : spanSize;
    }
}
