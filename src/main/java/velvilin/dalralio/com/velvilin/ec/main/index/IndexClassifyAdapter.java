/*
 * Binds grid cells of the index classification list: each item's text goes into a name label, and
 * its image URL, when present, is loaded through Glide into an icon using the inherited circular
 * options. The grid layout manager asks this adapter how many columns each position takes, and the
 * answer is read per item from the entity's SPAN_SIZE field.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class IndexClassifyAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IndexClassifyAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Registers the only view type this adapter renders; an entity with any other ITEM_TYPE
        // falls through to the empty default branch below and gets only the base class binding.
        addItemType(ItemType.ITEM_INDEX_CLASSIFY, R.layout.item_index_classify);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // When the patch proxy reports the call as supported, the whole body is skipped, including
        // the base binding.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 672, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case ItemType.ITEM_INDEX_CLASSIFY:
                final String text = entity.getField(MultipleFields.TEXT);
                final String imageUrl = entity.getField(MultipleFields.IMAGE_URL);
                final AppCompatImageView iconView = holder.getView(R.id.iv_index_item_icon);
                // A null or empty URL makes no load request, but the background is still cleared
                // and the text still set below.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(mContext).load(imageUrl).apply(REQUEST_CIRCULAR_OPTIONS).into(iconView);
                }
                iconView.setBackgroundColor(Color.TRANSPARENT);
                holder.setText(R.id.tv_index_item_name, text);
                break;
            default:
        }
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gridLayoutManager, new Integer(position)}, this, changeQuickRedirect, false, 673, new Class[]{GridLayoutManager.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // IndexDataConverter sets SPAN_SIZE to 1 for every entity it builds, so each such cell
        // fills one column.
        return getData().get(position).getField(MultipleFields.SPAN_SIZE);
    }
}
