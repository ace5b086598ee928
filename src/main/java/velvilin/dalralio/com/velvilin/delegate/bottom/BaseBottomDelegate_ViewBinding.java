/*
 * Connects BaseBottomDelegate's bar field to the R.id.bottom_bar view when a view is bound, and
 * clears it again on unbind.
 */
package velvilin.dalralio.com.velvilin.delegate.bottom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.R;

public class BaseBottomDelegate_ViewBinding implements Unbinder {
  private BaseBottomDelegate target;

  @UiThread
  public BaseBottomDelegate_ViewBinding(BaseBottomDelegate target, View source) {
    this.target = target;

    // The view must exist and be a LinearLayoutCompat, or the lookup throws.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBottomDelegate target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
  }
}
