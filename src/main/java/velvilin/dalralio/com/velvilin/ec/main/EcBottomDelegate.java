/*
 * Hosts the app's four bottom tabs and asks for storage access the first time it shows. buildTabs
 * fills an ordered map that fixes each tab's position, so getDefaultIndex 0 picks its first entry.
 * onLazyInitView sets the permission callback before it sends the request, because the result is
 * handled by that callback.
 */
package velvilin.dalralio.com.velvilin.ec.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.LinkedHashMap;

import velvilin.dalralio.com.velvilin.delegate.listener.PermissionCallback;
import velvilin.dalralio.com.velvilin.delegate.bottom.BaseBottomDelegate;
import velvilin.dalralio.com.velvilin.delegate.bottom.DoubleBackExitDelegate;
import velvilin.dalralio.com.velvilin.delegate.bottom.TabBuilder;
import velvilin.dalralio.com.velvilin.delegate.bottom.TabItem;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.cart.ShopCartDelegate;
import velvilin.dalralio.com.velvilin.ec.main.index.IndexDelegate;
import velvilin.dalralio.com.velvilin.ec.main.nearby.NearbyDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.PersonalDelegate;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

/**
 * The app's bottom-tab host: home, nearby, cart and me, home selected first.
 */
public class EcBottomDelegate extends BaseBottomDelegate {

    /**
     * The start-up request: the storage group is asked for once, when the host first shows.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The callback is set before requestStoragePermission below, so the result of that request
        // reaches these handlers.
        setPermissionCallback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
                // A plain denial only shows a toast, and the request may be made again later.
                ToastUtil.show(activity, getString(R.string.nav_storage_denied));
            }

            @Override
            public void onPermissionNeverAskAgain() {
                // Once the user has chosen never to ask again, only the settings dialog is left,
                // so it is shown here.
                showCameraSettingsDialog();
            }
        });
        requestStoragePermission();
    }

    @Override
    public int getTabColor() {
        return 0;
    }

    @Override
    public int getDefaultIndex() {
        // Index 0 selects the first entry put into the map in buildTabs, the home tab.
        return 0;
    }

    @Override
    public LinkedHashMap<TabItem, DoubleBackExitDelegate> buildTabs(TabBuilder builder) {
        // A LinkedHashMap keeps insertion order, so the put order sets the positions: 0 home, 1
        // nearby, 2 cart, 3 me. The cart entry is the tab subclass from ec.main.cart.
        final LinkedHashMap<TabItem, DoubleBackExitDelegate> tabs = new LinkedHashMap<>();
        tabs.put(new TabItem(R.drawable.nav_tab_home, getString(R.string.nav_tab_home)), new IndexDelegate());
        tabs.put(new TabItem(R.drawable.nav_tab_nearby, getString(R.string.nav_tab_nearby)), new NearbyDelegate());
        tabs.put(new TabItem(R.drawable.nav_tab_cart, getString(R.string.nav_tab_cart)), new ShopCartDelegate());
        tabs.put(new TabItem(R.drawable.nav_tab_me, getString(R.string.nav_tab_me)), new PersonalDelegate());
        // The builder is handed the map, and its getTabs result is returned in place of the local
        // map.
        return builder.addTabs(tabs).getTabs();
    }
}
