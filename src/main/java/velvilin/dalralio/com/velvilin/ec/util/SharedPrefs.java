/*
 * Static int read and write on the default SharedPreferences of the given context; putInt uses
 * apply, so the disk write happens later while a following getInt already sees the value.
 */
package velvilin.dalralio.com.velvilin.ec.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 本地保存的整数值
 */
public final class SharedPrefs {

    private SharedPrefs() {
    }

    public static int getInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
