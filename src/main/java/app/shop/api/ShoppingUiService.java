/*
 * Empty interface ShoppingUiService; implementing it requires no methods at all.
 */
package app.shop.api;

public interface ShoppingUiService {}
