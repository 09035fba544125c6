/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package app.ui.model;

public interface Decorated {
}
