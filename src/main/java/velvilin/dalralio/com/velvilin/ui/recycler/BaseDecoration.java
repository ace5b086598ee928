/*
 * Horizontal-divider RecyclerView decoration configured only by orientation and color; its
 * constructor is private, so the static create is the public way to get one.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 分割线
 */

public class BaseDecoration extends HorizontalDividerItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a HorizontalDividerItemDecoration.Builder with the given orientation and color and
     * hands it to the superclass constructor.
     */
    private BaseDecoration(Context context, int orientation, int color) {
        super(new HorizontalDividerItemDecoration.Builder(context)
                .orientation(orientation)
                .color(color));
    }

    /**
     * Static factory; when a patch supports it, PatchProxy returns the patched result instead.
     */
    public static BaseDecoration create(Context context, int orientation, int color) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(orientation), new Integer(color)}, null, changeQuickRedirect, true, 4247, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, BaseDecoration.class)) {
            return (BaseDecoration) PatchProxy.accessDispatch(new Object[]{context, new Integer(orientation), new Integer(color)}, null, changeQuickRedirect, true, 4247, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, BaseDecoration.class);
        }
        return new BaseDecoration(context, orientation, color);
    }
}
