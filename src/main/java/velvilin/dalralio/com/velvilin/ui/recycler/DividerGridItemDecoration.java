/*
 * Spaces the items of a staggered grid: every item gets mDivider pixels above it, span 0 gets a
 * full left and a half right gap, and other spans get the reverse.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 网格布局分隔线装饰器
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Spacing in pixels, fixed at construction.
     */
    private int mDivider;//分割线像素

    public DividerGridItemDecoration(int divider) {
        this.mDivider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 4250, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 4250, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        // The cast throws a ClassCastException unless the RecyclerView uses a
        // StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        int spanIndex = layoutParams.getSpanIndex();
        //0表示左列，1表示右列
        outRect.top = mDivider;
        // With mDivider 10, span 0 gets left 10 and right 5, and other spans right 10 and left 5,
        // so two columns sit 10 apart, matching the outer margins; an odd 9 gives halves of 4.
        // Every span other than 0 is treated as the right column.
        if (spanIndex == 0) {
            //表格左边距
            outRect.left = mDivider;
            //表格右边距
            outRect.right = mDivider / 2;
        } else {
            outRect.right = mDivider;
            outRect.left = mDivider / 2;
        }
    }
}
