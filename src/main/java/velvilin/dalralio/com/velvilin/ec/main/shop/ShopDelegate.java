/*
 * Reads the store id from the arguments, wires back navigation and the goods list, and requests
 * that store's goods at once. One response fills both the header (name, address, logo) and the
 * list. A nonzero errorCode shows the server message and leaves both empty. Goods taps go to
 * NearbyNavigateListener.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.nearby.NearbyNavigateListener;
import velvilin.dalralio.com.velvilin.net.RestClient;
import velvilin.dalralio.com.velvilin.ui.recycler.ItemType;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

/**
 * 店铺: opened with the store "id"; shows the store and its goods (v1/store/getStoreGoods). A tap
 * on a goods opens its purchase detail page.
 */
public class ShopDelegate extends StatusBarFragment {

    @Override
    public Object getLayout() {
        return R.layout.shop_delegate_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        final AppCompatTextView tvName = view.findViewById(R.id.tv_shop_name);
        final AppCompatTextView tvAddress = view.findViewById(R.id.tv_shop_address);
        final CircleImageView ivLogo = view.findViewById(R.id.iv_shop_logo);
        final RecyclerView recyclerView = view.findViewById(R.id.rv_shop_goods);
        // Back pops this page off the delegate stack.
        view.findViewById(R.id.iv_shop_back).setOnClickListener(v -> getSupportDelegate().pop());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final ShopAdapter adapter = new ShopAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new NearbyNavigateListener(this, 5));
        // The id is read with getInt, which gives 0 when the key is missing.
        RestClient.builder()
                .url("v1/store/getStoreGoods")
                .params("id", getArguments().getInt("id"))
                .success(response -> {
                    final JSONObject json = JSON.parseObject(response);
                    // Checked before data is read, so an error answer never reaches the header or
                    // the list.
                    if (json.getIntValue("errorCode") != 0) {
                        ToastUtil.show(getContext(), json.getString("msg"));
                        return;
                    }
                    final JSONObject data = json.getJSONObject("data");
                    final JSONObject store = data.getJSONObject("store");
                    tvName.setText(store.getString("store_name"));
                    tvAddress.setText(store.getString("address"));
                    // Glide.with(view) ties the load to the lifecycle of the screen holding that
                    // view.
                    Glide.with(ivLogo).load(store.getString("store_logo")).into(ivLogo);
                    final JSONArray goods = data.getJSONArray("goods");
                    final ArrayList<MultipleItemEntity> rows = new ArrayList<>();
                    // Each goods element becomes one ITEM_SHOP_GOODS row; getIntValue gives 0 for
                    // a missing id, and the price is kept as a string for ShopAdapter.
                    for (int i = 0; i < goods.size(); i++) {
                        final JSONObject item = goods.getJSONObject(i);
                        rows.add(MultipleItemEntity.builder()
                                .setItemType(ItemType.ITEM_SHOP_GOODS)
                                .setField(ShopFields.ID, item.getIntValue("id"))
                                .setField(ShopFields.NAME, item.getString("name"))
                                .setField(ShopFields.PRICE, item.getString("product_price"))
                                .setField(ShopFields.IMAGE_URL, item.getString("thumb_url"))
                                .build());
                    }
                    // The whole list is replaced at once, after every row is built.
                    adapter.setNewData(rows);
                })
                .error((code, msg) -> ToastUtil.show(getContext(), msg))
                .failure(() -> ToastUtil.show(getContext(), "网络异常,请检查网络状态!"))
                .build()
                .execute();
    }
}
