/*
 * Prompt kinds; PromptHelper matches them by name(), falling back to loading.
 */
package velvilin.dalralio.com.velvilin.ui.prompt;

import com.meituan.robust.ChangeQuickRedirect;

public enum  PromptType {
    LOADING,SUCCER,ERROR,WARN,INFO,CUSTOM;

    public static ChangeQuickRedirect changeQuickRedirect;
}
