/*
 * Empty marker interface in this package; it declares no methods.
 */
package app.device.ui.dialog;

public interface Marker2 {
}
