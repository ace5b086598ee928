/*
 * Scans ActivityManager's running processes and returns 1 when one is named exactly packageName
 * and has foreground importance, otherwise 0.
 */
package velvilin.dalralio.com.velvilin.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用状态: 1 表示该包名的进程在前台, 否则 0
 */
public final class AppStateUtil {

    private AppStateUtil() {
    }

    public static int getAppState(Context context, String packageName) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The name must match in full, so a process named packageName:push does not count;
                // an importance of visible or lower also returns 0.
                if (process.processName.equals(packageName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return 1;
                }
            }
        }
        return 0;
    }
}
