/*
 * Fades a Toolbar's background in as content scrolls inside a CoordinatorLayout. On every nested
 * pre-scroll step the behavior works out the scroll position, and the colour's alpha grows from 0
 * to 255 across the toolbar's height, then stays opaque. Nested scrolls are accepted from any
 * source and on any axis, and the toolbar depends on the view whose id is scroll_view. The three
 * overridden callbacks cast the child to Toolbar and hand off to public helpers.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.RgbValue;

public class TranslucentBehavior extends CoordinatorLayout.Behavior{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 滑动的距离
     */
    private int distanceY = 0;
    /**
     * 颜色值的 RGB
     */
    private final RgbValue color = RgbValue.create(253, 144, 104);

    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断被监听的View是不是ScrollView
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The child must be a Toolbar; attaching this behavior to any other view throws
        // ClassCastException here and in the other callbacks.
        final Toolbar toolbar = (Toolbar) child;
        return isDependentView(parent, toolbar, dependency);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        final Toolbar toolbar = (Toolbar) child;
        handleNestedPreScroll(coordinatorLayout, toolbar, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        final Toolbar toolbar = (Toolbar) child;
        return acceptNestedScroll(coordinatorLayout, toolbar, directTargetChild, target, axes, type);
    }

    public boolean isDependentView(CoordinatorLayout parent, Toolbar child, View dependency) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, child, dependency}, this, changeQuickRedirect, false, 763, new Class[]{CoordinatorLayout.class, Toolbar.class, View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only the dependent view's id is checked, not its type.
        return dependency.getId() == R.id.scroll_view;
    }

    public void handleNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, toolbar, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 764, new Class[]{CoordinatorLayout.class, Toolbar.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, toolbar, target, dx, dy, consumed, type);
        // Used only in the log line below; the fade does not depend on it.
        int maxDistanceY = coordinatorLayout.getBottom();
        Log.e("TranslucentBehavior", "coordinatorLayout.getTop():" + coordinatorLayout.getTop() + "--bottom==" + maxDistanceY);

        /* 滑动距离: where this step leaves the scroll view, so a drag past either end adds nothing */
        this.distanceY = target.getScrollY() + dy;

        /* toolbar 的高度 */
        final int targetHeight = toolbar.getBottom();

        /* 滑动距离不小于 0 */
        if (this.distanceY <= 0) {
            // Scrolling above the top, e.g. scrollY 0 with dy -15, would give -15 and is held at
            // 0, which means fully transparent.
            this.distanceY = 0;
        }

        Log.e("TranslucentBehavior", "targetHeight:" + targetHeight + "--mDistanceY===" + this.distanceY + "--dy===" + dy);
        /* 在这个区域内进行渐变 */

        if (distanceY <= targetHeight) {
            /* 滑动进行中的百分比 */
            final float scale = (float) distanceY / targetHeight;
            /* 换算成 0-255 的透明度 */
            final float alpha = scale * 255;
            // Example: toolbar bottom 200, scrollY 90 and dy 10 give distanceY 100, scale 0.5 and
            // alpha 127.5, cast to 127. With a toolbar bottom of 0 and distanceY 0, the scale is
            // NaN, which the cast turns into alpha 0.
            toolbar.setBackgroundColor(Color.argb((int) alpha, color.red(), color.green(), color.blue()));
        } else if (distanceY > targetHeight) {
            // Past the toolbar's height the colour is fully opaque.
            toolbar.setBackgroundColor(Color.rgb(
                    color.red(),
                    color.green(),
                    color.blue()
            ));
        }

    }

    public boolean acceptNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepting every nested scroll, whatever its axes or type, is what makes
        // onNestedPreScroll fire for this toolbar.
        return true;
    }


}
