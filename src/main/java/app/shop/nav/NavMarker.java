/*
 * Empty marker interface NavMarker; implementing it requires no methods at all.
 */
package app.shop.nav;

public interface NavMarker {}
