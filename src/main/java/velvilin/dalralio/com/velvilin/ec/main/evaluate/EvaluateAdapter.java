/*
 * Renders one product review per row. The avatar, nickname, time, option name and text are bound
 * from the row's entity, and the row's image URLs are turned into child entities for a nested
 * ImageAdapter inside a six-column grid. Each review row owns its own inner list, which is rebuilt
 * every time the row is bound. The inner adapter only loads each URL into an image view with the
 * shared request options.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Only GOODS_DETAILS_EVALUATE_ITEM entities get a layout; any other view type falls to the default
 * branch of convert and is left unbound.
 */
public class EvaluateAdapter extends MultipleRecyclerAdapter {
    /**
     * When a redirect is set here and reports support for a method, that method's proxied body
     * below returns early and skips its own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public EvaluateAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(ItemType.GOODS_DETAILS_EVALUATE_ITEM, R.layout.goods_details_evaluate_item);
    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 648, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, void.class).isSupported) {
            return;
        }
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case ItemType.GOODS_DETAILS_EVALUATE_ITEM:
                final CircleImageView headImgView = holder.getView(R.id.iv_head_img);
                final AppCompatTextView nickNameView = holder.getView(R.id.tv_nick_name);
                final AppCompatTextView evaluateTimeView = holder.getView(R.id.tv_evaluate_time);
                final AppCompatTextView goodsOptionNameView = holder.getView(R.id.tv_goods_option_name);
                final AppCompatTextView contentView = holder.getView(R.id.tv_goods_evaluate_content);
                final RecyclerView imagesView = holder.getView(R.id.rv_goods_evaluate_images);
                final String headImg = entity.getField(EvaluateField.HEAD_IMG);
                final String nickName = entity.getField(EvaluateField.NICKNAME);
                final String evaluateTime = entity.getField(EvaluateField.CREATE_TIME);
                final String goodsOptionName = entity.getField(EvaluateField.OPTION_NAME);
                final String goodsContent = entity.getField(EvaluateField.CONTENT);
                // The avatar loads asynchronously; the text views below are set right away and do
                // not wait for it.
                Glide.with(mContext)
                        .load(headImg)
                        .apply(REQUEST_OPTIONS)
                        .into(headImgView);
                nickNameView.setText(nickName);
                evaluateTimeView.setText(evaluateTime);
                goodsOptionNameView.setText(goodsOptionName);
                contentView.setText(goodsContent);
                // An empty or missing image list leaves an empty grid; the review text still shows.
                final List<String> images = entity.getField(EvaluateField.IMAGES);
                // A fresh list is built on every bind, so a recycled row never carries another
                // review's images.
                final List<MultipleItemEntity> multipleEntities = new ArrayList<>();
                // The null check sits in the loop condition, so a review with no images gives zero
                // child entities instead of failing on size().
                for (int i = 0; images != null && i < images.size(); i++) {
                    final String imageUrl = images.get(i);
                    final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                            .setItemType(ItemType.GOODS_DETAILS_EVALUATE_IMAGE_ITEM)
                            .setField(EvaluateField.IMAGEURL, imageUrl)
                            .build();
                    multipleEntities.add(multipleItemEntity);
                }
                // Six spans with each image spanning two gives three images per row; five images,
                // for example, fill one row of three and a second row of two.
                imagesView.setLayoutManager(new GridLayoutManager(mContext, 2 * 3));
                // A new adapter replaces the previous one on each bind, so the grid always matches
                // the entity just bound.
                final ImageAdapter imageAdapter = new ImageAdapter(multipleEntities);
                imagesView.setAdapter(imageAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Inner adapter for the thumbnails of one review; it handles only the image item type built in
     * the outer convert.
     */
    class ImageAdapter extends MultipleRecyclerAdapter {

        /**
         * Per-instance redirect, separate from the outer class's static field.
         */
        public ChangeQuickRedirect changeQuickRedirect;

        public ImageAdapter(List<MultipleItemEntity> data) {
            super(data);
            addItemType(ItemType.GOODS_DETAILS_EVALUATE_IMAGE_ITEM, R.layout.goods_evaluate_image_item);
        }

        @Override
        public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
            if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 649, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, void.class).isSupported) {
                return;
            }
            super.convert(holder, entity);
            switch (holder.getItemViewType()) {
                case ItemType.GOODS_DETAILS_EVALUATE_IMAGE_ITEM:
                    // The URL is the only field the outer convert sets on these entities.
                    final String imageUrl = entity.getField(EvaluateField.IMAGEURL);
                    final AppCompatImageView imageView = holder.getView(R.id.iv_evaluate_image);
                    Glide.with(mContext)
                            .load(imageUrl)
                            .apply(REQUEST_OPTIONS)
                            .into(imageView);
                    break;
                default:
                    break;
            }
        }

        // Each image takes 2 of the 6 grid columns.
        @Override
        public int getSpanSize(GridLayoutManager manager, int position) {
            return 2;
        }

    }
}
