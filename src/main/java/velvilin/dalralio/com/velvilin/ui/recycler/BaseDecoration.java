package velvilin.dalralio.com.velvilin.ui.recycler;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yqritc.recyclerviewflexibledivider.b_2;

/**
 * 分割线
 */

public class BaseDecoration extends b_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseDecoration(Context context, int orientation, int color) {
        super(new b_2.a_2(context)
                .a(orientation)
                .b(color));
    }

    public static BaseDecoration create(Context context, int orientation, int color) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(orientation), new Integer(color)}, null, changeQuickRedirect, true, 4247, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, BaseDecoration.class)) {
            return (BaseDecoration) PatchProxy.accessDispatch(new Object[]{context, new Integer(orientation), new Integer(color)}, null, changeQuickRedirect, true, 4247, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, BaseDecoration.class);
        }
        return new BaseDecoration(context, orientation, color);
    }
}
