/*
 * Empty interface SearchNav; implementing it requires no methods at all.
 */
package app.shop.spi;

public interface SearchNav {}
