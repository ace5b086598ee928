/*
 * Collects the ordered tab-to-fragment map that BaseBottomDelegate.buildTabs returns.
 */
package velvilin.dalralio.com.velvilin.delegate.bottom;

import java.util.LinkedHashMap;

public final class TabBuilder {

    private final LinkedHashMap<TabItem, DoubleBackExitDelegate> tabs = new LinkedHashMap<>();

    static TabBuilder create(){
        return new TabBuilder();
    }

    /**
     * putAll keeps insertion order, and a repeated TabItem key replaces its fragment in place.
     */
    public final TabBuilder addTabs(LinkedHashMap<TabItem, DoubleBackExitDelegate> tabs){
        this.tabs.putAll(tabs);
        return this;
    }

    public final LinkedHashMap<TabItem, DoubleBackExitDelegate> getTabs(){
        return tabs;
    }

}
