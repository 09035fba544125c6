/*
 * Empty marker interface with no members.
 */
package app.shopping.marker;

public interface Marker2 {
}
