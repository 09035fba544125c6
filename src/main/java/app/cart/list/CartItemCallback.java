/*
 * Empty interface that the cart list code casts to the fragment's callback type before calling it.
 */
package app.cart.list;

public interface CartItemCallback {
}
