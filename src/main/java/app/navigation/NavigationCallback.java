/*
 * Callback type that NavigationHelper implements; it declares no methods.
 */
package app.navigation;

public interface NavigationCallback {
}
