/*
 * Value type stored in ListenerRegistry's string-keyed map.
 */
package app.registry;

public interface RegistryListener {
}
