/*
 * Stores and reads epoch-millisecond times per key in the private stat_record preferences file of
 * the application context. record without a time stores the current time. Writes use apply, so
 * reads see them at once while the disk write follows later.
 */
package velvilin.dalralio.com.velvilin.util.record;

import android.content.Context;
import android.content.SharedPreferences;

import velvilin.dalralio.com.velvilin.app.AppContextHolder;

/**
 * Keeps the last time of named events in SharedPreferences.
 */
public final class StatRecorder {

    /**
     * Every key shares this one preferences file, so two events recorded under the same key
     * overwrite each other.
     */
    private static final String PREFS_NAME = "stat_record";

    private StatRecorder() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void record(String key, long time) {
        prefs().edit().putLong(key, time).apply();
    }

    public static void record(String key) {
        record(key, System.currentTimeMillis());
    }

    /**
     * 0 when the key was never recorded.
     */
    public static long getRecordedTime(String key) {
        return prefs().getLong(key, 0L);
    }
}
