/*
 * Hosts a bottom tab bar and swaps between the tab fragments it supplies. Subclasses give the
 * selected text colour, the default tab and the ordered tab map. onCreate splits that map into two
 * lists whose positions match the bar's children, and initView inflates one bar item per tab and
 * loads every fragment at once. Taps, a back-to-first-tab callback and a post-login callback all
 * clear the highlight, highlight one item and then swap fragments. Tabs 2 and 3 need a signed-in
 * account, so a tap on them while signed out is parked in pendingIndex until the post-login
 * callback finishes the switch.
 */
package velvilin.dalralio.com.velvilin.delegate.bottom;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import velvilin.dalralio.com.velvilin.R;
import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.app.AppContextHolder;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.MessageCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseBottomDelegate extends StatusBarFragment implements View.OnClickListener {

    /**
     * Position i here, in tabItems and among mBottomBar's children always refers to the same tab.
     */
    private final ArrayList<DoubleBackExitDelegate> tabFragments = new ArrayList<>();
    private final ArrayList<TabItem> tabItems = new ArrayList<>();
    private final LinkedHashMap<TabItem, DoubleBackExitDelegate> tabMap = new LinkedHashMap<>();
    /**
     * The tab whose fragment is shown now; it is the hide target of every showHideFragment call.
     */
    private int selectedIndex = 0;
    private int defaultIndex = 0;
    /**
     * Read from the application context when the object is built, so AppContextHolder must already
     * hold a context by then.
     */
    private int selectedColor = AppContextHolder.getApplicationContext().getResources().getColor(R.color.navigation_bar_text_selecet);

    @BindView(R.id.bottom_bar)
    LinearLayoutCompat mBottomBar = null;

    @Override
    public Object getLayout() {
        return R.layout.delegate_bottom;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultIndex= getDefaultIndex();//得到默认的选择
        selectedIndex = defaultIndex;
        // A return of 0 keeps the resource colour above; any non-zero colour int replaces it.
        if(getTabColor()!=0){
            selectedColor= getTabColor();//得到被选择的颜色
        }

        // The LinkedHashMap's insertion order becomes the on-screen tab order; a fresh builder is
        // passed on each call.
        final LinkedHashMap<TabItem, DoubleBackExitDelegate> tabs = buildTabs(TabBuilder.create());//拿到构造的item
        tabMap.putAll(tabs);
        //解析所有tab，拆分成items和fragments到两个list
        for (Map.Entry<TabItem, DoubleBackExitDelegate> item : tabMap.entrySet()) {
            final TabItem tabItem = item.getKey();
            final DoubleBackExitDelegate fragment = item.getValue();
            tabItems.add(tabItem);
            tabFragments.add(fragment);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        final int tabSize = tabMap.size();

        for (int i = 0; i < tabSize; i++) {
            //根据size inflate() item布局
            LayoutInflater.from(getContext()).inflate(R.layout.bottom_item_icon_text_layout, mBottomBar);
            // inflate with a root attaches the item and returns the root, so the new item is
            // fetched as child i, assuming the bar starts empty.
            final RelativeLayout tabContainer = (RelativeLayout) mBottomBar.getChildAt(i);
            // The index is stored as the tag so onClick can map a view back to its fragment.
            tabContainer.setTag(i);
            tabContainer.setOnClickListener(this);
            final ImageView icon = (ImageView) tabContainer.getChildAt(0);
            final AppCompatTextView tabText = (AppCompatTextView) tabContainer.getChildAt(1);
            final TabItem item = tabItems.get(i);
            icon.setImageResource(item.getIconRes());//设置icon
            tabText.setText(item.getTitle());
            //默认选中
            if (i ==defaultIndex) {
                icon.setSelected(true);
                tabText.setTextColor(selectedColor);

            }
        }

        //默认选中第defaultIndex个
        getSupportDelegate().loadMultipleRootFragment(R.id.bottom_bar_delegate_container,
                defaultIndex,tabFragments.toArray(new me.yokeyword.fragmentation.ISupportFragment[tabSize]));

        //接收切换回首页的回调，界面上选中第一个tab
        CallbackHub.getInstance().addCallback(CallbackType.BACK_INDEX_DELEGATE,new MessageCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                // args must be an Integer tab index; a null or other type fails here.
                int index =(Integer) args;

                clearSelection();

                final RelativeLayout tabContainer = (RelativeLayout) mBottomBar.getChildAt(0);
                final ImageView icon = (ImageView) tabContainer.getChildAt(0);
                final AppCompatTextView tabText = (AppCompatTextView) tabContainer.getChildAt(1);

                icon.setSelected(true);
                tabText.setTextColor(selectedColor);

                // Shows the fragment at the given index, hides the current one and records the new
                // index as selected.
                getSupportDelegate().showHideFragment(tabFragments.get(index), tabFragments.get(selectedIndex));
                selectedIndex = index;
            }
        });

        CallbackHub.getInstance().addCallback(CallbackType.CLICK_FEEDBACK_OR_PERSON_TAB, new MessageCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                // Acts only when a tap on tab 2 or 3 was held back for login; -1 or tabs 0 and 1
                // leave the bar unchanged.
                if (pendingIndex == 2 || pendingIndex == 3) {
                    clearSelection();
                    //取待显示Tab对应的布局
                    RelativeLayout tabContainer = (RelativeLayout) mBottomBar.getChildAt(pendingIndex);
                    //显示为选中状态
                    ImageView icon = (ImageView) tabContainer.getChildAt(0);
                    AppCompatTextView itemText = (AppCompatTextView) tabContainer.getChildAt(1);
                    icon.setSelected(true);
                    itemText.setTextColor(selectedColor);
                    //更新fragment
                    getSupportDelegate().showHideFragment(tabFragments.get(pendingIndex), tabFragments.get(selectedIndex));
                    // Only tab 2 also asks its registered data callback, if any, to refresh with
                    // true.
                    if (pendingIndex == 2) {
                        //更新callback数据
                        @SuppressWarnings("unchecked")
                        MessageCallback callback = CallbackHub.getInstance().getCallback(CallbackType.GET_FEEDBACK_DATA);
                        if (callback != null) {
                            callback.executeCallback(true);
                        }
                    }
                    //更新当前选中的索引
                    selectedIndex = pendingIndex;
                    //重置标识
                    pendingIndex = -1;
                }

            }
        });
    }

    /**
     * Resets every bar item to unselected icon state and the normal text colour before one item is
     * highlighted again.
     */
    private void clearSelection() {
        final int count = mBottomBar.getChildCount();
        for (int i = 0; i < count; i++) {
            final RelativeLayout item = (RelativeLayout) mBottomBar.getChildAt(i);
            final ImageView icon = (ImageView) item.getChildAt(0);
            final AppCompatTextView tabText = (AppCompatTextView) item.getChildAt(1);

            icon.setSelected(false);
            tabText.setTextColor(activity.getResources().getColor(R.color.navigation_bar_text_normal));
        }
    }

    /**
     * 标识下是因为哪个tab未登录而弹出的login对话框
     */
    private int pendingIndex = -1;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        // The tag is the Integer set in initView.
        final int index = (int) v.getTag();
        switch (index) {
            case 0:
            case 1:
                // Tabs 0 and 1 switch whether or not an account is signed in; signing out only
                // records pendingIndex.
                if (!AccountManager.isSignedIn()) {
                    pendingIndex = index;
                }
                break;
            case 2:
            case 3:
                // Signed out: tab 2 or 3 is remembered, the login callback is fired with false and
                // the switch is deferred.
                if (!AccountManager.isSignedIn()) {
                    pendingIndex = index;
                    MessageCallback callback = CallbackHub.getInstance().getCallback(CallbackType.LOGIN_IN);
                    if (callback != null) {
                        callback.executeCallback(false);
                    }
                    return;
                }
                break;
        }
        //设置颜色
        clearSelection();
        final RelativeLayout tab = (RelativeLayout) v;
        final ImageView icon = (ImageView) tab.getChildAt(0);
        final AppCompatTextView tabText = (AppCompatTextView) tab.getChildAt(1);

        icon.setSelected(true);
        tabText.setTextColor(selectedColor);

        // For example, going from tab 0 to tab 1 shows fragment 1, hides fragment 0 and leaves
        // selectedIndex at 1.
        getSupportDelegate().showHideFragment(tabFragments.get(index), tabFragments.get(selectedIndex));
        selectedIndex = index;
    }

    /**
     * 设置被选中的颜色
     */
    @ColorInt
    public abstract int getTabColor();

    /**
     * 设置默认的索引
     */
    public abstract int getDefaultIndex();


    public abstract LinkedHashMap<TabItem, DoubleBackExitDelegate> buildTabs(TabBuilder builder);

}
