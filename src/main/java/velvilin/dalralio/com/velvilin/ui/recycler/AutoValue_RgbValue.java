/*
 * Immutable RgbValue holding three int channels, with value-based toString, equals and hashCode.
 * Only code in this package can call the constructor, and it makes no range check, so any int is
 * stored as given.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AutoValue_RgbValue extends RgbValue {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final int red;
  private final int green;
  private final int blue;
  AutoValue_RgbValue(
      int red,
      int green,
      int blue) {
    this.red = red;
    this.green = green;
    this.blue = blue;
  }

  @Override
   public int red() {
    return red;
  }

  @Override
   public int green() {
    return green;
  }

  @Override
   public int blue() {
    return blue;
  }

  @Override
  public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4245, new Class[0], String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4245, new Class[0], String.class);
    }
    return "RgbValue{"
         + "red=" + red + ", "
         + "green=" + green + ", "
         + "blue=" + blue
        + "}";
  }

  /**
   * Compares through the other object's accessors, so any RgbValue with matching channels is
   * equal, not just this class.
   */
  @Override
  public boolean equals(Object o) {
      if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 4246, new Class[]{Object.class}, Boolean.TYPE)) {
          return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 4246, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
      } else if (o == this) {
          return true;
      } else if (!(o instanceof RgbValue)) {
          return false;
      } else {
          RgbValue that = (RgbValue) o;
          return (this.red == that.red())
              && (this.green == that.green())
              && (this.blue == that.blue());
      }
  }

  /**
   * Alternates multiplying by 1000003 with XOR of each channel in red, green, blue order; overflow
   * wraps under int arithmetic, and equal channels always give equal hashes, which keeps it
   * consistent with equals.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.red;
    h$ *= 1000003;
    h$ ^= this.green;
    h$ *= 1000003;
    h$ ^= this.blue;
    return h$;
  }

}
