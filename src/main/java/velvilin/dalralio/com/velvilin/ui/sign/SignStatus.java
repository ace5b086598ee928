/*
 * Two sign states, SIGNED and NOT_SIGNED, plus a patch redirect field.
 */
package velvilin.dalralio.com.velvilin.ui.sign;

import com.meituan.robust.ChangeQuickRedirect;

public enum  SignStatus {
    SIGNED,NOT_SIGNED;

    public static ChangeQuickRedirect changeQuickRedirect;
}
