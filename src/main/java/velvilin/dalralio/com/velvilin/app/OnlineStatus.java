package velvilin.dalralio.com.velvilin.app;

/**
 * Whether this device's session is online; a push "offline" message clears it.
 */
public final class OnlineStatus {

    private static volatile boolean online = true;

    private OnlineStatus() {
    }

    public static void setOnline(boolean isOnline) {
        online = isOnline;
    }

    public static boolean isOnline() {
        return online;
    }
}
