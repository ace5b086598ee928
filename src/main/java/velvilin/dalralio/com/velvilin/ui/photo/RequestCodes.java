/*
 * Two mutable static request-code slots, each starting at -1.
 */
package velvilin.dalralio.com.velvilin.ui.photo;

public class RequestCodes {
    public static int captureRequestCode = -1;
    public static int pickRequestCode = -1;
}
