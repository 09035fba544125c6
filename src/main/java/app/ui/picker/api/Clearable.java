/*
 * Marker interface declaring no methods; implementing it adds nothing.
 */
package app.ui.picker.api;

public interface Clearable {
}
