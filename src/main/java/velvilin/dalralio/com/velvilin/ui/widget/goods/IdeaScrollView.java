package velvilin.dalralio.com.velvilin.ui.widget.goods;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A scroll view that takes part in nested scrolling, so a CoordinatorLayout behavior (such as
 * the home toolbar's TranslucentBehavior) hears its scrolling.
 */
public class IdeaScrollView extends NestedScrollView {

    public IdeaScrollView(Context context) {
        super(context);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdeaScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
