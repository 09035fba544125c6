/*
 * Single-method callback that receives one value of type T.
 */
package app.web.bridge;

public interface ValueCallback<T> {
    void accept(T value);
}
