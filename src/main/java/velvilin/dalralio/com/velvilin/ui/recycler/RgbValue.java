/*
 * Holds red, green and blue ints; create returns the generated AutoValue_RgbValue and does not
 * check the range of the components.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

/**
 * 颜色值 (实现为 AutoValue_RgbValue)
 */
public abstract class RgbValue {

    public abstract int red();

    public abstract int green();

    public abstract int blue();

    public static RgbValue create(int red, int green, int blue) {
        return new AutoValue_RgbValue(red, green, blue);
    }
}
