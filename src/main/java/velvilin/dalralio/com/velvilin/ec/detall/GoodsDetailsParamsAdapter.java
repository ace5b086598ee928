/*
 * Binds rows of goods parameters. Each MultipleItemEntity carries a name and a value under
 * GoodsParamKeys, and convert writes them into the two text views of item_goods_params_layout.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import android.support.v7.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

/**
 * @desc: 商品参数适配器
 */
public class GoodsDetailsParamsAdapter extends MultipleRecyclerAdapter {
  /**
   * Patch slot checked by PatchProxy at the start of convert.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * 构造方法
   */
  public GoodsDetailsParamsAdapter(List<MultipleItemEntity> data) {
    // Only GOODS_DETAILS_PARAMS_ITEM is mapped to a layout here.
    super(data);
    //商品参数列表
    addItemType(ItemType.GOODS_DETAILS_PARAMS_ITEM, R.layout.item_goods_params_layout);
  }
  
  /**
   * 数据绑定
   *
   * @param holder 视图存放
   * @param entity 实体数据
   */
  @Override
  public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 404, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, void.class).isSupported) {
      return;
    }
    // The base convert runs before this adapter fills the parameter views.
    super.convert(holder, entity);
    //获取itemType
    final int itemType = holder.getItemViewType();
    // Branches on the holder's view type; the default branch leaves the row untouched.
    switch (itemType) {
      case ItemType.GOODS_DETAILS_PARAMS_ITEM://商品参数
        //获取名称信息
        final String strName = entity.getField(GoodsParamKeys.NAME);
        //获取参数信息
        final String strValue = entity.getField(GoodsParamKeys.VALUE);
        //参数名称
        AppCompatTextView tvParameterTitle = holder.getView(R.id.tv_goods_details_parameter_name);
        //参数属性
        AppCompatTextView tvParameterField = holder.getView(R.id.tv_goods_details_parameter_value);
        //显示内容
        tvParameterTitle.setText(strName + ": ");
        // For name Weight and value 2 kg, the row reads "Weight: " then "2 kg". A null name would
        // show as "null: " because it is concatenated, while a null value goes to setText
        // unchanged.
        tvParameterField.setText(strValue);
        break;
      default:
        break;
    }
  }
  
}
