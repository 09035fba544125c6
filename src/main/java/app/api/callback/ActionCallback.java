/*
 * Callback type in the api.callback package, declared without any methods.
 */
package app.api.callback;

public interface ActionCallback {
}
