/*
 * Lazily created singleton that looks up web handlers by name in a static map.
 */
package velvilin.dalralio.com.velvilin.delegate.handler;

import android.support.annotation.NonNull;

import java.util.HashMap;

public class HandlerRegistry {

    /**
     * Static, so every caller shares it.
     */
    private static final HashMap<String, BaseHandler> handlers = new HashMap<>();

    private HandlerRegistry() {

    }

    private static class RegistryHolder {

        private static final HandlerRegistry instance = new HandlerRegistry();

    }

    public static HandlerRegistry getInstance() {
        return RegistryHolder.instance;
    }

    /**
     * 根据名称获取对应的Handler
     */
    public BaseHandler getHandler(@NonNull String name) {
        final BaseHandler handler = handlers.get(name);
        // An unknown name yields a new DefaultHandler on each call; nothing is cached or added to
        // the map.
        if (handler == null) {
            return new DefaultHandler();
        }
        return handler;
    }

}
