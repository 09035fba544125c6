/*
 * Callback contract: attach takes another callback of the same type, and onMessage receives a
 * string.
 */
package app.shop.api;

public interface ApiActionCallback {
    void attach(ApiActionCallback callback);

    void onMessage(String message);
}
