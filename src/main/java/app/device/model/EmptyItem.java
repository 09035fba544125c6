/*
 * Marker type with no fields or methods, so every instance carries no data.
 */
package app.device.model;

public class EmptyItem {
}
