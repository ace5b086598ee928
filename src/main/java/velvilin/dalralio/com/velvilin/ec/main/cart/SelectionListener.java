/*
 * Callback through which a component reports a change to its selected state, passing the new
 * value.
 */
package velvilin.dalralio.com.velvilin.ec.main.cart;

public interface SelectionListener {

    void onSelectionChanged(boolean isSelected);

}
