/*
 * Shows PromptDialog messages over an activity and tracks every dialog it creates so dismissAll
 * can close them together. showPrompt turns the enum into its name, and showPromptByName picks the
 * display method by string comparison. The static dialogs list is the shared state: each shown
 * prompt adds one dialog, and only dismissAll empties it.
 */
package velvilin.dalralio.com.velvilin.ui.prompt;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

public class PromptHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds each prompt created by showPromptByName, keeping it referenced until dismissAll runs.
     */
    private static final ArrayList<PromptDialog> dialogs = new ArrayList<>();
    private static final String loadingTypeName = PromptType.LOADING.name();

    /**
     * Package-private factory; each shown message gets a new PromptDialog, and none is reused.
     */
    static PromptDialog createPrompt(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 4238, new Class[]{Activity.class}, PromptDialog.class)) {
            return (PromptDialog) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 4238, new Class[]{Activity.class}, PromptDialog.class);
        }
        return new PromptDialog(activity);
    }


    /**
     * resId is read only for CUSTOM; any name that matches no branch, such as LOADING or WARN,
     * falls through to showLoading. For example, WARN with "Saved" gives a loading prompt reading
     * "Saved".
     */
    private static void showPromptByName(Activity activity, String type, String msg, int resId) {
        if (PatchProxy.isSupport(new Object[]{activity, type, msg, new Integer(resId)}, null, changeQuickRedirect, true, 4239, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, type, msg, new Integer(resId)}, null, changeQuickRedirect, true, 4239, new Class[]{Activity.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final PromptDialog prompt = createPrompt(activity);
        dialogs.add(prompt);
        if (PromptType.SUCCER.name().equals(type)) {
            prompt.showSuccess(msg);
        } else if (PromptType.ERROR.name().equals(type)) {
            prompt.showError(msg);
        } else if (PromptType.CUSTOM.name().equals(type)) {
            prompt.showCustom(resId, msg);
        } else if (PromptType.INFO.name().equals(type)) {
            prompt.showInfo(msg);
        } else {
            //默认
            prompt.showLoading(msg);
        }

    }


    /**
     * promptType.name() throws a NullPointerException for a null type; the enum's name is what
     * selects the branch.
     */
    public static void showPrompt(Activity activity, Enum<PromptType> promptType, String msg,int resId) {
        if (PatchProxy.isSupport(new Object[]{activity, promptType, msg, new Integer(resId)}, null, changeQuickRedirect, true, 4241, new Class[]{Activity.class, Enum.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, promptType, msg, new Integer(resId)}, null, changeQuickRedirect, true, 4241, new Class[]{Activity.class, Enum.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        showPromptByName(activity, promptType.name(), msg,resId);
    }




    /**
     * Calls both dismissImmediately and dismiss on each non-null prompt, then clears the list;
     * with no prompts it does nothing.
     */
    public static void dismissAll() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4242, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4242, new Class[0], Void.TYPE);
            return;
        }
        for (PromptDialog prompt : dialogs) {
            if (prompt != null) {
                prompt.dismissImmediately();
                prompt.dismiss();
            }
        }
        dialogs.clear();

    }
}
