/*
 * A static registry that maps a tag, such as a CallbackType, to one MessageCallback. The map is
 * static while access goes through a lazily created singleton. getCallback returns null for a tag
 * that was never registered, and addCallback returns the hub so calls can be chained.
 */
package velvilin.dalralio.com.velvilin.util.callback;

import java.util.HashMap;

/**
 * One callback per type; a later addCallback replaces the earlier one.
 */
public final class CallbackHub {

    private static final HashMap<Object, MessageCallback> CALLBACKS = new HashMap<>();

    private CallbackHub() {
    }

    private static final class Holder {
        private static final CallbackHub instance = new CallbackHub();
    }

    public static CallbackHub getInstance() {
        return Holder.instance;
    }

    public CallbackHub addCallback(Object tag, MessageCallback callback) {
        CALLBACKS.put(tag, callback);
        return this;
    }

    public MessageCallback getCallback(Object tag) {
        return CALLBACKS.get(tag);
    }
}
