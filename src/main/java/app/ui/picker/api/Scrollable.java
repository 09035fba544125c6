/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.ui.picker.api;

public interface Scrollable {
}
