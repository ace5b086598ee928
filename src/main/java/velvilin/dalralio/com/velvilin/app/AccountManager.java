/*
 * Keeps the sign-in flag and the token in the private "account" SharedPreferences, reached through
 * AppContextHolder's context, which must be set before any call. The flag is read and written
 * statically, while the token goes through the singleton; both live in one file, so signOut's
 * clear drops the token too.
 */
package velvilin.dalralio.com.velvilin.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one account holder: the signed-in state and the user's token, kept in SharedPreferences.
 */
public final class AccountManager {

    private static final String PREFS = "account";
    private static final String SIGNED_IN = "signed_in";
    private static final String TOKEN = "token";

    private AccountManager() {
    }

    private static final class Holder {
        private static final AccountManager instance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return Holder.instance;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isSignedIn() {
        return prefs().getBoolean(SIGNED_IN, false);
    }

    public static void setSignState(boolean signedIn) {
        // apply changes the in-memory preferences at once and writes to disk later, so isSignedIn
        // sees the new value immediately.
        prefs().edit().putBoolean(SIGNED_IN, signedIn).apply();
    }

    public static void signOut() {
        prefs().edit().clear().apply();
    }

    public String getToken() {
        return prefs().getString(TOKEN, null);
    }

    public void setToken(String token) {
        prefs().edit().putString(TOKEN, token).apply();
    }
}
