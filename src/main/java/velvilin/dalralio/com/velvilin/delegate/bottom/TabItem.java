/*
 * Holds one tab's icon resource and title, which the bottom bar shows.
 */
package velvilin.dalralio.com.velvilin.delegate.bottom;

public final class TabItem {

    private final int iconRes;
    private final CharSequence title;

    public TabItem(int iconRes, CharSequence title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public CharSequence getTitle() {
        return title;
    }

}
