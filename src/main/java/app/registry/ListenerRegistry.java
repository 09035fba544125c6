/*
 * Singleton reached through SingletonHolder.INSTANCE that holds a string-keyed RegistryListener
 * map. The field stays null until a caller assigns it.
 */
package app.registry;

import java.util.Map;

public class ListenerRegistry {

    public Map<String, RegistryListener> listeners;

    public Map<String, RegistryListener> getListeners() {
        return listeners;
    }

    public static class SingletonHolder {
        public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    }

    private ListenerRegistry() {
    }
}
