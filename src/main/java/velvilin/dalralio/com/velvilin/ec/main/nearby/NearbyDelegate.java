/*
 * Shows two lists side by side and loads them in a fixed order. When the tab first becomes visible
 * it asks for location permission; a grant reads the last known location, then the category list
 * is fetched and the stores of its first category follow. A category tap reaches onParentSelected
 * through NearbyParentCheckListener and reloads only the store list. Both requests share the
 * location field, which is set before any store request, since categories exist only after a
 * location was found. One error callback and one failure callback serve every request.
 */
package velvilin.dalralio.com.velvilin.ec.main.nearby;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.bottom.DoubleBackExitDelegate;
import velvilin.dalralio.com.velvilin.delegate.listener.PermissionCallback;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.nearby.callback.NearbyCheckCallback;
import velvilin.dalralio.com.velvilin.ec.main.search.SearchDelegate;
import velvilin.dalralio.com.velvilin.net.RestClient;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

/**
 * Tab 1: store categories on the left, the stores of the checked category near the device's last
 * known location on the right.
 */
public class NearbyDelegate extends DoubleBackExitDelegate implements PermissionCallback, NearbyCheckCallback {

    /**
     * Created in initView with empty lists; later responses replace their data through setNewData.
     */
    private NearbyCategoryAdapter categoryAdapter = null;
    private NearbyStoreAdapter storeAdapter = null;
    /**
     * Stays null when permission is refused or no provider has a fix; in that case no categories
     * load, so no store request can be made.
     */
    private Location location = null;

    @Override
    public Object getLayout() {
        return R.layout.delegate_nearby;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        // Opens the search page with history type 2, which searches stores only and keeps its own
        // history; the page is started through the parent delegate.
        view.findViewById(R.id.nearby_search_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StatusBarFragment parent = getParentDelegate();
                parent.getSupportDelegate().start(SearchDelegate.newInstance(2));
            }
        });
        categoryAdapter = new NearbyCategoryAdapter(new ArrayList<MultipleItemEntity>());
        final RecyclerView categoryList = view.findViewById(R.id.nearby_category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryList.setAdapter(categoryAdapter);
        // The same listener object reports taps back to this delegate, whose onParentSelected
        // reloads the stores.
        final NearbyParentCheckListener checkListener = new NearbyParentCheckListener(this);
        checkListener.setCallback(this);
        categoryList.addOnItemTouchListener(checkListener);

        storeAdapter = new NearbyStoreAdapter(new ArrayList<MultipleItemEntity>());
        final RecyclerView storeList = view.findViewById(R.id.nearby_store_list);
        storeList.setLayoutManager(new LinearLayoutManager(getContext()));
        storeList.setAdapter(storeAdapter);
        storeList.addOnItemTouchListener(new NearbyNavigateListener(this, 11));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The callback must be set before the request, because the result of
        // requestLocationPermission is delivered to it.
        setPermissionCallback(this);
        requestLocationPermission();
    }

    @Override
    public void onPermissionGranted() {
        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is tried first and GPS only when it has no cached fix; neither call
        // waits for a new fix.
        location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // With no location from either provider the tab stays empty and only a message is shown.
        if (location == null) {
            ToastUtil.show(activity, "无法获取当前位置");
            return;
        }
        RestClient.builder()
                .url("v1/store/getIndustry")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final ArrayList<MultipleItemEntity> rows =
                                new NearbyParentConverter(0).setJsonData(response).convert();
                        categoryAdapter.setNewData(rows);
                        // The first category's stores load right away; an empty answer leaves the
                        // store list as it was.
                        if (!rows.isEmpty()) {
                            loadStores((int) rows.get(0).getField(NearbyCategoryField.PARENT_ID));
                        }
                    }
                })
                .error(errorCallback)
                .failure(failureCallback)
                .build()
                .execute();
    }

    @Override
    public void onPermissionDenied() {
        // Denial and a permanent refusal both lead to the same settings dialog.
        showLocationSettingsDialog();
    }

    @Override
    public void onPermissionNeverAskAgain() {
        showLocationSettingsDialog();
    }

    @Override
    public void onParentSelected(int parentPosition, int parentId, View view) {
        loadStores(parentId);
    }

    @Override
    public void onChildSelected(View chileItem, int parentPosition, int childPosition) {
    }

    /**
     * Sends the current coordinates with the category id. Each answer replaces the whole store
     * list, so the list shows the category whose answer arrived last.
     */
    private void loadStores(int industry) {
        RestClient.builder()
                .url("v1/store/getNearbyStore")
                .params("longitude", location.getLongitude())
                .params("latitude", location.getLatitude())
                .params("industry", industry)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        storeAdapter.setNewData(new NearbyStoreConverter().setJsonData(response).convert());
                    }
                })
                .error(errorCallback)
                .failure(failureCallback)
                .build()
                .execute();
    }

    /**
     * Field initializers run at construction, so both callbacks exist before any request is built.
     */
    private final ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onError(int code, String msg) {
            ToastUtil.show(activity, msg);
        }
    };

    private final FailureCallback failureCallback = new FailureCallback() {
        @Override
        public void onFailure() {
            ToastUtil.show(activity, "网络请求失败");
        }
    };
}
